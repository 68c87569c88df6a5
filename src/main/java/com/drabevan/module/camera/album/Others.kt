/*
 * Immutable record that pairs a camera video's metadata (camera, room, trigger time, title, video
 * name) with its storage bucket, region, endpoint and access credentials, including a session
 * token.
 */
package com.drabevan.module.camera.album

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, so any runtime
 * lookups by field name still match the names declared here.
 */
@Keep
data class Others(
    val awsAccessKey: String,
    val awsSecretKey: String,
    val bucketName: String,
    val cameraName: String,
    val deviceId: String,
    val deviceModel: String,
    val endpoint: String,
    val iconType: Int,
    val id: String,
    val key: String,
    val path: String,
    val region: String,
    val room: String,
    val sessionToken: String,
    val startIndex: Int,
    val tags: List<Any>,
    val triggerTime: Long,
    val title: String,
    val triggerStr: String,
    val videoName: String
)
