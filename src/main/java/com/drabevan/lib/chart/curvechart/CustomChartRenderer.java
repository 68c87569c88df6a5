package com.drabevan.lib.chart.curvechart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Line renderer that draws point circles from cached bitmaps, draws its own highlight marker,
 * breaks curves and fills wherever consecutive x values are noDataRangeSeconds or more apart, and
 * dashes segments whose SingleCurveEntity is offline.
 */
public class CustomChartRenderer extends LineChartRenderer {
    public Path circlePath = new Path();
    public float circleRadius;
    public float strokeWidth;
    public int strokeColor = Color.WHITE;
    public int fillColor = Color.WHITE;
    /**
     * Dash pattern of 20 px drawn and 25 px skipped, starting 6 px into the pattern.
     */
    public DashPathEffect dashEffect = new DashPathEffect(new float[]{20,25},6);
    public float[] pointBuffer = new float[2];

    /**
     * Holds one cache per data set instance, created the first time that set's circles are drawn.
     */
    public HashMap<IDataSet, DataSetImageCache> imageCaches = new HashMap<>();
    /**
     * 60 * 1440 = 86400, so by default entries a day or more apart on x are not joined. Gap checks
     * compare raw x differences, so x must be in seconds.
     */
    public long noDataRangeSeconds = 60 * 1440;/*无数据间隔范围，单位秒*/
    public boolean stepStyle = false;

    public CustomChartRenderer(LineDataProvider chart, ChartAnimator animator,
                               ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float radius) {
        this.strokeWidth = radius;
    }

    public void setNoDataRangeSeconds(long seconds) {
        this.noDataRangeSeconds = seconds;
    }

    public void setStepStyle(boolean stepStyle) {
        this.stepStyle = stepStyle;
    }

    /**
     * Grown on demand in w() and then reused across draws.
     */
    public float[] segmentBuffer = new float[4];

    @Override
    public void r(Canvas c) {

        boolean drawCircleHole = false;
        boolean drawTransparentCircleHole = false;
        this.c.setStyle(Paint.Style.FILL);

        float phaseY = b.getPhaseY();

        float[] pointBuffer = this.pointBuffer;
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        // Circles are drawn for every set that has entries and passes both checks; the others are
        // skipped.
        List<ILineDataSet> dataSets = this.i.getLineData().q();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.c0() || dataSet.getEntryCount() == 0)
                continue;

            j.setColor(dataSet.h());

            Transformer trans = this.i.d(dataSet.C0());

            g.a(this.i, dataSet);

            float circleRadius = dataSet.T0();
            float circleHoleRadius = dataSet.e0();
            drawCircleHole = dataSet.p1() &&
                    circleHoleRadius < circleRadius &&
                    circleHoleRadius > 0.f;
            // 1122867 is ColorTemplate.COLOR_NONE
            drawTransparentCircleHole = drawCircleHole &&
                    dataSet.h() == 1122867;

            DataSetImageCache imageCache;

            if (imageCaches.containsKey(dataSet)) {
                imageCache = imageCaches.get(dataSet);
            } else {
                imageCache = new DataSetImageCache();
                imageCaches.put(dataSet, imageCache);
            }

            // Bitmaps are redrawn only when prepareBitmaps reallocated the array, so the count
            // from D() must change for new colors or radii to show.
            if (imageCache.prepareBitmaps(dataSet)) {
                imageCache.fillBitmaps(dataSet,
                        drawCircleHole,
                        drawTransparentCircleHole);
            }

            Bitmap circleBitmap;

            for (int j = g.a;
                 j <= g.c + g.a;
                 j++) {

                Entry entry = dataSet.k(j);

                // A null entry ends this set's loop; later indices are not tried.
                if (entry == null)
                    break;
                pointBuffer[0] = entry.getX();
                pointBuffer[1] = entry.getY() * phaseY;

                trans.o(pointBuffer);

                // Failing this first check stops the loop for all later entries; the check below
                // only skips this one.
                if (!a.J(pointBuffer[0]))
                    break;

                if (!a.I(pointBuffer[0])
                        || !a.M(pointBuffer[1]))
                    continue;

                // Flagged entries get no circle.
                if (entry instanceof SingleCurveEntity && ((SingleCurveEntity) entry).isFlag()) {
                    continue;
                }

                circleBitmap = imageCache.getBitmap(j);

                if (circleBitmap != null) {
                    // Each bitmap has its circle centred at (radius, radius), so shifting by the
                    // radius centres it on the point.
                    c.drawBitmap(circleBitmap,
                            pointBuffer[0] - circleRadius,
                            pointBuffer[1] - circleRadius,
                            null);
                }
            }
        }
    }

    @Override
    public void d(Canvas c, Highlight[] indices) {
        ChartData chartData = i.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = (ILineDataSet) chartData.k(high.d());
            if (set == null || !set.d0())
                continue;
            Entry e = set.L0(high.h(), high.j());
            // Stores the marker position 1 px below the point even for flagged entries; only the
            // marker drawing is skipped for them.
            if (!l(e, set))
                continue;
            MPPointD pix = i.d(set.C0())
                    .f(e.getX(), e.getY() * b.getPhaseY());
            high.n((float) pix.d, (float) pix.e + 1f);
            if (e instanceof SingleCurveEntity && ((SingleCurveEntity) e).isFlag()) {
                continue;
            }
            n(c, (float) pix.d, (float) pix.e, set);
        }
    }

    @Override
    public void f(Canvas c) {
        if (!k(this.i))
            return;
        if (g.b < g.a)
            return;

        List<ILineDataSet> dataSets = this.i.getLineData().q();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!m(dataSet) || dataSet.getEntryCount() < 1)
                continue;

            a(dataSet);

            Transformer trans = this.i.d(dataSet.C0());

            // distance of the value label above its point
            int valOffset = (int) (dataSet.T0() * 1.75f);
            // Offset is 1.75 × radius, e.g. radius 4 gives 7 px, halved to 3 by integer division.
            if (!dataSet.c0())
                valOffset = valOffset / 2;

            g.a(this.i, dataSet);

            float phaseX = b.getPhaseX();
            float phaseY = b.getPhaseY();
            // Holds x,y pairs, so pair j / 2 belongs to entry j / 2 + g.a.
            float[] positions = trans.c(dataSet, phaseX, phaseY, g.a, g.b);
            ValueFormatter formatter = dataSet.r0();

            MPPointF iconsOffset = MPPointF.d(dataSet.l1());
            iconsOffset.d = Utils.e(iconsOffset.d);
            iconsOffset.e = Utils.e(iconsOffset.e);

            for (int j = 0; j < positions.length; j += 2) {

                float x = positions[j];
                float y = positions[j + 1];

                if (!a.J(x))
                    break;

                if (!a.I(x) || !a.M(y))
                    continue;

                Entry entry = dataSet.k(j / 2 + g.a);

                if (dataSet.B0()) {
                    e(c, formatter.getPointLabel(entry), x, y - valOffset, dataSet.p(j / 2));
                }

                if (entry.getIcon() != null && dataSet.J()) {
                    Drawable icon = entry.getIcon();
                    Utils.k(c, icon, (int) (x + iconsOffset.d), (int) (y + iconsOffset.e),
                            icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
            }

            MPPointF.h(iconsOffset);
        }
    }

    /**
     * Keeps one circle bitmap per index up to dataSet.D(); getBitmap wraps larger indices.
     */
    public class DataSetImageCache {

        public Bitmap[] circleBitmaps;
        public Path circlePath = new Path();

        /**
         * Returns true only when the array was created or resized. A resize drops all old bitmaps,
         * so fillBitmaps must follow.
         */
        public boolean prepareBitmaps(ILineDataSet dataSet) {

            int size = dataSet.D();
            boolean changed = false;

            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            } else if (circleBitmaps.length != size) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            }

            return changed;
        }

        public void fillBitmaps(ILineDataSet dataSet,
                                boolean drawCircleHole,
                                boolean drawTransparentCircleHole) {

            int colorCount = dataSet.D();
            float circleRadius = dataSet.T0();
            float circleHoleRadius = dataSet.e0();

            for (int i = 0; i < colorCount; i++) {

                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // The side is 2.1 × radius, e.g. radius 10 gives a 21 px square. The circle
                // touches the top and left edges, and the extra 0.1 × radius is only on the right
                // and bottom.
                Bitmap circleBitmap = Bitmap.createBitmap(
                        (int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);

                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;

                c.setColor(dataSet.b0(i));

                if (drawTransparentCircleHole) {

                    // Begin path for circle with hole
                    circlePath.reset();

                    // The outer circle runs clockwise and the inner one counter-clockwise, so
                    // under the default winding fill the inner area cancels and stays empty.
                    circlePath.addCircle(
                            circleRadius,
                            circleRadius,
                            circleRadius,
                            Path.Direction.CW);

                    // Cut hole in path
                    circlePath.addCircle(
                            circleRadius,
                            circleRadius,
                            circleHoleRadius,
                            Path.Direction.CCW);

                    // Fill in-between
                    canvas.drawPath(circlePath, c);

                } else {

                    // Draw circle
                    canvas.drawCircle(
                            circleRadius,
                            circleRadius,
                            circleRadius,
                            c);

                    // The hole is painted over the full circle with the other paint rather than
                    // cut out.
                    if (drawCircleHole) {
                        canvas.drawCircle(
                                circleRadius,
                                circleRadius,
                                circleHoleRadius,
                                j);
                    }
                }
            }
        }

        public Bitmap getBitmap(int index) {
            // An empty array makes the modulo throw ArithmeticException.
            return circleBitmaps[index % circleBitmaps.length];
        }

        /**
         * Private, so only the enclosing renderer creates caches.
         */
        private DataSetImageCache() {
        }
    }

    /**
     * Marker uses this renderer's circleRadius, fillColor and strokeColor, not the data set's
     * circle settings.
     */
    @Override
    public void n(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        d.setAntiAlias(true);
        if (set.B()) {
            // Clears any gradient left on the shared paint by an earlier marker, which would
            // otherwise override fillColor.
            d.setShader(null);
            d.setStyle(Paint.Style.FILL);
            d.setColor(fillColor);
            c.drawCircle(x, y, circleRadius, d);
            d.setStyle(Paint.Style.STROKE);
            d.setStrokeWidth(strokeWidth);
            d.setColor(strokeColor);
            c.drawCircle(x, y, circleRadius, d);

            // Returning here also skips the horizontal line below.
            if (!a.H(y + circleRadius + 2)) {
                return;
            }
            d.setStyle(Paint.Style.STROKE);
            d.setStrokeWidth(set.O0());
            circlePath.reset();
            // The vertical line starts 2 px below the circle's bottom edge.
            circlePath.moveTo(x, y + circleRadius + 2);
            // The path effect stays on the paint after this call.
            d.setPathEffect(set.d1());
            GradientColor gradientColor = set.P0();
            if (gradientColor != null) {
                d.setShader(new LinearGradient(x, y, x, a.f(), gradientColor.b(), gradientColor.a(), Shader.TileMode.CLAMP));
            }else {
                d.setColor(set.k1());
            }
            circlePath.lineTo(x, a.f());
            c.drawPath(circlePath, d);
        }
        // Reuses the paint as left by the branch above, including its stroke width, effect and
        // gradient.
        if (set.n1()) {
            circlePath.reset();
            circlePath.moveTo(a.h(), y);
            circlePath.lineTo(a.i(), y);
            c.drawPath(circlePath, d);
        }
    }

    @Override
    public void s(ILineDataSet dataSet) {
        float phaseY = b.getPhaseY();
        Transformer trans = i.d(dataSet.C0());
        g.a(i, dataSet);
        float intensity = dataSet.p0();
        n.reset();

        if (g.c >= 1) {
            // Clamped so the first visible entry at index 0 acts as its own predecessor.
            Entry prevPrev = dataSet.k(Math.max(g.a - 1, 0));
            Entry cur = dataSet.k(Math.max(g.a, 0));
            if (cur == null)
                return;
            n.moveTo(cur.getX(), cur.getY() * phaseY);
            Entry prev = cur;
            int nextIndex = -1;

            for (int j = g.a + 1; j <= g.c + g.a; j++) {
                if (nextIndex != j) {
                    cur = dataSet.k(j);
                }
                // On the last entry, next falls back to the entry itself.
                nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
                Entry next = dataSet.k(nextIndex);
                // Control points follow the neighbours' slope scaled by intensity, e.g. intensity
                // 0.2 with prevPrev x 0 and cur x 10 gives prevDx 2.
                float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
                float curDx = (next.getX() - prev.getX()) * intensity;
                float curDy = (next.getY() - prev.getY()) * intensity;
                n.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                        cur.getX() - curDx, (cur.getY() - curDy) * phaseY,
                        cur.getX(), cur.getY() * phaseY);
                prevPrev = prev;
                prev = cur;
                cur = next;
            }
        }

        if (dataSet.U0()) {

            o.reset();
            // Copied before trans.l rewrites n in place, so the fill gets the unconverted path.
            o.addPath(n);

            t(l, dataSet, o, trans, g);
        }
        c.setColor(dataSet.D0());
        c.setStyle(Paint.Style.STROKE);
        trans.l(n);
        l.drawPath(n, c);
        c.setPathEffect(null);
    }

    /**
     * Walks from the last visible entry back to the first. Each pair is drawn as its own path so
     * the dash can change per segment, dashed when the right-hand entry is offline.
     */
    public final void drawOfflineCurve(ILineDataSet dataSet) {

        c.setColor(Color.TRANSPARENT);
        l.drawPath(n, c);
        if (g.c >= 1) {
            c.setColor(dataSet.D0());
            n.reset();
            float phaseY = b.getPhaseY();
            Transformer trans = i.d(dataSet.C0());
            // Entries must be SingleCurveEntity or the cast throws.
            SingleCurveEntity cur = (SingleCurveEntity) dataSet.k(g.c + g.a);
            n.moveTo(cur.getX(), cur.getY() * phaseY);
            // The first pass has prev equal to cur, giving a zero-length curve.
            for (int j = g.c + g.a; j >= g.a; j--) {
                SingleCurveEntity prev = (SingleCurveEntity)dataSet.k(j);

                // Both control points sit at the mid x, e.g. x 100 and 40 give 70, so the curve
                // leaves and enters horizontally.
                float midX = cur.getX() + (prev.getX() - cur.getX()) / 2;
                if (Math.abs(prev.getX() - cur.getX()) >= noDataRangeSeconds) {
                    n.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    n.cubicTo(midX, cur.getY() * phaseY,
                            midX, prev.getY() * phaseY,
                            prev.getX(), prev.getY() * phaseY);
                }
                if (cur.isOffline()) {
                    c.setPathEffect(dashEffect);
                    trans.l(n);
                    l.drawPath(n, c);
                    n.reset();
                    n.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    c.setPathEffect(null);
                    trans.l(n);
                    l.drawPath(n, c);
                    n.reset();
                    n.moveTo(prev.getX(), prev.getY() * phaseY);
                }
                cur = prev;
            }
            trans.l(n);
            l.drawPath(n, c);
        }
    }

    @Override
    public void v(ILineDataSet dataSet) {
        float phaseY = b.getPhaseY();
        Transformer trans = i.d(dataSet.C0());
        g.a(i, dataSet);
        n.reset();
        final float yDefault = i.getYChartMin();

        if (g.c >= 1) {
            Entry cur = dataSet.k(g.a);
            n.moveTo(cur.getX(), cur.getY() * phaseY);
            // Remembers where the current run began so its area closes back down to that x.
            long curX = (long) cur.getX();
            for (int j = g.a + 1; j <= g.c + g.a; j++) {
                Entry prev = dataSet.k(j);
                float curDx = (prev.getX() - cur.getX());
                if (Math.abs(curDx) >= noDataRangeSeconds) {
                    // close the area of the previous segment down to the chart bottom
                    n.lineTo(cur.getX(), yDefault);
                    // E.g. a run from x 0 to 500 closes through (500, min) and (0, min).
                    n.lineTo(curX, yDefault);
                    n.close();
                    curX = (long) prev.getX();
                    n.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    n.cubicTo(cur.getX() + curDx / 2, cur.getY() * phaseY,
                            cur.getX() + curDx / 2, prev.getY() * phaseY,
                            prev.getX(), prev.getY() * phaseY);
                }
                cur = prev;
            }
            n.lineTo(cur.getX(), yDefault);
            n.lineTo(curX, yDefault);
            n.close();
        }


        // The fill must use n before drawOfflineCurve, which resets and rebuilds n for the stroke.
        if (dataSet.U0()) {

            trans.l(n);
            Drawable drawable = dataSet.i();
            if (drawable != null) {

                q(l, n, drawable);
            } else {

                p(l, n, dataSet.E(), dataSet.i0());
            }
        }
        c.setColor(dataSet.D0());
        c.setStyle(Paint.Style.STROKE);
        drawOfflineCurve(dataSet);
        c.setPathEffect(null);
    }
    public Path fillPath = new Path();

    @Override
    public void w(Canvas canvas, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        // Stepped mode needs two lines per pair (8 floats); other modes need one (4 floats).
        boolean isDrawSteppedEnabled = dataSet.W0() == LineDataSet.Mode.STEPPED;
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer transformer = i.d(dataSet.C0());
        float phaseY = b.getPhaseY();

        c.setStyle(Paint.Style.STROKE);
        Canvas localCanvas = dataSet.f() ? l : canvas;
        g.a(i, dataSet);

        if (dataSet.x0().size() > 1) {
            // E.g. non-stepped 4 ≤ 4 grows the buffer to 8 floats; stepped grows it to 16.
            if (segmentBuffer.length <= pointsPerEntryPair * 2) {
                segmentBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int x = g.a; x <= g.c + g.a; x++) {
                SingleCurveEntity entity = (SingleCurveEntity) dataSet.k(x);
                if (entity == null)
                    continue;
                segmentBuffer[0] = entity.getX();
                segmentBuffer[1] = entity.getY() * phaseY;

                // The last entry becomes a zero-length segment.
                if (x < g.b) {
                    entity = (SingleCurveEntity) dataSet.k(x + 1);

                    if (entity == null) {
                        break;
                    }

                    if (isDrawSteppedEnabled) {
                        segmentBuffer[2] = entity.getX();
                        segmentBuffer[3] = segmentBuffer[1];
                        segmentBuffer[4] = segmentBuffer[2];
                        segmentBuffer[5] = segmentBuffer[3];
                        segmentBuffer[6] = entity.getX();
                        segmentBuffer[7] = entity.getY() * phaseY;
                    } else {
                        segmentBuffer[2] = entity.getX();
                        segmentBuffer[3] = entity.getY() * phaseY;
                    }
                } else {
                    segmentBuffer[2] = segmentBuffer[0];
                    segmentBuffer[3] = segmentBuffer[1];
                }
                transformer.o(segmentBuffer);
                if (!a.J(segmentBuffer[0])) {
                    break;
                }
                if (!a.I(segmentBuffer[2])
                        || (!a.K(segmentBuffer[1])
                        && (!a.H(segmentBuffer[3])))) {
                    continue;
                }

                c.setColor(dataSet.X0(x));
                // entity now holds the next entry, so that entry's offline flag picks the dash for
                // this segment.
                if (entity.isOffline()) {
                    c.setPathEffect(dashEffect);
                    localCanvas.drawLines(segmentBuffer, 0, pointsPerEntryPair * 2, c);
                } else {
                    c.setPathEffect(null);
                    localCanvas.drawLines(segmentBuffer, 0, pointsPerEntryPair * 2, c);
                }
            }
        } else {
            if (segmentBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                segmentBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }

            // Walks backwards; all entries must be SingleCurveEntity.
            SingleCurveEntity entity = (SingleCurveEntity) dataSet.k(g.c + g.a);
            float yDefault = i.getYChartMin();
            long curX = (long) entity.getX();
            fillPath.moveTo(entity.getX(), entity.getY() * phaseY);
            for (int j = g.c + g.a; j >= g.a; j--) {
                // At index 0, prev is the entry itself.
                SingleCurveEntity prev = (SingleCurveEntity)dataSet.k(j == 0 ? 0 : j - 1);
                entity = (SingleCurveEntity) dataSet.k(j);

                if (entity == null || prev == null)
                    continue;
                // At a gap the pair is not joined and the run restarts at prev.
                if (Math.abs(prev.getX() - entity.getX()) >= noDataRangeSeconds) {
                    curX = (long) prev.getX();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    fillPath.lineTo(entity.getX(), entity.getY() * phaseY);
                    if (stepStyle) {
                        fillPath.lineTo(entity.getX(), prev.getY() * phaseY);
                        fillPath.moveTo(entity.getX(), prev.getY() * phaseY);
                    }
                    fillPath.lineTo(prev.getX(), prev.getY() * phaseY);
                    fillPath.close();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                }
                transformer.o(segmentBuffer);
                c.setColor(dataSet.D0());
                // The right-hand entry of the pair decides the dash, and each pair is stroked on
                // its own.
                if (entity.isOffline()) {
                    c.setPathEffect(dashEffect);
                    transformer.l(fillPath);
                    localCanvas.drawPath(fillPath, c);
                    fillPath.reset();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    c.setPathEffect(null);
                    transformer.l(fillPath);
                    localCanvas.drawPath(fillPath, c);
                    fillPath.reset();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                }
            }
            fillPath.lineTo(entity.getX(), yDefault);
            fillPath.lineTo(curX, yDefault);
            fillPath.close();

            if (dataSet.U0() && entryCount > 0) {

                transformer.l(fillPath);

                x(canvas, dataSet, transformer, g);
            }
        }
        // Reset so later strokes with this paint are solid.
        c.setPathEffect(null);
    }

    @Override
    public void x(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        Path filled = q;

        int startingIndex = bounds.a;
        int endingIndex = bounds.c + startingIndex;
        // Fills in chunks of 128 indices that share end indices, so neighbouring fills meet. E.g.
        // start 0 with 300 more entries fills 0–128, 128–256 and 256–300, then stops when start
        // 384 passes the end.
        int indexInterval = 128;

        int currentStartIndex;
        int currentEndIndex;
        int iterations = 0;

        // Do-while, so a range holding one entry still builds one chunk.
        do {
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            if (currentStartIndex <= currentEndIndex) {
                buildFillPath(dataSet, currentStartIndex, currentEndIndex, filled);

                trans.l(filled);

                Drawable drawable = dataSet.i();
                if (drawable != null) {
                    q(c, filled, drawable);
                } else {
                    p(c, filled, dataSet.E(),
                            dataSet.i0());
                }
            }

            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    /**
     * Closed outline from the baseline at the first x, up through each entry, and back to the
     * baseline at the last x. The baseline is not scaled by phaseY.
     */
    public final void buildFillPath(final ILineDataSet dataSet, final int startIndex, final int endIndex, final Path outputPath) {

        float mPhaseY = b.getPhaseY();
        Entry e;
        float fillMin = dataSet.H().a(dataSet, i);
        Entry entryTo;
        e = null;

        outputPath.reset();

        entryTo = dataSet.k(startIndex);
        outputPath.moveTo(entryTo.getX(), fillMin);
        outputPath.lineTo(entryTo.getX(), entryTo.getY() * mPhaseY);
        Entry preEntry = entryTo;
        // create a new path
        for (int x = startIndex + 1; x <= endIndex; x++) {

            e = dataSet.k(x);
            if (stepStyle) {
                // Step mode keeps the previous y up to the new x, then rises vertically.
                outputPath.lineTo(e.getX(), preEntry.getY() * mPhaseY);
            }
            preEntry = e;
            outputPath.lineTo(e.getX(), e.getY() * mPhaseY);
        }

        // close up
        if (e != null) {
            outputPath.lineTo(e.getX(), fillMin);
        }

        outputPath.close();
    }
}
