/*
 * Transcodes one video file into another, optionally drawing a watermark and carrying the audio
 * across. startTranscode claims the transcoding flag and launches a coroutine. On the IO
 * dispatcher, that coroutine validates the config, reads size, duration and bitrate, and selects
 * the first video track. It then builds the encoder, the watermark renderer and the decoder in
 * that order and runs the decode, render and encode loop. Decoded frames reach the renderer's
 * SurfaceTexture, and the renderer draws into the encoder's input surface, stamping each frame
 * with currentFramePts. Progress, success, error and cancellation go to the callback, and cleanup
 * releases the components when the job ends.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.util.Log
import com.drabevan.module.player.internal.decoder.VideoDecoder
import com.drabevan.module.player.internal.extractor.MediaExtractor
import com.drabevan.module.player.internal.extractor.MediaFormatInfo
import com.drabevan.module.player.internal.frame.Frame
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * 视频转码器
 * 
 * 整合了统一的MediaExtractor、VideoDecoder、WatermarkRenderer和VideoEncoder组件，
 * 实现高效的视频转码处理。
 * 
 */
class VideoTranscoder : CoroutineScope {
    
    companion object {
        private const val TAG = "VideoTranscoder"
        /**
         * Used only when the input file's metadata has no bitrate entry; a config bitrate above
         * zero overrides both this and the metadata value.
         */
        private const val DEFAULT_BITRATE = 2_000_000    // 默认2Mbps
    }
    
    // 协程作用域
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    
    // 核心组件
    private var mediaExtractor: MediaExtractor? = null  // player内部接口
    /**
     * Shared by the player adapter, the encoder and the progress check in the loop; its sample
     * time is read as the current read position, and -1 marks the end of the samples.
     */
    private var systemMediaExtractor: android.media.MediaExtractor? = null  // 系统MediaExtractor，同时传给VideoEncoder
    private var videoDecoder: VideoDecoder? = null
    private var watermarkRenderer: WatermarkRenderer? = null
    private var videoEncoder: VideoEncoder? = null
    
    // 状态管理
    private val transcodingFlag = AtomicBoolean(false)
    /**
     * Set by cancel; the loop checks it before every feed and every pass, and once it is set
     * release returns at once.
     */
    private val cancelledFlag = AtomicBoolean(false)
    /**
     * Moves from PREPARING to TRANSCODING, then to COMPLETED, ERROR or CANCELLED; the finally
     * block in startTranscode reports success only when it ends at COMPLETED.
     */
    private var currentState = TranscodeState.IDLE
    
    // 回调和任务管理
    private var callback: VideoTranscoderCallback? = null
    private var transcodeJob: Job? = null
    
    // 视频参数
    private var videoTrackIndex: Int = -1
    private var originalVideoFormat: MediaFormat? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Microseconds; it stays zero when the metadata has no duration, and then progress is always
     * reported as 0.
     */
    private var videoDurationUs: Long = 0L
    private var videoBitrate: Int = 0
    
    // 当前处理的帧PTS，用于水印渲染
    private var currentFramePts: Long = 0L
    

    /**
     * 分析输入视频文件
     */
    private fun analyzeInputVideo(inputFile: File) {
        
        // 使用MediaMetadataRetriever获取视频信息
        val retriever = MediaMetadataRetriever()
        try {
            // The retriever is released in finally even if reading or parsing a value throws; the
            // track list comes from a separate system extractor below.
            retriever.setDataSource(inputFile.absolutePath)
            videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            // Duration metadata is in milliseconds, so 12345 ms becomes 12_345_000 us.
            videoDurationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) * 1000 // ms转us
            videoBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: DEFAULT_BITRATE
            
            Log.d(TAG, "输入视频参数: ${videoWidth}x${videoHeight}, ${videoBitrate}bps, ${videoDurationUs}us")
        } finally {
            retriever.release()
        }
        
        // 提取视频轨道信息
        val systemExtractor = android.media.MediaExtractor()
        systemExtractor.setDataSource(inputFile.absolutePath)
        
        // 找到视频轨道
        videoTrackIndex = -1
        // Picks the first track whose MIME type starts with video/ and selects it, so later reads
        // and sample times refer to that track alone.
        for (i in 0 until systemExtractor.trackCount) {
            val format = systemExtractor.getTrackFormat(i)
            val mimeType = format.getString(MediaFormat.KEY_MIME)
            
            if (mimeType?.startsWith("video/") == true) {
                videoTrackIndex = i
                originalVideoFormat = format
                systemExtractor.selectTrack(i)
                break
            }
        }
        
        // Stored before the missing-track check, so cleanup can still release it when no video
        // track exists.
        this.systemMediaExtractor = systemExtractor
        
        if (videoTrackIndex == -1) {
            throw RuntimeException("未找到视频轨道")
        }
    }
    
    /**
     * 取消转码
     */
    private fun cancel() {
        cancelledFlag.set(true)
        // While the job is active, its finally block runs cleanup once the cancellation lands;
        // otherwise nothing else would release the components, so cleanup runs here.
        val running = transcodeJob?.isActive == true
        transcodeJob?.cancel()
        if (!running) {
            cleanup()
        }
    }
    
    /**
     * 清理资源
     */
    private fun cleanup() {
        if (!transcodingFlag.get()) {
            return
        }
        
        // Cleared before releasing, so a second call returns early. Release only happens while
        // the flag is true.
        transcodingFlag.set(false)
        
        // The components are released one after another inside one try, so an exception from one
        // skips those after it, but the references below are cleared in every case.
        try {
            videoDecoder?.release()
            watermarkRenderer?.release()
            videoEncoder?.release()
            systemMediaExtractor?.release()
            mediaExtractor?.release()
            Log.d(TAG, "所有组件已释放")
        } catch (e: Exception) {
            Log.e(TAG, "清理资源时发生错误", e)
        }
        
        // 清理引用
        videoDecoder = null
        watermarkRenderer = null
        videoEncoder = null
        systemMediaExtractor = null
        mediaExtractor = null
        
        Log.d(TAG, "资源清理完成")
    }
    
    /**
     * 创建播放器MediaExtractor适配器
     */
    private fun createPlayerMediaExtractor(): MediaExtractor {
        // Wraps the system extractor chosen in analyzeInputVideo so that VideoDecoder can read it
        // through the player interface; systemMediaExtractor must already be set, because it is
        // read with !! when the object is created.
        return object : MediaExtractor {
            private val extractor = systemMediaExtractor!!
            /**
             * Starts at the video track chosen earlier and follows later selectTrack calls;
             * getSampleTrackIndex returns this value instead of asking the extractor.
             */
            private var trackIndex = videoTrackIndex
            
            override fun getCurrentMediaFormat(): MediaFormat? {
                return try {
                    extractor.getTrackFormat(trackIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun getCurrentMediaFormatInfo(): MediaFormatInfo? {
                return try {
                    val format = extractor.getTrackFormat(trackIndex)
                    val mime = format.getString(MediaFormat.KEY_MIME) ?: ""
                    // When the MIME type is absent or is not a video type, only the MIME type is
                    // filled in, without width and height.
                    if (mime.startsWith("video/")) {
                        MediaFormatInfo(
                            mime = mime,
                            width = format.getInteger(MediaFormat.KEY_WIDTH),
                            height = format.getInteger(MediaFormat.KEY_HEIGHT)
                        )
                    } else {
                        MediaFormatInfo(mime = mime)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun getCurrentMediaMimeType(): String? {
                return try {
                    val format = extractor.getTrackFormat(trackIndex)
                    format.getString(MediaFormat.KEY_MIME)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun getTrackCount(): Int {
                return extractor.trackCount
            }
            
            override fun getTrackFormat(target: Int): MediaFormat {
                return extractor.getTrackFormat(target)
            }
            
            override fun getSampleTime(): Long {
                return extractor.sampleTime
            }
            
            override fun getSampleTrackIndex(): Int {
                return trackIndex
            }
            
            override fun selectTrack(target: Int) {
                trackIndex = target
                extractor.selectTrack(target)
            }
            
            override fun peekCurrentFrame(): Frame? {
                return try {
                    // 简单返回当前采样时间信息
                    if (extractor.sampleTime >= 0) {
                        // Built only while a sample remains, meaning the sample time is not
                        // negative; size comes from the metadata read earlier and the key-frame
                        // flag from SAMPLE_FLAG_SYNC.
                        SimpleVideoFrame(
                            presentationTimeUs = extractor.sampleTime,
                            width = videoWidth,
                            height = videoHeight,
                            isKeyFrame = (extractor.sampleFlags and android.media.MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        )
                    } else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            
            override fun advance() {
                extractor.advance()
            }
            
            override fun readSampleData(codecData: ByteBuffer, offset: Int): Int {
                return extractor.readSampleData(codecData, offset)
            }
            
            override fun getSampleFlags(): Int {
                return extractor.sampleFlags
            }
            
            override fun flush() {
                // 系统MediaExtractor不需要单独的flush操作
                // 可以通过seekTo(0)来重置位置
                extractor.seekTo(0, android.media.MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            }
            
            override fun release() {
                extractor.release()
            }
        }
    }
    
    /**
     * 执行转码主循环
     */
    private suspend fun executeTranscodeLoop(config: TranscodeConfig) {
        // Every component must have been created by initializeComponents; the renderer is only
        // checked for presence, because frames reach it through its SurfaceTexture callback rather
        // than a call from here.
        val decoder = videoDecoder ?: throw RuntimeException("解码器未初始化")
        watermarkRenderer ?: throw RuntimeException("渲染器未初始化")
        val encoder = videoEncoder ?: throw RuntimeException("编码器未初始化")
        val extractor = systemMediaExtractor ?: throw RuntimeException("媒体提取器未初始化")
        
        // 启动解码器
        decoder.start()
        
        var frameCount = 0
        var lastProgressReportTime = 0L
        
        while (!cancelledFlag.get()) {
            // 检查协程取消
            ensureActive()
            
            // 输入数据到解码器
            var inputAvailable = true
            // Keeps feeding until the decoder reports that it queued no more input, so each pass
            // hands it as much data as it accepts before output is requested.
            while (inputAvailable && !cancelledFlag.get()) {
                inputAvailable = decoder.feedInput()
            }
            
            // 获取解码帧并渲染
            val videoInfo = decoder.dequeueOutput()
            if (videoInfo != null) {
                // 记录当前帧的PTS，供渲染器使用
                currentFramePts = videoInfo.presentationTimeUs
                Log.v(TAG, "解码帧PTS: ${currentFramePts}us")
                
                // 渲染帧（触发水印绘制）
                decoder.renderFrame(videoInfo, 0)
                
                // 排空编码器输出
                encoder.drainEncoder(false)
                
                frameCount++
                val currentTime = extractor.sampleTime
                
                // 报告进度（每500ms更新一次）
                if (currentTime - lastProgressReportTime > 500000) {
                    // Reports are spaced by more than 500000 us of stream time read from the
                    // extractor, not wall time; for example, 2_500_000 us of a 10_000_000 us video
                    // gives 25, clamped to 0..100.
                    val progress = if (videoDurationUs > 0) {
                        (100 * currentTime / videoDurationUs).toInt().coerceIn(0, 100)
                    } else 0
                    
                    // Switches to Main for the callback because the loop runs on the IO
                    // dispatcher.
                    withContext(Dispatchers.Main) {
                        callback?.onProgress(progress, currentTime, videoDurationUs)
                    }
                    lastProgressReportTime = currentTime
                }
            } else {
                // 无解码帧，检查是否已到达流尾
                if (!inputAvailable) {
                    // With no frame and no input accepted, a sample time of -1 means the extractor
                    // has no samples left; any other value means the decoder is still busy, so the
                    // coroutine yields and tries again.
                    if (extractor.sampleTime >= 0) {
                        // 还有数据，让出协程等待后继续
                        yield()
                    } else {
                        // 所有数据已处理完毕
                        Log.d(TAG, "视频解码完成，共处理 $frameCount 帧")
                        break
                    }
                }
                // inputAvailable 为 true 时继续循环，加入数据后下轮即可出帧
            }
        }
        
        // 停止解码器
        try {
            // Reached when the stream ends or cancelledFlag stops the loop; coroutine cancellation
            // throws from ensureActive instead and skips this block.
            decoder.stop()
            Log.d(TAG, "解码器已停止")
            
            // 完成视频编码
            val videoFinishSuccess = encoder.finishEncoding()
            if (!videoFinishSuccess) {
                Log.e(TAG, "编码完成失败")
                throw RuntimeException("编码完成失败")
            }
            Log.d(TAG, "编码器安全完成")
            
            // 复制音频数据（如果启用了音频）
            if (config.enableAudio) {
                Log.d(TAG, "开始复制音频数据")
                try {
                    // A false result only logs a warning and the output keeps its video, but an
                    // exception is rethrown and fails the whole job.
                    val audioSuccess = encoder.copyAllAudioData()
                    if (audioSuccess) {
                        Log.d(TAG, "音频数据复制完成")
                    } else {
                        Log.w(TAG, "音频数据复制失败，但继续处理视频")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "复制音频数据时发生错误", e)
                    throw e
                }
            } else {
                Log.d(TAG, "音频轨道已禁用，跳过音频数据复制")
            }
        } catch (e: Exception) {
            Log.e(TAG, "完成编码时发生错误", e)
            throw e
        }
        
        Log.d(TAG, "转码循环完成，音视频处理完毕")
    }
    
    /**
     * 初始化所有组件
     */
    private suspend fun initializeComponents(config: TranscodeConfig) {
        // A config bitrate above zero wins; otherwise the input's bitrate is used, or 2 Mbps if
        // the metadata had none.
        val targetBitrate = if (config.videoBitrate > 0) config.videoBitrate else videoBitrate
        
        // 初始化视频编码器
        val encoder = VideoEncoder()
        // The encoder is built first because the renderer draws into its input surface; it also
        // receives the input file, the shared system extractor, the original track format and the
        // audio flag.
        val videoSuccess = encoder.initialize(
            videoWidth, 
            videoHeight, 
            targetBitrate,
            config.outputFile,
            config.inputFile,  // 传递输入文件用于音频提取
            systemMediaExtractor,  // 传递MediaExtractor实例
            originalVideoFormat,
            config.enableAudio  // 传递音频启用状态
        )
        if (videoSuccess == null) {
            throw IllegalArgumentException("编码器初始化失败")
        }
        videoEncoder = encoder
        
        // 初始化渲染器
        val renderer = WatermarkRenderer()
        val renderSuccess = renderer.initialize(
            videoWidth, 
            videoHeight,
            videoEncoder?.inputSurface ?: throw IllegalArgumentException("无法获取编码器Surface")
        )
        if (renderSuccess == null) {
            throw IllegalArgumentException("渲染器初始化失败")
        }
        
        // 设置水印
        config.watermarkBitmap?.let { bitmap ->
            renderer.setWatermark(bitmap, config.watermarkX, config.watermarkY, config.watermarkAlpha)
        }
        
        // 设置帧可用回调
        renderer.setOnFrameAvailableCallback {
            // Draws each frame delivered to the SurfaceTexture, using the PTS the loop stored just
            // before renderFrame.
            renderer.renderFrame(currentFramePts)
        }
        
        watermarkRenderer = renderer
        
        // 创建播放器MediaExtractor适配器
        val playerExtractor = createPlayerMediaExtractor()
        mediaExtractor = playerExtractor
        
        // 获取渲染器的输入Surface用于解码器
        if (watermarkRenderer?.getVideoSurface() == null) {
            throw IllegalArgumentException("无法获取渲染器Surface")
        }
        
        // 初始化解码器（使用SurfaceTexture参数）
        val surfaceTexture = watermarkRenderer?.getSurfaceTexture()
        if (surfaceTexture != null) {
            // The decoder outputs to the renderer's SurfaceTexture, so it must be created after
            // the renderer; analyzeInputVideo must already have run to supply the track index.
            videoDecoder = VideoDecoder(playerExtractor, videoTrackIndex, surfaceTexture, null)
        } else {
            throw RuntimeException("无法获取SurfaceTexture")
        }
        
        Log.d(TAG, "所有组件初始化完成")
    }
    
    /**
     * 执行转码处理
     */
    private suspend fun performTranscode(config: TranscodeConfig) = withContext(Dispatchers.IO) {
        Log.d(TAG, "开始转码: ${config.inputFile.name} -> ${config.outputFile.name}")

        // 校验转码配置
        val validationResult = FileValidator.validateTranscodeConfig(config)
        if (!validationResult.isSuccess) {
            throw RuntimeException("转码配置校验失败: ${validationResult.message}")
        }
        
        // 分析输入视频
        analyzeInputVideo(config.inputFile)
        
        // 初始化所有组件
        initializeComponents(config)
        
        // 开始转码循环
        transcodingFlag.set(true)
        // cleanup releases components only while transcodingFlag is true, so the flag is held true
        // here until the job finishes.
        currentState = TranscodeState.TRANSCODING
        
        executeTranscodeLoop(config)
        
        // Set only when the loop and the finishing steps return without throwing; an exception
        // skips it and the catch blocks in startTranscode set the final state.
        currentState = TranscodeState.COMPLETED
        Log.d(TAG, "转码完成")
    }
    
    /**
     * 获取当前转码状态
     */
    fun getState(): TranscodeState {
        return currentState
    }
    
    /**
     * 判断是否正在转码
     */
    fun isTranscoding(): Boolean {
        return transcodingFlag.get()
    }
    
    /**
     * 释放所有资源
     */
    fun release() {
        // Once cancel has run, later calls do nothing; otherwise cancel stops or cleans up the
        // job, and cancelChildren stops any other coroutine launched in this scope.
        if (cancelledFlag.get()) {
            return
        }
        
        cancel()
        coroutineContext.cancelChildren()
    }
    
    /**
     * 开始视频转码 - 主入口方法
     * 
     * @param config 转码配置参数
     * @param callback 转码回调接口
     */
    fun startTranscode(config: TranscodeConfig, callback: VideoTranscoderCallback) {
        // The compare-and-set allows one transcode at a time; a second call gets onError and
        // leaves the running job untouched.
        if (!transcodingFlag.compareAndSet(false, true)) {
            callback.onError("转码正在进行中", null)
            return
        }
        
        this.callback = callback
        currentState = TranscodeState.PREPARING
        
        // 通知转码开始
        callback.onStart()
        
        // 在协程中执行转码
        transcodeJob = launch {
            try {
                performTranscode(config)
            } catch (e: CancellationException) {
                Log.e(TAG, "转码被取消", e)
                currentState = TranscodeState.CANCELLED
                callback.onCancelled()
            } catch (e: Exception) {
                Log.e(TAG, "转码失败", e)
                currentState = TranscodeState.ERROR
                callback.onError("转码失败: ${e.message}", e)
            } finally {
                // cleanup runs before onSuccess, so every component is released by the time the
                // callback receives the output file.
                cleanup()
                
                if (currentState == TranscodeState.COMPLETED) {
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(config.outputFile)
                    }
                }
            }
        }
    }
}
