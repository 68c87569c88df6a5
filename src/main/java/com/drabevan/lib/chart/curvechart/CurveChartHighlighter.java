package com.drabevan.lib.chart.curvechart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.List;

/**
 * Highlighter that returns a highlight only when updateWindow agrees, and that picks the axis with
 * the smaller vertical distance.
 */
public class CurveChartHighlighter extends ChartHighlighter<BarLineScatterCandleBubbleDataProvider> {


    public CurveChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    public boolean inWindow=false;
    public int toggleCount =0;
    public long minX;
    public long maxX;
    /**
     * After this, two more updateWindow calls are needed before inWindow changes.
     */
    public void resetWindow(){
            inWindow=false;
            toggleCount =0;
    }
    // The window state only flips on every second call that asks for it
    public final boolean updateWindow(float x){
        // Every call bumps toggleCount, and only on the second does inWindow change. It becomes
        // false if it was true and x lies outside [minX, maxX]. Otherwise it becomes true,
        // whatever x is.
        if (this.inWindow && (x < minX || x > maxX)) {
                   toggleCount++;
                   if(toggleCount==2){
                       toggleCount =0;
                       this.inWindow=false;

                   }
        }else {
            toggleCount++;
            if(toggleCount==2){
                toggleCount =0;
                this.inWindow=true;

            }
        }
        return inWindow;
    }
    /**
     * Both bounds are inclusive in updateWindow.
     */
    public void setRange(long minX,long maxX){

        this.minX=minX;
        this.maxX=maxX;
    }
    @Override
    public Highlight getHighlight(float x, float y) {
        MPPointD pos = getValsForTouch(x, y);
        float xVal = (float) pos.x;
        MPPointD.recycleInstance(pos);

        return getHighlightForX(xVal, x, y);
    }
    /**
     * Get Highlight object corresponding to a selected touch Position on a
     * chart.
     *
     * @param x             (pixels)
     * @param y             (pixels)
     * @return a Highlight object corresponding to a selected touch Position on a
     * chart
     */
    @Override
    public Highlight getHighlightForX(float xVal, float x, float y) {
        List<Highlight> closestValues = getHighlightsAtXValue(xVal, x, y);
        // An empty list returns null before updateWindow, so the counter does not advance.
        if (closestValues.isEmpty()||!updateWindow(xVal)) {
            return null;
        }
        YAxis.AxisDependency axis =YAxis.AxisDependency.LEFT;
        // get the closest value vertically
        float leftdist = getMinimumDistance(closestValues, y,
                axis);
        float rightdist = getMinimumDistance(closestValues, y,
                YAxis.AxisDependency.RIGHT);

        // Equal distances pick RIGHT.
        return getClosestHighlightByPixel(closestValues, x, y,
                leftdist < rightdist ? axis :
                        YAxis.AxisDependency.RIGHT,
                mChart.getMaxHighlightDistance());
    }

    /**
     * Returns a list of Highlight objects representing the entries closest to the given xVal.
     *
     * @param xVal the transformed x-value of the x-touch position
     * @param x the original x-value of the touch position
     * @param y the original y-value of the touch position
     */
    @Override
    public List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {

        // mHighlightBuffer is reused. The returned list is the same object and is cleared on the next call.
        mHighlightBuffer.clear();

        ChartData data =getData();

        if (data == null)
            // The data hasn't yet been set
            return mHighlightBuffer;

        int dataSetCount = data.getDataSetCount();

        for (int i = 0; i < dataSetCount; i++) {

            IDataSet dataSet = data.getDataSetByIndex(i);

            // Data sets where isHighlightEnabled() is false add no highlights.
            if (!dataSet.isHighlightEnabled())
                continue;

            mHighlightBuffer.addAll(buildHighlights(dataSet, i, xVal,
                    DataSet.Rounding.CLOSEST));
        }

        return mHighlightBuffer;
    }

}
