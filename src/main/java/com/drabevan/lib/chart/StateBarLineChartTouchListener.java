package com.drabevan.lib.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Touch listener of the history charts: tells when a touch operation starts and ends, reports the
 * x zoom after a pinch, and turns a tap on the x-axis strip at the chart's left or right end into
 * a previous / next period click (the axis renderers draw the arrows there).
 */
public abstract class StateBarLineChartTouchListener extends com.github.mikephil.charting.listener.BarLineChartTouchListener {
    /** Share of the chart width at each end of the x-axis strip that counts as an arrow. */
    public static final float ARROW_AREA_RATIO = 0.15f;

    public StateBarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }

    public abstract void startOperation();

    public abstract void endOperation();

    public abstract void leftArrowClicked();

    public abstract void rightArrowClicked();

    public abstract void scaledX(Chart<?> chart, float scaleX);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) startOperation();
        int modeBefore = mTouchMode;
        boolean handled = super.onTouch(v, event);
        if (modeBefore == X_ZOOM || modeBefore == PINCH_ZOOM || modeBefore == POST_ZOOM) {
            scaledX(mChart, mChart.getViewPortHandler().getScaleX());
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) endOperation();
        return handled;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        ViewPortHandler handler = mChart.getViewPortHandler();
        if (e.getY() > handler.contentBottom()) {
            float arrowWidth = handler.getChartWidth() * ARROW_AREA_RATIO;
            if (e.getX() <= arrowWidth) {
                leftArrowClicked();
                return true;
            }
            if (e.getX() >= handler.getChartWidth() - arrowWidth) {
                rightArrowClicked();
                return true;
            }
        }
        return super.onSingleTapUp(e);
    }
}
