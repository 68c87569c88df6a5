/*
 * A FrameLayout that measures and lays itself out again when a layout request arrives and its
 * layout params differ from its measured size.
 */
package com.drabevan.arn.pkgs.ahchart

import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext

class RNChartRootView: FrameLayout {

    constructor(context: ThemedReactContext): super(context)
    constructor(context: ThemedReactContext, attributeSet: AttributeSet): super(context, attributeSet)

    /**
     * Measures exactly at the current width and height and lays out at the current bounds. It then
     * fires global-layout listeners so observers see the new layout.
     */
    private val measureAndLayout = Runnable {
        Log.d("RNFragmentRootView", "measureAndLayout : ${left},${top},${right},${bottom}")
        measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(left, top, right, bottom);
        viewTreeObserver.dispatchOnGlobalLayout();
    }

    /**
     * Returns false when layoutParams is null. For example, params of 300x200 against a measured
     * 300x180 also return false, which triggers a posted pass.
     */
    private fun isFitLayout(view: View?): Boolean {
        val layoutParams = view?.layoutParams
        Log.d("RNFragmentRootView", "measureAndLayout check : ${layoutParams?.width},${width},${layoutParams?.height},${height}")
        return layoutParams != null && layoutParams.width == measuredWidth
                && layoutParams.height == measuredHeight;
    }

    override fun requestLayout() {
        super.requestLayout();
        if (!isFitLayout(this)) {
            // Posting runs the pass after the current call returns. Each request that does not fit
            // posts another pass.
            post(measureAndLayout)
        }
    }

}
