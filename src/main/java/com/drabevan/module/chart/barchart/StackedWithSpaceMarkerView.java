/*
 * A chart marker popup whose text is filled by a caller-supplied callback and whose position is
 * set relative to the highlighted bar. getOffsetForDrawingAtPoint measures the bar's pixel width
 * through getValueWidth, places the marker beside the bar's right half, flips it to the left when
 * it would run past the content's right edge, and moves it down or up near the top or bottom.
 */
package com.drabevan.module.chart.barchart;

import com.drabevan.module.chart.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class StackedWithSpaceMarkerView extends MarkerView {

    public final TextView textView;
    public final DecimalFormat decimalFormat;
    /**
     * Reused and returned by every getOffsetForDrawingAtPoint call; bounds likewise serves as
     * scratch space for getValueWidth.
     */
    public MPPointF offset = new MPPointF();

    public RectF bounds = new RectF();

    public interface OnRefreshContent {
        void updateContent(Entry e, Highlight highlight, TextView tvContent);
    }

    /**
     * May be null, in which case refreshContent leaves the text as it was.
     */
    public OnRefreshContent refreshContent;

    public StackedWithSpaceMarkerView(Context context, OnRefreshContent refreshContent) {
        super(context, R.layout.layout_mark_view_stacked_bar_with_space_chart);
        this.refreshContent = refreshContent;

        textView = findViewById(R.id.tv_content);
        textView.setLineSpacing(getResources().getDimension(R.dimen.marker_view_line_spacing),1);
        decimalFormat = new DecimalFormat("###.0");
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (refreshContent != null) {
            refreshContent.updateContent(e, highlight, textView);
        }
        // Runs after the callback so the base class sees the updated text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        BarChart chart = (BarChart) getChartView();

        offset.x = 0f;
        offset.y = -28;

        if (chart != null) {
            float valueWidth = getValueWidth(chart);
            // Example: bar width 40 px, marker width 200, posX 900, contentRight 1000: 900 + 20 +
            // 200 exceeds 1000, so offset.x is -(200 + 20 - 28) = -192; with posX 500 it would be
            // 20 - 28 = -8.
            if (posX + valueWidth / 2 + getWidth() > chart.getViewPortHandler().contentRight()) {
                offset.x = -(getWidth() + (valueWidth / 2) - 28);
            } else {
                offset.x = valueWidth / 2 - 28;
            }
            if (posY < chart.getViewPortHandler().offsetTop() + 28) {

                offset.y = chart.getViewPortHandler().offsetTop() - posY;
            } else if (getHeight() + posY - 56 > chart.getViewPortHandler().contentBottom()) {
                offset.y = chart.getViewPortHandler().contentBottom() - (posY + getHeight() - 56);
            }
        }

        return offset;
    }

    public float getValueWidth(BarChart barChart) {
        BarData barData = (BarData) barChart.getData();

        float width = barData.getBarWidth();
        bounds.set(0f, 0f, width, 0f);

        // Maps a rectangle one bar wide from x-axis value units to pixels, so its width is the
        // bar's on-screen width.
        barChart.getTransformer(YAxis.AxisDependency.LEFT).rectValueToPixel(bounds);
        return bounds.width();
    }

}
