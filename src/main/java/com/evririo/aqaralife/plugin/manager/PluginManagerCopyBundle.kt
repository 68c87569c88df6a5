/*
 * Copies a bundle file on the IO dispatcher, creating missing parent directories and overwriting
 * any existing target, then returns the target.
 */
package com.evririo.aqaralife.plugin.manager

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将 bundle 文件复制到目标位置，已存在时覆盖。
 */
internal suspend fun PluginManager.copyBundle(source: File, target: File): File = withContext(Dispatchers.IO) {
    target.parentFile?.mkdirs()
    source.copyTo(target, overwrite = true)
}
