/*
 * Lays children out left to right in rows, wrapping when the next child plus its horizontal
 * margins would pass the width inside the padding. onMeasure splits the children into rows and
 * stores each row's height, and onLayout places children only from those stored lists, so a
 * measure pass must come before each layout. maxLines caps how many rows add to the height and get
 * placed.
 */
package com.drabevan.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    //每一行View
    public List<List<View>> rows = new ArrayList<>();
    //每行View的行高
    public List<Integer> rowHeights = new ArrayList<>();
    //支持最大行数
    public int maxLines = Integer.MAX_VALUE;


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params are returned because onMeasure and onLayout cast every child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt on every pass, so an earlier measure never leaks into this one.
        rows.clear();
        rowHeights.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSizeExcludePadding = widthSize - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureResult = 0;
        int widthMeasureResult = 0 - getPaddingLeft() - getPaddingRight();

        //宽高都为精确模式时也计算换行（onLayout只摆放各行），宽度取去除padding后的宽度，高度取给定高度
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Rows are filled as for a height of at most the given one, then the given size is kept.
            onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
            setMeasuredDimension(widthSizeExcludePadding, heightSize);
            return;
        } else {
            List<View> views = new ArrayList<>();
            int childCount = getChildCount();
            //当前行宽累加
            int currentLineWidth = 0;
            //当前行高累加
            int currentLineHeight = 0;
            // Example with 100 px of free width and children using 40, 50 and 30 px: the first two
            // share row one, giving a width result of 90. The third reaches 120 and wraps, which
            // raises the result to max(90, 100) = 100.
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                // measureChild takes this layout's padding off the child's available size but not
                // the child's margins, which are added separately below.
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
                //宽度加上View的实际水平方向所占宽度
                int childHorizontalUseWidth = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                //高度加上View的实际竖直方向所占高度
                int childVerticalUseHeight = view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                //判断当前行宽加上需要添加的childView宽度有没有超过总行宽
                if (currentLineWidth + childHorizontalUseWidth > widthSizeExcludePadding) {
                    //换行后宽度取当前行宽与可用宽度中的较大值
                    widthMeasureResult = Math.max(currentLineWidth, widthSizeExcludePadding);

                    //加上当前行高
                    rowHeights.add(currentLineHeight);
                    //记录当前行View
                    rows.add(views);
                    //开启新的一行，当前View作为新一行的第一个View
                    views = new ArrayList<>();
                    // The full row is stored before the child that did not fit opens the next row.
                    views.add(view);
                    //新的一行中的第一个View的宽度作为当前行宽
                    currentLineWidth = childHorizontalUseWidth;
                    //新的一行中的第一个View的高度作为当前行高
                    currentLineHeight = childVerticalUseHeight;
                } else {
                    //当前行高和子View中高度最大的取出记录
                    currentLineHeight = Math.max(currentLineHeight, childVerticalUseHeight);
                    //还在第一行时，宽度取第一行的累加宽度
                    if (rowHeights.size() <= 0) {
                        // Width follows only the first row while nothing has wrapped; after any
                        // wrap the result is at least the full free width.
                        widthMeasureResult = currentLineWidth + childHorizontalUseWidth;
                    }
                    //当前行记录View
                    views.add(view);
                    currentLineWidth += childHorizontalUseWidth;
                }
                //最后一个View时记录最后一行
                if (i == childCount - 1) {
                    // Only the last child closes the final row, so with no children no row is
                    // stored and the height stays zero.
                    rows.add(views);
                    // A last child wider than every earlier result widens the measured width to
                    // its own size.
                    widthMeasureResult = Math.max(childHorizontalUseWidth, widthMeasureResult);
                    rowHeights.add(currentLineHeight);
                }
            }
        }
        // Rows beyond maxLines stay in rows but add no height, and onLayout skips them too.
        int lines = Math.min(rows.size(), maxLines);
        for (int i = 0; i < lines; i++) {
            heightMeasureResult += rowHeights.get(i);
        }
        setMeasuredDimension(widthMeasureResult, heightMeasureResult);
    }

    /**
     * 布局子View
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so l, t, r and b go unused; placement starts at
        // the padding corner.
        int excludePaddingLeft = getPaddingLeft();
        int excludePaddingTop = getPaddingTop();
        //控制最大布局行数
        int totalLine = Math.min(rows.size(), maxLines);
        for (int i = 0; i < totalLine; i++) {
            int rowHeight = rowHeights.get(i);
            List<View> rowChildrenList = rows.get(i);
            int rowChildCount = rowChildrenList.size();
            for (int j = 0; j < rowChildCount; j++) {
                View rowChildView = rowChildrenList.get(j);
                MarginLayoutParams layoutParams = (MarginLayoutParams) rowChildView.getLayoutParams();
                //左边margin+上一次布局的右坐标
                int left = excludePaddingLeft + layoutParams.leftMargin;
                //顶部margin+上边layout的y坐标
                int top = excludePaddingTop + layoutParams.topMargin;
                //右、下坐标
                int right = left + rowChildView.getMeasuredWidth();
                // Each child sits at its row's top plus its own top margin. Row heights already
                // include vertical margins, so a shorter child is top-aligned within a taller row.
                int bottom = top + rowChildView.getMeasuredHeight();
                //对子View摆放位置进行layout
                rowChildView.layout(left, top, right, bottom);
                //记录当前X坐标
                excludePaddingLeft += rowChildView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // Each new row restarts at the left padding and moves down by the full height of the
            // row before it.
            excludePaddingLeft = 0 + getPaddingLeft();
            excludePaddingTop += rowHeight;
        }
    }

    public void addViews(List<View> views) {
        for (View view : views) {
            // Children are added in list order, which is the order they flow into rows.
            super.addView(view);
        }
    }

    public void setMaxLines(int maxLines) {
        // The new cap is read on the next measure and layout pass.
        this.maxLines = maxLines;
    }

    public int getMaxLine() {
        return maxLines;
    }

}
