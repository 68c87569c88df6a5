/*
 * Extension that builds an AutoClearedValue of type T for the receiving fragment.
 */
package com.drabevan.external.utils

import androidx.fragment.app.Fragment

fun <T> Fragment.autoCleared() = AutoClearedValue<T>(this)
