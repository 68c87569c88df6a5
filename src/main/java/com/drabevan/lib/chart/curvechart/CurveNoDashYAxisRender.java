/*
 * Renders a y axis whose labels are spaced evenly from the axis minimum to its maximum, optionally
 * remapped by an IAlgorithmFormatter. Duplicate label texts are drawn only once. drawYLabels
 * records each suppressed index in skippedLabels. A later renderGridLines leaves out grid lines at
 * those indices, clears the set, and draws an undashed line along the content bottom. Because the
 * set is shared state, grid lines are dropped only when labels are drawn before grid lines.
 */
package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CurveNoDashYAxisRender extends YAxisRenderer {




    public CurveNoDashYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }


    /**
     * The step is range/(labelCount-1), so 0 to 100 with 5 labels gives 25. Forced labels go to
     * computeLinearEntries; others go to computeFormattedEntries.
     */
    @Override
    protected void computeAxisValues(float yMin,float yMax){

        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(yMax - yMin);

        if(labelCount!=0&&!(range<=0)&&!Double.isInfinite(range)){

            double interval = range/(labelCount-1);
            if( mAxis.isForceLabelsEnabled()) {
                computeLinearEntries(yMin,yMax,interval);
            }else{
                computeFormattedEntries(yMin,yMax,interval,labelCount);
            }
        }else{
            // Based on edgecase, either empty set or infinite labels, we set the size of these arrays to zero to avoid an uncaught exception.
            mAxis.mEntries = new float[] {};
            mAxis.mCenteredEntries = new float[] {};
            mAxis.mEntryCount = 0;
        }
    }



    /**
     * Grid lines are drawn one entry at a time so that indices in skippedLabels can be left out.
     * All of it, the bottom line included, is clipped to getGridClippingRect.
     */
    @Override
    public void renderGridLines(Canvas canvas) {
        if (mYAxis.isEnabled()==false)
            return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(getGridClippingRect());

            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();
            for(int i=0;i<positions.length;i+=2){
                // positions holds x,y pairs, so i/2 is the entry index that drawYLabels recorded.
                if(skippedLabels.isEmpty()||skippedLabels.contains(i/2)==false)
                canvas.drawPath(linePath(gridLinePath, i, positions), mGridPaint);
                gridLinePath.reset();
            }
            // Clearing means the set carries only the indices from the latest label pass.
            if(skippedLabels.isEmpty()==false){
                skippedLabels.clear();
            }

            // Cleared so the axis line is drawn without mYAxis.getGridDashPathEffect().
            mGridPaint.setPathEffect(null);

            // The loop leaves the path reset, so it holds only this line, drawn in the grid colour
            // and width.
            canvas.drawPath(buildAxisLine(gridLinePath), mGridPaint);
            canvas.restoreToCount(clipRestoreCount2);
        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(canvas);
        }
    }

    public Set<Integer> skippedLabels = new HashSet<>();
    /**标签去重
     * Draws the y-labels on the specified x-position
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions,float offset) {

        // Bottom and top entries are drawn only when enabled. With mEntryCount 5 and both
        // disabled, indices 1 to 3 are drawn.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled()
                ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : mYAxis.mEntryCount - 1 ;



        List<String> values =new ArrayList<>();
        String valueStr;
        for (int i = from; i <to ; i++) {
            valueStr = mYAxis.getFormattedLabel(i);
            // Labels are compared after formatting: if entries 1.2 and 1.4 both format as "1",
            // only the first is drawn, and the second's index goes to skippedLabels.
            if (!values.contains(valueStr)) {
                values.add(valueStr);
                c.drawText(valueStr, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }else{
                skippedLabels.add(i);
            }

        }
    }






    /**
     * Computes evenly spaced entries for a normal linear axis.
     *
     * @param yMin - the minimum value of the axis
     * @param yMax - the maximum value for this axis
     * @param range - the interval between two entries
     */


    public final void computeLinearEntries(float yMin,float yMax,
                                        double range) {

        // Counting starts at 1 when labels are centered. Stepping 25 from 0 to 100 visits 0, 25,
        // 50, 75 and 100, which gives 5 labels, or 6 if centered.
        int labelCount =  mAxis.isCenterAxisLabelsEnabled()
                ? 1 : 0;
        double first = yMin;
        double last =   yMax;

        if (range != 0.0) {
            for (double f = first; f <= last; f += range) {
                ++labelCount;
            }
        }

        mAxis.mEntryCount = labelCount;

        // Arrays only grow, so only the first mEntryCount values are written for this pass.
        if (mAxis.mEntries.length < labelCount) {
            mAxis.mEntries = new float[labelCount];
        }

        double f = first;
        for (int i = 0; i < labelCount; ++i, f += range) {
            // -0.0 compares equal to 0.0, so this stores a negative zero as positive zero.
            if (f == 0.0)
                f = 0.0;
            mAxis.mEntries[i] = (float) f;
        }

        // For steps under 1, mAxis.mDecimals is ceil(-log10(step)). For example, 0.25 gives 1 and 0.01 gives
        // 2.
        if (range < 1)
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(range));
        else
            mAxis.mDecimals = 0;

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < labelCount) {

                // Allocate more space
                mAxis.mCenteredEntries = new float[labelCount];
            }
            // EachmAxis.mCenteredEntries value is the matchingmAxis.mEntries value shifted by half a step.
            float offset = (float) range / 2f;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * Unlike computeLinearEntries, the count is fixed instead of being found by stepping to the
     * maximum.
     */
    public final void computeFormattedEntries(float firstf,float lastf,double rangef,int seiesCount) {

        // Writes seiesCount values stepping from firstf. For example, 5 with step 25 from 0
        // gives 0 through 100.
        int labelCount = seiesCount;
        double first = firstf;

        mAxis.mEntryCount = labelCount;

        if (mAxis.mEntries.length < labelCount) {
            mAxis.mEntries = new float[labelCount];
        }

        double f = first;
        for (int i = 0; i < labelCount; ++i, f += rangef) {
            if (f == 0)
                f = 0;
            // Here the formatter's getComputedValue result for the step value is stored instead of
            // the step value itself.
            if (mAxis.getValueFormatter() instanceof IAlgorithmFormatter)
            {
                IAlgorithmFormatter mFormatter=(IAlgorithmFormatter) mAxis.getValueFormatter();
                mAxis.mEntries[i] =     mFormatter.getComputedValue(f);
            }else{
                mAxis.mEntries[i] = (float) f;
            }


        }


        if (rangef < 1)
            mAxis.mDecimals= (int) Math.ceil(-Math.log10(rangef));
        else
            mAxis.mDecimals = 0;

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < labelCount) {

                // Allocate more space
                mAxis.mCenteredEntries = new float[labelCount];
            }
            float offset =(float) rangef / 2f;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    /**
     * Appends a horizontal line at mViewPortHandler.contentBottom() from x 0 to mViewPortHandler.contentRight()+mViewPortHandler.offsetRight() onto ref.
     */
    public Path buildAxisLine(Path ref){
        ref.moveTo(
                0,mViewPortHandler.contentBottom()
        );
        ref.lineTo(
        mViewPortHandler.contentRight()+mViewPortHandler.offsetRight(),mViewPortHandler.contentBottom()
        );
        return ref;
    }
}
