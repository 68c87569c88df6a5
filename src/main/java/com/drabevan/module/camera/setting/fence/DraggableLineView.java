/*
 * Keeps the polygon in a list of PointF that getPoints hands out directly, so callers fill or edit
 * it and the view draws whatever the list holds. onTouchEvent snapshots the list on the first
 * touch and picks the nearest corner within touchRadius. It moves that corner, clamped, on each
 * move, and on lift reports either the finished drag or an empty-area tap. Every drag step and
 * reset reruns the crossing test, which tells the crossing listener only when the result flips.
 * resetPoints restores the snapshot; clearSavedData drops it, so the next touch takes a new one.
 */
package com.drabevan.module.camera.setting.fence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The fence editor over the camera picture: a closed polygon whose corner points are dragged with a
 * finger (kept inside the view). It tells whether the points were moved, whether two of its edges
 * cross, and reports a tap away from the points as an empty-area click. Points are in view pixels.
 */
public class DraggableLineView extends View {

    public interface OnDragCompleteListener {
        void onDragComplete(int index, PointF newPosition);
    }

    public interface OnCrossingStateChangeListener {
        void onCrossingStateChanged(boolean isCrossing);
    }

    public interface OnEmptyAreaClickListener {
        void onEmptyAreaClicked(float x, float y);
    }

    /**
     * Corner order is edge order: point i joins point i+1, and the last point joins the first.
     */
    private final ArrayList<PointF> points = new ArrayList<>();
    /**
     * Set by the first real move of a corner. A tap, or a press without a move, leaves it false.
     */
    private boolean moved;
    /**
     * The last result of polygonCrosses, kept so the listener hears only changes and onDraw picks
     * the colour without rerunning the test.
     */
    private boolean crossings;
    private OnEmptyAreaClickListener onEmptyAreaClickListener;
    private OnDragCompleteListener onDragCompleteListener;
    private OnCrossingStateChangeListener onCrossingStateChangeListener;
    /**
     * Index of the corner being dragged, or -1 when the touch began away from every corner.
     */
    private int dragIndex = -1;
    /**
     * Copy of the points as they stood at the first touch since construction or clearSavedData.
     * While it is null, resetPoints leaves the points as they are.
     */
    private List<PointF> savedPoints;
    private final float touchRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DraggableLineView(Context context) {
        this(context, null);
    }

    public DraggableLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 24 dp grab radius in pixels, e.g. 72 px at density 3. The drawn dots use half of it as
        // their radius.
        touchRadius = 24 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        pointPaint.setColor(Color.WHITE);
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller show at the next redraw but do
     * not rerun the crossing test.
     */
    public ArrayList<PointF> getPoints() {
        return points;
    }

    public boolean isMoved() {
        return moved;
    }

    public boolean getHasCrossings() {
        return crossings;
    }

    public OnEmptyAreaClickListener getOnEmptyAreaClickListener() {
        return onEmptyAreaClickListener;
    }

    public void setOnEmptyAreaClickListener(OnEmptyAreaClickListener listener) {
        onEmptyAreaClickListener = listener;
    }

    public void setOnDragCompleteListener(OnDragCompleteListener listener) {
        onDragCompleteListener = listener;
    }

    public void setOnCrossingStateChangeListener(OnCrossingStateChangeListener listener) {
        onCrossingStateChangeListener = listener;
    }

    /** Puts the points back where they were before the first drag and clears the moved state. */
    public void resetPoints() {
        if (savedPoints != null) {
            points.clear();
            for (PointF p : savedPoints) points.add(new PointF(p.x, p.y));
        }
        moved = false;
        // Restored points may cross differently from the dragged ones, so the crossing state and
        // its listener are brought up to date.
        updateCrossings();
        invalidate();
    }

    public void clearSavedData() {
        savedPoints = null;
    }

    /** Keeps every point inside the view again (after the view was scaled or resized). */
    public void reapplyConstraints() {
        // Each coordinate is pulled into 0..width and 0..height. For example, x=1200 in a
        // 1080-wide view becomes 1080.
        for (PointF p : points) p.set(clamp(p.x, getWidth()), clamp(p.y, getHeight()));
        invalidate();
    }

    private static float clamp(float v, int max) {
        // The range is 0..max inclusive, so a point may sit exactly on the right or bottom edge.
        return Math.max(0f, Math.min(max, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken only once, so after several drags, a reset goes back to
                // the state before the first of them.
                if (savedPoints == null) {
                    savedPoints = new ArrayList<>();
                    for (PointF p : points) savedPoints.add(new PointF(p.x, p.y));
                }
                dragIndex = -1;
                // Starting at touchRadius keeps only corners within reach. Because the test is <=,
                // a later corner at the same distance wins, so of two stacked corners the higher
                // index is picked.
                float best = touchRadius;
                for (int i = 0; i < points.size(); i++) {
                    float d = (float) Math.hypot(points.get(i).x - event.getX(), points.get(i).y - event.getY());
                    if (d <= best) {
                        best = d;
                        dragIndex = i;
                    }
                }
                // Returning true, even when no corner is grabbed, keeps the gesture coming, so the
                // lift can be reported as an empty-area tap.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    // The clamped finger position becomes the corner's position; the corner does
                    // not keep its offset from the finger.
                    points.get(dragIndex).set(clamp(event.getX(), getWidth()), clamp(event.getY(), getHeight()));
                    moved = true;
                    updateCrossings();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragIndex >= 0) {
                    if (onDragCompleteListener != null) {
                        PointF p = points.get(dragIndex);
                        // The listener gets a copy, so holding on to it does not tie it to the
                        // live corner.
                        onDragCompleteListener.onDragComplete(dragIndex, new PointF(p.x, p.y));
                    }
                } else if (onEmptyAreaClickListener != null) {
                    onEmptyAreaClickListener.onEmptyAreaClicked(event.getX(), event.getY());
                }
                dragIndex = -1;
                return true;
            default:
                return true;
        }
    }

    private void updateCrossings() {
        boolean crossing = polygonCrosses();
        // Only changes are reported, so the listener hears one call when the first crossing
        // appears and one when the last is undone.
        if (crossing != crossings) {
            crossings = crossing;
            if (onCrossingStateChangeListener != null) onCrossingStateChangeListener.onCrossingStateChanged(crossing);
        }
    }

    /** Whether two edges of the closed polygon that share no corner intersect. */
    private boolean polygonCrosses() {
        int n = points.size();
        // A triangle's edges all share corners, so fewer than four points can never cross.
        if (n < 4) return false;
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                // Skips neighbouring edges, which meet at a shared corner: edges i and i+1, and
                // the closing pair, edge 0 and edge n-1.
                if (j == i + 1 || (i == 0 && j == n - 1)) continue;
                if (segmentsIntersect(points.get(i), points.get((i + 1) % n), points.get(j), points.get((j + 1) % n))) return true;
            }
        }
        return false;
    }

    private static float cross(PointF o, PointF a, PointF b) {
        // The sign tells which side of the line o to a the point b lies on; the result is zero
        // when b is on that line.
        return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
    }

    private static boolean segmentsIntersect(PointF p1, PointF p2, PointF p3, PointF p4) {
        float d1 = cross(p3, p4, p1), d2 = cross(p3, p4, p2), d3 = cross(p1, p2, p3), d4 = cross(p1, p2, p4);
        // Each segment's ends must lie strictly on opposite sides of the other's line, so edges
        // that only touch, or lie on one line, do not count. Example: (0,0)-(2,2) against
        // (0,2)-(2,0) gives d1=-4, d2=4, d3=4, d4=-4, which is a crossing.
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = points.size();
        if (n == 0) return;
        // Edges are red while any crossing stands and yellow otherwise.
        linePaint.setColor(crossings ? Color.RED : Color.YELLOW);
        for (int i = 0; i < n; i++) {
            PointF a = points.get(i), b = points.get((i + 1) % n);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (PointF p : points) canvas.drawCircle(p.x, p.y, touchRadius / 2, pointPaint);
    }
}
