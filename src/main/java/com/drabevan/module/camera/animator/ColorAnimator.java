/*
 * Builds ObjectAnimators that tween ARGB colors with ArgbEvaluator, letting ObjectAnimator find
 * getters and setters by property name at runtime. View backgrounds go through
 * ViewBackgroundWrapper, which exposes a BackgroundColor property over the view. The background,
 * color-filter and text-color FromTo helpers pass from, to, from, so one run reaches the target
 * color and returns to the start.
 */
package com.drabevan.module.camera.animator;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

public class ColorAnimator {
    public int colorFrom;
    public int colorTo;

    public ColorAnimator() {
    }

    public ColorAnimator(int colorFrom, int colorTo) {
        this.colorFrom = colorFrom;
        this.colorTo = colorTo;
    }

    /**
     * With one value, ObjectAnimator reads the start color through getBackgroundColor, which
     * throws IllegalStateException unless the background is a ColorDrawable.
     */
    public static ObjectAnimator ofBackgroundColor(View view, int colorTo) {
        return ObjectAnimator.ofObject(new ViewBackgroundWrapper(view), "BackgroundColor", new ArgbEvaluator(), colorTo);
    }

    public static ObjectAnimator ofBackgroundColorFromTo(View view, int colorFrom, int colorTo) {
        return ObjectAnimator.ofObject(new ViewBackgroundWrapper(view), "BackgroundColor", new ArgbEvaluator(), colorFrom, colorTo, colorFrom);
    }

    public static ObjectAnimator ofProperty(Object target, String propertyName, int color) {
        return ObjectAnimator.ofObject(target, propertyName, new ArgbEvaluator(), color);
    }

    /**
     * Unlike the other FromTo helpers, this one ends on color2 instead of returning to color1.
     */
    public static ObjectAnimator ofPropertyFromTo(Object target, String propertyName, int color1, int color2) {
        return ObjectAnimator.ofObject(target, propertyName, new ArgbEvaluator(), color1, color2);
    }

    public static ObjectAnimator ofColorFilter(ImageView target, int colorFrom, int colorTo) {
        return ObjectAnimator.ofObject(target, "ColorFilter", new ArgbEvaluator(), colorFrom, colorTo, colorFrom);
    }

    public static class ViewBackgroundWrapper {
        public View view;

        public ViewBackgroundWrapper(View view) {
            this.view = view;
        }

        @Keep
        public int getBackgroundColor() {
            try {
                return ((ColorDrawable) view.getBackground()).getColor();
            } catch (ClassCastException e) {
                throw new IllegalStateException(String.format(
                        "Attempt to read View background color when background isn't a ColorDrawable (is %s instead)",
                        view.getBackground().getClass().getSimpleName()));
            }
        }

        @Keep
        public void setBackgroundColor(int color) {
            view.setBackgroundColor(color);
        }
    }

    public static ObjectAnimator ofTextColor(TextView target, int colorFrom, int colorTo) {
        return ObjectAnimator.ofObject(target, "TextColor", new ArgbEvaluator(), colorFrom, colorTo, colorFrom);

    }
}
