/*
 * Rounds a float to one decimal place: 1.26 becomes 12.6, rounds to 13, then gives 1.3.
 */
package com.drabevan.module.camera.widget.zoom;

import kotlin.math.MathKt;

public final class ZoomWheelViewKt {
    public static final float roundTo1Decimal(float value) {
        return MathKt.roundToInt(value * 10) / 10.0F;
    }
}
