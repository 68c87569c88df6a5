/*
 * Wraps a native record that holds a width, a height and a presentation time in microseconds,
 * reached through a raw handle and read or written over JNI. The owned flag decides whether delete
 * frees the native memory. delete zeroes the handle, so a second delete, or finalize after an
 * explicit delete, does nothing.
 */
package com.kevin.ffmpeg.jni;

public class BufferInfo {
  public transient boolean owned;
  public transient long nativeHandle;

  public BufferInfo(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  public static long getCPtr(BufferInfo obj) {
    // A null wrapper maps to 0, the same value delete leaves in nativeHandle.
    return obj == null ? 0 : obj.nativeHandle;
  }

  public static long releaseOwnership(BufferInfo obj) {
   long ret = 0;
    if (obj != null) {
      if (!obj.owned)  throw new RuntimeException("Cannot release ownership as memory is not owned");
      ret = obj.nativeHandle;
      // owned is cleared before delete, so delete only zeroes the handle and does not free the
      // memory being returned to the caller.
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
              KxFFmpegJNI.delete_BufferInfo(nativeHandle);
          }
          nativeHandle = 0;
      }
  }

  public BufferInfo() {
    // The no-argument constructor allocates a new native record and owns it, so delete or finalize
    // will free it.
    this(KxFFmpegJNI.new_BufferInfo(), true);
  }

  public int getHeight() {
    // Each accessor reads nativeHandle at call time, so after delete or releaseOwnership it passes
    // 0 to native code.
    return KxFFmpegJNI.BufferInfo_height_get(nativeHandle, this);
  }

  public long getPresentationTimeUs() {
    return KxFFmpegJNI.BufferInfo_presentationTimeUs_get(nativeHandle, this);
  }

  public int getWidth() {
    return KxFFmpegJNI.BufferInfo_width_get(nativeHandle, this);
  }

  public void setHeight(int value) {
    KxFFmpegJNI.BufferInfo_height_set(nativeHandle, this, value);
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setPresentationTimeUs(long value) {
    KxFFmpegJNI.BufferInfo_presentationTimeUs_set(nativeHandle, this, value);
  }

  public void setWidth(int value) {
    KxFFmpegJNI.BufferInfo_width_set(nativeHandle, this, value);
  }

}
