/*
 * Floating overlay window that the user drags with one finger and resizes with a pinch, kept
 * inside the screen with optional margins. addToWindow first adds two transparent helper windows
 * whose layout callbacks record the screen height and width they span, then clamps and shows this
 * view; removeFromWindow takes all three down. Each touch goes through updateMoveType2, which
 * separates one-finger drags from multi-pointer gestures, while the ScaleGestureDetector feeds
 * updateWidthByScale and updateLayout. Drags, pinch resizes and rotation changes pass through
 * clampToScreen, which also writes the result to static last* fields shared by all instances.
 */
package com.drabevan.module.camera.floatui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabevan.module.camera.R;

@SuppressLint("ViewConstructor")
public class FloatScaleView extends FrameLayout {
    public static final String TAG = "FloatScaleView";

    /**
     * Scale Listener
     */
    public ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
    public ScaleGestureDetector scaleDetector;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    /**
     * views
     */
    public View anchorView, sizeView;
    /**
     * Runs after each layout of the anchor window, which is 1 px wide and MATCH_PARENT high, so
     * its height becomes screenHeight for clampToScreen.
     */
    public ViewTreeObserver.OnGlobalLayoutListener anchorLayoutListener = () -> updateAnchorHeight();
    /**
     * Runs after each layout of the size window, which is MATCH_PARENT wide and 1 px high, so its
     * width becomes screenWidth.
     */
    public ViewTreeObserver.OnGlobalLayoutListener sizeLayoutListener = () -> updateSizeWidth();

    /**
     * Touch
     */
    public int downRawX, downRawY;
    /**
     * Touch point inside this view at ACTION_DOWN, with the status bar height added to downY; a
     * drag subtracts these from the raw finger position.
     */
    public int downX, downY;
    /**
     * 0 when idle or after any pointer lifts, 1 for a one-finger drag, 2 once a second pointer
     * lands; only updateMoveType2 sets it.
     */
    public int moveType;
    /**
     * Limits applied in updateWidthByScale; setWidthRange keeps minWidth at least 0 and maxWidth
     * at least minWidth.
     */
    public int minWidth = 0;
    public int maxWidth = Integer.MAX_VALUE;
    /**
     * Margins clampToScreen keeps from each screen edge, applied per axis only when the window
     * plus both margins fits.
     */
    public int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
    /**
     * Last rotation seen; onMeasure re-clamps only when the reported rotation differs from it.
     */
    public int orientation = Surface.ROTATION_0;

    /**
     * 0 until the helper windows lay out; while either is 0, clampToScreen derives the screen size
     * from PlayerUtils instead.
     */
    public int screenWidth = 0, screenHeight = 0;

    /**
     * Scale
     */
    public boolean scaling;

    /**
     * Width param captured when a pinch begins and again when it ends; updateWidthByScale
     * multiplies it by the detector's factor.
     */
    public int baseWidth;

    /**
     * Static, so shared by every instance; clampToScreen stores the final position and size here
     * after each clamp.
     */
    public static int lastWidth = -1, lastHeight = -2, lastX, lastY;

    public FloatScaleView(@NonNull Context context) {
        super(context);
        init();
    }

    public WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    private void updateAnchorHeight() {
        screenHeight = anchorView.getHeight();

    }

    /**
     * Helper windows are added before the attach check, so a call on an already attached view
     * still re-adds any missing helper and then returns false; it also returns false when there is
     * no window manager.
     */
    public synchronized boolean addToWindow() {
        if (null == windowManager) {
            return false;
        }
        addAnchorViews();
        if (!isAttachedToWindow()) {

            clampToScreen();

            windowManager.addView(this, layoutParams);
            // Records the rotation at attach time so onMeasure re-clamps only after a real change.
            orientation = PlayerUtils.getRotation(getContext());

            return true;
        } else {

            return false;
        }

    }

    /**
     * When a helper dimension is still unknown, size falls back to PlayerUtils: at rotation 0 or
     * 180 the status and navigation bar heights come off the height, otherwise off the width.
     * Example: width 1080, window 400, paddings 20 each, x 900; 400+20+20 fits, and 1080-400-900 =
     * -220 is below 20, so x becomes 1080-400-20 = 660.
     */
    public final void clampToScreen() {
        int width = screenWidth, height = screenHeight;
        if (width <= 0 || height <= 0) {
            width = PlayerUtils.getScreenWidth(getContext());
            height = PlayerUtils.getScreenHeight(getContext());

            int top = (int) PlayerUtils.getStatusBarHeight(getContext().getApplicationContext());
            int bottom = PlayerUtils.getNavigationBarHeight(getContext().getApplicationContext());
            int ori = PlayerUtils.getRotation(getContext());

            if (ori == Surface.ROTATION_0 || ori == Surface.ROTATION_180) {
                height = height - top - bottom;
            } else {
                width = width - top - bottom;

                // The status bar height also comes off the height in this branch, but only when
                // the anchor window has already reported a height different from the computed one.
                if (screenHeight > 0 && screenHeight != height) {
                    height = height - top;
                }
            }

        }
        Rect bounds = new Rect();
        // The on-screen rectangle gives the window's real size, since layoutParams may hold
        // MATCH_PARENT or WRAP_CONTENT instead of pixels.
        this.getGlobalVisibleRect(bounds);

        if (bounds.width() + paddingLeft + paddingRight <= width) {
            if (layoutParams.x < paddingLeft) {
                layoutParams.x = paddingLeft;
            } else if (width - bounds.width() - layoutParams.x < paddingRight) {
                layoutParams.x = width - bounds.width() - paddingRight;
            }

        }

        if (bounds.height() + paddingTop + paddingBottom <= height) {
            if (layoutParams.y < paddingTop) {
                layoutParams.y = paddingTop;
            } else if (height - bounds.height() - layoutParams.y < paddingBottom) {
                layoutParams.y = height - bounds.height() - paddingBottom;
            }

        }

        lastX = layoutParams.x;
        lastY = layoutParams.y;
        lastWidth = layoutParams.width;
        lastHeight = layoutParams.height;
    }

    /**
     * Both views are created together on the first call and reused afterwards; the anchor sits
     * top-right, 1 px wide and full height, and the size view top-start, full width and 1 px high,
     * both transparent and non-focusable.
     */
    public final void addAnchorViews() {
        if (null == sizeView && null == anchorView) {
            sizeView = new View(getContext().getApplicationContext());
            anchorView = new View(getContext().getApplicationContext());
        }

        WindowManager.LayoutParams anchorParams = new WindowManager.LayoutParams();
        anchorParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        anchorParams.gravity = Gravity.TOP | Gravity.RIGHT;
        anchorParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        anchorParams.x = -1;
        anchorParams.y = -1;
        anchorParams.width = 1;
        anchorParams.height = -1;
        anchorParams.format = PixelFormat.TRANSPARENT;

        WindowManager.LayoutParams sizeParams = new WindowManager.LayoutParams();
        sizeParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        sizeParams.gravity = Gravity.TOP | Gravity.START;
        sizeParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        sizeParams.x = -1;
        sizeParams.y = -1;
        sizeParams.width = -1;
        sizeParams.height = 1;
        sizeParams.format = PixelFormat.TRANSPARENT;

        // Listeners are registered only when a view is newly added, so repeated calls don't stack
        // duplicate callbacks; removeAnchorViews unregisters them again.
        if (null != windowManager) {
            if (!anchorView.isAttachedToWindow()) {
                windowManager.addView(anchorView, anchorParams);
                anchorView.getViewTreeObserver().addOnGlobalLayoutListener(anchorLayoutListener);
            }
            if (!sizeView.isAttachedToWindow()) {
                windowManager.addView(sizeView, sizeParams);
                sizeView.getViewTreeObserver().addOnGlobalLayoutListener(sizeLayoutListener);
            }
        }
    }

    /**
     * Application-overlay type with top-start gravity makes x and y offsets from the top-left
     * corner; FLAG_NOT_FOCUSABLE keeps key input with the window underneath.
     */
    public final void init() {
        windowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.Animation_Dialog;
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        initScaleDetector();

        // The outline is a rounded rectangle of the visible size with a dp_10 corner radius, and
        // setClipToOutline clips the content to it.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                outline.setRoundRect(new Rect(0, 0, (rect.right - rect.left), (rect.bottom - rect.top)),
                        getResources().getDimension(R.dimen.dp_10));
            }
        });
        setClipToOutline(true);
    }

    /**
     * Only writes the parameters: nothing is clamped, and an attached window doesn't change until
     * a later updateViewLayout.
     */
    public void setLayoutBounds(int l, int t, int w, int h) {
        layoutParams.x = l;
        layoutParams.y = t;
        layoutParams.width = w;
        layoutParams.height = h;
    }

    public final void initScaleDetector() {
        scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.d(TAG, "X:" + detector.getFocusX());
                Log.d(TAG, "Y:" + detector.getFocusY());
                Log.d(TAG, "scale:" + detector.getScaleFactor());

                FloatScaleView.scaleWidth(FloatScaleView.this, detector.getScaleFactor());
                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // super.onScaleBegin returns true, which lets the detector start delivering
                // onScale calls for this pinch.
                FloatScaleView.setBaseWidth(FloatScaleView.this, paramsOf(FloatScaleView.this).width);
                FloatScaleView.setScaling(FloatScaleView.this,true);
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
                FloatScaleView.setScaling(FloatScaleView.this,false);
                // Refreshing the base at the end makes the next pinch start from the width this
                // one produced.
                FloatScaleView.setBaseWidth(FloatScaleView.this, paramsOf(FloatScaleView.this).width);
            }
        };
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
    }

    public final void updateSizeWidth() {
        screenWidth = sizeView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event updates moveType first; a MOVE farther than the touch slop from the down
        // point is intercepted, so children lose the gesture and onTouchEvent drives the drag.
        boolean ret = super.onInterceptTouchEvent(ev);
        Log.i(TAG, "onInterceptTouchEvent(), " + MotionEvent.actionToString(ev.getAction()) + ", ret: " + ret + ", pointer id: " + ev.getPointerId(ev.getActionIndex()) + ", " +
                "getPointerCount: " + ev.getPointerCount());
        updateMoveType2(ev);


        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getRawX() - downRawX);
            float dy = Math.abs(ev.getRawY() - downRawY);

            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                    dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
        }

        if (!ret) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measurement doubles as a rotation check: after a rotation change the window is
        // re-clamped and the new parameters are pushed to the window manager.
        int ori = PlayerUtils.getRotation(FloatScaleView.this.getContext());
        if (ori != orientation) {
            orientation = ori;
            clampToScreen();

            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i(TAG, "onTouchEvent(), " + MotionEvent.actionToString(event.getAction()) + ", pointer id: " + event.getPointerId(event.getActionIndex()) + ", " +
                "getPointerCount: " + event.getPointerCount());

        // The detector sees every event before the drag logic, so pinch tracking keeps working
        // while the drag branch runs.
        scaleDetector.onTouchEvent(event);

        updateMoveType2(event);

        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            Log.i(TAG, "moveType: " + moveType);

            // Only a one-finger gesture moves the window; with moveType 2, or 0 after a pointer
            // lifted, moves fall through to super.
            if (moveType == 1) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                // Example: raw (600, 1000) with down offsets (50, 120) places the window at (550,
                // 880) before clamping.
                layoutParams.x = x - downX;
                layoutParams.y = y - downY;


                clampToScreen();

                windowManager.updateViewLayout(this, layoutParams);
                requestLayout();
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Exceptions from removeView, such as for a view that is no longer attached, are swallowed so
     * listener removal still runs; the views are kept for addAnchorViews to reuse.
     */
    public final void removeAnchorViews() {

        if (null != anchorView) {
            if (null != windowManager) {
                try {
                    windowManager.removeView(anchorView);
                } catch (Exception e) {
                }
            }
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(anchorLayoutListener);
        }
        if (null != sizeView) {
            if (null != windowManager) {
                try {
                    windowManager.removeView(sizeView);
                } catch (Exception e) {
                }
            }
            sizeView.getViewTreeObserver().removeOnGlobalLayoutListener(sizeLayoutListener);
        }
    }

    /**
     * Helper windows go first in every case; returns false when there is no window manager or
     * removeViewImmediate throws, such as for a view that is not attached.
     */
    public synchronized boolean removeFromWindow() {
        removeAnchorViews();
        if (null != windowManager) {
            try {
                windowManager.removeViewImmediate(this);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Re-clamps the stored parameters at once but does not push them to an attached window.
     */
    public void setTouchPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;

        clampToScreen();
    }

    /**
     * Normalises the range, then fits the width param into it: MATCH_PARENT or WRAP_CONTENT become
     * maxWidth, other values are clamped. Example: (-5, -10) yields [0, 0]. An attached window is
     * not updated here.
     */
    public void setWidthRange(int minWidth, int maxWidth) {
        if(minWidth < 0) {
            minWidth = 0;
        }

        if(maxWidth < minWidth) {
            maxWidth = minWidth;
        }
        Log.i(TAG, "setRange(), [" + minWidth + ", " + maxWidth + "]");
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        int cur = layoutParams.width;
        if(cur == WindowManager.LayoutParams.MATCH_PARENT || cur == WindowManager.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = maxWidth;
        }else {
            if(cur > maxWidth) {
                layoutParams.width = maxWidth;
            }

            if(layoutParams.width < minWidth) {
                layoutParams.width = minWidth;
            }
        }

    }

    /**
     * Does nothing while detached and returns true in either case; the new x, y and width are
     * clamped and then applied.
     */
    public final boolean updateLayout(int width) {
        Log.i(TAG, "updateLayout, width: " + width);
        if (isAttachedToWindow()) {
            int w = getWidth();
            int h = getHeight();

            // keep the view centred while its width changes
            int dx = (w - width) / 2;
            // y moves in proportion to the aspect ratio: width 400→600 with height 300 gives dx
            // -100 and dy -75.
            int dy = dx * h / w;

            Log.i(TAG, "old_width: " + w + ", old_height: " + h + ", new_width: " + width + ", diffx: " + dx + ", diffy: " + dy);
            layoutParams.x = layoutParams.x + dx;
            layoutParams.y = layoutParams.y + dy;
            layoutParams.width = width;

            clampToScreen();

            windowManager.updateViewLayout(this, layoutParams);
            requestLayout();
            invalidate();
        }

        return true;
    }


    /**
     * Only down and up actions change moveType; MOVE and other actions leave it as it was.
     */
    public final void updateMoveType2(MotionEvent event) {
        int id = event.getPointerId(event.getActionIndex());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                break;
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downX = (int) event.getX();
                // The status bar height is folded into the y offset, so a drag subtracts it along
                // with the touch point's position inside the view.
                downY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                moveType = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;

        }
        Log.i(TAG, "updateMoveType(), id: " + id + ", moveType:" + moveType + ", " + MotionEvent.actionToString(event.getAction()));
    }

    /**
     * These static helpers forward to instance members; the scale listener calls them with
     * FloatScaleView.this.
     */
    public static WindowManager.LayoutParams paramsOf(FloatScaleView scaleView) {
        return scaleView.getParams();
    }

    public static void setBaseWidth(FloatScaleView scaleView, int width) {
        scaleView.baseWidth = width;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * A MATCH_PARENT or WRAP_CONTENT width param falls back to the measured width, which also
     * seeds baseWidth if no pinch has set it yet.
     */
    public final void updateWidthByScale(float scale) {
        int w = layoutParams.width;
        if(w <= 0) {
            w = getWidth();
        }
        if(w > 0 ) {
            if (baseWidth <= 0) {
                baseWidth = w;
            }
            // Example: baseWidth 400, scale 0.5 and minWidth 250 yield 200, raised to 250.
            w = (int) (baseWidth * scale);
            if(w < minWidth) {
                w = minWidth;
            }else if(w > maxWidth) {
                w = maxWidth;
            }
        }

        updateLayout(w);

        Log.i(TAG, "updateValue(), currentWidth: " + layoutParams.width + ", factor: " + scale);
    }

    public static void scaleWidth(FloatScaleView parent, float scale) {
        parent.updateWidthByScale(scale);
    }

    public static void setScaling(FloatScaleView parent, boolean scaling) {
        parent.scaling = scaling;
    }
}
