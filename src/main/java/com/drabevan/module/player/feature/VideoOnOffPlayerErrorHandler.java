/*
 * Tracks whether the camera's video is asleep and rewrites errors to match. Connection timeouts
 * and unknown errors trigger a sleep-state query. The query result, or the result of enableVideo
 * and disableVideo, goes through setSleeping, which publishes to LiveData and makes the context
 * re-run its error handlers. While sleeping, every error is replaced by CAMERA_SLEEPING.
 */
package com.drabevan.module.player.feature;

import androidx.lifecycle.MutableLiveData;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.camera.model.repository.CameraRepository;
import com.drabevan.module.player.error.ErrorCode;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.error.ErrorLayer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VideoOnOffPlayerErrorHandler extends PlayerErrorHandler {

    /**
     * Written with setValue, so setSleeping must run on the main thread.
     */
    public MutableLiveData<Boolean> sleepStateLiveData = new MutableLiveData<>(false);
    public Disposable queryDisposable;
    public boolean sleeping = false;
    public CameraRepository cameraRepository = new CameraRepository();

    public VideoOnOffPlayerErrorHandler(PlayerContext context) {
        super(context);
    }

    @Override
    public boolean checkError(ErrorInfo error) {
        switch (error.errorCode) {
            case ErrorCode.CONNECT_TIMEOUT:
            // Either code may mean the camera is asleep, so its sleep state is read back.
            // checkError still returns false.
            case ErrorCode.UNKNOWN_ERROR:
                querySleepState(context.getDeviceKey());
                break;
        }
        return false;
    }

    @Override
    public boolean interceptError(ErrorInfo error) {
        if (isSleeping()) {
            // obtainErrorInfo(2, 3) is 700003, CAMERA_SLEEPING. It is sent for any error while the
            // local flag says sleeping.
            context.notifyError(ErrorLayer.obtainErrorInfo(2, 3));
            return true;
        } else if (error.errorCode == 700003) { // 摄像头已休眠
            context.notifyError(ErrorLayer.obtainErrorInfo(2, 0));
            return true;
        }
        return false;
    }

    private void onQuerySleepState(ApiResponseWithJava response) throws Exception {
        if (response.isSuccess()) {
            // Unchecked cast: data is assumed to hold a list of resources, and only the first
            // entry is read.
            ArrayList<ReadResourceRespondEntity> resources = (ArrayList<ReadResourceRespondEntity>) response.data;
            if (resources != null && resources.size() > 0) {
                String value = resources.get(0).getValue();
                if (value != null) {
                    // "0" means sleeping and any other number means awake. A non-numeric value
                    // makes parseInt throw; the subscriber passes that to the empty error
                    // consumer, so the state stays as it was.
                    setSleeping(Integer.parseInt(value) == 0);
                }
            }
        }
    }

    private void onUpdateSleepState(boolean newState, ApiResponseWithJava response) throws Exception {
        // Loading emissions are skipped. A failure re-applies the current value so observers and
        // handlers refresh without changing state.
        if (!response.isLoading()) {
            if (response.isSuccess()) {
                setSleeping(newState);
            } else {
                setSleeping(this.sleeping);
            }
        }
    }

    private void onUpdateError(Throwable throwable) throws Exception {
        setSleeping(this.sleeping);
    }

    public void querySleepState(String deviceKey) {
        if (queryDisposable != null) {
            queryDisposable.dispose();
            queryDisposable = null;
        }
        queryDisposable = cameraRepository
            .querySleepState(deviceKey)
            .subscribe(this::onQuerySleepState, throwable -> { });
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
        sleepStateLiveData.setValue(sleeping);
        context.checkErrorHandlers();
    }

    public void enableVideo() {
        this.updateSleepState(context.getDeviceKey(), true);
    }

    public void disableVideo() {
        this.updateSleepState(context.getDeviceKey(), false);
    }

    public void updateSleepState(String deviceKey, boolean enable) {

        // disableVideo sends 1 and enableVideo sends 0. On success, enable is stored as the
        // sleeping value.
        cameraRepository.updateSleepState(deviceKey, !enable ? 1 : 0)
            .subscribe(response -> onUpdateSleepState(enable, response), this::onUpdateError);

    }

    public MutableLiveData<Boolean> getSleepStateLiveData() {
        return sleepStateLiveData;
    }

    public boolean isSleeping() {
        return sleeping;
    }
}
