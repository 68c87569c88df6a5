/*
 * Room row for one file download tied to a camera; taskId is generated on insert when left at 0,
 * while lookups go by cameraDid and timeStamp.
 */
package com.drabevan.module.camera.aqara.album.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download_task")
data class DownloadTask(
    @PrimaryKey(autoGenerate = true)
    val taskId: Int = 0,
    var cameraDid: String,
    var fileName: String,
    var status: Int = 2,
    var progress: Int = 0,
    var timeStamp: Long,
    var fileSize: Long = 0L,
    var videoLength: Long = 0L,
    var localPath: String? = null
)
