/*
 * Runs a firmware over-the-air upgrade flow for one device, identified by params.getDid(). It
 * loads device info, then the firmware list, picks an OTAStrategy from that list, and hands later
 * status, progress and request results to that strategy. Network calls go through OtaRepository as
 * Rx streams observed on the main thread, and each passes a check step that turns API and network
 * error statuses into state NONE before an apply step uses the data. Delayed work, meaning the
 * initial check and the 5-second progress poll, runs on a private HandlerThread, whose handler and
 * polling flag are shared by startPolling, resetPolling and stopPolling. State, progress and
 * errors reach the UI through LiveData, and onCleared disposes subscriptions and quits the thread.
 */
package com.drabevan.ota.firmware.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.ota.firmware.R;
import com.drabevan.ota.firmware.bean.BaseDeviceEntity;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.bean.OtherFirmwareInfoItem;
import com.drabevan.ota.firmware.bean.ResponseError;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.repository.OtaRepository;
import com.drabevan.ota.firmware.viewmodel.strategy.BatteryDeviceStrategy;
import com.drabevan.ota.firmware.viewmodel.strategy.MainAndAglDeviceStrategy;
import com.drabevan.ota.firmware.viewmodel.strategy.MainAndStudioDeviceStrategy;
import com.drabevan.ota.firmware.viewmodel.strategy.MainDeviceStrategy;
import com.drabevan.ota.firmware.viewmodel.strategy.OTAStrategy;
import com.drabevan.ota.firmware.viewmodel.strategy.SubDeviceStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtaViewModel extends ViewModel {
    public static final String LOG_TAG = "OtaViewModel";

    /**
     * Starts as MainDeviceStrategy and is replaced by setMainAndAglFirmware once a firmware list
     * arrives; the apply steps for progress, firmware, status and request results all delegate to
     * whichever instance is current here.
     */
    public OTAStrategy strategy = new MainDeviceStrategy(this);
    public FirmwareBean mainFirmware;
    public FirmwareBean aglFirmware;
    public FirmwareBean studioFirmware;
    public OtaParams params;
    /**
     * Holds every subscription started here; once onCleared disposes it, RxJava disposes any
     * subscription added afterwards at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Constants.OtaState> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public MutableLiveData<ResponseError> errorLiveData = new MutableLiveData<>();
    /**
     * Built once by startPolling and cleared by resetPolling; polling stays true from startPolling
     * until resetPolling, and stopPolling does not clear it.
     */
    public Runnable pollRunnable;
    public boolean polling;
    /**
     * Last state given to updateState or setState; setState changes only this field and publishes
     * nothing to stateLiveData.
     */
    public Constants.OtaState state;
    public Runnable checkRunnable;
    /**
     * Sent as the value under params.getDid() in requestFirmware's map; setPendingDeviceIds swaps
     * the list reference itself.
     */
    public List<String> pendingDeviceIds = new ArrayList<>();
    //主模组升级结果
    public Constants.MainPartOtaResult mainPartResult = Constants.MainPartOtaResult.NONE;
    //当前版本号
    public String mainVersion = "";
    public String aglVersion = "";
    /**
     * Unlike the main and agl strings, the studio fields start as null, so getStudioUpgradeVersion
     * returns null until a studio entry is parsed.
     */
    public String studioFirmwareVersion;
    //即将升级的版本号
    public String mainUpgradeVersion = "";
    public String aglUpgradeVersion = "";
    public String studioUpgradeVersion;
    public String parentDeviceId;
    public OtaRepository repository = new OtaRepository();
    public String targetDid;
    public Context context;
    /**
     * Set from device info; read by getOtherFirmwareVersion and buildFirmwareSummary.
     */
    public List<OtherFirmwareInfoItem> otherFirmwareInfo;
    public HandlerThread upgradeThread;
    public Handler handler;

    public OtaViewModel(OtaParams params) {
        // A null argument becomes a default OtaParams, so params is non-null after construction
        // unless setParams later stores null.
        this.params = params == null ? new OtaParams() : params;
        upgradeThread = new HandlerThread("UpgradeThread");
        // The thread is started before getLooper, which only returns a looper for a running
        // thread; scheduleCheck and startPolling post here, so their runnables run off the main
        // thread.
        upgradeThread.start();
        handler = new Handler(upgradeThread.getLooper());
    }

    /**
     * Shared by every check step: API_ERROR sets state NONE, NETWORK_ERROR also posts
     * ResponseError 10001 with the message, and any other status, SUCCESS included, changes
     * nothing. It calls LiveData.setValue, so it must run on the main thread, which is why each
     * chain's map comes after observeOn.
     */
    public final void handleResponse(ApiResponseWithJava<?> resp) {
        switch (resp.status) {
            case API_ERROR:
                updateState(Constants.OtaState.NONE);
                break;
            case NETWORK_ERROR:
                updateState(Constants.OtaState.NONE);
                errorLiveData.setValue(new ResponseError(10001, resp.message));
                break;
        }
    }

    /**
     * Removes only the pending poll run; polling stays true, so startPolling returns early until
     * resetPolling clears the flag.
     */
    public final void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Entry of the check flow: CHECKING is published at once, loadDeviceInfo runs 500 ms later and
     * on success chains into loadFirmwareList.
     */
    public void startChecking() {
        stateLiveData.setValue(Constants.OtaState.CHECKING);
        scheduleCheck();
    }

    /**
     * getAll is passed through to strategy.onProgress, and the poll runnable passes false. A
     * thrown failure posts ResponseError 10000 but leaves state alone, and the poll keeps
     * reposting.
     */
    public void fetchUpgradeProgress(boolean getAll) {
        Disposable disposable = repository.getUpgradeProgress(params.getDid())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkProgressResponse)
                .subscribe(resp -> applyProgress(getAll, resp), this::handleProgressError);
        disposables.add(disposable);
    }

    @SuppressLint("AutoDispose")
    public final void scheduleCheck() {
        // The runnable is built once and reused, but each call posts another delayed run, so two
        // calls within 500 ms load device info twice.
        if (checkRunnable == null) {
            checkRunnable = () -> loadDeviceInfo();
        }
        handler.postDelayed(checkRunnable, 500);
    }

    public final ApiResponseWithJava checkProgressResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    public final void handleProgressError(Throwable error) throws Exception {
        errorLiveData.setValue(new ResponseError(10000, getErrorMessage(error)));
    }

    public final void applyProgress(boolean getCurOtaProgress, ApiResponseWithJava resp) throws Exception {
        // Only SUCCESS reaches the strategy; error statuses were already handled in
        // checkProgressResponse, and other statuses are dropped.
        if (resp.status == ApiResponseWithJava.Status.SUCCESS) {
            strategy.onProgress((UpgradeFirmwareProgress) resp.data, getCurOtaProgress);
        }
    }

    public final void loadFirmwareList() {
        disposables.add(repository.getFirmwareList(params.getDid())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkFirmwareResponse)
                .subscribe(this::applyFirmwareList, this::handleFirmwareListError));
    }

    public final ApiResponseWithJava checkFirmwareResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    public final void applyFirmwareList(ApiResponseWithJava resp) throws Exception {
        if (resp.status == ApiResponseWithJava.Status.SUCCESS) {
            // resp.data is JSON text parsed into FirmwareBean entries; a parse exception thrown in
            // this consumer is routed by RxJava to handleFirmwareListError, which sets state NONE.
            List<FirmwareBean> list = JSON.parseArray((String) resp.data, FirmwareBean.class);
            setMainAndAglFirmware(list);
            // Runs after setMainAndAglFirmware, so the firmwares go to the newly chosen strategy,
            // not the one in place before.
            strategy.setFirmwares(mainFirmware, aglFirmware, studioFirmware);
        }
    }

    public final void handleFirmwareListError(Throwable error) throws Exception {
        // Sets NONE without posting to errorLiveData, unlike the progress, status and request
        // failures.
        updateState(Constants.OtaState.NONE);
    }

    /**
     * This picks the strategy and OTA type from the entries whose did equals params.getDid();
     * other entries are ignored. Each matched entry must have a non-null upgrade firmware.
     * Firmware fields are cleared first, so values from an earlier list do not stay. With no
     * matching entry the result is MainDeviceStrategy with "ota_type_main".
     */
    public final void setMainAndAglFirmware(List<FirmwareBean> list) {
        // A null list only resets state to NONE; strategy and firmware fields keep their earlier
        // values.
        if (list == null) {
            updateState(Constants.OtaState.NONE);
            return;
        }
        // Only the three firmware fields are reset; version strings keep earlier values unless a
        // matching entry overwrites them.
        mainFirmware = null;
        aglFirmware = null;
        studioFirmware = null;
        strategy = new MainDeviceStrategy(this);
        String otaType = "ota_type_main";
        // Within the loop the last matching entry decides strategy and otaType, and a later entry
        // of the same kind overwrites the earlier one's firmware and versions.
        for (FirmwareBean deviceFirmware : list) {
            if (!TextUtils.equals(params.getDid(), deviceFirmware.getDid()))
                continue;
            if (TextUtils.equals(deviceFirmware.getFirmwareType(), "ai")) {
                aglFirmware = deviceFirmware;
                aglVersion = deviceFirmware.getFirmwareVersion();
                aglUpgradeVersion = deviceFirmware.getUpgradeFirmware().getFirmwareVersion();
                strategy = new MainAndAglDeviceStrategy(this);
                otaType = "ota_type_agl";
            } else if (TextUtils.equals(deviceFirmware.getFirmwareType(), "zigbee")) {
                mainFirmware = deviceFirmware;
                mainVersion = deviceFirmware.getFirmwareVersion();
                mainUpgradeVersion = deviceFirmware.getUpgradeFirmware().getFirmwareVersion();
                if (params.isBatteryDevice()) {
                    strategy = new BatteryDeviceStrategy(this);
                    otaType = "ota_type_bat";
                } else {
                    strategy = new SubDeviceStrategy(this);
                    otaType = "ota_type_sub";
                }
            } else if (TextUtils.equals(deviceFirmware.getFirmwareType(), "studio")) {
                studioFirmware = deviceFirmware;
                studioFirmwareVersion = deviceFirmware.getFirmwareVersion();
                studioUpgradeVersion = deviceFirmware.getUpgradeFirmware().getFirmwareVersion();
                strategy = new MainAndStudioDeviceStrategy(this);
                otaType = "ota_type_studio";
            } else {
                mainFirmware = deviceFirmware;
                mainVersion = deviceFirmware.getFirmwareVersion();
                mainUpgradeVersion = deviceFirmware.getUpgradeFirmware().getFirmwareVersion();
                strategy = new MainDeviceStrategy(this);
                otaType = "ota_type_main";
            }

        }
        // The pair checks run after the loop, so entry order does not matter for combined devices.
        // Example: an ai entry plus any main-slot entry for the same did, in either order, end as
        // MainAndAglDeviceStrategy with ota_type_main_agl. If main, ai and studio all match, the
        // studio check runs last and wins with ota_type_main_studio.
        if (aglFirmware != null && mainFirmware != null) {
            strategy = new MainAndAglDeviceStrategy(this);
            otaType = "ota_type_main_agl";
        }
        if (studioFirmware != null && mainFirmware != null) {
            strategy = new MainAndStudioDeviceStrategy(this);
            otaType = "ota_type_main_studio";
        }
        // Only the final strategy gets a type; instances replaced during the loop are never given
        // one.
        strategy.setOtaType(otaType);
    }

    public final ApiResponseWithJava checkStatusResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    @SuppressLint("AutoDispose")
    public void queryUpgradeStatus() {
        // On SUCCESS resetPolling runs before checkQueue sees the status text, so if the strategy
        // calls startPolling the flag no longer blocks it. A thrown failure posts ResponseError
        // 10000 and returns state to READY.
        disposables.add(repository.getUpgradeStatus(params.getDid())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkStatusResponse)
                .subscribe(this::applyUpgradeStatus, this::handleUpgradeStatusError));
    }

    public final void handleUpgradeStatusError(Throwable error) throws Exception {
        errorLiveData.setValue(new ResponseError(10000, getErrorMessage(error)));
        updateState(Constants.OtaState.READY);
    }

    public final void applyUpgradeStatus(ApiResponseWithJava resp) throws Exception {
        if (resp.status == ApiResponseWithJava.Status.SUCCESS) {
            resetPolling();
            strategy.checkQueue(params.getDid(), (String) resp.data);
        }
    }

    public void resetPolling() {
        // The removal is posted, not done at once, so it runs after anything already queued on the
        // upgrade thread. That includes a poll run that reposts itself. The flag is cleared at
        // once, so startPolling can schedule again right away. The posted removal only targets the
        // current runnable; startPolling then builds a new one.
        if (pollRunnable != null) {
            Runnable oldPollRunnable = pollRunnable;
            handler.post(() -> handler.removeCallbacks(oldPollRunnable));
            pollRunnable = null;
        }
        polling = false;
    }

    /**
     * FINISH promotes the pending main and agl upgrade versions to current before observers are
     * told; studio versions are untouched. Example: mainVersion 1.0.1 with mainUpgradeVersion
     * 1.0.2 reads 1.0.2 when observers see FINISH. Uses setValue, so call it on the main thread.
     */
    public void updateState(Constants.OtaState state) {
        this.state = state;
        switch (state) {
            case FINISH:
                mainVersion = mainUpgradeVersion;
                aglVersion = aglUpgradeVersion;
                break;
        }
        stateLiveData.setValue(state);
    }

    public void refreshDeviceFirmware() {
        requestDeviceFirmware(params.getDid());
    }

    @SuppressLint("AutoDispose")
    public void startPolling(int delay) {
        // A second call while polling is ignored, even with a different delay.
        if (polling)
            return;

        if (pollRunnable == null) {
            pollRunnable = new Runnable() {
                @Override
                public void run() {
                    fetchUpgradeProgress(false);
                    // Reposts this same instance every 5 000 ms after the first delayed run, so
                    // removeCallbacks with pollRunnable stops the chain.
                    getHandler(OtaViewModel.this).postDelayed(this, 1000 * 5);
                }
            };
        }
        handler.postDelayed(pollRunnable, delay);
        polling = true;
    }

    public void setMainPartResult(Constants.MainPartOtaResult mainPartResult) {
        this.mainPartResult = mainPartResult;
    }

    public FirmwareBean getMainFirmware() {
        return mainFirmware;
    }

    public void setMainFirmware(FirmwareBean mainFirmware) {
        this.mainFirmware = mainFirmware;
    }

    public FirmwareBean getAglFirmware() {
        return aglFirmware;
    }

    public void setAglFirmware(FirmwareBean aglFirmware) {
        this.aglFirmware = aglFirmware;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public String getAglVersion() {
        // Falls back to params.getCurAglVersion when no agl version was parsed, whether null or
        // empty.
        return TextUtils.isEmpty(aglVersion) ? params.getCurAglVersion() : aglVersion;
    }

    public Constants.OtaState getState() {
        return state;
    }

    public void setPendingDeviceIds(List<String> pendingDeviceIds) {
        this.pendingDeviceIds = pendingDeviceIds;
    }

    public void loadDeviceInfo() {
        disposables.add(repository.getDeviceInfo(params.getDid())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkDeviceResponse)
                .subscribe(this::applyDeviceInfo, this::handleDeviceInfoError));
    }

    public final ApiResponseWithJava checkDeviceResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    /**
     * Stores parent id, current main version and other-firmware info, then chains into
     * loadFirmwareList; a main entry in that list later overwrites this mainVersion.
     */
    public final void applyDeviceInfo(ApiResponseWithJava resp) throws Exception {
        if (resp.status == ApiResponseWithJava.Status.SUCCESS) {
            this.parentDeviceId = ((BaseDeviceEntity) resp.data).getParentDeviceId();
            this.mainVersion = ((BaseDeviceEntity) resp.data).getFirmwareVersion();
            this.otherFirmwareInfo = ((BaseDeviceEntity) resp.data).getOtherFirmwareInfo();
            loadFirmwareList();
        }
    }

    public final void handleDeviceInfoError(Throwable error) throws Exception {
        // Sets NONE without posting to errorLiveData, so the check flow simply stops.
        updateState(Constants.OtaState.NONE);
    }

    @SuppressLint("AutoDispose")
    public void requestDeviceFirmware(String did) {
        // Queries a single device; on SUCCESS the response text goes to strategy.handleError, and
        // a thrown failure posts ResponseError 10000 without a state change.
        disposables.add(repository.queryDeviceFirmware(Collections.singletonList(did))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkApiResponse)
                .subscribe(this::applyResponseData, this::handleError));
    }

    public void requestCurrentDeviceFirmware() {
        // Sends only this device's did as the id list, with pendingDeviceIds still attached
        // through the map.
        requestFirmware(Collections.singletonList(params.getDid()));
    }

    public void requestFirmware(List<String> allIds) {
        // REQUESTING is published before sending. Example: did A with pending [B, C] sends allIds
        // plus the map {A: [B, C]}.
        updateState(Constants.OtaState.REQUESTING);
        Map<String, List<String>> map = new HashMap<>();
        map.put(params.getDid(), pendingDeviceIds);
        requestFirmwareWithMap(allIds, map);
    }

    public final ApiResponseWithJava checkApiResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    public final void applyResponseData(ApiResponseWithJava resp) throws Exception {
        if (resp.status == ApiResponseWithJava.Status.SUCCESS)
            strategy.handleError((String) resp.data);
    }

    public final void handleError(Throwable error) throws Exception {
        errorLiveData.setValue(new ResponseError(10000, getErrorMessage(error)));
    }

    public void requestFirmwareWithMap(List<String> allIds, Map<String, List<String>> map) {
        // The response text goes to strategy.handleResponse after the check step; a thrown failure
        // posts ResponseError 10000 and returns state to READY.
        Disposable disposable = repository.requestUpgrade(allIds, map)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkRequestResponse)
                .subscribe(this::applyRequestResult, this::handleRequestError);
        disposables.add(disposable);
    }

    public final ApiResponseWithJava checkRequestResponse(ApiResponseWithJava resp) throws Exception {
        handleResponse(resp);
        return resp;
    }

    public final void applyRequestResult(ApiResponseWithJava resp) throws Exception {
        strategy.handleResponse((String) resp.data);
    }

    public final void handleRequestError(Throwable error) throws Exception {
        errorLiveData.setValue(new ResponseError(10000, getErrorMessage(error)));
        updateState(Constants.OtaState.READY);
    }

    public void setErrorLiveData(MutableLiveData<ResponseError> errorLiveData) {
        // Observers attached to the previous LiveData object stop receiving errors posted here.
        this.errorLiveData = errorLiveData;
    }

    public MutableLiveData<ResponseError> getErrorLiveData() {
        return errorLiveData;
    }

    public String getMainUpdateLog() {
        // Empty string when no main entry was parsed, otherwise the log of its upgrade firmware;
        // the studio and agl getters below follow the same rule.
        return mainFirmware == null ? "" : mainFirmware.getUpgradeFirmware().getUpdateLog();
    }

    public String getStudioUpdateLog() {
        return studioFirmware == null ? "" : studioFirmware.getUpgradeFirmware().getUpdateLog();
    }

    public String getAglUpdateLog() {
        return aglFirmware == null ? "" : aglFirmware.getUpgradeFirmware().getUpdateLog();
    }

    public Constants.MainPartOtaResult getMainPartResult() {
        return mainPartResult;
    }

    public String getParentDeviceId2() {
        return parentDeviceId;
    }

    public String getMainUpgradeVersion() {
        return mainUpgradeVersion;
    }

    public String getStudioUpgradeVersion() {
        return studioUpgradeVersion;
    }

    public String getAglUpgradeVersion() {
        return aglUpgradeVersion;
    }

    public String getStrategyName() {
        return strategy != null ? strategy.getCurPart() : "";
    }

    public String getStrategyLabel() {
        return strategy.getOtaType();
    }

    public MutableLiveData<Constants.OtaState> getStateLiveData() {
        return stateLiveData;
    }

    public OtaParams getParams() {
        // Recreates a default only if setParams stored null, since the constructor never leaves it
        // null.
        if (params == null)
            params = new OtaParams();
        return params;
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public void postProgress(int progress) {
        // Uses setValue, so it must be called on the main thread.
        progressLiveData.setValue(progress);
    }

    public void setTargetDid(String did) {
        this.targetDid = did;
    }

    public String getTargetDid() {
        return targetDid;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParentDeviceId(String parentId) {
        this.parentDeviceId = parentId;
    }

    public void setState(Constants.OtaState state) {
        this.state = state;
    }

    public void setParams(OtaParams params) {
        this.params = params;
    }

    public void setStateLiveData(MutableLiveData<Constants.OtaState> stateLiveData) {
        // Observers attached to the previous LiveData object stop receiving state changes.
        this.stateLiveData = stateLiveData;
    }

    public String getOtherFirmwareVersion(String key) {
        // Linear search for the first item whose type equals key; empty string when the list is
        // null, empty or lacks that type.
        if (otherFirmwareInfo != null && !otherFirmwareInfo.isEmpty()) {
            for (OtherFirmwareInfoItem item : otherFirmwareInfo) {
                if (TextUtils.equals(item.getType(), key)) {
                    return item.getFirmwareVersion();
                }
            }
        }
        return "";
    }

    public String buildFirmwareSummary() {
        // Returns null when there is no other-firmware info, but an empty string when info exists
        // and none of the listed types match.
        if (otherFirmwareInfo == null || otherFirmwareInfo.isEmpty()) return null;

        // Lines come in a fixed order (studio, doorbell, radar, zigbee, thread, ble, ir, ai, mcu),
        // each ending in a newline, whatever order otherFirmwareInfo has.
        StringBuilder summary = new StringBuilder();
        String otherVersion = "";
        otherVersion = getOtherFirmwareVersion("studio");
        if (!otherVersion.isEmpty()) {
            // The studio label is joined to the version directly, while doorbell, radar and ai
            // pass the version as a format argument of their string resource.
            summary.append(LumiConfigWrapper.getApp().getString(R.string.ota_firmware_studio)).append(otherVersion).append("\n");
        }
        otherVersion = getOtherFirmwareVersion("doorbell");
        if (!otherVersion.isEmpty()) {
            summary.append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_doorbell, otherVersion)).append("\n");
        }
        //雷达
        otherVersion = getOtherFirmwareVersion("radar");
        if (!otherVersion.isEmpty()) {
            summary.append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_radar, otherVersion)).append("\n");
        }
        otherVersion = getOtherFirmwareVersion("zigbee");
        if (!otherVersion.isEmpty()) {
            // Example: a zigbee item with version 1.2.3 adds "Zigbee ", the suffix string, ":
            // 1.2.3" and a newline.
            summary.append("Zigbee ").append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_suffix)).append(": ").append(otherVersion).append("\n");
        }
        otherVersion = getOtherFirmwareVersion("thread");
        if (!otherVersion.isEmpty()) {
            summary.append("Thread ").append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_suffix)).append(": ").append(otherVersion).append("\n");
        }
        otherVersion = getOtherFirmwareVersion("ble");
        if (!otherVersion.isEmpty()) {
            summary.append("BLE ").append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_suffix)).append(": ").append(otherVersion).append("\n");
        }
        //IR 为红外遥控器的版本
        otherVersion = getOtherFirmwareVersion("ir");
        if (!otherVersion.isEmpty()) {
            summary.append("IR ").append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_suffix)).append(": ").append(otherVersion).append("\n");
        }
        //AI算法
        otherVersion = getOtherFirmwareVersion("ai");
        if (!otherVersion.isEmpty()) {
            summary.append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_ai, otherVersion)).append("\n");
        }
        otherVersion = getOtherFirmwareVersion("mcu");
        if (!otherVersion.isEmpty()) {
            summary.append("MCU ").append(LumiConfigWrapper.getApp().getResources().getString(R.string.ota_firmware_suffix)).append(": ").append(otherVersion).append("\n");
        }

        return summary.toString();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        strategy.release();
        Log.d(LOG_TAG, " ==> onCleared");
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        handler.removeCallbacks(pollRunnable);
        upgradeThread.quit();
    }

    public String getErrorMessage(Throwable error) {
        // Throwable.getMessage can be null, so a ResponseError built from it may carry a null
        // message.
        return error.getMessage();
    }

    /**
     * Creates an OtaViewModel with the stored params for any requested modelClass; the cast to T
     * is unchecked.
     */
    public static class OtaViewModelFactory implements ViewModelProvider.Factory {
        public OtaParams params;

        public OtaViewModelFactory(OtaParams params) {
            this.params = params;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new OtaViewModel(params);
        }
    }

    public static Handler getHandler(OtaViewModel viewModel) {
        // Lets the anonymous poll runnable reach the handler to repost itself.
        return viewModel.handler;
    }
}
