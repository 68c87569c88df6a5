/*
 * Adapts android.media.MediaPlayer to AbstractPlayer. createPlayer builds the engine and registers
 * one callback object per MediaPlayer event, and each callback forwards to the shared
 * PlayerEventListener, except buffering updates, which are only stored for getBufferPercent.
 * Control methods catch the IllegalStateException that MediaPlayer throws when called in the wrong
 * state and report it as onError instead of letting it propagate. After prepareAsync, the prepared
 * callback starts playback itself, and release detaches every callback before freeing the engine
 * on another thread.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class AndroidMediaPlayer extends AbstractPlayer {

    public AndroidMediaPlayer(Context context) {
        // Keeps the application context, which outlives any activity, and setDataSourceWithHeaders
        // uses it to resolve URIs.
        this.context = context.getApplicationContext();
    }

    /**
     * Null until createPlayer runs; only reset checks for null, so every other method needs
     * createPlayer first.
     */
    public MediaPlayer mediaPlayer;
    public int bufferPercent;
    public Context context;

    @Override
    public void setDataSource(AssetFileDescriptor assetFileDescriptor) {
        try {
            // Offset and length restrict playback to that slice of the file, as for an asset
            // packed inside a larger file; any failure is reported as onError rather than thrown.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        } catch (Exception e) {
            listener.onError();
            return;
        }
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public long getCurrentPosition() {
        return (long) mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return (long) mediaPlayer.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            listener.onError();
            // Returning true marks the error as handled, so MediaPlayer does not follow it with an
            // OnCompletionListener call.
            return true;
        }
    };
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            listener.onCompletion();
        }
    };
    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            listener.onInfo(what, extra);
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            // Holds the last percentage reported, e.g. 40 once 40% of the stream is buffered, and
            // getBufferPercent returns it unchanged.
            bufferPercent = percent;
        }
    };


    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Playback starts automatically once prepareAsync completes; the listener hears
            // onPrepared before start runs.
            listener.onPrepared();
            start();
        }
    };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            // The size is read from the engine rather than from the callback arguments; a zero
            // width or height means no size is known yet, so nothing is forwarded.
            int mVideoWidth = mediaPlayer.getVideoWidth();
            int mVideoHeight = mediaPlayer.getVideoHeight();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                listener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
            }
        }
    };

    @Override
    public void createPlayer() {
        mediaPlayer = new MediaPlayer();

        applyDefaults();

        // The stream type has to be set before the source is prepared, which is why it is set
        // here, right after the engine is built.
        this.mediaPlayer.setAudioStreamType(INFO_AUDIO_STREAM);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
    }

    @Override
    public boolean isPlaying() {
        try {
            // MediaPlayer throws IllegalStateException here when uninitialised or released; that
            // is reported through onError and treated as not playing.
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            listener.onError();
            return false;
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            listener.onError();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            listener.onError();
        }
    }

    @Override
    public void release() {
        // Callbacks are detached first so that no event reaches the listener once release has
        // begun.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        // A local copy is captured so the background thread frees this exact instance even if
        // createPlayer later assigns a new one; the release runs off the calling thread because it
        // can block.
        final MediaPlayer player = mediaPlayer;
        new Thread() {
            @Override
            public void run() {
                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void seekTo(long l) {
        try {
            // MediaPlayer takes int milliseconds, so a position above Integer.MAX_VALUE (about
            // 24.8 days) changes value in this cast.
            mediaPlayer.seekTo((int) l);
        } catch (IllegalStateException e) {
            listener.onError();
        }
    }

    @Override
    public void setDataSourceWithHeaders(String s, Map<String, String> map) {
        try {
            // The URL is parsed as a Uri and the headers travel with the request; any exception,
            // such as from a malformed source, is reported as onError.
            mediaPlayer.setDataSource(context, Uri.parse(s), map);
        } catch (Exception e) {
            listener.onError();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void applyDefaults() {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            listener.onError();
        }
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            listener.onError();
        }
    }

    @Override
    public void reset() {
        // The only null-guarded call, so reset does nothing harmful before createPlayer has built
        // an engine.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }
}
