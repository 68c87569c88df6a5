/*
 * Static native entry points into the mp4muxer library, which is loaded when this class
 * initialises. Each Mp4v2Format function takes the native object pointer together with its Java
 * wrapper. new_Mp4v2Format allocates that native object and delete_Mp4v2Format frees it. The two
 * _get functions return the codec id values that seed the AAC and H264 constants in Mp4v2Format.
 */
package com.drabevan.mp4muxer;

public class Mp4muxerJNI {
    public static final native int Mp4v2Format_close_file(long ptr, Mp4v2Format format);

    public static final native int Mp4v2Format_create_file_ext(long ptr, Mp4v2Format format, String filePath, int videoId);

    public static final native int Mp4v2Format_ff_audio_id_aac_get();

    public static final native int Mp4v2Format_ff_codec_id_h264_get();

    public static final native long Mp4v2Format_getCurrentFileDurationMS(long ptr, Mp4v2Format format);

    public static final native int Mp4v2Format_write_audio(long ptr, Mp4v2Format format, byte[] data, int audioType, int length, long timeStamp);

    /**
     * The __SWIG_0 to __SWIG_4 variants differ only in their trailing arguments, running from
     * duration, pts, dts and a multi-NALU flag in __SWIG_0 down to none in __SWIG_4.
     */
    public static final native int Mp4v2Format_write_video__SWIG_0(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length, long duration, long pts, long dts, boolean multiNalu);

    public static final native int Mp4v2Format_write_video__SWIG_1(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length, long duration, long pts, long dts);

    public static final native int Mp4v2Format_write_video__SWIG_2(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length, long duration, long pts);

    public static final native int Mp4v2Format_write_video__SWIG_3(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length, long duration);

    public static final native int Mp4v2Format_write_video__SWIG_4(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length);

    /**
     * Unlike the other video writers, this one takes duration as an int and also carries a frame
     * number and the picture width and height.
     */
    public static final native int Mp4v2Format_write_video_full(long ptr, Mp4v2Format format, byte[] data, int length, int duration, int frameNo, long timeStamp, int width, int height);

    public static final native void delete_Mp4v2Format(long ptr);

    public static final native long new_Mp4v2Format();

    static {
        // If loading fails, the error is printed and the whole process exits with status 1 instead
        // of the error being rethrown.
        try {
            System.loadLibrary("mp4muxer");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("libmp4muxer.so failed to load. \n" + e);
            System.exit(1);
        }
    }
}
