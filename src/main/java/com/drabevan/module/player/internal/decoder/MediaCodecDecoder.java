/*
 * Wraps an Android MediaCodec in the synchronous, index-based buffer API for one extractor track,
 * and leaves configuration and format-change handling to subclasses. start() calls prepare(),
 * which picks a decoder through createCodec, createDecoder and findCodecFor, then runs onConfigure
 * and starts the codec. Callers then loop feedInput(), which moves one extractor sample into a
 * free input buffer, and dequeueOutput(), which hands out decoded frames in order; each handed-out
 * frame must go back through releaseOutput(). A static counter tracks live codecs across all
 * instances, and stop() clears the buffer bookkeeping while keeping the codec for reuse.
 */
package com.drabevan.module.player.internal.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Range;

import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.extractor.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MediaCodecDecoder implements Decoder {

    public static final String TAG = "MediaCodecDecoder";

    /**
     * Incremented on each codec creation and decremented on each codec release across every
     * instance; it is only logged.
     */
    public static AtomicInteger codecCount = new AtomicInteger();

    public static boolean needsPreload = true;

    public MediaExtractor extractor;

    public MediaCodec mCodec;

    public int trackIndex;

    /**
     * Input buffer indices dequeued from the codec but not yet filled; feedInput fills the first
     * one and removes it only after queueing.
     */
    public LinkedList<Integer> availableInputs;

    /**
     * Output indices received from the codec but not yet handed out; kept in step with
     * pendingFrames, since both are added to and removed from together.
     */
    public LinkedList<Integer> pendingOutputs;

    public LinkedList<FrameInfo> pendingFrames;

    /**
     * Output indices handed to the caller and not yet returned; releaseOutput only releases an
     * index found here.
     */
    public LinkedList<Integer> busyOutputs;

    public MediaCodecList codecList;

    public ByteBuffer[] inputBuffers;

    public ByteBuffer[] outputBuffers;

    public MediaFormat mediaFormat;

    public MediaFormat outputFormat;

    public String mime;

    public boolean started;

    public boolean inputEos;

    public boolean outputEos;

    public TimeBase timeBase;

    /**
     * Copy of the last cached SPS, PPS or IDR sample, replayed once into spare input buffers.
     */
    public ByteBuffer quickRenderBuffer;

    public long lastSampleTimeUs;

    public int frameCounter;

    /**
     * Starts true and is set false after the first replay, so the replay happens at most once per
     * instance.
     */
    public boolean quickRenderEnabled;

    public List<FrameInfo> frames;

    public int maxQueueDepth;

    /**
     * Stays Long.MAX_VALUE until the first decoded output sets it.
     */
    public long lastPresentationTimeUs = Long.MAX_VALUE;

    /**
     * Filled only when a hardware video codec is chosen; reset to null when no codec is found.
     */
    public Range<Integer> supportedWidths = null;

    public Range<Integer> supportedHeights = null;

    /**
     * Builds a full codec list per instance for findCodecFor; the codec itself is created later,
     * when start() calls prepare().
     */
    public MediaCodecDecoder(MediaExtractor extractor, int trackIndex) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        quickRenderEnabled = true;
        started = false;
        frameCounter = 0;
        maxQueueDepth = 10;
        outputEos = false;
        inputEos = false;
        availableInputs = new LinkedList<Integer>();
        pendingOutputs = new LinkedList<Integer>();
        pendingFrames = new LinkedList<FrameInfo>();
        busyOutputs = new LinkedList<Integer>();
        lastSampleTimeUs = 0;
    }


    public static String getTag() {
        return TAG;
    }


    /**
     * A name counts as software when it starts with "OMX.google." or "c2.android", or has neither
     * the "OMX." nor the "c2." prefix; so "c2.android.avc.decoder" and "mydecoder" are software,
     * while "OMX.x.decoder" is not.
     */
    public static boolean isSoftwareCodec(String codecName) {
        return codecName.startsWith("OMX.google.")
                || codecName.startsWith("c2.android")
                || !(
                codecName.startsWith("OMX.")
                        || codecName.startsWith("c2.")
        );
    }

    /**
     * The flag is cleared before the thread starts, so later calls return at once; the built list
     * is discarded.
     */
    public static void preloadCodecList() {
        if (needsPreload) {
            needsPreload = false;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Build the codec list once on a background thread.
                    new MediaCodecList(MediaCodecList.ALL_CODECS);
                    Log.i(getTag(), "preloadMediaCodecList()");
                }
            };
            thread.start();
        }
    }


    @Override
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
    }


    /**
     * Polls the codec without waiting and returns at most one frame per call: the oldest one not
     * yet handed out, or null. Format and buffer-array changes produce no new frame in that call,
     * but an older pending frame can still be returned. Each returned frame's index moves to
     * busyOutputs and must be given back with releaseOutput.
     */
    @Override
    public FrameInfo dequeueOutput(){
        if (!started)
            return null;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // A zero timeout makes this return INFO_TRY_AGAIN_LATER at once when nothing is ready.
        int outputIndex = mCodec.dequeueOutputBuffer(info, 0);
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat format = mCodec.getOutputFormat();
            outputFormat = format;
            onOutputFormatChanged(format);
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // The cached array must be refreshed here, because later output indices look up their
            // buffers in it.
            outputBuffers = mCodec.getOutputBuffers();
        } else if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // need to wait for releaseOutputBuffer
            pendingOutputs.add(outputIndex);
            ByteBuffer buffer = outputBuffers[outputIndex];
            // Bounding the buffer to offset..offset+size shows the reader only the decoded bytes;
            // with size 0, position and limit stay as they were.
            if (buffer != null && info.size != 0) {
                // video might have an info.size of 0
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
            }
            FrameInfo output = new FrameInfo();
            output.buffer = buffer;
            output.index = outputIndex;
            output.endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            output.presentationTimeUs = info.presentationTimeUs;
            output.discard = false;
            pendingFrames.add(output);
            lastPresentationTimeUs = output.presentationTimeUs;
        }
        // Once the end-of-stream frame has been seen, nothing more is handed out until flush or
        // stop clears outputEos.
        if (!outputEos && !pendingOutputs.isEmpty()) {
            FrameInfo output = pendingFrames.removeFirst();
            int index = pendingOutputs.removeFirst();
            busyOutputs.add(index);
            // The end-of-stream frame goes to renderFrame with a time of 0 instead of being
            // returned, so callers get null for it.
            if (output != null && output.endOfStream) {
                Log.d(TAG, "saw output EOS on track " + trackIndex);
                outputEos = true;
                renderFrame(output, 0L);
                return null;
            }
            return output;
        }
        return null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }


    /**
     * Returns true only when a sample of this decoder's track was queued. It first banks any newly
     * free input buffer, so that buffer is kept for later calls even when nothing is queued now.
     * Samples of other tracks stay in the extractor and give false. A negative track index means
     * the extractor has no more samples, and an empty end-of-stream buffer is then queued once.
     */
    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started){
            return false;
        }
        int inputIndex = mCodec.dequeueInputBuffer(0);
        if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            availableInputs.add(inputIndex);
        }
        if (availableInputs.isEmpty() || inputEos)
            return false;
        // The index is only peeked, so if no sample is queued the buffer stays available for the
        // next call.
        int index = availableInputs.peekFirst();
        ByteBuffer buffer = inputBuffers[index];
        int trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex == this.trackIndex) {
            // read and queue a buffer
            int size = extractor.readSampleData(buffer, 0);
            long presentationTimeUs = extractor.getSampleTime();
            int flags = extractor.getSampleFlags();
            // A sample of zero or fewer bytes is neither queued nor skipped: the extractor is not
            // advanced and false is returned.
            if (size > 0) {
                if (this instanceof McAudioDecoder) {

                } else if (this instanceof McVideoDecoder) {
                    if (quickRenderEnabled) { //assumes an h264 stream
                        //the NAL unit type follows the 4-byte start code
                        byte byte8 = buffer.get(4);
                        //bit mask to get the low 5 bits
                        byte bitMask = 0x1f;
                        //get the low 5 bits
                        byte byteType = (byte) (byte8 & bitMask);
                        final byte typeSPS = 0x7; //sequence parameter set
                        final byte typePPS = 0x8; //picture parameter set
                        final byte typeI = 0x5; //Instantaneous Decoder Refresh Coding Layer (I frame)
                        // For example, a byte of 0x65 masks to 5 and a byte of 0x67 masks to 7, so
                        // both are cached; other types leave any earlier cached sample in place.
                        if (byteType == typeSPS || byteType == typePPS || byteType == typeI) {
                            //if it is a known byteType that we want to cache, then set it into the quickRenderBuffer
                            buffer.flip();
                            // A separate copy keeps the sample bytes available for replay after
                            // the codec takes this input buffer.
                            quickRenderBuffer = ByteBuffer.allocate(size);
                            quickRenderBuffer.put(buffer);
                            quickRenderBuffer.flip();
                            // The mark at position 0 lets reset() rewind the copy after each
                            // replay.
                            quickRenderBuffer.mark();
                            buffer.rewind();
                        }
                    }
                }

                lastSampleTimeUs = presentationTimeUs;
                // Bit 0x80 of the extractor flags is treated as end of stream and mapped to the
                // codec's end-of-stream flag.
                boolean isEOS = (flags & 0x80) != 0;
                mCodec.queueInputBuffer(index, 0, size, presentationTimeUs,
                        isEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                // The input index is consumed only after the codec has accepted the buffer.
                availableInputs.removeFirst();
                // Advancing after queueing makes the next call read the following sample.
                extractor.advance();
                if (this instanceof McVideoDecoder) {
                    if (quickRenderEnabled) {
                        if (quickRenderBuffer != null) {
                            // queue the cached sample again into free input buffers
                            int count = 1;
                            // Copies get timestamps lastSampleTimeUs + 1, + 2 and so on; count
                            // reaches 16 after the fifteenth copy, so at most 15 copies are
                            // queued.
                            while (quickRenderEnabled) {
                                int indexInput;
                                // Banked inputs are used first; when none are left a fresh one is
                                // polled, and the replay ends as soon as the codec has no free
                                // input.
                                if (availableInputs.isEmpty()) {
                                    indexInput = mCodec.dequeueInputBuffer(0);
                                    if (indexInput < 0) {
                                        break;
                                    }
                                } else {
                                    indexInput = availableInputs.removeFirst();
                                    if (indexInput < 0) {
                                        continue;
                                    }
                                }
                                ByteBuffer inputBuffer = inputBuffers[indexInput];
                                inputBuffer.put(quickRenderBuffer);
                                // flip sets the limit to the bytes just written and moves the
                                // position back to 0.
                                inputBuffer.flip();
                                quickRenderBuffer.reset();
                                quickRenderBuffer.mark();
                                long timeStamp = lastSampleTimeUs + count;
                                // The copy's length is the size of the sample just queued.
                                mCodec.queueInputBuffer(indexInput, 0, size, timeStamp, 0);
                                count = count + 1;
                                Log.i(TAG, "quick render process, count: " + count + ", indexInput: " + indexInput);
                                if (count > 15)
                                    break;
                            }
                            // Clearing both ends the replay for good, even if fewer than 15 copies
                            // fit.
                            quickRenderEnabled = false;
                            quickRenderBuffer = null;
                        }

                    }
                }
                return true;
            }
        } else if (trackIndex < 0) {
            Log.d(TAG, "saw input EOS on track " + this.trackIndex);
            // Once set, later calls return before reading, so the end-of-stream buffer is queued
            // only once.
            inputEos = true;
            mCodec.queueInputBuffer(index, 0, 0, 0L,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            availableInputs.removeFirst();
        }
        return false;
    }


    /**
     * Returns null before a codec exists. For video decoders it adds a second line indented by as
     * many spaces as the mime string has characters, so "video/avc" gives nine spaces before the
     * size.
     */
    @Override
    public String getDescription() {
        if (mCodec != null) {
            String codecName = mCodec.getCodecInfo().getName();
            boolean isSw = isSoftwareCodec(codecName);
            StringBuilder b = new StringBuilder();
            b.append(mime).append(": ").append(codecName);
            b.append("(")
                    .append(isSw ? "Software" : " Hardware")
                    .append(")");
            if (mime != null && this instanceof McVideoDecoder) {
                b.append("\n");
                for (int i = 0; i < mime.length(); ++i) {
                    b.append(" ");
                }
                b.append("WxH: ");
                b.append(((McVideoDecoder) this).getWidth());
                b.append(" x ");
                b.append(((McVideoDecoder) this).getHeight());
            }
            return b.toString();
        }
        return null;
    }


    /**
     * Clears all buffer bookkeeping and both end-of-stream flags so that feeding and dequeueing
     * start over. If the codec rejects the flush, it is released, which leaves mCodec null and
     * started false.
     */
    @Override
    public void flush() {
        if (!isStarted()) {
            return;
        }
        availableInputs.clear();
        pendingOutputs.clear();
        pendingFrames.clear();
        busyOutputs.clear();
        inputEos = false;
        outputEos = false;
        try {
            mCodec.flush();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
            release();
        }
    }

    /**
     * Returns true only when a codec was created in this call. With an existing codec and an
     * unchanged mime it returns false; start treats that as ready because it checks mCodec rather
     * than this result. A null format from the extractor also gives false.
     */
    @Override
    public boolean prepare() {
        MediaFormat newMediaFormat = extractor.getCurrentMediaFormat();
        if (newMediaFormat == null)
            return false;
        String newMime = newMediaFormat.getString(MediaFormat.KEY_MIME);
        if (mCodec == null) {
            try {
                createCodec(newMediaFormat);
                return mCodec != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        } else if (!newMime.equals(mime)) {
            // the mime type changed, so the codec has to be recreated; only the old codec is freed,
            // as a subclass's release would also drop its output
            stop();
            mCodec.release();
            // Keeps the live-codec count in step with the increment made by createCodec.
            Log.d(TAG, "codec count " + codecCount.decrementAndGet());
            mCodec = null;
            try {
                createCodec(newMediaFormat);
                Log.d(TAG, "recreate new codec");
                return mCodec != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        }
        return false;
    }


    public abstract void onConfigure(MediaFormat mediaFormat);

    public abstract void onOutputFormatChanged(MediaFormat mediaFormat);

    /**
     * On success it records the format and the mime that prepare later compares against; on
     * failure only mime is cleared, so mediaFormat keeps its earlier value.
     */
    public void createCodec(MediaFormat mediaFormat) throws IOException {
        Log.d(TAG, "create Codec. MediaFormat = " + mediaFormat);
        mCodec = createDecoder(mediaFormat);
        Log.d(TAG, "create Codec. MediaCodec = " + mCodec);
        if (mCodec != null) {
            Log.d(TAG, "codec count " + codecCount.incrementAndGet());
            this.mediaFormat = mediaFormat;
            mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        } else {
            mime = null;
        }

    }

    /**
     * Returns the first non-encoder codec whose capabilities accept the full format. A codec with
     * no video capabilities is taken even if it is software; a video codec is taken only when
     * isSoftwareCodec is false, and its supported size ranges are stored. Codecs that reject the
     * mime or fail to create are skipped, and null means none matched.
     */
    public final MediaCodec findCodecFor(MediaFormat mediaFormat) {
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        MediaCodecInfo[] mInfos = codecList.getCodecInfos();
        for (MediaCodecInfo mInfo : mInfos) {
            if (mInfo.isEncoder())
                continue;
            try {
                // getCapabilitiesForType throws IllegalArgumentException for an unsupported mime,
                // and the catch below turns that into a skip.
                MediaCodecInfo.CodecCapabilities caps = mInfo.getCapabilitiesForType(mime);
                if (caps == null || !caps.isFormatSupported(mediaFormat))
                    continue;
                MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
                if (videoCaps == null){
                    return MediaCodec.createByCodecName(mInfo.getName()); //audio codec
                } else if (!isSoftwareCodec(mInfo.getName())) {
                    supportedHeights = videoCaps.getSupportedHeights();
                    supportedWidths = videoCaps.getSupportedWidths();
                    return MediaCodec.createByCodecName(mInfo.getName());
                }
            } catch (IllegalArgumentException | IOException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * True only after the end-of-stream input has been queued and the end-of-stream output has
     * been seen.
     */
    public boolean isFinished() {
        return inputEos && outputEos;
    }

    /**
     * A frame whose index is not in busyOutputs, such as one released twice or after flush or stop
     * cleared the list, is not sent back to the codec, but the frame is still cleared.
     */
    public void releaseOutput(FrameInfo frame, boolean render) {
        int indexOutput = busyOutputs.indexOf(frame.index);
        if (indexOutput != -1) {
            busyOutputs.remove(indexOutput);
            mCodec.releaseOutputBuffer(frame.index, render);
        }
        frame.clear();
    }

    /**
     * On API 30 and above, the low-latency feature is first required and, if no codec accepts it,
     * removed for a second search. The passed format is changed in place, and createCodec stores
     * that same object, so onConfigure sees whatever feature state is left here.
     */
    public MediaCodec createDecoder(MediaFormat mediaFormat) {
        // request low latency decoding where available
        if (Build.VERSION.SDK_INT >= 30) {
            mediaFormat.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency, true);
        }
        MediaCodec mediaCodec = findCodecFor(mediaFormat);
        if (Build.VERSION.SDK_INT >= 30 && mediaCodec == null){
            mediaFormat.removeFeature(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
            mediaCodec = findCodecFor(mediaFormat);
        }
        if (mediaCodec == null) {
            supportedWidths = null;
            supportedHeights = null;
        }
        return mediaCodec;
    }

    /**
     * Stops first, then resets and frees the codec; since mCodec is then null, a repeated call
     * only runs stop.
     */
    @Override
    public void release() {
        stop();
        if (mCodec != null) {
            try {
                // A reset failure is logged and the codec is still released.
                mCodec.reset();
            } catch (Exception e) {
                Log.e(TAG, "mediaCodec reset exception: ", e);
            }
            mCodec.release();
            Log.d(TAG, "release Codec. " + mCodec);
            Log.d(TAG, "codec count " + codecCount.decrementAndGet());
            mCodec = null;
        }
    }


    /**
     * Does nothing once started. prepare creates or reuses the codec, and onConfigure runs before
     * the codec starts, using the format stored by createCodec. The buffer arrays are fetched
     * after start because feedInput and dequeueOutput index into them.
     */
    @Override
    public void start() {
        if (!started) {
            prepare();
            if (mCodec != null) {
                onConfigure(mediaFormat);
                mCodec.start();
                inputBuffers = mCodec.getInputBuffers();
                outputBuffers = mCodec.getOutputBuffers();
                started = true;
            }
        }
    }

    /**
     * Stops and resets the codec but keeps it, so a later start can reuse it. The finally block
     * drops the buffer arrays and output format even when stop throws, and every index list is
     * cleared because those indices belong to the stopped session.
     */
    @Override
    public void stop() {
        if (started) {
            try {
                if (mCodec != null) {
                    mCodec.stop();
                    try {
                        mCodec.reset();
                    } catch (Exception e) {
                        Log.e(TAG, "mediaCodec reset exception: ", e);
                    }
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "", e);
            } finally {
                inputBuffers = null;
                outputBuffers = null;
                outputFormat = null;
            }
            availableInputs.clear();
            pendingOutputs.clear();
            pendingFrames.clear();
            busyOutputs.clear();
            started = false;
        }
    }

}
