/*
 * Static SDK-level checks that compare Build.VERSION.SDK_INT with fixed API levels, and each
 * annotation tells lint that a true result guards code needing that level. Three checks are
 * inclusive, while isHigherThanTKt uses a strict comparison and returns true only from level 34
 * upward.
 */
package com.drabevan.module.permission.utils;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

import kotlin.jvm.JvmName;

public final class BuildCompatUtilsKt {
    @ChecksSdkIntAtLeast(api = 31)
    @JvmName(name = "isAtLeastSKt")
    public final static boolean isAtLeastSKt() {
        return Build.VERSION.SDK_INT >= 31;
    }

    @ChecksSdkIntAtLeast(api = 33)
    @JvmName(name = "isAtLeastTKt")
    public final static boolean isAtLeastTKt() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @ChecksSdkIntAtLeast(api = 32)
    @JvmName(name = "isAtLeastSV2Kt")
    public final static boolean isAtLeastSV2Kt() {
        return Build.VERSION.SDK_INT >= 32;
    }

    @ChecksSdkIntAtLeast(api = 33)
    @JvmName(name = "isHigherThanTKt")
    public final static boolean isHigherThanTKt() {
        return Build.VERSION.SDK_INT > 33;
    }
}
