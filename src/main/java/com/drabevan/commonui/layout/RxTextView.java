/*
 * An AppCompatTextView that passes size, text, touch and enabled changes to an RxTextViewHelper
 * built during construction, and asks that helper to place each compound drawable. Drawable size
 * and padding are read from the helper on every setCompoundDrawables call rather than cached.
 * Disabling the view also fades it to 40 percent opacity, and enabling restores full opacity.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.drabevan.commonui.layout.helper.RxTextViewHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxTextView extends AppCompatTextView implements RxHelper<RxTextViewHelper> {

    public RxTextViewHelper helper;

    public RxTextView(Context context) {
        this(context, null);
    }

    public RxTextView(Context context, AttributeSet attrs) {
        // Uses 0 as defStyleAttr, so no theme default style attribute is applied when the view is
        // inflated without a style.
        this(context, attrs, 0);
    }

    @Override
    public RxTextViewHelper getHelper() {
        return helper;
    }

    public RxTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RxTextViewHelper(context, this, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The null checks guard calls that can arrive from the superclass constructor, which runs
        // before helper is assigned.
        if (helper != null) {
            helper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (helper != null) {
            helper.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) {
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right,
                                     @Nullable Drawable bottom) {
        // 重新计算drawable宽高
        if (helper != null) {
            // Read fresh on each call, so a change to the helper's size or padding applies to the
            // next drawables set.
            int width = helper.getDrawableWidth();
            int height = helper.getDrawableHeight();
            int padding = helper.getDrawablePadding();

            // The ints widen to float here, so this is the same as a non-zero test. If either
            // value is 0, for example width 0 and height 20, all drawables pass through with their
            // own bounds.
            if (width != 0.0F && height != 0.0F) {
                if (null != left) {
                    // The fourth argument tells the helper which side the drawable sits on: 0 is
                    // left, 1 is top, 2 is right and 3 is bottom.
                    helper.setDrawableBounds(left, width, height, 0, padding);
                }
                if (null != right) {
                    helper.setDrawableBounds(right, width, height, 2, padding);
                }
                if (null != top) {
                    helper.setDrawableBounds(top, width, height, 1, padding);
                }
                if (null != bottom) {
                    helper.setDrawableBounds(bottom, width, height, 3, padding);
                }
            }
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end,
                                             @Nullable Drawable bottom) {
        // 重新计算drawable宽高
        if (helper != null) {
            int width = helper.getDrawableWidth();
            int height = helper.getDrawableHeight();
            int padding = helper.getDrawablePadding();

            if (width != 0.0F && height != 0.0F) {
                // Start reuses code 0 and end uses code 2, so the helper sees the same side codes
                // as for left and right.
                if (null != start) {
                    helper.setDrawableBounds(start, width, height, 0, padding);
                }
                if (null != end) {
                    helper.setDrawableBounds(end, width, height, 2, padding);
                }
                if (null != top) {
                    helper.setDrawableBounds(top, width, height, 1, padding);
                }
                if (null != bottom) {
                    helper.setDrawableBounds(bottom, width, height, 3, padding);
                }
            }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (helper != null) {
            helper.setEnabled(enabled);
        }

        // 透明度处理
        int sdkInt = Build.VERSION.SDK_INT;
        // Disabled views are drawn at 0.4 opacity and enabled views at full opacity.
        final float alpha = 0.4f;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            // From API 29 the fade uses transition alpha, which multiplies with the alpha set
            // through setAlpha and leaves that value unchanged. Older versions overwrite alpha
            // itself.
            setTransitionAlpha(enabled ? 1 : alpha);
        } else {
            setAlpha(enabled ? 1 : alpha);
        }
    }
}
