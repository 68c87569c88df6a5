/*
 * Supplies the title bar look that the module's init installs as the default. It uses the module's
 * back arrow icon and white text for the title and both side labels. The bar and side backgrounds
 * use ColorDrawable(0), which is fully transparent, so the screen behind shows through, and the
 * divider line is drawn transparent too. Each call builds new drawables and color lists.
 */
package com.drabevan.sdk.device.function.common.widgets.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.hjq.bar.SelectorDrawable;
import com.hjq.bar.TitleBarSupport;
import com.hjq.bar.style.CommonBarStyle;
import com.drabevan.sdk.device.function.R;

import org.jetbrains.annotations.Nullable;

public final class DeviceFunctionTitleBarStyle extends CommonBarStyle {

    @Nullable
    @Override
    public Drawable getBackButtonDrawable(@Nullable Context context) {
        return TitleBarSupport.getDrawable(context, R.drawable.lm_res_widget_ic_arrow_back_24px);
    }

    @Nullable
    @Override
    public Drawable getLeftTitleBackground(@Nullable Context context) {
        // Only the default state is set, so pressed and other states draw the same transparent
        // fill.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(0))
                .build();
    }

    @Nullable
    @Override
    public ColorStateList getLeftTitleColor(@Nullable Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Nullable
    @Override
    public Drawable getLineDrawable(@Nullable Context context) {
        // A transparent line keeps the divider's place without showing it.
        return new ColorDrawable(0);
    }

    @Nullable
    @Override
    public Drawable getRightTitleBackground(@Nullable Context context) {
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(0))
                .build();
    }

    @Nullable
    @Override
    public ColorStateList getRightTitleColor(@Nullable Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Nullable
    @Override
    public Drawable getTitleBarBackground(@Nullable Context context) {
        return new ColorDrawable(0);
    }

    @Nullable
    @Override
    public ColorStateList getTitleColor(@Nullable Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }
}
