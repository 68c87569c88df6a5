// Stand-in for the view-helper library (RWidgetHelper, JitPack only): the helper of text views, which also
// sizes their compound drawables (no size set: drawables keep their own bounds).
package com.drabevan.commonui.layout.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RxTextViewHelper extends RxBaseHelper<TextView> {
    private int drawableWidth;
    private int drawableHeight;
    private int drawablePadding;

    public RxTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    /** Gives the drawable on one side (0 left, 1 top, 2 right, 3 bottom) the set size. */
    public void setDrawableBounds(Drawable drawable, int width, int height, int side, int padding) {
        drawable.setBounds(0, 0, width, height);
        view.setCompoundDrawablePadding(padding);
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }
}
