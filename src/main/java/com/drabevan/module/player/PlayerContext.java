/*
 * Ties one device's player to its on-screen CameraVideoView and tracks the state shared around it.
 * The static create methods pick a concrete context by protocol type. The constructor builds the
 * view, forwards surface availability to the player and PlayerState, watches the keep-screen flag,
 * then calls the subclass's init. Errors go through setError into errorLiveData and, for the first
 * player error, to the registered PlayerErrorHandlers in insertion order. An owner token decides
 * which object may use the view, a one-second ticker publishes a KB/s reading while the screen is
 * kept on, and release undoes the observers, handlers, player and view.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.player.error.ErrorInfo;
import com.drabevan.module.player.feature.PlayerErrorHandler;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.player.surface.IRenderView;
import com.drabevan.module.player.utils.TrafficUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

abstract public class PlayerContext {

    /**
     * Protocol types accepted by create: the three camera types share one implementation, and
     * TYPE_YS goes through the registered factory.
     */
    public static final int TYPE_CAMERA_1 = 1;
    public static final int TYPE_CAMERA_2 = 2;
    public static final int TYPE_CAMERA_3 = 3;
    public static final int TYPE_YS = 4;

    /**
     * Marker for no error: onPlayerError dispatches only while the current error equals it, and
     * clearError restores it.
     */
    public static final ErrorInfo NO_ERROR = new ErrorInfo(700000, "");
    /**
     * Static and shared by all contexts; it must be set before create is called with TYPE_YS, or
     * null is returned.
     */
    public static YsPlayerContextFactory ysPlayerContextFactory;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PROTOCOL_TYPE {
    }

    public final String deviceKey;
    public final Context context;
    @PROTOCOL_TYPE
    public final int type;
    public CameraVideoView videoView;            //每个播放器都对应一个videoView成员
    public BasePlayer player;                    //播放器
    public PlayerState playerState = new PlayerState();
    public ErrorInfo error;
    /**
     * The initializer also sets error to NO_ERROR, so the field and the live data start out equal.
     */
    public final MutableLiveData<ErrorInfo> errorLiveData = new MutableLiveData<>(error = NO_ERROR);
    /**
     * LinkedHashMap keeps insertion order, which fixes the order in which handlers see checkError
     * and interceptError. Putting an existing class again replaces its handler but keeps its
     * place.
     */
    public Map<Class<? extends PlayerErrorHandler>, PlayerErrorHandler> errorHandlers = new LinkedHashMap<>();
    /**
     * Guarded by synchronizing on the list itself in add and remove.
     */
    public final ArrayList<PlayerEventCallback> eventCallbacks = new ArrayList<>();

    /**
     * Kept as a field so release can remove the same observer instance the constructor registered
     * with observeForever.
     */
    public final Observer<Boolean> keepScreenObserver = keepScreen -> updateKeepScreenOn(keepScreen);

    public static void setYsPlayerContextFactory(@Nullable YsPlayerContextFactory ysPlayerContextFactory) {
        PlayerContext.ysPlayerContextFactory = ysPlayerContextFactory;
    }

    @Nullable
    public static PlayerContext create(Context context, String deviceKey, int type) {
        switch (type){
            case TYPE_CAMERA_1:
            case TYPE_CAMERA_2:
            case TYPE_CAMERA_3:
                return new AqaraCameraPlayerContext(context, deviceKey, type, PLAYER_TYPE.PLAYER_DEFAULT);
            case TYPE_YS:
                // 通过工厂创建
                if (ysPlayerContextFactory != null) {
                    return ysPlayerContextFactory.create(context, deviceKey, type);
                }
                AppLog.INSTANCE.e(PlayerContext.class, "GROUP_CAMERA_PLAYER",
                        "YsPlayerContextFactory is not set! Please call PlayerContext.setYsPlayerContextFactory() in Application.onCreate()");
                return null;
            default:
                return null;
        }
    }

    @Nullable
    public static PlayerContext create(Context context, String deviceKey, int type, PLAYER_TYPE playerType) {
        switch (type){
            case TYPE_CAMERA_1:
            case TYPE_CAMERA_2:
            case TYPE_CAMERA_3:
                return new AqaraCameraPlayerContext(context, deviceKey, type, playerType);
            case TYPE_YS:
                if (ysPlayerContextFactory != null) {
                    return ysPlayerContextFactory.create(context, deviceKey, type);
                }
                AppLog.INSTANCE.e(PlayerContext.class, "GROUP_CAMERA_PLAYER",
                        "YsPlayerContextFactory is not set! Please call PlayerContext.setYsPlayerContextFactory() in Application.onCreate()");
                return null;
            default:
                return null;
        }
    }

    @Nullable
    public static YsPlayerContextFactory getYsPlayerContextFactory() {
        return ysPlayerContextFactory;
    }

    public PlayerContext(Context context, String deviceKey, @PROTOCOL_TYPE int type) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
        this.deviceKey = deviceKey;
        this.type = type;
        // The view is built with the app instance from AppManagerKt, not with the context
        // argument.
        videoView = new CameraVideoView(AppManagerKt.getApp(), this);
        videoView.getZoomLayout().setScale(1f, 0);
        // The surface callbacks dereference player, so a subclass must assign player before the
        // surface becomes available.
        videoView.getRenderView().setOnSurfaceListener(new IRenderView.OnSurfaceListener() {
            @Override
            public void onSurfaceCreate(Surface surface) {

            }

            @Override
            public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                player.setSurfaceTexture(surfaceTexture);
                playerState.getSurfaceAvailable().postValue(true);
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                player.setSurfaceTexture(null);
                playerState.getSurfaceAvailable().postValue(false);
            }
        });
        // observeForever has no lifecycle owner, so this observer stays registered until release
        // removes it.
        playerState.getKeepScreenOn().observeForever(keepScreenObserver);
        // init runs from this constructor, so in a subclass it runs before that subclass's own
        // field initializers and constructor body.
        init();
    }

    public void resetError() {
        clearError();
    }

    public void setError(ErrorInfo error) {
        // Objects.equals handles null on either side. Only a change is posted, and postValue
        // allows calls from any thread, with delivery later on the main thread.
        boolean unchanged = Objects.equals(this.error, error);
        this.error = error;
        if (!unchanged) {
            getErrorLiveData().postValue(error);
        }
    }

    public abstract void init();

    public void startNetSpeedObserver() {
        // Returns early while a live subscription exists, so repeated keep-screen-on events do not
        // start a second ticker.
        if (netSpeedDisposable != null && !netSpeedDisposable.isDisposed()) return;
        netSpeedDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<String>>() {
            public long lastRxBytes = 0;
            public long lastTimeMillis = 0;

            @Override
            public ObservableSource<String> apply(Long aLong) throws Exception {
                String speed = "";
                // The first tick only records the baseline and reports 0.
                if (lastTimeMillis == 0) {
                    lastTimeMillis = System.currentTimeMillis();
                    lastRxBytes = player.getTimestamp();
                    speed = TrafficUtils.formatFixedWidth(String.valueOf(0), 3) + "KB/s";
                } else {
                    long nowTimestampMillis = System.currentTimeMillis();
                    long nowRxBytes = player.getTimestamp();
                    // If the counter went backwards, the baseline is reset so this tick reports 0
                    // instead of a negative speed.
                    if (nowRxBytes < lastRxBytes) {
                        lastRxBytes = nowRxBytes;
                    }
                    // Bytes per millisecond scaled to KB per second: 512,000 bytes over 1000 ms
                    // gives 512000 / 1024 / 1000 * 1000 = 500.
                    long intervalKB = (long) (1.0 * (nowRxBytes - lastRxBytes) / 1024 / (nowTimestampMillis - lastTimeMillis) * 1000);
                    lastRxBytes = nowRxBytes;
                    lastTimeMillis = nowTimestampMillis;
                    speed = TrafficUtils.formatFixedWidth(String.valueOf(intervalKB), 3) + "KB/s";
                }
                return Observable.just(speed);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(speed -> updateNetSpeed(speed), throwable -> {
            // do nothing
        });
    }

    public final void updateKeepScreenOn(Boolean enable) {
        View view = videoView;
        // Keeping the screen on also starts the speed ticker, and turning it off stops the ticker
        // and posts a 0 reading.
        if (enable) {
            startNetSpeedObserver();
            if (view != null) {
                view.setKeepScreenOn(true);
            }
        } else {
            stopNetSpeedObserver();
            if (view != null) {
                view.setKeepScreenOn(false);
            }
        }
    }

    public final void updateNetSpeed(String speed) throws Exception {
        playerState.getNetSpeed().postValue(speed);
    }

    public void stopNetSpeedObserver() {
        // The 0 reading is posted only if a ticker existed, so a second call posts nothing.
        if (netSpeedDisposable != null) {
            String speed = TrafficUtils.formatFixedWidth(String.valueOf(0), 3) + "KB/s";
            playerState.getNetSpeed().postValue(speed);
            netSpeedDisposable.dispose();
            netSpeedDisposable = null;
        }
    }

    public final void clearError() {
        setError(NO_ERROR);
    }

    public final List<OnOwnerListener> ownerListeners = new ArrayList<>();
    //------↓------VideoView持有相关------↓------
    public Object owner = null;


    /**
     * 锁定VideoView，获得这个view的所有权；如果已被其他对象持有，返回null
     *
     * @param owner 请求所有权的对象
     * @return VideoView，若已被其他对象持有则返回null
     */
    @Nullable
    public CameraVideoView lockVideoView(@NonNull Object owner) {
        AppLog.INSTANCE.i(PlayerContext.class, "GROUP_CAMERA_PLAYER", "lockVideoView  owner="+owner.getClass().getSimpleName());
        // The same owner, compared with equals, may lock again; any other object gets null until
        // the holder unlocks or releaseOwner clears it.
        if (this.owner != null && !this.owner.equals(owner)) return null;
        this.owner = owner;
        return getVideoView();
    }

    /**
     * 解锁VideoView，释放owner的所有权
     *
     * @param owner 原来持有所有权的对象，如果发生改变，不会移除所有权的。
     * @param notify 是否回调OnOwnerListener
     */
    public void unlockVideoView2(@NonNull Object owner, boolean notify) {
        AppLog.INSTANCE.i(PlayerContext.class, "GROUP_CAMERA_PLAYER", "unlockVideoView  owner="+owner.getClass().getSimpleName());
        // This also runs when nobody holds the view, so listeners can be told of a release for an
        // owner that never locked it.
        if (this.owner == null || this.owner.equals(owner)) {
            this.owner = null;
            if (notify) {
                // Listeners are called from last to first, so one that removes itself during its
                // callback does not shift the ones still to be called.
                for (int i = ownerListeners.size() - 1; i >= 0; i--) {
                    ownerListeners.get(i).onOwnerReleased(owner);
                }
            }
        }
    }

    /**
     * 释放当前View的持有者
     */
    public void releaseOwner() {
        AppLog.INSTANCE.i(PlayerContext.class, "GROUP_CAMERA_PLAYER", "unlockVideoView()  owner="+(owner != null ? owner.getClass().getSimpleName() : null));
        // Clears the owner without calling any OnOwnerListener, unlike unlockVideoView2 with
        // notify set.
        if (owner != null) {
            owner = null;
        }
    }

    public boolean hasOwner2() {
        AppLog.INSTANCE.i(PlayerContext.class, "GROUP_CAMERA_PLAYER", "hasOwner()|current VideoView owner=" + owner);
        return owner != null;
    }

    public interface OnOwnerListener {
        void onOwnerReleased(Object owner);
    }

    public void addOwnerListener(OnOwnerListener listener) {
        ownerListeners.add(listener);
    }

    public void removeOwnerListener(OnOwnerListener listener) {
        ownerListeners.remove(listener);
    }

    public void removeEventCallback(@NonNull PlayerEventCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.remove(callback);
        }
    }

    public void notifyError(ErrorInfo error) {
        dispatchError(error, false);
    }

    /**
     * check decides whether each handler's checkError also sees the error; notifyError passes
     * false, so it only updates the stored and posted error.
     */
    public final void dispatchError(ErrorInfo error, boolean check) {
        setError(error);
        if (check) {
            for (PlayerErrorHandler errorHandler : this.errorHandlers.values()) {
                errorHandler.checkError(error);
            }
        }
    }

    public void onPlayerError(ErrorInfo error) {
        // Only the first player error since the last clear reaches the handlers; later ones are
        // ignored until clearError restores NO_ERROR.
        if (NO_ERROR.equals(this.error)) {
            dispatchError(error, true);
        }
    }

    /**
     * Offers the stored error to the handlers in insertion order and stops at the first one whose
     * interceptError returns true.
     */
    public void checkErrorHandlers() {
        for (PlayerErrorHandler errorHandler : this.errorHandlers.values()) {
            if (errorHandler.interceptError(this.error)) {
                //拦截掉就不给其他处理逻辑了
                break;
            }
        }
    }

    public void putErrorHandler(Class<? extends PlayerErrorHandler> clazz, PlayerErrorHandler handler) {
        errorHandlers.put(clazz, handler);
    }

    @Nullable
    public <T extends PlayerErrorHandler> T getErrorHandler(Class<T> clazz) {
        // Unchecked cast: returns null when nothing is registered under clazz, and T must match
        // the class the handler was put under.
        return (T) errorHandlers.get(clazz);
    }

    public void addEventCallback(@NonNull PlayerEventCallback callback) {
        synchronized (eventCallbacks) {
            eventCallbacks.add(callback);
        }
    }

    public void release() {
        // Teardown order: handlers are destroyed and dropped, the keep-screen observer is removed
        // so it cannot restart the ticker, the ticker is stopped, and then the player and view are
        // shut down.
        for (PlayerErrorHandler errorHandler : this.errorHandlers.values()) {
            errorHandler.onDestroy();
        }
        errorHandlers.clear();

        playerState.getKeepScreenOn().removeObserver(keepScreenObserver);
        stopNetSpeedObserver();
        if (player != null) {
            player.close();
        }
        videoView.stopPlayback();
    }

    //----- helper method
    public String getDeviceKey() {
        return deviceKey;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public MutableLiveData<ErrorInfo> getErrorLiveData() {
        return errorLiveData;
    }

    @Nullable
    public Disposable netSpeedDisposable;

    public ErrorInfo getError() {
        return error;
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public CameraVideoView getVideoView() {
        return videoView;
    }

    public Object getOwner() {
        return owner;
    }
}
