/*
 * Edit text that hands touch events and enabled state to an RxTextViewHelper. It also gives
 * compound drawables a fixed size read from that helper. The size is captured once in the
 * constructor, and setCompoundDrawables and setCompoundDrawablesRelative then resize every
 * non-null drawable to it.
 */
package com.drabevan.module.homeconfiguration.utils.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.drabevan.commonui.layout.helper.RxTextViewHelper;
import com.drabevan.module.homeconfiguration.utils.layout.iface.RxHelper;

public class RxEditText extends AppCompatEditText implements RxHelper<RxTextViewHelper>{

    private RxTextViewHelper mHelper;
    private int drawableWidth = 0;
    private int drawableHeight = 0;

    public RxEditText(Context context) {
        this(context,null);
    }

    public RxEditText(Context context, AttributeSet attrs) {
        // Uses the theme's editTextStyle as the default style, so the field keeps the platform
        // edit text look when no style is set.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    public RxTextViewHelper getHelper() {
        return mHelper;
    }

    public RxEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RxTextViewHelper(context, this, attrs);

        // Read only here, since both fields are private and assigned nowhere else; later changes
        // to the helper's drawable size do not reach this view.
        drawableWidth = mHelper.getDrawableWidth();
        drawableHeight = mHelper.getDrawableHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The null check covers calls that arrive before the constructor assigns the helper, such
        // as from the superclass constructor. The helper's own handling has no effect on the
        // return value; super alone decides whether the event is consumed.
        if (mHelper != null) {
            mHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Both sizes must be non-zero. Any call made while the superclass constructor runs still
        // sees them as 0, so drawables given then keep their own bounds.
        if(drawableWidth!=0 && drawableHeight!=0) {
            if (left != null) {
                // Bounds start at the origin, so each drawable becomes exactly drawableWidth by
                // drawableHeight pixels.
                left.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (right != null) {
                right.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (top != null) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (bottom != null) {
                bottom.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        if(drawableWidth!=0 && drawableHeight!=0) {
            if (start != null) {
                start.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (end != null) {
                end.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (top != null) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (bottom != null) {
                bottom.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mHelper != null) {
            mHelper.setEnabled(enabled);
        }
    }

}
