/*
 * Keeps a zoom and pan for a container's content as one matrix, changed by touch events fed
 * through onTouchEvent or by calls such as zoomTo and panBy. Most changes run through update,
 * which clamps the pan against the container and content sizes, rebuilds the matrix and tells each
 * listener onUpdate; gesture ends and most programmatic moves then send onIdle. The sizes must be
 * set first: while container and content are both zero, the pan clamps to 0. Listeners are called
 * over a copy of their list, so one may add or remove listeners while being told.
 */
package com.drabevan.module.player.zoomlayout;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the zoom and pan of a container's content as a matrix and changes them from pinch, scroll
 * and double-tap gestures. Zoom 1 shows the content at its laid-out size; the pan is kept so the
 * content always covers the container.
 */
public class ZoomEngine {

    public interface Listener {
        void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix);

        void onIdle(@NonNull ZoomEngine engine);

        default void onStart(@NonNull ZoomEngine engine) {
        }

        default void onFling(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        }

        default void onScroll(@NonNull ZoomEngine engine, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        }
    }

    private final View container;
    private final List<Listener> listeners = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * Scale of the content; a content point x is drawn at x * zoom + panX, and likewise for y with
     * panY.
     */
    private float zoom = 1f;
    private float panX;
    private float panY;
    private float minZoom = 1f;
    /**
     * Default limits let the content grow to 2.5 times its laid-out size but never shrink below
     * it.
     */
    private float maxZoom = 2.5f;
    /**
     * Sizes in pixels that the pan is clamped against; all zero until the first setContainerSize.
     */
    private float containerWidth;
    private float containerHeight;
    private float contentWidth;
    private float contentHeight;
    private boolean zoomEnabled = true;
    /**
     * Lets a pinch pass the limits by ten percent, to spring back when the fingers lift.
     */
    private boolean overPinchable = true;
    private boolean overScrollHorizontal = true;
    private boolean overScrollVertical = true;
    private boolean horizontalPanEnabled = true;
    private boolean verticalPanEnabled = true;
    private long animationDuration = 280;
    /**
     * True from a gesture's first down to its up or cancel, so onStart is sent once per gesture.
     */
    private boolean gestureActive;

    public ZoomEngine(Context context, View container, Listener listener) {
        this.container = container;
        if (listener != null) {
            listeners.add(listener);
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomAllowed()) {
                    return false;
                }
                // With maxZoom 2.5 a pinch may reach 2.75, and with minZoom 1 it may fall to 0.9.
                float upper = overPinchable ? maxZoom * 1.1f : maxZoom;
                float lower = overPinchable ? minZoom * 0.9f : minZoom;
                float target = Math.max(lower, Math.min(upper, zoom * detector.getScaleFactor()));
                applyZoomAt(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Listeners hear of the scroll before the pan moves; the distances are the
                // previous position minus the current one, hence the negation below.
                for (Listener l : new ArrayList<>(listeners)) {
                    l.onScroll(ZoomEngine.this, e1, e2, distanceX, distanceY);
                }
                panBy(horizontalPanEnabled ? -distanceX : 0f, verticalPanEnabled ? -distanceY : 0f, false);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                for (Listener l : new ArrayList<>(listeners)) {
                    l.onFling(ZoomEngine.this, e1, e2, velocityX, velocityY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomAllowed()) {
                    return false;
                }
                // Any zoom above the minimum goes back to it, otherwise to the maximum, keeping
                // the tapped point fixed; with limits 1 and 2.5, zoom 1.4 goes to 1 and zoom 1
                // goes to 2.5.
                applyZoomAt(zoom > minZoom ? minZoom : maxZoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Sent only once the double-tap timeout passes without a second tap, so a double
                // tap does not also click.
                return container.performClick();
            }
        });
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Feeds one touch event to the gestures; true while the engine uses the event. */
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !gestureActive) {
            gestureActive = true;
            for (Listener l : new ArrayList<>(listeners)) {
                l.onStart(this);
            }
        }
        boolean handled = scaleDetector.onTouchEvent(ev);
        // The gesture detector's call sits left of the ||, so it runs on every event even when the
        // scale detector already handled it.
        handled = gestureDetector.onTouchEvent(ev) || handled;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureActive = false;
            // An over-pinch springs back into the allowed range when the fingers lift.
            if (zoom > maxZoom || zoom < minZoom) {
                // For example an over-pinch to 2.75 with maxZoom 2.5 returns to 2.5 about the
                // container's centre.
                applyZoomAt(Math.max(minZoom, Math.min(maxZoom, zoom)), containerWidth / 2f, containerHeight / 2f);
            }
            // onIdle is sent at each up or cancel, whether or not anything moved.
            dispatchIdle();
        }
        return handled;
    }

    public void setContainerSize(float width, float height, boolean applyTransformation) {
        containerWidth = width;
        containerHeight = height;
        // Until a content size is set, the content takes the container's size.
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = width;
            contentHeight = height;
        }
        // With false the sizes are only stored; the matrix waits for the next update.
        if (applyTransformation) {
            update();
        }
    }

    public void setContentSize(float width, float height) {
        contentWidth = width;
        contentHeight = height;
        update();
    }

    /** The content is laid out to the container again: the size follows the container's. */
    public void onContentSizeChanged() {
        contentWidth = containerWidth;
        contentHeight = containerHeight;
        update();
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Same as getZoom: the zoom here is already the content's own scale.
     */
    public float getRealZoom() {
        return zoom;
    }

    public float getPanX() {
        return panX;
    }

    public float getPanY() {
        return panY;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Raising the limit above the current zoom pulls the zoom up to it at once, about the centre,
     * with onIdle.
     */
    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        if (zoom < minZoom) {
            zoomTo(minZoom, false);
        }
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        if (zoom > maxZoom) {
            zoomTo(maxZoom, false);
        }
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setOverPinchable(boolean overPinchable) {
        this.overPinchable = overPinchable;
    }

    public void setOverScrollHorizontal(boolean overScrollHorizontal) {
        this.overScrollHorizontal = overScrollHorizontal;
    }

    public void setOverScrollVertical(boolean overScrollVertical) {
        this.overScrollVertical = overScrollVertical;
    }

    public void setHorizontalPanEnabled(boolean horizontalPanEnabled) {
        this.horizontalPanEnabled = horizontalPanEnabled;
    }

    public void setVerticalPanEnabled(boolean verticalPanEnabled) {
        this.verticalPanEnabled = verticalPanEnabled;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** Zooms about the container's centre. Changes apply at once: there is no animation. */
    public void zoomTo(float zoom, boolean animate) {
        applyZoomAt(clampZoom(zoom), containerWidth / 2f, containerHeight / 2f);
        dispatchIdle();
    }

    /**
     * The factor multiplies the current zoom before clamping: zoom 2 by 2 with maxZoom 2.5 gives
     * 2.5.
     */
    public void zoomBy(float factor, boolean animate) {
        zoomTo(zoom * factor, animate);
    }

    public void zoomToPoint(float zoom, float x, float y, boolean animate) {
        applyZoomAt(clampZoom(zoom), x, y);
        dispatchIdle();
    }

    /** Pans to the given content point (absolute) or by it (relative). */
    public void panTo(float x, float y, boolean animate) {
        // update clamps the values, so the pan that results may differ from the one asked for.
        panX = x;
        panY = y;
        update();
        dispatchIdle();
    }

    /**
     * No onIdle here, as this runs for every scroll step of a drag; the up's onIdle ends it.
     */
    public void panBy(float dx, float dy, boolean animate) {
        panX += dx;
        panY += dy;
        update();
    }

    public void cancelAnimations() {
        // Changes are applied at once, so no animation is ever running.
    }

    /** Back to zoom 1 with no pan. */
    public void resetZoom() {
        // A minZoom above 1 is kept as the reset zoom.
        zoom = Math.max(1f, minZoom);
        panX = 0f;
        panY = 0f;
        update();
        dispatchIdle();
    }

    public void reset() {
        resetZoom();
    }

    /** Drops the sizes as well as the zoom and pan; the next layout sets them again. */
    public void clear() {
        containerWidth = containerHeight = contentWidth = contentHeight = 0f;
        zoom = Math.max(1f, minZoom);
        panX = panY = 0f;
        // The matrix is set to identity directly, not rebuilt by update, and listeners get only
        // onUpdate.
        matrix.reset();
        dispatchUpdate();
    }

    /** Gestures zoom only while both this engine and its container (ZoomApi.getZoomEnable) allow it. */
    private boolean zoomAllowed() {
        return zoomEnabled && (!(container instanceof ZoomApi) || ((ZoomApi) container).getZoomEnable());
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    private void applyZoomAt(float newZoom, float focusX, float focusY) {
        // The content point under the focus stays under it.
        float ratio = newZoom / zoom;
        // Example: zoom 1 to 2 about x 100 with panX 0 gives panX -100, so content x 100 is drawn
        // at 100 * 2 - 100 = 100, still under the focus; update may clamp this after.
        panX = focusX - (focusX - panX) * ratio;
        panY = focusY - (focusY - panY) * ratio;
        zoom = newZoom;
        update();
    }

    private void update() {
        float scaledW = contentWidth * zoom;
        float scaledH = contentHeight * zoom;
        // The pan is clamped per axis after every change of zoom, pan or size that goes through
        // here.
        panX = clampPan(panX, containerWidth, scaledW);
        panY = clampPan(panY, containerHeight, scaledH);
        // Scale first, then translate, so the pan is in container pixels, not scaled content
        // pixels.
        matrix.setScale(zoom, zoom);
        matrix.postTranslate(panX, panY);
        dispatchUpdate();
    }

    /** Content smaller than the container is centred; larger content must cover it. */
    private static float clampPan(float pan, float container, float content) {
        // Example: container 1000 and scaled content 800 give pan 100; scaled content 2000 keeps
        // the pan between -1000 and 0.
        if (content <= container) {
            return (container - content) / 2f;
        }
        return Math.max(container - content, Math.min(0f, pan));
    }

    private void dispatchUpdate() {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, matrix);
        }
    }

    private void dispatchIdle() {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onIdle(this);
        }
    }
}
