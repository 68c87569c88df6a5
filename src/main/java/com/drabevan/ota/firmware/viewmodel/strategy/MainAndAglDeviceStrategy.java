/*
 * Drives a two-part upgrade in which the main firmware is installed first and the AI part follows,
 * choosing from each progress report which part to track. onProgress picks the part and its
 * result, keeps progress from moving backwards, and hands off to handleResult, which maps the
 * result to a state, to onFinish or to onFail. curPart, progress, startTimeStamp and the
 * wifi-phase timer from MainDeviceStrategy carry over between calls, so setFirmwares must run
 * first. A finished or failed main part moves curPart to "ai" with state QUEUE_AGL, so the AI part
 * runs either way.
 */
package com.drabevan.ota.firmware.viewmodel.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

public class MainAndAglDeviceStrategy extends MainDeviceStrategy {
    /**
     * Last known main-part outcome, kept here and also pushed to the view model by setMainResult.
     */
    public Constants.MainPartOtaResult mainResult = Constants.MainPartOtaResult.NONE;
    public boolean mainResultSet = true;

    public MainAndAglDeviceStrategy(OtaViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The delayed callback is this class's finishUpgrade, so after the one-second pause the flow
     * continues with the AI part instead of ending in FINISH.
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
     * The wifiUpgrading argument comes from the caller; when it is set, "succ" and "fail" only
     * reset to READY or NONE. Progress is cleared to 0 after either, so the next part's monotonic
     * progress starts from zero.
     */
    public final void handleResult(String result, boolean aiPart, boolean wifiUpgrading, int progress, UpgradeFirmwareProgress.PartUpgradeProgress mainPart, String errorMsg) {
        Log.d("ota_device_sdk", "after result = " + result + ", isAiPart = " + aiPart + ", curPart = " + curPart + ", mMainResult = " + mainResult);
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
                // Main at 100 means the download is done and startWifiUpgrade begins the timed
                // install estimate; the timestamp is taken here only if onProgress did not already
                // take it from the report.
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
                // In MAIN_UPGRADING the timer owns the progress bar, so the reported value is not
                // posted over it.
                if (state != Constants.OtaState.MAIN_UPGRADING) {
                    updateProgress(progress);
                }
                this.progress = progress;
                break;
            case "waiting":
                // With otaType "ota_type_agl" only the AI part is upgraded, so plain QUEUE is
                // shown; otherwise the main report's result is recorded, and anything but "succ",
                // including null, counts as FAIL.
                if (aiPart) {
                    if ("ota_type_agl".equals(otaType)) {
                        setState(Constants.OtaState.QUEUE);
                    } else {
                        setState(Constants.OtaState.QUEUE_AGL);

                        // 根据 main 部分上报的结果更新 MainPartOtaResult
                        if (mainPart != null) {
                            setMainResult(TextUtils.equals("succ", mainPart.getResult()) ?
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
        Log.d("ota_device_sdk", "isAiPart = " + aiPart + ", curPart = " + curPart + ", curState = " + state);
    }

    public final boolean isMainPart() {
        return curPart.equals("main");
    }

    public final void setMainResult(Constants.MainPartOtaResult result) {
        mainResult = result;
        viewModel.setMainPartResult(result);
    }

    /**
     * Runs on the main thread one second after delayedFinish; from here onFinish and onFail act on
     * the AI part.
     */
    public final void finishUpgrade() {
        setMainResult(Constants.MainPartOtaResult.SUCC);
        curPart = "ai";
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
        UpgradeFirmwareProgress.PartUpgradeProgress aiProgress = progress.getPartUpgradeProgress("ai");
        // AI is tracked when AI firmware exists, unless main firmware exists, the AI report has no
        // progress (absent or getProgressInt(-1) below zero), and not both parts have ended in
        // "succ" or "fail" outside a wifi phase. Example: both firmwares, no AI report, main at 40
        // gives main; AI progress 30 gives AI.
        boolean isAiPart = aiFirmware != null &&
                !(mainFirmware != null && (aiProgress == null || aiProgress.getProgressInt(-1) < 0)
                        && (mainProgress == null || !("succ".equals(mainProgress.getResult())
                        || "fail".equals(mainProgress.getResult()))
                        || aiProgress == null || !("succ".equals(aiProgress.getResult())
                        || "fail".equals(aiProgress.getResult()))
                        || wifiUpgrading));
        String result;
        int aiProgressValue;
        String errorMsg;
        if (isAiPart && aiProgress != null) {
            curPart = "ai";
            aiProgressValue = aiProgress.getProgressInt(0);
            result = aiProgress.getResult();
            errorMsg = aiProgress.getErrorMsg();
        } else if (!isAiPart && mainProgress != null) {
            curPart = "main";
            aiProgressValue = mainProgress.getProgressInt(0);
            result = mainProgress.getResult();
            errorMsg = mainProgress.getErrorMsg();
        } else {
            aiProgressValue = progress.getProgress();
            result = progress.getResult();
            errorMsg = "";
        }
        // Stored 60 and reported 55 give 60.
        int currentProgress = this.progress;
        if (aiProgressValue > currentProgress) {
            currentProgress = aiProgressValue;
        }
        // The report's timestamp marks when main reached 100; updateWifiProgress measures elapsed
        // time from it.
        if (startTimeStamp == 0 && currentProgress == 100 && curPart.equals("main")) {
            startTimeStamp = progress.getTimeStamp();
        }
        Log.d("ota_device_sdk", "before result = " + result + ", isAiPart = " + isAiPart
                + ", curPart = " + curPart + ", mMainResult = " + mainResult
                + ", isWifiUpgrading = " + this.wifiUpgrading);

        // While the main wifi phase runs, a report classed as AI is still handled as main.
        if ("ai".equals(curPart) && this.wifiUpgrading) {
            // main 部分仍在 wifi 升级中，沿用 main 部分的结果
            result = mainProgress.getResult();
            curPart = "main";
            errorMsg = mainProgress.getErrorMsg();
        }
        handleResult(result, isAiPart, wifiUpgrading, currentProgress, mainProgress, errorMsg);
    }

    @Override
    public void setFirmwares(FirmwareBean mainBean, FirmwareBean aiBean, FirmwareBean studioBean) {
        mainFirmware = mainBean;
        aiFirmware = aiBean;
        if (!hasFirmware()) {
            setState(Constants.OtaState.NONE);
        }
        if (mainFirmware != null) {
            firmwareTypes.add(mainBean.getFirmwareType());
            takesTime = mainBean.getUpgradeFirmware().getUpgradeTakesTime();
        }
        if (aiBean != null) {
            firmwareTypes.add(aiBean.getFirmwareType());
            curPart = "ai";
        }
        if (mainFirmware != null) {
            curPart = "main";
        }
        viewModel.setPendingDeviceIds(firmwareTypes);
        viewModel.fetchUpgradeProgress(true);
    }

    @Override
    public void onFail() {
        // A failed main part does not stop the flow: wifi timing is cancelled and the AI part is
        // queued.
        if (curPart.equals("main")) {
            cancelWifiPolling();
            setMainResult(Constants.MainPartOtaResult.FAIL);
            // 上一部分升级失败，去执行下一部分
            curPart = "ai";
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
        // Main success goes through delayedFinish to the AI part; AI success ends in FINISH.
        if (isMainPart()) {
           delayedFinish();
        } else {
            setState(Constants.OtaState.FINISH);
        }
    }
}
