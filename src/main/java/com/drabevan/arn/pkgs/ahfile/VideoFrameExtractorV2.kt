/*
 * Samples frames from a video file at a fixed time step and saves each one as a JPEG, cropped when
 * crop parameters are given. extractFramesWithAdaptiveFps reads the duration with
 * MediaMetadataRetriever and gets the track frame rate from getRealFps through a separate
 * MediaExtractor. It turns the chosen rate into a step in microseconds and walks from zero to the
 * end. Each decoded frame passes through cropBitmapSafely, which clamps the rectangle into the
 * bitmap before cutting.
 */
package com.drabevan.arn.pkgs.ahfile

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import com.drabevan.external.utils.log.Logs
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object VideoFrameExtractorV2 {

    /**
     * 定义裁剪参数类
     */
    class CropReactParams(val x: Float, val y: Float, val width: Float, val height: Float){
        override fun toString():String{
            return "CropReactParams(x=$x, y=$y, width=$width, height=$height)"
        }
    }

    /**
     * 安全裁剪 Bitmap 函数
     *
     * @param source 原始的 Bitmap
     * @param x 裁剪区域的左上角 x 坐标
     * @param y 裁剪区域的左上角 y 坐标
     * @param width 裁剪区域的宽度
     * @param height 裁剪区域的高度
     * @return 裁剪后的 Bitmap
     */
    private fun cropBitmapSafely(
        source: Bitmap,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ): Bitmap {
        // 检查原 Bitmap 是否有效
        if (source.width <= 0 || source.height <= 0) {
            return source
        }

        // 处理可能的负数坐标或超出范围的值
        val validatedX = max(0f, x)
        val validatedY = max(0f, y)

        // 检查右边界和下边界，确保裁剪区域不会超出原图范围
        val maxWidth = source.width - validatedX
        val maxHeight = source.height - validatedY

        // 调整宽度和高度，确保不超过剩余可用空间
        val validatedWidth = min(width, maxWidth)
        val validatedHeight = min(height, maxHeight)

        // 将浮点数坐标和尺寸转换为整数
        val intX = validatedX.roundToInt().coerceIn(0, source.width - 1)
        val intY = validatedY.roundToInt().coerceIn(0, source.height - 1)
        val intWidth = validatedWidth.roundToInt().coerceIn(1, source.width - intX)
        val intHeight = validatedHeight.roundToInt().coerceIn(1, source.height - intY)

        // 裁剪尺寸无效时返回原图
        if (intWidth <= 0 || intHeight <= 0) {
            return source
        }

        return try {
            // 使用 Bitmap.createBitmap 进行裁剪
            Bitmap.createBitmap(
                source,
                intX,
                intY,
                intWidth,
                intHeight
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果裁剪失败，返回原图
            source
        }
    }


    /**
     * 获取视频的实际 FPS
     * @param videoPath 视频文件路径
     * @return 实际 FPS，无法获取时返回 null
     */
    private fun getRealFps(videoPath: String): Float? {
        // Returns the rate of the first video track that declares one, or null if no track does or
        // reading fails; the extractor is released on every path.
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(videoPath)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("video/") == true && format.containsKey("frame-rate")) {
                    // The rate may be stored as an integer or a float, so the integer read is
                    // tried first and a ClassCastException falls back to the float read.
                    return try {
                        format.getInteger("frame-rate").toFloat()
                    } catch (e: ClassCastException) {
                        format.getFloat("frame-rate")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }
        return null
    }


    /**
     * 使用动态FPS抽帧（考虑实际 FPS 限制）
     * @param videoPath 视频文件路径
     * @param outputDir 输出目录
     * @param cropRectParams 裁剪参数，null表示不裁剪
     * @param estimatedFPS 预估FPS，默认为 -1f 表示使用视频实际帧率
     * @return 是否成功
     */
    fun extractFramesWithAdaptiveFps(
        videoPath: String,
        outputDir: File,
        cropRectParams: CropReactParams?,
        estimatedFPS:Float = -1f
    ): Boolean {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: return false

            // 获取视频的实际 FPS
            val realFps = getRealFps(videoPath)
            // 计算抽帧间隔：使用 estimatedFPS 和 realFps 的最小值
            val effectiveFps = when {
                realFps != null && estimatedFPS == -1f -> realFps // 使用实际 FPS
                realFps != null -> minOf(realFps, estimatedFPS) // 使用实际 FPS 和估计 FPS 的最小值
                else -> 1f // 默认降采样 FPS
            }

            // 将 FPS 转换为帧间隔（微秒）
            val frameIntervalUs = (1000_000 / effectiveFps).toLong()
            Logs.d("FPS estimatedFps: $estimatedFPS, Real FPS: $realFps, Final FPS: $effectiveFps, frameIntervalUs: $frameIntervalUs")

            var frameIndex = 0
            var currentTimeUs = 0L

            // The duration is in milliseconds, so it is scaled to microseconds, and the end is
            // inclusive: 1000 ms at a 200,000 us step samples 0, 0.2, 0.4, 0.6, 0.8 and 1.0 s, six
            // frames.
            while (currentTimeUs <= duration * 1000) {
                val frame = retriever.getFrameAtTime(
                    currentTimeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )

                // A null frame writes nothing and does not advance frameIndex, so file names stay
                // consecutive even when some times yield no frame.
                frame?.let {
                    val outFile = File(outputDir, "frame_${frameIndex++}.jpg")
                    val fos = FileOutputStream(outFile)

                    // 应用裁剪
                    Logs.d("cropRectParams == $cropRectParams")
                    if (cropRectParams != null) {
                        // 确保裁剪区域在原图范围内，并对超出边界的情况进行调整
                        val validatedBitmap = cropBitmapSafely(
                            it,
                            cropRectParams.x,
                            cropRectParams.y,
                            cropRectParams.width,
                            cropRectParams.height
                        )

                        validatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    } else {
                        it.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    }

                    fos.close()
                }
                currentTimeUs += frameIntervalUs
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            retriever.release()
        }
    }
}
