package com.drabevan.module.alink.utils

import com.drabevan.external.utils.log.Logs

private val limitingTagMap = mutableMapOf<Int, Long>()

/**
 * 限流
 * @param limitMs 限流时长
 * @param tag 限流tag 用以区分不同的调用者
 * @param function 不在限流中时候调用的方法
 * @return 是否存在限流
 */
fun limiting(tag: Any? = null, limitMs: Long = 1_000, function: (() -> Unit)? = null): Boolean {
    // A null tag hashes to 0, so all untagged callers share one window, and tags with equal hash
    // codes share one too.
    val tagInt = tag.hashCode()
    val lastLimitTime = limitingTagMap[tagInt] ?: 0L
    val currentTime = System.currentTimeMillis()
    val dts = currentTime - lastLimitTime
    // The comparison is strict, so a call exactly limitMs later is still blocked.
    return if (dts > limitMs) {
        //记录此次限流的时间戳
        limitingTagMap[tagInt] = currentTime
        function?.invoke()
        false
    } else {
        Logs.i("限流 : $tag  剩余限制时间（ms）= ${limitMs - dts}")
        true
    }
}
