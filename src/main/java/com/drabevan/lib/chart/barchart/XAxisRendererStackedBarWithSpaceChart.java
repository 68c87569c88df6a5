/*
 * Draws x-axis labels that may span several lines, each line centered on the same x and placed one
 * text size below the previous one. Labels are drawn with the renderer's own grey 11dp paint
 * instead of the axis label paint, which is set to the same size. drawLabels lets the base
 * renderer draw the labels, then hands drawExtraLabel a y one and a half label heights lower.
 */
package com.drabevan.lib.chart.barchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererStackedBarWithSpaceChart extends XAxisRenderer {

    public TextPaint labelPaint;

    public XAxisRendererStackedBarWithSpaceChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        // labelPaint is created only when a view port handler is given.
        if (null != viewPortHandler) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setColor(Color.parseColor("#777777"));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(Utils.convertDpToPixel(11f));
        }
        // Kept at the same 11dp as labelPaint so both paints agree on text size.
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(11f));
    }

    @Override
    protected void drawLabel(Canvas canvas, String text, float x, float y,
                                MPPointF anchor, float angleDegrees) {
        String[] splits = text.split("\n");
        // Example: text A, newline, B with a 33 px text size draws A at y and B at y + 33. Text
        // without a newline draws a single line.
        Utils.drawXAxisValue(canvas, splits[0], x, y, labelPaint, anchor, angleDegrees);

        for (int i = 1; i < splits.length; i++) {

            Utils.drawXAxisValue(canvas, splits[i], x, y + (labelPaint.getTextSize() * i), labelPaint, anchor, angleDegrees);
        }
    }

    @Override
    protected void drawLabels(Canvas c, float y, MPPointF anchor) {
        super.drawLabels(c, y, anchor);

        float labelFontHeight = mXAxis.mLabelHeight;

        // Moves y one and a half label heights below the regular labels before calling
        // drawExtraLabel.
        y += labelFontHeight * 1.5f;
        drawExtraLabel(c, y, anchor);

    }

    public final void drawExtraLabel(Canvas c, float y, MPPointF anchor) {
    }

}
