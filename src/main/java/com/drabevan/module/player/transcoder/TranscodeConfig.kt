package com.drabevan.module.player.transcoder

import android.graphics.Bitmap
import java.io.File

/**
 * 转码配置数据类
 *
 * 封装转码所需的所有参数和配置选项
 */
data class TranscodeConfig(
    /** 输入视频文件 */
    val inputFile: File,

    /** 输出视频文件 */
    val outputFile: File,

    /** 水印 Bitmap（可选） */
    val watermarkBitmap: Bitmap? = null,

    /** 水印位置 X */
    val watermarkX: Float = 0.95f,

    /** 水印位置 Y */
    val watermarkY: Float = 0.95f,

    /** 水印透明度 */
    val watermarkAlpha: Float = 1.0f,

    /** 视频码率 */
    val videoBitrate: Int = -1,

    /** 是否保留音频 */
    val enableAudio: Boolean = true
)
