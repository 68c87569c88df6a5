package com.kevin.ffmpeg.jni;

/**
 * Codec ids handed to the native decoder (SWIG enum: swigValue() is the native value). FFVideoDecoder
 * configures D, the one codec its software path decodes.
 */
public enum AVCodecID {
  D(173);

  private final int swigValue;

  AVCodecID(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }
}
