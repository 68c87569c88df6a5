// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any registry (the
// served v2 2.0.5 needs the old support library). Pulling the content down while it is at its top moves
// it and reveals the header (a RefreshHeader child); released past the header's height it refreshes
// (onRefresh) and stays open until finishRefresh; with a TwoLevelHeader, released past twice that height
// it asks for the second level. Load-more is not offered.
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
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private SimpleMultiPurposeListener listener;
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

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Kept for callers; the stand-in has no load-more footer. */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        moveTo(0, false);
        return this;
    }

    /** Opens the header and refreshes as if it had been pulled down. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        moveTo(headerHeight(), false);
        if (listener != null) listener.onRefresh(this);
        return true;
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
        offset = Math.max(0, newOffset);
        applyOffset();
        int h = headerHeight();
        if (listener != null) listener.onHeaderMoving(header(), isDragging, offset / (float) h, offset, h, 3 * h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) dragging = true;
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
            refreshing = true;
            moveTo(h, false);
            if (listener != null) listener.onRefresh(this);
        } else {
            moveTo(0, false);
        }
    }
}
