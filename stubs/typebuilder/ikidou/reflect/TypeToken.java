// Stand-in for TypeBuilder's TypeToken (ikidou.reflect), not served by any registry: an anonymous
// subclass captures its generic type argument, read back by getType().
package ikidou.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new IllegalArgumentException("No generic type argument");
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
