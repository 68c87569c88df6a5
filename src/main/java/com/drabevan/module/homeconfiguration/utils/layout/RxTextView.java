/*
 * Text view that forwards size changes, text changes, touch events and enabled state to an
 * RxTextViewHelper built from its XML attributes. Each time compound drawables are set, they are
 * sized from the helper's drawable width, height and padding. Disabling the view also dims it.
 */
package com.drabevan.module.homeconfiguration.utils.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.drabevan.commonui.layout.helper.RxTextViewHelper;
import com.drabevan.module.homeconfiguration.utils.layout.iface.RxHelper;

public class RxTextView  extends AppCompatTextView implements RxHelper<RxTextViewHelper> {

    public RxTextViewHelper helper;
    public RxTextView(Context context) {
        this(context,null);
    }

    public RxTextView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme text view style is applied.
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
        // The null check guards calls that arrive before the constructor assigns the helper.
        if (helper != null) {
            helper.onSizeChanged(w,h,oldw,oldh);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text given in XML can be set while the superclass constructor runs, when helper is still
        // null, so the helper only hears about text changes made after construction.
        if (helper != null) {
            helper.onTextChanged(text,start,lengthBefore,lengthAfter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) {
            // The helper sees the event first, but its result is ignored; the return value comes
            // from super alone.
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        if(helper != null) {
            // Read on every call, so a drawable size changed on the helper applies the next time
            // drawables are set.
            int propotionX = helper.getDrawableWidth();
            int propotionY = helper.getDrawableHeight();
            int offset = helper.getDrawablePadding();
            // If either dimension is 0, or the helper is still null during the superclass
            // constructor, the drawables keep their own bounds.
            if(propotionX!=0 && propotionY!=0) {
                if (left != null) {
                    // Each non-null drawable gets the same size and padding, with 0 passed as the
                    // fourth argument on every side.
                    helper.setDrawableBounds(left,propotionX,propotionY,0,offset);
                }
                if (right != null) {
                    helper.setDrawableBounds(right,propotionX,propotionY,0,offset);
                }
                if (top != null) {
                    helper.setDrawableBounds(top,propotionX,propotionY,0,offset);
                }
                if (bottom != null) {
                    helper.setDrawableBounds(bottom,propotionX,propotionY,0,offset);
                }
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        // Same sizing as setCompoundDrawables, applied to start and end instead of left and right.
        if(helper != null){
            int propotionX = helper.getDrawableWidth();
            int propotionY = helper.getDrawableHeight();
            int offset = helper.getDrawablePadding();
            if(propotionX!=0 && propotionY!=0) {
                if (start != null) {
                    helper.setDrawableBounds(start,propotionX,propotionY,0,offset);
                }
                if (end != null) {
                    helper.setDrawableBounds(end,propotionX,propotionY,0,offset);
                }
                if (top != null) {
                    helper.setDrawableBounds(top,propotionX,propotionY,0,offset);
                }
                if (bottom != null) {
                    helper.setDrawableBounds(bottom,propotionX,propotionY,0,offset);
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
        // From API 29, the dimming goes through transitionAlpha, which is kept separate from the
        // view's own alpha, so an alpha set elsewhere is left untouched. Older versions overwrite
        // alpha itself. A disabled view shows at 40 percent opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTransitionAlpha(enabled ? 1.0f : 0.4f);
        } else {
            setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

}
