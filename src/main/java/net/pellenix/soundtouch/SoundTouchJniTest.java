/*
 * Smoke-tests a few SoundTouchJni calls and only logs their results, with no assertions.
 * runAllTests runs the error-string, sample-count receive and ByteBuffer receive checks in turn.
 * Each check uses its own instance, releases it, and catches Exception so later checks still run.
 */
package net.pellenix.soundtouch;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * SoundTouchJni 测试类
 * 验证native方法和关键功能是否正常工作
 */
public class SoundTouchJniTest {
    public static final String TAG = "SoundTouchJniTest";
    
    static {
        // The load is wrapped so that a missing library is logged instead of failing class
        // initialisation. SoundTouchJni still loads the library in its own static block with no
        // catch, and the UnsatisfiedLinkError that could throw is an Error, which the catch
        // (Exception) blocks below do not cover.
        try {
            System.loadLibrary("soundtouch");
            Log.i(TAG, "SoundTouch native library loaded successfully");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load SoundTouch native library", e);
        }
    }
    
    /**
     * 运行所有测试
     */
    public static void runAllTests() {
        Log.i(TAG, "Starting SoundTouchJni tests...");
        
        testErrorString();
        testReceiveSamplesArray();
        testReceiveByteBuffer();
        
        Log.i(TAG, "All SoundTouchJni tests completed");
    }
    
    /**
     * 测试getErrorString方法
     */
    public static void testErrorString() {
        Log.i(TAG, "Testing getErrorString method...");
        
        try {
            // 测试首次调用
            String errorStr = SoundTouchJni.getErrorString();
            // getErrorString is static and is called once before any instance exists and once
            // after newInstance, so the two results can be compared. A null is logged as the text
            // null.
            Log.i(TAG, "getErrorString (no error): " + (errorStr != null ? errorStr : "null"));
            
            // 创建实例并重新测试
            SoundTouchJni soundTouch = new SoundTouchJni();
            Log.i(TAG, "Created SoundTouch instance");
            
            errorStr = SoundTouchJni.getErrorString();
            Log.i(TAG, "getErrorString (after newInstance): " + (errorStr != null ? errorStr : "null"));
            
            // 释放实例
            soundTouch.release();
            Log.i(TAG, "Released SoundTouch instance");
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing getErrorString", e);
        }
    }
    
    /**
     * 测试receiveSamples(int)方法
     */
    public static void testReceiveSamplesArray() {
        Log.i(TAG, "Testing receiveSamples with sample array...");
        
        try {
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 设置基本参数
            soundTouch.setSampleRateHz(44100);
            soundTouch.setChannelCount(2);
            // No samples are put before the receive, so this only exercises receiveCount on an
            // instance with empty buffers.
            soundTouch.setTempoRatio(1.5f);
            
            // 这里不实际输入数据，只是测试方法调用
            
            // 测试接收采样数据
            int receivedSamples = soundTouch.receiveCount(1024);
            Log.i(TAG, "receiveSamples with array: received " + receivedSamples + " samples");
            
            // 释放实例
            soundTouch.release();
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing receiveSamples with array", e);
        }
    }
    
    /**
     * 测试receiveSamples(ByteBuffer)方法
     */
    public static void testReceiveByteBuffer() {
        Log.i(TAG, "Testing receiveSamples with ByteBuffer...");
        
        try {
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 设置基本参数
            soundTouch.setSampleRateHz(44100);
            soundTouch.setChannelCount(2);
            soundTouch.setTempoRatio(1.5f);
            
            // 创建ByteBuffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(2048);
            
            // 测试接收采样数据到ByteBuffer
            int receivedBytes = soundTouch.receiveByteBuffer(buffer, 2048);
            // Asking for 2048 bytes makes receiveByteBuffer replace the wrapper's 1024-byte output
            // buffer with a 2048-byte one. buffer is then cleared, filled and flipped, so its
            // limit equals receivedBytes.
            Log.i(TAG, "receiveSamples with ByteBuffer: received " + receivedBytes + " bytes");
            
            // 释放实例
            soundTouch.release();
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing receiveSamples with ByteBuffer", e);
        }
    }
}
