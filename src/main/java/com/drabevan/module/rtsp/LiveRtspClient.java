/*
 * Thin Java handle over a native RTSP client from the rtsp-lib library. create2 asks native code
 * for a handle and returns null when it is zero. Each instance method passes the stored handle to
 * its native counterpart, and release2 zeroes it afterwards. MyLocalRtspClient calls setConfig and
 * setCallback before start. Callback receives native info codes and media frames as a buffer slice
 * with timing and frame metadata.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import java.nio.ByteBuffer;

public class LiveRtspClient {

    public static final String TAG = LiveRtspClient.class.getSimpleName();

    static {
        // Runs in the static initializer, so the native methods are bound before create2 or any
        // instance call reaches them.
        System.loadLibrary("rtsp-lib");
    }

    public long nativeId;

    public LiveRtspClient(long nativeId) {
        this.nativeId = nativeId;
        Log.i(TAG, "nativeId: " + Long.toHexString(nativeId));
    }

    public static LiveRtspClient create2() {
        long nativeId = nativeInit();
        Log.i(TAG, "create(), ret: " + nativeId);
        if(nativeId == 0) {
            return null;
        } else {
            return new LiveRtspClient(nativeId);
        }
    }


    public void release2() {
        Log.i(TAG, "release()");
        nativeDeinit(nativeId);
        nativeId = 0;
    }

    public void setCallback(Callback callback) {
        nativeSetCallback(nativeId, callback);
    }

    public int start(String rtspUrl) {
        return nativeStart(nativeId, rtspUrl);
    }

    public void stop() {
        nativeStop(nativeId);
    }

    public void setConfig(boolean smoothPlay) {
        nativeConfig(nativeId, smoothPlay);
    }

    public interface Callback {
        void onInfo2(int code, String info);
        void onFrame(int mediaType, ByteBuffer buffer, int offset, int length, int lastSuccessFrameTimestamp, int timestamp, int frameType, short frameIndex);
    }

    private static native long nativeInit();
    private static native void nativeDeinit(long nativeId);
    private native void nativeSetCallback(long nativeId, Callback callback);
    private native int nativeStart(long nativeId, String rtspUrl);
    private native void nativeStop(long nativeId);
    private native void nativeConfig(long nativeId, boolean smoothPlay);

}
