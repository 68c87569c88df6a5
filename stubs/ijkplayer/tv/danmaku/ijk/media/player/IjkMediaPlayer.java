// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, not served by any registry; the
// real player is native FFmpeg code): the same calls handed on to the platform's android.media.MediaPlayer.
// Options (setOption) are codec/format hints for the native player and are kept but have no effect here.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /** Playback speed, 1.0 being normal. */
    public void setSpeed(float speed) {
        // In this stub the speed goes through the platform's PlaybackParams, which needs API 23.
        // On a prepared platform player, a non-zero speed acts like start() and zero acts like
        // pause(), so changing the speed can resume or pause playback. ijkplayer only sets the
        // native playback rate.
        PlaybackParams params = player.getPlaybackParams();
        player.setPlaybackParams(params.setSpeed(speed));
    }

    public void setLooping(boolean looping) { player.setLooping(looping); }
    public boolean isLooping() { return player.isLooping(); }

    @Override public void setDataSource(String path) throws IOException { player.setDataSource(path); }
    @Override public void prepareAsync() { player.prepareAsync(); }
    @Override public void start() { player.start(); }
    @Override public void pause() { player.pause(); }
    @Override public void stop() { player.stop(); }
    @Override public void release() { player.release(); }
    @Override public void reset() { player.reset(); }
    @Override public void seekTo(long msec) { player.seekTo((int) msec); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }
    @Override public void setSurface(Surface surface) { player.setSurface(surface); }
    @Override public void setVolume(float left, float right) { player.setVolume(left, right); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { player.setScreenOnWhilePlaying(screenOn); }
    @SuppressWarnings("deprecation")
    @Override public void setAudioStreamType(int streamType) { player.setAudioStreamType(streamType); }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // The platform listener reports no sample aspect ratio, so this stub always passes 1:1.
        // ijkplayer passes the ratio that its native player reads from the stream.
        player.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }
}
