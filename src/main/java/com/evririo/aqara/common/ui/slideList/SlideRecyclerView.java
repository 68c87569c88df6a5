/*
 * RecyclerView whose item views can be dragged left to reveal a menu held in the item's second
 * child, then snap fully open or closed. On a press, onInterceptTouchEvent records the pressed
 * item in contentView, starts closing any other open item and measures the menu width; it claims
 * the gesture once a move is mostly horizontal and either past the touch slop or fast enough.
 * onTouchEvent then scrolls contentView with the finger and, on release, animates it with
 * scroller, which computeScroll applies frame by frame. An item closed while another is pressed
 * gets its own Scroller in scrollerMap, which computeScroll advances in the same pass. The layout
 * manager must be a LinearLayoutManager, because it is cast to one.
 */
package com.evririo.aqara.common.ui.slideList;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Horizontal speed in pixels per second (velocity is computed in units of 1000 ms). Above this
     * value a move or release counts as a fling, whatever the distance.
     */
    public static final int MIN_FLING_VELOCITY = 600;
    public static final int INVALID_POSITION = -1;
    public static final int INVALID_WIDTH = -1;

    /**
     * Item view from the last press. Its scrollX is the reveal offset, from 0 (closed) to
     * maxMenuWidth (fully open).
     */
    public ViewGroup contentView;
    /**
     * Animates only contentView. When another item must close, this instance is moved into
     * scrollerMap and replaced with a new one.
     */
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public Rect hitRect;

    public float downX;
    public float downY;
    public float lastTouchX;

    public int touchSlop;
    /**
     * Adapter position under the last press, or INVALID_POSITION; onTouchEvent slides only when it
     * is valid.
     */
    public int pressedPosition;
    /**
     * Set on each press: the menu width when the item has exactly two children, otherwise
     * INVALID_WIDTH, which turns off sliding for that gesture.
     */
    public int maxMenuWidth;

    /**
     * True once onInterceptTouchEvent has claimed a horizontal move; cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    public boolean intercepting;
    /**
     * Recomputed on each press over an item: false when the item directly holds a
     * SlideRecyclerView, so that swipes are left to the inner list.
     */
    public boolean interceptTouchEnabled = true;
    /**
     * Item views closing on their own Scroller while another item is active. An entry is dropped
     * when its animation ends or its view detaches.
     */
    public Map<View, Scroller> scrollerMap = new HashMap<>();

    public boolean slideEnabled = true;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Advances each Scroller in scrollerMap by one frame and scrolls its view to the new offset.
     * Finished entries are removed through the iterator, which is the only way to change the map
     * during the loop. Returns true while any animation is still running; the argument is not
     * read.
     */
    private boolean advanceScrollers(boolean compensateTimeDifference) {
        Iterator<View> iterator = scrollerMap.keySet().iterator();
        boolean postInvalidate = false;
        while (iterator.hasNext()) {
            View itemView = iterator.next();
            if (scrollerMap.get(itemView).computeScrollOffset()) {
                itemView.scrollTo(scrollerMap.get(itemView).getCurrX(), scrollerMap.get(itemView).getCurrY());
                postInvalidate = true;
            } else {
                iterator.remove();
            }
        }
        return postInvalidate;
    }

    private void addVelocityMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private int getMenuLayoutWidth() {
        // Menu width is the sum of the measured widths of the visible children of the item's
        // second child, or 0 if that menu is hidden; a menu that is not a group uses its own
        // measured width. Example: visible buttons of 120 and 80 px give 200.
        View menuView = contentView.getChildAt(1);
        if (menuView instanceof ViewGroup) {
            ViewGroup menu = (ViewGroup) menuView;
            if (menu.getVisibility() != VISIBLE) {
                return 0;
            }
            int childCount = menu.getChildCount();
            int menuWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View childView = menu.getChildAt(i);
                if (childView.getVisibility() == VISIBLE) {
                    menuWidth += childView.getMeasuredWidth();
                }
            }
            return menuWidth;
        }
        return menuView.getMeasuredWidth();
    }

    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Snaps the current item closed without animating.
     */
    public void resetContentScroll() {
        if (contentView != null && contentView.getScrollX() != 0) {
            contentView.scrollTo(0, 0);
        }
    }

    public boolean closeMenuIfOpen() {
        // The running animation is stopped first, so the close animation starts from the item's
        // current offset.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // While anything is open or still closing this returns false. It returns true only when
        // every tracked item is at rest.
        if (contentView != null && contentView.getScrollX() != 0) {
            int scrollX = contentView.getScrollX();
            scroller.startScroll(scrollX, 0, -scrollX, 0);
            invalidate();
            return false;
        }
        for (View itemView : scrollerMap.keySet()) {
            if (itemView.getScrollX() != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        boolean needInvalidate = false;
        // The framework calls this on each draw. contentView must be set whenever scroller is
        // running. Another frame is posted while either the main scroller or any per-item scroller
        // is still moving.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            needInvalidate = true;
        }
        if (advanceScrollers(true) || needInvalidate) {
            postInvalidate();
        }
    }

    /**
     * 当前条目中是否嵌套了 SlideRecyclerView
     */
    public final boolean hasNestedSlideRecyclerView() {
        boolean has = false;
        // Only direct children of the pressed item are checked.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            if (contentView.getChildAt(i) instanceof SlideRecyclerView) {
                has = true;
                break;
            }
        }
        return has;
    }

    public boolean isContentAtRest() {
        // True when no item has been pressed yet or the pressed item is closed. The list may
        // intercept touches for its own scrolling only in this state.
        return contentView == null || contentView.getScrollX() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Every event, including ACTION_DOWN, goes to the velocity tracker, so the fling test on a
        // move has history to work from.
        addVelocityMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = x;
                downX = x;
                downY = y;
                pressedPosition = findPositionAt((int) x, (int) y);
                if (pressedPosition != INVALID_POSITION && getLayoutManager() != null) {
                    ViewGroup lastContentView = contentView;
                    // Turns the adapter position back into a child index by subtracting the first
                    // visible position, the reverse of findPositionAt.
                    View touchView = getChildAt(pressedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    if (touchView instanceof ViewGroup) {
                        contentView = (ViewGroup) touchView;
                    } else {
                        // An item that is not a ViewGroup cannot hold a menu, so the press falls
                        // through to normal list handling.
                        return isContentAtRest() && super.onInterceptTouchEvent(ev);
                    }

                    // Pressing a different item while the previous one is open: the current
                    // scroller is set to close the old item and parked in scrollerMap, and a fresh
                    // scroller serves the new item. Any earlier scroller for the old item is
                    // aborted first, so only one scroller moves it.
                    if (lastContentView != null && contentView != lastContentView && lastContentView.getScrollX() != 0) {
                        int scrollX = lastContentView.getScrollX();
                        if (scrollerMap.get(lastContentView) != null) {
                            scrollerMap.get(lastContentView).abortAnimation();
                        }
                        scroller.startScroll(scrollX, 0, -scrollX, 0);
                        scrollerMap.put(lastContentView, scroller);
                        scroller = new Scroller(lastContentView.getContext());
                        invalidate();
                    }

                    if (hasNestedSlideRecyclerView()) {
                        interceptTouchEnabled = false;
                    } else {
                        interceptTouchEnabled = true;
                    }

                    if (contentView.getChildCount() == 2) {
                        maxMenuWidth = getMenuLayoutWidth();
                    } else {
                        maxMenuWidth = INVALID_WIDTH;
                    }

                } else if (scroller != null && contentView != null) {
                    if (!scroller.isFinished()) {
                        return interceptTouchEnabled;
                    }
                    int scrollX = contentView.getScrollX();
                    if (scrollX != 0) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0);
                        invalidate();
                        return interceptTouchEnabled;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                // Claims the gesture when horizontal speed exceeds MIN_FLING_VELOCITY and beats
                // vertical speed, or when the finger has moved at least touchSlop sideways and
                // farther sideways than vertically. Example: with a touchSlop of 16, a move of 20
                // px across and 5 px down is claimed.
                if ((Math.abs(velocityX) > MIN_FLING_VELOCITY && (Math.abs(velocityX) > Math.abs(velocityY)))
                        || (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY))) {
                    intercepting = interceptTouchEnabled;
                    return intercepting;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
        }
        // Any other event is offered to the list's own scrolling, but only while the pressed item
        // is closed, so an open item keeps its touches.
        return isContentAtRest() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a claimed horizontal gesture on a valid item, events go to normal list
        // scrolling.
        if (!intercepting || pressedPosition == INVALID_POSITION) {
            releaseVelocityTracker();
            return super.onTouchEvent(event);
        }

        float x = event.getX();
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (slideEnabled && maxMenuWidth != INVALID_WIDTH) {
                    // Moving the finger left makes distance positive and opens the menu further.
                    float distance = lastTouchX - x;
                    float scrollX = contentView.getScrollX();
                    float expected = scrollX + distance;

                    // Clamps the offset to 0..maxMenuWidth. Example: with maxMenuWidth 200 and
                    // scrollX 180, a finger moving 40 px left gives 220, which is clamped to 200.
                    if (expected > maxMenuWidth) {
                        expected = maxMenuWidth;
                    }
                    if (expected < 0.0f) {
                        expected = 0.0f;
                    }
                    contentView.scrollTo((int) expected, 0);
                    lastTouchX = x;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (slideEnabled && maxMenuWidth != INVALID_WIDTH) {
                    int scrollX = contentView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    // A leftward fling (negative velocity) opens fully and a rightward fling
                    // closes. Otherwise the item snaps to whichever end is nearer, split at half
                    // the menu width. For flings and the open snap, the duration in ms equals the
                    // distance left in px. Example: with maxMenuWidth 200, a slow release at
                    // scrollX 120 animates the remaining 80 px open over 80 ms.
                    if (velocityX < -MIN_FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, maxMenuWidth - scrollX, 0, Math.abs(maxMenuWidth - scrollX));
                    } else if (velocityX >= MIN_FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (scrollX >= maxMenuWidth / 2) {
                        scroller.startScroll(scrollX, 0, maxMenuWidth - scrollX, 0, Math.abs(maxMenuWidth - scrollX));
                    } else {
                        scroller.startScroll(scrollX, 0, -scrollX, 0);
                    }
                    postInvalidate();
                }
                maxMenuWidth = INVALID_WIDTH;
                intercepting = false;
                pressedPosition = INVALID_POSITION;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always animates the item closed.
                if (maxMenuWidth != INVALID_WIDTH && contentView.getScrollX() != 0) {
                    scroller.startScroll(contentView.getScrollX(), 0, -contentView.getScrollX(), 0);
                    postInvalidate();
                }
                maxMenuWidth = INVALID_WIDTH;
                intercepting = false;
                pressedPosition = INVALID_POSITION;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_DOWN:
                // Falls through to the default break.
                lastTouchX = x;
            default:
                break;
        }
        return true;
    }

    /**
     * Walks children from last to first and returns the first visible child whose hit rect holds
     * the point. Child index i maps to adapter position firstVisibleItemPosition + i. hitRect is
     * created once and reused on later calls.
     */
    public int findPositionAt(int x, int y) {
        if (getLayoutManager() == null) {
            return INVALID_POSITION;
        }

        int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (hitRect == null) {
            hitRect = new Rect();
        }

        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return firstVisibleItemPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        // A recycled view must not keep an open offset, so its pending animation is stopped and
        // the view is reset before it can be bound again.
        if (scrollerMap.get(child) != null) {
            if (scrollerMap.get(child).computeScrollOffset()) {
                scrollerMap.get(child).abortAnimation();
            }
            child.scrollTo(0, 0);
            scrollerMap.remove(child);
        }
        // The pressed item gets the same treatment, since its animation runs on the main scroller.
        if (child == contentView) {
            scroller.abortAnimation();
            child.scrollTo(0, 0);
        }
        super.onChildDetachedFromWindow(child);
    }

    public void setInterceptTouchEnabled(boolean interceptTouchEnabled) {
        // Lasts only until the next press over an item, which recomputes the flag from
        // hasNestedSlideRecyclerView.
        this.interceptTouchEnabled = interceptTouchEnabled;
    }


    public void setSlideEnable(boolean slideEnabled) {
        // When false, a claimed gesture is still consumed but does not move the item.
        this.slideEnabled = slideEnabled;
    }
}
