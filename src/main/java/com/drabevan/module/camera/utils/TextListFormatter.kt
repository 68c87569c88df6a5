/*
 * Joins strings into one list string for display. Zero items give "" and one item is returned as
 * is. Two or more go through the ICU ListFormatter, using a language-only locale taken from
 * LanguageUtil, or the system default if that lookup throws. If ICU throws, a per-language
 * separator join is used in its place. formatWithSeparator skips locale handling entirely and
 * joins the non-blank items with the given separator.
 */
package com.drabevan.module.camera.utils

import android.icu.text.ListFormatter
import com.drabevan.module.camera.setting.network.LanguageUtil
import java.util.Locale

/**
 * 文本列表格式化工具类
 * 用于将多个文本项合并成本地化的文本列表字符串
 * 通用工具类，可在任何需要文本列表格式化的场景使用
 */
object TextListFormatter {
    
    /**
     * 将列表中的文本项合并成文本列表字符串
     * @param items 要合并的文本项列表
     * @return 合并后的文本字符串
     */
    @JvmStatic
    fun format(items: Iterable<String>): String {
        // The Iterable is copied to a list once, so a single-pass source can be checked for size
        // and still be formatted.
        val itemList = items.toList()
        
        return when {
            itemList.isEmpty() -> ""
            // A single item is returned unchanged, even if it is blank.
            itemList.size == 1 -> itemList.first()
            else -> formatMultipleItems(itemList)
        }
    }
    
    /**
     * 将可变参数的文本项合并成文本列表字符串
     * @param items 要合并的文本项
     * @return 合并后的文本字符串
     */
    @JvmStatic
    fun format(vararg items: String): String {
        return format(items.toList())
    }
    
    /**
     * 格式化多个文本项
     */
    private fun formatMultipleItems(items: List<String>): String {
        val currentLocale = getCurrentLocale()
        return formatWithSystemListFormatter(items, currentLocale)
    }
    
    /**
     * 将列表中的非空文本项合并成文本列表字符串
     * @param items 要合并的文本项列表，会自动过滤掉空字符串和空白字符串
     * @return 合并后的文本字符串
     */
    @JvmStatic
    fun formatNonBlank(items: Iterable<String>): String {
        // Blank items are dropped before counting, so ["a", " ", "b"] is formatted as two items.
        return format(items.filter { it.isNotBlank() })
    }
    
    /**
     * 将列表中的文本项用自定义分隔符合并成字符串
     * @param items 要合并的文本项列表
     * @param separator 自定义分隔符
     * @return 合并后的文本字符串
     */
    @JvmStatic
    fun formatWithSeparator(items: Iterable<String>, separator: String): String {
        // For example, ["a", "", "b"] with "/" gives "a/b", and [" "] gives "".
        val nonBlankItems = items.filter { it.isNotBlank() }
        
        return when {
            nonBlankItems.isEmpty() -> ""
            nonBlankItems.size == 1 -> nonBlankItems.first()
            else -> nonBlankItems.joinToString(separator)
        }
    }
    
    /**
     * 使用系统ListFormatter API进行格式化
     */
    private fun formatWithSystemListFormatter(items: List<String>, locale: Locale): String {
        return try {
            val formatter = ListFormatter.getInstance(locale)
            formatter.format(items)
        } catch (e: Exception) {
            // 如果系统API失败，回退到简单格式化
            getFallbackFormat(items, locale)
        }
    }
    
    /**
     * 获取当前语言环境
     */
    private fun getCurrentLocale(): Locale {
        return try {
            // 尝试从LanguageUtil获取当前语言
            val languageCode = LanguageUtil.languageCode()
            // Only the language code is used, so the locale carries no region, and regional list
            // variants are not selected.
            Locale(languageCode)
        } catch (e: Exception) {
            // 如果获取失败，使用系统默认语言
            Locale.getDefault()
        }
    }
    
    /**
     * 回退格式化方法
     */
    private fun getFallbackFormat(items: List<String>, locale: Locale): String {
        val languageCode = locale.language
        // Chinese, Japanese and Korean join with the ideographic comma and no space, Arabic uses
        // the Arabic comma followed by a space, and every other language uses ", ".
        return when (languageCode) {
            "zh", "ja", "ko" -> items.joinToString("\u3001")
            "ar" -> items.joinToString("\u060c ")
            else -> items.joinToString(", ")
        }
    }
}
