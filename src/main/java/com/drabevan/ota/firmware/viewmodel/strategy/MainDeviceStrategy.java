/*
 * Tracks a single main-firmware upgrade from server progress reports, then estimates the install
 * phase with a local timer once the download reports 100. Reports arrive through onProgress, which
 * keeps progress monotonic and maps "waiting", "succ", "fail", "upgrade" and "unknow" to states.
 * At 100, startWifiUpgrade starts a loop on a background HandlerThread that each second posts
 * updateWifiProgress to the main thread, and cancelWifiPolling stops it. delayedFinish shows 100
 * and posts the finish one second later, and release must be called to stop the thread and drop
 * pending callbacks.
 */
package com.drabevan.ota.firmware.viewmodel.strategy;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.ota.firmware.R;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

public class MainDeviceStrategy extends OTAStrategy {
    /**
     * Self-reposting loop body on upgradeHandler; built once in startWifiUpgrade so
     * removeCallbacks can find it.
     */
    public Runnable pollRunnable;
    public HandlerThread upgradeThread;
    public Handler upgradeHandler;
    public Runnable progressRunnable;
    public Handler mainHandler;
    public Runnable mainRunnable;
    public Runnable aiRunnable;
    public Runnable finishRunnable;
    /**
     * Expected install duration, compared against elapsed seconds in updateWifiProgress.
     */
    public float takesTime;
    /**
     * Zero means not yet taken; set when main progress first reaches 100 and cleared on failure.
     */
    public long startTimeStamp;
    public boolean wifiUpgrading;
    /**
     * Highest estimate shown in the current wifi phase, so the estimate never moves back.
     */
    public int lastWifiProgress = 0;

    public MainDeviceStrategy(OtaViewModel viewModel) {
        super(viewModel);
        upgradeThread = new HandlerThread("UpgradeThread");
        // The thread must be started before getLooper, which waits until its looper exists.
        upgradeThread.start();
        upgradeHandler = new Handler(upgradeThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @SuppressLint("AutoDispose")
    public void delayedFinish() {
        cancelWifiPolling();
        updateProgress(100);
        if (finishRunnable == null) {
            finishRunnable = this::finishUpgrade;
        }
        mainHandler.postDelayed(finishRunnable, 1000);
    }

    private void finishUpgrade() {
        setState(Constants.OtaState.FINISH);
    }

    @Override
    public void onProgress(UpgradeFirmwareProgress progress, boolean wifiUpgrading) {
        super.onProgress(progress, wifiUpgrading);
        if (!hasFirmware()) {
            setState(Constants.OtaState.NONE);
            return;
        }
        UpgradeFirmwareProgress.PartUpgradeProgress mainProgress = progress.getPartUpgradeProgress("main");
        String errorMsg = "";
        String result;
        int errorCode;
        int mainProgressValue;
        // Without a main part entry the top-level report is used; errorMsg then stays empty.
        if (mainProgress != null) {
            mainProgressValue = mainProgress.getProgressInt(0);
            result = mainProgress.getResult();
            errorMsg = mainProgress.getErrorMsg();
            errorCode = mainProgress.getErrorCode();
        } else {
            mainProgressValue = progress.getProgress();
            result = progress.getResult();
            errorCode = progress.getErrorCode();
        }
        // 进度只增不减
        if (mainProgressValue <= this.progress) {
            mainProgressValue = this.progress;
        }
        // Uses the report's timestamp so the install estimate starts from when the server saw 100.
        if (startTimeStamp == 0 && mainProgressValue == 100) {
            startTimeStamp = progress.getTimeStamp();
        }
        Log.d("otadev", "result = " + result + ", errorMsg = " + errorMsg);
        switch (result) {
            case "waiting":
                if (wifiUpgrading) {
                    viewModel.startPolling(10000);
                }
                setState(Constants.OtaState.QUEUE);
                break;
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
                    // Empty messages get the default failure text; a code other than -1 is
                    // appended, so "timeout" with code 7 becomes "timeout(7)". Progress and
                    // startTimeStamp are cleared so a retry starts fresh.
                    if (TextUtils.isEmpty(errorMsg)) {
                        // 默认的升级失败提示文案
                        errorMsg = LumiConfigWrapper.getApp().getText(R.string.ota_upgrade_failed).toString();
                    }
                    String finalError = errorCode != -1 ? errorMsg + "(" + errorCode + ")" : errorMsg;
                    viewModel.setTargetDid(finalError);
                    cancelWifiPolling();
                    onFail();
                    this.progress = 0;
                    startTimeStamp = 0;
                } else {
                    resetState();
                    return;
                }
                break;
            case "upgrade":
                if (wifiUpgrading) {
                    viewModel.startPolling(10000);
                }
                if (mainProgressValue < 100) {
                    setState(Constants.OtaState.MAIN_LOADING);
                } else {
                    if (startTimeStamp == 0) {
                        startTimeStamp = System.currentTimeMillis();
                    }
                    startWifiUpgrade();
                }
                // Reported values are shown only while downloading; in MAIN_UPGRADING the timer's
                // estimate is shown instead.
                if (state == Constants.OtaState.MAIN_LOADING) {
                    updateProgress(mainProgressValue);
                }
                this.progress = mainProgressValue;
                break;
            case "unknow":
                resetState();
                break;
            default:
                break;
        }
        Log.d("otadev", "result = " + result);
    }

    @Override
    public void release() {
        // Quitting the thread and clearing both handlers keeps a pending poll or finish from
        // running after release.
        super.release();
        if (upgradeThread != null) {
            upgradeThread.quitSafely();
        }
        if (upgradeHandler != null) {
            upgradeHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setFirmwares(FirmwareBean mainBean, FirmwareBean aiBean, FirmwareBean studioBean) {
        super.setFirmwares(mainBean, aiBean, studioBean);
        // Without main firmware there is nothing to track, so no progress is fetched.
        if (mainBean == null) {
            setState(Constants.OtaState.NONE);
            return;
        }
        takesTime = mainBean.getUpgradeFirmware().getUpgradeTakesTime();
        viewModel.fetchUpgradeProgress(true);
    }

    @Override
    public void onFinish() {
        delayedFinish();
    }


    /**
     * Removal is posted to the upgrade thread so it runs in order with that thread's pending
     * posts; wifiUpgrading is cleared immediately so startWifiUpgrade can run again.
     */
    public void cancelWifiPolling() {
        if (pollRunnable != null) {
            upgradeHandler.post(this::removeWifiPolling);
        }
        wifiUpgrading = false;
    }

    public final void updateWifiProgress() {
        setState(Constants.OtaState.MAIN_UPGRADING);
        Log.d("otadev", "otadev wifiStartUpgradeTimeStamp = " + startTimeStamp);
        // Whole elapsed seconds scaled to takesTime: takesTime 120 and 30 s elapsed give 25; 120 s
        // or more gives 99, so 100 is only reached through delayedFinish.
        int progress = (int) ((System.currentTimeMillis() - startTimeStamp) / 1000f);
        if (progress - takesTime >= 0) {
            progress = 99;
        } else {
            progress = (int) (progress * 1f / takesTime * 1f * 100);
        }
        if (progress < lastWifiProgress) {
            progress = lastWifiProgress;
        }
        lastWifiProgress = progress;
        updateProgress(Math.min(progress, 99));
    }

    public final void scheduleProgressUpdate() {
        if (progressRunnable == null) {
            progressRunnable = this::updateWifiProgress;
        }
        mainHandler.post(progressRunnable);
        // Each run posts the next after one second, so the loop continues until removeWifiPolling.
        upgradeHandler.postDelayed(pollRunnable, 1000);
    }

    public final void removeWifiPolling() {
        upgradeHandler.removeCallbacks(pollRunnable);
    }

    @SuppressLint("AutoDispose")
    public void startWifiUpgrade() {
        // Later "upgrade" reports at 100 return here, so only one timer loop is started.
        if (wifiUpgrading) {
            return;
        }
        lastWifiProgress = 0;
        if (pollRunnable == null) {
            pollRunnable = this::scheduleProgressUpdate;
        }
        // Coming from another state, the finished download is shown as 100 before the install
        // estimate takes over.
        if (state != Constants.OtaState.MAIN_LOADING && state != Constants.OtaState.MAIN_UPGRADING) {
            updateProgress(100);
            setState(Constants.OtaState.MAIN_LOADING);
        }
        upgradeHandler.post(() -> upgradeHandler.postDelayed(pollRunnable, 1000));
        wifiUpgrading = true;
    }
}
