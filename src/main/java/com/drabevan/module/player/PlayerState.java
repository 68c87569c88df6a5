package com.drabevan.module.player;

import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.drabevan.module.p2p.entity.RecordBeanDateWrapper;

import java.util.List;

/**
 * The observable state of one player context (what its views show): surface, rendering, buffering, pause,
 * mute, recording, talk-back, stream and loading status, video size and the network speed. The screen is
 * kept on while video renders and is not paused.
 */
public class PlayerState {
    private final MutableLiveData<Boolean> surfaceAvailable = new MutableLiveData<>(false);
    private final MutableLiveData<String> netSpeed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> paused = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> muted = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> buffering = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> rendering = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> volume = new MutableLiveData<>();
    private final MutableLiveData<Integer> loadingStatus = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> videoVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> voiceCallOpen = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> voiceCallState = new MutableLiveData<>();
    private final MutableLiveData<Size> videoSize = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> keepScreenOn = new MediatorLiveData<>();
    private final MutableLiveData<Integer> streamStatusLive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> seeking = new MutableLiveData<>(false);
    private final MutableLiveData<Long> seekTimestamp = new MutableLiveData<>();
    private final MutableLiveData<Integer> playSpeed = new MutableLiveData<>();
    private final MutableLiveData<List<RecordBeanDateWrapper>> recordData = new MutableLiveData<>();
    private final LiveData<Boolean> soundEnabled = Transformations.map(muted, m -> !Boolean.TRUE.equals(m));
    private final MutableLiveData<Boolean> soundSupported = new MutableLiveData<>(true);
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> videoResolution = new MutableLiveData<>();
    private final MutableLiveData<Integer> badState = new MutableLiveData<>();
    private volatile int streamStatus;
    private volatile boolean waitingRender;

    public PlayerState() {
        keepScreenOn.addSource(rendering, v -> updateKeepScreenOn());
        keepScreenOn.addSource(paused, v -> updateKeepScreenOn());
    }

    private void updateKeepScreenOn() {
        keepScreenOn.setValue(Boolean.TRUE.equals(rendering.getValue()) && !Boolean.TRUE.equals(paused.getValue()));
    }

    public MutableLiveData<Boolean> getSurfaceAvailable() { return surfaceAvailable; }

    public MutableLiveData<String> getNetSpeed() { return netSpeed; }

    public LiveData<Boolean> getKeepScreenOn() { return keepScreenOn; }

    public MutableLiveData<Boolean> recordingLiveData() { return recording; }

    public MutableLiveData<Boolean> pausedLiveData() { return paused; }

    public MutableLiveData<Boolean> mutedLiveData() { return muted; }

    public MutableLiveData<Boolean> bufferingLiveData() { return buffering; }

    public MutableLiveData<Boolean> renderingLiveData() { return rendering; }

    public MutableLiveData<Integer> volumeLiveData() { return volume; }

    public MutableLiveData<Integer> loadingStatusLiveData() { return loadingStatus; }

    public MutableLiveData<Boolean> videoVisibleLiveData() { return videoVisible; }

    /** The SD-card record list as the player context posts it (info 711): the same data as recordDataLiveData(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MutableLiveData<List> capabilityLiveData() { return (MutableLiveData) recordData; }

    public MutableLiveData<Boolean> voiceCallOpenLiveData() { return voiceCallOpen; }

    public MutableLiveData<Integer> voiceCallStateLiveData() { return voiceCallState; }

    public LiveData<Size> videoSizeLiveData() { return videoSize; }

    public int getStreamStatus() { return streamStatus; }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
        streamStatusLive.postValue(streamStatus);
    }

    public LiveData<Integer> streamStatusLiveData() { return streamStatusLive; }

    /** True from a seek request until the first frame after it renders. */
    public MutableLiveData<Boolean> seekingLiveData() { return seeking; }

    /** The timestamp of the last seek request. */
    public MutableLiveData<Long> seekTimestampLiveData() { return seekTimestamp; }

    /** The opposite of mutedLiveData; it has a value only while observed. */
    public LiveData<Boolean> soundEnabledLiveData() { return soundEnabled; }

    /** Whether the device has sound to play (the mute control shows only then). */
    public MutableLiveData<Boolean> soundSupportedLiveData() { return soundSupported; }

    public MutableLiveData<Integer> playSpeedLiveData() { return playSpeed; }

    public MutableLiveData<List<RecordBeanDateWrapper>> recordDataLiveData() { return recordData; }

    /** The title the playback pages show over the video. */
    public MutableLiveData<String> getTitleLiveData() { return title; }

    /** The name of the resolution being played. */
    public MutableLiveData<String> getVideoResolutionLiveData() { return videoResolution; }

    /** A bad stream state to tell the user of (a toast per state code). */
    public MutableLiveData<Integer> getBadStateLiveData() { return badState; }

    public void setLoadingStatus(int status) { loadingStatus.postValue(status); }

    public boolean isWaitingRender() { return waitingRender; }

    public void setWaitingRender(boolean waitingRender) { this.waitingRender = waitingRender; }

    public void setVideoSize(int width, int height) { videoSize.postValue(new Size(width, height)); }
}
