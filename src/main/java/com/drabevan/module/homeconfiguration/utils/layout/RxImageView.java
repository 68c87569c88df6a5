/*
 * Image view whose drawing can be taken over by an RxImageViewHelper built from its XML
 * attributes. On each draw, the helper decides whether the platform drawing or its own runs.
 */
package com.drabevan.module.homeconfiguration.utils.layout;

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
        // Passes 0 as the default style attribute, so no theme image view style is applied.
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
        // the helper draws the image itself unless the default drawing is used
        if (helper.isDefaultDraw()) {
            // Only one path draws per frame: super.onDraw is skipped entirely whenever the helper
            // takes over.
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
