/*
 * Drives one MediaCodec decoder for a single extractor track. render() first makes sure a codec
 * matching the extractor's current mime type exists and is started. It then drains decoded output
 * until drainOutput returns false, and then feeds samples until feedInput returns false. Dequeued
 * codec indices wait in FIFO queues: availableInputIndices, and availableOutputIndices paired with
 * outputInfos. Subclasses consume the head of the output queues. start() must run before feeding
 * or draining, because it fetches the buffer arrays those steps index into. stop() and flush()
 * empty the queues, because codec indices do not outlive a reset or a flush.
 */
package com.drabevan.module.player.internal.renderer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.drabevan.module.player.internal.MediaTimeProvider;
import com.drabevan.module.player.internal.extractor.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public abstract class AbsRenderer implements Renderer {
    public static final String TAG = "AbsRenderer";
    public int trackIndex;
    public MediaCodec codec;
    public MediaExtractor extractor;
    public MediaFormat format;
    public MediaFormat outputFormat;
    public MediaTimeProvider timeProvider;
    public long currentTimeUs;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public boolean outputEos;
    public boolean inputEos;
    public LinkedList<Integer> availableInputIndices;
    public LinkedList<Integer> availableOutputIndices;
    public LinkedList<MediaCodec.BufferInfo> outputInfos;
    public long pendingTimeUs;
    public boolean started=false;
    public String mime;

    /**
     * format must be non-null and carry KEY_MIME. codec may be null; prepareCodec then creates it
     * on the first render.
     */
    public AbsRenderer(MediaTimeProvider timeProvider, MediaExtractor extractor, MediaFormat format, MediaCodec codec, int trackIndex) {
        this.timeProvider = timeProvider;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.outputEos = false;
        this.inputEos = false;
        this.pendingTimeUs = -1L;
        this.availableInputIndices = new LinkedList<Integer>();
        this.availableOutputIndices = new LinkedList<Integer>();
        this.outputInfos = new LinkedList<MediaCodec.BufferInfo>();
        this.currentTimeUs = 0;
        this.format=format;
        this.codec=codec;
        this.mime=format.getString(MediaFormat.KEY_MIME);
    }

    public abstract void configureCodec(MediaCodec codec, MediaFormat format);

    @Override
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
    }

    /**
     * Configuration is delegated to the subclass hook, so audio and video differ only in configure
     * arguments. Throws IOException when no decoder exists for the mime.
     */
    public final MediaCodec createCodec(MediaFormat format) throws IOException {
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        configureCodec(codec, format);
        return codec;
    }


    public boolean drainOutput() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // A timeout of 0 makes this poll without blocking, so render never stalls here.
        int index = codec.dequeueOutputBuffer(info, 0);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            this.outputFormat = codec.getOutputFormat();
            onOutputFormatChanged();
        } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            this.outputBuffers = codec.getOutputBuffers();
        } else if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // The index and its BufferInfo are appended together, so position N in both queues
            // always describes the same buffer.
            availableOutputIndices.add(index);
            outputInfos.add(info);
        }

        // Returns true only when a non-EOS buffer sits at the head. The base class leaves that
        // head queued; overriding drainOutput methods must consume it.
        if (outputEos || availableOutputIndices.isEmpty())
            return false;

        MediaCodec.BufferInfo out = outputInfos.peekFirst();
        // An EOS head is flagged but not removed; from then on the outputEos check above makes
        // every call return false.
        if ((out.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            Log.d(TAG, "saw output EOS on track " + trackIndex);
            outputEos = true;
            return false;
        }

        return true;
    }

    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        // Non-blocking poll; a free input index is kept even if no sample is ready, and it is
        // reused on a later call.
        int bufferIndex = codec.dequeueInputBuffer(0L);
        if (bufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            availableInputIndices.add(bufferIndex);
        }

        if (inputEos || availableInputIndices.isEmpty())
            return false;

        int index = availableInputIndices.peekFirst();
        ByteBuffer buffer = inputBuffers[index];
        int trackIndex = extractor.getSampleTrackIndex();
        // Only a sample belonging to this renderer's track is consumed. A sample of another track
        // leaves both the extractor and the queued input index untouched, and false is returned.
        if (trackIndex == this.trackIndex) {
            int sampleSize = extractor.readSampleData(buffer, 0);
            long sampleTime = extractor.getSampleTime();
            int sampleFlags = extractor.getSampleFlags();
            // An empty read returns false without advancing, so the same sample is retried on the
            // next pass.
            if (sampleSize <= 0) {
                Log.d(TAG, "sampleSize: " + sampleSize + " trackIndex:" + trackIndex + " sampleTime:" + sampleTime + " sampleFlags:" + sampleFlags);
                return false;
            }
            // currentTimeUs tracks the latest sample handed to the codec, not the latest decoded
            // frame.
            currentTimeUs = sampleTime;
            codec.queueInputBuffer(index, 0, sampleSize, sampleTime,0);
            availableInputIndices.removeFirst();
            extractor.advance();
            return true;
        } else if (trackIndex < 0) {
            Log.d(TAG, "saw input EOS on track " + this.trackIndex);
            inputEos = true;
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            availableInputIndices.removeFirst();

        }
        return false;
    }

    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public void start() {
        codec.start();
        // Buffer arrays are fetched only after codec.start(), because the codec hands them out
        // only once started.
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        started=true;
    }

    public void stop() {
        // stop then reset returns the codec to the uninitialized state. An IllegalStateException
        // is logged so the buffer references and queues below are still cleared.
        try {
            if (codec != null) {
                codec.stop();
                codec.reset();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        } finally {
            inputBuffers = null;
            outputBuffers = null;
            outputFormat = null;
        }

        availableInputIndices.clear();
        availableOutputIndices.clear();
        outputInfos.clear();
        started=false;
    }

    public void flush() {
        // Queued indices are dropped before codec.flush(), which invalidates every dequeued index.
        // EOS flags are cleared so that feeding resumes after a seek.
        availableInputIndices.clear();
        availableOutputIndices.clear();
        outputInfos.clear();

        inputEos = false;
        outputEos = false;

        codec.flush();
    }

    public boolean isFinished() {
        // Finished only once input EOS was queued and output EOS was seen, in that order.
        return inputEos && outputEos;
    }

    public abstract void onOutputFormatChanged();

    // Creates the codec if missing, or recreates it when the current track's mime type changes.
    public final boolean prepareCodec() {
        String newMime = extractor.getCurrentMediaMimeType();
        // With no current mime type, render does nothing this pass.
        if (newMime == null) return false;
        MediaFormat format = extractor.getCurrentMediaFormat();
        // Two cases rebuild the codec: no codec yet, or a mime change such as "video/avc" to
        // "video/hevc". With the same mime, the running codec is kept.
        if (codec == null) {
            try {
                MediaCodec newCodec = createCodec(format);
                this.mime = newMime;
                this.codec = newCodec;
                start();
            } catch (IOException ex) {
                Log.e(TAG, "the codec cannot be created." + ex);
                return false;
            }
        } else if (!newMime.equals(mime)) {
            // Only the old codec is stopped, reset, released and nulled before one for the new
            // mime is created; the renderer's listener and output stay for the new codec.
            stop();
            codec.release();
            codec = null;
            try {
                MediaCodec newCodec = createCodec(format);
                this.mime = newMime;
                this.codec = newCodec;
                start();
            } catch (IOException ex) {
                Log.e(TAG, "the codec cannot be created." + ex);
                return false;
            }
        }
        return true;
    }


    @Override
    public void release() {
        // stop() first, so the codec is reset before release. release() runs only when a codec
        // exists.
        stop();
        if (codec != null) {
            codec.release();
            codec=null;
        }
    }

    @Override
    public void render() {
        // Output is drained before input is fed, which frees codec buffers before new samples are
        // queued.
        if (!prepareCodec()) return;
        while (drainOutput());
        while (feedInput()) ;
    }


}
