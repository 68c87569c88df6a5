/*
 * Singleton that converts between pixels and scale-independent pixels using the display metrics of
 * the app from LumiConfigWrapper.getApp().
 */
package com.drabevan.sdk.device.function.matter.utils;

import android.util.TypedValue;

import com.drabevan.external.LumiConfigWrapper;

import org.jetbrains.annotations.NotNull;

public final class PxToSpConverter {
    @NotNull
    public static final PxToSpConverter INSTANCE;

    private PxToSpConverter() {
    }

    /**
     * Divides by scaledDensity, so 30 px at a scaledDensity of 2.0 gives 15 sp.
     */
    public final float convertPxToSp(final float px) {
        return px / LumiConfigWrapper.getApp().getResources().getDisplayMetrics().scaledDensity;
    }

    public final float convertSpToPx(final float sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this multiplies by scaledDensity, the inverse
        // of convertPxToSp.
        return TypedValue.applyDimension(2, sp, LumiConfigWrapper.getApp().getResources().getDisplayMetrics());
    }

    static {
        PxToSpConverter instance = new PxToSpConverter();
        INSTANCE = instance;
    }
}
