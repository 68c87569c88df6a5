package com.drabevan.module.homeconfiguration.utils.layoutmanager;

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

/**
 * 流式页面布局，自定义LayoutManager实现流式布局功能:
 * 1.支持横向or纵向滑动
 * 2.布局块间可设置间距
 * 3.基于子View最大横向宽度or纵向高度实行换行流式布局
 */
public class FlowLayoutManager extends  RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public @interface Orientation {}
    public @interface GridStyle {}

    public static final int UNSPECIFIED = -1;
    public static final int GRID_STYLE_NONE = 0;
    public static final int GRID_STYLE_ROWS = 1;
    public static final int GRID_STYLE_COLUMNS = 2;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    // 未设置的滚动偏移量
    public static final int UNSET_OFFSET = Integer.MIN_VALUE;

    /**
     * Same value as GRID_STYLE_NONE, so the default grid style is none.
     */
    public static final int DEFAULT_STYLE = 0;
    /**
     * Used as the sign of the scroll vector along the scrolling axis.
     */
    public static final int DIRECTION_BACKWARD = -1;
    public static final int DIRECTION_FORWARD = 1;

    public static final int DEFAULT_SPACING = 0;

    /**
     * Set only by the XML constructor. With the other constructors it stays null.
     */
    public Context context;

    //Recycler
    public RecyclerView.Recycler cachedRecycler;
    public RecyclerView.State lastState;

    /**
     * 纵向滚动偏移量监听
     */
    public OnScrollOffsetListener scrollOffsetListener;

    /**
     * 清单布局行距和列距(像素)
     */
    public int verticalSpacing = DEFAULT_SPACING, horizontalSpacing = DEFAULT_SPACING;

    /**
     * Content padding for top, right, bottom and left
     */
    public int paddingTop = 0, paddingLeft = 0, paddingBottom = 0, paddingRight = 0;

    /**
     * 子View总数
     */
    public int itemCount;
    /**
     * cursorX,cursorY坐标每次递增时对应的包含偏移量padding的实际值
     */
    public int contentLeft, contentTop;

    /**
     * 加上了父容器padding后对应的bottom和right值
     */
    public int totalPaddingBottom, totalPaddingRight;
    /**
     * 用于计算子view的相对边界值，每次递增后实际值需加上Padding
     */
    public int cursorX, cursorY;

    //Child Rect
    public SparseArray<Rect> childRects;
    /**
     * Row and column for each adapter position. It is created only when onLayoutChildren runs with
     * a non-empty adapter, so getRow and getColumn need such a layout to have run first.
     */
    public SparseArray<LayoutParams> layoutParamsByPosition;
    /**
     * Leftover strip beside the shorter of the last two items in the current line. A later item
     * that fits is placed inside it instead of moving the cursor.
     */
    public Rect gapRect;
    /**
     * 保存待处理的视图偏移量。待处理的偏移量是等待处理的偏移量
     */
    public int pendingScrollOffset = UNSET_OFFSET;
    //Scroll Offset
    public int scrollOffsetX;
    /**
     * Kept within 0..contentHeight - getAvailableHeight() by scrollVerticallyBy.
     */
    public int scrollOffsetY;
    //ContentWidth
    public int contentWidth;
    /**
     * Never less than the available size, so the scroll range contentHeight - getAvailableHeight()
     * is at least 0.
     */
    public int contentHeight;
    //Viewport
    public int viewportWidth;
    public int viewportHeight;
    //Orientation类型，用于处理滑动类型:横向or纵向
    @Orientation
    public int orientation = VERTICAL;
    public int gridStyle = DEFAULT_STYLE;

    //region 构造函数
    public FlowLayoutManager(){
        this(VERTICAL);
    }
    public FlowLayoutManager(@Orientation int orientation) {
        this(orientation,DEFAULT_SPACING,DEFAULT_SPACING);
    }
    /**
     * setOrientation and setSpacing return early when the value equals the field's current value.
     * Passing VERTICAL and 0 therefore keeps the defaults without requesting a layout.
     */
    public FlowLayoutManager(@Orientation int orientation, int vSpace, int hSpace) {
        setOrientation(orientation);
        setSpacing(vSpace, hSpace);
    }
    /**
     * Used when the manager is named in layout XML. Orientation comes from the RecyclerView
     * attributes, and spacing keeps its default of 0.
     */
    public FlowLayoutManager(
            Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        this.context = context;
        Properties properties =
                getProperties(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(properties.orientation);
        setReverseLayout(properties.reverseLayout);
        setStackFromEnd(properties.stackFromEnd);
    }
    //endregion

    //----------------region1 流式布局->层级排序->LayoutManager系统方法（目的：实现平铺布局 全局排序算法) ----------/
    //region onLayoutChildren():删除旧视图 重新添加子View 重新布局
    /**
     * <p>主流程，用于处理RecyclerView子项布局加载 添加
     * <p>1.getItemCount()获取数据个数
     * <p>2.detachAndScrapAttachedViews()删除所有子视图
     * <p>3.重新添加并布局子项
     *
     * @param recycler 负责回收子视图View
     * @param state    内部property状态等不做关注
     * @see RecyclerView.LayoutManager#onLayoutChildren(RecyclerView.Recycler, RecyclerView.State)
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //设置缓存
        this.cachedRecycler = recycler;
        // Cached for scrollToPosition, which gets no recycler or state of its own, and for the
        // item-count checks in the layout loops.
        this.lastState = state;
        //获取数据个数
        this.itemCount = getItemCount();
        //如果没有数据项目，则清除所有附加的视图并返回
        if (itemCount == 0){
            detachAndScrapAttachedViews(recycler);
            return;
        }
        //判断预布局
        if (getChildCount() == 0 && state.isPreLayout()){
            return;
        }
        //初始化参数，传入Item的个数用于缓存容器
        this.childRects = new SparseArray<>(itemCount);
        this.gapRect = new Rect();
        this.layoutParamsByPosition = new SparseArray<>(itemCount);
        //重置偏移量
        scrollOffsetX = 0;
        scrollOffsetY = 0;

        //重置视图窗口尺寸 传入Recyclerview实际宽度，高度
        viewportWidth = getWidth();
        viewportHeight = getHeight();

        //Evaluate available content sizes, accounting layout padding
        //对应getAvailableWidth/Height();
        contentLeft = getPaddingLeft() + paddingLeft;
        contentTop = getPaddingTop() + paddingTop;
        totalPaddingRight = getPaddingRight() + paddingRight;
        totalPaddingBottom = getPaddingBottom() + paddingBottom;

        cursorX = contentLeft;
        cursorY = contentTop;

        //分离视图，并放入Scrap回收容器
        detachAndScrapAttachedViews(recycler);

        // Layout must come before the scroll, because the scroll clamp reads contentHeight or
        // contentWidth. If pendingScrollOffset is still UNSET_OFFSET (Integer.MIN_VALUE), the
        // clamp turns it into 0, so nothing moves and the pending offset becomes 0.
        if (canScrollVertically()){
            this.contentHeight = layoutVerticalFlow(recycler);
            //根据偏移量值，将可见视图向上、向下滚动一些
            scrollVerticallyBy(pendingScrollOffset, recycler, state);
        } else {
            this.contentWidth = layoutHorizontalFlow(recycler);
            //按偏移量滚动可见视图左或右
            scrollHorizontallyBy(pendingScrollOffset, recycler, state);
        }
    }
    /**
     * 计算并布局可见视图。
     * @param recycler 回收View的回收器
     */
    private int layoutHorizontalFlow(RecyclerView.Recycler recycler) {
        // One-element holders: the widest item in the current column, and the rightmost edge
        // reached so far.
        final int[] maxWidth = {0};
        final int[] rightEdge = {contentLeft};
        // x is the column index; y is the row index within that column.
        final Point currentRowCol = new Point();

        //循环遍历每个项目
        View child = null;
        for (int i = 0; i < itemCount; i++) {
            //确保索引在适配器项计数内
            if (i >= lastState.getItemCount()) {
                continue;
            }
            child = recycler.getViewForPosition(i);
            //添加子视图布局
            addView(child);
            //测量项目，把item设置到初始位置
            measureChildWithMargins(child, 0, 0);
            //用于计算子view的相对边界值
            final int childWidth = getDecoratedWidthWithMargins(child);
            final int childHeight = getDecoratedHeightWithMargins(child);

            Rect rect = childRects.get(i);
            if (rect == null) {
                rect = new Rect();
            }

            //特定ID的视图单独布局在内容顶部之上
            if (child.getId() == 2131428739){
                // This child sits at the current right edge, directly above contentTop, and gets
                // no row or column entry. Moving cursorY to the bottom content edge makes the next
                // item start a new column.
                rect.left = rightEdge[0];
                rect.right = rect.left + childWidth;
                rect.top = contentTop - childHeight;
                rect.bottom = contentTop;
                //设置行view
                cursorY = viewportHeight - totalPaddingBottom;

                childRects.put(i, rect);
                //子视图布局
                layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
                //重置空隙区域
                gapRect.set(0,0,0,0);
                // The gap is cleared, so no later item is fitted next to this child.
                continue;
            }

            //判断并获取空隙区域：根据差值填充
            else if (childWidth <= gapRect.width() && childHeight <= gapRect.height()) {
                // An item that fits inside the gap goes to the gap's top-left corner. It takes the
                // current row and column and leaves the cursor unchanged.
                rect.set(gapRect.left, gapRect.top, gapRect.left + childWidth, gapRect.top + childHeight);
                childRects.put(i, rect);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.column = currentRowCol.x;
                lp.row = currentRowCol.y;
                layoutParamsByPosition.put(i, lp);
                //重置空隙区域 item是从上向下排列所以重置left
                gapRect.set(rect.right, gapRect.top, gapRect.right, gapRect.bottom);
                //子视图布局
                layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
                continue;
            }

            //判断是否换行
            boolean isNewLine = false;
            // Start a new column when item plus one spacing passes the bottom content edge. For
            // example, viewport 600 with bottom padding 20 gives an edge of 580; cursorY 500 +
            // item 70 + spacing 16 = 586, so a new column starts.
            if (cursorY + childHeight + verticalSpacing> viewportHeight - totalPaddingBottom) {
                //新列
                cursorY = contentTop;//接下来要布局的行的第一个子View的y值肯定是光标的初始值(即paddingtop和offset)
                cursorX += (maxWidth[0] + ((i == 0 ? 0 : horizontalSpacing)));//累计之前列所有View的宽度和间隔距离值 作为即将要布局的子View的起始x值

                maxWidth[0] = 0;

                // The column index advances and the row restarts at 0.
                currentRowCol.x++;
                currentRowCol.y = 0;
                //此子项将在下一行开始时
                isNewLine = true;
            }

            //累加型最大宽度  最终取得当前列最大子项宽度
            maxWidth[0] = Math.max(childWidth, maxWidth[0]);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.column = currentRowCol.x;
            // Row is post-incremented. Spacing goes before every item except the first in a
            // column.
            lp.row = currentRowCol.y++;
            if (lp.row != 0){
                cursorY += verticalSpacing;
            }
            //临时参数保存数据信息
            layoutParamsByPosition.put(i, lp);
            //设置子视图真实布局区域[累加]
            rect.set(cursorX, cursorY, cursorX + childWidth, cursorY + childHeight);

            childRects.put(i, rect);

            cursorY += childHeight;

            // Rightmost edge so far, used for the returned content width.
            rightEdge[0] = Math.max(rightEdge[0], cursorX + childWidth);

            // A gap exists only between two consecutive items in the same column. The first item,
            // and the first item of a new column, have no neighbour above.
            if (i == 0 || isNewLine){
                gapRect.set(0,0,0,0);
            } else {
                // 获取空隙区域
                Rect prevRect = childRects.get(i-1);
                // The gap is the strip right of the narrower item, at that item's height. For
                // example, previous item 100 wide and current item 160 wide, both starting at x 0,
                // give a gap spanning x 100..160.
                if (prevRect.width() < rect.width()){
                    gapRect.set(prevRect.right, prevRect.top, rect.right, prevRect.bottom);
                } else if (prevRect.width() > rect.width()){
                    gapRect.set(rect.right, rect.top, prevRect.right, rect.bottom);
                }
            }
            //子视图布局
            layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
        }

        // Width is measured from contentLeft and never below the available width, so the
        // horizontal scroll range is never negative.
        return Math.max(rightEdge[0] - contentLeft, getAvailableWidth());
    }
    /**
     * Vertical counterpart: items run left to right in rows that wrap at the right content edge,
     * and every item is laid out. Returns the content height, never less than the available
     * height.
     */
    private int layoutVerticalFlow(RecyclerView.Recycler recycler) {
        final int[] maxHeight = {0};
        final Point currentRowCol = new Point(0, 0);
        final int[] bottomEdge = new int[1];

        //循环所有子项
        View child = null;
        for (int i = 0; i < itemCount; i++) {
            //确认index在适配器item个数内
            if (i >= lastState.getItemCount()) {
                continue;
            }

            child = recycler.getViewForPosition(i);
            //child布局添加
            addView(child);
            //测量item,设置初始位置
            measureChildWithMargins(child, 0, 0);
            //考虑item间隔情况，计算出实际宽高
            final int childWidth = getDecoratedWidthWithMargins(child);
            final int childHeight = getDecoratedHeightWithMargins(child);
            onItemMeasured(i, childWidth, childHeight);

            //判断并获取空隙区域：同上
            Rect rect = childRects.get(i);
            if (rect == null) {
                rect = new Rect();
            }
            // An item that fits inside the gap is stacked there. The gap's top then moves to this
            // item's bottom, so a further fitting item goes below it.
            if (childWidth <= gapRect.width() && childHeight <= gapRect.height()) {
                rect.set(gapRect.left, gapRect.top, gapRect.left + childWidth, gapRect.top + childHeight);
                childRects.put(i, rect);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.column = currentRowCol.x;
                lp.row = currentRowCol.y;
                layoutParamsByPosition.put(i, lp);
                //重置空隙区域 item是从左向右排列，所以重置top参数
                gapRect.set(gapRect.left, rect.bottom, gapRect.right, gapRect.bottom);

                //子视图布局
                layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
            } else {
                // Wrap when item plus one spacing passes the right content edge. For example,
                // viewport 360 with right padding 16 gives an edge of 344; cursorX 300 + item 40 +
                // spacing 8 = 348, so a new row starts.
                boolean isNewColumn = false;
                //新行的接近
                if (cursorX + childWidth + horizontalSpacing > viewportWidth - totalPaddingRight) {
                    cursorX = contentLeft;//下一行即将被布局的子View的起始x肯定是初始值，即contentLeft
                    cursorY += (maxHeight[0] + ((i == 0 ? 0 : verticalSpacing)));//当前行所有子View的最大高度+竖直方向的间隔值作为即将要布局的子View的起始y
                    maxHeight[0] = 0;
                    currentRowCol.x = 0;
                    currentRowCol.y++;

                    isNewColumn = true;
                }
                maxHeight[0] = Math.max(childHeight, maxHeight[0]);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Column is post-incremented. Spacing goes before every item except the first in a
                // row.
                lp.column = currentRowCol.x++;
                lp.row = currentRowCol.y;
                if (lp.column != 0){
                    cursorX += horizontalSpacing;
                }
                layoutParamsByPosition.put(i, lp);
                rect.set(cursorX, cursorY, cursorX + childWidth, cursorY + childHeight);
                childRects.put(i, rect);

                cursorX += childWidth;
                // Lowest bottom so far; the returned height is measured from contentTop.
                bottomEdge[0] = Math.max(bottomEdge[0], cursorY + childHeight);

                if (i == 0 || isNewColumn){
                    gapRect.set(0,0,0,0);
                } else {
                    // 获取空隙区域
                    Rect prevRect = childRects.get(i-1);
                    // The gap is the strip below the shorter item, at that item's width. For
                    // example, a previous item 40 high next to a current item 100 high gives a gap
                    // spanning y 40..100 under the previous item.
                    if (prevRect.height() < rect.height()){
                        gapRect.set(prevRect.left, prevRect.bottom, prevRect.right, rect.bottom);
                    } else if (prevRect.height() > rect.height()){
                        gapRect.set(rect.left, rect.bottom, rect.right, prevRect.bottom);
                    }
                }
                //子视图布局
                layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
            }
        }

        //每次布局完都对实际内容的height与可见区域height对比。
        //内容总区域高度-初始偏移量 对比 可见区域高度
        return Math.max(bottomEdge[0] - contentTop, getAvailableHeight());
    }
    //endregion

    //region fillRect回收并填充，滚动事件监听
    /**
     * <p>根据当前滚动偏移量重新布局可见区域内的子视图
     * <p>1.计算当前的可见区域
     * <p>2.添加View视图并布局
     */
    private void relayoutVisibleViews(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有item||预布局状态 直接return
        if (itemCount == 0 || state.isPreLayout()){
            return;
        }

        Rect visibleRect;
        if (canScrollVertically()) {
            // 纵向滑动
            visibleRect = new Rect(contentLeft, scrollOffsetY, viewportWidth, viewportHeight + scrollOffsetY);
        } else {
            // 横向滑动
            visibleRect = new Rect(scrollOffsetX, contentTop, viewportWidth + scrollOffsetX, viewportHeight);
        }

        int position = 0;
        while (position < itemCount) {
            Rect childRect = childRects.get(position);
            // 不在可视范围的视图移除
            if (!Rect.intersects(visibleRect, childRect)) {
                View view = getChildAt(position);
                if (view != null){
                    removeAndRecycleView(view, recycler);
                }
                return;
            }

            View child = recycler.getViewForPosition(position);
            addView(child);

            measureChildWithMargins(child, 0, 0);

            if (canScrollVertically()) {
                // 纵向滑动 更新子视图区域
                layoutDecoratedWithMargins(child, childRect.left, childRect.top - scrollOffsetY, childRect.right, childRect.bottom - scrollOffsetY);
            } else {
                // 横向滑动 更新子项可视区域
                layoutDecoratedWithMargins(child, childRect.left - scrollOffsetX, childRect.top, childRect.right - scrollOffsetX, childRect.bottom);
            }

            position++;
        }
    }

    /**
     * Returns 0 for a position with no entry, the same value as a real first column.
     */
    public int getColumn(int position) {
        LayoutParams lp = getLayoutParamsForPosition(position);
        return lp != null ? lp.column : 0;
    }
    /**
     * Reads the map built by the last non-empty layout.
     */
    @Nullable
    public LayoutParams getLayoutParamsForPosition(int position) {
        return layoutParamsByPosition.get(position);
    }
    /**
     * Returns 0 for a position with no entry, the same value as a real first row.
     */
    public int getRow(int position) {
        LayoutParams lp = getLayoutParamsForPosition(position);
        return lp != null ? lp.row : 0;
    }


    /**
     * Size including decorations and margins. This is the step the layout cursors advance by.
     */
    private int getDecoratedWidthWithMargins(View child) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int getDecoratedHeightWithMargins(View child) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Called after {@link #onLayoutChildren(RecyclerView.Recycler, RecyclerView.State)} finishes running.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
    }

    /**
     * No-op when unchanged. Otherwise requests a new layout, since the axis decides which flow
     * runs.
     */
    public void setOrientation(@Orientation int orientation) {
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        requestLayout();
    }
    /**
     * No-op when unchanged. Otherwise requests a new layout.
     */
    public void setSpacing(int verticalSpacing, int horizontalSpacing) {
        if (verticalSpacing == this.verticalSpacing && horizontalSpacing == this.horizontalSpacing) {
            return;
        }

        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;

        requestLayout();
    }
    /**
     * Does not request a layout. The values take effect on the next onLayoutChildren.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        this.paddingTop = top;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
    public void setGridStyle(@GridStyle int gridStyle) {
        this.gridStyle = gridStyle;
    }
    public void setReverseLayout(boolean reverseLayout) {}
    public void setStackFromEnd(boolean stackFromEnd) {}

    /**
     * Adapter position of the first attached child, or 0 if there are no children.
     */
    public int getFirstChildPosition() {
        final int childCount = getChildCount();
        return childCount == 0 ? 0 : getPosition(getChildAt(0));
    }
    @Orientation
    public int getOrientation() {
        return orientation;
    }

    //endregion

    //----------------region2 流式布局->层级排序->LayoutManager系统方法（辅助输出类） ----------/
    //region 静态class
    public interface OnScrollOffsetListener {
        void onVerticalOffset(int offsetPosition);
    }

    /**
     * Custom layout parameter that helps position views in the grid.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int row;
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
            return "LayoutParams = {"
                    + "width=" + this.width
                    + ",height=" + this.height
                    + ",row=" + this.row
                    + ",column=" + this.column
                    + "}";
        }
    }
    //endregion

    //----------------region3 流式布局->层级排序->LayoutManager系统方法（） ----------/
    //region LayoutManager系统方法（非具体实现）
    /**
     * Only accepts this manager's own {@link LayoutParams}.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Any other type is converted by RecyclerView through generateLayoutParams. This keeps the
        // casts to LayoutParams during layout valid.
        return lp instanceof LayoutParams;
    }

    /**
     * Allow the RecycleView to scroll vertically.
     *
     * @return True if you want the views to scroll vertically.
     * @see {@link LinearLayoutManager}
     */
    @Override
    public boolean canScrollVertically() {
        // When this is false, onLayoutChildren runs the horizontal flow.
        return this.orientation == VERTICAL;
    }

    /**
     * Allow the RecycleView to scroll horizontally.
     *
     * @return True if you want the views to scroll horizontally.
     */
    @Override
    public boolean canScrollHorizontally() {
        return this.orientation == HORIZONTAL;
    }

    /**
     *  Item测量完成后的回调，当前为空实现
     *  @param position 被测item position
     *  @param childWidth 考虑margin后的item实际宽度
     *  @param childHeight 考虑margin后的item实际高度
     */
    public final void onItemMeasured(int position, int childWidth, int childHeight){
    }

    /**
     * Called when Adapter changed
     * @param oldAdapter old adapter
     * @param newAdapter new adapter
     */
    @Override
    public void onAdapterChanged(@Nullable RecyclerView.Adapter oldAdapter,
                                 @Nullable RecyclerView.Adapter newAdapter) {
        // The saved offset is dropped, so the next layout starts unscrolled.
        this.pendingScrollOffset = UNSET_OFFSET;
        removeAllViews();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Items are measured at their content size by default.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Create the Layout Params
     *
     * @param c     The context.
     * @param attrs The attrs.
     * @return the LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    /**
     * Create the Layout Params
     *
     * @param lp The RecyclerView.LayoutParams
     * @return The LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Margins are kept when the source has them, since the layout includes them in item sizes.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }

    /**
     * Similar to {@link LinearLayoutManager}
     *
     * @return true
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView size itself around the laid-out children when it wraps its content.
        return true;
    }

    /**
     * There's nothing important for support predictive item animations.
     *
     * @return true
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    /**
     * 直接交由父类进行测量。
     *
     * @param childrenBounds 孩子视图像素边界的联合
     * @param wSpec          MeasureSpec
     * @param hSpec          MeasureSpec
     * @see RecyclerView.LayoutManager#setMeasuredDimension(Rect, int, int)
     */
    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
    //endregion

    //region 计算与View所有者相关的参数
    /**
     * Override this method if you want to support scroll bars.
     * <p>
     * Read computeHorizontalScrollRange() in {@link LinearLayoutManager}
     */
    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return super.computeHorizontalScrollExtent(state);
    }
    /**
     * Compute the horizontal offset of the horizontal scrollbar's thumb within the horizontal
     * range. This value is used to compute the length of the thumb within the scrollbar's track.
     * <p>
     * Read computeHorizontalScrollRange() in {@link LinearLayoutManager}
     * {@link #scrollOffsetX}
     */
    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        // Pixels scrolled from the left, kept within 0..contentWidth - getAvailableWidth().
        return this.scrollOffsetX;
    }
    /**
     * Compute the horizontal extent of the horizontal scrollbar's thumb within the vertical range.
     * This value is used to compute the length of the thumb within the scrollbar's track.
     * Read computeHorizontalScrollRange() in {@link LinearLayoutManager}
     *
     * @param state 内部property状态等不做关注
     */
    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return this.contentWidth;
    }
    //endregion

    //region scroll && 平滑滚动相关
    /**
     *
     * 自定义的横向滑动逻辑
     * @param dx       The scroll distance in horizontal axis which may have impacts on our views.
     * @param recycler The recycler to reuse views.
     * @param state    The termination state.
     * @return The actual scroll-by distance used by {@link RecyclerView} producing proper over-scroll effects.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is clamped into the scroll range. For example, content 1000, available 300 and offset
        // 650 with dx 100 gives dx 50 and offset 700.
        if (dx == 0 || itemCount == 0) {
            return 0;
        }
        //Check borders
        if (scrollOffsetX + dx < 0) {
            dx = -scrollOffsetX;
        } else if (scrollOffsetX + dx > (contentWidth - getAvailableWidth())) {
            dx = (contentWidth - getAvailableWidth()) - scrollOffsetX;
        }
        scrollOffsetX += dx;
        // The next layout resets the offsets to 0 and scrolls back by this value. The same field
        // serves both axes.
        pendingScrollOffset = scrollOffsetX;
        //Move items
        offsetChildrenHorizontal(-dx);
        return dx;
    }

    /**
     * 自定义的纵向滑动逻辑
     * 
     * @param dy       The scroll distance in vertical axis which may have impacts on our views.
     * @param recycler The recycler to reuse views.
     * @param state    The termination state.
     * @return The actual scroll-by distance used by {@link RecyclerView} producing proper over-scroll effects.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy is clamped into 0..contentHeight - getAvailableHeight(), the same way dx is in
        // scrollHorizontallyBy.
        if (dy == 0 || itemCount == 0) {
            return 0;
        }
        //Check borders
        if (scrollOffsetY + dy < 0) {
            //超出上边 dy的位移负值
            dy = -scrollOffsetY;
        } else if (scrollOffsetY + dy > (contentHeight - getAvailableHeight())) {
            //超出下边 位移增量
            dy = (contentHeight - getAvailableHeight()) - scrollOffsetY;
        }
        //位移偏移量
        scrollOffsetY += dy;
        pendingScrollOffset = scrollOffsetY;
        //滚动监听 反馈内容偏移量
        if (scrollOffsetListener != null){
            // Receives the clamped absolute offset. This also happens when onLayoutChildren
            // re-applies a nonzero saved offset.
            scrollOffsetListener.onVerticalOffset(scrollOffsetY);
        }
        //Move items
        offsetChildrenVertical(-dy);
        return dy;
    }

    /**
     * 平滑滚动操作：
     * {@link SmoothScroller#mTargetPosition} is set to find requested View position.
     *
     * @param recyclerView position/dt/state/action 等参数传递监听事件
     * @param state    position 真实位置
     * @param position 需要移动到的item位置
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller gets its direction from this manager through
        // computeScrollVectorForPosition.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * 如果要实现自己的SmoothScroller进行更多的控制，请实现此接口。
     * Returns the vector in the same direction as scrolling that targetPosition will be in.
     * @param targetPosition targetPosition is the target child's position.
     *                       Provides a hint to a {@link SmoothScroller} about where the child that
     *                       will become the target position of the scroller will be. The
     *                       calculation does not have to be exact, but the direction vector should
     *                       be reasonably accurate.
     *                       指示目标视图相对于当前正在显示的视图的方向
     */
    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        final int direction = calculateScrollDirectionForPosition(targetPosition);
        PointF outVector = new PointF();
        //vector方向有误 直接返回null
        if (direction == 0){
            return null;
        }
        // Unit vector along the scrolling axis only.
        if (canScrollHorizontally()){
            outVector.x = direction;
            outVector.y = 0;
        } else if (canScrollVertically()) {
            outVector.x = 0;
            outVector.y = direction;
        }
        return outVector;
    }

    /**
     * SmoothScroller指定向量的方向。
     *
     * @param targetPosition the target position.
     * @return The scrolling direction
     */
    private int calculateScrollDirectionForPosition(int targetPosition) {
        // Direction is relative to the first attached child. With no children it points backward.
        final int childCount = getChildCount();
        //无子视图 默认向上滚动，指定方向的向量-1
        if (childCount == 0) {
            return DIRECTION_BACKWARD;
        }
        return targetPosition < getFirstChildPosition() ? DIRECTION_BACKWARD : DIRECTION_FORWARD;
    }

    /**
     * 直接跳转动画，指定位置设置起始偏移量
     */
    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored, and nothing happens unless the target view is
        // attached. It uses the recycler and state cached by the last layout.
        if (position >= getItemCount()) {
            return;
        }
        View child = findViewByPosition(position);
        if (child != null) {
            if (canScrollVertically()) {
                // 纵向滚动
                scrollVerticallyBy((int) (child.getY() - contentTop), cachedRecycler, lastState);
            } else if (canScrollHorizontally()) {
                // 横向滑动
                scrollHorizontallyBy((int) (child.getX() - contentLeft), cachedRecycler, lastState);
            }
        }
    }
    //endregion

    //region 尺寸位置View相关
    /**
     * Available width
     *
     * @return Returns the parent width minus the left and right padding.
     */
    public int getAvailableWidth() {
        // For example, viewportWidth 360, contentLeft 12 and totalPaddingRight 12 give 336. Before
        // the first layout the viewport is 0.
        return viewportWidth - contentLeft - totalPaddingRight;
    }
    /**
     * Available height
     *
     * @return Returns the parent height minus the top and bottom padding.
     */
    public int getAvailableHeight() {
        return viewportHeight - totalPaddingBottom - contentTop;
    }
    //endregion
}
