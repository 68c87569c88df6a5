/*
 * Video decoder on MediaCodecDecoder that renders straight into a Surface built from the given
 * SurfaceTexture. onOutputFormatChanged works out the visible size from the crop keys and only
 * marks it as changed. dequeueOutput then reports that size to the listener when the next frame is
 * returned, and renderFrame logs each frame and releases its buffer with true.
 */
package com.drabevan.module.player.internal.decoder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;
import com.drabevan.module.player.internal.log.PtsDebugLogger;

public class McVideoDecoder extends MediaCodecDecoder {
    public static final String TAG = "McVideoDecoder";
    public SurfaceTexture surfaceTexture;
    public Surface surface = null;
    public int width;
    public int height;
    public boolean sizeChanged;
    public VideoRendererListener listener;

    public McVideoDecoder(MediaExtractor mediaExtractor, int trackIndex, SurfaceTexture surfaceTexture,
                          VideoRendererListener listener) {
        super(mediaExtractor, trackIndex);
        this.surfaceTexture = surfaceTexture;
        this.listener = listener;
    }

    @Override
    public FrameInfo dequeueOutput() {
        FrameInfo frameInfo = super.dequeueOutput();
        // Reported together with the first frame returned after a format change, then cleared so
        // it fires once per change.
        if (frameInfo != null && sizeChanged) {
            sizeChanged = false;
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }
        return frameInfo;
    }

    @Override
    public void renderFrame(FrameInfo frameInfo, long realTimeUs) {
        PtsDebugLogger.logVideoFrame(frameInfo.getPresentationTimeUs(),
                0, width, height, TAG);
        releaseOutput(frameInfo, true);
    }

    @Override
    public boolean canHandle(Frame frame) {
        // Only VideoFrame instances can be accepted; anything else gives false.
        if (frame instanceof VideoFrame) {
            // When the supported sizes are unknown, a throwaway codec is created for the frame's
            // format and released at once. The size check runs only if both collections exist
            // afterwards; otherwise the result is false.
            if (supportedHeights == null || supportedWidths == null) {
                String mimeType = frame.getMimeType();
                MediaCodec codec = createDecoder(MediaFormat.createVideoFormat(mimeType, ((VideoFrame) frame).getVideoWidth(), ((VideoFrame) frame).getVideoHeight()));
                if (codec != null) {
                    codec.release();
                }
            }
            if (supportedWidths != null && supportedHeights != null) {
                return supportedHeights.contains(((VideoFrame) frame).getVideoHeight())
                        && supportedWidths.contains(((VideoFrame) frame).getVideoWidth());
            }
        }
        return false;
    }

    @Override
    public void onConfigure(MediaFormat mediaFormat) {
        // The surface is made once and reused if the codec is configured again.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        mCodec.configure(mediaFormat, surface, null, 0);
    }

    @Override
    public void onOutputFormatChanged(MediaFormat mediaFormat) {
        int newWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        if (mediaFormat.containsKey("crop-left") && mediaFormat.containsKey("crop-right")) {
            // Crop bounds are inclusive, hence the +1: crop-left 0 and crop-right 1919 give 1920
            // even when the coded width is larger.
            newWidth = mediaFormat.getInteger("crop-right") + 1 - mediaFormat.getInteger("crop-left");
        }

        int newHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (mediaFormat.containsKey("crop-top") && mediaFormat.containsKey("crop-bottom")) {
            // The same rule applies to height, e.g. crop-top 0 and crop-bottom 1079 give 1080 from
            // a 1088-line coded frame.
            newHeight = mediaFormat.getInteger("crop-bottom") + 1 - mediaFormat.getInteger("crop-top");
        }
        this.height = newHeight;
        this.width = newWidth;
        sizeChanged = true;
        Log.d(TAG, "CodecState::onOutputFormatChanged Video width:" + newWidth + " height:" + newHeight + " " + mCodec);

    }

    @Override
    public void release() {
        // The surface is released here, before super.release handles the codec.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.release();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
