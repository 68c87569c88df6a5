/*
 * Holds one quick-reply file entry with its identity, content, key, send progress and failure
 * details; every field is nullable.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class QuickReplyFileInfoItem(
    val fileId:String?,
    val fileName:String?,
    val body:String?,
    val fileUrl: String?,
    val encryKey: String?,
    val state:Int?,
    val index:Int?,
    val sendState:Int?,
    val sendId:Long?,
    val dataState:String?,
    val failCode: String?,
    val failMsg:String?,
    val fileConfigType:Int?
){
    /**
     * Compile-time codes: Int values 1 and 2, and two String file-type tags.
     */
    companion object{
        const val FILE_CONFIG_TYPE_DEFAULT = 1
        const val FILE_CONFIG_TYPE_USER_DEFINED = 2
        const val FILE_TYPE_TTS = "tts"
        const val FILE_TYPE_DOORBELL_FILE = "bell_file"

    }
}
