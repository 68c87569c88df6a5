package net.pellenix.soundtouch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * SoundTouch音频处理JNI接口类
 * 
 * 这是SoundTouch库的Java JNI封装，用于在Android平台上进行音频处理。
 * 主要功能包括：
 * - 音调变换、速度变换、播放速率调整
 * - 音频格式设置（采样率、声道数、位深度）
 * - 音频数据输入输出处理
 * - 文件处理（WAV文件变速处理）
 * 
 * 使用方式：
 * 1. 创建SoundTouchJni实例
 * 2. 设置音频格式参数
 * 3. 设置音频处理参数（音调、速度等）
 * 4. 输入音频数据
 * 5. 获取处理后的音频数据
 * 6. 释放资源
 */

public final class SoundTouchJni
{
    /**
     * Zero means no native instance. No wrapper method checks it before passing it to native code,
     * so no call should follow release().
     */
    public long nativeHandle = 0;                                       // 本地SoundTouch实例句柄
    /**
     * This buffer only ever grows: when a call needs more room it is replaced by a larger direct
     * buffer, and it never shrinks.
     */
    public ByteBuffer inputBuffer = ByteBuffer.allocateDirect(1024);    // 复用的输入缓冲区，避免重复分配
    public ByteBuffer outputBuffer = ByteBuffer.allocateDirect(1024);   // 复用的输出缓冲区，避免重复分配

    static {
        // Runs once when the class is initialized, so the native methods resolve before any
        // constructor runs. If loading fails, class initialization throws UnsatisfiedLinkError.
        System.loadLibrary("soundtouch");
    }

    /**
     * 构造函数
     * 
     * 创建SoundTouchJni实例并初始化本地资源
     */
    public SoundTouchJni() {
        // Every instance holds a native object from construction on, so each one must be paired
        // with a release() call.
        nativeHandle = newInstance(); // 创建本地SoundTouch实例
    }   

    /**
     * 应用音频处理设置
     * @param settingId 设置项ID
     * @param value 设置值
     * @return 是否设置成功
     */         
    public boolean applySetting(int settingId, int value) {
        return setSetting(nativeHandle, settingId, value);
    }

    /**
     * 设置音频速度变换参数
     * @param newTempo 新的速度倍数（tempo）
     * 例如tempo=1.5表示加速50%，tempo=0.5表示减速50%
     */
    public void setTempoRatio(float newTempo) {
        setTempo(nativeHandle,newTempo);
    }

    /**
     * 设置目标百分比速度变化
     * @param tempoChangePercent 目标百分比
     */
    public void setTempoChangePercent(float tempoChangePercent) {
        setTempoChange(nativeHandle, tempoChangePercent);
    }

    /**
     * 清空内部缓冲区
     * 清除所有内部缓存的音频数据，用于重置处理状态
     */
    public void clearBuffers() {
        clear(nativeHandle);
    }

    /**
     * 刷新音频采样数据
     * 强制处理所有缓存的音频采样，确保输出完整
     */
    public void flushSamples() {
        flush(nativeHandle);
    }

    /**
     * 获取输入输出采样比例
     * @return 采样比例（输出/输入），用于计算音频处理后的采样数量
     */
    public float getInputOutputRatio(){
        return getInputOutputSampleRatio(nativeHandle);
    }

    /**
     * 获取当前设置值
     * @param settingId 设置项ID
     * @return 当前设置值
     */
    public int getSettingValue(int settingId) {
        return getSetting(nativeHandle, settingId);
    }

    /**
     * 获取音频声道数
     * @return 当前设置的声道数
     */   
    public int getChannelCount() {
        return numChannels(nativeHandle);
    }

    /**
     * 获取未处理采样数量
     * @return 尚未处理的采样数量
     */
    public int getUnprocessedSampleCount() {
        return numUnprocessedSamples(nativeHandle);
    }

    /**
     * 处理整个WAV文件，将结果存储在另一个文件中
     * @param inFileName 输入文件路径
     * @param outFileName 输出文件路径
     * @return 处理状态码
     */
    public int processFileToFile(String inFileName, String outFileName){
        return processFile(nativeHandle, inFileName, outFileName);
    }



    /**
     * 将字节数据放入缓冲区
     * @param data ByteBuffer数据源，包含要发送的输入数据
     * @param length length字节数，指定要传输的数据长度
     */
    public void putByteBuffer(ByteBuffer data, int length){
        // The new buffer is twice the requested size, so slightly larger later chunks reuse it.
        // For example, length 3000 allocates 6000 bytes.
        if(inputBuffer==null || inputBuffer.capacity()<length)
            inputBuffer = ByteBuffer.allocateDirect(length*2);
        // Clear, put, then flip leaves the limit at the number of bytes copied, so remaining() is
        // exactly the byte count sent.
        inputBuffer.clear();
        int start = data.position();
        int end = data.limit();
        data.limit(start + Math.min(length, data.remaining()));
        inputBuffer.put(data);
        data.limit(end);
        inputBuffer.flip();
        // After put(data), the caller's buffer sits past the copied bytes. Restoring its original
        // position lets the same bytes be read again.
        data.position(start);
        // The count passed here is in bytes (remaining() of a byte buffer), whatever the native
        // parameter is called.
        putSamples(nativeHandle, inputBuffer, inputBuffer.remaining());
    }

    /**
     * 将字节数据放入缓冲区
     * @param data 字节数组，包含要发送的输入数据
     * @param length length字节数，指定要传输的数据长度
     */
    public void putBytes(byte[] data, int length) {
        // Same doubling as putByteBuffer: length 1024 allocates 2048 bytes when growth is needed.
        if (inputBuffer==null || inputBuffer.capacity()<length) {
            inputBuffer = ByteBuffer.allocateDirect(length * 2);
        }
        inputBuffer.clear();
        inputBuffer.put(data, 0, length);
        inputBuffer.flip();
        putSamples(nativeHandle, inputBuffer, inputBuffer.remaining());
    }

    /**
     * 将音频数据放入缓冲区
     * @param data float数组，包含要发送的音频数据
     * @param length 数组中的采样数
     */

    public void putFloats(float[] data, int length) {
        // Floats take 4 bytes each, and a new buffer gets 6 bytes per sample for headroom. For
        // example, length 1000 needs 4000 bytes and allocates 6000.
        if (inputBuffer==null || inputBuffer.capacity()<length*4) {
            inputBuffer = ByteBuffer.allocateDirect(length*6);
        }
        inputBuffer.clear();
        // The float view uses the byte buffer's order, which is set to the platform's native order
        // here.
        inputBuffer.order(ByteOrder.nativeOrder());
        inputBuffer.asFloatBuffer().put(data, 0, length);
        // 视图写入不会移动字节缓冲区的位置，需手动推进
        inputBuffer.position(length * 4);
        // After the manual position, flip sets the limit to length * 4, so the count sent is
        // in bytes.
        inputBuffer.flip();
        putSamples(nativeHandle, inputBuffer, inputBuffer.remaining());
    }

    /**
     * 将音频数据放入缓冲区
     * @param data short数组，包含要发送的音频数据
     * @param length 数组中的采样数
     */
    public void putShorts(short[] data, int length){
        // Shorts take 2 bytes each, and a new buffer gets twice that. For example, length 88200
        // needs 176400 bytes and allocates 352800.
        if (inputBuffer==null || inputBuffer.capacity()<length*2) {
            inputBuffer = ByteBuffer.allocateDirect(length*4);
        }
        inputBuffer.clear();
        // The short view writes in the byte buffer's order, which is set to the platform's native
        // order here.
        inputBuffer.order(ByteOrder.nativeOrder());
        inputBuffer.asShortBuffer().put(data, 0, length);
        // 视图写入不会移动字节缓冲区的位置，需手动推进
        inputBuffer.position(length * 2);
        // remaining() is length * 2 bytes, not the number of samples.
        inputBuffer.flip();
        putSamples(nativeHandle, inputBuffer, inputBuffer.remaining());
    }

    /**
     * 从SoundTouch接收采样数据
     * @param maxSamples 最多接收的采样数量
     * @return 实际接收的采样数量
     */  

    public int receiveCount(int maxSamples)
    {
        return receiveSamples(nativeHandle, maxSamples);
    }

    /**
     * 从SoundTouch接收采样数据（使用ByteBuffer）
     * @param data ByteBuffer接收缓冲区
     * @param length length字节数，指定要接收的数据长度
     * @return 实际接收的字节数
     */

     public int receiveByteBuffer(ByteBuffer data, int length){
        // Unlike the input buffer, this one is allocated to exactly length bytes, with no
        // headroom.
        if(outputBuffer==null || outputBuffer.capacity()<length)
            outputBuffer = ByteBuffer.allocateDirect(length);
        outputBuffer.clear();
        // The native write does not move the Java position, which stays at 0 after clear().
        // Setting the limit to recv exposes exactly the received bytes, and limit() throws if recv
        // is negative or larger than the capacity.
        int recv = receiveSamples(nativeHandle, outputBuffer,length);
        outputBuffer.limit(recv);
        // The caller's buffer is cleared first, so earlier content is overwritten. It needs room
        // for recv bytes, or put() throws BufferOverflowException. The flip leaves it readable
        // from 0 to recv.
        data.clear();
        data.put(outputBuffer);
        data.flip();
        return recv;
    }

    /**
     * 从SoundTouch接收采样数据（使用Byte数组）
     * @param data 接收数据的字节数组
     * @param length length字节数，指定要接收的数据长度
     * @return 实际接收的字节数
     */

    public int receiveBytes(byte[] data, int length)
    {
        if(outputBuffer==null || outputBuffer.capacity()<length) {
            outputBuffer = ByteBuffer.allocateDirect(length);
        }
        outputBuffer.clear();
        int recv = receiveSamples(nativeHandle, outputBuffer,length);
        // Reads from position 0 because of the clear() above. data must hold at least recv bytes.
        outputBuffer.get(data, 0, recv);
        return recv;
    }

    /**
     * 从SoundTouch接收采样数据（使用float数组）
     * @param data 接收数据的float数组
     * @param length 要接收的采样数
     * @return 实际接收的采样数量
     */
    public int receiveFloats(float[] data, int length)
    {
        // length counts floats, so the byte request is length * 4.
        if(outputBuffer==null || outputBuffer.capacity()<length * 4) {
            outputBuffer = ByteBuffer.allocateDirect(length * 4);
        }
        outputBuffer.clear();
        int recv = receiveSamples(nativeHandle, outputBuffer,length * 4);
        // A partial trailing float is dropped by integer division. For example, recv 4002 yields
        // 1000 floats.
        outputBuffer.order(ByteOrder.nativeOrder()).asFloatBuffer().get(data, 0, recv / 4);
        return recv / 4;
    }

    /**
     * 从SoundTouch接收采样数据（使用short数组）
     * @param data 接收数据的short数组
     * @param length 要接收的采样数
     * @return 实际接收的采样数量
     */
    public int receiveShorts(short[] data, int length)
    {
        // length counts shorts, so the byte request is length * 2.
        if(outputBuffer==null || outputBuffer.capacity()<length * 2) {
            outputBuffer = ByteBuffer.allocateDirect(length * 2);
        }
        outputBuffer.clear();
        int recv = receiveSamples(nativeHandle, outputBuffer,length * 2);
        // An odd byte count truncates. For example, recv 2001 yields 1000 shorts.
        outputBuffer.order(ByteOrder.nativeOrder()).asShortBuffer().get(data, 0, recv / 2);
        return recv / 2;
    }

    /**
     * 释放所有本地资源
     * 在不再使用此实例时必须调用，避免内存泄漏
     */
    public void release() {
        deleteInstance(nativeHandle);
        // The handle is zeroed after deletion; other methods still pass it through unchanged.
        nativeHandle = 0;
    }

    /**
     * 设置采样位深度
     * @param bytePerSample 每采样的字节数
     */
    public void setBytesPerSample(int bytePerSample) {
        // Takes bytes, not bits. 16-bit audio is 2.
        setBytePerSample(nativeHandle, bytePerSample);
    }


    /**
     * 设置音频声道数
     * @param numChannels 声道数
     */
    public void setChannelCount(int numChannels) {
        setChannels(nativeHandle, numChannels);
    }

    /**
     * 设置音频的音调比例
     * @param newPitch 新的音调比例（pitch）
     */
    public void setPitchRatio(float newPitch) {
        setPitch(nativeHandle,newPitch);
    }

    /**
     * 设置音频的音调八度变化
     * @param newPitchOctaves 新的音调八度变化（octaves）
     */
    public void setPitchOctaveShift(float newPitchOctaves) {
        setPitchOctaves(nativeHandle,newPitchOctaves);
    }

    /**
     * 设置音频的音调半音偏移（支持整数半音）
     * @param newPitchSemiTones 新的音调半音偏移（semiTones）
     * 例如semiTones=2表示升高2个半音，semiTones=-1表示降低一个半音
     */
    public void setPitchSemitoneShift(int newPitchSemiTones) {
        // Calls the int overload of the native method; setPitchSemitones uses the float overload.
        setPitchSemiTones(nativeHandle,newPitchSemiTones);
    }

    /**
     * 设置音频的音调半音偏移（支持浮点半音）
     * @param newPitchSemiTones 新的音调半音偏移（semiTones）
     * 例如semiTones=0.5表示升高半个半音，semiTones=-1.5表示降低一个半音半
     */
    public void setPitchSemitones(float newPitchSemiTones) {
        // Calls the float overload, so fractional semitones pass through.
        setPitchSemiTones(nativeHandle,newPitchSemiTones);
    }

    /**
     * 设置音频的播放速率
     * @param newRate 新的播放速率（rate）
     * 例如rate=2表示加速2倍，rate=0.5表示减速一半
     */
    public void setRateRatio(float newRate) {
        setRate(nativeHandle,newRate);
    }

    /**
     * 设置音频的播放速率百分比
     * @param newRate 目标百分比速率（rate）
     */
    public void setRateChangePercent(float newRate) {
        setRateChange(nativeHandle,newRate);
    }

    /**
     * 设置采样率
     * @param newSampleRate 新的采样率（sampleRate）
     */
    public void setSampleRateHz(int newSampleRate) {
        setSampleRate(nativeHandle,newSampleRate);
    }

    /**
     * 获取SoundTouch版本号
     * @return 版本号
     */   
    public static native int getVersionId();

    /**
     * 应用设置
     * @param handle 句柄
     * @param settingId 设置项ID
     * @param value 设置值
     * @return 是否设置成功
     */
    private native boolean setSetting(long handle, int settingId, int value);

    /**
     * 设置音频的速度（tempo）
     * @param handle 句柄
     * @param newTempo 新的速度倍数
     */
    private native void setTempo(long handle,float newTempo);

    /**
     * 设置目标百分比速度变化
     * @param handle 句柄
     * @param newTempo 目标百分比
     */
    private native void setTempoChange(long handle, float newTempo);

    /**
     * 清空内部缓冲区
     * @param handle 句柄
     */
    private native void clear(long handle);

    /**
     * 冲洗数据
     * @param handle 句柄
     */
    private native void flush(long handle);

    /**
     * 设置采样率
     * @param handle 句柄
     * @param newSampleRate 新的采样率
     */
    private native void setSampleRate(long handle, int newSampleRate);  

    /**
     * 获取未处理采样
     * @param handle 句柄
     * @return 未处理采样数量
     */
    private native int numUnprocessedSamples(long handle);

    /**
     * 获取输入输出采样比例
     * @param handle 句柄
     * @return 输入输出采样比例
     */
    private native float getInputOutputSampleRatio(long handle);

    /**
     * 获取设置
     * @param handle 句柄
     * @param settingId 设置项ID
     * @return 设置值
     */
    private native int getSetting(long handle, int settingId);

    /**
     * 获取错误信息
     * @return 错误信息
     */
    public final static native String getErrorString();

    /**
     * 获取SoundTouch版本号
     * @return 版本号字符串
     */
    public static native String getVersionString();

    /**
     * 获取声道数
     * @param handle 句柄
     * @return 声道数
     */
    private native int numChannels(long handle);

   /**
     * 创建新SoundTouch实例
     * @return 实例句柄
     */
    private static native long newInstance();

    /**
     * 处理文件
     * @param handle 句柄
     * @param infileName 输入文件名
     * @param outfileName 输出文件名
     * @return 处理结果
     */
    private final native int processFile(long handle, String infileName, String outfileName);

    /**
     * 将音频数据放入缓冲区
     * @param handle 句柄
     * @param buffer 音频数据
     * @param numFloats 数据长度
     */
    private native void putSamples(long handle, ByteBuffer buffer, int numFloats);

    /**
     * 从SoundTouch接收采样数据到缓冲区
     * @param handle 句柄
     * @param buffer 接收缓冲区
     * @param bytes 数据长度
     * @return 实际接收的字节数
     */
    private native int receiveSamples(long handle, ByteBuffer buffer, int bytes);

    /**
     * 从SoundTouch接收采样数据
     * @param handle 句柄
     * @param maxSamples 最多接收的采样数量
     * @return 实际接收的采样数量
     */
    private native int receiveSamples(long handle, int maxSamples);

    /**
     * 删除SoundTouch实例
     * @param handle 句柄
     */
    private native void deleteInstance(long handle);

    /**
     * 设置字节/采样数
     * @param handle 句柄
     * @param bytePerSample 字节/采样数
     */
    private native void setBytePerSample(long handle, int bytePerSample);

    /**
     * 设置声道数
     * @param handle 句柄
     * @param numChannels 声道数
     */
    private native void setChannels(long handle, int numChannels);

    /**
     * 设置音频的音调比例
     * @param handle 句柄
     * @param newPitch 新的音调比例
     */
    private native void setPitch(long handle, float newPitch);

    /**
     * 设置音频的音调八度数
     * @param handle 句柄
     * @param newPitchOctaves 新的音调八度数
     */
    private native void setPitchOctaves(long handle, float newPitchOctaves);

    /**
     * 设置音频的音调半音数
     * @param handle 句柄
     * @param newPitchSemiTones 新的音调半音数
     */
    private native void setPitchSemiTones(long handle, int newPitchSemiTones);

    /**
     * 设置音频的音调半音数
     * @param handle 句柄
     * @param newPitchSemiTones 新的音调半音数
     */
    private native void setPitchSemiTones(long handle,float newPitchSemiTones);

    /**
     * 设置音频的播放速率
     * @param handle 句柄
     * @param newRate 新的播放速率
     */
    private native void setRate(long handle, float newRate);

    /**
     * 设置音频的播放速率百分比变化
     * @param handle 句柄
     * @param newRate 新的播放速率百分比
     */
    private native void setRateChange(long handle, float newRate);
}
