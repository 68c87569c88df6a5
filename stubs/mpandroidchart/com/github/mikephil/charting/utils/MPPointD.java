/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

/** A 2D point in values (double precision), pooled. */
public class MPPointD {
    private static final ArrayDeque<MPPointD> POOL = new ArrayDeque<>();
    public double x;
    public double y;

    private MPPointD() {
    }

    public static synchronized MPPointD getInstance(double x, double y) {
        MPPointD p = POOL.poll();
        if (p == null) p = new MPPointD();
        p.x = x;
        p.y = y;
        return p;
    }

    public static synchronized void recycleInstance(MPPointD p) {
        if (p != null && POOL.size() < 64) POOL.push(p);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
