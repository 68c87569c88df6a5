/*
 * Floating overlay window that the user drags with one finger. initWindowParams places it with
 * top-start gravity at the constructor's offsets; addToWindow and removeFromWindow attach and
 * detach it, each returning false when there is no window manager or the view is already in the
 * requested state. onInterceptTouchEvent records the down point and takes over the gesture once
 * the finger moves past the touch slop, after which onTouchEvent moves the window so the grabbed
 * point stays under the finger.
 */
package com.drabevan.module.camera.floatui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.drabevan.module.camera.R;

/**
 * Draggable overlay whose width comes from PlayerUtils.dp2px(250) and whose height wraps its content.
 * The position is never clamped, so it can be dragged partly off screen.
 */
@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {

    public int downRawX,downRawY;
    public int touchOffsetX;//触摸点到悬浮窗的x坐标偏移量
    public int touchOffsetY;//触摸点到悬浮窗的y坐标偏移量
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;


    /**
     * x and y first set the initial window position; each later ACTION_DOWN overwrites them with
     * the touch offset.
     */
    public FloatView(@NonNull Context context,int x,int y) {
        super(context);
        touchOffsetX = x;
        touchOffsetY = y;
        init();
    }

    public boolean addToWindow() {
        if (null == windowManager) {
            return false;
        }

        if (isAttachedToWindow()) {
            return false;
        }
        windowManager.addView(this,layoutParams);
        return true;
    }

    public final void init() {
        initWindowParams();
    }

    public final void initWindowParams() {
        windowManager = PlayerUtils.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.Animation_Dialog;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = PlayerUtils.dp2px(getContext(), 250.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }

    public boolean removeFromWindow() {
        if (null == windowManager) {
            return false;
        }

        if (!isAttachedToWindow()) {
            return false;
        }
        windowManager.removeViewImmediate(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        // Compares the unmasked action, so multi-touch actions carrying a pointer index match no
        // case and leave result false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                touchOffsetX = (int) event.getX();
                // Example: getY 20 with a 60 px status bar gives an offset of 80, which each drag
                // then subtracts from the raw y.
                touchOffsetY = (int) ( event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getRawX() - downRawX);
                float dy = Math.abs(event.getRawY() - downRawY);
                if(dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Returning true takes the gesture from the children, so the following MOVE
                    // events go to onTouchEvent.
                    result = true;
                }
                break;
        }


        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                // Example: raw point (500, 900) with offsets (40, 80) moves the window to (460,
                // 820).
                layoutParams.x = x - touchOffsetX;
                layoutParams.y = y - touchOffsetY;


                windowManager.updateViewLayout(this,layoutParams);
                break;
        }
        // Always reports the event as consumed, so the view keeps receiving the rest of the
        // gesture whatever super returns.
        super.onTouchEvent(event);
        return true;
    }
}
