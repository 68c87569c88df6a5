/*
 * Holds the state shared by all upgrade strategies: the three firmware slots, progress, current
 * part, pending firmware types and the main-part result. setState is the one place that stores a
 * state, starts or resets view-model polling for it and publishes it, so subclasses change state
 * through it. The base reactions to server replies, errors and the device queue live here, while
 * subclasses supply onProgress, onFinish, onFail and setFirmwares for their part layout.
 */
package com.drabevan.ota.firmware.viewmodel.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.bean.ResponseError;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class OTAStrategy {
    public OtaViewModel viewModel;
    public FirmwareBean mainFirmware;
    public FirmwareBean aiFirmware;
    public FirmwareBean studioFirmware;
    public OtaParams params;
    /**
     * Highest progress shown for the current part; subclasses keep it monotonic and reset it to 0
     * between parts.
     */
    public int progress;
    public Constants.OtaState state;
    /**
     * Compared by subclasses against values such as "ota_type_agl" to tell a single-part upgrade
     * from a combined one.
     */
    public String otaType;

    //正在执行拉取最新升级信息的part
    public String curPart = "main";
    //需要更新版本的所有固件的类型
    public List<String> firmwareTypes = new ArrayList<>();
    //主固件走完后的结果
    public Constants.MainPartOtaResult mainPartResult = Constants.MainPartOtaResult.NONE;

    public OTAStrategy(OtaViewModel viewModel) {
        this.viewModel = viewModel;
        this.params = viewModel.getParams();
    }

    public void release() {
    }

    public void setFirmwares(FirmwareBean mainFirmware, FirmwareBean aiFirmware, FirmwareBean studioFirmware) {
        this.mainFirmware = mainFirmware;
        this.aiFirmware = aiFirmware;
        this.studioFirmware = studioFirmware;
    }

    public void updateProgress(int progress) {
        viewModel.postProgress(progress);
    }

    public void setState(Constants.OtaState state) {
        this.state = state;
        // Active states poll every 500 ms and terminal states stop polling; the new state is
        // published in every case.
        switch (this.state) {
            case QUEUE_AGL:
            case QUEUE:
            case UPGRADING:
            case MAIN_LOADING:
            case MAIN_UPGRADING:
            case ACTIVATING:
            case WAITING_QUEUED:
                viewModel.startPolling(500);
                break;
            case FAILED:
            case FINISH:
                viewModel.resetPolling();
                break;
            default:
                break;
        }
        viewModel.updateState(this.state);
    }

    public void resetState() {
        // READY when any firmware slot is filled, otherwise NONE.
        state = hasFirmware() ? Constants.OtaState.READY : Constants.OtaState.NONE;
        setState(state);
    }

    public void onProgress(UpgradeFirmwareProgress progress, boolean wifiUpgrading) {
    }

    public void onFinish() {
        setState(Constants.OtaState.FINISH);
    }

    public void onFail() {
        setState(Constants.OtaState.FAILED);
    }

    public void handleError(String error) {
        viewModel.resetPolling();
        setState(Constants.OtaState.READY);
    }

    /**
     * The response is a JSON array of errors: empty means the request was taken and polling starts
     * at one-second intervals; otherwise the first entry's code and message are published and the
     * state returns to READY. Unparsable null input changes nothing.
     */
    public void handleResponse(String response) {
        JSONArray array = JSON.parseArray(response);
        if (array == null) {
            return;
        }
        if (array.size() > 0) {
            setState(Constants.OtaState.READY);
            JSONObject jsonObject = (JSONObject) array.get(0);
            int code = jsonObject.getIntValue("code");
            String message = jsonObject.getString("message");
            viewModel.getErrorLiveData().setValue(new ResponseError(code, message));
        } else {
            viewModel.startPolling(1000);
        }
    }

    public void checkQueue(String did, String response) {
        List<String> queue = JSON.parseArray(response, String.class);
        // The device may proceed when the queue is empty or holds only its own id; ["a","b"] with
        // did "a" sets WAITING_QUEUED, which keeps polling.
        if (queue.size() == 0 || (queue.size() == 1 && queue.contains(did))) {
            viewModel.requestCurrentDeviceFirmware();
        } else {
            setState(Constants.OtaState.WAITING_QUEUED);
        }
    }

    public boolean hasFirmware() {
        return mainFirmware != null || aiFirmware != null || studioFirmware != null;
    }

    public String getOtaType() {
        return otaType;
    }

    public void setOtaType(String otaType) {
        this.otaType = otaType;
    }

    public String getCurPart() {
        return curPart;
    }

    public void setMainPartResult(Constants.MainPartOtaResult result) {
        mainPartResult = result;
    }

    public Constants.MainPartOtaResult getMainPartResult() {
        return mainPartResult;
    }

}
