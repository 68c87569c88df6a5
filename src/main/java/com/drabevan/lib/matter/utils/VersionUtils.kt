/*
 * Compares dotted version strings numerically, part by part, with null ordered below any string.
 * The boolean helpers only test the sign of compareVersion.
 */
package com.drabevan.lib.matter.utils

object VersionUtils {

    /**
     * Segments that are not integers after trimming are dropped, not zeroed, and only the first
     * four numbers count, so "1.2.x.3.9" gives [1, 2, 3, 9].
     */
    private fun parseVersion(version: String): List<Int> {
        return version.split(".")
            .mapNotNull { it.trim().toIntOrNull() }
            .take(4)
    }

    fun compareVersion(version1: String?, version2: String?): Int {
        if (version1 == null && version2 == null) return 0
        if (version1 == null) return -1
        if (version2 == null) return 1
        val parts1 = parseVersion(version1)
        val parts2 = parseVersion(version2)
        // Missing parts count as 0, so "1.2" equals "1.2.0", and "1.10" is greater than "1.9"
        // because 10 > 9 at index 1.
        val maxLength = maxOf(parts1.size, parts2.size).coerceAtMost(4)

        // The first differing part decides the result. If all parts match, the versions are equal.
        for (i in 0 until maxLength) {
            val part1 = if (i < parts1.size) parts1[i] else 0
            val part2 = if (i < parts2.size) parts2[i] else 0
            val diff = part1.compareTo(part2)
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }

    fun isVersionEqual(version1: String?, version2: String?): Boolean {
        return compareVersion(version1, version2) == 0
    }

    fun isVersionGreater(version1: String?, version2: String?): Boolean {
        return compareVersion(version1, version2) > 0
    }

    fun isVersionGreaterOrEqual(version1: String?, version2: String?): Boolean {
        return compareVersion(version1, version2) >= 0
    }

    fun isVersionLess(version1: String?, version2: String?): Boolean {
        return compareVersion(version1, version2) < 0
    }

    fun isVersionLessOrEqual(version1: String?, version2: String?): Boolean {
        return compareVersion(version1, version2) <= 0
    }
}
