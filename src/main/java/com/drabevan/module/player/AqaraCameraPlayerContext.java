/*
 * Connects a camera player to the shared PlayerContext state. The constructor builds an inner
 * wrapper player and routes its error, info, video-size and voice-call callbacks here; each
 * callback is re-posted through mainHandler and then turned into ErrorInfo reports or playerState
 * LiveData updates. The wrapper overrides control calls so that afterwards the muted and paused
 * LiveData match the player's own flags. Playback, seek and recording calls also set render-wait,
 * seeking and recording state, which later info events clear. init builds the password, network
 * and video on/off error handlers and registers them by class; before init runs those fields are
 * null.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.error.ErrorLayer;
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler;
import com.drabevan.module.player.feature.NoNetworkErrorHandler;
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler;
import com.drabevan.module.player.utils.Sha256Utils;

import java.util.List;
import java.util.Map;

public class AqaraCameraPlayerContext extends PlayerContext {

    public final static String TAG = AqaraCameraPlayerContext.class.getSimpleName();
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;
    public NoNetworkErrorHandler noNetworkErrorHandler;
    public VideoOnOffPlayerErrorHandler videoOnOffErrorHandler;
    /**
     * The player callbacks post through this handler, so handleErrorCode, handlePlayerInfo and the
     * video-size update all run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static accessor that the inner wrapper calls with its enclosing instance; it returns null
     * until init has run.
     */
    public static AqaraPwdPlayerErrorHandler getPwdErrorHandler(AqaraCameraPlayerContext context) {
        return context.pwdErrorHandler;
    }


    public class AqaraCameraPlayerWrapper extends AqaraCameraPlayer {

        public AqaraCameraPlayerWrapper(Context ctx, String deviceToken) {
            super(ctx, deviceToken);
        }

        public AqaraCameraPlayerWrapper(Context ctx, String deviceToken, Map<Integer, String> extraUrl, String proxyUrl) {
            super(ctx, deviceToken, extraUrl, proxyUrl);
        }

        public AqaraCameraPlayerWrapper(Context context, String deviceToken, int mode, PLAYER_TYPE playerType) {
            super(context, deviceToken, mode, playerType);
        }

        @Override
        public void setPassword(String password) {
            // The player only receives the SHA-256 hash, but the state choice below tests the raw
            // argument: null or empty sets UNKNOWN, and any other text marks a password as entered
            // but not yet checked. The handler is not null-checked here, so init must already have
            // run.
            super.setPassword(Sha256Utils.sha256(password));
            if (TextUtils.isEmpty(password)) {
                getPwdErrorHandler(AqaraCameraPlayerContext.this).setState(AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN);
            } else {
                getPwdErrorHandler(AqaraCameraPlayerContext.this).setState(AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK);
            }
        }

        @Override
        public void setVideoRecorderListener(OnVideoRecorderEventListener recorderListener) {
            // Wraps the caller's listener so that recordingLiveData is posted true on start and
            // false on success or failure before the call is forwarded; with a null listener the
            // state is still tracked.
            super.setVideoRecorderListener(new OnVideoRecorderEventListener() {
                @Override
                public void onStartRecord() {

                    playerState.recordingLiveData().postValue(true);

                    if (recorderListener != null) {
                        recorderListener.onStartRecord();
                    }
                }

                @Override
                public void onSuccessRecord(String filepath) {
                    playerState.recordingLiveData().postValue(false);
                    if (recorderListener != null) {
                        recorderListener.onSuccessRecord(filepath);
                    }
                }

                @Override
                public void onFailRecord(int cause, String err) {
                    playerState.recordingLiveData().postValue(false);
                    if (recorderListener != null) {
                        recorderListener.onFailRecord(cause, err);
                    }
                }
            });
        }

        @Override
        public boolean prepare() {
            if (super.prepare()) {
                // After a successful prepare the muted LiveData is synced. A password-state query
                // starts only when the state is still UNKNOWN, no query is in flight and isMuted()
                // returns true, so repeated prepares do not stack queries.
                syncMuteState();
                if (getPwdErrorHandler(AqaraCameraPlayerContext.this) != null && getPwdErrorHandler(AqaraCameraPlayerContext.this).getState() == AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN && !getPwdErrorHandler(AqaraCameraPlayerContext.this).isQuerying()) {
                    if (isMuted()) {
                        getPwdErrorHandler(AqaraCameraPlayerContext.this).queryPasswordState();
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void startPlayback() {
            // Set before super.startPlayback so that a render event (info 704) arriving afterwards
            // clears it.
            playerState.setWaitingRender(true);
            super.startPlayback();
            syncMuteState();
            syncFlagState();
        }

        @Override
        public void seekTo(SeekParameter parameter) {
            // Marks a seek in progress and its target timestamp; the 704 render info later clears
            // the seeking flag and the render wait.
            playerState.setWaitingRender(true);
            playerState.seekingLiveData().postValue(true);
            playerState.seekTimestampLiveData().postValue(parameter.getTimestamp());
            super.seekTo(parameter);
            syncMuteState();
            syncFlagState();
        }

        @Override
        public void setQuality(int quality) {
            super.setQuality(quality);
            syncMuteState();
            syncFlagState();
        }

        @Override
        public void pause() {
            super.pause();
            syncMuteState();
            syncFlagState();
        }

        @Override
        public boolean resume() {
            if (super.resume()) {
                syncMuteState();
                // Resume does not wait for a frame: the render wait is cleared as soon as
                // super.resume succeeds.
                playerState.setWaitingRender(false);
                return true;
            }
            return false;
        }

        @Override
        public boolean stopRecording() {
            if (super.stopRecording()) {
                // setValue, unlike the postValue calls elsewhere in the wrapper, updates
                // synchronously and must run on the main thread.
                playerState.recordingLiveData().setValue(false);
                return true;
            }
            return false;
        }

        public final void syncFlagState() {
            // Writes only when the LiveData already holds a value that differs from the player's
            // paused field, e.g. LiveData false with paused true becomes true; a null (never set)
            // value is left alone.
            Boolean flagIsPaused = playerState.pausedLiveData().getValue();

            if (flagIsPaused != null && flagIsPaused.booleanValue() != paused) {
                playerState.pausedLiveData().setValue(paused);
            }

        }

        /**
         * Uses setValue, so it must be called on the main thread; a null LiveData value is never
         * replaced.
         */
        public final void syncMuteState() {
            Boolean isMute = playerState.mutedLiveData().getValue();
            // The sound-off flag that setTalkEnabled sets is what isBuffering() reports (isMuted() answers
            // whether the player runs). Written only on mismatch, so observers do not get a duplicate emission.
            if (isMute != null && isMute != isBuffering()) {
                playerState.mutedLiveData().setValue(isBuffering());
            }
        }

        @Override
        public void setMuted(boolean muted) {
            super.setMuted(muted);
            syncMuteState();
            syncFlagState();
        }

        @Override
        public boolean setTalkEnabled(boolean talkEnabled) {
            boolean res = super.setTalkEnabled(talkEnabled);
            // bufferingLiveData mirrors isBuffering() after every talk toggle, posted
            // asynchronously, while syncMuteState writes the muted value synchronously; super's
            // result is returned unchanged.
            if (isBuffering()) {
                playerState.bufferingLiveData().postValue(true);
            } else {
                playerState.bufferingLiveData().postValue(false);
            }
            syncMuteState();
            return res;
        }
    }

    public boolean isVideoVisible() {
        return videoVisible;
    }

    public final void handleErrorCode(int errorCode, Object extra) {
        Log.d(TAG, "errorCode = " + errorCode);
        // Codes 1 to 5 and 8 each report their own ErrorInfo, e.g. code 3 reports
        // obtainErrorInfo(2, 3); any code not listed reports only (2, 6).
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                onPlayerError(ErrorLayer.obtainErrorInfo(2, errorCode));
                break;
            case 6:
                // With an Integer extra, code 6 reports one (2, 6) that carries the value as
                // extraCode, or nothing if ErrorLayer returns null; without one it falls through
                // to the next branch with errorCode 6.
                if (extra instanceof Integer) {
                    ErrorInfo errorInfo = ErrorLayer.obtainErrorInfo(2, 6);
                    if (errorInfo != null) {
                        errorInfo.extraCode = (Integer) extra;
                        onPlayerError(errorInfo);
                    }
                    return;
                }
                // fall through
            case 1007:
            case 1008:
            case 1009:
                // Codes 1007 to 1009 report their own ErrorInfo first and then (2, 6); a code 6
                // arriving here reports (2, 6) on both lines.
                onPlayerError(ErrorLayer.obtainErrorInfo(2, errorCode));
                onPlayerError(ErrorLayer.obtainErrorInfo(2, 6));
                break;
            default:
                onPlayerError(ErrorLayer.obtainErrorInfo(2, 6));
        }

    }

    public final void onPlayerError(BasePlayer player, int errorCode, String errorDescription, Object obj) {
        // Only the code and extra are used; handleErrorCode runs later on the main thread, not
        // inside the player's callback.
        mainHandler.post(() -> handleErrorCode(errorCode, obj));
    }


    public final void handlePlayerInfo(int infoType, int extra, BasePlayer player, Object obj) {
        switch (infoType) {
            case 709:
                playerState.volumeLiveData().postValue(extra);
                break;
            case 701:
                // Auto-release pauses only on a change into status 0: a status of 1 followed by 0
                // pauses, but a repeated 0 does not; only a camera player is paused.
                boolean notify = (playerState.getStreamStatus() != extra);
                playerState.setStreamStatus(extra);
                if (autoRelease && notify && playerState.getStreamStatus() == 0) {
                    if (player instanceof AqaraCameraPlayer) {
                        ((AqaraCameraPlayer) player).pause();
                    }
                }
                break;
            case 702:
                // Only 1 and 2 are stored as the loading status, but every extra is posted to the
                // loading LiveData.
                if (extra == 1) {
                    playerState.setLoadingStatus(1);
                } else if (extra == 2) {
                    playerState.setLoadingStatus(2);
                }
                playerState.loadingStatusLiveData().postValue(extra);
                break;
            case 710:
                // Forwarded only while videoVisible is true: extra 1 posts true and any other
                // value posts false.
                if (videoVisible) {
                    playerState.videoVisibleLiveData().postValue(extra == 1);
                }
                break;
            case 704:
                // A rendered frame ends any seek in progress and any render wait set by
                // startPlayback or seekTo.
                playerState.renderingLiveData().postValue(true);
                if (Boolean.TRUE.equals(playerState.seekingLiveData().getValue())) {
                    playerState.seekingLiveData().postValue(false);
                }
                if (playerState.isWaitingRender()) {
                    playerState.setWaitingRender(false);
                }
                break;
            case 705:
                playerState.renderingLiveData().postValue(false);
                break;
            case 711:
                // obj must be a List here, because it is cast without a check.
                playerState.capabilityLiveData().postValue((List) obj);
                break;
        }
    }

    public final void onPlayerInfo(BasePlayer player, int infoType, int extra, Object obj) {
        mainHandler.post(() ->
        {
            handlePlayerInfo(infoType, extra, player, obj);
        });
    }

    public final void onVideoSizeChanged(BasePlayer player, int width, int height) {
        // Posted through mainHandler so the view and playerState are updated on the main thread.
        mainHandler.post(() -> {
            videoView.setVideoSize(width, height);
            playerState.setVideoSize(width, height);
        });
    }

    /**
     * Defaults to true, so a stream status of 0 pauses the camera player unless
     * setAutoRelease(false) is called.
     */
    public boolean autoRelease = true;


    public void setAutoRelease(boolean enabled) {
        autoRelease = enabled;
        // Turning the option on applies the rule at once, pausing if the status is already 0,
        // because info 701 only reacts to changes; turning it off does not resume playback.
        if (enabled) {
            if (player instanceof AqaraCameraPlayer && playerState.getStreamStatus() == 0) {
                ((AqaraCameraPlayer) player).pause();
            }
            videoView.setAutoRelease(true);

        } else {

            videoView.setAutoRelease(false);
        }

    }


    public void updatePlayer() {
        if (player instanceof AqaraCameraPlayer) {
            ((AqaraCameraPlayer) player).pause();
        }
    }

    /**
     * Gates info 710: while this is false, visibility changes from the player are dropped, not
     * queued.
     */
    public boolean videoVisible = true;

    public void setVideoVisible(boolean isvisible) {
        this.videoVisible = isvisible;
    }

    /** Set by the settings pages' video card (VideoCardView), which shows this player in a card. */
    public boolean cardMode;

    public void setCardMode(boolean cardMode) {
        this.cardMode = cardMode;
    }

    /** The card turns it off for the G4, G4 Pro and G400 models. */
    public boolean modelOptimizationEnabled = true;

    public void setModelOptimizationEnabled(boolean enabled) {
        this.modelOptimizationEnabled = enabled;
    }


    public final void onVoiceCallStateChanged(int state) {
        // Every state other than 3 counts as the call being open; the raw state is posted as well.
        playerState.voiceCallOpenLiveData().postValue(state != 3);
        playerState.voiceCallStateLiveData().postValue(state);
    }

    public AqaraCameraPlayerContext(Context context, String deviceToken, int mode, PLAYER_TYPE playerType) {
        super(context, deviceToken, mode);
        // Each listener forwards to this context's own handler methods, which then move the work
        // to the main thread.
        player = new AqaraCameraPlayerWrapper(context, deviceToken, mode, playerType);
        player.setErrorListener((source, errorCode, errorDescription, obj) -> onPlayerError(source, errorCode, errorDescription, obj));
        player.setInfoListener((source, infoType, extra, obj) -> onPlayerInfo(source, infoType, extra, obj));
        player.setVideoSizeChangedListener((source, width, height) -> onVideoSizeChanged(source, width, height));
        player.setVoiceCallListener((state) -> onVoiceCallStateChanged(state));

    }


    @Override
    public void init() {
        // The handlers are created here, not in the constructor, and each is registered under its
        // own class, so a later lookup by that class finds this instance.
        pwdErrorHandler = new AqaraPwdPlayerErrorHandler(this);
        noNetworkErrorHandler = new NoNetworkErrorHandler(this);
        videoOnOffErrorHandler = new VideoOnOffPlayerErrorHandler(this);
        errorHandlers.put(NoNetworkErrorHandler.class, noNetworkErrorHandler);
        errorHandlers.put(AqaraPwdPlayerErrorHandler.class, pwdErrorHandler);
        errorHandlers.put(VideoOnOffPlayerErrorHandler.class, videoOnOffErrorHandler);
    }

}
