// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any registry (the
// served v2 2.0.5 needs the old support library). Pulling the content down while it is at its top moves
// it and reveals the header (a RefreshHeader child); released past the header's height it refreshes
// (onRefresh) and stays open until finishRefresh; with a TwoLevelHeader, released past twice that height
// it asks for the second level. Pulling it up while it is at its bottom loads more (onLoadMore) until
// finishLoadMore; getState tells which side is busy.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private SimpleMultiPurposeListener listener;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Only None, Refreshing and Loading are ever set, and a pull in progress leaves the state at
     * None. SmartRefreshLayout steps through its pull and release states instead.
     */
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        state = RefreshState.None;
        moveTo(0, false);
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishLoadMore() {
        refreshing = false;
        state = RefreshState.None;
        moveTo(0, false);
        return this;
    }

    /** Opens the header and refreshes as if it had been pulled down. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        state = RefreshState.Refreshing;
        moveTo(headerHeight(), false);
        if (listener != null) listener.onRefresh(this);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private RefreshHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) return (RefreshHeader) getChildAt(i);
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) return getChildAt(i);
        }
        return null;
    }

    private int headerHeight() {
        RefreshHeader header = header();
        int h = header != null ? header.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RefreshHeader header = header();
        if (header != null) {
            View view = header.getView();
            view.layout(0, -view.getMeasuredHeight(), view.getMeasuredWidth(), 0);
        }
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private void moveTo(int newOffset, boolean isDragging) {
        // Offsets are set at once with no animation, unlike SmartRefreshLayout, which animates the
        // spinner open and back.
        offset = enableLoadMore && loadMoreListener != null ? newOffset : Math.max(0, newOffset);
        applyOffset();
        int h = headerHeight();
        // The maximum drag is reported as three header heights, but the pull itself is not capped.
        // SmartRefreshLayout damps the pull towards its default of 2.5 header heights.
        if (listener != null) listener.onHeaderMoving(header(), isDragging, offset / (float) h, offset, h, 3 * h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                boolean atBottom = content == null || !content.canScrollVertically(1);
                if (enableRefresh && atTop && ev.getY() - downY > touchSlop) dragging = true;
                if (enableLoadMore && loadMoreListener != null && atBottom && downY - ev.getY() > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.round((ev.getY() - downY) * DRAG_RATE), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int h = headerHeight();
        RefreshHeader header = header();
        if (header instanceof TwoLevelHeader && offset >= 2 * h && ((TwoLevelHeader) header).openTwoLevel(this)) {
            moveTo(getHeight(), false);
        } else if (offset >= h) {
            startRefresh();
        } else if (offset <= -h) {
            refreshing = true;
            state = RefreshState.Loading;
            moveTo(-h, false);
            loadMoreListener.onLoadMore(this);
        } else {
            moveTo(0, false);
        }
    }
}
