package com.drabevan.external.utils

import java.io.File
import java.util.Properties

/** A value from a properties file, or def when the file or key is missing. */
fun readProperties(path: String, key: String, def: String?): String? {
    val file = File(path)
    if (!file.isFile) return def
    return runCatching { Properties().apply { file.inputStream().use { load(it) } }.getProperty(key, def) }.getOrDefault(def)
}

/** Sets one key of a properties file, keeping its other keys; comment heads the file. */
fun writeProperties(path: String, key: String, value: String?, comment: String?) {
    val file = File(path)
    val props = Properties()
    if (file.isFile) runCatching { file.inputStream().use { props.load(it) } }
    props.setProperty(key, value ?: "")
    file.parentFile?.mkdirs()
    file.outputStream().use { props.store(it, comment) }
}
