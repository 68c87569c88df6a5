package com.evririo.aqara.application.utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

/**
 * Animations are run at their own speed even when the developer setting "animator duration scale"
 * is changed or off: the animator's scale is put back to 1.
 */
public class ValueAnimatorUtil {

    public static void resetDurationScale() {
        if (ValueAnimator.getDurationScale() == 1f) return;
        try {
            Field scale = ValueAnimator.class.getDeclaredField("sDurationScale");
            scale.setAccessible(true);
            scale.setFloat(null, 1f);
        } catch (Exception ignored) {
            // the platform keeps its own scale
        }
    }
}
