/*
 * Decodes one audio track and plays it through a NonBlockingAudioTrackV2. Each decoded output
 * buffer is copied into a fresh heap buffer. The copy is handed to both the audio track and the
 * listener before the codec buffer is released. An output format change with plausible parameters
 * rebuilds the audio track. Input is throttled when the track already holds too much queued audio.
 * Each render pass ends by calling drainQueue on the track.
 */
package com.drabevan.module.player.internal.renderer;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.drabevan.module.player.AudioRendererListener;
import com.drabevan.module.player.audio.NonBlockingAudioTrackV2;
import com.drabevan.module.player.internal.InternalMediaCodecPlayer;
import com.drabevan.module.player.internal.MediaTimeProvider;
import com.drabevan.module.player.internal.extractor.MediaExtractor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioRenderer extends AbsRenderer {
    public static final String TAG3="AudioRenderer";
    public NonBlockingAudioTrackV2 audioTrack;
    public AudioRendererListener listener;
    public int sampleRate;
    public int channelCount;
    public  boolean limitBuffering;
    public InternalMediaCodecPlayer.GetConfig config;
    public int writtenBufferCount= 0;

    public AudioRenderer(MediaTimeProvider timeProvider, MediaExtractor extractor, MediaCodec codec, MediaFormat format,InternalMediaCodecPlayer.GetConfig config, AudioRendererListener listener, int trackIndex, boolean limitBufferingThreshold) {
        super(timeProvider, extractor,format,codec,trackIndex);
        this.config=config;
        this.listener = listener;
        this.limitBuffering = limitBufferingThreshold;

    }

    @Override
    public void configureCodec(MediaCodec codec, MediaFormat format) {
        codec.configure(format, null, null, 0);
    }

    @Override
    public boolean drainOutput() {
        if (super.drainOutput()) {

                int index = availableOutputIndices.peekFirst();
                MediaCodec.BufferInfo out = outputInfos.peekFirst();
                // clear() sets position 0 and limit to capacity, so the whole buffer is copied.
                // out.size tells consumers how many bytes are valid.
                ByteBuffer buffer = outputBuffers[index];
                ((Buffer) buffer).clear();
                // The copy is required because releaseOutputBuffer below hands the original back
                // to the codec, which may overwrite it.
                ByteBuffer finalBuffer = ByteBuffer.allocate(buffer.remaining());
                finalBuffer.put(buffer);
                ((Buffer) finalBuffer).clear();
                writtenBufferCount++;
                audioTrack.enqueue(finalBuffer, out.size, out.presentationTimeUs);
                listener.onAudioFrame(finalBuffer, out.size, out.presentationTimeUs);
                currentTimeUs = out.presentationTimeUs;
                timeProvider.getBaseTime();
                codec.releaseOutputBuffer(index,false);
                availableOutputIndices.pollFirst();
                outputInfos.pollFirst();
                // Returning true makes render's loop keep draining until no decoded buffer is
                // left.
                return true;
        }
        return false;
    }

    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (limitBuffering && audioTrack!=null){
            // 1024*2048 = 2,097,152 bytes. Above that amount of queued audio, no new samples are
            // fed this pass, but decoding of already queued input continues.
            if (audioTrack.getQueuedBytes()>1024*2048){
                return false;
            }
        }

        return super.feedInput();
    }

    public void flush() {
        super.flush();
        // The track is flushed only when it is not playing; a playing track keeps its queued
        // audio.
        if (audioTrack != null && audioTrack.getPlayState()!=AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.flushTrack();
        }
    }


    @Override
    public void onOutputFormatChanged() {
        String format = outputFormat.getString(MediaFormat.KEY_MIME);
        Log.d(TAG3, "CodecState::onOutputFormatChanged" + " " + format);
        this.sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        this.channelCount = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        Log.d(TAG3, "CodecState::onOutputFormatChanged Audio sampleRate:" + sampleRate + " channels:" + channelCount);
        // Out-of-range values, such as 0 channels or 192000 Hz, leave the existing track in place.
        // 44100 Hz stereo passes the check.
        if (channelCount >= 1 && channelCount <= 8 && sampleRate >= 8000 && sampleRate<=128000) {
            recreateAudioTrack();
        }
    }

    public final void recreateAudioTrack() {
        if (audioTrack != null) {
            // The old track is released before the replacement is built. listener must be non-null
            // here, so this cannot follow release().
            audioTrack.release();
        }
        listener.onAudioFormatChanged(sampleRate, channelCount);
        audioTrack = new NonBlockingAudioTrackV2(timeProvider, config, sampleRate, channelCount);
        audioTrack.play();
    }

    public long getAudioPositionUs() {
        // Returns 0 until the first output format change has created a track.
        if (audioTrack == null) return 0;
        return audioTrack.getDurationUs();
    }

    @Override
    public void pause() {
    }
    public void pauseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.drainQueue();
        }
    }

    @Override
    public void release() {
        super.release();
        listener=null;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack=null;
        }
    }

    @Override
    public void render() {
        super.render();
        // Runs after every decode pass, once drainOutput and feedInput have both stopped.
        pauseAudioTrack();

    }

    @Override
    public void start() {
        super.start();
        // super.start() starts the codec first. An existing track then resumes playback; a new one
        // is created later on a format change.
        if (audioTrack != null) {
            audioTrack.play();
        }
    }
}
