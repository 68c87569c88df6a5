/*
 * Finds the adapter positions of the first and last visible, or fully visible, rows of a
 * RecyclerView. It scans the layout manager's attached children against the padded viewport along
 * the axis the manager scrolls. The manager is captured once at construction, so one set on the
 * RecyclerView later is not seen.
 */
package com.drabevan.commonui.recycleview;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的 位置相关的工具类
 */
public class RecycleViewPositionHelper {

    public final RecyclerView.LayoutManager layoutManager;

    public final RecyclerView recyclerView;

    public RecycleViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * 创建 {@link RecycleViewPositionHelper} 对象
     *
     * @param recyclerView {@link RecyclerView}
     */
    public static RecycleViewPositionHelper create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecycleViewPositionHelper(recyclerView);
    }

    /**
     * 获取第一个可见item的位置
     */
    public int findFirstVisibleItemPosition() {
        // With completelyVisible false, the first child overlapping the viewport at all is
        // returned.
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * 获取第一个完全可见item的位置
     */
    public int findFirstCompletelyVisibleItemPosition() {
        // No partial fallback here: if no child lies fully inside the viewport, the result is -1.
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * 获取最后一个可见 item 的位置
     */
    public int findLastVisibleItemPosition() {
        // Scans from the last attached child backwards; -1 is the exclusive stop, so index 0 is
        // still checked.
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    /**
     * 获取最后一个完全可见item的位置
     */
    public int findLastCompletelyVisibleItemPosition() {
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
        return child != null ? recyclerView.getChildAdapterPosition(child) : -1;
    }

    /**
     * Walks children from fromIndex toward toIndex, exclusive, in whichever direction that
     * implies, using the vertical axis when the manager can scroll vertically and horizontal
     * otherwise. With both flags true it returns the first fully visible child, or else the first
     * partly visible one it passed; e.g. with viewport 0..1000, a child at 950..1100 is only
     * partly visible.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                             boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Strict overlap: a child ending exactly at the viewport start, or starting exactly at
            // its end, does not count as visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

    /**
     * 获取item的总条数
     */
    public int getItemCount() {
        // Only this method allows for a null layout manager, reporting 0 items.
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

}
