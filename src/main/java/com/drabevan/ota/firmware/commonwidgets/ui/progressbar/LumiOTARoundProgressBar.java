/*
 * Draws a circular progress ring made of a faint full circle, a colored arc for progress, and
 * centered text showing either a number with a unit or a formatted time. initAttributes reads
 * colors, sizes, max, initial progress and font from XML attributes. onMeasure derives center,
 * radius and drawing offsets from the measured size and padding, and onDraw draws with those
 * values. Two selectors act separately: the mode enum picks the kind of center text, while the int
 * textMode picks a stroked ring with rounded ends or a filled wedge, and also gates the number
 * text. The progress setters are synchronized and repaint through postInvalidate.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.chart.utils.CommonUtils;
import com.drabevan.ota.firmware.utils.FormatUtils;
import com.evririo.aqaralife.R;

public class LumiOTARoundProgressBar extends View {

    public int progressColor;
    public int circleColor;
    public int textColor;
    public float textSize;
    public float percentTextSize;
    public Typeface typeface;
    public float roundWidth;
    /*
    * progress's max
    * */
    public int max;
    /**
     * A value of -1 means no progress yet: onDraw then skips the arc, and the number text is not
     * drawn because percent is negative.
     */
    public int progress = -1;
    /**
     * Progress left part text
     */
    public String displayText = "";
    public String unitText = "%";
    public boolean textDisplayable;
    public boolean reverse;

    public static final int MODE_PERCENT = 0;
    public static final int MODE_TIME = 1;
    public int textMode;

    public Paint paint;
    public Paint textPaint;

    public int radius;
    public int center;

    public double[] endPoint = new double[2];
    public double[] startPoint = new double[2];

    public int offsetX;
    public int offsetY;

    public enum Mode {
        PERCENT, TIME
    }

    public Mode mode = Mode.PERCENT;

    public LumiOTARoundProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LumiOTARoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LumiOTARoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Converts an angle in degrees, measured clockwise from 3 o'clock because the canvas y axis
     * points down, into a point on the ring. For example, -90 gives (center, center - radius), the
     * top of the ring.
     */
    public final void computePoint(int asixDegree, double[] pointLocation) {
        pointLocation[0] = center + radius * Math.cos(asixDegree * Math.PI / 180);
        pointLocation[1] = center + radius * Math.sin(asixDegree * Math.PI / 180);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lumi_ota_RoundProgressBar);

        progressColor = a.getColor(R.styleable.lumi_ota_RoundProgressBar_roundColor, context.getResources().getColor(R.color.lumi_ota_dark_50));
        // The track circle is the progress color with alpha 25, so it follows whatever progress
        // color is read here.
        circleColor = CommonUtils.withAlpha(progressColor, 25);
        textColor = a.getColor(R.styleable.lumi_ota_RoundProgressBar_roundTextColor, context.getResources().getColor(R.color.lumi_ota_dark_50));
        textSize = a.getDimension(R.styleable.lumi_ota_RoundProgressBar_roundTextSize, 18);
        roundWidth = a.getDimension(R.styleable.lumi_ota_RoundProgressBar_roundWidth, 12);
        max = a.getInteger(R.styleable.lumi_ota_RoundProgressBar_roundMax, 100);
        unitText = a.getString(R.styleable.lumi_ota_RoundProgressBar_roundUnitText);
        percentTextSize = a.getDimension(R.styleable.lumi_ota_RoundProgressBar_percentTextSize, textSize);

        // The font name is looked up under the assets folder font/ first as .ttf and then as .otf.
        // If both fail, typeface stays null; with no attribute at all, the default bold face is
        // used.
        String typefaceResid = a.getString(R.styleable.lumi_ota_RoundProgressBar_roundFontFamily);
        if (typefaceResid != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + typefaceResid + ".ttf");
            } catch (Exception exception) {
                try {
                    //try otf
                    typeface = Typeface.createFromAsset(context.getAssets(), "font/" + typefaceResid + ".otf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            typeface = Typeface.DEFAULT_BOLD;
        }

        // When the unitText attribute is absent, the unit falls back to a string resource.
        if (this.unitText == null) {
            unitText = context.getString(R.string.ota_remain_time_given_placeholder_unit);
        }
        progress = a.getInteger(R.styleable.lumi_ota_RoundProgressBar_roundProgress, -1);
        reverse = a.getBoolean(R.styleable.lumi_ota_RoundProgressBar_reverse, false);
        textDisplayable = a.getBoolean(R.styleable.lumi_ota_RoundProgressBar_rpTextDisplayable, true);
        textMode = a.getInt(R.styleable.lumi_ota_RoundProgressBar_rpTextMode, MODE_PERCENT);

        paint = new Paint();
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        a.recycle();
    }

    /**
     * Stores the text mode and max without repainting; mode chooses between the number-and-unit
     * text and the formatted time text.
     */
    public void setModeAndMax(Mode mode, int max) {
        this.mode = mode;
        this.max = max;
    }

    /**
     * Works like setProgress but also sets displayText, which onDraw shows in place of the number
     * when it is non-empty; values above max are clamped.
     */
    public synchronized void setProgressWithText(int progress, String progressText) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        displayText = progressText;
        postInvalidate();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画最外层的圆
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        // All drawing after this point uses coordinates relative to the offset origin computed in
        // onMeasure.
        canvas.translate(offsetX, offsetY);
        if (roundWidth > 0) {
            paint.setColor(circleColor);
            canvas.drawCircle(center, center, radius, paint);
        }
        // 画进度百分比
        if (textDisplayable) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            switch (mode) {
                case PERCENT:
                    textPaint.set(paint);
                    textPaint.setTextSize(percentTextSize);
                    // 画出进度百分比
                    int percent = (int) (((float) progress / (float) max)
                            * max);
                    String percentStr = percent + "";
                    percentStr = (displayText != null && !displayText.isEmpty()) ? displayText : percentStr;
                    // 中间的进度百分比，先测量有多宽
                    float percentWidth = paint.measureText(percentStr);
                    float unitTextWidth = textPaint.measureText(unitText);
                    // Text is drawn only when percent is within 0..max and textMode is
                    // MODE_PERCENT. The number and unit are centered as one string, with the unit
                    // following the number after a 2-pixel gap. The baseline sits 0.35 * textSize
                    // below center, for example 6.3 px for a textSize of 18.
                    if (percent >= 0 && percent <= max && textMode == MODE_PERCENT) {
                        //draw content
                        canvas.drawText(percentStr, center - percentWidth / 2 - unitTextWidth / 2, center + textSize / 2 - textSize * 3 / 20, paint);
                        //draw unit
                        canvas.drawText(unitText, center + percentWidth / 2 - unitTextWidth / 2 + 2.0F, center + textSize / 2 - textSize * 3 / 20, textPaint);
                    }
                    break;
                case TIME:
                    paint.setTextSize(getResources().getDimension(R.dimen.lumi_ota_text_11sp));
                    // progress is passed to FormatUtils.formatTime multiplied by 1000, so 90
                    // becomes 90000. The time text uses the fixed 11sp size, while its baseline is
                    // still computed from textSize.
                    String timeStr = FormatUtils.formatTime(getContext(), progress * 1000);
                    float timeWidth = paint.measureText(timeStr + "");
                    canvas.drawText(timeStr + "", center - timeWidth / 2, center + textSize / 2 - textSize * 4 / 20, paint);
                    break;
            }
        }
        // 画圆弧 ，画圆环的进度
        if (roundWidth > 0 && progress >= 0 && max > 0) {
            // true的时候画实心圆弧，false的时候空心圆弧
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setColor(progressColor); // 设置进度的颜色
            // Canvas angles run clockwise from 3 o'clock. Normally the arc starts at -90 (the top)
            // and grows clockwise; reversed, it starts earlier so that it ends at the top. For
            // progress 25 of max 100 the sweep is 90, so the normal arc runs from the top to 3
            // o'clock and the reversed arc runs from 180 (9 o'clock) to 270 (the top).
            int startAngle = reverse ? 270 - progress * 360 / max : -90;
            int sweepAngle = progress * 360 / max;

            switch (textMode) {
                case MODE_PERCENT:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center - radius, center
                            + radius, center + radius, startAngle, sweepAngle, false, paint);

                    // Filled circles of diameter roundWidth at both ends of the arc give the ring
                    // rounded caps.
                    computePoint(startAngle, startPoint);
                    computePoint(startAngle + sweepAngle, endPoint);

                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, paint);
                    break;
                case MODE_TIME:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // With useCenter true the arc is drawn as a filled wedge from the center; zero
                    // progress draws nothing.
                    if (progress != 0)
                        canvas.drawArc(center - radius, center - radius, center
                                + radius, center + radius, startAngle, sweepAngle, true, paint);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Example with no padding, a 200 x 200 view and roundWidth 12: center is 100, radius is 88
        // and both offsets are 0, so the 12-wide stroke lies between 82 and 94 from the center.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        //half of the smaller padded side
        center = Math.min(measuredWidth / 2 - (getPaddingRight() + getPaddingLeft()) / 2,
                measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        int innerRadius = (int) (center - roundWidth);
        //ring radius inside the stroke
        radius = innerRadius - (getPaddingRight() - getPaddingLeft()) / 2;

        //offset of the drawing origin
        offsetX = measuredWidth / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - center;
        offsetY = measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - center;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
        this.circleColor = CommonUtils.withAlpha(progressColor, 25);
    }

    public synchronized void setMax(int max) {
        // Zero passes this check. onDraw divides by max in integer arithmetic, so it skips the
        // progress arc while max is zero.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * A negative value throws. Clamping uses the current max, so setting a larger max afterwards
     * does not restore a value that was clamped.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * Repaints with invalidate, which Android requires on the UI thread. The color, size, width
     * and max setters only store their value until the next draw.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textDisplayable = textIsDisplayable;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
