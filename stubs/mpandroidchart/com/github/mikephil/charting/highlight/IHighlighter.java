/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.highlight;

/** Finds the highlight for a touch point. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
