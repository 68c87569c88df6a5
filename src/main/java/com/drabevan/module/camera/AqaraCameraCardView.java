/*
 * A camera card view that shows one camera's live or playback video inside a list or page, above a
 * set of state panels and controls that hide on their own. The card is its own LifecycleOwner and
 * ViewModelStoreOwner: each attach creates a fresh lifecycle, builds the config and view models,
 * binds LiveData observers on a shared player context, and moves that context's video view into
 * playerLayout; detach undoes these steps in reverse. Player callbacks reach the card through
 * setters that store a field and then call update methods. updatePlayState turns the error, lock,
 * float-window and away-page state into displayState and one state panel. A 3 s handler message
 * hides the controls, and results from the full camera page come back as EventBus events matched
 * by device id and sourceId.
 */
package com.drabevan.module.camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.component.TimelineView;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.CameraPageResultEvent;
import com.drabevan.module.camera.manager.FloatingWindowManager;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.manager.PlayerManager;
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.NetUtils;
import com.drabevan.module.camera.utils.ViewTreeViewModelStoreOwner;
import com.drabevan.module.camera.utils.image.BitmapImageUrl;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.AqaraCameraPlayerContext;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler;
import com.drabevan.module.player.feature.NeedForceUpdateErrorHandler;
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.router.LumiRouterManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相机卡片视图
 */
public class AqaraCameraCardView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner, ViewModelStoreOwner {
    // 状态
    public static final int STATE_DEFAULT = 0;
    /**
     * Values of displayState. Each nonzero value is set by the showState method of the same name
     * (showStateTwoAlt also sets STATE_TWO) and shows the mask and state panel. STATE_DEFAULT is
     * set only by hideStateLayout and means no panel is shown.
     */
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    public static final int STATE_SIX = 6;
    public static final int STATE_SEVEN = 7;
    public static final int STATE_EIGHT = 8;
    public static final String TAG = "AqaraCameraCardView";
    // 流状态
    public static final int STREAM_NONE = 0;
    /**
     * Stream kinds stored in streamState (reported by the player) and pendingStreamType (requested
     * by the timeline or a page result). updateResolution chooses the playback list if either of
     * them is STREAM_PLAYBACK.
     */
    public static final int STREAM_PLAYBACK = 1;
    public static final int STREAM_LIVE = 2;
    /**
     * Channel numbers compared with VideoResolutionEntity types in updateResolution;
     * preferredResolutionType starts at CHANNEL_TWO.
     */
    public static final int CHANNEL_ONE = 1;
    public static final int CHANNEL_TWO = 2;
    public static final int CHANNEL_THREE = 3;
    public static final int CHANNEL_FOUR = 4;
    // PTZ 命令
    public static final String PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String PTZ_CALIBRATION = "ptz_calibration";
    /**
     * Shared "no error" value: updatePlayState treats code 700000 as the absence of an error, and
     * onDetachedFromWindow puts errorInfo back to this instance.
     */
    public static final ErrorInfo DEFAULT_ERROR = new ErrorInfo(700000, "");
    /**
     * what-code of the auto-hide message; handleHideMessage acts on no other code, and
     * scheduleHide and onDetachedFromWindow remove pending copies by this code. DELAY_TIME is the
     * hide delay in milliseconds.
     */
    private static final int DELAY_MESSAGE = 4;
    private static final long DELAY_TIME = 3000L;

    /**
     * Error handlers fetched from the player context in bindPlayer. Each is null when the context
     * does not provide that handler, so every use checks for null first.
     */
    @Nullable
    public VideoOnOffPlayerErrorHandler videoOffHandler;
    @Nullable
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;
    @Nullable
    public NeedForceUpdateErrorHandler forceUpdateHandler;
    /**
     * Playback position handed to the player as a SeekParameter. It is filled from config in
     * onViewCreated or from a returned page result, and resumePlayback consumes it once and then
     * sets it back to 0, so 0 means no pending seek.
     */
    public long playbackTs = 0L;
    /**
     * Count of automatic retries for error codes 700004 and 700006. onPlayerError allows one
     * resetError while this is below 1, and setRendering sets it back to 0 once frames render
     * again.
     */
    public int retryCount = 0;
    /**
     * Player position at which the last blurred snapshot was taken; -1 means none.
     * captureBlurBackground does nothing when the current position equals this key, so the same
     * frame is not blurred twice.
     */
    public long snapshotKey = -1L;
    /**
     * Set true when the last capture attempt got no bitmap from the video view, and false after a
     * successful grab or on detach.
     */
    public boolean snapshotFlag = false;
    public boolean netFlag = false;
    /**
     * Clock-only formatter used by updateTimeLabel. It uses the US locale, so digits stay ASCII,
     * and the default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public long lastTimestamp = -1L;
    // 当前显示状态
    public int displayState;
    public CustomAlertDialog storageDialog;
    public CustomAlertDialog lockDialog;
    public View bottomCtrlView;
    public View stateMaskView;
    public ConstraintLayout constraintLayout;
    public ConstraintLayout topControlLayout;
    public ConstraintLayout bottomCtrlLayout;
    public FrameLayout playerLayout;
    public TextView cameraNameText;
    public FrameLayout overlayLayout;
    public View hintView;
    public ImageView retryIcon;
    public FrameLayout loadingLayout;
    public ImageView snapshotView;
    public ImageView fullScreenButton;
    public ImageView storageIcon;
    public ImageView muteIcon;
    public ImageView fullScreenIcon;
    public TimelineView timelineView;
    public FrameLayout timeLayout;
    public TextView timeText;
    public LinearLayout recordContainer;
    public LinearLayout recordingLayout;
    public ImageView startRecordingRecIcon;
    public TextView startRecordingTimeText;
    public View startRecordingDot;
    public TextView startRecordingRecText;
    public LinearLayout startRecordingLayout;
    public ImageView recordingRecIcon;
    public TextView recordTimeText;
    public View recordingPoint;
    public TextView recordingRecText;
    public LinearLayout stateLayout;
    public ImageView stateIcon;
    public TextView stateTitle;
    public TextView stateDesc;
    public TextView stateButton;
    public TextView stateExtraButton;
    public int playbackRetry = 0;
    public boolean goToOtherPage;
    /**
     * setGoToOtherPage reads this when the card becomes visible again: only type 1 (detail page)
     * can mute the player on return.
     */
    public int goToOtherPageType = 0; // 0:其他, 1:相机详情页, 2:横屏全屏页
    /**
     * Mirrors the player's video-visible LiveData. Together with rendering it decides whether the
     * loading overlay is shown.
     */
    public boolean playing = false;
    /**
     * True only while the stream status LiveData reports 3 (see onConnectStateChanged). The
     * auto-hide timer and the timeline only act while this is true.
     */
    public boolean connected = false;
    public boolean videoOff = false;
    /**
     * Mirrors the player's paused LiveData. Many visibility checks require !playerOnPause before
     * they hide a control after the delay.
     */
    public boolean playerOnPause = false;
    public int currentVideoSpeed = 1;
    public boolean hasAudioStream = true;
    /**
     * Whether audio is enabled for this device, read from preferences when
     * config.isNeedCheckHasAudioStream is set. The mute icon needs both this and hasAudioStream.
     */
    public boolean audioEnabled = true;
    public int preferredResolutionType = CHANNEL_TWO;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public ErrorInfo errorInfo = DEFAULT_ERROR;
    public boolean canPlay = false;
    public boolean muted = false;
    /**
     * Starts true and turns false once the first frame renders.
     */
    public boolean firstRendering = true;
    /**
     * True while the user drags the timeline, as reported by PlaybackViewModel. It keeps the
     * timeline shown and the time label visible.
     */
    public boolean draggingTimeBar = false;
    public boolean seeking = false;
    /**
     * Set true when the 3 s hide message fires, or toggled by a tap on the top control. While
     * connected and not paused, true hides the auto-hiding controls, and each update method checks
     * it.
     */
    public boolean hideWhenDelayReach = false;
    /**
     * Set true only by the prepared callback through setPrepare. setCameraEntity sets it back to
     * false, so the next setCanPlay(true) stops and prepares the player again instead of resuming.
     */
    public boolean prepared = false;
    /**
     * Mirrors the rendering LiveData. While true the blurred snapshot is invisible and the overlay
     * is hidden.
     */
    public boolean rendering;
    public boolean voiceCalling;
    // 当前是否在录像中
    public boolean recordingMp4;
    public ObjectAnimator recordIconAnimator;
    public ObjectAnimator recordTextAnimator;
    /**
     * 500 ms interval subscription that refreshes the recording time. It is non-null only between
     * the start of a recording and stopRecordingIndicators.
     */
    public Disposable timerDisposable;

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the view. Every message goes
     * to handleHideMessage, which returns true, so the handler's own handleMessage never runs.
     */
    public final Handler uiHandler = new Handler(this::handleHideMessage);
    public List<String> baseKeys = Collections.singletonList("set_video");
    public List<String> ptzKeys = Arrays.asList(PETS_TRACK_ENABLE, PTZ_CRUISE_ENABLE,
            HUMANS_TRACK_ENABLE, FACE_DETECT_ENABLE, GESTURE_DETECT_ENABLE, PTZ_CALIBRATION);
    /**
     * Target timestamp from the player's seek LiveData or from PlaybackViewModel. updateTimeLabel
     * multiplies it by 1000, so it is taken as seconds since the epoch.
     */
    public long pendingStartRecordTs;
    /**
     * Starts as STREAM_LIVE and changes through PlaybackViewModel or handlePageResult.
     * updateResolution reads it.
     */
    public int pendingStreamType = STREAM_LIVE;
    public int streamState;
    /**
     * Password state from the password error handler. UNKNOWN matches no case in handlePwdState,
     * so it changes nothing.
     */
    public AqaraPwdPlayerErrorHandler.PwdState pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;
    /**
     * When true, handlePwdState treats a missing or wrong password like an unchecked one instead
     * of showing state seven. setAutoShowPwdInputDialog also passes the value to checkPwdUtil.
     */
    public boolean autoShowPwdInput = true;
    /**
     * True while a floating video window is shown. updatePlayState then shows state six before
     * checking anything else, and detach and setCameraEntity do not mute the player.
     */
    public boolean floatingShowing = false;

    /**
     * Random id for each card instance. It is stamped on every CameraEntity this card sends out,
     * and only a CameraPageResultEvent carrying the same id is handled. The logs print its first 8
     * characters.
     */
    public final String sourceId = UUID.randomUUID().toString();

    /**
     * Every clickable control shares this listener. It forwards to actionListener, and with no
     * listener it still returns true, so the long press is consumed and no click follows.
     */
    public final OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (actionListener != null) {
                return actionListener.onLongClick(v);
            }
            return true;
        }
    };

    public ActionListener actionListener = null;
    /**
     * Feature switches set by the host. playbackEnable gates showTimeline; fullScreenEnable and
     * storageStateEnable gate their icons; adaptiveRatio picks the card ratio; autoHideBottomCtrl
     * lets the bottom bar, play icon and mute icon hide after the delay.
     */
    public boolean playbackEnable = true;
    public boolean fullScreenEnable = true;
    public boolean storageStateEnable = true;
    public boolean adaptiveRatio = false;
    public boolean autoHideBottomCtrl = false;

    /**
     * The same store is kept for the card's whole life. onDetachedFromWindow clears it, so the
     * next attach gets new CameraViewModel and PlaybackViewModel instances from ViewModelProvider.
     */
    public ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * Replaced on every attach; see onAttachedToWindow.
     */
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public AqaraCameraCheckPwdUtil checkPwdUtil = new AqaraCameraCheckPwdUtil();

    /**
     * Player context shared through PlayerManager under the key (did, id). It is set in bindPlayer
     * during attach and set to null in onDetachedFromWindow. onClick, setConnected, setSpeed and
     * the state-default branch of updateControlButton use it without a null check, so they need a
     * bound player.
     */
    public PlayerContext playerContext;

    public View targetView;

    /**
     * Taken from config in onViewCreated. It is used for the lock check, as the prefix of the
     * audio preference key, in the snapshot cache key, and to filter page-result events.
     */
    public String deviceDid = "";

    public String deviceModel = "";

    public String deviceName = "";

    public boolean isShared = false;

    /**
     * Rebuilt from cameraEntity on every onViewCreated. Most state and layout code reads it, so it
     * must not be null once the card is attached with an entity.
     */
    public CameraPageConfigEntity config = null;

    public CameraViewModel cameraViewModel;
    public PlaybackViewModel playbackViewModel;

    /**
     * Camera shown by the card. When it is null the card shows state eight on attach, and most
     * lifecycle and control updates skip their work.
     */
    public CameraEntity cameraEntity;

    /**
     * Set by setCameraEntity so that the next createPlayer adjusts the muted flag for the new
     * entity once and then clears it.
     */
    public boolean needReload = false;
    /**
     * When true, and the card is neither floating nor away on another page, detach calls
     * setMuted(true) before it releases the player.
     */
    public boolean stopOnDetach = false;
    public CameraManualStartEventListener startEventListener;
    /**
     * 从相机详情页返回时是否暂停播放
     */
    public boolean autoPauseWhenGoBack = true;

    /**
     * Called when the player's owner changes. For any owner other than this card it calls
     * attachVideoView, which takes the video view back only if the lock returns a view that is not
     * already in playerLayout.
     */
    public PlayerContext.OnOwnerListener ownerObserver = this::onPlayerOwnerChanged;

    /**
     * onPrepared does not act at once. It posts onPreparedDeferred, which checks playerContext and
     * posts onPreparedInternal, which checks again and calls setPrepare(true). The prepared state
     * is therefore applied two main-loop turns later, on the view's thread, and is dropped if a
     * detach has cleared playerContext in between.
     */
    public BasePlayer.OnPreparedListener preparedListener = new BasePlayer.OnPreparedListener() {
        @Override
        public void onPrepared(BasePlayer player) {
            AqaraCameraCardView.this.post(this::onPreparedDeferred);
        }

        private void onPreparedInternal() {
            if (AqaraCameraCardView.this.playerContext == null) {
                return;
            }
            setPrepare(true);
        }

        private void onPreparedDeferred() {
            if (playerContext == null) {
                return;
            }
            AqaraCameraCardView.this.post(this::onPreparedInternal);
        }
    };

    /**
     * Forwards float-window shown/hidden changes to setShowingFloatWindow. It is registered on
     * attach and removed on detach.
     */
    public FloatingWindowManager.StatusListener floatStatusListener = this::setShowingFloatWindow;

    /**
     * Constructors with fewer arguments pass 0 for the default style attribute and resource, and
     * null for attrs, to the full constructor.
     */
    public AqaraCameraCardView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    public AqaraCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public AqaraCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * initView must run before the styled attributes are read, because the bottom-bar setters
     * below use bottomCtrlView. Attributes are read by index: 0 is the background color (default
     * #FF1C2131), 1 is the height in pixels (default 0, which in a ConstraintLayout means match
     * constraints), and 2 is the overlay flag (default false).
     */
    public AqaraCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        TypedArray array = context.obtainStyledAttributes(attrs,
                com.evririo.aqaralife.R.styleable.AqaraCameraCardView);
        int color = array.getColor(0, Color.parseColor("#FF1C2131"));
        float height = array.getDimension(1, 0.0F);
        boolean overlay = array.getBoolean(2, false);
        setBottomCtrlBackgroundColor(color);
        setBottomCtrlHeight((int) height);
        setBottomCtrlOverlayVideoView(overlay);
        // The TypedArray is recycled after the last read, and no value is read from it after this
        // point.
        array.recycle();
    }

    private void disableVideoHandler() {
        if (videoOffHandler != null) {
            videoOffHandler.disableVideo();
        }
    }

    /**
     * Needs a non-null playerContext. The recorder listener and the video view's click and scroll
     * listeners are removed first, so a view that moves to another screen no longer calls into
     * this card. The view is then taken out of playerLayout and the lock is released with true.
     * When the lock returns null, only the recorder listener is cleared.
     */
    private void detachVideoView() {
        playerContext.getPlayer().setVideoRecorderListener(null);
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            playerLayout.removeView(videoView);
            playerContext.unlockVideoView2(this, true);
        }
    }

    /**
     * The checks run in order of priority. A float window shows state six. Being away on another
     * page only hides the panel and leaves canPlay alone. Otherwise the error code picks a panel,
     * a local lock shows state five, and with no error playback is allowed unless paused. For
     * example, error 700008 shows showStateTwo and calls setCanPlay(false). Every branch ends in
     * refreshControls.
     */
    private void updatePlayState() {
        boolean hideErrorView = false;
        if (floatingShowing) {
            showStateSix();
        } else if (goToOtherPage) {
            hideErrorView = true;
        } else {
            boolean playable = false;
            // Any error other than the 700000 default makes playable false. Codes that have no
            // panel of their own still hide the panel.
            if (errorInfo.getErrorCode() != 700000) {
                switch (errorInfo.getErrorCode()) {
                    case 700001:
                        showStateFour();
                        break;
                    case 700002:
                        // handlePwdState may show state seven or five, or leave the current panel
                        // unchanged.
                        handlePwdState();
                        break;
                    case 700003:
                        showStateThree();
                        break;
                    case 700004:
                    case 700005:
                    case 700006:
                        showStateTwoAlt();
                        break;
                    case 700008:
                        showStateTwo();
                        break;
                    default:
                        hideErrorView = true;
                        break;
                }
            } else if (CameraLocalStoreUtil.isLocked(getContext(), deviceDid)) {
                showStateFive();
            } else {
                // Playing is allowed only if the user has not paused, so setCanPlay(false) also
                // follows a pause.
                playable = !playerOnPause;
                hideErrorView = true;
            }
            setCanPlay(playable);
        }

        if (hideErrorView) {
            hideStateLayout();
        }

        refreshControls();
    }

    /**
     * Resets displayState to STATE_DEFAULT along with hiding the panel, so the control updates
     * that follow treat the card as having no panel.
     */
    private void hideStateLayout() {
        displayState = STATE_DEFAULT;
        stateLayout.setVisibility(View.GONE);
        stateMaskView.setVisibility(View.GONE);
    }

    private void hideBottomOverlay() {
    }

    private void hideHint() {
        hintView.setVisibility(GONE);
    }

    /**
     * The text is cleared as well, so an old time is not shown for a moment the next time the
     * layout appears.
     */
    private void hideTimeLayout() {
        timeLayout.setVisibility(GONE);
        timeText.setText("");
    }

    /**
     * Order matters: createPlayer looks up or builds the shared context, retainPlayer is paired
     * with releasePlayerRef on the same key at detach, and the view model gets the context before
     * any observer fires. The option maps are keyed by resolution type; a repeated type keeps its
     * last value, and an empty list sends no options. All observers use this card's lifecycle, so
     * ON_DESTROY at detach removes them.
     */
    @SuppressLint("AutoDispose")
    private void bindPlayer() {
        playerContext = createPlayer();
        PlayerManager.retainPlayer(getPlayerKey());
        cameraViewModel.setMediaCodecPlayer(playerContext);

        videoOffHandler = playerContext.getErrorHandler(VideoOnOffPlayerErrorHandler.class);
        pwdErrorHandler = playerContext.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
        forceUpdateHandler = playerContext.getErrorHandler(NeedForceUpdateErrorHandler.class);

        // Live resolutions go through setOptions and playback resolutions through setExtraOptions,
        // each as a map from type to value.
        List<VideoResolutionEntity> liveList = config.getLiveResolutionList();
        if (!liveList.isEmpty()) {
            Map<Integer, Integer> args = new HashMap<>();
            for (VideoResolutionEntity entity : liveList) {
                args.put(entity.getType(), entity.getValue());
            }
            playerContext.getPlayer().setOptions(args);
        }

        List<VideoResolutionEntity> playList = config.getPlaybackResolutionList();
        if (!playList.isEmpty()) {
            Map<Integer, Integer> args = new HashMap<>();
            for (VideoResolutionEntity entity : playList) {
                args.put(entity.getType(), entity.getValue());
            }
            playerContext.getPlayer().setExtraOptions(args);
        }

        // The sleep (video off) and password observers exist only when the context provides those
        // handlers.
        if (videoOffHandler != null) {
            videoOffHandler.getSleepStateLiveData().observe(getViewLifecycleOwner(), this::setVideoOff);
        }

        if (pwdErrorHandler != null) {
            pwdErrorHandler.getStateLiveData().observe(getViewLifecycleOwner(), this::setPwdState);
        }

        playerContext.getPlayerState().pausedLiveData().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        playerContext.getErrorLiveData().observe(getViewLifecycleOwner(), this::onPlayerError);
        playerContext.getPlayerState().renderingLiveData().observe(getViewLifecycleOwner(), this::setRendering);
        playerContext.getPlayerState().videoVisibleLiveData().observe(getViewLifecycleOwner(), this::setPlaying);
        playerContext.getPlayerState().seekingLiveData().observe(getViewLifecycleOwner(), this::setSeeking);
        playerContext.getPlayerState().mutedLiveData().observe(getViewLifecycleOwner(), this::setMute);
        playerContext.getPlayerState().playSpeedLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        playerContext.getPlayerState().soundSupportedLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        // The size is sent as a "width:height" string and parsed back in
        // setCurrentVideoResolution. For example, 1920 by 1080 becomes "1920:1080".
        playerContext.getPlayerState().videoSizeLiveData().observe(getViewLifecycleOwner(), size -> setCurrentVideoResolution(size.getWidth() + ":" + size.getHeight()));
        // The stream-status LiveData has two observers: this one records the stream kind, and the
        // one below derives the connected flag from the same value.
        playerContext.getPlayerState().streamStatusLiveData().observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        playerContext.getPlayerState().voiceCallOpenLiveData().observe(getViewLifecycleOwner(), this::setVoiceCalling);
        playerContext.getPlayerState().recordingLiveData().observe(getViewLifecycleOwner(), this::setRecordingMp4);
        playerContext.getPlayerState().seekTimestampLiveData().observe(getViewLifecycleOwner(), this::setPendingStartRecordTs);
        playerContext.getPlayerState().streamStatusLiveData().observe(getViewLifecycleOwner(), this::onConnectStateChanged);
    }

    /**
     * The layout is inflated with this card as parent and attached, so root is the card itself,
     * and findViewById on either one finds the same views.
     */
    private void bindViews(View root) {
        bottomCtrlView = findViewById(R.id.view_space);

        stateMaskView = root.findViewById(R.id.black_view);
        topControlLayout = root.findViewById(R.id.group_action_land_top_control);
        // Needs the inflated top-control layout to have a LayoutTransition, or getLayoutTransition
        // returns null. Turning off parent-hierarchy animation keeps its show and hide changes
        // from animating the card and its ancestors.
        topControlLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        bottomCtrlLayout = root.findViewById(R.id.constraint_layout_bottom_ctrl);

        muteIcon = root.findViewById(R.id.iv_mute);
        fullScreenIcon = root.findViewById(R.id.iv_video_pause);
        cameraNameText = root.findViewById(R.id.tv_camera_name);
        overlayLayout = root.findViewById(R.id.loading_parent_layout);
        hintView = root.findViewById(R.id.record_loading);
        retryIcon = root.findViewById(R.id.image_retry_icon);
        loadingLayout = root.findViewById(R.id.loading_layout);
        snapshotView = root.findViewById(R.id.snapshot_background);
        fullScreenButton = root.findViewById(R.id.iv_full_screen);
        storageIcon = root.findViewById(R.id.iv_storage_state);
        timelineView = root.findViewById(R.id.tv_timeline);

        // The same REC view ids exist in two places: in the record container and in the top
        // control. Each set is looked up inside its own parent, and setRecordingMp4 and
        // updateTimeText update both sets together.
        recordContainer = root.findViewById(R.id.lly_record_time_and_playback);
        recordingLayout = (LinearLayout) recordContainer.findViewById(R.id.lly_record_time);
        startRecordingRecIcon = recordContainer.findViewById(R.id.iv_start_recording_rec_icon);
        startRecordingTimeText = recordContainer.findViewById(R.id.tv_start_recording_time_text);
        startRecordingDot = recordContainer.findViewById(R.id.view_start_recording_point);
        startRecordingRecText = recordContainer.findViewById(R.id.tv_start_recording_rec_text);

        startRecordingLayout = (LinearLayout) topControlLayout.findViewById(R.id.lly_record_time);
        recordingRecIcon = topControlLayout.findViewById(R.id.iv_start_recording_rec_icon);
        recordTimeText = topControlLayout.findViewById(R.id.tv_start_recording_time_text);
        recordingPoint = topControlLayout.findViewById(R.id.view_start_recording_point);
        recordingRecText = topControlLayout.findViewById(R.id.tv_start_recording_rec_text);

        timeText = root.findViewById(R.id.tv_time);
        timeLayout = root.findViewById(R.id.tv_time_parent_layout);
        playerLayout = root.findViewById(R.id.player_container);
        constraintLayout = root.findViewById(R.id.cl_surface_view_contain);
        // config is still null while the constructor runs, so this call changes nothing.
        // onViewCreated calls it again once config exists.
        applyRatioLayout(constraintLayout, playerLayout);

        stateLayout = root.findViewById(R.id.lines_error_state);
        stateIcon = root.findViewById(R.id.image_state_icon);
        stateTitle = root.findViewById(R.id.tv_state_title);
        stateDesc = root.findViewById(R.id.tv_state_des);
        stateButton = root.findViewById(R.id.tv_state_button);
        stateExtraButton = root.findViewById(R.id.tv_extra_button);

        // Seven controls send their clicks to onClick, which tells them apart by id, and their
        // long presses to the shared longClickListener.
        topControlLayout.setOnClickListener(this);
        cameraNameText.setOnClickListener(this);
        retryIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        stateButton.setOnClickListener(this);

        topControlLayout.setOnLongClickListener(longClickListener);
        cameraNameText.setOnLongClickListener(longClickListener);
        retryIcon.setOnLongClickListener(longClickListener);
        muteIcon.setOnLongClickListener(longClickListener);
        fullScreenIcon.setOnLongClickListener(longClickListener);
        fullScreenButton.setOnLongClickListener(longClickListener);
        stateButton.setOnLongClickListener(longClickListener);
    }

    private void onSpeedChanged() {
    }

    /**
     * The two "password missing or wrong" cases show state seven only when automatic password
     * input is off. Otherwise they fall through to the unchecked case. There, a local lock or five
     * or more password errors (for example, getErrorCount() == 5) show state five; fewer errors
     * leave the panel unchanged.
     */
    private void handlePwdState() {
        switch (pwdState) {
            case HAS_PWD_AND_HAS_NOT_INPUT:
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (!autoShowPwdInput) {
                    showStateSeven();
                    break;
                }
                // 自动弹出密码框时，继续按未校验处理
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (CameraLocalStoreUtil.isLocked(getContext(), deviceDid)) {
                    showStateFive();
                } else {
                    if (pwdErrorHandler != null && pwdErrorHandler.getErrorCount() >= 5) {
                        showStateFive();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The REC rows in the top control and in the record container are shown or hidden together,
     * and then the mute icon is updated.
     */
    private void updateRecordingVisibility() {
        if (recordingMp4) {
            startRecordingLayout.setVisibility(VISIBLE);
            recordingLayout.setVisibility(VISIBLE);
        } else {
            startRecordingLayout.setVisibility(GONE);
            recordingLayout.setVisibility(GONE);
        }
        updateRecordButton();
    }

    /**
     * True only when NetUtils reports its protection setting as enabled and netFlag is false.
     */
    private boolean isNetAvailable() {
        return NetUtils.isGprsProtectEnabled() && !netFlag;
    }

    private void updateSeekingVisibility() {
        if (seeking) {
            showLeftHint();
        } else {
            hideHint();
        }
    }

    /**
     * The time label follows the pending timestamp while the user drags or the player seeks;
     * otherwise it is hidden and cleared.
     */
    private void updateDraggingTime() {
        if (draggingTimeBar || seeking) {
            updateTimeLabel(pendingStartRecordTs);
        } else {
            hideTimeLayout();
        }
    }

    /**
     * Uses the playback list if the current or pending stream is playback, otherwise the live
     * list. It then looks for the first entry whose type equals preferredResolutionType.
     */
    private void updateResolution() {
        List<VideoResolutionEntity> list;
        if (streamState == STREAM_PLAYBACK || pendingStreamType == STREAM_PLAYBACK) {
            list = config.getPlaybackResolutionList();
        } else {
            list = config.getLiveResolutionList();
        }
        for (VideoResolutionEntity entity : list) {
            entity.getType();
        }
        VideoResolutionEntity checkEntity = null;
        for (VideoResolutionEntity entity : list) {
            if (entity.getType() == preferredResolutionType) {
                checkEntity = entity;
                break;
            }
        }
        if (checkEntity != null) {
            checkEntity.getType();
        }
    }

    /**
     * The silent icon stands for muted and the sound icon for unmuted. The drawable is loaded
     * fresh on every call.
     */
    private void updateMuteIcon() {
        Drawable drawable;
        if (muted) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_silent);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_sound);
        }
        muteIcon.setImageDrawable(drawable);
    }

    private void onPlayerOwnerChanged(Object newOwner) {
        if (newOwner != AqaraCameraCardView.this) {
            attachVideoView();
        }
    }

    /**
     * The error is stored first so updatePlayState sees it. Only 700003 sets videoOff, which also
     * pauses. Codes 700004 and 700006 get one resetError before their panel appears; the panel
     * follows on the second failure, because setRendering sets retryCount to 0 only after frames
     * render. An extraCode of 917 on 700006, or any 700008, goes straight to the panel.
     * Integer.valueOf needs extraCode to be numeric.
     */
    private void onPlayerError(ErrorInfo input) {
        setErrorState(input);
        if (input.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }

        // 部分错误先自动重试一次
        switch (input.getErrorCode()) {
            case 700004:
                if (retryCount < 1) {
                    // While the retry is running, updatePlayState is not called, so whatever panel
                    // was showing stays up.
                    playerContext.resetError();
                    retryCount++;
                } else {
                    updatePlayState();
                }
                break;
            case 700006:
                if (Integer.valueOf(input.extraCode) == 917) {
                    retryCount = 1;
                }
                if (retryCount < 1) {
                    playerContext.resetError();
                    retryCount++;
                } else {
                    updatePlayState();
                }
                break;
            case 700008:
                retryCount = 1;
                updatePlayState();
                break;
            default:
                updatePlayState();
                break;
        }
    }

    /**
     * Used by both the play/pause icon and the retry icon. With no panel, a playing card calls
     * setMuted(true), while a paused card calls resetError and then setMuted(false). With a panel
     * showing, a locked device opens the storage dialog, state seven opens the password dialog,
     * and any other state retries. Every branch except the dialogs turns automatic password input
     * back on.
     */
    private void onPwdIconClick() {
        if (displayState == STATE_DEFAULT) {
            boolean paused = playerOnPause;
            boolean isMuted = !paused;
            if (paused) {
                playerContext.resetError();
            }
            playerContext.getPlayer().setMuted(isMuted);
            setAutoShowPwdInputDialog(true);
        } else {
            if (CameraLocalStoreUtil.isLocked(getContext(), deviceDid)) {
                showStorageDialog();
            } else if (displayState == STATE_SEVEN) {
                checkPwdUtil.showPwdDialog(true);
            } else {
                playerContext.resetError();
                playerContext.getPlayer().setMuted(false);
                setAutoShowPwdInputDialog(true);
            }
        }
    }

    /**
     * Turns whole seconds into zero-padded HH:MM:SS without wrapping the hours. For example, 3725
     * gives 01:02:05 and 360000 gives 100:00:00.
     */
    private String formatDuration(long duration) {
        long hours = duration / 3600;
        long minutes = (duration % 3600) / 60;
        long seconds = duration % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                hours, minutes, seconds);
    }

    /**
     * Tick handler for the recording timer. The tick count is ignored: the player's duration in
     * milliseconds is divided by 1000 and written to both REC time labels. It declares Exception
     * so it fits the Rx Consumer signature.
     */
    public final void updateTimeText(Long nums) throws Exception {
        if (playerContext != null) {
            long recordTime = playerContext.getPlayer().getDuration() / 1000;
            String recordTimeFormat = formatDuration(recordTime);
            startRecordingTimeText.setText(recordTimeFormat);
            recordTimeText.setText(recordTimeFormat);
        }
    }

    /**
     * The pause icon appears only while playback runs with no panel shown. A pause or any state
     * panel shows the play outline icon.
     */
    public final void updatePlayIcon() {
        Drawable drawable;
        if (!playerOnPause && displayState == STATE_DEFAULT) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_pause);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_video_play_outline);
        }
        fullScreenIcon.setImageDrawable(drawable);
    }

    /**
     * Preference key is the device id followed by "sound" in the "share_data" file, with true as
     * the default. setAudioStreamEnable writes the same key.
     */
    private boolean getAudioStreamEnable() {
        return (boolean) SPUtils.get(getContext(), deviceDid + "sound", true, "share_data");
    }

    public final void onLockDialogOk(View v) {
        lockDialog.dismiss();
    }

    public final void onStorageDialogOk(View v) {
        storageDialog.dismiss();
    }

    /**
     * Built on first use and reused afterwards; the OK button only dismisses it.
     */
    private void showPwdHintDialog() {
        if (lockDialog == null) {
            lockDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.aqara_camera_pwd_hint_title))
                    .content(getContext().getString(R.string.aqara_camera_max_error_change_pwd_001))
                    .contentGravity(Gravity.CENTER)
                    .addOkListener(getContext().getString(R.string.ok), itemView -> onLockDialogOk(itemView))
                    .build();
        }
        lockDialog.show();
    }

    /**
     * Built on first use and reused afterwards. It opens when the device is locked, either from
     * the retry icon or from the password checker's lock hint.
     */
    private void showStorageDialog() {
        if (storageDialog == null) {
            storageDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.cloud_storage_expired))
                    .addOkListener(getContext().getString(R.string.ok), itemView -> onStorageDialogOk(itemView))
                    .build();
        }
        storageDialog.show();
    }

    /**
     * Builds a new CameraEntity from the card's entity for handing to other pages. It sets
     * autoStart, tags it with this card's sourceId so the result can be sent back here, and copies
     * the timeline position. A position above 0 also sets defaultPlayRecord, so the page opens in
     * playback.
     */
    @NonNull
    private CameraEntity getCameraEntity() {
        CameraEntity cameraEntity = new CameraEntity(this.cameraEntity);
        cameraEntity.setAutoStart(true);
        cameraEntity.setSourceId(sourceId);
        if (timelineView != null) {
            cameraEntity.setDefaultPlayRecord(timelineView.getPlaybackTimestamp() > 0);
            cameraEntity.setPlaybackTimestamp(timelineView.getPlaybackTimestamp());
        }
        cameraEntity.setTimestampFrom(BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW);
        return cameraEntity;
    }

    /**
     * Full-screen path: the router target is cast to ICamera, landscape is forced and locked, and
     * the autoStart set by getCameraEntity is overwritten so a paused card opens paused.
     */
    public final void jumpToCameraPage() {
        ICamera iCamera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        CameraEntity cameraEntity = getCameraEntity();
        cameraEntity.setShowLandscape(true);
        cameraEntity.setLockOrientation(true);
        cameraEntity.setAutoStart(!playerOnPause);
        iCamera.jumpToAqaraCameraActivity(cameraEntity);
    }

    /**
     * Shown for error 700001, with a warning icon and title; the button leads to the offline help
     * page through onClick.
     */
    private void showStateFour() {
        displayState = STATE_FOUR;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateExtraButton.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateTitle.setText(R.string.camera_error_femware_low_help);
        stateButton.setText(R.string.aqara_camera_fix_to_resume_002);
    }

    /**
     * Shown for a local lock or too many password errors. It has no button, so a tap on the state
     * button does nothing here.
     */
    public final void showStateFive() {
        displayState = STATE_FIVE;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateExtraButton.setVisibility(GONE);
        stateButton.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateTitle.setText(R.string.aqara_camera_app_pwd_error_locked);
    }

    /**
     * Shown while a float window is open. Its button reopens the float window with detachVideoView
     * as the callback.
     */
    public final void showStateSix() {
        displayState = STATE_SIX;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateExtraButton.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateTitle.setText(R.string.aqara_camera_floating_help_003);
        stateButton.setText(R.string.aqara_camera_floating_help_button_004);
    }

    /**
     * Shown for error 700003. The extra button appears only when config supports the guard
     * feature. The shared-camera check that follows settles the main button: it is hidden for
     * shared cameras and otherwise shown with the capture text.
     */
    private void showStateThree() {
        displayState = STATE_THREE;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setText(R.string.aqara_camera_web_mode_help);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);

        if (config.isSupportMyGuard) {
            stateExtraButton.setVisibility(VISIBLE);
            stateButton.setVisibility(GONE);
        } else {
            stateButton.setVisibility(VISIBLE);
            stateButton.setText(R.string.camera_capture_text);
        }

        if (isShared) {
            stateButton.setVisibility(GONE);
        } else {
            stateButton.setVisibility(VISIBLE);
            stateButton.setText(R.string.camera_capture_text);
        }
    }

    /**
     * Error 700008 uses this panel and codes 700004 to 700006 use showStateTwoAlt. The two differ
     * only in the title, and both set STATE_TWO, so clicks and control updates treat them the same
     * way.
     */
    private void showStateTwo() {
        displayState = STATE_TWO;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateButton.setVisibility(VISIBLE);
        stateButton.setText(R.string.device_turn_off_button);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateTitle.setText(R.string.device_turn_off);
        stateButton.setText(R.string.device_turn_off_button);
        stateExtraButton.setVisibility(GONE);
    }

    private void showStateTwoAlt() {
        displayState = STATE_TWO;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateButton.setVisibility(VISIBLE);
        stateButton.setText(R.string.device_turn_off_button);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateTitle.setText(R.string.camera_error_tcp_help);
        stateButton.setText(R.string.device_turn_off_button);
        stateExtraButton.setVisibility(GONE);
    }

    /**
     * Shown when a password is needed and automatic input is off. Its button, like the retry icon,
     * opens the password dialog.
     */
    public final void showStateSeven() {
        displayState = STATE_SEVEN;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateExtraButton.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateTitle.setText(R.string.aqara_video_pwd_set_pwd);
        stateButton.setText(R.string.aqara_video_pwd_set_button);
    }

    /**
     * Shown when no camera entity is set. Its button calls onGoToCameraConfigPage on the action
     * listener.
     */
    public final void showStateEight() {
        displayState = STATE_EIGHT;
        stateMaskView.setVisibility(VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        stateDesc.setVisibility(GONE);
        stateExtraButton.setVisibility(GONE);
        stateIcon.setVisibility(VISIBLE);
        stateTitle.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateTitle.setText(R.string.aqaralife_camera_explore);
        stateButton.setText(R.string.aqaralife_camera_add_error);
    }

    /**
     * With no panel, the bar becomes INVISIBLE only if the card is connected, not paused, past the
     * hide delay and allowed to auto-hide. Otherwise it stays visible and the hide timer restarts.
     * Any panel keeps the bar visible.
     */
    public final void updateBottomCtrlVisibility() {
        if (displayState == STATE_DEFAULT) {
            if (connected && !playerOnPause && hideWhenDelayReach && autoHideBottomCtrl) {
                bottomCtrlView.setVisibility(INVISIBLE);
            } else {
                bottomCtrlView.setVisibility(VISIBLE);
                scheduleHide();
            }
        } else {
            bottomCtrlView.setVisibility(VISIBLE);
        }
    }

    /**
     * 处理由相机页面返回的结果
     *
     * @param event
     */
    public final void handlePageResult(CameraPageResultEvent event) {
        // A playback result stores the timestamp and moves the timeline. It also posts a seek, but
        // only if a player is bound and not paused, so a paused card seeks later through
        // resumePlayback. A live result clears the timestamp and resets the timeline to 0.
        if (event.isPlayback() && timelineView != null) {
            AppLog.INSTANCE.i(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "同步回放时间: " + event.getPlaybackTimestamp());
            playbackTs = event.getPlaybackTimestamp();
            timelineView.setPlaybackTimestamp(event.getPlaybackTimestamp());
            if (playerContext != null && !playerOnPause) {
                post(() -> seekToPlayback(event));
            }
            setPendingStreamType(STREAM_PLAYBACK);
        } else {
            AppLog.INSTANCE.i(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "同步直播状态");
            playbackTs = 0;
            if (timelineView != null) {
                timelineView.setPlaybackTimestamp(0);
            }
            setPendingStreamType(STREAM_LIVE);
        }
    }

    /**
     * Sets the ratio of action_card. The config ratio is used only when adaptiveRatio is on and
     * the model is not matched by isG410Camera; every other case uses 16:9.
     */
    public void applyDimensionRatio() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this);
        if (adaptiveRatio) {
            if (config != null && !CameraConfig.Companion.isG410Camera(config.model)) {
                cs.setDimensionRatio(R.id.action_card, this.config.getDimensionRatio());
            } else {
                cs.setDimensionRatio(R.id.action_card, "16:9");
            }
        } else {
            cs.setDimensionRatio(R.id.action_card, "16:9");
        }
        cs.applyTo(this);
    }

    public final void onReleasePlayer() {
    }

    private void showLeftHint() {
        hintView.setVisibility(VISIBLE);
    }

    private void setAudioStreamEnable(boolean enable) {
        SPUtils.put(getContext(), deviceDid + "sound", enable, "share_data");
    }

    /**
     * Does nothing until a player is bound. Enabling installs the prepared listener, and stops and
     * prepares the player while prepared is false. The callback's setPrepare(true) re-enters updatePlayState,
     * which calls this again and reaches resumePlayback.
     */
    private void setCanPlay(boolean visible) {
        // canPlay is stored only while a player is bound, so a call before bindPlayer leaves
        // canPlay false.
        if (playerContext != null) {
            canPlay = visible;
            if (visible) {
                playerContext.getPlayer().setPreparedListener(preparedListener);
                if (!prepared) {
                    playerContext.getPlayer().stop();
                    playerContext.getPlayer().prepareAsync();
                } else {
                    resumePlayback();
                }
            } else {
                pausePlayback();
            }
            updateRecordButton();
        }
    }

    /**
     * The timeline stays visible while dragging, and the time label follows the drag.
     */
    private void setDraggingTimeBar(boolean draggingTimeBar) {
        this.draggingTimeBar = draggingTimeBar;
        updateTimelineVisibility();
        updateDraggingTime();
    }

    /**
     * Every message is reported as handled. Only DELAY_MESSAGE changes state, by setting
     * hideWhenDelayReach to true.
     */
    public final boolean handleHideMessage(Message msg) {
        if (msg.what == DELAY_MESSAGE) {
            setHideWhenDelayReach(true);
        }
        return true;
    }

    /**
     * Storing the flag and then running updatePlayState is what moves a card from prepareAsync to
     * resumePlayback.
     */
    private void setPrepare(boolean prepare) {
        prepared = prepare;
        updatePlayState();
    }

    /**
     * The first rendered frame clears the blurred snapshot, marks the first render as done and
     * sets the retry counter back to 0, so a later failure gets its automatic retry again.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering) {
            resetSnapshot();
            firstRendering = false;
            retryCount = 0;
        }
        updateSnapshotVisibility();
        updateOverlayVisibility();
        updateRecordButton();
    }

    /**
     * Clears the player password only when the stream status is 0, the player is live, and the
     * current error is not 700002. Needs a bound player.
     */
    public final void stopPlayerIfIdle() {
        if (playerContext.getPlayerState().getStreamStatus() == 0
                && playerContext.getPlayer().isLive()
                && playerContext.getError().errorCode != 700002) {
            playerContext.getPlayer().setPassword(null);
        }
    }

    /**
     * Works only when the video view is inside this card and the playback position differs from
     * snapshotKey. Glide first loads the frame cached for "did_position", skipping the memory
     * cache, and blurs the result (radius 25, sampling 2). If that load fails, it blurs the bitmap
     * just grabbed from the view instead. Models matched by isG410Camera are center-cropped before
     * the blur.
     */
    public final void captureBlurBackground() {
        if (playerContext != null && playerContext.getVideoView() != null) {
            final CameraVideoView videoView = playerContext.getVideoView();
            if (videoView.getParent() == playerLayout && playerContext.getPlayer().getCurrentPosition() != snapshotKey) {
                final Bitmap bitmap = videoView.getBitmapOfView();
                // snapshotKey moves forward only when a bitmap was grabbed, so a failed grab at
                // the same position is tried again on the next call.
                if (bitmap != null) {
                    snapshotKey = playerContext.getPlayer().getCurrentPosition();
                    snapshotFlag = false;
                } else {
                    snapshotFlag = true;
                }
                final Transformation<Bitmap> transformation;
                if (config != null && CameraConfig.Companion.isG410Camera(config.model)) {
                    transformation = new MultiTransformation<>(
                            new CenterCrop(),
                            new BlurTransformation(25, 2)
                    );
                } else {
                    transformation = new BlurTransformation(25, 2);
                }
                ((RequestBuilder) Glide.with(getContext())
                        .load(new BitmapImageUrl(deviceDid + "_" + playerContext.getPlayer().getCurrentPosition(), null))
                        .skipMemoryCache(true))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (bitmap != null) {
                                    ((RequestBuilder) Glide.with(getContext())
                                            .load(bitmap)
                                            .transform(transformation))
                                            .into(snapshotView);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ((RequestBuilder) Glide.with(getContext())
                                        .load(resource)
                                        .transform(transformation))
                                        .into(snapshotView);
                            }
                        });
            }
        }
    }

    /**
     * Makes the next captureBlurBackground run even at the same position, and empties the image
     * until a new blur is loaded.
     */
    public final void resetSnapshot() {
        snapshotKey = -1;
        snapshotView.setImageDrawable(null);
    }

    public final void refreshLayout() {
    }

    /**
     * INVISIBLE rather than GONE, so the image keeps its place in the layout while video renders.
     */
    public final void updateSnapshotVisibility() {
        if (rendering) {
            snapshotView.setVisibility(INVISIBLE);
        } else {
            snapshotView.setVisibility(VISIBLE);
        }
    }

    /**
     * A null or empty name hides the label but keeps its space. onAttachedToWindow passes null for
     * cards that have no camera.
     */
    private void setTvCameraName(String name) {
        if (TextUtils.isEmpty(name)) {
            cameraNameText.setVisibility(INVISIBLE);
        } else {
            cameraNameText.setText(name);
            cameraNameText.setVisibility(VISIBLE);
        }
    }

    /**
     * Seconds are turned into milliseconds for Date and formatted in the default time zone. For
     * example, 45296 shows as 12:34:56 when the zone is UTC.
     */
    private void updateTimeLabel(long playbackTs) {
        String format = dateFormat.format(new Date(playbackTs * 1000));
        timeLayout.setVisibility(VISIBLE);
        timeText.setText(format);
    }

    /**
     * Reuses the context already registered under this card's key, or asks PlayerManager to create
     * one for the entity's protocol type. After setCameraEntity, a player that is not muted is
     * muted when the new entity does not auto-start, and needReload is then cleared. Contexts of
     * the player class shown here are set to auto-release, and the three models listed start with
     * video hidden.
     */
    public final PlayerContext createPlayer() {
        AppLog.INSTANCE.i(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        PlayerContext playerContext = PlayerManager.getPlayerContext(getPlayerKey());
        if (playerContext == null) {
            playerContext = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }
        if (needReload) {
            if (!playerContext.getPlayer().isMuted()) {
                playerContext.getPlayer().setMuted(!cameraEntity.isAutoStart());
            }
        }
        needReload = false;
        if (playerContext instanceof AqaraCameraPlayerContext) {
            AqaraCameraPlayerContext aqaraCameraPlayerContext = (AqaraCameraPlayerContext) playerContext;
            aqaraCameraPlayerContext.setAutoRelease(true);
            if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel())
                    || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel())
                    || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                aqaraCameraPlayerContext.setVideoVisible(false);
            }
        }
        return playerContext;
    }

    /**
     * Called from the stream-status LiveData, which onConnectStateChanged also observes.
     */
    public void setCurrentStreamState(int state) {
        streamState = state;
        updateResolution();
    }

    private void setPendingStreamType(int type) {
        pendingStreamType = type;
        updateResolution();
    }

    /**
     * Status 3 means connected and any other value means disconnected. For example, 2 gives
     * setConnected(false).
     */
    public final void onConnectStateChanged(Integer state) {
        boolean connected = state == 3;
        setConnected(connected);
    }

    private void setErrorState(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * The button can show only with no panel and a bound player that is muted or has a nonzero
     * stream status. Inside that case it hides after the delay while playing, follows
     * fullScreenEnable otherwise, and each visible showing restarts the timer.
     */
    public final void updateFullScreenButton() {
        if (displayState == STATE_DEFAULT && playerContext != null && (playerContext.getPlayer().isMuted() || playerContext.getPlayerState().getStreamStatus() != 0)) {
            if (!playerOnPause && hideWhenDelayReach) {
                fullScreenButton.setVisibility(GONE);
            } else {
                if (fullScreenEnable) {
                    fullScreenButton.setVisibility(VISIBLE);
                    scheduleHide();
                } else {
                    fullScreenButton.setVisibility(GONE);
                }
            }
        } else {
            fullScreenButton.setVisibility(GONE);
        }
    }

    /**
     * Same conditions as the full-screen button, gated by storageStateEnable. Here the hide timer
     * restarts whenever the delay has not taken effect, even when the icon stays hidden.
     */
    public final void updateStorageIcon() {
        if (displayState == STATE_DEFAULT && playerContext != null && (playerContext.getPlayer().isMuted() || playerContext.getPlayerState().getStreamStatus() != 0)) {
            if (!playerOnPause && hideWhenDelayReach) {
                storageIcon.setVisibility(GONE);
            } else {
                if (storageStateEnable) {
                    AppLog.INSTANCE.e(AqaraCameraCardView.class, "GROUP_TEMP_TEST", "   ivStorageState.setVisibility(View.VISIBLE)  ");
                    storageIcon.setVisibility(VISIBLE);
                } else {
                    storageIcon.setVisibility(GONE);
                }
                scheduleHide();
            }
        } else {
            storageIcon.setVisibility(GONE);
        }
    }

    /**
     * Brings the controls back only while connected and playing. In any other state the flag is
     * left alone, because the controls are not auto-hidden then.
     */
    public void resetHideDelay() {
        if (connected && !playerOnPause) {
            setHideWhenDelayReach(false);
        }
    }

    /**
     * Sets the play/pause icon and the loading layout for the current panel. States two and three
     * show a disabled icon, four and five an enabled one, and six hides the icon. The default
     * state needs a bound player.
     */
    public final void updateControlButton() {
        switch (displayState) {
            case STATE_TWO:
            case STATE_THREE:
                fullScreenIcon.setVisibility(VISIBLE);
                fullScreenIcon.setEnabled(false);
                loadingLayout.setVisibility(GONE);
                break;
            case STATE_FOUR:
            case STATE_FIVE:
                fullScreenIcon.setVisibility(VISIBLE);
                fullScreenIcon.setEnabled(true);
                loadingLayout.setVisibility(GONE);
                break;
            case STATE_DEFAULT:
                // Paused and not yet connected (status other than 3): the loading layout is shown
                // and the blur capture is posted, so it runs after the current layout pass.
                if (Boolean.TRUE.equals(playerContext.getPlayerState().pausedLiveData().getValue()) && (playerContext.getPlayerState().getStreamStatus() != 3)) {
                    // 暂停时显示模糊的最后一帧
                    loadingLayout.setVisibility(VISIBLE);
                    fullScreenIcon.setVisibility(View.INVISIBLE);
                    post(this::captureBlurBackground);
                } else {
                    loadingLayout.setVisibility(GONE);
                    // Same four conditions as the bottom bar, so the play icon and the bar hide
                    // together.
                    if (connected && !playerOnPause && hideWhenDelayReach && autoHideBottomCtrl) {
                        fullScreenIcon.setVisibility(INVISIBLE);
                    } else {
                        fullScreenIcon.setVisibility(VISIBLE);
                        fullScreenIcon.setEnabled(true);
                        scheduleHide();
                    }
                }
                break;
            case STATE_SIX:
                fullScreenIcon.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(GONE);
                break;
            default:
                loadingLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Controls the mute icon. State six hides it, and error or lock states show it disabled. With
     * no panel it needs an audio stream, audio enabled in preferences, and either playback or a
     * connection. It is disabled when (!canPlay && !playerOnPause) or during a voice call.
     */
    public final void updateRecordButton() {
        switch (displayState) {
            case STATE_SIX:
                muteIcon.setVisibility(View.INVISIBLE);
                break;
            case STATE_TWO:
            case STATE_THREE:
            case STATE_FOUR:
            case STATE_FIVE:
                uiHandler.removeMessages(3);
                muteIcon.setVisibility(VISIBLE);
                muteIcon.setEnabled(false);
                break;
            case STATE_DEFAULT: {
                if (hasAudioStream && audioEnabled && (!playerOnPause || connected)) {
                    if (connected && !playerOnPause && hideWhenDelayReach && autoHideBottomCtrl) {
                        muteIcon.setVisibility(GONE);
                    } else {
                        muteIcon.setVisibility(VISIBLE);
                        if (!canPlay && !playerOnPause || voiceCalling) {
                            muteIcon.setEnabled(false);
                        } else {
                            muteIcon.setEnabled(true);
                        }
                        scheduleHide();
                    }
                } else {
                    muteIcon.setVisibility(INVISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The loading overlay is visible only while the video is visible but not yet rendering, which
     * covers the gap before the first frame.
     */
    public final void updateOverlayVisibility() {
        if (playing && !rendering) {
            overlayLayout.setVisibility(VISIBLE);
        } else {
            overlayLayout.setVisibility(GONE);
        }
    }

    /**
     * Needs config. Both view models come from this card's own store. The cloud-storage status is
     * requested only for configs with paid storage on cameras that are not shared, and the result
     * reaches onStorageStatus through an observer tied to the card's lifecycle.
     */
    public void initViewModels() {
        cameraViewModel = new ViewModelProvider(AqaraCameraCardView.this).get(CameraViewModel.class);
        cameraViewModel.initViewModel(deviceDid, deviceModel, isShared);
        cameraViewModel.setConfigEntity(config);
        cameraViewModel.getCloudStorageServiceStatusLiveData().observe(getViewLifecycleOwner(), cloudStorageServiceStatus -> {
            // 存储状态数据回来了
            onStorageStatus(cloudStorageServiceStatus);
        });

        if (config.isSupportPayStorage() && !isShared) {
            cameraViewModel.queryCloudStorageServiceStatus(deviceDid);
        }
        playbackViewModel = new ViewModelProvider(AqaraCameraCardView.this).get(PlaybackViewModel.class);
        playbackViewModel.initViewModel(deviceDid);
        playbackViewModel.setSupportTimelineEvent(config.isSupportTimelineEvent);
    }

    /**
     * Runs every control update in a fixed order. Each one reads displayState, so the panel must
     * be set before this is called.
     */
    public final void refreshControls() {
        updateBottomCtrlVisibility();
        updateRecordButton();
        updateControlButton();
        updatePlayIcon();
        updateFullScreenButton();
        updateStorageIcon();
    }

    /**
     * The card is registered as the tree's ViewModelStoreOwner before inflating, so child views
     * that look up an owner while they are created can find it.
     */
    public final void initView(Context context) {
        ViewTreeViewModelStoreOwner.setViewModelStoreOwner(AqaraCameraCardView.this, AqaraCameraCardView.this);
        View root = LayoutInflater.from(context).inflate(R.layout.view_aqara_camera_card_new, this);
        bindViews(root);
    }

    /**
     * Visibility changes drive the card's lifecycle between RESUMED and STOPPED, and a layout
     * refresh is posted.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateLifecycleState();
        post(this::refreshLayout);
    }

    private void onShowPwdErrorHint(boolean showPwdErrorHint) {
    }

    /**
     * RESUMED only when the card has a camera, is shown on screen and is not away on another page.
     * In all other cases ON_STOP moves it down to CREATED, where the LiveData observers stop
     * receiving values.
     */
    public final void updateLifecycleState() {
        if (cameraEntity != null && isShown() && !goToOtherPage) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            updatePlayState();
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public boolean isAutoPauseWhenGoBack() {
        return autoPauseWhenGoBack;
    }

    public boolean isStopOnDetach() {
        return stopOnDetach;
    }

    public boolean isAdaptiveRatio() {
        return adaptiveRatio;
    }

    public final void hideTimeline() {
        timelineView.setVisibility(GONE);
    }

    /**
     * Hidden without a camera or while a panel is shown. While connected it stays visible during a
     * drag, hides after the delay during playback, and otherwise shows and restarts the timer.
     * Disconnected cards hide it.
     */
    public final void updateTimelineVisibility() {
        if (cameraEntity == null) {
            AppLog.INSTANCE.e(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "hideTopBottomControlLayoutByTranslationY() GONE  cameraEntity == null");
            hideTimeline();
        } else {
            if (displayState == STATE_DEFAULT) {
                if (connected) {
                    if (draggingTimeBar) {
                        showTimeline();
                    } else if (!playerOnPause && hideWhenDelayReach) {
                        hideTimeline();
                    } else {
                        showTimeline();
                        scheduleHide();
                    }
                } else {
                    hideTimeline();
                }
            } else {
                hideTimeline();
            }
        }
    }

    /**
     * A null status changes nothing. Otherwise a tap on the icon opens the storage purchase page.
     * A FREE service sets image level 3 when a service expires within seven days and 1 otherwise.
     * Any other service with a nonzero expiry time sets level 2, and one with a zero expiry time
     * leaves the level as it was.
     */
    public final void onStorageStatus(CloudStorageServiceStatus cloudStorageServiceStatus) {
        if (cloudStorageServiceStatus != null) {
            storageIcon.setOnClickListener(v -> JumpToPageUtil.Companion.jumpToStoragePayPage());
            if ("FREE".equals(cloudStorageServiceStatus.getServiceType())) {
                if (cloudStorageServiceStatus.getHasExpireServiceInSevenDays()) {
                    storageIcon.setImageLevel(3);
                } else {
                    storageIcon.setImageLevel(1);
                }
            } else if (cloudStorageServiceStatus.getExpireTime() != 0) {
                storageIcon.setImageLevel(2);
            }
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Driven by the video-visible LiveData, and it updates the overlay, the storage icon and the
     * full-screen icon.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        updateOverlayVisibility();
        updateStorageIcon();
        updateFullScreenButton();
    }

    /**
     * Needs cameraEntity. config is built first because the ratio layout, the device fields, the
     * view models and bindPlayer all read it, and bindPlayer also needs cameraViewModel from
     * initViewModels. Runs on every attach, so observers are added again to the new lifecycle.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        config = new CameraPageConfigEntity(cameraEntity);
        applyRatioLayout(constraintLayout, playerLayout);
        deviceDid = config.did;
        deviceModel = config.model;
        deviceName = config.deviceName;
        isShared = config.isShared;
        playbackTs = config.playbackTs;
        Log.i(TAG, "isShared: " + isShared);
        initViewModels();
        bindPlayer();
        setTvCameraName(cameraEntity.getCardName());
        // When the config asks for it, the saved audio preference replaces the default before the
        // mute icon is refreshed.
        if (config.isNeedCheckHasAudioStream) {
            audioEnabled = getAudioStreamEnable();
            updateRecordButton();
        }

        // Timeline LiveData from PlaybackViewModel feeds the same setters that the player's own
        // LiveData uses, so both sources update the same fields.
        playbackViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), this::setPendingStreamType);
        playbackViewModel.getDraggingTimeBarLiveData().observe(getViewLifecycleOwner(), this::setDraggingTimeBar);
        playbackViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), this::setPendingStartRecordTs);

        List<String> list = new ArrayList<>(baseKeys);
        if (config.isSupportPTZ) {
            list.addAll(ptzKeys);
        }
        // Clips the timeline to a rounded rectangle of its own size, with radius qb_px_20. The
        // rectangle is moved to start at 0,0, so scroll offsets do not shift the clip.
        timelineView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                Rect outlineRect = new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top);
                outline.setRoundRect(outlineRect, getResources().getDimension(R.dimen.qb_px_20));
            }
        });
        timelineView.setClipToOutline(true);
        applyDimensionRatio();
    }

    /**
     * Only models matched by isG410Camera get the config ratio on the child; for every other model
     * the inflated layout is left unchanged. Both views must be non-null.
     */
    public final void applyRatioLayout(ConstraintLayout layout, FrameLayout child) {
        if (layout != null && child != null) {
            if (config != null && CameraConfig.Companion.isG410Camera(config.model)) {
                ConstraintSet cs = new ConstraintSet();
                cs.clone(layout);
                cs.setDimensionRatio(child.getId(), config.getDimensionRatio());
                cs.applyTo(layout);
            }
        }
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * The card serves as its own view lifecycle owner, so every observer in this class follows the
     * registry that is replaced on each attach.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public final void updateBackgroundWhenMedia() {
    }

    public void setMute(boolean mute) {
        muted = mute;
        updateMuteIcon();
    }

    public void setShowingFloatWindow(boolean show) {
        this.floatingShowing = show;
        updatePlayState();
        refreshControls();
    }

    /**
     * Added at index 0 with MATCH_PARENT (-1) sizes, so overlays and panels declared later in
     * playerLayout stay on top. The view's loading state is turned off, zoom touch is disabled,
     * and the view is removed from any earlier parent first. Getting the video back also clears
     * the away-on-another-page state, which resumes the lifecycle and runs updatePlayState.
     */
    private void attachVideoView() {
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null && videoView.getParent() != playerLayout) {
            videoView.setLoadingState(false, 2);
            videoView.getZoomLayout().setTouchEnable(false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            ViewGroup parent1 = (ViewGroup) videoView.getParent();
            if (parent1 != null) {
                parent1.removeView(videoView);
            }
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            playerLayout.addView(videoView, 0, lp);
            setGoToOtherPage(false);
            post(this::refreshLayout);
        }
    }

    /**
     * Acts only while canPlay is true. It sets load mode 0, prepares, and makes the pending seek
     * at most once by clearing playbackTs after using it.
     */
    private void resumePlayback() {
        if (canPlay) {
            playerContext.getPlayer().setLoadMode(0);
            playerContext.getPlayer().prepare();
            if (playbackTs != 0) {
                playerContext.getPlayer().seekWithParameter(new SeekParameter(playbackTs));
                playbackTs = 0;
            }
        }
    }

    private void pausePlayback() {
        playerContext.getPlayer().resume();
    }

    /**
     * Turning video off also pauses playback; turning it on does not restart it.
     */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        if (videoOff) {
            pausePlayback();
        }
    }

    /**
     * Each password state change is checked at once, so a lock or password panel can appear before
     * any new error arrives.
     */
    public void setPwdState(AqaraPwdPlayerErrorHandler.PwdState pwdState) {
        this.pwdState = pwdState;
        handlePwdState();
    }

    /**
     * The key is built from the entity's did and id, so cameraEntity must not be null. The same
     * key is used for retaining, releasing and binding the start listener.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    /**
     * Registers for EventBus only if not already registered, so repeated attach and detach cycles
     * never register twice.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            AppLog.INSTANCE.d(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "EventBus registered, did=" +
                    deviceDid + ", sourceId=" + (null == sourceId ? "null" : sourceId.substring(0, 8)));
        }

        // Each attach restarts the view's own lifecycle. The previous detach drove it to
        // ON_DESTROY, which a registry cannot leave, so a new one is moved to ON_CREATE before
        // onViewCreated adds observers.
        lifecycleRegistry = new LifecycleRegistry(this);
        // With a camera set, onViewCreated runs first, then the password check starts. The
        // listener's true returns mean the card shows its own dialog for the max-retry and lock
        // hints.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (cameraEntity != null) {
            onViewCreated(this, null);
            checkPwdUtil.startCheck(getContext(), this, cameraEntity, new AqaraCameraCheckPwdUtil.CheckPwdListener() {
                @Override
                public void onPwdPass() {
                }

                @Override
                public boolean onMaxRetryHint() {
                    showPwdHintDialog();
                    return true;
                }

                @Override
                public boolean onLockHint() {
                    showStorageDialog();
                    return true;
                }

                @Override
                public void onDismiss() {
                }
            });
            // Owner and float-window listeners added here are removed in onDetachedFromWindow.
            playerContext.addOwnerListener(ownerObserver);
            FloatingWindowManager.getInstance().addStatusListener(floatStatusListener);

            attachVideoView();

            // The card's float state is synced right away. If a float window is already open and
            // the entity auto-starts, the float window is reopened and gets detachVideoView as its
            // callback.
            boolean floating = FloatingWindowManager.getInstance().isFloating();
            setShowingFloatWindow(floating);
            if (floating && cameraEntity.isAutoStart()) {
                AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
            }
        } else {
            // No camera: state eight is shown with the name, loading layout, timeline, play icon
            // and mute icon hidden, and no player is bound.
            setTvCameraName(null);
            showStateEight();

            loadingLayout.setVisibility(GONE);
            timelineView.setVisibility(GONE);
            fullScreenIcon.setVisibility(GONE);
            muteIcon.setVisibility(GONE);
        }
    }

    public void setPlaybackEnable(boolean enable) {
        playbackEnable = enable;
    }

    public final void showTimeline() {
        if (playbackEnable) {
            timelineView.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing unless connected and playing. Any pending hide message is removed before a new
     * one is sent, so a call at 2 s moves the hide from 3 s to 5 s.
     */
    public final void scheduleHide() {
        if (connected && !playerOnPause) {
            uiHandler.removeMessages(DELAY_MESSAGE);
            uiHandler.sendEmptyMessageDelayed(DELAY_MESSAGE, DELAY_TIME);
        }
    }

    /**
     * Teardown follows the attach steps in reverse. The registry's ON_DESTROY removes the
     * observers before the error and snapshot state are reset. The player is muted only when
     * stopOnDetach is set and the card is neither floating nor away, then released under its key.
     * The video view is detached while playerContext is still set, and only then is the field set
     * to null. The recording indicators and the hide timer are stopped in every case.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            AppLog.INSTANCE.d(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "EventBus unregistered, did=" +
                    deviceDid + ", sourceId=" + (null == sourceId ? "null" : sourceId.substring(0, 8)));
        }

        // Clearing the store ends the current view models, so the next attach creates new ones.
        viewModelStore.clear();
        if (cameraEntity != null) {
            playerContext.removeOwnerListener(ownerObserver);
            FloatingWindowManager.getInstance().removeStatusListener(floatStatusListener);
            List<String> keys = new ArrayList<>(baseKeys);
            if (config.isSupportPTZ) {
                keys.addAll(ptzKeys);
            }
            P2pCameraApiV2.getInstance().clearScreenShot();

            checkPwdUtil.reset();

            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            errorInfo = DEFAULT_ERROR;
            snapshotKey = -1;
            snapshotFlag = false;
            if (playerContext != null) {
                if (stopOnDetach && !floatingShowing && !goToOtherPage) {
                    playerContext.getPlayer().setMuted(true);
                }
                PlayerManager.releasePlayerRef(getPlayerKey());

                detachVideoView();
                playerContext = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        stopRecordingIndicators();
        uiHandler.removeMessages(DELAY_MESSAGE);
    }

    /**
     * Runs on the main thread. Events for another device are ignored first. Among cards showing
     * the same device, only the card whose sourceId matches the event applies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCameraPageResult(CameraPageResultEvent event) {
        if (!TextUtils.equals(event.getDid(), deviceDid)) {
            AppLog.INSTANCE.d(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "忽略事件: event.did=" + event.getDid() + ", this.did=" + deviceDid);
            return;
        }
        if (sourceId != null && TextUtils.equals(event.getSourceId(), sourceId)) {
            AppLog.INSTANCE.i(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "收到返回结果: " + event.toString());
            handlePageResult(event);
            return;
        }
        AppLog.INSTANCE.d(AqaraCameraCardView.class, "GROUP_CAMERA_PLAYER", "忽略事件: sourceId 不匹配");
    }

    /**
     * Dispatches by view id. Some ids only match controls that this card never registers with this
     * listener, and several branches do nothing.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.landscape_tv_double_speed) {

        } else if (resId == R.id.rl_full_screen) {

        } else if (resId == R.id.tv_double_speed) {

        } else if (resId == R.id.tv_quality_1080p) {
            // Quality ids pass 1, 2 and 4 to setSpeed, and the resolution ids below pass 3, 2 and
            // 1 to setResolution.
            setSpeed(1);
        } else if (resId == R.id.tv_quality_720p) {
            setSpeed(2);
        } else if (resId == R.id.tv_quality_576p) {
            setSpeed(4);
        } else if (resId == R.id.iv_mute || resId == R.id.group_mute) {
            playerContext.getPlayer().setTalkEnabled(!muted);
        } else if (resId == R.id.fl_video_resolution || resId == R.id.tv_video_hd || resId == R.id.landscape_tv_video_hd) {

        } else if (resId == R.id.tv_quality_1296p) {
            setResolution(3);
        } else if (resId == R.id.tv_quality_540p) {
            setResolution(2);
        } else if (resId == R.id.tv_quality_360p) {
            setResolution(1);
        } else if (resId == R.id.sw_sleep || resId == R.id.iv_video_switch) {
            // The sleep switch acts only while video is off.
            if (videoOff) {
                disableVideoHandler();
            }
        } else if (resId == R.id.player_container) {

        } else if (resId == R.id.tv_state_button) {
            Log.i(TAG, "tv btn click");
            // The panel button's action follows displayState: three calls disableVideoHandler,
            // four opens offline help, seven opens the password dialog, eight opens the config
            // page, and six reopens the float window and resets the error. Two and the other
            // states only reset the error so the player retries.
            switch (displayState) {
                case STATE_THREE:
                    disableVideoHandler();
                    break;
                case STATE_FOUR:
                    if (actionListener != null) {
                        actionListener.onGoToOfflineHelpPage();
                    }
                    break;
                case STATE_SEVEN:
                    checkPwdUtil.showPwdDialog(true);
                    break;
                case STATE_EIGHT:
                    if (actionListener != null) {
                        actionListener.onGoToCameraConfigPage();
                    }
                    break;
                case STATE_SIX:
                    AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
                    playerContext.resetError();
                    break;
                default:
                    playerContext.resetError();
                    break;
            }
        } else if (resId == R.id.iv_full_screen) {
            // Type 2 (full screen) is set before setGoToOtherPage so the return path knows where
            // the card went. The video view is released before navigating, so the camera page can
            // lock it.
            goToOtherPageType = 2;
            setGoToOtherPage(true);
            resetSnapshot();
            detachVideoView();
            jumpToCameraPage();
        } else if (resId == R.id.tv_camera_name) {
            if (cameraEntity == null) {
                return;
            }
            // A listener that returns true takes over navigation. Otherwise the card marks itself
            // away on the detail page, releases the video view and routes to the entity's main
            // page path, or to the default camera activity when that path is empty.
            CameraEntity cameraEntity = getCameraEntity();
            cameraEntity.setLockOrientation(LumiRouterManager.getInstance().isTablet());
            if (actionListener == null || !actionListener.onGoToDetailPage(cameraEntity)) {
                goToOtherPageType = 1;
                setGoToOtherPage(true);
                resetSnapshot();
                detachVideoView();
                // 未配置主页路径时使用默认的相机页面
                String path = cameraEntity.getCameraMainPagePath();
                if (TextUtils.isEmpty(path)) {
                    path = "/lm_camera/AQARA_CAMERA_ACTIVITY";
                }
                ARouter.getInstance()
                        .build(path)
                        .withString("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_FRAGMENT")
                        .withParcelable("config", cameraEntity)
                        .navigation();
            }
        } else if (resId == R.id.iv_video_pause) {
            onPwdIconClick();
        } else if (resId == R.id.image_retry_icon) {
            onPwdIconClick();
        } else if (resId == R.id.iv_close) {
        } else if (resId == R.id.group_action_land_top_control) {
            // A tap on the top control toggles the auto-hide state, but only while connected and
            // playing.
            if (connected && !playerOnPause) {
                setHideWhenDelayReach(!hideWhenDelayReach);
            }
        }
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        updateRecordButton();
    }

    /**
     * The flag is stored before anything is recomputed. The hide delay is reset, the idle check
     * runs, the panel and controls are redrawn, and the action listener is told last, after the
     * card already shows the new state.
     */
    public void setPlayerOnPause(boolean playerOnPause) {
        this.playerOnPause = playerOnPause;
        resetHideDelay();
        stopPlayerIfIdle();
        updateRecordButton();
        updatePlayState();
        updatePlayIcon();
        refreshControls();
        if (actionListener != null) {
            actionListener.onPlayerPauseChanged(playerOnPause);
        }
    }

    /**
     * Stores the flag for handlePwdState and also enables or disables the password checker's
     * dialog.
     */
    public void setAutoShowPwdInputDialog(boolean allow) {
        autoShowPwdInput = allow;
        checkPwdUtil.setDialogEnabled(allow);
    }

    public void setAutoHideBottomCtrl(boolean autoHideBottomCtrl) {
        this.autoHideBottomCtrl = autoHideBottomCtrl;
    }

    /**
     * 从相机详情页返回时是否暂停播放
     *
     * @param autoPauseWhenGoBackFromDetailPage
     */
    public void setAutoPauseWhenGoBackFromDetailPage(boolean autoPauseWhenGoBackFromDetailPage) {
        this.autoPauseWhenGoBack = autoPauseWhenGoBackFromDetailPage;
    }

    public void setBottomCtrlBackground(Drawable drawable) {
        bottomCtrlView.setBackground(drawable);
    }

    public void setBottomCtrlBackgroundColor(@ColorInt int color) {
        bottomCtrlView.setBackgroundColor(color);
    }

    /**
     * Overlay mode frees the bottom bar's top so it can sit over the video, and pins the top
     * control's bottom to the bar. Stacked mode puts the bar under action_card and pins the top
     * control's bottom to action_card's bottom.
     */
    public void setBottomCtrlOverlayVideoView(boolean isOverlay) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this);
        if (isOverlay) {
            cs.clear(bottomCtrlView.getId(), ConstraintSet.TOP);
            cs.connect(R.id.group_action_land_top_control, ConstraintSet.BOTTOM, R.id.view_space, ConstraintSet.TOP);
        } else {
            cs.connect(bottomCtrlView.getId(), ConstraintSet.TOP, R.id.action_card, ConstraintSet.BOTTOM);
            cs.connect(R.id.group_action_land_top_control, ConstraintSet.BOTTOM, R.id.action_card, ConstraintSet.BOTTOM);
        }
        cs.applyTo(this);
    }

    /**
     * Nothing happens if the new entity equals the current one. The old player is muted unless a
     * float window is open. An attached card is removed from its parent and added back at the same
     * index, so a full detach and attach cycle rebinds everything. The fields change between the
     * removal and the re-add, so onAttachedToWindow sees the new entity. Needs a ViewGroup parent.
     */
    public void setCameraEntity(CameraEntity cameraEntity) {
        if (!Objects.equals(this.cameraEntity, cameraEntity)) {
            if (playerContext != null && !floatingShowing) {
                playerContext.getPlayer().setMuted(true);
            }
            if (isAttachedToWindow()) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                parent.removeView(this);
                needReload = true;
                this.cameraEntity = cameraEntity;
                prepared = false;
                parent.addView(this, index);
            } else {
                needReload = true;
                this.cameraEntity = cameraEntity;
                prepared = false;
            }
        }
    }

    /**
     * Needs config and a bound player. When connected and playing on a camera that is not
     * isYsCamera, capability 1 is checked. Then the hide delay is reset and every control that
     * depends on the connection is redrawn.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected && !playerOnPause && !config.isYsCamera()) {
            playerContext.getPlayer().checkCapability(1);
        }
        resetHideDelay();
        stopPlayerIfIdle();
        refreshControls();
        updateFullScreenButton();
        updateTimelineVisibility();
        updateSnapshotVisibility();
    }

    public void setCurrentVideoSpeed(int speed) {
        currentVideoSpeed = speed;
        onSpeedChanged();
    }

    public void setStartEventListener(CameraManualStartEventListener startEventListener) {
        this.startEventListener = startEventListener;
    }

    public void setSupportAdaptiveDimensionRatio(boolean adaptiveRatio) {
        this.adaptiveRatio = adaptiveRatio;
        applyDimensionRatio();
    }

    /**
     * Height in pixels; 0 means match constraints.
     */
    public void setBottomCtrlHeight(int ctrlHeight) {
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) bottomCtrlView.getLayoutParams();
        layoutParams.height = ctrlHeight;
        bottomCtrlView.setLayoutParams(layoutParams);
    }

    public final void setSpeed(int speed) {
        playerContext.getPlayer().hasCapability(speed);
    }

    /**
     * Splits "width:height" and stores both values only when there are exactly two parts. For
     * example, "1280:720" gives 1280 and 720, while "1280" keeps the old values. A part that is
     * not a number throws NumberFormatException.
     */
    public void setCurrentVideoResolution(String resolution) {
        String[] parts = resolution.split(":");
        if (parts.length == 2) {
            videoWidth = Integer.parseInt(parts[0]);
            videoHeight = Integer.parseInt(parts[1]);
        }
        updateResolution();
    }

    /**
     * Ignored while recording, so the capability check is not run in the middle of a recording.
     */
    private void setResolution(int index) {
        if (recordingMp4) {
            return;
        }
        playerContext.getPlayer().checkCapability(index);
    }

    /**
     * Applied at once when the button exists; otherwise only the flag is stored.
     */
    public void setFullScreenEnable(boolean visible) {
        fullScreenEnable = visible;
        if (fullScreenButton != null) {
            updateFullScreenButton();
        }
    }

    private void retryHandler() {
        if (videoOffHandler != null) {
            videoOffHandler.enableVideo();
        }
    }

    /**
     * Going away unbinds the start listener under this card's key. Coming back binds it again, and
     * a return from the detail page (type 1) calls setMuted(true) only when the card really was
     * away and autoPauseWhenGoBack is true. The lifecycle and panel are recomputed in both
     * directions.
     */
    public void setGoToOtherPage(boolean state) {
        boolean last = this.goToOtherPage;
        this.goToOtherPage = state;
        if (state) {
            if (startEventListener != null) {
                startEventListener.unbind(getPlayerKey());
            }
        } else {
            if (goToOtherPageType == 1) {
                if (last && autoPauseWhenGoBack) {
                    playerContext.getPlayer().setMuted(true);
                }
            }
            if (startEventListener != null) {
                startEventListener.bind(getPlayerKey());
            }
        }
        updateLifecycleState();
        updatePlayState();
    }

    /**
     * Without a camera only the flag is stored; with one, every auto-hiding control is redrawn.
     */
    public void setHideWhenDelayReach(boolean hideWhenDelayReach) {
        this.hideWhenDelayReach = hideWhenDelayReach;
        if (cameraEntity != null) {
            updateRecordButton();
            updateControlButton();
            updateStorageIcon();
            updateFullScreenButton();
            updateTimelineVisibility();
            updateBottomCtrlVisibility();
        }
    }

    /**
     * Reads playerContext into a local once, because a detach between the post and this run sets
     * the field to null.
     */
    public final void seekToPlayback(CameraPageResultEvent event) {
        PlayerContext playerContext1 = playerContext;
        if (playerContext1 != null) {
            playerContext1.getPlayer().seekWithParameter(new SeekParameter(event.getPlaybackTimestamp()));
        }
    }

    /**
     * When the config asks for audio checks, the detected value is saved under the device's
     * "sound" key and copied to audioEnabled, so the next attach starts from it.
     */
    public void setHasAudioStream(boolean hasAudioStream) {
        this.hasAudioStream = hasAudioStream;
        if (config.isNeedCheckHasAudioStream) {
            setAudioStreamEnable(hasAudioStream);
            audioEnabled = hasAudioStream;
            updateRecordButton();
        }
    }

    /**
     * The 500 ms timer is created only while timerDisposable is null, so repeated true values
     * never stack timers. Both time labels start at 00:00:00 before the first tick.
     */
    @SuppressLint("AutoDispose")
    public void setRecordingMp4(boolean recording) {
        recordingMp4 = recording;
        if (recordingMp4) {
            if (timerDisposable == null) {
                timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateTimeText);
            }
            startRecordingTimeText.setText(formatDuration(0));
            recordTimeText.setText(formatDuration(0));
            // Both REC icons blink: alpha goes from 0 to 1 over 500 ms, reverses and repeats
            // without end, until setRecordingMp4(false) or detach cancels them.
            recordIconAnimator = ObjectAnimator.ofFloat(startRecordingRecIcon, "alpha", 0f, 1f);
            recordIconAnimator.setRepeatCount(ValueAnimator.INFINITE);
            recordIconAnimator.setDuration(500);
            recordIconAnimator.setRepeatMode(ValueAnimator.REVERSE);
            recordIconAnimator.start();
            recordTextAnimator = ObjectAnimator.ofFloat(recordingRecIcon, "alpha", 0f, 1f);
            recordTextAnimator.setRepeatCount(ValueAnimator.INFINITE);
            recordTextAnimator.setDuration(500);
            recordTextAnimator.setRepeatMode(ValueAnimator.REVERSE);
            recordTextAnimator.start();
        } else {
            stopRecordingIndicators();
        }
        updateRecordingVisibility();
    }

    /** Cancels both blinking REC icons and disposes the recording's timer. */
    private void stopRecordingIndicators() {
        if (recordIconAnimator != null) {
            recordIconAnimator.cancel();
        }
        if (recordTextAnimator != null) {
            recordTextAnimator.cancel();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Driven by both the player's seek LiveData and PlaybackViewModel, and it refreshes the time
     * label.
     */
    private void setPendingStartRecordTs(long ts) {
        this.pendingStartRecordTs = ts;
        updateDraggingTime();
    }

    public void setStopPlayOnDetachedFromWindow(boolean stop) {
        this.stopOnDetach = stop;
    }

    public void setStorageStateEnable(boolean storageStateEnable) {
        this.storageStateEnable = storageStateEnable;
        if (storageIcon != null) {
            updateStorageIcon();
        }
    }

    public void setTargetView(View v) {
        targetView = v;
    }

    /**
     * A seek shows the left hint and the time label, and redraws the mute icon.
     */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateSeekingVisibility();
        updateDraggingTime();
        updateRecordButton();
    }

    /**
     * Hooks for the host. onGoToDetailPage returns true when the host handles navigation itself.
     * onLongClick's result is returned as the long-click result. onPlayerPauseChanged has an empty
     * default body, so hosts may ignore it.
     */
    public interface ActionListener {
        boolean onGoToDetailPage(CameraEntity entity);

        boolean onLongClick(View v);

        void onGoToCameraConfigPage();

        void onGoToOfflineHelpPage();

        default void onPlayerPauseChanged(boolean isPause) {

        }
    }
}
