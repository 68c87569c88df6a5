/*
 * Shows a rounded grid of columns by rows cells over an optional background bitmap and lets taps
 * toggle cells. cellStatus holds one int per cell in row-major order, where 1 means filled.
 * onMeasure sets cellSize, which both drawing and hit testing use, so cells only line up after
 * layout.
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

public class SenceAreaView extends View {
    public int columns = 6;
    public int rows = 4;
    public int cellSize;
    public int cornerRadius = 20;
    public int gridColor = Color.parseColor("#FFFFFFFF");
    public int fillColor = Color.parseColor("#5FA7FE");
    public Paint gridPaint;
    public Paint fillPaint;
    public Bitmap backgroundBitmap;
    /**
     * Sized from the initial columns and rows; changing either later does not resize it, and
     * setAreaStatus can swap in an array of a different length.
     */
    public int[] cellStatus = new int[columns * rows];

    public SenceAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Calling setAlpha after setColor overrides the colour's opaque alpha, giving about 40
        // percent opacity (100 of 255).
        fillPaint.setAlpha(100);

    }

    public void setmBgBitmap(Bitmap mBgBitmap) {
        this.backgroundBitmap = mBgBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rect, buildCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CCW);
        canvas.clipPath(path);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (backgroundBitmap != null){
            canvas.drawBitmap(backgroundBitmap,new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()),new Rect(0, 0, width, height),gridPaint);
        }

        // vẽ đường thẳng dọc
        for (int column = 1; column < columns; column++) {
            float x = column * (width / columns);
            canvas.drawLine(x, 0, x, height, gridPaint);
        }

        // vẽ đường thẳng ngang
        for (int row = 1; row < rows; row++) {
            float y = row * (height / rows);
            canvas.drawLine(0, y, width, y, gridPaint);
        }

        for (int i = 0; i < cellStatus.length; i++) {
            if (cellStatus[i] == 1) {
                // Index i maps to column i % columns and row i / columns; with cellSize 180, index
                // 8 fills the square that starts at x 360, y 180.
                int x = (i % columns) * cellSize;
                int y = (i / columns) * cellSize;
                canvas.drawRect(x, y, x + cellSize, y + cellSize, fillPaint);
            }
        }
    }

    public float[] buildCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width so the cells stay square: a width of 1080 gives cellSize 180 and
        // height 1080/6*4 = 720, and any height constraint is ignored.
        int desiredHeight = desiredWidth/columns*rows;

        cellSize = desiredWidth / columns;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            toggleCell(x, y);
            invalidate();
        }
        // Consuming every event keeps the gesture with this view, so the ACTION_UP arrives.
        return true;
    }

    /**
     * Maps a release point to a cell and flips it between 0 and 1; for example, x 400, y 250 with
     * cellSize 180 gives column 2, row 1, index 8.
     */
    public final void toggleCell(float x, float y) {
        int column = (int) (x / cellSize);
        int row = (int) (y / cellSize);

        int index = column + (row * columns);

        // Ignore touches released outside the grid.
        if (x < 0 || y < 0 || column >= columns || index >= cellStatus.length) {
            return;
        }

        if (cellStatus[index] == 1) {
            cellStatus[index] = 0;
        } else {
            cellStatus[index] = 1;
        }
    }

    /**
     * Returns the live array rather than a copy, so callers see later toggles.
     */
    public int[] getAreaStatus() {
        return cellStatus;
    }

    public void setAreaStatus(int[] cellStatus) {
        this.cellStatus = cellStatus;
        invalidate();

    }


}
