// Stand-in for the view-helper library (RWidgetHelper, JitPack only) that the app repackaged under
// com.drabevan.commonui.layout.helper: gives its view a rounded-rectangle background whose fill and border
// colours the app sets, and greys the view out while it is disabled.
package com.drabevan.commonui.layout.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RxBaseHelper<T extends View> {

    protected final Context context;
    protected final T view;
    private GradientDrawable background;
    private int borderColor;
    private final int borderWidth;

    public RxBaseHelper(Context context, T view, AttributeSet attrs) {
        this.context = context;
        this.view = view;
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    /** The background this helper draws, created (and set on the view) on first use. */
    private GradientDrawable background() {
        if (background == null) {
            background = new GradientDrawable();
            view.setBackground(background);
        }
        return background;
    }

    public RxBaseHelper<T> setBackgroundColorNormal(int color) {
        background().setColor(color);
        return this;
    }

    public RxBaseHelper<T> setBackgroundColor(int color) {
        return setBackgroundColorNormal(color);
    }

    public RxBaseHelper<T> setColor(int color) {
        return setBackgroundColorNormal(color);
    }

    /** 0 removes the border. */
    public RxBaseHelper<T> setBorderColor(int color) {
        borderColor = color;
        background().setStroke(color == 0 ? 0 : borderWidth, color);
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setEnabled(boolean enabled) {
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }
}
