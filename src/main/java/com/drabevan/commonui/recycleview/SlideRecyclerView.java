/*
 * RecyclerView whose rows slide horizontally to reveal a menu held in the row's second child.
 * onInterceptTouchEvent records the pressed row on down, closes any other open row, and claims the
 * gesture once horizontal speed or distance wins. onTouchEvent then scrolls that row within
 * 0..menuWidth, and on release snaps it open or shut with a Scroller. computeScroll drives both
 * the current row's scroller and the per-row scrollers in scrollerMap that finish closing rows the
 * user moved away from.
 */
package com.drabevan.commonui.recycleview;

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
import java.util.Set;

/**
 * @Desc 可左右滑动的RecyclerView
 */
public class SlideRecyclerView extends RecyclerView {

    public static final int INVALID_POSITION = -1;
    public static final int INVALID_VALUE = -1;
    /**
     * Rows still animating closed after another row was pressed, each with its own Scroller;
     * entries leave when their animation ends or the row is detached.
     */
    public Map<View, Scroller> scrollerMap = new HashMap<>();
    /**
     * In pixels per second, since velocities are computed over 1000 ms.
     */
    public static final int SNAP_VELOCITY = 600;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public float downX;
    public float downY;
    public float lastX;
    /**
     * Width of the pressed row's menu; INVALID_POSITION (-1) means the row has no menu or no
     * gesture is in progress.
     */
    public int menuWidth;
    public int pressedPosition;
    public boolean isSliding;
    /**
     * Animates only itemView; it is handed to scrollerMap and replaced when a different row is
     * pressed.
     */
    public Scroller scroller;
    public ViewGroup itemView;
    public Rect hitRect;
    public boolean slideEnable = true;
    /**
     * When false, gestures are not claimed from children, and touches outside a row still close
     * the open row without being consumed.
     */
    public boolean interceptTouchEnabled = true;

    public SlideRecyclerView(Context context) {
        this(context,null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Sums the measured widths of the visible children of the row's child at index 1, e.g. visible
     * buttons of 80 and 120 plus a gone one give 200; a hidden menu gives 0.
     */
    private int getMenuLayoutWidth() {
        ViewGroup menuLayout = (ViewGroup) itemView.getChildAt(1);
        int menuWidth = 0;
        if (menuLayout.getVisibility() != VISIBLE) {
            return menuWidth;
        }
        int menuChildCount = menuLayout.getChildCount();
        for (int i = 0; i < menuChildCount; i++) {
            View child = menuLayout.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        return menuWidth;
    }

    /**
     * Steps every handed-off scroller, applies its position to its row, and drops it once
     * finished; returns true while any is still moving.
     */
    public final boolean advanceScrollers(boolean incomplete) {
        Iterator<View> iterator = scrollerMap.keySet().iterator();
        boolean ret = false;
        while (iterator.hasNext()) {
            View next = iterator.next();
            if (scrollerMap.get(next).computeScrollOffset()) {
                next.scrollTo(scrollerMap.get(next).getCurrX(), scrollerMap.get(next).getCurrY());
                ret = true;
            } else {
                iterator.remove();
            }
        }
        return ret;
    }

    /**
     * Snaps the current row shut at once, with no animation, and touches no other row.
     */
    public void closeMenu() {
        if (itemView != null) {
            if (itemView.getScrollX() != 0) {
                itemView.scrollTo(0, 0);
            }
        }
    }

    /**
     * 滑动所有菜单到关闭状态
     *
     * @return false：菜单不能完全关闭；true：菜单已经完全关闭
     */
    public boolean closeOpenMenu() {
        // Stops any running animation of the current row at its present offset before deciding.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (itemView != null) {
            if (itemView.getScrollX() != 0) {
                int scrollX = itemView.getScrollX();
                // Starts an animated close and returns false at once, since the row is not closed
                // yet; rows in scrollerMap are not checked in this case.
                scroller.startScroll(scrollX, 0, -scrollX, 0);
                invalidate();
                return false;
            }
        }
        // Reports closed only when rows still tracked in scrollerMap are also back at 0.
        Set<View> viewSet = scrollerMap.keySet();
        for (View view : viewSet) {
            int scrollX = view.getScrollX();
            if (scrollX != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called during drawing: advances the current row and every handed-off row, and asks for
     * another frame while any of them still moves.
     */
    @Override
    public void computeScroll() {
        boolean more = false;
        if (scroller.computeScrollOffset()) {
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            more = true;
        }
        if (advanceScrollers(true) || more) {
            postInvalidate();
        }
    }

    public boolean isCurrentMenuClosed() {
        if (itemView != null) {
            if (itemView.getScrollX() != 0) {
                return false;
            }
        }
        return true;
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Scans children from last to first and maps the hit child to an adapter position as first
     * visible position plus child index, e.g. first visible 12 and child 3 give 15; the manager is
     * cast to LinearLayoutManager.
     */
    public int pointToPosition(int x, int y) {
        if (getLayoutManager() == null) {
            return INVALID_POSITION;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    /**
     * Clears and returns the tracker to its pool; trackVelocity obtains a fresh one on the next
     * event.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        // A row leaving the window has its animation stopped, its offset reset and its map entry
        // removed, so a reused view comes back closed.
        if (scrollerMap.get(child) != null) {
            if (scrollerMap.get(child).computeScrollOffset()) {
                scrollerMap.get(child).abortAnimation();
            }
            child.scrollTo(0, 0);
            scrollerMap.remove(child);
        }
        // The same reset for the current row driven by the main scroller.
        if (child == itemView) {
            scroller.abortAnimation();
            child.scrollTo(0, 0);
        }
        super.onChildDetachedFromWindow(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getLayoutManager() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        float x = ev.getX();
        float y = ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                downX = x;
                downY = y;
                // The adapter position is turned back into a child index on the next line by
                // subtracting the first visible position.
                pressedPosition = pointToPosition((int) x, (int) y);
                if (pressedPosition != INVALID_POSITION) {
                    ViewGroup lastItemView = itemView;
                    itemView = (ViewGroup) getChildAt(pressedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    if (lastItemView != null) {
                        // Pressing a different row while the previous one is open: the previous
                        // row's close runs on the current scroller, which moves into scrollerMap,
                        // and a fresh Scroller is created for the new row; any older scroller on
                        // that row is aborted first.
                        if (itemView != lastItemView) {
                            if (lastItemView.getScrollX() != 0) {
                                int scrollX = lastItemView.getScrollX();
                                if (scrollerMap.get(lastItemView) != null) {
                                    scrollerMap.get(lastItemView).abortAnimation();
                                }
                                scroller.startScroll(scrollX, 0, -scrollX, 0);
                                scrollerMap.put(lastItemView, scroller);
                                scroller = new Scroller(lastItemView.getContext());
                                invalidate();
                            }
                        }
                    }
                    // Only a row with exactly two children counts as having a menu.
                    if (itemView.getChildCount() == 2) {
                        menuWidth = getMenuLayoutWidth();
                    } else {
                        menuWidth = INVALID_POSITION;
                    }
                } else {
                    // Touch outside every row: if the current row is still animating or open, its
                    // close is started and the down is claimed when interception is enabled, so
                    // the tap only closes the menu.
                    if (!(scroller != null && itemView != null)) {
                        break;
                    }
                    if (!scroller.isFinished()) {
                        return interceptTouchEnabled;
                    }
                    int scrollX = itemView.getScrollX();
                    if (scrollX != 0) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0);
                        invalidate();
                        return interceptTouchEnabled;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Claims the gesture when horizontal speed exceeds 600 px/s and beats vertical
                // speed, or else when horizontal distance from the down point is at least
                // touchSlop and beats vertical distance; e.g. slop 16, dx 20, dy 5 claims, while
                // dx 20, dy 25 leaves it to the list.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                if (!(Math.abs(velocityX) > SNAP_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY))) {
                    if (Math.abs(x - downX) < touchSlop || Math.abs(x - downX) <= Math.abs(y - downY)) {
                        break;
                    }
                }
                isSliding = interceptTouchEnabled;
                return isSliding;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only gestures claimed on a row are handled here; anything else gets normal list
        // scrolling and releases the tracker.
        if (!isSliding || pressedPosition == INVALID_POSITION) {
            recycleVelocityTracker();
            return super.onTouchEvent(ev);
        }
        float x = ev.getX();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideEnable) {
                    if (menuWidth != INVALID_POSITION) {
                        // Moving the finger left raises the scroll offset and reveals the menu on
                        // the right, clamped to 0..menuWidth: menuWidth 200, offset 190 and a 30
                        // px move left give 220, stored as 200.
                        float scrollX = (itemView.getScrollX()) + lastX - x;
                        if (scrollX > menuWidth) {
                            scrollX = menuWidth;
                        } else if (scrollX < 0) {
                            scrollX = 0;
                        }
                        itemView.scrollTo((int) scrollX,0);
                        lastX = x;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (slideEnable) {
                    if (menuWidth != INVALID_POSITION) {
                        int scrollX = itemView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = velocityTracker.getXVelocity();
                        // A leftward fling faster than 600 px/s opens and a rightward one closes;
                        // otherwise the row snaps to whichever end is nearer by half the menu
                        // width. The duration in ms equals the distance, e.g. menuWidth 200 and
                        // offset 120 open over 80 ms; the last close uses the Scroller's default
                        // duration.
                        if (velocityX < -SNAP_VELOCITY) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                        } else if (velocityX >= SNAP_VELOCITY) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else if (scrollX >= menuWidth / 2) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0);
                        }
                        postInvalidate();
                    }
                }
                // Resets the gesture state so the next down starts fresh.
                menuWidth = INVALID_POSITION;
                isSliding = false;
                pressedPosition = INVALID_POSITION;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture animates the row back shut.
                if (menuWidth != INVALID_POSITION && itemView.getScrollX() != 0) {
                    scroller.startScroll(itemView.getScrollX(), 0, -itemView.getScrollX(), 0);
                    postInvalidate();
                }
                menuWidth = INVALID_POSITION;
                isSliding = false;
                pressedPosition = INVALID_POSITION;
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }


    public void setInterceptTouchEnabled(boolean interceptTouchEnabled) {
        this.interceptTouchEnabled = interceptTouchEnabled;
    }

    /**
     * When false, gestures are still claimed but the row does not move or snap.
     */
    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

}
