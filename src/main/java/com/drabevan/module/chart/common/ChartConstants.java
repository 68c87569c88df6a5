package com.drabevan.module.chart.common;

import com.github.mikephil.charting.utils.Utils;

/** Date modes, drawing sizes and the shared time origins of the history charts. */
public class ChartConstants {
    public enum DateMode {
        DAY, WEEK, MONTH, YEAR, AVG_DAY, AVG_DAY3, AVG_DAY7, SLEEP, SLEEP_NEW
    }

    /**
     * Subtracted from millisecond timestamps before they become chart x values (floats), and added
     * back when a value is shown.
     */
    public static final long TIMESTAMP_OFFSET = 1_600_000_000_000L;

    public static final float ARROW_WIDTH = Utils.convertDpToPixel(6f);
    public static final float ARROW_HEIGHT = Utils.convertDpToPixel(10f);
    public static final float ARROW_STROKE_WIDTH = Utils.convertDpToPixel(1.5f);
    public static final float MARKERVIEW_ARROW_WIDTH = Utils.convertDpToPixel(5f);
    public static final float LABEL_MIN_INTERVAL_SPACE = Utils.convertDpToPixel(30f);
    public static final float HIGHLIGHT_BAR_WIDTH = Utils.convertDpToPixel(2f);
    public static final float DASH_LINE_LENGTH = Utils.convertDpToPixel(4f);
    public static final float DASH_GAP_LENGTH = Utils.convertDpToPixel(4f);
    public static final float PORTRAIT_STROKE_WIDTH = Utils.convertDpToPixel(1.5f);
    public static final float LANDSCAPE_STROKE_WIDTH = Utils.convertDpToPixel(2f);
    /** Number of label intervals the x zoom is estimated in. */
    public static final int SCALE_ESTIMATED_NUM = 6;

    /** Line colour of the state charts. */
    public static int chartColor = 0xFF2AB0F2;
    /** Time (ms) that the state charts' x values are measured from. */
    public static long xOrigin;
    public static long xAxisStartTime;
    public static long preloadStartTime;
    public static long offsetStartTime;
    public static long chartOffset;
}
