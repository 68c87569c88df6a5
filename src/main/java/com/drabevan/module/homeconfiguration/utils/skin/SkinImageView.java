/*
 * An AppCompatImageView whose background, image source and tints can be re-skinned. The
 * constructor creates a background helper, an image helper and a tint helper in that order, and
 * each loads the resources named in the XML attributes. applySkin calls the three helpers again in
 * that same order. Each overridden setter applies the change through the superclass first and then
 * hands the same value to its helper.
 */
package com.drabevan.module.homeconfiguration.utils.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinImageView extends AppCompatImageView implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper compatBackgroundHelper;
    public SkinCompatImageHelper imageHelper;
    public SkinCompatTintHelper compatTintHelper;

    public SkinImageView(Context context) {
        this(context, null);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // No helper exists while super runs, so the null checks in the setters cover any of them
        // that the superclass constructor might call.
        super(context, attrs, defStyleAttr);

        compatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        compatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        imageHelper = new SkinCompatImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);

        compatTintHelper = new SkinCompatTintHelper(this);
        compatTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (compatBackgroundHelper != null) {
            compatBackgroundHelper.applySkin();
        }
        if (imageHelper != null) {
            imageHelper.applySkin();
        }
        if (compatTintHelper != null) {
            compatTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (compatBackgroundHelper != null) {
            compatBackgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundTintList(@Nullable ColorStateList tint) {
        super.setBackgroundTintList(tint);
        if (compatTintHelper != null) {
            compatTintHelper.setBackgroundTintList(tint);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // The image and the background use separate helpers, so setting the image passes nothing
        // to compatBackgroundHelper.
        super.setImageResource(resId);
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setImageTintList(@Nullable ColorStateList tint) {
        // Both tint setters share compatTintHelper, which takes background and image tints through
        // separate methods.
        super.setImageTintList(tint);
        if (compatTintHelper != null) {
            compatTintHelper.setImageTintList(tint);
        }
    }
}
