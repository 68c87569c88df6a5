/*
 * Shows one camera's live or recorded video as a card, with an overlay that reports loading,
 * offline, privacy, error and no-camera states. The card is its own LifecycleOwner and
 * ViewModelStoreOwner: onAttachedToWindow builds the page config and view model, gets a
 * PlayerContext from PlayerManager, observes its LiveData and borrows the player's CameraVideoView
 * into surfaceContainer, while onDetachedFromWindow reverses all of that. Player errors, pause,
 * connection, floating-window and page-visibility changes all end in updateViewState, which turns
 * errorInfo's code into one overlay (displayState) and decides through setCanPlay whether the
 * player may run. A Handler message 4, sent 3000 ms after the card is connected and not paused,
 * sets hideWhenDelayReach. Because all setup happens on attach, setCameraEntity must be called
 * before attachment, or it forces a remove and re-add.
 */
package com.drabevan.module.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.manager.FloatingWindowManager;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.manager.PlayerManager;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.ViewTreeViewModelStoreOwner;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.AqaraCameraPlayerContext;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler;
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler;
import com.drabevan.module.player.surface.CameraVideoView;
import com.evririo.aqaralife.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoCardView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner, ViewModelStoreOwner {
    /**
     * Code 700000 is the case updateViewState treats as "no error", the only one that can let
     * playback run; onDetachedFromWindow restores this value so a reattached card starts clean.
     */
    public static final ErrorInfo DEFAULT_ERROR = new ErrorInfo(700000, "");
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final int MODE_LIVE = 1;
    public static final int MODE_PLAYBACK = 0;
    public static final int RESOLUTION_HD = 4;
    public static final int RESOLUTION_SD = 3;
    /**
     * The show* helpers write raw ints to displayState: showConnectingState 6, showRetryState 5,
     * showDisconnectedState 4, showVideoOffState 3, showLoadFailedState and showErrorState 2,
     * showNoCameraState 8, and hideControls 0; onClick's tvAction branch switches on these same
     * ints.
     */
    public static final int STATE_CONNECTING = 5;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 6;
    public static final int STATE_LOAD_FAILED = 2;
    public static final int STATE_NO_CAMERA = 8;
    public static final int STATE_NO_PERMISSION = 3;
    public static final int STATE_OFFLINE = 4;
    public static final int STATE_TIMEOUT = 7;
    public static final String TAG = "VideoCardView";

    /**
     * 0 means no overlay is shown; several helpers (scheduleHideIfIdle, scheduleHideIfPlaying,
     * updateSnapshotLayer, updateStorageHint) act only in that state.
     */
    public int displayState;
    public FrameLayout surfaceContainer;
    public View controlContainer;
    public FrameLayout playingOverlay;
    public FrameLayout snapshotLayer;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView hintText;
    public TextView actionText;
    public TextView myGuardText;
    public LinearLayout bottomControl;
    /**
     * When true, updateViewState shows no overlay and leaves canPlay untouched, updateLifecycle
     * moves the lifecycle to ON_STOP, and the manual-start listener is unbound.
     */
    public boolean goToOtherPage;
    public CameraManualStartEventListener manualStartEventListener;
    public boolean rendering;
    public int streamState;
    /**
     * Comes from PlayerManager keyed by the camera's did and id, so several cards may share it; it
     * is null before the first attach with a camera and after detach, and most private helpers
     * dereference it directly, so they may only run between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    public PlayerContext playerContext;
    public CameraViewModel cameraViewModel;
    /**
     * Null means the card shows showNoCameraState on attach and skips all player setup.
     */
    private CameraEntity cameraEntity;
    @Nullable
    public VideoOnOffPlayerErrorHandler videoOnOffErrorHandler;
    @Nullable
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;
    public CustomAlertDialog customAlertDialog;
    public ActionListener actionListener;
    public boolean fullScreenEnable = true;
    public boolean storageStateEnable = true;
    public boolean supportAdaptiveDimensionRatio = false;
    public final boolean offerEnabled;
    /**
     * Cleared on detach; ViewModelProvider(this) in initViewModel gets its CameraViewModel from
     * here.
     */
    public final ViewModelStore viewModelStore;
    /**
     * Drives every LiveData observer registered in bindObservers: they receive values only while
     * this registry is at least STARTED, and they are removed when it reaches DESTROYED.
     */
    public final LifecycleRegistry lifecycleRegistry;
    public String did;
    public String model;
    public boolean isShared;
    public CameraPageConfigEntity pageConfig;
    public boolean isNeedNewPlayer;
    /**
     * Gate for attachVideoView and onOwnerChanged; releaseVideoView clears it and enableAutoAttach
     * sets it again.
     */
    public boolean autoAttachEnabled;
    /**
     * Set true by preparedListener and reset to false whenever the camera changes; setCanPlay
     * stops the player while false and resumes it once true.
     */
    public boolean prepared;
    public PlayerContext.OnOwnerListener ownerListener;
    public final BasePlayer.OnPreparedListener preparedListener;
    public FloatingWindowManager.StatusListener floatWindowListener;
    public boolean canPlay;
    /**
     * Seek target copied from the page config; resumePlayback uses it once and then sets it back
     * to 0.
     */
    public long playbackTs;
    /**
     * Automatic retry budget of one: handlePlayerError spends it, and setRendering(true) refills
     * it to 0.
     */
    public int retryCount;
    /**
     * -1 means no position has been recorded yet; captureSnapshot only records a new value when
     * the position differs from this one.
     */
    public long recordedPosition;
    public int pendingStreamType;
    public final int defaultStreamType;
    public AqaraPwdPlayerErrorHandler.PwdState pwdState;
    public boolean playing;
    public boolean connected;
    public boolean videoOff;
    public boolean paused;
    public int currentVideoSpeed;
    public final int defaultResolutionType;
    /**
     * Latest error from the player; its code alone chooses the overlay in updateViewState.
     */
    public ErrorInfo errorInfo;
    /**
     * Becomes true when handler message 4 fires; tapping layout_video flips it while connected and
     * not paused.
     */
    public boolean hideWhenDelayReach;
    /**
     * Handles only message 4 (the delayed hide), through handleHideMessage.
     */
    public final Handler handler;
    public List<String> baseKeys;
    public List<String> ptzKeys;
    public boolean showingFloatWindow;
    public float cornerRadius;

    /**
     * Host callbacks for the action text: state 8 asks for the camera config page and state 4 asks
     * for the offline help page.
     */
    public interface ActionListener {
        void onGoToCameraConfigPage();

        void onGoToOfflineHelpPage();

        boolean onLongClick(View view);
    }

    public VideoCardView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * The four-argument constructor does all setup; the shorter ones pass null and 0 down to it.
     */
    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.offerEnabled = false;
        this.viewModelStore = new ViewModelStore();
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.did = "";
        this.model = "";
        this.isShared = false;
        this.pageConfig = null;
        this.isNeedNewPlayer = false;
        this.autoAttachEnabled = true;
        this.prepared = false;
        // When the PlayerContext's owner changes to anything other than this card, the card tries
        // to take the video view back, provided auto-attach is on.
        this.ownerListener = this::onOwnerChanged;
        // Prepared callbacks are moved onto this view's UI queue through View.post in two hops;
        // each hop checks playerContext again, so a callback that arrives after detach
        // (playerContext null) is dropped.
        this.preparedListener = new BasePlayer.OnPreparedListener() {
            private void applyPrepared() {
                if (playerContext != null) {
                    setPrepare(true);
                }
            }

            private void postPrepared() {
                if (playerContext == null) {
                    return;
                }
                VideoCardView.this.post(this::applyPrepared);
            }

            // May arrive on any thread; only posts, so setPrepare always runs on the UI thread.
            @Override
            public void onPrepared(BasePlayer player) {
                VideoCardView.this.post(this::postPrepared);
            }
        };
        this.floatWindowListener = this::setShowingFloatWindow;
        this.canPlay = false;
        this.playbackTs = 0L;
        this.retryCount = 0;
        this.recordedPosition = -1L;
        this.pendingStreamType = 2;
        this.defaultStreamType = 0;
        this.pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;
        this.playing = false;
        this.connected = false;
        this.videoOff = false;
        this.paused = false;
        this.currentVideoSpeed = 1;
        this.defaultResolutionType = 2;
        this.errorInfo = DEFAULT_ERROR;
        this.hideWhenDelayReach = false;
        // The Handler is bound to the looper of the constructing thread, and its callback sees
        // every message sent to it.
        this.handler = new Handler(this::handleHideMessage);
        this.baseKeys = Collections.singletonList("set_video");
        // Extra setting keys, added next to baseKeys when the page config reports PTZ support.
        this.ptzKeys = Arrays.asList(KEY_PETS_TRACK_ENABLE, KEY_PTZ_CRUISE_ENABLE, KEY_HUMANS_TRACK_ENABLE, KEY_FACE_DETECT_ENABLE, KEY_GESTURE_DETECT_ENABLE, KEY_PTZ_CALIBRATION);
        this.showingFloatWindow = false;
        this.cornerRadius = 16.0f;
        // Inflation and view binding must run after the fields above are set, because initView
        // registers this card as the view tree's ViewModelStoreOwner.
        initView(context);
        context.obtainStyledAttributes(attributeSet, R.styleable.VideoCardView).recycle();
    }

    private void onOwnerChanged(Object newOwner) {
        if (newOwner != this && autoAttachEnabled) {
            attachVideoView();
        }
    }

    /**
     * Records the error, sets videoOff only for 700003, and then decides whether the overlay
     * changes now. Trace: a first 700004 with retryCount 0 resets the player's error, moves
     * retryCount to 1 and returns without showing anything; a second 700004 finds retryCount 1 and
     * updateViewState shows showErrorState. A 700008 spends the budget at once and shows
     * showLoadFailedState, and any code outside 700004/700006/700008 updates the overlay
     * immediately.
     */
    private void handlePlayerError(ErrorInfo playerError) {
        setErrorState(playerError);
        setVideoOff(playerError.getErrorCode() == 700003);
        int errorCode = playerError.getErrorCode();
        if (errorCode == 700008) {
            this.retryCount = 1;
            updateViewState();
            return;
        }
        // Only 700004 and 700006 are eligible for the silent retry below.
        if (errorCode != 700004 && errorCode != 700006) {
            updateViewState();
            return;
        }
        // For 700006 an extra code of 917 uses up the budget, so no silent retry happens.
        if (errorCode == 700006 && playerError.extraCode == 917) {
            this.retryCount = 1;
        }
        // retry once automatically before showing the error state
        if (this.retryCount < 1) {
            this.playerContext.resetError();
            this.retryCount++;
            return;
        }
        updateViewState();
    }

    /**
     * With no overlay (state 0), the play button flips the player's muted flag: a paused player
     * has its error reset and is unmuted, and an unpaused one is muted. With an overlay, a locked
     * device shows the tip dialog, state 7 does nothing, and any other state resets the error and
     * unmutes.
     */
    private void onPlayToggleClick() {
        if (displayState == 0) {
            boolean wasPaused = paused;
            if (wasPaused) {
                playerContext.resetError();
            }
            playerContext.getPlayer().setMuted(!wasPaused);
        } else if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
            showErrorDialog();
        } else if (displayState != 7) {
            playerContext.resetError();
            playerContext.getPlayer().setMuted(false);
        }
    }

    /**
     * Shown while the floating window is active. It sets the text of actionText to Cancel but does
     * not change actionText's visibility, so that stays as the previous state left it; onClick
     * treats state 6 by opening the float window again.
     */
    private void showConnectingState() {
        this.displayState = 6;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.myGuardText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(R.mipmap.base_lls_ac_general_loading);
        this.statusText.setText(R.string.LoadingVideo);
        this.actionText.setText(R.string.Cancel);
    }

    /**
     * Used when CameraLocalStoreUtil reports the device locked, or when the password handler has
     * counted five or more errors; the action text is hidden, so the overlay offers no tap action.
     */
    private void showRetryState() {
        this.displayState = 5;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.myGuardText.setVisibility(View.GONE);
        this.actionText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(R.mipmap.home_ic_camera_card_error);
        this.statusText.setText(R.string.connecting);
    }

    /**
     * Offline overlay; its action text leads to ActionListener.onGoToOfflineHelpPage through
     * onClick.
     */
    private void showDisconnectedState() {
        this.displayState = 4;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.myGuardText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(R.mipmap.base_lls_ac_general_loading);
        this.statusText.setText(R.string.camera_offline);
        this.actionText.setVisibility(View.VISIBLE);
        this.actionText.setText(R.string.camera_offline_help_entrance);
    }

    /**
     * Built on first use and then reused; the OK button only dismisses it.
     */
    private void showErrorDialog() {
        if (this.customAlertDialog == null) {
            this.customAlertDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.camera_securitycenter_tip))
                    .addOkListener(getContext().getString(R.string.Confirm), this::onDialogOkClick)
                    .build();
        }
        this.customAlertDialog.show();
    }

    /**
     * Shares displayState 2 with showErrorState and differs only in the status text; tapping the
     * action text falls through to resetError in onClick.
     */
    private void showLoadFailedState() {
        this.displayState = 2;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.actionText.setVisibility(View.VISIBLE);
        this.actionText.setText(R.string.RetryTips);
        this.statusIcon.setImageResource(R.mipmap.home_ic_camera_card_error);
        this.statusText.setText(R.string.NoVideo);
        this.actionText.setText(R.string.RetryTips);
        this.myGuardText.setVisibility(View.GONE);
    }

    private void showTimeoutState() {
        this.displayState = 7;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.myGuardText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(R.mipmap.base_lls_ac_general_loading);
        this.statusText.setText(R.string.succeed_adding);
        this.actionText.setText(R.string.succeed_adding_hint);
    }

    /**
     * Shown for codes 700004, 700005 and 700006 once any automatic retry has been used.
     */
    private void showErrorState() {
        this.displayState = 2;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.actionText.setVisibility(View.VISIBLE);
        this.actionText.setText(R.string.RetryTips);
        this.statusIcon.setImageResource(R.mipmap.home_ic_camera_card_error);
        this.statusText.setText(R.string.ErrorInfo);
        this.actionText.setText(R.string.RetryTips);
        this.myGuardText.setVisibility(View.GONE);
    }

    /**
     * Set when no CameraEntity is present; the action text calls
     * ActionListener.onGoToCameraConfigPage.
     */
    private void showNoCameraState() {
        this.displayState = 8;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.myGuardText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(R.mipmap.home_ic_camera_card_error);
        this.statusText.setText(R.string.no_camera_access);
        this.actionText.setText(R.string.camera_access);
    }

    /**
     * Privacy overlay for code 700003; it reads pageConfig, so initPageConfig must have run first.
     * Tapping the action text in this state calls onVideoOffRetry.
     */
    private void showVideoOffState() {
        this.displayState = 3;
        this.controlContainer.setVisibility(View.VISIBLE);
        this.bottomControl.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.hintText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.PrivacyMode);
        this.statusIcon.setImageResource(R.mipmap.base_lls_ac_general_loading);
        if (this.pageConfig.isSupportMyGuard) {
            this.myGuardText.setVisibility(View.VISIBLE);
            this.actionText.setVisibility(View.GONE);
        } else {
            this.actionText.setVisibility(View.VISIBLE);
            this.actionText.setText(2132019446);
        }
        if (this.isShared) {
            this.actionText.setVisibility(View.GONE);
        } else {
            this.actionText.setVisibility(View.VISIBLE);
            this.actionText.setText(2132019446);
        }
    }

    /**
     * Replaces any pending hide message, so repeated calls push the deadline out to 3000 ms after
     * the last call; it acts only while connected and not paused.
     */
    private void scheduleHideControls() {
        if (this.connected && !this.paused) {
            this.handler.removeMessages(4);
            this.handler.sendEmptyMessageDelayed(4, 3000L);
        }
    }

    /**
     * Does nothing unless setCanPlay allowed playback. The seek to playbackTs happens on the first
     * resume only, because the field is cleared right after, so later resumes do not seek again.
     */
    private void resumePlayback() {
        if (canPlay) {
            playerContext.getPlayer().setLoadMode(0);
            playerContext.getPlayer().prepare();
            if (this.playbackTs != 0L) {
                playerContext.getPlayer().seekWithParameter(new SeekParameter(this.playbackTs));
                this.playbackTs = 0L;
            }
        }
    }

    private void pausePlayback() {
        playerContext.getPlayer().resume();
    }

    /**
     * Does nothing when the player has no video on/off error handler.
     */
    private void onVideoOffRetry() {
        VideoOnOffPlayerErrorHandler errorHandler = this.videoOnOffErrorHandler;
        if (errorHandler != null) {
            // disableVideo clears the sleep state (set_video 1); enableVideo puts the camera to sleep.
            errorHandler.disableVideo();
        }
    }

    /**
     * Records the player position only when the video view currently sits in this card's
     * surfaceContainer, the position moved since the last record, and the view can produce a
     * bitmap.
     */
    private void captureSnapshot() {
        PlayerContext playerContext = this.playerContext;
        if (playerContext != null && playerContext.getVideoView() != null) {
            CameraVideoView view = this.playerContext.getVideoView();
            if (view.getParent() == surfaceContainer && this.playerContext.getPlayer().getCurrentPosition() != recordedPosition && view.getBitmapOfView() != null) {
                recordedPosition = this.playerContext.getPlayer().getCurrentPosition();
            }
        }
    }

    /**
     * Restarts the hide timer only when no overlay is shown.
     */
    private void scheduleHideIfIdle() {
        if (this.displayState == 0) {
            scheduleHideControls();
        }
    }

    /**
     * Precedence is: the floating window first (always the connecting overlay), then goToOtherPage
     * (no overlay, canPlay untouched), then the error code. In the error switch, only 700000 on an
     * unlocked device can make playable true, and then only if not paused; every other code ends
     * in setCanPlay(false). For example, errorInfo 700001 shows showDisconnectedState and stops
     * playback. Code 700002 keeps stateShown true even when checkPwdState shows nothing, so the
     * previous overlay stays up.
     */
    private void updateViewState() {
        boolean stateShown = true;
        boolean playable = false;

        if (this.showingFloatWindow) {
            showConnectingState();
        } else {
            // 非floating状态下，检查是否在其他页面
            if (this.goToOtherPage) {
                // 在其他页面，不显示状态
                stateShown = false;
            } else {
                // 根据 errorInfo 显示对应状态
                switch (this.errorInfo.getErrorCode()) {
                    case 700000:
                        if (CameraLocalStoreUtil.isLocked(getContext(), this.did)) {
                            showRetryState();
                        } else {
                            playable = !this.paused;
                            stateShown = false;
                        }
                        break;
                    case 700001:
                        showDisconnectedState();
                        break;
                    case 700002:
                        checkPwdState();
                        break;
                    case 700003:
                        showVideoOffState();
                        break;
                    case 700004:
                    case 700005:
                    case 700006:
                        showErrorState();
                        break;
                    case 700008:
                        showLoadFailedState();
                        break;
                    default:
                        stateShown = false;
                        break;
                }
                setCanPlay(playable);
            }
        }

        if (!stateShown) {
            hideControls();
        }
        refreshControls();
    }

    /**
     * Restarts the hide timer with no overlay when the player is muted or its stream status is not
     * 0, controls are not already hidden (or the card is paused), and full screen is enabled.
     */
    private void scheduleHideIfPlaying() {
        if (this.displayState == 0) {
            PlayerContext playerContext = this.playerContext;
            if (playerContext != null && (playerContext.getPlayer().isMuted() || this.playerContext.getPlayerState().getStreamStatus() != 0)
                    && (this.paused || !this.hideWhenDelayReach) && this.fullScreenEnable) {
                scheduleHideControls();
            }
        }
    }

    /**
     * ON_RESUME makes the observers active and refreshes the overlay; ON_STOP drops the registry
     * to CREATED, so LiveData stops delivering to this card until it is shown again.
     */
    private void updateLifecycle() {
        if (cameraEntity != null && isShown() && !goToOtherPage) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            updateViewState();
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * The playing overlay is visible only in the gap where the video is reported visible but no
     * frame is being rendered yet.
     */
    private void updatePlayingOverlay() {
        if (playing && !rendering) {
            playingOverlay.setVisibility(View.VISIBLE);
        } else {
            playingOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Without playerContext the layer is only hidden. Connect state 3 means connected
     * (see onConnectStateChanged).
     */
    private void updateSnapshotLayer() {
        // Shows the snapshot layer only when there is no overlay, the player reports paused, and
        // the stream status is not 3; the capture is posted so it runs after the current layout
        // pass.
        if (displayState == 0 && playerContext != null) {
            if (Boolean.TRUE.equals(playerContext.getPlayerState().pausedLiveData().getValue()) && playerContext.getPlayerState().getStreamStatus() != 3) {
                snapshotLayer.setVisibility(View.VISIBLE);
                post(this::captureSnapshot);
            } else {
                snapshotLayer.setVisibility(View.GONE);
                scheduleHideControls();
            }
        } else {
            snapshotLayer.setVisibility(View.GONE);
        }
    }

    private void onVideoSpeedChanged() {
    }

    /**
     * Per-camera flag stored under did + "sound" in the "share_data" preferences, true when
     * nothing has been stored; setAudioStreamEnable writes the same key.
     */
    private boolean getAudioStreamEnable() {
        return (Boolean) SPUtils.get(getContext(), did + "sound", Boolean.TRUE, "share_data");
    }

    /**
     * Builds a fresh key from the camera's did and id on each call, so cameraEntity must not be
     * null.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    /**
     * Runs the four no-overlay helpers in a fixed order; each one checks displayState itself, so
     * calling this with an overlay up only hides the snapshot layer.
     */
    private void refreshControls() {
        scheduleHideIfIdle();
        updateSnapshotLayer();
        scheduleHideIfPlaying();
        updateStorageHint();
    }

    /**
     * Only the HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK state changes the view: a locked device, or
     * five or more counted password errors, shows the retry overlay. Every other state leaves the
     * overlay as it is.
     */
    private void checkPwdState() {
        switch (this.pwdState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK: {
                if (CameraLocalStoreUtil.isLocked(getContext(), this.did)) {
                    showRetryState();
                    break;
                }
                AqaraPwdPlayerErrorHandler aqaraPwdPlayerErrorHandler = this.pwdErrorHandler;
                if (aqaraPwdPlayerErrorHandler != null && aqaraPwdPlayerErrorHandler.getErrorCount() >= 5) {
                    showRetryState();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Uses the same condition as scheduleHideIfPlaying except for fullScreenEnable;
     * storageStateEnable only controls the log line, while the hide timer restarts either way.
     */
    private void updateStorageHint() {
        if (this.displayState == 0) {
            PlayerContext playerContext = this.playerContext;
            if (playerContext != null && (playerContext.getPlayer().isMuted() || this.playerContext.getPlayerState().getStreamStatus() != 0)
                    && (this.paused || !this.hideWhenDelayReach)) {
                if (this.storageStateEnable) {
                    AppLog.INSTANCE.e(VideoCardView.class, "GROUP_TEMP_TEST", "   ivStorageState.setVisibility(View.VISIBLE)  ");
                }
                scheduleHideControls();
            }
        }
    }

    /**
     * Logs and does nothing without a camera; otherwise it restarts the hide timer in the
     * no-overlay, connected state unless controls are already hidden and playback is running.
     */
    private void hideControlsIfNeeded() {
        if (cameraEntity == null) {
            AppLog.INSTANCE.e(VideoCardView.class, "GROUP_CAMERA_PLAYER", "hideTopBottomControlLayoutByTranslationY() GONE  cameraEntity == null");
        } else if (displayState == 0 && connected && (paused || !hideWhenDelayReach)) {
            scheduleHideControls();
        }
    }

    /**
     * Picks the playback list when either the current or the pending stream type is 1, otherwise
     * the live list, and then looks for the first entry of type 2.
     */
    private void updateResolutionSelection() {
        List<VideoResolutionEntity> resolutionList = this.streamState == 1 || this.pendingStreamType == 1 ? this.pageConfig.getPlaybackResolutionList() : this.pageConfig.getLiveResolutionList();
        for (VideoResolutionEntity videoResolutionEntity : resolutionList) {
            videoResolutionEntity.getType();
        }
        VideoResolutionEntity selected = null;
        Iterator<VideoResolutionEntity> iterator = resolutionList.iterator();
        while (iterator.hasNext()) {
            VideoResolutionEntity next = iterator.next();
            if (next.getType() == 2) {
                selected = next;
                break;
            }
        }
        if (selected != null) {
            selected.getType();
        }
    }

    /**
     * Takes ownership of the player's shared CameraVideoView and moves it into surfaceContainer.
     * It returns early when auto-attach is off, the lock gives no view, or the view is already
     * here. A view can have only one parent, so it is removed from its old container before
     * addView. Index 0 keeps it below the overlays, and -1/-1 is MATCH_PARENT on both axes.
     * Finally setGoToOtherPage(false) rebinds the manual-start listener and refreshes the
     * lifecycle and overlay.
     */
    private void attachVideoView() {
        AppLog log = AppLog.INSTANCE;
        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "attachVideoView() called");
        if (!autoAttachEnabled) {
            log.d(VideoCardView.class, "GROUP_CAMERA_PLAYER", "auto-attach disabled, skip attach");
            return;
        }

        CameraVideoView view = lockVideoView();
        if (view == null || view.getParent() == surfaceContainer) {
            log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "attachVideoView() early return - videoView null or already attached");
            return;
        }

        view.setCornerRadius(cornerRadius);
        view.setLoadingState(false, 2);
        view.getZoomLayout().setTouchEnable(false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "adding videoView to layoutSurfaceViewContain");
        surfaceContainer.addView(view, 0, layoutParams);
        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "videoView added successfully");

        setGoToOtherPage(false);
    }

    private void setVideoSpeed(int videoSpeed) {
        playerContext.getPlayer().hasCapability(videoSpeed);
    }

    private void setVideoResolution(int videoResolutionType) {
        playerContext.getPlayer().checkCapability(videoResolutionType);
    }

    private void resetRecordedPosition() {
        recordedPosition = -1L;
    }

    /**
     * Clears the player's password when the stream status is 0, the player is live, and the
     * current error is not the 700002 password code.
     */
    private void resetPlayerIfNeeded() {
        if (playerContext.getPlayerState().getStreamStatus() == 0 && playerContext.getPlayer().isLive() && playerContext.getError().errorCode != 700002) {
            playerContext.getPlayer().setPassword(null);
        }
    }

    /**
     * Reuses the PlayerContext already registered for this camera's key, or creates one from the
     * camera's protocol type. Right after a camera change (isNeedNewPlayer), a player that is
     * currently unmuted gets muted unless the camera auto-starts; the flag is cleared on every
     * call. PlayerContext instances of the card-mode type are put into card mode, and model
     * optimisation is switched off for the three model families that CameraConfig checks.
     */
    private PlayerContext createPlayer() {
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        PlayerContext playerContext = PlayerManager.getPlayerContext(getPlayerKey());
        if (playerContext == null) {
            playerContext = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }
        if (isNeedNewPlayer && !playerContext.getPlayer().isMuted()) {
            playerContext.getPlayer().setMuted(!cameraEntity.isAutoStart());
        }
        isNeedNewPlayer = false;
        if (playerContext instanceof AqaraCameraPlayerContext) {
            AqaraCameraPlayerContext aqaraCameraPlayerContext = (AqaraCameraPlayerContext) playerContext;
            aqaraCameraPlayerContext.setCardMode(true);
            if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                aqaraCameraPlayerContext.setModelOptimizationEnabled(false);
            }
        }
        return playerContext;
    }

    /**
     * Locks the video view to this card so it can take it out of surfaceContainer, resets its
     * corner radius and listeners, and then hands ownership back through unlockVideoView2. Does
     * nothing when no player is bound.
     */
    private void detachVideoView() {
        PlayerContext playerContext = this.playerContext;
        if (playerContext == null) {
            return;
        }
        playerContext.getPlayer().setVideoRecorderListener(null);
        CameraVideoView videoView = this.playerContext.lockVideoView(this);
        AppLog log = AppLog.INSTANCE;
        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "detachVideoView|lockVideoView ");

        if (videoView != null) {
            videoView.setCornerRadius(0.0f);
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            surfaceContainer.removeView(videoView);
        }

        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "waitForVideoViewRelease|unlockVideoView ");
        this.playerContext.unlockVideoView2(this, true);
    }

    private void setAudioStreamEnable(boolean enable) {
        SPUtils.put(getContext(), did + "sound", Boolean.valueOf(enable), "share_data");
    }

    /**
     * Does nothing without a player, and canPlay keeps its old value in that case. Trace:
     * setCanPlay(true) before preparation stops the player and registers preparedListener; when
     * onPrepared fires, setPrepare(true) calls updateViewState, which calls setCanPlay(true)
     * again, and this time resumePlayback runs.
     */
    private void setCanPlay(boolean canPlay) {
        PlayerContext playerContext = this.playerContext;
        if (playerContext != null) {
            this.canPlay = canPlay;
            if (canPlay) {
                playerContext.getPlayer().setPreparedListener(this.preparedListener);
                if (!this.prepared) {
                    this.playerContext.getPlayer().stop();
                } else {
                    resumePlayback();
                }
            } else {
                pausePlayback();
            }
        }
    }

    private void setErrorState(ErrorInfo playerError) {
        this.errorInfo = playerError;
    }

    private void setPendingStreamType(int streamType) {
        this.pendingStreamType = streamType;
        updateResolutionSelection();
    }

    /**
     * Every change re-runs updateViewState, which is what lets a prepared player start.
     */
    private void setPrepare(boolean prepare) {
        this.prepared = prepare;
        updateViewState();
    }

    /**
     * The first rendered frame refills the retry budget and forgets the recorded snapshot
     * position, so a later failure again gets one silent retry.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering) {
            resetRecordedPosition();
            this.retryCount = 0;
        }
        updatePlayingOverlay();
    }

    /**
     * Returns displayState to 0 and hides both control layers; callers then run refreshControls
     * for the no-overlay behaviour.
     */
    private void hideControls() {
        this.displayState = 0;
        this.bottomControl.setVisibility(View.GONE);
        this.controlContainer.setVisibility(View.GONE);
    }

    /**
     * Needs pageConfig and cameraViewModel, so initPageConfig calls it after initViewModel.
     * retainPlayer here is paired with releasePlayerRef in onDetachedFromWindow. All observers use
     * this card's own lifecycle, so they stop with ON_STOP and are removed at ON_DESTROY.
     */
    @SuppressLint({"AutoDispose"})
    private void bindObservers() {
        this.playerContext = createPlayer();
        PlayerManager.retainPlayer(getPlayerKey());
        CameraManualStartEventListener listener = this.manualStartEventListener;
        if (listener != null && !this.goToOtherPage) {
            listener.bind(getPlayerKey());
        }
        this.cameraViewModel.setMediaCodecPlayer(this.playerContext);
        this.videoOnOffErrorHandler = this.playerContext.getErrorHandler(VideoOnOffPlayerErrorHandler.class);
        this.pwdErrorHandler = this.playerContext.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
        // Resolution entries become type-to-value maps: live entries go to setOptions and playback
        // entries to setExtraOptions; an empty list leaves the player's options unchanged.
        List<VideoResolutionEntity> liveResolutionList = this.pageConfig.getLiveResolutionList();
        if (!liveResolutionList.isEmpty()) {
            Map<Integer, Integer> liveMap = new HashMap<>();
            for (VideoResolutionEntity videoResolutionEntity : liveResolutionList) {
                liveMap.put(videoResolutionEntity.getType(), videoResolutionEntity.getValue());
            }
            this.playerContext.getPlayer().setOptions(liveMap);
        }
        List<VideoResolutionEntity> playbackResolutionList = this.pageConfig.getPlaybackResolutionList();
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> playbackMap = new HashMap<>();
            for (VideoResolutionEntity videoResolutionEntity : playbackResolutionList) {
                playbackMap.put(videoResolutionEntity.getType(), videoResolutionEntity.getValue());
            }
            this.playerContext.getPlayer().setExtraOptions(playbackMap);
        }
        VideoOnOffPlayerErrorHandler videoOnOffPlayerErrorHandler = this.videoOnOffErrorHandler;
        if (videoOnOffPlayerErrorHandler != null) {
            videoOnOffPlayerErrorHandler.getSleepStateLiveData().observe(getViewLifecycleOwner(), this::setVideoOff);
        }
        AqaraPwdPlayerErrorHandler aqaraPwdPlayerErrorHandler = this.pwdErrorHandler;
        if (aqaraPwdPlayerErrorHandler != null) {
            aqaraPwdPlayerErrorHandler.getStateLiveData().observe(getViewLifecycleOwner(), this::setPwdState);
        }
        this.playerContext.getPlayerState().pausedLiveData().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        this.playerContext.getErrorLiveData().observe(getViewLifecycleOwner(), this::handlePlayerError);
        this.playerContext.getPlayerState().renderingLiveData().observe(getViewLifecycleOwner(), rendering -> setRendering((boolean) rendering));
        this.playerContext.getPlayerState().videoVisibleLiveData().observe(getViewLifecycleOwner(), this::setPlaying);
        this.playerContext.getPlayerState().playSpeedLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        this.playerContext.getPlayerState().soundSupportedLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        // The video size arrives as width and height and is joined into a "w:h" string.
        this.playerContext.getPlayerState().videoSizeLiveData().observe(getViewLifecycleOwner(), size -> setCurrentVideoResolution(size.getWidth() + ":" + size.getHeight()));
        // The stream status feeds two observers: the first stores it as streamState, the second
        // derives the connected flag from it.
        this.playerContext.getPlayerState().streamStatusLiveData().observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        this.playerContext.getPlayerState().streamStatusLiveData().observe(getViewLifecycleOwner(), this::onConnectStateChanged);
    }

    /**
     * Of the views bound here, only the play button and the action text get this card as their
     * click listener.
     */
    private void bindViews(View view) {
        this.controlContainer = view.findViewById(R.id.ytl_video_control_container);
        this.playingOverlay = (FrameLayout) view.findViewById(R.id.flPlayingFile);
        View playButton = (ImageView) view.findViewById(R.id.iv_ac_play);
        this.snapshotLayer = (FrameLayout) view.findViewById(R.id.flSnapshot);
        this.surfaceContainer = (FrameLayout) view.findViewById(R.id.layoutSurfaceViewContain);
        this.bottomControl = (LinearLayout) view.findViewById(R.id.llBottomControl);
        this.statusIcon = (ImageView) view.findViewById(R.id.ivStatus);
        this.statusText = (TextView) view.findViewById(R.id.tvStatus);
        this.hintText = (TextView) view.findViewById(R.id.tvHint);
        this.actionText = (TextView) view.findViewById(R.id.tvAction);
        this.myGuardText = (TextView) view.findViewById(R.id.tvMyGuard);
        playButton.setOnClickListener(this);
        this.actionText.setOnClickListener(this);
    }

    /**
     * Registering this card as the view tree's ViewModelStoreOwner before inflation lets child
     * views find this card's store; inflate with a root of this attaches the layout directly to
     * the card.
     */
    private void initView(Context context) {
        ViewTreeViewModelStoreOwner.setViewModelStoreOwner(this, this);
        bindViews(LayoutInflater.from(context).inflate(R.layout.module_camera_card_view, this));
    }

    /**
     * Stream status 3 is the only value that counts as connected.
     */
    public final void onConnectStateChanged(Integer num) {
        setConnected(num.intValue() == 3);
    }

    /**
     * Returns true for every message, so the Handler treats all of them as handled; only message 4
     * has an effect.
     */
    public final boolean handleHideMessage(Message message) {
        if (message.what == 4) {
            setHideWhenDelayReach(true);
        }
        return true;
    }

    /**
     * Posted from onAttachedToWindow so the parent has been measured before the ratio is fitted.
     */
    public final void updateAspectRatioIfAdaptive() {
        if (supportAdaptiveDimensionRatio) {
            updateAspectRatio();
        }
    }

    public final void onDialogOkClick(View v) {
        customAlertDialog.dismiss();
    }

    /**
     * The order matters: did, model, isShared and playbackTs must be copied from the new config
     * before initViewModel, and bindObservers needs the view model that initViewModel creates.
     * updateAspectRatio runs last so it can read the new pageConfig.
     */
    public void initPageConfig() {
        CameraPageConfigEntity cameraPageConfigEntity = new CameraPageConfigEntity(this.cameraEntity);
        this.pageConfig = cameraPageConfigEntity;
        this.did = cameraPageConfigEntity.did;
        this.model = cameraPageConfigEntity.model;
        this.isShared = cameraPageConfigEntity.isShared;
        this.playbackTs = cameraPageConfigEntity.playbackTs;
        Log.i(TAG, "isShared: " + this.isShared);
        initViewModel();
        bindObservers();
        List<String> keys = new ArrayList<>(this.baseKeys);
        if (this.pageConfig.isSupportPTZ) {
            keys.addAll(this.ptzKeys);
        }
        updateAspectRatio();
    }

    /**
     * Clearing autoAttachEnabled first makes onOwnerChanged and attachVideoView skip reattaching
     * until enableAutoAttach is called.
     */
    public void releaseVideoView() {
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "releaseVideoViewOwnership() called");
        this.autoAttachEnabled = false;
        if (this.playerContext != null) {
            detachVideoView();
        }
    }

    /**
     * If another owner holds the view, this card first releases that ownership and then tries to
     * lock the view itself. When the lock still returns null while an owner is present, polling
     * starts and the view is attached later from waitForVideoViewRelease; the caller gets null in
     * that case. Requires playerContext to be non-null.
     */
    public final CameraVideoView lockVideoView() {
        boolean wasLocked = playerContext.hasOwner2();
        AppLog log = AppLog.INSTANCE;
        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER",
                "current VideoView owner status: " + (playerContext.hasOwner2() ? "LOCKED" : "FREE"));

        if (wasLocked) {
            playerContext.releaseOwner();
        }

        CameraVideoView videoView = playerContext.lockVideoView(this);
        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER",
                "first lockVideoView result: " + videoView);

        if (videoView == null && playerContext.hasOwner2()) {
            log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "VideoView locked by another owner, waiting for release...");
            waitForVideoViewRelease();
        }
        return videoView;
    }

    /**
     * Adaptive mode fits the configured ratio inside the parent. For "16:9" in a 1080x1920 parent,
     * the ratio is 1.78, and 1920 x 1.78 = 3413 is wider than 1080, so the size becomes 1080 x
     * 607. For "3:4" in a 1000x1000 parent, 1000 / 0.75 = 1333 is taller than 1000, so the size
     * becomes 750 x 1000. Before the parent is laid out (width or height 0), only the dimension
     * ratio is set. An unparsable number caps the size at the parent's bounds instead, and
     * non-adaptive mode or a missing config uses 16:9.
     */
    public void updateAspectRatio() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        CameraPageConfigEntity config;
        if (supportAdaptiveDimensionRatio && (config = pageConfig) != null) {
            String dimensionRatio = config.getDimensionRatio();
            constraintSet.setDimensionRatio(R.id.layout_video_container, dimensionRatio);
            View viewGroup = (ViewGroup) getParent();
            if (null != viewGroup) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                if (width > 0 && height > 0 && dimensionRatio != null && dimensionRatio.contains(":")) {
                    String[] split = dimensionRatio.split(":");
                    if (split.length == 2) {
                        try {
                            float ratio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                            int targetWidth;
                            int targetHeight;
                            // fit the ratio inside the parent bounds
                            if (ratio > 1.0f) {
                                targetWidth = (int) (height * ratio);
                                if (targetWidth > width) {
                                    targetHeight = (int) (width / ratio);
                                    targetWidth = width;
                                } else {
                                    targetHeight = height;
                                }
                            } else {
                                targetHeight = (int) (width / ratio);
                                if (targetHeight <= height) {
                                    targetWidth = width;
                                } else {
                                    targetWidth = (int) (height * ratio);
                                    targetHeight = height;
                                }
                            }
                            constraintSet.constrainMaxWidth(R.id.layout_video_container, targetWidth);
                            constraintSet.constrainMaxHeight(R.id.layout_video_container, targetHeight);
                            constraintSet.constrainWidth(R.id.layout_video_container, targetWidth);
                            constraintSet.constrainHeight(R.id.layout_video_container, targetHeight);
                        } catch (NumberFormatException e) {
                            constraintSet.constrainMaxWidth(R.id.layout_video_container, width);
                            constraintSet.constrainMaxHeight(R.id.layout_video_container, height);
                        }
                    }
                }
            }
        } else {
            constraintSet.setDimensionRatio(R.id.layout_video_container, "16:9");
        }
        constraintSet.applyTo(this);
    }

    /**
     * Re-shows controls by clearing hideWhenDelayReach, but only while connected and not paused.
     */
    public void showControlsIfConnected() {
        if (this.connected && !this.paused) {
            setHideWhenDelayReach(false);
        }
    }

    public CameraEntity getCameraEntity() {
        return this.cameraEntity;
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * The card itself serves as the lifecycle owner for every observer it registers.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @Override
    @NonNull
    public ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    /**
     * 等待VideoView释放并重新获取
     */
    public final void waitForVideoViewRelease() {
        // A one-element array so the anonymous Runnable can update the attempt counter across
        // reposts.
        final int[] retryCount = {0};
        final int maxRetries = 20;
        // A Handler created with no arguments uses the calling thread's looper, so this is
        // expected to run on the UI thread.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount[0]++;
                // Stops polling for good once the card has been detached.
                if (playerContext == null) {
                    return;
                }

                if (!playerContext.hasOwner2()) {
                    AppLog log = AppLog.INSTANCE;
                    log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "waitForVideoViewRelease|lockVideoView ");
                    if (playerContext.lockVideoView(VideoCardView.this) != null) {
                        log.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "VideoView released, lock successful");
                        // Attaching is posted rather than done inline so it runs after the current
                        // callback ends; attachVideoView then locks the view again on its own.
                        post(() -> attachVideoView());
                        return;
                    }
                }

                // Gives up silently after 20 attempts 50 ms apart, about one second in total.
                if (retryCount[0] < maxRetries) {
                    handler.postDelayed(this, 50L);
                }
            }
        }, 50L);
    }

    /**
     * Moves the lifecycle to CREATED, so observers stay inactive until updateLifecycle sees the
     * card shown. initPageConfig must run before addOwnerListener because it is what creates
     * playerContext. The floating state is applied right after attaching, so a card created while
     * the float window is open shows the connecting overlay from the start.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        if (cameraEntity != null) {
            initPageConfig();
            playerContext.addOwnerListener(ownerListener);
            FloatingWindowManager.getInstance().addStatusListener(floatWindowListener);
            attachVideoView();
            boolean isFloating = FloatingWindowManager.getInstance().isFloating();
            setShowingFloatWindow(isFloating);
            // When the float window is active and the camera auto-starts, the float is opened with
            // detachVideoView as its callback.
            if (isFloating && cameraEntity.isAutoStart()) {
                AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "onAttachedToWindow|cameraEntity.isAutoStart() ");
                AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
            }
            post(this::updateAspectRatioIfAdaptive);
        } else {
            showNoCameraState();
            snapshotLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the play button, the action text, speed, resolution, sleep-switch and video-area
     * ids; the speed and resolution views at the top are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_double_speed || id == R.id.tv_double_speed) {
            return;
        }
        if (id == R.id.tv_speed_normal) {
            setVideoSpeed(1);
        } else if (id == R.id.tv_speed_x2) {
            setVideoSpeed(2);
        } else if (id == R.id.tv_speed_x4) {
            setVideoSpeed(4);
        } else if (id == R.id.fl_video_resolution || id == R.id.tv_video_hd || id == R.id.landscape_tv_video_hd) {
            // no action for these views
        } else if (id == R.id.tv_level3) {
            setVideoResolution(3);
        } else if (id == R.id.tv_level2) {
            setVideoResolution(2);
        } else if (id == R.id.tv_level1) {
            setVideoResolution(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            if (this.videoOff) {
                onVideoOffRetry();
            }
        } else if (id == R.id.tvAction) {
            // Action text by overlay: 3 retries the video-off handler, 4 opens offline help, 6
            // opens the float window and resets the error, 8 opens the camera config page, and
            // every other state resets the player error.
            int state = this.displayState;
            if (state != 3) {
                if (state != 4) {
                    if (state != 6) {
                        if (state != 8) {
                            this.playerContext.resetError();
                        } else {
                            ActionListener listener = this.actionListener;
                            if (listener != null) {
                                listener.onGoToCameraConfigPage();
                            }
                        }
                    } else {
                        AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
                        this.playerContext.resetError();
                    }
                } else {
                    ActionListener listener = this.actionListener;
                    if (listener != null) {
                        listener.onGoToOfflineHelpPage();
                    }
                }
            } else {
                onVideoOffRetry();
            }
        } else if (id == R.id.iv_ac_play) {
            onPlayToggleClick();
        } else if (id == R.id.layout_video && this.connected && !this.paused) {
            setHideWhenDelayReach(!this.hideWhenDelayReach);
        }
    }

    /**
     * Tear-down mirrors onAttachedToWindow: listeners are removed while playerContext is still
     * set, ON_DESTROY removes the LiveData observers, and the player reference is released before
     * the video view is handed back and playerContext is nulled. A pending hide message is dropped
     * last, so it cannot fire on a detached card.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the store calls onCleared on the view model, and the next attach creates a
        // fresh CameraViewModel through initViewModel.
        viewModelStore.clear();
        if (cameraEntity != null) {
            playerContext.removeOwnerListener(ownerListener);
            FloatingWindowManager.getInstance().removeStatusListener(floatWindowListener);
            List<String> list = new ArrayList<>(baseKeys);
            if (pageConfig.isSupportPTZ) {
                list.addAll(ptzKeys);
            }
            P2pCameraApiV2.getInstance().clearScreenShot();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            errorInfo = DEFAULT_ERROR;
            recordedPosition = -1L;
            if (playerContext != null) {
                PlayerManager.releasePlayerRef(getPlayerKey());
                detachVideoView();
                playerContext = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        handler.removeMessages(4);
    }

    /**
     * Any visibility change of this card or an ancestor re-runs updateLifecycle, which resumes or
     * stops the observers.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateLifecycle();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * An equal entity is ignored. The old player is muted unless the float window is showing. When
     * attached, the card removes itself from its parent and adds itself back, so
     * onDetachedFromWindow tears down the old player and onAttachedToWindow builds the new one;
     * the fields are set between those calls so the attach sees the new camera. addView without an
     * index puts the card last among the parent's children.
     */
    public void setCameraEntity(CameraEntity cameraEntity) {
        if (Objects.equals(this.cameraEntity, cameraEntity)) {
            return;
        }
        PlayerContext playerContext = this.playerContext;
        if (playerContext != null && !this.showingFloatWindow) {
            playerContext.getPlayer().setMuted(true);
        }
        if (isAttachedToWindow()) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.removeView(this);
            this.isNeedNewPlayer = true;
            this.cameraEntity = cameraEntity;
            this.prepared = false;
            viewGroup.addView(this);
            return;
        }
        this.isNeedNewPlayer = true;
        this.cameraEntity = cameraEntity;
        this.prepared = false;
    }

    /**
     * Each change restarts or clears the hide timer and may clear the password; the order mirrors
     * setPlayerOnPause but without the overlay update.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        showControlsIfConnected();
        resetPlayerIfNeeded();
        refreshControls();
        scheduleHideIfPlaying();
        hideControlsIfNeeded();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCurrentStreamState(int currentStreamState) {
        this.streamState = currentStreamState;
        updateResolutionSelection();
    }

    public void setCurrentVideoResolution(String currentVideoResolution) {
        updateResolutionSelection();
    }

    public void setCurrentVideoSpeed(int currentVideoSpeed) {
        this.currentVideoSpeed = currentVideoSpeed;
        onVideoSpeedChanged();
    }

    public void setFullScreenEnable(boolean enable) {
        this.fullScreenEnable = enable;
    }

    /**
     * Binds or unbinds the manual-start listener for this camera's key, then refreshes the
     * lifecycle and the overlay; it needs cameraEntity to be non-null for getPlayerKey.
     */
    public void setGoToOtherPage(boolean goToOtherPage) {
        this.goToOtherPage = goToOtherPage;
        if (goToOtherPage) {
            CameraManualStartEventListener listener = this.manualStartEventListener;
            if (listener != null) {
                listener.unbind(getPlayerKey());
            }
        } else {
            CameraManualStartEventListener listener = this.manualStartEventListener;
            if (listener != null) {
                listener.bind(getPlayerKey());
            }
        }
        updateLifecycle();
        updateViewState();
    }

    /**
     * Writes the audio flag only when the page config asks for an audio-stream check.
     */
    public void setHasAudioStream(boolean hasAudioStream) {
        if (this.pageConfig.isNeedCheckHasAudioStream) {
            setAudioStreamEnable(hasAudioStream);
        }
    }

    /**
     * Without a camera, only the flag is stored; otherwise the snapshot layer, storage hint and
     * hide timers are re-evaluated.
     */
    public void setHideWhenDelayReach(boolean hideWhenDelayReach) {
        this.hideWhenDelayReach = hideWhenDelayReach;
        if (this.cameraEntity != null) {
            updateSnapshotLayer();
            updateStorageHint();
            scheduleHideIfPlaying();
            hideControlsIfNeeded();
            scheduleHideIfIdle();
        }
    }

    /**
     * A pause change re-runs updateViewState, which re-decides canPlay, because playable depends
     * on paused.
     */
    public void setPlayerOnPause(boolean playerOnPause) {
        this.paused = playerOnPause;
        showControlsIfConnected();
        resetPlayerIfNeeded();
        updateViewState();
        refreshControls();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updatePlayingOverlay();
        updateStorageHint();
        scheduleHideIfPlaying();
    }

    public void setPwdState(AqaraPwdPlayerErrorHandler.PwdState pwdState) {
        this.pwdState = pwdState;
        checkPwdState();
    }

    /**
     * Called with the floating state at attach and by FloatingWindowManager afterwards; the
     * floating state overrides every error overlay.
     */
    public void setShowingFloatWindow(boolean showingFloatWindow) {
        this.showingFloatWindow = showingFloatWindow;
        updateViewState();
        refreshControls();
    }

    public CameraManualStartEventListener getStartEventListener() {
        return manualStartEventListener;
    }

    public void setStartEventListener(CameraManualStartEventListener startEventListener) {
        this.manualStartEventListener = startEventListener;
    }

    public void setStorageStateEnable(boolean storageStateEnable) {
        this.storageStateEnable = storageStateEnable;
    }

    /**
     * Applies immediately by rebuilding the constraints.
     */
    public void setSupportAdaptiveDimensionRatio(boolean supportAdaptiveDimensionRatio) {
        this.supportAdaptiveDimensionRatio = supportAdaptiveDimensionRatio;
        updateAspectRatio();
    }

    /**
     * Only a true value acts on the player; false just clears the flag.
     */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        if (videoOff) {
            pausePlayback();
        }
    }

    /**
     * Does not attach by itself; the next owner change or attach picks the view up.
     */
    public void enableAutoAttach() {
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "enableAutoAttach() called");
        this.autoAttachEnabled = true;
    }

    /**
     * ViewModelProvider(this) returns the same CameraViewModel until the store is cleared on
     * detach. The cloud storage query runs only for cameras that are not shared and whose config
     * supports paid storage.
     */
    public void initViewModel() {
        this.cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        this.cameraViewModel.initViewModel(this.did, this.model, this.isShared);
        this.cameraViewModel.setConfigEntity(this.pageConfig);
        if (this.pageConfig.isSupportPayStorage() && !this.isShared) {
            this.cameraViewModel.queryCloudStorageServiceStatus(this.did);
        }
    }

    public boolean isSupportAdaptiveDimensionRatio() {
        return supportAdaptiveDimensionRatio;
    }
}
