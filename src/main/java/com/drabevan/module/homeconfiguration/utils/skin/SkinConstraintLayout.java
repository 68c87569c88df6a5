/*
 * A ConstraintLayout whose background and tints can be re-skinned while the app runs. The
 * constructor builds three helpers in turn, and each reads its starting resources from the XML
 * attributes. applySkin later asks each helper, in that same order, to apply its resources again.
 * The overridden setters update the layout through the superclass first and then pass the same
 * value to the matching helper, so that helper is kept in step with values set in code as well as
 * those from XML.
 */
package com.drabevan.module.homeconfiguration.utils.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.layout.RxConstraintLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinConstraintLayout extends RxConstraintLayout implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper compatBackgroundHelper;
    public SkinCompatTintHelper compatTintHelper;

    public SkinBackgroundHelper backgroundHelper;

    public SkinConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper fields are assigned only after super returns, so they are all null while the
     * superclass constructor runs.
     */
    public SkinConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Each helper is null-checked because the overridden setters and this method could run
        // before the constructor has assigned the helpers.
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
     * Only backgroundHelper receives this color, and the superclass is not called. If
     * backgroundHelper is null, the call does nothing.
     */
    public void setBackgroundColorNormal(int color) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundColorNormal(color);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // super runs first so the new background shows at once. The compat helper is then given
        // the same resId.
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
}
