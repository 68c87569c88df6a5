package com.drabevan.card.utils;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

/**
 * Draws text at reduced size with its top lined up with the surrounding text.
 */
public class TopAlignSuperscriptSpan extends SuperscriptSpan {

    /**
     * Divisor for text size; 2 draws the superscript at half size.
     */
    protected int fontScale = 2;
    protected float shiftPercentage = .0f;

    public TopAlignSuperscriptSpan(float shiftPercentage) {
        // Values outside (0, 1) are ignored and the shift stays 0.
        if (shiftPercentage > 0 && shiftPercentage < 1) {
            this.shiftPercentage = shiftPercentage;
        }
    }

    public TopAlignSuperscriptSpan() {
    }

    /**
     * Usually, the {@link TextPaint} associated with the span, and currently
     * used to paint it, is modified and updated in this method.
     */
    @Override
    public void updateDrawState(TextPaint p) {
        float originAscent = p.ascent();
        p.setTextSize(p.getTextSize() / fontScale);
        float newAscent = p.getFontMetrics().ascent;
        // Example with shiftPercentage 0: the ascent is -20 at full size and -10 at half size, so
        // baselineShift grows by -10 and the text rises until both tops meet. The gap is scaled by
        // (1 - shiftPercentage). super is not called, so SuperscriptSpan's own shift is not added.
        p.baselineShift += originAscent - (originAscent * shiftPercentage) - (newAscent - (shiftPercentage * newAscent));
    }

    /**
     * Modifies this span's measurements. Used for spans that affect positioning
     * relative to surrounding text. The span's drawing code should ensure that
     * it obeys these measurement values.
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        // Measurement applies the same size and shift, so layout matches drawing.
        updateDrawState(p);
    }
}
