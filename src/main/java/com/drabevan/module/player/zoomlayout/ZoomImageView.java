package com.drabevan.module.player.zoomlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn through its ZoomEngine's matrix, as ZoomLayout draws its children: pinch
 * zooms, a drag pans, a double tap toggles between the minimum and maximum zoom and a single tap
 * clicks. The int arguments of setMinZoom/setMaxZoom name the zoom type, which means the same for
 * every type here.
 */
public class ZoomImageView extends AppCompatImageView implements ZoomEngine.Listener {

    private final ZoomEngine engine;

    public ZoomImageView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomImageView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        engine = new ZoomEngine(context, this, this);
    }

    @NonNull
    public ZoomEngine getEngine() {
        return engine;
    }

    public void setMinZoom(float minZoom, int type) {
        engine.setMinZoom(minZoom);
    }

    public void setMaxZoom(float maxZoom, int type) {
        engine.setMaxZoom(maxZoom);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        engine.setZoomEnabled(zoomEnabled);
    }

    public void setOverPinchable(boolean overPinchable) {
        engine.setOverPinchable(overPinchable);
    }

    public void setOverScrollHorizontal(boolean overScrollHorizontal) {
        engine.setOverScrollHorizontal(overScrollHorizontal);
    }

    public void setOverScrollVertical(boolean overScrollVertical) {
        engine.setOverScrollVertical(overScrollVertical);
    }

    public void zoomTo(float zoom, boolean animate) {
        engine.zoomTo(zoom, animate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return engine.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(engine.getMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        engine.setContainerSize(w, h, true);
    }

    @Override
    public void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
        invalidate();
    }

    @Override
    public void onIdle(@NonNull ZoomEngine engine) {
    }
}
