package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 补充YAxisRender部分函数Override
 */

public class StackedBarYAxisRender extends YAxisRenderer {

    /**
     * 是否强制使用平均
     */
    public boolean forceAverage;

    /**
     * 是否在底部画线
     */
    public boolean drawBottomGridLine=false;

    /**
     * 顶部是否画线
     */
    public boolean drawTopGridLine = false;

    /**
     * When true, limit lines run from x 0 to mViewPortHandler.contentRight() + mViewPortHandler.offsetRight() without clipping. When false, they run
     * from mViewPortHandler.contentLeft() to mViewPortHandler.contentRight() inside a clip rect.
     */
    public boolean totalLimitedLine = false;

    /** False when the chart holds no value above 0: no labels are computed then. */
    public boolean hasValues = true;

    public StackedBarYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void computeAxisValues(float yMin, float yMax) {

        // calculate the starting and entry point of the y-labels (depending
        // on
        // zoom / contentrect bounds)
        double interval;
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(yMax - yMin);

        // No labels when labelCount is 0, or when the range is zero or infinite. mAxis.mEntries andmAxis.mCenteredEntries are
        // emptied and mAxis.mEntryCount is set to 0.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || !hasValues) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        interval = range / (labelCount - 1);

        // forceAverage steps evenly from yMin with no rounding. For example, 0 to 100 with 5
        // labels gives an interval of 25 and values 0, 25, 50, 75, 100.
        if (forceAverage){

            computeLinearAxisValues(yMin, yMax, interval);

        } else {

            // yMin is passed twice: the first copy is advanced in the mAxis.isForceLabelsEnabled() branch, and the second
            // is used to round the first value.
            computeAxisValuesWithLabels(yMin, yMin, yMax, labelCount, (float) range, interval);
        }

    }

    private  void computeLinearAxisValues(float min, float max, double interval){
        // When mAxis.isCenterAxisLabelsEnabled() is true, one extra slot is counted beyond the values up to max.
        int start =  mAxis.isCenterAxisLabelsEnabled()? 1: 0;
        int end = 0;

        // Since we run into float problems do the calculations in double
        double f = min;
        double v = max;

        if (interval != 0.0){
            if (interval != 0.0)
            {
                for (double i = f; i <= v; i += interval)
                {
                    ++end;
                }
            }
        }


        int count =  start + end;

        mAxis.mEntryCount = count;

        // Arrays only grow here and never shrink, somAxis.mEntries can be longer than count. mAxis.mEntryCount marks how
        // many entries are valid.
        if (mAxis.mEntries.length < count) {
            // Ensure stops contains at least numStops elements.
            mAxis.mEntries = new float[count];
        }

        for (int i = 0; i < count; i++) {

            // -0.0 == 0.0 is true, so this rewrites negative zero as positive zero.
            if (f == 0.0){
                // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                f = 0.0;
            }

            mAxis.mEntries[i] = (float) f;
            f += interval;
        }

        // set decimals
        if (interval < 1.0){
            // Decimal places come from the interval. For example, 0.5 gives ceil(0.301) = 1, and
            // 0.05 gives ceil(1.301) = 2.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < count)
            {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = new float[count];
            }

            // EachmAxis.mCenteredEntries value is the matchingmAxis.mEntries value moved up by half an interval.
            float offset = (float)(interval/2);

            for (int i = 0; i < count; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    private void computeLogAxisValues(float min, float max, double interval)
    {
        double yMin = min;

        int start = 0;
        int end = 0;

        double f = min;
        double v = max;

        if (interval != 0.0)
        {
            if (interval != 0.0)
            {
                for (double i = f; i <= v; i += interval)
                {
                    ++end;
                }
            }
        }


        int count = (start + end);

        mAxis.mEntryCount = count;

        if (mAxis.mEntries.length < count)
        {
            // Ensure stops contains at least numStops elements.
            mAxis.mEntries = new float[count];
        }

        for (int i = 0; i < count; i++)
        {

            if (yMin == 0.0)
            {
                // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                yMin = 0.0;
            }

            mAxis.mEntries[i] = (float) (Math.pow(10, i));
        }

        // set decimals
        if (interval < 1)
        {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        }
        else
        {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled())
        {

            if (mAxis.mCenteredEntries.length < count)
            {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = new float[count];
            }

            float offset = (float)(interval/2);

            for (int i = 0; i < count; i++)
            {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    private void computeAxisValuesWithLabels(float min, float yMin, float yMax, int labelCount, float range, double interval)
    {
        // Preserve granularity.
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity())
        {
            // When mAxis.isGranularityEnabled() is true, the interval is never allowed below mAxis.getGranularity().
            interval = mAxis.getGranularity();
        }

        // Normalize interval
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // If the interval is more than five times its power-of-ten magnitude, it becomes floor(10
        // × magnitude). For example, with magnitude 10, an interval of 70 becomes 100.
        if ((int) (interval / intervalMagnitude) > 5)
        {
            interval = Math.floor(10d * intervalMagnitude);
        }

        // When mAxis.isForceLabelsEnabled() is true, the rounded interval is discarded. Exactly labelCount values are
        // written, stepping range / (labelCount - 1) from min.
        if (mAxis.isForceLabelsEnabled())
        {
            interval = range / (labelCount - 1);
            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount)
            {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; i++)
            {
                mAxis.mEntries[i] = min;
                min += interval;
            }
        }
        else
        {

            // Since we run into float problems do the calculations in double
            double first = interval == 0.0 ? 0.0 : Math.ceil(yMin / interval) * interval;
            // When mAxis.isCenterAxisLabelsEnabled() is true, the values start one interval lower.
            if (mAxis.isCenterAxisLabelsEnabled())
            {
                first -= interval;
            }

            // last is the largest multiple of interval not above yMax. For example, yMin 3, yMax
            // 47 and interval 10 give first 10, last 40, and four values.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(yMax / interval) * interval);
            double f;
            int i;
            int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

            if (interval != 0.0)
            {
                for (f = first; f <= last; f += interval)
                {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n)
            {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i)
            {

                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                mAxis.mEntries[i] = (float) f;
            }

            // labelCount is set to n so themAxis.mCenteredEntries loop below covers exactly the values just written.
            labelCount = n;
        }

        // set decimals
        if (interval < 1)
        {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        }
        else
        {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled())
        {

            if (mAxis.mCenteredEntries.length < labelCount)
            {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = new float[labelCount];
            }

            float offset = (float)(interval/2);

            for (int i = 0; i < labelCount; i++)
            {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        // 网格线
        super.renderGridLines(c);
        // The bottom line is drawn solid because the path effect is cleared. The top line below
        // reuses the dashed effect mYAxis.getGridDashPathEffect(). Both span x 0 to mViewPortHandler.contentRight() + mViewPortHandler.offsetRight().
        if (mYAxis.isDrawGridLinesEnabled() || drawBottomGridLine) {
            // Path j is shared, so it is reset first to avoid redrawing old segments.
            Path mGridLinePath = mRenderGridLinesPath;
            mGridLinePath.reset();
            mGridPaint.setPathEffect(null);

            // 底部的线
            c.drawPath(createBottomLinePath(mGridLinePath), mGridPaint);
        }

        if (drawTopGridLine) {
            Path mGridLinePath = mRenderGridLinesPath;
            mGridLinePath.reset();
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            c.drawPath(createTopLinePath(mGridLinePath), mGridPaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c)
    {
        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // pts is reused for every line; only pts[1] is transformed and read.
        float[] pts = mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++)
        {
            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            float startX = 0;
            float endX = 0;

            int clipRestoreCount = -1;
            // clipRestoreCount stays -1 when totalLimitedLine is set. The restore at the end runs
            // under the opposite condition, so the two checks must stay in step.
            if (totalLimitedLine){
                startX = 0;
                endX = mViewPortHandler.contentRight() + mViewPortHandler.offsetRight();
            } else {
                startX = mViewPortHandler.contentLeft();
                endX = mViewPortHandler.contentRight();
                clipRestoreCount = c.save();

                mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
                // A negative inset grows the clip by the stroke width above and below, so a thick
                // line at the edge is not cut.
                mLimitLineClippingRect.inset(0, -l.getLineWidth());
                c.clipRect(mLimitLineClippingRect);
            }


            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();

            mTrans.pointValuesToPixel(pts);

            limitLinePath.moveTo(startX, pts[1]);
            limitLinePath.lineTo(endX, pts[1]);

            c.drawPath(limitLinePath, mLimitLinePaint);
            // The path is reset after each line so the next limit line starts empty.
            limitLinePath.reset();

            String label = l.getLabel();

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals(""))
            {

                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTypeface(l.getTypeface());
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                float labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);
                float xOffset = Utils.convertDpToPixel(10) + l.getXOffset();
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                LimitLine.LimitLabelPosition position = l.getLabelPosition();

                // Label lines are drawn from last to first, each one labelLineHeight + 0.5 above
                // the one below. For example, two lines with height 12 sit 12.5 apart.
                String[] mTextList = label.split("\n");

                if (position == LimitLine.LimitLabelPosition.RIGHT_TOP)
                {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], endX - xOffset, pts[1] - yOffset + labelLineHeight - temp, mLimitLinePaint);
                        temp += labelLineHeight + 0.5F;
                    }

                }
                else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
                {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], endX - xOffset, pts[1] + yOffset - temp, mLimitLinePaint);
                        temp += labelLineHeight + 0.5F;
                    }

                }
                else if (position == LimitLine.LimitLabelPosition.LEFT_TOP)
                {

                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], startX + xOffset, pts[1] - yOffset + labelLineHeight- temp, mLimitLinePaint);
                        temp += labelLineHeight + 0.5F;
                    }
                }
                else
                {

                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){
                        c.drawText(mTextList[j], startX + xOffset, pts[1] + yOffset - temp, mLimitLinePaint);
                        temp += labelLineHeight + 0.5F;
                    }
                }
            }

            if (!totalLimitedLine)
            {
                c.restoreToCount(clipRestoreCount);
            }
        }
    }

    private Path createBottomLinePath(Path mGridLinePath)
    {
        mGridLinePath.moveTo(0, mViewPortHandler.contentBottom());
        mGridLinePath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());

        return mGridLinePath;
    }

    public final Path createTopLinePath(Path mGridLinePath)
    {
        mGridLinePath.moveTo(0, mViewPortHandler.contentTop());
        mGridLinePath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentTop());

        return mGridLinePath;
    }

    public void setDrawBottomGridLine(boolean drawBottomGridLine) {
        this.drawBottomGridLine = drawBottomGridLine;
    }

    public void setDrawTopGridLine(boolean drawTopGridLine) {
        this.drawTopGridLine = drawTopGridLine;
    }

    public void setForceAverage(boolean forceAverage) {
        this.forceAverage = forceAverage;
    }

    public void setHasValues(boolean hasValues) {
        this.hasValues = hasValues;
    }

    public void setTotalLimitedLine(boolean totalLimitedLine) {
        this.totalLimitedLine = totalLimitedLine;
    }
}
