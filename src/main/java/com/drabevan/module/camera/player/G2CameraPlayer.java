/*
 * Extends the P2P camera player with a gate that decides which error observers see and whether
 * playback may go on. Inputs come from the parent's setState codes, from setters, and from
 * password, sleep, disconnect, work-mode and battery requests answered through RxJava
 * subscriptions. Each change to the offline, password or video-off state reruns updatePlayerError.
 * That method checks blocking conditions in a fixed priority order and posts a PlayerError through
 * postError, which passes the code to the parent's setState and to errorLiveData. State lives
 * twice: in plain fields read by the logic, and in LiveData exposed to observers.
 */
package com.drabevan.module.camera.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.camera.utils.image.BitmapImageUrl;
import com.drabevan.module.p2p.P2pCameraApiV2;
import com.drabevan.module.p2p.P2pConnectException;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.player.P2PCameraPlayer;
import com.drabevan.module.camera.model.repository.CameraRepository;
import com.drabevan.module.player.surface.P2pVideoView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class G2CameraPlayer extends P2PCameraPlayer {
    public static final String LOG_TAG = G2CameraPlayer.class.getSimpleName();

    /**
     * The three HAS_PWD states other than the RIGHT one block playback in updatePlayerError;
     * UNKNOWN, NO_PWD and RIGHT let it continue.
     */
    public static enum PwdState {
        UNKNOWN, NO_PWD, HAS_PWD_AND_HAS_NOT_INPUT,
        HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK,
        HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR,
        HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT,
    }

    public CameraRepository cameraRepository = new CameraRepository();
    /**
     * The query and verify methods dispose their previous handle before subscribing again, so only
     * the newest request can deliver a result.
     */
    public Disposable sleepStateDisposable;
    public Disposable pwdRequiredDisposable;
    public Disposable pwdVerifyDisposable;
    public Disposable disconnectDisposable;
    public Disposable workModeDisposable;
    public Disposable batteryDisposable;

    public MutableLiveData<PwdState> pwdStateLiveData = new MutableLiveData<>(PwdState.UNKNOWN);
    public MutableLiveData<Integer> pwdInputCountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> videoOffLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> forceUpgradeLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Integer> workModeLiveData = new MutableLiveData<>(0);

    public MutableLiveData<Boolean> connectEnabledLiveData = new MutableLiveData<>(true);

    /**
     * Stays -1 until onBatteryResult parses a value.
     */
    public MutableLiveData<Integer> batteryLiveData = new MutableLiveData<>(-1);

    public boolean needForceUpgrade;

    /**
     * Keeps startPlayback from starting a second has-password query; both the result handler and
     * the error handler clear it.
     */
    public boolean pwdCheckInProgress = false;
    public boolean isVideoOff = false;
    public boolean isDeviceOffline = false;
    public int pwdInputCount = 0;
    public PwdState pwdState = PwdState.UNKNOWN;
    public MutableLiveData<PlayerError> errorLiveData = new MutableLiveData<>(new PlayerError(0));
    /**
     * The last raw code passed to setState; updatePlayerError clears the error only when it is 0
     * to 3.
     */
    public int errorCode2 = 0;
    /**
     * Always this instance, so calls through it still dispatch to the overrides here, such as
     * stopPlayback.
     */
    public P2PCameraPlayer selfPlayer;
    /**
     * Playback position of the last preloaded snapshot; -1 before any capture.
     */
    public long lastCapturedTime = -1;

    public G2CameraPlayer(Context context, String did) {
        this(context, did, 1);
    }

    public G2CameraPlayer(Context context, String did, int p2pProtocolType) {
        super(context, did, p2pProtocolType);
        this.selfPlayer = this;
    }

    public G2CameraPlayer(Context context, String did, HashMap<Integer, String> urlMap,String routerHost) {
        super(context, did, urlMap,routerHost);
        this.selfPlayer = this;
    }

    /**
     * Sends 0 to sleep and 1 to wake, matching onSleepStateResult, which reads 0 as video off. The
     * subscription is not stored, so it cannot be disposed later.
     */
    public void setSleepState(String did, boolean sleep) {
        cameraRepository.updateSleepState(did, sleep ? 0 : 1)
                .subscribe(response -> onSleepStateUpdated(sleep, response),
                        e -> onSleepStateUpdateError(e));
    }

    /**
     * Re-applies the current flag, which republishes it to videoOffLiveData without triggering
     * updatePlayerError.
     */
    public final void onSleepStateUpdateError(Throwable e) throws Exception {
        setVideoOff(isVideoOff);
    }

    /**
     * Loading emissions are ignored. Only a successful final response moves video-off to the
     * requested value; otherwise the current value is posted again.
     */
    public final void onSleepStateUpdated(boolean sleep, ApiResponseWithJava response) throws Exception {
        if (!response.isLoading()) {
            if (response.isSuccess()) {
                setVideoOff(sleep);
            } else {
                setVideoOff(isVideoOff);
            }
        }
    }

    public void sleepDevice() {
        setSleepState(getDeviceId(), true);
    }

    public void wakeDevice() {
        setSleepState(getDeviceId(), false);
    }

    /**
     * Checks in priority order: network lost, unsettled password, device offline, video off. The
     * first match posts its error and stops playback. With no match, error 0 is posted only for
     * setState codes 0 to 3, so other codes keep the earlier error. Example: a device that is
     * offline and also has a wrong password posts 2, not 1.
     */
    public final void updatePlayerError() {
        // g2errorCode 状态变更

        if (networkLost) {
            postError(new PlayerError(5));
            selfPlayer.stopPlayback();
            return;
        }

        switch (pwdState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
            case HAS_PWD_AND_HAS_NOT_INPUT:
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK: {
                postError(new PlayerError(2, pwdState));
                selfPlayer.stopPlayback();
                return;
            }
        }

        if (isDeviceOffline()) {
            postError(new PlayerError(1));
            selfPlayer.stopPlayback();
            return;
        }

        if (isVideoOffState()) {
            postError(new PlayerError(3));
            selfPlayer.stopPlayback();
            return;
        }

        switch (errorCode2) {
            case 0:
            case 1:
            case 2:
            case 3:
                postError(new PlayerError(0));
                break;
        }
    }

    /**
     * The flag is set before subscribing, so a startPlayback made while the request is pending
     * does not start another one.
     */
    public void queryPwdRequired() {
        if (pwdRequiredDisposable != null) {
            pwdRequiredDisposable.dispose();
            pwdRequiredDisposable = null;
        }
        pwdCheckInProgress = true;
        this.pwdRequiredDisposable = P2pCameraApiV2.getInstance().queryHasPwd(selfPlayer.getDeviceId())
                .subscribe(needPwd -> onPwdRequiredResult(needPwd),
                        e -> onPwdRequiredError(e));
    }

    /**
     * The checked value is captured in the callback so that onPwdVerifyResult can drop a result
     * for a value that has since been replaced.
     */
    public final void verifyPassword(@NonNull String pwd) {
        if (pwdVerifyDisposable != null) {
            pwdVerifyDisposable.dispose();
            pwdVerifyDisposable = null;
        }
        pwdVerifyDisposable = P2pCameraApiV2.getInstance().signDevicePassword(selfPlayer.getDeviceId(), pwd)
                .subscribe(response -> onPwdVerifyResult(pwd, response),
                        e -> onPwdVerifyError(e));
    }

    /**
     * The error handler is empty, so a failed request leaves workModeLiveData at its last value.
     */
    public void queryWorkMode(String did) {
        if (workModeDisposable != null){
            workModeDisposable.dispose();
            workModeDisposable = null;
        }
        workModeDisposable = cameraRepository.queryWorkMode(did)
                .subscribe(response -> onWorkModeResult(response),e -> {
                });
    }

    public LiveData<Integer> getBatteryLiveData() {
        return batteryLiveData;
    }

    /**
     * Follows the queryWorkMode pattern: the prior request is disposed, and a failure leaves
     * batteryLiveData unchanged.
     */
    public void queryBattery(String did) {
        if (batteryDisposable != null){
            batteryDisposable.dispose();
            batteryDisposable = null;
        }
        batteryDisposable = cameraRepository.queryBattery(did)
                .subscribe(response -> onBatteryResult(response),e -> {
                });
    }

    public void queryDisconnect(String did) {
        if (disconnectDisposable != null){
            disconnectDisposable.dispose();
            disconnectDisposable = null;
        }
        disconnectDisposable = cameraRepository.queryDisconnect(did)
                .subscribe(response -> onDisconnectResult(response),e -> {
                });
    }

    public void querySleepState(String did) {
        if (sleepStateDisposable != null){
            sleepStateDisposable.dispose();
            sleepStateDisposable = null;
        }
        sleepStateDisposable = cameraRepository.querySleepState(did)
                .subscribe(response -> onSleepStateResult(response),e -> {
                });
    }

    /**
     * Sends 1 and only logs an unsuccessful final response or an error; no player state changes.
     */
    public void wakeUpDoorBell(String did) {
        cameraRepository.updateDoorBellWakeUpState(did, 1)
                .subscribe(response -> {
                    if (!response.isLoading() && !response.isSuccess()) {
                        Log.i(LOG_TAG, "wake up failed. msg: " + response.message);
                    }
                }, e -> {
                    Log.e(LOG_TAG, "wake up failed.", e);
                });
    }

    /**
     * The raw code is stored first so that updatePlayerError, reached from several branches, sees
     * it. 0 re-evaluates errors, 1 marks the device offline, 2 sets a password state, 3 only
     * records the code, 4 and 6 re-query the device and post, and any other code is posted as is.
     */
    @Override
    public void setState(int state) {
        errorCode2 = state;
        switch (state) {
            case 0: {
                updatePlayerError();
                break;
            }
            case 1: {
                // Error 1 is posted only on a change, so a repeated 1 while already offline posts
                // nothing.
                setDeviceOffline(true);
                break;
            }
            case 2: {
                // A non-empty getFileName value is what verifyPassword sends as the password, so
                // its presence decides between a wrong password and one not yet entered.
                if (!TextUtils.isEmpty(getFileName())) {
                    // 已输入密码校验
                    setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                } else {
                    setPwdState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
                }
                break;
            }
            case 4: {
                querySleepState(getDeviceId());
                queryDisconnect(getDeviceId());
            }
            // Case 4 also lands here, so state 4 is posted as PlayerError(4) after its two
            // requests start.
            case 5: {
                postError(new PlayerError(state));
                break;
            }
            case 6: {
                // When the parent's error code is 917, forced upgrade is switched on instead of
                // re-querying. Either way, error 6 is posted carrying that code.
                if (selfPlayer.getErrorCode() == 917) {
                    setNeedForceUpgrade(true);
                } else {
                    querySleepState(getDeviceId());
                    queryDisconnect(getDeviceId());
                }

                postError(new PlayerError(6, selfPlayer.getErrorCode()));
                break;
            }
            case 3: {
                break;
            }
            default: {
                postError(new PlayerError(state));
                break;
            }
        }
    }

    public LiveData<PlayerError> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getConnectEnabledLiveData() {
        return connectEnabledLiveData;
    }

    public int getPwdInputCount() {
        return pwdInputCount;
    }

    public LiveData<Integer> getPwdInputCountLiveData() {
        return pwdInputCountLiveData;
    }

    public LiveData<Boolean> getForceUpgradeLiveData() {
        return forceUpgradeLiveData;
    }

    public LiveData<PwdState> getPwdStateLiveData() {
        return pwdStateLiveData;
    }

    public LiveData<Boolean> getVideoOffLiveData() {
        return videoOffLiveData;
    }

    public LiveData<Integer> getWorkModeLiveData() {
        return workModeLiveData;
    }

    public boolean isDeviceOffline() {
        return isDeviceOffline;
    }

    /**
     * A non-empty value starts verification through setPwdState. An empty one returns the state to
     * UNKNOWN, so the next startPlayback asks the device again.
     */
    @Override
    public void setFileName(String fileName) {
        super.setFileName(fileName);

        if (!TextUtils.isEmpty(fileName)) {
            setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK);

        } else {
            setPwdState(PwdState.UNKNOWN);
        }
    }

    public boolean isNeedForceUpgrade() {
        return needForceUpgrade;
    }

    public boolean isVideoOffState() {
        return isVideoOff;
    }

    /**
     * When a password is required and one is already held, it verifies directly and leaves the
     * state unchanged until the verify callbacks set it. Any needPwd other than 1 counts as no
     * password.
     */
    public final void onPwdRequiredResult(Integer needPwd) throws Exception {
        if (needPwd == 1) {
            if (TextUtils.isEmpty(selfPlayer.getFileName())) {
                setPwdState(PwdState.HAS_PWD_AND_HAS_NOT_INPUT);
            } else {
                verifyPassword(selfPlayer.getFileName());
            }

        } else {
            setPwdState(PwdState.NO_PWD);
        }

        pwdCheckInProgress = false;
    }

    /**
     * A failed request is treated as no password, so it does not block playback.
     */
    public final void onPwdRequiredError(Throwable e) throws Exception {
        setPwdState(PwdState.NO_PWD);
        Log.e(LOG_TAG, "", e);
        pwdCheckInProgress = false;
    }

    /**
     * Acts only if the checked value is still the current one; a success resets the wrong-attempt
     * count to 0.
     */
    public final void onPwdVerifyResult(String pwd, String response) throws Exception {
        if (pwd.equals(selfPlayer.getFileName())) {
            setPwdInputCount(0);
            setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
        }
    }

    /**
     * Respond code 2 counts as a wrong password, so two earlier failures become 3. Any other
     * device code is treated as passed and its message is shown in a toast. A non-P2P error means
     * no password. Neither of these last two cases blocks playback.
     */
    public final void onPwdVerifyError(Throwable e) throws Exception {
        if (e instanceof P2pConnectException) {
            P2pConnectException ex = (P2pConnectException) e;
            if (ex.getRespond().getCode() == 2) {
                setPwdInputCount(pwdInputCount + 1);
                setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
            } else {
                setPwdState(PwdState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT);
                Toast.makeText(AppManagerKt.getApp(), ex.getRespond().getErrorMsg(), Toast.LENGTH_SHORT).show();
            }

        } else {
            setPwdState(PwdState.NO_PWD);
            Log.e(LOG_TAG, "", e);
        }

    }

    /**
     * Only the first element's value is used. A null value leaves the LiveData alone, and a
     * non-numeric value makes parseInt throw out of the handler. setValue needs the main thread.
     */
    public final void onBatteryResult(ApiResponseWithJava response) throws Exception {
        ArrayList<ReadResourceRespondEntity> respondList;
        if (response.isSuccess() && (respondList = (ArrayList<ReadResourceRespondEntity>) response.data) != null && respondList.size() > 0) {
            String batteryStr = respondList.get(0).getValue();
            Log.i(LOG_TAG, "doorbell battery: " + batteryStr);
            if (batteryStr != null) {
                int battery = Integer.parseInt(batteryStr);
                batteryLiveData.setValue(battery);
            }
        }
    }

    /**
     * A value of 1 enables the connection; any other number disables it, so 0 posts false.
     */
    public final void onDisconnectResult(ApiResponseWithJava response) throws Exception {
        ArrayList<ReadResourceRespondEntity> respondList;
        if (response.isSuccess() && (respondList = (ArrayList<ReadResourceRespondEntity>) response.data) != null && respondList.size() > 0) {
            String disconnectStr = respondList.get(0).getValue();
            if (disconnectStr != null) {
                boolean enable = Integer.parseInt(disconnectStr) == 1;
                 connectEnabledLiveData.setValue(enable);
            }
        }
    }

    /**
     * Reads 0 as asleep, which sets video off; any other number clears it. Going through
     * setVideoOff reruns updatePlayerError when the flag flips.
     */
    public final void onSleepStateResult(ApiResponseWithJava response) throws Exception {
        ArrayList<ReadResourceRespondEntity> respondList;
        if (response.isSuccess() && (respondList = (ArrayList<ReadResourceRespondEntity>) response.data) != null && respondList.size() > 0) {
            String sleepStr = respondList.get(0).getValue();
            if (sleepStr != null) {
                if (Integer.parseInt(sleepStr) == 0) {
                    setVideoOff(true);
                }else {
                    setVideoOff(false);
                }
            }
        }

    }

    /**
     * Uses the same first-element parsing as onBatteryResult and publishes the number to
     * workModeLiveData.
     */
    public final void onWorkModeResult(ApiResponseWithJava response) throws Exception {
        ArrayList<ReadResourceRespondEntity> respondList;
        if (response.isSuccess() && (respondList = (ArrayList<ReadResourceRespondEntity>) response.data) != null && respondList.size() > 0) {
            String workModeStr = respondList.get(0).getValue();
            Log.i(LOG_TAG, "doorbell workMode: " + workModeStr);
            if (workModeStr != null) {
                int workMode = Integer.parseInt(workModeStr);
                workModeLiveData.setValue(workMode);
            }
        }
    }

    /**
     * The password check starts only after the parent call, and only if the state is still
     * UNKNOWN, no check is pending and playing is set.
     */
    @Override
    public void startPlayback() {
        super.startPlayback();
        if (pwdState == PwdState.UNKNOWN && !pwdCheckInProgress && playing) {
            queryPwdRequired();
        }
    }

    /**
     * The playing flag is read before the parent stops, so a snapshot is taken only if playback
     * was on. updatePlayerError calls this on every blocking error, and lastCapturedTime stops
     * repeated preloads at one position. A null bitmap or a position of 0 or less skips capture.
     * Example: device d at position 1500 passes "d_1500".
     */
    @Override
    public void stopPlayback() {
        boolean needCapture = getPlayingLive().getValue();
        super.stopPlayback();
        if (needCapture) {
            P2pVideoView videoView = getVideoView();
            if (getCurrentPosition() != lastCapturedTime) {
                Bitmap bitmap = videoView.getBitmapOfView();
                if (bitmap != null && getCurrentPosition() > 0) {
                    // 抓取截图
                    Glide.with(AppManagerKt.getApp()).load(new BitmapImageUrl(getDeviceId() + "_" + getCurrentPosition(), bitmap)).preload();
                    lastCapturedTime = getCurrentPosition();
                }
            }
        }
    }

    /**
     * Only a real change reruns updatePlayerError, so repeated reports post nothing.
     */
    public void setDeviceOffline(boolean offline) {
        boolean changed = offline != isDeviceOffline;
        isDeviceOffline = offline;
        if (changed) {
            updatePlayerError();
        }
    }

    /**
     * Uses postValue, so it can be called from any thread; observers may see only the last of
     * several quick updates.
     */
    public void setPwdInputCount(int inputPwdCounts) {
        this.pwdInputCount = inputPwdCounts;
        pwdInputCountLiveData.postValue(inputPwdCounts);
    }

    /**
     * Uses setValue, so this must run on the main thread.
     */
    public void setNeedForceUpgrade(boolean isNeedForceUpgrade) {
        this.needForceUpgrade = isNeedForceUpgrade;
        forceUpgradeLiveData.setValue(isNeedForceUpgrade);
    }

    /**
     * Always publishes the state, even when it is unchanged. Entering NOT_CHECK always starts a
     * verification, even if already in that state. Errors are re-evaluated only on a change, after
     * that verification has started.
     */
    public final void setPwdState(PwdState pwdState) {
        boolean changed = pwdState != this.pwdState;
        this.pwdState = pwdState;
        pwdStateLiveData.setValue(pwdState);
        switch (pwdState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                verifyPassword(selfPlayer.getFileName());
                break;
        }
        if (changed) {
            updatePlayerError();
        }
    }

    /**
     * Always republishes the value; updatePlayerError runs only when the flag actually flips.
     */
    public void setVideoOff(boolean videoOff) {
        boolean changed = videoOff != this.isVideoOff;
        this.isVideoOff = videoOff;
        videoOffLiveData.setValue(videoOff);
        if (changed) {
            updatePlayerError();
        }
    }

    /**
     * Resets the fields directly rather than through the setters, so no verification or error
     * re-evaluation fires. pwdInputCount, needForceUpgrade and errorCode2 keep their values.
     */
    @Override
    public void setIdleState() {
        isDeviceOffline = false;
        this.pwdState = PwdState.UNKNOWN;
        pwdStateLiveData.postValue(this.pwdState);
        isVideoOff = false;
        videoOffLiveData.postValue(isVideoOff);
        super.setIdleState();
    }

    /**
     * Calls the parent's setState rather than this override, so posting never loops back through
     * the code mapping.
     */
    public final void postError(PlayerError error) {
        Log.d(LOG_TAG, "updateG2ErrorCode g2ErrorCode = " + error);
        super.setState(error.getErrorCode());
        errorLiveData.postValue(error);
    }
}
