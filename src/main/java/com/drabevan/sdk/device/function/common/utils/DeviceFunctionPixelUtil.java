/*
 * Converts between dp, sp and pixels, and measures views before layout. Every conversion uses the
 * system display metrics, not those of a given context. The int conversions add 0.5 before
 * truncating, so they round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.drabevan.sdk.device.function.common.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class DeviceFunctionPixelUtil {

    public static int dpToPx(float dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each call runs a full measure pass on the view.
     */
    public static int getViewHeight(View view) {
        return measureView(view)[1];
    }

    public static int getViewWidth(View view) {
        return measureView(view)[0];
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * A view without layout params is measured as match-parent wide and wrap-content tall.
     */
    public static int[] measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec is 0, which is UNSPECIFIED. A fixed width is measured exactly;
        // match-parent and wrap-content widths are left unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 ,p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is exact. Zero, match-parent and wrap-content heights are
        // all measured unbounded.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);

        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int pxToDp(float px) {
        return (int)(px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f;
    }

    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f;
    }

}
