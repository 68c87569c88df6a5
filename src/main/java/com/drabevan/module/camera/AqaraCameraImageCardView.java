/*
 * Shows one camera as a card: a live video view or a still image refreshed on a timer, with an
 * overlay for offline, paused, password, storage, locked or unconfigured states. The view is its
 * own LifecycleOwner and ViewModelStoreOwner. onAttachedToWindow builds the page config, the view
 * models and a PlayerContext looked up by the camera's did and id. It then observes the player's
 * LiveData, which fires only once updateLifecycle has resumed the registry. Each observed value
 * lands in a setter that stores a field and calls update* methods, and refreshState maps
 * errorInfo, the local lock and the pause flag to one overlay mode and to canPlay. One Handler
 * carries the delayed work (auto-hide, image refresh, loading timeout, restart when a lock
 * expires); onDetachedFromWindow clears that work and releases the player.
 */
package com.drabevan.module.camera;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.component.TimelineView;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.DevicePropChangeEvent;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封装最基本的图片卡片和视频卡片的主要逻辑
 */
public class AqaraCameraImageCardView extends ConstraintLayout implements View.OnClickListener,
        LifecycleOwner, ViewModelStoreOwner {
    /**
     * Overlay modes kept in state; the show*State methods set them and refreshState chooses which
     * one runs. updateFullScreenButton, updateStorageState, updateTimeline and updateLiveTag hide
     * their views in every mode except MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_OFFLINE = 2;
    public static final int MODE_LOADING = 3;
    public static final int MODE_PAUSED = 4;
    public static final int MODE_ERROR = 5;
    public static final int MODE_PWD_INPUT = 6;
    public static final int MODE_STORAGE = 7;
    public static final int MODE_PAYMENT = 8;
    public static final String TAG = "AqaraCameraImageCardView";
    /**
     * targetResolutionType starts at RESOLUTION_HD, and updateResolution looks for the config
     * entry whose type equals it.
     */
    public static final int RESOLUTION_AUTO = 0;
    public static final int RESOLUTION_SD = 1;
    public static final int RESOLUTION_HD = 2;
    /**
     * currentVideoSpeed starts at SPEED_1X and is then overwritten with whatever playSpeedLiveData
     * reports.
     */
    public static final int SPEED_1X = 1;
    public static final int SPEED_2X = 2;
    public static final int SPEED_4X = 3;
    public static final int SPEED_8X = 4;
    public static final String KEY_P2P_CAPTURE_STATUS = "P2P_capture_status";
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    /**
     * The error code 700000 is the value refreshState treats as "no error". errorInfo starts here
     * and is reset to it on every detach, so a reattached card does not show a stale overlay.
     */
    public static final ErrorInfo NO_ERROR = new ErrorInfo(700000, "");

    public FrameLayout liveTagLayout;
    public View targetView;
    public ImageView blurImage;
    public ImageView fullScreenButton;
    public ImageView storageStateImage;
    public FrameLayout timeContainer;
    @Nullable
    public VideoOnOffPlayerErrorHandler videoOffErrorHandler;
    public LinearLayout recordBar;
    @Nullable
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;
    @Nullable
    public NeedForceUpdateErrorHandler forceUpdateErrorHandler;
    public TextView landscapeTimeText;
    public CustomAlertDialog lockDialog;
    public CustomAlertDialog maxRetryDialog;
    public View bottomCtrlView;
    /**
     * Set from renderingLiveData. It gates the live tag, the loading spinner and the 20-second
     * image refresh timer.
     */
    public boolean isRendering;
    /**
     * Fed by streamStatusLiveData; a value of 1 makes updateResolution read the playback
     * resolution list instead of the live one.
     */
    public int currentStreamState;
    public boolean voiceCalling;
    public boolean recordingMp4;
    /**
     * Holds seconds rather than milliseconds, since showTime multiplies by 1000. Both the player's
     * seek timestamp and the playback view model write it.
     */
    public long pendingStartRecordTs;
    public TextView recordText;
    public LinearLayout landscapeRec;
    public View seekingMask;
    /**
     * Current overlay mode, one of the MODE_* constants; most update* methods branch on it.
     */
    public int state;
    /**
     * Periodic property subscription started in onViewCreated; it is disposed before a new one is
     * created, and AutoDispose ends it on ON_DESTROY.
     */
    public Disposable propSubscribeDisposable;
    public ObjectAnimator recordDotAnimator;
    public LinearLayout recordLayout;
    public View portraitDivider;
    public ImageView landscapeRecIcon;
    public View landscapeDivider;
    public ObjectAnimator landscapeRecDotAnimator;
    /**
     * Non-null only while a recording timer runs, so setRecordingMp4 starts at most one interval;
     * stopRecordingIndicators nulls it so the next recording gets a fresh one.
     */
    public Disposable recordTimerDisposable;
    public TimelineView timeline;
    public ConstraintLayout videoContainerLayout;
    public FrameLayout videoFrame;
    public ConstraintLayout contentLayout;
    public ImageView stateIcon;
    public View stateContainer;
    public TextView stateText;
    public ConstraintLayout topBar;
    public TextView offlineText;
    public ConstraintLayout ctrlPanel;
    public TextView landscapeRecText;
    public TextView stateSubText;
    public TextView timeText;
    public TextView stateHintText;
    public ImageView coverImage;
    public LinearLayout stateLayout;
    public PlayerContext playerContext;
    public ImageView refreshSettingButton;
    public CameraViewModel cameraViewModel;
    public Button refreshButton;
    public ImageView recordDot;
    public TextView portraitTimeText;
    public PlaybackViewModel playbackViewModel;
    public ConstraintLayout refreshSettingLayout;
    public ImageView pauseButton;
    public TextView cameraNameText;
    /**
     * True while the card has handed its video view to the full-screen or detail page. In that
     * state refreshState leaves the overlay alone, updateLifecycle stops the lifecycle and the
     * duration task stops rescheduling.
     */
    public boolean goToOtherPage;
    public TextView imageTimeText;
    public ImageView cardImage;
    public CameraManualStartEventListener startEventListener;
    public FrameLayout loadingLayout;
    public CameraEntity cameraEntity;
    public ImageView refreshIcon;

    /**
     * 视图长按监听
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (actionListener != null) {
                return actionListener.onLongClick(v);
            }
            return true;
        }
    };
    /**
     * 视图控制栏点击监听
     */
    public ActionListener actionListener = null;
    /**
     * 是否自动刷新图片
     */
    public boolean autoRefreshImage = false;
    /**
     * 是否展示回放选项
     */
    public boolean playbackEnable = false;
    /**
     * 是否展示全屏按钮选项
     */
    public boolean fullScreenEnable = false;
    /**
     * Lets the host hide the cloud storage badge even when updateStorageState would otherwise show
     * it.
     */
    public boolean storageStateEnable = true;
    /**
     * 自动隐藏底部栏
     */
    public boolean autoHideBottomCtrl = false;
    /**
     * Cleared on each detach, so ViewModelProvider(this) hands out fresh view models on the next
     * attach.
     */
    public ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * Driven by hand: attach moves it to CREATED, updateLifecycle toggles RESUMED and STOPPED, and
     * detach sends ON_DESTROY. Every LiveData observer and AutoDispose scope in this class is
     * bound to it.
     */
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Bound to the current entity on attach and reset on detach; its callbacks come back through
     * the listener created in onAttachedToWindow.
     */
    public AqaraCameraCheckPwdUtil checkPwdUtil = new AqaraCameraCheckPwdUtil();
    /**
     * Empty until onViewCreated copies it from pageConfig. It prefixes the shared-preference keys
     * and names the cached image file, so it must be set before those are read.
     */
    public String deviceId = "";
    public String model = "";
    public String deviceName = "";
    public boolean isShared = false;
    /**
     * Null until onViewCreated. applyRatio and applySnapshotRatio check for null, but several
     * other methods dereference it directly, so they must run after attach with an entity.
     */
    public CameraPageConfigEntity pageConfig = null;
    public boolean ctrlPanelAnimRunning = false;
    public boolean lastPlaying = false;
    public boolean userRemove = false;
    public boolean excessCache = false;
    public boolean videoH265Enable = false;
    /**
     * Set by setCameraEntity and consumed once by createPlayerIfNeed, which then copies the
     * entity's autoStart flag into the player's mute state.
     */
    public boolean cameraEntityChanged = false;
    /**
     * When true, detaching mutes the player unless the float window is showing or the card went to
     * another page.
     */
    public boolean stopPlayOnDetachedFromWindow = false;
    public boolean autoPauseWhenGoBackFromDetailPage = false;
    /**
     * Cleared when the entity changes and set through preparedListener. It decides whether
     * setCanPlay prepares the player from scratch or only resumes it.
     */
    public boolean prepared = false;
    public PlayerContext.OnOwnerListener ownerListener;
    public BasePlayer.OnPreparedListener preparedListener;
    public FloatingWindowManager.StatusListener floatStatusListener;
    /**
     * Recorded by setCanPlay; resumePlayback does nothing while it is false.
     */
    public boolean canPlay;
    /**
     * The three task fields are final and created once, so removeCallbacks can match the same
     * instance that postDelayed queued.
     */
    public final Runnable restartPlayerTask;
    public final Runnable loadingTask;
    public final Runnable refreshTask;
    public Runnable durationTask;
    /**
     * Copied from pageConfig.playbackTs; resumePlayback seeks to it once and then zeroes it, so
     * later resumes do not seek again.
     */
    public long pendingSeekMs;
    /**
     * Counts automatic reconnects in onErrorInfo. 0 allows one silent retry; setRendering sets it
     * back to 0 when a frame arrives.
     */
    public int retryCount;
    /**
     * Set when updateBlurImage could not grab a bitmap; lastBlurTs then stays unchanged so the
     * next call tries again.
     */
    public boolean blurPending;
    /**
     * Player position of the last blurred snapshot, or -1 when none. updateBlurImage skips a
     * position it has already blurred.
     */
    public long lastBlurTs;
    public boolean networkChecked;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateTimeFormat;
    public long recordStartTs;
    public int direction;
    public boolean draggingTimeBar;
    /**
     * Starts at 2; a value of 1 from the playback view model makes updateResolution use the
     * playback list.
     */
    public int pendingStreamType;
    /**
     * Set to 2 for the full-screen page and 1 for the detail page in onClick; setGoToOtherPage
     * mutes on return only for type 1.
     */
    public int goToPageType;
    /**
     * Fed by the password error handler; updatePwdState turns it into the storage or locked
     * overlay.
     */
    public AqaraPwdPlayerErrorHandler.PwdState pwdState;
    public boolean loadingEnable;
    public boolean playing;
    public boolean connected;
    public boolean videoOff;
    /**
     * Mirrors pausedLiveData. Many visibility rules check connected && !playerOnPause before they
     * hide anything.
     */
    public boolean playerOnPause;
    public int currentVideoSpeed;
    public boolean hasAudioStream;
    public boolean audioStreamEnable;
    public int targetResolutionType;
    public int videoWidth;
    public int videoHeight;
    /**
     * Last error reported by the player; refreshState switches on its code.
     */
    public ErrorInfo errorInfo;
    public boolean mute;
    /**
     * True until a frame renders, and again after a pause or entity change; the image-time text
     * stays hidden while it is true.
     */
    public boolean firstRender;
    /**
     * Wall-clock time in milliseconds of the latest render, or 0 when nothing has rendered.
     * updateDurationText measures the image's age from it.
     */
    public long renderTs;
    public boolean seeking;
    /**
     * Set true by the delayed handler message 4 and false by user taps or resetHideWhenDelayReach.
     * While connected and playing it hides the bottom bar, timeline, full-screen button and
     * storage badge.
     */
    public boolean hideWhenDelayReach;
    /**
     * Uses the looper of the thread that builds the view. Its callback handles only what==4; all
     * other work is posted as Runnables.
     */
    public final Handler handler;
    /**
     * A fixed-size list from Arrays.asList, so callers copy it into an ArrayList before passing it
     * on.
     */
    public List<String> subscribeKeys;
    public boolean autoShowPwdInputDialog;
    /**
     * Updated by FloatingWindowManager. While true, refreshState shows the password-input overlay
     * and detach does not mute the player.
     */
    public boolean showingFloatWindow;

    public AqaraCameraImageCardView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    public AqaraCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public AqaraCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All fields are assigned before init(context) because initView and the setters below read
     * them. The styled attributes are applied after inflation because setBottomCtrl* dereference
     * bottomCtrlView, which only initView fills.
     */
    public AqaraCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ownerListener = owner -> onOwnerChanged(owner);
        // onPrepared posts postMarkPrepared, which posts markPrepared again, so the prepared flag
        // is set two main-loop turns later. Each hop checks playerContext, so a detach in between
        // (which nulls it) drops the result.
        preparedListener = new BasePlayer.OnPreparedListener() {
            private void markPrepared() {
                if (playerContext != null) {
                    setPrepare(true);
                }
            }

            private void postMarkPrepared() {
                if (playerContext == null) {
                    return;
                }
                post(this::markPrepared);
            }

            @Override
            public void onPrepared(BasePlayer player) {
                post(this::postMarkPrepared);
            }
        };
        floatStatusListener = this::setShowingFloatWindow;
        canPlay = false;
        restartPlayerTask = this::restartPlayer;
        loadingTask = this::onLoadingTimeout;
        refreshTask = this::reloadImage;
        // Reposts itself every 500 ms only while autoRefreshImage is on; otherwise each post
        // updates the text once.
        durationTask = new Runnable() {
            @Override
            public void run() {
                // 已跳到其它界面或已离开窗口时不再更新时间显示
                if (playing && !goToOtherPage && isAttachedToWindow()) {
                    updateDurationText();
                    if (autoRefreshImage) {
                        // Removing pending copies first keeps a single chain, even though
                        // setPlaying and refreshCardImage also post this task.
                        handler.removeCallbacks(durationTask);
                        handler.postDelayed(durationTask, 500L);
                    }
                }
            }
        };
        pendingSeekMs = 0L;
        retryCount = 0;
        blurPending = false;
        lastBlurTs = -1L;
        networkChecked = false;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        recordStartTs = -1L;
        direction = 0;
        draggingTimeBar = false;
        pendingStreamType = 2;
        goToPageType = 0;
        pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;
        loadingEnable = false;
        playing = false;
        connected = false;
        videoOff = false;
        playerOnPause = false;
        currentVideoSpeed = SPEED_1X;
        hasAudioStream = true;
        audioStreamEnable = true;
        targetResolutionType = RESOLUTION_HD;
        videoWidth = 0;
        videoHeight = 0;
        errorInfo = NO_ERROR;
        mute = false;
        firstRender = true;
        renderTs = 0L;
        seeking = false;
        hideWhenDelayReach = false;
        // handleMessage consumes every message; only what==4 has an effect.
        handler = new Handler(this::handleMessage);
        subscribeKeys = Arrays.asList("set_video", "P2P_capture_status");
        autoShowPwdInputDialog = true;
        showingFloatWindow = false;
        init(context);
        // Reads three attributes by styleable index: index 0 is the bar color (default opaque
        // #1C2131), index 1 the bar height (default 0) and index 2 whether the bar overlays the
        // video (default false).
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.evririo.aqaralife.R.styleable.AqaraCameraCardView);
        int bgColor = typedArray.getColor(0, Color.parseColor("#FF1C2131"));
        float height = typedArray.getDimension(1, 0.0F);
        boolean overlay = typedArray.getBoolean(2, false);
        setBottomCtrlBackgroundColor(bgColor);
        // The float dimension is truncated to whole pixels; with no attribute the height is 0,
        // which a ConstraintLayout reads as a match-constraint size.
        setBottomCtrlHeight((int) height);
        setBottomCtrlOverlayVideoView(overlay);
        typedArray.recycle();
    }

    private void handlePwdAction() {
        // In normal mode this toggles pause, calling resetError() only when resuming. A local lock
        // takes precedence over storage mode.
        if (state == MODE_NORMAL) {
            boolean paused = playerOnPause;
            boolean newPauseValue = !paused;
            if (paused) {
                playerContext.resetError();
            }
            playerContext.getPlayer().setMuted(newPauseValue);
            setAutoShowPwdInputDialog(true);
        } else if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
            showLockDialog();
        } else if (state == MODE_STORAGE) {
            checkPwdUtil.showPwdDialog(true);
        } else {
            playerContext.resetError();
            playerContext.getPlayer().setMuted(false);
            setAutoShowPwdInputDialog(true);
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds without wrapping hours. For example,
     * 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    private String formatDuration(long time) {
        long hour = time / 3600L;
        long min = time % 3600L / 60L;
        long second = time % 60L;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * 设置布局比例，G410 是 16:12
     */
    private void applyRatio(ConstraintLayout layout, FrameLayout ratioFrameLayout) {
        // Cloning the current constraints keeps every other constraint and only changes the ratio.
        // During initView pageConfig is still null, so the first call sets 16:9 and onViewCreated
        // reapplies the ratio once the model is known.
        if (null != layout && null != ratioFrameLayout) {
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            String ratio = "16:9";
            if (null != pageConfig
                    && CameraConfig.Companion.isG410Camera(pageConfig.model)) {
                ratio = "16:12";
            }
            set.setDimensionRatio(ratioFrameLayout.getId(), ratio);
            set.applyTo(layout);
        }
    }

    private void updateTopBar() {
    }

    /**
     * Chosen by refreshState whenever the float window is showing. It sets the sub text but not
     * its visibility, so that stays as the previous overlay left it; tapping the sub text in this
     * mode reopens the float window.
     */
    private void showPwdInputState() {
        state = MODE_PWD_INPUT;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateHintText.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateText.setText(2132020743);
        stateSubText.setText(2132020732);
    }

    /**
     * Replaces any pending restart with one timed to the lock's remaining time. For example, 90000
     * ms left runs restartPlayer 90 s later, which resets the error and refreshes the image. With
     * no time left, no restart is queued.
     */
    private void showLockedState() {
        state = MODE_ERROR;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateHintText.setVisibility(GONE);
        stateSubText.setVisibility(GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateText.setText(2132020735);
        handler.removeCallbacks(restartPlayerTask);
        long unlockTime = CameraLocalStoreUtil.getLockRemainingMs(getContext(), deviceId);
        if (unlockTime > 0L) {
            handler.postDelayed(restartPlayerTask, unlockTime);
        }
    }

    /**
     * Chosen for error code 700001; tapping the sub text in this mode asks the actionListener for
     * the offline help page.
     */
    private void showPausedState() {
        state = MODE_PAUSED;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateHintText.setVisibility(GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateText.setText(2132024760);
        stateSubText.setText(2132021240);
    }

    /**
     * Built on first use and reused afterwards, so the OK callback always dismisses this same
     * instance.
     */
    private void showMaxRetryDialog() {
        if (maxRetryDialog == null) {
            maxRetryDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(2132020002))
                    .content(getContext().getString(2132019260))
                    .contentGravity(17)
                    .addOkListener(getContext().getString(2132019683), this::onMaxRetryDialogOk)
                    .build();
        }
        maxRetryDialog.show();
    }

    private void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(2132020698))
                    .addOkListener(getContext().getString(2132019683), this::onLockDialogOk)
                    .build();
        }
        lockDialog.show();
    }

    /**
     * Chosen for error code 700008, which onErrorInfo shows without the automatic retry.
     */
    private void showOfflineStateInternal() {
        state = MODE_OFFLINE;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateSubText.setVisibility(View.VISIBLE);
        stateSubText.setText(2132020010);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateText.setText(2132019051);
        stateSubText.setText(2132020010);
        stateHintText.setVisibility(GONE);
    }

    private void attachVideoView() {
        // lockVideoView(this) claims the shared video view for this card. The view is only moved
        // when it sits elsewhere, so repeated calls from attach and owner changes do not reset
        // firstRender.
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null && videoView.getParent() != videoFrame) {
            videoView.setLoadingState(false, 2);
            videoView.getZoomLayout().setTouchEnable(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            // Index 0 puts the video under any overlay children of the frame, and -1 in both
            // dimensions is MATCH_PARENT.
            videoFrame.addView(videoView, 0, params);
            renderTs = 0L;
            setFirstRender(true);
            setGoToOtherPage(false);
            post(this::onVideoViewAttached);
        }
    }

    /**
     * Chosen by updatePwdState when a password is needed; tapping the sub text opens the password
     * dialog.
     */
    private void showStorageState() {
        state = MODE_STORAGE;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        offlineText.setVisibility(GONE);
        stateHintText.setVisibility(GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateSubText.setVisibility(VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        stateText.setText(2132019026);
        stateSubText.setText(2132019027);
    }

    /**
     * Chosen for error codes 700004, 700005 and 700006 once onErrorInfo's one automatic retry has
     * been used.
     */
    private void showConnectErrorState() {
        state = MODE_OFFLINE;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateSubText.setVisibility(View.VISIBLE);
        stateSubText.setText(2132020010);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateText.setText(2132019754);
        stateSubText.setText(2132020010);
        stateHintText.setVisibility(GONE);
    }

    private void setVideoSpeed(int videoSpeed) {
        playerContext.getPlayer().hasCapability(videoSpeed);
    }

    /**
     * Used when the card is attached without a camera entity; tapping the sub text asks the
     * actionListener for the camera config page.
     */
    private void showUnconfiguredState() {
        state = MODE_PAYMENT;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(VISIBLE);
        offlineText.setVisibility(View.GONE);
        stateHintText.setVisibility(GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_off);
        stateText.setText(2132020736);
        stateSubText.setText(2132020737);
    }

    private void setVideoResolution(int videoResolutionType) {
        // Resolution requests are ignored while an MP4 recording is running.
        if (recordingMp4) {
            return;
        }
        playerContext.getPlayer().checkCapability(videoResolutionType);
    }

    private void onPwdErrorHint(boolean showPwdErrorHint) {
    }

    private void clearBlur() {
        // Setting -1 means the next updateBlurImage never matches the player position and always
        // takes a new snapshot.
        lastBlurTs = -1L;
        blurImage.setImageDrawable(null);
    }

    private void showSeekingMask() {
        seekingMask.setVisibility(View.VISIBLE);
    }

    private void clearPendingRequest() {
        // Clears the stored password only on a live stream whose current error is not 700002, the
        // code that refreshState routes to updatePwdState. Called on every pause-state change.
        if (playerContext.getPlayer().isLive() && playerContext.getError().errorCode != 700002) {
            playerContext.getPlayer().setPassword(null);
        }
    }

    private void showTime(long currentTime) {
        // Treats currentTime as seconds and formats it in the device's default time zone.
        String time = timeFormat.format(new Date(currentTime * 1000L));
        timeContainer.setVisibility(View.VISIBLE);
        timeText.setText(time);
    }

    private void jumpToLandscapePage() {
        // Passes a copy of the entity, so the flags set here do not touch this card's own entity.
        // Playback starts at the timeline's timestamp only when it is positive, and autoStart
        // follows whether the player was running.
        ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        CameraEntity cameraEntity = new CameraEntity(AqaraCameraImageCardView.this.cameraEntity);
        cameraEntity.setLockOrientation(true);
        cameraEntity.setShowLandscape(true);
        if (timeline != null) {
            cameraEntity.setDefaultPlayRecord(timeline.getPlaybackTimestamp() > 0L);
            cameraEntity.setPlaybackTimestamp(timeline.getPlaybackTimestamp());
        }
        cameraEntity.setTimestampFrom(BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW);
        cameraEntity.setAutoStart(!playerOnPause);
        camera.jumpToAqaraCameraActivity(cameraEntity);
    }

    private void showGuardState() {
        // Chosen for error code 700003, which onErrorInfo also turns into videoOff. The isShared
        // branch runs last, so it decides the final visibility of the sub text; shared devices
        // never show it.
        state = MODE_LOADING;
        stateContainer.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        offlineText.setVisibility(GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateText.setText(2132020742);
        stateIcon.setImageResource(R.drawable.lm_camera_card_state_warning);
        if (pageConfig.isSupportMyGuard) {
            stateHintText.setVisibility(View.VISIBLE);
            stateSubText.setVisibility(View.GONE);
        } else {
            stateSubText.setVisibility(View.VISIBLE);
            stateSubText.setText(2132019446);
        }

        if (isShared) {
            stateSubText.setVisibility(GONE);
        } else {
            stateSubText.setVisibility(VISIBLE);
            stateSubText.setText(2132019446);
        }
    }

    private PlayerContext createPlayerIfNeed() {
        // Reuses any PlayerContext already registered under this camera's key and creates one only
        // when none exists.
        PlayerContext context = PlayerManager.getPlayerContext(getPlayerKey());
        AppLog.INSTANCE.i(AqaraCameraImageCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        if (context == null) {
            context = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }
        // After an entity change, an unmuted player is muted when the new entity is not set to
        // auto-start; an already muted player is left muted.
        if (cameraEntityChanged && !context.getPlayer().isMuted()) {
            context.getPlayer().setMuted(!cameraEntity.isAutoStart());
        }
        cameraEntityChanged = false;
        // Only AqaraCameraPlayerContext is set to auto-release, and for G4, G4 Pro and G400 models
        // its video is also hidden. Every such context gets load mode 2.
        if (context instanceof AqaraCameraPlayerContext) {
            AqaraCameraPlayerContext aqaraContext = (AqaraCameraPlayerContext) context;
            aqaraContext.setAutoRelease(true);
            CameraConfig.Companion companion = CameraConfig.Companion;
            if (companion.isG4Camera(cameraEntity.getModel()) || companion.isG4ProCamera(cameraEntity.getModel())
                    || companion.isG400Camera(cameraEntity.getModel())) {
                aqaraContext.setVideoVisible(false);
            }
            context.getPlayer().setLoadMode(2);
        }
        return context;
    }

    private void showTimeline() {
        // Shows the timeline only when the host enabled playback; hideTimeline below has no such
        // check.
        if (playbackEnable) {
            timeline.setVisibility(View.VISIBLE);
        }
    }

    private void scheduleAutoHide() {
        // Restarts the 3-second auto-hide countdown only while connected and playing. Each call
        // removes the pending message first, so calls at 0 s and 2 s make it fire at 5 s.
        if (connected && !playerOnPause) {
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, 3000L);
        }
    }

    private void detachVideoView() {
        // Clears the recorder and touch listeners before removing the view. unlockVideoView2 then
        // releases this card's claim, so another owner can take the view.
        playerContext.getPlayer().setVideoRecorderListener(null);
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            videoFrame.removeView(videoView);
            playerContext.unlockVideoView2(this, true);
        }
    }

    private void resumePlayback() {
        // Does nothing unless refreshState has allowed playback. It hides the spinner now and arms
        // the 2-second timeout that may show it again, then prepares the player and performs the
        // pending seek once.
        if (canPlay) {
            setLoadingEnable(false);
            scheduleLoadingHide();
            playerContext.getPlayer().setLoadMode(2);
            playerContext.getPlayer().prepare();
            if (pendingSeekMs != 0L) {
                playerContext.getPlayer().seekWithParameter(new SeekParameter(pendingSeekMs));
                pendingSeekMs = 0L;
            }
        }
    }

    private void initPlayerListener() {
    }

    private void pausePlayback() {
        playerContext.getPlayer().resume();
    }

    private void showNormalState() {
        this.state = MODE_NORMAL;
        stateLayout.setVisibility(GONE);
        stateContainer.setVisibility(View.GONE);
    }

    private void turnVideoOff() {
        if (videoOffErrorHandler != null) {
            videoOffErrorHandler.enableVideo();
        }
    }

    private void releasePlayerListener() {
    }

    private void turnVideoOn() {
        if (videoOffErrorHandler != null) {
            // disableVideo clears the sleep state (set_video 1); enableVideo puts the camera to sleep.
            videoOffErrorHandler.disableVideo();
        }
    }

    private void hideSeekingMask() {
        seekingMask.setVisibility(View.GONE);
    }

    private void updateBlurImage() {
        // Works only while this card owns the video view and the player has moved since the last
        // blur. Glide first tries a cached image keyed by device id and position, and on failure
        // blurs the freshly grabbed bitmap instead (radius 25, sampling 2).
        if (playerContext != null && playerContext.getVideoView() != null) {
            CameraVideoView videoView = playerContext.getVideoView();
            if (videoView.getParent() == videoFrame
                    && playerContext.getPlayer().getCurrentPosition() != lastBlurTs) {
                Bitmap bitmap = videoView.getBitmapOfView();
                if (bitmap != null) {
                    lastBlurTs = playerContext.getPlayer().getCurrentPosition();
                    blurPending = false;
                } else {
                    blurPending = true;
                }
                Glide.with(getContext())
                        .load(new BitmapImageUrl(deviceId + "_" + playerContext.getPlayer().getCurrentPosition(), null))
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
                                Glide.with(getContext()).load(resource)
                                        .transform(new BlurTransformation(25, 2))
                                        .into(blurImage);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (bitmap != null) {
                                    Glide.with(getContext()).load(bitmap)
                                            .transform(new BlurTransformation(25, 2))
                                            .into(blurImage);
                                }
                            }
                        });
            }
        }
    }

    private void hideTime() {
        timeContainer.setVisibility(View.GONE);
        timeText.setText("");
    }

    private void hideSnapshot() {
        blurImage.setVisibility(View.INVISIBLE);
    }

    private void hideTimeline() {
        timeline.setVisibility(View.GONE);
    }

    private void onVideoViewAttached() {
    }

    @SuppressLint("AutoDispose")
    private void initPlayer() {
        // Order matters: the context is created and retained first, then handed to the view model.
        // The retain is matched by releasePlayerRef on detach.
        playerContext = createPlayerIfNeed();
        PlayerManager.retainPlayer(getPlayerKey());
        cameraViewModel.setMediaCodecPlayer(playerContext);
        // Any of these handlers may be null when the context does not provide it; every later use
        // checks for null.
        videoOffErrorHandler = playerContext.getErrorHandler(VideoOnOffPlayerErrorHandler.class);
        pwdErrorHandler = playerContext.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
        forceUpdateErrorHandler = playerContext.getErrorHandler(NeedForceUpdateErrorHandler.class);
        List<VideoResolutionEntity> liveResolutionList = pageConfig.getLiveResolutionList();
        if (!liveResolutionList.isEmpty()) {
            // Maps each resolution type to its value; when two entries share a type, the later one
            // wins.
            Map<Integer, Integer> map = new HashMap<>();
            for (VideoResolutionEntity entity : liveResolutionList) {
                map.put(entity.getType(), entity.getValue());
            }
            playerContext.getPlayer().setOptions(map);
        }
        List<VideoResolutionEntity> playbackResolutionList = pageConfig.getPlaybackResolutionList();
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> map = new HashMap<>();
            for (VideoResolutionEntity entity : playbackResolutionList) {
                map.put(entity.getType(), entity.getValue());
            }
            playerContext.getPlayer().setExtraOptions(map);
        }
        if (videoOffErrorHandler != null) {
            // All observers use this view's own lifecycle, so they deliver only while
            // updateLifecycle has the card resumed and are removed on ON_DESTROY.
            videoOffErrorHandler.getSleepStateLiveData().observe(getViewLifecycleOwner(), this::setVideoOff);
        }
        if (pwdErrorHandler != null) {
            pwdErrorHandler.getStateLiveData().observe(getViewLifecycleOwner(), this::setPwdState);
        }
        playerContext.getPlayerState().pausedLiveData().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        playerContext.getErrorLiveData().observe(getViewLifecycleOwner(), info -> onErrorInfo(info));
        playerContext.getPlayerState().renderingLiveData()
                .observe(getViewLifecycleOwner(), rendering -> setRendering((boolean) rendering));
        playerContext.getPlayerState().videoVisibleLiveData().observe(getViewLifecycleOwner(), this::setPlaying);
        playerContext.getPlayerState().seekingLiveData().observe(getViewLifecycleOwner(), this::setSeeking);
        playerContext.getPlayerState().mutedLiveData().observe(getViewLifecycleOwner(), this::setMute);
        playerContext.getPlayerState().playSpeedLiveData()
                .observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        playerContext.getPlayerState().soundSupportedLiveData()
                .observe(getViewLifecycleOwner(), this::setHasAudioStream);
        playerContext.getPlayerState().getVideoResolutionLiveData()
                .observe(getViewLifecycleOwner(), this::setCurrentVideoResolution);
        playerContext.getPlayerState().streamStatusLiveData()
                .observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        playerContext.getPlayerState().voiceCallOpenLiveData()
                .observe(getViewLifecycleOwner(), this::setVoiceCalling);
        playerContext.getPlayerState().recordingLiveData()
                .observe(getViewLifecycleOwner(), this::setRecordingMp4);
        playerContext.getPlayerState().seekTimestampLiveData()
                .observe(getViewLifecycleOwner(), ts -> setPendingStartRecordTs((long) ts));
        // The stream status is observed twice: once to store it and once to set connected, which
        // is true only for status 3.
        playerContext.getPlayerState().streamStatusLiveData()
                .observe(getViewLifecycleOwner(), status -> onConnectStatusChanged(status));
    }

    private void updateBottomCtrl() {
        // The bar hides only in normal mode while connected, playing, past the auto-hide delay and
        // with auto-hide enabled; in every other case it stays visible and, in normal mode, the
        // countdown restarts.
        if (state == MODE_NORMAL) {
            if (connected && !playerOnPause && hideWhenDelayReach && autoHideBottomCtrl) {
                bottomCtrlView.setVisibility(View.INVISIBLE);
            } else {
                bottomCtrlView.setVisibility(View.VISIBLE);
                scheduleAutoHide();
            }
        } else {
            bottomCtrlView.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View rootView) {
        // inflate with this as root returns this, so rootView and this are the same view here.
        bottomCtrlView = findViewById(R.id.v_bottom_controller);
        stateContainer = rootView.findViewById(R.id.black_view);
        ctrlPanel = (ConstraintLayout) rootView.findViewById(R.id.layout_video);
        topBar = (ConstraintLayout) rootView.findViewById(R.id.fixed_layout);
        refreshButton = (Button) rootView.findViewById(R.id.btn_switch_auto_refresh);
        refreshSettingButton = (ImageView) rootView.findViewById(R.id.iv_more);
        refreshSettingLayout = (ConstraintLayout) rootView.findViewById(R.id.ll_more);
        pauseButton = (ImageView) rootView.findViewById(R.id.iv_video_pause);
        cameraNameText = (TextView) rootView.findViewById(R.id.tv_camera_name);
        imageTimeText = (TextView) rootView.findViewById(R.id.tv_countdown);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.fl_loading);
        cardImage = (ImageView) rootView.findViewById(R.id.iv_video_bg);
        seekingMask = rootView.findViewById(R.id.record_loading);
        refreshIcon = (ImageView) rootView.findViewById(R.id.iv_play_on_disconnect);
        liveTagLayout = (FrameLayout) rootView.findViewById(R.id.fl_play_on_disconnect);
        blurImage = (ImageView) rootView.findViewById(R.id.iv_blur_bg);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.iv_full_screen);
        storageStateImage = (ImageView) rootView.findViewById(R.id.iv_storage_state);
        timeline = (TimelineView) rootView.findViewById(R.id.fl_time_widget);
        videoContainerLayout = (ConstraintLayout) rootView.findViewById(R.id.layout_video_container);
        recordBar = (LinearLayout) rootView.findViewById(R.id.lly_record_time_and_playback);
        // The portrait copies under recordBar and the landscape copies under ctrlPanel share the
        // same ids, so each lookup is scoped to its parent to get the right one.
        recordLayout = (LinearLayout) recordBar.findViewById(R.id.lly_record_time);
        recordDot = (ImageView) recordBar.findViewById(R.id.iv_record_time_point);
        recordText = (TextView) recordBar.findViewById(R.id.tv_record_time);
        portraitDivider = recordBar.findViewById(R.id.divide_record_time_and_playback);
        portraitTimeText = (TextView) recordBar.findViewById(R.id.tv_playback_indicator);
        landscapeRec = (LinearLayout) ctrlPanel.findViewById(R.id.lly_record_time);
        landscapeRecIcon = (ImageView) ctrlPanel.findViewById(R.id.iv_record_time_point);
        landscapeRecText = (TextView) ctrlPanel.findViewById(R.id.tv_record_time);
        landscapeDivider = ctrlPanel.findViewById(R.id.divide_record_time_and_playback);
        landscapeTimeText = (TextView) ctrlPanel.findViewById(R.id.tv_playback_indicator);
        timeText = (TextView) rootView.findViewById(R.id.tv_record_move_time);
        timeContainer = (FrameLayout) rootView.findViewById(R.id.fl_record_move_time);
        videoFrame = (FrameLayout) rootView.findViewById(R.id.layout_surface_view_contain);
        contentLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_surface_view_contain);
        applyRatio(contentLayout, videoFrame);
        stateLayout = (LinearLayout) rootView.findViewById(R.id.rl_abnormal_layout);
        stateIcon = (ImageView) rootView.findViewById(R.id.iv_abnormal_icon);
        stateText = (TextView) rootView.findViewById(R.id.tv_abnormal);
        offlineText = (TextView) rootView.findViewById(R.id.tv_not_wifi_hint);
        stateSubText = (TextView) rootView.findViewById(R.id.tv_btn);
        stateHintText = (TextView) rootView.findViewById(R.id.tv_privacy_hint);
        // Every short click goes to onClick, which dispatches by view id; every long click goes to
        // longClickListener.
        ctrlPanel.setOnClickListener(this);
        cameraNameText.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        stateSubText.setOnClickListener(this);
        ctrlPanel.setOnLongClickListener(longClickListener);
        cameraNameText.setOnLongClickListener(longClickListener);
        refreshIcon.setOnLongClickListener(longClickListener);
        pauseButton.setOnLongClickListener(longClickListener);
        fullScreenButton.setOnLongClickListener(longClickListener);
        stateSubText.setOnLongClickListener(longClickListener);
        refreshButton.setOnClickListener(this::onRefreshButtonClick);
        // 拦截点击，避免穿透到下层视图
        refreshSettingLayout.setOnClickListener(v -> {
        });
        refreshSettingButton.setOnClickListener(this::onRefreshSettingClick);
    }

    private void refreshState() {
        // Priority runs float window, then another page, then error code, then local lock, then
        // normal. Playback is allowed only when there is no error, no lock and no pause. For
        // example, code 700004 shows the connect-error overlay and calls setCanPlay(false).
        boolean showingState = true;
        if (showingFloatWindow) {
            showPwdInputState();
        } else if (goToOtherPage) {
            showingState = false;
        } else {
            boolean playable = false;
            if (errorInfo.getErrorCode() != 700000) {
                switch (errorInfo.getErrorCode()) {
                    case 700001:
                        showPausedState();
                        break;
                    case 700002:
                        updatePwdState();
                        break;
                    case 700003:
                        showGuardState();
                        break;
                    case 700004:
                    case 700005:
                    case 700006:
                        showConnectErrorState();
                        break;
                    case 700008:
                        showOfflineStateInternal();
                        break;
                    default:
                        // Unknown codes clear the overlay but still leave canPlay false, because
                        // playable was never set.
                        showingState = false;
                        break;
                }
            } else if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                showLockedState();
            } else {
                playable = !playerOnPause;
                showingState = false;
            }
            setCanPlay(playable);
        }
        // Normal mode is not restored while the password handler is still querying, so the
        // previous overlay stays until the query ends. For 700002 showingState stays true even
        // when updatePwdState shows nothing.
        if (!showingState) {
            if (pwdErrorHandler == null || !pwdErrorHandler.isQuerying()) {
                showNormalState();
            }
        }
        updateCtrlViews();
        updateLiveTag();
    }

    private void init(Context context) {
        // The store owner is registered for this view tree before inflation, so children that look
        // it up during inflation find this view.
        ViewTreeViewModelStoreOwner.setViewModelStoreOwner(this, this);
        initView(LayoutInflater.from(context).inflate(2131624350, this));
    }

    private void updateFullScreenButton() {
        // Shown only in normal mode with a player that is muted or has a non-zero stream status,
        // and only when full screen is enabled. While playing past the auto-hide delay it stays
        // hidden.
        if (state == MODE_NORMAL) {
            if (playerContext != null && (playerContext.getPlayer().isMuted()
                    || playerContext.getPlayerState().getStreamStatus() != 0)) {
                if (!playerOnPause && hideWhenDelayReach) {
                    fullScreenButton.setVisibility(View.GONE);
                } else if (fullScreenEnable) {
                    fullScreenButton.setVisibility(View.VISIBLE);
                    scheduleAutoHide();
                } else {
                    fullScreenButton.setVisibility(View.GONE);
                }
            } else {
                fullScreenButton.setVisibility(View.GONE);
            }
        } else {
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    private void updateLifecycle() {
        // RESUMED needs an entity, a shown view and no other page; anything else moves the
        // registry to STOPPED. LiveData delivers only in STARTED or RESUMED, so this gates every
        // observer set up in initPlayer.
        if (cameraEntity != null && isShown() && !goToOtherPage) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            refreshState();
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    private boolean getAudioStreamEnable() {
        // Stored per device under deviceId + "sound" in the "share_data" preferences and defaults
        // to true; setAudioStreamEnable writes the same key.
        return (Boolean) SPUtils.get(getContext(), deviceId + "sound", Boolean.TRUE, "share_data");
    }

    private PlayerKey getPlayerKey() {
        // Cards with the same did and id build equal keys and so look up the same PlayerContext in
        // PlayerManager. Calling this needs a non-null cameraEntity.
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    private void updateLoadingView() {
        // The spinner needs all three: video playing, no frame rendered yet and loadingEnable set
        // by the 2-second timeout or a refresh tap.
        if (playing && !isRendering && loadingEnable) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    private boolean needCheckNetwork() {
        return NetUtils.isGprsProtectEnabled() && !networkChecked;
    }

    private void updatePauseButton() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), 2131231701);
        pauseButton.setImageDrawable(drawable);
    }

    private void updateScreenshotButton() {
    }

    private void updateSpeedText() {
    }

    private void updateCtrlViews() {
        // Each update reads state, so callers must set the overlay mode before calling this.
        updateBottomCtrl();
        updateCtrlState();
        updateScreenshotButton();
        updatePauseButton();
        updateFullScreenButton();
        updateStorageState();
    }

    private void updatePwdState() {
        // For the three "has password" states the locked overlay wins when the device is locked
        // locally or five or more password errors have been counted; otherwise the storage overlay
        // asks for the password. Other states clear only a storage overlay, leaving any other mode
        // untouched.
        switch (pwdState) {
            case HAS_PWD_AND_HAS_NOT_INPUT:
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK: {
                if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                    showLockedState();
                    break;
                }
                if (pwdErrorHandler != null && pwdErrorHandler.getErrorCount() >= 5) {
                    showLockedState();
                    break;
                }
                showStorageState();
                return;
            }
            default:
                break;
        }
        if (state == MODE_STORAGE) {
            showNormalState();
        }
    }

    private void updateRecordLayout() {
        // Shows or hides the portrait and landscape REC indicators together.
        if (recordingMp4) {
            recordLayout.setVisibility(View.VISIBLE);
            landscapeRec.setVisibility(View.VISIBLE);
        } else {
            recordLayout.setVisibility(View.GONE);
            landscapeRec.setVisibility(View.GONE);
        }
        updateCtrlState();
    }

    private void onOwnerChanged(Object owner) {
        // Whenever the owner changes to something other than this card, the card reclaims the
        // video view and waits for a new first frame.
        if (owner != this) {
            attachVideoView();
            setFirstRender(true);
        }
    }

    private void updateSeekingMask() {
        if (seeking) {
            showSeekingMask();
        } else {
            hideSeekingMask();
        }
    }

    private void restartPlayer() {
        // The restart is ignored once the card is detached, because detach nulls playerContext and
        // the task may still be queued.
        if (playerContext != null && isAttachedToWindow()) {
            playerContext.resetError();
            refreshCardImage();
        }
    }

    private void updateTimeText() {
        // The time bubble is shown while the user drags the timeline or the player seeks, using
        // the pending start timestamp.
        if (!draggingTimeBar && !seeking) {
            hideTime();
        } else {
            showTime(pendingStartRecordTs);
        }
    }

    private void updateStorageState() {
        // Uses the same visibility rules as the full-screen button, except the badge depends on
        // storageStateEnable. The auto-hide countdown restarts even when that flag keeps the badge
        // hidden.
        if (state == MODE_NORMAL) {
            if (playerContext != null && (playerContext.getPlayer().isMuted()
                    || playerContext.getPlayerState().getStreamStatus() != 0)) {
                if (!playerOnPause && hideWhenDelayReach) {
                    storageStateImage.setVisibility(View.GONE);
                } else {
                    if (storageStateEnable) {
                        AppLog.INSTANCE.d(AqaraCameraImageCardView.class, "GROUP_TEMP_TEST",
                                "   ivStorageState.setVisibility(View.VISIBLE)  ");
                        storageStateImage.setVisibility(View.VISIBLE);
                    } else {
                        storageStateImage.setVisibility(View.GONE);
                    }
                    scheduleAutoHide();
                }
            } else {
                storageStateImage.setVisibility(View.GONE);
            }
        } else {
            storageStateImage.setVisibility(View.GONE);
        }
    }

    private void updateTimeline() {
        // While dragging, the timeline stays visible even past the auto-hide delay, so it does not
        // vanish under the user's finger.
        if (cameraEntity == null) {
            hideTimeline();
        } else if (state == MODE_NORMAL) {
            if (connected) {
                if (draggingTimeBar) {
                    showTimeline();
                } else if (!playerOnPause && hideWhenDelayReach) {
                    hideTimeline();
                } else {
                    showTimeline();
                    scheduleAutoHide();
                }
            } else {
                hideTimeline();
            }
        } else {
            hideTimeline();
        }
    }

    private void setAudioStreamEnable(boolean enable) {
        SPUtils.put(getContext(), deviceId + "sound", Boolean.valueOf(enable), "share_data");
    }

    private void setAutoRefreshImage(boolean autoRefreshImage) {
        // Acts only when the value flips, so repeated status reports do not reload the image.
        boolean changed = this.autoRefreshImage != autoRefreshImage;
        this.autoRefreshImage = autoRefreshImage;
        if (changed) {
            refreshCardImage();
        }
    }

    /**
     * 用于控制固件OTA等情况,不允许播放直播
     */
    private void setCanPlay(boolean enable) {
        // With no player this does nothing, not even recording canPlay. The first enable calls
        // stop() and prepareAsync(). Once onPrepared has set prepared, later enables go through resumePlayback().
        if (playerContext != null) {
            canPlay = enable;
            if (enable) {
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
            updateCtrlState();
        }
    }

    private void setDraggingTimeBar(boolean draggingTimeBar) {
        this.draggingTimeBar = draggingTimeBar;
        updateTimeline();
        updateTimeText();
    }

    private void setErrorState(ErrorInfo playerError) {
        errorInfo = playerError;
    }

    private void setPendingStartRecordTs(long playTs) {
        pendingStartRecordTs = playTs;
        updateTimeText();
    }

    private void setPendingStreamType(int pendingStreamType) {
        this.pendingStreamType = pendingStreamType;
        updateResolution();
    }

    private void setPrepare(boolean prepared) {
        // Completes the prepare chain: refreshState calls setCanPlay again, which now takes the
        // resumePlayback branch because prepared is true.
        this.prepared = prepared;
        refreshState();
    }

    private void setRendering(boolean rendering) {
        isRendering = rendering;
        // On the first frame the blur is cleared and the render time stamped. In load mode 2 the
        // cached still is reloaded with its time, and the retry budget is restored.
        if (rendering) {
            clearBlur();
            renderTs = System.currentTimeMillis();
            if (playerContext.getPlayer().getLoadMode() == 2) {
                loadCachedImage();
                updateImageTime();
            }
            setFirstRender(false);
            retryCount = 0;
        }
        // Every rendering report re-arms the 20-second refresh, so the timer counts from the
        // latest report.
        scheduleRefresh();
        updateLiveTag();
        hideSnapshot();
        updateLoadingView();
        updateCtrlState();
        updateScreenshotButton();
    }

    private void setTvCameraName(String name) {
        if (TextUtils.isEmpty(name)) {
            // INVISIBLE rather than GONE keeps the name's space in the layout when no name is set.
            cameraNameText.setVisibility(View.INVISIBLE);
        } else {
            cameraNameText.setText(name);
            cameraNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the RxJava Consumer shape used by the recording interval. The duration in
     * milliseconds becomes whole seconds, so 65000 shows as 00:01:05.
     */
    private void updateRecordDuration(Long tick) throws Exception {
        if (playerContext != null) {
            recordText.setText(formatDuration(playerContext.getPlayer().getDuration() / 1000));
            landscapeRecText.setText(formatDuration(playerContext.getPlayer().getDuration() / 1000));
        }
    }

    private void updateResolution() {
        List<VideoResolutionEntity> resolutionList;
        // The playback list is used when either the current stream state or the pending stream
        // type is 1; otherwise the live list is used.
        if (currentStreamState != 1 && pendingStreamType != 1) {
            resolutionList = pageConfig.getLiveResolutionList();
        } else {
            resolutionList = pageConfig.getPlaybackResolutionList();
        }
        for (VideoResolutionEntity entity : resolutionList) {
            entity.getType();
        }
        VideoResolutionEntity targetEntity = null;
        for (VideoResolutionEntity entity : resolutionList) {
            if (entity.getType() == targetResolutionType) {
                targetEntity = entity;
                break;
            }
        }
        if (targetEntity != null) {
            targetEntity.getType();
        }
    }

    private void onErrorInfo(ErrorInfo errorInfo) {
        // The error is stored first so refreshState sees it, and videoOff follows whether the code
        // is 700003. Codes other than 700004, 700006 and 700008 refresh at once. 700008 and 700006
        // with sub-code 917 set retryCount to 1, so they skip the automatic retry.
        setErrorState(errorInfo);
        if (errorInfo.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }
        int code = errorInfo.getErrorCode();
        if (code != 700004) {
            if (code != 700006) {
                if (code != 700008) {
                    refreshState();
                    return;
                }
                retryCount = 1;
                refreshState();
                return;
            }
            // extraCode must hold an integer string; anything else makes Integer.valueOf throw
            // NumberFormatException.
            int subCode = Integer.valueOf(errorInfo.extraCode);
            if (subCode != -1) {
                if (subCode == 917) {
                    retryCount = 1;
                }
            } else {
                playerContext.getPlayer().getLoadMode();
            }
        }
        // 自动重试一次，仍失败再显示错误状态
        if (retryCount < 1) {
            // Example: the first 700004 finds retryCount 0, calls resetError() and leaves the overlay
            // as it is. A second 700004 before any frame renders finds 1 and shows the connect
            // error. setRendering resets the count to 0.
            playerContext.resetError();
            retryCount++;
            return;
        }
        refreshState();
    }

    private void updateMuteIcon() {
        if (mute) {
            ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_off);
        } else {
            ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_on);
        }
    }

    private void updateCtrlState() {
        // In normal mode the auto-hide countdown restarts only when audio is present and enabled,
        // the player is playing or connected, and the controls are not already auto-hidden. The
        // listed error modes remove any pending what==3 message.
        int currentState = state;
        if (currentState == MODE_NORMAL) {
            if (hasAudioStream && audioStreamEnable) {
                if (!playerOnPause || connected) {
                    if (connected && !playerOnPause && hideWhenDelayReach && autoHideBottomCtrl) {
                        return;
                    }
                    scheduleAutoHide();
                    return;
                }
            }
            return;
        }
        if (currentState == MODE_OFFLINE || currentState == MODE_LOADING
                || currentState == MODE_PAUSED || currentState == MODE_ERROR) {
            handler.removeMessages(3);
        }
    }

    public final void reloadImage() {
        // Ignored while detached or while another page holds the video; otherwise load mode 4 is
        // set and the overlay recomputed.
        if (isAttachedToWindow() && !goToOtherPage) {
            updateDurationText();
            playerContext.getPlayer().setLoadMode(4);
            refreshState();
        }
    }

    public final void scheduleRefresh() {
        // Any pending refresh is dropped first, and a new one is queued 20 s out only in
        // auto-refresh mode while a frame is rendering.
        handler.removeCallbacks(refreshTask);
        if (autoRefreshImage && isRendering) {
            handler.postDelayed(refreshTask, 20000L);
        }
    }

    public final void scheduleLoadingHide() {
        // After 2 s, onLoadingTimeout sets loadingEnable, so the spinner appears only when no
        // frame has rendered by then.
        handler.removeCallbacks(loadingTask);
        handler.postDelayed(loadingTask, 2000L);
    }

    public void applySnapshotRatio() {
        // Non-G410 devices with a config use the config's ratio for the still image; G410 devices,
        // or a missing config, get 16:9.
        ConstraintSet set = new ConstraintSet();
        set.clone(videoContainerLayout);
        if (pageConfig != null && !CameraConfig.Companion.isG410Camera(pageConfig.model)) {
            set.setDimensionRatio(R.id.iv_video_bg, pageConfig.getDimensionRatio());
        } else {
            set.setDimensionRatio(R.id.iv_video_bg, "16:9");
        }
        set.applyTo(videoContainerLayout);
    }

    public void initViewModel() {
        // ViewModelProvider(this) uses this view's own store, which detach clears. This needs
        // pageConfig, deviceId and isShared, so onViewCreated sets those first.
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        cameraViewModel.initViewModel(deviceId, model, isShared);
        cameraViewModel.setConfigEntity(pageConfig);
        cameraViewModel.getCloudStorageServiceStatusLiveData()
                .observe(getViewLifecycleOwner(), status -> onCloudStorageServiceStatus(status));
        cameraViewModel.getP2pCaptureStatusLiveData()
                .observe(getViewLifecycleOwner(), enable -> onP2pCaptureStatus(enable));
        // Cloud storage status is queried only for devices that support paid storage and are not
        // shared.
        if (pageConfig.isSupportPayStorage() && !isShared) {
            cameraViewModel.queryCloudStorageServiceStatus(deviceId);
        }
        cameraViewModel.queryP2pCaptureStatus();
        playbackViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);
        playbackViewModel.initViewModel(deviceId);
        playbackViewModel.setSupportTimelineEvent(pageConfig.isSupportTimelineEvent);
        loadCachedImage();
    }

    public boolean isAutoPauseWhenGoBackFromDetailPage() {
        return autoPauseWhenGoBackFromDetailPage;
    }

    public void resetHideWhenDelayReach() {
        // Tapping is not needed to bring the controls back: any call while connected and playing
        // cancels the auto-hidden state.
        if (connected && !playerOnPause) {
            setHideWhenDelayReach(false);
        }
    }

    public final boolean hasCachedImage() {
        // The cached still lives at cacheDir/imageDecoder/<deviceId>.jpg; loadCachedImage reads
        // the same path.
        File dir = new File(getContext().getCacheDir(), "imageDecoder");
        return new File(dir, deviceId + ".jpg").exists();
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @Override
    @NonNull
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public boolean isLoadingEnable() {
        return loadingEnable;
    }

    public boolean isStopPlayOnDetachedFromWindow() {
        return stopPlayOnDetachedFromWindow;
    }

    public final void onConnectStatusChanged(Integer status) {
        // Only status 3 counts as connected; every other value, including the initial one, clears
        // it.
        setConnected(status.intValue() == 3);
    }

    public final void onRefreshButtonClick(View view) {
        // Only asks the view model to change the setting; the local flag flips when the new status
        // comes back through onP2pCaptureStatus.
        cameraViewModel.updateP2pCaptureStatus(!autoRefreshImage);
        refreshSettingLayout.setVisibility(View.GONE);
    }

    public final void onRefreshSettingClick(View view) {
        if (refreshSettingLayout.getVisibility() == View.VISIBLE) {
            refreshSettingLayout.setVisibility(View.GONE);
        } else {
            refreshSettingLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onCloudStorageServiceStatus(CloudStorageServiceStatus status) {
        // A null status is ignored. FREE service shows level 3 when some service expires within
        // seven days and level 1 otherwise. Other services show level 2 when an expiry time is set
        // and keep the previous level when it is 0.
        if (status != null) {
            storageStateImage.setOnClickListener(v -> JumpToPageUtil.Companion.jumpToStoragePayPage());
            if ("FREE".equals(status.getServiceType())) {
                if (status.getHasExpireServiceInSevenDays()) {
                    storageStateImage.setImageLevel(3);
                } else {
                    storageStateImage.setImageLevel(1);
                }
            } else if (status.getExpireTime() != 0L) {
                storageStateImage.setImageLevel(2);
            }
        }
    }

    public final void onP2pCaptureStatus(Boolean enable) {
        // The Boolean is unboxed here, so a null value would throw.
        setAutoRefreshImage(enable);
        if (enable) {
            refreshButton.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.drawable.switch_selected), null, null);
        } else {
            refreshButton.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.drawable.switch_normal), null, null);
        }
    }

    public final void updateLiveTag() {
        // The live tag appears only in normal mode while frames render and auto-refresh is off; in
        // auto-refresh mode the card shows the image's age instead.
        if (state == MODE_NORMAL) {
            if (isRendering && !autoRefreshImage) {
                liveTagLayout.setVisibility(View.VISIBLE);
            } else {
                liveTagLayout.setVisibility(View.GONE);
            }
        } else {
            liveTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The registry goes back to INITIALIZED before ON_CREATE because a previous detach left it
        // DESTROYED. Registration here is matched by unregister in onDetachedFromWindow, since
        // EventBus rejects a second registration.
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        EventBus.getDefault().register(this);
        if (cameraEntity != null) {
            // onViewCreated creates playerContext through initPlayer, so it must run before the
            // owner listener and the video view are attached below.
            onViewCreated(this, null);
            checkPwdUtil.bind(getContext(), this, cameraEntity, new AqaraCameraCheckPwdUtil.CheckPwdListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the password dialog in any "has password" state clears the
                    // password and resets the error, letting the player reconnect and report the
                    // state again.
                    if (playerContext != null
                            && (pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_NOT_INPUT
                            || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                            || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK)) {
                        playerContext.getPlayer().setPassword(null);
                        playerContext.resetError();
                    }
                }

                @Override
                public boolean onLockHint() {
                    showLockDialog();
                    return true;
                }

                @Override
                public boolean onMaxRetryHint() {
                    showMaxRetryDialog();
                    return true;
                }

                @Override
                public void onPwdPass() {
                }
            });
            playerContext.addOwnerListener(ownerListener);
            FloatingWindowManager.getInstance().addStatusListener(floatStatusListener);
            attachVideoView();
            boolean showing = FloatingWindowManager.getInstance().isFloating();
            setShowingFloatWindow(showing);
            // If a float window is already open and the entity auto-starts, the float takes over
            // and detachVideoView is handed over as the callback that gives up this card's view.
            if (showing && cameraEntity.isAutoStart()) {
                AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
            }
        } else {
            setTvCameraName(null);
            showUnconfiguredState();
            liveTagLayout.setVisibility(View.GONE);
            timeline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.landscape_tv_double_speed) {
            return;
        }
        if (id == R.id.fl_double_speed) {
            return;
        }
        if (id == R.id.tv_double_speed) {
            return;
        }
        if (id == R.id.tv_speed_normal) {
            setVideoSpeed(1);
        } else if (id == R.id.tv_speed_x2) {
            setVideoSpeed(2);
        } else if (id == R.id.tv_speed_x4) {
            setVideoSpeed(4);
        } else if (id == R.id.landscape_iv_vol || id == R.id.iv_vol) {
            playerContext.getPlayer().setMuted(!mute);
        } else if (id == R.id.fl_video_resolution || id == R.id.tv_video_hd || id == R.id.landscape_tv_video_hd) {
        } else if (id == R.id.tv_level3) {
            setVideoResolution(3);
        } else if (id == R.id.tv_level2) {
            setVideoResolution(2);
        } else if (id == R.id.tv_level1) {
            setVideoResolution(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            if (videoOff) {
                turnVideoOn();
            }
        } else if (id == R.id.layout_surface_view_contain) {
        } else if (id == R.id.tv_btn) {
            Log.i(TAG, "tv btn click");
            // The sub text's action depends on the current overlay: loading wakes the camera,
            // paused opens help, password input reopens the float, storage asks for the password
            // and payment opens config. Any other mode resets the error and refreshes the image.
            if (state == MODE_LOADING) {
                turnVideoOn();
            } else if (state == MODE_PAUSED) {
                if (actionListener != null) {
                    actionListener.onGoToOfflineHelpPage();
                }
            } else if (state == MODE_PWD_INPUT) {
                AqaraCameraFloatUtil.showFloatWithListener(getContext(), this, cameraEntity, this::detachVideoView);
                playerContext.resetError();
            } else if (state == MODE_STORAGE) {
                checkPwdUtil.showPwdDialog(true);
            } else if (state == MODE_PAYMENT) {
                if (actionListener != null) {
                    actionListener.onGoToCameraConfigPage();
                }
            } else {
                playerContext.resetError();
                refreshCardImage();
            }
        } else if (id == R.id.iv_full_screen) {
            // The page flag is set before detaching, so refreshState and updateLifecycle treat the
            // card as away while the landscape page opens.
            goToPageType = 2;
            setGoToOtherPage(true);
            clearBlur();
            detachVideoView();
            jumpToLandscapePage();
        } else if (id == R.id.tv_camera_name) {
            if (cameraEntity == null) {
                return;
            }
            CameraEntity entity = new CameraEntity(cameraEntity);
            entity.setAutoStart(true);
            entity.setLockOrientation(LumiRouterManager.getInstance().isTablet());
            // A listener that returns true has handled the navigation itself. Otherwise the card
            // navigates, falling back to the default activity path when the entity has none.
            if (actionListener == null || !actionListener.onGoToDetailPage(entity)) {
                goToPageType = 1;
                setGoToOtherPage(true);
                clearBlur();
                detachVideoView();
                String cameraMainPagePath = entity.getCameraMainPagePath();
                String path = TextUtils.isEmpty(cameraMainPagePath) ? "/lm_camera/AQARA_CAMERA_ACTIVITY"
                        : cameraMainPagePath;
                ARouter.getInstance().build(path)
                        .withString("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_FRAGMENT")
                        .withParcelable("config", entity).navigation();
            }
        } else if (id == R.id.iv_video_pause) {
            AppLog.INSTANCE.i(AqaraCameraImageCardView.class, "GROUP_CAMERA_PLAYER", "iv_video_pause  Click");
            if (actionListener != null) {
                actionListener.onPauseClick();
            }
        } else if (id == R.id.iv_play_on_disconnect) {
            reloadImage();
            handler.removeCallbacks(() -> scheduleLoadingHide());
            setLoadingEnable(true);
        } else if (id == R.id.iv_close) {
        } else if (id == R.id.layout_video && connected && !playerOnPause) {
            setHideWhenDelayReach(!hideWhenDelayReach);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the store ends this attach's view models before the next attach creates new
        // ones.
        viewModelStore.clear();
        EventBus.getDefault().unregister(this);
        if (cameraEntity != null) {
            playerContext.removeOwnerListener(ownerListener);
            FloatingWindowManager.getInstance().removeStatusListener(floatStatusListener);
            ArrayList<String> keys = new ArrayList<>(subscribeKeys);
            cameraViewModel.unsubscribeDeviceProp(keys);
            P2pCameraApiV2.getInstance().clearScreenShot();
            checkPwdUtil.reset();
            // ON_DESTROY removes all LiveData observers and disposes the AutoDispose property
            // subscription. The error and blur state are reset so a reattach starts clean.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            errorInfo = NO_ERROR;
            lastBlurTs = -1L;
            blurPending = false;
            if (playerContext != null) {
                if (stopPlayOnDetachedFromWindow && !showingFloatWindow && !goToOtherPage) {
                    playerContext.getPlayer().setMuted(true);
                }
                // Releases the reference taken by retainPlayer in initPlayer. playerContext is
                // then nulled, which makes queued prepare and restart callbacks skip their work.
                PlayerManager.releasePlayerRef(getPlayerKey());
                detachVideoView();
                playerContext = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // Passing null removes every queued Runnable and message, including the auto-hide,
        // refresh, loading and restart tasks.
        handler.removeCallbacksAndMessages(null);
        stopRecordingIndicators();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        // Events for other devices are ignored. P2P_capture_status re-queries the capture setting,
        // set_video re-queries the sleep state, and other attributes do nothing.
        if (event.getDid().equals(deviceId)) {
            String attr = event.getAttr();
            if (!attr.equals("P2P_capture_status")) {
                if (attr.equals("set_video")) {
                    if (videoOffErrorHandler != null) {
                        videoOffErrorHandler.querySleepState(deviceId);
                    }
                }
            } else {
                if (cameraViewModel != null) {
                    cameraViewModel.queryP2pCaptureStatus();
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateLifecycle();
        post(this::onVideoViewAttached);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public final void onLoadingTimeout() {
        // Enables the spinner; updateLoadingView still hides it if a frame has already rendered.
        setLoadingEnable(true);
    }

    public final boolean handleMessage(Message message) {
        if (message.what == 4) {
            setHideWhenDelayReach(true);
        }
        // Returning true tells Handler the message was handled, so no other handling is attempted
        // for any message.
        return true;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAutoHideBottomCtrl(boolean autoHideBottomCtrl) {
        this.autoHideBottomCtrl = autoHideBottomCtrl;
    }

    public void setAutoPauseWhenGoBackFromDetailPage(boolean autoPauseWhenGoBackFromDetailPage) {
        this.autoPauseWhenGoBackFromDetailPage = autoPauseWhenGoBackFromDetailPage;
    }

    public void setAutoShowPwdInputDialog(boolean autoShowPwdInputDialog) {
        // Also forwarded to checkPwdUtil, which decides whether the password dialog may pop up on
        // its own.
        this.autoShowPwdInputDialog = autoShowPwdInputDialog;
        checkPwdUtil.setDialogEnabled(autoShowPwdInputDialog);
    }

    public void setBottomCtrlBackground(Drawable drawable) {
        bottomCtrlView.setBackground(drawable);
    }

    public void setBottomCtrlBackgroundColor(@ColorInt int color) {
        bottomCtrlView.setBackgroundColor(color);
    }

    public void setBottomCtrlHeight(int ctrlHeight) {
        // The cast requires the bar's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomCtrlView.getLayoutParams();
        layoutParams.height = ctrlHeight;
        bottomCtrlView.setLayoutParams(layoutParams);
    }

    public void setBottomCtrlOverlayVideoView(boolean isOverlay) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        // ConstraintSet side 3 is TOP and 4 is BOTTOM. In overlay mode the bar's top constraint is
        // removed and the control layer ends at the bar's top; otherwise the bar hangs below the
        // video container.
        if (isOverlay) {
            set.clear(bottomCtrlView.getId(), 3);
            set.connect(R.id.layout_video, 4, R.id.v_bottom_controller, 3);
        } else {
            set.connect(bottomCtrlView.getId(), 3, R.id.layout_video_container, 4);
            set.connect(R.id.layout_video, 4, R.id.layout_video_container, 4);
        }
        set.applyTo(this);
    }

    public void setCameraEntity(CameraEntity cameraEntity) {
        // Relies on CameraEntity.equals, so setting an equal entity again keeps the current player
        // and view state.
        if (Objects.equals(this.cameraEntity, cameraEntity)) {
            return;
        }
        // The outgoing player is muted unless it is playing in the float window.
        if (playerContext != null && !showingFloatWindow) {
            playerContext.getPlayer().setMuted(true);
        }
        // Removing and re-adding runs onDetachedFromWindow and then onAttachedToWindow. The new
        // entity is stored only after removeView, because detach releases the player under the key
        // built from the old entity. prepared is cleared so that setCanPlay prepares the player rather
        // than resumePlayback() for the new player.
        if (isAttachedToWindow()) {
            // 重新挂载以按新的设备重建播放器
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            cameraEntityChanged = true;
            this.cameraEntity = cameraEntity;
            prepared = false;
            parent.addView(this);
        } else {
            cameraEntityChanged = true;
            this.cameraEntity = cameraEntity;
            prepared = false;
        }
        setFirstRender(true);
    }

    public void setConnected(boolean connected) {
        // Connection changes cancel auto-hide when playing, then recompute every control's
        // visibility and hide the snapshot.
        this.connected = connected;
        if (connected && !playerOnPause) {
            pageConfig.isYsCamera();
        }
        resetHideWhenDelayReach();
        updateCtrlViews();
        updateFullScreenButton();
        updateTimeline();
        hideSnapshot();
    }

    public void setCurrentStreamState(int currentStreamState) {
        this.currentStreamState = currentStreamState;
        updateResolution();
    }

    public void setCurrentVideoResolution(String currentVideoResolution) {
        // Expects width and height separated by a colon: "1920:1080" sets 1920 by 1080. Other
        // shapes leave the size unchanged, and non-numeric parts throw NumberFormatException.
        String[] size = currentVideoResolution.split(":");
        if (size.length == 2) {
            videoWidth = Integer.parseInt(size[0]);
            videoHeight = Integer.parseInt(size[1]);
        }
        updateResolution();
    }

    public void setCurrentVideoSpeed(int currentVideoSpeed) {
        this.currentVideoSpeed = currentVideoSpeed;
        updateSpeedText();
    }

    public void setFirstRender(boolean firstRender) {
        this.firstRender = firstRender;
        updateImageTimeVisibility();
    }

    public void setFullScreenEnable(boolean fullScreenEnable) {
        this.fullScreenEnable = fullScreenEnable;
        if (fullScreenButton != null) {
            updateFullScreenButton();
        }
    }

    public void setGoToOtherPage(boolean goToOtherPage) {
        // The previous value is kept so that muting on return happens only on a real switch from
        // away to back. It applies only to the detail page and only when the host asked for it.
        boolean wasGoToOtherPage = this.goToOtherPage;
        this.goToOtherPage = goToOtherPage;
        if (goToOtherPage) {
            if (startEventListener != null) {
                startEventListener.unbind(getPlayerKey());
            }
        } else {
            if (wasGoToOtherPage && goToPageType == 1 && autoPauseWhenGoBackFromDetailPage) {
                playerContext.getPlayer().setMuted(true);
            }
            if (startEventListener != null) {
                startEventListener.bind(getPlayerKey());
            }
        }
        updateLifecycle();
        refreshState();
    }

    public void setHasAudioStream(boolean hasAudioStream) {
        // When the page config requires an audio check, the reported value also becomes the
        // persisted and effective audio setting; otherwise only hasAudioStream changes.
        this.hasAudioStream = hasAudioStream;
        if (pageConfig.isNeedCheckHasAudioStream) {
            setAudioStreamEnable(hasAudioStream);
            audioStreamEnable = hasAudioStream;
            updateCtrlState();
        }
    }

    public void setHideWhenDelayReach(boolean hideWhenDelayReach) {
        // Without an entity only the flag is stored, since the update methods rely on state built
        // for an entity.
        this.hideWhenDelayReach = hideWhenDelayReach;
        if (cameraEntity != null) {
            updateCtrlState();
            updateScreenshotButton();
            updateStorageState();
            updateFullScreenButton();
            updateTimeline();
            updateBottomCtrl();
        }
    }

    public void setLoadingEnable(boolean loadingEnable) {
        this.loadingEnable = loadingEnable;
        updateLoadingView();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        updateMuteIcon();
    }

    public void setPlaybackEnable(boolean playbackEnable) {
        this.playbackEnable = playbackEnable;
    }

    public void setPlayerOnPause(boolean playerOnPause) {
        this.playerOnPause = playerOnPause;
        // A pause marks the next frame as first, so the image-time text stays hidden until
        // rendering resumes.
        if (playerOnPause) {
            setFirstRender(true);
        }
        resetHideWhenDelayReach();
        clearPendingRequest();
        updateCtrlState();
        refreshState();
        updatePauseButton();
        updateCtrlViews();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Each start posts the duration task, which keeps running only while playing in
        // auto-refresh mode.
        if (playing) {
            handler.post(durationTask);
        }
        updateLiveTag();
        updateImageTimeVisibility();
        updateLoadingView();
        updateStorageState();
        updateFullScreenButton();
    }

    public void setPwdState(AqaraPwdPlayerErrorHandler.PwdState pwdState) {
        this.pwdState = pwdState;
        updatePwdState();
    }

    @SuppressLint("AutoDispose")
    public void setRecordingMp4(boolean recordingMp4) {
        this.recordingMp4 = recordingMp4;
        // One 500 ms main-thread timer drives both duration texts. Each dot fades alpha from 0 to
        // 1 and back forever (repeat count -1, mode 2 reverses).
        if (recordingMp4) {
            if (recordTimerDisposable == null) {
                recordTimerDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateRecordDuration);
            }
            recordText.setText(formatDuration(0L));
            landscapeRecText.setText(formatDuration(0L));
            recordDotAnimator = ObjectAnimator.ofFloat(recordDot, "alpha", 0.0F, 1.0F);
            recordDotAnimator.setRepeatCount(-1);
            recordDotAnimator.setDuration(500L);
            recordDotAnimator.setRepeatMode(2);
            recordDotAnimator.start();
            landscapeRecDotAnimator = ObjectAnimator.ofFloat(landscapeRecIcon, "alpha", 0.0F, 1.0F);
            landscapeRecDotAnimator.setRepeatCount(-1);
            landscapeRecDotAnimator.setDuration(500L);
            landscapeRecDotAnimator.setRepeatMode(2);
            landscapeRecDotAnimator.start();
        } else {
            stopRecordingIndicators();
        }
        updateRecordLayout();
    }

    /** Cancels both blinking REC dots and disposes the recording's timer. */
    private void stopRecordingIndicators() {
        Animator dotAnimator = recordDotAnimator;
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
        Animator landscapeDotAnimator = landscapeRecDotAnimator;
        if (landscapeDotAnimator != null) {
            landscapeDotAnimator.cancel();
        }
        if (recordTimerDisposable != null) {
            recordTimerDisposable.dispose();
            // Nulling lets the next recording create a new timer in setRecordingMp4.
            recordTimerDisposable = null;
        }
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateSeekingMask();
        updateTimeText();
        updateCtrlState();
    }

    public void setShowingFloatWindow(boolean showingFloatWindow) {
        // Called by FloatingWindowManager's status listener, so float open and close switch the
        // overlay to and from password input.
        this.showingFloatWindow = showingFloatWindow;
        refreshState();
        updateCtrlViews();
    }

    public void setStartEventListener(CameraManualStartEventListener startEventListener) {
        this.startEventListener = startEventListener;
    }

    public void setStopPlayOnDetachedFromWindow(boolean stopPlayOnDetachedFromWindow) {
        this.stopPlayOnDetachedFromWindow = stopPlayOnDetachedFromWindow;
    }

    public void setStorageStateEnable(boolean storageStateEnable) {
        this.storageStateEnable = storageStateEnable;
        if (storageStateImage != null) {
            updateStorageState();
        }
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        // Turning video off also routes through pausePlayback; turning it back on does not resume
        // here.
        if (videoOff) {
            pausePlayback();
        }
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        updateCtrlState();
    }

    /**
     * Matches the RxJava Consumer shape for the 480-second interval; the tick is not read.
     */
    public final void subscribeDeviceProp(List<String> keys, Long tick) throws Exception {
        cameraViewModel.subscribeDeviceProp(keys);
    }

    public final void updateDurationText() {
        // Only in auto-refresh mode. The text shows the seconds since the last render, so a
        // renderTs 12 s old shows "12s" in the format string; with no render or no playback it is
        // blank.
        if (autoRefreshImage) {
            if (playing && renderTs != 0L) {
                long elapsed = System.currentTimeMillis() - renderTs;
                imageTimeText.setText(getContext().getString(2132017610, elapsed / 1000L + "s"));
            } else {
                imageTimeText.setText("");
            }
        }
    }

    public final void updateImageTimeVisibility() {
        // The time text is hidden before the first frame. In auto-refresh mode it is also hidden
        // while not playing; otherwise it shows once a frame has rendered.
        if (autoRefreshImage) {
            if (playing) {
                if (firstRender) {
                    imageTimeText.setVisibility(View.GONE);
                } else {
                    imageTimeText.setVisibility(View.VISIBLE);
                }
            } else {
                imageTimeText.setVisibility(View.GONE);
            }
        } else if (firstRender) {
            imageTimeText.setVisibility(View.GONE);
        } else {
            imageTimeText.setVisibility(View.VISIBLE);
        }
    }

    public final void onMaxRetryDialogOk(View view) {
        maxRetryDialog.dismiss();
    }

    public final void updateImageTime() {
        // Only outside auto-refresh mode and only when a cached still exists. A stored time of 0
        // blanks the text rather than showing 1970.
        if (!autoRefreshImage) {
            long lastTs = Prefer.INSTANCE.getLong(deviceId + "_last_image_stream_ts", 0L, "camera_device_sp");
            if (hasCachedImage()) {
                if (lastTs != 0L) {
                    imageTimeText.setText(dateTimeFormat.format(new Date(lastTs)));
                } else {
                    imageTimeText.setText("");
                }
            }
        }
    }

    public final void onLockDialogOk(View view) {
        lockDialog.dismiss();
    }

    public final void loadCachedImage() {
        // Glide's disk and memory caches are skipped because the file keeps the same name when
        // rewritten; otherwise a stale image could be shown.
        if (hasCachedImage()) {
            File dir = new File(getContext().getCacheDir(), "imageDecoder");
            Glide.with(getContext()).load(new File(dir, deviceId + ".jpg"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(cardImage);
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The config is built first, because the ratios, device fields, view models and player all
        // read it. initViewModel must precede initPlayer, which passes the player to
        // cameraViewModel.
        setAutoShowPwdInputDialog(false);
        pageConfig = new CameraPageConfigEntity(cameraEntity);
        applyRatio(contentLayout, videoFrame);
        applySnapshotRatio();
        deviceId = pageConfig.did;
        model = pageConfig.model;
        deviceName = pageConfig.deviceName;
        isShared = pageConfig.isShared;
        pendingSeekMs = pageConfig.playbackTs;
        Log.i(TAG, "isShared: " + isShared);
        initViewModel();
        initPlayer();
        setTvCameraName(cameraEntity.getCardName());
        if (pageConfig.isNeedCheckHasAudioStream) {
            audioStreamEnable = getAudioStreamEnable();
            updateCtrlState();
        }
        playbackViewModel.getPendingStreamTypeLiveData()
                .observe(getViewLifecycleOwner(), type -> setPendingStreamType((int) type));
        playbackViewModel.getDraggingTimeBarLiveData()
                .observe(getViewLifecycleOwner(), dragging -> setDraggingTimeBar((boolean) dragging));
        playbackViewModel.getPendingStartRecordTsLiveData()
                .observe(getViewLifecycleOwner(), ts -> setPendingStartRecordTs((long) ts));
        List<String> keys = new ArrayList<>(subscribeKeys);
        if (propSubscribeDisposable != null) {
            propSubscribeDisposable.dispose();
        }
        // 定时重新订阅设备属性
        propSubscribeDisposable = Observable.interval(0L, 480L, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(tick -> subscribeDeviceProp(keys, tick));
        // Clips the timeline to a rounded rectangle of its own size, using a dimension resource as
        // the corner radius.
        timeline.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top),
                        getResources().getDimension(2131166900));
            }
        });
        timeline.setClipToOutline(true);
        setAutoRefreshImage(false);
    }

    public final void refreshCardImage() {
        // A null capture setting means the status is unknown, so it is queried before deciding how
        // to refresh.
        if (cameraViewModel.getP2pCaptureEnable() == null) {
            cameraViewModel.queryP2pCaptureStatus();
        }
        // In auto-refresh mode the render time and first-render flag are reset before reloading;
        // otherwise only the stored image time is shown and the 20 s timer is cancelled.
        if (autoRefreshImage) {
            renderTs = 0L;
            setFirstRender(true);
            reloadImage();
        } else {
            updateImageTime();
            handler.removeCallbacks(refreshTask);
        }
        handler.post(durationTask);
        updateImageTimeVisibility();
        updateLiveTag();
    }

    /**
     * Lets the host intercept the card's navigation and pause actions; onGoToDetailPage returning
     * true stops the card's own navigation.
     */
    public interface ActionListener {
        void onPauseClick();

        void onGoToCameraConfigPage();

        boolean onGoToDetailPage(CameraEntity entity);

        void onGoToOfflineHelpPage();

        /**
         * item 长按事件
         *
         * @return true: 消耗掉,  false: 向上传递
         */
        boolean onLongClick(View view);
    }
}
