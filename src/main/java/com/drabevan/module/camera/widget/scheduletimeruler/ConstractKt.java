package com.drabevan.module.camera.widget.scheduletimeruler;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Shared formatters. SimpleDateFormat holds state while formatting, so use each one from only one
 * thread at a time.
 */
public final class ConstractKt {

    /**
     * Lint is suppressed because the pattern is fixed and no Locale is passed.
     */
    @org.jetbrains.annotations.NotNull
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("HH:mm");

    @org.jetbrains.annotations.NotNull
    public static final SimpleDateFormat getSimpleDateFormat() {
        // Resetting the zone on every call makes a change of the device time zone take effect
        // without restarting.
        _simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return _simpleDateFormat;
    }

    @org.jetbrains.annotations.NotNull
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat _simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");

    @org.jetbrains.annotations.NotNull
    public static final SimpleDateFormat getSimpleDateFormat2() {
        _simpleDateFormat2.setTimeZone(TimeZone.getDefault());
        return _simpleDateFormat2;
    }

    @org.jetbrains.annotations.NotNull
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat _simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @org.jetbrains.annotations.NotNull
    public static final SimpleDateFormat getSimpleDateFormat3() {
        _simpleDateFormat3.setTimeZone(TimeZone.getDefault());
        return _simpleDateFormat3;
    }

    @org.jetbrains.annotations.NotNull
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat _simpleDateFormat4 = new SimpleDateFormat("MM/dd HH:mm:ss");

    @org.jetbrains.annotations.NotNull
    public static final SimpleDateFormat getSimpleDateFormat4() {
        _simpleDateFormat4.setTimeZone(TimeZone.getDefault());
        return _simpleDateFormat4;
    }
}
