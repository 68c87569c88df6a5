/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Builds legend entries from the data sets and draws them in one row or column. */
public class LegendRenderer extends Renderer {
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    public Paint getLabelPaint() {
        return mLegendLabelPaint;
    }

    public Paint getFormPaint() {
        return mLegendFormPaint;
    }

    /** One entry per data set (its first colour and label), unless the legend is custom. */
    public void computeLegend(ChartData<?> data) {
        if (!mLegend.isLegendCustom()) {
            List<LegendEntry> entries = new ArrayList<>();
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet dataSet = data.getDataSetByIndex(i);
                if (dataSet == null) continue;
                // Only the set's first colour is used, and the legend's extra entries are not
                // added; the library's renderer gives a multi-colour set one entry per colour.
                entries.add(new LegendEntry(dataSet.getLabel(), dataSet.getForm(), dataSet.getFormSize(),
                        dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), dataSet.getColor()));
            }
            mLegend.setEntries(entries);
        }
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegend.calculateDimensions(mLegendLabelPaint);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) return;
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float labelLineHeight = Utils.getLineHeight(mLegendLabelPaint);
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xEntrySpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float posX;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                posX = (mViewPortHandler.getChartWidth() - mLegend.mNeededWidth) / 2f;
                break;
            case RIGHT:
                posX = mViewPortHandler.getChartWidth() - mLegend.getXOffset() - mLegend.mNeededWidth;
                break;
            default:
                posX = mLegend.getXOffset();
        }
        float posY;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                posY = mLegend.getYOffset();
                break;
            case CENTER:
                posY = (mViewPortHandler.getChartHeight() - mLegend.mNeededHeight) / 2f;
                break;
            default:
                posY = mViewPortHandler.getChartHeight() - mLegend.getYOffset() - mLegend.mNeededHeight;
        }
        for (LegendEntry e : mLegend.getEntries()) {
            // An entry with a null label is skipped entirely here, while the library still draws
            // its form.
            if (e.label == null) continue;
            float y = posY + labelLineHeight;
            if (e.form != Legend.LegendForm.NONE && e.formColor != ColorTemplate.COLOR_NONE) {
                mLegendFormPaint.setColor(e.formColor);
                float half = formSize / 2f;
                // Every form uses the legend-wide size and is drawn as either a circle or a filled
                // square, so LINE and EMPTY forms also show a square; the library draws a line for
                // LINE, leaves EMPTY blank and uses each entry's own form size when set.
                if (e.form == Legend.LegendForm.CIRCLE) c.drawCircle(posX + half, y - labelLineHeight / 2f, half, mLegendFormPaint);
                else c.drawRect(posX, y - labelLineHeight / 2f - half, posX + formSize, y - labelLineHeight / 2f + half, mLegendFormPaint);
                posX += formSize + formToText;
            }
            c.drawText(e.label, posX, y - Utils.convertDpToPixel(1f), mLegendLabelPaint);
            float width = Utils.calcTextWidth(mLegendLabelPaint, e.label);
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                posX += width + xEntrySpace;
            } else {
                posY += labelLineHeight;
                posX = mLegend.getXOffset();
            }
        }
    }
}
