/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** Animates the phases (0..1) by which renderers scale x counts and y values. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
        mListener = null;
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ObjectAnimator xAnimator(int duration) {
        // No interpolator is set here, so Android's default accelerate-decelerate timing applies,
        // unlike MPAndroidChart, whose animateX and animateY use linear easing unless another
        // easing is passed.
        ObjectAnimator a = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        a.setDuration(duration);
        return a;
    }

    private ObjectAnimator yAnimator(int duration) {
        ObjectAnimator a = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        a.setDuration(duration);
        return a;
    }

    public void animateX(int durationMillis) {
        ObjectAnimator a = xAnimator(durationMillis);
        if (mListener != null) a.addUpdateListener(mListener);
        a.start();
    }

    public void animateY(int durationMillis) {
        ObjectAnimator a = yAnimator(durationMillis);
        if (mListener != null) a.addUpdateListener(mListener);
        a.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        ObjectAnimator x = xAnimator(durationMillisX);
        ObjectAnimator y = yAnimator(durationMillisY);
        if (mListener != null) (durationMillisX > durationMillisY ? x : y).addUpdateListener(mListener);
        x.start();
        y.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }
}
