// Stand-in for skin-support (skin.support.widget), not served by any registry: keeps an ImageView's
// android:src resource and sets it again from the current skin.
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatImageHelper extends SkinCompatHelper {
    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(
                attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
        try {
            srcResId = a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    /** The view's setImageResource was called with this id. */
    public void setImageResource(int resId) {
        srcResId = resId;
        applySkin();
    }

    @Override
    public void applySkin() {
        if (srcResId == INVALID_ID) return;
        view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), srcResId));
    }
}
