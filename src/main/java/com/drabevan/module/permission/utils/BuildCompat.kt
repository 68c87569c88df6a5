package com.drabevan.module.permission.utils

/** The SDK checks of BuildCompatUtilsKt as top-level functions, the form the Kotlin callers import. */
fun isAtLeastSKt(): Boolean = BuildCompatUtilsKt.isAtLeastSKt()

fun isAtLeastTKt(): Boolean = BuildCompatUtilsKt.isAtLeastTKt()
