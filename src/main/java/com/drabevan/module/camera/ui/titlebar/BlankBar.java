/*
 * An empty view that acts as a spacer. Its height is the dp_44 dimension resource plus the notch
 * height from NotchUtils, and its width is whatever getMeasuredWidth already holds.
 */
package com.drabevan.module.camera.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.external.utils.NotchUtils;

public class BlankBar extends View {
    public BlankBar(@NonNull Context context) {
        this(context, null);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BlankBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pixelOffset = getContext().getResources().getDimensionPixelOffset(com.evririo.aqaralife.R.dimen.dp_44) +NotchUtils.getNotchHeight(getContext());
        // The measure specs are not consulted, so the height ignores the parent's constraints and
        // the width keeps its previously measured value.
        this.setMeasuredDimension(this.getMeasuredWidth(), pixelOffset);
    }
}
