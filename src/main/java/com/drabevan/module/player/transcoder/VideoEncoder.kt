/*
 * Encodes frames drawn onto a codec input surface into H.264 (AVC) and writes them into an MP4
 * file through MediaMuxer, optionally with an audio track taken from a source file. Call
 * initialize first: it configures the encoder, creates the input surface and the muxer, and
 * records the source audio format. The caller then renders into inputSurface and calls
 * drainEncoder; the muxer starts on the encoder's first output format change, with video and audio
 * tracks added together. finishEncoding drains to end of stream, copyAllAudioData needs the
 * started muxer, and release frees everything and logs the tracks of the written file.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import android.view.Surface
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 视频编码器类
 */
class VideoEncoder {
    companion object {
        private const val TAG = "VideoEncoder"
        private const val MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC
        private const val FRAME_RATE = 30
        private const val I_FRAME_INTERVAL = 1
        /**
         * Wait passed to dequeueOutputBuffer, in microseconds; I_FRAME_INTERVAL is the keyframe
         * spacing in seconds, used when the source format gives none.
         */
        private const val TIMEOUT_USEC = 10000L
    }

    private var mediaCodec: MediaCodec? = null
    private var mediaMuxer: MediaMuxer? = null
    /**
     * Muxer track indices stay -1 until addTrack assigns them.
     */
    private var videoTrackIndex = -1
    private var audioTrackIndex = -1
    /**
     * Set once the muxer starts in drainEncoder; release checks it to decide whether stop() may be
     * called.
     */
    private var muxerStarted = false

    // 音轨复制相关
    private var audioExtractor: MediaExtractor? = null
    /**
     * Non-null only when initializeAudioTrack found an audio track; hasAudioTrack and drainEncoder
     * both key off this.
     */
    private var audioFormat: MediaFormat? = null
    /**
     * Audio track index within the source file, -1 when none was found.
     */
    private var audioTrackIndexInSource = -1

    private var videoWidth = 0
    private var videoHeight = 0
    private var videoBitRate = 0
    /**
     * Kept so release can check the written file afterwards.
     */
    private var outputFile: File? = null

    /**
     * Surface the caller draws frames into; set by initialize and cleared by release.
     */
    var inputSurface: android.view.Surface? = null
        private set

    /**
     * 初始化音轨
     */
    private suspend fun initializeAudioTrack(inputFile: File) {
        // A null result leaves audioFormat null, so no audio track is ever added; an exception
        // clears both audio fields for the same effect.
        try {
            val audioInfo = AudioCopyHelper.getAudioTrackInfo(inputFile)

            if (audioInfo != null) {
                audioTrackIndexInSource = audioInfo.trackIndex
                audioFormat = audioInfo.format

                Log.d(TAG, "找到音频轨道: ${audioInfo.trackIndex}, mime: ${audioInfo.mime}, 采样率: ${audioInfo.sampleRate}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "初始化音频轨道失败", e)
            audioFormat = null
            audioExtractor = null
        }
    }

    /**
     * 复制所有音频数据到muxer
     */
    suspend fun copyAllAudioData(): Boolean {
        // Returns false without an extractor (audio disabled or no sourceExtractor passed),
        // without a muxer, or before the muxer has started.
        val extractor = audioExtractor ?: return false
        val muxer = mediaMuxer ?: return false
        
        if (!muxerStarted) {
            Log.w(TAG, "Muxer未启动，无法复制音频")
            return false
        }
        
        var srcAudioTrackIndex = audioTrackIndexInSource
        
        // 确保音频轨道被选中
        if (srcAudioTrackIndex < 0 || srcAudioTrackIndex >= extractor.trackCount) {
            // Falls back to the first track whose MIME starts with "audio/"; for tracks
            // [video/avc, audio/mp4a-latm] this picks 1 and stores it for later calls.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("audio/") == true) {
                    srcAudioTrackIndex = i
                    break
                }
            }
            if (srcAudioTrackIndex < 0) {
                Log.w(TAG, "未找到音频轨道，跳过音频复制")
                return false
            }
            audioTrackIndexInSource = srcAudioTrackIndex
        }
        
        // 确保音频track已添加到muxer
        if (audioTrackIndex == -1) {
            if (audioFormat == null) {
                Log.w(TAG, "音频格式为空，无法向Muxer添加音频轨道")
                return false
            }
            audioTrackIndex = muxer.addTrack(audioFormat!!)
            Log.d(TAG, "补充添加音频轨道到Muxer，index: $audioTrackIndex")
        }
        
        // 重置extractor的选中轨道
        try {
            // Clears every track selection so the copy helper starts from a known state; a failure
            // on one track is ignored so the rest are still unselected.
            val trackCount = extractor.trackCount
            for (i in 0 until trackCount) {
                try {
                    extractor.unselectTrack(i)
                } catch (e: Exception) {
                    // 单个轨道取消选中失败时忽略
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "重置extractor选中轨道失败: ${e.message}")
        }
        
        // 复制音频数据
        return AudioCopyHelper.copyAudioToMuxer(
            audioExtractor = extractor,
            muxer = muxer,
            audioTrackIndex = audioTrackIndex,
            audioTrackIndexInSource = srcAudioTrackIndex
        )
    }

    /**
     * 从编码器获取编码数据并写入muxer
     */
    suspend fun drainEncoder(endOfStream: Boolean): Boolean {
        // Runs on the IO dispatcher; returns false at once if initialize has not created the codec
        // and muxer.
        return withContext(Dispatchers.IO) {
            val encoder = mediaCodec ?: return@withContext false
            val muxer = mediaMuxer ?: return@withContext false

            if (endOfStream) {
                // Tells the surface-fed encoder no more frames will come, so it will eventually
                // emit a buffer flagged END_OF_STREAM that ends the loop below.
                encoder.signalEndOfInputStream()
            }

            val bufferInfo = MediaCodec.BufferInfo()

            // Leaves the loop on a timeout when not at end of stream, or on the END_OF_STREAM
            // buffer; other negative statuses match no branch and simply poll again.
            while (true) {
                val encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC)

                when (encoderStatus) {
                    // This returns after waiting TIMEOUT_USEC (10000 µs = 10 ms) with no output.
                    // With endOfStream set, the loop polls on until the end-of-stream buffer arrives.
                    MediaCodec.INFO_TRY_AGAIN_LATER -> {
                        // 没有数据可用
                        if (!endOfStream) break
                    }

                    // The muxer must have all tracks before start(), so audio is added here
                    // together with video; a second format change after start is rejected.
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        // 输出格式发生变化
                        if (muxerStarted) {
                            throw RuntimeException("输出格式在muxer启动后发生变化")
                        }

                        val newFormat = encoder.outputFormat
                        videoTrackIndex = muxer.addTrack(newFormat)

                        // 如果有音频轨道，也要添加
                        if (audioFormat != null) {
                            audioTrackIndex = muxer.addTrack(audioFormat!!)
                            Log.d(TAG, "添加音频轨道，index: $audioTrackIndex")
                        }

                        muxer.start()
                        muxerStarted = true
                        Log.d(TAG, "Muxer启动成功，视频track index: $videoTrackIndex")
                    }

                    in 0..Int.MAX_VALUE -> {
                        // 正常的编码输出
                        val outputBuffer = encoder.getOutputBuffer(encoderStatus)
                            ?: throw RuntimeException("编码器输出buffer为null")

                        // Codec config data is already carried in the output format given to
                        // addTrack; setting size to 0 keeps it from being written as a sample.
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                            // 编码器配置数据，忽略
                            Log.d(TAG, "忽略编码器配置数据")
                            bufferInfo.size = 0
                        }

                        if (bufferInfo.size != 0) {
                            if (!muxerStarted) {
                                throw RuntimeException("Muxer还未启动")
                            }

                            // 写入视频数据
                            outputBuffer.position(bufferInfo.offset)
                            // Restricts the buffer to the valid bytes; offset 0 and size 4096
                            // exposes bytes 0 to 4095.
                            outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                            muxer.writeSampleData(videoTrackIndex, outputBuffer, bufferInfo)

                            Log.v(
                                TAG,
                                "写入视频帧数据: ${bufferInfo.size} bytes, pts: ${bufferInfo.presentationTimeUs}"
                            )
                        }

                        // Every dequeued buffer goes back to the codec, written or not; false
                        // because there is no output surface to render to.
                        encoder.releaseOutputBuffer(encoderStatus, false)

                        // Checked after the release because bufferInfo still holds the flags of
                        // the buffer just returned.
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            Log.d(TAG, "编码结束")
                            break
                        }
                    }
                }
            }

            false
        }
    }

    /**
     * 完成编码
     */
    suspend fun finishEncoding(): Boolean {
        // Drains with end of stream set up to 100 times, stopping at the first false from
        // drainEncoder; any exception is logged and turns into false, while hitting the limit
        // still returns true.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "开始完成编码...")

                // 多次刷新编码器，确保所有数据被处理
                var maxAttempts = 100  // 最大尝试次数，防止无限循环
                var attemptCount = 0

                var needMoreData = true
                while (needMoreData && attemptCount < maxAttempts) {
                    needMoreData = drainEncoder(true)
                    attemptCount++

                    if (!needMoreData) {
                        Log.d(TAG, "编码器数据处理完成，总共尝试 $attemptCount 次")
                        break
                    }
                }

                if (attemptCount >= maxAttempts) {
                    Log.w(TAG, "编码器刷新达到最大尝试次数: $maxAttempts")
                }

                true
            } catch (e: Exception) {
                Log.e(TAG, "完成编码时发生错误", e)
                false
            }
        }
    }

    /**
     * 获取视频信息
     */
    fun getVideoInfo(): VideoInfo {
        // Values stored by initialize; all zeros before it has run.
        return VideoInfo(videoWidth, videoHeight, videoBitRate)
    }

    /**
     * 是否有音频
     */
    fun hasAudioTrack(): Boolean {
        // True only while audioFormat is set, so it turns false after release.
        return audioFormat != null
    }

    /**
     * 初始化编码器
     * @param width 视频宽度
     * @param height 视频高度
     * @param bitRate 比特率
     * @param outputFile 输出文件
     * @param inputFile 输入文件（用于读取音轨信息）
     * @param sourceExtractor 源媒体提取器（用于音轨复制）
     * @param sourceVideoFormat 源视频轨道格式（用于保持质量）
     * @param enableAudio 是否启用音频
     * @return 编码器的Surface
     */
    suspend fun initialize(
        width: Int,
        height: Int,
        bitRate: Int,
        outputFile: File,
        inputFile: File? = null,
        sourceExtractor: MediaExtractor? = null,
        sourceVideoFormat: MediaFormat? = null,
        enableAudio: Boolean = true
    ): android.view.Surface? {
        // Any failure, including output file validation, is caught, releases what was created so
        // far, and yields null instead of a surface.
        return withContext(Dispatchers.IO) {
            try {
                // 验证输出文件状态
                val validationResult = FileValidator.validateOutputFile(outputFile)

                if (!validationResult.isSuccess) {
                    throw RuntimeException("输出文件校验失败: ${validationResult.message}")
                }

                this@VideoEncoder.videoWidth = width
                this@VideoEncoder.videoHeight = height
                this@VideoEncoder.videoBitRate = bitRate
                this@VideoEncoder.outputFile = outputFile

                // 配置视频编码器
                val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height).apply {
                    // Surface color format makes the encoder take frames from its input surface
                    // instead of from byte buffers.
                    setInteger(
                        MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                    )
                    setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                    // 保持源视频的帧率
                    setInteger(
                        MediaFormat.KEY_FRAME_RATE,
                        if (sourceVideoFormat?.containsKey(MediaFormat.KEY_FRAME_RATE) == true) {
                            // A source may store frame rate as a float, which makes getInteger
                            // throw ClassCastException; the float is then truncated, so 29.97
                            // becomes 29. Without a source value 30 is used.
                            try {
                                sourceVideoFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                            } catch (e: ClassCastException) {
                                sourceVideoFormat.getFloat(MediaFormat.KEY_FRAME_RATE).toInt()
                            }
                        } else {
                            30 // 默认帧率
                        }
                    )
                    // 保持关键帧间隔
                    if (sourceVideoFormat?.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL) == true) {
                        setInteger(
                            MediaFormat.KEY_I_FRAME_INTERVAL,
                            sourceVideoFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)
                        )
                    } else {
                        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
                    }
                    // 添加质量相关参数
                    if (sourceVideoFormat?.getString(MediaFormat.KEY_MIME) == MIME_TYPE &&
                        sourceVideoFormat?.containsKey(MediaFormat.KEY_PROFILE) == true) {
                        setInteger(MediaFormat.KEY_PROFILE, sourceVideoFormat.getInteger(MediaFormat.KEY_PROFILE))
                    }
                    if (sourceVideoFormat?.getString(MediaFormat.KEY_MIME) == MIME_TYPE &&
                        sourceVideoFormat?.containsKey(MediaFormat.KEY_LEVEL) == true) {
                        setInteger(MediaFormat.KEY_LEVEL, sourceVideoFormat.getInteger(MediaFormat.KEY_LEVEL))
                    }
                }

                // 创建编码器
                val codec = MediaCodec.createEncoderByType(MIME_TYPE).apply {
                    // Null surface and crypto with the encode flag: input comes from the surface
                    // created next.
                    configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                }

                // MediaCodec requires createInputSurface after configure and before start.
                inputSurface = codec.createInputSurface()
                codec.start()
                mediaCodec = codec

                // 创建MediaMuxer
                mediaMuxer = MediaMuxer(
                    outputFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
                )

                // 初始化音轨（除非禁用音频）
                if (!enableAudio) {
                    Log.d(TAG, "音频轨道已禁用，跳过音频初始化")
                } else if (inputFile != null) {
                    initializeAudioTrack(inputFile)
                    // 保存源extractor用于后续复制音频
                    audioExtractor = sourceExtractor
                }

                Log.d(TAG, "编码器初始化成功: ${width}x${height} @ ${bitRate}bps")
                inputSurface
            } catch (e: Exception) {
                Log.e(TAG, "编码器初始化失败", e)
                release()
                null
            }
        }
    }

    /**
     * 检查编码器是否已初始化
     */
    fun isInitialized(): Boolean {
        // Both are set together in initialize and cleared together in release.
        return mediaCodec != null && inputSurface != null
    }

    /**
     * 释放资源
     */
    fun release() {
        // Codec stop errors are logged but release still runs; the muxer is stopped only if it
        // started, since stopping an unstarted MediaMuxer throws, and its release is tried
        // separately so one failure does not skip the other.
        try {
            // 停止并释放MediaCodec
            mediaCodec?.let { codec ->
                try {
                    codec.stop()
                    Log.d(TAG, "MediaCodec已停止")
                } catch (e: Exception) {
                    Log.e(TAG, "停止MediaCodec时发生错误", e)
                }
                codec.release()
            }
            mediaCodec = null

            // 释放Surface
            inputSurface?.release()
            inputSurface = null

            // 停止并释放MediaMuxer
            try {
                if (muxerStarted) {
                    mediaMuxer?.stop()
                    Log.d(TAG, "MediaMuxer已停止")
                }
            } catch (e: Exception) {
                Log.e(TAG, "停止MediaMuxer时发生错误", e)
            }

            try {
                mediaMuxer?.release()
                Log.d(TAG, "MediaMuxer已释放")
            } catch (e: Exception) {
                Log.e(TAG, "释放MediaMuxer时发生错误", e)
            }
            mediaMuxer = null

            // 清理音轨相关资源
            audioExtractor = null
            audioFormat = null

            // 验证输出文件
            outputFile?.let { file ->
                if (file.exists() && file.length() > 0) {
                    Log.d(TAG, "输出文件生成成功: ${file.absolutePath}, 大小: ${file.length()} bytes")

                    // 验证输出文件的完整性
                    val extractor = MediaExtractor()
                    try {
                        extractor.setDataSource(file.absolutePath)
                        val trackCount = extractor.trackCount
                        Log.d(TAG, "生成的MP4文件有 $trackCount 个轨道")

                        for (i in 0 until trackCount) {
                            val format = extractor.getTrackFormat(i)
                            val mime = format.getString(MediaFormat.KEY_MIME) ?: "unknown"
                            Log.d(TAG, "轨道 $i: MIME=$mime")

                            if (mime.startsWith("video/")) {
                                val width = format.getInteger(MediaFormat.KEY_WIDTH)
                                val height = format.getInteger(MediaFormat.KEY_HEIGHT)
                                Log.d(TAG, "视频轨道: ${width}x${height}")
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "验证输出文件时发生错误", e)
                    } finally {
                        // Released in finally so the check extractor is freed even when reading
                        // the file fails.
                        extractor.release()
                    }
                } else {
                    Log.e(TAG, "输出文件生成失败或为空")
                }
            }

            Log.d(TAG, "编码器资源释放完成")
        } catch (e: Exception) {
            Log.e(TAG, "释放编码器资源时发生错误", e)
        }
    }

    /**
     * 视频信息数据类
     */
    data class VideoInfo(
        val width: Int,
        val height: Int,
        val bitRate: Int
    )
}
