/*
 * Parcelable entry describing a component: its text and icon resource ids, a fragment class with
 * arguments, and a visibility flag that defaults to true.
 */
package com.drabevan.module.camera.config

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ComponentEntity(
    var textResId: Int = 0,
    var iconResId: Int = 0,
    var fragmentClass: Class<out Fragment>? = null,
    var fragmentArgument: Bundle? = null,
    var visible: Boolean = true
) : Parcelable
