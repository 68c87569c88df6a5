/*
 * Inflates a layout with this ViewGroup's layout params but does not attach it, leaving attachment
 * to RecyclerView.
 */
@file:JvmName("DetectingOptionAdapterKt")

package com.drabevan.module.camera.widget.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
