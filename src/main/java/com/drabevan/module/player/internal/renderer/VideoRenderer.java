/*
 * Decodes one video track straight into a Surface and paces frames against the time provider.
 * drainOutput holds a frame that is more than 0.8 s early. It sleeps until shortly before a frame
 * is due, then renders it to the surface and notifies the listener. Because drainOutput always
 * returns false, each render pass shows at most one frame. Output format changes report the
 * visible, crop-adjusted size.
 */
package com.drabevan.module.player.internal.renderer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.MediaTimeProvider;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.log.PtsDebugLogger;

public class VideoRenderer extends AbsRenderer {
    public static final String TAG4 = "VideoRenderer";
    public VideoRendererListener listener;
    public Surface surface;
    public boolean firstFramePending = true;
    public int renderedCount=0;


    public VideoRenderer(MediaTimeProvider timeProvider, MediaExtractor extractor, MediaCodec codec, MediaFormat format, int trackIndex, Surface surface, VideoRendererListener listener) {
        super(timeProvider, extractor, format, codec, trackIndex);
        this.surface = surface;
        this.listener = listener;
    }

    @Override
    public void configureCodec(MediaCodec codec, MediaFormat format) {
        codec.configure(format, surface, null, 0);
    }

    @Override
    public boolean drainOutput() {
        if (super.drainOutput()) {
            int index = availableOutputIndices.peekFirst();
            MediaCodec.BufferInfo out = outputInfos.peekFirst();

            // Wake-up margin subtracted from the sleep. For example, if getRate() returns 1000,
            // adj is 2.
            long adj = timeProvider.getRate() * 2L / 1000L;
            // Microseconds until the frame is due. toPresentationTime must return times on the
            // System.nanoTime() clock in microseconds. A late frame gives a negative value and is
            // rendered without waiting.
            long waitingTime = timeProvider.toPresentationTime(out.presentationTimeUs) - System.nanoTime()/1000;

            // frame is too far ahead; keep it queued for a later pass
            if (waitingTime>800*1000){
                return false;
            }
            Log.d(TAG4, "waitingTime = "+ waitingTime / 1000 );
            // sleep until shortly before the frame's presentation time
            if (waitingTime > adj) {
                try {
                    // The microsecond wait becomes milliseconds. For example, a wait of 50,000
                    // with adj 2 sleeps (50,000 - 2) / 1000 = 49 ms. If the sleep is interrupted,
                    // the frame is still rendered.
                    Thread.sleep((waitingTime - adj )/ 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (firstFramePending) {
                firstFramePending = false;
                if (listener != null) {
                    listener.onFirstFrameRendered();
                }
            }
            renderedCount++;
            int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            PtsDebugLogger.logVideoFrame(out.presentationTimeUs, renderedCount, width, height, TAG4);

            if (listener != null) {
                // Reports currentTimeUs, the time of the latest sample that feedInput queued.
                listener.onFrameRendered(currentTimeUs);
            }
            // true renders the buffer to the configured Surface as it is released.
            codec.releaseOutputBuffer(index, true);

            availableOutputIndices.removeFirst();
            outputInfos.removeFirst();
        }

        // Always false, so render's drain loop runs once per pass even after a frame was shown.
        return false;
    }

    @Override
    public void onOutputFormatChanged() {
        int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        if (outputFormat.containsKey("crop-left") && outputFormat.containsKey("crop-right")) {
            // Crop bounds are inclusive, hence the +1. For example, crop-left 0 and crop-right
            // 1919 give a width of 1920.
            width = outputFormat.getInteger("crop-right") + 1 - outputFormat.getInteger("crop-left");
        }
        int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (outputFormat.containsKey("crop-top") && outputFormat.containsKey("crop-bottom")) {
            height = outputFormat.getInteger("crop-bottom") + 1 - outputFormat.getInteger("crop-top");
        }
        if (listener != null) {
            listener.onVideoSizeChanged(width, height);
        }
        Log.d(TAG4, "CodecState::onOutputFormatChanged Video width:" + width + " height:" + height);
    }

    @Override
    public void pause() {
    }

}
