/*
 * Plays a media stream through MediaCodec decoders, with the work done on a dedicated handler
 * thread. Most public methods only post a message. handleMessage runs the matching internal
 * method, which creates or resets the loader, builds audio and video renderers from extractor
 * tracks, or drives a render loop in which each MSG_FRAME reschedules itself. The media source's
 * state listener posts the messages that start or tear down that loop. timeProvider maps stream
 * timestamps to clock time through timeOffset and resyncs when drift stays out of range. release()
 * blocks its caller until the handler thread has freed every resource.
 */
package com.drabevan.module.player.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.AudioRendererListener;
import com.drabevan.module.player.DefaultMediaSourceAndLoaderFactory;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.LoaderFactory;
import com.drabevan.module.player.Player;
import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.datasource.NormalMediaSource;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.extractor.NormalMediaExtractor;
import com.drabevan.module.player.internal.loader.Loader;
import com.drabevan.module.player.internal.loader.P2PMediaSourceLoader;
import com.drabevan.module.player.internal.renderer.AudioRenderer;
import com.drabevan.module.player.internal.renderer.Renderer;
import com.drabevan.module.player.internal.renderer.VideoRenderer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jni.AudioProcess;

/**
 * Implements Player by funnelling nearly all state changes through handleMessage on handlerThread,
 * so renderers, loader and surface are changed from that one thread, except for the few fields
 * that the public methods set directly.
 */
public class InternalMediaCodecPlayer
        implements Player, Handler.Callback, ConnectorHandlerConstants {

    public static final String TAG = "InternalMediaCodecPlayer";
    public static final int VERSION = 1;
    /**
     * Message codes that handleMessage dispatches on. The values are only distinct keys.
     * MSG_SEEK_COMPLETED is posted by setScaleMode and ends in setLoaderTarget.
     */
    private static final int MSG_PREPARE = 0;
    private static final int MSG_START = 3;
    private static final int MSG_FRAME = 2;
    private static final int MSG_SEND_LOADER_EVENT = 12;
    private static final int MSG_STOP_LOADER = 4;
    private static final int MSG_FIRST_FRAME = 5;
    private static final int MSG_STREAMERROR = 6;
    private static final int MSG_SEEK = 7;
    private static final int MSG_SEEK_COMPLETED = 8;
    private static final int MSG_LOADER_SETPLAYMODE = 9;
    private static final int MSG_RELEASE = 10;
    private static final int MSG_SET_SURFACE = 21;
    /**
     * Started in the constructor at audio priority and quit at the start of releaseInternal. Its
     * looper backs handler.
     */
    public final HandlerThread handlerThread;
    /**
     * Handed to each AudioRenderer so it can read the seeking flag at any time without holding a
     * reference to the player.
     */
    public GetConfig config =
            new GetConfig() {
                @Override
                public boolean isSeeking() {
                    return seeking;
                }
            };
    public Renderer audioRenderer;
    public AudioProcess audioProcess;
    public Loader loader;
    public Surface surface;
    /**
     * Last buffering state reported. setBuffering compares against it so that events go out only
     * on a change.
     */
    public boolean buffering = false;
    public MediaSource mediaSource;
    public Handler handler;
    /**
     * Set true only inside synchronized(this) at the end of releaseInternal. release() waits on
     * this monitor until it sees the flag.
     */
    public boolean released;
    public boolean ready = false;
    /**
     * Offset in the microsecond scale of getBaseTime() between that clock and stream time. It
     * stays -1 until updateTimeOffset first resyncs it.
     */
    public long timeOffset = -1;
    /**
     * Renderers that renderFrames drives on each tick. createRenderer adds to it and the release
     * methods remove from it, all on the handler thread.
     */
    public List<Renderer> renderers = new ArrayList<>();
    public VideoFrameReleaseTimeHelper frameReleaseHelper;
    public boolean seeking = false;
    public MediaExtractor audioExtractor;
    public MediaExtractor videoExtractor;
    public LoaderFactory loaderFactory = new DefaultMediaSourceAndLoaderFactory();
    public KXMediaPlayer.EventHandler eventHandler;
    public AudioRendererListener audioListener;
    public Renderer videoRenderer;
    /**
     * Counts drift samples that fall outside the tolerated range; reaching 10 forces a resync in
     * checkAndFlushSync. An in-range sample resets it to 0.
     */
    public int syncRetryCount;
    /**
     * Number of seeks posted but not yet applied. It is changed only in the synchronized
     * onSeekStarted and onSeekCompleted.
     */
    public volatile int pendingSeeks = 0;
    /**
     * Whole seconds of the last rendered video frame, as returned by getCurrentPosition. It is not
     * updated while a seek is pending.
     */
    public long position = 0;
    public boolean seekPending = false;
    /**
     * Relays decoder audio to whatever audioListener is set at that moment. The field is copied to
     * a local first, so a setAudioListener(null) between the check and the call cannot cause a
     * null dereference.
     */
    public AudioRendererListener audioRendererListener =
            new AudioRendererListener() {

                @Override
                public void onAudioFrame(ByteBuffer buf, int sampleRate, long presentTimeUs) {
                    AudioRendererListener listener = audioListener;
                    if (listener != null) {
                        listener.onAudioFrame(buf, sampleRate, presentTimeUs);
                    }
                }

                @Override
                public void onAudioFormatChanged(int sampleRate, int channelCount) {
                    AudioRendererListener listener = audioListener;
                    if (listener != null) {
                        listener.onAudioFormatChanged(sampleRate, channelCount);
                    }
                }
            };

    public VideoRendererListener videoRendererListener =
            new VideoRendererListener() {
                public long lastFrameSeconds = 0;

                @Override
                public void onRenderStart() {}

                @Override
                public void onVideoSizeChanged(int width, int height) {
                    // Same local-copy pattern as above, since eventHandler may be null; the new
                    // size goes out as event 5 with width and height as arguments.
                    KXMediaPlayer.EventHandler handler = eventHandler;
                    if (handler != null) {
                        handler.sendEvent(5, width, height, null);
                    }
                }

                @Override
                public void onFrameRendered(long presentationTimeUs) {
                    // Truncates to whole seconds. For example, 2,500,000 µs becomes 2.
                    long time = lastFrameSeconds = TimeUnit.MICROSECONDS.toSeconds(presentationTimeUs);
                    // Locks the player monitor, which onSeekStarted and onSeekCompleted also hold,
                    // so a frame decoded before a seek cannot overwrite position while that seek
                    // is still pending.
                    synchronized (InternalMediaCodecPlayer.this) {
                        if (!seekPending) {
                            position = time;
                        }
                    }
                    // started is set by MSG_FIRST_FRAME. The first frame rendered after that
                    // reports buffering as true and logs the timing once, then clears the flag
                    // until the next MSG_FIRST_FRAME.
                    if (started) {
                        setBuffering(true);
                        P2pCameraApiV2.logFirstFrameRenderTime();
                        P2pCameraApiV2.logFrameTotalTime();
                        started = false;
                    }
                }
            };

    public boolean started = false;
    public MediaSource.MediaSourceStateListener sourceStateListener =
            new MediaSource.MediaSourceStateListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 1 (readable) starts the render loop and state 2 (unreadable) tears the
                    // renderers down; any other state is ignored. Both are posted rather than
                    // handled inline, so the work runs on the handler thread whatever thread
                    // reports the state.
                    switch (state) {
                        case 1:
                            handler.sendEmptyMessage(MSG_FIRST_FRAME);
                            Log.d(TAG, "mediaSource -> READABLE ");
                            break;
                        case 2:
                            handler.sendEmptyMessage(MSG_STREAMERROR);
                            Log.d(TAG, "mediaSource -> UNREADABLE ");
                            break;
                    }
                }
            };
    public MediaTimeProvider timeProvider =
            new MediaTimeProvider() {
                @Override
                public long toPresentationTime(long systemNanos) {
                    // Called with apply=true, so the drift checks for the seeking or
                    // not-yet-loaded state run here. Drift is measured in the microsecond scale of
                    // getBaseTime() and multiplied by 1000 before it is added to
                    // System.nanoTime(); the adjusted result is divided by 1000 on return.
                    checkAndFlushSync(systemNanos, true);
                    long drift = getDrift(systemNanos);

                    long res =
                            frameReleaseHelper
                                    .adjustReleaseTime(systemNanos, System.nanoTime() + drift * 1000);
                    return res / 1000;
                }

                @Override
                public long getBaseTime() {
                    return System.nanoTime() / 1000;
                }

                @Override
                public long clampTime(long systemNanos, long initialTimeUs) {
                    // Same mapping without frameReleaseHelper adjustment, and with apply=false,
                    // which selects the normal-playback drift checks.
                    checkAndFlushSync(systemNanos, false);
                    long drift = getDrift(systemNanos);
                    long res = System.nanoTime() + drift * 1000;
                    return res / 1000;
                }

                @Override
                public boolean isRunning() {
                    return false;
                }

                @Override
                public long getRate() {
                    // Returns -1 once releaseInternal has nulled frameReleaseHelper.
                    return frameReleaseHelper != null ? frameReleaseHelper.getRate() : -1;
                }

                // State 1 means normal playback: not seeking, and the loader is not a
                // P2PMediaSourceLoader or its load state is 1. Anything else is state 2. Only two
                // pairings update syncRetryCount: state 1 through clampTime (apply=false) and
                // state 2 through toPresentationTime (apply=true). Every other pairing returns
                // false untouched. Returns true when it has just resynced.
                public final boolean checkAndFlushSync(long systemNanos, boolean apply) {
                    long drift = getDrift(systemNanos);
                    int state;
                    if (!seeking
                            && (!(loader instanceof P2PMediaSourceLoader)
                                    || ((P2PMediaSourceLoader) loader).getLoadState() == 1)) {
                        state = 1;
                    } else {
                        state = 2;
                    }
                    if (state == 1 && !apply) {
                        // In normal playback, drift from 0 to 150000 is tolerated. A negative
                        // drift or one above 150000 adds one strike, so ten bad samples in a row
                        // trigger a resync.
                        if (drift < 0 || drift > 150000) {
                            syncRetryCount++;
                        } else {
                            syncRetryCount = 0;
                        }
                    } else if (state == 2 && apply) {
                        // State 2 has a tighter window of 100000. Any drift above it sets the
                        // count straight to 10, forcing a resync on this call. For example, drift
                        // 120000 gives count 10, then resync. A negative drift only adds one
                        // strike.
                        if (drift < 0 || drift > 100000) {
                            syncRetryCount++;
                            if (drift > 100000) {
                                syncRetryCount = 10;
                            }
                        } else {
                            syncRetryCount = 0;
                        }
                    } else {
                        return false;
                    }
                    // A drift over 400000 in either direction also resyncs at once. Flushing the
                    // audio renderer drops audio queued against the old offset.
                    if (Math.abs(drift) > 400000 || syncRetryCount >= 10) {
                        updateTimeOffset(systemNanos);
                        if (audioRenderer != null) {
                            audioRenderer.flush();
                        }
                        syncRetryCount = 0;
                        return true;
                    }
                    return false;
                }

                public final long getClockOffset() {
                    long playerClock = getBaseTime();
                    // Elapsed base-clock time shifted by timeOffset, i.e. the stream time the
                    // clock currently expects.
                    return playerClock - timeOffset;
                }

                // Positive when the timestamp is ahead of the clock's expectation. After
                // updateTimeOffset(1,000,000) at base time 5,000,000, timeOffset is 4,000,000. A
                // timestamp of 1,033,000 arriving at base 5,033,000 gives an expectation of
                // 1,033,000 and a drift of 0.
                public final long getDrift(long systemNanos) {
                    long offset = getClockOffset();
                    return systemNanos - offset;
                }

                public final void updateTimeOffset(long systemMicros) {
                    // Re-anchors the clock so the given timestamp has zero drift at this instant.
                    timeOffset = getBaseTime() - systemMicros;
                }
            };

    /**
     * Both extractors read from the single NormalMediaSource created here. The thread must be
     * started before getLooper() yields its looper, so the handler is created last. Handler
     * messages are only posted after the constructor returns.
     */
    public InternalMediaCodecPlayer(
            Context context,
            AudioRendererListener audioListener,
            KXMediaPlayer.EventHandler eventHandler) {
        this.audioListener = audioListener;
        this.eventHandler = eventHandler;
        mediaSource = new NormalMediaSource();
        mediaSource.addStateListener(sourceStateListener);
        audioExtractor = new NormalMediaExtractor(mediaSource);
        videoExtractor = new NormalMediaExtractor(mediaSource);
        frameReleaseHelper = new VideoFrameReleaseTimeHelper(context);
        frameReleaseHelper.enable();

        handlerThread = new HandlerThread("InternalMediaCodecPlayer:Handler", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Writes the seeking flag that config, isPlaying and checkAndFlushSync read, and flushes any
     * audio renderer. Unlike most setters, this runs on the caller's thread.
     */
    @Override
    public boolean setAudioEnabled(boolean audioEnabled) {
        seeking = audioEnabled;
        if (audioRenderer != null) {
            audioRenderer.flush();
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        return seeking;
    }

    @Override
    public void setScaleMode(int scaleMode) {
        // Passes the mode in arg1. On the handler thread it reaches setLoaderTarget, which only
        // acts on a P2PMediaSourceLoader.
        handler.obtainMessage(MSG_SEEK_COMPLETED, scaleMode, 0).sendToTarget();
    }

    @Override
    public void setVideoRotation(int rotation) {}

    @Override
    public void setPlayMode(int mode) {
        // Ends in setLoaderValue, which changes playback speed only for a P2PMediaSourceLoader.
        handler.obtainMessage(MSG_LOADER_SETPLAYMODE, mode, 0).sendToTarget();
    }

    @Override
    public int getState() {
        return 100;
    }

    @Override
    public Loader getLoader() {
        return loader;
    }

    @Override
    public String getPlayUrl() {
        return null;
    }

    @Override
    public void setAudioStreamType(int mode) {}

    @Override
    public void pause() {}

    @Override
    public int getPlayerType() {
        return 0;
    }

    @Override
    public void setOption(int category, Object option) {
        // The category travels as arg1 and the option as obj. Only a P2PMediaSourceLoader receives
        // it, through sendCommonCmd.
        handler.obtainMessage(MSG_SEND_LOADER_EVENT, category, 0, option).sendToTarget();
    }

    @Override
    public void seek(SeekParameter seekParameter) {
        // The pending count goes up synchronously on the caller's thread before the message is
        // queued. Frames rendered in the meantime therefore stop updating position; seekInternal
        // lowers the count once the loader has the new position.
        onSeekStarted(seekParameter.getTimestamp());
        Message message = handler.obtainMessage();
        message.what = MSG_SEEK;
        message.obj = seekParameter;
        handler.sendMessage(message);
    }

    @Override
    public void prepare(String url) {
        Log.d(TAG, "prepare");
        handler.obtainMessage(MSG_PREPARE, url).sendToTarget();
    }

    @Override
    public void start() {
        handler.sendEmptyMessage(MSG_START);
    }

    @Override
    public void stop() {
        stop(2000L);
    }

    @Override
    public void stop(long timeout) {
        // The timeout is boxed into obj. handleMessage falls back to 2000 ms if obj is not a Long.
        Message message = new Message();
        message.what = MSG_STOP_LOADER;
        message.obj = timeout;
        handler.sendMessage(message);
    }

    @Override
    public synchronized void release() {
        if (released) {
            return;
        }
        handler.sendEmptyMessage(MSG_RELEASE);
        boolean interrupted = false;
        while (!released) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture surfaceTexture) {
        // The handler expects a Surface, so wrap the texture before posting it
        Surface surface = surfaceTexture != null ? new Surface(surfaceTexture) : null;
        // A null texture posts a null surface, which releases the video renderer and the previous
        // surface and leaves the render loop stopped.
        handler.obtainMessage(MSG_SET_SURFACE, surface).sendToTarget();
    }

    /**
     * A counter rather than a flag, so overlapping seeks keep position frozen until the last one
     * completes.
     */
    public final synchronized void onSeekStarted(long timestamp) {
        ++pendingSeeks;
        seekPending = true;
    }

    public final synchronized void onSeekCompleted(long result) {
        --pendingSeeks;
        // For example, two seeks started gives a count of 2. The first completion leaves 1 and
        // stays pending; the second reaches 0 and clears seekPending.
        if (pendingSeeks == 0) {
            seekPending = false;
        }
    }

    public void setAudioListener(AudioRendererListener audioListener) {
        this.audioListener = audioListener;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    /**
     * Runs on handlerThread. Returning false lets Handler fall through to its own handleMessage,
     * which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PREPARE:
                resetLoader((String) msg.obj);
                break;
            case MSG_START:
                startLoader();
                break;
            case MSG_FRAME:
                renderFrames();
                break;
            case MSG_STOP_LOADER:
                Object t = msg.obj;
                long timeout = (t instanceof Long) ? (Long) t : 2000L;
                stopLoaderWithTimeout(timeout);
                break;
            case MSG_RELEASE:
                releaseInternal();
                break;
            case MSG_FIRST_FRAME:
                started = true;
                // Removing any queued MSG_FRAME first keeps a single render loop alive even when
                // both a readable source and a new surface trigger this message.
                handler.removeMessages(MSG_FRAME);
                handler.sendEmptyMessage(MSG_FRAME);
                break;
            case MSG_STREAMERROR:
                // Reports buffering as false, frees both decoders, drops buffered stream data and
                // cancels the loop. The next MSG_FIRST_FRAME rebuilds the renderers through
                // ensureRenderers.
                setBuffering(false);
                releaseRenderers();
                mediaSource.clearData();
                handler.removeMessages(MSG_FRAME);
                break;
            case MSG_SEEK:
                seekInternal((SeekParameter) msg.obj);
                break;
            case MSG_SEND_LOADER_EVENT:
                sendLoaderMessage(msg.arg1, msg.obj);
                break;
            case MSG_LOADER_SETPLAYMODE:
                setLoaderValue(msg.arg1);
                break;
            case MSG_SET_SURFACE:
                {
                    setVideoSurfaceInternal((Surface) msg.obj);
                    break;
                }
            case MSG_SEEK_COMPLETED:
                setLoaderTarget(msg.arg1);
                break;
        }
        return false;
    }

    /**
     * Needs a non-null eventHandler and loader. Both are dereferenced unconditionally, so a seek
     * before prepare fails on the handler thread. Flushing the video renderer drops frames decoded
     * from before the new position.
     */
    public final void seekInternal(SeekParameter seekParameter) {
        eventHandler.sendEvent(200, 707, 0, null);
        loader.setPosition(seekParameter);
        onSeekCompleted(seekParameter.getTimestamp());
        if (videoRenderer != null) {
            videoRenderer.flush();
        }
    }

    /**
     * Sends event 704 when buffering turns true and 705 when it turns false, and nothing when the
     * value is unchanged.
     */
    public void setBuffering(boolean buffering) {
        boolean wasBuffering = this.buffering;
        // 更新buffer状态
        this.buffering = buffering;
        if (buffering != wasBuffering) {
            KXMediaPlayer.EventHandler eventHandler = this.eventHandler;
            if (eventHandler != null) {
                if (buffering) {
                    eventHandler.sendEvent(200, 704, 0, null);
                } else {
                    eventHandler.sendEvent(200, 705, 0, null);
                }
            }
        }
    }

    /**
     * One tick of the render loop. It does nothing without a surface or a media source, and in
     * source state 2 it returns without rescheduling, which ends the loop until MSG_FIRST_FRAME.
     * Once at least one renderer exists, each renderer renders and the next tick follows in 5 ms;
     * otherwise it retries in 10 ms.
     */
    public final void renderFrames() {
        if (surface != null && mediaSource != null) {
            if (mediaSource.getState() == 2) {
                return;
            }
            try {
                if (ensureRenderers()) {
                    for (Renderer renderer : renderers) {
                        if (renderer != null) {
                            renderer.render();
                        }
                    }
                    handler.sendEmptyMessageDelayed(MSG_FRAME, 5);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_FRAME, 10);
                }
            } catch (Exception throwable) {
                handler.sendEmptyMessage(MSG_STREAMERROR);
                eventHandler.sendEvent(100, 1, 6, throwable);
                Log.e(TAG, "", throwable);
            }
        }
    }

    /**
     * The video decoder was configured with the old surface, so it is released before the surface
     * is swapped. The old surface is released only when a different one replaces it, so setting
     * the same surface again keeps it usable. A non-null surface restarts the loop, and
     * ensureVideoRenderer then builds a decoder bound to it.
     */
    public final void setVideoSurfaceInternal(Surface surface) {
        if (this.surface != null) {
            releaseVideoRenderer();
            if (this.surface != surface) {
                this.surface.release();
            }
        }
        this.surface = surface;
        if (surface != null) {
            handler.sendEmptyMessage(MSG_FIRST_FRAME);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    public final void startLoader() {
        if (loader != null) {
            loader.startLoading();
        }
    }

    public final void stopLoaderWithTimeout(long timeout) {
        if (loader != null) {
            loader.stopLoading(timeout);
        }
    }

    public final void sendLoaderMessage(int op, Object data) {
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).sendCommonCmd(op, data);
        }
    }

    /**
     * prepareLoader creates a loader only when the field is null, so an existing one must be
     * released first. Clearing the source drops data from the previous stream.
     */
    public final void resetLoader(String path) {
        if (loader != null) {
            releaseLoader();
            mediaSource.clearData();
        }
        prepareLoader(path);
    }

    public final void prepareLoader(String path) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            // The factory picks the loader type from the path. The loader is then wired to fill
            // the shared mediaSource and to report through eventHandler.
            this.loader = loaderFactory.createLoader(path);
            loader.setMediaSource(mediaSource);
            loader.setEventHandler(eventHandler);
        }
    }

    public final void setLoaderValue(int playMode) {
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).changePlaybackSpeed(playMode);
        }
    }

    public final void setLoaderTarget(int pts) {
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).changeVideoDefinition(pts);
        }
    }

    public final boolean ensureAudioRenderer() {
        if (audioRenderer == null) {
            try {
                return prepareAudioRenderer();
            } catch (IOException e) {
                Log.e(TAG, "", e);
                return false;
            }
        } else {
            return true;
        }
    }

    public final boolean ensureVideoRenderer() {
        if (videoRenderer == null) {
            try {
                return prepareVideoRenderer();
            } catch (IOException e) {
                Log.e(TAG, "", e);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Both are evaluated rather than short-circuited, so each track type gets a chance on every
     * tick. For example, with only audio available the result is true: the loop runs at 5 ms and
     * retries the video renderer each tick.
     */
    public final boolean ensureRenderers() {
        boolean audioOk = ensureAudioRenderer();
        boolean videoOk = ensureVideoRenderer();
        return audioOk || videoOk;
    }

    /**
     * Scans tracks from the highest index down and takes the first one whose MIME starts with
     * "audio/". Returns false when none is found yet, so the next tick retries. An IOException
     * from decoder creation propagates to ensureAudioRenderer, which logs it and returns false.
     */
    public final boolean prepareAudioRenderer() throws IOException {
        for (int i = audioExtractor.getTrackCount() - 1; i >= 0; --i) {
            MediaFormat trackFormat = audioExtractor.getTrackFormat(i);
            if (trackFormat != null) {
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    Log.d(
                            TAG,
                            "audio track #"
                                    + i
                                    + " "
                                    + trackFormat
                                    + " "
                                    + mime
                                    + " Is ADTS:"
                                    + getIntFormatValue(trackFormat, MediaFormat.KEY_IS_ADTS)
                                    + " Sample rate:"
                                    + getIntFormatValue(trackFormat, MediaFormat.KEY_SAMPLE_RATE)
                                    + " Channel count:"
                                    + getIntFormatValue(trackFormat, MediaFormat.KEY_CHANNEL_COUNT));
                    audioExtractor.selectTrack(i);
                    if (!createRenderer(i, trackFormat)) {
                        Log.e(TAG, "prepareAudioRenderer - addRenderer() failed!");
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final int getIntFormatValue(MediaFormat trackFormat, String key) {
        // Missing keys read as 0, so the log line above never throws on a sparse format.
        return trackFormat.containsKey(key) ? trackFormat.getInteger(key) : 0;
    }

    /**
     * Mirrors prepareAudioRenderer, taking the highest-indexed track whose MIME starts with
     * "video".
     */
    public final boolean prepareVideoRenderer() throws IOException {
        for (int i = videoExtractor.getTrackCount() - 1; i >= 0; --i) {
            MediaFormat trackFormat = videoExtractor.getTrackFormat(i);
            if (trackFormat != null) {
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (!mime.startsWith("video")) {
                    continue;
                }
                videoExtractor.selectTrack(i);
                if (!createRenderer(i, trackFormat)) {
                    Log.e(TAG, "prepareVideoRenderer - addRenderer() failed!");
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The decoder is chosen by MIME. Only a video track gets the current surface as its output;
     * audio is decoded to buffers. Each renderer is started before it is added to renderers, so
     * renderFrames never ticks one that has not been started.
     */
    public final boolean createRenderer(int trackIndex, MediaFormat trackFormat) throws IOException {
        String mime = trackFormat.getString(MediaFormat.KEY_MIME);
        boolean isVideoTrack = mime.startsWith("video/");
        MediaCodec mediaCodec = MediaCodec.createDecoderByType(mime);
        mediaCodec.configure(trackFormat, isVideoTrack ? surface : null, null, 0);
        if (isVideoTrack) {
            if (videoRenderer != null) {
                videoRenderer.stop();
            }
            videoRenderer =
                    new VideoRenderer(
                            timeProvider,
                            videoExtractor,
                            mediaCodec,
                            trackFormat,
                            trackIndex,
                            surface,
                            videoRendererListener);
            videoRenderer.start();
            renderers.add(videoRenderer);
        } else {
            audioRenderer =
                    new AudioRenderer(
                            timeProvider,
                            audioExtractor,
                            mediaCodec,
                            trackFormat,
                            config,
                            audioRendererListener,
                            trackIndex,
                            true);
            audioRenderer.start();
            renderers.add(audioRenderer);
        }
        return true;
    }

    /**
     * A loader in state 1 is stopped with the 2000 ms timeout before release. Nulling the field
     * lets prepareLoader create a fresh one.
     */
    public final void releaseLoader() {
        if (loader != null) {
            if (loader.getLoaderState() == 1) {
                stopLoaderWithTimeout(2000L);
            }
            loader.release();
            loader = null;
        }
    }

    public final void releaseRenderers() {
        releaseVideoRenderer();
        releaseAudioRenderer();
    }

    /**
     * Removing it from renderers keeps renderFrames from calling render on a released decoder.
     * Nulling the field lets ensureVideoRenderer rebuild it.
     */
    public final void releaseVideoRenderer() {
        if (videoRenderer != null) {
            videoRenderer.stop();
            videoRenderer.release();
            renderers.remove(videoRenderer);
            videoRenderer = null;
        }
    }

    public final void releaseAudioRenderer() {
        if (audioRenderer != null) {
            audioRenderer.stop();
            audioRenderer.release();
            renderers.remove(audioRenderer);
            audioRenderer = null;
        }
    }

    /**
     * quit() makes the looper discard queued messages, so no further render ticks run after this
     * one. Renderers are freed before the surface they draw into, and the loader before the
     * mediaSource it fills. Catching Throwable and signalling in finally guarantees that release()
     * stops waiting even if a teardown step throws.
     */
    public final void releaseInternal() {
        handlerThread.quit();
        try {
            releaseRenderers();
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (frameReleaseHelper != null) {
                frameReleaseHelper.disable();
                frameReleaseHelper = null;
            }
            releaseLoader();
            if (mediaSource != null) {
                mediaSource.release();
                mediaSource = null;
            }
            ready = false;
        } catch (Throwable ex) {
            Log.e(TAG, "", ex);
        } finally {
            synchronized (this) {
                released = true;
                notifyAll();
            }
        }
    }

    /**
     * The one query AudioRenderer can make about player state, backed by the seeking flag through
     * config.
     */
    public interface GetConfig {
        boolean isSeeking();
    }
}
