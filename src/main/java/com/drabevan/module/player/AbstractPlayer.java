/*
 * Defines what a media player backend must provide: abstract lifecycle, playback, position and
 * output methods, plus one PlayerEventListener through which the backend reports preparation,
 * errors, completion, info codes and video size. AndroidMediaPlayer implements it over
 * android.media.MediaPlayer. There, createPlayer must run before any method that touches the
 * engine, and the listener must be set before the engine raises events, because callbacks reach it
 * without a null check.
 */
package com.drabevan.module.player;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.Map;

public abstract class AbstractPlayer {

    public interface PlayerEventListener {
        void onPrepared();

        void onError();

        void onCompletion();

        void onInfo(int infoCode, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    /**
     * AndroidMediaPlayer passes INFO_AUDIO_STREAM to setAudioStreamType when it builds its engine,
     * so changing this value changes the audio stream type used.
     */
    public static final int INFO_BUFFERING_START = 701;
    public static final int INFO_BUFFERING_END = 702;
    public static final int INFO_AUDIO_STREAM = 3;
    public static final int INFO_VIDEO_ROTATION_CHANGED = 10001;

    public abstract void setDataSourceWithHeaders(String url, Map<String, String> headers);

    public abstract void setDataSource(AssetFileDescriptor fd);

    public abstract void createPlayer();

    public abstract void prepareAsync();

    public abstract void pause();

    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract int getBufferPercent();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract void applyDefaults();

    public abstract void setVolume(float f1, float f2);

    public abstract void setSpeed(float v);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract void setLooping(boolean isLooping);

    /**
     * Single event sink, replaced by each setEventListener call; subclasses call it directly, so
     * it is null until set.
     */
    public PlayerEventListener listener;

    public void setEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public List<PlayerEventListener> listeners;

}
