/*
 * Replaces y-axis grid drawing with colored bands. Each grid level gets a 4dp color strip at the
 * left edge and a wrapped stack label, both filling the span up to the next level, plus a
 * horizontal line from the strip to the chart's right edge. Colors come from the bar data and
 * labels from its first data set's stack labels, matched by level index. The first level's line
 * uses topLinePaint, the inner ones use gridPaint with the axis' dash effect, and the last level
 * gets no line.
 */
package com.drabevan.lib.chart.barchart;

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

    public TextPaint labelPaint;
    public Paint topLinePaint;
    public Paint gridPaint;
    public Paint fillPaint;
    public BarChart chart;

    /**
     * Vertically centers the text's glyph box on y by moving the baseline down by half of top plus
     * bottom; for example, top -20 and bottom 5 put the baseline at y + 7.5. The paint's alignment
     * is changed as a side effect.
     */
    public final void drawCenteredText(Canvas c, float x, float y, Paint.Align align, Paint paint, String label) {
        paint.setTextAlign(align);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        c.drawText(label, x, y - metrics.top / 2 - metrics.bottom / 2, paint);
    }


    public YAxisRendererStackedBarWithSpaceChart(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, BarChart barChart) {
        super(viewPortHandler, yAxis, trans);
        chart = barChart;
        labelPaint = new TextPaint();
        // labelPaint always exists, but the stroke and fill paints are created only when a view
        // port handler is given.
        if (null != viewPortHandler) {
            topLinePaint = new Paint();
            topLinePaint.setStrokeWidth(1);
            topLinePaint.setStyle(Paint.Style.STROKE);
            gridPaint = new Paint();
            gridPaint.setStrokeWidth(1);
            gridPaint.setStyle(Paint.Style.STROKE);
            labelPaint.setAntiAlias(true);
            labelPaint.setColor(Color.parseColor("#999999"));
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);

        }
    }

    /**
     * Y轴
     */

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            // positions holds x, y pixel pairs, one pair per axis entry, so i steps by 2 and
            // positions[i + 1] is the entry's y.
            float[] positions = getTransformedPositions();

            gridPaint.setColor(mYAxis.getGridColor());
            gridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            gridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            topLinePaint.setColor(mYAxis.getGridColor());
            topLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());
            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();
            int[] colorArray = chart.getBarData().getColors();
            String[] valArray = chart.getBarData().getDataSetByIndex(0).getStackLabels();
            String label;
            int size = positions.length;
            // Changes the axis' own label paint for any later drawing with it; the band labels use
            // labelPaint instead.
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

            for (int i = 0; i < size; i += 2) {
                label = "";

                // Each band runs from this entry's y to the next entry's y, and the last band runs
                // to the canvas top at 0. Example: y values 500, 400 and 300 give the bands
                // 500..400, 400..300 and 300..0.
                float endY = (i <= size - 4) ? positions[i + 3] : 0;
                int j = i / 2;
                // Levels beyond the color list are painted white, and levels beyond the stack
                // label list get an empty label.
                if (j < colorArray.length) {

                    fillPaint.setColor(colorArray[j]);
                } else {
                    fillPaint.setColor(Color.WHITE);
                }
                if (j < valArray.length) {
                    label = valArray[j];
                }
                c.drawRect(0, positions[i + 1], Utils.convertDpToPixel(4), endY, fillPaint);
                float rightPadding = Utils.convertDpToPixel(6);
                // The label starts 6dp from the left edge and wraps at offsetLeft, the content's
                // left edge, so it stays in the margin.
                StaticLayout layout = new StaticLayout(label, labelPaint, (int) (chart.getViewPortHandler().offsetLeft() - rightPadding), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                // save and restore keep the translation from shifting the grid lines drawn next.
                c.save();
                // center the label vertically between the two grid lines
                c.translate(rightPadding, (endY + positions[i + 1]) / 2f - layout.getHeight() / 2f);
                layout.draw(c);


                c.restore();

                // With a single entry, i is both 0 and size - 2, so its line is drawn with
                // topLinePaint.
                if (i == 0 || i == size - 2) {
                    if (i == 0) {
                        c.drawPath(linePath(gridLinePath, i, positions), topLinePaint);
                    }
                } else {
                    c.drawPath(linePath(gridLinePath, i, positions), gridPaint);
                }
                // linePath appends to the shared path, so the path is reset after each draw to
                // hold one segment per line.
                gridLinePath.reset();
            }
        }
        // draw axis labels - should draw them last
        if (mYAxis.isDrawZeroLineEnabled()) {
            // Skipped along with the bands when the axis is disabled.
            drawZeroLine(c);
        }

    }

    @Override
    protected Path linePath(Path outputPath, int i, float[] positions) {
        // Starts at Utils.convertDpToPixel(4), the color strip's right edge, so the line does not cross the
        // strip.
        outputPath.moveTo(Utils.convertDpToPixel(4), positions[i + 1]);
        // Extends past the content area by the right offset to reach the view's right edge.
        outputPath.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), positions[i + 1]);
        return outputPath;
    }
}
