/*
 * Audio decoder built on MediaCodecDecoder that sends decoded buffers to an AudioPlayback rather
 * than a surface, keeping the playback's start, stop, flush and release in step with the codec's.
 */
package com.drabevan.module.player.internal.decoder;

import android.media.MediaFormat;

import com.drabevan.module.player.AudioRendererListener;
import com.drabevan.module.player.audio.AudioPlayback;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;

public class McAudioDecoder extends MediaCodecDecoder {

    public static final String TAG = "McAudioDecoder";
    public AudioPlayback audioPlayback;
    public AudioRendererListener listener;

    public McAudioDecoder(MediaExtractor extractor, int trackIndex, AudioPlayback audioPlayback) {
        super(extractor, trackIndex);
        this.audioPlayback = audioPlayback;
    }

    @Override
    public void renderFrame(FrameInfo frameInfo, long realTimeUs) {
        // Writes the data with its presentation time, then returns the buffer, passing false where
        // the video subclass passes true.
        audioPlayback.write(frameInfo.getBuffer(), frameInfo.getPresentationTimeUs());
        releaseOutput(frameInfo, false);
    }

    @Override
    public void flush() {
        super.flush();
        // The playback is flushed only while it is playing.
        if (audioPlayback != null && audioPlayback.isPlaying()) {
            audioPlayback.flush();
        }
    }

    @Override
    public boolean canHandle(Frame frame) {
        return true;
    }

    @Override
    public void onConfigure(MediaFormat mediaFormat) {
        // No surface is given, so output stays in buffers for renderFrame. The playback is
        // configured from the same format.
        mCodec.configure(mediaFormat, null, null, 0);
        audioPlayback.configure(mediaFormat);
    }

    @Override
    public void onOutputFormatChanged(MediaFormat mediaFormat) {
        // The codec's reported output format reconfigures the playback.
        audioPlayback.configure(mediaFormat);
    }

    @Override
    public void release() {
        // audioPlayback is null after this, so start, stop and renderFrame must not be called
        // again.
        super.release();
        audioPlayback.stop();
        audioPlayback = null;
        listener = null;
    }

    @Override
    public void start() {
        super.start();
        audioPlayback.start();
    }

    @Override
    public void stop() {
        super.stop();
        audioPlayback.stop();
    }
}
