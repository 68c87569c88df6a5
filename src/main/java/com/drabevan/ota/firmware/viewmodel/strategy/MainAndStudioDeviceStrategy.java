/*
 * Runs the same two-part sequence as the main-and-AI strategy, with a studio part in place of the
 * AI part. onProgress decides from the main and studio reports which part is current, keeps
 * progress monotonic, and passes the result to handleResult, which sets states or calls onFinish
 * and onFail. A finished or failed main part switches curPart to "studio" and queues it under
 * QUEUE_AGL, so the studio part is attempted whatever the main outcome. setFirmwares must run
 * first, since it fills the firmware fields, curPart and takesTime used by the other methods.
 */
package com.drabevan.ota.firmware.viewmodel.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

public class MainAndStudioDeviceStrategy extends MainDeviceStrategy {
    /**
     * Main-part outcome as last recorded by setMainResult, which also forwards it to the view
     * model.
     */
    public Constants.MainPartOtaResult mainResult = Constants.MainPartOtaResult.NONE;
    public boolean mainResultSet = true;

    public MainAndStudioDeviceStrategy(OtaViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Overrides the base so the callback posted after one second is this class's finishUpgrade,
     * which hands over to the studio part.
     */
    @Override
    public void delayedFinish() {
        cancelWifiPolling();
        updateProgress(100);
        if (finishRunnable == null) {
            finishRunnable = this::finishUpgrade;
        }
        mainHandler.postDelayed(finishRunnable, 1000);
    }

    /**
     * When the caller's wifiUpgrading flag is set, a "succ" or "fail" report only resets the
     * state; otherwise it finishes or fails the current part. Either way progress drops to 0 so
     * the next part's values are not held up by the previous maximum.
     */
    private void handleResult(String result, boolean isStudioPart, boolean wifiUpgrading, int progress, UpgradeFirmwareProgress.PartUpgradeProgress mainProgress, String errorMsg) {
        Log.d("ota_device_sdk", "after result = " + result + ", isStudioPart = " + isStudioPart + ", curPart = " + curPart + ", mMainResult = " + mainResult);
        switch (result) {
            case "succ":
                if (!wifiUpgrading) {
                    onFinish();
                } else {
                    resetState();
                }
                this.progress = 0;
                break;
            case "fail":
                if (!wifiUpgrading) {
                    viewModel.setTargetDid(errorMsg);
                    onFail();
                } else {
                    resetState();
                }
                this.progress = 0;
                break;
            case "upgrade":
                // For main, a value below 100 is still the download; 100 starts the estimated
                // install timer, with a local timestamp only if none came from the report.
                if (isMainPart()) {
                    if (progress < 100) {
                        setState(Constants.OtaState.MAIN_LOADING);
                    } else {
                        if (startTimeStamp == 0) {
                            startTimeStamp = System.currentTimeMillis();
                        }
                        startWifiUpgrade();
                    }
                } else {
                    setState(Constants.OtaState.UPGRADING);
                }
                // Skipped during MAIN_UPGRADING because updateWifiProgress is posting its own
                // estimate then.
                if (state != Constants.OtaState.MAIN_UPGRADING) {
                    updateProgress(progress);
                }
                this.progress = progress;
                break;
            case "waiting":
                // With otaType "ota_type_studio" only studio is upgraded, giving QUEUE; otherwise
                // QUEUE_STUDIO is shown and the main report's result is stored, where any result
                // other than "succ", null included, becomes FAIL.
                if (isStudioPart) {
                    if ("ota_type_studio".equals(otaType)) {
                        setState(Constants.OtaState.QUEUE);
                    } else {
                        setState(Constants.OtaState.QUEUE_STUDIO);

                        // 根据 main 部分上报的结果更新 MainPartOtaResult
                        if (mainProgress != null) {
                            setMainResult(TextUtils.equals("succ", mainProgress.getResult()) ?
                                    Constants.MainPartOtaResult.SUCC : Constants.MainPartOtaResult.FAIL);
                        }
                    }
                } else {
                    setState(Constants.OtaState.QUEUE);
                }
                break;
            case "unknow":
                resetState();
                break;
            default:
                break;
        }
        Log.d("ota_device_sdk", "isStudioPart = " + isStudioPart + ", curPart = " + curPart + ", curState = " + state);
    }

    private boolean isMainPart() {
        return curPart.equals("main");
    }

    private void setMainResult(Constants.MainPartOtaResult result) {
        mainResult = result;
        viewModel.setMainPartResult(result);
    }

    /**
     * Posted by delayedFinish; marks main as succeeded and moves curPart to "studio" so later
     * reports and onFinish apply to it.
     */
    private void finishUpgrade() {
        setMainResult(Constants.MainPartOtaResult.SUCC);
        curPart = "studio";
        setState(Constants.OtaState.QUEUE_AGL);
    }

    @Override
    public void handleError(String error) {
        super.handleError(error);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
    }

    @Override
    public void onProgress(UpgradeFirmwareProgress progress, boolean wifiUpgrading) {
        if (!hasFirmware()) {
            setState(Constants.OtaState.NONE);
            return;
        }
        UpgradeFirmwareProgress.PartUpgradeProgress mainProgress = progress.getPartUpgradeProgress("main");
        UpgradeFirmwareProgress.PartUpgradeProgress studioProgress = progress.getPartUpgradeProgress("studio");
        // Studio is tracked when studio firmware exists, except when main firmware exists, the
        // studio report has no usable progress (absent or getProgressInt(-1) below zero), and the
        // two parts have not both ended in "succ" or "fail" outside a wifi phase. Example: both
        // firmwares, studio report absent gives main.
        boolean isStudioPart = studioFirmware != null &&
                !(mainFirmware != null && (studioProgress == null || studioProgress.getProgressInt(-1) < 0)
                        && (mainProgress == null || !("succ".equals(mainProgress.getResult())
                        || "fail".equals(mainProgress.getResult()))
                        || studioProgress == null || !("succ".equals(studioProgress.getResult())
                        || "fail".equals(studioProgress.getResult()))
                        || wifiUpgrading));
        String result;
        int studioProgressValue;
        String errorMsg;
        if (isStudioPart && studioProgress != null) {
            curPart = "studio";
            studioProgressValue = studioProgress.getProgressInt(0);
            result = studioProgress.getResult();
            errorMsg = studioProgress.getErrorMsg();
        } else if (!isStudioPart && mainProgress != null) {
            curPart = "main";
            studioProgressValue = mainProgress.getProgressInt(0);
            result = mainProgress.getResult();
            errorMsg = mainProgress.getErrorMsg();
        } else {
            studioProgressValue = progress.getProgress();
            result = progress.getResult();
            errorMsg = "";
        }
        // Taking the larger of stored and reported values keeps the bar from moving back: stored
        // 70, reported 65 gives 70.
        int currentProgress = this.progress;
        if (studioProgressValue > currentProgress) {
            currentProgress = studioProgressValue;
        }
        // Records when the main download reached 100, using the report's timestamp, as the start
        // for the install estimate.
        if (startTimeStamp == 0 && currentProgress == 100 && curPart.equals("main")) {
            startTimeStamp = progress.getTimeStamp();
        }
        Log.d("ota_device_sdk", "before result = " + result + ", isStudioPart = " + isStudioPart + ", curPart = " + curPart + ", mMainResult = " + mainResult + ", isWifiUpgrading = " + this.wifiUpgrading);

        // A studio-classed report during the main wifi phase is replaced by the main report.
        if ("studio".equals(curPart) && this.wifiUpgrading) {
            // main 部分仍在 wifi 升级中，沿用 main 部分的结果
            result = mainProgress.getResult();
            curPart = "main";
            errorMsg = mainProgress.getErrorMsg();
        }
        handleResult(result, isStudioPart, wifiUpgrading, currentProgress, mainProgress, errorMsg);
    }

    @Override
    public void setFirmwares(FirmwareBean mainBean, FirmwareBean aiBean, FirmwareBean studioBean) {
        mainFirmware = mainBean;
        studioFirmware = studioBean;
        if (!hasFirmware()) {
            setState(Constants.OtaState.NONE);
        }
        if (mainBean != null) {
            firmwareTypes.add(mainBean.getFirmwareType());
            takesTime = mainBean.getUpgradeFirmware().getUpgradeTakesTime();
        } if (studioBean != null) {
            firmwareTypes.add(studioBean.getFirmwareType());
            curPart = "studio";
        }
        if (mainFirmware != null) {
            curPart = "main";
        }
        viewModel.setPendingDeviceIds(firmwareTypes);
        viewModel.fetchUpgradeProgress(true);
    }

    @Override
    public void onFail() {
        // Main failure still lets the studio part run: wifi timing stops, FAIL is recorded and the
        // studio part is queued.
        if (curPart.equals("main")) {
            cancelWifiPolling();
            setMainResult(Constants.MainPartOtaResult.FAIL);
            // 上一部分升级失败，去执行下一部分
            curPart = "studio";
            setState(Constants.OtaState.QUEUE_AGL);
        } else {
            setState(Constants.OtaState.FAILED);
            viewModel.resetPolling();
            if (mainFirmware != null && mainPartResult != Constants.MainPartOtaResult.SUCC) {
                curPart = "main";
            }
        }
    }

    @Override
    public void onFinish() {
        // Main success passes through the one-second delayedFinish to the studio part; studio
        // success ends in FINISH.
        if (isMainPart()) {
            delayedFinish();
        } else {
            setState(Constants.OtaState.FINISH);
        }
    }
}
