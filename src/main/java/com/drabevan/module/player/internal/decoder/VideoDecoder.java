/*
 * Fronts two video decoders, one MediaCodec-based and one named FFVideoDecoder, and routes calls
 * to whichever was chosen last. The choice is made in feedInput: each time the extractor's current
 * frame is a video frame, the MediaCodec decoder is picked if it reports it can handle that frame,
 * otherwise the other one. The decoder not chosen is released and the chosen one is started.
 * Before any choice, the output, start and prepare calls do nothing or return null or false, while
 * flush, stop and release always reach both decoders.
 */
package com.drabevan.module.player.internal.decoder;

import android.graphics.SurfaceTexture;

import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;

public class VideoDecoder implements Decoder {

    public final VideoRendererListener listener;

    public MediaExtractor extractor;

    public McVideoDecoder mcDecoder = null;

    public FFVideoDecoder ffDecoder = null;

    /**
     * Stays null until feedInput sees the first video frame.
     */
    public Decoder activeDecoder = null;

    public VideoDecoder(MediaExtractor extractor, int trackIndex, SurfaceTexture surfaceTexture, VideoRendererListener listener){
        this.listener = listener;
        this.extractor = extractor;
        mcDecoder = new McVideoDecoder(extractor, trackIndex, surfaceTexture, listener);
        ffDecoder = new FFVideoDecoder(extractor, trackIndex, surfaceTexture, listener);
    }

    @Override
    public void setExtractor(MediaExtractor extractor) {
        this.extractor = extractor;
        mcDecoder.setExtractor(extractor);
        ffDecoder.setExtractor(extractor);
    }

    @Override
    public FrameInfo dequeueOutput() {
        if (activeDecoder != null)
            return activeDecoder.dequeueOutput();
        return null;
    }

    @Override
    public boolean isStarted() {
        if (activeDecoder != null)
            return activeDecoder.isStarted();
        return false;
    }

    @Override
    public void renderFrame(FrameInfo info, long systemNanoTime) {
        if (activeDecoder != null)
            activeDecoder.renderFrame(info, systemNanoTime);
    }

    @Override
    public boolean feedInput() {
        // Peeking leaves the frame in the extractor, so the chosen decoder still reads it itself.
        Frame currentFrame = extractor.peekCurrentFrame();
        if (currentFrame == null)
            return false;
        if (currentFrame instanceof VideoFrame) {
            if (this.mcDecoder.canHandle(currentFrame)) {   //select mediaCodec video decoder
                activeDecoder = mcDecoder;
            } else { //select ffmpeg video decoder
                activeDecoder = ffDecoder;
            }
            // Releasing the other decoder each time keeps at most one of them holding a codec; a
            // switch frees the one used before.
            releaseInactive();
            // Runs on every video frame, not only when the choice changes.
            activeDecoder.start();
        }
        // A frame that is not a video frame goes to the decoder chosen last, if any.
        if (activeDecoder == null)
            return false;
        return activeDecoder.feedInput();
    }

    @Override
    public String getDescription() {
        if (activeDecoder != null)
            return activeDecoder.getDescription();
        return null;
    }

    @Override
    public void flush() {
        mcDecoder.flush();
        ffDecoder.flush();
    }

    @Override
    public boolean prepare() {
        if (activeDecoder == null)
            return false;
        return activeDecoder.prepare();
    }

    /**
     * Accepts every frame; the per-frame choice between the two decoders is made in feedInput.
     */
    @Override
    public boolean canHandle(Frame f) {
        return true;
    }

    public final void releaseInactive() {
        if (activeDecoder == null){
            return;
        }
        if (activeDecoder == mcDecoder) {
            ffDecoder.release();
        } else{
            mcDecoder.release();
        }
    }

    @Override
    public void release() {
        mcDecoder.release();
        ffDecoder.release();
    }

    @Override
    public void start() {
        if (activeDecoder == null) {
            return;
        }
        if (activeDecoder == mcDecoder) {
            mcDecoder.start();
        } else {
            ffDecoder.start();
        }
    }

    @Override
    public void stop() {
        mcDecoder.stop();
        ffDecoder.stop();
    }
}
