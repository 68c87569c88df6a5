package com.solvevio.opencv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solvevio.opencv.core.IStitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera's panorama stitcher for the shots of one horizontal sweep, added left to right: each shot is scaled to
 * the working size, projected onto a cylinder when the camera's focal lengths are known (cylindrical projection on),
 * aligned with the shot before it by the offset whose overlap differs least (searched coarse to fine over the
 * grey levels), and laid onto one canvas, the overlaps feathered when blending is on.
 */
public class LMCACameraPanoramaStitcher extends IStitcher {
    public static final String TAG = "LMCAPanoramaStitcher";

    /** The least part of a shot's width that must overlap the shot before it. */
    private static final double MIN_OVERLAP = 0.1;
    /** A match is taken only when its overlap differs this much less than the average offset's. */
    private static final double MAX_MATCH_RATIO = 0.5;

    private final double workWidth;
    private final double workHeight;
    private final boolean cylindrical;
    private final boolean blend;
    private float focalX;
    private float focalY;
    private boolean initialized = true;
    private final List<Shot> shots = new ArrayList<>();

    private static final class Shot {
        final int w;
        final int h;
        final int[] argb;
        final int[] grey;
        int x;
        int y;

        Shot(int w, int h, int[] argb) {
            this.w = w;
            this.h = h;
            this.argb = argb;
            this.grey = new int[argb.length];
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                grey[i] = (c >>> 24) == 0 ? -1 : (((c >> 16) & 0xff) * 3 + ((c >> 8) & 0xff) * 6 + (c & 0xff)) / 10;
            }
        }
    }

    public LMCACameraPanoramaStitcher() {
        this(1280.0, 850.0, false, true);
    }

    public LMCACameraPanoramaStitcher(double width, double height, boolean cylindrical, boolean blend) {
        this.workWidth = width;
        this.workHeight = height;
        this.cylindrical = cylindrical;
        this.blend = blend;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public String getOpenCVVersion() {
        return "none (Java stitcher)";
    }

    /** The camera's focal lengths in pixels of the working size, for the cylindrical projection. */
    public void setCameraParams(float focalX, float focalY) {
        this.focalX = focalX;
        this.focalY = focalY;
    }

    /** Forgets the shots added so far. */
    public void reset() {
        shots.clear();
    }

    @Override
    public void release() {
        shots.clear();
        initialized = false;
    }

    /** The shot scaled down to fit the working size (keeping its shape), as a new bitmap. */
    public Bitmap preprocessImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        double scale = Math.min(1.0, Math.min(workWidth / bitmap.getWidth(), workHeight / bitmap.getHeight()));
        int w = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
        int[] src = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(src, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] out = scale == 1.0 ? src : resize(src, bitmap.getWidth(), bitmap.getHeight(), w, h);
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    public boolean addImageFromPath(String imagePath) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Log.e(TAG, "cannot decode " + imagePath);
            return false;
        }
        boolean added = addImage(bitmap);
        bitmap.recycle();
        return added;
    }

    public boolean addImage(Bitmap bitmap) {
        if (!initialized || bitmap == null || bitmap.getWidth() < 8 || bitmap.getHeight() < 8) {
            return false;
        }
        Bitmap scaled = preprocessImage(bitmap);
        int w = scaled.getWidth();
        int h = scaled.getHeight();
        int[] argb = new int[w * h];
        scaled.getPixels(argb, 0, w, 0, 0, w, h);
        scaled.recycle();
        Shot shot = cylindrical && focalX > 0 && focalY > 0 ? toCylinder(argb, w, h) : new Shot(w, h, argb);
        shots.add(shot);
        return true;
    }

    /** The stitched panorama of the shots added, or null with fewer than two or where a shot overlaps nothing. */
    public Bitmap getPanorama() {
        if (!initialized || shots.size() < 2) {
            return null;
        }
        Shot first = shots.get(0);
        first.x = 0;
        first.y = 0;
        for (int i = 1; i < shots.size(); i++) {
            Shot prev = shots.get(i - 1);
            Shot cur = shots.get(i);
            int[] offset = align(prev, cur);
            if (offset == null) {
                Log.e(TAG, "shot " + i + " overlaps the shot before it nowhere");
                return null;
            }
            cur.x = prev.x + offset[0];
            cur.y = prev.y + offset[1];
        }
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (Shot s : shots) {
            minX = Math.min(minX, s.x);
            minY = Math.min(minY, s.y);
            maxX = Math.max(maxX, s.x + s.w);
            maxY = Math.max(maxY, s.y + s.h);
        }
        int pw = maxX - minX;
        int ph = maxY - minY;
        float[] sum = new float[pw * ph * 3];
        float[] weight = new float[pw * ph];
        for (Shot s : shots) {
            for (int y = 0; y < s.h; y++) {
                for (int x = 0; x < s.w; x++) {
                    int c = s.argb[y * s.w + x];
                    if ((c >>> 24) == 0) {
                        continue;
                    }
                    // Feathering: a pixel counts less the nearer it lies to its shot's left or right edge.
                    float wgt = blend ? Math.min(x + 1, s.w - x) : 1f;
                    int p = (y + s.y - minY) * pw + (x + s.x - minX);
                    if (!blend) {
                        sum[p * 3] = 0;
                        sum[p * 3 + 1] = 0;
                        sum[p * 3 + 2] = 0;
                        weight[p] = 0;
                    }
                    sum[p * 3] += wgt * ((c >> 16) & 0xff);
                    sum[p * 3 + 1] += wgt * ((c >> 8) & 0xff);
                    sum[p * 3 + 2] += wgt * (c & 0xff);
                    weight[p] += wgt;
                }
            }
        }
        int[] out = new int[pw * ph];
        for (int p = 0; p < out.length; p++) {
            float wgt = weight[p];
            out[p] = wgt == 0 ? 0xff000000 : 0xff000000
                    | Math.round(sum[p * 3] / wgt) << 16 | Math.round(sum[p * 3 + 1] / wgt) << 8 | Math.round(sum[p * 3 + 2] / wgt);
        }
        return Bitmap.createBitmap(out, pw, ph, Bitmap.Config.ARGB_8888);
    }

    /** Where cur lies relative to prev (dx, dy), or null when no offset matches clearly. */
    private int[] align(Shot prev, Shot cur) {
        int levels = 0;
        while ((Math.min(prev.w, cur.w) >> (levels + 1)) >= 64) {
            levels++;
        }
        int[][] pg = pyramid(prev.grey, prev.w, prev.h, levels);
        int[][] cg = pyramid(cur.grey, cur.w, cur.h, levels);
        int s = 1 << levels;
        int pw = prev.w / s, ph = prev.h / s, cw = cur.w / s, ch = cur.h / s;
        int minDx = (int) Math.ceil(pw * MIN_OVERLAP);
        int maxDx = pw - (int) Math.ceil(Math.min(pw, cw) * MIN_OVERLAP);
        int maxDy = Math.max(1, Math.min(ph, ch) / 8);
        double best = Double.MAX_VALUE, total = 0;
        int count = 0, bx = 0, by = 0;
        for (int dy = -maxDy; dy <= maxDy; dy++) {
            for (int dx = minDx; dx <= maxDx; dx++) {
                double cost = difference(pg[levels], pw, ph, cg[levels], cw, ch, dx, dy);
                if (cost < 0) {
                    continue;
                }
                total += cost;
                count++;
                if (cost < best) {
                    best = cost;
                    bx = dx;
                    by = dy;
                }
            }
        }
        if (count == 0 || best > MAX_MATCH_RATIO * (total / count)) {
            return null;
        }
        // Refine level by level: twice the coarse offset, then the best of its neighbours.
        for (int level = levels - 1; level >= 0; level--) {
            int f = 1 << level;
            int lpw = prev.w / f, lph = prev.h / f, lcw = cur.w / f, lch = cur.h / f;
            int cx = bx * 2, cy = by * 2;
            best = Double.MAX_VALUE;
            for (int dy = cy - 2; dy <= cy + 2; dy++) {
                for (int dx = cx - 2; dx <= cx + 2; dx++) {
                    double cost = difference(pg[level], lpw, lph, cg[level], lcw, lch, dx, dy);
                    if (cost >= 0 && cost < best) {
                        best = cost;
                        bx = dx;
                        by = dy;
                    }
                }
            }
        }
        return new int[] {bx, by};
    }

    /** Mean absolute grey difference over the overlap of b placed at (dx, dy) on a; -1 when it is too small. */
    private static double difference(int[] a, int aw, int ah, int[] b, int bw, int bh, int dx, int dy) {
        int x0 = Math.max(0, dx), x1 = Math.min(aw, dx + bw);
        int y0 = Math.max(0, dy), y1 = Math.min(ah, dy + bh);
        if (x1 - x0 < Math.max(2, MIN_OVERLAP * Math.min(aw, bw)) || y1 - y0 < ah / 2) {
            return -1;
        }
        long diff = 0;
        int n = 0;
        for (int y = y0; y < y1; y++) {
            int ra = y * aw, rb = (y - dy) * bw - dx;
            for (int x = x0; x < x1; x++) {
                int ga = a[ra + x], gb = b[rb + x];
                if (ga >= 0 && gb >= 0) {
                    diff += Math.abs(ga - gb);
                    n++;
                }
            }
        }
        return n < (x1 - x0) * (y1 - y0) / 2 ? -1 : (double) diff / n;
    }

    /** Grey levels halved in size level by level (a pixel outside the picture stays -1). */
    private static int[][] pyramid(int[] grey, int w, int h, int levels) {
        int[][] out = new int[levels + 1][];
        out[0] = grey;
        for (int l = 1; l <= levels; l++) {
            int pw = w >> (l - 1), nw = w >> l, nh = h >> l;
            int[] src = out[l - 1];
            int[] dst = new int[nw * nh];
            for (int y = 0; y < nh; y++) {
                for (int x = 0; x < nw; x++) {
                    int sum = 0, n = 0;
                    for (int k = 0; k < 4; k++) {
                        int g = src[(2 * y + (k >> 1)) * pw + 2 * x + (k & 1)];
                        if (g >= 0) {
                            sum += g;
                            n++;
                        }
                    }
                    dst[y * nw + x] = n == 0 ? -1 : sum / n;
                }
            }
            out[l] = dst;
        }
        return out;
    }

    /**
     * The shot projected onto a cylinder of the horizontal focal length (scaled to the shot's width): a column is an
     * angle of view, rows keep their height on the cylinder; what falls outside the shot stays clear.
     */
    private Shot toCylinder(int[] argb, int w, int h) {
        double fx = focalX * w / workWidth;
        double cx = w / 2.0, cy = h / 2.0;
        double halfAngle = Math.atan(cx / fx);
        int ow = Math.max(1, (int) Math.round(2 * fx * halfAngle));
        int[] out = new int[ow * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < ow; x++) {
                double theta = (x - ow / 2.0) / fx;
                double sx = cx + fx * Math.tan(theta);
                double sy = cy + (y - cy) / Math.cos(theta);
                int ix = (int) Math.floor(sx), iy = (int) Math.floor(sy);
                if (ix >= 0 && iy >= 0 && ix < w && iy < h) {
                    out[y * ow + x] = argb[iy * w + ix] | 0xff000000;
                }
            }
        }
        return new Shot(ow, h, out);
    }

    private static int[] resize(int[] src, int sw, int sh, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int sy = Math.min(sh - 1, (int) ((y + 0.5) * sh / h));
            for (int x = 0; x < w; x++) {
                out[y * w + x] = src[sy * sw + Math.min(sw - 1, (int) ((x + 0.5) * sw / w))];
            }
        }
        return out;
    }
}
