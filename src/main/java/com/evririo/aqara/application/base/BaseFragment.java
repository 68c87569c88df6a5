/*
 * Base for the app's fragments: it applies the saved language, reads arguments, optionally creates
 * and attaches a presenter, inflates a layout and binds views, and implements the view callbacks
 * presenters use for one shared loading dialog and error messages. onCreate builds a presenter
 * only when a subclass returns true from hasPresenter. onDestroy destroys that presenter along
 * with the disposables and the bar setup. Visibility combines viewVisible, which means the view
 * exists, with the user-visible hint, so lazyLoad runs once, in whichever of onViewCreated and
 * setUserVisibleHint sees both true first. Short results are shown in the dialog and closed later
 * by dismissRunnable.
 */
package com.evririo.aqara.application.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.didiglobal.booster.instrument.ShadowMMKV;
import com.evririo.aqara.R;
import com.gyf.immersionbar.ImmersionBar;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.drabevan.module.web.utils.MainLooperHelper;
import com.drabevan.module.camera.exception.ResponseError;
import com.evririo.aqara.common.ui.loading.LoadingDialog;
import com.evririo.aqara.device.settingWidget.SettingPageConstants;
import com.evririo.aqara.language.LanguageUtil;
import com.evririo.aqara.statistics.Statistics;

import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * T is the presenter type; without overrides the class has no layout, because getLayoutRes returns
 * -1, and no presenter.
 */
public class BaseFragment<T extends IBasePresenter> extends BaseSupportFragment implements
        IBaseView, IBaseOtherView {

    public static final int LOADING_TYPE_TEXT = 0;
    public static final int LOADING_TYPE_PROGRESS = 1;
    /**
     * Set in onCreateView only when a layout was inflated; onDestroyView unbinds it when non-null.
     */
    public Unbinder butterKnifeUnbinder;
    public static final String KEY_DEVICE_FUNCTION = "device_function";
    public static final String KEY_DEVICE_WIDGETS = "device_widgets";
    /**
     * parseArguments reads KEY_DEVICE_INFO and KEY_VIEW_TYPE from the fragment arguments.
     */
    public static final String KEY_DEVICE_INFO = "device_info";
    public static final String KEY_SERVICE_INFO = "service_info";
    public static final String KEY_DID = "did";
    public static final String KEY_POSITION_ID = "positionId";
    public static final String KEY_VIEW_TYPE = "view_type_key";
    /**
     * Stays null unless hasPresenter and createPresenter both supply one in onCreate.
     */
    public T presenter;
    /**
     * One dialog per fragment, created on first use by showLoadingDialog and reused by every show
     * method.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept so showToast can cancel the previous toast before showing a new one.
     */
    public Toast toast;
    public String objectName;

    /**
     * True from onViewCreated until onDestroy and reset in onCreate; it means the view exists, not
     * that it is on screen.
     */
    public boolean viewVisible = false;

    /**
     * Replaced in onCreate if already disposed, and disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Default empty entity, replaced only when the arguments carry a non-null KEY_DEVICE_INFO
     * parcelable.
     */
    public BaseDeviceEntity deviceEntity = new BaseDeviceEntity();
    public int viewType;

    /**
     * Held in a field so dismissLoading can remove the exact runnable that scheduleDismissLoading
     * queued.
     */
    public Runnable dismissRunnable = () -> {
        hideLoadingDialog();
    };

    /**
     * Cleared after the first lazyLoad and never set back, so lazyLoad runs at most once per
     * instance.
     */
    public boolean firstVisible = true;

    /**
     * Lets this fragment report events to whoever set the callback; only one callback is held, and
     * each set replaces the last.
     */
    public interface NotifyParentCallback {
        void onNotify(int from, @Nullable Object param);
    }

    public NotifyParentCallback notifyParentCallback;

    public void setNotifyParentCallback(NotifyParentCallback notifyParentCallback) {
        this.notifyParentCallback = notifyParentCallback;
    }

    /**
     * @return true if a callback received the notification
     */
    public boolean notifyParent(int from, Object param) {
        if (notifyParentCallback != null) {
            notifyParentCallback.onNotify(from, param);
            return true;
        }
        return false;
    }

    /**
     * Falls back to this fragment when it is not nested.
     */
    public Fragment getParentOrSelf() {
        return getParentFragment() == null ? this : getParentFragment();
    }

    /**
     * Override together with hasPresenter; onCreate calls this only when hasPresenter returns true
     * and ignores a null result.
     */
    public T createPresenter() {
        return null;
    }

    public boolean hasPresenter() {
        return false;
    }

    public BaseFragment() {

    }

    @Override
    public void showLoading() {
        // Non-cancelable spinner.
        showLoadingWithCancelable(false);
    }

    @Override
    public void showLoadingWithCancelable(boolean cancelable) {
        // Skipped silently when the fragment is not added or has no activity, because the dialog
        // is built from getActivity; the other show methods use the same guard.
        if (isAdded() && getActivity() != null) {
            showLoadingDialog(cancelable);
            loadingDialog.showSpinOnly();
        }
    }

    @Override
    public void showLoadingProgress(int progress) {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showProgress(getString(R.string.camera_player_loading), progress);
        }
    }

    @Override
    public void showProgressLoading(String content, int progressType) {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showProgress(content, progressType);
        }
    }

    public void onViewInflated(View view) {
        // to override to bind view programmatically.
    }

    @Override
    public void showErrorTip() {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showSuccessWithText(getText(2132019647));
            scheduleDismissLoading();
        }
    }

    @Override
    public void showSuccessToast() {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showFailureWithText(getText(2132019917));
            scheduleDismissLoading();
        }
    }

    @Override
    public void showSuccessText(CharSequence text) {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showFailureWithText(text);
            scheduleDismissLoading();
        }
    }

    /**
     * No dismiss is scheduled here, so the non-cancelable spinner stays until dismissLoading runs,
     * at the latest in onDetach or onDestroy.
     */
    public void showNoNetworkToast() {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showSpinNotCancelable();
        }
    }

    public void onLazyInitView2() {
    }

    /**
     * Not guarded by isAdded; the previous toast is cancelled first so messages replace each other
     * instead of queueing.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.cancel();
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showNormalToast(CharSequence text) {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            loadingDialog.showSuccessWithText(text);
            scheduleDismissLoading();
        }
    }

    @Override
    public void showProgressInfo(String content, int progressType) {
        if (isAdded() && getActivity() != null) {
            showLoadingDialog();
            // progressType 0 (LOADING_TYPE_TEXT) shows text only; any other value, such as
            // LOADING_TYPE_PROGRESS, is passed on as the icon type.
            if (progressType == LOADING_TYPE_TEXT)
                loadingDialog.showLoading(content);
            else
                loadingDialog.showLoadingWithIcon(content, progressType);
        }
    }

    @Override
    public void showErrorInfo(int errorCode, @Nullable String message) {
        // Codes 9999 and 9998 go to the IBaseOtherView hooks and never show text.
        if (errorCode == ErrorCode.ERR_UNAUTHORIZED) {
            onSessionExpired();
            return;
        }
        if (errorCode == ErrorCode.ERR_OTHER) {
            onOtherError();
            return;
        }
        // Text appears only while the activity is alive and the message is non-empty, and never
        // for code 108. Example: code 500 with message m shows m followed by 500 wrapped with
        // "1010" and formatted by the external ErrorCode.
        if (getActivity() != null && !getActivity().isFinishing()
                && !TextUtils.isEmpty(message)) {
            if (errorCode != ErrorCode.ERR_108) {
                AppUtils.INSTANCE.makeText(AppContext.getContext(), String.format("%s%s", message,
                        com.drabevan.external.http.code.ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(errorCode, "1010"))));
            }
        }
    }

    @Override
    public void handleErrorCode(int errorCode, @Nullable String message) {
        // Same routing as showErrorInfo, but other codes produce nothing.
        if (errorCode == ErrorCode.ERR_UNAUTHORIZED) {
            onSessionExpired();
            return;
        }

        if (errorCode == ErrorCode.ERR_OTHER) {
            onOtherError();
            return;
        }
    }

    @Override
    public Context getViewContext() {
        // Null before attach and after detach; BasePresenter.isViewAttached relies on that.
        return getActivity();
    }

    @Override
    public void onSessionExpired() {
    }


    public void handleResponseError(Throwable throwable) {
        if (throwable instanceof ResponseError) {
            // Only a ResponseError on the main thread with an activity is shown; other throwables
            // and background-thread calls are dropped.
            if (Looper.myLooper() == Looper.getMainLooper() && getActivity() != null) {
                ResponseError re = (ResponseError) throwable;
                showErrorInfo(re.getCode(), throwable.getMessage());
            }
        }
    }

    public void handleResponseErrorWithText(Throwable throwable) {
        if (throwable instanceof ResponseError) {
            if (Looper.myLooper() == Looper.getMainLooper() && getActivity() != null) {
                ResponseError re = (ResponseError) throwable;
                // Replaces the server message for some codes: 20 uses the network_error string,
                // 602 and 621 use one fixed resource, and all others keep the throwable's message.
                if (re.getCode() == ErrorCode.ERR_20) {
                    showErrorInfo(re.getCode(), getString(R.string.network_error));
                } else if (re.getCode() == ErrorCode.ERR_602
                        || re.getCode() == ErrorCode.ERR_621) {
                    showErrorInfo(re.getCode(), getString(2132024760));
                } else {
                    showErrorInfo(re.getCode(), throwable.getMessage());
                }
            }
        }
    }

    public boolean isDarkMode() {
        return true;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every onSupportVisible, so the bars are reapplied each time; subclasses opt out
        // through isImmersionBarEnabled and choose dark icons and font through isDarkMode.
        if (isImmersionBarEnabled())
            ImmersionBar.with(this)
                    .navigationBarEnable(true)
                    .navigationBarColor(android.R.color.white)
                    .navigationBarDarkIcon(isDarkMode())
                    .statusBarDarkFont(isDarkMode())
                    .init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and the rest of setup; an empty
        // stored value skips it.
        String language = ShadowMMKV.getSharedPreferences(getViewContext(), "language", Context.MODE_PRIVATE).getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.setLanguage(getViewContext(), language);
        }
        super.onCreate(savedInstanceState);
        // A disposed CompositeDisposable disposes anything added to it, so a fresh one is made
        // when onDestroy has already disposed this one.
        if (disposables == null || disposables.isDisposed()) disposables = new CompositeDisposable();
        clearVisibleFlag();
        // Arguments are read before the presenter exists, so createPresenter can use deviceEntity,
        // objectName and viewType.
        parseArguments();
        if (hasPresenter()) {
            presenter = createPresenter();
            if (presenter != null)
                presenter.attachView(this);
        }
        // Enable auto tracking page view
        Statistics.enableAutoTrackFragment(getClass());
    }

    /**
     * Missing keys leave objectName null and viewType 0, the Bundle defaults.
     */
    public void parseArguments() {
        if (getArguments() != null) {
            if (getArguments().getParcelable(BaseFragment.KEY_DEVICE_INFO) != null)
                deviceEntity = getArguments().getParcelable(BaseFragment.KEY_DEVICE_INFO);
            objectName = getArguments().getString(SettingPageConstants.OBJECT);
            viewType = getArguments().getInt(KEY_VIEW_TYPE);
        }
    }

    public final void clearVisibleFlag() {
        viewVisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                                     savedInstanceState) {
        // Layout ids are positive, and the default -1 falls back to the superclass view.
        // onViewInflated runs before ButterKnife.bind, so bound fields are not yet set inside it.
        if (getLayoutRes() > 0) {
            View view = inflater.inflate(getLayoutRes(), container, false);
            onViewInflated(view);
            butterKnifeUnbinder = ButterKnife.bind(this, view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public int getLayoutRes() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewVisible = true;
        // If setUserVisibleHint(true) came before the view existed, the first lazyLoad was
        // deferred to here; onVisibilityChanged is reported only when the hint is true.
        if (getUserVisibleHint()) {
            if (firstVisible) {
                lazyLoad();
                firstVisible = false;
            }
            onVisibilityChanged(true, viewVisible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // Example: a pager sets the hint to true before onCreateView, so viewVisible is false and
        // nothing loads; onViewCreated loads instead. onVisibilityChanged fires on every call,
        // even with no view.
        if (firstVisible && userVisibleHint && viewVisible) {
            lazyLoad();
            firstVisible = false;
        }
        onVisibilityChanged(userVisibleHint, viewVisible);
    }

    public void lazyLoad() {
    }

    public void onVisibilityChanged(boolean isVisibleToUser, boolean isViewVisible) {

    }

    @Override
    public void onDestroy() {
        // Cancels a pending dismissRunnable and closes the dialog before the subscriptions and
        // presenter are torn down.
        dismissLoading();
        clearVisibleFlag();
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
            disposables.clear();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        ImmersionBar.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    /**
     * Inside an ISupportFragment parent whose child back stack holds more than one entry, pop goes
     * back one child. Otherwise the activity's onBackPressedSupport runs, or pop when the activity
     * is not an ISupportActivity.
     */
    public void handleBackPressed() {
        // 兼容子fragment 返回上一级
        if (getParentFragment() instanceof ISupportFragment) {
            if (getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                if (getActivity() instanceof ISupportActivity) {
                    ((ISupportActivity) getActivity()).onBackPressedSupport();
                } else {
                    pop();
                }
            }
        } else {
            if (getActivity() instanceof ISupportActivity) {
                ((ISupportActivity) getActivity()).onBackPressedSupport();
            } else {
                pop();
            }
        }
    }

    /**
     * Target of dismissRunnable; unlike dismissLoading, it does nothing while isDetached is true
     * and leaves pending callbacks alone.
     */
    private void hideLoadingDialog() {
        if (isDetached()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        dismissLoading();
        super.onDetach();
    }

    /**
     * Hands dismissRunnable to MainLooperHelper with a delay of 800 ms; dismissLoading cancels it
     * through the helper's handler.
     */
    private void scheduleDismissLoading() {
        MainLooperHelper.postDelayed2(dismissRunnable, 800L);
    }

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    /**
     * Creates the dialog lazily from the activity and reuses it after that; cancelable is reset on
     * each call, so the latest caller decides.
     */
    public void showLoadingDialog(boolean cancelable) {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance(getActivity());
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void dismissLoading() {
        MainLooperHelper.getInstance().getHandler().removeCallbacks(dismissRunnable);
        // Also dismisses during teardown, when the fragment is no longer added.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onOtherError() {

    }
}
