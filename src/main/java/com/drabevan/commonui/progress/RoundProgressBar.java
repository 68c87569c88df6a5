/*
 * Custom view that draws a circular progress ring: a background circle, an optional centred number
 * with a unit, and a progress arc that is either a stroked arc with round end dots or a filled pie
 * slice. initAttrs reads the XML attributes once. onMeasure derives the ring's centre, radius and
 * a canvas offset from the measured size and padding, and onDraw uses those values, so drawing
 * depends on measurement having run. setProgress clamps into 0..max and posts a redraw; some other
 * setters only store the value until the next redraw.
 */
package com.drabevan.commonui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.aqaralife.R;

/**
 * 自定义圆圈进度条
 */
public class RoundProgressBar extends View {

    // 画笔对象
    public Paint paint;
    /**
     * Separate paint for the unit text; at draw time it copies every setting of the main paint and
     * then changes only its text size.
     */
    public Paint unitPaint;

    public static final int STYLE_STROKE = 0;   // 空心模式
    public static final int STYLE_FILL = 1;     // 实心模式

    // 圆环颜色
    public int cricleColor;
    // 圆环进度条的颜色
    public int cricleProgressColor;
    // 中间进度百分比的字符串的颜色
    public int textColor;
    // 中间进度百分比的字符串的字体大小
    public float textSize;
    // 字的类型
    public Typeface typeface;
    // 圆环宽度
    public float roundWidth;
    // 最大进度
    public int max = 100;
    // 单位
    public String unit = "%";
    // 单位字体大小
    public float unitSize;
    // 当前进度
    public int progress;
    // 是否显示中间的进度
    public boolean textIsDisplayable;
    // 进度的风格，实心或者空心
    public int style;
    // 是否进度条是逆时针增长
    public boolean reverse;

    /**
     * Reused [x, y] buffers that calculatePoint fills for the two end dots of the stroked arc, so
     * each draw allocates nothing new.
     */
    public double[] endPoint = new double[2];
    public double[] startPoint = new double[2];
    /**
     * Half the side of the square the ring fits in, used as both x and y of the circle's centre
     * after the canvas is shifted by offsetX and offsetY.
     */
    public int center;
    public int radius;
    public int offsetX;
    public int offsetY;

    /**
     * When set, its formatText(progress) replaces the default percentage text; it receives the raw
     * progress, not the percentage.
     */
    public TextChangedListener textChangedListener;

    public interface TextChangedListener {
        String formatText(int progress);
    }

    public RoundProgressBar(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Converts an angle in degrees to a point on the circle of the given radius around (center,
     * center); screen y points down, so angles grow clockwise. For example, -90 gives (center,
     * center - radius), the top of the ring.
     */
    public final void calculatePoint(int startAngle, double[] point) {
        point[0] = center + radius * (Math.cos(startAngle * Math.PI / 180));
        point[1] = center + radius * (Math.sin(startAngle * Math.PI / 180));
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // The TypedArray is read in full and then released by recycle() at the end of this method.
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.publicRoundProgressBar);
        cricleColor = mTypeArray.getColor(R.styleable.publicRoundProgressBar_publicCricleColor, context.getResources().getColor(R.color.public_circle_color));
        cricleProgressColor = mTypeArray.getColor(R.styleable.publicRoundProgressBar_publicCricleProgressColor, context.getResources().getColor(R.color.public_theme_color));
        textColor = mTypeArray.getColor(R.styleable.publicRoundProgressBar_publicTextColor, context.getResources().getColor(R.color.public_theme_color));
        // getDimension returns the fallbacks 18 and 12 as they are, so they count as pixels with
        // no density scaling.
        textSize = mTypeArray.getDimension(R.styleable.publicRoundProgressBar_publicTextSize, 18);
        roundWidth = mTypeArray.getDimension(R.styleable.publicRoundProgressBar_publicRoundWidth, 12);
        max = mTypeArray.getInteger(R.styleable.publicRoundProgressBar_publicMax, 100);
        unit = mTypeArray.getString(R.styleable.publicRoundProgressBar_publicUnit);
        // The unit size falls back to textSize, which is why textSize is read first.
        unitSize = mTypeArray.getDimension(R.styleable.publicRoundProgressBar_publicUnitSize, textSize);

        // The name is looked up as font/<name>.ttf in assets, then as .otf; if both fail, the
        // field stays null. With no attribute, bold default is used.
        String typeface = mTypeArray.getString(R.styleable.publicRoundProgressBar_publicTypeface);
        if (typeface != null) {
            try {
                this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + typeface + ".ttf");
            } catch (Exception ex1) {
                try {
                    this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + typeface + ".otf");
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        } else {
            this.typeface = Typeface.DEFAULT_BOLD;
        }

        // getString gives null when the attribute is absent, so the unit falls back to "%".
        if (unit == null) {
            unit = "%";
        }
        progress = mTypeArray.getInteger(R.styleable.publicRoundProgressBar_publicProgress, 0);
        reverse = mTypeArray.getBoolean(R.styleable.publicRoundProgressBar_publicReverse, false);
        textIsDisplayable = mTypeArray.getBoolean(R.styleable.publicRoundProgressBar_publicTextIsDisplayable, true);
        // A style of 0 is STYLE_STROKE.
        style = mTypeArray.getInt(R.styleable.publicRoundProgressBar_publicStyle, 0);

        paint = new Paint();
        unitPaint = new Paint();
        unitPaint.setFakeBoldText(true);
        mTypeArray.recycle();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    /**
     * max and progress are read and written under the view's lock, and setProgress calls
     * postInvalidate, so progress can be set from a thread other than the UI thread.
     */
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

        /*
         * 画最外层的大圆环
         */
        int centre = center; // 获取圆心的x坐标
        int radius = this.radius; // 圆环的半径
        // Replaces a non-positive max with 100 before it is used as a divisor below.
        if (max <= 0) {
            max = 100;
        }

        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        // Shifts the canvas so the square of side 2 * center is centred inside the padding; after
        // this, (centre, centre) is the ring's middle.
        canvas.translate(offsetX, offsetY);
        // A width of zero or less hides both the background ring and the progress arc.
        if (roundWidth > 0) {
            canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        }

        if (textIsDisplayable) {
            /*
             * 画进度百分比
             */
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(typeface);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The unit paint takes the colour, typeface and style just set, so the number and unit
            // differ only in size, plus the unit's fake bold.
            unitPaint.set(paint);
            unitPaint.setTextSize(unitSize);
            // Float division then truncation: progress 37 with max 200 gives 18.5, drawn as 18.
            int percent = (int) (((float) progress / (float) max) * 100);
            // Text is drawn only in STYLE_STROKE and only while the percentage lies within 0..100.
            if (percent >= 0 && percent <= 100) {
                // 测量字体宽度，使之居中
                if (style == STYLE_STROKE) {
                    String stringValue = String.valueOf(percent);
                    if (textChangedListener != null) {
                        stringValue = textChangedListener.formatText(progress);
                    }
                    float sppxTextWidth = paint.measureText(stringValue);
                    float sppxUnitWidth = unitPaint.measureText(unit);
                    // Number and unit are centred as one group: the number starts half the
                    // combined width left of centre and the unit follows 2 px after it. The
                    // baseline is centre + 0.35 * textSize, e.g. 7 px below centre for textSize
                    // 20.
                    canvas.drawText(stringValue, centre - sppxTextWidth / 2 - sppxUnitWidth / 2, centre + textSize / 2f - ((textSize * 3)/ 20f), paint); // 画出进度百分比
                    canvas.drawText(unit, centre + sppxTextWidth / 2 - sppxUnitWidth / 2 + 2, centre + textSize / 2f - (textSize * 3 / 20f), unitPaint); // 画出单位
                }
            }

        }

        /*
         * 画圆弧 ，画圆环的进度
         */

        // 设置进度是空心还是实心
        if (roundWidth > 0) {
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            paint.setColor(cricleProgressColor); // 设置进度的颜色

            // -90 degrees is twelve o'clock, and drawArc sweeps clockwise from there.
            int startAngle = -90;
            if (reverse) {
                // Reverse picks the start so the arc ends at 270 degrees, the top: progress 25 of
                // 100 gives start 180 and sweep 90. The integer division truncates, e.g. progress
                // 1 of 7 gives 51 degrees.
                startAngle = 270 - progress * 360 / max;
            }
            int sweepAngle = progress * 360 / max;
            int endAngle = startAngle + sweepAngle;
            switch (style) {
                case STYLE_STROKE: {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawArc(centre - radius, centre - radius,
                            centre + radius, centre + radius, startAngle,
                            sweepAngle, false, paint); // 根据进度画圆弧
                    // Round ends: filled circles of diameter roundWidth centred on the ring's path
                    // at both ends of the arc; at zero progress both land on the same spot and
                    // show one dot.
                    calculatePoint(startAngle, startPoint);
                    calculatePoint(endAngle, endPoint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) startPoint[0], (float) startPoint[1], roundWidth/2, paint);
                    canvas.drawCircle((float) endPoint[0], (float) endPoint[1], roundWidth/2, paint);
                    break;
                }
                // Pie slice joined to the centre; nothing is drawn at zero progress, and the text
                // above is skipped in this style.
                case STYLE_FILL: {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0)
                        canvas.drawArc(centre - radius, centre - radius,
                                centre + radius, centre + radius, startAngle,
                                sweepAngle, true, paint); // 根据进度画圆弧
                    break;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int centerX = w / 2;
        int centerY = h / 2;

        // r is the largest half-side fitting inside the padding on both axes. Example: 200x100
        // with 10 px padding on every side gives centerX 100, centerY 50, r = min(90, 40) = 40,
        // offsetX 60, offsetY 10, so the 80 px square spans x 60..140 and y 10..90.
        int r = Math.min(centerX - (getPaddingRight() + getPaddingLeft()) / 2, centerY - (getPaddingBottom() + getPaddingTop()) / 2);
        center = r;
        this.offsetX = (centerX + (getPaddingLeft() - getPaddingRight()) / 2) - r;
        this.offsetY = (centerY + (getPaddingTop() - getPaddingBottom()) / 2) - r;
        // Insetting by the full roundWidth leaves room for the half stroke and the end dots
        // (radius roundWidth / 2) inside the square; width 12 with r 40 gives radius 28.
        this.radius = (int) (this.center - roundWidth);
    }

    /**
     * This setter, like those for round width, text colour and text size, only stores the value;
     * it shows on the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }


    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * A non-positive max becomes 100; the stored progress is not clamped again to the new max.
     */
    public synchronized void setMax(int max) {
        if (max <= 0) {
            max = 100;
        }
        this.max = max;
    }

    /**
     * Clamps into 0..max: with max 100, 150 is stored as 100 and -5 as 0.
     */
    public synchronized void setProgress(int progress) {
        if (max <= 0) {
            max = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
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

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setUnitSize(float unitSize) {
        this.unitSize = unitSize;
        invalidate();
    }

}
