package com.drabevan.module.camera.utils

import java.math.BigInteger

object VersionComparator {


    private fun getVersionNumber(versionPart: String): BigInteger {
        // Only the leading digits count. For example, "3rc1" reads as 3, and a part with no
        // leading digit such as "beta" reads as 0. BigInteger avoids overflow on very long numeric
        // parts.
        val numericPart = versionPart.takeWhile { it.isDigit() }.ifEmpty { "0" }
        return BigInteger(numericPart)
    }

    /**
     * Compare two version strings.
     *
     * @param version1 First version string.
     * @param version2 Second version string.
     * @return Positive number if version1 is higher than version2, negative if lower, 0 if equal;
     * -1 if either version is null or empty.
     */
    fun compareVersion(version1: String?, version2: String?): Int {
        // Returns -1 even when both are empty, so -1 cannot tell "lower" apart from "missing
        // input".
        if (version1.isNullOrEmpty() || version2.isNullOrEmpty()) {
            return -1
        }

        // Trailing empty parts are removed, so "1.2." compares equal to "1.2".
        val bits1 = version1.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val bits2 = version2.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

        val limit = maxOf(bits1.size, bits2.size)

        for (index in 0 until limit) {
            // Missing parts count as 0. For example, "1.2" vs "1.2.0" gives 0, and "1.10" vs "1.9"
            // is positive because 10 > 9.
            val part1 = bits1.getOrElse(index) { "0" }
            val part2 = bits2.getOrElse(index) { "0" }
            val num1 = getVersionNumber(part1)
            val num2 = getVersionNumber(part2)

            val cmp = num1.compareTo(num2)
            if (cmp != 0) {
                return cmp
            }
        }

        return 0
    }
}
