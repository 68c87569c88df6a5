package com.drabevan.module.player.transcoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import java.io.File

/**
 * 转码辅助工具类
 */
object TranscodeHelper {

    /**
     * 从文件路径加载水印 Bitmap
     *
     * @param filePath 水印文件路径
     * @return Bitmap 实例，失败返回 null
     */
    fun loadWatermarkFromFile(filePath: String): Bitmap? {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file instead of
        // throwing, so callers get null on both paths.
        return try {
            BitmapFactory.decodeFile(filePath)
        } catch (e: Exception) {
            Log.e("TranscodeHelper", "加载水印失败: $filePath", e)
            null
        }
    }

    /**
     * 从 Assets 加载水印 Bitmap
     *
     * @param context 上下文
     * @param fileName Assets 中的文件名
     * @return Bitmap 实例，失败返回 null
     */
    fun loadWatermarkFromAssets(context: Context, fileName: String): Bitmap? {
        return try {
            context.assets.open(fileName).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            Log.e("TranscodeHelper", "加载水印失败: $fileName", e)
            null
        }
    }

    /**
     * 从资源加载水印 Bitmap
     *
     * @param context 上下文
     * @param resourceId 资源 ID
     * @return Bitmap 实例，失败返回 null
     */
    fun loadWatermarkFromResource(context: Context, resourceId: Int): Bitmap? {
        return try {
            BitmapFactory.decodeResource(context.resources, resourceId)
        } catch (e: Exception) {
            Log.e("TranscodeHelper", "加载水印失败: $resourceId", e)
            null
        }
    }

    /**
     * 创建文本水印 Bitmap
     *
     * @param text 水印文字
     * @param textSize 文字大小
     * @param textColor 文字颜色
     * @param backgroundColor 背景颜色（可选）
     * @return 水印 Bitmap
     */
    fun createTextWatermark(
        text: String,
        textSize: Float = 48f,
        textColor: Int = 0xFFFFFFFF.toInt(),
        backgroundColor: Int = 0x00000000
    ): Bitmap {
        // 测量文字大小
        val paint = android.graphics.Paint().apply {
            this.textSize = textSize
            color = textColor
            isAntiAlias = true
        }

        val bounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        // There are 10 px on every side, so text bounds of 200x40 give a 220x60 bitmap.
        val padding = 10
        val width = bounds.width() + padding * 2
        val height = bounds.height() + padding * 2

        // 创建 Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)

        // 绘制背景（可选）
        if (backgroundColor != 0x00000000) {
            canvas.drawColor(backgroundColor)
        }

        // 绘制文字
        canvas.drawText(text, padding.toFloat(), (padding - bounds.top).toFloat(), paint)

        return bitmap
    }

    /**
     * 获取带水印的文件路径（在原文件名后添加后缀）
     *
     * @receiver 输入文件
     * @return 带水印的文件路径
     */
    fun File.getWatermarkFile(): File {
        val parent = this.parent
        val nameWithoutExtension = this.nameWithoutExtension
        val extension = this.extension

        // For example, /a/clip.mp4 becomes /a/clip_watermarked.mp4. A name with no extension ends
        // in a trailing dot.
        return File(
            parent,
            "$nameWithoutExtension${VideoTranscoderManager.SUFFIX_WATERMARKED}.$extension"
        )
    }
}
