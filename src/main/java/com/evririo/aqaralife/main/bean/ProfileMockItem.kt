/*
 * Carries an icon resource, title, subtitle and an optional route path, null by default.
 */
package com.evririo.aqaralife.main.bean

data class ProfileMockItem(
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val routePath: String? = null
)
