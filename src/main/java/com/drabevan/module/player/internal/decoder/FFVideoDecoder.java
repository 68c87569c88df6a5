/*
 * Software video decoder that drives an FFmpegDecoder through MediaCodec-style buffer indices and
 * renders into a Surface built from the given SurfaceTexture. feedInput reserves input slots in
 * availableInputs and queues at most one sample of its own track per call. dequeueOutput records
 * each ready output index in pendingOutputs, with a matching FrameInfo in frames, and hands the
 * oldest out by moving it to busyOutputs. renderFrame then releases that busy index back to the
 * decoder. Nothing works until start, which calls prepare to create the codec; stop and flush
 * clear every index queue.
 */
package com.drabevan.module.player.internal.decoder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.kevin.ffmpeg.jni.AVCodecID;
import com.kevin.ffmpeg.jni.BufferInfo;
import com.kevin.ffmpeg.jni.FFmpegDecoder;
import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.log.PtsDebugLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class FFVideoDecoder implements Decoder {
    public static final String TAG = "FFVideoDecoder";
    public MediaExtractor extractor;
    public SurfaceTexture surfaceTexture;
    public FFmpegDecoder decoder;
    public Surface surface = null;
    public int width = 0;
    public int height = 0;
    /**
     * Presentation time of the newest output seen; stays at Long.MAX_VALUE until the first frame
     * arrives.
     */
    public long lastOutputTimeUs = Long.MAX_VALUE;
    public String mimeType;
    public MediaFormat mediaFormat;
    /**
     * Direct buffer of 500000 bytes reused for every sample; it is cleared before each read and
     * flipped afterwards.
     */
    public ByteBuffer inputBuffer = ByteBuffer.allocateDirect(500000);
    public boolean started = false;
    public int trackIndex;
    public boolean inputEos;
    public boolean outputEos;
    /**
     * Input slot indices taken from the decoder but not yet filled. The head is used first and
     * kept if the current sample belongs to another track.
     */
    public LinkedList<Integer> availableInputs;
    /**
     * Output indices dequeued but not yet handed out, kept in step with frames: both gain an entry
     * together and lose their head together.
     */
    public LinkedList<Integer> pendingOutputs;
    /**
     * Indices already handed to a caller and waiting for renderFrame to release them.
     */
    public LinkedList<Integer> busyOutputs;
    public LinkedList<FrameInfo> frames;
    public long lastSampleTimeUs;
    public VideoRendererListener listener;

    public FFVideoDecoder(MediaExtractor mediaExtractor, int trackIndex, SurfaceTexture surfaceTexture,
                          VideoRendererListener listener) {
        this.extractor = mediaExtractor;
        this.trackIndex = trackIndex;

        inputEos = false;
        outputEos = false;
        availableInputs = new LinkedList<>();
        pendingOutputs = new LinkedList<>();
        busyOutputs = new LinkedList<>();
        frames = new LinkedList<>();

        mediaFormat = this.extractor.getCurrentMediaFormat();
        lastSampleTimeUs = 0;
        this.surfaceTexture = surfaceTexture;
        this.listener = listener;
    }

    @Override
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public FrameInfo dequeueOutput() {
        if (!started) {
            return null;
        }

        // Poll the decoder for a filled output buffer; -1 means none is ready.
        BufferInfo bufferInfo = new BufferInfo();
        int output = decoder.dequeueOutputBuffer(bufferInfo);
        if (output != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // A change in either dimension is reported to the listener. This includes the first
            // frame after start or flush, since both reset the size to 0.
            if (height != bufferInfo.getHeight() || width != bufferInfo.getWidth()) {
                width = bufferInfo.getWidth();
                height = bufferInfo.getHeight();
                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            }
            pendingOutputs.add(output);
            FrameInfo frame = new FrameInfo();
            frame.buffer = null;
            frame.index = output;
            frame.endOfStream = false;
            frame.presentationTimeUs = bufferInfo.getPresentationTimeUs();
            frame.discard = false;
            frames.add(frame);
            lastOutputTimeUs = frame.presentationTimeUs;
        } else if (inputEos && pendingOutputs.isEmpty()) {
            // No more samples will be queued and nothing is left to hand out.
            outputEos = true;
            Log.d(TAG, "saw output EOS on track " + trackIndex);
        }

        // Hands out the oldest pending frame rather than the one just dequeued, so frames leave in
        // decode order. Once outputEos is set nothing more is returned until flush clears it.
        if (!outputEos && !pendingOutputs.isEmpty()) {
            FrameInfo frameInfo = frames.removeFirst();
            int index = pendingOutputs.removeFirst();
            // The index moves to busyOutputs so renderFrame can find and release it later.
            busyOutputs.add(index);
            if (frameInfo != null && frameInfo.isEndOfStream()) {
                outputEos = true;
                Log.d(TAG, "saw output EOS on track " + trackIndex);

                releaseOutput(frameInfo);
                return null;
            }
            return frameInfo;
        }
        return null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void renderFrame(FrameInfo frameInfo, long realTimeUs) {
        PtsDebugLogger.logVideoFrame(frameInfo.getPresentationTimeUs(),
                0, width, height, TAG);
        // indexOf returns -1 for an index not held, which equals MediaCodec.INFO_TRY_AGAIN_LATER,
        // so only a busy index is released. remove(int) then drops it by that position.
        int index = busyOutputs.indexOf(frameInfo.getIndex());
        if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            busyOutputs.remove(index);
            releaseOutput(frameInfo);
        }
        // The FrameInfo is reset to index -1 afterwards, so it cannot release the same index a
        // second time.
        frameInfo.clear();
    }

    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started) {
            return false;
        }

        // Takes at most one new slot per call. Slots not filled in this call stay queued for the
        // next one.
        int input = decoder.dequeueInputBuffer();
        if (input != MediaCodec.INFO_TRY_AGAIN_LATER) {
            availableInputs.add(input);
        }

        if (!availableInputs.isEmpty() && !inputEos) {
            int index = availableInputs.peekFirst();
            // Samples from all tracks arrive interleaved. If the current sample belongs to another
            // track, nothing is read or advanced and false is returned, which ends the feeding
            // loop in Decoders.dequeueOutput.
            int sampleTrackIndex = extractor.getSampleTrackIndex();
            if (sampleTrackIndex == trackIndex) {
                inputBuffer.clear();
                int size = extractor.readSampleData(inputBuffer, 0);
                // flip turns the write position into the limit and rewinds to 0; that limit is
                // what queueInputBuffer receives as the length.
                inputBuffer.flip();
                long presentationTimeUs = extractor.getSampleTime();
                extractor.getSampleFlags();
                // An empty read leaves both the slot and the extractor position untouched and
                // returns false.
                if (size > 0) {
                    lastSampleTimeUs = presentationTimeUs;
                    decoder.queueInputBuffer(index, inputBuffer, inputBuffer.limit(), lastSampleTimeUs);
                    availableInputs.removeFirst();
                    // The extractor advances only after the sample is queued. The slot is
                    // consumed, and true asks the caller to feed again.
                    extractor.advance();
                    return true;
                }
                return false;
            } else if (sampleTrackIndex < 0) {
                Log.d(TAG, "saw input EOS on track " + trackIndex);
                inputEos = true;
                availableInputs.removeFirst();
            }
        }
        return false;
    }


    @Override
    public String getDescription() {
        StringBuilder builder = new StringBuilder();
        // The size line is indented by as many spaces as the MIME type has characters, e.g. 9 for
        // "video/avc", so it starts under the colon. A null type prints "null" and skips the size
        // line.
        builder.append(mimeType).append(": ");
        builder.append("FFmpeg(Software)\n");
        if (mimeType != null) {
            for (int i = 0; i < mimeType.length(); i++) {
                builder.append(" ");
            }

            builder.append("WxH: ").append(width).append(" x ").append(height);
        }
        return builder.toString();
    }

    @Override
    public void flush() {
        // A decoder that was never started has nothing to clear. A started one has its queues,
        // size and EOS flags reset before the native decoder is stopped and started again.
        if (!isStarted()) {
            return;
        }

        availableInputs.clear();
        pendingOutputs.clear();
        busyOutputs.clear();
        frames.clear();
        this.width = 0;
        this.height = 0;
        inputEos = false;
        outputEos = false;

        try {
            stop();
            start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public boolean prepare() {
        // Returns true only when a codec is created in this call. An existing codec for the same
        // MIME type gives false, as do a missing MIME type and a creation failure.
        String mediaMimeType = extractor.getCurrentMediaMimeType();
        if (mediaMimeType == null) {
            return false;
        }

        MediaFormat mediaFormat = extractor.getCurrentMediaFormat();
        if (this.decoder == null) {
            try {
                createCodec(mediaFormat);
                return this.decoder != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        } else if (!mediaMimeType.equals(this.mimeType)) {
            // A different MIME type tears down the old codec, and its surface, before a new one is
            // created.
            release();
            try {
                createCodec(mediaFormat);
                return this.decoder != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean canHandle(Frame frame) {
        return true;
    }

    public void createCodec(MediaFormat format) throws IOException {
        Log.d(TAG, "create Codec. MediaFormat = " + format);
        decoder = new FFmpegDecoder();
        Log.d(TAG, "create Codec. MediaCodec = " + decoder);
        // The stored MIME type is what the next prepare compares against to decide whether the
        // codec must be rebuilt.
        this.mimeType = format.getString(MediaFormat.KEY_MIME);
    }

    public boolean isFinished() {
        return inputEos && outputEos;
    }

    public void releaseOutput(FrameInfo frame) {
        decoder.releaseOutputBuffer(frame.getIndex());
    }

    @Override
    public void release() {
        // stop runs first while the decoder still exists; reset then drops the native state before
        // the reference is cleared.
        stop();

        if (decoder != null) {
            decoder.reset();
            decoder = null;
            // the surface only exists once start() has run
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }

    @Override
    public void start() {
        if (!this.started) {
            // prepare creates the codec if it is missing, because configureFromJava below needs a
            // non-null decoder.
            this.prepare();
            if (surface == null) {
                // The surface is made once and reused across stop and start; only release frees
                // it.
                surface = new Surface(surfaceTexture);
            }

            decoder.configureFromJava(surface, AVCodecID.D);
            decoder.start();
            this.started = true;
        }
    }

    @Override
    public void stop() {
        if (this.started) {
            try {
                if (decoder != null) {
                    decoder.stop();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "", e);
            }

            // A frame handed out before stop is no longer in busyOutputs afterwards, so
            // renderFrame only clears it. The EOS flags are not touched here; flush resets them.
            this.width = 0;
            this.height = 0;
            availableInputs.clear();
            pendingOutputs.clear();
            busyOutputs.clear();
            frames.clear();
            this.started = false;
        }
    }
}
