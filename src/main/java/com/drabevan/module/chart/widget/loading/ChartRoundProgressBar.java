/*
 * Draws a circular progress ring: a faint full-circle track, an arc whose sweep is progress out of
 * max, and optional centred text. initAttributes reads colours, sizes, max, progress, direction
 * and fill style from styled attributes. onMeasure then fixes the ring's radius, centre and canvas
 * offset, and onDraw combines those with the current progress. The progress setters take the
 * object's lock and redraw through postInvalidate, so they can be called off the UI thread; the
 * other setters, except setReverse, only store the value.
 */
package com.drabevan.module.chart.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.chart.utils.CommonUtils;
import com.drabevan.module.chart.utils.FormatUtils;
import com.evririo.aqaralife.R;

/**
 *
 * 自定义圆环进度条
 * name 圆环进度条
 */
public class ChartRoundProgressBar extends View {

    /**
     * 画笔对象
     */
    public Paint paint;
    /**
     * Takes a copy of the main paint's text setup in onDraw, then uses its own text size for the
     * percent sign.
     */
    public Paint percentPaint;

    /**
     * Track colour; initAttributes and setCricleProgressColor derive it from the progress colour
     * through CommonUtils.withAlpha(..., 25).
     */
    public int cricleColor;
    public int cricleProgressColor;
    public int textColor;
    public float textSize;
    public float roundWidth; // 圆环的宽度
    public int max; // 最大进度
    /**
     * -1 means unset: onDraw draws no arc, and with a positive max the PERCENT text fails its
     * range check, so no number appears either.
     */
    public int progress = -1;
    /**
     * When non-empty it replaces the number drawn in PERCENT mode; the percent sign is still
     * appended.
     */
    public String progressDisplay = "";
    /**
     * Radius of the ring's centre line, set in onMeasure.
     */
    public int progressRadius;
    public boolean textIsDisplayable; // 是否显示中间的进度
    public boolean reverse; //是否开启倒序

    /**
     * Reused on every draw; computePoint fills in the x and y of the arc's two ends, where round
     * caps are drawn.
     */
    public double[] endPoint = new double[2];
    public double[] startPoint = new double[2];

    /**
     * Canvas translation applied at the start of onDraw, computed in onMeasure from the view size,
     * padding and center.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Serves as both the x and y of the ring centre in the translated canvas.
     */
    public int center;//圆心

    /**
     * STROKE (the default, 0) draws an outlined arc with round ends plus the PERCENT text; FILL
     * draws a filled pie slice and no PERCENT text.
     */
    public int fillMode;   //进度填充方式
    public static final int FILL = 1;   //填充
    public static final int STROKE = 0;   //圆环

    public Mode mode = Mode.PERCENT;

    public String percentSign = "%";   //百分号显示内容

    public float percentTextSize;  //%字号大小
    public Typeface typeface;  //%字体

    /**
     * PERCENT draws the value followed by percentSign; TIME draws progress * 1000 formatted by
     * FormatUtils.formatDuration.
     */
    public enum Mode {PERCENT, TIME};

    public ChartRoundProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ChartRoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ChartRoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The angle is in degrees, measured clockwise from the positive x axis as Canvas arcs are; for
     * example, -90 gives (center, center - progressRadius), the top of the ring.
     */
    public final void computePoint(int startAngle, double[] point) {
        point[0] = center + progressRadius * Math.cos(startAngle * Math.PI / 180);
        point[1] = center + progressRadius * Math.sin(startAngle * Math.PI / 180);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chart_RoundProgressBar);
        cricleProgressColor = array.getColor(R.styleable.chart_RoundProgressBar_roundProgressColor,
                context.getResources().getColor(R.color.alarm_colorPrimary));
        cricleColor = CommonUtils.withAlpha(cricleProgressColor, 25);
        textColor = array.getColor(R.styleable.chart_RoundProgressBar_roundProgressBarTextColor,
                context.getResources().getColor(R.color.alarm_colorPrimary));
        // getDimension returns its fallback as raw pixels, so the defaults are 18 px text and a 12
        // px ring.
        textSize = array.getDimension(R.styleable.chart_RoundProgressBar_roundProgressBarTextSize, 18);
        // 获取自定义属性和默认值
        roundWidth = array.getDimension(R.styleable.chart_RoundProgressBar_roundWidth, 12);
        max = array.getInteger(R.styleable.chart_RoundProgressBar_max, 100);
        percentSign = array.getString(R.styleable.chart_RoundProgressBar_percentSign);
        percentTextSize = array.getDimension(R.styleable.chart_RoundProgressBar_percentTextSize, textSize);
        String pathName = array.getString(R.styleable.chart_RoundProgressBar_customFont);

        // Tries assets font/<name>.ttf, then .otf; if both throw, typeface stays null and
        // setTypeface(null) in onDraw leaves the paint on its default face.
        if (pathName != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + pathName + ".ttf");  //根据路径得到Typeface
            } catch (Exception e) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "font/" + pathName + ".otf");  //根据路径得到Typeface
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            typeface = Typeface.DEFAULT_BOLD;
        }

        // Falls back to the string resource only when the attribute is absent.
        if (percentSign == null) {
            percentSign = context.getString(R.string.prompt_percent);
        }

        progress = array.getInteger(R.styleable.chart_RoundProgressBar_progress, -1);
        reverse = array.getBoolean(R.styleable.chart_RoundProgressBar_reverse, false);
        textIsDisplayable = array.getBoolean(R.styleable.chart_RoundProgressBar_textIsDisplayable, true);
        fillMode = array.getInt(R.styleable.chart_RoundProgressBar_fill, 0);
        // Paints are created once here and reconfigured on every draw.
        paint = new Paint();
        percentPaint = new Paint(); // 粗体标志
        percentPaint.setFakeBoldText(true);
        array.recycle();
    }

    /**
     * Stores both values without checks or a redraw; they take effect on the next onDraw.
     */
    public void setModeAndMax(Mode mode, int max) {
        this.mode = mode;
        this.max = max;
    }

    /**
     * Clamps like setProgress (150 with max 100 stores 100) and also sets the text that replaces
     * the number in PERCENT mode; a negative progress throws IllegalArgumentException.
     */
    public synchronized void setProgressAndDisplay(final int progress, final String progressDisplay) {
        if (progress < 0) throw new IllegalArgumentException("progress not less than 0");
        int max = this.max;
        this.progress = progress > max ? max : progress;
        this.progressDisplay = progressDisplay;
        postInvalidate();
    }
    /**
     * 获取进度条的颜色
     */
    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * 获取进度条进度的颜色
     */
    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    /**
     * 获取最大进度
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取当前进度
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 获取圆环的宽度
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 获取进度文字的颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取进度圆心文字的大小
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        // Everything below is drawn in this shifted frame, where center and progressRadius from
        // onMeasure apply.
        canvas.translate(offsetX, offsetY);

        // A ring width of 0 or less skips both the track here and the progress arc further down.
        if(roundWidth > 0) {
            paint.setColor(cricleColor);
            canvas.drawCircle(center, center, progressRadius, paint); // 画出圆环
        }

        /**
         * 画进度百分比
         */
        if (textIsDisplayable) {

            // Stroke width 0 is a hairline, so FILL_AND_STROKE text is not thickened by the ring
            // width set above.
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            switch (mode) {
                case PERCENT:
                    // Copying first gives the sign the same colour and typeface as the number,
                    // differing only in size.
                    percentPaint.set(paint);
                    percentPaint.setTextSize(percentTextSize);

                    // The ratio is multiplied back by max, so the drawn number is the progress
                    // value itself: 37 of 100 gives 37, and an unset -1 gives -1, which fails the
                    // range check below.
                    int percent = (int)(((float)progress / (float)max) * max);
                    String showInfo = "" + percent; // 曲线上的百分比文字
                    if (progressDisplay != null && !progressDisplay.isEmpty()) {
                        showInfo = progressDisplay;
                    }

                    float textWidth = paint.measureText(showInfo);   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    float pwidth = percentPaint.measureText(percentSign);   // 测量%宽度

                    if (percent >= 0 && percent <= max && fillMode == STROKE) { // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
                        // Number and sign are centred as a pair: the number starts half their
                        // combined width left of centre, and the sign follows the number with a 2
                        // px gap. The baseline sits at center + 0.35 * textSize, e.g. center + 6.3
                        // for 18 px text.
                        canvas.drawText(showInfo, center - textWidth / 2f - pwidth / 2f, center + textSize / 2f - textSize * 3f / 20f, paint); // 画出进度百分比
                        canvas.drawText(percentSign, center + textWidth / 2f - pwidth / 2f + 2f, center + textSize / 2f - textSize * 3f / 20f, percentPaint); // 画出%
                    }
                    break;
                case TIME:
                    // TIME text uses a fixed dimension instead of textSize, while the baseline
                    // below is still derived from textSize.
                    paint.setTextSize(getResources().getDimension(R.dimen.alarm_dp_8));
                    showInfo = FormatUtils.formatDuration(
                            getContext(),
                            progress * 1000
                    );
                    textWidth = paint.measureText("" + showInfo);     // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
                    // Centred horizontally, with the baseline at center + 0.3 * textSize.
                    canvas.drawText("" + showInfo, center - textWidth / 2f, center + textSize / 2f - textSize * 4f / 20f, paint);
                    break;
            }
        }

        // Requires a visible ring, a set progress and a positive max; the last condition also
        // keeps the divisions below from dividing by zero.
        if(roundWidth > 0 && progress >= 0 && max > 0) {

            /**
             * 画出进度条
             */

            paint.setStrokeWidth(roundWidth); // 设置进度的宽度
            paint.setColor(cricleProgressColor); // 设置进度的颜色

            // -90 degrees is twelve o'clock, so by default the arc grows clockwise from the top.
            int startAngle = -90;

            if (reverse) {
                // Reversed, the arc is shifted so that it ends at the top: progress 25 of 100
                // gives start 180 and sweep 90, ending at 270, the top.
                startAngle = 270 - progress * 360 / max;
            }

            // Integer arithmetic truncates: 37 of 100 gives 133 degrees. This block is skipped
            // when max is 0 or progress is unset.
            int sweepAngle = 360 * progress / max; // 根据进度画圆弧
            switch (fillMode) {
                case STROKE:
                    paint.setStyle(Paint.Style.STROKE);

                    // useCenter false draws only the ring segment, not a wedge to the centre.
                    canvas.drawArc(center - progressRadius, center - progressRadius, center + progressRadius, center + progressRadius, startAngle, sweepAngle, false, paint); // 根据进度画圆弧

                    // Round end caps are filled circles of the ring width at both arc ends; at
                    // progress 0 both land at the top, leaving a single dot.
                    computePoint(startAngle, startPoint);
                    computePoint(startAngle + sweepAngle, endPoint);

                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2f, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2f, paint);

                    break;
                case FILL:
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0) {
                        // useCenter true closes the arc through the centre, giving a pie slice.
                        canvas.drawArc(center - progressRadius, center - progressRadius, center + progressRadius, center + progressRadius, startAngle, sweepAngle, true, paint);
                    }
                    break;
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        // Worked example, 200 x 160 with no padding and roundWidth 12: radius = min(100, 80) = 80,
        // progressRadius = 68, center = 80, offsetX = 20, offsetY = 0, which places the ring
        // centre at (100, 80).
        int radius = Math.min(measuredWidth / 2 - (getPaddingRight() + getPaddingLeft()) / 2, measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        // Subtracting the full ring width keeps the stroke, which extends half its width past the
        // centre line, inside the radius: 68 + 6 = 74, within 80.
        progressRadius = (int) (radius - roundWidth) - (getPaddingRight() - getPaddingLeft()) / 2;

        center =  radius;

        offsetX = measuredWidth / 2 - (getPaddingRight() - getPaddingLeft()) / 2 - center;
        offsetY = measuredHeight / 2 - (getPaddingBottom() + getPaddingTop()) / 2 - center;
    }



    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
        // Also recomputes the track colour, overriding any earlier setCricleColor.
        this.cricleColor = CommonUtils.withAlpha(cricleProgressColor, 25);
    }

    /**
     * 0 is accepted; onDraw then skips the progress arc.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above max are clamped; for example, 120 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }


    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        // invalidate() must run on the UI thread, unlike the postInvalidate used by the progress
        // setters.
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        // progressRadius keeps the width from the last measure until the view is measured again.
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
