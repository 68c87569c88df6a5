/*
 * Audio helpers for transcoding, each running on Dispatchers.IO. copyAudioToMuxer passes
 * compressed audio samples from an extractor track straight into a muxer track without decoding
 * them. The caller must already have added that target track and started the muxer. The other
 * three helpers each open their own MediaExtractor on a file, scan the track formats by MIME
 * prefix, and release the extractor in finally. Errors are logged and turned into false, 0, null
 * or an unsynchronized SyncInfo instead of being thrown.
 */
package com.drabevan.module.player.transcoder

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 音频复制工具类，用于在转码过程中复制音频数据
 */
object AudioCopyHelper {
    private const val TAG = "AudioCopyHelper"
    /**
     * The single heap buffer allocated from this size is reused for every sample, so each sample
     * is written to the muxer before the next read overwrites it.
     */
    private const val AUDIO_BUFFER_SIZE = 1024 * 1024 // 1MB

    /**
     * 复制音频数据到Muxer
     *
     * @param audioExtractor 音频提取器
     * @param muxer 目标Muxer
     * @param audioTrackIndex 目标音频轨道索引
     * @param audioTrackIndexInSource 源音频轨道索引
     * @return 是否成功
     */
    suspend fun copyAudioToMuxer(
        audioExtractor: MediaExtractor,
        muxer: MediaMuxer,
        audioTrackIndex: Int,
        audioTrackIndexInSource: Int
    ): Boolean = withContext(Dispatchers.IO) {
        // Any exception, including one from the muxer, ends the copy and returns false, but
        // samples already written stay in the muxer.
        try {
            // 选择音频轨道
            audioExtractor.selectTrack(audioTrackIndexInSource)

            // 重置到开始位置
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)

            // 音频数据缓冲区
            val bufferInfo = MediaCodec.BufferInfo()
            val audioBuffer = ByteBuffer.allocate(AUDIO_BUFFER_SIZE)

            var sampleCount = 0
            var sampleSize: Int

            // 提取并写入音频数据
            while (audioExtractor.readSampleData(audioBuffer, 0).also { sampleSize = it } >= 0) {
                // 设置样本信息
                bufferInfo.offset = 0
                // readSampleData returns the byte count of the current sample at offset 0, or a
                // negative value at end of stream, which is the loop's other exit.
                bufferInfo.size = sampleSize
                bufferInfo.presentationTimeUs = audioExtractor.sampleTime
                // Only the sync bit is carried over as the key-frame flag; every other extractor
                // sample flag is dropped.
                bufferInfo.flags = if ((audioExtractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
                    MediaCodec.BUFFER_FLAG_KEY_FRAME
                } else {
                    0
                }

                // 写入Muxer
                muxer.writeSampleData(audioTrackIndex, audioBuffer, bufferInfo)

                sampleCount++
                // 前进到下一个样本，没有更多样本时结束
                if (!audioExtractor.advance()) break
            }

            Log.d(TAG, "音频复制完成，共复制 $sampleCount 个音频样本")
            // True is returned even when no sample was read, so an empty track still counts as
            // success.
            true
        } catch (e: Exception) {
            Log.e(TAG, "复制音频数据失败", e)
            false
        }
    }

    /**
     * 获取音频时长
     */
    suspend fun getAudioDuration(sourceFile: File): Long = withContext(Dispatchers.IO) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(sourceFile.absolutePath)

            // The first audio track found wins; later audio tracks are ignored.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)

                if (mime?.startsWith("audio/") == true) {
                    // The duration is in microseconds. A missing key, a file with no audio track
                    // and a failure all give 0, so callers cannot tell these cases apart.
                    return@withContext if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        format.getLong(MediaFormat.KEY_DURATION)
                    } else {
                        0L
                    }
                }
            }

            0L
        } catch (e: Exception) {
            Log.e(TAG, "获取音频时长失败", e)
            0L
        } finally {
            // Runs on the early return from inside the loop as well, so the extractor is released
            // on every path.
            extractor.release()
        }
    }

    /**
     * 获取音频轨道信息
     */
    suspend fun getAudioTrackInfo(sourceFile: File): AudioTrackInfo? = withContext(Dispatchers.IO) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(sourceFile.absolutePath)

            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)

                if (mime?.startsWith("audio/") == true) {
                    // getInteger throws when the sample rate or channel count key is missing, and
                    // that case ends in the catch and returns null. Only bitrate falls back to 0.
                    return@withContext AudioTrackInfo(
                        trackIndex = i,
                        format = format,
                        mime = mime,
                        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                        channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                        bitrate = if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                            format.getInteger(MediaFormat.KEY_BIT_RATE)
                        } else {
                            0
                        }
                    )
                }
            }

            null
        } catch (e: Exception) {
            Log.e(TAG, "获取音频轨道信息失败", e)
            null
        } finally {
            extractor.release()
        }
    }

    /**
     * 验证音视频同步
     */
    suspend fun validateAudioVideoSync(sourceFile: File): SyncInfo = withContext(Dispatchers.IO) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(sourceFile.absolutePath)

            var videoDuration = 0L
            var audioDuration = 0L

            // If a file has several tracks of one kind, the last one overwrites the earlier
            // durations.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                val duration = if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    format.getLong(MediaFormat.KEY_DURATION)
                } else {
                    0L
                }

                when {
                    mime?.startsWith("video/") == true -> videoDuration = duration
                    mime?.startsWith("audio/") == true -> audioDuration = duration
                }
            }

            val timeDifference = kotlin.math.abs(videoDuration - audioDuration)
            // Durations are in microseconds, so 100_000 means 100 ms. For example, video
            // 10_000_000 and audio 9_950_000 give a difference of 50_000, which counts as
            // synchronized. Audio of 9_800_000 gives 200_000, which does not. A file with neither
            // kind of track gives 0 and 0, so it counts as synchronized.
            val isSynchronized = timeDifference < 100_000 // 100ms 容差

            SyncInfo(
                videoDuration = videoDuration,
                audioDuration = audioDuration,
                timeDifference = timeDifference,
                isSynchronized = isSynchronized
            )
        } catch (e: Exception) {
            Log.e(TAG, "验证音视频同步失败", e)
            // Unlike the missing-track case, a failure always reports isSynchronized false, with
            // all durations set to zero.
            SyncInfo(
                videoDuration = 0,
                audioDuration = 0,
                timeDifference = 0,
                isSynchronized = false
            )
        } finally {
            extractor.release()
        }
    }

    /**
     * 音频轨道信息
     */
    data class AudioTrackInfo(
        val trackIndex: Int,
        val format: MediaFormat,
        val mime: String,
        val sampleRate: Int,
        val channelCount: Int,
        val bitrate: Int
    )

    /**
     * 同步信息
     */
    data class SyncInfo(
        val videoDuration: Long,
        val audioDuration: Long,
        val timeDifference: Long,
        val isSynchronized: Boolean
    )
}
