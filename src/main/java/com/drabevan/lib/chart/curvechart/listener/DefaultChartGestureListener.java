/*
 * Gives an OnChartGestureListener whose every callback returns at once and does nothing, so a
 * chart can always call some listener instead of checking for null.
 */
package com.drabevan.lib.chart.curvechart.listener;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/** A gesture listener that ignores every gesture; CurveChart forwards to it until a caller sets its own. */
public class DefaultChartGestureListener implements OnChartGestureListener {
    /**
     * The one shared instance; it has no fields, so every chart can use the same object.
     */
    public static final OnChartGestureListener leftPopup = new DefaultChartGestureListener();

    /**
     * Start and end get the gesture performed last; both are ignored here.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    /**
     * Taps, long presses and double taps all fall through without effect.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    /**
     * Scale factors and translation deltas are dropped, so zooming and panning report nothing.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
