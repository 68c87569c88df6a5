/*
 * Stand-in for the native SoundTouch library ("soundtouch") behind net.pellenix.soundtouch.SoundTouchJni: a
 * Robolectric shadow listed in src/test/resources/robolectric.properties, own Java code doing the same work.
 * Samples come in and go out as little-endian PCM (1 byte unsigned, 2 or 3 bytes signed, 4 bytes float) of the
 * instance's channel count. Tempo is changed by WSOLA (sequences of the input, each laid where it matches the end
 * of the one before best, cross-faded over the overlap, stepped through the input at the tempo), then the rate
 * (rate x pitch) by resampling with linear interpolation; the stretch runs at tempo / pitch so pitch alone keeps
 * the length. Settings 3-5 (sequence, seek window and overlap in ms) steer WSOLA; the others are kept only.
 */
package soundtouch.shadows;

import net.pellenix.soundtouch.SoundTouchJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(SoundTouchJni.class)
public class ShadowSoundTouchJni {
    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final int SETTING_SEQUENCE_MS = 3;
    private static final int SETTING_SEEKWINDOW_MS = 4;
    private static final int SETTING_OVERLAP_MS = 5;

    /** A growable buffer of interleaved float frames. */
    private static final class Frames {
        float[] data = new float[4096];
        int size; // in floats

        void add(float[] src, int off, int len) {
            if (size + len > data.length) {
                float[] bigger = new float[Math.max(data.length * 2, size + len)];
                System.arraycopy(data, 0, bigger, 0, size);
                data = bigger;
            }
            System.arraycopy(src, off, data, size, len);
            size += len;
        }

        void drop(int len) {
            len = Math.min(len, size);
            System.arraycopy(data, len, data, 0, size - len);
            size -= len;
        }
    }

    private static final class Engine {
        int channels = 2;
        int sampleRate = 44100;
        int bytesPerSample = 2;
        double tempo = 1, rate = 1, pitch = 1;
        final Map<Integer, Integer> settings = new HashMap<>();
        final Frames stretchIn = new Frames();
        final Frames rateIn = new Frames();
        final Frames out = new Frames();
        float[] mid; // the overlap tail of the last sequence laid out
        double skipFraction;
        double ratePosition;
        long framesIn;
        long framesOut;

        Engine() {
            settings.put(0, 1);
            settings.put(1, 64);
            settings.put(2, 0);
            // Sequence and seek window start at a fixed 40 and 15 ms, and setting either to 0 does
            // not switch to automatic sizes here. SoundTouch's defaults for both are 0, meaning it
            // picks them from the tempo.
            settings.put(SETTING_SEQUENCE_MS, 40);
            settings.put(SETTING_SEEKWINDOW_MS, 15);
            settings.put(SETTING_OVERLAP_MS, 8);
        }

        int ms(int setting) {
            return Math.max(1, settings.get(setting) * sampleRate / 1000);
        }

        double stretchTempo() {
            return tempo / pitch;
        }

        double transposeRate() {
            return rate * pitch;
        }

        void put(float[] samples) {
            framesIn += samples.length / channels;
            stretchIn.add(samples, 0, samples.length);
            stretch();
            transpose();
        }

        /** WSOLA over stretchIn into rateIn. */
        void stretch() {
            int ch = channels;
            int overlap = ms(SETTING_OVERLAP_MS);
            int seek = ms(SETTING_SEEKWINDOW_MS);
            int seq = Math.max(ms(SETTING_SEQUENCE_MS), 2 * overlap);
            if (Math.abs(stretchTempo() - 1) < 1e-6 && mid == null) {
                rateIn.add(stretchIn.data, 0, stretchIn.size);
                stretchIn.size = 0;
                return;
            }
            if (mid == null) {
                if (stretchIn.size < overlap * ch) {
                    return;
                }
                mid = new float[overlap * ch];
                System.arraycopy(stretchIn.data, 0, mid, 0, mid.length);
                stretchIn.drop(mid.length);
            }
            while (stretchIn.size >= (seek + seq) * ch) {
                int best = bestOffset(overlap, seek);
                float[] in = stretchIn.data;
                float[] laid = new float[(seq - overlap) * ch];
                for (int i = 0; i < overlap; i++) {
                    float fadeIn = (float) i / overlap;
                    for (int c = 0; c < ch; c++) {
                        laid[i * ch + c] = mid[i * ch + c] * (1 - fadeIn) + in[(best + i) * ch + c] * fadeIn;
                    }
                }
                System.arraycopy(in, (best + overlap) * ch, laid, overlap * ch, (seq - 2 * overlap) * ch);
                System.arraycopy(in, (best + seq - overlap) * ch, mid, 0, overlap * ch);
                rateIn.add(laid, 0, laid.length);
                double skip = stretchTempo() * (seq - overlap) + skipFraction;
                int whole = (int) skip;
                skipFraction = skip - whole;
                stretchIn.drop(whole * ch);
            }
        }

        /** Where in the seek window the input continues the overlap tail best (normalised cross-correlation). */
        int bestOffset(int overlap, int seek) {
            float[] in = stretchIn.data;
            int ch = channels;
            double bestScore = -Double.MAX_VALUE;
            int best = 0;
            for (int k = 0; k < seek; k++) {
                double corr = 0, norm = 1e-9;
                for (int i = 0; i < overlap * ch; i++) {
                    float v = in[k * ch + i];
                    corr += mid[i] * v;
                    norm += v * v;
                }
                double score = corr / Math.sqrt(norm);
                if (score > bestScore) {
                    bestScore = score;
                    best = k;
                }
            }
            return best;
        }

        /** Linear-interpolation resampling of rateIn into out. */
        void transpose() {
            // Resampling here is plain linear interpolation with no anti-alias filter, whereas
            // SoundTouch filters the signal when the rate changes.
            int ch = channels;
            double r = transposeRate();
            if (Math.abs(r - 1) < 1e-6 && ratePosition == 0) {
                out.add(rateIn.data, 0, rateIn.size);
                rateIn.size = 0;
                return;
            }
            int frames = rateIn.size / ch;
            float[] in = rateIn.data;
            float[] o = new float[ch];
            while (ratePosition + 1 < frames) {
                int i = (int) ratePosition;
                float f = (float) (ratePosition - i);
                for (int c = 0; c < ch; c++) {
                    o[c] = in[i * ch + c] * (1 - f) + in[(i + 1) * ch + c] * f;
                }
                out.add(o, 0, ch);
                ratePosition += r;
            }
            int used = (int) ratePosition;
            rateIn.drop(used * ch);
            ratePosition -= used;
        }

        /** Pushes what is held through with silence, keeping only as much output as the input amounts to. */
        void flush() {
            long expected = Math.round(framesIn / (tempo * rate));
            float[] silence = new float[1024 * channels];
            int guard = 0;
            while (framesOut + out.size / channels < expected && guard++ < 1000) {
                stretchIn.add(silence, 0, silence.length);
                stretch();
                transpose();
            }
            long extra = framesOut + out.size / channels - expected;
            if (extra > 0) {
                out.size -= (int) Math.min(out.size / channels, extra) * channels;
            }
            stretchIn.size = 0;
            rateIn.size = 0;
            mid = null;
            skipFraction = 0;
            ratePosition = 0;
        }

        /**
         * framesIn and framesOut are not reset, so a later flush sizes its output by all input
         * since the instance was made. SoundTouch's clear resets its counts of expected and
         * produced samples.
         */
        void clear() {
            stretchIn.size = 0;
            rateIn.size = 0;
            out.size = 0;
            mid = null;
            skipFraction = 0;
            ratePosition = 0;
        }
    }

    private static Engine engine(long handle) {
        Engine e = ENGINES.get(handle);
        if (e == null) {
            throw new IllegalStateException("no SoundTouch instance " + handle);
        }
        return e;
    }

    @Implementation
    protected static long newInstance() {
        long handle = NEXT.getAndIncrement();
        ENGINES.put(handle, new Engine());
        return handle;
    }

    @Implementation
    protected void deleteInstance(long handle) {
        ENGINES.remove(handle);
    }

    @Implementation
    protected static int getVersionId() {
        // This is a fixed value; the native library reports the version of its own build.
        return 10000;
    }

    @Implementation
    protected static String getVersionString() {
        return "Java stand-in 1.0";
    }

    @Implementation
    protected static String getErrorString() {
        return "";
    }

    @Implementation
    protected boolean setSetting(long handle, int settingId, int value) {
        engine(handle).settings.put(settingId, value);
        // Every id is stored and accepted here, while SoundTouch returns false for an id it does
        // not know.
        return true;
    }

    @Implementation
    protected int getSetting(long handle, int settingId) {
        Integer v = engine(handle).settings.get(settingId);
        // Settings that SoundTouch works out itself, such as its latency and nominal sequence
        // sizes, read 0 here unless a test has set them.
        return v == null ? 0 : v;
    }

    @Implementation
    protected void setTempo(long handle, float newTempo) {
        engine(handle).tempo = newTempo;
    }

    @Implementation
    protected void setTempoChange(long handle, float percent) {
        engine(handle).tempo = 1 + percent / 100.0;
    }

    @Implementation
    protected void setRate(long handle, float newRate) {
        engine(handle).rate = newRate;
    }

    @Implementation
    protected void setRateChange(long handle, float percent) {
        engine(handle).rate = 1 + percent / 100.0;
    }

    @Implementation
    protected void setPitch(long handle, float newPitch) {
        engine(handle).pitch = newPitch;
    }

    @Implementation
    protected void setPitchOctaves(long handle, float octaves) {
        engine(handle).pitch = Math.pow(2, octaves);
    }

    @Implementation
    protected void setPitchSemiTones(long handle, int semiTones) {
        engine(handle).pitch = Math.pow(2, semiTones / 12.0);
    }

    @Implementation
    protected void setPitchSemiTones(long handle, float semiTones) {
        engine(handle).pitch = Math.pow(2, semiTones / 12.0);
    }

    @Implementation
    protected void setSampleRate(long handle, int newSampleRate) {
        engine(handle).sampleRate = newSampleRate;
    }

    @Implementation
    protected void setChannels(long handle, int numChannels) {
        // Any count is taken as given, with no range check, whereas SoundTouch rejects counts
        // outside the range it supports.
        engine(handle).channels = numChannels;
    }

    @Implementation
    protected int numChannels(long handle) {
        return engine(handle).channels;
    }

    @Implementation
    protected void setBytePerSample(long handle, int bytePerSample) {
        engine(handle).bytesPerSample = bytePerSample;
    }

    @Implementation
    protected float getInputOutputSampleRatio(long handle) {
        Engine e = engine(handle);
        return (float) (1 / (e.tempo * e.rate));
    }

    @Implementation
    protected int numUnprocessedSamples(long handle) {
        Engine e = engine(handle);
        return (e.stretchIn.size + e.rateIn.size) / e.channels;
    }

    @Implementation
    protected void clear(long handle) {
        engine(handle).clear();
    }

    @Implementation
    protected void flush(long handle) {
        engine(handle).flush();
    }

    @Implementation
    protected void putSamples(long handle, ByteBuffer buffer, int bytes) {
        Engine e = engine(handle);
        ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int bps = e.bytesPerSample;
        int n = bytes / bps / e.channels * e.channels;
        float[] samples = new float[n];
        int base = b.position();
        for (int i = 0; i < n; i++) {
            int at = base + i * bps;
            switch (bps) {
                case 1:
                    samples[i] = ((b.get(at) & 0xff) - 128) / 128f;
                    break;
                case 3:
                    samples[i] = ((b.get(at) & 0xff) | (b.get(at + 1) & 0xff) << 8 | b.get(at + 2) << 16) / 8388608f;
                    break;
                case 4:
                    samples[i] = b.getFloat(at);
                    break;
                default:
                    samples[i] = b.getShort(at) / 32768f;
            }
        }
        e.put(samples);
    }

    @Implementation
    protected int receiveSamples(long handle, ByteBuffer buffer, int bytes) {
        Engine e = engine(handle);
        int bps = e.bytesPerSample;
        int n = Math.min(bytes / bps / e.channels * e.channels, e.out.size);
        ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) {
            float v = Math.max(-1f, Math.min(1f, e.out.data[i]));
            int at = i * bps;
            switch (bps) {
                case 1:
                    b.put(at, (byte) Math.round(v * 127 + 128));
                    break;
                case 3:
                    int s24 = Math.round(v * 8388607);
                    b.put(at, (byte) s24).put(at + 1, (byte) (s24 >> 8)).put(at + 2, (byte) (s24 >> 16));
                    break;
                case 4:
                    b.putFloat(at, v);
                    break;
                default:
                    b.putShort(at, (short) Math.round(v * 32767));
            }
        }
        e.out.drop(n);
        e.framesOut += n / e.channels;
        return n * bps;
    }

    @Implementation
    protected int receiveSamples(long handle, int maxSamples) {
        Engine e = engine(handle);
        int frames = Math.min(maxSamples, e.out.size / e.channels);
        e.out.drop(frames * e.channels);
        e.framesOut += frames;
        return frames;
    }
}
