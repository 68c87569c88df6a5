/*
 * Draws a spanCountX by spanCountY grid over an optional background bitmap, clipped to a rounded
 * rectangle, and lets a tap select or clear cells. Cell states live in areaStatus, a row-major
 * array where 1 means selected. onMeasure sets the cell sizes, onTouchEvent passes each finger
 * release to toggleCell, and onDraw fills the selected cells. setSpanCount and setAreaStatus keep
 * the array length at spanCountX * spanCountY, which the index math in toggleCell and onDraw
 * relies on.
 */
package com.drabevan.module.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SenceAreaView2 extends View {

    /**
     * 画布信息
     */
    public int spanCountX = 6;                     //布局x轴上元素的个数 例如：3
    public int spanCountY = 4;                     //布局y轴上元素的个数 例如：3
    /**
     * Set only in onMeasure, so it is zero until the first measure pass; toggleCell divides by it
     * and onDraw multiplies by it.
     */
    public float cellWidth;                        //单元格宽度
    public float cellHeight;                       //单元格高度
    public int cornerRadius = 20;                 //画布圆角弧度

    public Paint linePaint;                                                //线条画笔
    public int lineColor = Color.parseColor("#FFFFFFFF");                  //线条画笔颜色

    public Paint areaPaint;                                                //区域画笔
    public int areaColor = Color.parseColor("#7096E5");                    //区域画笔颜色

    public Bitmap bgBitmap;

    /**
     * Row-major: index = column + row * spanCountX, so in the default 6 by 4 grid index 7 is row
     * 1, column 1. The span fields are initialized above this line, so the array gets 24 entries.
     */
    public int[] areaStatus = new int[spanCountX * spanCountY];                            //区域状态列表
    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    public Rect srcRect = new Rect();

    public SenceAreaView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    /**
     * Converts a touch point into a cell by dividing by the cell size and truncating, then flips
     * that cell between 0 and 1. Example: with 100 by 80 pixel cells, a release at (250, 170)
     * gives column 2, row 2, index 2 + 2 * 6 = 14.
     */
    public final void toggleCell(float touchX, float touchY){
        if(areaStatus.length == 0){
            return;
        }
        int colIndex = (int) (touchX / cellWidth);
        int rowIndex = (int) (touchY / cellHeight);
        // A release outside the grid toggles nothing. Otherwise a column past the right edge
        // would carry into the next row: column 6 in row 0 of a 6-wide grid gives index 6, which
        // is row 1, column 0.
        if(touchX < 0 || touchY < 0 || colIndex >= spanCountX || rowIndex >= spanCountY){
            return;
        }
        int currentIndex = colIndex + rowIndex * spanCountX;
        // After the bounds check above, the index is already in range while the array length
        // equals spanCountX * spanCountY; these clamps only keep it inside the array otherwise.
        if(currentIndex < 0){
            currentIndex = 0;
        }
        if(currentIndex >= areaStatus.length){
            currentIndex = areaStatus.length - 1;
        }
        if(areaStatus[currentIndex] == 1) {
            //已选中,取消选中
            areaStatus[currentIndex] = 0;
        }else{
            //未选中
            areaStatus[currentIndex] = 1;
        }
    }

    /**
     * Each argument becomes both the x and y radius of one corner, in the top-left, top-right,
     * bottom-right, bottom-left order that Path.addRoundRect expects for its eight-value array.
     */
    public float[] buildRadii(float top,float right,float bottom,float left){
        return new float[]{
                top, top,
                right, right,
                bottom, bottom,
                left, left
        };
    }

    public final void initPaints(Context context){
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);

        areaPaint = new Paint();
        areaPaint.setColor(areaColor);
        areaPaint.setStyle(Paint.Style.FILL);
        // Called after setColor, which would otherwise set the alpha back to that of the parsed
        // opaque color; 100 of 255 lets the background show through selected cells.
        areaPaint.setAlpha(100);
    }

    /**
     * 设置view的网格数量
     * @param spanX x轴方向上的网格数量
     * @param spanY y轴方向上的网格数量
     */
    public void setSpanCount(int spanX, int spanY){
        if(spanX < 1 || spanY < 1){
            return;
        }
        //处理布局数据
        if(spanCountX == spanX && spanCountY == spanY){
            return;
        }
        this.spanCountX = spanX;
        this.spanCountY = spanY;

        //处理区域列表数据
        int newLen = spanCountX * spanCountY;
        // When the shape changes but the cell count does not, for example 6 by 4 to 4 by 6, the
        // old array is kept and each index is read in the new layout: index 7, row 1 column 1
        // before, becomes row 1 column 3.
        if(areaStatus == null || areaStatus.length != newLen){
            areaStatus = new int[newLen];
        }

        // requestLayout is needed because onMeasure derives the wrap-content height and both cell
        // sizes from the span counts.
        requestLayout();
        invalidate();
    }

    /**
     * 获取view的网格状态，1为有区域 0为无区域
     * @return 网格状态
     */
    public int[] getAreaStatus(){
        // Returns the live array, not a copy; writes into it show up at the next draw.
        return areaStatus;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        //裁剪
        clipPath.reset();
        bounds.set(0, 0, measuredWidth, measuredHeight);
        clipPath.addRoundRect(bounds, buildRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CCW);
        canvas.clipPath(clipPath);

        //画背景图片
        if(bgBitmap != null){
            srcRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
            // The whole bitmap is scaled into the view bounds without keeping its aspect ratio.
            canvas.drawBitmap(bgBitmap, srcRect, bounds, linePaint);
        }

        //绘制布局线

        //x轴分割线
        for(int i = 1; i < spanCountX; i++){
            float startX = measuredWidth * 1.0f / spanCountX * i;
            float startY = 0;

            float endX = measuredWidth * 1.0f / spanCountX * i;
            float endY = measuredHeight;
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }

        //y轴分割线
        for(int i = 1; i < spanCountY; i++){
            float startX = 0;
            float startY = measuredHeight * 1.0f / spanCountY * i;

            float endX = measuredWidth;
            float endY = measuredHeight * 1.0f / spanCountY * i;
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }


        //绘制已选区域
        for(int i = 0; i < areaStatus.length; i++){
            if(areaStatus[i] == 1) {
                //已选中状态
                int xRank = i % spanCountX;
                int yRank = i / spanCountX;
                float leftX = cellWidth * xRank;
                float topY = cellHeight * yRank;
                float rightX = leftX + cellWidth;
                float bottomY = topY + cellHeight;
                canvas.drawRect(leftX, topY, rightX, bottomY, areaPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if(measureHeightMode == MeasureSpec.EXACTLY){
            //精确模式，MeasureSpec的值都是确切的值
        }else{
            // Integer division comes first, so the height is a whole multiple of spanCountY: width
            // 605 in a 6 by 4 grid gives 605 / 6 = 100, times 4 = 400.
            int contentHeight = measureWidth / spanCountX * spanCountY;
            if(measureHeightMode == MeasureSpec.AT_MOST){
                //上限模式，尽可能获取到内容大小，父容器数值限制
                if(contentHeight <= measureHeight){
                    measureHeight = contentHeight;
                }
            }else{
                //未指定模式，MeasureSpec即为UNSPECIFIED，表示View想跑多大就跑多大
                measureHeight = contentHeight;
            }
        }
        cellWidth = measureWidth * 1.0f / spanCountX;
        cellHeight = measureHeight * 1.0f / spanCountY;


        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_UP:
                float touchX = event.getX();
                float touchY = event.getY();

                toggleCell(touchX, touchY);

                invalidate();
                break;
        }
        // Returning true for every action consumes ACTION_DOWN, without which the view would not
        // receive the ACTION_UP that toggles a cell.
        return true;
    }

    public void setAreaStatus(int[] areaStatusList) {
        if(areaStatusList == null){
            // A null list clears every cell instead of being stored.
            this.areaStatus = new int[spanCountX * spanCountY];
            invalidate();
            return;
        }
        int newLen = spanCountX * spanCountY;
        // A list of the right length is kept by reference; any other length is copied into a new
        // array, truncated or padded with zeros, so 10 values in a 24-cell grid leave cells 10 to
        // 23 cleared.
        if(areaStatusList.length == newLen){
            this.areaStatus = areaStatusList;
        }else{
            int[] newAreaStatusList = new int[newLen];
            System.arraycopy(areaStatusList, 0, newAreaStatusList, 0, Math.min(areaStatusList.length, newLen));
            this.areaStatus = newAreaStatusList;
        }
        invalidate();
    }

    public void setmBgBitmap(Bitmap mBgBitmap) {
        // Takes effect at the next draw; no redraw is requested here.
        this.bgBitmap = mBgBitmap;
    }
}
