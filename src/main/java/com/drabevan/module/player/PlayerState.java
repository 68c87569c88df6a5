package com.drabevan.module.player;

import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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
    private final MutableLiveData<List> capability = new MutableLiveData<>();
    private final MutableLiveData<Boolean> voiceCallOpen = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> voiceCallState = new MutableLiveData<>();
    private final MutableLiveData<Size> videoSize = new MutableLiveData<>();
    private final MediatorLiveData<Boolean> keepScreenOn = new MediatorLiveData<>();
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

    public MutableLiveData<List> capabilityLiveData() { return capability; }

    public MutableLiveData<Boolean> voiceCallOpenLiveData() { return voiceCallOpen; }

    public MutableLiveData<Integer> voiceCallStateLiveData() { return voiceCallState; }

    public LiveData<Size> videoSizeLiveData() { return videoSize; }

    public int getStreamStatus() { return streamStatus; }

    public void setStreamStatus(int streamStatus) { this.streamStatus = streamStatus; }

    public void setLoadingStatus(int status) { loadingStatus.postValue(status); }

    public boolean isWaitingRender() { return waitingRender; }

    public void setWaitingRender(boolean waitingRender) { this.waitingRender = waitingRender; }

    public void setVideoSize(int width, int height) { videoSize.postValue(new Size(width, height)); }
}
