package com.drabevan.ota.firmware.viewmodel.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

/**
 * Battery sub-device flow. A positive progress means the image is being transferred; zero or below
 * means the device is activating.
 */
public class BatteryDeviceStrategy extends SubDeviceStrategy {
    public BatteryDeviceStrategy(OtaViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void startUpgrading(int progress, boolean wifiUpgrading) {
        if (progress > 0) {
            setState(Constants.OtaState.UPGRADING);
            updateProgress(progress);
        } else {
            setState(Constants.OtaState.ACTIVATING);
        }
        this.progress = progress;
    }

    @Override
    public void handleResponse(String response) {
        // A request taken (an empty error array) leaves the device activating. A non-empty array
        // keeps the READY state and the error that the base class sets for it.
        super.handleResponse(response);
        JSONArray jsonArray = JSON.parseArray(response);
        if (jsonArray != null && jsonArray.isEmpty()) {
            setState(Constants.OtaState.ACTIVATING);
        }
    }
}
