/*
 * Shows a popup for a highlighted bar that sits beside the bar rather than on top of it.
 * refreshContent hides the value text when the highlighted stack unit holds 0, then lets the base
 * class refresh the content. getOffsetForDrawingAtPoint places the popup half a bar width to the
 * right of the touch point. It flips the popup to the left side near the right content edge and
 * pulls it back inside the top and bottom edges. The offset and bounds fields are reused on every
 * call instead of allocating new objects.
 */
package com.drabevan.lib.chart.barchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import com.drabevan.lib.chart.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class StackedWithSpaceMarkerView extends MarkerView {
    public final ValueFormatter valueFormatter;
    public final TextView valueView;
    public final DecimalFormat numberFormat;
    public MPPointF offset = new MPPointF();
    public RectF bounds = new RectF();

    public StackedWithSpaceMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_stacked_with_space_bar_chart_marker);
        this.valueFormatter = xAxisValueFormatter;
        valueView = findViewById(R.id.tv_stacked_bar_chart_marker_value);
        valueView.setLineSpacing(getResources().getDimension(R.dimen.line_spacing_big), 1f);
        numberFormat = new DecimalFormat("###.0");
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof StackedWithSpaceBarEntry) {
            // A negative stack index falls back to unit 0.
            int index = highlight.getStackIndex() >= 0 ? highlight.getStackIndex() : 0;
            if (((StackedWithSpaceBarEntry) e).getYVals()[index] == 0) {
                valueView.setVisibility(GONE);
            } else {
                valueView.setVisibility(VISIBLE);
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        BarChart chart = (BarChart) getChartView();
        // Returns the shared offset field, so an earlier result changes too. With no chart
        // attached, the defaults stay: no horizontal shift and 28 px up.
        offset.x = 0f;
        offset.y = -28;
        if (chart != null) {
            float width = getBarWidth(chart) / 2;

            // Example: a 40 px bar (half width 20), posX 300, a 120 px marker and content right at
            // 400. Since 300 + 20 + 120 = 440 exceeds 400, x becomes -(20 + 120 - 28) = -112, so
            // the marker spans 188 to 308.
            if (posX + width + getWidth() > chart.getViewPortHandler().contentRight()) {
                offset.x = -(width + getWidth() - 28);
            } else {
                offset.x = width - 28;
            }
            // Near the top, the marker moves so its top lines up with the content top. Otherwise,
            // if its bottom less 56 px would pass the content bottom, it is lifted by exactly that
            // overflow.
            if (posY < chart.getViewPortHandler().offsetTop() + 28) {
                offset.y = chart.getViewPortHandler().offsetTop() - posY;
            } else if (posY + getHeight() - 56 > chart.getViewPortHandler().contentBottom()) {
                offset.y = chart.getViewPortHandler().contentBottom() - (posY + getHeight() - 56);
            }
        }
        return offset;
    }

    /**
     * Converts the data's bar width from x value units to pixels by mapping a rectangle of that
     * width through the left-axis transformer; only the width of the result is read.
     */
    public float getBarWidth(BarChart chart) {
        float width = chart.getData().getBarWidth();
        bounds.set(0, 0, width, 0);
        chart.getTransformer(YAxis.AxisDependency.LEFT).rectValueToPixel(bounds);
        return bounds.width();
    }
}
