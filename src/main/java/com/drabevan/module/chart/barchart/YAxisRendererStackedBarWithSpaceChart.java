/*
 * Replaces the y-axis grid drawing of a bar chart with a banded legend: between each pair of
 * neighbouring grid lines it paints a 4dp colored strip at the left edge and centers a wrapped
 * stack label beside it, then draws the grid line itself. Colors come from the chart's bar data
 * and labels from its first data set, matched to bands by grid line order.
 */
package com.drabevan.module.chart.barchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRendererStackedBarWithSpaceChart extends YAxisRenderer {

    public Paint linePaint;
    public Paint firstLinePaint;
    public Paint fillPaint;
    public TextPaint labelPaint = new TextPaint();
    public BarChart chart;

    public YAxisRendererStackedBarWithSpaceChart(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, BarChart barChart) {
        super(viewPortHandler, yAxis, trans);
        // The chart supplies the colors, stack labels and viewport offsets used when rendering
        // grid lines.
        chart = barChart;
        //init some default setting.
        if (viewPortHandler != null) {
            firstLinePaint = new Paint();
            firstLinePaint.setStrokeWidth(1f);
            firstLinePaint.setStyle(Paint.Style.STROKE);

            linePaint = new Paint();
            linePaint.setStrokeWidth(1f);
            linePaint.setStyle(Paint.Style.STROKE);

            labelPaint.setAntiAlias(true);
            labelPaint.setColor(Color.parseColor("#999999"));
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    // draws text whose vertical center lies on centerY
    private void drawTextCenteredVertically(Canvas canvas, float x, float centerY, Paint.Align textAlign, Paint textPaint, String text) {
        textPaint.setTextAlign(textAlign);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        canvas.drawText(text, x, centerY - fontMetrics.top / 2f - fontMetrics.bottom / 2f, textPaint);
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mYAxis.isEnabled()) {
            return;
        }

        if (mYAxis.isDrawGridLinesEnabled()) {

            float[] positions = getTransformedPositions();

            //set yaxis lines color.
            linePaint.setColor(mYAxis.getGridColor());
            linePaint.setStrokeWidth(mYAxis.getGridLineWidth());
            // Only linePaint gets the grid dash effect, so the first line never uses it.
            linePaint.setPathEffect(mYAxis.getGridDashPathEffect());
            firstLinePaint.setColor(mYAxis.getGridColor());
            firstLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());

            Path gridPath = mRenderGridLinesPath;
            gridPath.reset();

            int[] colors = chart.getBarData().getColors();
            String[] labels = chart.getBarData().getDataSetByIndex(0).getStackLabels();
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

            // Example: grid lines at pixel rows 600, 400 and 200 give bands 600 to 400 with
            // colors[0] and labels[0], 400 to 200 with the second entries, and 200 to row 0 with
            // the third, since the last line has no next line and yEnd falls back to 0.
            for (int i = 0; i < positions.length; i = i + 2) { //horizontal lines for yaxis.

                float yEnd = ((i <= positions.length - 4) ? positions[i + 3] : 0);
                // Bands past the end of the color or label arrays get white and an empty label.
                if (i / 2 < colors.length) {
                    fillPaint.setColor(colors[i / 2]);
                } else {
                    fillPaint.setColor(Color.WHITE);
                }
                String label = "";
                if (i / 2 < labels.length) {
                    label = labels[i / 2];
                }
                c.drawRect(0, positions[i + 1], Utils.convertDpToPixel(4f), yEnd, fillPaint);

                //draw legend text for each yaxis
                float textLeft = Utils.convertDpToPixel(6f);
                // The label wraps to the width left of the content area minus the 6dp text inset.
                StaticLayout sl = new StaticLayout(label, labelPaint, (int) (chart.getViewPortHandler().offsetLeft() - textLeft), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                c.save();
                // Shifts the layout so its middle sits on the band's middle: a band from 600 to
                // 400 with a 30 px layout starts the text at 485.
                c.translate(textLeft, (yEnd + positions[i + 1]) / 2 - sl.getHeight() / 2f);
                sl.draw(c);
                c.restore();

                // The first line uses firstLinePaint, the last line is not drawn, and the rest use
                // linePaint.
                if (i == 0 || i == (positions.length - 2)) {//only draw first (yaxis)
                    if (i == 0) {
                        c.drawPath(linePath(gridPath, i, positions), firstLinePaint);
                    }
                } else { //draw the lines below yaxis
                    c.drawPath(linePath(gridPath, i, positions), linePaint);
                }
                // linePath appends to the shared path, so it is cleared after each line to keep
                // earlier lines from being drawn again.
                gridPath.reset();

            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    @Override
    public Path linePath(Path gridPath, int i, float[] positions) {
        // Lines start after the strip of width Utils.convertDpToPixel(4f), so they don't cross it.
        float left = Utils.convertDpToPixel(4f);
        gridPath.moveTo(left, positions[i + 1]);
        gridPath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), positions[i + 1]);
        return gridPath;
    }
}
