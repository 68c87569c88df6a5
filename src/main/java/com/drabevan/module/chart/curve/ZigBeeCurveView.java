/*
 * Draws a seven-day line chart of values from 0 to 255, laid out in three horizontal bands that
 * each have their own vertical scale, with an animated reveal, blurred shadows and a tooltip for
 * the point under the finger. setData stores the entries, and updateLayoutMetrics turns the
 * measured width into a time scale before buildCurvePaths turns each entry into a pixel point, two
 * smoothed paths and the blurred shadow bitmaps. onMeasure recomputes the band heights and
 * rebuilds, so points only land in the right place once the view has been measured. onDraw paints
 * the day labels, the curve, the grid and the tooltip in that order. Touch moves selectedIndex,
 * and the ValueAnimator drives revealProgress from 0 to 1.
 */
package com.drabevan.module.chart.curve;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.DeviceAttrEntity;
import com.drabevan.module.chart.curve.utils.TouchViewAgent;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.module.chart.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZigBeeCurveView extends View {
    public static final int WEEK_DAYS = 7;
    /**
     * Not read by any of the methods in this class.
     */
    public static final int LABEL_COUNT = 10;
    public static final int ITEM_SIZE_RES = R.dimen.camera_playback_preview_margin;
    /**
     * Three dimensions whose ratio sets how plotHeight is split among the top, middle and bottom
     * bands in onMeasure.
     */
    public static final int[] MARGIN_RES_IDS = new int[]{R.dimen.camera_playback_ruler_section, 2131166790, 2131166790};
    public static final int LINE_WIDTH_RES = 2131166456;
    public static final int LABEL_RES = 2131166257;
    public static final int BORDER_RES = 2131166512;
    /**
     * Fraction of the neighbour-to-neighbour difference that buildCurvePaths uses to place the
     * Bezier control points.
     */
    public static final float CONTROL_FACTOR = 0.13f;

    public Paint gridPaint;
    public Paint axisPaint;
    public Paint textPaint;
    public Paint tooltipBackgroundPaint;
    public Paint tooltipTextPaint;
    public Paint curvePaint;
    public Paint shadowPaint;
    public Paint pointPaint;
    public Paint shadowDotPaint;
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    /**
     * The blurred copy of the whole curve, drawn behind it in drawCurve; it is null whenever no
     * points could be laid out.
     */
    public Bitmap blurredCurveBitmap;
    public Bitmap blurredLabelBitmap;
    public Bitmap indicatorBitmap;
    /**
     * Scratch bitmap that both getCurveShadow and getLabelShadow draw into before blurring, so it
     * holds whichever was built last.
     */
    public Bitmap curveShadowBitmap;
    public PathMeasure curveMeasure;
    public PathMeasure glowMeasure;
    public int plotHeight;
    public int plotTop = 0;
    public int xLabelBaseline = 0;
    public int bottomY;
    /**
     * Pixel heights of the top, middle and bottom bands, in that order; they come from the
     * MARGIN_RES_IDS ratio in onMeasure.
     */
    public int[] segmentHeights = new int[3];
    public float[] scaleFactors = new float[3];
    /**
     * Raw dimension values read from MARGIN_RES_IDS, used only as weights.
     */
    public int[] segmentPixels = new int[3];
    public int tooltipHeight;
    public int tooltipWidth;
    public int tooltipOffset;
    public int labelOffset;
    public int labelTextSize;
    public int strokeWidth;
    /**
     * Fraction from 0 to 1 of the curve length shown; touch input is ignored until it reaches 1.
     */
    public float revealProgress = 0f;
    /**
     * Upward shift applied by drawCurve and drawTooltip, and doubled for the top grid line and its
     * labels.
     */
    public float scrollOffset = 0f;
    /**
     * Pixel positions built from dataList, in reverse list order; x is still in chart value space
     * and goes through toPixelX when drawn, while y is already a pixel.
     */
    public List<Point> points = new ArrayList<>();
    private List<Integer> pointEntryIndices = new ArrayList<>();
    /**
     * Index into points of the highlighted point, or -1 when none is shown.
     */
    public int selectedIndex = -1;
    public float lastTouchX;
    public float lastTouchY;
    public static final long ONE_DAY_MILLIS = 86400000L;
    public List<DeviceAttrEntity> dataList = null;
    public List<Pair<Long, String>> xLabels = new ArrayList<>();
    public static final long HALF_HOUR_MILLIS = 1800000L;
    /**
     * MODE_SINGLE while one finger is down; MODE_DOUBLE after a second pointer goes down, which
     * stops moves from changing the selection.
     */
    public int touchMode = 1;
    public float zoomScale = 1f;
    public Matrix touchMatrix = new Matrix();
    public TouchViewAgent touchAgent;
    public ChartTouchLinstener touchListener;
    public Transformer transformer;
    public RectF tempRect = new RectF();
    public int gridOffset;
    public int iconSize;
    public int labelPaddingX = 0;
    /**
     * Pixel x of the first day label, one (labels + 1)th of the width.
     */
    public int firstColumnX = 0;
    /**
     * Distance in pixels between neighbouring day labels.
     */
    public double columnStep = 0.0d;
    /**
     * Milliseconds per pixel along x, chosen so the measured width spans eight days.
     */
    public double timeScale = 0.0d;
    public static final int UNUSED_RES_ID = 2131166301;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;

    public ZigBeeCurveView(Context context) {
        this(context, null);
    }

    public ZigBeeCurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so init runs for every way the view is made.
     */
    public ZigBeeCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final float clamp(float center, float min, float max) {
        if (center < min) {
            return min;
        }
        if (center > max) {
            return max;
        }
        return center;
    }

    /**
     * Unlike clamp, an out-of-range value does not go to the nearest bound: it goes to lower when
     * reverse is true and to upper otherwise, whichever side it left from. For example, with
     * bounds 10 and 20 and reverse true, both 5 and 25 become 10.
     */
    public final float clampWithFlip(float value, float lower, float upper, boolean reverse) {
        if (value < lower) {
            return reverse ? lower : upper;
        }
        if (value > upper) {
            return reverse ? lower : upper;
        }
        return value;
    }

    /**
     * Maps a chart-space x through the shared Transformer so drawn points and labels follow its
     * matrices.
     */
    public final float toPixelX(int pointX) {
        return (float) transformer.getPixelForValues(pointX, 0.0f).x;
    }

    /**
     * Rebuilds the touch agent that onDetachedFromWindow clears, so touch handling works again
     * after the view is reattached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureTouchAgent();
    }

    @Override
    public void onDetachedFromWindow() {
        touchAgent = null;
        // The blur context is released here and made again when the paths are next built.
        if (renderScript != null) {
            blurScript.destroy();
            renderScript.destroy();
            blurScript = null;
            renderScript = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Creates the blur context again if onDetachedFromWindow released it; buildCurvePaths calls
     * this before either blur runs.
     */
    private void ensureBlurScript() {
        if (renderScript == null) {
            renderScript = RenderScript.create(getContext());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(25f);
        }
    }

    /**
     * The ViewPortHandler is shared by the Transformer and the TouchViewAgent, so zoom changes
     * made through the agent are seen by toPixelX; both axes are limited to a scale of 2.
     */
    public final void ensureTouchAgent() {
        if (touchAgent == null) {
            ViewPortHandler handler = new ViewPortHandler();
            handler.setMaximumScaleX(2.0f);
            handler.setMaximumScaleY(2.0f);
            transformer = new Transformer(handler);
            touchAgent = new TouchViewAgent(this, handler, touchMatrix);
            touchListener = new ChartTouchLinstener(touchAgent, touchMatrix, 3.0f);
        }
    }

    public final void init(Context context) {
        ensureTouchAgent();

        Calendar calendar = Calendar.getInstance();
        // Walks back one day per pass and inserts at the front, so xLabels ends up ordered from
        // six days ago up to today, each at the start of its day.
        for (int i = 0; i < WEEK_DAYS; i++) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            xLabels.add(0, new Pair<>(calendar.getTimeInMillis(), FormatUtils.formatDate(calendar.getTimeInMillis())));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        iconSize = context.getResources().getDimensionPixelSize(ITEM_SIZE_RES);
        // Leaves half an icon of room above the plot so the indicator drawn on a point at the top
        // edge is not cut off.
        plotTop = getPaddingTop() + iconSize / 2;

        // Renders the drawable once into a bitmap so drawTooltip can blit it without redrawing the
        // drawable on every frame.
        Drawable drawable = context.getDrawable(2131231029);
        indicatorBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(indicatorBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        gridOffset = context.getResources().getDimensionPixelOffset(ITEM_SIZE_RES);
        labelPaddingX = context.getResources().getDimensionPixelOffset(R.dimen.card_corner_radius_hd);
        tooltipHeight = context.getResources().getDimensionPixelOffset(2131166579);
        tooltipWidth = context.getResources().getDimensionPixelOffset(2131166801);
        tooltipOffset = context.getResources().getDimensionPixelOffset(2131166146);
        labelOffset = context.getResources().getDimensionPixelOffset(R.dimen.card_corner_radius_hd);
        labelTextSize = context.getResources().getDimensionPixelOffset(2131166135);

        gridPaint = new Paint();
        gridPaint.setColor(0x70D1D7DE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1.0f);

        axisPaint = new Paint();
        axisPaint.setColor(0x075FA7FE);
        axisPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(2131099853));
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_padding_h));
        textPaint.setAntiAlias(true);
        xLabelBaseline = context.getResources().getDimensionPixelSize(ITEM_SIZE_RES);

        tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setColor(0xFF5FA7FE);
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setColor(0xFFFFFFFF);
        tooltipTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.commonui_cell_right_white_text_size));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        curvePaint = new Paint();
        curvePaint.setColor(0xFF5FA7FE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = context.getResources().getDimensionPixelOffset(LINE_WIDTH_RES);
        curvePaint.setStrokeWidth(strokeWidth);

        shadowPaint = new Paint();
        shadowPaint.setColor(0xFFB7D7FF);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_event_height));

        pointPaint = new Paint();
        pointPaint.setColor(0xFF5FA7FE);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        shadowDotPaint = new Paint();
        shadowDotPaint.setColor(0xFFB7D7FF);
        shadowDotPaint.setAntiAlias(true);
        shadowDotPaint.setStyle(Paint.Style.FILL);

        // A blur context is made here as well as in ensureBlurScript, so the first build can blur
        // without waiting for a reattach.
        renderScript = RenderScript.create(getContext());
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setRadius(25f);

        // The sum is halved in integer arithmetic before it becomes a float, so an odd sum rounds
        // down.
        scrollOffset = (strokeWidth + xLabelBaseline) / 2;
    }

    /**
     * Expects points to be ordered by growing x. It walks forward while the touch lies right of
     * the next point, then picks whichever of the two neighbours is nearer by comparing with their
     * midpoint. Example with identity mapping and x values 100, 200, 300: a touch at 240 passes
     * 200, stops before 300, and the midpoint 250 is right of it, so index 1 is chosen. An empty
     * list gives -1 and a single point gives 0.
     */
    public final void selectNearestPoint(MotionEvent event) {
        if (points.size() <= 1) {
            selectedIndex = points.size() - 1;
            return;
        }
        int i = 0;
        // Reaching the last pair means the touch lies past every point, so the last one is
        // selected.
        while (event.getX() > toPixelX(points.get(i + 1).x)) {
            if (i + 1 >= points.size() - 1) {
                selectedIndex = i + 1;
                invalidate();
                return;
            }
            i = i + 1;
        }
        // The midpoint is averaged in integer chart space before it is mapped to pixels.
        if ((int) toPixelX((points.get(i + 1).x + points.get(i).x) / 2) > event.getX()) {
            selectedIndex = i;
        } else {
            selectedIndex = i + 1;
        }
    }

    /**
     * Transforms the path in place; drawCurve passes fresh segment copies, so the stored measures
     * keep untransformed geometry.
     */
    public final void transformPath(Matrix matrix, Path path) {
        path.transform(matrix);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn after the curve so its lines and labels sit on top, and the tooltip is
        // drawn last so it covers both.
        drawXLabels(canvas);
        drawCurve(canvas);
        drawGrid(canvas);
        drawTooltip(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Space left under plotTop once a bottom margin is taken off for the day labels.
        plotHeight = getMeasuredHeight() - plotTop - getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_section_hour_halves);

        segmentPixels[0] = getResources().getDimensionPixelOffset(MARGIN_RES_IDS[0]);
        segmentPixels[1] = getResources().getDimensionPixelOffset(MARGIN_RES_IDS[1]);
        segmentPixels[2] = getResources().getDimensionPixelOffset(MARGIN_RES_IDS[2]);

        // A zero sum of the three dimensions would make the integer divisions below throw
        // ArithmeticException.
        int totalSegments = segmentPixels[0] + segmentPixels[1] + segmentPixels[2];
        // Multiplying before dividing keeps precision, but each share rounds down, so the three
        // heights can add up to a few pixels less than plotHeight. Example: weights 40, 20 and 20
        // with plotHeight 400 give 200, 100 and 100, and scale factors 1.25, about 2.857 and about
        // 1.667 pixels per unit.
        segmentHeights[0] = segmentPixels[0] * plotHeight / totalSegments;
        segmentHeights[1] = segmentPixels[1] * plotHeight / totalSegments;
        segmentHeights[2] = segmentPixels[2] * plotHeight / totalSegments;

        // pixels per unit for the bands 95-255, 60-95 and 0-60
        scaleFactors[0] = segmentHeights[0] / 160f;
        scaleFactors[1] = segmentHeights[1] / 35f;
        scaleFactors[2] = segmentHeights[2] / 60f;

        bottomY = getMeasuredHeight() - getResources().getDimensionPixelOffset(ITEM_SIZE_RES);
        // Every measure pass rebuilds the points and paths, since both depend on the width and
        // band heights found here.
        updateLayoutMetrics();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size values outside a plausible range are not passed to the agent, but it is refreshed
        // on every size change.
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            touchAgent.setChartDimens(w, h);
        }
        touchAgent.refresh();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the reveal animation runs, touches go to the default View handling and no point
        // can be selected.
        if (revealProgress < 1.0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_SINGLE;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            // UP and CANCEL clear the selection, leave touchMode at MODE_SINGLE and return super's
            // result.
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                touchMode = MODE_SINGLE;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_DOUBLE;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = MODE_SINGLE;
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
        // Only DOWN and MOVE reach here, and with a single finger they move the selection to the
        // point nearest the touch; the event is then reported as consumed.
        if (touchMode == MODE_SINGLE) {
            selectNearestPoint(event);
            invalidate();
        }
        return true;
    }

    /**
     * Nothing is drawn until setData has given entries, which also guarantees that curveMeasure
     * exists.
     */
    public final void drawCurve(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -scrollOffset);
        // Cuts both paths to the same revealed fraction of the main curve length, so the curve and
        // its glow grow together.
        float animatedLength = curveMeasure.getLength() * revealProgress;

        Path visibleCurve = new Path();
        Path glowCurve = new Path();
        curveMeasure.getSegment(0f, animatedLength, visibleCurve, true);
        glowMeasure.getSegment(0f, animatedLength, glowCurve, true);

        // The touch matrix is applied to the cut segments and to the shadow bitmap alike, so
        // panning and zooming move them as one.
        Matrix matrix = touchAgent.getTouchMatrix();
        transformPath(matrix, visibleCurve);
        transformPath(matrix, glowCurve);

        RectF bounds = new RectF();
        visibleCurve.computeBounds(bounds, false);
        // The blurred shadow is clipped at the right edge of the revealed curve so it appears no
        // faster than the line itself.
        Rect clipRect = new Rect(0, 0, (int) bounds.right, getHeight());

        if (blurredCurveBitmap != null) {
            int clipState = canvas.save();
            canvas.clipRect(clipRect, Region.Op.INTERSECT);
            canvas.drawBitmap(blurredCurveBitmap, matrix, shadowPaint);
            canvas.restoreToCount(clipState);
        }

        canvas.drawPath(visibleCurve, curvePaint);
        // The end dot shows only once the reveal is complete; the start dot at points[0] is drawn
        // on every frame.
        if (revealProgress >= 1.0f && points.size() > 0) {
            canvas.drawCircle(toPixelX(points.get(points.size() - 1).x), points.get(points.size() - 1).y, strokeWidth / 2, pointPaint);
        }
        if (points.size() > 0) {
            canvas.drawCircle(toPixelX(points.get(0).x), points.get(0).y, strokeWidth / 2, pointPaint);
        }
        canvas.restore();
    }

    /**
     * Draws the full glow path and the end dots in untransformed coordinates into a bitmap the
     * size of the view, then blurs it with radius 25 into blurredCurveBitmap. The last point's dot
     * is included only if the reveal had already finished when the paths were built.
     */
    private void getCurveShadow() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        curveShadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(curveShadowBitmap);
        Path glowPath = new Path();
        glowMeasure.getSegment(0f, curveMeasure.getLength(), glowPath, true);
        bitmapCanvas.drawPath(glowPath, shadowPaint);
        if (revealProgress >= 1f) {
            bitmapCanvas.drawCircle(points.get(points.size() - 1).x, points.get(points.size() - 1).y, strokeWidth / 2, shadowDotPaint);
        }
        bitmapCanvas.drawCircle(points.get(0).x, points.get(0).y, strokeWidth / 2, shadowDotPaint);

        // The blur runs between two Allocations of the same type; both are destroyed right after
        // the result is copied out.
        blurredCurveBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, curveShadowBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredCurveBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
    }

    /**
     * Blurs a rounded rectangle the width of the tooltip into blurredLabelBitmap, which
     * drawTooltip places behind the tooltip box in the same position.
     */
    private void getLabelShadow() {
        int height = tooltipHeight + getResources().getDimensionPixelOffset(R.dimen.camera_playback_record_indicator_margin_end);
        int width = tooltipWidth;
        // Extra height below the box leaves room for the blur to spread downward.
        curveShadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(curveShadowBitmap);
        bitmapCanvas.drawRoundRect(getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_event_height), getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_event_height),
            tooltipWidth - getResources().getDimensionPixelOffset(LINE_WIDTH_RES), tooltipHeight,
            getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_event_height), getResources().getDimensionPixelOffset(R.dimen.camera_playback_ruler_event_height),
            shadowDotPaint);

        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so
        // tooltipWidth must be positive.
        blurredLabelBitmap = Bitmap.createBitmap(tooltipWidth, height, Bitmap.Config.ARGB_8888);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, curveShadowBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredLabelBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
    }

    public final void drawTooltip(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -scrollOffset);

        // pointEntryIndices maps point selectedIndex back to its entry in dataList.
        if (selectedIndex >= 0) {
            // The indicator bitmap is centred on the selected point.
            float x = toPixelX(points.get(selectedIndex).x);
            float top = points.get(selectedIndex).y - iconSize / 2;
            float left = x - iconSize / 2;

            if (indicatorBitmap != null) {
                canvas.drawBitmap(indicatorBitmap, left, top, textPaint);
            }

            // The box is centred on the point but pushed back inside the view at either edge.
            // Example: width 1000, box 200 and point at x 950 give a left edge of 850, which
            // overflows and is set to 800.
            float boxLeft = x - tooltipWidth / 2;
            if (boxLeft < 0) {
                boxLeft = 0;
            } else if (boxLeft + tooltipWidth > getWidth()) {
                boxLeft = getWidth() - tooltipWidth;
            }

            // not enough room above the point: show the tooltip below it
            if (top - tooltipHeight - tooltipOffset < 0) {
                // Moves the reference below the indicator, so the box starts one icon height lower
                // than the point's top.
                top = top + iconSize;
                Matrix matrix = new Matrix();
                matrix.setTranslate(boxLeft, top + tooltipOffset);
                if (blurredLabelBitmap != null) {
                    canvas.drawBitmap(blurredLabelBitmap, matrix, shadowPaint);
                }
                canvas.drawRoundRect(boxLeft, top + tooltipOffset, boxLeft + tooltipWidth, top + tooltipOffset + tooltipHeight,
                    getResources().getDimensionPixelOffset(2131166789), getResources().getDimensionPixelOffset(2131166789),
                    tooltipBackgroundPaint);
                // The value line uses whatever text size the paint holds: the one set in init on
                // the first tooltip, and labelOffset after any tooltip has been drawn.
                canvas.drawText(dataList.get(pointEntryIndices.get(selectedIndex)).getValue(),
                    boxLeft - iconSize / 2 + getResources().getDimensionPixelOffset(2131166146), top + tooltipOffset + tooltipHeight / 4 + labelOffset / 2,
                    tooltipTextPaint);
                // The time line is drawn at labelTextSize, and the size is put back after the
                // branch.
                tooltipTextPaint.setTextSize(labelTextSize);
                canvas.drawText(FormatUtils.formatTooltipTime(dataList.get(pointEntryIndices.get(selectedIndex)).getTimeStamp()),
                    boxLeft - iconSize / 2 + getResources().getDimensionPixelOffset(2131166146), top + tooltipOffset + tooltipHeight * 3 / 4,
                    tooltipTextPaint);
            } else {
                Matrix matrix = new Matrix();
                matrix.setTranslate(boxLeft, top - tooltipHeight - tooltipOffset);
                if (blurredLabelBitmap != null) {
                    canvas.drawBitmap(blurredLabelBitmap, matrix, shadowPaint);
                }
                canvas.drawRoundRect(boxLeft, top - tooltipHeight - tooltipOffset, boxLeft + tooltipWidth, top - tooltipOffset,
                    getResources().getDimensionPixelOffset(2131166789), getResources().getDimensionPixelOffset(2131166789),
                    tooltipBackgroundPaint);
                canvas.drawText(dataList.get(pointEntryIndices.get(selectedIndex)).getValue(),
                    boxLeft - iconSize / 2 + getResources().getDimensionPixelOffset(2131166146),
                    top - tooltipOffset - tooltipHeight * 3 / 4 + labelOffset / 2,
                    tooltipTextPaint);
                tooltipTextPaint.setTextSize(labelTextSize);
                canvas.drawText(FormatUtils.formatTooltipTime(dataList.get(pointEntryIndices.get(selectedIndex)).getTimeStamp()),
                    boxLeft - iconSize / 2 + getResources().getDimensionPixelOffset(2131166146),
                    top - tooltipOffset - tooltipHeight / 4, tooltipTextPaint);
            }
            // Both branches end with the paint at labelOffset, which is the size the next value
            // line will use.
            tooltipTextPaint.setTextSize(labelOffset);
        }
        canvas.restore();
    }

    /**
     * Draws four horizontal lines at the top of the plot, the two band boundaries and the bottom,
     * each with a number on the left and a text on the right placed 10 pixels above it. The
     * boundary lines sit at the summed segmentHeights, which match where getYForIndex puts 95 and
     * 60 only when the three heights add up exactly to plotHeight.
     */
    public final void drawGrid(Canvas canvas) {
        // The top line and its labels are shifted up by twice scrollOffset, while the other lines
        // are not shifted.
        canvas.drawLine(0, plotTop - scrollOffset * 2, getMeasuredWidth(), plotTop - scrollOffset * 2, gridPaint);
        canvas.drawLine(0, segmentHeights[0] + plotTop, getMeasuredWidth(), segmentHeights[0] + plotTop, gridPaint);
        canvas.drawLine(0, segmentHeights[0] + segmentHeights[1] + plotTop, getMeasuredWidth(), segmentHeights[0] + segmentHeights[1] + plotTop, gridPaint);
        canvas.drawLine(0, plotHeight + plotTop, getMeasuredWidth(), plotHeight + plotTop, gridPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("255", labelPaddingX, strokeWidth + xLabelBaseline / 2 + 10 + plotTop - scrollOffset * 2, textPaint);
        canvas.drawText("95", labelPaddingX, segmentHeights[0] - 10 + plotTop, textPaint);
        canvas.drawText("60", labelPaddingX, segmentHeights[0] + segmentHeights[1] - 10 + plotTop, textPaint);
        canvas.drawText("0", labelPaddingX, plotHeight - 10 + plotTop, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(getResources().getString(R.string.chart_signal_strong), getMeasuredWidth() - labelPaddingX,
            strokeWidth + xLabelBaseline / 2 + 10 + plotTop - scrollOffset * 2, textPaint);
        canvas.drawText(getResources().getString(R.string.chart_signal_strong), getMeasuredWidth() - labelPaddingX,
            segmentHeights[0] - 10 + plotTop, textPaint);
        canvas.drawText(getResources().getString(R.string.chart_signal_medium), getMeasuredWidth() - labelPaddingX,
            segmentHeights[0] + segmentHeights[1] - 10 + plotTop, textPaint);
        canvas.drawText(getResources().getString(2132019787), getMeasuredWidth() - labelPaddingX,
            plotHeight - 10 + plotTop, textPaint);
    }

    /**
     * Centres each day label under its column; x is truncated to an int after each step, so
     * rounding errors add up across the row.
     */
    public final void drawXLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        int x = firstColumnX;
        canvas.drawText(xLabels.get(0).second, toPixelX(x), xLabelBaseline + bottomY, textPaint);
        for (int i = 1; i < xLabels.size(); i++) {
            x = (int) (x + columnStep);
            canvas.drawText(xLabels.get(i).second, toPixelX(x), bottomY + xLabelBaseline, textPaint);
        }
    }

    /**
     * Needs at least two labels, which init always provides. With a width of 0, timeScale becomes
     * infinite and every point's x collapses to 0 until onMeasure runs again.
     */
    public void updateLayoutMetrics() {
        firstColumnX = getMeasuredWidth() / (xLabels.size() + 1);
        // Example: width 800 gives 86400000 * 8 / 800 = 864000 ms per pixel, with firstColumnX =
        // 100 and columnStep = 100. An entry at the first label's midnight maps to 86400000 /
        // 864000 = 100, so it sits exactly under the first label.
        timeScale = (xLabels.get(1).first - xLabels.get(0).first) * 8.0 / getMeasuredWidth();
        // Integer division by six spreads the seven labels over the width minus a firstColumnX
        // margin on each side.
        columnStep = (getMeasuredWidth() - firstColumnX * 2) / 6;
        if (dataList != null) {
            buildCurvePaths();
        }
    }

    /**
     * Turns dataList into points, then into a smoothed curve path and a glow path copied 1.5
     * stroke widths lower, and finally into PathMeasures and blurred bitmaps for drawing. The
     * result depends on timeScale and the band heights, so it must run after updateLayoutMetrics
     * has them.
     */
    public final void buildCurvePaths() {
        Path curvePath = new Path();
        Path glowPath = new Path();
        Path unusedPath = new Path();
        float prevX = Float.NaN;
        float currX = Float.NaN;
        float nextX = Float.NaN;
        float prevY = Float.NaN;
        float currY = Float.NaN;
        float nextY = Float.NaN;

        // New lists replace the old ones, so nothing from a previous build remains.
        points = new ArrayList<>();
        pointEntryIndices = new ArrayList<>();
        // Points are added from the last entry of dataList to the first. An entry whose value does
        // not parse as a float is left out, so pointEntryIndices keeps each point's entry.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            try {
                points.add(new Point(getXForIndex(i), getYForIndex(i)));
                pointEntryIndices.add(i);
            } catch (NumberFormatException ignored) {
            }
        }

        // Inside the loop prev holds point i, curr point i-1, next point i-2 and after point i+1;
        // at either end a missing neighbour is copied from the nearest existing point.
        for (int i = 0; i < points.size(); i++) {
            if (Float.isNaN(prevX)) {
                Point point = points.get(i);
                prevX = point.x;
                prevY = point.y;
            }
            if (Float.isNaN(currX)) {
                if (i > 0) {
                    Point point = points.get(i - 1);
                    currX = point.x;
                    currY = point.y;
                } else {
                    currX = prevX;
                    currY = prevY;
                }
            }
            if (Float.isNaN(nextX)) {
                if (i > 1) {
                    Point point = points.get(i - 2);
                    nextX = point.x;
                    nextY = point.y;
                } else {
                    nextX = currX;
                    nextY = currY;
                }
            }
            float afterX;
            float afterY;
            if (i < points.size() - 1) {
                Point point = points.get(i + 1);
                afterX = point.x;
                afterY = point.y;
            } else {
                afterX = prevX;
                afterY = prevY;
            }

            // The first point only starts the paths; from then on each point adds one cubic
            // segment ending at it.
            if (i == 0) {
                curvePath.moveTo(prevX, prevY);
                // Integer arithmetic gives the glow offset, e.g. a stroke width of 5 gives 7
                // pixels rather than 7.5.
                glowPath.moveTo(prevX, prevY + 3 * strokeWidth / 2);
                unusedPath.moveTo(prevX, prevY);
                nextX = currX;
                currX = prevX;
            } else {
                // control points are kept between the neighbouring x values and inside the plot area
                float controlX1 = clampWithFlip(currX + CONTROL_FACTOR * (prevX - nextX), currX, prevX, true);
                float controlY1 = clamp(currY + CONTROL_FACTOR * (prevY - nextY), plotTop - 2, plotTop + plotHeight + 2);
                float controlX2 = clampWithFlip(prevX - CONTROL_FACTOR * (afterX - currX), currX, prevX, false);
                float controlY2 = clamp(prevY - CONTROL_FACTOR * (afterY - currY), plotTop - 2, plotTop + plotHeight + 2);

                // If clamping left the control points in reverse x order, they are swapped so the
                // segment does not fold back on itself.
                if (controlX1 <= controlX2) {
                    curvePath.cubicTo(controlX1, controlY1, controlX2, controlY2, prevX, prevY);
                    glowPath.cubicTo(controlX1, controlY1 + 3 * strokeWidth / 2, controlX2, controlY2 + 3 * strokeWidth / 2,
                        prevX, prevY + 3 * strokeWidth / 2);
                    unusedPath.lineTo(controlX1, controlY1);
                    unusedPath.lineTo(controlX2, controlY2);
                    unusedPath.lineTo(prevX, prevY);
                } else {
                    curvePath.cubicTo(controlX2, controlY2, controlX1, controlY1, prevX, prevY);
                    glowPath.cubicTo(controlX2, controlY2 + 3 * strokeWidth / 2, controlX1, controlY1 + 3 * strokeWidth / 2,
                        prevX, prevY + 3 * strokeWidth / 2);
                    unusedPath.lineTo(controlX2, controlY2);
                    unusedPath.lineTo(controlX1, controlY1);
                    unusedPath.lineTo(prevX, prevY);
                }
                nextX = currX;
                currX = prevX;
            }
            // Shifts the window one point on for the next pass: prev becomes after, curr becomes
            // the old prev, and next becomes the old curr.
            nextY = currY;
            currY = prevY;
            prevX = afterX;
            prevY = afterY;
        }

        // drawCurve and getCurveShadow cut their segments from these measures, so they must be
        // rebuilt whenever the paths change.
        curveMeasure = new PathMeasure(curvePath, false);
        glowMeasure = new PathMeasure(glowPath, false);
        ensureBlurScript();
        blurredCurveBitmap = null;
        // The curve shadow needs at least one point and a measured size, otherwise
        // blurredCurveBitmap stays null and drawCurve skips it.
        if (points.size() > 0 && getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            getCurveShadow();
        }
        getLabelShadow();
    }

    /**
     * Shifts the entry's time by one day and measures from the first label's start. Example: with
     * 864000 ms per pixel, an entry at the first label's midnight lands at pixel 100.
     */
    public final int getXForIndex(int index) {
        long time = dataList.get(index).getTimeStamp() + ONE_DAY_MILLIS;
        return (int) ((time - xLabels.get(0).first) / timeScale);
    }

    /**
     * Example with plotHeight 400, plotTop 20 and bands of 200, 100 and 100 pixels: value 30 gives
     * 370, value 80 gives 262, value 200 gives 88. A negative value sits on the bottom line. A
     * null value throws NullPointerException, which buildCurvePaths does not catch.
     */
    public final int getYForIndex(int index) throws NumberFormatException {
        float value = Float.parseFloat(dataList.get(index).getValue());
        // the bands 0-60, 60-95 and 95-255 are drawn from the bottom upwards, each with its own scale
        if (value < 0) {
            return plotHeight + plotTop;
        }
        if (value >= 0 && value < 60) {
            return (int) (plotHeight - scaleFactors[2] * value) + plotTop;
        }
        if (value >= 60 && value < 95) {
            return (int) (plotHeight - segmentHeights[2] - scaleFactors[1] * (value - 60)) + plotTop;
        }
        // Values above 255, and NaN from a value string that parses to NaN, are placed on the top
        // line.
        if (!(value >= 95) || !(value <= 255)) {
            return plotTop;
        }
        return (int) (plotHeight - segmentHeights[2] - segmentHeights[1] - scaleFactors[0] * (value - 95)) + plotTop;
    }

    /**
     * Appends without rebuilding any paths, and throws if setData has not yet created dataList.
     */
    public final void addData(List<DeviceAttrEntity> data) {
        dataList.addAll(data);
    }

    /**
     * The first call plays the reveal animation from zero; later calls swap the contents and
     * redraw at once at the current revealProgress.
     */
    public void setData(List<DeviceAttrEntity> data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
            addData(data);
            updateLayoutMetrics();
            startRevealAnimation();
        } else {
            dataList.clear();
            addData(data);
            updateLayoutMetrics();
            invalidate();
        }
    }

    /**
     * Runs revealProgress from 0 to 1 over 1000 ms, and each frame redraws the view.
     */
    public void startRevealAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(this::onAnimationValueChanged);
        animator.start();
    }

    public final void onAnimationValueChanged(ValueAnimator animator) {
        revealProgress = (float) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * Called on every draw pass, so the listener can keep a fling moving until it stops.
     */
    @Override
    public void computeScroll() {
        touchListener.continueFling();
    }
}
