/*
 * Converts dp to pixels with the system display density; 8 at density 2.0 gives 16.
 */
package com.drabevan.module.camera.ui.custom;

import android.content.res.Resources;

public final class CustomFuncKt {
    public static final float getDp(float $this$dp) {
        return $this$dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
