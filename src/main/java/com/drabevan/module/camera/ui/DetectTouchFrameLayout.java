package com.drabevan.module.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener when a touch on it starts or goes on (true) and when it ends
 * (false), before the children see the event; the camera pages use it to hold back the auto-hide of
 * their control bars while the user touches them.
 */
public class DetectTouchFrameLayout extends FrameLayout {

    public interface OnDispatchTouchListener {
        void onTouch(boolean isDrag);
    }

    private OnDispatchTouchListener onDispatchTouchListener;

    public DetectTouchFrameLayout(Context context) {
        super(context);
    }

    public DetectTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
        this.onDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                onDispatchTouchListener.onTouch(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onDispatchTouchListener.onTouch(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
