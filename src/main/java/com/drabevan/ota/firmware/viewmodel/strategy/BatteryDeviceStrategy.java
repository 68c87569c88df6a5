package com.drabevan.ota.firmware.viewmodel.strategy;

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
        // This always ends in ACTIVATING, which replaces the READY state that the base class sets
        // for a non-empty error array.
        super.handleResponse(response);
        setState(Constants.OtaState.ACTIVATING);
    }
}
