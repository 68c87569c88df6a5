/*
 * Drives a camera stream through a KXMediaPlayer and adds recording, two-way voice and
 * headset-aware audio routing on top. Construction registers a broadcast receiver and asks for the
 * Bluetooth headset proxy. prepareAsync then builds the player and a source URL from sourceType,
 * deviceId and dataSource, and prepare marks playback started, starts the player and polls its
 * state every 2 seconds. Playback is torn down through seekToPosition, which clears started and
 * stops polling, recording, voice and the player; close releases the player and proxy and
 * unregisters the receiver. Headset broadcasts set wiredHeadsetOn and bluetoothScoOn, which pick
 * voiceMode, which drives updateAudioRouting or restarts an active voice send.
 */
package com.drabevan.module.player;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.drabevan.camera.log.AppLog;
import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.p2p.IP2pConnector;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.audio.AudioRecordingV2;
import com.drabevan.module.player.internal.datasource.BufferPools;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.frame.Frame;
import com.drabevan.module.player.internal.loader.Loader;
import com.drabevan.module.player.utils.HandlerUtils;
import com.drabevan.module.player.utils.TrafficUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AqaraCameraPlayer extends BasePlayer {
    /**
     * Number of player state samples per fluency window; checkFluency judges a window once this
     * many are collected, which at the 2-second poll is every tenth second.
     */
    public static final int FLUENCY_SAMPLE_COUNT = 5;
    public static final String BLUETOOTH_TAG = "Bluetooth";

    public SurfaceTexture surfaceTexture;
    public String dataSource;
    public boolean prepared;
    public long timestamp;
    public Disposable subscription;
    public Disposable fluencySubscription;
    public List<Integer> seekPoints;
    public Mp4Recorder recorder;
    public AudioRecordingV2 voiceRecorder;
    public AudioManager audioManager;
    public BluetoothHeadset headset;
    public BluetoothAdapter bluetoothAdapter;
    public KXMediaPlayer player;
    /**
     * Load mode, also applied to the player as its video rotation by initPlayer and setLoadMode,
     * and returned by getLoadMode.
     */
    public int state2 = 0;
    public PLAYER_TYPE playerType = PLAYER_TYPE.PLAYER_DEFAULT;//控制渲染器的类型
    public DefaultMediaSourceAndLoaderFactory mediaSourceFactory = new DefaultMediaSourceAndLoaderFactory();
    public boolean started = false;
    public boolean paused = false;
    public boolean released = false;
    /**
     * Set from info 702: 1 selects extraOptions in checkCapability and lets startPlayback2 seek
     * back to the current position; 2, the default, selects options.
     */
    public int streamMode = 2;
    public boolean playbackEnabled = true;
    public int scaleMode = 0;
    public boolean recordAudio = true;
    public int progressOffset = 0;
    public int fluencyIndex = 0;
    /**
     * When 2, checkFluency skips judging the window but still clears it.
     */
    public int fluencyState = 0;
    /**
     * Player state samples for the current window; checkFluency appends one per tick and clears
     * the list after judging it, and checkCapability clears it after a scale change.
     */
    public List<Integer> fluencySamples = new ArrayList<>();
    /**
     * Set when the recorder reports its start and reset to 0 when it ends; stopRecording and the
     * delayed start notice both read it.
     */
    public long recordStartTime = 0L;
    /**
     * Whether the player was playing when startVoiceSend began; configureVoiceRecording passes it
     * back to setTalkEnabled.
     */
    public boolean remoteMuted = false;
    /**
     * 7 when neither headset is connected, 1 when either is; passed to the voice recorder and used
     * by updateAudioRouting to choose speaker output.
     */
    public int voiceMode = 7;
    /**
     * Set by startVoiceSend before any async step, so a second start in the meantime is ignored.
     */
    public boolean voiceCallActive = false;
    /**
     * Last state given to voiceCallListener: 1 while the send opens, 2 once it is ready, 3 when
     * idle.
     */
    public int voiceCallState = 3;
    public boolean bluetoothScoOn = false;
    public boolean wiredHeadsetOn = false;
    /**
     * Set before the first proxy request and never cleared, so requestHeadsetProxy asks the
     * adapter at most once per instance.
     */
    public boolean profileRequested = false;
    /**
     * Stored by setRenderMode, applied as the voice recorder's effect mode when one is created,
     * and reset to 0 by stopVoiceSend.
     */
    public int micGain = 0;
    public boolean receiverRegistered = false;
    /**
     * Field initializers run before any constructor body, so this receiver exists when
     * initAudioAndBluetooth registers it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public static final int STATE_OFF = 0;
        public static final int STATE_ON = 1;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                int profileState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                // Only settled states act; connecting and disconnecting are ignored, and the
                // headset state is then re-read from the adapter and proxy rather than taken from
                // the extra.
                if (profileState != BluetoothHeadset.STATE_DISCONNECTED && profileState != BluetoothHeadset.STATE_CONNECTED) {
                    return;
                }

                AqaraCameraPlayer.this.updateBluetoothState();
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // The Integer.MIN_VALUE default matches neither branch, so a missing extra changes
                // nothing; turning the adapter on asks for the proxy, whose callback rechecks the
                // headset.
                int adapterState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if (adapterState == BluetoothAdapter.STATE_OFF) {
                    AqaraCameraPlayer.this.setBluetoothHeadsetConnected(false);
                } else if (adapterState == BluetoothAdapter.STATE_ON) {
                    AqaraCameraPlayer.this.requestHeadsetProxy();
                }
            } else if ("android.intent.action.HEADSET_PLUG".equals(action)) {
                // Without a state extra the broadcast is ignored; a state other than 0 or 1 also
                // leaves wiredHeadsetOn as it was.
                if (intent.hasExtra("state")) {
                    int plugState = intent.getIntExtra("state", 0);
                    intent.getIntExtra("microphone", 0);
                    if (plugState == STATE_ON) {
                        AqaraCameraPlayer.this.setWiredHeadsetConnected(true);
                    } else if (plugState == STATE_OFF) {
                        AqaraCameraPlayer.this.setWiredHeadsetConnected(false);
                    }
                }
            } else if ("android.media.ACTION_SCO_AUDIO_STATE_UPDATED".equals(action)) {
                int scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                // Error and disconnected both turn SCO off and re-route audio; a connecting state
                // does nothing, and only a connected state turns SCO on.
                if (scoState != AudioManager.SCO_AUDIO_STATE_ERROR && scoState != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        Log.d("Bluetooth", "蓝牙耳机Sco(连接)");
                        AqaraCameraPlayer.this.audioManager.setBluetoothScoOn(true);
                    }
                } else {
                    Log.d("Bluetooth", "蓝牙耳机Sco(断开)");
                    AqaraCameraPlayer.this.audioManager.setBluetoothScoOn(false);
                    AqaraCameraPlayer.this.updateAudioRouting();
                }
            }

        }
    };
    public Context context;
    public String deviceId;
    public int sourceType;
    public Map<Integer, String> extraParams;
    public String extraValue;

    /**
     * sourceType 1 selects the P2P URL in buildSourceUrl.
     */
    public AqaraCameraPlayer(Context context, String deviceId) {
        this(context, deviceId, 1);
    }

    /**
     * sourceType 3 selects the RTSP URL, which also uses extraParams and extraValue; they are
     * assigned after the delegated constructor has already run initAudioAndBluetooth.
     */
    public AqaraCameraPlayer(Context context, String deviceId, Map<Integer, String> extraParams, String extraValue) {
        this(context, deviceId, 3);
        this.extraParams = extraParams;
        this.extraValue = extraValue;
    }

    /**
     * Any sourceType other than 1 or 3 selects the lock P2P URL.
     */
    public AqaraCameraPlayer(Context context, String deviceId, int sourceType) {
        this.context = context;
        this.deviceId = deviceId;
        this.sourceType = sourceType;
        this.initAudioAndBluetooth();
    }

    /**
     * Same as the three-argument constructor but also sets the renderer type that initPlayer hands
     * to the player.
     */
    public AqaraCameraPlayer(Context context, String deviceId, int sourceType, PLAYER_TYPE playerType) {
        this.context = context;
        this.deviceId = deviceId;
        this.playerType = playerType;
        this.sourceType = sourceType;
        this.initAudioAndBluetooth();
    }

    /**
     * Called by the receiver and once by initAudioAndBluetooth with AudioManager's current
     * reading; updateVoiceMode then re-derives the voice mode.
     */
    public void setWiredHeadsetConnected(boolean wiredHeadsetConnected) {
        this.wiredHeadsetOn = wiredHeadsetConnected;
        if (wiredHeadsetConnected) {
            Log.d("Bluetooth", "有线耳机(连接)");
        } else {
            Log.d("Bluetooth", "有线耳机(断开)");
        }

        this.updateVoiceMode();
    }

    /**
     * This flag follows the headset connection, not the system SCO state, which the receiver's SCO
     * branch sets on AudioManager directly.
     */
    public final void setBluetoothHeadsetConnected(boolean bluetoothHeadsetConnected) {
        this.bluetoothScoOn = bluetoothHeadsetConnected;
        if (bluetoothHeadsetConnected) {
            Log.d("Bluetooth", "蓝牙耳机(连接)");
        } else {
            Log.d("Bluetooth", "蓝牙耳机(断开)");
        }

        this.updateVoiceMode();
    }

    /**
     * Outside a call audio is re-routed on every call, even when the mode did not change; inside a
     * call only a change of mode has an effect.
     */
    public final void updateVoiceMode() {
        int previousMode = this.voiceMode;
        if (!this.wiredHeadsetOn && !this.bluetoothScoOn) {
            this.voiceMode = 7;
        } else {
            this.voiceMode = 1;
        }

        if (this.voiceCallActive) {
            // restart the voice channel so the new audio source takes effect
            if (this.voiceMode != previousMode) {
                this.stopVoiceSend();
                this.startVoiceSend();
            }
        } else {
            this.updateAudioRouting();
        }
    }

    public final void updateBluetoothState() {
        if (this.isBluetoothAvailable()) {
            this.setBluetoothHeadsetConnected(true);
        } else {
            this.setBluetoothHeadsetConnected(false);
        }

    }

    /**
     * On Android 12 and later BLUETOOTH_CONNECT must be granted; without it, or without a proxy,
     * the answer is false. Otherwise it returns true at the first connected device that
     * isWatchDevice rejects, so a list holding only matching devices counts as no headset.
     */
    public final boolean isBluetoothHeadsetConnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return false;
        } else {
            if (this.headset != null) {
                List connectedDevices = this.headset.getConnectedDevices();
                Log.d("Bluetooth", "connectedDevices size = " + connectedDevices.size());
                if (!connectedDevices.isEmpty()) {
                    Iterator iterator = connectedDevices.iterator();

                    boolean isWatch;
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }

                        isWatch = this.isWatchDevice((BluetoothDevice) iterator.next());
                        Log.d("Bluetooth", "!isWatch = " + !isWatch);
                    } while (isWatch);

                    return true;
                }
            }

            return false;
        }
    }

    /**
     * The adapter must exist and be enabled before the proxy's device list is consulted.
     */
    public final boolean isBluetoothAvailable() {
        return this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() && this.isBluetoothHeadsetConnected();
    }

    /**
     * Matches only device class 1796; a missing class falls back to 7936, which never matches.
     * Without BLUETOOTH_CONNECT granted, on any SDK level, the device does not match and so counts
     * as a headset.
     */
    public final boolean isWatchDevice(BluetoothDevice device) {
        if (device != null) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return false;
            }

            BluetoothClass bluetoothClass = device.getBluetoothClass();
            int deviceClass = bluetoothClass != null ? bluetoothClass.getDeviceClass() : 7936;
            return deviceClass == 1796;
        } else {
            return false;
        }
    }

    /**
     * Guarded by receiverRegistered so it runs once. audioManager is assigned before
     * setWiredHeadsetConnected because its routing step uses it; with started still false that
     * step sets normal mode, turns the speaker off and stops SCO. The adapter is fetched before
     * requestHeadsetProxy, which does nothing while it is null.
     */
    public final void initAudioAndBluetooth() {
        if (!this.receiverRegistered) {
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            this.setWiredHeadsetConnected(this.audioManager.isWiredHeadsetOn());
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
            this.context.registerReceiver(this.receiver, filter);
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            this.requestHeadsetProxy();
            this.receiverRegistered = true;
        }
    }

    public void setSeekPoints(List<Integer> seekPoints) {
        this.seekPoints = seekPoints;
    }

    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
    }

    public int getFluencyIndex() {
        return this.fluencyIndex;
    }

    public final void setFluencyState(int fluencyState) {
        this.fluencyState = fluencyState;
    }

    /**
     * Also forwarded to a recording in progress, changing whether its recorder waits for audio.
     */
    public final void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
        if (this.recorder != null) {
            this.recorder.setWaitForAudio(recordAudio);
        }

    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Returns the share of samples below threshold as a whole percent, truncated; an empty list
     * gives 0. For example 2 of 3 below gives 200 / 3 = 66.
     */
    public final int percentBelow(int threshold, List<Integer> samples) {
        int count = 0;
        int size = samples.size();
        if (size == 0) {
            return 0;
        } else {
            Iterator<Integer> iterator = samples.iterator();

            while (iterator.hasNext()) {
                int value = iterator.next();
                if (value < threshold) {
                    ++count;
                }
            }

            return count * 100 / samples.size();
        }
    }

    /**
     * Runs on the main thread each poll tick. A window is judged when the list is empty or holds 5
     * samples; sizes 1 to 4 only append. The first tick judges an empty list, where both
     * percentages are 0. For samples 40, 50, 70, 95, 100, below 60 is 40 percent, not over 50, and
     * below 90 is 60 percent, so the second branch is taken.
     */
    public final void checkFluency(Long tick) throws Exception {
        int size = this.fluencySamples.size();
        int pending = size >= FLUENCY_SAMPLE_COUNT ? 0 : size;
        if (pending == 0) {
            int state = this.fluencyState;
            if (state != 2) {
                if (this.percentBelow(60, this.fluencySamples) > 50) {
                    if (state == 0 || state == 1) {
                        Log.d("Video fluency", "切换到标清");
                    }
                } else if (this.percentBelow(90, this.fluencySamples) > 50) {
                    Log.d("Video fluency", "降低清晰度");
                } else {
                    Log.d("Video fluency", "不需要切换");
                }
            }

            // Cleared whether or not a judgment was made, so fluencyState 2 still starts a fresh
            // window.
            this.fluencySamples.clear();
        }

        // Added after any clear, so each window starts with this tick's state; with no player
        // nothing is added and every tick judges an empty list.
        if (this.player != null) {
            this.fluencySamples.add(this.player.getState());
        }

    }

    public final void setAudioMode(int mode) {
        Log.d("Bluetooth", "setMode = " + (mode == AudioManager.MODE_NORMAL ? "MODE_NORMAL" : "MODE_IN_COMMUNICATION"));
        audioManager.setMode(mode);
    }

    public final void setSpeakerphoneOn(boolean on) {
        Log.d("Bluetooth", "setSpeakerphoneOn = " + on);
        this.audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Not started: normal mode, speaker off, SCO stopped. Mode 7: a call uses communication mode
     * with the speaker, otherwise normal mode without it. Mode 1: a call uses communication mode
     * with the speaker off and starts SCO only when the Bluetooth headset flag is set; outside a
     * call SCO is stopped.
     */
    public final void updateAudioRouting() {
        if (!this.started) {
            this.setAudioMode(AudioManager.MODE_NORMAL);
            this.setSpeakerphoneOn(false);
            this.audioManager.stopBluetoothSco();
        } else if (this.voiceMode == 7) {
            if (this.voiceCallActive) {
                this.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
                this.setSpeakerphoneOn(true);
            } else {
                this.setAudioMode(AudioManager.MODE_NORMAL);
                this.setSpeakerphoneOn(false);
            }
        } else if (this.voiceCallActive) {
            this.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
            this.setSpeakerphoneOn(false);
            if (this.bluetoothScoOn) {
                this.audioManager.startBluetoothSco();
            }
        } else {
            this.setAudioMode(AudioManager.MODE_NORMAL);
            this.setSpeakerphoneOn(false);
            this.audioManager.stopBluetoothSco();
        }

    }

    /**
     * A disabled adapter leaves profileRequested unset, so the receiver's adapter-on branch can
     * try again; once a request has gone out no further one is made.
     */
    public final void requestHeadsetProxy() {
        if (this.bluetoothAdapter != null && this.headset == null && !this.profileRequested && this.bluetoothAdapter.isEnabled()) {
            this.profileRequested = true;
            this.bluetoothAdapter.getProfileProxy(this.context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profileType, BluetoothProfile profile) {
                    // If close ran before the proxy arrived, released is true and the proxy is
                    // closed straight away instead of being kept.
                    if (profileType == BluetoothProfile.HEADSET) {
                        AqaraCameraPlayer.this.headset = (BluetoothHeadset) profile;
                        if (AqaraCameraPlayer.this.released) {
                            AqaraCameraPlayer.this.releaseHeadsetProxy();
                        } else {
                            AqaraCameraPlayer.this.updateBluetoothState();
                        }

                    }
                }

                @Override
                public void onServiceDisconnected(int profileType) {
                }
            }, BluetoothProfile.HEADSET);
        }

    }

    /**
     * Passes the current proxy, which may be null, and drops the reference in every case.
     */
    public final void releaseHeadsetProxy() {
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.headset);
        }

        this.headset = null;
    }

    /**
     * Emits at once and then every 2000 ms on the main thread; prepare calls this only as it moves
     * from not started to started.
     */
    public final void startFluencyPolling() {
        this.fluencySubscription = Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(AqaraCameraPlayer.this::checkFluency);
    }

    public final void stopFluencyPolling() {
        if (this.fluencySubscription != null) {
            this.fluencySubscription.dispose();
            this.fluencySubscription = null;
        }

    }

    public final void setVoiceCallState(int voiceCallState) {
        this.voiceCallState = voiceCallState;
        if (this.voiceCallListener != null) {
            this.voiceCallListener.onVoiceCallConnectStateChanged(voiceCallState);
        }

    }

    public final void resetProgressOffset() {
        this.setProgressOffset(0);
    }

    /**
     * Each URL builder is keyed by deviceId and dataSource; only the RTSP form also takes
     * extraParams and extraValue.
     */
    public final String buildSourceUrl() {
        return sourceType == 1 ? mediaSourceFactory.buildP2pUrl(deviceId, dataSource) :
                (sourceType == 3 ? mediaSourceFactory.buildRtspUrl(deviceId, dataSource, extraParams, extraValue) : mediaSourceFactory.buildLockP2pUrl(deviceId, dataSource));
    }

    /**
     * Creates the player once; later calls do nothing. The surface texture may still be null here
     * and is forwarded again by setSurfaceTexture; enabling audio last also sets playbackEnabled.
     */
    public final void initPlayer() {
        if (this.player == null) {
            AppLog.INSTANCE.i(AqaraCameraPlayer.class, "GROUP_CAMERA_PLAYER", "initPlayer");

            this.player = new KXMediaPlayer();
            this.player.setVideoRotation(this.state2);
            this.player.setOnErrorListener((mp, what, extra, extra2) -> handlePlayerError(mp, what, extra, extra2));
            this.player.setOnInfoListener((mp, what, extra1, extra2) -> handlePlayerInfo(mp, what, extra1, extra2));
            this.player.setOnVideoSizeChangeListener((mp, width, height) -> handleVideoSizeChanged(mp, width, height));
            this.player.initPlayer(this.context, this.playerType);
            this.player.setSurfaceTexture(this.surfaceTexture);
            this.setTalkEnabled(true);
        }

    }

    /**
     * Reports extra as the error code with an empty message, then calls resume, which tears
     * playback down through seekToPosition when it was started; returns false to the player.
     */
    public final boolean handlePlayerError(KXMediaPlayer mp, int what, int extra, Object extra2) {
        if (this.errorListener != null) {
            this.errorListener.onError(this, extra, "", extra2);
        }

        this.resume();
        return false;
    }

    /**
     * Listeners are detached before release so no callback reaches this object afterwards, and the
     * field is cleared so initPlayer can build a new player.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.player.setOnErrorListener(null);
            this.player.setOnInfoListener(null);
            this.player.setOnVideoSizeChangeListener(null);
            this.player.release();
            this.player = null;
        }

    }

    /**
     * Info 702 with extra 1 or 2 sets streamMode, other extras leave it; info 710 turns
     * recordAudio on when extra is 1 and off otherwise. Every info, these included, then goes to
     * infoListener.
     */
    public final boolean handlePlayerInfo(KXMediaPlayer mp, int what, int extra, Object extra2) {
        if (what == 702) {
            if (extra == 1) {
                this.streamMode = 1;
            } else if (extra == 2) {
                this.streamMode = 2;
            }
        } else if (what == 710) {
            this.setRecordAudio(extra == 1);
        }

        if (this.infoListener != null) {
            this.infoListener.onInfo(this, what, extra, extra2);
        }

        return false;
    }

    public final void handleVideoSizeChanged(KXMediaPlayer mp, int what, int extra) {
        if (this.videoSizeChangedListener != null) {
            this.videoSizeChangedListener.onVideoSizeChanged(this, what, extra);
        }

    }

    /**
     * Assumes a player; prepare calls it right after setting started, which seekWithParameter
     * needs. With a non-zero position and streamMode 1 it seeks back to that position, with
     * seekPoints when there are any.
     */
    public final void startPlayback2() {
        this.player.start();
        if (this.getCurrentPosition() != 0L && this.streamMode == 1) {
            if (this.seekPoints != null && this.seekPoints.size() != 0) {
                this.seekWithParameter(new SeekParameter(this.getCurrentPosition(), this.seekPoints));
            } else {
                this.seekWithParameter(new SeekParameter(this.getCurrentPosition()));
            }
        }

    }

    @Override
    public void setPassword(String password) {
        // The password value is stored as dataSource, which goes into the source URL and is
        // returned as the player id.
        this.dataSource = password;
    }

    @Override
    public String getPlayerId() {
        return this.dataSource;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public String getPassword() {
        return this.dataSource;
    }

    /** The connector's mode 3 fetches the camera's record list; it comes back as info 711 (the player state's record data). */
    @Override
    public void requestTimeSlots() {
        // Does nothing without a player, a loader, or a connector of type P2pConnectorV2.
        Loader loader = player != null ? player.getLoader() : null;
        if (loader != null && loader.getConnector() instanceof P2pConnectorV2) {
            ((P2pConnectorV2) loader.getConnector()).startConnect(getPassword(), 3);
        }
    }

    @Override
    public boolean isRecording() {
        return this.recorder != null;
    }

    /** Stops as seekToPosition does, from the start position. */
    @Override
    public void stop() {
        this.seekToPosition(0L);
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    /**
     * The recording's length in milliseconds (its recorder's); 0 when no recording is in progress.
     */
    @Override
    public long getDuration() {
        return this.recorder != null ? this.recorder.getDuration() : 0L;
    }

    @Override
    public int getLoadMode() {
        return this.state2;
    }

    /**
     * Sets the given value as the player's play mode and returns whether a player exists.
     */
    @Override
    public boolean hasCapability(int capability) {
        if (this.player != null) {
            this.player.setPlayMode(capability);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resumes playback first. A matching non-null entry becomes the scale mode, and any matching
     * key clears the fluency samples so the next window judges only the new setting. Returns
     * whether a player exists.
     */
    @Override
    public boolean checkCapability(int capability) {
        this.resumePlayback();
        if (this.player != null) {
            Map<Integer, Integer> map = null;
            if (this.streamMode == 1) {
                map = this.extraOptions;
            } else {
                map = options;
            }

            if (map.containsKey(capability)) {
                Integer scaleMode = map.get(capability);
                if (scaleMode != null) {
                    this.player.setScaleMode(scaleMode);
                }

                this.fluencySamples.clear();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public long getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0L;
    }

    /**
     * Returns the app's received byte count from TrafficUtils, not a clock time.
     */
    @Override
    public long getTimestamp() {
        return TrafficUtils.getAppRxBytes(this.context);
    }

    /**
     * Reports playbackEnabled, the last value the player accepted through setTalkEnabled.
     */
    @Override
    public boolean isBuffering() {
        return this.playbackEnabled;
    }

    @Override
    public boolean isLive() {
        return this.paused;
    }

    @Override
    public boolean isMuted() {
        // True only while started and not paused; prepare returns this.
        return this.started && !this.paused;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * playbackEnabled changes only when the player accepts the setting; with no player it stays as
     * it was and false is returned.
     */
    @Override
    public boolean setTalkEnabled(boolean enabled) {
        if (this.player != null && this.player.setAudioEnabled(enabled)) {
            this.playbackEnabled = enabled;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Kept so initPlayer can hand it to a player created later.
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        if (this.player != null) {
            this.player.setSurfaceTexture(surfaceTexture);
        }

    }

    @Override
    public void setSeekCompleteListener(BasePlayer.OnSeekCompleteListener listener) {
    }

    @Override
    public void startPreview() {
        this.startVoiceSend();
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }

    }

    /**
     * Needs the player's media source and returns false without one. A recorder is created only if
     * none exists, but the frame listener is installed on every call.
     */
    @Override
    public boolean startRecording() {
        MediaSource source = this.player != null ? this.player.getMediaSource() : null;
        if (source == null) {
            return false;
        } else {
            if (this.recorder == null) {
                // The path is taken from pathGenerator when the recorder asks for it.
                this.recorder = new Mp4Recorder(this.deviceId, false, 0, new Mp4Recorder.GetVideoPath() {
                    @Override
                    public String getVideoPath() {
                        return AqaraCameraPlayer.this.pathGenerator.getPath();
                    }
                });
                this.recorder.setEventListener(new OnVideoRecorderEventListener() {
                    public void onStartRecord() {
                        // The start time is stored first so the notice posted one second later
                        // fires onRecordStart only if the recording has not ended meanwhile and
                        // reset it to 0.
                        AqaraCameraPlayer.this.recordStartTime = System.currentTimeMillis();
                        if (AqaraCameraPlayer.this.recordButtonListener != null) {
                            AqaraCameraPlayer.this.recordButtonListener.onRecordStop();
                        }

                        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                            public void run() {
                                notifyRecordStart();
                            }
                        }, 1000L);
                        if (AqaraCameraPlayer.this.videoRecorderListener != null) {
                            AqaraCameraPlayer.this.videoRecorderListener.onStartRecord();
                        }

                    }

                    // Success and failure both reset the start time, detach the frame listener and
                    // drop the recorder before telling videoRecorderListener.
                    public void onSuccessRecord(String path) {
                        AqaraCameraPlayer.this.recordStartTime = 0L;
                        source.setFrameListener(null);
                        AqaraCameraPlayer.this.recorder = null;
                        if (AqaraCameraPlayer.this.videoRecorderListener != null) {
                            AqaraCameraPlayer.this.videoRecorderListener.onSuccessRecord(path);
                        }

                    }

                    public void onFailRecord(int error, String message) {
                        AqaraCameraPlayer.this.recordStartTime = 0L;
                        source.setFrameListener(null);
                        AqaraCameraPlayer.this.recorder = null;
                        if (AqaraCameraPlayer.this.videoRecorderListener != null) {
                            AqaraCameraPlayer.this.videoRecorderListener.onFailRecord(error, message);
                        }

                    }

                    private void notifyRecordStart() {
                        if (AqaraCameraPlayer.this.recordButtonListener != null && AqaraCameraPlayer.this.recordStartTime != 0L) {
                            AqaraCameraPlayer.this.recordButtonListener.onRecordStart();
                        }

                    }
                });
                this.recorder.setWaitForAudio(this.recordAudio);
                this.recorder.startRecording();
            }

            source.setFrameListener(new MediaSource.MediaSourceFrameListener() {
                @Override
                public void onFrame(Frame frame) {
                    // Reads the field on every frame, so once a recording ends and the field is
                    // cleared, frames are dropped.
                    Mp4Recorder rec = AqaraCameraPlayer.this.recorder;
                    if (frame != null && rec != null) {
                        rec.writeFrame(frame);
                    }

                }
            });
            return true;
        }
    }

    @Override
    public boolean stopRecording() {
        if (this.recorder != null) {
            long currentTime = System.currentTimeMillis();
            // A stop less than 1000 ms after the recorder reported its start is refused. Before
            // that report recordStartTime is 0, so the difference is large and the stop goes
            // ahead.
            if (currentTime - this.recordStartTime < 1000) {
                Log.d("AqaraCameraPlayer", "stopRecordVideo: 录制时间不足1秒，当前已录制" + (currentTime - this.recordStartTime) + "ms，停止请求被忽略");
                return false;
            } else {
                Mp4Recorder recorder = this.recorder;
                recorder.stopRecording();

                try {
                    // join blocks the caller until the recorder stopped finishes (its end clears the
                    // field). An interrupt is printed and the recorder is dropped anyway.
                    recorder.join();
                } catch (InterruptedException error) {
                    error.printStackTrace();
                }

                // Cleared here as well as in the recorder's callbacks, so the state resets even if
                // join was interrupted.
                this.recorder = null;
                this.recordStartTime = 0L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean prepare() {
        // Acts only with a player, not paused and not started. started is set before
        // startPlayback2 so its seek is not dropped; the offset is reset, the URL prepared,
        // playback started, then polling begun.
        if (this.player != null && !this.paused && !this.started) {
            this.setStarted(true);
            this.resetProgressOffset();
            this.player.prepare(this.buildSourceUrl());
            this.startPlayback2();
            this.startFluencyPolling();
        }
        return isMuted();
    }

    /**
     * Creates the player if needed and prepares the URL without starting it or setting started,
     * then notifies preparedListener.
     */
    @Override
    public void prepareAsync() {
        this.initPlayer();
        this.player.prepare(this.buildSourceUrl());
        if (this.preparedListener != null) {
            this.preparedListener.onPrepared(this);
        }
    }

    @Override
    public void startPlayback() {
        // The seek with -1 reaches the player only if prepare got playback started.
        resumePlayback();
        this.seekWithParameter(new SeekParameter(-1L));
    }

    public final void resumePlayback() {
        // paused is cleared first because prepare does nothing while it is set.
        this.setMuted(false);
        this.prepare();
    }

    @Override
    public boolean resume() {
        // Passes 2000 to seekToPosition, which stops a started player at that position and
        // otherwise does nothing.
        return this.seekToPosition(2000L);
    }

    @Override
    public void setQuality(int quality) {
        // Load mode 2 also becomes the video rotation before playback resumes.
        this.setLoadMode(2);
        this.resumePlayback();
    }

    @Override
    public void resetQuality() {
        // Load mode 3 also becomes the video rotation before playback resumes.
        this.setLoadMode(3);
        this.resumePlayback();
    }

    @Override
    public boolean seekToPosition(long position) {
        // Only a started player is torn down: started cleared, polling stopped, recording stopped
        // under its own 1-second rule, the voice send ended, and the player stopped at position.
        // Always returns true.
        if (this.started) {
            this.setStarted(false);
            this.stopFluencyPolling();
            if (this.player != null) {
                this.stopRecording();
                this.release();
                this.player.stop(position);
            }
        }

        return true;
    }

    @Override
    public void setMuted(boolean muted) {
        // Muting sets paused and tears playback down through resume; unmuting only clears paused,
        // and playback restarts on the next prepare.
        this.paused = muted;
        if (muted) {
            this.resume();
        }
    }

    @Override
    public void close() {
        // released is set last; a proxy that connects afterwards sees it and closes itself. A
        // second close would unregister a receiver no longer registered, which Android rejects
        // with IllegalArgumentException.
        this.releasePlayer();
        this.releaseHeadsetProxy();
        this.context.unregisterReceiver(this.receiver);
        this.released = true;
    }

    @Override
    public void setLoadMode(int state) {
        // Stored for initPlayer and applied as the video rotation of an existing player.
        this.state2 = state;
        if (this.player != null) {
            this.player.setVideoRotation(state);
        }

    }

    @Override
    public void seekTo(SeekParameter seekParameter) {
        this.resumePlayback();
        this.seekWithParameter(seekParameter);
    }

    @Override
    public void seekWithParameter(SeekParameter seekParameter) {
        // Ignored unless a player exists and playback is started.
        if (this.player != null && this.started) {
            this.player.seek(seekParameter);
        }
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public void reset() {
        this.resetProgressOffset();
    }

    @Override
    public void release() {
        // Ends only the outgoing voice send; the player keeps running.
        this.stopVoiceSend();
    }

    @Override
    public void setRenderMode(int mode) {
        // Stored as micGain so a recorder created later gets it, and applied at once to a running
        // one.
        this.micGain = mode;
        if (this.voiceRecorder != null) {
            this.voiceRecorder.setEffectMode(mode);
        }
    }

    @Override
    public boolean handleEvent(int what, Object obj) {
        // Forwards the option to the player, which must exist; always returns true.
        this.player.setOption(what, obj);
        return true;
    }

    public void startVoiceSend() {
        // Starts only with a player, no active call and a connector on the player's loader. Any
        // earlier send is stopped before the new one starts.
        if (this.player != null && !this.voiceCallActive) {
            this.remoteMuted = this.player.isPlaying();
            Loader loader = this.player.getLoader();
            if (loader != null && loader.getConnector() != null) {
                this.voiceCallActive = true;
                this.setVoiceCallState(1);
                IP2pConnector connector = loader.getConnector();
                connector.stopSendRecordAudio(null);
                connector.startSendRecordAudio(new IP2pConnector.RespondCallback() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onSuccess() {
                        // Each connector result is posted to the UI thread through HandlerUtils
                        // before touching player state.
                        HandlerUtils.runOnUiThread(() -> onVoiceReady(connector));
                    }

                    @Override
                    public void onFailed(int result) {
                        HandlerUtils.runOnUiThread(() -> onVoiceFailed());
                    }

                    private void onVoiceFailed() {
                        // A failure ends the send through stopVoiceSend and shows a toast.
                        AqaraCameraPlayer.this.stopVoiceSend();
                        Toast.makeText(AqaraCameraPlayer.this.context, R.string.device_cannot_device, Toast.LENGTH_SHORT).show();
                    }

                    private void onVoiceReady(IP2pConnector connector) {
                        // Acts only if playback is still started and the call was not ended while
                        // connecting. The recorder is created once, on the player's recorder, and
                        // its frames go straight to the connector.
                        if (AqaraCameraPlayer.this.started && AqaraCameraPlayer.this.voiceCallActive) {
                            AqaraCameraPlayer.this.voiceCallActive = true;
                            AqaraCameraPlayer.this.setVoiceCallState(2);
                            if (AqaraCameraPlayer.this.voiceRecorder == null) {
                                AqaraCameraPlayer.this.voiceRecorder = new AudioRecordingV2(new OnAudioRecordListener() {
                                    @Override
                                    public void onAudioStart() {
                                        HandlerUtils.runOnUiThread(() -> onRecordStopped(connector));
                                    }

                                    @Override
                                    public void onAudioFrame(BufferPools.Item item) {
                                        connector.sendRecordVoiceData(item);
                                    }

                                    // Clears the active call, reports state 3, sets audio stream
                                    // type 3, rechecks Bluetooth, re-routes audio and restores
                                    // talk audio from remoteMuted.
                                    private void configureVoiceRecording(IP2pConnector connector) {
                                        AqaraCameraPlayer.this.voiceCallActive = false;
                                        AqaraCameraPlayer.this.setVoiceCallState(3);
                                        AqaraCameraPlayer.this.player.setAudioStreamType(3);
                                        AqaraCameraPlayer.this.updateBluetoothState();
                                        AqaraCameraPlayer.this.updateAudioRouting();
                                        AqaraCameraPlayer.this.setTalkEnabled(AqaraCameraPlayer.this.remoteMuted);
                                    }

                                    @Override
                                    public void onAudioStop() {
                                        HandlerUtils.runOnUiThread(() -> onRecordFinished());
                                    }

                                    @Override
                                    public void onError(int error) {
                                        HandlerUtils.runOnUiThread(() -> onRecordError(connector));
                                    }

                                    private void onRecordError(IP2pConnector connector) {
                                        this.configureVoiceRecording(connector);
                                        connector.stopSendRecordAudio(null);
                                    }

                                    private void onRecordStopped(IP2pConnector connector) {
                                        this.configureVoiceRecording(connector);
                                        connector.stopSendRecordAudio(null);
                                    }

                                    private void onRecordFinished() {
                                        // Puts the audio stream type back to 0, rechecks
                                        // Bluetooth, re-routes audio and turns talk audio off.
                                        AqaraCameraPlayer.this.player.setAudioStreamType(0);
                                        AqaraCameraPlayer.this.updateBluetoothState();
                                        AqaraCameraPlayer.this.updateAudioRouting();
                                        AqaraCameraPlayer.this.setTalkEnabled(false);
                                    }
                                }, AqaraCameraPlayer.this.player.getRecorder());

                                // Without a headset the call uses communication mode and the
                                // speaker; with one, normal mode.
                                if (AqaraCameraPlayer.this.voiceMode == 7) {
                                    AqaraCameraPlayer.this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    AqaraCameraPlayer.this.audioManager.setSpeakerphoneOn(true);
                                } else {
                                    AqaraCameraPlayer.this.audioManager.setMode(AudioManager.MODE_NORMAL);
                                }

                                // voiceMode is read only here, so updateVoiceMode must restart the
                                // send for a new mode to apply; micGain is applied right after.
                                AqaraCameraPlayer.this.voiceRecorder.startRecording(AqaraCameraPlayer.this.voiceMode);
                                AqaraCameraPlayer.this.voiceRecorder.setEffectMode(AqaraCameraPlayer.this.micGain);
                            }
                        }
                    }
                });
            }
        }

    }

    public void stopVoiceSend() {
        // Does nothing unless a call is active. A voice recorder is stopped and dropped; without
        // one, as when the send never became ready, the connector send is stopped and the state
        // goes to 3. micGain returns to 0 either way.
        if (this.voiceCallActive) {
            Loader loader;
            if (this.voiceRecorder != null) {
                this.voiceRecorder.stopRecording(true);
                this.voiceRecorder = null;
            } else {
                loader = this.player.getLoader();
                if (loader != null && loader.getConnector() != null) {
                    loader.getConnector().stopSendRecordAudio(null);
                }

                this.voiceCallActive = false;
                this.setVoiceCallState(3);
            }

            this.micGain = 0;
        }

    }


}
