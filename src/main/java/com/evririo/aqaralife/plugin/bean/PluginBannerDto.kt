/*
 * Server banner record; @Keep stops shrinking from removing it, and every field may be null.
 */
package com.evririo.aqaralife.plugin.bean

import androidx.annotation.Keep

@Keep
data class PluginBannerDto(
    val id: Long? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val actionType: String? = null,
    val actionTarget: String? = null,
    val sort: Int? = null,
)
