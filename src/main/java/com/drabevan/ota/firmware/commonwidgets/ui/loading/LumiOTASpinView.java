/*
 * Rotates its image in fixed angular steps to act as a spinner, driven by a Runnable that reposts
 * itself on the view's handler. Each run of the task advances angle by 360 / frameCount and
 * invalidates, and onDraw rotates the canvas by that angle around the padded content center before
 * the image is drawn. Attaching, detaching and visibility changes start and stop the task through
 * the shared attached flag. stopAfterWholeTurn lets a caller end the spin at the next full turn
 * and receive a callback.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evririo.aqaralife.R;

public class LumiOTASpinView extends AppCompatImageView {

    public static final int DEFAULT_STYLE = R.style.ota_LoadingStyle;
    public float angle;
    public int frameCount;
    public int frameTime;
    /**
     * A negative value means no custom time, so frameTime is computed as 1000 / frameCount
     * instead.
     */
    public int customFrameTime = -1;
    public Runnable spinTask;
    public boolean attached;
    public boolean stopAfterWholeTurn = false;
    public SpinViewCallBack finishCallback;
    public boolean initDegree = true;
    public int lastVisibility = -1;

    public interface SpinViewCallBack {
        void onFinish();
    }

    public int imageResId;

    public LumiOTASpinView(Context context) {
        this(context, null);
    }

    public LumiOTASpinView(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.lumi_ota_SpinView);
        imageResId = a.getResourceId(R.styleable.lumi_ota_SpinView_sv_imageResid, 0);
        // With the default of 12 frames, each step is 30 degrees and frameTime is 1000 / 12 = 83
        // ms, so one turn takes about a second.
        frameCount = a.getInteger(R.styleable.lumi_ota_SpinView_sv_frameCount, 12);
        initSpinTask();
        a.recycle();
    }

    private void initSpinTask() {
        if (imageResId != 0) {
            setImageResource(imageResId);
        }
        // frameCount must be non-zero here, because integer division by zero throws.
        frameTime = customFrameTime >= 0 ? customFrameTime : 1000 / frameCount;
        spinTask = new Runnable() {
            @Override
            public void run() {
                angle += 360f / frameCount;
                // When a stop is requested, reaching 360 resets the angle to 0, clears the request
                // and calls the callback without reposting, so the spin ends with the image
                // upright.
                if (stopAfterWholeTurn && angle >= 360) {
                    angle = 0;
                    stopAfterWholeTurn = false;
                    invalidate();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                } else {
                    // Wrapping past 360 keeps angle in [0, 360). The task reposts only while
                    // attached, and the detach and hide paths clear that flag.
                    angle = angle < 360 ? angle : angle - 360;
                    invalidate();
                    if (attached) postDelayed(this, frameTime);
                }
            }
        };

    }

    public boolean isStopAfterWholeTurn() {
        return stopAfterWholeTurn;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
        removeCallbacks(spinTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(
                angle,
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
        );

        super.onDraw(canvas);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if ((visibility == View.GONE || visibility == View.INVISIBLE)) {//hidden: stop spinning
            attached = false;
            finishCallback = null;
            stopAfterWholeTurn = false;
            removeCallbacks(spinTask);
        } else if (visibility == View.VISIBLE && (initDegree || lastVisibility != visibility)) {
            attached = true;
            angle = 0f;
            removeCallbacks(spinTask);
            post(spinTask);
        }
        lastVisibility = visibility;
    }

    public void setInitDigree(boolean degree) {
        initDegree = degree;
    }

    public void setStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setStopAfterWholeTurnCallback(SpinViewCallBack callback) {
        finishCallback = callback;
    }

    /**
     * frameTime is read on each repost, so a new time applies from the next frame; a negative
     * value goes back to 1000 / frameCount.
     */
    public void setmCusotomFrameTime(int mCusotomFrameTime) {
        this.customFrameTime = mCusotomFrameTime;
        frameTime = customFrameTime < 0 ? 1000 / frameCount : customFrameTime;
    }

    /**
     * Only the angle step changes here; frameTime keeps its value until setmCusotomFrameTime
     * recomputes it.
     */
    public void setmFrameCount(int mFrameCount) {
        this.frameCount = mFrameCount;
    }
}
