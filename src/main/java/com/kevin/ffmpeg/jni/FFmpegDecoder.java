/*
 * Exposes a native decoder through a queue-style interface: the int indices returned by the
 * dequeue calls are the values that queueInputBuffer and releaseOutputBuffer take. Each method
 * forwards nativeHandle and this to KxFFmpegJNI. Handle ownership, releaseOwnership and delete
 * behave as in BufferInfo.
 */
package com.kevin.ffmpeg.jni;

import java.nio.ByteBuffer;

public class FFmpegDecoder {
  public transient boolean owned;
  public transient long nativeHandle;

  public FFmpegDecoder(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  public static long getCPtr(FFmpegDecoder obj) {
    return obj == null ? 0 : obj.nativeHandle;
  }

  public static long releaseOwnership(FFmpegDecoder obj) {
   long ret = 0;
    if (obj != null) {
      if (!obj.owned)  throw new RuntimeException("Cannot release ownership as memory is not owned");
      ret = obj.nativeHandle;
      obj.owned = false;
      // invalidate the lifetime of the now stack-like Java object
      obj.delete();
    }
    return ret;
  }

  public synchronized void delete() {
      if (nativeHandle != 0) {
          if (owned) {
              owned = false;
              // Only an owned decoder frees its native memory here; a borrowed one just drops its
              // handle.
              KxFFmpegJNI.delete_FFmpegDecoder(nativeHandle);
          }
          nativeHandle = 0;
      }
  }

  public FFmpegDecoder() {
    this(KxFFmpegJNI.new_FFmpegDecoder(), true);
  }

  public void configureFromJava(Object decode_config, AVCodecID codec_id) {
    // codec_id is turned into its integer swigValue before the native call, so a null codec_id
    // throws NullPointerException in Java.
    KxFFmpegJNI.FFmpegDecoder_configureFromJava(nativeHandle, this, decode_config, codec_id.swigValue());
  }

  public int dequeueInputBuffer() {
    return KxFFmpegJNI.FFmpegDecoder_dequeueInputBuffer(nativeHandle, this);
  }

  public int dequeueOutputBuffer(BufferInfo info) {
    // info is passed both as a raw pointer and as an object; a null info becomes pointer 0 through
    // getCPtr.
    return KxFFmpegJNI.FFmpegDecoder_dequeueOutputBuffer(nativeHandle, this, BufferInfo.getCPtr(info), info);
  }

  public boolean isStart() {
    return KxFFmpegJNI.FFmpegDecoder_isStart(nativeHandle, this);
  }

  @Override
  public void finalize() {
    // Because delete is synchronized and zeroes the handle, finalize after an explicit delete
    // cannot free the native decoder a second time.
    delete();
  }

  public void queueInputBuffer(int index, ByteBuffer data, int sequence, long pts) {
    KxFFmpegJNI.FFmpegDecoder_queueInputBuffer(nativeHandle, this, index, data, sequence, pts);
  }

  public void releaseOutputBuffer(int index) {
    KxFFmpegJNI.FFmpegDecoder_releaseOutputBuffer(nativeHandle, this, index);
  }

  public void reset() {
    KxFFmpegJNI.FFmpegDecoder_reset(nativeHandle, this);
  }

  public void start() {
    KxFFmpegJNI.FFmpegDecoder_start(nativeHandle, this);
  }

  public void stop() {
    KxFFmpegJNI.FFmpegDecoder_stop(nativeHandle, this);
  }

}
