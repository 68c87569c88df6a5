/*
 * Draws an odd number of rows centred on currentItem: the centre row in its own size and colour
 * over a band between two lines, the others in the outer style. A drag turns its vertical distance
 * from the touch-down point into whole rows, so each move recomputes currentItem from downItem and
 * normalize wraps or clamps it. The listener hears the index on release or cancel. Sizes given in
 * sp or dp become pixels when they are set.
 */
package com.drabevan.module.camera.ui.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: shows the adapter's items around the current one (the centre row carries the
 * label), a vertical drag moves the current item by rows (wrapping round when cyclic) and the
 * listener hears the item it settles on.
 */
public class WheelView extends View {
    /**
     * Five rows means two above and two below the current one.
     */
    private int visibleRows = 5;
    /**
     * In pixels; 0 lets rowHeight derive it from the view's height.
     */
    private int itemHeight;
    private float outerTextSize;
    private float centerTextSize;
    private float labelSize;
    private int textColorOut = Color.GRAY;
    private int textColorCenter = Color.BLACK;
    private int textColorLabel = Color.BLACK;
    private int dividerLineColor = Color.TRANSPARENT;
    private int dividerRectColor = Color.TRANSPARENT;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private boolean isOptions;
    private boolean centerLabel = true;
    private String label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gravity = Gravity.CENTER;
    private float downY;
    /**
     * The drag is measured from this point and item, not added up move by move.
     */
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels, e.g. 54 px at a scaledDensity of 3.
        outerTextSize = centerTextSize = labelSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        // Centre alignment makes each drawText x the middle of the text, which the gravity and
        // label placement in onDraw rely on.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item.
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        // Stored as given, without normalize; onDraw normalizes each index before fetching the
        // item.
        this.currentItem = currentItem;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** Text sizes in sp. */
    public void setOuterTextSize(int size) {
        outerTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setCenterTextSize(int size) {
        centerTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setLabelSize(int size) {
        labelSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    /** Rows shown around and with the current one (made odd, so the current row stays centred). */
    public void setItemsVisible(int count) {
        // Setting the lowest bit rounds even counts up: 4 gives 5, 5 stays 5, 0 gives 1, and -2
        // gives -1, which max raises to 1.
        visibleRows = Math.max(1, count | 1);
        invalidate();
    }

    /** Row height in dp; 0 divides the view's height among the visible rows. */
    public void setItemHeight(int height) {
        // Truncated to pixels, e.g. 40 dp at density 2.75 gives 110.
        itemHeight = (int) (height * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorLabel(int color) {
        textColorLabel = color;
        invalidate();
    }

    /** Colour of the two lines above and below the current row. */
    public void setDividerLineColor(int color) {
        dividerLineColor = color;
        invalidate();
    }

    /** Colour of the band behind the current row. */
    public void setDividerRectColor(int color) {
        dividerRectColor = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int rowHeight() {
        if (itemHeight > 0) return itemHeight;
        int h = getHeight() / visibleRows;
        // A 500 px view with 5 rows gives 100; before layout the height is 0, so twice the centre
        // text size is used, e.g. 108 for 54 px text.
        return h > 0 ? h : (int) (centerTextSize * 2);
    }

    private int normalize(int index) {
        int n = count();
        // With no items every index maps to 0.
        if (n == 0) return 0;
        // Java's % keeps the sign, so with 7 items -1 % 7 is -1, plus 7 is 6, and % 7 leaves 6;
        // without cycling -1 clamps to 0 and 9 to 6.
        if (cyclic) return ((index % n) + n) % n;
        return Math.max(0, Math.min(n - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down 250 px with 100 px rows rounds 2.5 to 3, taking downItem 10 to 7:
                // a downward drag shows earlier items.
                currentItem = normalize(downItem - Math.round((event.getY() - downY) / rowHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fires on every release or cancel, even when the item did not change.
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        // With no items not even the band or lines are drawn.
        if (n == 0) return;
        int row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerRectColor);
        canvas.drawRect(0, centerY - row / 2f, getWidth(), centerY + row / 2f, paint);
        paint.setColor(dividerLineColor);
        canvas.drawLine(0, centerY - row / 2f, getWidth(), centerY - row / 2f, paint);
        canvas.drawLine(0, centerY + row / 2f, getWidth(), centerY + row / 2f, paint);
        for (int offset = -visibleRows / 2; offset <= visibleRows / 2; offset++) {
            int index = currentItem + offset;
            // Without cycling, rows past either end stay blank; with cycling, offset -1 from item
            // 0 of 7 shows item 6.
            if (!cyclic && (index < 0 || index >= n)) continue;
            Object item = adapter.getItem(normalize(index));
            String text = item == null ? "" : String.valueOf(item);
            boolean withLabel = offset == 0 && label != null && centerLabel;
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            paint.setTextSize(offset == 0 ? centerTextSize : outerTextSize);
            float x = getWidth() / 2f;
            // Because text is centre-aligned, half the text width from the edge sets it flush
            // right or flush left.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - paint.measureText(text) / 2f;
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = paint.measureText(text) / 2f;
            }
            // Adds a third of the text size so the glyphs sit about centred on the row, e.g.
            // centre 250, offset -1, row 100, size 54 gives a baseline at 168.
            float y = centerY + offset * row + paint.getTextSize() / 3;
            canvas.drawText(text, x, y, paint);
            if (withLabel) {
                // Measured with the centre row's text size, before the paint switches to the label
                // size.
                float textRight = x + paint.measureText(text) / 2f;
                paint.setColor(textColorLabel);
                // These paint changes are reset by the colour and size set at the start of the
                // next row.
                paint.setTextSize(labelSize);
                canvas.drawText(label, textRight + paint.measureText(label) / 2f, y, paint);
            }
        }
    }
}
