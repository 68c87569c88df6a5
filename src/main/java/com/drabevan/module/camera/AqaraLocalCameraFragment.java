/*
 * Hosts a camera video view from a P2PCameraPlayer and drives a control bar (mute, resolution,
 * play/pause, microphone) and a status overlay around it. The factory methods pack the device
 * config into arguments, and onViewCreated unpacks them before it builds the player and then the
 * views, because initView needs the player's video view. LiveData observers registered in
 * initMediaCodecPlayer copy player state into fields such as rendering, seeking, playerPaused,
 * voiceCalling, playerError, streamState and currentResolution. Each setter then refreshes the
 * affected widgets. refreshStatusView maps the error code to an overlay and decides whether
 * playback should run, and onStart and onStop feed the stopped flag into that same decision.
 */
package com.drabevan.module.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.CameraPwdChangeEvent;
import com.drabevan.module.camera.event.DevicePropChangeEvent;
import com.drabevan.module.camera.ui.ClOrientationDetector;
import com.drabevan.module.camera.utils.NetUtils;
import com.drabevan.module.p2p.CameraVoiceChannelEvent;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.P2PCameraPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class AqaraLocalCameraFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AqaraLocalCameraFragment";
    /**
     * The OVERLAY values are stored in viewState by the show*State methods; the overlay action
     * click branches on them.
     */
    public static final int OVERLAY_IDLE = 1;
    public static final int OVERLAY_RETRY = 2;
    public static final int OVERLAY_WAITING = 3;
    public static final int OVERLAY_DISCONNECTED = 4;
    public static final String KEY_IS_FIRST_LOAD_APP = "is_first_load_app";
    public static final String KEY_LAST_PLAY_MODE = "KEY_LAST_PLAY_MODE";
    public static final String KEY_LAST_PLAY_TIMESTAMP = "KEY_LAST_PLAY_TIMESTAMP";
    public static final String KEY_ORIGIN_NAV = "KEY_ORIGIN_NAV";
    public static final String KEY_SELECT_PANEL = "KEY_SELECT_PANEL";
    public static final String KEY_IS_ALLOW_USE_FLOW = "is_allow_use_flow";
    public static final String KEY_DEVICE_ONLINE = "device_online";
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_PLAYBACK_TIMESTAMP = "playback_timestamp";
    public static final String KEY_IS_LANDSCAPE = "is_landscape";
    /**
     * The argument keys from here to KEY_LAN_IP are written by the factory methods and read back
     * in onViewCreated.
     */
    public static final String KEY_DID = "did";
    public static final String KEY_MODEL = "model";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_RTSP_URL_MAP = "rtsp-url-map";
    public static final String KEY_LAN_IP = "lan-ip";
    /**
     * These attribute names are matched in onReceiveEvent and collected into ptzAttrs.
     */
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    public FrameLayout playerContainer;
    public TextView resolutionButton;
    public TextView titleView;
    public ImageView muteButton;
    /**
     * onViewCreated replaces this with the KEY_DID argument, which newInstance always writes; the
     * event handlers compare it against incoming device ids.
     */
    public String deviceDid = "";
    public String deviceModel = "";
    public String deviceName = "";
    public String lanIp = "";
    public LinearLayout resolutionPanel;
    public TextView resolutionOption0;
    public TextView resolutionOption1;
    public TextView resolutionOption2;
    public CameraPageConfigEntity pageConfig = null;
    public boolean rendering;
    /**
     * Holds the last decision made by refreshStatusView; startPlayer does nothing while this is
     * false.
     */
    public boolean playable = false;
    /**
     * Stream mode reported by the player; value 1 selects the playback resolution list and any
     * other value selects the live list.
     */
    public int streamState;
    /**
     * Pending seek position taken from arguments; startPlayer uses it once and then resets it to 0
     * so later starts do not seek again.
     */
    public long playbackTimestamp = 0L;
    public boolean deviceOffline = false;
    /**
     * Set when the user taps the action on the idle overlay; it makes isNetworkUsable false, so
     * that notice is not shown again for this fragment.
     */
    public boolean userDismissed = false;
    public ImageView playPauseButton;
    public int localPort = 7942;

    // Video Overlay Information
    public ImageView statusIcon;
    public TextView statusText;
    public TextView actionText;
    public LinearLayout overlayLayout;
    /**
     * Which overlay the show*State methods last displayed; onClick uses it to decide whether
     * tapping the action refreshes the view.
     */
    public int viewState;
    public View controlPanel;
    public ClOrientationDetector orientationDetector;
    /**
     * Applied to the decor view by updateStatusBarAndNavigationBarStyle on every orientation
     * change.
     */
    public int systemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    public boolean stopped = false;
    public boolean playerPaused = false;
    public boolean hasAudioStream = false;
    /**
     * Resolution type reported by the player's quality LiveData; updateResolutionOptions matches
     * it against each option's type to choose the selected entry.
     */
    public int currentResolution = 2;
    /**
     * Player state code: 0 is normal, 1 shows the disconnected overlay, 2 hides everything, 3
     * shows the waiting overlay, and 4 to 6 show the retry overlay (see refreshStatusView).
     */
    public int playerError = 0;
    public boolean muted = false;
    public boolean firstLoad = true;
    public boolean seeking = false;
    public P2PCameraPlayer player;
    public Button voiceButton;
    public boolean voiceCalling;

    /**
     * Read from arguments; when null or empty, or when lanIp is empty, the player is built without
     * these URLs.
     */
    public HashMap<Integer, String> rtspUrlMap;
    /**
     * onDestroyView starts from this list and adds ptzAttrs when the page supports PTZ.
     */
    public List<String> setVideoAttrs = Collections.singletonList("set_video");
    public List<String> ptzAttrs = Arrays.asList(
            KEY_PETS_TRACK_ENABLE,
            KEY_PTZ_CRUISE_ENABLE,
            KEY_HUMANS_TRACK_ENABLE,
            KEY_FACE_DETECT_ENABLE,
            KEY_GESTURE_DETECT_ENABLE,
            KEY_PTZ_CALIBRATION
    );

    /**
     * Hides the option panel and then asks the player for a stream. The argument is a stream
     * value, not an option index: onClick maps option 0 to 3, option 1 to 2 and option 2 to 1.
     */
    private void switchResolution(int resolution) {
        resolutionPanel.setVisibility(View.GONE);
        player.switchToStream(resolution);
    }

    /**
     * Writes each field separately and also the whole parcelable config, because onViewCreated
     * reads both. No URL map or LAN IP is stored, so those arguments read back as null and the
     * player is built without them.
     */
    public static AqaraLocalCameraFragment newInstance(CameraPageConfigEntity config) {
        AqaraLocalCameraFragment cameraFragment = new AqaraLocalCameraFragment();
        Bundle bundle = new Bundle();

        bundle.putString(KEY_DID, config.did);
        bundle.putString(KEY_MODEL, config.model);
        bundle.putBoolean(KEY_DEVICE_ONLINE, config.isDeviceOnline);
        bundle.putLong(KEY_PLAYBACK_TIMESTAMP, config.playbackTs);
        bundle.putBoolean(KEY_IS_LANDSCAPE, config.isLandscape);
        bundle.putString(KEY_DEVICE_NAME, config.deviceName);
        bundle.putParcelable(KEY_CONFIG, config);
        cameraFragment.setArguments(bundle);
        return cameraFragment;
    }

    /**
     * Adds the RTSP map and LAN IP to the bundle newInstance already attached; the map must be
     * serializable, which HashMap is.
     */
    public static AqaraLocalCameraFragment newInstanceWithUrls(CameraPageConfigEntity config, HashMap<Integer, String> rtspUrlMap, String lanIp) {
        AqaraLocalCameraFragment cameraFragment = newInstance(config);
        Bundle arguments = cameraFragment.getArguments();
        arguments.putSerializable(KEY_RTSP_URL_MAP, rtspUrlMap);
        arguments.putString(KEY_LAN_IP, lanIp);
        cameraFragment.setArguments(arguments);
        return cameraFragment;
    }


    /**
     * Needs the player to exist because it takes the player's video view. A View can have only one
     * parent, so the view is detached from any earlier container before it is added. Index 0
     * places it beneath the overlay and controls in the container's drawing order.
     */
    private void initView(View view) {
        titleView = view.findViewById(R.id.txt_setting);
        resolutionButton = view.findViewById(R.id.txt_timer);
        muteButton = view.findViewById(R.id.btn_mute);
        resolutionPanel = view.findViewById(R.id.resolution_switch_layout);
        resolutionOption0 = view.findViewById(R.id.resolution_option_0);
        resolutionOption1 = view.findViewById(R.id.resolution_option_1);
        resolutionOption2 = view.findViewById(R.id.resolution_option_2);
        voiceButton = view.findViewById(R.id.btn_mic);
        playPauseButton = view.findViewById(R.id.btn_start);
        playPauseButton.setVisibility(View.VISIBLE);
        playerContainer = view.findViewById(R.id.container_fl);
        controlPanel = view.findViewById(R.id.bottom_group);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        overlayLayout = view.findViewById(R.id.layout_video_overlay);
        statusIcon = view.findViewById(R.id.iv_overlay_status);
        statusText = view.findViewById(R.id.tv_overlay_status);
        actionText = view.findViewById(R.id.tv_overlay_action);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View videoView = player.getVideoView();
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        playerContainer.addView(videoView, 0, layoutParams);

        // Every clickable widget routes to onClick, which dispatches on the view id.
        muteButton.setOnClickListener(this);
        resolutionButton.setOnClickListener(this);
        resolutionOption0.setOnClickListener(this);
        resolutionOption1.setOnClickListener(this);
        resolutionOption2.setOnClickListener(this);
        resolutionPanel.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        actionText.setOnClickListener(this);
    }

    /**
     * Called by the player's playing LiveData. When rendering stops, the resolution panel is
     * hidden so it is not left open over a stalled stream. The control states are then recomputed.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering) {
            firstLoad = false;
        }
        if (!rendering) {
            resolutionPanel.setVisibility(View.GONE);
        }
        updateControls();
    }

    /**
     * Playback starts only when refreshStatusView allowed it. A pending timestamp triggers a
     * single seek right after the start.
     */
    private void startPlayer() {
        if (playable) {
            player.startPlayback();
            if (playbackTimestamp != 0) {
                player.seekInternal(new SeekParameter(playbackTimestamp));
                playbackTimestamp = 0L;
            }
        }
    }

    public final void hideControls() {
        overlayLayout.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
    }

    /**
     * Combined in refreshStatusView with a network type check to decide whether the idle notice
     * blocks playback.
     */
    public final boolean isNetworkUsable() {
        return NetUtils.isGprsProtectEnabled() && !userDismissed;
    }

    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Permission callback used by processVoiceCall. If playback is paused or the stream mode is
     * not 2, the player first returns to live and then starts the audio talk.
     */
    public final Unit onPermissionGranted(List<String> list) {
        if (playerPaused || streamState != 2) {
            player.seekToLive();
        }
        player.startAudioTalk();
        return null;
    }

    public final Unit onPermissionDenied(List<String> list) {
        Toast.makeText(getApplicationContext(), R.string.AQCamera_RecordConfirm, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Observer target for the player's state LiveData; storing the code also updates the play
     * button, and the overlay and playback decision are then recomputed.
     */
    public final void onPlayerError(int error) {
        setPlayerError(error);
        refreshStatusView();
    }

    /**
     * Passes the inverse of the current paused flag to the player. playerPaused itself changes
     * only in setPlayerOnPause, which the loading LiveData observer calls.
     */
    public final void togglePlayPause() {
        player.setLoading(!playerPaused);
    }

    /**
     * Every call starts or stops the player, so repeated refreshes re-issue start or stop
     * commands; the control states follow the new value.
     */
    public final void setPlayable(boolean playable) {
        this.playable = playable;
        if (playable) {
            startPlayer();
        } else {
            pausePlayer();
        }
        updateControls();
    }

    public void onStreamStateChanged(int state) {
        this.streamState = state;
        updateResolutionOptions();
        updateResolutionButton();
    }

    public void onResolutionChanged(int resolution) {
        this.currentResolution = resolution;
        updateResolutionOptions();
    }

    public final void setPlayerError(int error) {
        this.playerError = error;
        updatePlayButtonEnabled();
    }

    /**
     * Driven by onStart and onStop; while stopped, refreshStatusView keeps playable false even
     * when there is no error.
     */
    public void setStopped(boolean onStop) {
        this.stopped = onStop;
        refreshStatusView();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        updateMuteIcon();
    }

    /**
     * Shows the notice text with a continue action and no icon; tapping the action sets
     * userDismissed and refreshes the view.
     */
    public final void showIdleState() {
        viewState = OVERLAY_IDLE;
        controlPanel.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);

        statusText.setText(R.string.AL_Ultrasonic_Notice_Text);
        actionText.setText(R.string.Device_Bt_Continue);
    }

    /**
     * Skips the request when the activity already asks for that orientation; does nothing once the
     * fragment is detached.
     */
    public final void changeScreenOrientation(int orientation) {
        Activity activity = getActivity();
        if (activity != null) {
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Has no action button, so the user cannot dismiss this state from the overlay.
     */
    public final void showDisconnectedState() {
        viewState = OVERLAY_DISCONNECTED;
        controlPanel.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);

        statusIcon.setImageResource(R.drawable.ic_warning_red);
        statusText.setText(R.string.AQCamera_HostsDegradeConfirm);
    }

    public final void showRetryState() {
        viewState = OVERLAY_RETRY;
        controlPanel.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);

        statusIcon.setImageResource(R.drawable.ic_warning_red);
        statusText.setText(R.string.AQCamera_Play_Failed);
        actionText.setText(R.string.Retry);
    }

    /**
     * Shows the loading icon and action text but no status text; tapping the action here does not
     * trigger a refresh.
     */
    public final void showWaitingState() {
        viewState = OVERLAY_WAITING;
        controlPanel.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.ic_loading);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(R.string.AQCamera_Sign_On_The_Way2);
    }

    public final void pausePlayer() {
        player.stopPlayback();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_aqara_cloud_camera;
    }

    /**
     * Chooses an overlay and a playback decision from playerError. For example, with code 0, the
     * idle check failing, not stopped and not paused, playable becomes true and setPlayable starts
     * the player. Code 2 sets both flags false, so playback stops and hideControls removes the
     * overlay and the control bar. Any code outside 0 to 6 behaves the same as 2.
     */
    public final void refreshStatusView() {
        boolean showOverlay;
        boolean playable;
        switch (playerError) {
            case 0:
                // The idle notice is shown only when isNetworkUsable holds and NetUtils reports
                // network type 3; playback then stays off until the user continues.
                if (isNetworkUsable() && NetUtils.getNetworkType(AppManager.getInstance().getApp()) == 3) {
                    showOverlay = true;
                    showIdleState();
                    playable = false;
                } else {
                    showOverlay = false;
                    playable = !stopped && !playerPaused;
                }
                break;
            case 1:
                showOverlay = true;
                playable = false;
                showDisconnectedState();
                break;
            case 2:
                showOverlay = false;
                playable = false;
                break;
            case 3:
                showOverlay = true;
                playable = false;
                showWaitingState();
                break;
            case 4:
            case 5:
            case 6:
                showOverlay = true;
                playable = false;
                showRetryState();
                break;
            default:
                showOverlay = false;
                playable = false;
                break;
        }
        // setPlayable is applied on every refresh, so this method both starts and stops playback;
        // when it starts, a pending playbackTimestamp is also sought.
        setPlayable(playable);
        // hideControls hides the control bar as well, so only the overlay states keep the bottom
        // controls visible.
        if (!showOverlay) {
            hideControls();
        }

    }

    /**
     * Resolution is selectable while rendering, seeking or paused. Mute and play/pause are
     * enabled only when playable or paused and no voice call is running; mic is enabled when
     * playable or paused, so a running call can be ended. This also overrides the
     * play button state set by updatePlayButtonEnabled, because callers run this afterwards.
     */
    public final void updateControls() {
        if (rendering || seeking || playerPaused) {
            resolutionButton.setEnabled(true);
        } else {
            resolutionButton.setEnabled(false);
        }
        if (playable || playerPaused) {
            if (!voiceCalling) {
                muteButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                voiceButton.setEnabled(true);
            } else {
                muteButton.setEnabled(false);
                playPauseButton.setEnabled(false);
                voiceButton.setEnabled(true);
            }
        } else {
            muteButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            voiceButton.setEnabled(false);
        }
        // The title shows the speed text from the player, so it is hidden while paused.
        if (playerPaused) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses an existing player and creates one only when the field is null, which onDestroy sets
     * after releasing it. pageConfig must already be loaded from arguments. Observers are bound to
     * the view lifecycle owner, so this must run between view creation and onDestroyView, and the
     * observers stop when the view is destroyed.
     */
    @SuppressLint("AutoDispose")
    public final void initMediaCodecPlayer() {
        if (player == null) {
            if (rtspUrlMap == null || rtspUrlMap.isEmpty() || TextUtils.isEmpty(lanIp)) {
                player = new P2PCameraPlayer(getApplicationContext(), deviceDid);
            } else {
                player = new P2PCameraPlayer(getApplicationContext(), deviceDid, rtspUrlMap, lanIp);
            }
        }
        // Pages without pause support force the player out of the loading state at start.
        if (!pageConfig.isSupportPlayerPause) {
            player.setLoading(false);
        }
        List<VideoResolutionEntity> liveResolutionList = pageConfig.getLiveResolutionList();
        if (!liveResolutionList.isEmpty()) {
            // Maps each resolution type to its stream value. For example, entries with types 0 and
            // 2 give a two-entry map, and a repeated type keeps the later entry's value.
            Map<Integer, Integer> mainStreamMap = new HashMap<>();
            for (VideoResolutionEntity entity : liveResolutionList) {
                mainStreamMap.put(entity.getType(), entity.getValue());
            }
            player.setMainStreamMap(mainStreamMap);
        }
        List<VideoResolutionEntity> playbackResolutionList = pageConfig.getPlaybackResolutionList();
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> subStreamMap = new HashMap<>();
            for (VideoResolutionEntity entity : playbackResolutionList) {
                subStreamMap.put(entity.getType(), entity.getValue());
            }
            player.setSubStreamMap(subStreamMap);
        }
        // The intent handed to the player already has camera_timestamp reset to 0 by
        // onViewCreated.
        if (getActivity() != null) {
            player.setStartIntent(getActivity().getIntent());
        }
        player.getVideoView().getZoomLayout().setZoomEnabled(true);
        player.initPlayer(AppManagerKt.getApp());
        // Each observer forwards one player stream into a fragment setter: state to onPlayerError,
        // speed to the title, playing to setRendering, seeking to setSeeking, and so on.
        player.getStateLive().observe(getViewLifecycleOwner(), integer -> {
            AqaraLocalCameraFragment.this.onPlayerError(integer);
        });
        player.getSpeedLive().observe(getViewLifecycleOwner(), speed -> {
            AqaraLocalCameraFragment.this.setTitleText(speed);
        });
        player.getPlayingLive().observe(getViewLifecycleOwner(), isPlaying -> {
            AqaraLocalCameraFragment.this.setRendering(isPlaying);
        });
        player.getSeekingLive().observe(getViewLifecycleOwner(), aBoolean -> {
            AqaraLocalCameraFragment.this.setSeeking(aBoolean);
        });
        // The connected value is used as the muted flag; the mute button's icon follows it.
        player.getConnectedLive().observe(getViewLifecycleOwner(), aBoolean -> {
            AqaraLocalCameraFragment.this.setMuted(aBoolean);
        });
        player.getReadyLive().observe(getViewLifecycleOwner(), aBoolean -> {
            AqaraLocalCameraFragment.this.setHasAudioStream(aBoolean);
        });
        player.getQualityLive().observe(getViewLifecycleOwner(), aInt -> AqaraLocalCameraFragment.this.onResolutionChanged(aInt));
        player.getStreamModeLive().observe(getViewLifecycleOwner(), integer -> {
            AqaraLocalCameraFragment.this.onStreamStateChanged(integer);
        });
        player.getTalkingLive().observe(getViewLifecycleOwner(), aBoolean -> {
            AqaraLocalCameraFragment.this.setVoiceCalling(aBoolean);
        });
        // The loading value becomes playerPaused, which also reruns refreshStatusView and so may
        // start or stop playback.
        player.getLoadingLive().observe(getViewLifecycleOwner(), aBoolean -> {
            AqaraLocalCameraFragment.this.setPlayerOnPause(aBoolean);
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    /**
     * In stream state 1 the button is hidden when no playback resolutions are configured. Any
     * other state shows it.
     */
    public final void updateResolutionButton() {
        if (streamState == 1) {
            if (pageConfig == null || pageConfig.getPlaybackResolutionList().isEmpty()) {
                resolutionButton.setVisibility(View.GONE);
            }
        } else {
            resolutionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three options and then shows one per configured type 0, 1 or 2; other types are
     * ignored. It then selects the option whose type equals currentResolution and puts its name on
     * the button. For example, with options of types 0 and 2 and currentResolution 2, options 0
     * and 2 are visible and option 2 is selected. If no option matches, nothing is selected and
     * the button keeps its previous text.
     */
    public final void updateResolutionOptions() {
        List<VideoResolutionEntity> options;
        if (streamState == 1) {
            options = pageConfig.getPlaybackResolutionList();
        } else {
            options = pageConfig.getLiveResolutionList();
        }
        resolutionOption0.setVisibility(View.GONE);
        resolutionOption1.setVisibility(View.GONE);
        resolutionOption2.setVisibility(View.GONE);
        for (VideoResolutionEntity option : options) {
            int type = option.getType();
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        resolutionOption2.setText(option.getNameRes());
                        resolutionOption2.setVisibility(View.VISIBLE);
                    }
                } else {
                    resolutionOption1.setText(option.getNameRes());
                    resolutionOption1.setVisibility(View.VISIBLE);
                }
            } else {
                resolutionOption0.setText(option.getNameRes());
                resolutionOption0.setVisibility(View.VISIBLE);
            }
        }
        resolutionOption0.setSelected(false);
        resolutionOption1.setSelected(false);
        resolutionOption2.setSelected(false);
        VideoResolutionEntity entity = null;
        for (VideoResolutionEntity option : options) {
            if (option.getType() == currentResolution) {
                entity = option;
                break;
            }
        }
        if (entity != null) {
            resolutionButton.setText(entity.getNameRes());
            int type = entity.getType();
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        resolutionOption2.setSelected(true);
                    }
                } else {
                    resolutionOption1.setSelected(true);
                }
            } else {
                resolutionOption0.setSelected(true);
            }
        }
    }

    /**
     * The play icon appears while paused and the pause icon while playing, so the icon shows the
     * action a tap would request.
     */
    public final void updatePlayButtonIcon() {
        Drawable drawable;
        if (playerPaused) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_play);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_pause);
        }
        playPauseButton.setImageDrawable(drawable);
    }

    /**
     * Disabled while disconnected (error 1) or during a voice call. updateControls, when it runs
     * afterwards, decides the final state.
     */
    public final void updatePlayButtonEnabled() {
        if (playerError == 1 || voiceCalling) {
            playPauseButton.setEnabled(false);
        } else {
            playPauseButton.setEnabled(true);
        }
    }

    public final void updateMuteIcon() {
        Drawable drawable;
        if (muted) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_off);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_mute_on);
        }
        muteButton.setImageDrawable(drawable);
    }

    /**
     * The detector is enabled only when the device can report orientation, and onDestroyView
     * disables it again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orientationDetector = new ClOrientationDetector(getActivity());
        if (orientationDetector.canDetectOrientation()) {
            Log.v(TAG, "Can detect orientation");
            orientationDetector.enable();
        } else {
            Log.v(TAG, "Cannot detect orientation");
            orientationDetector.disable();
        }
    }

    /**
     * Child fragments are handled first: popping the last one also calls changeMode. With no
     * children, a landscape screen is rotated back to portrait and the back press is consumed;
     * only portrait falls through to the default handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount >= 1) {
            popChild();
            if (backStackEntryCount == 1) {
                changeMode();
            }
            return true;
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                return super.onBackPressedSupport();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Asks the player for the opposite of the current muted flag; the flag and icon change
        // only when the connected LiveData reports back.
        if (id == R.id.btn_mute) {
            player.setConnected(!muted);
        } else if (id == R.id.txt_timer) {
            // The panel can be toggled only while video is rendering or paused.
            if (rendering || playerPaused) {
                resolutionPanel.setVisibility(resolutionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.resolution_option_0) {
            switchResolution(3);
        } else if (id == R.id.resolution_option_1) {
            switchResolution(2);
        } else if (id == R.id.resolution_option_2) {
            switchResolution(1);
        } else if (id == R.id.btn_start) {
            togglePlayPause();
        } else if (id == R.id.tv_overlay_action) {
            // The player is reset to idle first in every state. Idle marks the notice dismissed
            // and then refreshes, retry and disconnected only refresh, and waiting does nothing
            // more.
            player.setIdleState();
            switch (viewState) {
                case OVERLAY_IDLE:
                    userDismissed = true;
                    // falls through
                default:
                    refreshStatusView();
                    break;
                case OVERLAY_WAITING:
                    break;
            }

        } else if (id == R.id.btn_mic) {
            processVoiceCall();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /**
     * Detaches listeners and the video view before releasing the player, and clears the field so a
     * later initMediaCodecPlayer builds a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        P2pCameraApiV2.getInstance().clearScreenShot();
        if (player != null) {
            player.getVideoView().setOnClickListener(null);
            player.getVideoView().setOnScrollDirectionListener(null);
            player.setRecordListener(null);
            playerContainer.removeView(player.getVideoView());
            player.release();
            player = null;
        }
    }

    /**
     * Pairs with the EventBus registration in onViewCreated, so events are received only while the
     * view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        List<String> attrs = new ArrayList<>(setVideoAttrs);
        if (pageConfig.isSupportPTZ) {
            attrs.addAll(ptzAttrs);
        }
    }

    public final void onOrientationChange(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLandscape(false);
        } else {
            setLandscape(true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Events for other devices are ignored by comparing the event's device id with deviceDid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        if (event.getDid().equals(deviceDid)) {
            String attr = event.getAttr();
            switch (attr) {
                case "set_video":
                case KEY_PETS_TRACK_ENABLE:
                case KEY_PTZ_CRUISE_ENABLE:
                case KEY_HUMANS_TRACK_ENABLE:
                case KEY_FACE_DETECT_ENABLE:
                case KEY_GESTURE_DETECT_ENABLE:
                case KEY_PTZ_CALIBRATION:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePwdChangeEvent(CameraPwdChangeEvent event) {
        if (deviceDid.equals(event.getDeviceId())) {
        }
    }

    /**
     * A closed voice channel ends any audio talk; an open one needs no action here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVoiceChannelEvent(CameraVoiceChannelEvent channelEvent) {
        if (!channelEvent.isOpen()) {
            player.stopAudioTalk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reapplies system UI flags and resets zoom for the current orientation on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        onOrientationChange(getResources().getConfiguration().orientation);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the screen on while visible; clearing stopped reruns refreshStatusView, which can
     * restart playback.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setStopped(false);

    }

    /**
     * Setting stopped makes the next refresh compute playable false, which stops the player.
     */
    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setStopped(true);
    }

    /**
     * Registers for events and reads the arguments before calling super. It then builds the player
     * before initView, because initView attaches the player's video view.
     */
    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        boolean isLandscape = false;
        Activity activity = getActivity();
        if (arguments != null) {
            deviceDid = arguments.getString(KEY_DID);
            deviceModel = arguments.getString(KEY_MODEL);
            deviceName = arguments.getString(KEY_DEVICE_NAME, "");
            setTitle(deviceName);
            isLandscape = arguments.getBoolean(KEY_IS_LANDSCAPE);
            deviceOffline = !arguments.getBoolean(KEY_DEVICE_ONLINE);
            playbackTimestamp = arguments.getLong(KEY_PLAYBACK_TIMESTAMP);
            pageConfig = arguments.getParcelable(KEY_CONFIG);
            if (activity != null) {
                // Resets the activity intent's camera_timestamp extra to 0 before
                // initMediaCodecPlayer passes that intent to the player.
                activity.getIntent().putExtra("camera_timestamp", 0L);
            }
            // Unchecked cast; the value is null for fragments created by newInstance alone.
            rtspUrlMap = (HashMap<Integer, String>) arguments.getSerializable(KEY_RTSP_URL_MAP);
            lanIp = arguments.getString(KEY_LAN_IP);
        }
        super.onViewCreated(view, savedInstanceState);
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }
        if (isLandscape) {
            changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        initMediaCodecPlayer();
        initView(view);
        showBlackTitleBar();
        onOrientationChange(getResources().getConfiguration().orientation);
    }

    /**
     * Toggles the call. When idle, RECORD_AUDIO is requested and the result goes to
     * onPermissionGranted or onPermissionDenied; during a call the talk is stopped.
     */
    public final void processVoiceCall() {
        if (!voiceCalling) {
            PermissionsManagerKt.requestPermission(_mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, this::onPermissionGranted, this::onPermissionDenied);
        } else {
            player.stopAudioTalk();
        }
    }

    /**
     * The mute button's visibility follows the audio flag only on pages configured to check it;
     * other pages keep the button as laid out.
     */
    public void setHasAudioStream(boolean hasAudioStream) {
        this.hasAudioStream = hasAudioStream;
        if (pageConfig.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();
        }
    }

    /**
     * The same style is applied whatever the orientation: system UI flags are reapplied and the
     * video zoom is reset to its default.
     */
    public void setLandscape(boolean isLandscape) {
        updateStatusBarAndNavigationBarStyle();
        player.getVideoView().getZoomLayout().getEngine().resetZoom();
    }

    /**
     * updateControls runs first. refreshStatusView then runs it again through setPlayable, and the
     * icon is updated last.
     */
    public void setPlayerOnPause(boolean loading) {
        this.playerPaused = loading;
        updateControls();
        refreshStatusView();
        updatePlayButtonIcon();

    }

    public void setSeeking(boolean s) {
        this.seeking = s;
        updateControls();
    }

    /**
     * The microphone background shows the call state. updatePlayButtonEnabled runs before
     * updateControls, so updateControls decides the final button states.
     */
    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        if (voiceCalling) {
            voiceButton.setBackgroundResource(R.drawable.camera_mic_on);
        } else {
            voiceButton.setBackgroundResource(R.drawable.camera_mic_off);
        }
        updatePlayButtonEnabled();
        updateControls();

    }

    /**
     * Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes status bar icons draw light-colored, which
     * suits the black bars; other existing flags are kept.
     */
    public final void showBlackTitleBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int flags = systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Requires an attached activity; its only shown caller checks getActivity first.
     */
    public final void showTransparentStatusBar() {
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Replaces all system UI visibility flags with systemUiFlags rather than merging them with the
     * current flags.
     */
    public final void updateStatusBarAndNavigationBarStyle() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
            getActivity().getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Hides the mute button entirely when the stream has no audio, rather than disabling it.
     */
    public final void updateVolButtonVisibility() {
        if (hasAudioStream) {
            muteButton.setVisibility(View.VISIBLE);
        } else {
            muteButton.setVisibility(View.GONE);
        }
    }
}
