package com.drabevan.module.player.transcoder

import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 视频转码管理器
 *
 * 提供线程安全的单例模式，管理多个转码任务
 */
class VideoTranscoderManager private constructor() {

    companion object {
        private const val TAG = "VideoTranscoderManager"

        /** 单例实例 */
        @Volatile
        private var INSTANCE: VideoTranscoderManager? = null

        /** 转码后缀 */
        const val SUFFIX_WATERMARKED = "_watermarked"

        /**
         * 获取单例实例（线程安全，双重检查锁）
         */
        fun getInstance(): VideoTranscoderManager {
            // The @Volatile read lets callers skip the lock once an instance exists. The second
            // check inside the lock stops two threads from each building a manager.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: VideoTranscoderManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * 活跃的转码器列表
     */
    private val activeTranscoders = LinkedHashMap<String, VideoTranscoder>()

    /**
     * 任务序号
     */
    private val taskSequence = AtomicLong()

    /**
     * 开始转码任务
     *
     * @param inputFile 待转码的源文件
     * @param outputFile 转码结果文件
     * @param watermarkBitmap 水印图片（可选）
     * @param enableAudio 是否保留音频
     * @param callback 转码回调
     * @return 任务 ID
     */
    fun startTranscode(
        inputFile: File,
        outputFile: File,
        watermarkBitmap: Bitmap? = null,
        enableAudio: Boolean = true,
        callback: VideoTranscoderCallback
    ): String {
        val config = TranscodeConfig(
            inputFile = inputFile,
            outputFile = outputFile,
            watermarkBitmap = watermarkBitmap,
            enableAudio = enableAudio
        )

        return startTranscode(config, callback)
    }

    /**
     * 开始转码任务
     *
     * @param config 转码配置
     * @param callback 转码回调
     * @return 任务 ID，配置校验失败时返回空字符串
     */
    fun startTranscode(config: TranscodeConfig, callback: VideoTranscoderCallback): String {
        // 校验转码配置
        val result = FileValidator.validateTranscodeConfig(config)
        // onError fires synchronously here and no task is registered, so cancelTranscode("")
        // returns false.
        if (!result.isSuccess) {
            callback.onError("配置校验失败: ${result.message}", null)
            return ""
        }

        val taskId = generateTaskId()
        val transcoder = VideoTranscoder()

        // The task is registered before the transcoder starts, so a terminal callback fired during
        // start can still remove it. Registering it afterwards would leave a stale entry.
        activeTranscoders[taskId] = transcoder

        // 创建回调包装器，管理任务状态
        val wrappedCallback = object : VideoTranscoderCallback {
            override fun onStart() {
                callback.onStart()
            }

            override fun onProgress(progress: Int, processedFrames: Long, totalFrames: Long) {
                callback.onProgress(progress, processedFrames, totalFrames)
            }

            // Each terminal callback drops the entry before forwarding, so inside the caller's
            // callback getTranscodeState is already null. The entry is removed without release().
            override fun onSuccess(outputFile: File) {
                removeTranscoder(taskId)
                callback.onSuccess(outputFile)
            }

            override fun onError(error: String, throwable: Throwable?) {
                removeTranscoder(taskId)
                callback.onError(error, throwable)
            }

            override fun onCancelled() {
                removeTranscoder(taskId)
                callback.onCancelled()
            }
        }

        // 启动转码
        transcoder.startTranscode(config, wrappedCallback)

        Log.d(TAG, "启动转码任务: $taskId")

        return taskId
    }

    /**
     * 取消指定转码任务
     *
     * @param taskId 任务 ID
     * @return 是否成功取消
     */
    fun cancelTranscode(taskId: String): Boolean {
        val transcoder = activeTranscoders[taskId]
        return if (transcoder != null) {
            // The entry is removed and released here, so a later onCancelled from the wrapper
            // finds nothing left to remove.
            cancelAndRemoveTranscoder(taskId)

            Log.d(TAG, "取消转码任务: $taskId")

            true
        } else {
            Log.w(TAG, "未找到转码任务: $taskId")

            false
        }
    }

    /**
     * 取消所有转码任务
     */
    fun cancelAllTranscode() {
        // The keys are copied first because cancelAndRemoveTranscoder mutates the map. Iterating
        // the live key set would throw ConcurrentModificationException.
        activeTranscoders.keys.toList().forEach { taskId ->
            cancelAndRemoveTranscoder(taskId)
            Log.d(TAG, "取消转码任务: $taskId")
        }

        Log.d(TAG, "已取消所有转码任务")
    }

    /**
     * 获取当前活跃任务数量
     */
    fun getActiveTaskCount(): Int {
        return activeTranscoders.size
    }

    /**
     * 获取转码状态
     *
     * @param taskId 任务 ID
     * @return 转码状态，null 表示任务不存在
     */
    fun getTranscodeState(taskId: String): TranscodeState? {
        return activeTranscoders[taskId]?.getState()
    }

    /**
     * 判断是否正在转码
     *
     * @param taskId 任务 ID
     * @return 是否正在转码
     */
    fun isTranscoding(taskId: String): Boolean {
        return activeTranscoders[taskId]?.isTranscoding() ?: false
    }

    /**
     * 生成任务 ID
     */
    private fun generateTaskId(): String {
        // The form is "transcode_<millis>_<hash>_<seq>". hashCode() belongs to this manager, so the
        // second part is the same for all of its tasks; the sequence keeps each ID distinct.
        return "transcode_${System.currentTimeMillis()}_${hashCode()}_${taskSequence.incrementAndGet()}"
    }

    /**
     * 移除指定转码器并释放其资源
     */
    private fun cancelAndRemoveTranscoder(taskId: String) {
        activeTranscoders.remove(taskId)?.release()
    }

    /**
     * 移除指定转码器
     */
    private fun removeTranscoder(taskId: String) {
        activeTranscoders.remove(taskId)
    }

    /**
     * 释放资源
     */
    fun release() {
        cancelAllTranscode()
        // The next getInstance() builds a new manager with an empty task map.
        INSTANCE = null
    }
}
