/*
 * An AppCompatEditText that creates an RxTextViewHelper when constructed, copies the helper's
 * drawable width and height, and uses them to size each compound drawable it is given. Touch
 * events go to the helper before normal handling, and enabled changes go to it after. The helper
 * is also reachable through RxHelper.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.drabevan.commonui.layout.helper.RxTextViewHelper;
import com.drabevan.commonui.layout.iface.RxHelper;

public class RxEditText extends AppCompatEditText implements RxHelper<RxTextViewHelper> {
    /**
     * Copied from the helper once, in the constructor. While either value is 0, compound drawables
     * keep the bounds they arrive with.
     */
    public int mDrawableWidth = 0;
    public int mDrawableHeight = 0;
    public RxTextViewHelper helper;

    public RxEditText(Context context) {
        this(context, null);
    }

    public RxEditText(Context context, AttributeSet attrs) {
        // Passes the theme's editTextStyle rather than 0, so the view keeps the platform's default
        // edit-text styling when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    public RxTextViewHelper getHelper() {
        return helper;
    }

    public RxEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper and drawable sizes exist only after super returns. Any override called by the
        // superclass constructor sees a null helper and zero sizes.
        helper = new RxTextViewHelper(context, this, attrs);
        mDrawableWidth = helper.getDrawableWidth();
        mDrawableHeight = helper.getDrawableHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) {
            // The helper sees the event first. Its result is ignored, and super alone decides
            // whether the event is consumed.
            helper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right,
                                     @Nullable Drawable bottom) {
        // 重新计算drawable宽高
        if (mDrawableWidth != 0 && mDrawableHeight != 0) {
            // Every non-null side gets the same box at the origin. For example, 24 by 32 gives
            // bounds (0, 0, 24, 32) on the left, top, right and bottom alike.
            if (null != left) {
                left.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != right) {
                right.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != top) {
                top.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != bottom) {
                bottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end,
                                             @Nullable Drawable bottom) {
        // 重新计算drawable宽高
        if (mDrawableWidth != 0 && mDrawableHeight != 0) {
            // Start and end get the same fixed box as left and right, so layout direction does not
            // change the size.
            if (null != start) {
                start.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != end) {
                end.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != top) {
                top.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
            if (null != bottom) {
                bottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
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
    }
}
