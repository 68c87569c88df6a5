/*
 * Elements must be Numbers and are truncated to Int before lookup. With {3 to 1f, 5 to 0.5f}, 5
 * sorts before 3, and any unmapped values sort last and compare equal to each other.
 */
package com.drabevan.module.camera.config

import kotlin.comparisons.compareValues

/**
 * 自定义比较器：通过优先级Map定义元素的优先级顺序
 * @property priorityMap 优先级映射表，key=元素值，value=优先级（数值越小优先级越高）
 */
class PriorityMapComparator<T>(
    private val priorityMap: Map<Int, Float>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // 获取元素1的优先级，若Map中无对应key，默认赋予Float.MAX_VALUE（最高优先级数值=最低优先级）
        val priority1 = priorityMap[(o1 as Number).toInt()] ?: Float.MAX_VALUE
        // 获取元素2的优先级
        val priority2 = priorityMap[(o2 as Number).toInt()] ?: Float.MAX_VALUE
        // 比较优先级：数值越小，优先级越高（返回负数则o1在前）
        return compareValues(priority1,priority2)
    }
}
