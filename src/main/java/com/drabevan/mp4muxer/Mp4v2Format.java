/*
 * Java handle for a native MP4 muxer object. The no-argument constructor allocates the native
 * object through Mp4muxerJNI, and each instance method forwards swigCPtr and this to the matching
 * native call. release frees the native object if this wrapper owns it and then zeroes the
 * pointer, and finalize calls release as well. The nested mp4_audio_id and mp4_video_id classes
 * are enum-like constants whose first value comes from the native library.
 */
package com.drabevan.mp4muxer;

public class Mp4v2Format {
    /**
     * True only when this wrapper must free the native object itself; release clears it before
     * freeing.
     */
    public transient boolean swigCMemOwn;
    /**
     * Address of the native object, or 0 once released; methods called after release pass 0 to
     * native code.
     */
    public transient long swigCPtr;

    /**
     * Wraps an existing native pointer, and cMemoryOwn decides whether release frees it.
     */
    public Mp4v2Format(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Tolerates null and gives 0 for a null wrapper.
     */
    public static long getCPtr(Mp4v2Format obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public Mp4v2Format() {
        this(Mp4muxerJNI.new_Mp4v2Format(), true);
    }

    /**
     * Synchronized and safe to call repeatedly: once the pointer is zeroed, later calls, including
     * the one from finalize, do nothing, and a wrapper that does not own its pointer only drops
     * it.
     */
    public synchronized void release() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                Mp4muxerJNI.delete_Mp4v2Format(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        release();
    }

    public int closeFile() {
        return Mp4muxerJNI.Mp4v2Format_close_file(this.swigCPtr, this);
    }

    /**
     * Sends the codec's numeric value; for H264 that is the id reported by the native library.
     */
    public int createFile(String filePath, mp4_video_id video_id) {
        return Mp4muxerJNI.Mp4v2Format_create_file_ext(this.swigCPtr, this, filePath, video_id.getValue());
    }

    public long getCurrentFileDuration() {
        return Mp4muxerJNI.Mp4v2Format_getCurrentFileDurationMS(this.swigCPtr, this);
    }

    public int writeAudio(byte[] pData, mp4_audio_id audioType, int len, long timeStamp) {
        return Mp4muxerJNI.Mp4v2Format_write_audio(this.swigCPtr, this, pData, audioType.getValue(), len, timeStamp);
    }

    /**
     * A whole access unit with its frame number and picture size; the timestamp is in milliseconds.
     */
    public int writeVideoFull(byte[] pData, int duration, int frameNo, long timeStamp, int width, int height) {
        // The length comes from the whole array, whereas the writeVideo overloads take it from the
        // caller.
        return Mp4muxerJNI.Mp4v2Format_write_video_full(this.swigCPtr, this, pData, pData.length, duration, frameNo, timeStamp, width, height);
    }

    /**
     * Each overload adds one more argument and maps to one __SWIG_ variant: a duration, then a
     * composition time offset passed in the pts slot, then pts with dts, then a multi-NALU flag.
     */
    public int writeVideo(byte[] pData, long timeStamp, int length) {
        return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_4(this.swigCPtr, this, pData, timeStamp, length);
    }

    public int writeVideo(byte[] pData, long timeStamp, int length, long duration) {
        return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_3(this.swigCPtr, this, pData, timeStamp, length, duration);
    }

    public int writeVideo(byte[] pData, long timeStamp, int length, long duration, long compositionTimeOffset) {
        return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_2(this.swigCPtr, this, pData, timeStamp, length, duration, compositionTimeOffset);
    }

    public int writeVideo(byte[] pData, long timeStamp, int length, long duration, long pts, long dts) {
        return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_1(this.swigCPtr, this, pData, timeStamp, length, duration, pts, dts);
    }

    public int writeVideo(byte[] pData, long timeStamp, int length, long duration, long pts, long dts, boolean bMulNalu) {
        return Mp4muxerJNI.Mp4v2Format_write_video__SWIG_0(this.swigCPtr, this, pData, timeStamp, length, duration, pts, dts, bMulNalu);
    }

    /**
     * Enum-like class in which AAC takes its value from the native library and sets nextValue to
     * one past it, and G711, built without a value, then takes nextValue; so if the native call
     * returned 5, G711 would be 6.
     */
    public static final class mp4_audio_id {
        public static final mp4_audio_id AAC = new mp4_audio_id("ff_audio_id_aac", Mp4muxerJNI.Mp4v2Format_ff_audio_id_aac_get());
        public static final mp4_audio_id G711 = new mp4_audio_id("ff_audio_id_g711");
        public final String name;
        public final int value;
        /**
         * Holds the constants in declaration order, and fromValue indexes into this array.
         */
        public static mp4_audio_id[] values = {AAC, G711};
        /**
         * This initializer runs after the constants are built, because static fields initialise in
         * textual order, so nextValue reads 0 once the class is ready.
         */
        public static int nextValue = 0;

        /**
         * Copies another constant's value, so two names can share one id.
         */
        public mp4_audio_id(String name, mp4_audio_id suggestion) {
            this.name = name;
            this.value = suggestion.value;
            nextValue = this.value + 1;
        }

        public mp4_audio_id(String name, int value) {
            this.name = name;
            this.value = value;
            nextValue = value + 1;
        }

        public mp4_audio_id(String name) {
            this.name = name;
            this.value = nextValue;
            nextValue++;
        }

        public final int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.name;
        }

        /**
         * The fast path indexes the array by the value itself, which hits only when a constant's
         * value equals its position; otherwise a linear scan searches, and an unknown value throws
         * IllegalArgumentException. For example, with AAC at 5 and G711 at 6, fromValue(6) fails
         * the bounds check because 6 is at least 2, and the scan returns G711.
         */
        public static mp4_audio_id fromValue(int value) {
            if (value < values.length && value >= 0 && values[value].value == value) {
                return values[value];
            }
            for (int i = 0; i < values.length; i++) {
                if (values[i].value == value) {
                    return values[i];
                }
            }
            throw new IllegalArgumentException("No enum " + String.valueOf(mp4_audio_id.class) + " with value " + value);
        }
    }

    /**
     * Uses the same scheme for video: H264 comes from the native library, and H265 and MPEG4 take
     * the next two values in turn.
     */
    public static final class mp4_video_id {
        public static final mp4_video_id H264 = new mp4_video_id("ff_codec_id_h264", Mp4muxerJNI.Mp4v2Format_ff_codec_id_h264_get());
        public static final mp4_video_id H265 = new mp4_video_id("ff_codec_id_h265");
        public static final mp4_video_id MPEG4 = new mp4_video_id("ff_codec_id_mpeg4");
        public final String name;
        public final int value;
        public static mp4_video_id[] values = {H264, H265, MPEG4};
        /**
         * As with the audio ids, this initializer runs last and leaves nextValue at 0 after class
         * initialisation.
         */
        public static int nextValue = 0;

        public mp4_video_id(String name, mp4_video_id suggestion) {
            this.name = name;
            this.value = suggestion.value;
            nextValue = this.value + 1;
        }

        public mp4_video_id(String name, int value) {
            this.name = name;
            this.value = value;
            nextValue = value + 1;
        }

        public mp4_video_id(String name) {
            this.name = name;
            this.value = nextValue;
            nextValue++;
        }

        public final int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.name;
        }

        /**
         * Same lookup as the audio version, with the fast path hitting only when a value equals
         * its index among the three constants.
         */
        public static mp4_video_id fromValue(int value) {
            if (value < values.length && value >= 0 && values[value].value == value) {
                return values[value];
            }
            for (int i = 0; i < values.length; i++) {
                if (values[i].value == value) {
                    return values[i];
                }
            }
            throw new IllegalArgumentException("No enum " + String.valueOf(mp4_video_id.class) + " with value " + value);
        }
    }
}
