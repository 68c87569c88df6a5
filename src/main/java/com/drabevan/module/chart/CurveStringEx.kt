/*
 * Extension that gives a fallback for null, empty or whitespace-only strings.
 */
package com.drabevan.module.chart

/**
 * 空字符串内容时,返回默认文本
 * */
fun String?.orDefault(default: String): String {
    // For example, "  ".orDefault("x") gives "x", while "a" gives "a".
    return if (this.isNullOrBlank()) default else this
}
