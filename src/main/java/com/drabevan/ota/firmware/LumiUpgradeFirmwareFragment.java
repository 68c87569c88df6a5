/*
 * A firmware upgrade screen that renders whatever state OtaViewModel publishes. onViewCreated
 * builds OtaParams from the arguments, creates the view model, binds the views, subscribes to
 * three LiveData streams and starts a check. Every state change passes through setState, which
 * stores the state in a field and then calls updateUIByState; that method resets the views to a
 * baseline and applies one show method for the state. Progress and error events go to
 * updateProgress and handleError. A repeating colour animation stands in for progress while the
 * device is queued, and it is cancelled when a real upgrade starts or the flow ends.
 */
package com.drabevan.ota.firmware;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.bean.ResponseError;
import com.drabevan.ota.firmware.commonwidgets.base.LumiOTABaseFragment;
import com.drabevan.ota.firmware.commonwidgets.ui.dialog.LumiOTACustomAlertDialog;
import com.drabevan.ota.firmware.commonwidgets.ui.dialog.LumiOTASupportMiAppDialog;
import com.drabevan.ota.firmware.commonwidgets.ui.loading.LumiOTASpinView;
import com.drabevan.ota.firmware.commonwidgets.ui.progressbar.LumiOTARoundProgressBar;
import com.drabevan.ota.firmware.commonwidgets.ui.titlebar.LumiOTATitleBar;
import com.drabevan.ota.firmware.constant.Constants;
import com.drabevan.external.utils.CommonUtils;
import com.drabevan.external.utils.StatusBarCompat;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import java.util.Arrays;

/**
 * Registers this fragment with the router under "/ota/firmware_upgrade/fragment", built from the
 * OtaRouterHub constants.
 */
@Route(path = OtaRouterHub.FIRMWARE_FRAGMENT_PATH)
public class LumiUpgradeFirmwareFragment extends LumiOTABaseFragment
        implements View.OnClickListener, LumiOTATitleBar.OnRightClickListener {

    public static final String TAG = "LumiUpgrade";


    public LumiOTARoundProgressBar progressBar;
    public TextView statusText;
    public ImageView progressIcon;
    public LumiOTATitleBar titleBar;
    public View checkingView;
    public ImageView iconAnim;
    public TextView errorText;
    public TextView versionText;
    public TextView mainVersionLabel;
    public TextView mainVersionValue;
    public TextView aiVersionLabel;
    public TextView aiVersionValue;
    public TextView studioVersionLabel;
    public TextView studioVersionValue;
    public TextView versionInfo;
    public TextView actionButton;
    public TextView helpLink;
    public TextView tvSpinMessage;
    public LumiOTASpinView spinView;
    public LumiOTASupportMiAppDialog supportDialog;
    public OtaViewModel viewModel;

    public LumiOTACustomAlertDialog tipDialog;
    public LumiOTACustomAlertDialog retryDialog;
    public LumiOTACustomAlertDialog errorAlertDialog;
    public LumiOTACustomAlertDialog resetDialog;
    public LumiOTACustomAlertDialog stopDialog;
    public View infoView;
    public ImageView tipIcon;
    public View panelView;
    public View errorLayout;
    public TextView tvErrorMessage;
    public ImageView statusIcon;
    public DeviceActivateTipFragment activateTipFragment;
    public TextView tvClose;
    /**
     * Last value from 0 to 100 that the colour animation pushed to the progress bar.
     */
    public int animProgress;
    /**
     * Set while colorAnimator runs, so startColorAnimation cannot start a second animator on top
     * of the first.
     */
    public boolean animating;
    public ValueAnimator colorAnimator;
    public boolean pendingUpdate = false;

    /**
     * Set only by setState; updateProgress, onActionClick and showUpgrading branch on it.
     */
    public Constants.OtaState state;

    /**
     * Makes the activate tip open by itself only once while the screen is queued or activating;
     * READY clears it so the next queue opens it again.
     */
    public boolean activateTipShown = false;

    /**
     * Entry point for the progress observer; forwards to updateProgress.
     */
    public static void pushProgress(LumiUpgradeFirmwareFragment fragment, int progress) {
        fragment.updateProgress(progress);
    }


    /**
     * Entry point for the error observer; forwards to handleError.
     */
    public static void pushError(LumiUpgradeFirmwareFragment fragment, int code, String errorMsg) {
        fragment.handleError(code, errorMsg);
    }

    /**
     * Only the three upgrade states move the bar, so progress that arrives while queued cannot
     * disturb the colour animation. For example, 100 in UPGRADING sets the bar to 100 and shows
     * the upgrade-and-launch text, while 40 shows the plain upgrading text.
     */
    private void updateProgress(int progress) {
        switch (state) {
            case MAIN_LOADING:
                progressBar.setProgress(progress);
                if (progress < 100) {
                    statusText.setText(getString(R.string.ota_status_waiting));
                } else {
                    statusText.setText(getString(R.string.ota_status_launch));
                }
                break;
            case MAIN_UPGRADING:
                progressBar.setProgress(progress);
                statusText.setText(getString(R.string.zigbee_title_upgrading));
                break;
            case UPGRADING:
                progressBar.setProgress(progress);
                if (progress < 100) {
                    statusText.setText(getString(R.string.zigbee_title_upgrading));
                } else {
                    statusText.setText(getString(R.string.zigbee_text_upgrade_and_launch));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs viewModel to exist already, because the last step reads its strategy label.
     */
    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.device_software_upgrade));
        titleBar.setOnRightClickListener(this);
        checkingView = view.findViewById(R.id.lumi_ota_layout_checking);
        iconAnim = view.findViewById(R.id.lumi_ota_iv_check_anim);
        panelView = view.findViewById(R.id.lumi_ota_layout_info);
        statusIcon = view.findViewById(R.id.lumi_ota_iv_status_icon);
        infoView = view.findViewById(R.id.lumi_ota_ll_info);
        progressIcon = view.findViewById(R.id.lumi_ota_iv_progress_icon);
        progressBar = view.findViewById(R.id.lumi_ota_rpb_progressbar);
        statusText = view.findViewById(R.id.lumi_ota_tv_detail);
        tipIcon = view.findViewById(R.id.lumi_ota_iv_tip);
        errorText = view.findViewById(R.id.lumi_ota_tv_error);
        versionText = view.findViewById(R.id.lumi_ota_tv_version_upgrade);

        mainVersionLabel = view.findViewById(R.id.lumi_ota_tv_main_version_label);
        mainVersionValue = view.findViewById(R.id.lumi_ota_tv_main_version_value);
        aiVersionLabel = view.findViewById(R.id.lumi_ota_tv_ai_version_label);
        aiVersionValue = view.findViewById(R.id.lumi_ota_tv_ai_version_value);
        studioVersionLabel = view.findViewById(R.id.lumi_ota_tv_studio_version_label);
        studioVersionValue = view.findViewById(R.id.lumi_ota_tv_studio_version_value);
        versionInfo = view.findViewById(R.id.lumi_ota_tv_version_info);
        actionButton = view.findViewById(R.id.lumi_ota_btn_action);
        helpLink = view.findViewById(R.id.lumi_ota_tv_help_link);
        spinView = view.findViewById(R.id.lumi_ota_spin_view);
        tvSpinMessage = view.findViewById(R.id.lumi_ota_tv_spin_message);
        errorLayout = view.findViewById(R.id.lumi_ota_ll_error_layout);
        tvErrorMessage = view.findViewById(R.id.lumi_ota_tv_error_message);
        tvClose = view.findViewById(R.id.lumi_ota_tv_close);
        // The percentage text shows at start only for the "ota_type_main_agl" and "ota_type_bat"
        // labels; showUpgrading and showQueued later override this.
        progressBar.setTextIsDisplayable("ota_type_main_agl".equals(viewModel.getStrategyLabel()) || "ota_type_bat".equals(viewModel.getStrategyLabel()));

        actionButton.setOnClickListener(this);
        tipIcon.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        helpLink.setOnClickListener(this);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // the underline is set.
        helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpLink.getPaint().setAntiAlias(true);
    }

    /**
     * Pops this fragment when more than one back stack entry exists and otherwise finishes the
     * activity; if the pop throws, the activity is finished as well.
     */
    private void goBack() {
        try {
            if (getParentFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                getActivity().finish();
            }
        } catch (Exception e) {
            getActivity().finish();
        }
    }

    /**
     * Animates from 0 to 200 over 2500 ms, restarting up to 10000 times. updateColorAnimation
     * splits each pass into two halves, so the ring fills twice per cycle with the colours
     * swapped.
     */
    public final void startColorAnimation() {
        if (animating) {
            return;
        }
        final int scheme = getResources().getColor(R.color.ota_raider_scheme);
        final int white = getResources().getColor(R.color.ota_raider_white);
        colorAnimator = ValueAnimator.ofInt(0, 200);
        colorAnimator.addUpdateListener(animation -> updateColorAnimation(white, scheme, animation));
        colorAnimator.setDuration(2500);
        colorAnimator.setRepeatCount(10000);
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        colorAnimator.start();
        animating = true;
    }

    public final void stopAnimation() {
        cancelColorAnimation();
    }

    /**
     * Clears animating even when no animator exists, so the next startColorAnimation builds a new
     * one.
     */
    public final void cancelColorAnimation() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        animating = false;
    }

    /**
     * Variant without studio filtering, used by every state except FINISH.
     */
    public final void showVersionInfo(boolean isFinish, boolean isReady) {
        updateVersionInfo(isFinish, isReady, false);
    }

    /**
     * When isFinish is true it shows the installed versions. Otherwise it shows the target version
     * of the current strategy, unless isReady hides the line.
     */
    public final void updateVersionInfo(boolean isFinish, boolean isReady, boolean studio) {
        if (isFinish) {
            String versionMain = viewModel.getMainVersion();
            String versionAgl = viewModel.getAglVersion();
            String firmwareVersionText = viewModel.buildFirmwareSummary();
            StringBuilder versionDesc = new StringBuilder();
            // When both installed versions are empty the line is hidden and its text becomes
            // empty.
            if (TextUtils.isEmpty(versionMain) && TextUtils.isEmpty(versionAgl)) {
                versionInfo.setVisibility(View.GONE);
            } else {
                versionInfo.setVisibility(View.VISIBLE);
                // In studio mode only the version that matches the strategy name ("main" or "ai")
                // is appended, with no separators.
                if (studio) {
                    versionDesc.append(!TextUtils.isEmpty(versionMain) && TextUtils.equals(viewModel.getStrategyName(), "main") ? String.format(getString(R.string.ota_main_version), versionMain) : "");
                    versionDesc.append(!TextUtils.isEmpty(versionAgl) && "ai".equals(viewModel.getStrategyName()) ? String.format(getString(R.string.ota_ai_version), versionAgl) : "");
                } else {
                    versionDesc.append(TextUtils.isEmpty(versionMain) ? "" : String.format(getString(R.string.ota_main_version), versionMain));
                    // Newlines are added only between parts that exist. For example, main "1.2",
                    // AI empty and summary "S" give the main line, a newline, then "S".
                    versionDesc.append(!TextUtils.isEmpty(versionMain) && !TextUtils.isEmpty(versionAgl) ? "\n" : "");
                    versionDesc.append(TextUtils.isEmpty(versionAgl) ? "" : String.format(getString(R.string.ota_ai_version), versionAgl));
                    versionDesc.append((!TextUtils.isEmpty(versionMain) || !TextUtils.isEmpty(versionAgl)) && !TextUtils.isEmpty(firmwareVersionText) ? "\n" : "");
                    if (firmwareVersionText != null && !firmwareVersionText.isEmpty()) {
                        versionDesc.append(firmwareVersionText);
                    }
                }
            }
            versionInfo.setText(versionDesc.toString());
        } else {
            if (isReady) {
                // showReady passes true for the main-studio and main-agl labels, which leave
                // version details to the per-part rows.
                versionInfo.setVisibility(View.GONE);
            } else {
                versionInfo.setVisibility(View.VISIBLE);
                if ("ai".equals(viewModel.getStrategyName())) {
                    versionInfo.setText(String.format(getString(R.string.ota_ai_fw_ver), viewModel.getAglUpgradeVersion()));
                } else if ("studio".equals(viewModel.getStrategyName())) {
                    // The studio version is appended to the label, not passed through
                    // String.format like the other two.
                    versionInfo.setText(getString(R.string.ota_studio_fw_ver) + viewModel.getStudioUpgradeVersion());
                } else {
                    versionInfo.setText(String.format(getString(R.string.ota_main_fw_ver), viewModel.getMainUpgradeVersion()));
                }
            }
        }
    }

    public final void showVersionRows(int visibility) {
        updateVersionRows(visibility, false);
    }

    /**
     * GONE or INVISIBLE only hides versionText and leaves the six per-part rows as they are. Any
     * other value fills either the per-part rows (studio) or the single versionText from the
     * update logs.
     */
    public final void updateVersionRows(int visibility, boolean studio) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            versionText.setVisibility(visibility);
        } else {
            String versionLabel = getString(R.string.ota_fw_version);
            String versionMain = viewModel.getMainUpdateLog();
            String versionAgl = viewModel.getAglUpdateLog();
            String versionStudio = viewModel.getStudioUpdateLog();
            if (studio) {
                versionText.setVisibility(View.GONE);
                // All six rows are made visible first, then each label and value pair is hidden
                // again when its update log is empty.
                setVersionRowsVisibility(View.VISIBLE);
                mainVersionLabel.setText(String.format(getString(R.string.ota_main_fw_ver), viewModel.getMainUpgradeVersion()));
                // Each value is the shared version heading, a newline, then that part's update
                // log.
                mainVersionValue.setText(versionLabel + "\n" + versionMain);
                mainVersionValue.setVisibility(TextUtils.isEmpty(versionMain) ? View.GONE : View.VISIBLE);
                mainVersionLabel.setVisibility(TextUtils.isEmpty(versionMain) ? View.GONE : View.VISIBLE);

                aiVersionLabel.setText(String.format(getString(R.string.ota_ai_fw_ver), viewModel.getAglUpgradeVersion()));
                aiVersionValue.setText(versionLabel + "\n" + versionAgl);
                aiVersionValue.setVisibility(TextUtils.isEmpty(versionAgl) ? View.GONE : View.VISIBLE);
                aiVersionLabel.setVisibility(TextUtils.isEmpty(versionAgl) ? View.GONE : View.VISIBLE);

                studioVersionLabel.setText(getString(R.string.ota_studio_fw_ver) + viewModel.getStudioUpgradeVersion());
                studioVersionValue.setText(versionLabel + "\n" + versionStudio);
                studioVersionValue.setVisibility(TextUtils.isEmpty(versionStudio) ? View.GONE : View.VISIBLE);
                studioVersionLabel.setVisibility(TextUtils.isEmpty(versionStudio) ? View.GONE : View.VISIBLE);
            } else {
                setVersionRowsVisibility(View.GONE);
                versionText.setVisibility(View.VISIBLE);
                // Only the log of the current strategy is shown; if that log is empty, or the
                // strategy is none of the three names, versionText is hidden.
                if ("ai".equals(viewModel.getStrategyName()) && !TextUtils.isEmpty(versionAgl)) {
                    versionText.setText(versionLabel + "\n" + versionAgl);
                } else if ("studio".equals(viewModel.getStrategyName()) && !TextUtils.isEmpty(versionStudio)) {
                    versionText.setText(versionLabel + "\n" + versionStudio);
                } else if ("main".equals(viewModel.getStrategyName()) && !TextUtils.isEmpty(versionMain)) {
                    versionText.setText(versionLabel + "\n" + versionMain);
                } else {
                    versionText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty or null text keeps the button's previous label, so callers pass null when only the
     * visibility changes.
     */
    public final void setActionButton(int visibility, String text) {
        actionButton.setVisibility(visibility);
        if (!TextUtils.isEmpty(text)) {
            actionButton.setText(text);
        }
    }

    /**
     * The spinner and its message are shown or hidden separately; a null or empty text hides the
     * message even when the spinner is visible.
     */
    public final void setSpinMessage(int visibility, String text) {
        spinView.setVisibility(visibility);
        tvSpinMessage.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvSpinMessage.setText(text);
    }

    /**
     * The field must be stored before updateUIByState runs, because showUpgrading reads state
     * rather than its argument.
     */
    public void setState(Constants.OtaState otaState) {
        state = otaState;
        updateUIByState(otaState);
    }

    /**
     * Size and image are applied only when the icon is made visible; callers that hide it pass 0
     * for both.
     */
    public final void setStatusIcon(int visibility, float size, int id) {
        statusIcon.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setIconSize(size, size);
            statusIcon.setImageResource(id);
        }
    }

    /**
     * Assumes statusIcon sits in a RelativeLayout; it edits the existing layout params object in
     * place.
     */
    public final void setIconSize(float width, float height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusIcon.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
    }

    /**
     * An empty or null text hides the status line instead of showing a blank row.
     */
    public final void setStatusText(String text) {
        if (!TextUtils.isEmpty(text)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(text);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Every transition first closes the error dialog and restores the resetViews baseline, so each
     * show method only states what differs from it.
     */
    public final void updateUIByState(Constants.OtaState otaState) {
        Log.d(TAG, "jdoe updateUIByState otaState: " + otaState);

        dismissErrorDialog();
        resetViews();
        switch (otaState) {
            case NONE:
                showNone();
                break;
            case READY:
                activateTipShown = false;
                showReady();
                break;
            case FAILED:
                dismissActivateTip();
                stopAnimation();
                showFailed();
                break;
            case FINISH:
                dismissActivateTip();
                stopAnimation();
                showFinish();
                break;
            case CHECKING:
                showChecking(true);
                break;
            // Shows only the reset dialog over the baseline panel; its buttons either return to
            // READY or request the firmware again.
            case WAITING_QUEUED:
                showResetDialog();
                break;
            case QUEUE:
            case ACTIVATING:
                // For the "ota_type_bat" label the activate tip opens by itself once; after that
                // the tip icon set up in showQueued reopens it.
                if ("ota_type_bat".equals(viewModel.getStrategyLabel()) && !activateTipShown) {
                    activateTipShown = true;
                    showActivateTip();
                }
                showQueued();
                break;
            case QUEUE_AGL:
                showAglQueue();
                break;
            case REQUESTING:
                showRequesting();
                break;
            case MAIN_UPGRADING:
            // All four progress states share one layout; showUpgrading picks the colours from the
            // stored state.
            case MAIN_LOADING:
            case UPGRADING:
            case TRANSPORT:
                dismissActivateTip();
                showUpgrading();
                break;
            case TIMEOUT:
                stopAnimation();
                showTimeout();
                break;
            default:
                break;
        }
    }

    public final void loadOtaInfo() {
        viewModel.startChecking();
    }

    /**
     * The action button's meaning depends on the stored state. NONE checks again, READY asks the
     * view model for the upgrade status, FAILED returns to READY and FINISH leaves the screen. In
     * every other state the click does nothing.
     */
    public final void onActionClick() {
        switch (state) {
            case NONE:
                loadOtaInfo();
                break;
            case READY:
                viewModel.queryUpgradeStatus();
                break;
            case FAILED:
                setState(Constants.OtaState.READY);
                break;
            case FINISH:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses only when the tip fragment has a dialog that is showing, so calling it when no tip
     * was ever opened does nothing.
     */
    public final void dismissActivateTip() {
        if (activateTipFragment != null && activateTipFragment.getDialog() != null && activateTipFragment.getDialog().isShowing()) {
            activateTipFragment.dismiss();
        }
    }

    public final void dismissErrorDialog() {
        if (errorAlertDialog != null && errorAlertDialog.isShowing()) {
            errorAlertDialog.dismiss();
        }
    }

    /**
     * Cancel button of the reset dialog: the screen returns to READY and the dialog closes.
     */
    public final void onRetryCancel(View view) {
        setState(Constants.OtaState.READY);
        resetDialog.dismiss();
    }

    /**
     * Reset button of the reset dialog: requests the firmware with a null id list.
     */
    public final void onResetConfirm(View view) {
        viewModel.requestFirmware(null);
        resetDialog.dismiss();
    }

    public final void onStopCancel(View view) {
        stopDialog.dismiss();
    }

    /**
     * Stop button of the stop dialog, opened from the help link while queued: asks the view model
     * to refresh the device firmware.
     */
    public final void onStopConfirm(View view) {
        viewModel.refreshDeviceFirmware();
        stopDialog.dismiss();
    }

    public final void onErrorConfirm(View view) {
        errorAlertDialog.dismiss();
    }

    public final void onConfirmCancel(View view) {
        retryDialog.dismiss();
    }

    /**
     * Retry requests the firmware for two ids: the parent device id and the did from the params.
     */
    public final void onConfirmRetry(View view) {
        retryDialog.dismiss();
        viewModel.requestFirmware(Arrays.asList(
                viewModel.getParentDeviceId2(),
                viewModel.getParams().getDid()
        ));
    }

    /**
     * Values 0 to 100 draw the first colour over a ring in the second colour. Values 101 to 200
     * swap the colours and subtract 100. For example, 150 draws progress 50 in the scheme colour
     * over a white ring.
     */
    public final void updateColorAnimation(int pureColor, int progressColor, ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        if (value <= 100) {
            progressBar.setCricleProgressColor(pureColor);
            progressBar.setCricleColor(progressColor);
            animProgress = value;
        } else {
            progressBar.setCricleProgressColor(progressColor);
            progressBar.setCricleColor(pureColor);
            animProgress = value - 100;
        }
        progressBar.setProgress(animProgress);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ota_fragment_upgrade_firmware;
    }

    public final void setVersionRowsVisibility(int visibility) {
        mainVersionLabel.setVisibility(visibility);
        mainVersionValue.setVisibility(visibility);
        aiVersionLabel.setVisibility(visibility);
        aiVersionValue.setVisibility(visibility);
        studioVersionLabel.setVisibility(visibility);
        studioVersionValue.setVisibility(visibility);
    }

    /**
     * True for the "ota_type_main_studio" and "ota_type_main_agl" labels; showReady then uses
     * studio mode for the version info and the rows.
     */
    public final boolean isMainStudioOrAgl() {
        return TextUtils.equals(viewModel.getStrategyLabel(), "ota_type_main_studio") || TextUtils.equals(viewModel.getStrategyLabel(), "ota_type_main_agl");
    }

    /**
     * The observers are bound to the view lifecycle owner, so they stop when the view is destroyed
     * and are registered again with the next view.
     */
    public final void initObserver() {
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), new Observer<Constants.OtaState>() {
            @Override
            public void onChanged(Constants.OtaState otaState) {
                setState(otaState);
            }
        });

        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pushProgress(LumiUpgradeFirmwareFragment.this, integer);
            }
        });

        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<ResponseError>() {
            @Override
            public void onChanged(ResponseError responseError) {
                pushError(LumiUpgradeFirmwareFragment.this, responseError.getCode(), responseError.getMessage());
            }
        });
    }


    /**
     * Baseline applied before every state: the checking overlay, error text, tip icon, help link
     * and spinner are hidden, and the panel, status icon and action button are visible.
     * showVersionRows refills versionText from the current strategy's update log.
     */
    public final void resetViews() {
        titleBar.getTvRight().setVisibility(View.GONE);
        checkingView.setVisibility(View.GONE);
        panelView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        tvSpinMessage.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        helpLink.setVisibility(View.GONE);
        tipIcon.setVisibility(View.GONE);
        showVersionRows(View.VISIBLE);
        setSpinMessage(View.GONE, null);
    }

    /**
     * Does nothing while a tip is already visible; otherwise it builds a new tip from the did,
     * icon URL and text in the params. When this fragment has a parent, the dialog is placed at
     * the bottom, offset by the status bar height.
     */
    public final void showActivateTip() {
        if (activateTipFragment != null && activateTipFragment.isVisible()) {
            return;
        }
        activateTipFragment = DeviceActivateTipFragment.newInstance(
                viewModel.getParams().getDid(),
                viewModel.getParams().getActivateIconUrl(),
                viewModel.getParams().getActivateTipText());
        if (getParentFragment() != null) {
            DialogUtils.getINSTANCE().compatPadDialog(activateTipFragment, this,
                    new DialogUtils.CompatDialogBuilder()
                            .gravity(Gravity.BOTTOM)
                            .yOffset(StatusBarCompat.getStatusBarHeight(getContext())));
        }
        activateTipFragment.show(getParentFragmentManager(), DeviceActivateTipFragment.class.getName());
    }


    /**
     * Any reset dialog still showing is dismissed before it is replaced, so only one is on screen.
     */
    public final void showResetDialog() {
        if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.dismiss();
        }
        resetDialog = new LumiOTACustomAlertDialog.Builder(_mActivity)
                .setMessage(getString(R.string.zigbee_device_is_busy))
                .setMiddleButton(getString(R.string.ota_cancel), view -> onRetryCancel(view))
                .setRightButton(getString(R.string.ota_reset_firmware), view -> onResetConfirm(view))
                .create();
        resetDialog.show();
    }

    public final void showStopDialog() {
        if (stopDialog != null && stopDialog.isShowing()) {
            stopDialog.dismiss();
        }
        stopDialog = new LumiOTACustomAlertDialog.Builder(_mActivity)
                .setMessage(getString(R.string.zigbee_last_page_stop_upgrade_content))
                .setMiddleButton(getString(R.string.ota_cancel), view -> onStopCancel(view))
                .setRightButton(getString(R.string.kill_upgrade_fag), view -> onStopConfirm(view))
                .create();
        stopDialog.show();
    }


    /**
     * The parameter shadows the animating field. When true, the check icon runs a linear animation
     * lasting 1000 ms, and the info panel and action button stay hidden.
     */
    public final void showChecking(boolean animating) {
        checkingView.setVisibility(animating ? View.VISIBLE : View.GONE);
        panelView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        if (animating) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.lumi_ota_anim_check);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            anim.setDuration(1000);
            iconAnim.setAnimation(anim);
            iconAnim.startAnimation(anim);
        }
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * Rapid repeat clicks are dropped. The close button on the inline error layout hides the
     * layout and starts a new check, and the help link opens the stop dialog.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.Companion.isDoubleClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.lumi_ota_btn_action) {
            onActionClick();
        } else if (id == R.id.lumi_ota_iv_tip) {
            showActivateTip();
        } else if (id == R.id.lumi_ota_tv_close) {
            errorLayout.setVisibility(View.GONE);
            loadOtaInfo();
        } else if (id == R.id.lumi_ota_tv_help_link) {
            showStopDialog();
        }
    }

    @Override
    public void onRightClick() {
        goBack();
    }

    /**
     * Order matters: the view model must exist before initView reads its strategy label, and the
     * observers are registered before loadOtaInfo starts the check.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OtaParams params = new OtaParams();
        // Without arguments a default OtaParams is used.
        if (getArguments() != null) {
            params = new OtaParams(getArguments());
        }
        Log.d(TAG, "onViewCreated-> params: " + JSON.toJSONString(params));

        // The factory hands the params to OtaViewModel; the provider scopes the view model to this
        // fragment.
        viewModel = new ViewModelProvider(this, new OtaViewModel.OtaViewModelFactory(params)).get(OtaViewModel.class);
        viewModel.setContext(getContext());
        initView(view);
        StatusBarCompat.setLightStatusBar(getActivity(), true);
        initObserver();
        loadOtaInfo();
    }

    @Override
    public void onDestroyView() {
        cancelColorAnimation();
        super.onDestroyView();
    }

    /**
     * Maps error codes to UI. 908 switches to UPGRADING, 911 opens the retry dialog, 10000 goes to
     * showErrorInfo and 10001 fills the inline error layout; these four show no alert. 602, 909,
     * 910 and 912 show fixed strings, 665 shows the received message, and any other code opens the
     * alert with a null message.
     */
    public final void handleError(int errorCode, String errorMessage) {
        String message = errorMessage;
        switch (errorCode) {
            case 602:
                message = getString(R.string.ota_latest_ver);
                break;
            case 665:
                // the received message is shown as it is
                break;
            case 908:
                setState(Constants.OtaState.UPGRADING);
                return;
            case 909:
            case 910:
                message = getString(R.string.zigbee_device_is_busy);
                break;
            case 911:
                showRetryDialog();
                return;
            case 912:
                message = getString(R.string.low_battery_notice);
                break;
            case 10000:
                showErrorInfo(errorCode, errorMessage);
                return;
            case 10001:
                errorLayout.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(errorMessage);
                return;
            default:
                message = null;
                break;
        }
        // The previous error alert is closed first so that a new error replaces it instead of
        // stacking.
        dismissErrorDialog();
        errorAlertDialog = new LumiOTACustomAlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setFirstButton(getString(R.string.ota_confirm), view -> onErrorConfirm(view))
                .create();
        errorAlertDialog.show();
    }

    /**
     * Opened for code 911; cancel only closes it, and retry requests the firmware for the parent
     * and device ids.
     */
    public final void showRetryDialog() {
        retryDialog = new LumiOTACustomAlertDialog.Builder(_mActivity)
                .setMessage(getString(R.string.zigbee_last_page_confirm_content))
                .setMiddleButton(getString(R.string.ota_cancel), view -> onConfirmCancel(view))
                .setRightButton(getString(R.string.ota_retry), view -> onConfirmRetry(view))
                .create();
        retryDialog.show();
    }

    /**
     * Shows the main part's result while the AI part waits. A result other than SUCC or FAIL
     * leaves the status icon with whatever image and size it last had.
     */
    public final void showAglQueue() {
        infoView.setVisibility(View.GONE);
        switch (viewModel.getMainPartResult()) {
            case SUCC:
                setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_48dp), R.drawable.lumi_ota_dev_icon_completed);
                setStatusText(getString(R.string.ota_upg_success));
                break;
            case FAIL:
                setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_48dp), R.drawable.lumi_ota_dev_icon_failure);
                setStatusText(getString(R.string.ota_upgrade_failed));
                break;
            default:
                break;
        }
        showVersionRows(View.GONE);
        setActionButton(View.INVISIBLE, null);
        setSpinMessage(View.VISIBLE, getString(R.string.ota_ai_upg_waiting));
    }

    /**
     * The failure text depends on the strategy name. When the view model reports a non-empty
     * target did, it is shown in errorText. The confirm button then returns to READY through
     * onActionClick.
     */
    public final void showFailed() {
        infoView.setVisibility(View.GONE);
        setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_48dp), R.drawable.lumi_ota_dev_icon_failure);
        if (TextUtils.equals(viewModel.getStrategyName(), "ai")) {
            setStatusText(getString(R.string.ota_state_failed_alg));
        } else if (TextUtils.equals(viewModel.getStrategyName(), "studio")) {
            setStatusText(getString(R.string.ota_state_failed_box));
        } else {
            setStatusText(getString(R.string.ota_upgrade_failed));
        }
        versionInfo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(viewModel.getTargetDid())) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(viewModel.getTargetDid());
        }
        showVersionRows(View.GONE);
        setActionButton(View.VISIBLE, getString(R.string.ota_confirm));
        setSpinMessage(View.GONE, null);
    }

    /**
     * Uses the studio variant of updateVersionInfo, so only the version that matches the strategy
     * name is listed under the success text.
     */
    public final void showFinish() {
        infoView.setVisibility(View.GONE);
        setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_48dp), R.drawable.lumi_ota_dev_icon_completed);
        if (TextUtils.equals(viewModel.getStrategyName(), "ai")) {
            setStatusText(getString(R.string.ota_state_finish_alg));
        } else if (TextUtils.equals(viewModel.getStrategyName(), "studio")) {
            setStatusText(getString(R.string.ota_state_finish_box));
        } else {
            setStatusText(getString(R.string.ota_upg_success));
        }
        updateVersionInfo(true, false, true);
        showVersionRows(View.GONE);
        setActionButton(View.VISIBLE, getString(R.string.zigbee_last_page_finish));
        setSpinMessage(View.GONE, null);
    }

    /**
     * Its button label asks for a new check, which onActionClick performs in the NONE state.
     */
    public final void showNone() {
        setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_82dp), R.drawable.lumi_ota_dev_icon_com_selected);
        setStatusText(getString(R.string.ota_fw_latest_ver_text));
        showVersionInfo(true, false);
        setActionButton(View.VISIBLE, getString(R.string.zigbee_last_page_check));
    }

    /**
     * Shows the target version and update logs; for the main-studio and main-agl labels it hides
     * the version line and lists each part's log in its own row.
     */
    public final void showReady() {
        setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_82dp), R.drawable.lumi_ota_dev_icon_com_selected2);
        infoView.setVisibility(View.GONE);
        setStatusText(getString(R.string.ota_fw_usable_ver_text));
        showVersionInfo(false, isMainStudioOrAgl());
        updateVersionRows(View.VISIBLE, isMainStudioOrAgl());
        setActionButton(View.VISIBLE, getString(R.string.zigbee_last_page_upgrade));
    }

    /**
     * The spinner shows without a message and the action button is invisible, so nothing can be
     * tapped until the next state arrives.
     */
    public final void showRequesting() {
        setStatusIcon(View.VISIBLE, getResources().getDimension(R.dimen.lumi_ota_82dp), R.drawable.lumi_ota_dev_icon_com_selected2);
        infoView.setVisibility(View.GONE);
        setStatusText(getString(R.string.ota_fw_usable_ver_text));
        showVersionInfo(false, false);
        setActionButton(View.INVISIBLE, null);
        setSpinMessage(View.VISIBLE, null);
    }

    /**
     * The icon keeps the visibility from resetViews, so only its size and image change. The button
     * reads "back", but onActionClick has no TIMEOUT case.
     */
    public final void showTimeout() {
        infoView.setVisibility(View.GONE);
        setIconSize(getResources().getDimension(R.dimen.lumi_ota_48dp), getResources().getDimension(R.dimen.lumi_ota_48dp));
        statusIcon.setImageResource(R.drawable.lumi_ota_dev_icon_failure1);
        statusText.setText(getString(R.string.ota_state_timeout));
        versionText.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.ota_arrow_back));
        versionInfo.setVisibility(View.VISIBLE);
        versionInfo.setText(getString(R.string.ota_state_timeout_suggest));
    }

    /**
     * Chooses colours from the stored state: the loading colour for MAIN_LOADING, a separate
     * colour plus its own status text for TRANSPORT, and white for the other upgrade states.
     */
    public final void showUpgrading() {
        if (state == Constants.OtaState.MAIN_LOADING) {
            progressBar.setCricleProgressColor(getResources().getColor(R.color.ota_main_agl_loading));
            progressBar.setTextColor(getResources().getColor(R.color.ota_main_agl_loading));
        } else if (state == Constants.OtaState.TRANSPORT) {
            progressBar.setCricleProgressColor(getResources().getColor(R.color.ota_xwf_color));
            progressBar.setTextColor(getResources().getColor(R.color.ota_xwf_color));
            setStatusText(getString(R.string.ota_xwf_state_running));
        } else {
            progressBar.setCricleProgressColor(getResources().getColor(R.color.ota_raider_white));
            progressBar.setTextColor(getResources().getColor(R.color.ota_raider_white));
            setStatusText(getString(R.string.zigbee_title_upgrading));
        }
        // Switches the bar to a percentage out of 100 and turns the number back on, after
        // showQueued hid it.
        progressBar.setModeAndMax(LumiOTARoundProgressBar.Mode.PERCENT, 100);
        progressBar.setTextIsDisplayable(true);
        progressIcon.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Stops the queued colour animation so it no longer overwrites the real progress that
        // updateProgress now sets.
        cancelColorAnimation();
        showVersionRows(View.VISIBLE);
        setStatusIcon(View.GONE, 0, 0);
        showVersionInfo(false, false);
        setActionButton(View.INVISIBLE, null);
    }

    /**
     * No real progress exists while queued, so the number is hidden and the colour animation keeps
     * the ring moving. The help link offers the stop dialog, and battery devices also get the tip
     * icon.
     */
    public final void showQueued() {
        setStatusIcon(View.GONE, 0, 0);
        infoView.setVisibility(View.VISIBLE);
        progressBar.setTextIsDisplayable(false);
        progressBar.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.VISIBLE);
        startColorAnimation();
        helpLink.setVisibility(View.VISIBLE);
        setStatusText(getString(R.string.ota_arrow_queued));
        showVersionInfo(false, false);
        setActionButton(View.INVISIBLE, null);
        if ("ota_type_bat".equals(viewModel.getStrategyLabel())) {
            tipIcon.setVisibility(View.VISIBLE);
        }
    }
}
