package com.drabevan.external.utils

import java.io.File

/**
 * Whole-file text reads and writes (UTF-8).
 */
object FileIOUtils {
    /** The file's text, null when it cannot be read. */
    @JvmStatic
    fun readFile2String(file: File): String? = runCatching { file.readText() }.getOrNull()

    /** Replaces the file's text (making its folders); false when it cannot be written. */
    @JvmStatic
    fun writeFileFromString(filePath: String, content: String?): Boolean = runCatching {
        File(filePath).apply { parentFile?.mkdirs() }.writeText(content ?: "")
    }.isSuccess
}
