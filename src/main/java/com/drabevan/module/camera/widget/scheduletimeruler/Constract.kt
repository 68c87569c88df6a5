/*
 * Four shared SimpleDateFormat instances for the timeline's labels, each behind a getter that
 * resets the instance's zone to TimeZone.getDefault() on every read, so a change of device zone
 * shows at the next format call. Each getter returns the same instance every time, not a fresh
 * copy.
 */
package com.drabevan.module.camera.widget.scheduletimeruler

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.TimeZone

// The timeline's time formats; each read sets the device's current time zone first.

@SuppressLint("SimpleDateFormat")
private val _simpleDateFormat = SimpleDateFormat("HH:mm")

/**
 * TimeRulerView formats its key tick labels with this, e.g. 14:30.
 */
val simpleDateFormat: SimpleDateFormat
    get() = _simpleDateFormat.apply { timeZone = TimeZone.getDefault() }

@SuppressLint("SimpleDateFormat")
private val _simpleDateFormat2 = SimpleDateFormat("HH:mm:ss")

/**
 * TimeRulerView formats the cursor's time label with this, e.g. 14:30:05.
 */
val simpleDateFormat2: SimpleDateFormat
    get() = _simpleDateFormat2.apply { timeZone = TimeZone.getDefault() }

@SuppressLint("SimpleDateFormat")
private val _simpleDateFormat3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

val simpleDateFormat3: SimpleDateFormat
    get() = _simpleDateFormat3.apply { timeZone = TimeZone.getDefault() }

@SuppressLint("SimpleDateFormat")
private val _simpleDateFormat4 = SimpleDateFormat("MM/dd HH:mm:ss")

val simpleDateFormat4: SimpleDateFormat
    get() = _simpleDateFormat4.apply { timeZone = TimeZone.getDefault() }
