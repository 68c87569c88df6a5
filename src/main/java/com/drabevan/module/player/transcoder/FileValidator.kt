/*
 * Checks a transcode job before any work starts and reports the outcome as a ValidationResult
 * instead of throwing. validateTranscodeConfig runs the checks in a fixed order and returns the
 * first failure: input file on disk, then its media metadata through MediaMetadataRetriever, then
 * the output path, then the same-file check, then numeric ranges. Some checks only log a warning
 * and let validation continue: unusual extensions, an unlisted MIME type and an existing output
 * file. The output check can create directories on disk, so calling it has an effect even when it
 * fails.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.File

/**
 * 文件验证工具类
 * 用于验证输入文件和输出路径的有效性
 */
object FileValidator {
    
    private const val TAG = "FileValidator"
    
    /**
     * 验证结果
     */
    data class ValidationResult(
        val isSuccess: Boolean,
        val message: String,
        val errorCode: Int = 0
    ) {
        /**
         * success always leaves errorCode at 0, and failure defaults to -1; no caller shown here
         * passes another code.
         */
        companion object {
            fun success(message: String) = ValidationResult(true, message)
            fun failure(message: String, errorCode: Int = -1) = ValidationResult(false, message, errorCode)
        }
    }
    
    /** 支持的视频文件扩展名 */
    private val SUPPORTED_VIDEO_EXTENSIONS = setOf(
        ".mp4", ".avi", ".mov", ".mkv", ".3gp", ".webm", ".flv", ".m4v"
    )
    
    /** 支持的视频MIME类型 */
    private val SUPPORTED_VIDEO_MIMES = setOf(
        "video/mp4", "video/avi", "video/quicktime", "video/3gpp", 
        "video/webm", "video/x-flv"
    )
    
    /**
     * 验证输入视频文件
     */
    fun validateInputFile(inputFile: File): ValidationResult {
        // 检查文件是否存在
        if (!inputFile.exists()) {
            // The file checks go from cheapest to most costly, and each returns right away, so
            // later checks can rely on the earlier ones having passed.
            return ValidationResult.failure("输入文件不存在: ${inputFile.absolutePath}")
        }
        
        // 检查文件是否是文件（不是文件夹）
        if (!inputFile.isFile) {
            return ValidationResult.failure("输入路径不是文件: ${inputFile.absolutePath}")
        }
        
        // 检查文件是否可读
        if (!inputFile.canRead()) {
            return ValidationResult.failure("输入文件无法读取: ${inputFile.absolutePath}")
        }
        
        // 检查文件大小
        if (inputFile.length() <= 0) {
            // A zero-byte file is rejected here, before MediaMetadataRetriever ever opens it.
            return ValidationResult.failure("输入文件大小为空: ${inputFile.absolutePath}")
        }
        
        // 检查文件扩展名
        val extension = inputFile.extension.lowercase()
        // Kotlin's extension has no dot, so one is prefixed; "CLIP.MP4" becomes ".mp4" and
        // matches, while a name with no extension skips the warning entirely.
        if (extension.isNotEmpty() && !SUPPORTED_VIDEO_EXTENSIONS.contains(".$extension")) {
            Log.w(TAG, "文件扩展名可能不受支持: .$extension")
            // 不阻止，只是警告
        }
        
        // 使用MediaMetadataRetriever验证视频元数据
        return validateVideoMetadata(inputFile)
    }
    
    /**
     * 验证输出文件路径
     */
    fun validateOutputFile(outputFile: File): ValidationResult {
        val parentDir = outputFile.parentFile
        
        // 检查并创建父目录
        if (parentDir != null && !parentDir.exists()) {
            // Missing directories are created here even if a later check fails, so a failed
            // validation can still leave new folders behind.
            if (!parentDir.mkdirs()) {
                return ValidationResult.failure("无法创建输出目录: ${parentDir.absolutePath}")
            }
        }
        
        // 检查父目录是否可写
        if (parentDir != null && !parentDir.canWrite()) {
            return ValidationResult.failure("输出目录不可写: ${parentDir.absolutePath}")
        }
        
        // 检查输出文件是否已存在
        if (outputFile.exists()) {
            if (!outputFile.canWrite()) {
                return ValidationResult.failure("输出文件不可写: ${outputFile.absolutePath}")
            }
            // An existing writable file is accepted and only logged, so it will be overwritten.
            Log.w(TAG, "输出文件已存在，将被覆盖: ${outputFile.absolutePath}")
        }
        
        // 检查文件扩展名
        val extension = outputFile.extension.lowercase()
        if (extension != "mp4") {
            Log.w(TAG, "建议使用.mp4扩展名，当前: .$extension")
            // 不阻止，只是警告
        }
        
        // 检查磁盘空间（预估需要至少100MB空间）
        val availableSpace = parentDir?.freeSpace ?: 0L
        // The limit is 104,857,600 bytes. A path with no parent gives 0 and always fails. The
        // message uses integer division, so 99.9 MiB free is shown as "99MB".
        if (availableSpace < 100 * 1024 * 1024) {
            return ValidationResult.failure("磁盘空间不足 (< 100MB): ${availableSpace / (1024 * 1024)}MB")
        }
        
        return ValidationResult.success("输出文件路径校验通过")
    }
    
    /**
     * 验证视频文件的元数据
     */
    private fun validateVideoMetadata(file: File): ValidationResult {
        val retriever = MediaMetadataRetriever()
        
        // The finally block releases the retriever on every path, including the early returns
        // inside try.
        return try {
            retriever.setDataSource(file.absolutePath)
            
            // 检查是否包含视频轨道
            val hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
            // The key gives "yes" only when a video track exists, so audio-only files and null
            // results both fail.
            if (hasVideo != "yes") {
                return ValidationResult.failure("文件不包含视频轨道")
            }
            
            // 检查视频尺寸
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            // A missing or non-numeric dimension becomes 0, so either case fails the check below.
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            if (width <= 0 || height <= 0) {
                return ValidationResult.failure("无法获取视频尺寸或尺寸无效: ${width}x${height}")
            }
            
            // 检查视频时长
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            if (duration <= 0L) {
                return ValidationResult.failure("无法获取视频时长或时长无效")
            }
            
            // 检查MIME类型
            val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // The match is a case-insensitive substring test, so "VIDEO/MP4" passes, while a type
            // outside the set, such as "video/x-matroska", only logs.
            if (!mimeType.isNullOrEmpty() && !SUPPORTED_VIDEO_MIMES.any { mimeType.contains(it, ignoreCase = true) }) {
                Log.w(TAG, "视频MIME类型可能不受支持: $mimeType")
                // 不阻止，只是警告
            }
            
            Log.d(TAG, "视频元数据校验通过: ${width}x${height}, ${duration}ms, $mimeType")
            return ValidationResult.success("视频文件校验通过")
            
        } catch (e: Exception) {
            // Any error from setDataSource or extraction becomes a failure, and the exception
            // message is embedded; a null message shows as "null".
            return ValidationResult.failure("无法解析视频文件: ${e.message}")
        } finally {
            try {
                // A failure to release is only logged and does not change the result already
                // returned.
                retriever.release()
            } catch (e: Exception) {
                Log.e(TAG, "释放MediaMetadataRetriever失败", e)
            }
        }
    }
    
    /**
     * 验证完整的转码配置
     */
    fun validateTranscodeConfig(config: TranscodeConfig): ValidationResult {
        // 验证输入文件
        val inputResult = validateInputFile(config.inputFile)
        if (!inputResult.isSuccess) {
            return inputResult
        }
        
        // 验证输出文件
        val outputResult = validateOutputFile(config.outputFile)
        if (!outputResult.isSuccess) {
            return outputResult
        }
        
        // 检查输入输出不能相同
        try {
            // canonicalPath resolves ".." and symbolic links, so "dir/../in.mp4" matches "in.mp4".
            // If resolution throws, the comparison is skipped and validation goes on.
            if (config.inputFile.canonicalPath == config.outputFile.canonicalPath) {
                return ValidationResult.failure("输入文件和输出文件不能相同")
            }
        } catch (e: Exception) {
            Log.w(TAG, "无法比较文件路径", e)
        }
        
        // 验证比特率范围
        if (config.videoBitrate > 0 && config.videoBitrate < 100000) {
            return ValidationResult.failure("视频比特率过低: ${config.videoBitrate}bps (最小100kbps)")
        }
        
        // 验证水印位置
        if (config.watermarkX < 0f || config.watermarkX > 1f) {
            return ValidationResult.failure("水印X坐标无效: ${config.watermarkX} (应为0.0-1.0)")
        }
        if (config.watermarkY < 0f || config.watermarkY > 1f) {
            return ValidationResult.failure("水印Y坐标无效: ${config.watermarkY} (应为0.0-1.0)")
        }
        
        // 验证水印透明度
        if (config.watermarkAlpha < 0f || config.watermarkAlpha > 1f) {
            return ValidationResult.failure("水印透明度无效: ${config.watermarkAlpha} (应为0.0-1.0)")
        }
        
        return ValidationResult.success("转码配置校验通过")
    }
}
