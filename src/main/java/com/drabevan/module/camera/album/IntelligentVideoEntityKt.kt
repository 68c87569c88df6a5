/*
 * Flattens CurPageReqParams into a map keyed by its property names.
 */
@file:JvmName("IntelligentVideoEntityKt")

package com.drabevan.module.camera.album

fun CurPageReqParams.toMap(): Map<String, Any> {
    // Includes all eleven fields, empty strings and zero times too, so unset values still appear
    // with their defaults.
    return mapOf(
        "deviceIds" to deviceIds,
        "endTime" to endTime,
        "input" to input,
        "positionId" to positionId,
        "reversed" to reversed,
        "size" to size,
        "sortType" to sortType,
        "startIndex" to startIndex,
        "startTime" to startTime,
        "videoTagType" to videoTagType,
        "videoTypeList" to videoTypeList
    )
}
