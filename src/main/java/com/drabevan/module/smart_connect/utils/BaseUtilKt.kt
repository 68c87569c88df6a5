/*
 * String extensions for zero padding and base conversion; convertBase delegates to BaseUtil.
 */
@file:JvmName("BaseUtilKt")

package com.drabevan.module.smart_connect.utils

fun String.addZeroByLeft(len: Int): String {
    val sb = StringBuilder()
    // No padding happens when the string is already len long or longer; "7".addZeroByLeft(3) is
    // "007".
    for (i in 0 until len - this.length)
        sb.append("0")
    return sb.toString() + this
}

fun String.convertBase(fromBase: Int, toBase: Int): String {
    return BaseUtil.convertBase(this, fromBase, toBase)
}
