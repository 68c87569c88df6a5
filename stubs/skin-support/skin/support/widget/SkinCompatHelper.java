// Stand-in for skin-support (skin.support.widget), not served by any registry: base of the helpers
// that re-apply one skinned resource of a view.
package skin.support.widget;

public abstract class SkinCompatHelper {
    protected static final int INVALID_ID = 0;

    public abstract void applySkin();
}
