/*
 * Renders the electricity chart's X axis for a week or a year of data, adding arrow buttons at
 * both ends and date labels under the first and last slot. setDateMode and setStartTime set the
 * mode and start; computeAxis then stores the range's start and end times in the inherited
 * rangeTimes at indexes 0 and 2, which drawDateLabels and drawArrow read. Label positions come
 * from the inherited minimumValue and maximumValue and are mirrored into labelValues as longs.
 */
package com.drabevan.module.chart.electric;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.common.ChartXAxisRender;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.Date;

/**
 * 自定义用电的Render
 */
public class ElectricXAxisRender extends ChartXAxisRender{

    /**
     * Drives the range length, arrow layout and date label format; WEEK until setDateMode is
     * called.
     */
    public ChartConstants.DateMode dateMode2 = ChartConstants.DateMode.WEEK;

    /**
     * Start of the shown range in epoch milliseconds.
     */
    public long startTime = 0;

    public ElectricXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        // A week ends six days after the start, covering seven days; a year ends eleven months
        // after, covering twelve months.
        switch (dateMode2) {
            case WEEK:
                rangeTimes[0] = startTime;
                rangeTimes[2] = FormatUtils.addDays(new Date(startTime), 6);
                break;
            case YEAR:
                rangeTimes[0] = startTime;
                rangeTimes[2] = FormatUtils.addMonths(new Date(startTime), 11);
                break;
            default:
                break;
        }

        computeLabelValues(minimumValue, maximumValue);
        computeSize();
    }

    @Override
    public void computeLabelValues(long min, long max) {
        final int labelCount = mAxis.getLabelCount();

        final long range = Math.abs(max - min);

        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacing (in x value space) between axis values
        double rawInterval = Math.max(1L, range / labelCount);
        // Integer division sets the raw step, floored at 1: range 6 with 7 labels gives 6 / 7 = 0,
        // raised to 1, then rounded to a significant value; an enabled granularity replaces it.
        double interval = Utils.roundToNextSignificant(rawInterval);

        // If granularity is enabled, the granularity is used as the interval.
        if (mAxis.isGranularityEnabled())
            interval = mAxis.getGranularity();

        if(interval <= 0.0)
            throw new RuntimeException("Illegal Granularity: granularity must be larger than 0");

        // Centered labels add one slot to the count.
        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (mAxis.isForceLabelsEnabled()) {

            // A forced count spreads labelCount values across the range with both ends included:
            // range 6 and 7 labels give interval 1.0 and values min to min + 6. Because v is a
            // long, each added step is truncated.
            interval = ((float) range / (float)(labelCount - 1));
            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }
            if(labelValues == null || labelValues.length < labelCount)
                labelValues = new long[labelCount];

            long v = min;

            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = v;
                labelValues[i] = v;
                v += interval;
            }

            n = labelCount;

            // no forced count
        } else {

            mViewPortHandler.getScaleX();
            mViewPortHandler.getMinScaleX();

            // With centered labels the walk starts one interval before min: for min 0, max 6 and
            // interval 1 it counts -1 through 6, eight steps, plus the centered slot, giving nine
            // entries from -1 to 7.
            long first = min;
            if (mAxis.isCenterAxisLabelsEnabled())
                first -= interval;

            if (interval != 0.0) {
                for (long f = first; f <= max; f += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            // Arrays only grow; mAxis.mEntryCount holds the valid count.
            if (mAxis.mEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[n];
            }
            if(labelValues == null || labelValues.length < n)
                labelValues = new long[n];

            long f = first;
            int i = 0;
            while (i < n) {
                if (f == 0L)
                    f = 0L;

                mAxis.mEntries[i] = f;
                labelValues[i] = f;
                f += interval;
                ++i;
            }
        }

        if(mViewPortHandler.getScaleX() == mViewPortHandler.getMinScaleX())
        {
            n = mAxis.mEntryCount;
        }

        // Below 1 the interval sets the decimals, e.g. 0.5 gives ceil(0.301) = 1; otherwise 0.
        if (interval < 1) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                // add more space
                mAxis.mCenteredEntries = new float[n];
            }

            // Centered entries sit half an interval after each entry.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * 最左和最右的箭头
     */
    @Override
    public void drawArrow(Canvas c, float startX, float y, float height, boolean draw_arrow_left) {

        // Reset on every call because the right arrow may have switched the shared stroke paint to
        // another colour.
        strokePaint.setColor(LumiChartManager.Companion.getInstance().getApp().getResources().getColor(R.color.mi_home_shallow_blue));

        arrowPath.reset();

        float arrowSize = getArrowSize();
        float arrow_total_width = 0;
        float arrow_line_offset = 0;
        float arrow_line_offset_dress = 0;
        // WEEK insets the chevron by half of startX; YEAR insets it by a sixth of startX and
        // narrows the background rectangle by 16. Other modes use neither.
        switch (dateMode2)
        {
            case WEEK:
                arrow_line_offset_dress = startX / 2;
                break;
            case YEAR:
                arrow_line_offset_dress = startX / 6;
                arrow_line_offset = 16;
                break;
        }

        // 左箭头
        if (draw_arrow_left) {
            // Left button: a background rectangle from x = 0, 1.2 times the label height tall, and
            // a left-pointing chevron centred within arrowSize, shifted right by the inset and
            // drawn 2 px lower.
            arrow_total_width = arrowSize - arrow_line_offset;
            leftArrowRect.set(0, y, arrow_total_width, y + height * 1.2f);
            c.drawRect(leftArrowRect, fillPaint);
            float arrow_line_offset_left = (arrowSize - ChartConstants.ARROW_WIDTH) / 2 + arrow_line_offset_dress;
            arrowPath.moveTo(0 + ChartConstants.ARROW_WIDTH + arrow_line_offset_left, y + 2f);
            arrowPath.lineTo(0 + arrow_line_offset_left, y + height / 2 + 2f);
            arrowPath.lineTo(0 + ChartConstants.ARROW_WIDTH + arrow_line_offset_left, y + height + 2f);

            // 右箭头
        } else {
            arrow_total_width = arrowSize - arrow_line_offset;
            // The right button mirrors the left one against the chart's right edge, with the
            // chevron pointing right.
            rightArrowRect.set(mViewPortHandler.getChartWidth() - arrow_total_width, y, mViewPortHandler.getChartWidth(), y + height * 1.2f);
            c.drawRect(rightArrowRect, fillPaint);
            float arrow_line_offset_right = (arrowSize - ChartConstants.ARROW_WIDTH) / 2 + arrow_line_offset_dress;
            arrowPath.moveTo(mViewPortHandler.getChartWidth() - ChartConstants.ARROW_WIDTH - arrow_line_offset_right, y + 2f);
            arrowPath.lineTo(mViewPortHandler.getChartWidth() - arrow_line_offset_right, y + height / 2 + 2f);
            arrowPath.lineTo(mViewPortHandler.getChartWidth() - ChartConstants.ARROW_WIDTH - arrow_line_offset_right, y + height + 2f);


            // While today's start is not after the range end, the right chevron uses the
            // benchmark_blue_color resource instead of the shallow blue.
            long todayTime = FormatUtils.todayStart();
            if(todayTime <= rangeTimes[2]) {
                strokePaint.setColor(LumiChartManager.Companion.getInstance().getApp().getResources().getColor(R.color.benchmark_blue_color));
            }
        }

        c.drawPath(arrowPath, strokePaint);
    }

    @Override
    public void drawDateLabels(Canvas c, float y, float paddingLabel, MPPointF anchor) {
        float[] values = null;
        switch (dateMode2)
        {
            case WEEK:
                // x values 0 and 6, or 0 and 11, are the first and last slots; they are paired
                // with y = 0 and converted to pixels, and only the x results are used.
                values = new float[]{ 0,0, 6, 0};
                break;
            case YEAR:
                values = new float[]{ 0,0, 11, 0};
                break;
        }

        mTrans.pointValuesToPixel(values);

        // i takes 0 and 2, so rangeTimes[i] reads the start and end times computeAxis wrote at
        // those indexes; a label is drawn only if its slot is inside the visible x range.
        for (int i = 0; i < values.length; i += 2) {
            float pointValue = values[i];
            if (mViewPortHandler.isInBoundsX(pointValue)) {

                String label = "";
                switch (dateMode2)
                {
                    case WEEK:
                        label = FormatUtils.formatDate(new Date(rangeTimes[i]));
                        break;
                    case YEAR:
                        // YEAR labels show only the four-digit year.
                        label = FormatUtils.formatTime(rangeTimes[i], "yyyy");
                        break;
                }
                if(!TextUtils.isEmpty(label)) {
                    float offset = 0f;
                    drawLabel(c, label, pointValue, y + 10f, anchor, offset);
                }
            }

        }
    }

    @Override
    public void setDateMode(ChartConstants.DateMode dateMode) {
        this.dateMode2 = dateMode;
    }

    public final float getArrowSize() {
        Configuration configuration = LumiChartManager.Companion.getInstance().getApp().getResources().getConfiguration();
        // 21 dp in portrait, 35 dp in any other orientation, converted to pixels.
        return com.github.mikephil.charting.utils.Utils.convertDpToPixel(configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 21f : 35f);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
