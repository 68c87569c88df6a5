/*
 * Compares dotted numeric version strings segment by segment, padding the shorter one with zeros.
 */
package com.drabevan.arn.utils

import kotlin.math.max

object RNVersionUtils {

    fun isLowerNewVersion(currentVersion: String?, newVersion: String): Boolean {
        // A null or empty current version always counts as older, so a first install is treated as
        // needing the new version.
        if (currentVersion.isNullOrEmpty()) return true
        val currentVersionArray = currentVersion.split(".")
        val newVersionArray = newVersion.split(".")
        // Example: "1.2" against "1.2.1" pads to 1.2.0, and 0 < 1 returns true. "1.10" against
        // "1.9" returns false at 10 > 9. Equal versions fall through to false.
        for (i in 0 until max(currentVersionArray.size, newVersionArray.size)) {
            val currentStr = if (i < currentVersionArray.size) {
                currentVersionArray[i]
            } else {
                "0"
            }
            val newStr = if (i < newVersionArray.size) {
                newVersionArray[i]
            } else {
                "0"
            }
            // Every segment must parse as a decimal integer, otherwise toInt throws
            // NumberFormatException.
            val current = currentStr.toInt()
            val new = newStr.toInt()
            if (current < new) {
                return true
            } else if (current > new) {
                return false
            }
        }
        return false
    }
}
