/*
 * Common base for app screens that combines lifecycle bookkeeping with shared UI helpers. onCreate
 * applies the saved language, locks portrait, optionally creates and attaches a presenter, and
 * reads the device id, device entity and view type from the intent; onDestroy releases dialogs,
 * subscriptions, the EventBus registration and the presenter. Static counters in onStart and
 * onStop track started screens so that foreground and background transitions are broadcast
 * app-wide. A single lazily created LoadingDialog backs the loading and tip helpers. An optional
 * 5-second Rx timer drives onTimingReload, and in debug builds a shake shows the page name for
 * copying.
 */
package com.evririo.aqara.application.base;

import com.evririo.aqara.R;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.ALog;
import com.didiglobal.booster.instrument.ShadowMMKV;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.evririo.aqara.application.event.ApplicationEvent;
import com.evririo.aqara.application.event.LoadingCancelEvent;
import com.drabevan.module.web.utils.MainLooperHelper;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.drabevan.module.camera.exception.ResponseError;
import com.evririo.aqara.application.utils.SPUtils;
import com.drabevan.external.utils.StatusBarCompat;
import com.evririo.aqara.application.utils.SystemUtils;
import com.evririo.aqara.application.utils.ValueAnimatorUtil;
import com.evririo.aqara.common.ui.dialog.CustomAlertDialog;
import com.evririo.aqara.common.ui.loading.LoadingDialog;
import com.evririo.aqara.device.bean.DeviceGatewayEntity;
import com.evririo.aqara.device.settingWidget.SettingPageConstants;
import com.evririo.aqara.language.LanguageUtil;
import com.evririo.aqara.login.bean.UserInfo;
import com.evririo.aqara.push.MessagePushManager;
import com.evririo.aqara.share.AnalyticsSettingHelperManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.ele.uetool.UETool;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity baseClass
 */
@SuppressLint("AutoDispose")
public abstract class BaseActivity<T extends IBasePresenter> extends com.drabevan.external.base.ui.activity.BaseActivity implements IBaseView, SensorEventListener, IBaseViewConstants {

    /**
     * Holds the shake-detection subscription and is disposed in onDestroy; after that, anything
     * added to it is disposed immediately.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CustomAlertDialog alertDialog;
    public CustomAlertDialog copyDialog;

    public int viewType;
    public String deviceId;
    public String objectName;

    /**
     * Shared by all instances: startedCount rises in onStart and falls in onStop, and liveCount
     * rises in onCreate and falls in onDestroy. volatile makes the updates visible across threads;
     * the increments rely on lifecycle callbacks running on the main thread.
     */
    public static volatile int startedCount = 0;
    public static volatile int liveCount = 0;

    /**
     * Set true when the last started screen stops; onStart reads it together with backgroundTime
     * to detect a return to the foreground.
     */
    public static boolean inBackground = false;

    /**
     * Wall-clock milliseconds at which the app went to the background, or -1 while it is in the
     * foreground.
     */
    public static long backgroundTime = -1;
    /**
     * Static one-shot flag: the first BaseActivity created in the process enables analytics
     * encryption and clears the flag, so later screens skip that call.
     */
    public static boolean needEncryptSetup = true;

    //为 true 时定时器才触发刷新
    public boolean shouldSkipTimer = false;
    /**
     * 加速传感器,,检测shake
     */
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public boolean shakeEnabled;
    /**
     * Captured by setShakeEmitter when the shake Observable is subscribed, and pushed to by
     * onSensorChanged. When it is null or disposed, startShakeDetection builds a fresh chain.
     */
    public ObservableEmitter<Boolean> shakeEmitter;

    //创建一个定时器每隔5秒去刷新界面
    public Disposable timerDisposable;
    /**
     * onCreate replaces this with the intent's device_info parcel, or with a new BaseDeviceEntity
     * when that extra is absent. If onCreate finishes early, this default entity stays in place.
     */
    public BaseDeviceEntity device = new DeviceGatewayEntity();


    /**
     * Taken from the isCanNotifiedPage intent extra. When it is false, a launch carrying
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes the screen in onCreate.
     */
    public boolean canNotifiedPage = false;

    public ConnectivityManager connectivityManager;


    /**
     * 是否锁定竖屏
     */
    public boolean portraitLock = true;


    @Override
    public void handleErrorCode(int code, String msg) {
    }


    public boolean isCanNotifiedPage() {
        return canNotifiedPage;
    }

    public void setCanNotifiedPage(boolean canNotifiedPage) {
        this.canNotifiedPage = canNotifiedPage;
    }


    /**
     * 正在加载的弹框
     */
    public LoadingDialog loadingDialog;

    @Override
    public void initData(@Nullable Bundle bundle) {
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return 0;
    }

    @Override
    public void showLoading() {
        showLoadingWithCancelable(false);
    }

    @Override
    public void showLoadingWithCancelable(boolean cancelable) {
        // Each show helper returns early while the screen is finishing; otherwise it reuses the
        // single loadingDialog, which is created on demand.
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog(cancelable);
        loadingDialog.showSpinOnly();

    }

    public void showLoadingMessage(String message) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showTextOnly(message);
    }

    @Override
    public void showSuccessToast() {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showFailureWithText(getText(R.string.loading_complete));
        dismissLoadingDelayed();
    }

    @Override
    public void showLoadingProgress(int step) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showProgress(getString(R.string.module_account_complete), step);
        setLoadingCancelListener();
    }

    @Override
    public void showProgressInfo(String message, int resid) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        if (resid == 0) {
            loadingDialog.showLoading(message);
        } else {
            loadingDialog.showLoadingWithIcon(message, resid);
        }
    }

    @Override
    public void showProgressLoading(String message, int process) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showProgress(message, process);
        setLoadingCancelListener();
    }

    @Override
    public void showErrorTip() {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showSuccessWithText(getText(R.string.loading_fail));
        dismissLoadingDelayed();
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {
        // Code 108 is dropped without showing any message.
        if (code == 108) {
            return;
        }

        // An empty message shows nothing. Otherwise the code, wrapped and formatted by ErrorCode,
        // is appended directly after the text and shown through AppUtils using the application
        // context.
        if (!TextUtils.isEmpty(errorMessage)) {
            Context context = AppContext.getContext();
            String msg = String.format("%s%s", errorMessage, ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(code, "1010")));
            AppUtils.INSTANCE.makeText(context, msg);
        }
    }

    @Override
    public void showNormalToast(final CharSequence pText) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();
        loadingDialog.showSuccessWithText(pText);
        dismissLoadingDelayed();
    }

    @Override
    public void showSuccessText(final CharSequence pText) {
        if (isFinishing()) {
            return;
        }
        ensureLoadingDialog();

        loadingDialog.showFailureWithText(pText);
        dismissLoadingDelayed();
    }

    /**
     * Nulls the field even when the dialog was not showing, so the next helper call builds a new
     * LoadingDialog instead of reusing this one.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public T presenter;
    public Context appContext;
    public Handler handler;

    /**
     * Determine whether the presenter layer is needed
     */
    public boolean usesPresenter() {
        return false;
    }

    // Context.getDeviceId() (API 34) is the platform's virtual device id (an int), so the page's
    // device id is read as getDid().
    public String getDid() {
        return deviceId;
    }

    /**
     * Initialize the presenter layer
     */
    public T createPresenter() {
        return null;
    }

    public String getPageName() {
        String clsName = getClass().getSimpleName();
        // Removes every occurrence of "Activity" from the simple class name:
        // GatewayReplaceActivity gives GatewayReplace, and ActivityListActivity would give List.
        return clsName.replace("Activity", "");
    }

    /**
     * A ResponseError keeps its own code and any other throwable is reported with -1; both go
     * through showErrorInfo, where an empty message shows nothing.
     */
    public void handleError(Throwable e) {
        if (e instanceof ResponseError) {
            showErrorInfo(((ResponseError) e).getCode(), e.getMessage());
        } else {
            showErrorInfo(-1, e.getMessage());
        }
    }

    public void logError(String logMessage) {
        ALog.e(logMessage);
    }

    public void logThrowable(Throwable throwable) {
        ALog.e(throwable.getMessage());
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public void showToast(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message, int duration) {
        Toast.makeText(AppContext.getContext(), message, duration).show();
    }

    /**
     * 需要在使用 loadingDialog 之前调用
     */
    public void ensureLoadingDialog() {
        ensureLoadingDialog(false);
    }

    /**
     * Creates the dialog only when the field is null; dismissLoading and onDestroy clear the
     * field, so a later call creates a fresh dialog.
     */
    public void ensureLoadingDialog(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(this);
        }
    }

    /**
     * After 800 ms, dismisses whichever dialog the field holds at that moment, which may be a
     * newer one if loading was shown again during the delay. The handler binds to the calling
     * thread's Looper, so this must be called from a Looper thread such as the main thread.
     */
    private void dismissLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 800);
    }


    /**
     * Timer filter: a tick passes only while shouldSkipTimer is true, so with the default false
     * the interval keeps running but never calls onTimingReload. The throws clause lets this serve
     * as an Rx Predicate method reference.
     */
    public final boolean shouldReload(Long aLong) throws Exception {
        return shouldSkipTimer;
    }

    /**
     * Consumer for the ticks that pass shouldReload; it runs on the main thread because of
     * observeOn in startTimer.
     */
    public final void onTimerTick(Long aLong) throws Exception {
        ALog.v("biu biu ----wtf again");
        onTimingReload();
    }

    /**
     * 需要实现定时刷新才需要重写此方法
     */
    public void onTimingReload() {
        ALog.v("biu biu base activity timingToReloadData ", getClass().getSimpleName());
    }


    public void onBeforeDestroy() {

    }

    /**
     * Toggles whether timer ticks reach onTimingReload without stopping or restarting the
     * interval.
     */
    public void setShouldSkipTimer(boolean skipTimer) {
        this.shouldSkipTimer = skipTimer;
    }

    /**
     * 需要定时刷新的界面重写此方法返回 true
     */
    public boolean shouldStartTimer() {
        return false;
    }


    /**
     * A second call while a timer exists returns early, so stopTimer must null the field before a
     * new timer can start. Only screens that override shouldStartTimer to return true get a timer.
     */
    public void startTimer() {

        if (timerDisposable != null) {
            return;
        }
        if (this.shouldStartTimer()) {
            // Emits every 5 seconds on the computation scheduler, with the first tick after 5
            // seconds; onTerminateDetach drops the references to this screen when the stream ends
            // or is disposed.
            timerDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .onTerminateDetach()
                    .filter(this::shouldReload)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTimerTick);
        }
    }

    public void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle saveInstance) {
        // Counted first, so the decrement in onDestroy stays balanced even when onCreate returns
        // early.
        liveCount++;
        //设置当前语言
        String mLanguage = ShadowMMKV.getSharedPreferences(this, "language", Context.MODE_PRIVATE).getString("language", "");
        // Applied before super.onCreate; an empty stored value leaves the locale untouched.
        if (!TextUtils.isEmpty(mLanguage)) {
            LanguageUtil.wrapContext(this, mLanguage);
        }
        super.onCreate(saveInstance);
        // A subclass keeps rotation by setting portraitLock to false before this runs; a failure
        // to lock orientation is only printed.
        if (portraitLock) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        appContext = getApplicationContext();
        objectName = getIntent().getStringExtra(SettingPageConstants.OBJECT);

        setCanNotifiedPage(getIntent().getBooleanExtra("isCanNotifiedPage", false));
        if (needEncryptSetup) {
            needEncryptSetup = false;
            AnalyticsSettingHelperManager.INSTANCE.enableEncrypt(true);
        }
        StatusBarCompat.setLightStatusBar(this, true);
        ValueAnimatorUtil.resetDurationScale();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // A presenter is created only when usesPresenter is overridden to return true, and
        // attached only if createPresenter returns non-null; both defaults produce no presenter.
        if (usesPresenter()) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        handler = MainLooperHelper.getInstance().getHandler();
        // A launch that only brought an existing task to the front finishes this instance unless
        // the intent allows notified pages. The early return skips the intent reads below, so
        // deviceId stays null and viewType stays 0.
        int flag = getIntent().getFlags();
        if ((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (!isCanNotifiedPage()) {
                finish();
                return;
            }
        }

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("did");
            device = getIntent().getParcelableExtra("device_info");
            viewType = getIntent().getIntExtra("view_type_key", 0);
            // When the device_info extra is missing, device falls back to an empty entity so later
            // code can dereference it.
            if (device == null){
                device = new BaseDeviceEntity();
            }
        }
    }

    @Override
    public void onDestroy() {

        // Reverses onCreate. EventBus is unregistered only if a subclass registered,
        // onBeforeDestroy runs before subscriptions and the presenter are torn down, and
        // super.onDestroy comes last.
        liveCount--;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        onBeforeDestroy();
        disposables.dispose();

        if (presenter != null) {
            presenter.destroy();
        }

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Clearing the listener drops the anonymous listener's reference back to this screen
            // before the dialog is released.
            loadingDialog.setOnCancelListener(null);
            loadingDialog = null;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The timer stops on every pause and restarts in onResume only if its conditions still
        // hold. The sensor listener is unregistered only in debug builds, matching where onResume
        // registers it.
        super.onPause();
        AnalyticsSettingHelperManager.INSTANCE.onPause(this);
        stopTimer();
        if (AppBuildConfig.Companion.isDebug()) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsSettingHelperManager.INSTANCE.onResume(this);
        // The shake setting is read again from shake_sp on each resume, so a change takes effect
        // on the next resume. startShakeDetection runs first because it is what assigns
        // sensorManager before the registration below.
        shakeEnabled = (boolean) SPUtils.get(this, "is_shake", false, "shake_sp");
        startShakeDetection();
        if (AppBuildConfig.Companion.isDebug()) {
            if (sensorManager != null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer != null) {
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                }
            }
        }

        // With a non-empty push client id, or without Wi-Fi, no timer is started; startTimer
        // additionally requires shouldStartTimer to return true.
        final String clientId = MessagePushManager.getInstance().getClientId();
        if (TextUtils.isEmpty(clientId)) {

            // The connectivity service is fetched from the application context once and cached for
            // later resumes.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    //在wifi下并且推送 clientId 为空
                    this.startTimer();
                }
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // A start counts as a return from the background only when the previous onStop set both
        // values; it then posts ApplicationEvent 1001 and shows the UETool menu.
        if (BaseActivity.inBackground && BaseActivity.backgroundTime > 0) {
            // quickly return foreground
            UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo2();

            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                String uiType = SystemUtils.getSystemType();
                "sys_miui".equals(uiType);
            }
            EventBus.getDefault().post(new ApplicationEvent(1001));
            UETool.showUETMenu();
        }
        // Resetting both values on every start makes the foreground event fire once per return,
        // not for each screen started while the app is already in the foreground.
        startedCount += 1;
        BaseActivity.inBackground = false;
        BaseActivity.backgroundTime = -1;
    }

    @Override
    public void onStop() {
        // When the count drops to zero, no BaseActivity is started: the app is marked as in the
        // background with the current time, ApplicationEvent 1000 is posted and the UETool menu is
        // hidden. Switching between two screens keeps the count above zero, because the new
        // screen's onStart runs before the old screen's onStop.
        this.startedCount -= 1;
        if (startedCount == 0) {
            // normally background
            BaseActivity.inBackground = true;
            BaseActivity.backgroundTime = System.currentTimeMillis();
            EventBus.getDefault().post(new ApplicationEvent(1000));
            UETool.dismissUETMenu();

        }
        super.onStop();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //获取类型
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        //判断是否是加速传感器类型，数值设大点就需要摇得越快才可以触发次回调
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Accelerometer readings are in m/s², and at rest one axis carries about 9.8 from
            // gravity, so a sample fires only when some axis exceeds 17: (2, 18, 9) emits and (3,
            // 12, 9) does not.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                if (shakeEmitter != null && !shakeEmitter.isDisposed()) {
                    shakeEmitter.onNext(true);
                }
            }
        }
    }


    /**
     * Runs only when the shake setting is on and the version name contains "debug". A new chain is
     * built only when no live emitter exists, so repeated resumes do not stack subscriptions.
     * debounce waits for 1 second without readings and then shows the dialog once per burst.
     */
    public void startShakeDetection() {
        //判断是否开启開发者选项，是否需要开始初始检测
        if (shakeEnabled && AppBuildConfig.Companion.getVersionName().contains("debug")) {
            //初始化传感器
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (shakeEmitter == null || shakeEmitter.isDisposed()) {
                disposables.add(Observable.<Boolean>create(this::setShakeEmitter)
                        .debounce(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onShakeDetected));
            }
        }
    }

    /**
     * ObservableOnSubscribe body: it stores the emitter handed over at subscription so that sensor
     * callbacks can push into it.
     */
    public final void setShakeEmitter(ObservableEmitter e) throws Exception {
        this.shakeEmitter = e;
    }

    /**
     * Ignores the value: every debounced shake shows the copy dialog on the main thread.
     */
    public final void onShakeDetected(Boolean aBoolean) throws Exception {
        showCopyDialog();
    }

    /**
     * Built once and reused; later shakes only refresh the title before showing the dialog again.
     */
    public final void showCopyDialog() {
        if (this.copyDialog == null) {
            this.copyDialog = new CustomAlertDialog.Builder(BaseActivity.this)
                    .setCancelable(true)
                    .setTitle(getPageName())
                    .setDialogMessage("Copy to clipboard")
                    .setPrimaryButton("OK", this::copyPageNameToClipboard)
                    .build();
        } else {
            this.copyDialog.setTitle(getPageName());
        }

        this.copyDialog.show();
    }

    /**
     * Any alert already showing is dismissed and replaced, so at most one alert from this helper
     * is on screen.
     */
    public void showAlertDialog() {
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
        }
        this.alertDialog = new CustomAlertDialog.Builder(BaseActivity.this)
                .setTitle(getString(R.string.module_device_gateway_remove_error))
                .setPrimaryButton(getString(R.string.common_ui_dialog_ok), this::dismissAlertDialog)
                .build();

        this.alertDialog.show();
    }

    public final void dismissAlertDialog(View v) {
        this.alertDialog.dismiss();
    }


    /**
     * Puts the current page name on the clipboard under the label "Text", then cancels the copy
     * dialog.
     */
    public final void copyPageNameToClipboard(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text", getPageName());
        clipboard.setPrimaryClip(clip);
        this.copyDialog.cancel();
    }

    /**
     * Requires loadingDialog to be non-null, which both callers ensure first. The listener is
     * one-shot: on cancel it removes itself and posts LoadingCancelEvent on the default EventBus.
     */
    public final void setLoadingCancelListener() {
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadingDialog != null) {
                    loadingDialog.setOnCancelListener(null);
                }
                EventBus.getDefault().post(new LoadingCancelEvent());
            }
        });
    }


}
