/*
 * Describes raw PCM audio as sample rate, channel count and bits per sample, and converts between
 * these values and Android AudioFormat constants. WavUtil.readFormat builds one from a WAV header,
 * and WavReader.open turns it into a MediaFormat through channelCount, getPcmEncoding and
 * sampleRate. Equality and hashing cover all three public fields.
 */
package net.pellenix.soundtouch.util;

import android.media.AudioFormat;

import java.util.Objects;

public class RawAudioFormat {

    /**
     * The sample rate in Hz.
     */
    public int sampleRate;

    /**
     * The channel count.
     */
    public int channelCount;

    /**
     * The sampling bit.
     */
    public int samplingBit;

    /**
     * Leaves every field at 0, so getPcmEncoding gives 8-bit and getChannelConfig gives
     * CHANNEL_OUT_DEFAULT until the fields are set.
     */
    public RawAudioFormat() {
    }

    public RawAudioFormat(int sampleRate, int channelCount, int samplingBit) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.samplingBit = samplingBit;
    }

    /** Returns the channel count of the given channel config, or 0 if it is illegal. */
    public static int getChannelCount(int channelConfig) {
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_MONO:
            case AudioFormat.CHANNEL_OUT_MONO:
                return 1;
            case AudioFormat.CHANNEL_IN_STEREO: // same value as CHANNEL_OUT_STEREO
                return 2;
        }
        // Any other config maps to 0, so a round trip through getChannelConfig holds only for
        // counts 1 and 2.
        return 0;
    }

    public static int getChannelConfig(int channelCount, boolean isForRecording) {
        if (!isForRecording) {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_OUT_MONO;
                case 2:
                    return AudioFormat.CHANNEL_OUT_STEREO;
            }
        } else {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_IN_MONO;
                case 2:
                    return AudioFormat.CHANNEL_IN_STEREO;
            }
        }
        // Counts other than 1 or 2 fall through either switch to CHANNEL_OUT_DEFAULT, even when
        // isForRecording is true.
        return AudioFormat.CHANNEL_OUT_DEFAULT;
    }

    /**
     * Only 8-bit and 16-bit encodings are recognized; float, 24-bit and 32-bit return 0 here,
     * whereas PcmUtil.getBitDepth maps them.
     */
    public static int getBitDepth(int pcmEncoding) {
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 8;
            case AudioFormat.ENCODING_PCM_16BIT:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Same mapping as the static getChannelConfig, applied to the channelCount field; for example,
     * channelCount 2 with isForRecording false gives CHANNEL_OUT_STEREO.
     */
    public int getChannelConfig(boolean isForRecording) {
        if (!isForRecording) {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_OUT_MONO;
                case 2:
                    return AudioFormat.CHANNEL_OUT_STEREO;
            }
        } else {
            switch (channelCount) {
                case 1:
                    return AudioFormat.CHANNEL_IN_MONO;
                case 2:
                    return AudioFormat.CHANNEL_IN_STEREO;
            }
        }
        return AudioFormat.CHANNEL_OUT_DEFAULT;
    }

    public int getPcmEncoding() {
        // Any samplingBit other than 16 falls to 8-bit, so a 24-bit header accepted by
        // WavUtil.readFormat is reported as ENCODING_PCM_8BIT.
        switch (samplingBit) {
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            default:
                return AudioFormat.ENCODING_PCM_8BIT; // use 8 bit as default
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RawAudioFormat that = (RawAudioFormat) o;
        return sampleRate == that.sampleRate && channelCount == that.channelCount && samplingBit == that.samplingBit;
    }

    /**
     * Hashes the same three fields that equals compares, so equal formats hash alike; because the
     * fields are public, changing one alters the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sampleRate, channelCount, samplingBit);
    }

    @Override
    public String toString() {
        return "RawAudioFormat{" +
                "sampleRate=" + sampleRate +
                ", channelCount=" + channelCount +
                ", samplingBit=" + samplingBit +
                '}';
    }
}
