/*
 * Extends the charting library's line renderer to draw curves that break at data gaps: in the
 * linear and horizontal-bezier modes and in fills, consecutive entries whose x values are at least
 * noDataRangeSeconds apart are not joined, and segments tied to an entry whose isOffline() is true
 * are stroked with dashEffect. Paths are built in value coordinates and converted with the axis
 * Transformer just before drawing. drawHorizontalBezier fills its area, then hands the stroke to
 * drawOfflineCurve, which relies on the mXBounds and paint style it set. Circle markers come from
 * per-data-set bitmap caches. Highlights draw a filled, outlined circle sized by this renderer's
 * own fields, plus a vertical line down to the content bottom.
 */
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

public class CustomChartRenderer extends LineChartRenderer {
    /**
     * Scratch path reused by drawHighlightLines for the vertical and horizontal highlight lines;
     * it is reset before each use.
     */
    public Path circlePath = new Path();
    /**
     * Radius in pixels of the highlight marker circle, 0 until setCircleRadius is called; it also
     * sets how far below the point the vertical highlight line starts.
     */
    public float circleRadius;
    /**
     * Stroke width of the highlight marker's outline ring.
     */
    public float strokeWidth;
    public int strokeColor = Color.WHITE;
    public int fillColor = Color.WHITE;
    /**
     * Dash of 20 px on and 25 px off, starting 6 px into the pattern, applied to segments whose
     * entry reports isOffline().
     */
    public DashPathEffect dashEffect = new DashPathEffect(new float[]{20,25},6);
    /**
     * Reused x,y pair that drawCircles converts from values to pixels in place, so no array is
     * allocated per entry.
     */
    public float[] pointBuffer = new float[2];

    /**
     * One circle-bitmap cache per data set, created on first draw; entries are only ever added
     * here.
     */
    public HashMap<IDataSet, DataSetImageCache> imageCaches = new HashMap<>();
    /**
     * Gap threshold: consecutive entries whose x values differ by at least this are not joined.
     * The default 60 * 1440 = 86400 is compared directly against x differences, so x must be in
     * the same unit.
     */
    public long noDataRangeSeconds = 60 * 1440;/*无数据间隔范围，单位秒*/
    /**
     * When true, the single-color linear stroke and buildFillPath add a corner at the previous y
     * before moving to the next entry's y, giving a stepped shape.
     */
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
     * Scratch point buffer for drawLinear; it grows on demand and holds one plain segment (4
     * floats) or one stepped segment (8 floats) in the multi-color branch.
     */
    public float[] segmentBuffer = new float[4];

    @Override
    public void drawCircles(Canvas c) {

        boolean drawCircleHole = false;
        boolean drawTransparentCircleHole = false;
        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        float[] pointBuffer = this.pointBuffer;
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        List<ILineDataSet> dataSets = this.mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            // Hidden sets, sets with circles turned off and empty sets draw nothing.
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

            mXBounds.set(this.mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            // A hole is drawn only when it is enabled and its radius lies strictly between 0 and
            // the circle radius.
            drawCircleHole = dataSet.isDrawCircleHoleEnabled() &&
                    circleHoleRadius < circleRadius &&
                    circleHoleRadius > 0.f;
            // 1122867 is ColorTemplate.COLOR_NONE
            drawTransparentCircleHole = drawCircleHole &&
                    dataSet.getCircleHoleColor() == 1122867;

            DataSetImageCache imageCache;

            if (imageCaches.containsKey(dataSet)) {
                imageCache = imageCaches.get(dataSet);
            } else {
                imageCache = new DataSetImageCache();
                imageCaches.put(dataSet, imageCache);
            }

            // Bitmaps are re-rendered only when prepareBitmaps allocates a new array, that is on
            // first use or when the circle color count changes; a change of radius or hole
            // settings alone keeps the old bitmaps.
            if (imageCache.prepareBitmaps(dataSet)) {
                imageCache.fillBitmaps(dataSet,
                        drawCircleHole,
                        drawTransparentCircleHole);
            }

            Bitmap circleBitmap;

            // Walks the visible index range inclusively, from mXBounds.min to min + range.
            for (int j = mXBounds.min;
                 j <= mXBounds.range + mXBounds.min;
                 j++) {

                Entry entry = dataSet.getEntryForIndex(j);

                if (entry == null)
                    break;
                pointBuffer[0] = entry.getX();
                pointBuffer[1] = entry.getY() * phaseY;

                trans.pointValuesToPixel(pointBuffer);

                // Entries are in x order, so once a point lies right of the content area no later
                // point can be visible.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0]))
                    break;

                // Points left of the area or outside it vertically are skipped, but the loop goes
                // on.
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                        || !mViewPortHandler.isInBoundsY(pointBuffer[1]))
                    continue;

                // Entries whose isFlag() is true keep their place in the sequence but get no
                // circle.
                if (entry instanceof SingleCurveEntity && ((SingleCurveEntity) entry).isFlag()) {
                    continue;
                }

                // The bitmap is chosen by entry index modulo the color count; for example, with 3
                // colors entry 7 uses bitmap 1.
                circleBitmap = imageCache.getBitmap(j);

                if (circleBitmap != null) {
                    // Shifting by the radius puts the bitmap's circle, which is centered at
                    // (radius, radius), on the point.
                    c.drawBitmap(circleBitmap,
                            pointBuffer[0] - circleRadius,
                            pointBuffer[1] - circleRadius,
                            null);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData chartData = mChart.getLineData();
        // For each highlight, finds the entry nearest its x and y, records that entry's pixel
        // position, then draws the marker.
        for (Highlight high : indices) {
            ILineDataSet set = (ILineDataSet) chartData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set))
                continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            // The draw position is stored even for flagged entries, with y moved down 1 px; only
            // the marker lines are skipped for them.
            high.setDraw((float) pix.x, (float) pix.y + 1f);
            if (e instanceof SingleCurveEntity && ((SingleCurveEntity) e).isFlag()) {
                continue;
            }
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(this.mChart))
            return;
        if (mXBounds.max < mXBounds.min)
            return;

        List<ILineDataSet> dataSets = this.mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
                continue;

            applyValueTextStyle(dataSet);

            Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

            // distance of the value label above its point
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            // Without circles the offset is halved; for example, radius 4 gives 7 px with circles
            // and 3 px without (integer division).
            if (!dataSet.isDrawCirclesEnabled())
                valOffset = valOffset / 2;

            mXBounds.set(this.mChart, dataSet);

            float phaseX = mAnimator.getPhaseX();
            float phaseY = mAnimator.getPhaseY();
            // Holds x,y pairs, so pair j / 2 belongs to entry j / 2 + mXBounds.min.
            float[] positions = trans.generateTransformedValuesLine(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);
            ValueFormatter formatter = dataSet.getValueFormatter();

            // The icon offset is copied from the data set and converted from dp to pixels; this
            // pooled instance is recycled once the set is done.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int j = 0; j < positions.length; j += 2) {

                float x = positions[j];
                float y = positions[j + 1];

                // As in drawCircles, the first point right of the content area ends this set.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break;

                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                    continue;

                Entry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);

                if (dataSet.isDrawValuesEnabled()) {
                    // Labels sit valOffset pixels above the point, in the per-entry text color.
                    drawValue(c, formatter.getPointLabel(entry), x, y - valOffset, dataSet.getValueTextColor(j / 2));
                }

                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();
                    Utils.drawImage(c, icon, (int) (x + iconsOffset.x), (int) (y + iconsOffset.y),
                            icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
            }

            MPPointF.recycleInstance(iconsOffset);
        }
    }

    /**
     * Holds one pre-rendered circle bitmap per circle color of a data set; as an inner class it
     * paints with the renderer's mRenderPaint and mCirclePaintInner.
     */
    public class DataSetImageCache {

        public Bitmap[] circleBitmaps;
        public Path circlePath = new Path();

        /**
         * Returns true when the array was (re)allocated; its slots are then null until fillBitmaps
         * runs, so the caller must fill them before calling getBitmap.
         */
        public boolean prepareBitmaps(ILineDataSet dataSet) {

            int size = dataSet.getCircleColorCount();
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

        /**
         * Renders one bitmap per circle color. Each is square with side int(radius * 2.1); for
         * example, radius 10 gives 21 px, leaving a 1 px margin past the circle centered at (10,
         * 10).
         */
        public void fillBitmaps(ILineDataSet dataSet,
                                boolean drawCircleHole,
                                boolean drawTransparentCircleHole) {

            int colorCount = dataSet.getCircleColorCount();
            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();

            for (int i = 0; i < colorCount; i++) {

                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                Bitmap circleBitmap = Bitmap.createBitmap(
                        (int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);

                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;

                mRenderPaint.setColor(dataSet.getCircleColor(i));

                // A transparent hole is made by adding the inner circle in the opposite direction,
                // so Path's default winding fill leaves it empty; otherwise the hole is painted
                // over the circle in the hole color.
                if (drawTransparentCircleHole) {

                    // Begin path for circle with hole
                    circlePath.reset();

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
                    canvas.drawPath(circlePath, mRenderPaint);

                } else {

                    // Draw circle
                    canvas.drawCircle(
                            circleRadius,
                            circleRadius,
                            circleRadius,
                            mRenderPaint);

                    if (drawCircleHole) {
                        canvas.drawCircle(
                                circleRadius,
                                circleRadius,
                                circleHoleRadius,
                                mCirclePaintInner);
                    }
                }
            }
        }

        public Bitmap getBitmap(int index) {
            // Wraps the index so any entry index maps to a color's bitmap; circleBitmaps must
            // already have been allocated by prepareBitmaps.
            return circleBitmaps[index % circleBitmaps.length];
        }

        /**
         * Only the renderer creates caches, in drawCircles.
         */
        private DataSetImageCache() {
        }
    }

    /**
     * Draws the marker as a circle filled with fillColor and outlined with strokeColor, both sized
     * by this renderer's fields rather than the data set's, then the optional highlight lines.
     */
    @Override
    public void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setAntiAlias(true);
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // The shader is cleared first, because a gradient set for an earlier highlight would
            // otherwise tint the marker.
            mHighlightPaint.setShader(null);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(fillColor);
            c.drawCircle(x, y, circleRadius, mHighlightPaint);
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setStrokeWidth(strokeWidth);
            mHighlightPaint.setColor(strokeColor);
            c.drawCircle(x, y, circleRadius, mHighlightPaint);

            // The vertical line starts 2 px below the circle. If that start is already below the
            // content area, returning here also skips the horizontal line.
            if (!mViewPortHandler.isInBoundsBottom(y + circleRadius + 2)) {
                return;
            }
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            circlePath.reset();
            circlePath.moveTo(x, y + circleRadius + 2);
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            GradientColor gradientColor = set.getGradientColor();
            // With a gradient color, the line shades from the start color at the point to the end
            // color at the content bottom; otherwise it uses the set's highlight color.
            if (gradientColor != null) {
                mHighlightPaint.setShader(new LinearGradient(x, y, x, mViewPortHandler.contentBottom(), gradientColor.getStartColor(), gradientColor.getEndColor(), Shader.TileMode.CLAMP));
            }else {
                mHighlightPaint.setColor(set.getHighLightColor());
            }
            circlePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(circlePath, mHighlightPaint);
        }
        // The horizontal line spans the content width and uses whatever color, shader, stroke
        // width and path effect the paint was left with, including from an earlier highlight when
        // the vertical indicator is off.
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            circlePath.reset();
            circlePath.moveTo(mViewPortHandler.contentLeft(), y);
            circlePath.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(circlePath, mHighlightPaint);
        }
    }

    /**
     * Builds a cubic spline through the visible entries in value coordinates, with no gap
     * handling, then fills and strokes it on mBitmapCanvas.
     */
    @Override
    public void drawCubicBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float intensity = dataSet.getCubicIntensity();
        cubicPath.reset();

        if (mXBounds.range >= 1) {
            // The entry before prev starts one index before the visible range, clamped at 0, so
            // the first tangent can use data just off-screen.
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(mXBounds.min - 1, 0));
            Entry cur = dataSet.getEntryForIndex(Math.max(mXBounds.min, 0));
            if (cur == null)
                return;
            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);
            Entry prev = cur;
            int nextIndex = -1;

            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                // After the first step, cur already holds the entry fetched as next, so it is
                // reused instead of being fetched again.
                if (nextIndex != j) {
                    cur = dataSet.getEntryForIndex(j);
                }
                // At the last entry, next repeats the current one, which flattens the final
                // tangent.
                nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
                Entry next = dataSet.getEntryForIndex(nextIndex);
                // Control points are neighbor differences times the intensity; for example,
                // intensity 0.2 with cur and prevPrev 10 apart in x puts the first control point 2
                // units right of prev.
                float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
                float curDx = (next.getX() - prev.getX()) * intensity;
                float curDy = (next.getY() - prev.getY()) * intensity;
                cubicPath.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                        cur.getX() - curDx, (cur.getY() - curDy) * phaseY,
                        cur.getX(), cur.getY() * phaseY);
                prevPrev = prev;
                prev = cur;
                cur = next;
            }
        }

        // The fill gets a copy of the path while it is still in value coordinates; cubicPath is
        // converted to pixels only afterwards.
        if (dataSet.isDrawFilledEnabled()) {

            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);

            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    /**
     * Strokes the visible entries from last to first, using mXBounds and the stroke style set by
     * the caller, drawing each piece as soon as it is built so that each can have its own dash.
     * Each pair is joined by a cubic whose control points share the midpoint x, leaving cur flat
     * and arriving flat at prev; for example, cur at (100, 5) and prev at (40, 2) give controls
     * (70, 5) and (70, 2). Pairs at least noDataRangeSeconds apart are left unjoined. Every entry
     * is cast to SingleCurveEntity.
     */
    public final void drawOfflineCurve(ILineDataSet dataSet) {

        mRenderPaint.setColor(Color.TRANSPARENT);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        // With fewer than two visible entries nothing is stroked.
        if (mXBounds.range >= 1) {
            mRenderPaint.setColor(dataSet.getColor());
            cubicPath.reset();
            float phaseY = mAnimator.getPhaseY();
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            SingleCurveEntity cur = (SingleCurveEntity) dataSet.getEntryForIndex(mXBounds.range + mXBounds.min);
            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);
            // On the first pass j is the start index, so prev is cur and the cubic has zero
            // length.
            for (int j = mXBounds.range + mXBounds.min; j >= mXBounds.min; j--) {
                SingleCurveEntity prev = (SingleCurveEntity)dataSet.getEntryForIndex(j);

                float midX = cur.getX() + (prev.getX() - cur.getX()) / 2;
                if (Math.abs(prev.getX() - cur.getX()) >= noDataRangeSeconds) {
                    cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    cubicPath.cubicTo(midX, cur.getY() * phaseY,
                            midX, prev.getY() * phaseY,
                            prev.getX(), prev.getY() * phaseY);
                }
                // The dash depends on cur, the later entry of the pair. The piece is converted to
                // pixels, drawn, then restarted at prev in value coordinates.
                if (cur.isOffline()) {
                    mRenderPaint.setPathEffect(dashEffect);
                    trans.pathValueToPixel(cubicPath);
                    mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
                    cubicPath.reset();
                    cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    mRenderPaint.setPathEffect(null);
                    trans.pathValueToPixel(cubicPath);
                    mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
                    cubicPath.reset();
                    cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
                }
                cur = prev;
            }
            trans.pathValueToPixel(cubicPath);
            mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        }
    }

    /**
     * Builds a closed area under the visible curve in value coordinates for the fill, then leaves
     * the visible line itself to drawOfflineCurve.
     */
    @Override
    public void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        // The area's baseline is the chart's y minimum, which is not scaled by phaseY.
        final float yDefault = mChart.getYChartMin();

        if (mXBounds.range >= 1) {
            Entry cur = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);
            // curX holds the x where the current run started, so closing a run can return along
            // the baseline to it.
            long curX = (long) cur.getX();
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                Entry prev = dataSet.getEntryForIndex(j);
                float curDx = (prev.getX() - cur.getX());
                // A gap closes the run; for example, entries from x 0 to 500 followed by one at
                // 90000, with the default 86400 threshold, give one area closed at x 500 and a new
                // one starting at 90000.
                if (Math.abs(curDx) >= noDataRangeSeconds) {
                    // close the area of the previous segment down to the chart bottom
                    cubicPath.lineTo(cur.getX(), yDefault);
                    cubicPath.lineTo(curX, yDefault);
                    cubicPath.close();
                    curX = (long) prev.getX();
                    cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    // Otherwise a cubic with both control points at the midpoint x gives the
                    // flat-ended join.
                    cubicPath.cubicTo(cur.getX() + curDx / 2, cur.getY() * phaseY,
                            cur.getX() + curDx / 2, prev.getY() * phaseY,
                            prev.getX(), prev.getY() * phaseY);
                }
                cur = prev;
            }
            // After the loop the last run is closed the same way, down to the baseline and back to
            // curX.
            cubicPath.lineTo(cur.getX(), yDefault);
            cubicPath.lineTo(curX, yDefault);
            cubicPath.close();
        }


        if (dataSet.isDrawFilledEnabled()) {

            trans.pathValueToPixel(cubicPath);
            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {

                drawFilledPath(mBitmapCanvas, cubicPath, drawable);
            } else {

                drawFilledPath(mBitmapCanvas, cubicPath, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
        }
        // Color and stroke style are set here because drawOfflineCurve uses this stroke style and
        // the mXBounds set above.
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        drawOfflineCurve(dataSet);
        mRenderPaint.setPathEffect(null);
    }
    /**
     * Scratch path for the single-color branch of drawLinear.
     */
    public Path fillPath = new Path();

    /**
     * Draws straight or stepped segments between visible entries, leaving out pairs that are at
     * least noDataRangeSeconds apart and dashing segments tied to an offline entry. Sets with
     * several colors draw one segment per entry going forward. Single-color sets walk backward,
     * drawing small paths one by one. Both branches then fill through drawLinearFill when filling
     * is enabled. Every entry is cast to SingleCurveEntity.
     */
    @Override
    public void drawLinear(Canvas canvas, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        // A stepped pair needs two lines (4 points), a plain pair one line (2 points).
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer transformer = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);
        // Sets with dashed lines enabled draw on the renderer's bitmap canvas; the others draw
        // directly on the given canvas.
        Canvas localCanvas = dataSet.isDashedLineEnabled() ? mBitmapCanvas : canvas;
        mXBounds.set(mChart, dataSet);

        if (dataSet.getColors().size() > 1) {
            // Grows the buffer to 16 floats for stepped or 8 for plain segments whenever it is not
            // longer than the floats one segment uses.
            if (segmentBuffer.length <= pointsPerEntryPair * 2) {
                segmentBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {
                SingleCurveEntity entity = (SingleCurveEntity) dataSet.getEntryForIndex(x);
                if (entity == null)
                    continue;
                segmentBuffer[0] = entity.getX();
                segmentBuffer[1] = entity.getY() * phaseY;

                // For every index except the last, the segment runs to the next entry; at the last
                // index it collapses to a point.
                if (x < mXBounds.max) {
                    entity = (SingleCurveEntity) dataSet.getEntryForIndex(x + 1);

                    if (entity == null) {
                        break;
                    }

                    // A gap leaves the pair unconnected.
                    if (Math.abs(entity.getX() - segmentBuffer[0]) >= noDataRangeSeconds) {
                        continue;
                    }

                    // A stepped segment runs horizontally at this y to the next x, then vertically
                    // to the next y.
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
                transformer.pointValuesToPixel(segmentBuffer);
                if (!mViewPortHandler.isInBoundsRight(segmentBuffer[0])) {
                    break;
                }
                // Skips the segment when its end lies left of the content area, or when its start
                // is above the area and its end is below it.
                if (!mViewPortHandler.isInBoundsLeft(segmentBuffer[2])
                        || (!mViewPortHandler.isInBoundsTop(segmentBuffer[1])
                        && (!mViewPortHandler.isInBoundsBottom(segmentBuffer[3])))) {
                    continue;
                }

                // The color follows the start index. The dash follows the entry now held in
                // entity, which is the next entry, or this one at the last index.
                mRenderPaint.setColor(dataSet.getColor(x));
                if (entity.isOffline()) {
                    mRenderPaint.setPathEffect(dashEffect);
                    localCanvas.drawLines(segmentBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
                } else {
                    mRenderPaint.setPathEffect(null);
                    localCanvas.drawLines(segmentBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
                }
            }
            if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
                drawLinearFill(canvas, dataSet, transformer, mXBounds);
            }
        } else {
            if (segmentBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                segmentBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }

            // The single-color branch starts at the last visible entry and walks back to
            // mXBounds.min.
            SingleCurveEntity entity = (SingleCurveEntity) dataSet.getEntryForIndex(mXBounds.range + mXBounds.min);
            float yDefault = mChart.getYChartMin();
            long curX = (long) entity.getX();
            fillPath.reset();
            fillPath.moveTo(entity.getX(), entity.getY() * phaseY);
            for (int j = mXBounds.range + mXBounds.min; j >= mXBounds.min; j--) {
                // prev is the entry before j, clamped at index 0, so entry 0 pairs with itself.
                SingleCurveEntity prev = (SingleCurveEntity)dataSet.getEntryForIndex(j == 0 ? 0 : j - 1);
                entity = (SingleCurveEntity) dataSet.getEntryForIndex(j);

                if (entity == null || prev == null)
                    continue;
                // Across a gap only the pen moves to prev, and curX is updated there as well.
                if (Math.abs(prev.getX() - entity.getX()) >= noDataRangeSeconds) {
                    curX = (long) prev.getX();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    // Otherwise the pair is stroked from entity to prev, with a corner at prev's y
                    // first when stepStyle is on; close() returns to the start of the current
                    // subpath.
                    fillPath.lineTo(entity.getX(), entity.getY() * phaseY);
                    if (stepStyle) {
                        fillPath.lineTo(entity.getX(), prev.getY() * phaseY);
                        fillPath.moveTo(entity.getX(), prev.getY() * phaseY);
                    }
                    fillPath.lineTo(prev.getX(), prev.getY() * phaseY);
                    fillPath.close();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                }
                transformer.pointValuesToPixel(segmentBuffer);
                mRenderPaint.setColor(dataSet.getColor());
                // As in drawOfflineCurve, each piece is converted, drawn with or without
                // dashEffect according to entity.isOffline(), then restarted at prev.
                if (entity.isOffline()) {
                    mRenderPaint.setPathEffect(dashEffect);
                    transformer.pathValueToPixel(fillPath);
                    localCanvas.drawPath(fillPath, mRenderPaint);
                    fillPath.reset();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                } else {
                    mRenderPaint.setPathEffect(null);
                    transformer.pathValueToPixel(fillPath);
                    localCanvas.drawPath(fillPath, mRenderPaint);
                    fillPath.reset();
                    fillPath.moveTo(prev.getX(), prev.getY() * phaseY);
                }
            }
            fillPath.lineTo(entity.getX(), yDefault);
            fillPath.lineTo(curX, yDefault);
            fillPath.close();

            // The filled area itself is rebuilt from the data set by drawLinearFill.
            if (dataSet.isDrawFilledEnabled() && entryCount > 0) {

                transformer.pathValueToPixel(fillPath);

                drawLinearFill(canvas, dataSet, transformer, mXBounds);
            }
        }
        // The path effect is cleared so that later drawing with mRenderPaint is not dashed.
        mRenderPaint.setPathEffect(null);
    }

    /**
     * Fills the visible range in chunks of 128 indices, building each chunk with buildFillPath and
     * filling it with the set's drawable or fill color. Adjacent chunks share their boundary
     * index; for example, min 0 and range 300 give chunks 0–128, 128–256 and 256–300, and the next
     * start, 384, exceeds 300, so the loop stops.
     */
    @Override
    public void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;

        int startingIndex = bounds.min;
        int endingIndex = bounds.range + startingIndex;
        int indexInterval = 128;

        int currentStartIndex;
        int currentEndIndex;
        int iterations = 0;

        do {
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            if (currentStartIndex <= currentEndIndex) {
                buildFillPath(dataSet, currentStartIndex, currentEndIndex, filled);

                trans.pathValueToPixel(filled);

                Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable);
                } else {
                    drawFilledPath(c, filled, dataSet.getFillColor(),
                            dataSet.getFillAlpha());
                }
            }

            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    /**
     * Closed outline from the baseline at the first x, up through each entry, and back to the
     * baseline at the last x, closed and restarted at each no-data gap. The baseline is not
     * scaled by phaseY.
     */
    public final void buildFillPath(final ILineDataSet dataSet, final int startIndex, final int endIndex, final Path outputPath) {

        float mPhaseY = mAnimator.getPhaseY();
        Entry e;
        // The baseline comes from the data set's fill formatter.
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        Entry entryTo;
        e = null;

        outputPath.reset();

        entryTo = dataSet.getEntryForIndex(startIndex);
        // The outline starts on the baseline below the first entry and rises to it.
        outputPath.moveTo(entryTo.getX(), fillMin);
        outputPath.lineTo(entryTo.getX(), entryTo.getY() * mPhaseY);
        Entry preEntry = entryTo;
        // create a new path
        for (int x = startIndex + 1; x <= endIndex; x++) {

            e = dataSet.getEntryForIndex(x);
            // At a gap the current area drops to the baseline at the previous x and closes, and a
            // new area starts on the baseline under e.
            if (Math.abs(e.getX() - preEntry.getX()) >= noDataRangeSeconds) {
                outputPath.lineTo(preEntry.getX(), fillMin);
                outputPath.close();
                outputPath.moveTo(e.getX(), fillMin);
            } else if (stepStyle) {
                outputPath.lineTo(e.getX(), preEntry.getY() * mPhaseY);
            }
            preEntry = e;
            outputPath.lineTo(e.getX(), e.getY() * mPhaseY);
        }

        // close up
        if (e != null) {
            // e stays null when startIndex equals endIndex; then only the rise at the first entry
            // exists before close() returns to the baseline.
            outputPath.lineTo(e.getX(), fillMin);
        }

        outputPath.close();
    }
}
