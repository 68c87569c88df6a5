/*
 * Binary searches over a sorted list, or a sub-range of it, for the leftmost or rightmost element
 * equal to a key under a comparator. Both searches check the range with rangeCheck first. They
 * then narrow low/high the same way and differ only in which side they keep searching after a
 * match. A miss returns -(insertion point + 1).
 */
package com.drabevan.module.camera.widget.scheduletimeruler.utils

/**
 * @description 二分查找法
 */
class BinarySearchUtils {
    companion object {

        /**
         * 根据key找寻相等元素的最左位置：从左边开始
         * @param list 必须是已经排好序的集合
         * @param key 要找寻的目标
         * @param fromIndex 从哪里开始
         * @param toIndex 到哪里结束
         * @param comparator 比较器
         *
         * 找到时返回相等元素中最左边的位置；没找到时返回 -(插入点 + 1)
         */
        fun <T> binarySearchLeftBound(
            list: List<T>,
            key: T,
            comparator: Comparator<in T>,
            fromIndex: Int = 0,
            toIndex: Int = list.size
        ): Int {
            // An empty range passes the check and skips the loop, returning -(fromIndex + 1).
            rangeCheck(list.size, fromIndex, toIndex)

            //二分查找：从左边开始
            var low = fromIndex
            var high = toIndex - 1
            var leftBound = -1
            while (low <= high) {
                // ushr treats the sum as unsigned, so a low + high that overflows Int still gives
                // the right midpoint.
                val mid = (low + high) ushr 1
                val midKey = list[mid]
                val cmp = comparator.compare(midKey, key)
                if (cmp < 0) low = mid + 1
                else if (cmp > 0) high = mid - 1
                else {
                    // On a match, record it and keep searching left: key 3 in [1,3,3,5] records
                    // index 1, then checks index 0 and returns 1.
                    high = mid - 1
                    leftBound = mid
                }
            }

            // -1 is a safe marker because every found index is non-negative. On a miss, low is the
            // insertion point: key 4 in [1,3,3,5] ends with low = 3 and returns -4.
            return if (leftBound != -1) {
                //找寻左区间位置
                leftBound
            } else {
                //没找寻到
                ++low
                -low
            }
        }

        /**
         * 根据key找寻相等元素的最右位置：从右边开始
         * @param list 必须是已经排好序的集合
         * @param key 要找寻的目标
         * @param fromIndex 从哪里开始
         * @param toIndex 到哪里结束
         * @param comparator 比较器
         *
         * 找到时返回相等元素中最右边的位置；没找到时返回 -(插入点 + 1)
         */
        fun <T> binarySearchRightBound(
            list: List<T>,
            key: T,
            comparator: Comparator<in T>,
            fromIndex: Int = 0,
            toIndex: Int = list.size
        ): Int {
            rangeCheck(list.size, fromIndex, toIndex)

            //二分查找：从右边开始
            var low = fromIndex
            var high = toIndex - 1
            var rightBound = -1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midKey = list[mid]
                val cmp = comparator.compare(midKey, key)
                if (cmp < 0) low = mid + 1
                else if (cmp > 0) high = mid - 1
                else {
                    // On a match, record it and keep searching right: key 3 in [1,3,3,5] records
                    // 1, then 2, then stops at 5 and returns 2.
                    low = mid + 1
                    rightBound = mid
                }
            }

            return if (rightBound != -1) {
                //找寻右区间位置
                rightBound
            } else {
                //没找寻到
                ++low
                -low
            }
        }


        /**
         * Checks run in this order, so a reversed range throws IllegalArgumentException even if an
         * index is also out of bounds.
         */
        private fun rangeCheck(size: Int, fromIndex: Int, toIndex: Int) {
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }


    }

}
