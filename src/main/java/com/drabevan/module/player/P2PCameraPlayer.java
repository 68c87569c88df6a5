/*
 * Plays one camera's live or recorded stream through a KXMediaPlayer and publishes its state to
 * the UI through LiveData fields. startPlayback creates the player on first use, registers network
 * and headset receivers, builds a URL from playType, and starts a traffic-speed feed and a 2 s
 * fluency sampler that can ask for a lower quality. Player error and info callbacks update state,
 * buffering, stream mode and quality. stopPlayback ends those feeds and also any MP4 recording and
 * two-way talk. The nested Mp4Recorder thread muxes queued frames into a temporary file, and
 * headset changes pick the audio route and SCO use.
 */
package com.drabevan.module.player;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.utils.BuildCompatUtilsKt;
import com.drabevan.module.player.audio.AudioRecordingV2;
import com.drabevan.module.player.internal.TimeBase;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.frame.VideoFrame;
import com.drabevan.module.player.internal.frame.p2p.P2PFrame;
import com.drabevan.module.player.internal.loader.Loader;
import com.drabevan.module.player.surface.IRenderView;
import com.drabevan.module.player.surface.P2pVideoView;
import com.drabevan.module.player.utils.MediaStoreUtils;
import com.drabevan.module.player.utils.NetworkReceiver;
import com.drabevan.module.player.utils.TrafficUtils;
import com.drabevan.mp4muxer.Mp4v2Format;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Almost every field is public, and the static helpers below give the package's talk callback
 * classes access to the audio manager, recorder and talk flags.
 */
public class P2PCameraPlayer {
    public static final String TAG = "P2PCameraPlayer";

    /**
     * state also holds values outside these constants: onPlayerError stores 6 or a player-supplied
     * subcategory, and networkListener resets any such value to idle once the network returns.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    // when no network, wait for the network to be connected
    public static final int STATE_NO_NETWORK = 5;

    /**
     * Posted by Mp4Recorder into qualitySwitchLive, its errorLive, when a later video frame's
     * codec or size differs from the first one; this also ends that recording.
     */
    public static final int ERR_RESOLUTION_CHANGED = -1002;

    /**
     * streamInfoLive starts at STREAM_HD and afterwards carries whatever state player info 709
     * reports.
     */
    public static final int STREAM_HD = 1;
    public static final int STREAM_SD = 2;
    public static final int STREAM_LD = 3;

    /**
     * Posted into qualitySwitchLive by onFluencyTick when too many fluency samples fall below a
     * threshold; stopPlayback resets that LiveData to 0.
     */
    public static final int QUALITY_AUTO = -1001;

    public P2pVideoView videoView;
    public Context appContext;
    public String deviceId;
    public String fileName;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset bluetoothHeadset;
    public boolean profileRequested = false;
    public AudioManager audioManager;
    public SurfaceTexture surfaceTexture;
    public KXMediaPlayer player;
    public Disposable trafficSubscription;
    public Disposable fluencySubscription;

    /**
     * Set from the decoded height in onVideoSizeChanged: 0 at 1080 and above, 1 at 720 and above,
     * 2 below that; onFluencyTick does no evaluation while it is 2.
     */
    public int quality = 0;
    public MutableLiveData<Integer> qualityLive = new MutableLiveData<>(0);
    /**
     * Changes only when player.setAudioEnabled accepts the request, so it mirrors the last audio
     * state the player actually applied.
     */
    public boolean connected = false;
    public MutableLiveData<Boolean> connectedLive = new MutableLiveData<>(false);
    public MutableLiveData<Integer> streamInfoLive = new MutableLiveData<>(STREAM_HD);
    public MutableLiveData<Boolean> readyLive = new MutableLiveData<>();
    // traffic speed
    public MutableLiveData<String> speedLive = new MutableLiveData<>("0KB/s");
    public boolean muted;
    public boolean audioSending = false;
    public MutableLiveData<Boolean> talkingLive = new MutableLiveData<>(false);
    /**
     * Values written here: 1 when startAudioTalk asks the connector to start sending, 2 when
     * P2PTalkStartCallback starts the microphone, 3 after talk is stopped or fails.
     */
    public MutableLiveData<Integer> talkStateLive = new MutableLiveData<>(3);
    public MutableLiveData<Boolean> playingLive = new MutableLiveData<>(false);
    public boolean seeking;
    public MutableLiveData<Boolean> seekingLive = new MutableLiveData<>(false);
    /**
     * Holds the target of the last seek: the parameter's timestamp, or the current epoch seconds
     * for a live seek.
     */
    public long timestamp;
    public MutableLiveData<Long> timestampLive = new MutableLiveData<>(0L);
    public MutableLiveData<Boolean> recordingLive = new MutableLiveData<>(false);
    // keep the sreen on
    public MutableLiveData<Boolean> keepScreenLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> closedLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> surfaceReadyLive = new MutableLiveData<>(false);
    // video list of recording
    public MutableLiveData<List<RecordBeanDateWrapper>> recordListLive = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<Integer> stateLive = new MutableLiveData<>(0);
    /**
     * Carries 0 after stopPlayback, QUALITY_AUTO from the fluency check and ERR_RESOLUTION_CHANGED
     * from an Mp4Recorder, so observers must tell these apart by value.
     */
    public MutableLiveData<Integer> qualitySwitchLive = new MutableLiveData<>(0);
    public boolean networkLost;
    public ConnectivityManager connectivityManager;
    public AudioRecordingV2 audioRecorder;
    // media stream player state
    public int state = STATE_IDLE;
    public SeekParameter seekParameter;
    public int audioVolume = 0;
    public NetworkReceiver networkReceiver;
    public Intent startIntent;
    public int retryCount = 0;
    public int errorCode = 0;
    // plays type
    public int playType = 1;
    // buffering state
    public int bufferingState = 0;
    public MutableLiveData<Integer> bufferingLive = new MutableLiveData<>(0);
    /**
     * 1 selects subStreamMap and lets startPlayerInternal resume from the current position; any
     * other value selects mainStreamMap. Player info 702 and resetToDefaultStream change it.
     */
    public int streamMode = 2;
    public MutableLiveData<Integer> streamModeLive = new MutableLiveData<>();
    /**
     * Route.EARPIECE while a wired or Bluetooth headset is connected, otherwise Route.SPEAKER; a
     * change while talking restarts the talk so the recorder opens with the new route.
     */
    public int audioRoute = Route.SPEAKER;
    public DefaultMediaSourceAndLoaderFactory mediaSourceFactory = new DefaultMediaSourceAndLoaderFactory();
    /**
     * Holder of the video view, null when free; compared with equals, so the same owner may
     * acquire again.
     */
    public Object lockOwner = null;
    public final List<OnOwnerListener> ownerListeners = new ArrayList<>();
    public HashMap<Integer, String> paramMap;
    public String paramToken;
    /**
     * Written only through setKeepScreenOn, so startPlayback marks playback running before the
     * player is prepared and stopPlayback clears it.
     */
    public boolean playing = false;
    /**
     * While true, startPlayback returns at once; setLoading(true) also stops current playback.
     */
    public boolean loading = false;
    public boolean closed = false;
    public boolean bluetoothConnected = false;
    public boolean wiredHeadset = false;
    /**
     * Registered in registerReceivers together with networkReceiver, and unregistered in release
     * only when networkReceiver shows that registration happened.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothHeadset.STATE_CONNECTED:
                        updateBluetoothHeadsetState(true);
                        break;
                    case BluetoothHeadset.STATE_DISCONNECTED:
                        updateBluetoothHeadsetState(false);
                        break;
                }
            }
            else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // A plug event without a state extra is ignored, and so is any state other than 1
                // (plugged) or 0 (unplugged).
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    int hasMicrophone = intent.getIntExtra("microphone", 0);
                    if (state == 1) {
                        updateWiredHeadset(true);
                    } else if (state == 0) {
                        updateWiredHeadset(false);
                    }
                }
            }
            else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // Only CONNECTED and ERROR act here; a plain DISCONNECTED update falls into
                // default and leaves SCO handling to applyBluetoothSco.
                int sate = intent.getIntExtra(
                        AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                switch (sate) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        Log.d(TAG, "蓝牙耳机Sco(连接)");
                        audioManager.setBluetoothScoOn(true);
                        break;
                    case AudioManager.SCO_AUDIO_STATE_ERROR:
                        Log.d(TAG, "蓝牙耳机Sco(断开)");
                        audioManager.setBluetoothScoOn(false);
                        audioManager.stopBluetoothSco();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Installed into the NetworkReceiver created in registerReceivers; the networkLost flag it
     * keeps lets startPlayback refuse to start while offline.
     */
    public NetworkReceiver.NetWorkChangeListener networkListener = new NetworkReceiver.NetWorkChangeListener() {
        @Override
        public void onNetworkConnected(int type) {
            networkLost = false;
            // Only a leftover state such as STATE_NO_NETWORK or an error code is cleared to idle;
            // playback itself is not restarted, so startPlayback must be called again.
            if (state != STATE_IDLE
                    && state != STATE_PLAYING
                    && state != STATE_PAUSED) {
                setIdleState();
            }
        }

        @Override
        public void onNetworkLost() {
            networkLost = true;
            // Stopping first also ends any recording and talk through stopPlayback before the
            // state moves to STATE_NO_NETWORK.
            if (isPlaying()) {
                stopPlayback();
            }
            setState(STATE_NO_NETWORK);
        }
    };
    // for recording
    public Mp4Recorder mp4Recorder;
    public Mp4Recorder.OnEventListener recordListener;
    public Map<Integer, Integer> mainStreamMap = new HashMap<>();
    public Map<Integer, Integer> subStreamMap = new HashMap<>();
    public List<Integer> fluencyWindow = new ArrayList<>();
    public boolean autoRelease = true;
    public boolean inited = false;
    public boolean outLoading = false;
    public boolean voiceSupported = false;
    /**
     * Observes readyLive while a recorder exists: true makes the recorder wait for the first audio
     * frame before it starts writing, false lets it start on video alone.
     */
    public Observer<Boolean> recordingObserver =  new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean downloading) {
            if (downloading != null && mp4Recorder != null) {
                mp4Recorder.setWaitForAudio(downloading);
            }
        }
    };

    /**
     * playType 1 makes buildPlayUrl build a P2P URL.
     */
    public P2PCameraPlayer(Context context, String deviceId) {
        this(context, deviceId, 1);
    }

    /**
     * playType 3 makes buildPlayUrl build an RTSP URL from the token map and account token stored
     * here.
     */
    public P2PCameraPlayer(Context context, String cameraId, HashMap<Integer, String> tokenParamMap, String accountToken) {
        this(context, cameraId, 3);
        paramMap = tokenParamMap;
        paramToken = accountToken;
    }

    /**
     * Only the application context is kept; a playsType other than 1 or 3 makes buildPlayUrl use
     * the lock P2P URL.
     */
    public P2PCameraPlayer(Context context, String cameraId, int playsType) {
        appContext = context.getApplicationContext();
        deviceId = cameraId;
        playType = playsType;

        this.videoView = new P2pVideoView(AppManagerKt.getApp(), this);
        videoView.getZoomLayout().zoomTo(1f, false);
        // The texture is stored even before a player exists so initPlayer can attach it later;
        // surfaceReadyLive follows the texture's lifetime.
        videoView.getRenderView().setOnSurfaceListener(new IRenderView.OnSurfaceListener() {
            @Override
            public void onSurfaceCreate(Surface surface) {

            }

            @Override
            public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                renderSurface(surfaceTexture);
                surfaceReadyLive.postValue(true);
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                surfaceReadyLive.postValue(false);
            }
        });

        // May be null on devices without Bluetooth; requestBluetoothProfile then does nothing.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        requestBluetoothProfile();
    }

    /**
     * This and the static helpers that follow are how the package's talk callback classes reach
     * this player's fields.
     */
    public static void bluetoothHeadsetChanged(P2PCameraPlayer cameraPlayer, boolean connected) {
        cameraPlayer.updateBluetoothHeadsetState(connected);
    }

    public static void surfaceAvailable(P2PCameraPlayer cameraPlayer, SurfaceTexture surface) {
        cameraPlayer.renderSurface(surface);
    }

    public static void refreshBluetoothSco(P2PCameraPlayer cameraPlayer) {
        cameraPlayer.applyBluetoothSco();
    }

    public static String tag() {
        return TAG;
    }

    public static AudioManager audioManagerOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.audioManager;
    }

    public static AudioRecordingV2 audioRecorderOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.audioRecorder;
    }

    public static int audioRouteOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.audioRoute;
    }

    public static boolean voiceSupportedOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.voiceSupported;
    }

    public static Context contextOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.appContext;
    }

    public static boolean closedOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.closed;
    }

    public static boolean audioSendingOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.audioSending;
    }

    public static KXMediaPlayer playerOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.player;
    }

    public static int audioVolumeOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.audioVolume;
    }

    public static MutableLiveData<Boolean> surfaceReadyLiveOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.surfaceReadyLive;
    }

    public static Mp4Recorder recorderOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.mp4Recorder;
    }

    public static Mp4Recorder.OnEventListener recordListenerOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.recordListener;
    }

    public static MutableLiveData<Boolean> recordingLiveOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.recordingLive;
    }

    public static MutableLiveData<Boolean> talkingLiveOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.talkingLive;
    }

    public static MutableLiveData<Integer> talkStateLiveOf(P2PCameraPlayer cameraPlayer) {
        return cameraPlayer.talkStateLive;
    }

    public static void setAudioRecorder(P2PCameraPlayer cameraPlayer, AudioRecordingV2 recorder) {
        cameraPlayer.audioRecorder = recorder;
    }

    public static void setBluetoothHeadset(P2PCameraPlayer cameraPlayer, BluetoothHeadset headset) {
        cameraPlayer.bluetoothHeadset = headset;
    }

    public static void setAudioSending(P2PCameraPlayer cameraPlayer, boolean sending) {
        cameraPlayer.audioSending = sending;
    }

    public static void setRecorder(P2PCameraPlayer cameraPlayer, Mp4Recorder recorder) {
        cameraPlayer.mp4Recorder = recorder;
    }

    public static void refreshBluetoothState(P2PCameraPlayer cameraPlayer) {
        cameraPlayer.updateBluetoothState();
    }

    public static void releaseBluetoothProfile(P2PCameraPlayer cameraPlayer) {
        cameraPlayer.closeBluetoothProfile();
    }

    /**
     * Keeps the texture so initPlayer can hand it to a player created later; with a live player it
     * is applied at once.
     */
    public final void renderSurface(SurfaceTexture surface) {
        surfaceTexture = surface;
        if (player != null) {
            player.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * Requests the headset proxy at most once per instance, since profileRequested is never reset;
     * if the adapter is off when this runs nothing is requested, and the proxy itself arrives
     * later in onServiceConnected.
     */
    public final void requestBluetoothProfile() {
        if (bluetoothAdapter != null
                && bluetoothHeadset == null
                && !profileRequested
                && bluetoothAdapter.isEnabled()) {
            profileRequested = true;
            bluetoothAdapter.getProfileProxy(appContext, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.HEADSET) {
                        bluetoothHeadset = (BluetoothHeadset) proxy;
                        // the player may have been released before the proxy arrived
                        if (closed) {
                            closeBluetoothProfile();
                        } else {
                            updateBluetoothState();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {

                }
            }, BluetoothProfile.HEADSET);
        }
    }

    /**
     * Clears the field so isBluetoothHeadsetConnected reports false until a new proxy arrives.
     */
    public final void closeBluetoothProfile() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
        }
        bluetoothHeadset = null;
    }

    /**
     * Queries the live connection instead of relying on the last broadcast, then runs the same
     * route and SCO update as the receiver.
     */
    public final void updateBluetoothState() {
        if (isBluetoothConnectedNow()) {
            updateBluetoothHeadsetState(true);
        } else {
            updateBluetoothHeadsetState(false);
        }
    }

    /**
     * Re-reads the default adapter on each call, so an adapter switched on after construction is
     * seen.
     */
    public final boolean isBluetoothConnectedNow() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null
                && bluetoothAdapter.isEnabled()
                && isBluetoothHeadsetConnected();
    }

    /**
     * On Android 12 and later, missing BLUETOOTH_CONNECT means no headset is reported, which keeps
     * the speaker route.
     */
    public final boolean isBluetoothHeadsetConnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // Without a proxy, whether not yet delivered or already closed, the answer is false.
        if (bluetoothHeadset != null) {
            List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
            if (!devices.isEmpty()) {
                // any connected device other than a wrist watch counts
                for (BluetoothDevice device : devices) {
                    if (!isHeadsetDevice(device)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true only for the wrist-watch device class; a missing BluetoothClass falls back to
     * UNCATEGORIZED and so gives false.
     */
    public final boolean isHeadsetDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }

        // Checked on every Android version; when the check fails the device is not treated as a
        // watch, so the caller counts it as connected.
        if (ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        int deviceClass = bluetoothClass != null
                ? bluetoothClass.getDeviceClass()
                : BluetoothClass.Device.Major.UNCATEGORIZED;

        return deviceClass == BluetoothClass.Device.WEARABLE_WRIST_WATCH;
    }

    /**
     * The route is recomputed first because updateAudioRoute may restart talk; SCO is then
     * switched to match the new Bluetooth and talk flags.
     */
    public final void updateBluetoothHeadsetState(boolean connected) {
        bluetoothConnected = connected;
        if (connected) {
            Log.d(TAG, "蓝牙耳机(连接)");
        } else {
            Log.d(TAG, "蓝牙耳机(断开)");
        }
        updateAudioRoute();
        applyBluetoothSco();
    }

    /**
     * Called with the current plug state at registration and then from plug broadcasts; unlike the
     * Bluetooth path it does not touch SCO.
     */
    public void updateWiredHeadset(boolean connected) {
        wiredHeadset = connected;
        if (connected) {
            Log.d(TAG, "有线耳机(连接)");
        } else {
            Log.d(TAG, "有线耳机(断开)");
        }
        updateAudioRoute();
    }

    /**
     * releaseOwner notifies listeners in reverse order of addition; a listener added twice is
     * called twice.
     */
    public void addOwnerListener(OnOwnerListener ownerListener) {
        this.ownerListeners.add(ownerListener);
    }

    public void removeOwnerListener(OnOwnerListener ownerListener) {
        this.ownerListeners.remove(ownerListener);
    }

    /**
     * Grants the view to the first caller, or again to the same owner by equals; any other owner
     * gets null until releaseOwner frees it.
     */
    @Nullable
    public P2pVideoView acquireVideoView(@NonNull Object lockOwner) {
        if (this.lockOwner == null || this.lockOwner.equals(lockOwner)) {
            this.lockOwner = lockOwner;
            return getVideoView();
        }

        return null;
    }

    /**
     * A caller that is not the owner cannot release; with no owner at all the call still proceeds
     * and notifies.
     */
    public void releaseOwner(@NonNull Object lockOwner, boolean notify) {
        if (this.lockOwner != null && !this.lockOwner.equals(lockOwner)) {
            return;
        }

        this.lockOwner = null;

        if (notify) {
            // Walking indexes from the end lets a listener remove itself inside onOwnerChanged
            // without skipping those still to be called.
            for (int i = this.ownerListeners.size() - 1; i >= 0; --i) {
                this.ownerListeners.get(i).onOwnerChanged(lockOwner);
            }
        }
    }

    public boolean hasOwner() {
        return lockOwner != null;
    }

    public P2pVideoView getVideoView() {
        return videoView;
    }

    /**
     * closed is set first so a Bluetooth proxy that arrives afterwards closes itself; the
     * receivers are unregistered last.
     */
    public synchronized void release() {
        setClosed(true);
        releasePlayer();
        closeBluetoothProfile();
        P2pVideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
        }
        // Both receivers are registered together in registerReceivers, so a non-null
        // networkReceiver shows bluetoothReceiver is registered too; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        boolean receiversRegistered = networkReceiver != null;
        if (networkReceiver != null) {
            appContext.getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (bluetoothReceiver != null && receiversRegistered) {
            appContext.getApplicationContext().unregisterReceiver(bluetoothReceiver);
            // Nulling both fields keeps a second release from unregistering them again.
            bluetoothReceiver = null;
        }
    }

    /**
     * Listeners are detached before release so callbacks raised while the player shuts down do not
     * reach onPlayerError, onPlayerInfo or onVideoSizeChanged.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.setOnErrorListener(null);
            player.setOnInfoListener(null);
            player.setOnVideoSizeChangeListener(null);
            player.release();
            player = null;
        }
    }

    public void setIdleState() {
        setState(STATE_IDLE);
    }

    /**
     * postValue lets this run off the main thread, but observers see the value only after the main
     * looper delivers it, and only the last of several quick posts.
     */
    public void setState(int state) {
        this.state = state;
        stateLive.postValue(state);
    }

    /**
     * Must run on the main thread because loadingLive uses setValue; false only clears the flag
     * and does not start playback.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            stopPlayback();
        }

        loadingLive.setValue(loading);
    }

    public void setStartIntent(Intent startIntent) {
        this.startIntent = startIntent;
    }

    /**
     * Only the mode is reset; if playback is already running, restartPlayback returns without
     * rebuilding the URL.
     */
    public void resetToDefaultStream() {
        streamMode = 2;
        restartPlayback();
    }

    /**
     * Clears loading so startPlayback is not blocked; since startPlayback does nothing while
     * playing, this only starts a stopped player.
     */
    public final void restartPlayback() {
        setLoading(false);
        startPlayback();
    }

    /**
     * Picks the map for the current streamMode and falls back to key 2. Example: streamMode 1,
     * subStreamMap {2: 0} and stream 1 switch to stream 2; if key 2 is missing too, nothing
     * happens.
     */
    public final void switchToStreamOrDefault(int stream) {
        Map<Integer, Integer> streamMap = streamMode == 1
                ? subStreamMap
                : mainStreamMap;
        if (streamMap.containsKey(stream)) {
            switchToStream(stream);
        } else if (streamMap.containsKey(2)) {
            switchToStream(2);
        }
    }

    /**
     * The map value is passed to setScaleMode; when the stream is not in the map playback is
     * started but nothing else changes. Clearing fluencyWindow makes the next quality check use
     * only fresh samples.
     */
    public void switchToStream(int stream) {
        setLoading(false);

        startPlayback();

        if (player != null) {
            Map<Integer, Integer> streamMap = streamMode == 1
                    ? subStreamMap
                    : mainStreamMap;
            if (streamMap.containsKey(stream)) {
                Integer s = streamMap.get(stream);
                if (s != null) {
                    player.setScaleMode(s);
                }
                fluencyWindow.clear();
            }
        }
    }

    /**
     * -1 is the live marker that seekInternal turns into the current time; seekParameter is left
     * as it was, so a later resume still uses the last seekTo filters.
     */
    public void seekToLive() {
        setLoading(false);
        startPlayback();
        setSeeking(true);
        seekInternal(new SeekParameter(-1L));
    }

    /**
     * startPlayback runs first because seekInternal needs a player and the playing flag; the
     * parameter is stored afterwards so startPlayerInternal can reuse its type filters.
     */
    public void seekTo(SeekParameter parameter) {
        setLoading(false);

        startPlayback();
        setSeeking(true);
        seekInternal(parameter);
        seekParameter = parameter;
    }

    /**
     * Does nothing unless a player exists and playing is set; seeking, set by the callers, then
     * stays true until info 704 or stopPlayback clears it.
     */
    public void seekInternal(SeekParameter parameter) {
        if (player != null && playing) {
            if (parameter.getTimestamp() == -1) {
                // Example: a live seek at 5,000 ms after the epoch stores 5.
                setTimestamp(System.currentTimeMillis() / 1000L);
            } else {
                setTimestamp(parameter.getTimestamp());
            }

            player.seek(parameter);
        }
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        seekingLive.setValue(seeking);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        timestampLive.setValue(timestamp);
    }

    /**
     * Returns early while playing or loading. Otherwise it checks connectivity, marks playback
     * running, creates the player on first use, prepares and starts it, then starts the traffic
     * and fluency subscriptions that stopPlayback disposes.
     */
    public void startPlayback() {
        if (playing || loading) {
            return;
        }

        if (networkLost) {
            // connectivityManager is set in registerReceivers together with the receiver that
            // raises networkLost, so it exists whenever this branch runs.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                networkLost = false;
            } else {
                if (state != STATE_NO_NETWORK) {
                    setState(STATE_NO_NETWORK);
                }
                return;
            }
        }

        setKeepScreenOn(true);
        // setKeepScreenOn(true) must come before startPlayerInternal because it sets playing,
        // which seekInternal checks; the state goes to idle to drop an earlier error or no-network
        // value.
        setIdleState();

        initPlayer(appContext);

        startPlayerInternal();

        subscribeTraffic();
        subscribeFluency();
    }

    /**
     * prepare and start come first, since seekInternal needs a player. A nonzero position is
     * resumed only in streamMode 1, using the type filters of the last seekTo, if any.
     */
    public final void startPlayerInternal() {
        String url = buildPlayUrl();
        player.prepare(url);
        player.start();

        // Read right after start from the player; 0 means there is nothing to resume.
        long position = getCurrentPosition();
        if (position != 0) {
            if (streamMode == 1) {
                seekInternal(seekParameter != null
                        ? new SeekParameter(getCurrentPosition(), seekParameter.getTypeFilterList())
                        : new SeekParameter(getCurrentPosition()));
            }
        }
    }

    /**
     * fileName is read here, so a setFileName call takes effect on the next startPlayback.
     */
    public final String buildPlayUrl() {
        if (1 == playType) {
            return mediaSourceFactory.buildP2pUrl(deviceId, fileName);
        }
        if (3 == playType) {
            return mediaSourceFactory.buildRtspUrl(deviceId, fileName, paramMap, paramToken);
        }
        return mediaSourceFactory.buildLockP2pUrl(deviceId, fileName);
    }

    public final String buildExtraUrl() {
        return null;
    }

    public String getExtraInfo() {
        return null;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * The argument also sets the playing flag, so this is where playback is marked running or
     * stopped; keepScreenLive uses postValue and can be set from any thread.
     */
    public final void setKeepScreenOn(boolean playing) {
        this.playing = playing;
        View view = videoView;
        if (view != null) {
            view.setKeepScreenOn(playing);
        }
        keepScreenLive.postValue(playing);
    }

    /**
     * onSpeedChanged uses setValue, which LiveData allows only on the main thread; a new
     * subscription is made on each startPlayback.
     */
    public final void subscribeTraffic() {
        trafficSubscription = TrafficUtils
                .observeNetworkSpeed(appContext)
                .subscribe(speed -> P2PCameraPlayer.this.onSpeedChanged(speed));
    }

    /**
     * speedLive returns to 0KB/s only when a subscription existed, so a second call leaves it
     * alone.
     */
    public final void disposeTraffic() {
        if (trafficSubscription != null) {
            trafficSubscription.dispose();
            trafficSubscription = null;

            speedLive.setValue("0KB/s");
        }
    }

    /**
     * Ticks every 2 s on the main thread, the first after 2 s, each tick sampling
     * player.getState() into fluencyWindow through onFluencyTick.
     */
    public final void subscribeFluency() {
        fluencySubscription = Observable
                .interval(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> P2PCameraPlayer.this.onFluencyTick(aLong));
    }

    public final void disposeFluency() {
        if (fluencySubscription != null) {
            fluencySubscription.dispose();
            fluencySubscription = null;
        }
    }

    /**
     * Does nothing unless playing. Recording and talk are stopped before player.stop, while the
     * player's loader is still reachable; the player object is kept for the next startPlayback.
     */
    public void stopPlayback() {
        if (!playing) {
            return;
        }

        // Resets the quality-switch signal so an old QUALITY_AUTO or recording error is not
        // replayed to new observers.
        qualitySwitchLive.postValue(0);
        setKeepScreenOn(false);
        disposeTraffic();
        disposeFluency();

        if (player != null) {
            stopRecording();
            stopAudioTalk();

            setSeeking(false);
            player.stop();
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * connected and connectedLive change only when setAudioEnabled returns true; with no player
     * nothing changes.
     */
    public void setConnected(boolean set) {
        if (player != null && player.setAudioEnabled(set)) {
            connected = set;
            connectedLive.postValue(set);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setOutLoading(boolean outLoading) {
        this.outLoading = outLoading;
        videoView.setOutLoading(outLoading);
    }

    /**
     * Needs a player with a loader and connector. Marks talk as requested with talkStateLive 1,
     * stops any earlier send session, then asks the connector to start; P2PTalkStartCallback
     * starts the microphone on success.
     */
    public void startAudioTalk() {
        if (player == null) return;

        if (!audioSending) {
            // Saved so P2PTalkRecordListener can put player audio back to this playing state when
            // talk ends.
            voiceSupported = player.isPlaying();
            Loader loader = player.getLoader();
            if (loader == null || loader.getConnector() == null) {
                return;
            }

            talkingLive.setValue(true);
            audioSending = true;
            talkStateLive.setValue(1);
            IP2pConnector connector = loader.getConnector();
            connector.stopSendRecordAudio(null);
            connector.startSendRecordAudio(new P2PTalkStartCallback(this, connector));
        }
    }

    /**
     * Does nothing unless a talk is in progress. With a recorder, only the recorder is stopped and
     * dropped here; without one, the connector is told to stop and the talk flags reset directly.
     * audioVolume returns to 0 in both cases.
     */
    public void stopAudioTalk() {
        if (audioSending) {
            if (audioRecorder != null) {
                audioRecorder.stopRecording(true);
                audioRecorder = null;
            } else {
                Loader loader = player.getLoader();
                if (loader != null && loader.getConnector() != null) {
                    loader.getConnector().stopSendRecordAudio(null);
                }

                talkingLive.setValue(false);
                audioSending = false;
                talkStateLive.setValue(3);
            }

            audioVolume = 0;
        }
    }

    /**
     * postValue lets release run from any thread; the Bluetooth proxy callback reads closed to
     * drop a late proxy.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
        closedLive.postValue(closed);
    }

    /**
     * Paired with isCancelled under the same lock, on top of the volatile field.
     */
    public synchronized void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    /**
     * saveRaw false reaches Mp4Recorder as highFrameRate, so video is written at frame rate 20
     * rather than 25.
     */
    public void startRecording(int minDuration, GetVideoPath getVideoPath) {
        startRecordingInternal(minDuration, false, getVideoPath);
    }

    /**
     * Returns without effect when there is no player or media source. A recorder is created only
     * if none exists; the frame listener is installed on every call and removed by the recorder's
     * success or failure callback.
     */
    public void startRecordingInternal(int minDuration, boolean saveRaw, GetVideoPath getVideoPath) {
        MediaSource mediaSource = player != null ? player.getMediaSource() : null;
        if (mediaSource == null) {
            return;
        }

        if (mp4Recorder == null) {
            mp4Recorder = new Mp4Recorder(deviceId, saveRaw, minDuration, getVideoPath);
            // Codec or resolution changes during recording are reported through qualitySwitchLive.
            mp4Recorder.setErrorLive(qualitySwitchLive);
            // These callbacks run on the recorder thread from run(), hence postValue; they also
            // clear mp4Recorder so a new recording can start.
            mp4Recorder.setListener(new Mp4Recorder.OnEventListener() {
                @Override
                public void onStartRecord() {
                    recordingLive.postValue(true);

                    if (recordListener != null) {
                        recordListener.onStartRecord();
                    }
                }

                @Override
                public void onSuccessRecord(String path) {
                    recordingLive.postValue(false);
                    mediaSource.setFrameListener(null);
                    mp4Recorder = null;

                    if (recordListener != null) {
                        recordListener.onSuccessRecord(path);
                    }
                }

                @Override
                public void onFailRecord(int code, String message) {
                    recordingLive.postValue(false);
                    mediaSource.setFrameListener(null);
                    mp4Recorder = null;

                    if(recordListener != null) {
                        recordListener.onFailRecord(code, message);
                    }
                }
            });

            // observeForever must be called on the main thread; the observer is removed only in
            // stopRecording.
            readyLive.observeForever(recordingObserver);
            mp4Recorder.startRecording();
        }

        mediaSource.setFrameListener(new MediaSource.MediaSourceFrameListener() {
            @Override
            public void onFrame(Frame frame) {
                // Read once into a local so a recorder cleared on another thread between the check
                // and the call cannot cause a NullPointerException.
                VideoRecorder recorder = mp4Recorder;
                if (frame != null && recorder != null) {
                    recorder.onFrame(frame);
                }
            }
        });
    }

    /**
     * Blocks the caller until the recorder thread ends, including the file copy in its finally
     * block; mp4Recorder is cleared even if the join was interrupted.
     */
    public void stopRecording() {
        if (mp4Recorder != null) {
            readyLive.removeObserver(recordingObserver);
            Mp4Recorder recorder = mp4Recorder;
            recorder.stopRecording();

            try {
                recorder.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mp4Recorder = null;
        }
    }

    public String getMediaUrl() {
        return player != null ? player.getPlayUrl() : null;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public void setRecordListener(Mp4Recorder.OnEventListener listener) {
        recordListener = listener;
    }

    public LiveData<Boolean> getTalkingLive() {
        return talkingLive;
    }

    public LiveData<Integer> getTalkStateLive() {
        return talkStateLive;
    }

    public LiveData<Boolean> getReadyLive() {
        return readyLive;
    }

    public LiveData<Integer> getStreamInfoLive() {
        return streamInfoLive;
    }

    public LiveData<String> getSpeedLive() {
        return speedLive;
    }

    public LiveData<Boolean> getPlayingLive() {
        return playingLive;
    }

    public LiveData<Long> getTimestampLive() {
        return timestampLive;
    }

    public LiveData<Boolean> getSeekingLive() {
        return seekingLive;
    }

    public LiveData<Boolean> getKeepScreenLive() {
        return keepScreenLive;
    }

    public LiveData<Boolean> getRecordingLive() {
        return recordingLive;
    }

    public LiveData<List<RecordBeanDateWrapper>> getRecordListLive() {
        return recordListLive;
    }

    public LiveData<Boolean> getLoadingLive() {
        return loadingLive;
    }

    public LiveData<Boolean> getClosedLive() {
        return closedLive;
    }

    public LiveData<Boolean> getSurfaceReadyLiveData() {
        return surfaceReadyLive;
    }

    public LiveData<Integer> getStateLive() {
        return stateLive;
    }

    public LiveData<Boolean> getConnectedLive() {
        return connectedLive;
    }

    public LiveData<Integer> getBufferingLive() {
        return bufferingLive;
    }

    public LiveData<Integer> getStreamModeLive() {
        return streamModeLive;
    }

    public LiveData<Integer> getQualitySwitchLive() {
        return qualitySwitchLive;
    }

    public LiveData<Integer> getQualityLive() {
        return qualityLive;
    }

    public int getBufferingState() {
        return bufferingState;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldFileName = this.fileName;
        if (fileName != null) {
            fileName.equals(oldFileName);
        }

        this.fileName = fileName;
    }

    public void setPlaybackSpeed(int playbackSpeed) {
        if (player != null) {
            player.setPlayMode(playbackSpeed);
        }
    }

    /**
     * Turning it on pauses at once only when buffering state is already 0; afterwards onPlayerInfo
     * 701 pauses on each change to 0.
     */
    public void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
        if (autoRelease) {
            if (player != null && bufferingState == 0) {
                player.pause();
            }
            videoView.setAutoRelease(true);
        } else {
            videoView.setAutoRelease(false);
        }
    }

    /**
     * Mp4Recorder.getDuration is the muxer duration divided by 1000; 0 when not recording.
     */
    public long getRecordDuration() {
        return mp4Recorder != null ? mp4Recorder.getDuration() : 0L;
    }

    /**
     * Creates and wires the player only when none exists, so repeated startPlayback calls reuse it
     * and the receivers are registered once per player.
     */
    public void initPlayer(Context context) {
        AppLog.INSTANCE.i(P2PCameraPlayer.class, "GROUP_CAMERA_PLAYER", "initPlayer");
        if (player == null) {
            player = new KXMediaPlayer();
            player.setOnErrorListener(this::onPlayerError);
            player.setOnInfoListener(this::onPlayerInfo);
            player.setOnVideoSizeChangeListener(this::onVideoSizeChanged);
            player.initPlayer(context);
            player.setSurfaceTexture(surfaceTexture);
            // Enables player audio right away, which also sets connected.
            setConnected(true);

            registerReceivers(context);
        }
    }

    /**
     * Example: plugging in a wired headset while on the speaker changes the route from 7 to 1; if
     * talk is active it is stopped and started again so the recorder opens with the new route.
     */
    public final void updateAudioRoute() {
        int lastAudioRoute = audioRoute;

        if (wiredHeadset || bluetoothConnected) {
            audioRoute = Route.EARPIECE;
        } else {
            audioRoute = Route.SPEAKER;
        }

        boolean routeChanged = (audioRoute != lastAudioRoute);
        if (routeChanged && audioSending) {
            stopAudioTalk();
            startAudioTalk();
        }
    }

    /**
     * Ignored unless playing. -2000 stores the subcategory as state, or 6 for subcategory 0; -1004
     * stores the subcategory and takes errorCode from an Integer extra; anything else stores 6
     * with errorCode 0. Playback is then stopped and false returned to the player.
     */
    public final boolean onPlayerError(KXMediaPlayer player, int what, int subcategory, Object extra) {
        if (isPlaying()) {
            switch (what) {
                case -2000:
                    if (subcategory == 0) {
                        setState(6);
                    } else {
                        setState(subcategory);
                    }
                    break;
                case -1004:
                    if (extra instanceof Integer) {
                        errorCode = (int) extra;
                    } else {
                        errorCode = 0;
                    }
                    setState(subcategory);
                    break;
                default:
                    setState(6);
                    errorCode = 0;
                    break;
            }

            stopPlayback();
        }
        return false;
    }

    /**
     * Each case publishes one player report: 710 to readyLive (true only for state 1), 709 stream
     * info, 704 and 705 playing on and off, 701 buffering, 711 the recording list and 702 stream
     * mode. False is returned to the player.
     */
    public final boolean onPlayerInfo(KXMediaPlayer player, int infoType, int state, Object info) {
        switch (infoType) {
            case 710:
                readyLive.postValue(state == 1);
                break;
            case 709:
                streamInfoLive.postValue(state);
                break;
            case 704:
                // setValue requires this case to be delivered on the main thread; it also ends a
                // pending seek.
                playingLive.setValue(true);
                if (seeking) {
                    setSeeking(false);
                }
                break;
            case 705:
                playingLive.postValue(false);
                break;
            case 701: {
                // buffering state changed; pause once it drops to 0 while auto release is on
                boolean changed = bufferingState != state;
                bufferingState = state;
                bufferingLive.postValue(state);

                if (autoRelease && changed && bufferingState == 0) {
                    this.player.pause();
                }
                break;
            }
            case 711:
                // Unchecked cast: for 711, info must be a list of RecordBeanDateWrapper.
                recordListLive.postValue((List<RecordBeanDateWrapper>) info);
                break;
            case 702:
                // Only states 1 and 2 change streamMode, but every state is posted to
                // streamModeLive.
                if (state == 1) {
                    streamMode = 1;
                } else if (state == 2) {
                    streamMode = 2;
                }
                streamModeLive.postValue(state);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Only the height is compared. Example: 1920x1080 gives level 0, 1280x720 level 1, 640x480
     * level 2.
     */
    public final void onVideoSizeChanged(KXMediaPlayer player, int width, int height) {
        videoView.setVideoSize(width, height);

        if (height >= 1080) {
            setQualityLevel(0);
        } else if (height >= 720) {
            setQualityLevel(1);
        } else {
            setQualityLevel(2);
        }
    }

    public final void setQualityLevel(int quality) {
        this.quality = quality;
        qualityLive.postValue(quality);
    }

    public volatile boolean cancelled;

    /**
     * Reads the initial wired and Bluetooth headset state before registering for changes, so the
     * route is right even if no broadcast arrives; also sets connectivityManager and audioManager,
     * which startPlayback and the audio methods rely on.
     */
    public final void registerReceivers(Context context) {
        IntentFilter networkFilter = new IntentFilter();
        // listen to the wifi & mobile networks
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver(networkListener);
        // From Android 13 a receiver flag is required; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these broadcasts here.
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            context.getApplicationContext().registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(networkReceiver, networkFilter);
        }
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        updateWiredHeadset(audioManager.isWiredHeadsetOn());

        updateBluetoothState();

        IntentFilter bluetoothReceiverFilter = new IntentFilter();
        bluetoothReceiverFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothReceiverFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        bluetoothReceiverFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            context.getApplicationContext().registerReceiver(bluetoothReceiver, bluetoothReceiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(bluetoothReceiver, bluetoothReceiverFilter);
        }
    }

    /**
     * SCO stays on only while a Bluetooth headset is connected and talk is sending; before
     * registerReceivers has set audioManager nothing happens.
     */
    public final void applyBluetoothSco() {
        if (audioManager == null) {
            return;
        }
        if (bluetoothConnected && audioSending) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    /**
     * Integer percent rounded down. Example: threshold 60 over [30, 50, 70] gives 2 * 100 / 3 =
     * 66; an empty window gives 0.
     */
    public final int countPercentBelow(int threshold, List<Integer> window) {
        int num = window.size();
        if (num == 0) {
            return 0;
        }

        int below = 0;
        for (Integer fps : window) {
            if (fps < threshold) {
                below++;
            }
        }
        return (below * 100 / window.size());
    }

    public final void onSpeedChanged(String speed) throws Exception {
        speedLive.setValue(speed);
    }

    /**
     * With 2 s ticks, evaluation happens on the first tick and then every fifth tick, over the 5
     * samples gathered since, and each tick adds the player's current state afterwards. Example:
     * [40, 40, 40, 95, 95] has 60% below 60, so QUALITY_AUTO is posted if quality is 0 or 1.
     */
    public final void onFluencyTick(Long aLong) throws Exception {
        // evaluate when the window is empty or holds at least 5 samples
        int num = fluencyWindow.size();
        if (num >= 5) {
            num = 0;
        }

        if (num == 0) {
            if (quality != 2) {
                if (countPercentBelow(60, fluencyWindow) > 50) {
                    if (quality == 0 || quality == 1) {
                        Log.d("Video fluency", "切换到标清");
                        qualitySwitchLive.postValue(QUALITY_AUTO);
                    }
                } else if (countPercentBelow(90, fluencyWindow) > 50) {
                    Log.d("Video fluency", "降低清晰度");
                    if (quality == 0 || quality == 1) {
                        qualitySwitchLive.postValue(QUALITY_AUTO);
                    }
                } else {
                    Log.d("Video fluency", "不需要切换");
                }
            }
            // Cleared even when quality is 2, so samples taken at the lowest level are discarded
            // without evaluation.
            fluencyWindow.clear();
        }
        // No sample is added without a player, so the window then stays empty and every tick
        // evaluates to no switch.
        if (player != null) {
            fluencyWindow.add(player.getState());
        }
    }

    /**
     * Replaces the whole map; switchToStream and switchToStreamOrDefault read it whenever
     * streamMode is not 1.
     */
    public void setMainStreamMap(Map<Integer, Integer> mainStreamMap) {
        this.mainStreamMap = mainStreamMap;
    }

    public void setSubStreamMap(Map<Integer, Integer> subStreamMap) {
        this.subStreamMap = subStreamMap;
    }

    /**
     * Also applied when the recorder starts in P2PTalkStartCallback, so a volume set beforehand still
     * takes effect.
     */
    public void setAudioVolume(int volume) {
        this.audioVolume = volume;
        if (this.audioRecorder != null) {
            this.audioRecorder.setEffectMode(volume);
        }
    }

    /**
     * Passed to AudioRecordingV2.startRecording; P2PTalkStartCallback compares the route with the
     * literal 7, SPEAKER's value.
     */
    private static class Route {
        static final int EARPIECE = 1;
        static final int SPEAKER = 7;
    }

    /**
     * onFrame runs on the media source's thread and fills the audio and video queues; run() on
     * this thread waits for a start time, writes up to one audio and one video frame per pass into
     * a temporary MP4, then in finally either deletes it or copies it to the output path and
     * reports to the listener.
     */
    public static class Mp4Recorder extends Thread implements VideoRecorder {

        /**
         * Static, so it applies to every recorder; when true, run() also writes each P2PFrame to a
         * .raw file beside the output path.
         */
        public static boolean saveRawFrames = false;
        public static final int FLAG_DEFAULT = 1;

        public final String cameraId;
        public int minDurationSec;
        public boolean highFrameRate = false;
        /**
         * Set once in onFrame, at the same moment startTimeUs becomes non-zero, which is what
         * run() waits for.
         */
        public boolean startReady;
        public boolean waitForAudio = true;
        public long startTimeUs = 0L;
        public long firstKeyFrameTimeUs = 0L;
        public long firstAudioTimeUs = 0L;
        public long durationUs = 0L;
        public int videoWidth = 0;
        public int videoHeight = 0;
        public BlockingQueue<Frame> frameQueue = new LinkedBlockingQueue<>();
        /**
         * Unbounded queues, so frames keep piling up while run() waits for the start time or the
         * first file creation.
         */
        public BlockingQueue<Frame> audioQueue = new LinkedBlockingQueue<>();
        public BlockingQueue<Frame> videoQueue = new LinkedBlockingQueue<>();
        public String filePath;
        public String tempFilePath;
        public long lastTimeUs = 0L;
        public String mimeType = null;
        /**
         * Volatile because stopRecording clears it from another thread while run() loops on it.
         */
        public volatile boolean running = false;
        public P2PCameraPlayer.Mp4Recorder.OnEventListener listener;
        public MutableLiveData<Integer> errorLive;
        public TimeBase timeBase;
        public GetVideoPath pathProvider;

        public Mp4Recorder(String cameraId, int minDuration, GetVideoPath
                getVideoPath) {
            this(cameraId, false, minDuration, getVideoPath);
        }

        /**
         * The thread name carries the camera id; highFrameRate only chooses the frame rate handed
         * to the muxer.
         */
        public Mp4Recorder(String cameraId, boolean highFrameRate, int minDuration, GetVideoPath
                pathProvider) {
            super("Mp4Recorder_" + cameraId);
            this.cameraId = cameraId;
            this.highFrameRate = highFrameRate;
            this.minDurationSec = minDuration;
            this.pathProvider = pathProvider;
            this.timeBase = new TimeBase();
        }

        public void setWaitForAudio(boolean waitForAudio) {
            this.waitForAudio = waitForAudio;
        }

        /**
         * Audio is queued from the first frame on; video is dropped until the first I-frame.
         * Returns the frame's remaining sample bytes.
         */
        @Override
        public int onFrame(Frame frame) {
            try {
                switch (frame.getMimeType()) {
                    case MediaFormat.MIMETYPE_AUDIO_AAC: {
                        if (firstAudioTimeUs == 0) {
                            firstAudioTimeUs = frame.getPresentationTimeUs();
                        }
                        audioQueue.put(frame);
                        break;
                    }

                    case MediaFormat.MIMETYPE_VIDEO_AVC:
                    case MediaFormat.MIMETYPE_VIDEO_HEVC: {
                        if (frame instanceof VideoFrame) {
                            // video starts at the first key frame
                            if (firstKeyFrameTimeUs == 0) {
                                if (((VideoFrame) frame).isIFrame()) {
                                    firstKeyFrameTimeUs = frame.getPresentationTimeUs();
                                    videoQueue.put(frame);
                                }
                            } else {
                                videoQueue.put(frame);
                            }
                        }
                        break;

                    }
                }

                // The start time is fixed once a key frame and, if waitForAudio is true, an audio
                // frame have both arrived. Example: audio first at 1,000,000 us and the key frame
                // at 1,200,000 us give 1,200,000.
                if (firstKeyFrameTimeUs != 0 && !(waitForAudio && firstAudioTimeUs == 0) && !startReady) {
                    startReady = true;
                    startTimeUs = Math.max(firstAudioTimeUs, firstKeyFrameTimeUs);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return frame.getSampleData().remaining();
        }

        /**
         * interrupt wakes run() from sleep with InterruptedException, which drops it into finally;
         * clearing running alone ends the loop at its next check.
         */
        @Override
        public void stopRecording() {
            running = false;
            interrupt();
        }

        @Override
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getMinDuration() {
            return minDurationSec;
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * run() compares this value, durationUs divided by 1000, with minDurationSec.
         */
        @Override
        public long getDuration() {
            return durationUs / 1000;
        }

        @Override
        public String getFilePath() {
            return filePath;
        }

        /**
         * Thread.start, so each recorder runs once; starting it again throws
         * IllegalThreadStateException.
         */
        @Override
        public void startRecording() {
            start();
        }

        public void setListener(P2PCameraPlayer.Mp4Recorder.OnEventListener listener) {
            this.listener = listener;
        }

        public void setErrorLive(MutableLiveData<Integer> errorLive) {
            this.errorLive = errorLive;
        }

        /**
         * super.run() does nothing, since this thread has no Runnable; the muxer and both paths
         * are set up before the listener reports the start.
         */
        @Override
        public void run() {
            super.run();

            running = true;
            Mp4v2Format muxer = new Mp4v2Format();
            String filePath = pathProvider.getOutputPath();
            String dumpFilePath = filePath.replace(".mp4", ".raw");
            this.filePath = filePath;
            this.tempFilePath = pathProvider.getTempOutputPath();

            File tempFile = new File(tempFilePath);
            File dumpFile = null;
            FileOutputStream outputStream = null;

            if (saveRawFrames) {
                dumpFile = new File(dumpFilePath);
            }

            // Removes a leftover temp file before the muxer creates it again.
            if (tempFile.exists()) {
                tempFile.delete();
            }

            try {
                if (saveRawFrames) {
                    dumpFile.createNewFile();
                    outputStream = new FileOutputStream(dumpFile);
                }

                if (listener != null) {
                    listener.onStartRecord();
                }

                // Loops until stopRecording or a format change, sleeping 10 ms while startTimeUs
                // is 0 or no file has been created yet.
                while (running) {
                    if (startTimeUs == 0) {
                        sleep(10);
                        continue;
                    }

                    Frame video = videoQueue.peek();
                    Frame audio = audioQueue.peek();

                    if (video != null) {
                        // The first video frame fixes codec, width and height and creates the temp
                        // file; audio is not written before that.
                        if (mimeType == null) {
                            if (!video.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_AVC)
                                    && !video.getMimeType().equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                                continue;
                            }
                            Mp4v2Format.mp4_video_id videoId;
                            switch (video.getMimeType()) {
                                case MediaFormat.MIMETYPE_VIDEO_AVC:
                                    videoId = Mp4v2Format.mp4_video_id.H264;
                                    break;
                                case MediaFormat.MIMETYPE_VIDEO_HEVC:
                                    videoId = Mp4v2Format.mp4_video_id.H265;
                                    break;
                                default:
                                    videoId = Mp4v2Format.mp4_video_id.H264;
                            }

                            muxer.createFile(tempFilePath, videoId);
                            if (video instanceof VideoFrame) {
                                videoWidth = ((VideoFrame) video).getVideoWidth();
                                videoHeight = ((VideoFrame) video).getVideoHeight();
                            }
                            mimeType = video.getMimeType();
                        } else if (video instanceof VideoFrame && (!mimeType.equals(video.getMimeType()) || videoWidth != ((VideoFrame) video).getVideoWidth() || videoHeight != ((VideoFrame) video).getVideoHeight())) {
                            errorLive.postValue(ERR_RESOLUTION_CHANGED);
                            break;
                        }
                    }

                    if (mimeType == null) {
                        sleep(10);
                        continue;
                    }

                    // Frames are peeked first and polled only after being written, so each pass
                    // writes at most one audio and one video frame; timestamps are divided by 1000
                    // for the muxer.
                    if (audio != null) {
                        if (saveRawFrames) {
                            writeFrame(outputStream, audio);
                        }
                        byte[] sampleData = new byte[audio.getSampleData().remaining()];
                        audio.getSampleData().get(sampleData);
                        muxer.writeAudio(sampleData, Mp4v2Format.mp4_audio_id.AAC, 16, audio.getPresentationTimeUs() / 1000);
                        audioQueue.poll();
                    }

                    if (video != null) {
                        if (saveRawFrames) {
                            writeFrame(outputStream, video);
                        }
                        writeVideoFrame(muxer, (VideoFrame) video);
                        videoQueue.poll();
                    }

                    // Updated each pass so getDuration and getRecordDuration report progress while
                    // recording.
                    durationUs = muxer.getCurrentFileDuration();
                }
            } catch (InterruptedException | IOException e) {
                e.printStackTrace();
            } finally {
                // Reached after stop, interruption, an IOException or a format change; listener
                // callbacks are made from this thread.
                running = false;
                muxer.closeFile();
                muxer.release();

                OnEventListener eventListener = listener;
                if (saveRawFrames) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Example: with minDurationSec 5 and getDuration 3, the temp file is deleted and
                // code 1 reported; otherwise the temp file is copied to filePath, and code 2 means
                // the copy failed.
                if (getDuration() < minDurationSec) {
                    tempFile.delete();
                    if (eventListener != null) {
                        eventListener.onFailRecord(FLAG_DEFAULT
                                , AppManagerKt.getApp().getString(R.string.camera_components_alert_record_less_than_5_seconds));
                    }
                } else {
                    boolean success = MediaStoreUtils.copyFile(AppManagerKt.getApp(), tempFile, this.filePath);
                    if (eventListener != null) {
                        if (success) {
                            eventListener.onSuccessRecord(this.filePath);
                        } else {
                            eventListener.onFailRecord(2, "failed to save video file to: " + this.filePath);
                        }
                    }
                }
            }
        }

        /**
         * Works on frame.duplicate() and recycles that duplicate afterwards; only P2PFrame
         * entities are written to the dump.
         */
        private void writeFrame(FileOutputStream outputStream, Frame frame) {
            Frame duplicate = frame.duplicate();
            if (duplicate instanceof P2PFrame) {
                try {
                    outputStream.write(((P2PFrame) duplicate).getEntity().toBytesArray());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            duplicate.recycle();
        }

        /**
         * The frame rate passed is 25 when highFrameRate is set, else 20; reading the sample bytes
         * advances the buffer's position.
         */
        private void writeVideoFrame(Mp4v2Format muxer, VideoFrame video) {
            byte[] videoFrame = new byte[video.getSampleData().remaining()];
            video.getSampleData().get(videoFrame);
            muxer.writeVideoFull(videoFrame, highFrameRate ? 25 : 20, video.getFrameNo(), video.getPresentationTimeUs() / 1000, video.getVideoWidth(), video.getVideoHeight());
        }

        public interface OnEventListener {
            void onStartRecord();

            void onSuccessRecord(String path);

            void onFailRecord(int code, String message);
        }
    }

    /**
     * Called by releaseOwner with the owner that was released.
     */
    public interface OnOwnerListener {
        void onOwnerChanged(Object lockOwner);
    }

    /**
     * getTempOutputPath is where the muxer writes; getOutputPath is where the finished file is
     * copied.
     */
    public interface GetVideoPath {
        String getOutputPath();
        String getTempOutputPath();
    }
}
