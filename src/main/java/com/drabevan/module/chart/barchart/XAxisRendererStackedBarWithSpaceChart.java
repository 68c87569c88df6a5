/*
 * Draws x-axis labels as several stacked lines in a gray, centered, 11dp paint. drawLabel splits
 * the label on newlines, further splits the first piece with DeviceChartUtils.splitLabel, and
 * draws each resulting line one text size below the previous.
 */
package com.drabevan.module.chart.barchart;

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
import com.drabevan.module.chart.DeviceChartUtils;

import java.util.ArrayList;

public class XAxisRendererStackedBarWithSpaceChart extends XAxisRenderer {

    public TextPaint textPaint;

    public XAxisRendererStackedBarWithSpaceChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        if (viewPortHandler != null) {
            // create textPaint
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#777777"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(Utils.convertDpToPixel(11f));
        }

        // Keeps the base class's own label paint at the same 11dp size as textPaint.
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(11f));
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] splits = formattedLabel.split("\n");

        String line1;
        ArrayList<String> firstSeparator = DeviceChartUtils.splitLabel(splits[0]);

        // The first piece is replaced by its split parts: if splitLabel returns two parts and the
        // label holds one newline, lines has 2 + 2 - 1 = 3 entries, the two parts followed by the
        // text after the newline.
        String[] lines = new String[firstSeparator.size() + splits.length - 1];

        for (int i = 0; i < firstSeparator.size(); ++i) {
            lines[i] = firstSeparator.get(i);
        }

        for (int i = 1; i < splits.length; ++i) {
            lines[firstSeparator.size() + (i - 1)] = splits[i];
        }

        // lines is empty when splitLabel returns no parts and the label has no newline; an empty
        // string is then drawn.
        line1 = lines.length > 0 ? lines[0] : "";

        Utils.drawXAxisValue(c, line1, x, y, textPaint, anchor, angleDegrees);

        for (int i = 1; i < lines.length; ++i) {
            // Line i sits i text sizes below y, so the third line is drawn 22dp lower.
            Utils.drawXAxisValue(c, lines[i], x, y + this.textPaint.getTextSize() * i, textPaint, anchor, angleDegrees);
        }

    }

    @Override
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        super.drawLabels(c, pos, anchor);
        drawExtraLabels(c, pos + mXAxis.mLabelHeight * 1.5f, anchor);
    }

    private void drawExtraLabels(Canvas c, float offset, MPPointF anchor) {
    }

}
