/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

/** A 2D point in pixels, pooled. */
public class MPPointF {
    private static final ArrayDeque<MPPointF> POOL = new ArrayDeque<>();
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static synchronized MPPointF getInstance(float x, float y) {
        MPPointF p = POOL.poll();
        if (p == null) p = new MPPointF();
        p.x = x;
        p.y = y;
        return p;
    }

    public static MPPointF getInstance() {
        return getInstance(0f, 0f);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static synchronized void recycleInstance(MPPointF p) {
        if (p != null && POOL.size() < 64) POOL.push(p);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
