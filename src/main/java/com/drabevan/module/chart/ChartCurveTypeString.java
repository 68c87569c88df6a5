/*
 * Holds the string constants that name chart curve kinds. The private constructor means INSTANCE
 * is the only object, so the class is used through its static fields or that one shared instance.
 */
package com.drabevan.module.chart;

import org.jetbrains.annotations.NotNull;

public final class ChartCurveTypeString {

    @NotNull
    public static final String TYPE_EVENTS = "events";

    @NotNull
    public static final String TYPE_STATUS = "status";

    @NotNull
    public static final String TYPE_CURVE = "curve";

    @NotNull
    public static final String TYPE_ZIGBEE = "zigbee";

    @NotNull
    public static final String TYPE_ELECTRIC = "electric";

    @NotNull
    public static final ChartCurveTypeString INSTANCE = new ChartCurveTypeString();

    private ChartCurveTypeString() {
    }
}
