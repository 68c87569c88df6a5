package com.drabevan.module.player.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.PlaybackParams;

import java.nio.ByteBuffer;

/**
 * Plays decoded 16-bit PCM through an AudioTrack and keeps the audio clock: the presentation time of the
 * sample the track is playing, which the players follow to keep video in step. The track is made by
 * configure (from the decoder's output format), plays between start and stop, and is flushed on a seek.
 * The players' loops hand it their sound-off flag through setPlaying (their isPlaying() is the flag that
 * setAudioEnabled sets, true while the sound is off): while it is set (as it is until the first hand-over),
 * the track is paused and gets no samples.
 */
public class AudioPlayback {
    public static final long INVALID_MEDIA_CLOCK_TIME = -1;

    private AudioTrack track;
    private int streamType = AudioManager.STREAM_MUSIC;
    private int sampleRate;
    private int frameBytes;
    private boolean started;
    private boolean muted = true;
    private int playSpeed = 1;
    private long basePtsUs = INVALID_MEDIA_CLOCK_TIME;
    private long framesWritten;

    public synchronized void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public synchronized void configure(MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if (track != null && rate == sampleRate && frameBytes == channels * 2) {
            return;
        }
        release();
        flush();
        sampleRate = rate;
        frameBytes = channels * 2;
        int mask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int min = AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(streamType, rate, mask, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096),
                AudioTrack.MODE_STREAM);
        if (playSpeed != 1) {
            track.setPlaybackParams(new PlaybackParams().setSpeed(Math.max(1, Math.min(playSpeed, 2))));
        }
        if (started && !muted) {
            track.play();
        }
    }

    public synchronized boolean isInitialized() {
        return track != null;
    }

    public synchronized void write(ByteBuffer buffer, long presentationTimeUs) {
        if (track == null || buffer == null || muted) {
            return;
        }
        if (basePtsUs == INVALID_MEDIA_CLOCK_TIME) {
            basePtsUs = presentationTimeUs;
            framesWritten = 0;
        }
        int size = buffer.remaining();
        byte[] pcm = new byte[size];
        buffer.duplicate().get(pcm);
        track.write(pcm, 0, size);
        framesWritten += size / Math.max(frameBytes, 1);
    }

    public synchronized void start() {
        started = true;
        if (track != null && !muted) {
            track.play();
        }
    }

    public synchronized void stop() {
        started = false;
        if (track != null) {
            track.pause();
        }
        flush();
    }

    public synchronized void flush() {
        if (track != null) {
            track.flush();
        }
        basePtsUs = INVALID_MEDIA_CLOCK_TIME;
        framesWritten = 0;
    }

    /** The sound-off flag the players' loops set (see the class comment). */
    public synchronized boolean isPlaying() {
        return muted;
    }

    /** Sets the sound-off flag: the track pauses and drops what it holds, or plays again once started. */
    public synchronized void setPlaying(boolean muted) {
        this.muted = muted;
        if (track != null) {
            if (muted) {
                track.pause();
                flush();
            } else if (started) {
                track.play();
            }
        }
    }

    public synchronized int getPlaySpeed() {
        return playSpeed;
    }

    /** Playback speed factor; values beyond what the track takes are capped at 2. */
    public synchronized void setPlaySpeed(int speed) {
        playSpeed = speed;
        if (track != null) {
            track.setPlaybackParams(new PlaybackParams().setSpeed(Math.max(1, Math.min(speed, 2))));
        }
    }

    /** The presentation time (us) of the sample being played, or INVALID_MEDIA_CLOCK_TIME before any. */
    public synchronized long getMediaClock() {
        if (track == null || basePtsUs == INVALID_MEDIA_CLOCK_TIME || sampleRate == 0) {
            return INVALID_MEDIA_CLOCK_TIME;
        }
        long played = Math.min(track.getPlaybackHeadPosition() & 0xFFFFFFFFL, framesWritten);
        return basePtsUs + played * 1_000_000L / sampleRate;
    }

    public synchronized void release() {
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
