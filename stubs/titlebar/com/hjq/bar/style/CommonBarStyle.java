// Stand-in for TitleBar (com.hjq.bar.style), not served by any registry: the look a TitleBar takes
// (backgrounds, text colours, back icon, bottom line), each asked for with the bar's context.
package com.hjq.bar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public abstract class CommonBarStyle {
    public abstract Drawable getTitleBarBackground(Context context);

    public abstract Drawable getBackButtonDrawable(Context context);

    public abstract Drawable getLeftTitleBackground(Context context);

    public abstract Drawable getRightTitleBackground(Context context);

    public abstract ColorStateList getTitleColor(Context context);

    public abstract ColorStateList getLeftTitleColor(Context context);

    public abstract ColorStateList getRightTitleColor(Context context);

    public abstract Drawable getLineDrawable(Context context);
}
