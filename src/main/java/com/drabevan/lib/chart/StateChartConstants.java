/*
 * Holds shared chart constants: date modes as an enum plus matching int codes, millisecond spans,
 * scale and offset values, and pixel sizes converted from dp.
 */
package com.drabevan.lib.chart;

import com.github.mikephil.charting.utils.Utils;

public class StateChartConstants {

    public enum DateMode {
        DAY, WEEK, MONTH, YEAR
    }

    public static final float DEFAULT_SCALE = 1.0f;
    public static final float ZERO_OFFSET = 0f;
    public static final float SPACING_RATIO = 1.2f;
    public static final float MIN_Y_OFFSET = -0.005f;
    public static final int MODE_DAY = 0;
    public static final int MODE_WEEK = 1;
    public static final int MODE_MONTH = 2;
    public static final int MODE_YEAR = 3;
    public static final long MILLIS_PER_4_HOURS = 4 * 60 * 60 * 1000L;
    public static final long DAY_MILLIS_LONG = 1000 * 60 * 60 * 24; //1天
    /**
     * The long literal keeps this product, 2,592,000,000, from overflowing int arithmetic.
     */
    public static final long MILLIS_PER_30_DAYS = 30 * 24 * 60 * 60 * 1000L;
    /**
     * Mutable static state shared by every user of this class.
     */
    public static long lastTimestamp;
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    public static final int MILLIS_PER_WEEK = 7 * 24 * 60 * 60 * 1000;
    public static final float MAX_FLOAT = 3.4028235E38f;

    // dp 尺寸转换为像素
    public static final float STROKE_WIDTH_PX = (int) Utils.convertDpToPixel(1.5f);
    /**
     * Converted once at class initialization, using the display metrics available then.
     */
    public static final float HEADER_HEIGHT_PX = Utils.convertDpToPixel(30f);
    public static final float ROW_HEIGHT_PX = Utils.convertDpToPixel(34f);
    public static final float AXIS_HEIGHT_PX = Utils.convertDpToPixel(35f);
}
