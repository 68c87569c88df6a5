package com.drabevan.module.chart.curve.utils;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Joins a curve view to its ViewPortHandler and touch matrix (the zoom and pan that ChartTouchLinstener drives):
 * the view's size, zoom reset and zoom at a point, and the gesture's hold on the touch stream.
 */
public class TouchViewAgent {

    private final View chartView;
    private final ViewPortHandler viewPortHandler;
    private final Matrix touchMatrix;

    public TouchViewAgent(View chartView, ViewPortHandler viewPortHandler, Matrix touchMatrix) {
        this.chartView = chartView;
        this.viewPortHandler = viewPortHandler;
        this.touchMatrix = touchMatrix;
    }

    public View getChartView() {
        return chartView;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Matrix getTouchMatrix() {
        return touchMatrix;
    }

    public void setChartDimens(float width, float height) {
        viewPortHandler.setChartDimens(width, height);
    }

    /** Applies the touch matrix within the handler's limits and redraws the view. */
    public void refresh() {
        viewPortHandler.refresh(touchMatrix, chartView, true);
    }

    public void resetZoom() {
        touchMatrix.reset();
        refresh();
    }

    public void zoomAt(float x, float y, float scale) {
        touchMatrix.postScale(scale, scale, x, y);
        refresh();
    }

    /** While a drag or pinch runs, the view's parents do not take the touch stream. */
    public void onGestureStart() {
        disallowParentIntercept(true);
    }

    public void onGestureEnd() {
        disallowParentIntercept(false);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = chartView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
