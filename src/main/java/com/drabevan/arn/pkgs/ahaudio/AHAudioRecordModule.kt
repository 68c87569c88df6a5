/*
 * Bridges microphone recording to JavaScript through a MediaRecorder that this module creates,
 * configures and releases itself. startRecord keeps its promise in cachePromise. stopRecord is
 * reached from JavaScript, from the max-duration listener or from a setup failure. It settles that
 * promise with the file path and duration, or with the error, and then clearRecordStatus tears the
 * recorder down. While recording, updateMicStatus polls the amplitude every SPACE milliseconds and
 * caches decibel values, which the power methods return without touching the recorder. A paused
 * recorder stays alive, so the next startRecord resumes it instead of opening a new file.
 */
package com.drabevan.arn.pkgs.ahaudio

import android.media.AudioFormat
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.utils.MainLooperHelper
import java.io.File

@ReactModule(name = AHAudioRecordModule.MODULE_NAME)
class AHAudioRecordModule(var reactContext: ReactApplicationContext) :
    BaseJavaModule() {

    private var mMediaRecorder: MediaRecorder? = null
    private var isPause = false
    /**
     * Written only when the amplitude ratio exceeds 1, so a silent sample keeps the previous
     * value.
     */
    private var averageDb = 0.0 //缓存一次，让用到的时候不用重新获取
    /**
     * Highest averageDb seen so far, kept by coerceAtLeast in updateMicStatus.
     */
    private var maxDb = 0.0
    private var startTime = 0L  //开始时间
    private var endTime = 0L    //结束时间
    /**
     * Gates the polling loop; stopRecord clears it so the next scheduled tick does nothing.
     */
    private var micStatusTag: Boolean = false   //是否正在获取声音
    private var filePath: String? = null  //存储路径
    private var sampleRate = 0
    private var channel = 0
    private var encoding = 0
    /**
     * Promise of the latest startRecord call; settled in stopRecord and then nulled by
     * clearRecordStatus.
     */
    private var cachePromise: Promise? = null


    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Accepts and ignores calls from JavaScript; no state is kept.
     */
    @ReactMethod
    fun addListener(s: String?) {
        //不处理
    }

    @ReactMethod
    fun removeListeners(i: Int) {
        //不处理
    }

    /**
     * 获取当前录音时间，单位（ms）
     */
    @ReactMethod
    fun getNativeUsedTime(promise: Promise) {
        // startTime is set only when a new recording starts, so time spent paused is counted.
        val usedTime = System.currentTimeMillis() - startTime
        promise.resolve(usedTime)
    }

    /**
     * 设置录音，并开始录音
     */
    @ReactMethod
    fun startRecord(
        filePath: String,
        sampleRate: Int,
        channel: Int,
        max: Int,
        promise: Promise
    ) {
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        } else {
            // A paused recorder resumes with its existing settings and output file; the new
            // arguments are ignored and only the promise is replaced.
            if (isPause) {
                isPause = false
                mMediaRecorder!!.resume()
                cachePromise = promise
                return
            } else {
                // clearRecordStatus nulls cachePromise here, before the new promise is stored
                // below.
                clearRecordStatus()
                mMediaRecorder = MediaRecorder()
            }
        }
        this.filePath = filePath
        this.sampleRate = sampleRate
        this.channel = channel
        encoding = AudioFormat.ENCODING_PCM_16BIT
        // Stored before the try so that a setup failure can reject it through stopRecord(false,
        // e).
        cachePromise = promise
        try {
            val audioFile = File(filePath)
            val parent = audioFile.parentFile
            // Creates missing parent folders so the recorder can open the output file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            // The setters follow MediaRecorder's required order: source, then format, then encoder
            // and its parameters, then prepare and start; another order throws
            // IllegalStateException.
            mMediaRecorder!!.setOutputFormat(getAudioTypeByFileName(filePath))
            mMediaRecorder!!.setAudioEncoder(getAudioFormatByFileName(filePath))
            mMediaRecorder!!.setAudioEncodingBitRate(2)
            mMediaRecorder!!.setAudioSamplingRate(sampleRate)
            mMediaRecorder!!.setMaxDuration(max)
            mMediaRecorder!!.setAudioChannels(channel)
            mMediaRecorder!!.setOutputFile(filePath)
            mMediaRecorder!!.prepare()
            mMediaRecorder!!.start()
            // 达到最大录音时长（800）时停止录音
            mMediaRecorder!!.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // The recorder has already stopped at the max duration; this settles the
                    // promise as a normal result.
                    stopRecord(false, null)
                }
            }
            // Set after start() so the fallback duration and getNativeUsedTime count from the real
            // start.
            startTime = System.currentTimeMillis()
            // Takes the first sample and schedules the polling loop.
            updateMicStatus()
            Log.i(TAG, "startTime" + startTime)
        } catch (e: Exception) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.message)
            stopRecord(false, e)
        }
    }

    /**
     * 暂停录音
     */
    @ReactMethod
    fun pauseRecord() {
        if (mMediaRecorder == null) {
            return
        }
        isPause = true
        mMediaRecorder!!.pause()
    }


    /**
     * 停止录音
     */
    @ReactMethod
    fun stopRecord(promise: Promise) {
        stopRecord(true, null)
    }

    /**
     * 停止录音
     */
    private fun stopRecord(fromReact: Boolean, error: Exception?) {
        // Cleared first so the polling loop ends on its next tick.
        micStatusTag = false
        Log.i(TAG, "stop with react : $fromReact")
        endTime = System.currentTimeMillis()
        Log.i(TAG, "endTime : $endTime")
        try {
            // Stops first so the file is finalized before its length is read.
            mMediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the file can't be read, the wall-clock time is used instead: startTime 1000 and
        // endTime 4500 give 3500 ms.
        val duration = getVideoRecordDuration(filePath, endTime - startTime)
        Log.i(TAG, "duration : $duration")
        try {
            // An error takes precedence; otherwise the promise resolves with filePath and duration
            // in ms.
            if (error != null) {
                cachePromise?.reject(error)
            } else {
                val map = Arguments.createMap()
                map.putString("filePath", filePath)
                map.putInt("duration", duration.toInt())
                cachePromise?.resolve(map)
            }
        } catch (e: Exception){
            e.printStackTrace()
            cachePromise?.reject(e)
        } finally {
            // In the finally block, so the recorder is released and the promise cleared even if
            // settling throws.
            clearRecordStatus()
        }
    }

    private fun clearRecordStatus() {
        if (mMediaRecorder == null) {
            return
        }
        try {
            // This can throw when stopRecord already stopped the recorder or it never started;
            // catching it lets reset and release still run.
            mMediaRecorder!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPause = false
        mMediaRecorder = null
        cachePromise = null
    }

    /**
     * 删除录音文件
     */
    @ReactMethod
    fun deleteRecordFile() {
        if (filePath == null) {
            return
        }
        // filePath is cleared afterwards, so a repeated call returns early.
        val newFile = File(filePath!!)
        newFile.delete()
        filePath = null
    }

    /**
     * 获取分贝大小
     */
    @ReactMethod
    fun averagePowerForChannel(channel: Int, promise: Promise) {
        // Returns the cached value and ignores channel; it is 0.0 before any sample.
        promise.resolve(averageDb)
    }

    @ReactMethod
    fun peakPowerForChannel(channel: Int, promise: Promise) {
        promise.resolve(maxDb)
    }

    @ReactMethod
    fun startXiaoQiaoRecognition(params: ReadableMap, promise: Promise) {
        // Runs on the UI queue thread and passes the promise on, so it is settled there rather
        // than in this module.
        reactContext.runOnUiQueueThread {
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnAudioModule
                ?.startAudioRecode(promise)
        }
    }

    @ReactMethod
    fun stopXiaoQiaoRecognition() {
        reactContext.runOnUiQueueThread {
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnAudioModule
                ?.stopAudioRecode()
        }
    }

    private fun updateMicStatus() {
        if (mMediaRecorder != null) {
            try {
                val ratio =
                    mMediaRecorder!!.maxAmplitude.toDouble() / BASE
                // 分贝
                if (ratio > 1) averageDb =
                    20 * Math.log10(ratio)
                maxDb = averageDb.coerceAtLeast(maxDb)
                micStatusTag = true
                // Reschedules itself every SPACE = 100 ms, about ten samples a second.
                MainLooperHelper.getInstance()
                    .runOnMainThread(this.mUpdateMicStatusTimer, SPACE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks the recorder and the flag again when it runs, so the loop ends after a stop or clear.
     */
    private val mUpdateMicStatusTimer = Runnable {
        if (mMediaRecorder != null && micStatusTag) {
            updateMicStatus()
        }
    }

    //获取文件类型
    private fun getAudioTypeByFileName(filePath: String): Int {
        // The match ignores case: "voice.aac" and "voice.AAC" both give AAC_ADTS, and the encoder
        // below follows the same test so the two stay paired.
        return if (filePath.endsWith(".AAC", ignoreCase = true)) {
            // 支持两种音频格式
            MediaRecorder.OutputFormat.AAC_ADTS
        } else {
            // 默认格式
            MediaRecorder.OutputFormat.DEFAULT
        }
    }

    //获取文件格式
    private fun getAudioFormatByFileName(filePath: String): Int {
        return if (filePath.endsWith(".AAC", ignoreCase = true)) {
            // 支持两种音频格式
            MediaRecorder.AudioEncoder.AAC
        } else {
            // 默认编码
            MediaRecorder.AudioEncoder.DEFAULT
        }
    }

    /**
     * Reads the file's length in ms through MediaPlayer and falls back to time when the path is
     * null or empty or reading fails.
     */
    private fun getVideoRecordDuration(filePath: String?, time: Long): Long {
        var mp: MediaPlayer? = null
        if (filePath == null || filePath.isEmpty()) {
            return time;
        }
        try {
            mp =
                MediaPlayer()
            mp.setDataSource(filePath) //设置要读取时长的文件
            mp.prepare()
            val duration = mp.getDuration()
            return duration.toLong()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // The finally block also runs after the return above; mp is still null if the
            // constructor threw.
            mp?.stop()
            mp?.reset()
            mp?.release()
        }
        return time
    }

    companion object {
        /* 振幅基准值 */
        private const val BASE = 1L
        private const val SPACE = 100L// 间隔取样时间
        private const val TAG = "MediaRecord"
        const val MODULE_NAME = "AudioRecord"
    }

    init {
        // The init block runs after the property initializers above, so these replace the zero
        // defaults until startRecord sets its own values.
        sampleRate = 8000
        channel = 2
        encoding = AudioFormat.ENCODING_PCM_16BIT
    }
}
