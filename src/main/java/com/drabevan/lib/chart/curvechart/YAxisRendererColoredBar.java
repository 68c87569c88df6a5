/*
 * Draws the Y axis grid and then a set of coloured bands along the chart's right edge, one for
 * each value range, each with an optional label. renderGridLines draws the grid lines from the
 * axis entries, with the first one solid and the last one left out. It then adds the zero line if
 * enabled, turns each ColorBarEntity's two y values into pixels, and paints a thin filled strip
 * with its label beside it. The chart passed to the constructor supplies the width that positions
 * the strips, and setColorBarEntities replaces the band list.
 */
package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class YAxisRendererColoredBar extends YAxisRenderer {
    public static final String TAG = "YAxisRendererColoredBar";


    /**
     * Gets no path effect, unlike linePaint, so the first grid line stays solid even when the axis
     * uses a dashed grid.
     */
    public Paint firstLinePaint;
    public Paint linePaint;

    /**
     * Kept apart from the axis label paint, so band labels have their own colour and a 10 dp size.
     */
    public TextPaint labelPaint = new TextPaint();


    /**
     * May be set to null through setColorBarEntities. renderGridLines then stops after the grid
     * and zero line.
     */
    public List<ColorBarEntity> colorBarEntities;

    /**
     * Its width is read for every band, so it must be non-null whenever the band list is not
     * empty.
     */
    public Chart chart;

    public float drawOffset = 0f;
    public Paint fillPaint;


    /**
     * All four paints are created only when viewPortHandler is non-null, and renderGridLines uses
     * them with no null checks. A non-null handler is therefore needed before drawing.
     */
    public YAxisRendererColoredBar(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, Chart chart) {
        super(viewPortHandler, yAxis, trans);
        colorBarEntities = new ArrayList<>();
        this.chart = chart;
        if (viewPortHandler != null) {
            firstLinePaint = new Paint();
            firstLinePaint.setStrokeWidth(1);
            firstLinePaint.setStyle(Paint.Style.STROKE);

            linePaint = new Paint();
            linePaint.setStrokeWidth(1);
            linePaint.setStyle(Paint.Style.STROKE);

            labelPaint.setAntiAlias(true);//抗锯齿
            labelPaint.setColor(Color.parseColor("#999999"));
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));


            this.fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        // When mYAxis.isEnabled() is false, nothing is drawn: no grid, no mYAxis.isDrawZeroLineEnabled() call and no bands.
        if(!mYAxis.isEnabled()){
            return;
        }
        if(mYAxis.isDrawGridLinesEnabled()){
            // Holds pixel pairs (x, y), one per axis entry, so the loop below steps by 2 and reads
            // only the y.
            float[] lines = getTransformedPositions();

            linePaint.setColor(mYAxis.getGridColor());
            linePaint.setStrokeWidth(mYAxis.getGridLineWidth());
            linePaint.setPathEffect(mYAxis.getGridDashPathEffect());

            firstLinePaint.setColor(mYAxis.getGridColor());
            firstLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());


            Path linePath = mRenderGridLinesPath;
            linePath.reset();
            for (int i = 0; i < lines.length; i += 2) {
                linePath.reset();

                // 第一条线用实线画笔，最后一条线不画
                if (i == 0 || i == lines.length - 2) {

                    // The first pair is drawn with the solid paint and the last pair is skipped.
                    // With a single entry (length 2), i is 0 for both tests, so that one line is
                    // drawn solid.
                    if (i == 0) {
                        c.drawPath(linePath(linePath, i, lines), firstLinePaint);
                    }
                } else {
                    c.drawPath(linePath(linePath, i, lines), linePaint);
                }

            }
            linePath.reset();
        }


        if(mYAxis.isDrawZeroLineEnabled()){
            drawZeroLine(c);
        }

        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

        if (colorBarEntities == null)
            return ;

        drawOffset = 0f;
        for (int i = 0; i < colorBarEntities.size(); i++) {

            ColorBarEntity colorBarEntity = colorBarEntities.get(i);

            // position needs at least two elements, both in axis value space. They are converted
            // with x 0 because only the pixel y is used.
            float from = colorBarEntity.position[0];
            float to = colorBarEntity.position[1];

            float[] fromFroms = {0, from};
            float[] toFroms = {0, to};

            mTrans.pointValuesToPixel(fromFroms);
            mTrans.pointValuesToPixel(toFroms);



            // A band whose value does not map to a pixel is skipped whole, so neither the strip
            // nor the label is drawn.
            if (Float.isNaN(fromFroms[1]) || Float.isNaN(toFroms[1])) {
                continue;
            }


            String label = colorBarEntity.label;

            fillPaint.setColor(colorBarEntity.color);

            // The band is Utils.convertDpToPixel(4f) wide, flush with the chart's right edge, and spans both
            // transformed y values.
            c.drawRect(chart.getWidth() - Utils.convertDpToPixel(4f), toFroms[1], chart.getWidth(), fromFroms[1], fillPaint);

            float offsetX = Utils.convertDpToPixel(6f) ;
            c.save();
            // A label is drawn only when the band is over 20 px tall. For example, pixels 300 and
            // 260 give 40, and the text is centred on 280. save and restore keep the translate
            // from shifting the next band.
            if (Math.abs(toFroms[1] - fromFroms[1]) > 20f) {

                float measuredWidth = labelPaint.measureText(label);

                // The layout width is the rounded-up measured width, so a single-line label fits
                // without wrapping.
                StaticLayout layout = new StaticLayout(label,
                        labelPaint, (int) Math.ceil(measuredWidth),
                        Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

                // The text's right edge sits Utils.convertDpToPixel(6f) in from the chart edge, and the text is
                // centred vertically on the band.
                c.translate(chart.getWidth() - offsetX - measuredWidth, ((fromFroms[1] + toFroms[1]) / 2) - (layout.getHeight() / 2f));

                layout.draw(c);
            }
            c.restore();


        }
    }

    private void drawCenteredText(Canvas c, float x, float y, Paint.Align align, Paint paint, String label) {
        paint.setTextAlign(align);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifting the baseline by minus half of (top + bottom) centres the glyphs on y. For
        // example, top -10 and bottom 3 place the baseline at y + 3.5.
        c.drawText(label, x, y - metrics.top / 2f - metrics.bottom / 2f, paint);

    }


    @Override
    protected Path linePath(Path p, int i, float[] positions) {

        // Grid lines start 4 dp from the left instead of at 0 and run through the right offset
        // area to the full right edge.
        float x = Utils.convertDpToPixel(4f);

        // Grid lines start at x Utils.convertDpToPixel(4f) rather than 0, and run to mViewPortHandler.contentRight() + mViewPortHandler.offsetRight().
        p.moveTo(x, positions[i + 1]);
        p.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), positions[i + 1]);


        return p;
    }

    public void setColorBarEntities(List<ColorBarEntity> colorBarEntities) {
        this.colorBarEntities = colorBarEntities;
    }

    /**
     * The position array is stored as given, so changes to it after construction show up at the
     * next draw.
     */
    public static class ColorBarEntity {
        public ColorBarEntity(float[] position, int color, String label) {
            this.position = position;
            this.color = color;
            this.label = label;
        }

        public float[] position;
        public int color;
        public String label;


    }
}
