/*
 * A text view whose background, text appearance, text color and tints can be re-skinned. The
 * constructor creates four helpers, two of them for the background. applySkin calls all four in
 * construction order, so backgroundHelper runs after compatBackgroundHelper. Most setters go
 * through the superclass and then notify one helper. Two are exceptions: setTextColor hands the
 * color only to textHelper, and setBackgroundColorNormal updates only backgroundHelper. Both forms
 * of setTextAppearance end in the two-argument form, so textHelper is told of each change once.
 */
package com.drabevan.module.homeconfiguration.utils.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.layout.RxTextView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinTextView extends RxTextView implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper compatBackgroundHelper;
    public SkinTextHelper textHelper;
    public SkinCompatTintHelper compatTintHelper;
    public SkinBackgroundHelper backgroundHelper;

    public SkinTextView(Context context) {
        this(context, null);
    }

    public SkinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helpers are created after super returns, in the order that applySkin later uses.
     */
    public SkinTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        compatBackgroundHelper = new SkinCompatBackgroundHelper(this);
        compatBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        textHelper = new SkinTextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);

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
        if (textHelper != null) {
            textHelper.applySkin();
        }
        if (compatTintHelper != null) {
            compatTintHelper.applySkin();
        }
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the superclass sees this color. None of the helpers is given it.
        super.setBackgroundColor(color);
    }

    /**
     * This color reaches backgroundHelper alone, without changing the view directly here. If
     * backgroundHelper is null, nothing happens.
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
        if (compatTintHelper != null) {
            compatTintHelper.setBackgroundTintList(tint);
        }
    }

    @Override
    public void setCompoundDrawableTintList(@Nullable ColorStateList tint) {
        super.setCompoundDrawableTintList(tint);
        if (compatTintHelper != null) {
            compatTintHelper.setCompoundDrawableTintList(tint);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
        // Routes to the context form with this view's own context, so the textHelper notification
        // lives in one place.
        setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setTextColor(int color) {
        // There is no super call and no null check. The color reaches the view only through
        // textHelper, so textHelper must already be set when this runs.
        textHelper.setTextColor(color);
    }
}
