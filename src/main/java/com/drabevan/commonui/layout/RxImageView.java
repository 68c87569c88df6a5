/*
 * An AppCompatImageView that builds an RxImageViewHelper when constructed and lets that helper
 * choose, on every draw, between normal image drawing and its own drawing.
 */
package com.drabevan.commonui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drabevan.commonui.layout.helper.RxImageViewHelper;

public class RxImageView extends AppCompatImageView {
    public RxImageViewHelper helper;

    public RxImageView(Context context) {
        this(context, null);
    }

    public RxImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RxImageViewHelper(context, this, attrs);
    }

    public RxImageViewHelper getHelper() {
        return helper;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When the helper reports default drawing, ImageView draws as usual. Otherwise only the
        // helper draws and super.onDraw is skipped, so the base class paints nothing.
        if (helper.isDefaultDraw()) {
            super.onDraw(canvas);
        } else {
            helper.onDraw(canvas);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }

}
