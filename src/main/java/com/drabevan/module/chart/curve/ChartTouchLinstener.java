/*
 * Turns touch events on a chart view into changes to touchMatrix, which ViewPortHandler.refresh
 * applies after every event. Each drag or zoom rebuilds touchMatrix from savedMatrix, which is
 * captured at touch start, so offsets and scale factors are measured from the gesture's start. The
 * GestureDetector sees events only while touchMode is NONE, which handles double-tap zoom. After a
 * fast drag, ACTION_UP seeds flingPosition and flingVelocity. continueFling must then be called
 * each animation frame; it keeps posting invalidations until the velocity decays, then calls
 * onGestureEnd.
 */
package com.drabevan.module.chart.curve;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.utils.MPPointF;
import com.drabevan.module.chart.curve.utils.TouchViewAgent;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ChartTouchLinstener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Values for touchMode. onTouch assigns only NONE, DRAG, PINCH_ZOOM and POINTER_UP, while
     * performPinchZoom and ACTION_UP also test X_ZOOM and Y_ZOOM.
     */
    public static final int X_ZOOM = 2;
    public static final int Y_ZOOM = 3;
    public static final int PINCH_ZOOM = 4;
    public static final int POINTER_UP = 5;
    public static final int ROTATE = 6;
    public static final int NONE = 0;
    public static final int DRAG = 1;


    public VelocityTracker velocityTracker;
    /**
     * Replaced on each event by the matrix ViewPortHandler.refresh returns, so getMatrix gives the
     * latest one.
     */
    public Matrix touchMatrix = new Matrix();
    /**
     * Snapshot taken by saveTouchStart; drag and zoom reset touchMatrix to it before applying
     * their change.
     */
    public Matrix savedMatrix = new Matrix();
    public MPPointF touchStartPoint = MPPointF.getInstance(0f, 0f);
    public MPPointF midPoint = MPPointF.getInstance(0f, 0f);
    public boolean isScaleLocked = false;
    /**
     * Pointer spacing and distance captured at ACTION_POINTER_DOWN, used as divisors for the scale
     * factors; they start at 1 rather than 0 before any pinch.
     */
    public float initialSpacingX = 1f;
    public float initialSpacingY = 1f;
    public float initialPinchDistance = 1f;
    /**
     * Together with flingPosition and flingVelocity, drives continueFling; velocity is in pixels
     * per second and position in screen coordinates.
     */
    public long lastAnimationTime = 0L;
    public MPPointF flingPosition = MPPointF.getInstance(0f, 0f);
    public MPPointF flingVelocity = MPPointF.getInstance(0f, 0f);

    public GestureDetector gestureDetector;
    public boolean dragEnabled = false;
    public ChartGesture lastGesture = ChartGesture.NONE;
    public int touchMode = NONE;
    public TouchViewAgent chartAgent;
    /**
     * When true, ACTION_MOVE never enters DRAG and pinch zoom keeps the y scale at 1.
     */
    public boolean scaleXOnly = true; // 是否对x轴拖动，进行放大操作
    //拖动触发的距离
    public float dragTriggerDistance;
    public float minPinchDistance; //需要用来做开始缩放动画的触发最小推动距离
    public boolean scaleXEnabled = true; //用于x方向的手势响应操作
    public boolean scaleYEnabled = true; //用户y方向的手势响应操作
    /**
     * 触摸后强制更新界面,控制是否需要刷新
     */
    public boolean shouldInvalidate = true;

    /**
     * dragTriggerDistance is given in dp and converted to pixels; the pinch threshold is fixed at
     * 3.5 dp, and the detector uses the chart view's context.
     */
    public ChartTouchLinstener(TouchViewAgent ca, Matrix touchMatrix, float dragTriggerDistance) {
        chartAgent = ca;

        gestureDetector = new GestureDetector(ca.getChartView().getContext(), this);

        this.touchMatrix = touchMatrix;

        this.dragTriggerDistance = Utils.convertDpToPixel(dragTriggerDistance);
        this.minPinchDistance = Utils.convertDpToPixel(3.5f);
    }

    /**
     * Plain Euclidean distance: offsets 3 and 4 give 5.
     */
    public static float distance(float eventX, float startX, float eventY, float startY) {
        float dx = eventX - startX;
        float dy = eventY - startY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Adds the primary pointer's raw-minus-view offset to pointer index's view x, giving a screen
     * x for any pointer.
     */
    public static float getAdjustedX(MotionEvent event, int index) {
        float x = event.getX(index);
        float rx = event.getRawX();
        // 转换为屏幕绝对坐标
        x += rx - event.getX();
        return x;
    }

    public static float getPinchSpacingX(MotionEvent event) {
        return Math.abs(getAdjustedX(event, 0) - getAdjustedX(event, 1));
    }

    public static float getAdjustedY(MotionEvent event, int index) {
        float y = event.getY(index);
        float ry = event.getRawY();
        // 转换为屏幕绝对坐标
        y += ry - event.getY();
        return y;
    }

    /**
     * Unlike getPinchSpacingX, uses view coordinates without the raw offset.
     */
    public static float getPinchSpacingY(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1));
    }

    /**
     * Midpoint of the first two pointers in view coordinates; the event must carry at least two
     * pointers.
     */
    public static void calcMidPoint(MPPointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.x = x / 2f;
        point.y = y / 2f;
    }

    /**
     * Distance between the first two pointers in screen coordinates.
     */
    public static float getPinchDistance(MotionEvent event) {
        float x = getAdjustedX(event, 0) - getAdjustedX(event, 1);
        float y = getAdjustedY(event, 0) - getAdjustedY(event, 1);
        return (float) Math.sqrt((double) (x * x + y * y));
    }


    /**
     * Returns at once when both velocities are zero.
     */
    public void continueFling() {
        if (flingVelocity.x == 0f && flingVelocity.y == 0f) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        flingVelocity.x *= 0.9f;
        flingVelocity.y *= 0.9f;
        // Example: x velocity 2000 px/s decays to 1800, and 16 ms after the previous frame the
        // position moves 28.8 px.
        float timeInterval = (now - lastAnimationTime) / 1000.0f;
        flingPosition.x += flingVelocity.x * timeInterval;
        flingPosition.y += flingVelocity.y * timeInterval;
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, flingPosition.x, flingPosition.y, 0);
        // Horizontal only: the offset from the touch start is applied to savedMatrix with y fixed
        // at 0.
        performDrag(event, flingPosition.x - touchStartPoint.x, 0);
        event.recycle();
        // Passes false so refresh does not invalidate; the calls below post the redraw.
        touchMatrix = chartAgent.getViewPortHandler().refresh(touchMatrix, chartAgent.getChartView(), false);
        lastAnimationTime = now;
        // The fling continues while either component is at least 0.01; below that the gesture ends
        // and velocity is cleared.
        if (Math.abs(flingVelocity.x) >= 0.01 || Math.abs(flingVelocity.y) >= 0.01) {
            //扔出足够快的时候，就一直处理
            Utils.postInvalidateOnAnimation(chartAgent.getChartView());
        } else {
            chartAgent.onGestureEnd();
            chartAgent.getChartView().postInvalidate();
            resetFlingVelocity();
        }
    }

    public boolean handleGestureEvent(MotionEvent me) {
        return gestureDetector.onTouchEvent(me);
    }

    public ChartGesture getLastGesture() {
        return lastGesture;
    }

    public Matrix getMatrix() {
        return touchMatrix;
    }

    public int getTouchMode() {
        return touchMode;
    }


    /**
     * Maps view coordinates to content offsets. With height 500, offsetBottom 20 and y 400, the y
     * result is −(500 − 400 − 20) = −80. Returns a pooled MPPointF that the caller recycles.
     */
    public MPPointF getTouchValuePoint(float x, float y) {
        ViewPortHandler viewPortHandler = chartAgent.getViewPortHandler();
        return MPPointF.getInstance(x - viewPortHandler.offsetLeft(), -(chartAgent.getChartView().getMeasuredHeight() - y - viewPortHandler.offsetBottom()));
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Offsets are totals from the touch start, not per-event deltas, because touchMatrix is reset
     * to savedMatrix first.
     */
    public final void performDrag(MotionEvent event, float distanceX, float distanceY) {
        lastGesture = ChartGesture.DRAG;
        touchMatrix.set(savedMatrix);
        touchMatrix.postTranslate(distanceX, distanceY);
    }


    public final void performPinchZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) { //需要两个手指
            return;
        }
        // With fewer than two pointers, or fingers within 3.5 dp of each other, the matrix stays
        // unchanged.
        float totalDistance = getPinchDistance(event);
        if (totalDistance <= minPinchDistance) {
            return;
        }

        MPPointF togetherPoint = getTouchValuePoint(midPoint.x, midPoint.y);
        ViewPortHandler viewPortHandler = chartAgent.getViewPortHandler();
        float scaleX;
        float scaleY;
        if (touchMode == PINCH_ZOOM) { //同时缩放x y
            lastGesture = ChartGesture.PINCH_ZOOM;
            // Example: fingers that started 200 px apart and are now 300 px apart give scale 1.5.
            scaleX = totalDistance / initialPinchDistance; // calculate the scale factor
            scaleY = scaleX;
            // A factor below 1 shrinks the chart and needs room to zoom out; only that direction
            // also checks scaleXEnabled and scaleYEnabled.
            boolean scaleIn = scaleX < 1f;
            boolean canScaleXAxis = scaleIn ? scaleXEnabled && viewPortHandler.canZoomOutMoreX() : viewPortHandler.canZoomInMoreX();
            boolean canScaleYAxis = scaleIn ? scaleYEnabled && viewPortHandler.canZoomOutMoreY() : viewPortHandler.canZoomInMoreY();
            if (scaleXOnly) {
                scaleY = 1f;
                canScaleYAxis = true; //只缩放x轴时不受y轴限制
            }
            if (canScaleYAxis || scaleXOnly) {
                if (canScaleXAxis) {
                    touchMatrix.set(savedMatrix);
                    touchMatrix.postScale(scaleX, scaleY, togetherPoint.x, togetherPoint.y);
                    if (!isScaleLocked) { // lock scaling
                        float[] matrixValues = new float[9];
                        touchMatrix.getValues(matrixValues);
                        // Requests an invalidating refresh once the new x scale exceeds the view
                        // port's maximum.
                        if (chartAgent.getViewPortHandler().getMaxScaleX() < matrixValues[Matrix.MSCALE_X]) {
                            shouldInvalidate = true;
                        }
                    }
                }
            }
        } else {//只缩放x轴（一般）
            if (touchMode == X_ZOOM) {
                lastGesture = ChartGesture.X_ZOOM;
                scaleX = getPinchSpacingX(event) / initialSpacingX;
                boolean isScaleInX = scaleX < 1f;
                boolean canXZoomOut = isScaleInX && viewPortHandler.canZoomOutMoreX();
                boolean canXZoomIn = !isScaleInX && viewPortHandler.canZoomInMoreX();
                if (canXZoomOut || canXZoomIn) {
                    touchMatrix.set(savedMatrix);
                    touchMatrix.postScale(scaleX, scaleXOnly ? 1f : scaleX, togetherPoint.x, togetherPoint.y);
                }
            }
        }
        // Hands back the pooled point obtained from getTouchValuePoint.
        MPPointF.recycleInstance(togetherPoint);
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;

        // Toggles between zoom levels: above minimum scale it resets, otherwise it zooms 2× at the
        // tap.
        if (chartAgent.getViewPortHandler().getScaleX() > chartAgent.getViewPortHandler().getMinScaleX()) {
            chartAgent.resetZoom();
        } else {
            chartAgent.zoomAt(e.getX(), e.getY(), 2f);
        }

        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent me) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //创建速度追踪器
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the first down, is added before the action switch reads the
        // tracker.
        velocityTracker.addMovement(event);

        // On cancel the tracker is released here, and the switch below resets the mode.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // Double taps are recognised only while no drag or zoom is active.
        if (touchMode == NONE) {
            handleGestureEvent(event);
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                shouldInvalidate = true;
                resetFlingVelocity();
                // Each new touch clears any running fling and records the base matrix and start
                // point.
                saveTouchStart(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                shouldInvalidate = true;
                if (event.getPointerCount() >= 2) {
                    chartAgent.onGestureStart();
                    saveTouchStart(event);
                    initialSpacingX = getPinchSpacingX(event);
                    initialSpacingY = getPinchSpacingY(event);
                    //两只手指的距离
                    initialPinchDistance = getPinchDistance(event);
                    // Fingers more than 10 px apart switch to PINCH_ZOOM; closer fingers keep the
                    // current mode.
                    if (initialPinchDistance > 10) {
                        //两只需要间隔超过10，才可以进行scale操作
                        touchMode = PINCH_ZOOM;
                    }
                    calcMidPoint(midPoint, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                shouldInvalidate = true;
                VelocityTracker velocityTracker = this.velocityTracker;
                final int pointerId = event.getPointerId(0);
                // Velocity is in pixels per second, capped at Utils.getMaximumFlingVelocity().
                velocityTracker.computeCurrentVelocity(1000, Utils.getMaximumFlingVelocity());
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float velocityX = velocityTracker.getXVelocity(pointerId);
                // A fling starts only when this touch was a drag and either speed exceeds the
                // system minimum.
                if (Math.abs(velocityX) > Utils.getMinimumFlingVelocity() ||
                        Math.abs(velocityY) > Utils.getMinimumFlingVelocity()) {
                    if (touchMode == DRAG) {
                        resetFlingVelocity();
                        lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
                        flingPosition.x = event.getRawX();
                        flingPosition.y = event.getRawY();
                        flingVelocity.x = velocityX;
                        flingVelocity.y = velocityY;
                        Utils.postInvalidateOnAnimation(chartAgent.getChartView());
                    }
                }
                // Zoom modes and POINTER_UP end the gesture with onGestureEnd and a redraw.
                if (touchMode == X_ZOOM || touchMode == Y_ZOOM || touchMode == PINCH_ZOOM || touchMode == POINTER_UP) {
                    chartAgent.onGestureEnd();
                    chartAgent.getChartView().postInvalidate();
                }
                touchMode = NONE;
                VelocityTracker velocityTracker1 = this.velocityTracker;
                if (velocityTracker1 != null) {
                    velocityTracker1.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Utils.velocityTrackerPointerUpCleanUpIfNecessary(event, this.velocityTracker);
                // After a finger lifts, later moves neither drag nor zoom until ACTION_UP resets
                // the mode to NONE.
                touchMode = POINTER_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    shouldInvalidate = false;
                    chartAgent.onGestureStart();
                    // Drag offsets use raw screen coordinates on both axes, measured from
                    // touchStartPoint.
                    performDrag(event, event.getRawX() - touchStartPoint.x, event.getRawY() - touchStartPoint.y);
                } else if (touchMode == X_ZOOM || touchMode == Y_ZOOM || touchMode == PINCH_ZOOM) {
                    shouldInvalidate = false;
                    chartAgent.onGestureStart();
                    performPinchZoom(event);
                } else if (touchMode == NONE //没有事件
                        && Math.abs(distance(event.getRawX(), touchStartPoint.x, event.getRawY(), touchStartPoint.y))
                        > dragTriggerDistance //滑动距离超过触发距离
                        && !scaleXOnly) {
                    lastGesture = ChartGesture.DRAG;
                    touchMode = DRAG;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                shouldInvalidate = true;
                break;
        }
        // Every event ends by passing touchMatrix through refresh; shouldInvalidate is false
        // during moves and true for other actions.
        touchMatrix = chartAgent.getViewPortHandler().refresh(touchMatrix, chartAgent.getChartView(), shouldInvalidate);
        // Consumes every event.
        return true;
    }

    public final void saveTouchStart(MotionEvent event) {
        // Captures the base that performDrag and performPinchZoom measure from; it is called again
        // at ACTION_POINTER_DOWN, so zoom is measured from that moment.
        savedMatrix.set(touchMatrix);
        touchStartPoint.x = event.getRawX();
        touchStartPoint.y = event.getRawY();
    }

    public void setDragEnabled(boolean attrChange) {
        dragEnabled = attrChange;
    }

    /**
     * set the trigger distance for drag-gestures
     */
    public void setDragTriggerDistance(float trigger) {
        // Converted through Utils.convertDpToPixel, like the constructor argument.
        dragTriggerDistance = Utils.convertDpToPixel(trigger);
    }

    public void setScaleXOnly(boolean scaleXOnly) {
        this.scaleXOnly = scaleXOnly;
    }

    public void resetFlingVelocity() {
        flingVelocity.x = 0f;
        flingVelocity.y = 0f;
    }


    /**
     * 表示手势的可能类型
     */
    public static enum ChartGesture {
        /**
         * This listener sets lastGesture to DRAG, X_ZOOM, PINCH_ZOOM and DOUBLE_TAP; NONE is the
         * initial value.
         */
        NONE,
        DRAG,
        X_ZOOM,
        Y_ZOOM,
        PINCH_ZOOM,
        ROTATE,
        SINGLE_TAP,
        DOUBLE_TAP,
        LONG_PRESS,
        FLING
    }


}
