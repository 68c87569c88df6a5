/*
 * Demonstrates SoundTouchJni end to end and only logs what comes back, keeping no audio. Each demo
 * creates its own instance, sets the format and then tempo, pitch or rate, puts generated samples,
 * receives output, flushes, receives again and releases the instance. runAllExamples runs the
 * basic, ByteBuffer and effect demos in turn. Every example method catches Exception itself, so
 * one failing demo does not stop the next. EffectConfigurator lets each effect demo supply only
 * its settings, while runEffectDemo does the shared setup and processing.
 */
package net.pellenix.soundtouch;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * SoundTouchJni 使用示例和测试类
 * 
 * 该类演示了如何使用SoundTouchJni类进行音频处理
 */

public class SoundTouchJniExample {
    
    public static final String TAG = "SoundTouchJniExample";
    
    /**
     * 基本使用示例
     */
    public static void runBasicExample() {
        Log.i(TAG, "=== \u57fa\u672c\u4f7f\u7528\u793a\u4f8b ===");
        
        try {
            // 1. 创建 SoundTouchJni 实例
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 2. 设置音频格式参数
            soundTouch.setSampleRateHz(44100);  // 44.1kHz 采样率
            soundTouch.setChannelCount(2);      // 立体声
            // Two bytes per sample matches the short[] data that processAudioSamples feeds through
            // putShorts.
            soundTouch.setBytesPerSample(2);   // 16-bit 采样
            
            // 3. 设置音频处理参数
            soundTouch.setTempoRatio(1.2f);    // 加速 1.2 倍
            soundTouch.setPitchSemitoneShift(2); // 升高 2 个半音
            
            Log.i(TAG, "\u97f3\u9891\u53c2\u6570\u8bbe\u7f6e\u5b8c\u6210");
            
            // 4. 处理音频数据（示例）
            processAudioSamples(soundTouch);
            
            // 5. 释放资源
            soundTouch.release();
            
            Log.i(TAG, "\u57fa\u672c\u793a\u4f8b\u5b8c\u6210");
            
        } catch (Exception e) {
            Log.e(TAG, "\u57fa\u672c\u793a\u4f8b\u51fa\u9519: " + e.getMessage(), e);
        }
    }
    
    /**
     * 处理音频采样示例
     */
    public static void processAudioSamples(SoundTouchJni soundTouch) {
        Log.i(TAG, "\u5f00\u59cb\u5904\u7406\u97f3\u9891\u6570\u636e");
        
        try {
            // 模拟输入音频数据
            final int sampleCount = 44100;
            // Samples are interleaved left and right, so 44100 frames need 88200 shorts: one
            // second of stereo at the 44.1 kHz that runBasicExample sets.
            short[] inputSamples = new short[sampleCount * 2]; // 立体声
            
            // 生成测试信号（正弦波）
            for (int i = 0; i < inputSamples.length; i += 2) {
                // The phase uses i, which steps by 2 per frame, so successive frames differ by
                // 0.02 radians; for example, i = 2 gives sin(0.02) * 5000 ≈ 100. The 5000
                // amplitude stays inside the short range, so the cast does not wrap.
                double sample = Math.sin(i * 0.01) * 5000;
                inputSamples[i] = (short) sample;      // 左声道
                inputSamples[i + 1] = (short) sample;  // 右声道
            }
            
            // 输入音频数据
            soundTouch.putShorts(inputSamples, inputSamples.length);
            // The logged count is shorts across both channels, not frames. putShorts above sent
            // 88200 * 2 = 176400 bytes.
            Log.i(TAG, "\u8f93\u5165\u4e86 " + inputSamples.length + " \u4e2a\u6837\u672c");
            
            // 接收处理后的音频数据
            short[] outputSamples = new short[inputSamples.length];
            // receiveShorts asks for at most 176400 bytes and returns the received byte count
            // halved, so received is also a count of shorts.
            int received = soundTouch.receiveShorts(outputSamples, outputSamples.length);
            Log.i(TAG, "\u63a5\u6536\u4e86 " + received + " \u4e2a\u5904\u7406\u540e\u7684\u6837\u672c");
            
            // 刷新剩余采样
            soundTouch.flushSamples();
            // After flushSamples the remaining output is read into the same array, overwriting the
            // first batch. Only one receive is made, so at most 88200 shorts are read here.
            int additionalSamples = soundTouch.receiveShorts(outputSamples, outputSamples.length);
            Log.i(TAG, "\u5237\u65b0\u540e\u63a5\u6536\u4e86 " + additionalSamples + " \u4e2a\u6837\u672c");
            
        } catch (Exception e) {
            Log.e(TAG, "\u97f3\u9891\u6570\u636e\u5904\u7406\u51fa\u9519: " + e.getMessage(), e);
        }
    }
    
    /**
     * 高级使用示例 - 使用 ByteBuffer
     */
    public static void runAdvancedExample() {
        Log.i(TAG, "=== \u9ad8\u7ea7\u4f7f\u7528\u793a\u4f8b ===");
        
        try {
            // 创建实例
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 设置高级参数
            soundTouch.setSampleRateHz(48000);     // 48kHz
            soundTouch.setChannelCount(1);         // 单声道
            
            // 配置 SoundTouch 内部参数
            soundTouch.applySetting(0, 1);
            // Each applySetting returns the native setSetting boolean, which this demo discards;
            // the ids and values are passed through unchanged.
            soundTouch.applySetting(1, 32);
            soundTouch.applySetting(2, 1);
            
            // 设置音效参数
            soundTouch.setRateRatio(0.8f);         // 减速到 80%
            soundTouch.setPitchOctaveShift(0.5f);  // 升高半个八度
            soundTouch.setTempoChangePercent(15.0f); // 加速 15%
            
            Log.i(TAG, "\u9ad8\u7ea7\u53c2\u6570\u8bbe\u7f6e\u5b8c\u6210");
            // The ratio is read after all three tuning setters, so it reflects their final
            // combination.
            Log.i(TAG, "\u8f93\u5165\u8f93\u51fa\u6bd4\u4f8b: " + soundTouch.getInputOutputRatio());
            
            // 处理音频数据
            processAdvancedAudio(soundTouch);
            
            // 释放资源
            soundTouch.release();
            
            Log.i(TAG, "\u9ad8\u7ea7\u793a\u4f8b\u5b8c\u6210");
            
        } catch (Exception e) {
            Log.e(TAG, "\u9ad8\u7ea7\u793a\u4f8b\u51fa\u9519: " + e.getMessage(), e);
        }
    }
    
    /**
     * 处理高级音频数据
     */
    public static void processAdvancedAudio(SoundTouchJni soundTouch) {
        Log.i(TAG, "\u5f00\u59cb\u9ad8\u7ea7\u97f3\u9891\u6570\u636e\u5904\u7406");
        
        try {
            // 创建 ByteBuffer 进行音频处理
            ByteBuffer inputBuffer = ByteBuffer.allocateDirect(8192);
            // Both buffers hold 8192 bytes, exactly one chunk of 4096 samples, because putShort
            // writes two bytes each.
            ByteBuffer outputBuffer = ByteBuffer.allocateDirect(8192);
            
            // 分块处理音频
            final int chunkSize = 4096;
            final int totalChunks = 10;
            
            for (int chunk = 0; chunk < totalChunks; chunk++) {
                // 准备输入数据
                inputBuffer.clear();
                // Math.random() * 2000 - 1000 gives values in [-1000, 1000), so each chunk is
                // noise rather than a tone.
                for (int i = 0; i < chunkSize; i++) {
                    // 生成随机音频数据
                    short sample = (short) (Math.random() * 2000 - 1000);
                    inputBuffer.putShort(sample);
                }
                // flip sets the limit to 8192 so putByteBuffer copies the whole chunk.
                // putByteBuffer restores the position afterwards, and the next clear reuses the
                // buffer.
                inputBuffer.flip();
                
                // 输入到 SoundTouch
                soundTouch.putByteBuffer(inputBuffer, chunkSize * 2);
                
                // 检查未处理的采样数
                int unprocessed = soundTouch.getUnprocessedSampleCount();
                Log.i(TAG, "\u5757 " + chunk + ": \u672a\u5904\u7406\u6837\u672c\u6570 = " + unprocessed);
                
                // 接收处理后的数据
                outputBuffer.clear();
                // On the first chunk, receiveByteBuffer grows the wrapper's own output buffer from
                // 1024 to 8192 bytes. It then clears outputBuffer, copies the received bytes in
                // and flips it, so its limit equals received.
                int received = soundTouch.receiveByteBuffer(outputBuffer, chunkSize * 2);
                
                // A chunk can yield no output, so only positive counts are logged.
                if (received > 0) {
                    Log.i(TAG, "\u5757 " + chunk + ": \u63a5\u6536\u4e86 " + received + " \u5b57\u8282");
                }
            }
            
            // 最终刷新
            soundTouch.flushSamples();
            // A single receive after flushSamples reads at most 8192 bytes of the flushed tail.
            int finalReceived = soundTouch.receiveByteBuffer(outputBuffer, chunkSize * 2);
            Log.i(TAG, "\u6700\u7ec8\u63a5\u6536: " + finalReceived + " \u5b57\u8282");
            
        } catch (Exception e) {
            Log.e(TAG, "\u9ad8\u7ea7\u97f3\u9891\u6570\u636e\u5904\u7406\u51fa\u9519: " + e.getMessage(), e);
        }
    }
    
    /**
     * 效果演示示例
     */
    public static void demonstrateEffects() {
        // runEffectDemo makes a fresh instance for each demo, so settings from one lambda never
        // carry over to the next.
        Log.i(TAG, "=== \u97f3\u9891\u6548\u679c\u6f14\u793a ===");
        
        // 示例 1: 加快节拍
        runEffectDemo("\u52a0\u5feb\u8282\u62cd", soundTouch -> {
            soundTouch.setTempoRatio(1.5f);  // 加速 50%
            soundTouch.setPitchRatio(1.0f);  // 保持原音调
        });
        
        // 示例 2: 提高音调
        runEffectDemo("\u63d0\u9ad8\u97f3\u8c03", soundTouch -> {
            soundTouch.setTempoRatio(1.0f);  // 保持速度
            soundTouch.setPitchSemitoneShift(4); // 提高 4 个半音
        });
        
        // 示例 3: 减慢同时改变音调
        runEffectDemo("\u51cf\u6162\u64ad\u653e", soundTouch -> {
            soundTouch.setRateRatio(0.7f);   // 减速到 70%
        });
        
        // 示例 4: 复杂组合
        runEffectDemo("\u7ec4\u5408\u6548\u679c", soundTouch -> {
            soundTouch.setTempoRatio(1.2f);
            soundTouch.setPitchOctaveShift(0.3f);
            soundTouch.setRateChangePercent(10.0f);
        });
    }
    
    /**
     * 运行单个效果演示
     */
    public static void runEffectDemo(String effectName, EffectConfigurator configurator) {
        Log.i(TAG, "\u6f14\u793a\u6548\u679c: " + effectName);
        
        try {
            // The configurator runs after the format setters, so every effect sees 44.1 kHz
            // stereo. setBytesPerSample is not called here.
            SoundTouchJni soundTouch = new SoundTouchJni();
            soundTouch.setSampleRateHz(44100);
            soundTouch.setChannelCount(2);
            
            // 应用效果配置
            configurator.configure(soundTouch);
            
            Log.i(TAG, effectName + " - \u8f93\u5165\u8f93\u51fa\u6bd4\u4f8b: " + soundTouch.getInputOutputRatio());
            
            // 简化的音频处理
            short[] testData = new short[1000];
            // On this two-channel instance, 1000 shorts are 500 interleaved frames. The amplitude
            // of 1000 stays within the short range.
            for (int i = 0; i < testData.length; i++) {
                testData[i] = (short) (Math.sin(i * 0.1) * 1000);
            }
            
            // putShorts sends 2000 bytes, and flushing right away pushes out what the processor
            // holds before the single receive below.
            soundTouch.putShorts(testData, testData.length);
            soundTouch.flushSamples();
            
            short[] result = new short[1000];
            int received = soundTouch.receiveShorts(result, result.length);
            
            Log.i(TAG, effectName + " - \u5904\u7406\u4e86 " + received + " \u4e2a\u6837\u672c");
            
            soundTouch.release();
            
        } catch (Exception e) {
            Log.e(TAG, "\u6548\u679c\u6f14\u793a\u51fa\u9519 (" + effectName + "): " + e.getMessage(), e);
        }
    }
    
    /**
     * 效果配置器接口
     */
    public interface EffectConfigurator {
        /**
         * This is a single abstract method, so each demo can pass a lambda that gets the instance
         * after its format is set and before any audio is put.
         */
        void configure(SoundTouchJni soundTouch);
    }
    
    /**
     * 运行所有示例
     */
    public static void runAllExamples() {
        Log.i(TAG, "\u5f00\u59cb\u8fd0\u884c\u6240\u6709 SoundTouchJni \u793a\u4f8b");
        
        runBasicExample();
        runAdvancedExample();
        demonstrateEffects();
        
        Log.i(TAG, "\u6240\u6709\u793a\u4f8b\u8fd0\u884c\u5b8c\u6210");
    }
}
