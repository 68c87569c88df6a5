/*
 * Tracks the over-the-air upgrade state of a sub-device for the shared view model. setFirmwares
 * either sets the state to NONE, when there is no main firmware, or asks the view model to fetch
 * upgrade progress. handleResponse reads the reply to an upgrade request as a JSON array. A
 * non-empty array becomes an error for the view model to show; an empty one starts polling.
 * onProgress turns each progress report into a state. The progress field keeps the highest value
 * seen, so the shown progress never drops during one upgrade.
 */
package com.drabevan.ota.firmware.viewmodel.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.ResponseError;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

public class SubDeviceStrategy extends OTAStrategy {

    public SubDeviceStrategy(OtaViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void handleError(String errorMsg) {
        super.handleError(errorMsg);
    }

    @Override
    public void handleResponse(String response) {
        JSONArray jsonArray = JSON.parseArray(response);
        if (jsonArray == null) {
            return;
        }
        // A non-empty array is read as a list of errors, but only the first entry's code and
        // message are shown, and the state goes back to READY. An empty array leads to polling
        // with 500.
        if (jsonArray.size() > 0) {
            setState(Constants.OtaState.READY);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            int code = jsonObject.getIntValue("code");
            String message = jsonObject.getString("message");
            viewModel.getErrorLiveData().setValue(new ResponseError(code, message));
        } else {
            viewModel.startPolling(500);
        }
    }

    @Override
    public void onProgress(UpgradeFirmwareProgress upgradeFirmwareProgress, boolean isPolling) {
        if (!hasFirmware()) {
            setState(Constants.OtaState.NONE);
            return;
        }

        String result;
        int progress;
        String errorMsg;
        // A zigbee part report, when present, is used in place of the overall figures. Only that
        // path carries an error message.
        UpgradeFirmwareProgress.PartUpgradeProgress zigbeeProgress = upgradeFirmwareProgress.getPartUpgradeProgress("zigbee");
        curPart = "main";
        if (zigbeeProgress != null) {
            progress = zigbeeProgress.getProgressInt(0);
            result = zigbeeProgress.getResult();
            errorMsg = zigbeeProgress.getErrorMsg();
        } else {
            progress = upgradeFirmwareProgress.getProgress();
            result = upgradeFirmwareProgress.getResult();
            errorMsg = "";
        }
        // Progress can only move forward: with 40 stored and a report of 30, 40 is used.
        progress = this.progress > progress ? this.progress : progress;

        // result must not be null, since a switch on a null String throws. A result that matches
        // none of the cases leaves the state as it is.
        switch (result) {
            case "waiting" -> setState(Constants.OtaState.QUEUE);
            case "upgrade" -> startUpgrading(progress, isPolling);
            case "succ" -> {
                // While polling, a finished upgrade only resets the state; otherwise the finish
                // handler runs. Progress is cleared either way, so the next upgrade starts from 0.
                if (isPolling) {
                    resetState();
                } else {
                    onFinish();
                }
                this.progress = 0;
            }
            case "fail" -> {
                if (isPolling) {
                    resetState();
                } else {
                    viewModel.setTargetDid(errorMsg);
                    onFail();
                }
                this.progress = 0;
            }
            case "unknow" -> {
                if (isPolling) {
                    resetState();
                }
            }
        }
    }

    @Override
    public void setFirmwares(FirmwareBean mainFirmware, FirmwareBean aiFirmware, FirmwareBean studioFirmware) {
        super.setFirmwares(mainFirmware, aiFirmware, studioFirmware);
        // With no main firmware, nothing is fetched and the state stays NONE.
        if (mainFirmware == null) {
            setState(Constants.OtaState.NONE);
            return;
        }
        viewModel.fetchUpgradeProgress(true);
    }

    /**
     * Stores the progress it shows, so later reports cannot lower it.
     */
    public void startUpgrading(int progress, boolean isPolling) {
        setState(Constants.OtaState.UPGRADING);
        updateProgress(progress);
        this.progress = progress;
    }

}
