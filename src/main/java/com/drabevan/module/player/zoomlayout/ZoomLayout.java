/*
 * Lays its children out as a FrameLayout and draws each through its ZoomEngine's matrix, passing
 * the ZoomApi calls on to the engine. Touches reach the engine two ways: through onTouchEvent when
 * no child takes them, or by interception, which takes multi-finger touches and, while zoomed in,
 * any drag past the touch slop, replaying the drag's down to the engine first. Each size change of
 * the layout becomes the engine's container size, and each engine update redraws the layout.
 */
package com.drabevan.module.player.zoomlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A frame layout whose children are drawn through its ZoomEngine's matrix: pinch zooms, a drag
 * pans, a double tap toggles between the minimum and maximum zoom and a single tap clicks. The
 * int arguments of setMinZoom/setMaxZoom/setScale name the zoom type; zoom here is always the
 * content's own scale, so every type means the same.
 */
public class ZoomLayout extends FrameLayout implements ZoomApi, ZoomEngine.Listener {

    private final ZoomEngine engine;
    private boolean hasClickableChildren;
    private boolean touchEnable = true;
    /**
     * Pixels a finger may move from its down before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * Where the latest down landed, in this layout's coordinates; the drag distance and the
     * replayed down use it.
     */
    private float downX;
    private float downY;

    public ZoomLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZoomLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        engine = new ZoomEngine(context, this, this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A ViewGroup sets will-not-draw by default; clearing it keeps the layout's own drawing
        // pass from being skipped.
        setWillNotDraw(false);
    }

    @NonNull
    public ZoomEngine getEngine() {
        return engine;
    }

    public void setHasClickableChildren(boolean hasClickableChildren) {
        this.hasClickableChildren = hasClickableChildren;
    }

    public boolean getHasClickableChildren() {
        return hasClickableChildren;
    }

    /** With touch off, the layout neither zooms nor pans and touches go past it. */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setMinZoom(float minZoom, int type) {
        engine.setMinZoom(minZoom);
    }

    public void setMaxZoom(float maxZoom, int type) {
        engine.setMaxZoom(maxZoom);
    }

    public void setScale(float zoom, int type) {
        // Clamped to the limits and applied about the centre, with onIdle.
        engine.zoomTo(zoom, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A second finger, or any drag while zoomed in, is taken from the children; other touches
        // reach them first and come to onTouchEvent when no child uses them.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // Example: with an 8-pixel slop, a move 6 pixels from the down is not a drag, one 10
        // pixels away is.
        boolean dragged = ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
        // At zoom 1 a one-finger drag stays with the children; at zoom 2 the same drag is taken.
        // Nothing is taken while touch is off.
        boolean intercept = touchEnable && (ev.getPointerCount() > 1 || (engine.getZoom() > 1f && dragged));
        if (intercept && dragged && ev.getPointerCount() == 1) {
            // A child had the drag's down: the engine gets it, and this move, which onTouchEvent
            // does not see, so the pan starts from where the finger went down.
            MotionEvent down = MotionEvent.obtain(ev);
            // The obtained copy of the move is turned into a down at the first position, then
            // recycled since it was obtained here.
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(downX, downY);
            engine.onTouchEvent(down);
            down.recycle();
            engine.onTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnable) {
            // With touch off the FrameLayout's own handling answers, so the engine sees nothing.
            return super.onTouchEvent(ev);
        }
        // The engine's onDown returns true, so a down that reaches here claims the rest of the
        // gesture for the layout.
        return engine.onTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int save = canvas.save();
        // Each child is drawn under the matrix; save and restore keep the transform from reaching
        // the next child.
        canvas.concat(engine.getMatrix());
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The engine centres or bounds the pan against this size; the content also takes it while
        // no content size is set.
        engine.setContainerSize(w, h, true);
    }

    @Override
    public void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
        invalidate();
    }

    @Override
    public void onIdle(@NonNull ZoomEngine engine) {
    }

    @Override
    public void setAnimationDuration(long animationDuration) {
        engine.setAnimationDuration(animationDuration);
    }

    @Override
    public void setHorizontalPanEnabled(boolean horizontalPanEnabled) {
        engine.setHorizontalPanEnabled(horizontalPanEnabled);
    }

    @Override
    public void setOverPinchable(boolean overPinchable) {
        engine.setOverPinchable(overPinchable);
    }

    @Override
    public void setOverScrollHorizontal(boolean overScrollHorizontal) {
        engine.setOverScrollHorizontal(overScrollHorizontal);
    }

    @Override
    public void setOverScrollVertical(boolean overScrollVertical) {
        engine.setOverScrollVertical(overScrollVertical);
    }

    @Override
    public void setVerticalPanEnabled(boolean verticalPanEnabled) {
        engine.setVerticalPanEnabled(verticalPanEnabled);
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled) {
        engine.setZoomEnabled(zoomEnabled);
    }

    @Override
    public void zoomTo(float zoom, boolean animate) {
        engine.zoomTo(zoom, animate);
    }

    @Override
    public void zoomBy(float zoom, boolean animate) {
        engine.zoomBy(zoom, animate);
    }

    @Override
    public void panTo(float x, float y, boolean relative) {
        engine.panTo(x, y, relative);
    }

    @Override
    public void reset() {
        engine.reset();
    }

    @Override
    public void setContentSize(int mContentWidth, int mContentHeight) {
        // The int sizes are widened to float; the pan is clamped against them at once.
        engine.setContentSize(mContentWidth, mContentHeight);
    }

    @Override
    public float getZoom() {
        return engine.getZoom();
    }

    @Override
    public float getRealZoom() {
        return engine.getRealZoom();
    }

    @Override
    public float getPanY() {
        return engine.getPanY();
    }

    @Override
    public float getPanX() {
        return engine.getPanX();
    }

    @Override
    public void cancelAnimations() {
        engine.cancelAnimations();
    }

    @Override
    public void zoomFromCenter(float realZoom, boolean mHideZoomControlIntent) {
        // Zooms about the container's centre, clamped to the limits.
        engine.zoomTo(realZoom, mHideZoomControlIntent);
    }

    @Override
    public void zoomToPoint(float realZoom, float x, float y, boolean mHideZoomControlIntent) {
        // The point x, y in container pixels keeps the same content under it.
        engine.zoomToPoint(realZoom, x, y, mHideZoomControlIntent);
    }

    @Override
    public void panBy(float dx, float dy, boolean relative) {
        // No onIdle follows this, unlike panTo.
        engine.panBy(dx, dy, relative);
    }

    @Override
    public void zoomToWithAlignment(float zoom, int alignment) {
        engine.zoomTo(zoom, false);
    }

    @Override
    public void zoomByWithAlignment(float zoom, int alignment) {
        engine.zoomBy(zoom, false);
    }

    @Override
    public boolean getZoomEnable() {
        // The engine's zoomAllowed reads this through ZoomApi, so gestures here depend only on the
        // engine's own flag.
        return engine.isZoomEnabled();
    }
}
