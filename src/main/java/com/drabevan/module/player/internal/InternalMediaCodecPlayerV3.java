/*
 * Plays a media stream by pulling data through a loader into one shared media source, reading
 * audio, video and image tracks from it with three extractors, and decoding them onto a
 * SurfaceTexture. Most public calls only post numbered messages to a private HandlerThread, and
 * handleMessage does all loader, decoder and surface work on that one thread. Rendering is a
 * self-rescheduling tick (message 2): each tick creates missing decoders, holds at most one
 * decoded video frame, asks the clock alignment manager whether to drop, wait for or render it,
 * and then posts the next tick. Seek bookkeeping and the release handshake use this object's
 * monitor because they span the caller thread and the handler thread.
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

public class InternalMediaCodecPlayerV3 implements Player, Handler.Callback, ConnectorHandlerConstants {
    public static final String TAG = "InternalMediaCodecPlayerV3";
    public static final int DEFAULT_MODE = 1;

    /**
     * Owns the looper that handles every message. It is quit at the start of releaseInternal, so
     * messages still queued after that point are not handled.
     */
    public final HandlerThread handlerThread;
    public String sourceUrl;
    public SurfaceTexture surfaceTexture;
    public AudioRendererListener externalAudioListener;
    public KXMediaPlayer.EventHandler eventHandler;
    public Handler handler;
    public boolean running = false;
    /**
     * Set only in releaseInternal's finally block while holding the monitor; release() waits until
     * it becomes true.
     */
    public boolean released;
    public Loader loader;
    public MediaSource mediaSource;
    public MediaExtractor imageExtractor;
    public MediaExtractor audioExtractor;
    public MediaExtractor videoExtractor;
    public Decoders decoders = new Decoders();
    /**
     * Cleared at release so that media source state changes stop posting messages to the handler.
     */
    public boolean active = true;
    /**
     * Selects decodeLoop's render path: 2 uses the image decoder, 0 and 1 use the audio and video
     * decoders, and any other value renders nothing. setVideoRotation also writes it, and it is
     * forwarded to a P2P loader as its definition.
     */
    public int playMode = 0;
    /**
     * Set by setAudioEnabled and returned by isPlaying; on each tick decodeLoop uses it to start
     * or stop audio playback.
     */
    public boolean useAudioClock = false;
    public AudioPlayback audioPlayback;
    public VideoFrameReleaseTimeHelper frameReleaseHelper;
    public LoaderFactory loaderFactory = new DefaultMediaSourceAndLoaderFactory();
    public boolean buffering = false;
    /**
     * Counts seeks that have been posted but not yet applied on the handler thread. It changes
     * only inside the synchronized beginSeek and endSeek.
     */
    public volatile int pendingSeeks = 0;
    /**
     * Holds whole seconds when it is set from frame timestamps; in play mode 1, seek writes the
     * raw seek timestamp here instead.
     */
    public long currentPosition = 0;
    public boolean seeking = false;
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    /**
     * The decoded video frame waiting to be shown. It is kept across ticks until presentFrame
     * renders it, and it is cleared when buffers are cleared or the decoders reset.
     */
    public FrameInfo currentFrame;
    public int counter = 0;
    public InternalMediaCodecPlayerV3(Context context, AudioRendererListener listener, KXMediaPlayer.EventHandler handler) {
        AppLog.INSTANCE.i(InternalMediaCodecPlayerV3.class, "GROUP_CAMERA_PLAYER", "init()");
        externalAudioListener = listener;
        eventHandler = handler;
        // The three extractors share this one media source. mediaSourceListener and timeBase are
        // field initializers, which Java runs before this body, so both are already non-null here.
        mediaSource = new NormalMediaSource();
        mediaSource.addStateListener(mediaSourceListener);
        imageExtractor = new NormalMediaExtractor(mediaSource);
        audioExtractor = new NormalMediaExtractor(mediaSource);
        videoExtractor = new NormalMediaExtractor(mediaSource);
        frameReleaseHelper = new VideoFrameReleaseTimeHelper(context);
        frameReleaseHelper.enable();
        
        // 初始化时钟对齐管理器
        clockAlignmentManager = new ClockAlignmentManager(timeBase);

        // From here on, the handler created below sends every message to handleMessage on this
        // thread.
        handlerThread = new HandlerThread("InternalMediaCodecPlayerV3:Handler", Process.THREAD_PRIORITY_AUDIO);

        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
        MediaCodecDecoder.preloadCodecList();
        // The time base is reset once setup is done. The default strategy and the 100 ms tolerance
        // are then applied through the public setters, which act only when the manager exists, and
        // it does here.
        timeBase.reset();
        
        // 设置默认的时钟对齐策略
        setClockStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
        // 设置容差为100ms
        setTolerance(100);
    }

    public int getAudioStreamType() {
        return audioStreamType;
    }

    /**
     * 获取同步策略的统计信息
     * @return 统计信息描述
     */
    public String getClockStats() {
        if (clockAlignmentManager != null) {
            return clockAlignmentManager.describe();
        }
        return "时钟对齐管理器未初始化";
    }
    
    /**
     * 获取当前同步策略
     * @return 当前同步策略
     */
    public ClockAlignmentStrategy getClockStrategy() {
        if (clockAlignmentManager != null) {
            return clockAlignmentManager.getStrategy();
        }
        // Used only when no manager exists; the constructor creates one unconditionally.
        return ClockAlignmentStrategy.AUDIO_MASTER;
    }

    public void setAudioRendererListener(AudioRendererListener listener) {
        externalAudioListener = listener;

    }

    /**
     * 设置时钟对齐策略
     * @param strategy 对齐策略
     */
    public void setClockStrategy(ClockAlignmentStrategy strategy) {
        if (clockAlignmentManager != null) {
            Log.i(TAG, "=== 对齐策略 ===" + strategy.getDisplayName());
            clockAlignmentManager.setStrategy(strategy);
        }
    }
    
    /**
     * 设置同步误差容忍度
     * @param toleranceMs 容错间隔（毫秒）
     */
    public void setTolerance(long toleranceMs) {
        if (clockAlignmentManager != null) {
            // The manager works in microseconds, so the default 100 ms becomes 100000.
            clockAlignmentManager.setToleranceOverride(toleranceMs * 1000); // 转换为微秒
        }
    }

    public void setBuffering(boolean buffering) {
        // An event is sent only when the value really changes, so repeated calls with the same
        // value send nothing. True sends 704 and false sends 705.
        boolean old = this.buffering;
        this.buffering = buffering;
        if (buffering != old  && eventHandler != null) {
            if (buffering) {
                eventHandler.sendEvent(200, 704, 0, null);
            } else {
                eventHandler.sendEvent(200, 705, 0, null);
            }
        }
    }

    private void clearBuffers() {
        // The held frame is dropped together with the source data and the decoder flush, so a
        // stale frame is not shown after a seek or a stop.
        mediaSource.clearData();
        currentFrame = null;
        decoders.flushAll();
    }

    @Override
    public Loader getLoader() {
        return loader;
    }

    @Override
    public void setPlayMode(int mode) {
        // Message 9 ends in applyLoaderOption, which passes the mode to a P2P loader's playback
        // speed change. This call does not change playMode.
        handler.obtainMessage(9, mode, 0).sendToTarget();
    }

    @Override
    public void seek(SeekParameter parameter) {
        // beginSeek runs on the caller thread before the message is posted, so seeking is already
        // true, and position updates from frames stop while the seek waits in the queue.
        beginSeek(parameter.getTimestamp());
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.obj = parameter;
        // In play mode 1 the reported position jumps to the target at once instead of waiting for
        // frames to arrive.
        if (playMode == 1) {
            currentPosition = parameter.getTimestamp();
        }
        handler.sendMessage(msg);
    }

    @Override
    public void setScaleMode(int mode) {
        handler.obtainMessage(8, mode, 0).sendToTarget();
    }

    @Override
    public void pause() {
        // Message 11 releases the decoders only when there is no loader or the loader is not
        // loading; otherwise it does nothing.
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
    public void setVideoRotation(int rotation) {
        // The rotation value is stored in playMode, which also selects decodeLoop's render path.
        playMode = rotation;
        if (loader != null) {
            if (loader instanceof P2PMediaSourceLoader) {
                ((P2PMediaSourceLoader) loader).setDefinition(playMode);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the handler thread. Codes: 0 prepare, 1 set surface, 2 render tick, 3 start
        // loader, 4 stop loader, 5 restart rendering, 6 stop rendering, 7 seek, 8 scale mode, 9
        // play mode, 10 release, 11 pause, 12 option. Any other code is ignored.
        switch (msg.what) {
            case 3:
                startLoader();
                break;
            case 4:
                // stop() sends the timeout boxed as a Long; any other payload falls back to 2000
                // ms.
                long timeout = 2000L;
                if (msg.obj instanceof Long) {
                    timeout = (long) msg.obj;
                }
                stopLoader(timeout);
                break;
            case 12:
                applyLoaderData(msg.arg1, msg.obj);
                break;
            case 8:
                applyLoaderCommand(msg.arg1);
                break;
            case 9:
                applyLoaderOption(msg.arg1);
                break;
            case 5:
                // Queued ticks are removed before one is posted, so only a single tick chain runs
                // and repeated restarts do not multiply the render rate.
                firstFrame = true;
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                break;
            case 6:
                // In modes 0 and 1, dropping the pending ticks ends the loop until message 5
                // starts it again. In mode 2 the image path keeps its own schedule.
                setBuffering(false);
                if (playMode == 0 || playMode == 1) {
                    handler.removeMessages(2);
                }
                break;
            case 0:
                prepareSource((String) msg.obj);
                break;
            case 10:
                releaseInternal();
                break;
            case 1:
                setSurfaceInternal((SurfaceTexture) msg.obj);
                break;
            case 7:
                seekInternal((SeekParameter) msg.obj);
                break;
            case 2:
                decodeLoop();
                break;
            case 11:
                if (loader == null || !loader.isLoading()) {
                    releaseDecoders();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that method does nothing.
        return false;
    }

    private boolean isRealtimeStream() {
        // True when the loader reports stream type 2; decodeLoop then sets the audio play speed to
        // 2 instead of Integer.MAX_VALUE.
        return loader != null && loader.getStreamType() == 2;
    }

    public long lastPts = 0;
    public long lastRenderTimeMs = 0;
    public boolean stalled = false;

    private void decodeLoop() {
        try {
            // Image mode renders without clock alignment. If a frame is ready it is rendered;
            // otherwise the decoder is fed once and whatever it dequeues is rendered. In both
            // cases a 10 ms tick is posted only if a frame is still ready, so when none is ready
            // the loop waits for message 5.
            if (surfaceTexture != null && playMode == 2) {
                if (initImageDecoder()) {
                    Decoder decoder = decoders.getImageDecoder();
                    if (decoder instanceof ImageDecoder) {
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
                }
                return;
            }
        } catch (Exception ex) {
            // On error, message 6 is posted, the error is reported and logged, and control falls
            // through to the checks below, which return unless playMode is 0 or 1.
            handler.sendEmptyMessage(6);
            eventHandler.sendEvent(100, 1, 6, ex);
            Log.e(TAG, "loopInternal", ex);
        }

        // The media source listener logs state 2 as unreadable. No tick is posted on this return,
        // so the loop stops until message 5 restarts it.
        if (surfaceTexture == null || mediaSource == null || mediaSource.getState() == 2) {
            return;
        }

        if (!(playMode == 0 || playMode == 1)) {
            return;
        }
        try {
            // ensureDecoders is true if an audio or a video decoder exists or was just created; if
            // neither is possible yet, the tick is retried in 10 ms.
            if (ensureDecoders()) {
                Decoder audioDecoder = decoders.getAudioDecoder();
                if (isPlaying()) {
                    // A non-null audio decoder means audioPlayback exists, because
                    // initAudioDecoder creates the two together.
                    if (audioDecoder != null && audioPlayback.isInitialized() && !audioPlayback.isPlaying()) {
                        audioPlayback.setPlaying(true);
                    }
                } else {
                    if (audioDecoder != null && audioPlayback.isInitialized() && audioPlayback.isPlaying()) {
                        audioPlayback.setPlaying(false);
                    }
                }

                if (audioPlayback != null) {
                    // Non-realtime streams use Integer.MAX_VALUE and realtime streams use 2.
                    // setPlaySpeed is called only when the value differs from the current one.
                    int targetSpeed = Integer.MAX_VALUE;

                    if (isRealtimeStream()) {
                        targetSpeed = 2;
                    }
                    if (audioPlayback.getPlaySpeed() != targetSpeed) {
                        audioPlayback.setPlaySpeed(targetSpeed);
                    }
                }
            } else {
                handler.sendEmptyMessageDelayed(2, 10);
                return;
            }

            // A decoder reset makes the held frame invalid, so it is dropped before a new frame is
            // fetched.
            if (decoders.wasReset()) {
                currentFrame = null;
            }

            if (decoders.getVideoDecoder() != null) {
                // The argument tells dequeueOutput whether a frame is already held. The returned
                // frame is stored only when no frame is held.
                FrameInfo frameInfo = decoders.dequeueOutput(currentFrame != null);
                if (currentFrame == null) {
                    currentFrame = frameInfo;
                }
            }

            if (currentFrame == null) {
                handler.sendEmptyMessageDelayed(2, 10);
                return;
            }

            long now = SystemClock.elapsedRealtime();
            // The frame's presentation time mapped through the time base; the code below,
            // including presentFrame, uses it as the frame's wait time.
            long desiredTimeUs = timeBase.toRelativeTime(currentFrame.getPresentationTimeUs());

            if (loader instanceof P2PMediaSourceLoader) {
                ((P2PMediaSourceLoader) loader).getLoadState();
            }

            long frameTimeUs = currentFrame.getPresentationTimeUs();

            long audioClockUs = -1;
            if (audioPlayback != null) {
                audioClockUs = audioPlayback.getMediaClock();
            }

            // An offset beyond 1,000,000,000 µs (1000 s) in either direction re-anchors the time
            // base at this frame, and the offset is then computed again from the new anchor.
            if (Math.abs(desiredTimeUs) > 1000000000) { // 1000秒
                Log.w(TAG, "检测到异常的时间基准偏移量: " + (desiredTimeUs / 1000) + "ms，重置时间基准");
                timeBase.resetTo(frameTimeUs);
                desiredTimeUs = timeBase.toRelativeTime(frameTimeUs);
            }


            // checkSync receives the frame time, the audio clock (-1 when there is no audio
            // playback) and the offset. A true result only produces a log line here.
            if (clockAlignmentManager.checkSync(frameTimeUs, audioClockUs, desiredTimeUs)) {
                Log.d(TAG, "时钟对齐执行: " + clockAlignmentManager.describe());
            }

            // Audio-master strategies run the time base at normal rate; other strategies follow
            // the source's speed ratio. The cast relies on mediaSource being the NormalMediaSource
            // built in the constructor.
            if (clockAlignmentManager.getStrategy().isAudioMaster()) {
                timeBase.setRate(1.0);
            } else {
                timeBase.setRate(((NormalMediaSource) mediaSource).getSpeedRatio());
            }

            if (decoders.getVideoDecoder() != null && currentFrame != null) {
                long presentationTimeUs = currentFrame.getPresentationTimeUs();
                // The position is kept in whole seconds: 2,750,000 µs becomes 2.
                long pts = TimeUnit.MICROSECONDS.toSeconds(presentationTimeUs);
                // A frame that presentFrame declines stays in currentFrame and is checked again on
                // the next tick.
                if (presentFrame(currentFrame)) {
                    if (DebugConfig.isDebug()) {
                        Log.d("FRAME", "pts = " + presentationTimeUs
                                + " diff to last pts = " + (presentationTimeUs - lastPts) / 1000 + ""
                                + " diff to last renderTs = " + (System.currentTimeMillis() - lastRenderTimeMs));
                        lastPts = presentationTimeUs;
                        lastRenderTimeMs = System.currentTimeMillis();
                    }
                    // Each rendered timestamp feeds fluencyUtil, and getState returns the
                    // resulting fluency value.
                    fluencyUtil.update(presentationTimeUs);

                    fluencyUtil.setFrameCount(mediaSource.getFrameRate());
                    if (DebugConfig.isDebug()) {
                        Log.d("FRAME", fluencyUtil.getFrameCount() + " frames / s  流畅度 " + fluencyUtil.getFluency());
                    }
                    // This lock is shared with beginSeek, endSeek and onVideoTimestamp, so a
                    // position update cannot slip in while a seek is pending.
                    synchronized (this) {
                        if (!seeking) {
                            currentPosition = pts;
                        }
                    }
                    currentFrame = null;

                    // Message 5 sets firstFrame, so the first frame rendered after each restart
                    // sends the buffering-true event once.
                    if (firstFrame) {
                        setBuffering(true);
                        firstFrame = false;
                    }
                }
            }

            long elapsed = SystemClock.elapsedRealtime() - now;
            // The base interval is 10 ms divided by the time base rate, minus the time this tick
            // took. At rate 2.0 it is 5 ms, so 3 ms of work leaves a 2 ms delay; at rate 0.5 it is
            // 20 ms. If the work takes longer than the interval, the next tick is posted at once.
            long extraDelay = (long) (10 / timeBase.getRate());
            long nextDelay = extraDelay - elapsed;
            if (nextDelay > 0) {
                handler.sendEmptyMessageDelayed(2, nextDelay);
            } else {
                handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Same error path as image mode: the ticks stop, and the error is reported and logged.
            handler.sendEmptyMessage(6);
            eventHandler.sendEvent(100, 1, 6, e);
            Log.e(TAG, "", e);
        }

    }

    @Override
    public boolean isPlaying() {
        return useAudioClock;
    }

    private boolean ensureDecoders() {
        boolean ret = initAudioDecoder();
        // The non-short-circuit |= still runs the video setup when the audio decoder already
        // exists or was just created.
        ret |= initVideoDecoder();
        return ret;
    }

    private boolean initAudioDecoder() {
        if (decoders.getAudioDecoder() != null) {
            return true;
        } else {
            // With no audio track there is no audio decoder and no audioPlayback; the caller tries
            // again on the next tick.
            int track = findTrack(audioExtractor, "audio/");
            if (track == -1) {
                return false;
            }

            // Each new audio decoder gets a new playback object that uses the currently chosen
            // stream type.
            audioPlayback = new AudioPlayback();
            audioPlayback.setStreamType(audioStreamType);

            audioExtractor.selectTrack(track);
            Decoder decoder = new McAudioDecoder(audioExtractor, track, audioPlayback);
            decoder.start();
            decoders.addDecoder(decoder);
            return true;
        }
    }

    private boolean initImageDecoder() {
        if (decoders.getImageDecoder() != null) {
            return true;
        } else {
            // The image track is the source's lastSlotIndex, not a track found by MIME type.
            int track = NormalMediaSource.lastSlotIndex;
            imageExtractor.selectTrack(track);
            Decoder decoder = new ImageDecoder(imageExtractor, track, surfaceTexture, videoListener);
            if (loader instanceof P2PMediaSourceLoader) {
                ((ImageDecoder) decoder).setName(((P2PMediaSourceLoader) loader).getDid2()); // before start
            }

            // The new image decoder replaces any video decoder, and initVideoDecoder does the
            // reverse, so switching modes swaps one decoder for the other.
            Decoder old = decoders.getVideoDecoder();
            if (old != null) {
                old.release();
                decoders.removeDecoder(old);
            }

            decoder.start();
            decoders.addDecoder(decoder);
            return true;
        }
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, for example "video/avc" for
     * "video/". Returns -1 when the extractor is null or no track matches.
     */
    private int findTrack(MediaExtractor extractor, String type) {
        if (extractor == null)
            return -1;
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format != null && format.getString(MediaFormat.KEY_MIME).startsWith(type)) {
                return i;
            }
        }
        return -1;
    }

    private void prepareSource(String sourceUrl) {
        // A different URL tears down the old loader and its data. The same URL keeps the existing
        // loader, because createLoader does nothing while a loader exists.
        if (loader != null && !sourceUrl.equals(this.sourceUrl)) {
            releaseLoader();
            mediaSource.clearData();
        }
        createLoader(sourceUrl);
    }

    private void createLoader(String sourceUrl) {
        if (loader == null) {
            Log.d(TAG, "prepareLoader");
            loader = loaderFactory.createLoader(sourceUrl);
            // The URL is recorded only when a loader is built; prepareSource compares against it
            // on the next call.
            this.sourceUrl = sourceUrl;
            loader.setMediaSource(mediaSource);
            loader.setEventHandler(eventHandler);
            if (loader instanceof P2PMediaSourceLoader) {
                ((P2PMediaSourceLoader) loader).setDefinition(playMode);
            }
        }
    }

    /**
     * Set by message 5 and cleared after the first frame rendered in modes 0 and 1.
     */
    public boolean firstFrame = true;

    private boolean initVideoDecoder() {
        if (decoders.getVideoDecoder() != null) {
            return true;
        } else {
            // Mirrors initAudioDecoder: with no video track the method returns false and the tick
            // tries again later.
            int track = findTrack(videoExtractor, "video/");
            if (track == -1) {
                return false;
            }

            videoExtractor.selectTrack(track);
            Decoder decoder = new VideoDecoder(videoExtractor, track, surfaceTexture, videoListener);

            // The video decoder replaces any image decoder left from mode 2.
            Decoder old = decoders.getImageDecoder();
            if (old != null) {
                old.release();
                decoders.removeDecoder(old);
            }

            decoder.start();
            decoders.addDecoder(decoder);
            return true;
        }
    }

    private void releaseDecoders() {
        // Used by pause, by surface changes and by release. The next tick in a render mode builds
        // the decoders again on demand.
        if (decoders != null) {
            decoders.releaseAll();
        }
    }

    public MediaSource.MediaSourceStateListener mediaSourceListener = new MediaSource.MediaSourceStateListener() {
        @Override
        public void onStateChanged(int state) {
            // State 1 restarts rendering and state 2 stops it. Both are ignored once release has
            // cleared active.
            switch (state) {
                case 1:
                    if (active) {
                        handler.sendEmptyMessage(5);
                    }
                    Log.d(TAG, "mediaSource -> READABLE ");
                    break;
                case 2:
                    if (active) {
                        handler.sendEmptyMessage(6);
                    }
                    Log.d(TAG, "mediaSource -> UNREADABLE ");
                    break;
            }
        }

    };

    private void releaseInternal() {
        // quit lets this message finish but drops messages still queued, so no tick runs against
        // the objects freed below.
        handlerThread.quit();
        active = false;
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
            // The finally block sets released and wakes release() even if a step above threw, so a
            // failing step cannot leave the caller blocked.
            synchronized (this) {
                released = true;
                notifyAll();
            }
        }
    }

    private void releaseLoader() {
        if (loader != null) {
            // The loader is stopped with a zero timeout before it is released. Clearing sourceUrl
            // makes the next prepare build a new loader.
            stopLoader(0);
            loader.release();
            loader = null;
            sourceUrl = null;
        }
    }

    public VideoFluencyUtil fluencyUtil = new VideoFluencyUtil();

    private boolean presentFrame(FrameInfo frame) throws InterruptedException {
        // Same mapping as in decodeLoop. The manager then decides whether the frame is dropped,
        // waited for, or rendered at once.
        long desiredTimeUs = timeBase.toRelativeTime(frame.getPresentationTimeUs());
        
        // Returns false without rendering, so decodeLoop keeps this frame held.
        if (clockAlignmentManager.shouldSkipFrame(desiredTimeUs)) {
            Log.d(TAG, "跳过视频帧: 等待时间=" + (desiredTimeUs / 1000) + "ms");
            return false;
        }

        // computeWaitTime gives microseconds; for example 25,000 µs sleeps 25 ms on the handler
        // thread, which delays every other message.
        long sleepUs = clockAlignmentManager.computeWaitTime(desiredTimeUs);
        if (sleepUs > 0) {
            Thread.sleep(sleepUs / 1000);
        } else {
            // When the manager gives no wait, an offset between 0 and 10,000 µs is still slept
            // off: 7,500 µs sleeps 7 ms because of integer division.
            if (desiredTimeUs > 0 && desiredTimeUs < 10000) { // 10ms
                Thread.sleep(desiredTimeUs / 1000);
            }
        }
        
        // renderFrame receives the offset computed before sleeping.
        decoders.getVideoDecoder().renderFrame(frame, desiredTimeUs);
        
        return true;
    }

    private void seekInternal(SeekParameter parameter) {
        // Event 707 is sent first. endSeek runs only after the loader has the new position, and
        // clearBuffers then discards data and frames from the old position.
        eventHandler.sendEvent(200, 707, 0, null);
        loader.setPosition(parameter);
        endSeek(parameter.getTimestamp()); 
        clearBuffers();
    }

    private synchronized void beginSeek(long timestamp) {
        // Runs on the caller thread. The counter keeps seeking true until the last of several
        // overlapping seeks has been applied.
        pendingSeeks++;
        seeking = true;
    }

    private synchronized void endSeek(long timestamp) {
        // Example: two quick seeks raise the count to 2. The first endSeek leaves 1 and seeking
        // stays true; the second reaches 0 and clears it.
        pendingSeeks--;
        if (pendingSeeks == 0)
            seeking = false;
    }

    private void setSurfaceInternal(SurfaceTexture surfaceTexture) {
        // Setting the same surface again is ignored. Replacing a surface releases decoders bound
        // to the old one. A non-null surface posts message 5 so ticks restart and decoders are
        // built again; with a null surface decodeLoop returns without posting a tick.
        if (this.surfaceTexture == surfaceTexture)
            return;
        if (this.surfaceTexture != null) {
            releaseDecoders();
            clearBuffers();
        }
        this.surfaceTexture = surfaceTexture;
        if (this.surfaceTexture != null) {
            // restart the render loop on the new surface
            handler.sendEmptyMessage(5);
        }
        Log.d(TAG, "setVideoSurfaceInternal");
    }

    private void startLoader() {
        if (loader != null) {
            loader.startLoading();
        }
    }

    private void stopLoader(long timeout) {
        if (loader != null) {
            loader.stopLoading(timeout);
            // Buffers are cleared only when there was a loader to stop.
            clearBuffers();
        }
    }

    private void applyLoaderOption(int mode) {
        // Only P2P loaders act on the mode; other loader types ignore it.
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).changePlaybackSpeed(mode);
        }

    }

    private void applyLoaderCommand(int arg) {
        // P2P loaders take the value as a video definition and RTSP loaders as a connector mode;
        // any other loader ignores it.
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).changeVideoDefinition(arg);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).setConnectorMode(arg);
        }
    }

    private void applyLoaderData(int code, Object data) {
        // P2P loaders receive both the code and the payload, RTSP loaders only the payload.
        if (loader instanceof P2PMediaSourceLoader) {
            ((P2PMediaSourceLoader) loader).sendCommonCmd(code, data);
        } else if (loader instanceof RtspMediaSourceLoader) {
            ((RtspMediaSourceLoader) loader).sendData(data);
        }
    }

    /**
     * Forwards to the external listener looked up on each call, so setAudioRendererListener takes
     * effect from the next event. Events are dropped while no listener is set.
     */
    public AudioRendererListener audioListener = new AudioRendererListener() {
        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {
            AudioRendererListener listener = getAudioListener();
            if (listener != null) {
                listener.onAudioFormatChanged(sampleRate, channelCount);
            }
        }

        @Override
        public void onAudioFrame(ByteBuffer data, int size, long ts) {
            AudioRendererListener listener = getAudioListener();
            if (listener != null) {
                listener.onAudioFrame(data, size, ts);
            }
        }
    };

    private AudioRendererListener getAudioListener() {
        return externalAudioListener;
    }

    /**
     * Maps presentation timestamps to offsets; it is shared with the clock alignment manager built
     * in the constructor.
     */
    public TimeBase timeBase = new TimeBase();
    
    /**
     * Created in the constructor around timeBase and consulted on every tick in modes 0 and 1.
     */
    public ClockAlignmentManager clockAlignmentManager;

    @Override
    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
        // Takes effect at once on existing playback; a later audio decoder picks up the value in
        // initAudioDecoder.
        if (audioPlayback != null) {
            audioPlayback.setStreamType(audioStreamType);
        }
    }

    /**
     * Passed to every image and video decoder created here.
     */
    public VideoRendererListener videoListener = new VideoRendererListener() {
        public long lastPts = 0;

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoTimestamp(long ts) {
            // Decoder timestamps are in microseconds, and the position is stored in whole seconds,
            // as in decodeLoop.
            long pts = TimeUnit.MICROSECONDS.toSeconds(ts);
            lastPts = pts;

            synchronized (InternalMediaCodecPlayerV3.this) {
                if (!isSeeking()) {
                    currentPosition = pts;
                }
            }

            // A one-shot flag: the next timestamp after it is set sends buffering-true, logs the
            // timings and clears the flag.
            if (needsRestart) {
                setBuffering(true);
                P2pCameraApiV2.logFirstFrameRenderTime();
                P2pCameraApiV2.logFrameTotalTime();
                needsRestart = false;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            KXMediaPlayer.EventHandler eventHandler = getEventHandler();
            if (eventHandler != null) {
                // Event 5 carries the width and height in its two int arguments.
                eventHandler.sendEvent(5, width, height, null);
            }
        }
    };
    public boolean needsRestart = false;

    private KXMediaPlayer.EventHandler getEventHandler() {
        return eventHandler;
    }

    private boolean isSeeking() {
        return seeking;
    }

    public void dumpClockState() {
        Log.i(TAG, "=== 时钟对齐管理器诊断 ===");
        Log.i(TAG, "clockAlignmentManager: " + (clockAlignmentManager != null ? "已初始化" : "未初始化"));
        if (clockAlignmentManager != null) {
            Log.i(TAG, "当前策略: " + clockAlignmentManager.getStrategy().getDisplayName());
            Log.i(TAG, "容错时间: " + clockAlignmentManager.getToleranceUs() / 1000 + "ms");
            Log.i(TAG, "统计信息: " + clockAlignmentManager.describe());
        }
        Log.i(TAG, "timeBase: " + (timeBase != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "mediaSource: " + (mediaSource != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "decoders: " + (decoders != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "audioPlayback: " + (audioPlayback != null ? "已初始化" : "未初始化"));
        Log.i(TAG, "=== 诊断完成 ===");
    }
    
    /**
     * Feeds fixed inputs to the manager on the calling thread and logs each result. It switches to
     * VIDEO_MASTER and then ends with EXTERNAL_CLOCK selected, whatever strategy was in use
     * before.
     */
    public void runClockAlignmentTest() {
        Log.i(TAG, "=== 测试时钟对齐功能 ===");
        
        if (clockAlignmentManager != null) {
            boolean syncResult1 = clockAlignmentManager.checkSync(1000000L, 1000000L, 0L);
            Log.i(TAG, "音频主时钟对齐测试结果: " + syncResult1);
            
            clockAlignmentManager.setStrategy(ClockAlignmentStrategy.VIDEO_MASTER);
            boolean syncResult2 = clockAlignmentManager.checkSync(1000000L, 1000000L, 0L);
            Log.i(TAG, "视频主时钟对齐测试结果: " + syncResult2);
            
            boolean skipResult = clockAlignmentManager.shouldSkipFrame(500000L);
            Log.i(TAG, "帧跳过判断测试结果: " + skipResult);
            
            long waitTime = clockAlignmentManager.computeWaitTime(50000L);
            Log.i(TAG, "等待时间计算测试结果: " + waitTime + "ms");
            
            clockAlignmentManager.setStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK);
        } else {
            Log.e(TAG, "clockAlignmentManager 为空，无法进行测试");
        }
        
        Log.i(TAG, "=== 测试完成 ===");
    }

    @Override
    public boolean setAudioEnabled(boolean enable) {
        this.useAudioClock = enable;
        return true;
    }

    public interface GetConfig {
        boolean getEnabled();
    }

    /**
     * Runs on the calling thread: it resets the time base, switches the strategy to NO_SYNC and
     * resets the manager. Any exception is only logged.
     */
    public void applyEmergencyFix() {

        Log.w(TAG, "=== 执行紧急修复：切换到无同步模式 ===");
        

        try {
            timeBase.reset();

            setClockStrategy(ClockAlignmentStrategy.NO_SYNC);
            
            if (clockAlignmentManager != null) {
                clockAlignmentManager.reset();
            }
            
            Log.w(TAG, "紧急修复完成：已切换到无同步模式");
        } catch (Exception e) {
            Log.e(TAG, "紧急修复失败: " + e.getMessage());
        }
    }

    @Override
    public void stop() {
        stop(2000);
    }

    @Override
    public void stop(long timeout) {
        // The timeout travels in msg.obj as a boxed Long, which handleMessage reads back only if
        // the object is a Long.
        Message msg = new Message();
        msg.what = 4;
        msg.obj = timeout;
        handler.sendMessage(msg);
    }

    @Override
    public String getPlayUrl() {
        return decoders.describe();
    }

    @Override
    public int getPlayerType() {
        return playMode;
    }

    @Override
    public void setOption(int option, Object value) {
        // The option code goes in arg1 and the value in obj; applyLoaderData hands both to the
        // loader.
        handler.obtainMessage(12, option, 0, value).sendToTarget();
    }

    @Override
    public void prepare(String source) {
        Log.d(TAG, "prepare");
        // Only creates the loader; loading starts when start() posts message 3.
        handler.obtainMessage(0, source).sendToTarget();
    }

    @Override
    public synchronized void release() {
        if (released) {
            return;
        }
        handler.sendEmptyMessage(10);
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
        handler.obtainMessage(1, surfaceTexture).sendToTarget();
    }

    @Override
    public int getState() {
        // Returns the fluency value that decodeLoop updates for each rendered frame.
        return fluencyUtil.getFluency();
    }

    @Override
    public void start() {
        // Message 3 only starts the loader. Rendering begins when the source reports state 1 or
        // when a surface is set, and either one posts message 5.
        handler.sendEmptyMessage(3);
    }

    public int frameCount = 0;
}
