/*
 * Draws one column of a vertical indicator: a line from the top edge down toward an icon, an
 * optional line from just inside the icon's bottom edge down to the view's bottom, and a square
 * icon centred horizontally. The constructor reads the styled attributes once, loads the icon as a
 * bitmap and sets up a single stroke paint. onDraw reuses that paint and two preallocated
 * rectangles on every frame. The setters only change fields and never call invalidate, so a change
 * shows up on the next redraw.
 */
package com.drabevan.module.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.drabevan.module.chart.utils.BitmapUtils;
import com.evririo.aqaralife.R;

public class ItemIndicatorView extends View {
    public float marginTop;
    public int iconResId;
    public float iconSize;
    public Bitmap icon;
    public Paint paint;
    public int lineColor;
    public float lineWidth;
    public float topLineLength;
    public boolean drawTopLine;
    public boolean showBottomLine;
    public float bottomLineOffset;
    public float offsetY;
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();

    public ItemIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //自定义参数定义在attr中，resourceId是attr自定义属性的数组id,getStyleable获取参数对象
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chart_ItemIndicatorView);
        //获取自定义属性的值
        marginTop = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_margin_top, 0);
        iconResId = array.getResourceId(R.styleable.chart_ItemIndicatorView_chart_item_indicator_icon_src, R.mipmap.chart_score_icon);
        // getDimension returns its default unchanged, so a missing size means 30 raw pixels, not
        // 30 dp.
        iconSize = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_icon_size, 30);
        offsetY = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_offset_y, 0);

        lineColor = array.getColor(R.styleable.chart_ItemIndicatorView_chart_item_indicator_line_color, context.getResources().getColor(android.R.color.holo_blue_bright));
        lineWidth = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_line_width, 1);
        topLineLength = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_top_line_length, 0);
        bottomLineOffset = array.getDimension(R.styleable.chart_ItemIndicatorView_chart_item_indicator_bottom_line_offset, 0);
        // decodeResource yields null for resources it cannot decode as an image, such as vector or
        // XML drawables, so those go through the drawable-to-bitmap path.
        icon = BitmapFactory.decodeResource(getResources(), iconResId);
        if (icon == null) {
            icon = BitmapUtils.drawableToBitmap(getResources().getDrawable(iconResId));
        }
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        drawTopLine = true;
        // The earlier reads use 0 as their default, which cannot tell an absent attribute from an
        // explicit 0; hasValue keeps an explicit 0 and swaps in the dimen resources only when the
        // attribute is absent.
        if (!array.hasValue(R.styleable.chart_ItemIndicatorView_chart_item_indicator_top_line_length)) {
            topLineLength = context.getResources().getDimension(R.dimen.chart_y_33);
        }
        if (!array.hasValue(R.styleable.chart_ItemIndicatorView_chart_item_indicator_bottom_line_offset)) {
            bottomLineOffset = context.getResources().getDimension(R.dimen.chart_y4);
        }
        array.recycle();
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The top line ends at marginTop plus topLineLength and ignores offsetY, so offsetY moves
        // only the icon and the bottom line.
        int top = (int) (marginTop + offsetY);
        // With width 100 and iconSize 30, left is 35 and the icon spans x 35 to 65.
        int left = (int) ((width - iconSize) / 2);
        if (drawTopLine) {
            // width / 2 is integer division, so an odd width of 101 draws at x 50.
            canvas.drawLine(width / 2, 0, width / 2, marginTop + topLineLength, paint);
        }
        if (showBottomLine) {
            // The bottom line starts bottomLineOffset above the icon's lower edge: with top 10,
            // iconSize 30 and offset 4 it starts at y 36, under the icon.
            canvas.drawLine(width / 2, top + iconSize - bottomLineOffset, width / 2, height, paint);
        }
        if (icon != null) {
            // The whole bitmap is scaled into the iconSize square, so a non-square icon is
            // stretched.
            srcRect.set(0, 0, icon.getWidth(), icon.getHeight());
            dstRect.set(left, top, (int) (left + iconSize), (int) (top + iconSize));
            // The icon is drawn after the lines, so it covers any line segment that overlaps it.
            canvas.drawBitmap(icon, srcRect, dstRect, paint);
        }
    }

    public void setIcon(Drawable drawable) {
        // A null drawable is ignored and the current icon stays in place.
        if (drawable != null) {
            this.icon = BitmapUtils.drawableToBitmap(drawable);
        }
    }


}
