/*
 * Holds one node of a size breakdown: a key, a byte count and child nodes, with equality and
 * hashing over all three fields. toString renders a readable report for logging, using
 * TooLargeTool.KB to convert bytes to kilobytes.
 */
package com.drabevan.module.homeconfiguration.utils

import java.util.Locale

data class SizeTree(
    val key: String,
    val totalSize: Int,
    val subTrees: List<SizeTree> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeTree) return false

        if (key != other.key) return false
        if (totalSize != other.totalSize) return false
        if (subTrees != other.subTrees) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + subTrees.hashCode()
        return result
    }

    /**
     * Only two levels are printed, the root's children and their children; deeper nodes are left
     * out. Sizes are divided by 1000, so 1536 bytes prints as 1.5 KB.
     */
    override fun toString(): String {
        var s: String = String.format(
            Locale.UK,
            "%s contains %d keys and measures %,.1f KB when serialized as a Parcel",
            key,
            subTrees.size,
            TooLargeTool.KB(totalSize)
        )

        for ((key, totalSize, subTrees1) in subTrees) {
            s += String.format(Locale.UK, "\n* %s = %,.1f KB", key, TooLargeTool.KB(totalSize))

            for ((key1, totalSize1, _) in subTrees1) {
                s += String.format(Locale.UK, "\n\t\t* %s = %,.1f KB", key1, TooLargeTool.KB(totalSize1))
            }
        }

        return s
    }
}
