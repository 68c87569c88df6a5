/*
 * Presents a MediaSource's frames through the MediaExtractor calls. selectTrack stores trackIndex,
 * and every current-sample query peeks mediaSource.getFrame(trackIndex) without consuming
 * anything; advance hands that frame back through recycleFrame. MediaFormats are built from the
 * peeked frame itself: video gets fixed-size AVC/HEVC formats, and AAC gets a format derived from
 * the frame's ADTS header. Each format is cached per MIME key in formatCache, and
 * sampleRate/channelCount are overwritten on each AAC parse. selectTrack must be called before
 * peeking, because trackIndex starts at -1.
 */
package com.drabevan.module.player.internal.extractor;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;
import com.drabevan.module.player.internal.log.PtsDebugLogger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class NormalMediaExtractor implements MediaExtractor {

    public static final String TAG = "NormalMediaExtractor";
    /**
     * One format per key; the first frame seen for a MIME type decides it, and later frames of
     * that type reuse it.
     */
    public Map<String, MediaFormat> formatCache = new HashMap<>();
    public MediaSource mediaSource;
    /**
     * Shared by all current-frame queries and by advance; -1 until selectTrack is called.
     */
    public int trackIndex = -1;
    public Frame cachedFrame = null;
    /**
     * Defaults only; createAacFormat overwrites both fields once a frame passes the ADTS check.
     */
    public int channelCount = 2;
    public int sampleRate = 16000;
    //采样频率表
    public int[] SAMPLING_FREQUENCIES = {
            96000,
            88200,
            64000,
            48000,
            44100,
            32000,
            24000,
            22050,
            16000,
            12000,
            11025,
            8000
    };


    public NormalMediaExtractor(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }


    // ADTS syncword: 12 bits set to 1
    public static boolean isAdtsHeader(final byte[] data, final int offset, final int size) {
        // Tests only the 12-bit ADTS syncword: first byte 0xFF and the high nibble of the second
        // byte 0xF. For example, FF F1 passes and FF E1 fails. data must hold at least offset + 2
        // bytes.
        return ((data[offset + 0] & 0x0ff) == 0x0ff) && ((data[offset + 1] & 0x0F0) == 0x0F0);
    }


    /**
     * Video frames carry their header's width and height; every other frame reports only its MIME
     * type.
     */
    public final MediaFormatInfo toMediaFormatInfo(Frame frame) {
        if (frame instanceof VideoFrame) {
            VideoFrame videoFrame = (VideoFrame) frame;
            int width = videoFrame.getVideoWidth();
            int height = videoFrame.getVideoHeight();
            return new MediaFormatInfo(frame.getMimeType(), width, height);
        } else {
            return new MediaFormatInfo(frame.getMimeType());
        }
    }

    @Override
    public void advance() {
        // Releases the current frame back to the source, so the next peek on this track sees
        // whatever the source queues next.
        mediaSource.recycleFrame(trackIndex);
    }

    /**
     * Parses the ADTS fixed header in bytes 2 and 3 of the sample into a MediaFormat with a 2-byte
     * csd-0. Returns null if the syncword is absent or the frequency index exceeds the table.
     */
    public final MediaFormat createAacFormat(Frame frame) {
        MediaFormat format = null;
        byte[] bytes = frame.getSampleData().array();
        int arrayOffset = frame.getSampleData().arrayOffset();
        int remaining = frame.getSampleData().remaining();
        byte byte_1 = bytes[arrayOffset + 2];
        //采样频率下标
        int samplingFreqIndex = (byte_1 >> 2) & 0x0f;

        int aacProfile;
        if (isAdtsHeader(bytes, arrayOffset, remaining)) {
            final int frequencyCount = SAMPLING_FREQUENCIES.length;
            if (samplingFreqIndex > (frequencyCount - 1)) {
                return null;
            }
            sampleRate = SAMPLING_FREQUENCIES[samplingFreqIndex];
        } else {
            return null;
        }

        //通道声 单声道还是双声道
        channelCount = (bytes[arrayOffset + 2] & 0x01) << 2 | ((bytes[arrayOffset + 3] & 0xC0) >> 6);
        // The ADTS profile field is the object type minus one. With byte 2 = 0x50, (0x40>>6)+1 =
        // 2, which is AAC LC.
        aacProfile = ((bytes[arrayOffset + 2] & 0xC0) >> 6) + 1;
        format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);

        //pcm采样频率下标
        int pcmSampleRateIndex = -1;
        // Recovers the table index of sampleRate; the table values are distinct, so this finds the
        // same index the header gave.
        for (int i = 0; i < SAMPLING_FREQUENCIES.length; i++) {
            if (SAMPLING_FREQUENCIES[i] == sampleRate) {
                Log.d("TAG", "kSamplingFreq " + SAMPLING_FREQUENCIES[i] + " i : " + i);
                pcmSampleRateIndex = i;
            }
        }

        if (pcmSampleRateIndex == -1) {
            return null;
        }

        // Builds an AudioSpecificConfig: 5 bits object type, 4 bits frequency index and 4 bits
        // channel config. Tracing profile 2, index 4, 2 channels gives 0x12 then 0x10.
        ByteBuffer csd = ByteBuffer.allocate(2);
        csd.put((byte) (aacProfile << 3 | pcmSampleRateIndex >> 1));
        csd.position(1);
        csd.put((byte) ((byte) ((pcmSampleRateIndex << 7) & 0x80) | (channelCount << 3)));
        // flip sets the limit to 2 and the position to 0, so the codec reads both config bytes.
        csd.flip();
        format.setByteBuffer("csd-0", csd); // add csd-0
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile);
        // Tells the decoder that each input buffer still begins with its ADTS header.
        format.setInteger("is-adts", 1);
        return format;
    }

    /**
     * Video keys get a fixed suffix appended, while the switch matches on the plain MIME type.
     * Video formats are always 1000x1000 whatever the frame's own size. Any other type, such as
     * JPEG, yields null.
     */
    public final MediaFormat getOrCreateMediaFormat(Frame frame) {
        String mimeType = frame.getMimeType();
        if (frame instanceof VideoFrame) {
            mimeType = mimeType + "10001000";
        }
        MediaFormat cachedMediaFormat = formatCache.get(mimeType);
        if (cachedMediaFormat != null) {
            return cachedMediaFormat;
        }
        MediaFormat format = null;
        int width = 1000;
        int height = 1000;
        switch (frame.getMimeType()) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
                break;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                break;
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                format = createAacFormat(frame);
                break;
        }

        // A null format is stored as well, but get then returns null, so the next call builds the
        // format again.
        formatCache.put(mimeType, format);
        return format;
    }


    /**
     * Logs the width and height ranges only for decoders that accept the given size. type must be
     * a video type; for other types getVideoCapabilities returns null.
     */
    public final void logVideoCapabilities(MediaCodecInfo codecInfo, String type, int width, int height) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(type);
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        if (!codecInfo.isEncoder() && videoCapabilities.isSizeSupported(width, height)) {
            Log.w(TAG, codecInfo.getName() + " height range: " + videoCapabilities.getSupportedHeights() + " width range: " + videoCapabilities.getSupportedWidths());
        }
    }

    public final void logDecoderCapabilities(String mime, int width, int height) {
        // ALL_CODECS includes codecs that REGULAR_CODECS leaves out. Each codec declaring the MIME
        // type, case-insensitively, is logged once per matching entry.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (String type : supportedTypes) {
                if (!type.equalsIgnoreCase(mime)) {
                    continue;
                }
                logVideoCapabilities(codecInfo, mime, width, height);
            }
        }
    }


    @Override
    public void flush() {
        // Only the source's buffered data is cleared; trackIndex and formatCache stay as they are.
        mediaSource.clearData();
    }

    @Override
    public MediaFormat getCurrentMediaFormat() {
        Frame frame = peekCurrentFrame();
        if (frame != null) {
            return getOrCreateMediaFormat(frame);
        } else {
            return null;
        }
    }

    @Override
    public MediaFormatInfo getCurrentMediaFormatInfo() {

        // Requires a current frame: the peeked frame goes straight to toMediaFormatInfo, which
        // calls methods on it.
        return toMediaFormatInfo(peekCurrentFrame());
    }

    @Override
    public String getCurrentMediaMimeType() {
        Frame frame = peekCurrentFrame();
        if (frame != null) {
            return frame.getMimeType();
        }
        return null;
    }

    @Override
    public int getSampleFlags() {
        Frame frame = peekCurrentFrame();
        // Returns 0 when the selected track has no frame queued; getSampleTime below does the
        // same.
        return frame != null ? frame.getFlag() : 0;
    }

    @Override
    public long getSampleTime() {
        Frame frame = peekCurrentFrame();
        return frame != null ? frame.getPresentationTimeUs() : 0;
    }

    @Override
    public int getSampleTrackIndex() {
        // Returns the index last given to selectTrack, not an index read from the frame.
        return trackIndex;
    }

    @Override
    public int getTrackCount() {
        return mediaSource.getTrackCount();
    }

    @Override
    public MediaFormat getTrackFormat(int index) {
        // Peeks the head frame of the given track, so a track with nothing queued yet reports a
        // null format.
        Frame frame = mediaSource.getFrame(index);
        if (frame == null) {
            return null;
        } else {
            return getOrCreateMediaFormat(frame);
        }

    }

    @Override
    public Frame peekCurrentFrame() {
        return mediaSource.getFrame(trackIndex);
    }

    @Override
    public int readSampleData(ByteBuffer byteBuffer, int offset) {
        Frame frame = peekCurrentFrame();
        if (frame != null) {
            PtsDebugLogger.logRenderFrame(frame, "NormalMediaExtractor.readSampleData");
            // put advances the sample buffer to its limit. Calling getSampleData again resets it
            // to its mark, so remaining() reports the copied length rather than 0. byteBuffer
            // needs that much free space.
            byteBuffer.put(frame.getSampleData());
            return frame.getSampleData().remaining();
        } else {
            return 0;
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void selectTrack(int track) {
        // Stores the index without checking it against getTrackCount.
        trackIndex = track;
    }
}
