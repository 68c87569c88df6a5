/*
 * Marker popup for the state chart that shows the time and state of the segment under a highlight.
 * refreshContent stores the highlight and finds the entry in the first data set whose LogEntity
 * time span holds the highlight's x. It then builds two lines of text from that entry with the
 * chart style's labels. getOffset later reads the stored highlight to place the popup left or
 * right of the touch point.
 */
package com.drabevan.module.chart.statechart.custommp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.utils.FormatUtils;

import java.text.DecimalFormat;

/**
 * This marker view will be shown when need highlight.
 */
public class StateMarkerView extends MarkerView {

    public TextView contentText;
    public DecimalFormat valueFormat;
    public Chart chart;
    public Highlight lastHighlight;
    public IAxisValueFormatter xAxisFormatter;
    public final StateChartStyle chartStyle;

    public StateMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Chart mChart, StateChartStyle chartStyle) {
        super(context, R.layout.view_state_chart_marker);
        xAxisFormatter = xAxisValueFormatter;
        this.chartStyle = chartStyle;
        contentText = findViewById(R.id.chart_item_marker_textview);
        // Adds the dimension resource as extra line spacing in pixels, with multiplier 1.
        contentText.setLineSpacing(getResources().getDimension(R.dimen.chart_item_marker_text_line_space), 1);
        valueFormat = new DecimalFormat("###.000");
        chart = mChart;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stored before the lookup so getOffset sees it even when no entry is found.
        lastHighlight = highlight;

        Entry staticEntry = findEntryByHighlight(highlight);

        // With no matching entry, the method returns before setting text or calling super, so the
        // previous text stays.
        if (staticEntry == null)
            return;

        Resources resources = AppManager.getInstance().getApp().getResources();
        LogEntity entity = (LogEntity) staticEntry.getData();

        // The time comes from the highlight's x, which the LogEntity turns into a real timestamp.
        // For the status, state 3 with a supplement value uses that value's online event text.
        // Otherwise, with more than two online status types the raw state is the key; with two or
        // fewer, states above 1 drop by 2, so 2 maps to 0 and 3 to 1.
        String sbValue = resources.getString(R.string.publicly_time) + FormatUtils.formatTime(entity.getRealTimeStamp((long) highlight.getX()), "MM/dd HH:mm:ss") + "\n" +
                resources.getString(R.string.publicly_status) +
                (entity.getState() == 3 && !TextUtils.isEmpty(entity.getSupplementEntityValue())
                        ? chartStyle.getOnlineEventTextByEventKey(entity.getSupplementEntityValue())
                        : (chartStyle.getOnlineStatusTypeCount() > 2
                        ? chartStyle.getEventTextByEventKey(entity.resourceId, String.valueOf(entity.getState()))
                        : chartStyle.getEventTextByEventKey(entity.resourceId, (entity.getState() > 1 ? (entity.getState() - 2) : entity.getState()) + "")));

        contentText.setText(sbValue);
        super.refreshContent(staticEntry, highlight);
    }


    /**
     * Same scan as StateChartHighlighter.findEntryForX, but over the first data set only. An empty
     * set makes no iterations and returns null.
     */
    public final Entry findEntryByHighlight(Highlight highlight) {
        if (highlight == null || chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            return null;
        }
        float x = highlight.getX();

        IDataSet dataSet = chart.getData().getDataSetByIndex(0);

        float minDis = chart.getXChartMax() - x;
        float maxDis = x - chart.getXChartMin();
        if (minDis >= maxDis) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {

                Entry e = dataSet.getEntryForIndex(i);

                LogEntity logEntity = (LogEntity) e.getData();

                if (x >= logEntity.getTimeStampShort() && x <= logEntity.getEndTimeStampShort()) {
                    return e;
                }
            }
        } else {
            for (int i = dataSet.getEntryCount() - 1; i >= 0; i--) {

                Entry e = dataSet.getEntryForIndex(i);

                LogEntity logEntity = (LogEntity) e.getData();

                if (x >= logEntity.getTimeStampShort() && x <= logEntity.getEndTimeStampShort()) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Whether the time lies within one day after the reference time.
     *
     * @param millsSecTime
     */
    public boolean isWithinValidRange(long millsSecTime) {
        // Both ends are exclusive, and the lower end is one second after the base time: base +
        // 1000 is out, base + 1001 is in, and the upper bound is base + 86,400,000 ms.
        return millsSecTime > FormatUtils.getBaseTime() + 1000L &&
                millsSecTime < (FormatUtils.getBaseTime() + 1000 * 60 * 60 * 24);
    }

    @Override
    public MPPointF getOffset() {
        // offset is 12 dp in pixels. The left placement shifts the popup by its width minus this,
        // so its right edge ends 12 dp right of the point.
        float offset = Utils.convertDpToPixel(12.0f);
        float leftOffsit = getWidth() - offset;
        float topOffset = Utils.convertDpToPixel(4.0f);


        // no highlight has been set yet
        if (lastHighlight == null) {
            // Until a highlight arrives, the popup uses the left placement.
            return new MPPointF(-leftOffsit, -topOffset);
        }

        // Room check: with a 200 px popup and 12 dp = 36 px, a touch at 300 px gives 300 - 72 =
        // 228 > 200, so the popup goes left. A touch at 100 px shifts it only 36 px left, so it
        // opens to the right.
        if (lastHighlight.getXPx() - 2 * offset > getWidth()) {
            return new MPPointF(-leftOffsit, -topOffset);
        }
        return new MPPointF(-offset, -topOffset);
    }
}
