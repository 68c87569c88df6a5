/*
 * A plain view whose background can be re-skinned. It builds a compat background helper, a tint
 * helper and backgroundHelper in that order, each loading from the XML attributes, and applySkin
 * calls them again in that order. setBackgroundResource informs the compat background helper after
 * the superclass has applied the resource. setBackgroundColorNormal goes only to backgroundHelper.
 */
package com.drabevan.module.homeconfiguration.utils.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.layout.RxView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinView extends RxView implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper compatBackgroundHelper;
    public SkinCompatTintHelper compatTintHelper;
    public SkinBackgroundHelper backgroundHelper;

    public SkinView(Context context) {
        this(context, null);
    }

    public SkinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper fields stay null until super returns, which is why every later use of them is
     * null-checked.
     */
    public SkinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        compatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        compatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        compatTintHelper = new SkinCompatTintHelper(this);
        compatTintHelper.loadFromAttributes(attrs, defStyleAttr);

        backgroundHelper = new SkinBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (compatBackgroundHelper != null) {
            compatBackgroundHelper.applySkin();
        }
        if (compatTintHelper != null) {
            compatTintHelper.applySkin();
        }

        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    /**
     * Does nothing when backgroundHelper is null. Otherwise, only that helper receives the color.
     */
    public void setBackgroundColorNormal(int color) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundColorNormal(color);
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
    }
}
