/*
 * Stand-in for the native FFmpeg video decoder library behind the SWIG bindings com.kevin.ffmpeg.jni.FFmpegDecoder and
 * BufferInfo (a video decoder drawing to a Surface is not rebuilt on the JVM). It keeps the decoder's bookkeeping in
 * Java: a fixed set of input slots, each queued access unit becomes one output with its presentation time, and
 * releasing an output frees its slot. Nothing is drawn; the output size is 0x0 until configured otherwise.
 */
package com.kevin.ffmpeg.jni;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class KxFFmpegJNI {

    private static final int SLOTS = 8;
    private static final int TRY_AGAIN_LATER = -1;
    private static long nextHandle = 1;
    private static final Map<Long, Decoder> DECODERS = new HashMap<>();
    private static final Map<Long, long[]> INFOS = new HashMap<>();

    private static final class Decoder {
        boolean started;
        final ArrayDeque<Integer> freeInputs = new ArrayDeque<>();
        final ArrayDeque<long[]> outputs = new ArrayDeque<>();

        Decoder() {
            reset();
        }

        void reset() {
            started = false;
            freeInputs.clear();
            outputs.clear();
            for (int i = 0; i < SLOTS; i++) {
                freeInputs.add(i);
            }
        }
    }

    private static synchronized Decoder decoder(long handle) {
        return DECODERS.get(handle);
    }

    public static synchronized long new_FFmpegDecoder() {
        long handle = nextHandle++;
        DECODERS.put(handle, new Decoder());
        return handle;
    }

    public static synchronized void delete_FFmpegDecoder(long handle) {
        DECODERS.remove(handle);
    }

    /**
     * Configuring only resets the slots and drops pending outputs; the surface and codec id are
     * ignored here, whereas the native decoder uses them to pick the codec and draw decoded frames
     * to that surface.
     */
    public static void FFmpegDecoder_configureFromJava(long handle, FFmpegDecoder self, Object surface, int codecId) {
        Decoder d = decoder(handle);
        if (d != null) {
            d.reset();
        }
    }

    public static void FFmpegDecoder_start(long handle, FFmpegDecoder self) {
        Decoder d = decoder(handle);
        if (d != null) {
            d.started = true;
        }
    }

    public static void FFmpegDecoder_stop(long handle, FFmpegDecoder self) {
        Decoder d = decoder(handle);
        if (d != null) {
            d.started = false;
        }
    }

    public static void FFmpegDecoder_reset(long handle, FFmpegDecoder self) {
        Decoder d = decoder(handle);
        if (d != null) {
            d.reset();
        }
    }

    public static boolean FFmpegDecoder_isStart(long handle, FFmpegDecoder self) {
        Decoder d = decoder(handle);
        return d != null && d.started;
    }

    public static synchronized int FFmpegDecoder_dequeueInputBuffer(long handle, FFmpegDecoder self) {
        Decoder d = DECODERS.get(handle);
        if (d == null || !d.started || d.freeInputs.isEmpty()) {
            return TRY_AGAIN_LATER;
        }
        return d.freeInputs.poll();
    }

    /**
     * The data and size are ignored, so nothing is decoded: the slot index is queued straight back
     * as an output carrying the given pts, unlike the native decoder, which reads those bytes.
     */
    public static synchronized void FFmpegDecoder_queueInputBuffer(long handle, FFmpegDecoder self, int index, ByteBuffer data, int size, long pts) {
        Decoder d = DECODERS.get(handle);
        if (d != null && d.started) {
            d.outputs.add(new long[]{index, pts});
        }
    }

    public static synchronized int FFmpegDecoder_dequeueOutputBuffer(long handle, FFmpegDecoder self, long infoHandle, BufferInfo info) {
        Decoder d = DECODERS.get(handle);
        if (d == null || !d.started || d.outputs.isEmpty()) {
            return TRY_AGAIN_LATER;
        }
        long[] out = d.outputs.poll();
        long[] record = INFOS.get(infoHandle);
        if (record != null) {
            record[2] = out[1];
        }
        return (int) out[0];
    }

    public static synchronized void FFmpegDecoder_releaseOutputBuffer(long handle, FFmpegDecoder self, int index) {
        Decoder d = DECODERS.get(handle);
        if (d != null && !d.freeInputs.contains(index)) {
            d.freeInputs.add(index);
        }
    }

    // BufferInfo records: {width, height, presentationTimeUs}
    public static synchronized long new_BufferInfo() {
        long handle = nextHandle++;
        INFOS.put(handle, new long[3]);
        return handle;
    }

    public static synchronized void delete_BufferInfo(long handle) {
        INFOS.remove(handle);
    }

    private static synchronized long field(long handle, int i) {
        long[] r = INFOS.get(handle);
        return r == null ? 0 : r[i];
    }

    private static synchronized void setField(long handle, int i, long value) {
        long[] r = INFOS.get(handle);
        if (r != null) {
            r[i] = value;
        }
    }

    public static int BufferInfo_width_get(long handle, BufferInfo self) {
        return (int) field(handle, 0);
    }

    public static void BufferInfo_width_set(long handle, BufferInfo self, int value) {
        setField(handle, 0, value);
    }

    public static int BufferInfo_height_get(long handle, BufferInfo self) {
        return (int) field(handle, 1);
    }

    public static void BufferInfo_height_set(long handle, BufferInfo self, int value) {
        setField(handle, 1, value);
    }

    public static long BufferInfo_presentationTimeUs_get(long handle, BufferInfo self) {
        return field(handle, 2);
    }

    public static void BufferInfo_presentationTimeUs_set(long handle, BufferInfo self, long value) {
        setField(handle, 2, value);
    }
}
