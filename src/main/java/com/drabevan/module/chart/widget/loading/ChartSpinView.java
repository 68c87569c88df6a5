/*
 * Spins an image in discrete steps. A runnable advances rotateAngle by 360 / frameCount degrees,
 * invalidates, and reposts itself every frameDelay milliseconds while running is true; onDraw
 * rotates the canvas by that angle around the content centre. The chain starts on attach and
 * whenever the view becomes visible, and it stops on detach or when the view is hidden. A caller
 * can ask it to stop at the end of the current turn and be notified through SpinViewCallBack.
 */
package com.drabevan.module.chart.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evririo.aqaralife.R;

public class ChartSpinView extends AppCompatImageView {

    public static final int DEFAULT_IMAGE_RES = R.drawable.loading;
    public int imageRes;
    /**
     * Steps per full turn; 12 by default, giving 30 degrees per step.
     */
    public int frameCount;

    public Runnable spinRunnable;
    public boolean running;
    /**
     * Milliseconds between steps; 1000 / frameCount unless customFrameTime is set, so about one
     * turn per second, e.g. 83 ms for 12 frames.
     */
    public int frameDelay;
    /**
     * Negative means no custom time.
     */
    public int customFrameTime = -1;
    public float rotateAngle;

    public boolean stopAfterWholeTurn = false;
    public SpinViewCallBack finishCallback;
    /**
     * When true, every VISIBLE event restarts the spin from 0, even if the view was already
     * visible.
     */
    public boolean initDegree = true;
    /**
     * -1 matches no visibility constant, so the first VISIBLE event always counts as a change.
     */
    public int lastVisibility = -1;

    public ChartSpinView(Context context) {
        this(context, null);
    }

    public ChartSpinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.chart_SpinView);
        imageRes = typedArray.getResourceId(R.styleable.chart_SpinView_source_id, DEFAULT_IMAGE_RES);
        frameCount = typedArray.getInteger(R.styleable.chart_SpinView_frame_count, 12);
        initSpinRunnable();
        typedArray.recycle();
    }

    private void initSpinRunnable() {
        setImageResource(imageRes);
        // Computed once here while customFrameTime is still -1; a frame_count attribute of 0 would
        // throw ArithmeticException.
        frameDelay = customFrameTime >= 0 ? customFrameTime : (1000 / frameCount);
        spinRunnable = new Runnable() {
            @Override
            public void run() {
                rotateAngle += (360.0F / frameCount);

                // A pending stop takes effect when the angle reaches a full turn: the angle resets
                // to 0, the request is cleared, and the runnable returns without reposting, so
                // spinning ends even though running stays true.
                if (stopAfterWholeTurn && rotateAngle >= 360) {
                    rotateAngle = 0;
                    stopAfterWholeTurn = false;
                    invalidate();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }

                    return;
                }
                // Wraps back into [0, 360); with 12 frames, the twelfth step reaches 360 and
                // becomes 0.
                rotateAngle = rotateAngle < 360 ? rotateAngle : rotateAngle - 360;
                invalidate();
                if (running) postDelayed(spinRunnable, frameDelay);
            }
        };
    }

    public boolean isStopAfterWholeTurn() {
        return this.stopAfterWholeTurn;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        post(spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is the centre of the padded content area; integer division can put it half a
        // pixel off for odd sizes.
        canvas.rotate(rotateAngle, this.getPaddingLeft() + (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2,
                this.getPaddingTop() + (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2);
        super.onDraw(canvas);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case View.VISIBLE:
                if (initDegree || lastVisibility != visibility) {
                    running = true;
                    rotateAngle = 0;
                    // Removing first keeps a single chain; a second posted runnable would also
                    // repost itself and double the speed.
                    removeCallbacks(spinRunnable);
                    post(spinRunnable);
                }
                break;
            case View.GONE:
            case View.INVISIBLE:
                running = false;
                // Hiding drops any stop request and its callback, so neither carries over to the
                // next time the view is shown.
                finishCallback = null;
                stopAfterWholeTurn = false;
                removeCallbacks(spinRunnable);
                break;
        }
        lastVisibility = visibility;
    }

    public void setInitDigree(boolean initDigree) {
        this.initDegree = initDigree;
    }

    public void setStopAfterWholeTurn(boolean isStopAfterWholeTurn) {
        this.stopAfterWholeTurn = isStopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(SpinViewCallBack spinViewCallBack) {
        this.finishCallback = spinViewCallBack;
    }

    public void setmFrameCount(int mFrameCount) {
        // Only the per-step angle changes; frameDelay keeps its earlier value until
        // setmCusotomFrameTime is called.
        this.frameCount = mFrameCount;
    }

    public void setmCusotomFrameTime(int mCusotomFrameTime) {
        this.customFrameTime = mCusotomFrameTime;
        // A negative value restores the derived delay from the current frameCount; for example, 24
        // frames gives 41 ms.
        frameDelay = mCusotomFrameTime >= 0 ? mCusotomFrameTime : 1000 / frameCount;
    }

    public interface SpinViewCallBack {
        void onFinish();
    }
}
