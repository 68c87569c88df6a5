/*
 * Orders colour names by their upper-cased rank in COLOR_PRIORITY, lowest rank first.
 */
package com.drabevan.module.camera.aqara.album.playback

class ColorPriorityComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Elements are cast to String?, so they must be strings or null; null and unranked names
        // both get Int.MAX_VALUE and tie with each other.
        val aPriority = COLOR_PRIORITY[(a as String?)?.uppercase()] ?: Int.MAX_VALUE // 未知颜色放尾部
        val bPriority = COLOR_PRIORITY[(b as String?)?.uppercase()] ?: Int.MAX_VALUE
        // Example: ranks 1 and 3 give a negative result, so the first name sorts earlier.
        return compareValues(aPriority, bPriority)
    }
}
