/*
 * Formats a millisecond time with the patterns HH:mm:ss z, HH:mm:ss or HH:mm, creating a new
 * formatter on each call.
 */
package com.drabevan.module.camera.utils

import com.drabevan.external.utils.DateUtil

fun timeLong(time: Long): String {
    return DateUtil.newSimpleDateFormat("HH:mm:ss z").format(time)
}
fun timeMedium(time : Long): String {
    return DateUtil.newSimpleDateFormat("HH:mm:ss").format(time)
}
fun timeShort(time: Long): String {
    return DateUtil.newSimpleDateFormat("HH:mm").format(time)
}
