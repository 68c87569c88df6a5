/*
 * Renders the time x axis of a chart. computeAxis builds label entries from minimumValue and
 * maximumValue, which come from the setters and not from its min and max arguments. For DAY and
 * WEEK it also places two date points in rangeTimes. drawLabels draws the visible time labels,
 * plus a second row in 12-hour format. It then draws the date and time-zone row through
 * drawDateLabels, and a left and a right arrow strip through drawArrow. labelSpacing, set in
 * drawLabels, sizes both strips. dateMode and maximumValue decide whether the right arrow is
 * greyed.
 */
package com.drabevan.module.chart.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.config.IChartConfig;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Date;

public class ChartXAxisRender extends XAxisRenderer {
    /**
     * Strokes the arrow chevrons as open paths; drawArrow resets its colour on every call before
     * it may grey the right arrow.
     */
    public Paint strokePaint;
    /**
     * Fills the background strip drawn behind each arrow.
     */
    public Paint fillPaint;
    /**
     * Reused for both chevrons; drawArrow resets it before building each one.
     */
    public Path arrowPath;
    //左箭头矩形
    public RectF leftArrowRect;
    //右箭头矩形
    public RectF rightArrowRect;

    /**
     * Read by computeAxis for the rangeTimes offsets, by drawDateLabels for the date format and by
     * drawArrow for the right-arrow colour rule.
     */
    public ChartConstants.DateMode dateMode = ChartConstants.DateMode.DAY;
    //底部日期标签的时间点
    public long[] rangeTimes = new long[4];
    /*
     * 标签之间的间隔
     */
    public float labelSpacing;
    /**
     * 最大的轴有效值（例如图表上的最大值）
     */
    public long maximumValue;

    /**
     * 最小的轴有效值（例如图表上的最小值）
     */
    public long minimumValue;

    /*
    计算出的所有标签的值
    */
    public long[] labelValues;

    /**
     * Sets the label text to 11 dp and creates the arrow paints, path and rectangles once so every
     * draw reuses them; colours are read from app resources through
     * AppManager.getInstance().getApp().
     */
    public ChartXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(11f));
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ChartConstants.ARROW_STROKE_WIDTH);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.partial_color_5d5d5d));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.bg_color_F2F2F2));
        arrowPath = new Path();
        leftArrowRect = new RectF();
        rightArrowRect = new RectF();
    }


    /**
     * Ignores min, max and inverted; labels span minimumValue to maximumValue. rangeTimes is read
     * as x,y pairs, so only indices 0 and 2 are set. In DAY mode with maximumValue 86400000, index
     * 0 becomes 14401000 and index 2 becomes 72001000, giving one date near each end. Other modes
     * leave the earlier values in place.
     */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        switch (dateMode) {
            case DAY:
                rangeTimes[0] = 14400000L + 1000;
                rangeTimes[2] = maximumValue - 14400000L + 1000;
                break;
            case WEEK:
                rangeTimes[0] = 86400000L + 1000;
                rangeTimes[2] = maximumValue - 86400000L + 1000;
                break;
            default:
                //其他模式下不显示日期，因此不对rangeTimes重新赋值
                break;
        }

        // Entries are rebuilt before computeSize so label sizing works from the new entries.
        computeLabelValues(minimumValue, maximumValue);
        computeSize();
    }

    @Override
    public void drawLabels(Canvas c, final float y, MPPointF anchor) {
        // Holds the label rotation angle, which drawLabel receives as its angle argument.
        float labelHeight = mXAxis.getLabelRotationAngle();
        final boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        // Doubled because pointValuesToPixel works on x,y pairs; even slots get entry values and
        // odd slots stay 0.
        final int labelCount = mXAxis.mEntryCount * 2;
        final float[] positions = new float[labelCount];
        for (int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        // Converts the entry values in place to screen pixels under the current zoom and scroll.
        mTrans.pointValuesToPixel(positions);
        // labelSpacing is refreshed only when mViewPortHandler.getScaleX() equals mViewPortHandler.getMinScaleX() and at least two labels exist.
        // Otherwise the earlier value stays, and drawArrow sizes both arrows from it.
        if (mViewPortHandler.getScaleX() == mViewPortHandler.getMinScaleX() && positions.length >= 4) {
            // Example: first two entries at 40 px and 120 px give labelSpacing 80.
            labelSpacing = positions[2] - positions[0];
        }
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            // Labels whose pixel x falls outside the content area are skipped without being
            // formatted.
            if (mViewPortHandler.isInBoundsX(x)) {
                ArrayList<String> labels;
                String label;
                ValueFormatter formatter = mXAxis.getValueFormatter();
                if (formatter instanceof XAxisValueFormatter) {
                    XAxisValueFormatter xAxisValueFormatter = (XAxisValueFormatter) formatter;
                    // This path formats the long stored in labelValues at the same index, not the
                    // float entry.
                    label = xAxisValueFormatter.formatLabel(labelValues[i / 2], mXAxis);
                } else {
                    label = formatter.getFormattedValue(mXAxis.mEntries[i / 2]);
                }
                // The first piece is the main label. In 12-hour format the second piece, or an
                // empty string if there is none, goes one row (1.5 × mXAxis.mLabelHeight) lower.
                labels = DeviceChartUtils.splitLabel(label);
                // If the split yields nothing, the whole formatted string is drawn as the label.
                if (!labels.isEmpty()) {
                    label = labels.get(0);
                }
                drawLabel(c, label, x, y, anchor, labelHeight);
                if (LumiConfigWrapper.is12HourFormat()) {
                    drawLabel(c, labels.size() > 1 ? labels.get(1) : "", x, y + mXAxis.mLabelHeight * 1.5f, anchor, labelHeight);
                }
            }
        }
        //底部日期和时区
        float bottomDataY = y + mXAxis.mLabelHeight * 1.5f;
        // The date row sits one label row (1.5 × mLabelHeight) below the labels, and one more row
        // lower when 12-hour format adds the second label row.
        if (LumiConfigWrapper.is12HourFormat()) {
            bottomDataY += mXAxis.mLabelHeight * 1.5f;
        }
        drawDateLabels(c, bottomDataY, mXAxis.mLabelHeight, anchor);

        //左右滑动箭头
        Paint.FontMetrics fontMetrics = mAxisLabelPaint.getFontMetrics();
        //基线y 向上偏移（底线y - 顶线y-2个底线y） / 2，基线即绘制文字下边沿的线，y值是字体下边沿的y值，基线就是以该y值为起点画线
        float arrowY = (int) (y - (fontMetrics.bottom - fontMetrics.top - fontMetrics.bottom * 2) / 2 + ChartConstants.ARROW_HEIGHT / 2);
        // Both arrows share one vertical position; each call draws its strip first and its chevron
        // on top.
        drawArrow(c, mXAxis.mLabelWidth, arrowY, ChartConstants.ARROW_HEIGHT, true);
        drawArrow(c, mXAxis.mLabelWidth, arrowY, ChartConstants.ARROW_HEIGHT, false);
    }

    /**
     * 计算一个均匀的间隔，在distanceInValue某个范围内来确定x轴的值
     */
    public void computeLabelValues(long distanceInValue, long distanceOnScreen) {

        // computeAxis passes minimumValue as distanceInValue and maximumValue as distanceOnScreen,
        // so range is the span between them.
        int labelCount = mAxis.getLabelCount();
        long range = Math.abs(distanceOnScreen - distanceInValue);

        // A zero span or a label count of zero empties every entry array and count, so drawLabels
        // draws no time labels.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        // 间隔(毫秒)，单位是毫秒
        double rawInterval = Utils.roundToNextSignificant(Math.max(1L, range / labelCount));

        // 判断是否需要将间隔设置为粒度值
        if (mAxis.isGranularityEnabled()) {
            // Granularity replaces the computed interval outright rather than acting as a lower
            // bound.
            rawInterval = mAxis.getGranularity();
        }

        double interval = rawInterval;

        // The rounded interval is at least 1, so only a granularity of zero or less reaches this
        // exception.
        if (interval <= 0.0) {
            throw new RuntimeException("Illegal Granularity: granularity must be larger than 0");
        }

        // With centered labels the count starts at one, for the extra entry placed one interval
        // before the minimum.
        int first = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (mAxis.isForceLabelsEnabled()) {

            // Spreads labelCount entries evenly from minimum to maximum: range 100000 with 5
            // labels gives interval 25000 and entries 0, 25000, 50000, 75000, 100000.
            interval = ((float) range / (float) (labelCount - 1));
            mAxis.mEntryCount = labelCount;

            // Arrays only grow. When they are longer than the count, entries past mAxis.mEntryCount keep stale
            // values.
            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            // Grows like mEntries and holds the long values that drawLabels hands to
            // XAxisValueFormatter.
            if (labelValues == null || labelValues.length < labelCount) {
                labelValues = new long[labelCount];
            }

            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = distanceInValue;
                labelValues[i] = distanceInValue;
                distanceInValue = (long) (distanceInValue + interval);
            }

        } else {
            mViewPortHandler.getScaleX();
            mViewPortHandler.getMinScaleX();
            if (mAxis.isCenterAxisLabelsEnabled()) {
                // Steps the start back one interval so the half-interval centered offsets still
                // cover the first slot.
                distanceInValue = (long) (distanceInValue - interval);
            }
            if (interval != 0.0) {
                // Counts steps from the start to the maximum, inclusive. Range 100000 with 5
                // requested labels gives rawInterval 20000 and six entries, 0 through 100000, so
                // the final count can exceed getLabelCount.
                for (long f = distanceInValue; f <= distanceOnScreen; f = (long) (f + interval)) {
                    first += 1;
                }
            }

            labelCount = first;
            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            if (labelValues == null || labelValues.length < labelCount) {
                labelValues = new long[labelCount];
            }

            for (int i = 0; i < labelCount; i++) {
                if (distanceInValue == 0L) {
                    distanceInValue = 0L;
                }
                // Stored both as a float for the axis and as a long for formatting.
                mAxis.mEntries[i] = distanceInValue;
                labelValues[i] = distanceInValue;
                distanceInValue = (long) (distanceInValue + interval);
            }
        }

        // 如果是小数的时候，设置精度
        if (interval < 1.0) {
            // Fractional intervals get just enough decimals: interval 0.25 gives ceil(0.602) = 1.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;

        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = new float[labelCount];
            }

            // Centered entries sit halfway between neighbours: with interval 20000 each is 10000
            // after its entry.
            float offset = ((float) interval) / 2.0f;

            for (int i = 0; i < labelCount; i++) {

                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * Read by computeAxis for the label range and by drawArrow to decide the right-arrow colour.
     */
    public void setAxisMaximumValue(long axisMaximumValue) {
        this.maximumValue = axisMaximumValue;
    }

    /**
     * Read by computeAxis as the start of the label range.
     */
    public void setAxisMinimumValue(long axisMinimumValue) {
        this.minimumValue = axisMinimumValue;
    }

    /**
     * 左右箭头绘制
     *
     * @param isDrawLeftArrow 是否是左箭头
     */
    public void drawArrow(Canvas canvas, float labelWidth, float y, float arrowWidth, boolean isDrawLeftArrow) {
        //默认颜色
        strokePaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.partial_color_5d5d5d));
        // The colour is reset first because the right-arrow branch may have greyed it on the
        // previous call.
        arrowPath.reset();
        //箭头区域宽度取标签间距的一半，且不超过LABEL_MIN_INTERVAL_SPACE
        float muInterval = Math.min(labelSpacing / 2.0f, ChartConstants.LABEL_MIN_INTERVAL_SPACE);

        if (isDrawLeftArrow) {
            // Example: labelSpacing 80 with a larger LABEL_MIN_INTERVAL_SPACE gives a strip 40 px
            // wide and three arrow heights tall, starting at y.
            leftArrowRect.set(0, y, muInterval, y + arrowWidth * 3);
            canvas.drawRect(leftArrowRect, fillPaint);
            /*
            向左平移少许
             */
            float arrowRight = muInterval - Utils.convertDpToPixel(3);
            // Three points make a left-pointing chevron: top at arrowRight, tip
            // MARKERVIEW_ARROW_WIDTH further left at half height, bottom back at arrowRight.
            arrowPath.moveTo(arrowRight, y);
            arrowPath.lineTo(arrowRight - ChartConstants.MARKERVIEW_ARROW_WIDTH, y + arrowWidth / 2);
            arrowPath.lineTo(arrowRight, y + arrowWidth);
        } else {
            // Mirrored so the strip ends at mViewPortHandler.getChartWidth() and the chevron points right.
            rightArrowRect.set(mViewPortHandler.getChartWidth() - muInterval, y, mViewPortHandler.getChartWidth(), y + arrowWidth * 3);
            canvas.drawRect(rightArrowRect, fillPaint);

            // Inset 3 dp from the strip's left edge, mirroring the left arrow's 3 dp inset from
            // its right edge.
            float arrowLeft = mViewPortHandler.getChartWidth() - muInterval + Utils.convertDpToPixel(3);
            arrowPath.moveTo(arrowLeft, y);
            arrowPath.lineTo(arrowLeft + ChartConstants.MARKERVIEW_ARROW_WIDTH, y + arrowWidth / 2);
            arrowPath.lineTo(arrowLeft, y + arrowWidth);
            //判断右箭头是否是可点击状态
            switch (dateMode) {
                case DAY:
                    // Greys the right arrow while the current time is no later than maximumValue +
                    // TIMESTAMP_OFFSET − 14400000; WEEK applies the same test with 86400000.
                    if (FormatUtils.currentTimeMillis() <= (maximumValue + ChartConstants.TIMESTAMP_OFFSET - 14400000L)) {
                        strokePaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.partial_color_dfdfdf));
                    }
                    break;
                case WEEK:
                    if (FormatUtils.currentTimeMillis() <= (maximumValue + ChartConstants.TIMESTAMP_OFFSET - 86400000L)) {
                        strokePaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.partial_color_dfdfdf));
                    }
                    break;
                default:
                    // Every mode other than DAY and WEEK always greys the right arrow.
                    strokePaint.setColor(AppManager.getInstance().getApp().getResources().getColor(R.color.partial_color_dfdfdf));
                    break;
            }
        }
        canvas.drawPath(arrowPath, strokePaint);
    }

    /**
     * 绘制底部日期和时区
     */
    public void drawDateLabels(Canvas canvas, float y, float labelHeight, MPPointF anchor) {
        // Copies rangeTimes to floats for pixel conversion; as x,y pairs, only indices 0 and 2 are
        // treated as dates.
        float pointsBuffer[] = new float[rangeTimes.length];
        for (int i = 0; i < rangeTimes.length; i++) {
            pointsBuffer[i] = rangeTimes[i];
        }
        mTrans.pointValuesToPixel(pointsBuffer);

        for (int i = 0; i < pointsBuffer.length; i += 2) {
            float x = pointsBuffer[i];
            String date = "";
            // A point outside the visible x range, or any mode other than DAY and WEEK, leaves the
            // string empty, so nothing is drawn there.
            if (mViewPortHandler.isInBoundsX(x)) {
                switch (dateMode) {
                    case DAY:
                        // Both date formats add TIMESTAMP_OFFSET first, as XAxisValueFormatter
                        // does for the time labels.
                        date = FormatUtils.formatTime(rangeTimes[i] + ChartConstants.TIMESTAMP_OFFSET, "MM/dd");
                        break;
                    case WEEK:
                        date = FormatUtils.formatDate(new Date(rangeTimes[i] + ChartConstants.TIMESTAMP_OFFSET));
                        break;
                    default:
                        break;
                }
            }
            if (!TextUtils.isEmpty(date)) {
                drawLabel(canvas, date, x, y, anchor, 0);
            }
        }
        //时区
        IChartConfig config = LumiChartManager.Companion.getInstance().getChartConfig();
        // Without a chart config no time zone is drawn. With a config but no zone id, an empty
        // label is still drawn at mViewPortHandler.getChartWidth() / 2.
        if (null != config) {
            String timeZoneId = config.getTimeZone();
            String timeZoneStr = !TextUtils.isEmpty(timeZoneId) ? String.format(AppManager.getInstance().getApp().getString(R.string.str_time_zone), FormatUtils.formatTimeZone(timeZoneId)) : "";
            // Centred horizontally on the chart, in the same row as the dates.
            drawLabel(canvas, timeZoneStr, mViewPortHandler.getChartWidth() / 2f, y, anchor, 0);
        }
    }

    /**
     * Read by computeAxis, drawArrow and drawDateLabels, so a change takes effect at the next
     * compute and draw.
     */
    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode = dateMode;
    }
}
