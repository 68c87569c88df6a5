/*
 * Sizes and paints the gaps between the cells of a grid or staggered-grid RecyclerView.
 * getItemOffsets gives each cell a share of horizontalSpacing by its column and verticalSpacing
 * below it. onDrawOver paints strips into those gaps with a ColorDrawable. Both paths get the
 * column count from getSpanCount2 and find the last row through isEdgeItem and isInLastRow. The
 * last row's bottom gap and strip exist only when includeEdge is set.
 */
package com.drabevan.commonui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * grid 布局分格类
 */
public class CommonGridDecoration extends
        RecyclerView.ItemDecoration {

    public int verticalSpacing;
    public boolean includeEdge;
    public int horizontalSpacing;
    public Drawable divider;

    /**
     * bgcolor becomes a single ColorDrawable that both draw passes reuse, changing only its bounds
     * for each strip.
     */
    public CommonGridDecoration(int verticalSpacing, int horizontalSpacing, int bgcolor, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        this.divider = new ColorDrawable(bgcolor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // isInLastRow needs the adapter item count, not the number of attached children, to find
        // the last row.
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (pos < 0) {
            return;
        }
        // The left and right insets split horizontalSpacing so every column loses the same width.
        // With 3 spans and spacing 30, columns 0, 1 and 2 get (0, 20), (10, 10) and (20, 0), which
        // is 20 each, and neighbouring insets add up to 30.
        int column = pos % spanCount;
        if (isEdgeItem(parent, pos, spanCount, childCount)) {
            // 最后一行仅在 includeEdge 时保留底部间距
            if (includeEdge) {
                outRect.set(column * horizontalSpacing / spanCount, 0,
                        horizontalSpacing - (column + 1) * horizontalSpacing / spanCount, verticalSpacing);
            } else {
                outRect.set(column * horizontalSpacing / spanCount, 0, horizontalSpacing - (column + 1) * horizontalSpacing / spanCount, 0);
            }
        } else {
            outRect.set(column * horizontalSpacing / spanCount, 0, horizontalSpacing - (column + 1) * horizontalSpacing / spanCount,
                    verticalSpacing);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal strips are drawn before vertical ones. Both land in the gaps made by
        // getItemOffsets, drawn over the children.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Returns -1 when the layout manager is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    public final int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    public final boolean isEdgeItem(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a horizontal staggered grid the edge test is (pos + 1) % spanCount == 0, so with
            // 3 spans positions 2, 5 and 8 count as edge items.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL)
                return isInLastRow(pos, spanCount, childCount);
            else
                return (pos + 1) % spanCount == 0;
        }
        return false;
    }

    /**
     * With 10 items and 3 spans the remainder is 1, so only position 9 is in the last row. With 9
     * items the remainder is 0, and positions 6 to 8 are.
     */
    public final boolean isInLastRow(int pos, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            return pos >= childCount - spanCount;
        }
        return pos >= childCount - remainder;
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The edge test here uses the layout position and the adapter item count, as
            // getItemOffsets does.
            int pos = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isEdgeItem(parent, pos, spanCount, itemCount)) {
                if (!includeEdge) {
                    continue;
                }
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The strip starts at the child's bottom margin and is verticalSpacing tall, filling
            // the bottom offset set in getItemOffsets. It spans the child's width including its
            // side margins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount2(parent);
        for (int i = 0; i < childCount; i++) {
            //GridLayout的最后一列是不需要画分割线的
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            // This test uses the adapter position, unlike drawHorizontal. A cell at position p is
            // skipped when p + 1 is a multiple of spanCount.
            if ((position + 1) % spanCount == 0) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // Extending the strip by verticalSpacing below the child also fills the corner where
            // it meets the horizontal strip.
            final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            final int left = child.getRight() + params.rightMargin;
            int right = left + horizontalSpacing;
            // For the last attached child the strip's right edge equals its left edge, so the
            // strip has zero width.
            if (i == childCount - 1) {
                right = right - horizontalSpacing;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
