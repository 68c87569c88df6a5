/*
 * Draws a circular progress indicator: a background ring, a centered percentage label, and a
 * progress arc. The arc is either a ring segment with round ends or a filled sector. Appearance
 * comes from styled attributes read once in initAttributes. onMeasure derives the square drawing
 * area (center, radius and offsets) that onDraw uses after translating the canvas, so drawing
 * relies on a measure pass having run first. Progress and max are accessed under the object's
 * monitor, and progress changes trigger postInvalidate.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.aqaralife.R;

public class RoundProgressBar extends View {
    public static final int STYLE_STROKE = 0;// 环形
    public static final int STYLE_FILL = 1;// 扇形
    /**
     * 画笔对象
     */
    public Paint circlePaint;
    public Paint percentPaint;
    /**
     * 圆环外层 颜色
     */
    public int circleColor;

    /**
     * 圆环进度 颜色
     */
    public int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    public float textSize;

    /**
     * 中间进度百分比的后面的%符号的字体大小
     */
    public float percentTextSize;

    /**
     * 圆环的宽度
     */
    public float roundWidth;

    /**
     * 圆环总进度
     */
    public int max;

    /**
     * 当前进度
     */
    public int progress;
    /**
     * 是否显示中间的进度
     */
    public boolean textIsDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    public int style;

    /**
     * Half the side of the square drawing area; also the x and y of the circle's middle in
     * translated coordinates.
     */
    public int center;
    /**
     * Ring radius, equal to center minus roundWidth.
     */
    public int radius;
    /**
     * Canvas translation that places the square inside the padded area.
     */
    public int offsetX;
    public int offsetY;
    /**
     * When true, the arc ends at twelve o'clock instead of starting there.
     */
    public boolean reverse;
    public Typeface typeface;
    public String percentSign = "%";


    public RoundProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index into the styleable array. Dimension defaults such as 18 and
        // 12 are raw pixels, because getDimension returns its default unconverted.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = typedArray.getColor(2, context.getResources().getColor(R.color.lm_camera_round_progress_circle));
        circleProgressColor = typedArray.getColor(3, context.getResources().getColor(R.color.lm_camera_round_progress));
        textColor = typedArray.getColor(7, context.getResources().getColor(R.color.lm_camera_round_progress));
        textSize = typedArray.getDimension(9, 18);
        roundWidth = typedArray.getDimension(4, 12);
        max = typedArray.getInteger(0, 100);
        percentSign = typedArray.getString(11);
        percentTextSize = typedArray.getDimension(12, textSize);
        String fontName = typedArray.getString(10);
        // Tries font/<name>.ttf in assets, then font/<name>.otf. If both fail, typeface stays null
        // and the paint falls back to its default typeface.
        if (fontName != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".ttf");
            } catch (Exception e) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName + ".otf");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            typeface = Typeface.DEFAULT_BOLD;
        }
        // A missing string attribute comes back null, so the sign then defaults to %.
        if (percentSign == null)
            percentSign = "%";
        progress = typedArray.getInteger(5, 0);
        reverse = typedArray.getBoolean(1, false);
        textIsDisplayable = typedArray.getBoolean(8, true);
        style = typedArray.getInt(6, 0);
        // 分配内存
        circlePaint = new Paint();
        percentPaint = new Paint();
        percentPaint.setFakeBoldText(true);
        // The TypedArray is recycled only after the last read; every value needed has already been
        // copied into fields.
        typedArray.recycle();

    }


    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Only negatives are rejected. onDraw divides by max, so drawing a ring needs max of at
        // least 1.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 100, setProgress(150) stores 100. postInvalidate
        // lets this be called from any thread.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Uses invalidate rather than postInvalidate, so it belongs on the UI thread.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }


    public synchronized void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画圆圈
         */
        circlePaint.setColor(circleColor); // 设置圆环的颜色
        circlePaint.setStyle(Paint.Style.STROKE); // 设置空心
        circlePaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        circlePaint.setAntiAlias(true); // 消除锯齿

        // All later coordinates are relative to the square computed in onMeasure, with (center,
        // center) as its middle.
        canvas.translate(offsetX, offsetY);
        // A ring width of 0 or less skips both the background ring and the progress arc.
        if (roundWidth > 0)
            canvas.drawCircle(center, center, radius, circlePaint); // 画出圆环

        /**
         * 中间的进度百分比，先画圆环，后写百分比
         */
        if (textIsDisplayable) {
            circlePaint.setStrokeWidth(0);
            circlePaint.setColor(textColor);
            circlePaint.setTextSize(textSize);

            circlePaint.setTypeface(typeface);

            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // percentPaint copies color, typeface and style from circlePaint; only its text size
            // then differs.
            percentPaint.set(circlePaint);
            percentPaint.setTextSize(percentTextSize);
            // The result is truncated: progress 37 of max 120 gives 30.8, drawn as 30.
            int percent = (int) (((float) progress / (float) max) * 100);
            float textWidth = circlePaint.measureText(percent + "");
            float percentWidth = percentPaint.measureText(percentSign);

            // Text is drawn only in the stroke style and only for values 0 through 100.
            if (percent >= 0 && percent <= 100 && style == 0) {
                // Number and sign are laid out around center with a 2 px gap. With textWidth 30
                // and percentWidth 10, the number spans center-20 to center+10 and the sign starts
                // at center+12. The baseline sits 0.35*textSize below center, e.g. 6.3 px for size
                // 18.
                canvas.drawText(percent + "", center - textWidth / 2 - percentWidth / 2, center + textSize / 2 - textSize * 3 / 20, circlePaint); // 画出进度
                canvas.drawText(percentSign, center + textWidth / 2 - percentWidth / 2 + 2, center + textSize / 2 - textSize * 3 / 20, percentPaint); // 画出进度


            }
        }
        /**
         * 画圆弧 ，画圆环的进度
         */
        if (roundWidth > 0) {
            // 设置进度是实心还是空心
            circlePaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            circlePaint.setColor(circleProgressColor); // 设置进度的颜色

            // -90 degrees is twelve o'clock, since Android angles run clockwise from three
            // o'clock.
            int startAngle = -90;
            if (reverse) {
                // Reversed, the arc ends at twelve o'clock: progress 25 of 100 gives sweep 90 and
                // start 180, covering nine to twelve o'clock.
                startAngle = 270 - (progress * 360 / max);
            }
            // Integer math truncates: progress 1 of max 1000 gives a 0 degree sweep.
            int sweepAngle = progress * 360 / max;
            switch (style) {
                case STYLE_STROKE: {
                    circlePaint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(center - radius, center - radius,
                            center + radius, center + radius,
                            startAngle, sweepAngle,
                            false, circlePaint); // 根据进度画圆弧
                    // Filled circles of diameter roundWidth at both ends of the arc give it round
                    // caps.
                    computeCirclePoint(startAngle, startPoint);
                    computeCirclePoint(startAngle + sweepAngle, endPoint);
                    circlePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth / 2, circlePaint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth / 2, circlePaint);
                    break;
                }
                case STYLE_FILL: {
                    circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0)
                        canvas.drawArc(center - radius, center - radius,
                                center + radius, center + radius,
                                startAngle, sweepAngle,
                                true, circlePaint); // 根据进度画圆弧
                    break;
                }
            }
        }
    }

    /**
     * Reused buffers for the cap positions, so onDraw does not allocate them on each frame.
     */
    public double startPoint[] = new double[2];
    public double endPoint[] = new double[2];

    /**
     * Converts degrees to radians and writes the matching point on the ring into point. Because y
     * grows downward, larger angles move clockwise, as in drawArc; for example, -90 gives (center,
     * center - radius).
     */
    public final void computeCirclePoint(int angle, double[] point) {
        double cx = center;
        double cy = center;
        double r = radius;
        double x = cx + r * Math.cos(angle * Math.PI / 180);
        double y = cy + r * Math.sin(angle * Math.PI / 180);
        point[0] = x;
        point[1] = y;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Takes the smaller of the padded half-width and half-height so the circle fits both. For
        // example, 200x160 with padding 10 on all sides gives center 70, radius 58 for roundWidth
        // 12, offsetX 30 and offsetY 10.
        center = Math.min(width / 2 - (getPaddingRight() + getPaddingLeft()) / 2, height / 2 - (getPaddingBottom() + getPaddingTop()) / 2);
        radius = (int) (center - roundWidth);
        // Centers the square in the padded area along each axis; the padding halves use integer
        // division.
        offsetX = width / 2 + (getPaddingLeft() - getPaddingRight()) / 2 - center;
        offsetY = height / 2 + (getPaddingTop() - getPaddingBottom()) / 2 - center;
    }
}
