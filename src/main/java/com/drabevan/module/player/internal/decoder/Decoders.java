/*
 * Holds the decoders in insertion order and remembers which one fills the video, audio and image
 * roles. addDecoder picks the role by runtime type, and removeDecoder clears it the same way. In a
 * playback step, dequeueOutput renders non-video output at once and keeps at most one video frame
 * for the caller to time. It also feeds each decoder it polls until that decoder refuses input.
 * flushAll and seekTo flush every decoder and raise the reset flag, which wasReset reports once
 * and then clears.
 */
package com.drabevan.module.player.internal.decoder;

import android.util.Log;

import com.drabevan.module.player.BuildConfig;

import java.util.LinkedList;
import java.util.List;

public class Decoders {
    public static final String TAG = "Decoders";
    public Decoder videoDecoder;
    public Decoder audioDecoder;
    public Decoder imageDecoder;
    public long minTimeUs = Long.MAX_VALUE;
    /**
     * Presentation time of the last non-video frame rendered by dequeueOutput.
     */
    public long lastTimeUs = 0;
    /** Set when the decoders are flushed: a frame taken before belongs to the old stream. */
    public boolean reset;
    public List<Decoder> decoders;

    public Decoders() {
        decoders = new LinkedList<>();
    }


    public void addDecoder(Decoder decoder) {
        decoders.add(decoder);
        if (decoder instanceof VideoDecoder) {
            this.videoDecoder = decoder;
        } else if (decoder instanceof McAudioDecoder) {
            this.audioDecoder = decoder;
        } else if (decoder instanceof ImageDecoder) {
            this.imageDecoder = decoder;
        }
    }

    /**
     * With avFinished the video decoder is skipped too, so only non-video output is drained and
     * fed. Returns the video frame for the caller to render, or null when there is none.
     */
    public FrameInfo dequeueOutput(boolean avFinished) {
        FrameInfo videoFrame = null;
        for (Decoder decoder : decoders) {
            if (decoder == imageDecoder) {
                continue;
            }

            if (avFinished && decoder == videoDecoder) {
                continue;
            }
            // For non-video decoders the loop repeats until dequeueOutput returns null, so every
            // ready buffer is written out in one call. A video frame ends the loop after one pass
            // and leaves later frames for the next call.
            while (true) {
                FrameInfo frame = decoder.dequeueOutput();
                if (frame != null) {
                    if (decoder == videoDecoder) {
                        videoFrame = frame;
                    } else { // 渲染音频
                        // Any decoder other than the video one reaches this branch, not just the
                        // audio decoder, and its frame is rendered with time 0.
                        lastTimeUs = frame.getPresentationTimeUs();
                        decoder.renderFrame(frame, 0);
                        continue;
                    }
                }
                // feed input until the decoder accepts no more
                while (decoder.feedInput()) {
                }
                break;
            }
        }
        if (videoFrame != null) {
            return videoFrame;
        }
        return null;
    }

    public String describe() {
        if (BuildConfig.DEBUG) {
            StringBuilder description = new StringBuilder();
            for (int i = 0; i < decoders.size(); i++) {
                description.append(decoders.get(i).getDescription());
                // Newline between entries, none after the last one.
                if (i != decoders.size() - 1) {
                    description.append("\n");
                }
            }
            return description.toString();
        } else {
            return "";
        }
    }


    public void flushAll() {
        reset = true;
        for (Decoder decoder : decoders) {
            decoder.flush();
        }
    }

    /** Whether the decoders were flushed since the last call. */
    public boolean wasReset() {
        boolean wasReset = reset;
        reset = false;
        return wasReset;
    }

    public Decoder getAudioDecoder() {
        return audioDecoder;
    }

    public List<Decoder> getDecoders() {
        return decoders;
    }

    public Decoder getImageDecoder() {
        return imageDecoder;
    }

    public Decoder getVideoDecoder() {
        return videoDecoder;
    }

    public boolean hasActive() {
        boolean hasActive = false;
        for (Decoder decoder : decoders) {
            // |= rather than || so prepare runs on every decoder even after one reports true. An
            // ImageDecoder always returns true here.
            hasActive |= decoder.prepare();
        }
        return hasActive;
    }

    public void releaseAll() {
        for (Decoder decoder : decoders) {
            // Each release is guarded on its own so one failing decoder does not stop the rest
            // from being released.
            try {
                decoder.release();
            } catch (Exception e) {
                Log.e(TAG, "release failed", e);
            }
        }
        audioDecoder = null;
        videoDecoder = null;
        imageDecoder = null;
        decoders.clear();
    }

    public void removeDecoder(Decoder decoder) {
        decoders.remove(decoder);
        if (decoder instanceof VideoDecoder) {
            this.videoDecoder = null;
        } else if (decoder instanceof McAudioDecoder) {
            this.audioDecoder = null;
        } else if (decoder instanceof ImageDecoder) {
            this.imageDecoder = null;
        }
    }

    /**
     * timeUs is not used: the decoders are only flushed, and the reset flag is set so wasReset
     * reports the seek.
     */
    public void seekTo(long timeUs) {
        flushAll();
    }
}
