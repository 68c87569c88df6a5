/*
 * Rotates its image in fixed steps so it acts as a spinner. A posted Runnable adds 360 /
 * frameCount degrees every frameDelay milliseconds and calls invalidate, and onDraw rotates the
 * canvas by that angle around the padded centre. The loop starts when the view is attached or
 * becomes visible. It stops when the view is detached or hidden, using the running flag and
 * removeCallbacks. A stop can be requested so the spin ends at the next full turn, resets to 0
 * degrees and calls an optional callback.
 */
package com.evririo.aqara.common.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evririo.aqaralife.R;

public class SpinView extends AppCompatImageView {

    public static final int DEFAULT_IMAGE_RES = R.drawable.loading;
    public int imageRes;
    public int frameCount;
    public int frameDelay;
    /**
     * A negative value means the delay comes from 1000 / frameCount; set through
     * setmCusotomFrameTime.
     */
    public int customFrameTime = -1;
    public boolean stopAfterWholeTurn = false;
    public Runnable spinTask;
    public float angle;
    public boolean running;
    public SpinViewCallBack callBack;
    public boolean initDegree = true;

    /**
     * keep last visibility to config rotate event
     */
    public int lastVisibility = -1;


    public static interface SpinViewCallBack {

        void onFinish();
    }

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinView);
        // The defaults are the loading drawable and 12 frames, giving 30 degrees per step and a
        // delay of 1000 / 12 = 83 ms, about one turn per second.
        imageRes = ta.getResourceId(R.styleable.SpinView_img, DEFAULT_IMAGE_RES);
        frameCount = ta.getInteger(R.styleable.SpinView_frameCount, 12);
        initSpinner();
        ta.recycle();
    }

    private void initSpinner() {
        setImageResource(imageRes);
        // Integer division, so frameCount must be positive; for example 7 frames gives 142 ms.
        frameDelay = customFrameTime < 0 ? 1000 / frameCount : customFrameTime;
        spinTask = new Runnable() {
            @Override
            public void run() {
                // With 12 frames the angle goes 30, 60, ... 330, 360; at 360 either a requested
                // stop fires or the angle wraps back to 0.
                angle = angle + (float) 360 / frameCount;
                // A requested stop resets the angle to 0, clears the request and does not repost,
                // so the loop ends until an attach or a visibility change restarts it.
                if (stopAfterWholeTurn && angle >= 360) {
                    angle = 0;
                    stopAfterWholeTurn = false;
                    invalidate();
                    if(callBack != null){
                        callBack.onFinish();
                    }
                } else {
                    //prevent the angle value overflow
                    angle = angle < 360 ? angle : angle - 360;
                    invalidate();
                    // running is cleared on detach or hide, so the pending step ends the loop
                    // instead of rescheduling.
                    if (running)
                        postDelayed(this, frameDelay);
                }

            }
        };
    }

    /**
     * Whether the spin stops after the current whole turn.
     */
    public boolean isStopRequested() {
        return stopAfterWholeTurn;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Starts stepping as soon as the view is in a window.
        post(spinTask);

    }


    @Override
    public void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
        // Clearing running and removing the task leaves no step scheduled on a detached view.
        removeCallbacks(spinTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // rotate image around its center
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // The centre is measured inside the padding, e.g. width 100 with 10 px left and right
        // padding gives 10 + 80 / 2 = 50; rotating before super.onDraw turns the drawn image.
        canvas.rotate(angle, centerX, centerY);
        super.onDraw(canvas);
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding cancels any pending stop request and drops the callback, so onFinish never fires
        // for a spin that was hidden.
        if (visibility == GONE || visibility == INVISIBLE) {
            running = false;
            callBack = null;
            stopAfterWholeTurn = false;
            removeCallbacks(spinTask);
        } else if (visibility == VISIBLE) {
            // Restarts from 0 degrees on the first visible event, since lastVisibility starts at
            // -1, and after being hidden; with initDegree false, a repeated VISIBLE keeps the
            // current angle and schedule.
            if (initDegree || lastVisibility != visibility) {
                running = true;
                angle = 0;
                // Removing first prevents two chains of the task from running at once, which would
                // double the speed.
                removeCallbacks(spinTask);
                post(spinTask);
            }
        }
        lastVisibility = visibility;
    }

    public void setInitDigree(boolean tag) {
        this.initDegree = tag;
    }

    /**
     * Takes effect at the next step whose angle reaches 360; hiding the view clears it.
     */
    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    /**
     * A negative value restores the frame-count-based delay, using the current frameCount.
     */
    public void setmCusotomFrameTime(int frameTime) {
        this.customFrameTime = frameTime;
        this.frameDelay = frameTime;
        if (frameTime < 0) {
            this.frameDelay = 1000 / frameCount;
        }
    }

    /**
     * Only changes the step angle of 360 / frameCount, so the value must be positive; frameDelay
     * keeps its current value until setmCusotomFrameTime is called.
     */
    public void setmFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * Called once when a requested stop completes; cleared when the view is hidden.
     */
    public void setStopAfterWholeTurnCallback(SpinViewCallBack horizonalCallBack) {
        this.callBack = horizonalCallBack;
    }
}
