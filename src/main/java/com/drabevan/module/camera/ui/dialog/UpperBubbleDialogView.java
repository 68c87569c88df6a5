/*
 * Draws a dark speech bubble behind its child views: a rounded rectangle with a small triangular
 * arrow on its top edge. The constructor reads text, size and colour settings from XML attributes
 * or falls back to defaults, then prepares the paints, the arrow bitmap and the dimension values.
 * While the view is attached, a global layout listener recomputes the arrow position after each
 * layout and rebuilds the path that onDraw fills before drawing children. When an anchor view is
 * found by id, it also shifts the view sideways so the arrow points at the anchor's centre.
 * calculateWidth separately estimates a bubble width from the text so it wraps into a limited
 * number of lines.
 */
package com.drabevan.module.camera.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.drabevan.module.camera.utils.FormatUtils;
import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class UpperBubbleDialogView extends RelativeLayout {
    public int cornerRadius;
    /**
     * Height kept free above the rounded body for the arrow; the arrow tip sits at y = 0.
     */
    public int bubbleTop;
    public int arrowWidth;
    public Path path;
    public Paint bgPaint;
    /**
     * Left x of the arrow's base, measured inside this view.
     */
    public int arrowX;
    /**
     * Id of the anchor view looked up from the root view; 0 means there is no anchor, and the view
     * is not moved.
     */
    public int styleResId;

    public Bitmap iconBitmap;

    public int textColor;
    public String text;
    public String underlineText;
    public int textSize;
    public int edgeMargin;
    /**
     * Lower bound that calculateWidth applies to every width it estimates.
     */
    public int minWidth = 0;
    public boolean hasUnderline;
    public final TextPaint underlinePaint;
    public TextPaint textPaint;
    public final Paint.FontMetrics fontMetrics;
    public int maxLines;
    public int paddingSize;

    public UpperBubbleDialogView(Context context) {
        this(context, null);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UpperBubbleDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attributes present, values are read by index from the styleable; a view created in
        // code gets the fixed defaults below.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_UpperBubbleDialogView);
            styleResId = typedArray.getResourceId(0, 0);
            text = typedArray.getString(1);
            hasUnderline = typedArray.getBoolean(2, false);
            underlineText = typedArray.getString(7);
            maxLines = typedArray.getInt(4, 3);
            textSize = typedArray.getDimensionPixelSize(6, context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_12));
            textColor = typedArray.getColor(5, 0xCCFFFFFF);
            cornerRadius = typedArray.getDimensionPixelSize(3, context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_5));
            typedArray.recycle();
        } else {
            textSize = context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_12);
            textColor = 0x64FFFFFF;
            maxLines = 3;
            styleResId = 0;
            hasUnderline = false;
            text = "";
            underlineText = "";
        }
        // Distance between the arrow and the right edge of the bubble when the arrow position is
        // computed.
        edgeMargin = context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_20);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        // Read once from textPaint at the text size set above.
        fontMetrics = textPaint.getFontMetrics();

        underlinePaint = new TextPaint();
        underlinePaint.setTextSize(textSize);
        underlinePaint.setColor(textColor);
        underlinePaint.setAntiAlias(true);
        underlinePaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Right alignment makes the x passed when drawing with this paint the right end of the
        // underlined text.
        underlinePaint.setTextAlign(Paint.Align.RIGHT);


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0xCC000000);

        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lm_camera_ic_bubble_card_arrow);

        bubbleTop = getResources().getDimensionPixelOffset(R.dimen.lm_static_space_15);
        arrowWidth = getResources().getDimensionPixelOffset(R.dimen.lm_static_space_9);
        minWidth = context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_45);
        paddingSize = context.getResources().getDimensionPixelOffset(R.dimen.lm_static_space_24);

        // 关键是这里
        setWillNotDraw(false);
    }

    // Estimates the bubble width so that the text wraps into at most maxLines lines
    public final float calculateWidth(boolean hasUnderline) {
        // Width of the whole text on a single line; s holds the larger of this and minWidth.
        float textWidth = textPaint.measureText(text);

        float s;
        if (textWidth < minWidth) {
            s = minWidth;
        } else {
            s = textWidth;
        }
        // Text containing Chinese is sized as one run split into thirds; other text is sized word
        // by word.
        if (FormatUtils.containsChinese(text)) {
            // With underline text, the combined width replaces both values, so the check below
            // always takes the one-third branch.
            if (hasUnderline) {
                textWidth = textPaint.measureText(text + "  " + underlineText);
                s = textWidth;
            }
            // Without underline text the values differ only when the text is narrower than
            // minWidth, and then minWidth is returned.
            if (textWidth != s) {
                return s;
            } else {
                // Example: a text 300px wide with minWidth 90 gives 100 plus the width of three
                // spaces.
                s = textWidth / 3 + textPaint.measureText("   ");
                if (s < minWidth)
                    s = minWidth;
                return s;
            }
        } else {
            float defaultTextWidth = minWidth;
            // Words split on single spaces; the underline text is added as one extra entry with
            // leading spaces.
            List<String> list = new ArrayList<>(Arrays.asList(text.split(" ")));
            if (hasUnderline) {
                list.add("   " + underlineText);
            }

            // A single entry skips all sizing and returns minWidth plus the width of three spaces.
            if (list.size() > 1) {
                float textLength = 0;

                // Raises the start width to the widest entry measured with a trailing space;
                // textLength ends up holding the last entry's width and enters the loop with that
                // value.
                for (String str : list) {
                    textLength = textPaint.measureText(str + " ");
                    if (defaultTextWidth < textLength)
                        defaultTextWidth = textLength;
                }

                // Three entries or fewer return the widest entry without the extra spaces added at
                // the end.
                if (list.size() <= 3) {
                    return defaultTextWidth;
                }

                // Each pass grows the width by 20px, simulates a greedy wrap at the new width and
                // counts line breaks. The loop stops once the count is below maxLines.
                int loop = maxLines + 1;
                // It ends once a pass counts fewer than maxLines breaks; with maxLines 3, that
                // means at most two breaks.
                while (loop >= maxLines) {
                    float newWidth = defaultTextWidth + 20;
                    loop = 0;

                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i);
                        // The separating space is counted only when the current line already has
                        // text.
                        float namelen = textPaint.measureText(name + (textLength == 0 ? "" : " "));
                        textLength += namelen;

                        // A line that reaches the current width but stays under the trial width
                        // fits exactly; the width shrinks to it, and a break is counted unless
                        // this is the last entry.
                        if (textLength >= defaultTextWidth && textLength < newWidth) {
                            defaultTextWidth = textLength;
                            textLength = 0;
                            if (i != list.size() - 1) {
                                loop++;
                            }
                        } else if (textLength >= newWidth) {
                            // The entry overflows the trial width, so it starts a new line and a
                            // break is counted.
                            textLength = namelen;
                            loop++;
                        }
                    }
                    // The next pass tries a width 20px wider than this one.
                    defaultTextWidth = newWidth;
                }
            }

            // The width of three spaces is added as slack on the right.
            return defaultTextWidth + textPaint.measureText("   ");
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registered on attach and removed on detach, so the path is rebuilt only while the view
        // is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            arrowX = 0;
            // By default the arrow sits edgeMargin from the right edge.
            arrowX = getWidth() - edgeMargin - arrowWidth;
            int[] location = new int[2];
            getLocationInWindow(location);
            // Runs only when an anchor id was given and the anchor exists in the same view tree.
            if (getRootView() != null && styleResId != 0) {
                View v = getRootView().findViewById(styleResId);
                if (v != null) {
                    v.getLocationInWindow(location);
                    // Left edge the arrow needs so that its middle lines up with the anchor's
                    // padded centre; for example, an anchor at 400 with width 100, no padding and
                    // arrowWidth 18 gives 441.
                    int x = location[0] + (v.getMeasuredWidth() + v.getPaddingLeft() - v.getPaddingRight()) / 2 - arrowWidth / 2;
                    getLocationInWindow(location);
                    // Moves the whole view so that arrowX lands on x; for example, width 300,
                    // edgeMargin 40 and arrowWidth 18 give arrowX 242 and setX(199).
                    setX(x - arrowX);
                }
            }
            path = new Path();
            // The body starts at bubbleTop, and the triangle rises from it to a tip at y = 0,
            // centred on its base.
            path.addRoundRect(0, bubbleTop, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
            path.moveTo(arrowX, bubbleTop);
            path.lineTo(arrowX + arrowWidth / 2, 0);
            path.lineTo(arrowX + arrowWidth, bubbleTop);
            path.close();
        }
    };


    @Override
    public void onDraw(Canvas canvas) {
        // The bubble is filled before super.onDraw, so child views are drawn on top of it.
        canvas.drawPath(path, bgPaint);
        super.onDraw(canvas);
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public void setHasUnderline(boolean hasUnderline) {
        this.hasUnderline = hasUnderline;
    }

    public void setText(String text) {
        // invalidate only redraws; the bubble width is not recalculated here.
        this.text = text;
        invalidate();
    }

    public void setUnderlineText(String text) {
        this.underlineText = text;
        invalidate();
    }
}
