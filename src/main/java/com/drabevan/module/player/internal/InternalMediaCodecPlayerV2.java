/*
 * Plays a media stream by running all pipeline work on one audio-priority HandlerThread: public
 * methods post numbered messages and handleMessage dispatches them, so loader calls, decoding and
 * pacing sleeps are serialized. A loader fills a shared MediaSource, and three extractors over
 * that source feed the audio, video or image decoders kept in Decoders. decodeLoop re-posts
 * message 2 to itself, pacing video frames against a TimeBase that follows either the audio
 * playback clock or the video timestamps. Media source state changes post 5 to restart the loop or
 * 6 to stop it. release posts 10 and blocks until releaseResources marks the player released under
 * the object's monitor.
 */
package com.drabevan.module.player.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.drabevan.camera.log.AppLog;
import com.drabevan.module.ConnectorHandlerConstants;
import com.drabevan.module.DebugConfig;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.util.VideoFluencyUtil;
import com.drabevan.module.player.AudioRendererListener;
import com.drabevan.module.player.DefaultMediaSourceAndLoaderFactory;
import com.drabevan.module.player.KXMediaPlayer;
import com.drabevan.module.player.LoaderFactory;
import com.drabevan.module.player.Player;
import com.drabevan.module.player.VideoRendererListener;
import com.drabevan.module.player.audio.AudioPlayback;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.datasource.NormalMediaSource;
import com.drabevan.module.player.internal.decoder.Decoder;
import com.drabevan.module.player.internal.decoder.Decoders;
import com.drabevan.module.player.internal.decoder.FrameInfo;
import com.drabevan.module.player.internal.decoder.ImageDecoder;
import com.drabevan.module.player.internal.decoder.McAudioDecoder;
import com.drabevan.module.player.internal.decoder.MediaCodecDecoder;
import com.drabevan.module.player.internal.decoder.VideoDecoder;
import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.extractor.NormalMediaExtractor;
import com.drabevan.module.player.internal.loader.Loader;
import com.drabevan.module.player.internal.loader.P2PMediaSourceLoader;
import com.drabevan.module.player.internal.loader.RtspMediaSourceLoader;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class InternalMediaCodecPlayerV2 implements Player, Handler.Callback, ConnectorHandlerConstants {
    public static final String TAG = "InternalMediaCodecPlayerV2";
    public final HandlerThread handlerThread;
    public Handler handler;
    public boolean running = false;
    /**
     * Cleared in releaseResources so that media source state callbacks stop posting to the handler
     * of the quit thread.
     */
    public boolean mediaSourceEnabled = true;
    public AudioPlayback audioPlayback;
    public Decoders decoders = new Decoders();
    public AudioRendererListener audioListener;
    public KXMediaPlayer.EventHandler eventHandler;
    /**
     * Set by setAudioEnabled and returned by isPlaying; decodeLoop uses it to start or pause
     * audioPlayback and, when false, as one condition for using the audio clock.
     */
    public boolean audioMuted = false;
    /**
     * Modes 0 and 1 run the audio/video decode path in decodeLoop, while mode 2 runs the image
     * decoder path; the value is set by setVideoRotation.
     */
    public int playMode = 0;
    public Loader loader;
    public String sourceUrl;
    public LoaderFactory loaderFactory = new DefaultMediaSourceAndLoaderFactory();
    public boolean buffering = false;
    public SurfaceTexture surfaceTexture;
    /**
     * Counts seeks posted by seek() and not yet handled on the handler thread; it is changed only
     * inside the synchronized beginSeek and endSeek.
     */
    public volatile int pendingSeeks = 0;
    /**
     * Whole seconds when taken from a rendered frame's pts; it is not updated from frames while
     * any seek is outstanding.
     */
    public long currentPosition = 0;
    public boolean released;
    /**
     * Stays true while pendingSeeks is above zero, so frames decoded before the seek cannot
     * overwrite the position the seek set.
     */
    public boolean seeking = false;
    public int pendingEvents;
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    public AudioRendererListener audioRendererListener = new AudioRendererListener() {

        @Override
        public void onAudioFormatChanged(int sampleRateInHz, int channelConfig) {
            if (audioListener != null) {
                audioListener.onAudioFormatChanged(sampleRateInHz, channelConfig);
            }
        }

        @Override
        public void onAudioFrame(ByteBuffer presentationBuffer, int bufferSize, long presentationTime) {
            if (audioListener != null) {
                audioListener.onAudioFrame(presentationBuffer, bufferSize, presentationTime);
            }
        }
    };
    /**
     * Callbacks can arrive on any thread, so each state is turned into a handler message: state 1
     * (readable) posts 5 to restart the decode loop, and state 2 (unreadable) posts 6 to stop it
     * and clear buffering.
     */
    public MediaSource.MediaSourceStateListener mediaSourceStateListener = new MediaSource.MediaSourceStateListener() {
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                case 1:
                    if (mediaSourceEnabled)
                        handler.sendEmptyMessage(5);
                    Log.d(TAG, "mediaSource -> READABLE ");
                    break;
                case 2:
                    if (mediaSourceEnabled)
                        handler.sendEmptyMessage(6);
                    Log.d(TAG, "mediaSource -> UNREADABLE ");
                    break;
            }
        }
    };
    public MediaSource mediaSource;
    public MediaExtractor audioExtractor;
    public MediaExtractor videoExtractor;
    public MediaExtractor imageExtractor;
    /**
     * Maps frame pts in microseconds to a time relative to now; decodeLoop chooses its rate and
     * re-anchors it, and renderFrame reads it.
     */
    public TimeBase timeBase = new TimeBase();
    public VideoFrameReleaseTimeHelper frameReleaseHelper;
    public boolean usingAudioClock = false; // 标识当前是否使用audio为基准
    public long lastFramePts = 0;
    public long lastRenderTime = 0;
    public boolean stalled = false;
    public VideoFluencyUtil fluencyUtil = new VideoFluencyUtil();
    /**
     * Counts consecutive frames under the video clock that are late by at most 120 ms; reaching 41
     * re-anchors the time base.
     */
    public int lateFrameCount = 0;

    public static final int DEFAULT_SEEK_FLAG = 1;
    public VideoRendererListener videoListener = new VideoRendererListener() {
        public long lastFrameSeconds = 0;

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoSize(int width, int height) {
            if (eventHandler != null) {
                eventHandler.sendEvent(5, width, height, null);
            }
        }

        // Receives the pts in microseconds and truncates it to seconds, e.g. 2,750,000 µs becomes
        // 2.
        @Override
        public void onVideoFrame(long presentationTime) {
            lastFrameSeconds = TimeUnit.MICROSECONDS.toSeconds(presentationTime);
            // Uses the same monitor as beginSeek and endSeek, so checking seeking and writing the
            // position cannot interleave with the start of a seek.
            synchronized (InternalMediaCodecPlayerV2.this) {
                if (!seeking) {
                    currentPosition = lastFrameSeconds;
                }
            }
            if (stalled) {
                setBuffering(true);
                P2pCameraApiV2.logFirstFrameRenderTime();
                P2pCameraApiV2.logFrameTotalTime();
                stalled = false;
            }
        }
    };
    /**
     * Set to true by message 5; the first frame rendered after that calls setBuffering(true),
     * which sends event 704 if the flag changes.
     */
    public boolean firstFrame = true;

    public interface GetConfig {
        boolean isConfigured();
    }

    @Override
    public void stop() {
        // The 2000 ms default matches the fallback used when message 4 carries no Long.
        stop(2000);
    }

    @Override
    public void stop(long milliseconds) {
        // The timeout is boxed as a Long in obj; case 4 of handleMessage reads it back only if it
        // is a Long.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = milliseconds;
        handler.sendMessage(msg);
    }

    /**
     * Every public method posts to handler, so the thread and handler are created here before the
     * object is returned. Each of the three extractors keeps its own selected track over the same
     * media source.
     */
    public InternalMediaCodecPlayerV2(Context context,
                                      AudioRendererListener audioRendererListener,
                                      KXMediaPlayer.EventHandler eventHandler) {
        AppLog.INSTANCE.i(InternalMediaCodecPlayerV2.class, "GROUP_CAMERA_PLAYER", "init()");
        this.audioListener = audioRendererListener;
        this.eventHandler = eventHandler;
        mediaSource = new NormalMediaSource();
        mediaSource.addStateListener(mediaSourceStateListener);
        imageExtractor = new NormalMediaExtractor(mediaSource);
        audioExtractor = new NormalMediaExtractor(mediaSource);
        videoExtractor = new NormalMediaExtractor(mediaSource);
        frameReleaseHelper = new VideoFrameReleaseTimeHelper(context);
        frameReleaseHelper.enable();
        handlerThread = new HandlerThread("InternalMediaCodecPlayerV2:Handler", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        MediaCodecDecoder.preloadCodecList();

    }

    /**
     * Runs on the caller's thread. With two overlapping seeks the count goes 1, 2, then back to 1
     * after the first is handled (still seeking) and 0 after the second.
     */
    private synchronized void beginSeek(long position) {
        pendingSeeks++;
        seeking = true;
    }

    /**
     * The old loader is torn down and buffered data cleared only when the URL differs; with the
     * same URL and an existing loader, prepareLoader does nothing.
     */
    private void changeSource(String url) {
        if (loader != null && !url.equals(sourceUrl)) {
            releaseLoader();
            mediaSource.clearData();
        }
        prepareLoader(url);
    }

    /**
     * Creates a loader only when none exists; a P2P loader also receives the current playMode as
     * its definition.
     */
    private void prepareLoader(String url) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            loader = loaderFactory.createLoader(url);
            sourceUrl = url;
            loader.setMediaSource(mediaSource);
            loader.setEventHandler(eventHandler);
            if (loader instanceof P2PMediaSourceLoader) {
                ((P2PMediaSourceLoader) loader).setDefinition(playMode);
            }
        }
    }


    /**
     * Runs on the handler thread as message 10. quit() comes first so that no messages still
     * queued run after this one. The finally block always marks the player released and wakes
     * release(), even when a step throws.
     */
    private void releaseResources() {
        handlerThread.quit();
        mediaSourceEnabled = false;

        try {
            releaseDecoders();
            if (frameReleaseHelper != null) {
                frameReleaseHelper.disable();
                frameReleaseHelper = null;
            }
            releaseLoader();
            if (mediaSource != null) {
                mediaSource.release();
                mediaSource = null;
            }
            running = false;

        } catch (Throwable e) {
            Log.e(TAG, "", e);
        } finally {
            synchronized (this) {
                released = true;
                notifyAll();
            }
        }
    }

    /**
     * Stops with a zero timeout, which also resets the pipeline, before releasing the loader and
     * forgetting its URL.
     */
    private void releaseLoader() {
        if (loader != null) {
            stopLoading(0);
            loader.release();
            loader = null;
            sourceUrl = null;
        }
    }

    /**
     * Sends event 200/707, moves the loader, closes this seek's bookkeeping and then resets the
     * pipeline, which drops buffered data, the held frame and decoder state from before the seek.
     */
    private void seekInternal(SeekParameter position) {
        eventHandler.sendEvent(200, 707, 0, null);
        loader.setPosition(position);
        endSeek(position.getTimestamp());
        resetPipeline();
    }

    private void startLoading() {
        if (this.loader != null) {
            loader.startLoading();
        }
    }

    /**
     * After loading stops, the pipeline is reset so that stale buffered data and decoder output
     * are discarded; nothing happens without a loader.
     */
    private void stopLoading(long timeout) {
        if (loader != null) {
            loader.stopLoading(timeout);
            resetPipeline();
        }
    }

    /**
     * Only P2P loaders take a playback speed; other loaders ignore message 9.
     */
    private void applyLoaderRate(int rate) {
        if (loader instanceof P2PMediaSourceLoader)
            ((P2PMediaSourceLoader) loader).changePlaybackSpeed(rate);
    }

    /**
     * Handles message 8 from setScaleMode: a P2P loader changes video definition, an RTSP loader
     * sets connector mode, and any other loader is left unchanged.
     */
    private void applyLoaderBuffer(int obj) {
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).changeVideoDefinition(obj);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).setConnectorMode(obj);
        }
    }

    /**
     * Handles message 12 from setOption: a P2P loader gets both the key and the value, while an
     * RTSP loader gets only the value.
     */
    private void applyLoaderCommand(int set, Object obj) {
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).sendCommonCmd(set, obj);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).sendData(obj);
        }
    }


    /**
     * Clears seeking only when the last outstanding seek has been handled.
     */
    private synchronized void endSeek(long position) {
        pendingSeeks--;
        if (pendingSeeks == 0) {
            seeking = false;
        }
    }

    /**
     * Returns the first track whose MIME type starts with the prefix (e.g. "video/avc" matches
     * "video/"), skipping tracks with no format, or -1 when there is no extractor or no match.
     */
    public final int findTrack(MediaExtractor mediaExtractor, String type) {
        if (mediaExtractor == null)
            return -1;
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            if (mediaFormat != null) {
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith(type))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Both calls run with no short-circuit, so each missing decoder gets a chance to be created;
     * the result is true if either one exists.
     */
    public final boolean ensureDecoders() {
        boolean au = ensureAudioDecoder();
        boolean vi = ensureVideoDecoder();
        return au || vi;
    }

    public final boolean isLiveStream() {
        return loader != null && loader.getStreamType() == 2;
    }

    /**
     * A decoded frame whose display time has not yet come; it carries over between loop iterations
     * until it is rendered, the pipeline is reset or the decoders report a reset.
     */
    public FrameInfo pendingFrame;

    /**
     * Runs once per message 2. Each path that continues posts message 2 again, either delayed or
     * immediately; a path that posts nothing leaves the loop idle until message 5 restarts it.
     */
    public final void decodeLoop() {
        try {
            if (surfaceTexture != null && playMode == 2 && ensureImageDecoder()) {
                Decoder decoder = decoders.getImageDecoder();
                if (decoder instanceof ImageDecoder) {
                    // A frame the image decoder already holds is rendered first; otherwise new
                    // input is fed and any output is rendered. The loop then continues every 10 ms
                    // only while the decoder is still ready.
                    if (((ImageDecoder) decoder).isReadyToRender()) {
                        decoder.renderFrame(null, 0);
                        if (mediaSource.getState() == 1) {
                            setBuffering(true);
                        }
                        if (((ImageDecoder) decoder).isReadyToRender()) {
                            handler.sendEmptyMessageDelayed(2, 10);

                        }
                    } else if (decoders.getImageDecoder().feedInput()) {
                        decoder.renderFrame(decoders.getImageDecoder().dequeueOutput(), 0);
                        if (mediaSource.getState() == 1) {
                            setBuffering(true);
                        }
                        if (((ImageDecoder) decoder).isReadyToRender()) {
                            handler.sendEmptyMessageDelayed(2, 10);

                        }
                    }
                }
                return;
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(6);
            eventHandler.sendEvent(100, 1, 6, e);
            Log.e(TAG, "loopInternal", e);
        }
        // An exception in the image path is reported like one in the audio/video path. In mode 2
        // this branch then does nothing, so the loop stops.
        if (surfaceTexture != null) {
            // State 2 (unreadable) skips the whole path, so the loop stays stopped until message
            // 5.
            if (mediaSource != null && mediaSource.getState() != 2) {
                if (playMode == 0 || playMode == 1) {
                    try {
                        // When neither track exists yet, no decoder can be built and the loop
                        // polls again in 10 ms (see the else branch below).
                        if (ensureDecoders()) {
                            Decoder audioDecoder = decoders.getAudioDecoder();
                            if (isPlaying()) {
                                if (audioDecoder != null && audioPlayback.isInitialized() && !audioPlayback.isPlaying()) {
                                    audioPlayback.setPlaying(true);
                                }
                            } else {
                                if (audioDecoder != null && audioPlayback.isInitialized() && audioPlayback.isPlaying()) {
                                    audioPlayback.setPlaying(false);
                                }
                            }
                            // 设置播放速度
                            if (audioPlayback != null) {
                                // Live streams use speed 2 and other streams Integer.MAX_VALUE;
                                // the value is written only when it changes.
                                int playSpeed = isLiveStream() ? 2 : Integer.MAX_VALUE;
                                if (audioPlayback.getPlaySpeed() != playSpeed) {
                                    audioPlayback.setPlaySpeed(playSpeed);
                                }
                            }

                            // After a decoder reset, the held frame belongs to the old decoder
                            // state and is dropped.
                            if (decoders.wasReset()) {
                                pendingFrame = null;
                            }
                            if (decoders.getVideoDecoder() != null) {
                                // The argument tells Decoders whether a frame is already held; a
                                // returned frame is stored only when none is held, so at most one
                                // frame is kept.
                                FrameInfo frame = decoders.dequeueOutput(pendingFrame != null);
                                if (pendingFrame == null) {
                                    pendingFrame = frame;
                                }
                            }


                            if (pendingFrame == null) {
                                handler.sendEmptyMessageDelayed(2, 10);
                            } else {
                                long currentTs = SystemClock.elapsedRealtime();
                                long pendingFramePTsRelativeTime = timeBase.toRelativeTime(pendingFrame.getPresentationTimeUs());
                                // Loaders other than P2P count as load state 1, so for them only
                                // the audio decoder, audio track and isPlaying conditions decide
                                // the clock.
                                int loadState = 1;
                                if (loader instanceof P2PMediaSourceLoader) {
                                    loadState = ((P2PMediaSourceLoader) loader).getLoadState();
                                }
                                // 判断使用audio或者video作为基准
                                if (
                                        decoders.getAudioDecoder() != null
                                                && mediaSource.hasAudio()
                                                && !isPlaying()
                                                && loadState == 1
                                ) {
                                    // The rate is forced to 1.0 only at the switch to the audio
                                    // clock; while audio leads, the time base is re-anchored to
                                    // every valid audio clock reading.
                                    if (!usingAudioClock) {
                                        Log.d(TAG, "使用音频作为基准");
                                        usingAudioClock = true;
                                        timeBase.setRate(1.0);
                                    }

                                    long mediaClock = audioPlayback.getMediaClock();
                                    if (mediaClock > AudioPlayback.INVALID_MEDIA_CLOCK_TIME) {
                                        timeBase.resetTo(mediaClock);
                                    }
                                    lateFrameCount = 0;
                                } else if (pendingFrame != null) {
                                    if (usingAudioClock) {
                                        Log.d(TAG, "使用视频作为基准");
                                        usingAudioClock = false;

                                    }
                                    // Under the video clock the rate follows the source's speed
                                    // ratio and also sets the loop interval at the end of this
                                    // block.
                                    double rate = ((NormalMediaSource) mediaSource).getSpeedRatio();
                                    timeBase.setRate(rate);

                                    // 以视频作为基准
                                    if (pendingFramePTsRelativeTime >= 0) {
                                        // frame pts在future，如果超过120ms，则重置基准点
                                        if (pendingFramePTsRelativeTime > 120000) {
                                            timeBase.resetTo(pendingFrame.getPresentationTimeUs());
                                        }
                                        // A frame that is on time or early (up to 120 ms) ends any
                                        // streak of late frames.
                                        lateFrameCount = 0;
                                    } else {
                                        // frame pts有延迟
                                        if (pendingFramePTsRelativeTime < -120000) {
                                            // Example: a frame with pts 5,000,000 µs that is
                                            // 150,000 µs late re-anchors the base at 5,000,000, so
                                            // its relative time becomes about 0 and it renders.
                                            timeBase.resetTo(pendingFrame.getPresentationTimeUs());
                                            lateFrameCount = 0;

                                        } else if (++lateFrameCount > 40) {
                                            // 用足够的帧来探测是否需要重置基准点
                                            timeBase.resetTo(pendingFrame.getPresentationTimeUs());
                                            // Small lateness is tolerated for 40 consecutive
                                            // frames, and the 41st re-anchors the base.
                                            lateFrameCount = 0;
                                        }
                                    }
                                }

                                if (decoders.getVideoDecoder() != null && pendingFrame != null) {
                                    long pts = pendingFrame.getPresentationTimeUs();
                                    long seconds = TimeUnit.MICROSECONDS.toSeconds(pts);
                                    // renderFrame may sleep on this thread; the position and
                                    // fluency statistics change only when a frame is actually
                                    // shown.
                                    if (renderFrame(pendingFrame)) {
                                        if (DebugConfig.isDebugEnabled()) {
                                            Log.d("FRAME", "pts = " + pts + " diff to last pts = " + (pts - lastFramePts) / 1000 + " diff to last renderTs = " + (System.currentTimeMillis() - lastRenderTime));
                                            lastFramePts = pts;
                                            lastRenderTime = System.currentTimeMillis();
                                        }
                                        fluencyUtil.update(pts);
                                        fluencyUtil.setFrameCount(mediaSource.getFrameRate());
                                        if (DebugConfig.isDebugEnabled()) {
                                            Log.d("FRAME", fluencyUtil.getFrameCount() + " frames / s  流畅度 " + fluencyUtil.getFluency());
                                        }
                                        synchronized (this) {
                                            if (!seeking) {
                                                currentPosition = seconds;
                                            }
                                        }
                                        // The frame is cleared only after rendering; otherwise the
                                        // same frame is tried again on the next iteration.
                                        pendingFrame = null;
                                        if (firstFrame) {
                                            setBuffering(true);
                                            firstFrame = false;
                                        }

                                    }
                                }
                                // 按播放速率调度下一次循环，扣除本次耗时
                                long timeSpent = SystemClock.elapsedRealtime() - currentTs;
                                // Example: at rate 1.0 with 3 ms spent, the next run is in 7 ms;
                                // at rate 2.0 the interval is 5 ms, leaving 2 ms. The division
                                // truncates, so rate 3.0 gives 3 ms. If the work took at least the
                                // interval, the next run is posted at once.
                                long sleepTime = (long) (10 / timeBase.getRate()) - timeSpent;
                                if (sleepTime > 0) {
                                    handler.sendEmptyMessageDelayed(2, sleepTime);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }

                            }
                        } else {
                            handler.sendEmptyMessageDelayed(2, 10);
                        }
                    } catch (Exception e) {
                        // Message 6 clears buffering and, in modes 0 and 1, removes queued loop
                        // messages, so the loop halts after reporting error event 100/1/6.
                        handler.sendEmptyMessage(6);
                        eventHandler.sendEvent(100, 1, 6, e);
                        Log.e(TAG, "", e);
                    }
                }
            }
        }
    }

    /**
     * Returns false while the source has no audio track, so the next loop iterations retry; on
     * success a new AudioPlayback is built with the current stream type.
     */
    public final boolean ensureAudioDecoder() {
        if (decoders.getAudioDecoder() != null)
            return true;
        int index = findTrack(audioExtractor, "audio/");
        if (index == -1)
            return false;

        audioPlayback = new AudioPlayback();
        audioPlayback.setStreamType(audioStreamType);
        audioExtractor.selectTrack(index);
        McAudioDecoder mcAudioDecoder = new McAudioDecoder(audioExtractor, index, audioPlayback);
        mcAudioDecoder.start();
        decoders.addDecoder(mcAudioDecoder);
        return true;
    }

    /**
     * The track index comes from the static NormalMediaSource.lastSlotIndex, not from findTrack.
     * Any video decoder is released and removed, so the video and image decoders never coexist.
     */
    public final boolean ensureImageDecoder() {
        if (decoders.getImageDecoder() != null)
            return true;

        int index = NormalMediaSource.lastSlotIndex;
        imageExtractor.selectTrack(index);
        ImageDecoder imageDecoder = new ImageDecoder(imageExtractor, index, surfaceTexture, videoListener);
        if (loader instanceof P2PMediaSourceLoader)
            imageDecoder.setName(((P2PMediaSourceLoader) loader).getDid2());
        Decoder oldDecoder = this.decoders.getVideoDecoder();
        if (oldDecoder != null) {
            oldDecoder.release();
            this.decoders.removeDecoder(oldDecoder);
        }

        imageDecoder.start();
        decoders.addDecoder(imageDecoder);
        return true;
    }

    /**
     * Mirrors ensureImageDecoder: an existing image decoder is released, so switching between mode
     * 2 and modes 0/1 swaps the display decoder.
     */
    public final boolean ensureVideoDecoder() {
        if (decoders.getVideoDecoder() != null)
            return true;
        int index = findTrack(videoExtractor, "video/");
        if (index == -1)
            return false;

        videoExtractor.selectTrack(index);
        VideoDecoder videoDecoder = new VideoDecoder(videoExtractor, index, surfaceTexture, videoListener);
        Decoder oldDecoder = this.decoders.getImageDecoder();
        if (oldDecoder != null) {
            oldDecoder.release();
            this.decoders.removeDecoder(oldDecoder);
        }
        videoDecoder.start();
        decoders.addDecoder(videoDecoder);
        return true;
    }

    public final void releaseDecoders() {
        if (decoders != null) {
            decoders.releaseAll();
        }
    }

    /**
     * Example: relative 6,500 µs means sleeping 6 ms (toMillis truncates) and rendering; relative
     * -3,000 µs renders at once; 50,000 µs returns false for a retry; 6,000,000 µs renders at
     * once. An interrupted sleep propagates to decodeLoop's catch and is reported as an error.
     */
    public final boolean renderFrame(FrameInfo data) throws InterruptedException {
        // 1.相对时间小于 10ms，等待到点后渲染
        // 2.大于 5 秒，直接渲染
        // 3.介于两者之间，暂不渲染
        // 单位是微秒


        boolean rendered;
        // 获取当前解码帧的相对时间
        long sampleTimeRelative = timeBase.toRelativeTime(data.getPresentationTimeUs());
        // 10ms 以内
        if (sampleTimeRelative < 10000L) {
            long realTimeUs = TimeUnit.MICROSECONDS.toMillis(sampleTimeRelative);
            if (sampleTimeRelative > 0L) {
                Thread.sleep(realTimeUs);
            }
            rendered = true;
        } else if (sampleTimeRelative > 5000000L) {
            rendered = true;
        } else {
            rendered = false;
        }
        if (rendered) {
            decoders.getVideoDecoder().renderFrame(data, sampleTimeRelative);
        }
        return rendered;
    }

    public void setAudioListener(AudioRendererListener listener) {
        this.audioListener = listener;
    }

    @Override
    public boolean setAudioEnabled(boolean enable) {
        // Always returns true; isPlaying later returns the value stored here.
        audioMuted = enable;
        return true;
    }

    @Override
    public Loader getLoader() {
        return loader;
    }

    /**
     * Events are sent only on a change: false to true sends 200/704, true to false sends 200/705,
     * and repeating the same value sends nothing.
     */
    public void setBuffering(boolean buffering) {
        boolean wasBuffering = this.buffering;
        this.buffering = buffering;
        if (buffering != wasBuffering) {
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
     * The old decoders render into the previous surface, so they are released and the pipeline
     * reset; the ensure methods rebuild them lazily. A null surface leaves the loop idle, since
     * decodeLoop needs a surface.
     */
    public final void setVideoSurfaceInternal(SurfaceTexture surfaceTexture) {
        if (this.surfaceTexture == surfaceTexture)
            return;
        if (this.surfaceTexture != null) {
            releaseDecoders();
            resetPipeline();
        }
        this.surfaceTexture = surfaceTexture;
        if (surfaceTexture != null) {
            handler.sendEmptyMessage(5);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    @Override
    public void setPlayMode(int mode) {
        // Posts message 9, which is applied as the loader's playback speed; playMode itself
        // changes only through setVideoRotation.
        handler.obtainMessage(9, mode, 0).sendToTarget();
    }

    @Override
    public void seek(SeekParameter position) {
        // Seek bookkeeping starts on the caller's thread before posting, so frame callbacks stop
        // updating the position before the seek is handled.
        beginSeek(position.getTimestamp());
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.obj = position;
        if (playMode == 1) {
            currentPosition = position.getTimestamp();
        }
        handler.sendMessage(msg);
    }

    @Override
    public int getState() {
        // Reports the fluency value computed from rendered frame timestamps.
        return fluencyUtil.getFluency();
    }

    @Override
    public void setScaleMode(int scaleMode) {
        handler.obtainMessage(8, scaleMode, 0).sendToTarget();
    }

    @Override
    public void pause() {
        // Message 11 releases the decoders only when no loader is currently loading.
        handler.sendEmptyMessage(11);
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }


    @Override
    public void setVideoRotation(int mode) {
        // Changes playMode directly rather than through the handler, so decodeLoop picks up the
        // new path on its next iteration.
        playMode = mode;
        if (loader != null && loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).setDefinition(mode);
        }
    }

    /**
     * Returning false lets Handler run its own handleMessage, which does nothing here because the
     * Handler is not subclassed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String source = (String) msg.obj;
                changeSource(source);
                break;
            case 2:
                decodeLoop();
                break;
            case 3:
                startLoading();
                break;
            case 4:
                Object object = msg.obj;
                long ms = 2000;
                if (object instanceof Long) {
                    ms = (long) object;
                }
                stopLoading(ms);
                break;
            case 1:
                setVideoSurfaceInternal((SurfaceTexture) msg.obj);
                break;
            case 7:
                seekInternal((SeekParameter) msg.obj);
                break;
            case 8:
                applyLoaderBuffer(msg.arg1);
                break;
            case 11:
                if (!(loader != null && loader.isLoading())) {
                    releaseDecoders();
                }
                break;
            case 6:
                setBuffering(false);
                // In image mode 2, queued loop messages are kept.
                if (playMode == 0 || playMode == 1) {
                    handler.removeMessages(2);
                }
                break;
            case 9:
                applyLoaderRate(msg.arg1);
                break;
            case 5:
                // Queued loop messages are removed before one is posted, so only one
                // self-reposting loop chain runs.
                firstFrame = true;
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                break;
            case 10:
                releaseResources();
                break;
            case 12:
                applyLoaderCommand(msg.arg1, msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Returns the flag stored by setAudioEnabled.
        return audioMuted;
    }

    @Override
    public String getPlayUrl() {
        // Returns the decoders' description, not sourceUrl.
        return decoders.describe();
    }

    @Override
    public int getPlayerType() {
        return playMode;
    }

    @Override
    public void setOption(int key, Object value) {
        handler.obtainMessage(12, key, 0, value).sendToTarget();
    }

    @Override
    public void prepare(String source) {
        Log.d(TAG, "prepare");
        handler.obtainMessage(0, source).sendToTarget();

    }

    /**
     * Must not be called on the handler thread, because it waits for that thread to run message
     * 10. wait() gives up the monitor so releaseResources can set released. Interrupts are held
     * back until release finishes and then restored, and later calls return at once.
     */
    @Override
    public synchronized void release() {
        if (released) {
            return;
        }
        handler.sendEmptyMessage(10);
        boolean interruptedReleased = false;
        while (!released) {
            try {
                wait();
            } catch (InterruptedException e) {
                interruptedReleased = true;
            }
        }
        if (interruptedReleased) {
            Thread.currentThread().interrupt();
        }
    }


    @Override
    public void setAudioStreamType(int streamType) {
        // Stored for AudioPlayback instances created later and applied at once to the current one.
        this.audioStreamType = streamType;
        if (audioPlayback != null)
            audioPlayback.setStreamType(audioStreamType);
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    @Override
    public void setSurfaceTexture(@Nullable SurfaceTexture surfaceTexture) {
        handler.obtainMessage(1, surfaceTexture).sendToTarget();

    }

    @Override
    public void start() {
        handler.sendEmptyMessage(3);

    }

    /**
     * Called on seek, on stop and when the surface changes; it needs mediaSource, which
     * releaseResources sets to null.
     */
    public final void resetPipeline() {
        mediaSource.clearData();
        pendingFrame = null;
        decoders.flushAll();
    }

}
