/*
 * Lays out RecyclerView items in a flow. In vertical mode items go left to right and wrap to a new
 * row when the width is used up; in horizontal mode they go top to bottom and wrap to a new column
 * when the height is used up. onLayoutChildren computes the insets, then attaches and places every
 * item through fillVertical or fillHorizontal, which record each item's unscrolled rectangle in
 * childRects and its row and column in childLayoutParams, and finally replays the saved
 * pendingScroll offset. The scroll methods clamp a requested delta to the content extent returned
 * by the fill pass, shift the attached children and store the new offset in pendingScroll. A
 * leftover strip beside a shorter or narrower neighbour is kept in availableRect so a later small
 * item can be placed inside it.
 */
package com.drabevan.commonui.recycleview.layoutmanager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.R;

/**
 * 流式布局  for RevcyclerView
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    //水平方向
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    //竖直方向
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;

    /**
     * Returned by calculateScrollDirectionForPosition when the target lies at or after the first
     * attached child, and copied into the scroll vector's component for the scrolling axis.
     */
    public static final int DIRECTION_FORWARD = 1;

    /**
     * Returned when the target lies before the first attached child, and also when no child is
     * attached.
     */
    public static final int DIRECTION_BACKWARD = -1;

    //默认的额外内边距
    public static final int DEFAULT_PADDING = 0;

    //默认的行间距，列间距
    public static final int DEFAULT_SPACING = 0;

    /**
     * Initial value of pendingScroll. When replayed on an offset of 0, the scroll methods clamp
     * it: 0 + MIN_VALUE < 0 gives a delta of -0 = 0, so the first layout starts at the top or
     * left.
     */
    public static final int UNSET_OFFSET = Integer.MIN_VALUE;

    /**
     * Saved by onLayoutChildren together with state and passed on by scrollToPosition to the
     * scroll methods; both stay null until the first layout pass.
     */
    public RecyclerView.Recycler recycler;

    public RecyclerView.State state;

    //类似于瀑布流，对于每一个item存储对应的rect，包含在内容区域上的位置信息
    public SparseArray<Rect> childRects;

    /**
     * Row and column given to each item by the fill pass, keyed by adapter position; read by
     * getRow, getColumn and getChildLayoutParams.
     */
    public SparseArray<LayoutParams> childLayoutParams;

    //当前容器剩余可用的现有宽度，在每次addView后子View的排列，我们都会声明一个剩余的可用矩形区域
    public Rect availableRect;

    //行距
    public int lineSpacing = DEFAULT_SPACING;
    //列距
    public int itemSpacing = DEFAULT_SPACING;

    //当前的left, top,子View布局时使用
    public int currentLeft;
    /**
     * Together with currentLeft, the cursor where the next item that does not fit in availableRect
     * starts; both are reset to the content start in onLayoutChildren.
     */
    public int currentTop;
    /**
     * Content width from fillHorizontal, never less than the available width; the upper bound for
     * horizontalOffset is totalWidth minus the available width.
     */
    public int totalWidth;
    /**
     * Content height from fillVertical, bounding verticalOffset in the same way.
     */
    public int totalHeight;

    /**
     * Current scroll offset along x, kept in [0, totalWidth - available width] by
     * scrollHorizontallyBy and reset to 0 at each layout pass.
     */
    public int horizontalOffset;
    /**
     * Current scroll offset along y, kept in [0, totalHeight - available height] by
     * scrollVerticallyBy.
     */
    public int verticalOffset;

    /**
     * Adapter item count taken at the start of onLayoutChildren; the fill loops and
     * relayoutVisibleItems iterate up to it, and the scroll methods do nothing while it is 0.
     */
    public int itemCount;

    //内容区域边界，除padding以外
    public int contentLeft;
    /**
     * Like contentLeft, these hold inset sizes (view padding plus extra padding), not edge
     * coordinates. contentLeft and contentTop also serve as the cursor's starting x and y, while
     * the right edge is layoutWidth - contentRight and the bottom edge is layoutHeight -
     * contentBottom.
     */
    public int contentTop;
    public int contentRight;
    public int contentBottom;
    /**
     * Extra insets added to the view's own padding; they are set by setExtraPadding and read only
     * in onLayoutChildren, so a change shows at the next layout pass.
     */
    public int extraPaddingLeft = DEFAULT_PADDING;
    public int extraPaddingTop = DEFAULT_PADDING;
    public int extraPaddingRight = DEFAULT_PADDING;
    public int extraPaddingBottom = DEFAULT_PADDING;

    /**
     * View size copied in onLayoutChildren, used for the wrap limits and the available space.
     */
    public int layoutWidth;
    public int layoutHeight;

    /**
     * Set only by the XML constructor.
     */
    public Context context;

    /**
     * Scroll offset restored after the next onLayoutChildren. Each scroll call writes the
     * resulting offset here, and onAdapterChanged resets it to UNSET_OFFSET.
     */
    public int pendingScroll = UNSET_OFFSET;

    /**
     * canScrollVertically and canScrollHorizontally compare against the two ORIENTATION constants,
     * so any other value enables neither axis.
     */
    @Orientation
    public int orientation = ORIENTATION_VERTICAL;


    /**
     * Vertical flow with no spacing.
     */
    public FlowLayoutManager() {
        this(ORIENTATION_VERTICAL);
    }

    public FlowLayoutManager(@Orientation int orientation) {
        this(orientation, DEFAULT_SPACING, DEFAULT_SPACING);
    }

    /**
     * Applies orientation and spacing through setters that skip requestLayout when a value already
     * equals the field default.
     */
    public FlowLayoutManager(@Orientation int orientation, int lineSpacing, int itemSpacing) {
        setOrientation(orientation);
        setSpacing(lineSpacing, itemSpacing);
    }

    /**
     * Used when the layout manager is named in XML. Orientation comes from the attributes, while
     * both spacings keep their default of 0 because setSpacing is not called here.
     */
    public FlowLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        final Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        this.setOrientation(properties.orientation);
        this.setReverseLayout(properties.reverseLayout);
        this.setStackFromEnd(properties.stackFromEnd);
    }

    /**
     * 获取ViewGroup内容区域的可用宽度
     */
    private int getAvailableWidth() {
        // Width left after the left and right insets, e.g. 1080 - 20 - 20 = 1040 pixels.
        return layoutWidth - contentLeft - contentRight;
    }

    /**
     * 获取ViewGroup内容区域的可用高度
     */
    private int getAvailableHeight() {
        return layoutHeight - contentBottom - contentTop;
    }

    /**
     * 判断当前的页面滚动方向是否和传入的position正方向一致
     */
    public final int calculateScrollDirectionForPosition(int position) {
        // Decides by the first attached child: with positions 10 to 25 attached, position 4 gives
        // DIRECTION_BACKWARD and 12 or 40 give DIRECTION_FORWARD.
        final int childCount = getChildCount();
        if (childCount == 0) {
            return DIRECTION_BACKWARD;
        }
        final int firstChildPos = getFirstChildPosition();
        return position < firstChildPos ? DIRECTION_BACKWARD : DIRECTION_FORWARD;
    }

    @Override
    public boolean canScrollHorizontally() {
        // We do allow scrolling
        return orientation == ORIENTATION_HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        // We do allow scrolling
        return orientation == ORIENTATION_VERTICAL;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Returning false for plain RecyclerView.LayoutParams makes RecyclerView convert them
        // through generateLayoutParams, so the casts to LayoutParams in the fill and measuring
        // methods hold.
        return lp instanceof LayoutParams;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return super.computeHorizontalScrollExtent(state);
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        // Scrollbars take this offset and the range below; the extent is left to the base class.
        return horizontalOffset;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return totalWidth;
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Maps the direction onto the single scrolling axis. The LinearSmoothScroller started by
        // smoothScrollToPosition uses this vector to choose which way to move.
        final int direction = calculateScrollDirectionForPosition(targetPosition);
        final PointF outVector = new PointF();
        if (direction == 0) {
            return null;
        }

        if (canScrollHorizontally()) {
            outVector.x = direction;
            outVector.y = 0;
        } else if (canScrollVertically()) {
            outVector.x = 0;
            outVector.y = direction;
        }
        return outVector;
    }

    public int getFirstChildPosition() {
        final int childCount = getChildCount();
        // Position of the child at index 0 of the attached list, or 0 when nothing is attached.
        return childCount == 0 ? 0 : getPosition(getChildAt(0));
    }

    @Orientation
    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure, RecyclerView runs the layout pass during measurement when its size is
        // wrap_content.
        return true;
    }

    /**
     * 水平方向填充数据
     *
     * @return 水平方向上的偏移量
     */
    public final int fillHorizontal(RecyclerView.Recycler recycler) {
        // currentLineMaxWidth is the widest item in the current column and moves currentLeft on a
        // wrap; maxLineX is the rightmost edge reached.
        int currentLineMaxWidth = 0;
        int maxLineX = contentLeft;
        Point currentGridPoint = new Point();
        // Every item up to itemCount is attached and placed in this pass, not only the visible
        // ones; the loop also stops at state.getItemCount() if that is smaller.
        for (int i = 0; i < itemCount; i++) {
            if (i >= state.getItemCount()) {
                break;
            }

            View child = recycler.getViewForPosition(i);
            addView(child);
            // The decorated size read next comes from this measurement plus the margins.
            measureChildWithMargins(child, 0, 0);

            int childWidth = getDecoratedWidthWithMargins(child);
            int childHeight = getDecoratedHeightWithMargins(child);
            // Reuses the Rect stored for the same position if there is one; onLayoutChildren
            // replaces the array each pass, so this is normally a new Rect.
            Rect childRect = childRects.get(i);
            if (childRect == null) {
                childRect = new Rect();
            }

            // A child with this id is placed above the content top, with its bottom on contentTop,
            // starting at the rightmost x reached so far. It gets no row or column and clears the
            // leftover strip, and currentTop moves to the bottom limit, so the next item with
            // positive height that does not fit the strip starts a new column.
            if (child.getId() == R.id.view_camera_calibration_1_img_step3) {
                childRect.left = maxLineX;
                childRect.top = contentTop - childHeight;
                //1. 填充新宽度
                childRect.right = childRect.left + childWidth;
                childRect.bottom = contentTop;
                //3.1 换行时剩余宽度置空
                currentTop = layoutHeight - contentBottom;
                childRects.put(i, childRect);
                layoutDecoratedWithMargins(child, childRect.left, childRect.top, childRect.right, childRect.bottom);
                availableRect.set(0, 0, 0, 0);
                continue;
            }
            //2. 填充高度
            if (childWidth <= availableRect.width() && childHeight <= availableRect.height()) {
                childRect.set(availableRect.left, availableRect.top, availableRect.left + childWidth, availableRect.top + childHeight);
                childRects.put(i, childRect);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                layoutParams.column = currentGridPoint.x;
                layoutParams.row = currentGridPoint.y;
                childLayoutParams.put(i, layoutParams);

                //2.1 调整剩余宽度
                availableRect.set(childRect.right, availableRect.top, availableRect.right, availableRect.bottom);
            } else {
                boolean wrapLine = false;
                // Column wrap test, which counts lineSpacing even for the first row. Example with
                // height 1000, no insets, lineSpacing 10 and 300-pixel items: rows start at 0, 310
                // and 620, and the fourth item gives 920 + 300 + 10 = 1230 > 1000, so it starts a
                // new column.
                if (currentTop + childHeight + lineSpacing > layoutHeight - contentBottom) {//需要换列
                    //1. 换列起点坐标以本列第一个item为基准
                    currentTop = contentTop;
                    // The new column starts past the widest item of the previous column plus
                    // itemSpacing; item 0 gets no spacing because no column comes before it.
                    currentLeft = currentLeft + currentLineMaxWidth + (i == 0 ? 0 : itemSpacing);
                    //2. 换列宽度以本列第一个item为基准
                    currentLineMaxWidth = 0;
                    currentGridPoint.x += 1;
                    currentGridPoint.y = 0;
                    wrapLine = true;
                }
                //1. 调整列最大宽度
                currentLineMaxWidth = Math.max(childWidth, currentLineMaxWidth);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                layoutParams.column = currentGridPoint.x;
                // The row index is taken, then incremented; a lineSpacing gap goes above every
                // item except the first in its column.
                layoutParams.row = currentGridPoint.y++;
                if (layoutParams.row != 0) {//新行,currentTop等于行Y方向偏移量
                    currentTop = currentTop + lineSpacing;
                }
                childLayoutParams.put(i, layoutParams);

                childRect.set(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
                childRects.put(i, childRect);
                currentTop = currentTop + childHeight;
                maxLineX = Math.max(maxLineX, currentLeft + childWidth);


                // Records the leftover space next to the previous item in the same column. If the
                // previous item is narrower, the strip lies right of it up to this item's right
                // edge, over the previous item's height. If it is wider, the strip lies right of
                // this item up to the previous item's right edge, over this item's height. With
                // equal widths, availableRect is left as it was.
                if (i != 0 && !wrapLine) {
                    Rect lastRect = childRects.get(i - 1);
                    if (lastRect.width() < childRect.width()) {
                        availableRect.set(lastRect.right, lastRect.top, childRect.right, lastRect.bottom);
                    } else if (lastRect.width() > childRect.width()) {
                        availableRect.set(childRect.right, childRect.top, lastRect.right, childRect.bottom);
                    }
                } else {
                    // The first item, and the first item of a new column, have no neighbour, so no
                    // leftover strip exists.
                    availableRect.set(0, 0, 0, 0);
                }
            }
            layoutDecoratedWithMargins(child, childRect.left, childRect.top, childRect.right, childRect.bottom);
        }

        // Content width measured from the left inset and never below the available width, e.g. a
        // right edge at contentLeft + 1500 with 1040 available gives 1500.
        return Math.max(maxLineX - contentLeft, getAvailableWidth());
    }

    /**
     * 竖直方向填充数据
     *
     * @return 垂直方向偏移量
     */
    public final int fillVertical(RecyclerView.Recycler recycler) {
        // currentLineMaxHeight is the tallest item in the current row and moves currentTop on a
        // wrap; maxLineY is the lowest bottom reached.
        int currentLineMaxHeight = 0;
        int maxLineY = 0;
        Point currentColumnP = new Point();
        for (int i = 0; i < itemCount; i++) {
            if (i >= state.getItemCount()) {
                break;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            int childWidth = getDecoratedWidthWithMargins(child);
            int childHeight = getDecoratedHeightWithMargins(child);
            Rect childRect = childRects.get(i);
            if (childRect == null) {
                childRect = new Rect();
            }

            //2.填充高度
            if (childWidth <= availableRect.width() && childHeight <= availableRect.height()) {
                //填充区域拥有足够剩余空间
                childRect.set(availableRect.left, availableRect.top, availableRect.left + childWidth, availableRect.top + childHeight);
                // The item goes into the leftover strip below a shorter neighbour, with the
                // current counters; the strip's top then moves down to this item's bottom, keeping
                // its left and right.
                childRects.put(i, childRect);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                layoutParams.column = currentColumnP.x;
                layoutParams.row = currentColumnP.y;
                childLayoutParams.put(i, layoutParams);

                //2.1 调整剩余宽度
                availableRect.set(availableRect.left, childRect.bottom, availableRect.right, availableRect.bottom);
            } else {
                boolean wrapLine = false;
                //3.换列需要
                if (currentLeft + childWidth + itemSpacing > layoutWidth - contentRight) {
                    //1. 换列起点坐标以本列第一个item为基准
                    currentLeft = contentLeft;
                    // This is a row wrap, taken when the item plus itemSpacing would pass
                    // layoutWidth - contentRight. The new row starts below the tallest item of the
                    // current row plus lineSpacing, with no spacing for item 0.
                    currentTop = currentTop + currentLineMaxHeight + (i == 0 ? 0 : lineSpacing);
                    //2. 换列宽度以本列第一个item为基准
                    currentLineMaxHeight = 0;
                    currentColumnP.x = 0;
                    currentColumnP.y += 1;
                    wrapLine = true;
                }
                //1.调整列最大宽度
                currentLineMaxHeight = Math.max(childHeight, currentLineMaxHeight);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // The column index is taken, then incremented; itemSpacing goes left of every item
                // except the first in its row.
                layoutParams.column = currentColumnP.x++;
                layoutParams.row = currentColumnP.y;
                if (layoutParams.column != 0) {//新列，currentLeft等于列X方向偏移量
                    currentLeft = currentLeft + itemSpacing;
                }
                childLayoutParams.put(i, layoutParams);

                childRect.set(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
                childRects.put(i, childRect);
                currentLeft = currentLeft + childWidth;
                maxLineY = Math.max(maxLineY, currentTop + childHeight);
                // Example with width 1000, no insets and itemSpacing 10: item 0 of 200x100 sits at
                // (0,0,200,100). Item 1 of 200x40 goes to (210,0,410,40), and because the previous
                // item is taller, the strip becomes (210,40,410,100). Item 2 of 150x50 fits (150 ≤
                // 200, 50 ≤ 60), lands at (210,40,360,90), and the strip shrinks to
                // (210,90,410,100).
                if (i != 0 && !wrapLine) {
                    Rect lastRect = childRects.get(i - 1);
                    if (lastRect.height() < childRect.height()) {
                        availableRect.set(lastRect.left, lastRect.bottom, lastRect.right, childRect.bottom);
                    } else if (lastRect.height() > childRect.height()) {
                        availableRect.set(childRect.left, childRect.bottom, childRect.right, lastRect.bottom);
                    }
                } else {
                    availableRect.set(0, 0, 0, 0);
                }
            }
            layoutDecoratedWithMargins(child, childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
        // Content height measured from the top inset and never below the available height.
        return Math.max(maxLineY - contentTop, getAvailableHeight());
    }

    /**
     * 布局过程中有些View是需要复用的，因此在每次偏移量变化时，将当前在屏幕中可见的View重新布局一次
     */
    public final void relayoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Needs childRects filled by a layout pass for every position below itemCount.
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }

        // Visible window in unscrolled content coordinates, shifted along the scrolling axis by
        // the current offset.
        Rect visibleRect = canScrollVertically()
                ? new Rect(contentLeft, verticalOffset, layoutWidth, verticalOffset + layoutHeight)
                : new Rect(horizontalOffset, contentTop, horizontalOffset + layoutWidth, layoutHeight);
        //遍历当前所有View，更新位置
        for (int i = 0; i < itemCount; i++) {
            Rect childRect = childRects.get(i);
            // Items outside the window are recycled if attached. Items inside are fetched,
            // attached, measured and placed at their stored rect minus the offset.
            if (!Rect.intersects(visibleRect, childRect)) {
                //remove item
                View scrap = findViewByPosition(i);
                if (scrap != null) {
                    removeAndRecycleView(scrap, recycler);
                }
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            if (canScrollVertically()) {
                layoutDecoratedWithMargins(child, childRect.left, childRect.top - verticalOffset, childRect.right, childRect.bottom - verticalOffset);
            } else {
                layoutDecoratedWithMargins(child, childRect.left - horizontalOffset, childRect.top, childRect.right - horizontalOffset, childRect.bottom);
            }
        }

    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Going back to UNSET_OFFSET makes the next layout, which replays pendingScroll, start at
        // offset 0.
        pendingScroll = UNSET_OFFSET;
        removeAllViews();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        itemCount = getItemCount();

        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // During a pre-layout with no attached children there is nothing to animate from, so the
        // pass is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        // Rectangles, the leftover strip and the offsets are rebuilt each pass. The offsets go to
        // 0 because the fill methods place items at unscrolled positions.
        childRects = new SparseArray<>(itemCount);
        availableRect = new Rect();
        childLayoutParams = new SparseArray<>(itemCount);
        horizontalOffset = 0;
        verticalOffset = 0;

        layoutWidth = getWidth();
        // layoutHeight and layoutWidth follow every pass.
        layoutHeight = getHeight();
        contentLeft = getPaddingLeft() + extraPaddingLeft;
        contentTop = getPaddingTop() + extraPaddingTop;
        contentRight = getPaddingRight() + extraPaddingRight;
        contentBottom = getPaddingBottom() + extraPaddingBottom;

        currentLeft = contentLeft;
        currentTop = contentTop;
        // Attached views are scrapped first so the fill pass can take them back from the recycler.
        detachAndScrapAttachedViews(recycler);
        if (canScrollVertically()) {
            totalHeight = fillVertical(recycler);
            // Replaying pendingScroll shifts the newly placed children to the previous offset,
            // clamped to the new content size.
            scrollVerticallyBy(pendingScroll, recycler, state);
        } else {
            totalWidth = fillHorizontal(recycler);
            scrollHorizontallyBy(pendingScroll, recycler, state);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Keeps the margins when the source carries them.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }

    public int getColumn(int index) {
        LayoutParams childLayoutParams = getChildLayoutParams(index);
        // index is the adapter position; the result is 0 when the position has no entry.
        return childLayoutParams == null ? 0 : childLayoutParams.column;
    }

    public final int getDecoratedWidthWithMargins(View child) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        // Decorated measured width plus the left and right margins, which is the space the item
        // takes in the flow.
        return getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    public final int getDecoratedHeightWithMargins(View child) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx == 0 || itemCount == 0) {
            return 0;
        }

        // Clamps the offset to [0, totalWidth - available width]. Example: totalWidth 1500, 1040
        // available, offset 400, dx 200: 600 > 460, so dx becomes 60 and the offset ends at 460.
        // The consumed dx is returned so RecyclerView can tell an edge was reached.
        if (horizontalOffset + dx < 0) {
            dx = -horizontalOffset;
        } else if (horizontalOffset + dx > totalWidth - getAvailableWidth()) {
            dx = totalWidth - getAvailableWidth() - horizontalOffset;
        }
        // The new offset is also stored as pendingScroll so the next layout pass restores it;
        // children move by -dx.
        pendingScroll = horizontalOffset += dx;
        offsetChildrenHorizontal(-dx);
        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions at or past the item count are ignored, as are positions whose view is not
        // attached. Otherwise this scrolls by the distance from the view's top or left to the
        // inset, so the item ends at the content start unless clamped.
        if (position >= getItemCount()) {
            return;
        }
        View child = findViewByPosition(position);
        if (child == null) {
            return;
        }
        if (canScrollVertically()) {
            scrollVerticallyBy((int) (child.getY() - contentTop), recycler, state);
        } else if (canScrollHorizontally()) {
            scrollHorizontallyBy((int) (child.getX() - contentLeft), recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || itemCount == 0) {
            return 0;
        }
        // Same clamping on y against totalHeight and the available height.
        if (verticalOffset + dy < 0) {
            dy = -verticalOffset;
        } else if (verticalOffset + dy > totalHeight - getAvailableHeight()) {
            dy = totalHeight - getAvailableHeight() - verticalOffset;
        }
        pendingScroll = verticalOffset += dy;
        offsetChildrenVertical(-dy);

        return dy;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }

    /**
     * Sets the <code>LayoutManager</code>'s orientation. Can be
     * {@link #ORIENTATION_HORIZONTAL} or {@link #ORIENTATION_VERTICAL}. By default
     * {@link #ORIENTATION_VERTICAL} is set.
     *
     * @param orientation Orientation constant. Defaults to vertical.
     */
    public void setOrientation(@Orientation int orientation) {
        // Skips requestLayout when the orientation is unchanged.
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        requestLayout();
    }

    public void setReverseLayout(boolean reverseLayout) {

    }

    public void setStackFromEnd(boolean stackFromEnd) {

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        // LinearSmoothScroller gets its direction from this manager through
        // computeScrollVectorForPosition.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Pre-layout passes reach onLayoutChildren, which returns early only when no child is
        // attached.
        return true;
    }

    @Nullable
    public LayoutParams getChildLayoutParams(int column) {
        // The key is the adapter position used by the fill methods; the result is null when there
        // is no entry.
        return childLayoutParams.get(column);
    }

    public int getRow(int index) {
        LayoutParams childLayoutParams = getChildLayoutParams(index);
        return childLayoutParams == null ? 0 : childLayoutParams.row;
    }

    /**
     * Set the pixels of spacing
     *
     * @param lineSpacing line spacing ，Unit：pixel
     * @param itemSpacing item spacing，Unit：pixel
     */
    public void setSpacing(int lineSpacing, int itemSpacing) {
        // Skips requestLayout when both spacings are unchanged.
        if (lineSpacing == this.lineSpacing && itemSpacing == this.itemSpacing) {
            return;
        }
        this.lineSpacing = lineSpacing;
        this.itemSpacing = itemSpacing;
        requestLayout();
    }

    public void setExtraPadding(int left, int top, int right, int bottom) {
        // No requestLayout here; the insets are recomputed only in onLayoutChildren.
        this.extraPaddingTop = top;
        this.extraPaddingLeft = left;
        this.extraPaddingRight = right;
        this.extraPaddingBottom = bottom;
    }

    /**
     * row and column are written by the fill methods during each layout pass.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        //row index
        public int row;
        //column index
        public int column;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        @Override
        public String toString() {
            return "LayoutParams = {" +
                    "width=" + width +
                    ",height=" + height +
                    ",row=" + row +
                    ",column=" + column +
                    '}';
        }


    }

    /**
     * Marker annotation with no members, applied to orientation values.
     */
    public @interface Orientation {
    }

}
