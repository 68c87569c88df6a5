package net.pellenix.soundtouch;

/**
 * A thin wrapper that owns one SoundTouchJni created in its constructor; release() frees it.
 */
public class SoundTouchStream {
    public SoundTouchJni jni;

    public SoundTouchStream() {
        jni = new SoundTouchJni();
    }

    /**
     * 清空内部缓冲区
     */
    public void clearBuffers() {
        jni.clearBuffers();
    }

    /**
     * 刷新音频采样数据
     */
    public void flushSamples() {
        jni.flushSamples();
    }

    /**
     * 将字节数据放入缓冲区
     * @param data 字节数组
     * @param length 数据长度
     */
    public void putBytes(byte[] data, int length) {
        jni.putBytes(data, length);
    }
    
    /**
     * 从SoundTouch接收字节数据
     * @param data 接收数据的字节数组
     * @param length 要接收的数据长度
     * @return 实际接收的字节数
     */
    public int receiveBytes(byte[] data, int length) {
        return jni.receiveBytes(data, length);
    }

    /**
     * 释放 SoundTouch 对象
     */
    public void release() {
        jni.release();
    }
    
    /**
     * 设置音频格式参数
     * @param channels 声道数
     * @param sampleRate 采样率
     * @param bytesPerSample 每采样字节数
     */
    public void setFormat(int channels, int sampleRate, int bytesPerSample) {
        // Applies channels, sample rate and bytes per sample, in that order.
        jni.setChannelCount(channels);
        jni.setSampleRateHz(sampleRate);
        jni.setBytesPerSample(bytesPerSample);
    }
    
    /**
     * 设置音频处理参数
     * @param tempo 播放速度比例
     * @param pitchSemiTones 音调偏移（半音）
     * @param rate 播放速率比例
     */
    public void setTuning(float tempo, float pitchSemiTones, float rate) {
        // Pitch goes through the float semitone overload, so fractional values are kept.
        jni.setTempoRatio(tempo);
        jni.setPitchSemitones(pitchSemiTones);
        jni.setRateRatio(rate);
    }
}
