/*
 * Title and subtitle pair for one copyable row, kept intact by @Keep when code is shrunk.
 */
package com.drabevan.module.camera.setting.adapter

import androidx.annotation.Keep

@Keep
data class TextCopyItemEntity(
    val title: String,
    val subTitle: String,
)
