/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Unit conversion, text measuring and number helpers used by the charts. */
public abstract class Utils {
    public static final double DEG2RAD = Math.PI / 180.0;
    public static final float FDEG2RAD = (float) Math.PI / 180.f;
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);
    private static DisplayMetrics metrics;
    private static int minimumFlingVelocity = 50;
    private static int maximumFlingVelocity = 8000;
    private static final Rect TEXT_BOUNDS = new Rect();
    private static final ValueFormatter DEFAULT_FORMATTER = new DefaultValueFormatter(1);

    public static void init(Context context) {
        // A null context returns here and keeps the fling limits at 50 and 8000 in this stub,
        // whereas MPAndroidChart logs an error and takes the unscaled ViewConfiguration defaults
        // instead.
        if (context == null) return;
        ViewConfiguration vc = ViewConfiguration.get(context);
        minimumFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = vc.getScaledMaximumFlingVelocity();
        metrics = context.getResources().getDisplayMetrics();
    }

    /** dp to pixels with the display density given to init(); unchanged before init. */
    public static float convertDpToPixel(float dp) {
        // Before init this stub returns the value unchanged with no message, while MPAndroidChart
        // also returns it unchanged but logs an error first; convertPixelsToDp below differs in
        // the same way.
        return metrics == null ? dp : dp * metrics.density;
    }

    public static float convertPixelsToDp(float px) {
        return metrics == null ? px : px / metrics.density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = TEXT_BOUNDS;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static FSize calcTextSize(Paint paint, String text) {
        return new FSize(calcTextWidth(paint, text), calcTextHeight(paint, text));
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static float getLineSpacing(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.ascent - fm.top + fm.bottom;
    }

    public static ValueFormatter getDefaultValueFormatter() {
        return DEFAULT_FORMATTER;
    }

    /** Rounds to the next power-of-ten step of the number's first significant digit, e.g. 0.0123 to 0.02. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** Decimal digits needed to show values of the given step. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i)) return 0;
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    /** The next double above d (keeps floor(max/interval)*interval from losing its last step). */
    public static double nextUp(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    public static float getNormalizedAngle(float angle) {
        while (angle < 0.f) angle += 360.f;
        return angle % 360.f;
    }

    public static void getPosition(MPPointF center, float dist, float angle, MPPointF out) {
        out.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        out.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    public static int getMinimumFlingVelocity() {
        return minimumFlingVelocity;
    }

    public static int getMaximumFlingVelocity() {
        return maximumFlingVelocity;
    }

    /** Clears the other pointers' velocities when one pointer goes up while another moves on. */
    public static void velocityTrackerPointerUpCleanUpIfNecessary(android.view.MotionEvent ev, VelocityTracker tracker) {
        tracker.computeCurrentVelocity(1000, maximumFlingVelocity);
        final int upIndex = ev.getActionIndex();
        final int id1 = ev.getPointerId(upIndex);
        final float x1 = tracker.getXVelocity(id1);
        final float y1 = tracker.getYVelocity(id1);
        for (int i = 0, count = ev.getPointerCount(); i < count; i++) {
            if (i == upIndex) continue;
            final int id2 = ev.getPointerId(i);
            if (x1 * tracker.getXVelocity(id2) + y1 * tracker.getYVelocity(id2) < 0) {
                tracker.clear();
                break;
            }
        }
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        MPPointF drawOffset = MPPointF.getInstance();
        drawOffset.x = x - (width / 2f);
        drawOffset.y = y - (height / 2f);
        // The bounds start at the origin here, while MPAndroidChart keeps the drawable's current
        // left and top and sizes the bounds from there.
        drawable.setBounds(0, 0, width, height);
        int saveId = canvas.save();
        canvas.translate(drawOffset.x, drawOffset.y);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
        MPPointF.recycleInstance(drawOffset);
    }

    /** Draws text at (x, y) aligned by anchor (0..1 of its width and line height), rotated by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        float lineHeight = paint.getFontMetrics(null);
        paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);
        // MPAndroidChart also subtracts the text bounds' left edge from this x offset to cancel
        // the glyphs' leading padding; this stub does not, so text can land slightly right of
        // where the library puts it.
        float drawOffsetX = 0.f;
        float drawOffsetY = -paint.getFontMetrics().ascent;
        Paint.Align originalAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0.f) {
            drawOffsetX -= TEXT_BOUNDS.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;
            float translateX = x;
            float translateY = y;
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                FSize rotated = getSizeOfRotatedRectangleByDegrees(TEXT_BOUNDS.width(), lineHeight, angleDegrees);
                translateX -= rotated.width * (anchor.x - 0.5f);
                translateY -= rotated.height * (anchor.y - 0.5f);
            }
            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
            c.restore();
        } else {
            if (anchor.x != 0.f || anchor.y != 0.f) {
                drawOffsetX -= TEXT_BOUNDS.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }
            c.drawText(text, drawOffsetX + x, drawOffsetY + y, paint);
        }
        paint.setTextAlign(originalAlign);
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        float radians = degrees * FDEG2RAD;
        return new FSize(Math.abs(width * (float) Math.cos(radians)) + Math.abs(height * (float) Math.sin(radians)),
                Math.abs(width * (float) Math.sin(radians)) + Math.abs(height * (float) Math.cos(radians)));
    }

    public static int getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
