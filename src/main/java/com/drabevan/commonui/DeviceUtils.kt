@file:JvmName("DeviceUtils")

package com.drabevan.commonui

import android.content.Context

/** Whether the app lays out for a tablet (the stored flag, else the system property): the top-level form Kotlin callers import. */
fun isTablet(context: Context?): Boolean = DeviceUtilsKt.isTablet(context)
