package net.pellenix.soundtouch.util;

import android.media.AudioFormat;

/**
 * pcm 数据工具类
 *
 */
public class PcmUtil {

    /**
     * 获取 pcm 音频帧的通道数
     *
     * @param channelConfig the integer config of channel, the value should be any of
     *                      < ul >
     *                      <li>{@link AudioFormat#CHANNEL_IN_MONO}</li>
     *                      <li>{@link AudioFormat#CHANNEL_IN_STEREO}</li>
     *                      <li>{@link AudioFormat#CHANNEL_OUT_MONO}</li>
     *                      <li>{@link AudioFormat#CHANNEL_OUT_STEREO}</li>
     *                      </ul>
     * @return the count of audio channel, or 0 if channelMask is illegal
     */
    public static int getChannelCount(int channelConfig) {
        // Only the mono and stereo masks are recognised. Any other mask, including multi-channel
        // ones, falls through to 0, so callers must treat 0 as unsupported.
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_MONO:
            case AudioFormat.CHANNEL_OUT_MONO:
                return 1;
            case AudioFormat.CHANNEL_IN_STEREO: // same value as CHANNEL_OUT_STEREO
                return 2;
        }
        return 0;
    }

    /**
     * 获取 pcm 音频帧的 channelConfig 参数
     *
     * @param channelCount   channel count, the value should be one of
     *                       < ul >
     *                       <li>1</li>
     *                       <li>2</li>
     *                       </ul>
     * @param isForRecording whether it's for recording
     * @return the channel config, it is one of
     * < ul >
     * <li>{@link AudioFormat#CHANNEL_IN_MONO}</li>
     * <li>{@link AudioFormat#CHANNEL_IN_STEREO}</li>
     * <li>{@link AudioFormat#CHANNEL_OUT_MONO}</li>
     * <li>{@link AudioFormat#CHANNEL_OUT_STEREO}</li>
     * </ul>
     */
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
        // Any count other than 1 or 2 gives CHANNEL_OUT_DEFAULT, for either direction.
        return AudioFormat.CHANNEL_OUT_DEFAULT;
    }

    /**
     * 获取 pcm 音频帧的 encoding 参数
     *
     * @param bitDepth pcm 的深度，仅支持 8 bit 和 16 bit
     * @return the encoding, or {@link AudioFormat#ENCODING_PCM_8BIT} if illegal parameter
     */
    public static int getPcmEncoding(int bitDepth) {
        // Every depth except 16 maps to 8-bit, including 24 and 32, so the result can report a
        // smaller sample size than the data has.
        switch (bitDepth) {
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            default:
                return AudioFormat.ENCODING_PCM_8BIT; // use 8 bit as default
        }
    }

    /**
     * 获取 pcm 音频帧的位深度如 16 bit
     *
     * @param pcmEncoding the pcm encoding of the pcm data
     * @return the bit depth, or 0 if error
     */
    public static int getBitDepth(int pcmEncoding) {
        // Float and 32-bit integer both report 32 bits, and packed 24-bit reports 24. An unknown
        // encoding gives 0, and a header written with it has a byte rate and block align of 0.
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 8;
            case AudioFormat.ENCODING_PCM_16BIT:
                return 16;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 32;
            case AudioFormat.ENCODING_PCM_32BIT:
                return 32;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                return 24;
            default:
                return 0;
        }
    }
}
