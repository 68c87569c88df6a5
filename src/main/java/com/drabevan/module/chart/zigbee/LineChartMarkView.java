/*
 * Shows a chart marker with the touched entry's time and whole-number value, and pins the marker
 * vertically to a fixed baseline. refreshContent fills the text and records the y at which the
 * highlight is drawn. getOffset then cancels that y, so the marker's top sits at baseLineY, which
 * callers set through setYBaseLine.
 */
package com.drabevan.module.chart.zigbee;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.FormatUtils;

public class LineChartMarkView extends MarkerView {
    public IAxisValueFormatter valueFormatter;
    public TextView contentText;
    public float baseLineY = 0.0f;
    public float highlightY = 0.0f;
    public Chart chart;

    public LineChartMarkView(Context context, IAxisValueFormatter valueFormatter, Chart chart) {
        super(context, R.layout.lm_chart_layout_marker);
        this.valueFormatter = valueFormatter;
        contentText = findViewById(R.id.marker_txt);
        // Adds the dimension as extra pixels between the two text lines and leaves the multiplier
        // at 1.0.
        contentText.setLineSpacing(getResources().getDimension(R.dimen.lumi_height_20), 1.0f);
        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry x holds an offset from ChartConstants.TIMESTAMP_OFFSET. The float is truncated to long
        // before the base is added.
        String dateStr = FormatUtils.formatTime((long) e.getX() + ChartConstants.TIMESTAMP_OFFSET, "MM/dd HH:mm");
        // The cast truncates toward zero, so a y of -72.8 shows as -72.
        int value = (int) e.getY();

        String xStr01 = this.getResources().getString(R.string.data_string);
        String y0Str01 = this.getResources().getString(R.string.signal_intensity_string);

        contentText.setText(xStr01 + dateStr + "\n" + y0Str01 + value);

        // getOffset reads this on every draw, so it has to be refreshed each time a new highlight
        // arrives.
        highlightY = highlight.getDrawY();
        super.refreshContent(e, highlight);
    }

    /**
     * The offset is added to the highlight's draw point. With y = baseLineY - highlightY the
     * marker's top lands on baseLineY. For example, a baseline of 40 and a highlight at 200 give
     * -160, so the top lands at 40. An x of 0 keeps the left edge on the touched x.
     */
    @Override
    public MPPointF getOffset() {
        // 设置marker显示的位置
        return new MPPointF(0, baseLineY - highlightY);
    }

    /**
     * marker Y轴开始点
     *
     * @param baseLineY
     */
    public void setYBaseLine(float baseLineY) {
        this.baseLineY = baseLineY;
    }
}
