/*
 * Sets a view's content description to "yes" or "no" from a selection flag, doing nothing for a
 * null view.
 */
package com.drabevan.commonui.cell;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class CommonCellExtKt {
    public static final void switchDescription(@Nullable View view, boolean rightSelected) {
        if (view != null) {
            view.setContentDescription(rightSelected ? "yes" : "no");
        }
    }
}
