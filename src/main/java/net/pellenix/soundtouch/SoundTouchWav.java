/*
 * Runs a WAV file through SoundTouch in one pass. WavReader supplies PCM bytes and a MediaFormat,
 * SoundTouchJni applies tempo, pitch and rate, and WavSaver writes the result using the reader's
 * format. The tuning comes from three static fields set by setProcessingParams; every call shares
 * them, so they must be set before processWavFile. Data moves in 1024-byte chunks, and then a
 * flush drains what SoundTouch still holds. The native instance is released before each return.
 */
package net.pellenix.soundtouch;

import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;

import net.pellenix.soundtouch.util.PcmUtil;
import net.pellenix.soundtouch.util.WavReader;
import net.pellenix.soundtouch.util.WavSaver;

/**
 * SoundTouch WAV文件处理器
 * 
 * 该类专门用于处理WAV音频文件的变速变调操作。
 * 它使用SoundTouchJni接口进行音频处理，支持：
 * - 音调变换（pitch shift）：不改变播放时长，只改变音高
 * - 速度变换（tempo change）：不改变音高，只改变播放速度
 * - 播放速率调整：同时改变音高和速度
 * 
 * 工作流程：
 * 1. 将输入WAV文件读到WAV读取器
 * 2. 使用SoundTouch接口处理音频数据
 * 3. 将处理结果保存到输出文件
 */
public class SoundTouchWav {
    public static final boolean VERBOSE = true;  // 调试开关
    public static final String TAG = "SoundTouchWav";
    
    // 播放速度比例（1.0=正常，1.5=1.5倍速，0.8=0.8倍速）
    public static float tempo = 1;
    // 音调变换参数（半音数，正数升调，负数降调）
    public static float pitchSemitones;
    // 播放速率比例（综合调整，同时改变音高和时长）
    public static float rate = 1;

    /**
     * 处理WAV音频文件
     * 
     * 执行以下操作：
     * 1. 打开输入WAV文件进行读取
     * 2. 启动WAV输出文件用于保存
     * 3. 配置SoundTouch处理参数
     * 4. 分块读取输入数据并进行处理
     * 5. 将处理后的数据写入输出文件
     * 6. 清理资源并关闭文件
     * 
     * @param srcFileName 输入WAV文件路径
     * @param outFileName 输出WAV文件路径
     * @return 是否处理成功
     */
    public static boolean processWavFile(String srcFileName, String outFileName){
        // 1. 将输入Wav读到wav读取器
        WavReader wavReader = new WavReader(srcFileName);
        //2. 输出到wav文件
        WavSaver wavSaver = new WavSaver(outFileName);
        //3. 处理变速变调后的数据
        SoundTouchJni soundTouch=new SoundTouchJni();
        // Tuning is applied before the file is opened, while the format setters wait until the
        // reader's format is known.
        soundTouch.setTempoRatio(tempo);
        soundTouch.setPitchSemitones(pitchSemitones);
        soundTouch.setRateRatio(rate);

        boolean readerOpened;
        try {
            readerOpened = wavReader.open();
        } catch (IOException e) {
            Log.e(TAG, "", e);
            readerOpened = false;
        }
        if(!readerOpened){
            Log.i("windboat","start wav reader failed.");
            soundTouch.release();
            return false;
        }

        boolean saverStarted;
        try {
            saverStarted = wavSaver.start4(wavReader.format);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            saverStarted = false;
        }
        // The reader is already open on this path, so it is closed as well as the instance
        // released.
        if(!saverStarted){
            Log.i("windboat","start wav saver failed.");
            try {
                wavReader.close();
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
            soundTouch.release();
            return false;
        }

        int numChannels = wavReader.format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int bitDepth = PcmUtil.getBitDepth(wavReader.format.getInteger(MediaFormat.KEY_PCM_ENCODING));
        int sampleRate = wavReader.format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

        soundTouch.setChannelCount(numChannels);
        soundTouch.setSampleRateHz(sampleRate);
        // The bit depth is converted to bytes; for example, 16 bits gives 2 bytes per sample.
        soundTouch.setBytesPerSample(bitDepth/8);

        int bytesReaded = 0;
        boolean succeeded = true;
        byte[] inbuff=new byte[1024];
        byte[] outbuff=new byte[1024];
        // Each pass reads up to 1024 bytes and takes at most 1024 bytes of output. Any further
        // output stays inside SoundTouch until the drain loop after flushSamples collects it.
        while (true){
            // 从原始文件读数据
            try {
                bytesReaded = wavReader.read(inbuff);
                // A negative count ends the input. A read exception ends it too, but marks the run
                // as failed.
                if (bytesReaded < 0) {
                    break;
                }
            } catch (Exception e) {
                Log.e(TAG,"",e);
                succeeded = false;
                break;
            }
            // 使用 SoundTouch 处理音频
            soundTouch.putBytes(inbuff, bytesReaded);
            // 写入处理后的数据到输出文件
            int outputReaded=soundTouch.receiveBytes(outbuff,outbuff.length);

            // An empty receive skips the write and goes on to the next read.
            if (outputReaded <= 0) {
                continue;
            }

            if(!wavSaver.write(outbuff,0,outputReaded)){
                succeeded = false;
                break;
            }
        }//end while

        // flushSamples pushes out what is still held inside, and the loop reads 1024 bytes at a
        // time until a receive returns zero or less.
        soundTouch.flushSamples();
        while (true){
            int outputReaded=soundTouch.receiveBytes(outbuff,outbuff.length);

            if (outputReaded <= 0) {
                break;
            }

            if(!wavSaver.write(outbuff,0,outputReaded)){
                succeeded = false;
                break;
            }
        }

        // Stop and close sit in separate try blocks so a failure in one still lets the other run.
        // Either failure makes the result false.
        try {
            wavSaver.stop();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            succeeded = false;
        }
        try {
            wavReader.close();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            succeeded = false;
        }
        soundTouch.release();

        return succeeded;
    }

    /**
     * Stores the values in the shared static fields that the next processWavFile call reads. The
     * first value is used as a tempo ratio, since processWavFile passes it to setTempoRatio.
     */
    public static void setProcessingParams(float newTempoChange, float newPitchSemiTones, float newRate) {
        tempo = newTempoChange;
        pitchSemitones = newPitchSemiTones;
        rate = newRate;
    }


}
