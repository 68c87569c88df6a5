/*
 * Stand-in for the native MP4 muxer behind com.drabevan.mp4muxer.Mp4muxerJNI (an mp4v2 build; Debian has no
 * mp4v2 package): a Robolectric shadow listed in src/test/resources/robolectric.properties that writes a real
 * MP4 file in Java. Video is H.264 in Annex-B form (SPS and PPS become the avcC record, every other NAL unit is
 * stored length-prefixed), audio is AAC with or without ADTS headers (the first header gives the
 * AudioSpecificConfig). Timestamps are milliseconds; a sample lasts until the next one of its track. The file is
 * written when it is closed: ftyp, mdat, then moov with one track per kind that received samples.
 */
package mp4muxer.shadows;

import com.drabevan.mp4muxer.Mp4muxerJNI;
import com.drabevan.mp4muxer.Mp4v2Format;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(Mp4muxerJNI.class)
public class ShadowMp4muxerJNI {
    private static final int H264 = 1;
    private static final int AAC = 1;
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final Map<Long, Muxer> MUXERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    private static final class Sample {
        final byte[] data;
        final long timeMs;
        final boolean key;

        Sample(byte[] data, long timeMs, boolean key) {
            this.data = data;
            this.timeMs = timeMs;
            this.key = key;
        }
    }

    private static final class Muxer {
        String path;
        byte[] sps;
        byte[] pps;
        int width;
        int height;
        byte[] audioConfig;
        int sampleRate = 16000;
        int channels = 1;
        final List<Sample> video = new ArrayList<>();
        final List<Sample> audio = new ArrayList<>();
    }

    @Implementation
    public static long new_Mp4v2Format() {
        long ptr = NEXT.getAndIncrement();
        MUXERS.put(ptr, new Muxer());
        return ptr;
    }

    @Implementation
    public static void delete_Mp4v2Format(long ptr) {
        MUXERS.remove(ptr);
    }

    @Implementation
    public static int Mp4v2Format_ff_codec_id_h264_get() {
        return H264;
    }

    @Implementation
    public static int Mp4v2Format_ff_audio_id_aac_get() {
        return AAC;
    }

    @Implementation
    public static int Mp4v2Format_create_file_ext(long ptr, Mp4v2Format format, String filePath, int videoId) {
        Muxer m = MUXERS.get(ptr);
        if (m == null || videoId != H264) return -1;
        m.path = filePath;
        return 0;
    }

    @Implementation
    public static int Mp4v2Format_write_video_full(long ptr, Mp4v2Format format, byte[] data, int length, int duration,
                                                   int frameNo, long timeStamp, int width, int height) {
        Muxer m = MUXERS.get(ptr);
        if (m == null || m.path == null) return -1;
        if (width > 0) {
            m.width = width;
            m.height = height;
        }
        return writeVideo(m, data, length, timeStamp);
    }

    @Implementation
    public static int Mp4v2Format_write_video__SWIG_4(long ptr, Mp4v2Format format, byte[] data, long timeStamp, int length) {
        Muxer m = MUXERS.get(ptr);
        return m == null || m.path == null ? -1 : writeVideo(m, data, length, timeStamp);
    }

    @Implementation
    public static int Mp4v2Format_write_audio(long ptr, Mp4v2Format format, byte[] data, int audioType, int length, long timeStamp) {
        Muxer m = MUXERS.get(ptr);
        if (m == null || m.path == null || audioType != AAC) return -1;
        int start = 0;
        if (data.length > 7 && (data[0] & 0xff) == 0xff && (data[1] & 0xf0) == 0xf0) {
            int profile = (data[2] >> 6) & 3;
            int rate = (data[2] >> 2) & 0xf;
            m.channels = ((data[2] & 1) << 2) | ((data[3] >> 6) & 3);
            m.sampleRate = rate < RATES.length ? RATES[rate] : 16000;
            m.audioConfig = new byte[]{(byte) (((profile + 1) << 3) | (rate >> 1)), (byte) (((rate & 1) << 7) | (m.channels << 3))};
            start = (data[1] & 1) == 1 ? 7 : 9;
        }
        byte[] frame = new byte[data.length - start];
        System.arraycopy(data, start, frame, 0, frame.length);
        m.audio.add(new Sample(frame, timeStamp, true));
        return 0;
    }

    @Implementation
    public static long Mp4v2Format_getCurrentFileDurationMS(long ptr, Mp4v2Format format) {
        Muxer m = MUXERS.get(ptr);
        return m == null ? 0 : duration(m.video);
    }

    @Implementation
    public static int Mp4v2Format_close_file(long ptr, Mp4v2Format format) {
        Muxer m = MUXERS.get(ptr);
        if (m == null || m.path == null) return -1;
        try (FileOutputStream out = new FileOutputStream(m.path)) {
            write(m, out);
            m.path = null;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Splits the access unit at its start codes; SPS and PPS are kept for avcC, the rest stored length-prefixed. */
    private static int writeVideo(Muxer m, byte[] data, int length, long timeMs) {
        ByteArrayOutputStream sample = new ByteArrayOutputStream();
        boolean key = false;
        int i = nextStart(data, 0, length);
        while (i >= 0) {
            int from = i + (data[i + 2] == 1 ? 3 : 4);
            int next = nextStart(data, from, length);
            int to = next < 0 ? length : next;
            int type = data[from] & 0x1f;
            byte[] nal = new byte[to - from];
            System.arraycopy(data, from, nal, 0, nal.length);
            if (type == 7) {
                m.sps = nal;
            } else if (type == 8) {
                m.pps = nal;
            } else if (type != 9) {
                key |= type == 5;
                sample.write(nal.length >>> 24);
                sample.write(nal.length >>> 16);
                sample.write(nal.length >>> 8);
                sample.write(nal.length);
                sample.write(nal, 0, nal.length);
            }
            i = next;
        }
        if (sample.size() == 0) return 0;
        m.video.add(new Sample(sample.toByteArray(), timeMs, key));
        return 0;
    }

    private static int nextStart(byte[] d, int from, int length) {
        for (int i = from; i + 3 < length; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && (d[i + 2] == 1 || (d[i + 2] == 0 && d[i + 3] == 1))) return i;
        }
        return -1;
    }

    private static long duration(List<Sample> samples) {
        if (samples.isEmpty()) return 0;
        long span = samples.get(samples.size() - 1).timeMs - samples.get(0).timeMs;
        return span + lastDelta(samples);
    }

    private static long lastDelta(List<Sample> samples) {
        int n = samples.size();
        return n < 2 ? 40 : Math.max(1, samples.get(n - 1).timeMs - samples.get(n - 2).timeMs);
    }

    private static void write(Muxer m, FileOutputStream out) throws IOException {
        Box ftyp = new Box("ftyp").str("isom").i32(0x200).str("isom").str("iso2").str("avc1").str("mp41");
        byte[] ftypBytes = ftyp.bytes();
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        long base = ftypBytes.length + 8;
        long videoOffset = base;
        for (Sample s : m.video) mdat.write(s.data);
        long audioOffset = base + mdat.size();
        for (Sample s : m.audio) mdat.write(s.data);
        long movieDuration = duration(m.video);
        Box moov = new Box("moov").add(mvhd(movieDuration, m.audio.isEmpty() || m.audioConfig == null ? 2 : 3));
        if (!m.video.isEmpty() && m.sps != null && m.pps != null) moov.add(videoTrak(m, videoOffset));
        if (!m.audio.isEmpty() && m.audioConfig != null) moov.add(audioTrak(m, audioOffset));
        out.write(ftypBytes);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(8 + mdat.size());
        d.write("mdat".getBytes(StandardCharsets.US_ASCII));
        mdat.writeTo(d);
        d.write(moov.bytes());
        d.flush();
    }

    private static Box mvhd(long duration, int nextTrack) {
        Box b = new Box("mvhd").i32(0).i32(0).i32(0).i32(1000).i32((int) duration).i32(0x00010000).i16(0x0100).zeros(10);
        matrix(b);
        return b.zeros(24).i32(nextTrack);
    }

    private static void matrix(Box b) {
        b.i32(0x00010000).i32(0).i32(0).i32(0).i32(0x00010000).i32(0).i32(0).i32(0).i32(0x40000000);
    }

    private static Box tkhd(int id, long duration, int volume, int width, int height) {
        Box b = new Box("tkhd").i32(0x7).i32(0).i32(0).i32(id).i32(0).i32((int) duration).zeros(8).i16(0).i16(0).i16(volume).i16(0);
        matrix(b);
        return b.i32(width << 16).i32(height << 16);
    }

    private static Box mdia(long timescale, long duration, String handler, String name, Box header, Box stbl) {
        Box mdhd = new Box("mdhd").i32(0).i32(0).i32(0).i32((int) timescale).i32((int) duration).i16(0x55c4).i16(0);
        Box hdlr = new Box("hdlr").i32(0).i32(0).str(handler).zeros(12).raw((name + "\0").getBytes(StandardCharsets.US_ASCII));
        Box dinf = new Box("dinf").add(new Box("dref").i32(0).i32(1).add(new Box("url ").i32(1)));
        return new Box("mdia").add(mdhd).add(hdlr).add(new Box("minf").add(header).add(dinf).add(stbl));
    }

    /** stts, stss (video), stsc, stsz and stco for samples stored back to back in one chunk. */
    private static Box stbl(Box stsd, List<Sample> samples, long[] durations, boolean keys, long offset) {
        Box stts = new Box("stts").i32(0);
        List<long[]> runs = new ArrayList<>();
        for (long dur : durations) {
            if (!runs.isEmpty() && runs.get(runs.size() - 1)[1] == dur) runs.get(runs.size() - 1)[0]++;
            else runs.add(new long[]{1, dur});
        }
        stts.i32(runs.size());
        for (long[] r : runs) stts.i32((int) r[0]).i32((int) r[1]);
        Box stbl = new Box("stbl").add(stsd).add(stts);
        if (keys) {
            List<Integer> sync = new ArrayList<>();
            for (int i = 0; i < samples.size(); i++) if (samples.get(i).key) sync.add(i + 1);
            Box stss = new Box("stss").i32(0).i32(sync.size());
            for (int n : sync) stss.i32(n);
            stbl.add(stss);
        }
        stbl.add(new Box("stsc").i32(0).i32(1).i32(1).i32(samples.size()).i32(1));
        Box stsz = new Box("stsz").i32(0).i32(0).i32(samples.size());
        for (Sample s : samples) stsz.i32(s.data.length);
        return stbl.add(stsz).add(new Box("stco").i32(0).i32(1).i32((int) offset));
    }

    private static Box videoTrak(Muxer m, long offset) {
        long[] durations = new long[m.video.size()];
        for (int i = 0; i < durations.length; i++) {
            durations[i] = i + 1 < durations.length ? Math.max(1, m.video.get(i + 1).timeMs - m.video.get(i).timeMs) : lastDelta(m.video);
        }
        Box avcC = new Box("avcC").i8(1).i8(m.sps[1]).i8(m.sps[2]).i8(m.sps[3]).i8(0xff).i8(0xe1)
                .i16(m.sps.length).raw(m.sps).i8(1).i16(m.pps.length).raw(m.pps);
        Box avc1 = new Box("avc1").zeros(6).i16(1).zeros(16).i16(m.width).i16(m.height).i32(0x00480000).i32(0x00480000)
                .i32(0).i16(1).zeros(32).i16(0x18).i16(0xffff).add(avcC);
        Box stsd = new Box("stsd").i32(0).i32(1).add(avc1);
        long duration = duration(m.video);
        Box vmhd = new Box("vmhd").i32(1).zeros(8);
        return new Box("trak").add(tkhd(1, duration, 0, m.width, m.height))
                .add(mdia(1000, duration, "vide", "VideoHandler", vmhd, stbl(stsd, m.video, durations, true, offset)));
    }

    private static Box audioTrak(Muxer m, long offset) {
        long[] durations = new long[m.audio.size()];
        java.util.Arrays.fill(durations, 1024);
        byte[] dsi = m.audioConfig;
        ByteArrayOutputStream es = new ByteArrayOutputStream();
        byte[] decoderConfig = concat(new byte[]{0x40, 0x15, 0, 0x10, 0, 0, 1, (byte) 0xf4, 0, 0, 1, (byte) 0xf4, 0},
                descriptor(5, dsi));
        byte[] esBody = concat(new byte[]{0, 1, 0}, concat(descriptor(4, decoderConfig), descriptor(6, new byte[]{2})));
        es.write(descriptor(3, esBody), 0, descriptor(3, esBody).length);
        Box esds = new Box("esds").i32(0).raw(es.toByteArray());
        Box mp4a = new Box("mp4a").zeros(6).i16(1).zeros(8).i16(m.channels).i16(16).i16(0).i16(0).i32(m.sampleRate << 16).add(esds);
        Box stsd = new Box("stsd").i32(0).i32(1).add(mp4a);
        long duration = 1024L * m.audio.size();
        Box smhd = new Box("smhd").i32(0).i32(0);
        return new Box("trak").add(tkhd(2, duration * 1000 / m.sampleRate, 0x0100, 0, 0))
                .add(mdia(m.sampleRate, duration, "soun", "SoundHandler", smhd, stbl(stsd, m.audio, durations, false, offset)));
    }

    private static byte[] descriptor(int tag, byte[] body) {
        return concat(new byte[]{(byte) tag, (byte) body.length}, body);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** One ISO box: its type, then fields and child boxes in order; the size is prefixed when written. */
    private static final class Box {
        private final String type;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Box(String type) {
            this.type = type;
        }

        Box i8(int v) {
            body.write(v);
            return this;
        }

        Box i16(int v) {
            return i8(v >>> 8).i8(v);
        }

        Box i32(int v) {
            return i16(v >>> 16).i16(v);
        }

        Box zeros(int n) {
            return raw(new byte[n]);
        }

        Box str(String s) {
            return raw(s.getBytes(StandardCharsets.US_ASCII));
        }

        Box raw(byte[] b) {
            body.write(b, 0, b.length);
            return this;
        }

        Box add(Box child) {
            return raw(child.bytes());
        }

        byte[] bytes() {
            byte[] b = body.toByteArray();
            return new Box("").i32(8 + b.length).str(type).raw(b).body.toByteArray();
        }
    }
}
