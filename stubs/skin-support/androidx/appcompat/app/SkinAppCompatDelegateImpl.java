// Stand-in for skin-support's SkinAppCompatDelegateImpl (androidx.appcompat.app, shipped by skin-support),
// not served by any registry: AppCompat's delegate whose layout inflater factory is the skin delegate, so
// views inflated in the activity go through the skin inflaters (and AppCompat's own view creation after).
package androidx.appcompat.app;

import android.app.Activity;
import android.view.LayoutInflater;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinCompatDelegate;
import skin.support.view.LayoutInflaterCompat;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    /** One delegate per activity. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = DELEGATES.get(activity);
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            DELEGATES.put(activity, delegate);
        }
        return delegate;
    }

    @Override
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, SkinCompatDelegate.create(mContext, this));
        }
    }
}
