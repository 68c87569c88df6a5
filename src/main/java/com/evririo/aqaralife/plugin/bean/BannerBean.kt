package com.evririo.aqaralife.plugin.bean

/**
 * A market home banner. The UI reads the background action as actionType/actionTarget and the
 * descriptions as subtitle/desc.
 */
data class BannerBean(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val bgDescription: String = "",
    val bgPic: String = "",
    val bgType: String = "",
    val bgTarget: String = "",
    val sort: Int = 0,
    val url: String = "",
) {
    val actionType: String get() = bgType
    val actionTarget: String get() = bgTarget
    val subtitle: String get() = description
    val desc: String get() = bgDescription
    val imageUrl: String get() = bgPic
}
