/*
 * Drives the top half of a camera playback page. It borrows a shared player from PlayerManager and
 * puts that player's video view into its own container. It turns the player's LiveData into
 * overlays, toolbars and enabled states: errors, rendering, seeking, pause, recording, resolution,
 * speed and password state. Many state changes end in refreshPlayerState, which picks a status
 * panel from the current error and flags and, while the video view is attached, posts applyCanPlay
 * to start, prepare or hold the player. View models scoped to the root fragment carry seek
 * timestamps, full-screen state, filter types and device queries between this fragment and its
 * siblings. The player is retained in initMediaCodecPlayer and released in onDestroy, either
 * handed to the floating window or returned with auto release switched back on.
 */
package com.drabevan.module.camera.aqara.album.playback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.common.service.device.IDevice;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.aqara.album.AlbumFragment;
import com.drabevan.module.camera.aqara.album.entity.LimitEntity;
import com.drabevan.module.camera.aqara.album.entity.TabEntity;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.CameraNameChangedEvent;
import com.drabevan.module.camera.event.CameraPwdChangeEvent;
import com.drabevan.module.camera.event.DevicePropChangeEvent;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryPlayActivity;
import com.drabevan.module.camera.manager.FloatingWindowManager;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.manager.PlayerManager;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.dialog.LowBatteryAlertDialogFragment;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.CommonUtils;
import com.drabevan.module.camera.utils.NetUtils;
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel;
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel;
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.camera.widget.BaseCameraFragment;
import com.drabevan.module.p2p.CameraVoiceChannelEvent;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.DialogUIStrategy;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.AqaraCameraPlayer;
import com.drabevan.module.player.AqaraCameraPlayerContext;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.feature.AqaraPwdPlayerErrorHandler;
import com.drabevan.module.player.feature.NeedForceUpdateErrorHandler;
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.player.utils.MediaStoreUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Also the click listener for most toolbar views: onClick dispatches on the view id, while
 * play/pause, snapshot, record, panel and full-screen clear buttons use their own lambdas set in
 * initView.
 */
public class CompoundP2pPlaybackTopFragment extends BaseCameraFragment
        implements View.OnClickListener {

    /**
     * Status-panel modes stored in playMode by the showStatus methods. A tap on the action text
     * reads playMode to decide whether to skip, retry, disable video or do nothing.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;

    public static final String TAG = "CompoundP2pPlaybackTopFragment";
    public static final String KEY_FIRST_LOAD = "is_first_load_app";
    public static final String KEY_SELECT_TAB = "KEY_SELECT_TAB";
    public static final String KEY_LAST_PLAY_MODE = "KEY_LAST_PLAY_MODE";
    public static final String KEY_LAST_PLAY_TIMESTAMP = "KEY_LAST_PLAY_TIMESTAMP";
    public static final String KEY_ORIGIN_NAV = "KEY_ORIGIN_NAV";
    public static final String KEY_SELECT_PANEL = "KEY_SELECT_PANEL";
    public static final String KEY_ALLOW_FLOW = "is_allow_use_flow";
    public static final String KEY_SIGNAL_TIP = "signal_tip";

    public static final String KEY_CONFIG = "config";
    public static final int OPTION_ONE = 1;

    public static final String KEY_PETS_TRACK = "pets_track_enable";
    public static final String KEY_PTZ_CRUISE = "ptz_cruise_enable";
    public static final String KEY_HUMANS_TRACK = "humans_track_enable";
    public static final String KEY_FACE_DETECT = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    public static final String KEY_BATTERY_POWER = "device_battery_power";
    public static final String KEY_WIFI_LEVEL = "wifi_level";
    public static final String KEY_REPORT_STATUS = "report_status_sec";
    public static final String KEY_SDCARD_STATUS = "sdcard_status";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final Map<String, Boolean> SETTING_CACHE = new HashMap<>();

    public CameraEntity cameraEntity = null;
    public String deviceId = "", deviceModel = "", deviceName = "";
    public boolean videoFlag = false;

    public boolean shared = false;
    public boolean lockOrientation = false;
    public boolean landscapeStart = false;
    /**
     * Copied from the entity in onViewCreated. The entity's own value is then set to 0 and written
     * back to the arguments, so a later read of the arguments sees 0.
     */
    public int jumpSpecialTab = 0;

    /**
     * True while the video view is detached (set in onSupportInvisible) and false once
     * attachVideoView has placed it. refreshPlayerState only posts play decisions while this is
     * false.
     */
    public boolean pageActive = true;

    /**
     * Last status-panel mode chosen by a showStatus method, for example MODE_4 after
     * showStatusFour. Read by the action-text branch of onClick.
     */
    public int playMode;

    /**
     * Written to and read from the instance-state bundle under KEY_LAST_PLAY_TIMESTAMP.
     */
    public int savedTimestamp;

    // 顶部的工具栏区域
    public View landscapeTopPanel;
    public View portraitTopPanel;
    public View portraitFullScreenPanel;

    // 底部的工具栏区域
    public View landscapeBottomPanel;
    public View portraitBottomPanel;

    // 画面展示区域
    public FrameLayout videoContainer;

    // 视频状态蒙层
    public LinearLayout loadingLayout;
    public LinearLayout pausedLayout;

    // 视频状态面板：播放、非播放等状态UI
    public View statusPanel;
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusTitle;
    public TextView statusSubtitle;
    public TextView statusAction;
    public TextView statusExtra;

    // 整个播放器区域
    public ConstraintLayout playerLayout;

    // 播放器控制区域
    public ConstraintLayout controlRootLayout;

    // 顶部控制区域
    public DetectTouchFrameLayout topControlBar;
    public TextView portraitTitleText;
    public TextView landscapeTitleText;
    public TextView portraitResolutionText;
    public TextView landscapeResolutionText;
    public TextView portraitSpeedText;
    public ImageView volumeButtonLeft;
    public ImageView volumeButtonMiddle;
    public TextView titleBarText;
    public TextView resolutionSwitchText;
    public TextView landscapeSpeedText;
    public ImageView volumeButtonRight;
    public FrameLayout resolutionPanel;
    public TextView resolutionItem4;
    public TextView resolutionItem3;
    public TextView resolutionItem2;
    public TextView resolutionItem1;
    public FrameLayout speedPanel;
    public TextView speed1Item;
    public TextView speed2Item;
    public TextView speed4Item;
    public TextView speed8Item;
    public TextView speed16Item;
    public ImageView panelButton; // 设备面板按钮
    public ImageView portraitClearButton; // 清除全屏按钮
    public ImageView portraitBackButton;
    public ImageView portraitFullscreenButton;

    // 底部控制区域
    public DetectTouchFrameLayout bottomControlBar;
    public ImageView landscapeAudioButton;
    public ImageView portraitAudioButton;
    public ImageView snapshotButton;
    public ImageView snapshotButtonLandscape;
    public ImageView recordButton;
    public ImageView recordButtonLandscape;
    public LinearLayout previewLayout;
    public ImageView previewImage;
    public TextView previewHintText;

    // 横屏情况下录制的状态区域
    public LinearLayout landscapeRecordIndicator;
    public LinearLayout landscapeRecordLayout;
    public ImageView landscapeRecordDot;
    public TextView landscapeRecordTime;
    public View landscapeRecordDivider;
    public TextView landscapeRecordLabel;

    // 竖屏情况下录制的状态区域
    public LinearLayout portraitRecordIndicator;
    public ImageView portraitRecordDot;
    public TextView portraitRecordTime;
    public View portraitRecordDivider;
    public TextView portraitRecordLabel;

    // 进度显示区域
    public TextView seekTimeText;
    public FrameLayout seekTimeLayout;

    public ImageView backIcon;
    public View passwordLayout;

    public boolean landscape;
    public boolean toolbarHidden;
    /**
     * Mirrors the player's rendering LiveData through setRendering. A true value also resets
     * errorRetryCount, which re-arms the single silent retry in handlePlayerError.
     */
    public boolean rendering;
    public boolean muted;
    /**
     * Mirrors pausedLiveData. setPlayerOnPause returns early on a repeat of the same value, so the
     * follow-up refreshes only run on a real change.
     */
    public boolean playerPaused;
    public boolean videoOff;
    public boolean seeking;
    /**
     * Set from cameraPlaybackVm's seeking LiveData through onSeekingChanged. The separate seeking
     * field comes from the player itself; updateSeekTimeView shows the label when either is true.
     */
    public boolean seekDragging;
    public boolean recordingMp4;
    public boolean voiceCalling;
    public boolean pendingFlag = false;
    public boolean landscapeFlag = false;
    /**
     * Set true by onSupportInvisible and false by onSupportVisible through onStopStateChanged. It
     * blocks play in refreshPlayerState unless the page is leaving for the floating window and the
     * player is not paused.
     */
    public boolean stopped = false;
    public boolean cameraPlaybackShown = false;
    /**
     * Limits the -1001 bad-network toast to one per fragment instance.
     */
    public boolean badStateToastShown = false;
    public boolean firstRender = true;
    public boolean hasAudioStream = true;
    /**
     * Result of the last blocking check in onBackPressedSupport. exitAfterBack presses back again
     * only while this is true.
     */
    public boolean backExitPending;
    /**
     * Stops requestOverlayPermission from opening a second request while one is open. Either
     * permission callback clears it, and so does onResume.
     */
    public boolean permissionPending = false;
    /**
     * Set by backToFloat before it presses back. onDestroy then moves the video to the floating
     * window instead of detaching for good. refreshPlayerState also keeps play allowed while
     * stopped, as long as the player is not paused.
     */
    public boolean floatOnExit;
    /**
     * Last decision handed to applyPlayable; startPlayer does nothing while it is false.
     * refreshPlayerState keeps a local of the same name and only reaches this field through
     * applyCanPlay.
     */
    public boolean canPlay = false;
    /**
     * Becomes true once the player has reported prepared through onPlayerReady. While it is true,
     * applyPlayable starts playback directly instead of stopping and preparing again.
     */
    public boolean preparePending = false;

    public CameraPasswordFullScreenDialogFragment passwordDialogFragment = null;
    public CustomAlertDialog exitDialog;
    public CustomAlertDialog leaveDialog;
    public CustomAlertDialog passwordDialog;

    /**
     * Treated as seconds. updateSeekTimeView multiplies it by 1000 before formatting, and seekToTs
     * feeds it ts / 1000 through the pending start-record LiveData.
     */
    public long playbackTs;
    /**
     * Start position taken from the page config in onViewCreated. startPlayer seeks to it once and
     * sets it back to 0; 0 means no seek.
     */
    public long pendingSeekTs = 0L;

    /**
     * Device property topics built in onViewCreated from config flags. They are re-subscribed on
     * each 480-second tick and unsubscribed in onDestroyView.
     */
    public List<String> topicList;
    public LimitEntity limitEntity;
    /**
     * Formats seek positions for the seek-time label. A Date built from milliseconds is shown as
     * wall-clock hours, minutes and seconds in the default time zone.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public final String statusService = "service";
    public final String statusFree = "free";
    public final String statusInExpire = "in_expire";
    public final String statusWillExpire = "will_expire";

    /**
     * Non-null only while a recording is running. It ticks every 500 ms and calls
     * updateRecordTime; it is disposed when recording stops and in onDestroyView.
     */
    public Disposable recordTimer;
    public Disposable pendingDisposable;
    /**
     * Alpha blink animators for the landscape and portrait record dots, created when recording
     * starts and cancelled when it stops or the view is destroyed.
     */
    public ObjectAnimator landscapeBlinkAnim;
    public ObjectAnimator portraitBlinkAnim;

    /**
     * Whole decor-view flag sets handed unchanged to setSystemUiVisibility by
     * updateStatusBarAndNavigationBarStyle, one per orientation.
     */
    public int orientationLandscape = 7942;
    public int orientationPortrait = 1280;

    public String pendingValue = "";
    public int retry = 0;
    public boolean loadingFlag = false;

    /**
     * Shared player context obtained from PlayerManager under getPlayerKey. It is null before
     * initMediaCodecPlayer and after onDestroy, and most methods here dereference it without a
     * check.
     */
    public PlayerContext playerContext;

    /**
     * All five view models, including oldAssociateVm created in onCreate, come from the root
     * fragment found by CommonUtils.findRootFragment. Sibling fragments under that root therefore
     * share the same instances.
     */
    public CameraPlaybackViewModel cameraPlaybackVm;
    public CameraP2pPlaybackViewModel p2pPlaybackVm;
    public CameraViewModel cameraVm;
    public PlaybackViewModel playbackVm;
    public CameraOldAssociateEventViewModel oldAssociateVm;

    // errors
    public ErrorInfo playerError = new ErrorInfo(700000, "");
    public int myGuardStatus = -1;
    /**
     * Set when the user taps the action on the MODE_1 panel. isNetworkAllowed then returns false,
     * so refreshPlayerState stops choosing that panel for the rest of this fragment's life.
     */
    public boolean userSkipped = false;
    /**
     * Counts silent retries for error codes 700004 and 700006; handlePlayerError allows one. Code
     * 700008 and extra code 917 set it to 1 directly, and setRendering puts it back to 0.
     */
    public int errorRetryCount = 0;

    public int lastCode = -1;
    public int lastIndex = -1;

    /**
     * Fed by p2pPlaybackVm's connect LiveData for the three model checks in the page config. It
     * chooses between showStatusTwoAlt and showStatusFive for codes 700004 and 700006.
     */
    public boolean doorbellConnected = true;

    /**
     * The three error handlers are taken from the player context in initView and may be null when
     * the context does not provide one. Each use here checks for null first.
     */
    @Nullable
    public VideoOnOffPlayerErrorHandler videoOnOffHandler;
    @Nullable
    public AqaraPwdPlayerErrorHandler pwdErrorHandler;
    @Nullable
    public NeedForceUpdateErrorHandler forceUpdateHandler;
    public LowBatteryAlertDialogFragment lowBatteryDialog;
    /**
     * Built from the camera entity in onViewCreated. Methods that read it, including
     * initViewModel, initMediaCodecPlayer and initView, must run after that point.
     */
    public CameraPageConfigEntity pageConfig = null;

    /**
     * Last password state from the password handler's LiveData. It drives handlePwdState, the
     * back-out in onPasswordDialogDismissed, and the password reset in onDestroy.
     */
    public AqaraPwdPlayerErrorHandler.PwdState pwdState = AqaraPwdPlayerErrorHandler.PwdState.UNKNOWN;

    /**
     * Set from streamStatusLiveData. A value of 1 selects the playback resolution list. A value of
     * 0, with nothing rendering or seeking, disables the resolution controls.
     */
    public int streamState;
    /**
     * Starts at 2 and is set from the pending stream type LiveData; saved under
     * KEY_LAST_PLAY_MODE. A value of 1, like streamState 1, selects the playback resolution list.
     */
    public int streamType = 2;
    public int playSpeed = 1;
    /**
     * Parsed from "width:height" strings by updateResolution. Only the width is compared when
     * choosing which resolution item is highlighted.
     */
    public int resolutionWidth = 0;
    public int resolutionHeight = 0;

    public List<String> setVideoTopics = Collections.singletonList("set_video");

    /**
     * Added as a whole to topicList in onViewCreated when the page config supports PTZ.
     */
    public List<String> ptzTopics = Arrays.asList(KEY_PETS_TRACK, KEY_PTZ_CRUISE, KEY_HUMANS_TRACK,
            KEY_FACE_DETECT, KEY_GESTURE_DETECT, KEY_PTZ_CALIBRATION);

    /**
     * Centre-crop, low-priority Glide options for the thumbnail shown after a snapshot or
     * recording is saved.
     */
    public RequestOptions glideOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.LOW);

    /**
     * Animation state of the control bars: idle, hiding or showing. hideControls and showControls
     * return early when the same direction is already running, and each finished animation sets
     * the state back to idle.
     */
    public int controlsState = 0;

    private final int CONTROLS_STATE_IDLE = 0;
    private final int CONTROLS_STATE_HIDING = 1;
    private final int CONTROLS_STATE_SHOWING = 2;

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the auto-hide posted by
     * showControlsThenAutoHide and onTouchDispatch.
     */
    public final Runnable hideControlsTask = this::hideControls;

    /**
     * Animations started by animateAndControl and not yet finished. showControls and hideControls
     * cancel and clear all of them before starting their own.
     */
    public final List<Animation> activeAnimations = new ArrayList<>();

    /**
     * Registered in initMediaCodecPlayer and removed in onDestroyView. When the reported owner is
     * someone else, attachVideoView asks lockVideoView for the view again. It moves the view back
     * into videoContainer if one is returned and it sits elsewhere.
     */
    public PlayerContext.OnOwnerListener ownerListener = owner -> {
        if (owner != this) {
            attachVideoView();
        }
    };

    /**
     * Set on the player by every playable pass of applyPlayable. The prepared callback is
     * forwarded through post to onPlayerReady, so the follow-up work runs there rather than in the
     * callback.
     */
    public final BasePlayer.OnPreparedListener preparedListener = player -> post(this::onPlayerReady);

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 hides the preview
     * strip: showPreview schedules it 5000 ms ahead, and jumpToGallery and the preview click
     * remove it. onDestroy clears all its pending messages and callbacks.
     */
    public final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                previewLayout.setVisibility(View.GONE);
                return true;
            }
            return false;
        }
    });

    /**
     * Attached to the player in attachVideoView and removed in onDestroy. Success and failure are
     * moved onto uiHandler before any view or toast work.
     */
    public BasePlayer.OnVideoRecorderEventListener recordListener = new BasePlayer.OnVideoRecorderEventListener() {
        @Override
        public void onStartRecord() {
        }

        @Override
        public void onSuccessRecord(String path) {
            uiHandler.post(() -> showPreview(path));
        }

        @Override
        public void onFailRecord(int reason, String path) {
            uiHandler.post(() -> showFailToast(reason));
        }

        // Only reason 1 produces a toast, and only while the page is not stopped. Other reasons
        // are dropped silently.
        private void showFailToast(int reason) {
            if (reason == 1 && !stopped) {
                Toast toast = Toast.makeText(getContext(), R.string.camera_playback_record_failed, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    };

    // ================= Status Panel =================

    private void showStatusOne() {
        // MODE_1 panel: a title only (the mobile-data string) with no icon. Shared devices get no
        // action. Others get a continue action, and tapping it sets userSkipped before retrying.
        playMode = MODE_1;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusTitle.setVisibility(View.VISIBLE);
        statusSubtitle.setVisibility(View.GONE);

        if (shared) {
            statusAction.setVisibility(View.GONE);
        } else {
            statusAction.setVisibility(View.VISIBLE);
            statusAction.setText(R.string.camera_playback_continue);
            statusExtra.setVisibility(View.GONE);
        }

        statusTitle.setText(R.string.camera_playback_mobile_data);
    }

    /**
     * MODE_4 panel, shown for error 700001: error icon and offline title with no action, so
     * onClick's action branch is never reached from this panel.
     */
    private void showStatusFour() {
        playMode = MODE_4;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusSubtitle.setVisibility(View.GONE);
        statusAction.setVisibility(View.GONE);
        statusExtra.setVisibility(View.GONE);

        statusIcon.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.camera_ic_state_error);
        statusTitle.setText(R.string.camera_offline);
    }

    /**
     * MODE_5 panel, shown for 700004 and 700006 while doorbellConnected is false. The last text
     * set on the action is the retry-later string, and a tap in MODE_5 returns without resetting
     * the error.
     */
    private void showStatusFive() {
        playMode = MODE_5;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusSubtitle.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.VISIBLE);
        statusAction.setVisibility(View.VISIBLE);
        statusAction.setText(R.string.RetryTips);
        statusIcon.setImageResource(R.drawable.camera_ic_state_error);
        statusTitle.setText(R.string.ErrorInfo);
        statusAction.setText(R.string.camera_playback_retry_later);
        statusExtra.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initGestureGuide() {
        isGestureGuideShown();
    }

    /**
     * Built on first use and reused afterwards. handlePwdState shows it when the fifth wrong
     * password locks the device. Its confirm button leaves the activity through onExitClicked.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog.Builder(getActivity())
                    .title(getString(R.string.camera_playback_password_locked))
                    .content(getString(R.string.camera_playback_password_locked_hint))
                    .contentGravity(Gravity.CENTER)
                    .addOkListener(getString(R.string.Confirm), this::onExitClicked)
                    .build();
        }
        exitDialog.show();
    }

    /**
     * Built only once an activity exists; with none, nothing is shown. Confirm presses back on the
     * activity captured when the dialog was built.
     */
    private void showLeaveDialog() {
        FragmentActivity activity = getActivity();

        if (leaveDialog == null && activity != null) {
            leaveDialog = new CustomAlertDialog.Builder(activity)
                    .title(getString(R.string.camera_playback_device_locked))
                    .addOkListener(getString(R.string.Confirm), v -> activity.onBackPressed())
                    .build();
        }
        if (leaveDialog != null) {
            leaveDialog.show();
        }
    }

    /**
     * MODE_2 panel for error 700008. The retry action works because onClick's default branch
     * resets the error and re-runs refreshPlayerState.
     */
    private void showStatusTwo() {
        playMode = MODE_2;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusSubtitle.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.VISIBLE);
        statusAction.setVisibility(View.VISIBLE);
        statusAction.setText(R.string.RetryTips);
        statusIcon.setImageResource(R.drawable.camera_ic_state_error);
        statusTitle.setText(R.string.NoVideo);
        statusAction.setText(R.string.RetryTips);
        statusExtra.setVisibility(View.GONE);
    }

    /**
     * Same MODE_2 layout with the unavailable title. Used for 700005, and for 700004 and 700006
     * while doorbellConnected is true.
     */
    private void showStatusTwoAlt() {
        playMode = MODE_2;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusSubtitle.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.VISIBLE);
        statusAction.setVisibility(View.VISIBLE);
        statusAction.setText(R.string.RetryTips);
        statusIcon.setImageResource(R.drawable.camera_ic_state_error);
        statusTitle.setText(R.string.camera_playback_unavailable);
        statusAction.setText(R.string.RetryTips);
        statusExtra.setVisibility(View.GONE);
    }

    private void enterPasswordStyle(boolean showPwdErrorHint) {
        if (getActivity() != null) {
            setToolbarHidden(true);
            applyDarkNavigationBar();
        }
    }

    /**
     * A single dialog fragment is kept in passwordDialogFragment. It is shown through the child
     * fragment manager only when not already added or visible, so repeated password states update
     * title and subtitle in place. failed selects the wrong-password subtitle.
     */
    private void showPasswordDialog(boolean failed) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (passwordDialogFragment == null) {
            passwordDialogFragment = new CameraPasswordFullScreenDialogFragment();
            // Typed passwords reach onPasswordEntered, which sets them on the player, stores them
            // in cameraVm and resets the error so the player retries.
            passwordDialogFragment.setChangeListener(this::onPasswordEntered);
            passwordDialogFragment.setOnDismissListener(
                    dialog -> onPasswordDialogDismissed(activity, dialog)
            );
        }

        if (!passwordDialogFragment.isAdded() && !passwordDialogFragment.isVisible()) {
            passwordDialogFragment.showNow(getChildFragmentManager(),
                    "passwordFullScreenDialogForPlayback");
        }

        passwordDialogFragment.setTitle(getString(R.string.camera_playback_password_title));
        if (failed) {
            passwordDialogFragment.setWrongSubTitle(getString(R.string.camera_playback_password_wrong));
        } else {
            passwordDialogFragment.setNormalSubTitle(getString(R.string.camera_playback_password_hint));
        }
    }

    /**
     * Runs from the posted prepared callback. Setting preparePending triggers refreshPlayerState,
     * whose posted applyCanPlay then takes the startPlayer branch instead of preparing again.
     */
    private void onPlayerReady() {
        if (playerContext != null) {
            setPreparePending(true);
        }
    }

    /**
     * Adds the light-status-bar flag only when it is missing, keeping the other decor flags. This
     * is the opposite of showBlackTitleBar, which clears that bit.
     */
    private void applyDarkNavigationBar() {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if ((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                activity.getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setNavigationBarColor(Color.parseColor("#3F3F3F"));
        }
    }

    private void showPasswordLayout() {
        passwordLayout.setVisibility(View.VISIBLE);
    }

    /**
     * MODE_3 panel for error 700003, with the video-off image. The shared check runs last and
     * decides the action's final visibility, overriding the guard branch above. A tap on the
     * action in MODE_3 calls disableVideoIfNeeded and nothing else.
     */
    private void showStatusThree() {
        playMode = MODE_3;
        statusPanel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.GONE);
        statusSubtitle.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.camera_playback_video_off);
        if (pageConfig.isSupportMyGuard) {
            statusExtra.setVisibility(View.VISIBLE);
            statusAction.setVisibility(View.GONE);
        } else {
            statusAction.setVisibility(View.VISIBLE);
            statusAction.setText(R.string.camera_turn_on_video);
        }

        if (shared) {
            statusAction.setVisibility(View.GONE);
        } else {
            statusAction.setVisibility(View.VISIBLE);
            statusAction.setText(R.string.camera_turn_on_video);
        }
    }

    /**
     * -1001 shows a toast once per fragment through badStateToastShown. -1002 shows one each time
     * it arrives, but only while recording. Other values are ignored.
     */
    private void showBadStateToast(int what) {
        if (what == -1001) {
            if (!badStateToastShown) {
                badStateToastShown = true;
                showToast(getString(R.string.camera_playback_bad_network));
            }
        } else if (what == -1002 && recordingMp4) {
            showToast(getString(R.string.camera_playback_bad_network_recording));
        }
    }

    /**
     * floatOnExit is set before back is pressed, so the onDestroy that follows takes the
     * floating-window branch.
     */
    private void backToFloat() {
        floatOnExit = true;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void resumePlayer() {
        playerContext.getPlayer().resume();
    }

    /**
     * Does nothing when the player context supplied no video on/off handler.
     */
    private void disableVideoIfNeeded() {
        VideoOnOffPlayerErrorHandler handler = this.videoOnOffHandler;
        if (handler != null) {
            handler.disableVideo();
        }
    }

    /**
     * An error other than 700000 picks a status panel and blocks play. With no error, the
     * mobile-data panel shows when the config asks for it, the network is connected, the user has
     * not skipped, and NetUtils reports type 3. Otherwise play is blocked while stopped, paused or
     * covered by the camera playback view. Example: error 700004 with doorbellConnected true shows
     * the unavailable panel, and canPlay becomes false.
     */
    private void refreshPlayerState() {
        boolean canPlay = true;
        boolean statusShown = false;

        if (playerError.getErrorCode() != 700000) {
            statusShown = true;
            switch (playerError.getErrorCode()) {
                case 700001:
                    showStatusFour();
                    break;
                // Password errors show no panel here. handlePwdState shows the password dialog
                // instead, and the panel is hidden at the end.
                case 700002:
                    handlePwdState();
                    statusShown = false;
                    break;
                case 700003:
                    showStatusThree();
                    break;
                case 700004:
                case 700006:
                    if (doorbellConnected) {
                        showStatusTwoAlt();
                    } else {
                        showStatusFive();
                    }
                    break;
                case 700005:
                    showStatusTwoAlt();
                    break;
                case 700008:
                    showStatusTwo();
                    break;
                // Unlisted error codes still block play below, but no panel is shown and any
                // earlier one is hidden.
                default:
                    statusShown = false;
                    break;
            }
            canPlay = false;
        } else if (pageConfig.isSupportGrpsProtected
                && isNetworkAllowed()
                && NetUtils.getNetworkType(AppManager.getInstance().getApp()) == 3) {
            showStatusOne();
            statusShown = true;
            canPlay = false;
        } else if ((stopped || playerPaused || cameraPlaybackShown) && (!floatOnExit || playerPaused)) {
            canPlay = false;
        }

        // The decision only reaches the player while the video view is attached (pageActive
        // false). Posting runs applyCanPlay after the current call stack, with the value captured
        // now.
        if (!pageActive) {
            boolean play = canPlay;
            uiHandler.post(() -> applyCanPlay(play));
        }

        // Hides any panel left over from an earlier pass when this pass chose none.
        if (!statusShown) {
            hideStatusPanel();
        }
    }

    /**
     * Three layouts. Landscape anchors the preview strip to the start edge and drops the video
     * aspect ratio. Portrait devices stretch the video container to all four parent edges with
     * zero size, meaning match constraints. Other portrait pages anchor the preview to the end
     * edge and restore the config's ratio. Each branch clones the current constraints, so
     * unrelated edits survive.
     */
    private void updateLayoutConstraints() {
        if (landscape) {
            ConstraintSet set = new ConstraintSet();
            set.clone(playerLayout);

            // The opposite horizontal anchor is cleared first. With both start and end set,
            // ConstraintLayout would centre the strip instead of pinning it to one side.
            set.clear(R.id.ll_preview, ConstraintSet.END);
            set.connect(
                    R.id.ll_preview,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    (int) getResources().getDimension(R.dimen.camera_playback_preview_margin_landscape)
            );

            set.setDimensionRatio(R.id.frame_container, null);
            set.applyTo(playerLayout);

        } else if (pageConfig.isPortraitDevice()) {
            ConstraintSet set = new ConstraintSet();
            set.clone(playerLayout);

            set.constrainWidth(R.id.frame_container, 0);
            set.constrainHeight(R.id.frame_container, 0);
            set.setDimensionRatio(R.id.frame_container, null);

            set.connect(R.id.frame_container, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(R.id.frame_container, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(R.id.frame_container, ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(R.id.frame_container, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);

            set.applyTo(playerLayout);
        } else {
            ConstraintSet set = new ConstraintSet();

            set.clone(playerLayout);
            set.clear(R.id.ll_preview, ConstraintSet.START);
            set.connect(
                    R.id.ll_preview,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    (int) getResources().getDimension(R.dimen.camera_playback_preview_margin)
            );

            set.setDimensionRatio(R.id.frame_container, pageConfig.getDimensionRatio());
            set.applyTo(playerLayout);
        }
    }

    /**
     * Clears every item, then selects the one for playSpeed and sets both labels. A speed outside
     * 1, 2, 4, 8 and 16 leaves all items unselected and the labels unchanged.
     */
    private void updateSpeedSelection() {
        speed1Item.setSelected(false);
        speed2Item.setSelected(false);
        speed4Item.setSelected(false);
        speed8Item.setSelected(false);
        speed16Item.setSelected(false);
        switch (playSpeed) {
            case 1:
                portraitSpeedText.setText(R.string.camera_playback_speed_1x);
                landscapeSpeedText.setText(R.string.camera_playback_speed_1x);
                speed1Item.setSelected(true);
                break;
            case 2:
                portraitSpeedText.setText(R.string.camera_playback_speed_2x);
                landscapeSpeedText.setText(R.string.camera_playback_speed_2x);
                speed2Item.setSelected(true);
                break;
            case 4:
                portraitSpeedText.setText(R.string.camera_playback_speed_4x);
                landscapeSpeedText.setText(R.string.camera_playback_speed_4x);
                speed4Item.setSelected(true);
                break;
            case 8:
                portraitSpeedText.setText("8x");
                landscapeSpeedText.setText("8x");
                speed8Item.setSelected(true);
                break;
            case 16:
                portraitSpeedText.setText("16x");
                landscapeSpeedText.setText("16x");
                speed16Item.setSelected(true);
                break;
        }
    }

    private void updateHintText() {
        String hint = "";
        if ((seeking || rendering || playerPaused && !videoOff) && streamState == 1) {
            hint = getString(R.string.LoadingVideo);
        }
        TextUtils.isEmpty(hint);

        updateRecordIndicatorVisibility();
    }

    /**
     * Called by recordTimer every 500 ms on the main thread. The duration is divided by 1000
     * before formatting, so 65000 becomes 65 and shows 00:01:05. Indicator type 1 shows a fixed
     * recording label instead of a clock.
     */
    private void updateRecordTime(Long tick) throws Exception {
        PlayerContext playerContext = this.playerContext;
        if (playerContext != null) {
            if (pageConfig.recordIndicatorType == 1) {
                landscapeRecordTime.setText(R.string.camera_playback_recording);
                portraitRecordTime.setText(R.string.camera_playback_recording);
            } else {
                landscapeRecordTime.setText(formatTime(playerContext.getPlayer().getDuration() / 1000));
                portraitRecordTime.setText(formatTime(this.playerContext.getPlayer().getDuration() / 1000));
            }
        }
    }

    /**
     * The base fragment's toolbar shows only in portrait when not hidden. A missing toolbar is
     * skipped.
     */
    private void updateToolbarVisibility() {
        if (getToolbar() != null) {
            if (!toolbarHidden && !landscape) {
                getToolbar().setVisibility(View.VISIBLE);
            } else {
                getToolbar().setVisibility(View.GONE);
            }
        }
    }

    /**
     * In landscape only the portrait title and full-screen panel are hidden. In portrait,
     * full-screen state swaps the title and top panel for the full-screen panel.
     */
    private void updateTitleVisibility() {
        boolean isPortraitFullScreen = isPortraitFullScreen();
        if (landscape) {
            portraitTitleText.setVisibility(View.GONE);
            portraitFullScreenPanel.setVisibility(View.GONE);
        } else {
            portraitTitleText.setVisibility(isPortraitFullScreen ? View.GONE : View.VISIBLE);
            portraitFullScreenPanel.setVisibility(isPortraitFullScreen ? View.VISIBLE : View.GONE);
            portraitTopPanel.setVisibility(isPortraitFullScreen ? View.GONE : View.VISIBLE);
        }
    }

    // ================= Password / State Handling =================

    private void handlePwdState() {
        // failed is true only for the wrong-input state and selects the dialog's wrong-password
        // subtitle.
        boolean failed = pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
        switch (pwdState) {
            // An unchecked input keeps the dialog only when it is already visible. Otherwise the
            // state falls out of the switch and the dialog is dismissed.
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (passwordDialogFragment != null && passwordDialogFragment.isVisible()) {
                    showPasswordDialog(failed);
                    return;
                }
                break;
            // After clearing the typed digits this case falls through, so a wrong password is
            // handled like no input.
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (passwordDialogFragment != null) {
                    passwordDialogFragment.clearPassword();
                }
            case HAS_PWD_AND_HAS_NOT_INPUT:
                if (passwordDialog != null) {
                    passwordDialog.cancel();
                }

                // On a device already locked, the leave dialog appears along with the password
                // dialog, unless the page is stopped or the exit dialog is up. In those cases
                // control drops to the plain password dialog below.
                if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                    if (!stopped && (exitDialog == null || !exitDialog.isShowing())) {
                        showLeaveDialog();
                        showPasswordDialog(failed);
                        return;
                    }
                } else if (pwdErrorHandler != null && pwdErrorHandler.getErrorCount() >= 5) {
                    CameraLocalStoreUtil.setLocked(getContext(), deviceId, true);
                    showExitDialog();
                    pwdErrorHandler.setErrorCount(0);
                    showPasswordDialog(failed);
                    return;
                }
                isSupportVisible();
                showPasswordDialog(failed);
                return;
            // A correct password clears the typed field, then falls to the dismiss at the end.
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
                if (passwordDialogFragment != null) {
                    passwordDialogFragment.clearPassword();
                }
                break;
            default:
                break;
        }
        // Any state that breaks out of the switch, including the default ones, ends with the
        // dialog dismissed and its reference dropped.
        dismissPasswordDialog();
    }

    /**
     * Moves the view only when lockVideoView returns one that is not already in videoContainer, so
     * repeated calls do nothing. The view is removed from its old parent first, since an Android
     * view may have only one parent. It is added at index 0 so the overlays stay above it.
     */
    private void attachVideoView() {
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null && videoView.getParent() != videoContainer) {
            videoView.setOutLoading(true);
            videoView.getZoomLayout().setZoomEnabled(true);
            videoView.getZoomLayout().setOverPinchable(false);
            videoView.getZoomLayout().setTouchEnable(true);
            videoView.setLoadingState(true, 0);
            videoView.setOnClickListener(this::onVideoClick);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            // Going from true to false also runs refreshPlayerState, which now posts the play
            // decision because the view is attached.
            setPageActive(false);
            videoContainer.addView(videoView, 0, layoutParams);
            playerContext.getPlayer().setVideoRecorderListener(recordListener);
        }
    }

    private void setSpeedRate(int speed) {
        speedPanel.setVisibility(View.GONE);
        playerContext.getPlayer().hasCapability(speed);
    }

    /**
     * With right alignment from the config, landscape pins the indicator to top, left and right,
     * which centres it, and portrait clears left and pins top and right. The margins are then set
     * under every config: landscape gets only a top margin, and portrait adds an end inset.
     */
    private void updateIndicatorLayout() {
        if (pageConfig.isPlaybackIndicatorAlignRight()) {
            if (landscape) {
                ConstraintSet set = new ConstraintSet();
                set.clone(playerLayout);
                set.connect(R.id.ll_record_indicator_landscape, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP);
                set.connect(R.id.ll_record_indicator_landscape, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT);
                set.connect(R.id.ll_record_indicator_landscape, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT);
                set.applyTo(playerLayout);
            } else {
                ConstraintSet set = new ConstraintSet();
                set.clone(playerLayout);
                set.clear(R.id.ll_record_indicator_landscape, ConstraintSet.LEFT);
                set.connect(R.id.ll_record_indicator_landscape, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP);
                set.connect(R.id.ll_record_indicator_landscape, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT);
                set.applyTo(playerLayout);
            }
        }

        // The same LayoutParams object is edited and set back, so the view lays out again with the
        // new margins.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) landscapeRecordIndicator.getLayoutParams();
        if (landscape) {
            marginLayoutParams.setMargins(0,
                    (int) getResources().getDimension(R.dimen.camera_playback_record_indicator_margin_top_landscape), 0, 0);
        } else {
            marginLayoutParams.setMargins(0,
                    (int) getResources().getDimension(R.dimen.camera_playback_record_indicator_margin_top),
                    (int) getResources().getDimension(R.dimen.camera_playback_record_indicator_margin_end),
                    0);
        }
        landscapeRecordIndicator.setLayoutParams(marginLayoutParams);
    }

    /**
     * Closes the panel first, and while recording the choice is ignored. The player's
     * checkCapability gates the type, and the list follows the same stream rule as
     * updateResolutionOptions. The matching entry's size goes through updateResolution as
     * "width:height", so 1280 and 720 become "1280:720" and move the highlight. A type missing
     * from the list changes nothing.
     */
    private void onResolutionSelected(int type) {
        resolutionPanel.setVisibility(View.GONE);
        if (recordingMp4) {
            return;
        }

        if (playerContext.getPlayer().checkCapability(type)) {
            List<VideoResolutionEntity> resolutionList;

            if (streamState == 1 || streamType == 1) {
                resolutionList = pageConfig.getPlaybackResolutionList();
            } else {
                resolutionList = pageConfig.getLiveResolutionList();
            }

            VideoResolutionEntity selected = null;
            for (VideoResolutionEntity entity : resolutionList) {
                if (entity.getType() == type) {
                    selected = entity;
                    break;
                }
            }

            if (selected != null) {
                updateResolution(selected.getWidth() + ":" + selected.getHeight());
            }
        }
    }

    /**
     * The landscape indicator shows only in landscape, and only when its record layout or label is
     * visible. The divider shows only when both are visible, to separate them.
     */
    private void updateRecordIndicatorVisibility() {
        if (landscapeRecordLayout.getVisibility() != View.VISIBLE
                && landscapeRecordLabel.getVisibility() != View.VISIBLE) {
            landscapeRecordIndicator.setVisibility(View.GONE);
        } else if (landscape) {
            landscapeRecordIndicator.setVisibility(View.VISIBLE);
        } else {
            landscapeRecordIndicator.setVisibility(View.GONE);
        }

        if (landscapeRecordLayout.getVisibility() == View.VISIBLE
                && landscapeRecordLabel.getVisibility() == View.VISIBLE) {
            landscapeRecordDivider.setVisibility(View.VISIBLE);
        } else {
            landscapeRecordDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Only publishes a full-screen flag. Any value other than ORIENTATION_PORTRAIT, including the
     * 0 passed on a landscape start, asks for full screen. onFullScreenChanged and the event's
     * other observers react to it.
     */
    private void changeScreenOrientation(int orientation) {
        cameraVm.getFullScreenLiveEvent().setValue(orientation != Configuration.ORIENTATION_PORTRAIT);
    }

    private void updateRecordUi() {
        if (recordingMp4) {
            landscapeRecordLayout.setVisibility(View.VISIBLE);
        } else {
            landscapeRecordLayout.setVisibility(View.GONE);
        }

        updateVolumeEnabled();
        updateRecordIndicatorVisibility();
    }

    /**
     * The video view's click and scroll listeners point back at this fragment. They are cleared
     * before the view is removed, because the view belongs to the shared player context.
     */
    private void detachVideoView() {
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            videoContainer.removeView(videoView);
        }
    }

    /**
     * Per-device flag in the share_data preferences under deviceId plus "sound", so device "d1"
     * uses key "d1sound". It reads true when never written and is written by saveSoundEnabled.
     */
    private boolean isSoundEnabled() {
        return (Boolean) SPUtils.get(getContext(), deviceId + "sound", Boolean.TRUE, "share_data");
    }

    /**
     * The entity is stored under KEY_CONFIG, where onViewCreated reads it back. Without it,
     * pageConfig stays null and later setup dereferences it.
     */
    public static CompoundP2pPlaybackTopFragment newInstance(CameraEntity cameraEntity) {
        CompoundP2pPlaybackTopFragment fragment = new CompoundP2pPlaybackTopFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_CONFIG, cameraEntity);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateRecordPortraitVisibility() {
        if (recordingMp4 && !landscape) {
            portraitRecordIndicator.setVisibility(View.VISIBLE);
        } else {
            portraitRecordIndicator.setVisibility(View.GONE);
        }
    }

    private boolean isGestureGuideShown() {
        return Prefer.INSTANCE.getBoolean("camera_gesture_guide", true, "camera_device_sp");
    }

    private void hideStatusPanel() {
        statusLayout.setVisibility(View.GONE);
        statusPanel.setVisibility(View.GONE);
    }

    private void handlePlayerError(ErrorInfo error) {
        // The error is stored before branching, so refreshPlayerState and
        // updateLoadingLayoutVisibility see it. Only 700003 marks video off; every other code
        // clears that flag.
        setErrorState(error);

        if (error.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }

        switch (error.getErrorCode()) {
            // 700008 sets the retry count to 1, so a following 700004 or 700006 shows its panel
            // straight away.
            case 700008:
                errorRetryCount = 1;
                refreshPlayerState();
                updateLoadingLayoutVisibility();
                return;
            // extraCode is read as a decimal int, and the value 917 spends the single retry so the
            // panel shows at once. The case then falls into 700004.
            case 700006:
                if (Integer.valueOf(error.extraCode).intValue() == 917) {
                    errorRetryCount = 1;
                }
            // One silent retry: the first 700004 (count 0) resets the error and returns without a
            // panel. The next one, with count 1, falls into default and shows the panel.
            // setRendering sets the count back to 0.
            case 700004:
                if (errorRetryCount < 1) {
                    playerContext.resetError();
                    errorRetryCount++;
                    return;
                }
            default:
                refreshPlayerState();
                updateLoadingLayoutVisibility();
                break;
        }
    }

    /**
     * While the player seeks, the blur layer in passwordLayout covers the video; it is hidden
     * again when seeking ends.
     */
    private void updateSeekingUi() {
        if (seeking) {
            showPasswordLayout();
        } else {
            hidePasswordLayout();
        }
    }

    /**
     * The same key is passed to getOrCreatePlayer, retainPlayer and releasePlayerRef, so retain
     * and release pair up. An entity with id 7 yields the tag "playback_7" under its did.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), "playback_" + cameraEntity.getId());
    }

    private void refreshGestureGuide() {
        isGestureGuideShown();
    }

    // 检查权限的
    private void startRecordOrPermission() {
        // Stopping needs no permission. Starting waits for the image-permission callback, and the
        // denied callback does nothing.
        if (recordingMp4) {
            stopRecordMp4();
        } else {
            PermissionsManagerKt.requestImagePermissionsKt(getActivity(), permissions -> {
                this.starRecordMp4();
                return null;
            }, permissions -> null, false);
        }
    }

    /**
     * Speed labels are enabled only while rendering or seeking. Volume buttons are disabled while
     * voice calling, or when play is blocked and the player is not paused; the && binds before the
     * ||.
     */
    private void updateVolumeEnabled() {
        if (!rendering && !seeking) {
            portraitSpeedText.setEnabled(false);
            landscapeSpeedText.setEnabled(false);
        } else {
            portraitSpeedText.setEnabled(true);
            landscapeSpeedText.setEnabled(true);
        }

        if (!canPlay && !playerPaused || voiceCalling) {
            volumeButtonLeft.setEnabled(false);
            volumeButtonRight.setEnabled(false);
            volumeButtonMiddle.setEnabled(false);
        } else {
            volumeButtonLeft.setEnabled(true);
            volumeButtonRight.setEnabled(true);
            volumeButtonMiddle.setEnabled(true);
        }
    }

    private void hideSeekTime() {
        seekTimeLayout.setVisibility(View.GONE);
        seekTimeText.setText("");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                .getWindowToken(), 0);
    }

    private void togglePlayPause() {
        p2pPlaybackVm.isNeedBlockTheOperation(getActivity(),
                () -> playerContext.getPlayer().setMuted(!playerPaused));
    }

    // ================= Init / Wiring =================

    @SuppressLint("AutoDispose")
    private void initMediaCodecPlayer() {
        // The context is created and retained only when none is held yet. retainPlayer pairs with
        // releasePlayerRef in onDestroy. For three camera models checked through CameraConfig, the
        // new context's video is set invisible.
        PlayerKey key = getPlayerKey();
        AppLog.INSTANCE.i(CompoundP2pPlaybackTopFragment.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() ");
        if (playerContext == null) {
            playerContext = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), key);
            if (playerContext instanceof AqaraCameraPlayerContext) {
                if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) ||
                        CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) ||
                        CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                    ((AqaraCameraPlayerContext) playerContext).setVideoVisible(false);
                }
            }
            PlayerManager.retainPlayer(getPlayerKey());
        }

        // Auto release stays off while this page holds the player. onDestroy turns it back on
        // unless the player goes to the floating window.
        if (playerContext instanceof AqaraCameraPlayerContext) {
            ((AqaraCameraPlayerContext) playerContext).setAutoRelease(false);
            playerContext.getPlayer().setLoadMode(3);
        }

        playerContext.addOwnerListener(ownerListener);
        // A floating window showing this same player is closed with stopFloatWithPlay(false); one
        // showing another player is simply stopped.
        P2pFloatView floatView = FloatingWindowManager.getInstance().getFloatView();
        if (floatView != null && FloatingWindowManager.getInstance().isFloating()) {
            if (floatView.getCameraPlayer() == playerContext) {
                FloatingWindowManager.getInstance().stopFloatWithPlay(false);
            } else {
                FloatingWindowManager.getInstance().stopFloat();
            }
        }

        // Without pause support the muted flag is cleared. Otherwise it starts as the inverse of
        // isAutoStart, so a config without auto start begins muted.
        if (!pageConfig.isSupportPlayerPause) {
            playerContext.getPlayer().setMuted(false);
        } else {
            playerContext.getPlayer().setMuted(!pageConfig.isAutoStart);
        }

        // Resolution options go to the player as type-to-value maps: the live list through
        // setOptions, the playback list through setExtraOptions. An empty list skips its call.
        List<VideoResolutionEntity> liveResolutionList = pageConfig.getLiveResolutionList();
        if (!liveResolutionList.isEmpty()) {
            Map<Integer, Integer> options = new HashMap<>();
            for (VideoResolutionEntity entity : liveResolutionList) {
                options.put(entity.getType(), entity.getValue());
            }

            playerContext.getPlayer().setOptions(options);
        }
        List<VideoResolutionEntity> playbackResolutionList = pageConfig.getPlaybackResolutionList();
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> extraOptions = new HashMap<>();
            for (VideoResolutionEntity entity : playbackResolutionList) {
                extraOptions.put(entity.getType(), entity.getValue());
            }

            playerContext.getPlayer().setExtraOptions(extraOptions);
        }

        p2pPlaybackVm.setMediaCodecPlayer(playerContext);
        getArguments();

        // Every observer here is bound to the view lifecycle, so it stops with the view. Each new
        // view gets fresh observers when initMediaCodecPlayer runs again.
        playerContext.getErrorLiveData()
                .observe(getViewLifecycleOwner(), this::handlePlayerError);
        playerContext.getPlayerState().getTitleLiveData()
                .observe(getViewLifecycleOwner(), this::updateTitleTexts);
        playerContext.getPlayerState().renderingLiveData()
                .observe(getViewLifecycleOwner(), this::setRendering);
        playerContext.getPlayerState().seekingLiveData()
                .observe(getViewLifecycleOwner(), this::setSeeking);
        playerContext.getPlayerState().mutedLiveData()
                .observe(getViewLifecycleOwner(), this::setMuted);

        playerContext.getPlayerState().playSpeedLiveData()
                .observe(getViewLifecycleOwner(), this::onSpeedChanged);

        playerContext.getPlayerState().soundSupportedLiveData()
                .observe(getViewLifecycleOwner(), this::setHasAudioStream);

        playerContext.getPlayerState().getVideoResolutionLiveData()
                .observe(getViewLifecycleOwner(), this::updateResolution);

        playerContext.getPlayerState().streamStatusLiveData()
                .observe(getViewLifecycleOwner(), this::onStreamStateChanged);

        playerContext.getPlayerState().voiceCallOpenLiveData()
                .observe(getViewLifecycleOwner(), this::setVoiceCalling);

        playerContext.getPlayerState().recordingLiveData()
                .observe(getViewLifecycleOwner(), this::onRecordingChanged);

        playerContext.getPlayerState().pausedLiveData()
                .observe(getViewLifecycleOwner(), this::setPlayerOnPause);

        playerContext.getPlayerState().seekTimestampLiveData()
                .observe(getViewLifecycleOwner(), this::onSeekTsChanged);

        oldAssociateVm.getEmptyVideoInfoLiveData()
                .observe(getViewLifecycleOwner(), this::onEmptyVideoInfo);

        // Only the three model checks in the page config listen for connection changes. Other
        // models keep doorbellConnected at its initial true.
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            p2pPlaybackVm.getG4ConnectLiveData()
                    .observe(getViewLifecycleOwner(), this::onDoorbellConnected);
        }

        playerContext.getPlayerState().getBadStateLiveData()
                .observe(getViewLifecycleOwner(), this::showBadStateToast);
    }

    private void initView(View view) {
        // Must run after initMediaCodecPlayer: it reads error handlers from playerContext, and
        // reads pageConfig for speeds, audio and floating support.
        portraitTitleText = view.findViewById(R.id.tv_device_name_portrait);
        landscapeTitleText = view.findViewById(R.id.tv_device_name_landscape);
        portraitTitleText.setVisibility(View.GONE);

        portraitResolutionText = view.findViewById(R.id.tv_resolution_portrait);
        landscapeResolutionText = view.findViewById(R.id.tv_resolution_landscap);
        portraitSpeedText = view.findViewById(R.id.tv_speed_portrait);
        volumeButtonLeft = view.findViewById(R.id.iv_volume_portrait_left);
        volumeButtonMiddle = view.findViewById(R.id.iv_volume_portrait_middle);

        boolean isSupportFloatingWindow = pageConfig.isSupportFloatingWindow;

        titleBarText = view.findViewById(R.id.tv_device_name);
        resolutionSwitchText = view.findViewById(R.id.tv_resolution_switch);
        landscapeSpeedText = view.findViewById(R.id.tv_speed_landscap);
        volumeButtonRight = view.findViewById(R.id.iv_volume_landscap);

        loadingLayout = view.findViewById(R.id.ll_loading);
        pausedLayout = view.findViewById(R.id.ll_paused);

        backIcon = view.findViewById(R.id.iv_back);
        passwordLayout = view.findViewById(R.id.blur_password);
        resolutionPanel = view.findViewById(R.id.tl_resolution);
        resolutionItem4 = view.findViewById(R.id.btn_resolution_4);
        resolutionItem3 = view.findViewById(R.id.btn_resolution_3);
        resolutionItem2 = view.findViewById(R.id.btn_resolution_2);
        resolutionItem1 = view.findViewById(R.id.btn_resolution_1);

        speedPanel = view.findViewById(R.id.tl_speed);
        speed1Item = view.findViewById(R.id.btn_speed_normal);
        speed2Item = view.findViewById(R.id.btn_speed_2x);
        speed4Item = view.findViewById(R.id.btn_speed_4x);
        speed8Item = view.findViewById(R.id.btn_speed_8x);
        speed16Item = view.findViewById(R.id.btn_speed_16x);
        portraitFullscreenButton = view.findViewById(R.id.iv_fullscreen_portrait);
        landscapeRecordIndicator = view.findViewById(R.id.ll_record_indicator_landscape);

        landscapeRecordLayout = landscapeRecordIndicator.findViewById(R.id.ll_record_landscape);
        landscapeRecordDot = landscapeRecordIndicator.findViewById(R.id.iv_record_dot_landscape);
        landscapeRecordTime = landscapeRecordIndicator.findViewById(R.id.tv_record_time_landscape);
        landscapeRecordDivider = landscapeRecordIndicator.findViewById(R.id.view_record_divider);
        landscapeRecordLabel = landscapeRecordIndicator.findViewById(R.id.tv_record_landscape);
        portraitRecordIndicator = view.findViewById(R.id.ll_record_indicator_portrait);
        portraitRecordDot = view.findViewById(R.id.iv_record_dot_portrait);
        portraitRecordTime = view.findViewById(R.id.tv_record_time_portrait);
        portraitRecordDivider = view.findViewById(R.id.view_record_divider_portrait);
        portraitRecordLabel = view.findViewById(R.id.tv_record_portrait);
        seekTimeText = view.findViewById(R.id.tv_seek_time);
        seekTimeLayout = view.findViewById(R.id.fl_seek_time);

        videoContainer = view.findViewById(R.id.frame_container);
        statusPanel = view.findViewById(R.id.fl_status_panel);
        playerLayout = view.findViewById(R.id.cl_player);
        controlRootLayout = view.findViewById(R.id.control_frame_layout);
        previewImage = view.findViewById(R.id.iv_preview);
        previewHintText = view.findViewById(R.id.tv_preview_hint);
        previewLayout = view.findViewById(R.id.ll_preview);
        landscapeAudioButton = view.findViewById(R.id.iv_audio_landscap);
        portraitAudioButton = view.findViewById(R.id.iv_audio_portrait);
        snapshotButton = view.findViewById(R.id.iv_screenshot_portrait);
        snapshotButtonLandscape = view.findViewById(R.id.iv_screenshot_landscap);
        recordButton = view.findViewById(R.id.iv_record_portrait);
        recordButtonLandscape = view.findViewById(R.id.iv_record_landscap);
        portraitClearButton = view.findViewById(R.id.iv_fullscreen_clear);
        portraitBackButton = view.findViewById(R.id.iv_fullscreen_back);

        // Play/pause, snapshot and record use their own lambdas for portrait and landscape alike.
        // Most other controls set this fragment as listener and go through onClick.
        portraitAudioButton.setOnClickListener(v -> togglePlayPause());
        landscapeAudioButton.setOnClickListener(v -> togglePlayPause());
        snapshotButton.setOnClickListener(v -> processScreenshot());
        snapshotButtonLandscape.setOnClickListener(v -> processScreenshot());
        recordButton.setOnClickListener(v -> startRecordOrPermission());
        recordButtonLandscape.setOnClickListener(v -> startRecordOrPermission());

        landscapeTopPanel = view.findViewById(R.id.cl_landscape_top_panel);
        landscapeBottomPanel = view.findViewById(R.id.ll_bottom_panel_landscap);

        portraitTopPanel = view.findViewById(R.id.cl_portrait_top_panel);
        portraitBottomPanel = view.findViewById(R.id.ll_bottom_panel_portrait);

        portraitFullScreenPanel = view.findViewById(R.id.fl_portrait_full_screen_bottom_panel);
        panelButton = view.findViewById(R.id.iv_device_panel);
        panelButton.setOnClickListener(this::onPanelClick);

        statusLayout = view.findViewById(R.id.ll_status_template);
        statusIcon = view.findViewById(R.id.iv_status_icon);
        statusTitle = view.findViewById(R.id.tv_status_title);
        statusSubtitle = view.findViewById(R.id.tv_status_subtitle);
        statusAction = view.findViewById(R.id.tv_action);
        statusExtra = view.findViewById(R.id.tv_status_extra);

        DetectTouchFrameLayout.OnDispatchTouchListener touchListener = this::onTouchDispatch;

        topControlBar = view.findViewById(R.id.tl_top_bar);
        bottomControlBar = view.findViewById(R.id.cl_bottom_bar);

        topControlBar.setOnDispatchTouchListener(touchListener);
        bottomControlBar.setOnDispatchTouchListener(touchListener);

        // When the config asks for an audio check, the volume buttons start from the stored
        // per-device sound flag until setHasAudioStream reports the stream.
        if (pageConfig.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();
        }
        pageConfig.isShowRightTopMoreBtn();

        portraitSpeedText.setOnClickListener(this);
        volumeButtonLeft.setOnClickListener(this);
        portraitResolutionText.setOnClickListener(this);
        resolutionItem4.setOnClickListener(this);
        resolutionItem3.setOnClickListener(this);
        resolutionItem2.setOnClickListener(this);
        resolutionItem1.setOnClickListener(this);
        resolutionPanel.setOnClickListener(this);
        speed1Item.setOnClickListener(this);
        speed2Item.setOnClickListener(this);
        speed4Item.setOnClickListener(this);
        speed8Item.setOnClickListener(this);
        speed16Item.setOnClickListener(this);

        // 设置给定的速度
        speed1Item.setVisibility(View.GONE);
        speed2Item.setVisibility(View.GONE);
        speed4Item.setVisibility(View.GONE);
        speed8Item.setVisibility(View.GONE);
        speed16Item.setVisibility(View.GONE);

        // Only speeds listed in the page config become visible after all five were hidden. A list
        // of 1, 2 and 4, for example, leaves 8x and 16x hidden.
        for (int speed : pageConfig.getPlaybackSpeedList()) {
            switch (speed) {
                case 1:
                    speed1Item.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    speed2Item.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    speed4Item.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    speed8Item.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    speed16Item.setVisibility(View.VISIBLE);
                    break;
            }
        }

        speedPanel.setOnClickListener(this);
        portraitFullscreenButton.setOnClickListener(this);
        portraitClearButton.setOnClickListener(view1 -> cameraVm.togglePortraitClear());
        portraitBackButton.setOnClickListener(view1 -> getActivity().onBackPressed());

        volumeButtonMiddle.setOnClickListener(this);

        resolutionSwitchText.setOnClickListener(this);
        landscapeSpeedText.setOnClickListener(this);
        volumeButtonRight.setOnClickListener(this);

        backIcon.setOnClickListener(this);
        previewLayout.setOnClickListener(this);

        statusAction.setOnClickListener(this);
        // Each lookup may return null when the player context has no handler of that type; later
        // uses check for it.
        videoOnOffHandler = playerContext.getErrorHandler(VideoOnOffPlayerErrorHandler.class);
        pwdErrorHandler = playerContext.getErrorHandler(AqaraPwdPlayerErrorHandler.class);
        forceUpdateHandler = playerContext.getErrorHandler(NeedForceUpdateErrorHandler.class);

        // Password state changes reach handlePwdState through setPwdState, which stores the state
        // first.
        if (pwdErrorHandler != null) {
            pwdErrorHandler.getStateLiveData().observe(getViewLifecycleOwner(), this::setPwdState);
        }

        cameraVm.getCurrentPanelOpenStatusLiveData()
                .observe(getViewLifecycleOwner(), this::onPanelOpenChanged);
        cameraVm.getPwdStrLiveData().observe(
                getViewLifecycleOwner(),
                this::onPwdStrChanged
        );

        // Timeline seeks arrive here as millisecond values. onPendingSeekChanged consumes each one
        // by posting -1 back.
        cameraPlaybackVm.getPendingP2pSeekingTsLiveData().observe(
                getViewLifecycleOwner(),
                this::onPendingSeekChanged
        );

        cameraPlaybackVm.isSeekingLiveData().observe(
                getViewLifecycleOwner(),
                this::onSeekingChanged
        );

        cameraPlaybackVm.getCurrentP2pPlayTsLiveData().observe(
                getViewLifecycleOwner(),
                this::onPlayTsChanged
        );

        p2pPlaybackVm.getMyGuardStatusLiveData().observe(
                getViewLifecycleOwner(),
                this::setMyGuardStatus
        );

        p2pPlaybackVm.getShowPresetPositionListPageLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        it -> it.booleanValue()
                );

        p2pPlaybackVm
                .getScreenshotBtnEnableStateLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        this::onScreenshotEnabledChanged
                );

        p2pPlaybackVm
                .getVideoRecordBtnEnableStateLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        this::onRecordEnabledChanged
                );

        p2pPlaybackVm
                .getVoiceCallingBtnEnableStateLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        voiceCalling -> {
                        }
                );

        p2pPlaybackVm
                .getVideoPauseBtnEnableStateLiveData()
                .observe(
                        getViewLifecycleOwner(),
                        playerPaused -> {
                        }
                );

        cameraVm.getFullScreenLiveEvent().observe(getViewLifecycleOwner(), this::onFullScreenChanged);
        cameraVm.getPortraitFullScreenStateLiveData().observe(getViewLifecycleOwner(), state -> {
            updatePortraitFullScreenUI(state);
        });

        playbackVm.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), type -> {
            setPendingStreamType(type);
        });
        // The pending start-record timestamp shares onSeekTsChanged with the player's seek
        // timestamp, so the label can show it before the player reports its own.
        playbackVm.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), this::onSeekTsChanged);

        oldAssociateVm.getCurrentFilterTypeLiveData().observe(getViewLifecycleOwner(), this::onFilterTypeChanged);
    }

    private void enterFullScreenMode() {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }

        setToolbarHidden(false);
        hideKeyboard(host);
        showBlackTitleBar();
    }

    /**
     * Hours are not wrapped at 24: 3725 seconds gives "01:02:05" and 90000 gives "25:00:00".
     */
    private static String formatTime(long seconds) {
        return String.format(
                Locale.ENGLISH,
                "%02d:%02d:%02d",
                seconds / 3600,
                (seconds % 3600) / 60,
                seconds % 60
        );
    }

    private void onStreamStateUpdated() {
    }

    /**
     * Cancels the pending auto-hide and hides the strip before leaving. Depending on the page
     * config, the path opens either a dedicated local gallery activity or AlbumFragment.
     * AlbumFragment is launched from the grandparent fragment only when that is a
     * BaseSupportFragment; otherwise nothing opens.
     */
    private void jumpToGallery(String path) {
        uiHandler.removeMessages(1);
        previewLayout.setVisibility(View.GONE);
        if (pageConfig.isLGCamera()) {
            LGLocalGalleryPlayActivity.launchWithPath(getContext(), deviceId, getString(R.string.camera_playback_album), path);
        } else {
            AlbumConfigEntity albumConfigEntity = new AlbumConfigEntity(deviceId, deviceModel, path, shared, lockOrientation);
            albumConfigEntity.setShowLandscape(landscape);
            if (getParentFragment().getParentFragment() instanceof BaseSupportFragment) {
                AlbumFragment.Companion.launchLocalPlayer((BaseSupportFragment) getParentFragment().getParentFragment(), albumConfigEntity);
            }
        }
    }

    /**
     * Dropping the reference makes the next showPasswordDialog build a fresh fragment with new
     * listeners. With no activity the dialog is left as it is.
     */
    private void dismissPasswordDialog() {
        if (getActivity() == null) {
            return;
        }

        if (passwordDialogFragment != null) {
            passwordDialogFragment.dismiss();
            passwordDialogFragment = null;
        }
    }

    /**
     * Disabled while recording, or when nothing renders or seeks and streamState is 0. The &&
     * chain binds before the ||.
     */
    private void updateResolutionEnabled() {
        if (!rendering && !seeking && streamState == 0 || recordingMp4) {
            portraitResolutionText.setEnabled(false);
            landscapeResolutionText.setEnabled(false);
            resolutionSwitchText.setEnabled(false);
        } else {
            portraitResolutionText.setEnabled(true);
            landscapeResolutionText.setEnabled(true);
            resolutionSwitchText.setEnabled(true);
        }
    }

    private void hidePasswordLayout() {
        passwordLayout.setVisibility(View.GONE);
    }

    private void saveSoundEnabled(boolean enabled) {
        SPUtils.put(getContext(), deviceId + "sound", Boolean.valueOf(enabled), "share_data");
    }

    /**
     * A live stream shows the resolution labels. Playback, meaning streamState or streamType equal
     * to 1, shows them only when the config has playback resolutions.
     */
    private void updateResolutionVisibility() {
        if (streamState != 1 && streamType != 1) {
            portraitResolutionText.setVisibility(View.VISIBLE);
            resolutionSwitchText.setVisibility(View.VISIBLE);
        } else {
            CameraPageConfigEntity pageConfig = this.pageConfig;
            if (pageConfig != null && !pageConfig.getPlaybackResolutionList().isEmpty()) {
                portraitResolutionText.setVisibility(View.VISIBLE);
                resolutionSwitchText.setVisibility(View.VISIBLE);
            } else {
                portraitResolutionText.setVisibility(View.GONE);
                resolutionSwitchText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gate for the mobile-data panel: it needs a connection and no earlier skip by the user.
     */
    private boolean isNetworkAllowed() {
        return com.drabevan.module.player.utils.NetUtils.isNetworkConnected() && !userSkipped;
    }

    /**
     * Items for types 1 to 4 are hidden, then shown and labelled from the chosen list; entries of
     * any other type are ignored.
     */
    private void updateResolutionOptions() {
        List<VideoResolutionEntity> resolutionList;
        if (streamState != 1 && streamType != 1) {
            resolutionList = pageConfig.getLiveResolutionList();
        } else {
            resolutionList = pageConfig.getPlaybackResolutionList();
        }

        resolutionItem4.setVisibility(View.GONE);
        resolutionItem3.setVisibility(View.GONE);
        resolutionItem2.setVisibility(View.GONE);
        resolutionItem1.setVisibility(View.GONE);
        for (VideoResolutionEntity entity : resolutionList) {
            switch (entity.getType()) {
                case 4:
                    resolutionItem4.setText(entity.getNameRes());
                    resolutionItem4.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    resolutionItem3.setText(entity.getNameRes());
                    resolutionItem3.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    resolutionItem2.setText(entity.getNameRes());
                    resolutionItem2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    resolutionItem1.setText(entity.getNameRes());
                    resolutionItem1.setVisibility(View.VISIBLE);
                    break;
            }
        }

        resolutionItem4.setSelected(false);
        resolutionItem3.setSelected(false);
        resolutionItem2.setSelected(false);
        resolutionItem1.setSelected(false);
        // The default is the first entry, replaced by the first entry whose width equals
        // resolutionWidth. Example: with widths 2560 and 1920 and resolutionWidth 1920, the 1920
        // entry names all three labels and is selected. An unknown width keeps the first entry,
        // and an empty list changes no label.
        VideoResolutionEntity selected = null;
        if (resolutionList.size() > 0) {
            selected = resolutionList.get(0);
        }
        for (VideoResolutionEntity entity : resolutionList) {
            if (entity.getWidth() == resolutionWidth) {
                selected = entity;
                break;
            }
        }

        if (selected != null) {
            resolutionSwitchText.setText(selected.getNameRes());
            portraitResolutionText.setText(selected.getNameRes());
            landscapeResolutionText.setText(selected.getNameRes());

            switch (selected.getType()) {
                case 4:
                    resolutionItem4.setSelected(true);
                    break;
                case 3:
                    resolutionItem3.setSelected(true);
                    break;
                case 2:
                    resolutionItem2.setSelected(true);
                    break;
                case 1:
                    resolutionItem1.setSelected(true);
                    break;
            }
        }
    }

    /**
     * True when there is no password handler, or when its current state is no password or a
     * correct one. A null state from the LiveData counts as not ok.
     */
    private boolean isPwdOk() {
        boolean isOk = true;
        if (pwdErrorHandler != null) {
            AqaraPwdPlayerErrorHandler.PwdState state = pwdErrorHandler.getStateLiveData().getValue();
            isOk = state == AqaraPwdPlayerErrorHandler.PwdState.NO_PWD
                    || state == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT;
        }

        return isOk;
    }

    /**
     * Rules applied: playable and prepared starts playback, playable but not yet prepared stops
     * the player and prepares it (its prepared listener then comes back here prepared), and not
     * playable calls resumePlayer. The prepared listener is set on every playable pass so the next
     * preparation is caught.
     */
    private void applyPlayable(boolean canPlay) {
        this.canPlay = canPlay;
        if (canPlay) {
            playerContext.getPlayer().setPreparedListener(preparedListener);
            if (!preparePending) {
                playerContext.getPlayer().stop();
                playerContext.getPlayer().prepareAsync();
            } else {
                startPlayer();
            }
        } else {
            resumePlayer();
        }
        updateVolumeEnabled();
        updateTitleVisibility();
    }

    private void updateVolumeIcons() {
        Drawable icon;
        if (muted) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_off);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_on);
        }

        volumeButtonRight.setImageDrawable(icon);
        volumeButtonLeft.setImageDrawable(icon);
        volumeButtonMiddle.setImageDrawable(icon);
    }

    /**
     * With locked orientation the reported value is ignored: landscape follows landscapeStart,
     * except that portrait devices stay portrait. The result goes to both this fragment and
     * p2pPlaybackVm.
     */
    private void onOrientationChange(int orientation) {
        if (lockOrientation) {
            boolean isLand = landscapeStart && !pageConfig.isPortraitDevice();
            setLandscape(isLand);
            p2pPlaybackVm.setLandscape(isLand);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLandscape(false);
            p2pPlaybackVm.setLandscape(false);
        } else {
            setLandscape(true);
            p2pPlaybackVm.setLandscape(true);
        }
    }

    /**
     * After the image permission is granted, the view model's enable flag is checked again. Saving
     * runs on a new thread, and only a non-empty path is posted back for the preview, so a failed
     * save shows nothing.
     */
    private void processScreenshot() {
        PermissionsManagerKt.requestImagePermissionsKt(_mActivity, grantResult -> {
            if (!p2pPlaybackVm.getScreenshotBtnEnableState()) {
                return null;
            }

            new Thread() {
                @Override
                public void run() {
                    String path = saveBitmapToFile(getContext(), getPreviewBitmap());
                    if (!TextUtils.isEmpty(path)) {
                        uiHandler.post(() -> showPreview(path));
                    }
                }
            }.start();

            return null;
        }, permissions -> null, false);
    }

    private void processVoiceCall() {
        if (!voiceCalling) {
            PermissionsManagerKt.requestPermission(_mActivity, new String[]{"android.permission.RECORD_AUDIO"},
                    p -> {
                        if (playerPaused || streamState != 2 || streamType == 1) {
                            long ts = System.currentTimeMillis() / 1000;
                            playbackVm.setPendingStartRecordTs(ts);
                            playerContext.getPlayer().startPlayback();
                        }
                        playerContext.getPlayer().startPreview();

                        return null;
                    },
                    p -> {
                        Toast.makeText(getApplicationContext(), R.string.camera_playback_microphone_denied, Toast.LENGTH_SHORT).show();
                        return null;
                    });
        } else {
            playerContext.getPlayer().release();
        }
    }

    private void setErrorState(ErrorInfo error) {
        playerError = error;
    }

    private void setPendingStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * A true value shows the controls with auto-hide, clears firstRender and resets
     * errorRetryCount. The next 700004 then gets its silent retry again. When rendering stops, the
     * speed and resolution panels close.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering) {
            showControlsThenAutoHide();
            firstRender = false;
            if (pageConfig.isSupportPTZ) {
                initGestureGuide();
            }
            errorRetryCount = 0;
        } else if (pageConfig.isSupportPTZ) {
            refreshGestureGuide();
        }

        if (!this.rendering) {
            resolutionPanel.setVisibility(View.GONE);
            speedPanel.setVisibility(View.GONE);
        }

        updateHintText();
        updateVolumeEnabled();
        updateResolutionEnabled();
        updateLoadingLayoutVisibility();
    }

    /**
     * Clears only the light-status-bar bit from the decor flags, so status icons are drawn light
     * over the black bars.
     */
    private void showBlackTitleBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View windowView = window.getDecorView();
            windowView.setSystemUiVisibility(windowView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * ts is in milliseconds; timeFormat prints its wall-clock time, so a value at noon shows
     * 12:00:00.
     */
    private void showSeekTime(long ts) {
        String time = timeFormat.format(new Date(ts));
        seekTimeLayout.setVisibility(View.VISIBLE);
        seekTimeText.setText(time);
    }

    /**
     * Translucent flags are cleared and system-bar drawing is enabled, since
     * Window.setStatusBarColor only applies with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
     * translucency off.
     */
    private void showTransparentStatusBar() {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The path generator is set before recording starts, so each recording asks buildVideoPath for
     * its own file name.
     */
    private void starRecordMp4() {
        playerContext.getPlayer().setPathGenerator(this::buildVideoPath);
        playerContext.getPlayer().startRecording();
    }

    /**
     * Starts playback and applies the one-shot pending seek, then clears it so later starts do not
     * jump back. With "show all events" the seek carries no type list. The player is resumed where
     * it was (unpaused and prepared, as the cards resume it): startPlayback also seeks to live (-1),
     * which a playback connection never answers, so the player would wait for live frames forever.
     */
    private void startPlayer() {
        if (canPlay) {
            playerContext.getPlayer().setMuted(false);
            playerContext.getPlayer().prepare();
            if (pendingSeekTs != 0) {
                if (oldAssociateVm.isShowAllEvent()) {
                    playerContext.getPlayer().seekWithParameter(new SeekParameter(pendingSeekTs));
                } else {
                    playerContext.getPlayer().seekWithParameter(new SeekParameter(pendingSeekTs, new ArrayList<>(oldAssociateVm.getCurrentType())));
                }
                pendingSeekTs = 0;
            }
        }
    }

    private void stopRecordMp4() {
        playerContext.getPlayer().stopRecording();
    }

    private void saveGestureGuide(boolean shown) {
        Prefer.INSTANCE.putBoolean("camera_gesture_guide", shown, "camera_device_sp");
    }

    /**
     * The seek time shows while the user drags or the player seeks, and uses the pending timestamp
     * from cameraPlaybackVm while one is pending, otherwise playbackTs.
     */
    private void updateSeekTimeView() {
        if (!seekDragging && !seeking) {
            hideSeekTime();
        } else {
            // The pending value is in milliseconds, with -1 meaning none. With nothing pending,
            // playbackTs 4000 becomes 4000000 ms for the label.
            long pendingTs = cameraPlaybackVm.getPendingP2pSeekingTs();
            showSeekTime(pendingTs != -1L ? pendingTs : playbackTs * 1000L);
        }
    }

    /**
     * Applies only while this fragment is visible. The whole decor flag set is replaced with the
     * stored value for the orientation, so bits set earlier are not kept.
     */
    private void updateStatusBarAndNavigationBarStyle() {
        if (isSupportVisible()) {
            if (landscape) {
                if (getActivity() != null) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(orientationLandscape);
                    getActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
                }
            } else if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(orientationPortrait);
                getActivity().getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    /**
     * All three volume buttons follow one rule: shown only when the stream has audio and the
     * stored sound flag is on.
     */
    private void updateVolButtonVisibility() {
        if (hasAudioStream && isSoundEnabled()) {
            volumeButtonRight.setVisibility(View.VISIBLE);
            volumeButtonLeft.setVisibility(View.VISIBLE);
            volumeButtonMiddle.setVisibility(View.VISIBLE);
        } else {
            volumeButtonRight.setVisibility(View.GONE);
            volumeButtonLeft.setVisibility(View.GONE);
            volumeButtonMiddle.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the player's seek timestamp and the pending start-record timestamp; both are
     * treated as seconds.
     */
    private void onSeekTsChanged(long ts) {
        playbackTs = ts;
        updateSeekTimeView();
    }

    /**
     * Every change re-runs refreshPlayerState, which is how a prepared player gets its start call.
     */
    private void setPreparePending(boolean v) {
        preparePending = v;
        refreshPlayerState();
    }

    // ================= Handlers / Callbacks =================

    public void setToolbarHidden(boolean hidden) {
        this.toolbarHidden = hidden;
        updateToolbarVisibility();
    }

    private void onPanelOpenChanged(Boolean open) {
        if (open) {
            panelButton.setImageResource(R.drawable.camera_playback_panel_open);
        } else {
            panelButton.setImageResource(R.drawable.camera_playback_panel_closed);
        }
    }

    /**
     * Applies a password from cameraVm only when it is non-null and differs from the player's
     * getPlayerId value. resetError then lets the player try again with it.
     */
    private void onPwdStrChanged(String pwd) {
        BasePlayer player = playerContext.getPlayer();
        if (pwd != null && player != null && !Objects.equals(player.getPlayerId(), pwd)) {
            playerContext.getPlayer().setPassword(pwd);
            playerContext.resetError();
        }
    }

    /**
     * -1 means nothing is pending. With no error the seek goes ahead. For 700003, video is
     * disabled first and the case falls through to the reset; for the other listed codes the error
     * is reset. Any other code, such as 700002, returns and leaves the pending value in place.
     */
    private void onPendingSeekChanged(Long ts) {
        if (ts != -1L) {
            switch (playerError.getErrorCode()) {
                case 700000:
                    break;
                case 700003:
                    disableVideoIfNeeded();
                case 700001:
                case 700004:
                case 700006:
                case 700008:
                    playerContext.resetError();
                    break;
                default:
                    return;
            }

            // Posting -1 consumes the value so it is not applied twice; the seek below still uses
            // the original ts.
            cameraPlaybackVm.getPendingP2pSeekingTsLiveData().postValue(-1L);
            seekToTs(ts);
        }
    }

    private void onSeekingChanged(Boolean seeking) {
        seekDragging = seeking;
        updateSeekTimeView();
    }

    /**
     * Each position update refreshes the seek label and copies the player position into the camera
     * entity through saveCurrentTimestamp.
     */
    private void onPlayTsChanged(Long ts) {
        if (ts != -1L) {
            updateSeekTimeView();
            saveCurrentTimestamp();
        }
    }

    private void onScreenshotEnabledChanged(Boolean enabled) {
        updateScreenshotButtons();
    }

    private void onRecordEnabledChanged(Boolean enabled) {
        recordButton.setEnabled(enabled);
        recordButtonLandscape.setEnabled(enabled);
    }

    /**
     * With show-all the list is null; otherwise the selected type ids are copied. Only the player
     * class that offers setSeekPoints receives them.
     */
    private void onFilterTypeChanged(Set typeIds) {
        ArrayList types = oldAssociateVm.isShowAllEvent() ? null : new ArrayList<>(typeIds);
        if (playerContext.getPlayer() instanceof AqaraCameraPlayer) {
            ((AqaraCameraPlayer) playerContext.getPlayer()).setSeekPoints(types);
        }
    }

    /**
     * Returns null when the context hands out no view. Also given to p2pPlaybackVm as its
     * screenshot source in initViewModel.
     */
    public final Bitmap getPreviewBitmap() {
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null) {
            return videoView.getBitmapOfSource();
        }
        return null;
    }

    private void exitAfterBack() {
        if (backExitPending && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * While video is off, disableVideoIfNeeded is called instead of a query. Otherwise the config
     * chooses between the two query versions, and nothing happens when it is unsupported.
     */
    private void queryTlpIfNeeded() {
        if (videoOff) {
            disableVideoIfNeeded();
        } else if (pageConfig.isSupportTlp) {
            if (pageConfig.supportTlpV2()) {
                p2pPlaybackVm.queryTlpV2();
            } else {
                p2pPlaybackVm.queryTlp();
            }
        }
    }

    /**
     * muted was read before the request was made. When it was true playback is started, and then
     * the page leaves for the floating window through backToFloat.
     */
    private Unit onRecordPermissionGranted(boolean muted, List<String> permissions) {
        permissionPending = false;
        if (muted) {
            playerContext.getPlayer().startPlayback();
        }
        backToFloat();
        return null;
    }

    private Unit onRecordPermissionDenied(List<String> permissions) {
        permissionPending = false;
        return null;
    }

    /**
     * The muted flag is captured before the system dialog, so the grant callback acts on the state
     * at request time.
     */
    private void requestOverlayPermission() {
        if (!permissionPending) {
            permissionPending = true;
            boolean muted = playerContext.getPlayer().isMuted();
            PermissionsManagerKt.requestPermission(
                    _mActivity, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"},
                    p -> onRecordPermissionGranted(muted, p),
                    p -> onRecordPermissionDenied(p)
            );
        }
    }

    /**
     * Runs on each tick of the 480-second interval started in onViewCreated and subscribes
     * topicList again.
     */
    private void subscribeProps(Long t) throws Exception {
        p2pPlaybackVm.subscribeDeviceProp(topicList);
    }

    /**
     * Writes the player position into the shared camera entity, or 0 when there is no player.
     * Nothing is written without a view model or entity.
     */
    public final void saveCurrentTimestamp() {
        CameraViewModel cameraVm = this.cameraVm;
        if (cameraVm != null && cameraVm.getCameraEntity() != null) {
            PlayerContext playerContext = this.playerContext;
            long time = playerContext != null && playerContext.getPlayer() != null
                    ? this.playerContext.getPlayer().getCurrentPosition() : 0L;
            this.cameraVm.getCameraEntity().setPlaybackTimestamp(time);
        }
    }

    /**
     * The paused layer shows only when the loading layer is GONE and the player is paused, so the
     * two do not stack.
     */
    public final void updatePausedLayout() {
        if (loadingLayout.getVisibility() == View.GONE && playerPaused) {
            pausedLayout.setVisibility(View.VISIBLE);
        } else {
            pausedLayout.setVisibility(View.GONE);
        }
    }

    private void onExitClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Also stores the password in cameraVm. onPwdStrChanged compares it against the player's
     * getPlayerId before setting it again.
     */
    private void onPasswordEntered(String password) {
        PlayerContext playerContext = this.playerContext;
        if (playerContext != null) {
            playerContext.getPlayer().setPassword(password);
            cameraVm.setPwdStr(password);
            playerContext.resetError();
        }
    }

    /**
     * TranslateAnimation moves only the drawing, so the view is made visible at the start and set
     * to GONE at the end when hideOnEnd is true. The end callback drops the animation from
     * activeAnimations and sets the state to idle. All bars share the 300 ms duration.
     */
    public final void animateAndControl(final View v, float curX, float targetX, float curY, float targetY, final boolean hideOnEnd) {
        Animation animation = new TranslateAnimation(curX, targetX, curY, targetY);
        activeAnimations.add(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hideOnEnd) {
                    v.setVisibility(View.GONE);
                }
                activeAnimations.remove(animation);
                controlsState = CONTROLS_STATE_IDLE;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(300);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    /**
     * If the dialog closes while the password is still missing, wrong or unchecked, the activity
     * backs out. The field is cleared in every case, so the next show builds a new fragment.
     */
    private void onPasswordDialogDismissed(FragmentActivity activity, DialogInterface dialog) {
        if (playerContext != null
                && (pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_NOT_INPUT
                || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK)) {
            activity.onBackPressed();
        }
        passwordDialogFragment = null;
    }

    /**
     * The file name is CameraLocalStoreUtil.currentTimestamp plus ".mp4" inside the config's video
     * directory.
     */
    private String buildVideoPath() {
        return pageConfig.videoSaveDir + File.separator + CameraLocalStoreUtil.currentTimestamp() + ".mp4";
    }

    /**
     * Target of the post in refreshPlayerState; it receives the decision captured when the post
     * was made.
     */
    private void applyCanPlay(boolean canPlay) {
        applyPlayable(canPlay);
    }

    /**
     * Portrait devices enter or leave portrait full screen through cameraVm instead of rotating.
     * Titles are refreshed for every device.
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        CameraPageConfigEntity pageConfig = this.pageConfig;
        if (pageConfig != null && pageConfig.isPortraitDevice()) {
            if (isFullScreen) {
                cameraVm.enterPortraitFullScreen();
            } else {
                cameraVm.exitPortraitFullScreen();
            }
        }
        updateTitleVisibility();
    }

    /**
     * Snapshots need both the view model's enable flag and a playing, not paused, player.
     */
    public final void updateScreenshotButtons() {
        if (p2pPlaybackVm.getScreenshotBtnEnableState() && !playerPaused) {
            snapshotButton.setEnabled(true);
            snapshotButtonLandscape.setEnabled(true);
        } else {
            snapshotButton.setEnabled(false);
            snapshotButtonLandscape.setEnabled(false);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_p2p_playback_top_fragment;
    }

    /**
     * Returns if already hiding. Running animations are cancelled with their listeners removed, so
     * a cancelled show neither resets state nor hides views. Hiding starts only when the top bar
     * is visible: both bars slide out by their own height, and the full-screen panel joins when
     * portrait full screen shows it.
     */
    public final void hideControls() {
        if (controlsState == CONTROLS_STATE_HIDING) {
            return;
        }

        // cancel all ani
        for (Animation ani : activeAnimations) {
            ani.setAnimationListener(null);
            ani.cancel();
        }
        activeAnimations.clear();
        controlsState = CONTROLS_STATE_IDLE;
        if (topControlBar.getVisibility() == View.VISIBLE) {
            controlsState = CONTROLS_STATE_HIDING;
            animateAndControl(topControlBar, 0, 0, 0, -topControlBar.getHeight(), true);
            animateAndControl(bottomControlBar, 0, 0, 0, bottomControlBar.getHeight(), true);
            if (isPortraitFullScreen() && portraitFullScreenPanel.getVisibility() == View.VISIBLE) {
                animateAndControl(portraitFullScreenPanel, 0, 0, 0, -portraitFullScreenPanel.getHeight(), true);
            }
        }
    }

    /**
     * A paused player shows the play drawable and a playing one shows pause, on both orientation
     * buttons.
     */
    public final void updateAudioIcons() {
        Drawable icon;
        if (playerPaused) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_btn_play);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_btn_pause);
        }
        portraitAudioButton.setImageDrawable(icon);
        landscapeAudioButton.setImageDrawable(icon);
    }

    /**
     * Reads deviceId, deviceModel, shared and pageConfig, so it needs onViewCreated's argument
     * parsing first; pageConfig is dereferenced for the timeline flag.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();
        cameraPlaybackVm = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(CameraPlaybackViewModel.class);
        cameraPlaybackVm.setCalendarEnable(true);
        p2pPlaybackVm = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(CameraP2pPlaybackViewModel.class);
        p2pPlaybackVm.initViewModel(deviceId, deviceModel, shared);
        p2pPlaybackVm.setConfigEntity(pageConfig);
        p2pPlaybackVm.setScreenshotService(this::getPreviewBitmap);
        playbackVm = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(PlaybackViewModel.class);
        playbackVm.setSupportTimelineEvent(pageConfig.isSupportTimelineEvent);
        playbackVm.initViewModel(deviceId);
        cameraVm = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(CameraViewModel.class);
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    /**
     * Both PortraitFull and PortraitClear count as full screen. Normal, or no value yet, does not.
     */
    public final boolean isPortraitFullScreen() {
        CameraViewModel.PortraitFullScreenState state = cameraVm.getPortraitFullScreenStateLiveData()
                .getValue();
        return state == CameraViewModel.PortraitFullScreenState.PortraitFull.INSTANCE
                || state == CameraViewModel.PortraitFullScreenState.PortraitClear.INSTANCE;
    }

    /**
     * ts is in milliseconds and lastPlaybackAbleTs in seconds. Example: lastPlaybackAbleTs 5000
     * and ts 6000000 compare 5000 < 6000, so ts becomes 5000000 and the seek goes to second 5000.
     */
    public final void seekToTs(long ts) {
        long lastPlaybackAbleTs = p2pPlaybackVm.getLastPlaybackAbleTs();
        if (lastPlaybackAbleTs < ts / 1000L) {
            ts = lastPlaybackAbleTs * 1000L;
        }
        // Load mode 1 is set before each seek; initMediaCodecPlayer sets 3 when it takes the
        // player.
        playerContext.getPlayer().setLoadMode(1);
        // Types are sent only when they form a real filter. An empty selection, or one equal to
        // the union of every tab's type ids, sends an empty list.
        if (!oldAssociateVm.getCurrentType().isEmpty() && !oldAssociateVm.getCurrentType()
                .equals(oldAssociateVm.getTabList().stream()
                        .flatMap((TabEntity entity) -> entity.getTypeIds().stream())
                        .collect(Collectors.toSet()))) {
            playerContext.getPlayer().seekTo(new SeekParameter(ts / 1000L, new ArrayList<>(oldAssociateVm.getCurrentType())));
        } else {
            playerContext.getPlayer().seekTo(new SeekParameter(ts / 1000L, new ArrayList<>()));
        }
        // The same second value becomes the pending start-record time. onSeekTsChanged shows it
        // until the player reports its own position.
        playbackVm.setPendingStartRecordTs(ts / 1000L);
    }

    /**
     * While the camera playback view covers this page, refreshPlayerState blocks play. The
     * password state is re-evaluated as well.
     */
    public void setCameraPlaybackShown(boolean isCameraPlaybackIsShow) {
        cameraPlaybackShown = isCameraPlaybackIsShow;
        refreshPlayerState();
        handlePwdState();
    }

    /**
     * An empty result hides the video with INVISIBLE, which keeps its space, and marks it paused,
     * not rendering and not playable. A non-empty result reverses each of these.
     */
    public final void onEmptyVideoInfo(boolean showEmpty) {
        videoContainer.setVisibility(showEmpty ? View.INVISIBLE : View.VISIBLE);
        setPlayerOnPause(showEmpty);
        setRendering(!showEmpty);
        applyPlayable(!showEmpty);
    }

    private void onVideoClick(View view) {
        toggleControlsVisibility();
    }

    /**
     * Every list and enabled state that depends on the stream kind is rebuilt from the new value.
     */
    public void onStreamStateChanged(int state) {
        streamState = state;
        updateResolutionOptions();
        updateHintText();
        updateResolutionVisibility();
        updateResolutionEnabled();
        onStreamStateUpdated();
    }

    // ================= Lifecycle =================

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A landscape start while the UI is still portrait asks for full screen; 0 is not the
        // portrait constant.
        super.onActivityCreated(savedInstanceState);
        boolean isLand = cameraVm.uiOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        if (landscapeStart && !isLand) {
            changeScreenOrientation(0);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // A child back stack is popped first, and changeMode also runs when it had exactly one
        // entry. Next, unless orientation is locked, a non-portrait screen returns to portrait
        // instead of exiting. Last, the view model may block the exit. The returned flag consumes
        // this press and tells exitAfterBack to press back again when the callback runs.
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount >= 1) {
            popChild();
            if (backStackEntryCount == 1) {
                changeMode();
            }
            return true;
        }

        if (!lockOrientation && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            changeScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
            return true;
        }

        backExitPending = false;
        backExitPending = p2pPlaybackVm.isNeedBlockTheOperation(getActivity(), this::exitAfterBack);
        return backExitPending;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCameraName(CameraNameChangedEvent event) {
        if (TextUtils.isEmpty(event.getNewName())) {
            return;
        }
        deviceName = event.getNewName();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The speed and resolution labels each open their panel only while rendering (the
        // resolution ones without that check). If the other panel is open, the first tap closes it
        // instead, so at most one panel is open.
        if (R.id.tv_speed_landscap == id) {
            if (!rendering) {
                return;
            }

            if (!rendering) {
                return;
            }

            if (resolutionPanel.getVisibility() == View.VISIBLE) {
                resolutionPanel.setVisibility(View.GONE);
                return;
            }
            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (R.id.tl_speed == id) {
            if (!rendering) {
                return;
            }

            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (R.id.tv_speed_portrait == id) {
            if (!rendering) {
                return;
            }

            if (resolutionPanel.getVisibility() == View.VISIBLE) {
                resolutionPanel.setVisibility(View.GONE);
                return;
            }
            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (R.id.btn_speed_normal == id) {
            setSpeedRate(1);
        } else if (R.id.btn_speed_2x == id) {
            setSpeedRate(2);
        } else if (R.id.btn_speed_4x == id) {
            setSpeedRate(4);
        } else if (R.id.btn_speed_8x == id) {
            setSpeedRate(8);
        } else if (R.id.btn_speed_16x == id) {
            setSpeedRate(16);
        } else if (R.id.iv_volume_portrait_left == id
                || R.id.iv_volume_landscap == id
                || R.id.iv_volume_portrait_middle == id) {
            playerContext.getPlayer().setTalkEnabled(!muted);
        } else if (R.id.tl_resolution == id
                || R.id.tv_resolution_portrait == id
                || R.id.tv_resolution_switch == id) {
            // 从界面弹入选择分辨率的地方
            if (speedPanel.getVisibility() == View.VISIBLE) {
                speedPanel.setVisibility(View.GONE);
                return;
            }

            resolutionPanel.setVisibility(resolutionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (R.id.btn_resolution_4 == id) {
            onResolutionSelected(4);
        } else if (R.id.btn_resolution_3 == id) {
            onResolutionSelected(3);
        } else if (R.id.btn_resolution_2 == id) {
            onResolutionSelected(2);
        } else if (R.id.btn_resolution_1 == id) {
            onResolutionSelected(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            p2pPlaybackVm.isNeedBlockTheOperation(getActivity(), this::queryTlpIfNeeded);
        } else if (R.id.iv_back == id) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (R.id.iv_fullscreen_portrait == id) {
            cameraVm.getFullScreenLiveEvent().setValue(Boolean.TRUE);
        } else if (R.id.frame_container == id) {
            // 点击画面不处理
        } else if (R.id.tv_action == id) {
            // The action text works by mode. MODE_1 records the skip, then retries. MODE_3 only
            // disables video, and MODE_5 does nothing. MODE_2 and MODE_4 reset the error and
            // re-run refreshPlayerState.
            switch (playMode) {
                case MODE_1:
                    // 网络流量
                    userSkipped = true;
                    break;
                case MODE_3:
                    disableVideoIfNeeded();
                    return;
                case MODE_5:
                    return;
                default:
                    break;
            }
            playerContext.resetError();
            refreshPlayerState();
        } else if (id == R.id.iv_float) {
            p2pPlaybackVm.isNeedBlockTheOperation(getActivity(), this::requestOverlayPermission);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // oldAssociateVm is created here rather than in initViewModel; initMediaCodecPlayer,
        // seekToTs and startPlayer read it.
        ARouter.getInstance().inject(this);
        oldAssociateVm = new ViewModelProvider(CommonUtils.findRootFragment(this)).get(CameraOldAssociateEventViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Undoes initMediaCodecPlayer: the record listener is removed, the view is detached, and
        // the retained reference is released.
        super.onDestroy();
        P2pCameraApiV2.getInstance().clearScreenShot();
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }

        if (playerContext != null) {
            playerContext.getPlayer().setVideoRecorderListener(null);
            // Float exit: the view lock is released with false and a copy of the entity goes to
            // the floating window. floatOnExit is reset afterwards.
            if (floatOnExit) {
                detachVideoView();
                playerContext.unlockVideoView2(this, false);

                CameraEntity cameraEntity = new CameraEntity(this.cameraEntity);
                FloatingWindowManager.getInstance().startFloat2(getActivity(), cameraEntity);
                floatOnExit = false;
            } else {
                // Normal exit: the password is cleared and the error reset when no owner remains,
                // or when the password is missing, wrong or unchecked. Auto release is turned back
                // on.
                detachVideoView();
                playerContext.unlockVideoView2(this, true);
                if (!playerContext.hasOwner2()
                        || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_NOT_INPUT
                        || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                        || pwdState == AqaraPwdPlayerErrorHandler.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                    playerContext.getPlayer().setPassword(null);
                    playerContext.resetError();
                }
                if (playerContext instanceof AqaraCameraPlayerContext) {
                    ((AqaraCameraPlayerContext) playerContext).setAutoRelease(true);
                }
            }

            // Pairs with retainPlayer in initMediaCodecPlayer. playerContext is nulled so later
            // callbacks see no player.
            PlayerManager.releasePlayerRef(getPlayerKey());
            playerContext = null;
        }
        // Play decisions posted while the page was closing would find no player.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with EventBus.getDefault().register(this) in onViewCreated, so event handling stops with the view.
        EventBus.getDefault().unregister(this);
        // Runs before onDestroy, so playerContext is still set for removeOwnerListener. The record
        // timer and blink animators are stopped because they update views of this view.
        p2pPlaybackVm.unsubscribeDeviceProp(topicList);
        p2pPlaybackVm.setMediaCodecPlayer(null);
        playerContext.removeOwnerListener(ownerListener);
        if (recordTimer != null) {
            recordTimer.dispose();
            recordTimer = null;
        }
        if (landscapeBlinkAnim != null) {
            landscapeBlinkAnim.cancel();
        }
        if (portraitBlinkAnim != null) {
            portraitBlinkAnim.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Events for other devices are ignored. Each known attribute triggers a fresh query of that
     * property, and unknown ones do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        if (event.getDid().equals(deviceId)) {
            switch (event.getAttr()) {
                case KEY_PTZ_CALIBRATION:
                    p2pPlaybackVm.queryOneKeyCalibration();
                    break;
                case KEY_BATTERY_POWER:
                    p2pPlaybackVm.queryBattery(deviceId);
                    break;
                case KEY_WIFI_LEVEL:
                    p2pPlaybackVm.querySignalLevel(deviceId);
                    break;
                case KEY_REPORT_STATUS:
                    p2pPlaybackVm.queryDoorbellConnectStatus(deviceId);
                    break;
                case "set_video":
                    if (videoOnOffHandler != null) {
                        videoOnOffHandler.querySleepState(deviceId);
                    }
                    break;
                case "work_mode":
                    p2pPlaybackVm.queryWorkMode(deviceId);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePwdChangeEvent(CameraPwdChangeEvent event) {
        deviceId.equals(event.getDeviceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVoiceChannelEvent(CameraVoiceChannelEvent channelEvent) {
        if (!channelEvent.isOpen()) {
            playerContext.getPlayer().release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears permissionPending so a later float request can ask again, then re-reads the
     * orientation from cameraVm.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionPending) {
            permissionPending = false;
        }

        onOrientationChange(cameraVm.uiOrientation(requireContext()));
    }

    /**
     * streamType and savedTimestamp are read back at the top of onViewCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAST_PLAY_MODE, streamType);
        outState.putInt(KEY_LAST_PLAY_TIMESTAMP, savedTimestamp);
        outState.putInt(KEY_ORIGIN_NAV, savedTimestamp);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onStart() {
        // Asks for the Bluetooth connect permission with the dialog UI turned off and callbacks
        // that do nothing.
        super.onStart();
        PermissionsManagerKt.requestPermission(requireContext(), new String[]{"android.permission.BLUETOOTH_CONNECT"},
                list -> null, list -> null, () -> null,
                DialogUIStrategy.Builder.ifShow(false).build(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Order matters. stopped is set and refreshPlayerState runs while the view is still attached,
     * which posts a not-playable decision. Then pageActive goes true so no more decisions are
     * posted, and only then is the view detached and unlocked.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onStopStateChanged(true);
        setPageActive(true);
        detachVideoView();
        playerContext.unlockVideoView2(this, false);
        cameraVm.setMediaCodecPlayer(null);
    }

    /**
     * attachVideoView flips pageActive to false and triggers a refresh. onStopStateChanged then
     * clears stopped and refreshes again with the real state. The three config-checked models are
     * woken and re-queried each time the page shows.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean isLand = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscapeStart && !isLand) {
            changeScreenOrientation(0);
        }
        attachVideoView();
        onStopStateChanged(false);

        if (videoOnOffHandler != null) {
            videoOnOffHandler.querySleepState(deviceId);
        }

        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            p2pPlaybackVm.wakeUpDoorBell(deviceId);
            p2pPlaybackVm.queryWorkMode(deviceId);
            p2pPlaybackVm.querySignalLevel(deviceId);
            p2pPlaybackVm.queryDoorbellConnectStatus(deviceId);
            p2pPlaybackVm.queryBattery(deviceId);
            p2pPlaybackVm.queryDisconnect(deviceId);
        }
        cameraVm.setMediaCodecPlayer(playerContext);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restored values are read before the arguments, which do not touch them.
        if (savedInstanceState != null) {
            streamType = savedInstanceState.getInt(KEY_LAST_PLAY_MODE);
            savedTimestamp = savedInstanceState.getInt(KEY_LAST_PLAY_TIMESTAMP);
        }

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        Activity activity = getActivity();

        landscapeStart = false;
        if (bundle != null) {
            // jumpSpecialTab is copied, then 0 is written to the entity and the entity is put back
            // under KEY_CONFIG, so a later read of the arguments sees 0.
            cameraEntity = bundle.getParcelable(KEY_CONFIG);
            jumpSpecialTab = cameraEntity.getJumpSpecialTab();
            cameraEntity.setJumpSpecialTab(0);
            bundle.putParcelable(KEY_CONFIG, cameraEntity);
            pageConfig = new CameraPageConfigEntity(cameraEntity);
            deviceId = pageConfig.did;
            deviceModel = pageConfig.model;
            deviceName = pageConfig.deviceName;
            shared = pageConfig.isShared;

            lockOrientation = pageConfig.isLockOrientation();
            setTitle(deviceName);
            landscapeStart = pageConfig.isLandscape;
            boolean avail = pageConfig.isDeviceOnline;
            // startPlayer consumes this value once. The activity intent's camera_timestamp extra
            // is set to 0 right after.
            pendingSeekTs = pageConfig.playbackTs;
            if (activity != null) {
                activity.getIntent().putExtra("camera_timestamp", 0L);
            }
        }

        Log.i(TAG, "isShared: " + shared);
        super.onViewCreated(view, savedInstanceState);

        if (activity != null) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }

        // The player must exist before initView reads its error handlers. The views must exist
        // before attachVideoView adds the video and onOrientationChange lays them out.
        initMediaCodecPlayer();
        initView(view);
        attachVideoView();
        showBlackTitleBar();

        onOrientationChange(cameraVm.uiOrientation(requireContext()));

        // Topics follow config flags: set_video for sleep control, the PTZ list, and four more for
        // the three config-checked models.
        topicList = new ArrayList<>();

        if (pageConfig.isSupportControlSleep) {
            topicList.add("set_video");
        }
        if (pageConfig.isSupportPTZ) {
            topicList.addAll(ptzTopics);
        }
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            topicList.add("work_mode");
            topicList.add(KEY_BATTERY_POWER);
            topicList.add(KEY_WIFI_LEVEL);
            topicList.add(KEY_REPORT_STATUS);
        }

        // Fires at once and then every 480 seconds until ON_DESTROY, each tick subscribing
        // topicList again.
        Observable.interval(0, 480, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::subscribeProps);

        p2pPlaybackVm.queryOneKeyCalibration();

        if (pageConfig.isSupportMyGuard) {
            p2pPlaybackVm.queryMyGuardStatus();
        }

        pageConfig.isSupportPayStorage();

        // The device service is looked up by route and may be null, in which case no dialog is
        // offered.
        IDevice service = (IDevice) ARouter.getInstance().build("/device/IDevice").navigation();

        if (service != null) {
            service.showDeviceMatterDialog(deviceModel, deviceId, this);
        }

        // The card view supplies seconds. Multiplying by 1000 gives the millisecond form the
        // pending-seek LiveData and seekToTs expect, so 4000 becomes 4000000. A card that was live
        // (timestamp 0, no recorded position) hands no position: the timeline starts at the
        // card's latest recording.
        if (cameraEntity.getTimestampFrom() == BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW
                && cameraEntity.getPlaybackTimestamp() > 0) {
            long ts = cameraEntity.getPlaybackTimestamp() * 1000L;
            p2pPlaybackVm.setLastPlaybackAbleTs(cameraEntity.getPlaybackTimestamp());
            cameraPlaybackVm.setPendingP2pSeekingTs(ts);
            p2pPlaybackVm.setSkipInitialAutoUpdate(true);
        }
    }

    private void updateTitleTexts(String title) {
        portraitTitleText.setText(title);
        landscapeTitleText.setText(title);
        titleBarText.setText(title);
    }

    /**
     * Expects "width:height". "1920:1080" stores 1920 and 1080, while a string that does not split
     * into exactly two parts keeps the old size and only rebuilds the options.
     */
    public void updateResolution(String resolution) {
        String[] split = resolution.split(":");
        if (split.length == 2) {
            resolutionWidth = Integer.parseInt(split[0]);
            resolutionHeight = Integer.parseInt(split[1]);
        }

        updateResolutionOptions();
    }

    public void onSpeedChanged(int speed) {
        playSpeed = speed;
        updateSpeedSelection();
    }

    /**
     * Both the play decision and the password dialog are re-evaluated, since handlePwdState also
     * checks stopped.
     */
    public void onStopStateChanged(boolean stop) {
        stopped = stop;
        refreshPlayerState();
        handlePwdState();
    }

    public void onDoorbellConnected(boolean connected) {
        doorbellConnected = connected;
        refreshPlayerState();
    }

    /**
     * Returns the saved path, or "" when saving fails; processScreenshot tests it with
     * TextUtils.isEmpty.
     */
    public final String saveBitmapToFile(Context context, Bitmap preview) {
        String fileName = pageConfig.photoSaveDir + File.separator + CameraLocalStoreUtil.currentTimestamp() + ".jpg";
        if (MediaStoreUtils.saveBitmapAsJpeg(context, preview, fileName)) {
            return fileName;
        }
        return "";
    }

    /**
     * With audio checking on, the reported value is stored per device and the buttons follow it.
     * Otherwise it only sets the field.
     */
    public void setHasAudioStream(boolean hasAudio) {
        this.hasAudioStream = hasAudio;
        if (pageConfig.isNeedCheckHasAudioStream) {
            saveSoundEnabled(hasAudio);
            updateVolButtonVisibility();
        }
    }

    /**
     * Every orientation-dependent piece is refreshed and the panel sets swapped. The zoom is reset
     * so a pinch made in the old layout does not carry over.
     */
    public void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
        updateStatusBarAndNavigationBarStyle();
        updateToolbarVisibility();
        updateTitleVisibility();
        updateIndicatorLayout();
        updateRecordIndicatorVisibility();
        updateRecordPortraitVisibility();
        updateLayoutConstraints();
        updateHintText();
        if (isLandscape) {
            landscapeTopPanel.setVisibility(View.VISIBLE);
            landscapeBottomPanel.setVisibility(View.VISIBLE);
            portraitTopPanel.setVisibility(View.GONE);
            portraitBottomPanel.setVisibility(View.GONE);
        } else {
            landscapeTopPanel.setVisibility(View.GONE);
            landscapeBottomPanel.setVisibility(View.GONE);
            portraitTopPanel.setVisibility(View.VISIBLE);
            portraitBottomPanel.setVisibility(View.VISIBLE);
        }
        CameraVideoView videoView = playerContext.lockVideoView(this);
        if (videoView != null) {
            videoView.getZoomLayout().getEngine().resetZoom();
        }
    }

    public void setMyGuardStatus(int state) {
        this.myGuardStatus = state;
    }

    /**
     * A real change re-runs the play decision and refreshes controls, icons, overlays and snapshot
     * buttons.
     */
    public void setPlayerOnPause(boolean onPause) {
        if (playerPaused == onPause) {
            return;
        }

        playerPaused = onPause;
        updateVolumeEnabled();
        refreshPlayerState();
        updateResolutionEnabled();
        updateAudioIcons();
        updateLoadingLayoutVisibility();
        updateScreenshotButtons();
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateSeekingUi();
        updateSeekTimeView();
        updateHintText();
        updateVolumeEnabled();
        updateResolutionEnabled();
        updateLoadingLayoutVisibility();
    }

    /**
     * Turning video off calls resumePlayer. Turning it on only updates the hint; the play decision
     * comes later from refreshPlayerState.
     */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        if (videoOff) {
            resumePlayer();
        }
        updateHintText();
    }

    public void setVideoRecording(boolean recording) {
        Drawable icon;
        if (recording) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_btn_recording);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_btn_record);
        }
        recordButton.setImageDrawable(icon);
        recordButtonLandscape.setImageDrawable(icon);
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        updateVolumeEnabled();
    }

    /**
     * Mirror of hideControls: returns if already showing, cancels running animations, and slides
     * the bars in from their own heights only when the top bar is not visible.
     */
    public final void showControls() {
        if (controlsState == CONTROLS_STATE_SHOWING) {
            return;
        }

        // cancel all ani
        for (Animation ani : activeAnimations) {
            ani.setAnimationListener(null);
            ani.cancel();
        }
        activeAnimations.clear();
        controlsState = CONTROLS_STATE_IDLE;
        if (topControlBar.getVisibility() != View.VISIBLE) {
            controlsState = CONTROLS_STATE_SHOWING;
            animateAndControl(topControlBar, 0, 0, -topControlBar.getHeight(), 0, false);
            animateAndControl(bottomControlBar, 0, 0, bottomControlBar.getHeight(), 0, false);
            if (isPortraitFullScreen() && portraitFullScreenPanel.getVisibility() != View.VISIBLE) {
                animateAndControl(portraitFullScreenPanel, 0, 0, -portraitFullScreenPanel.getHeight(), 0, false);
            }
        }
    }

    /**
     * Any earlier pending hide is removed before a new one is scheduled 3000 ms out, so only the
     * last call counts.
     */
    public final void showControlsThenAutoHide() {
        showControls();
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, 3000L);
    }

    /**
     * A tap on the video hides at once and cancels the scheduled hide, or shows the controls with
     * auto-hide.
     */
    public final void toggleControlsVisibility() {
        if (topControlBar.getVisibility() == View.VISIBLE) {
            uiHandler.removeCallbacks(hideControlsTask);
            hideControls();
        } else {
            showControlsThenAutoHide();
        }
    }

    /**
     * Only the change from true to false refreshes. That refresh sees pageActive false and posts
     * the play decision.
     */
    public void setPageActive(boolean goToOtherPage) {
        boolean previous = this.pageActive;
        this.pageActive = goToOtherPage;
        if (!goToOtherPage && previous) {
            refreshPlayerState();
        }
    }

    /**
     * Loading shows only with no error and nothing rendering, seeking or paused.
     * updatePausedLayout runs after it so it sees the new loading visibility.
     */
    public final void updateLoadingLayoutVisibility() {
        if (playerError.getErrorCode() == 700000 && !rendering && !seeking && !playerPaused) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        updatePausedLayout();
    }

    /**
     * Normal restores the top panel and the map-height bottom panel. The two full-screen states
     * hide the top panel, use the player height, and rotate the clear button 0 degrees for
     * PortraitFull and 180 for PortraitClear.
     */
    public final void updatePortraitFullScreenUI(@NotNull CameraViewModel.PortraitFullScreenState state) {
        if (state.equals(CameraViewModel.PortraitFullScreenState.Normal.INSTANCE)) {
            portraitClearButton.setVisibility(View.GONE);
            portraitFullScreenPanel.setVisibility(View.GONE);
            portraitTopPanel.setVisibility(View.VISIBLE);
            portraitBottomPanel.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.map_bottom_height);
        } else {
            portraitClearButton.setVisibility(View.VISIBLE);
            portraitTopPanel.setVisibility(View.GONE);
            portraitClearButton.setRotation(state == CameraViewModel.PortraitFullScreenState.PortraitFull.INSTANCE ? 0f : 180f);
            portraitFullScreenPanel.setVisibility(View.VISIBLE);
            portraitBottomPanel.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.player_bottom_height);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        updateVolumeIcons();
    }

    private void onPanelClick(View view) {
        cameraVm.getOpenClosePanelLiveEvent().setValue(Boolean.TRUE);
    }

    /**
     * While a finger is on a control bar the auto-hide is cancelled; on release it is scheduled
     * again 3000 ms out.
     */
    private void onTouchDispatch(boolean isTouch) {
        if (isTouch) {
            uiHandler.removeCallbacks(hideControlsTask);
        } else {
            uiHandler.postDelayed(hideControlsTask, 3000L);
        }
    }

    /**
     * Stored before handlePwdState runs, since that method reads the field.
     */
    public void setPwdState(AqaraPwdPlayerErrorHandler.PwdState pwdState) {
        this.pwdState = pwdState;
        handlePwdState();
    }

    /**
     * The calendar is disabled for the whole recording. The timer starts only if none is running
     * and ticks every 500 ms on the main thread; the first label reads 00:00:00, or the fixed text
     * for indicator type 1. The record dots fade between alpha 0 and 1 over 500 ms, reversing,
     * until cancelled when recording stops.
     */
    @SuppressLint("AutoDispose")
    public void onRecordingChanged(boolean recordingMp4) {
        this.recordingMp4 = recordingMp4;
        cameraPlaybackVm.setCalendarEnable(!recordingMp4);
        if (this.recordingMp4) {
            resolutionPanel.setVisibility(View.GONE);
            if (recordTimer == null) {
                recordTimer = Observable.interval(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateRecordTime);
            }
            if (pageConfig.recordIndicatorType == 1) {
                landscapeRecordTime.setText(R.string.camera_playback_recording);
                portraitRecordTime.setText(R.string.camera_playback_recording);
            } else {
                landscapeRecordTime.setText(formatTime(0L));
                portraitRecordTime.setText(formatTime(0L));
            }
            landscapeBlinkAnim = ObjectAnimator.ofFloat(landscapeRecordDot, "alpha", 0.0F, 1.0F);
            landscapeBlinkAnim.setRepeatCount(ObjectAnimator.INFINITE);
            landscapeBlinkAnim.setDuration(500L);
            landscapeBlinkAnim.setRepeatMode(ObjectAnimator.REVERSE);
            landscapeBlinkAnim.start();
            portraitBlinkAnim = ObjectAnimator.ofFloat(portraitRecordDot, "alpha", 0.0F, 1.0F);
            portraitBlinkAnim.setRepeatCount(ObjectAnimator.INFINITE);
            portraitBlinkAnim.setDuration(500L);
            portraitBlinkAnim.setRepeatMode(ObjectAnimator.REVERSE);
            portraitBlinkAnim.start();
        } else {
            Animator animator = landscapeBlinkAnim;
            if (animator != null) {
                animator.cancel();
            }
            Animator portraitAnimator = portraitBlinkAnim;
            if (portraitAnimator != null) {
                portraitAnimator.cancel();
            }
            Disposable disposable = recordTimer;
            if (disposable != null) {
                disposable.dispose();
                recordTimer = null;
            }
        }
        setVideoRecording(this.recordingMp4);
        updateRecordUi();
        updateRecordPortraitVisibility();
        updateHintText();
        updateResolutionEnabled();
    }

    /**
     * Returns when the activity is missing or destroyed, since Glide refuses to start a load for a
     * destroyed activity. Each call restarts the 5000 ms auto-hide through message 1.
     */
    private void showPreview(String path) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        Glide.with(previewImage)
                .load(path)
                .apply(glideOptions)
                .transition(
                        new GenericTransitionOptions<>()
                                .transition(R.anim.camera_fade_in)
                )
                .into(previewImage);
        previewHintText.setText(R.string.camera_playback_saved_to_album);
        previewLayout.setVisibility(View.VISIBLE);
        // The click goes through the view model's block check; when that returns true, the strip
        // is hidden here.
        previewLayout.setOnClickListener(v -> {
            if (p2pPlaybackVm.isNeedBlockTheOperation(getActivity(), () -> jumpToGallery(path))) {
                uiHandler.removeMessages(1);
                previewLayout.setVisibility(View.GONE);
            }
        });
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(1, 5000L);
    }
}
