/*
 * Keeps one app-wide floating video window that plays a camera stream borrowed from PlayerManager.
 * startFloat2 asks for overlay permission; once it is granted, startFloatInternal gets or creates
 * the camera's player, locks its video view, moves that view into the P2pFloatView, retains the
 * player's reference and records an Intent back to the camera's detail page. stopFloatWithPlay
 * undoes this by releasing the reference and detaching the view. The floating flag should only
 * change through setFloating, so that registered StatusListeners hear every real change.
 */
package com.drabevan.module.camera.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.camera.log.AppLog;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.AqaraCameraPlayerContext;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.PlayerContext;
import com.drabevan.module.player.surface.CameraVideoView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 全局的悬浮窗管理器
 */
public class FloatingWindowManager {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile FloatingWindowManager instance;

    /**
     * Built by buildDetailIntent each time a player is switched into the float. It stays null
     * until then, and while it is null openDetailPage does nothing.
     */
    public Intent detailPageIntent;

    /**
     * Plain ArrayList with no duplicate check: a listener added twice is notified twice, and one
     * remove call drops only one copy.
     */
    public List<StatusListener> statusListeners = new ArrayList<>();

    /**
     * Change this only through setFloating; writing the field directly skips the listener
     * notification.
     */
    public boolean floating = false;

    /**
     * Created lazily on the first float and set back to null by stopFloatWithPlay, so the next
     * float builds a fresh view.
     */
    public P2pFloatView floatView = null;

    /** 默认的主页面路由 */
    public String mainPagePath = "/lm_camera/AQARA_CAMERA_ACTIVITY";

    // 单例初始化
    public static FloatingWindowManager getInstance() {
        // The outer check avoids taking the class lock once the instance exists. The inner check
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null)
                    instance = new FloatingWindowManager();
            }
        }
        return instance;
    }

    public void addStatusListener(@NonNull StatusListener statusListener) {
        this.statusListeners.add(statusListener);
    }

    public P2pFloatView getFloatView() {
        return floatView;
    }

    public void openDetailPage() {
        // The stored Intent always carries FLAG_ACTIVITY_NEW_TASK from setDetailPageIntent, which
        // lets it be started from the application context.
        if (detailPageIntent != null) {
            AppManagerKt.getApp().startActivity(detailPageIntent);
        }
    }

    public boolean isPlayingCamera(CameraEntity cameraEntity) {
        // The comparison is by identity. The result is true only while a float view exists and
        // holds the exact PlayerContext registered for this did and id. If no player is
        // registered, it is true only when the view exists but holds no player.
        PlayerContext playerContext = PlayerManager.getPlayerContext(new PlayerKey(cameraEntity.getDid(),cameraEntity.getId()));
        return floatView != null && floatView.getCameraPlayer() == playerContext;
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * Called from the permission-granted callback in startFloat2. Its Unit result is always null.
     */
    public final Unit startFloatInternal(CameraEntity cameraEntity, Context context, FloatListener floatListener, List list) {
        PlayerKey playerKey = new PlayerKey(cameraEntity.getDid(),cameraEntity.getId());
        // Reuses the player already registered for this key if there is one; otherwise the factory
        // creates a player and it is registered.
        PlayerContext playerContext = PlayerManager.getOrCreatePlayer(context, cameraEntity.getProtocolType(), playerKey);
        if (floatView == null) {
            floatView = new P2pFloatView(context.getApplicationContext());
        }
        //判断悬浮窗是否切换到新的播放源
        PlayerContext oldCameraPlayer = floatView.getCameraPlayer();
        // When the float already shows this same player, nothing happens and no FloatListener
        // callback fires.
        if (oldCameraPlayer != playerContext) {
            if (oldCameraPlayer != null) {
                // The owner passed here is the same class that lockVideoView receives below.
                oldCameraPlayer.unlockVideoView2(FloatingWindowManager.class, true);
                oldCameraPlayer.getPlayer().setMuted(true);
                oldCameraPlayer.getPlayer().setPassword(null);
            }
            if (floatListener != null) {
                floatListener.onPrepare();
            }
            CameraVideoView cameraVideoView = playerContext.lockVideoView(FloatingWindowManager.class);   //从播放器上锁定一个video view
            // If no view is returned, the else branch only reports onFailure. floatView's player
            // and key, the floating flag and the reference counts are left as they were.
            if (cameraVideoView != null) {
                // resetState runs only when no float is showing yet, so switching sources inside a
                // visible float keeps the view's current state.
                if (!floating) {
                    floatView.resetState();
                }
                if (oldCameraPlayer!=null){//如果之前有播放器
                    // floatView still holds the old key here, because setPlayerKey runs below. So
                    // the reference released here is the one retained for the previous player.
                    PlayerManager.releasePlayerRef(floatView.getPlayerKey());
                }
                // Only AqaraCameraPlayerContext offers setVideoVisible, so the model check applies
                // only to that type.
                if (playerContext instanceof AqaraCameraPlayerContext) {
                    CameraConfig.Companion companion = CameraConfig.Companion;
                    if ((companion.isG4Camera(cameraEntity.getModel()) || companion.isG4ProCamera(cameraEntity.getModel())) || companion.isG400Camera(cameraEntity.getModel())) { //如果是G4、G4 Pro或G400 的时候
                        ((AqaraCameraPlayerContext) playerContext).setVideoVisible(false);
                    }
                }
                floatView.setCameraPlayer(playerContext);
                floatView.setPlayerKey(playerKey);
                // The key is stored on the view before it is retained, so a later
                // stopFloatWithPlay releases exactly the reference taken here.
                PlayerManager.retainPlayer(playerKey);
                cameraVideoView.setLoadingState(true, 1);
                cameraVideoView.getZoomLayout().setTouchEnable(false);
                // Goes through setFloating, so StatusListeners hear a change only if the float was
                // not already showing.
                FloatingWindowManager.this.setFloating(true);
                // Rebuilt on every switch, so the detail Intent always targets the camera now
                // shown.
                FloatingWindowManager.this.buildDetailIntent(cameraEntity);
                floatView.setVideoView(cameraVideoView);
                floatView.addToWindow();
                // The prepared listener is installed before stop() is called below. Any prepared
                // callback that follows therefore unmutes the player and calls prepare().
                playerContext.getPlayer().setPreparedListener((basePlayer) -> {
                    playerContext.getPlayer().setMuted(false);
                    playerContext.getPlayer().prepare();
                });
                playerContext.getPlayer().stop();
                if (floatListener != null) {
                    floatListener.onSuccess();
                }
            } else {
                if (floatListener != null) {
                    floatListener.onFailure();
                }
            }
        }
        // Always null; the permission callback only needs a Unit-typed value.
        return null;
    }


    public final void notifyStatusChanged() {
        // Listeners must not add or remove listeners from inside onFloatingChanged: the ArrayList
        // is iterated directly and would throw ConcurrentModificationException.
        for (StatusListener statusListener : statusListeners) {
            statusListener.onFloatingChanged(floating);
        }
    }

    public void removeStatusListener(@NonNull StatusListener statusListener) {
        this.statusListeners.remove(statusListener);
    }

    public void setMainPagePath(@NonNull String mainPagePath) {
        this.mainPagePath = mainPagePath;
    }

    public final void setDetailPageIntent(@NonNull Intent detailPageIntent) {
        // The caller's Intent is copied, so later edits to it do not reach the stored one.
        // NEW_TASK is added because openDetailPage starts it from the application context, not
        // from an Activity.
        this.detailPageIntent = new Intent(detailPageIntent);
        this.detailPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void setFloating(boolean floating) {
        // Listeners are notified only on an actual change. For example, false to true notifies
        // once, and a following true to true notifies nothing.
        boolean lastFloating = this.floating;
        this.floating = floating;
        if (lastFloating != floating) {
            notifyStatusChanged();
        }
    }

    public void startFloat2(@NonNull Context context, @NonNull CameraEntity cameraEntity) {
        // With no FloatListener, neither success nor failure is reported to the caller.
        startFloat2(context, cameraEntity, null);
    }

    /**
     * 启动浮窗
     *
     * @param cameraEntity  播放源
     * @param floatListener 状态监听器
     */
    public void startFloat2(Context context, @NonNull CameraEntity cameraEntity, FloatListener floatListener) {
        AppLog appLog = AppLog.INSTANCE;
        String TAG = "GROUP_CAMERA_PLAYER";
        appLog.i(FloatingWindowManager.class, TAG,
                "startFloat() ");
        // Floating starts only in the granted callback. On denial the listener gets onFailure
        // alone, and no view or player is touched.
        PermissionsManagerKt.requestFloatingWindowsPermission(context, (list) -> startFloatInternal(cameraEntity,context,floatListener,list), (list) -> {
            if (floatListener != null) {
                floatListener.onFailure();
            }
            return null;
        });
    }

    public void stopFloat() {
        // Passes true, so the floated player is muted, resumed and has its password cleared before
        // it is detached.
        stopFloatWithPlay(true);
    }

    /**
     * With isPlay false, the player calls are skipped; the reference is still released and the
     * view torn down.
     */
    public void stopFloatWithPlay(boolean isPlay) {
        if (floatView != null) {
            //需要停止播放时
            if (isPlay) {
                PlayerContext playerContext = floatView.getCameraPlayer();
                if (playerContext != null) {
                    BasePlayer basePlayer = playerContext.getPlayer();
                    if (basePlayer != null) {
                        basePlayer.setMuted(true);
                        basePlayer.resume();
                        basePlayer.setPassword(null);
                    }
                }

            }
            // Releases the single reference that startFloatInternal retained. When the count
            // reaches zero, PlayerManager removes the player one second later unless it has been
            // retained again in the meantime.
            if (floatView.getCameraPlayer() != null) {
                PlayerManager.releasePlayerRef(floatView.getPlayerKey());
            }
            floatView.removeVideoView();
            floatView.removeFromWindow();
            // setFloating(false) below runs even when there was no view, so listeners hear the
            // change whenever the flag was true.
            floatView = null;
        }
        setFloating(false);
    }


    public final void buildDetailIntent(CameraEntity cameraEntity) {
        // Gets the camera module through ARouter and asks it for a fragment built from a copy of
        // the entity. Only that fragment's arguments are used, copied below as Intent extras.
        Fragment fragment = (Fragment) ((ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation()).getAqaraCameraFragment(new CameraEntity(cameraEntity));
        //拿到需要跳转的路由
        Postcard postcard = ARouter.getInstance().build(TextUtils.isEmpty(cameraEntity.getCameraMainPagePath()) ? mainPagePath : cameraEntity.getCameraMainPagePath());
        //补全路由信息，以获取目标Activity
        LogisticsCenter.completion(postcard);
        //新建一个指向路由目标Activity的Intent
        Intent detailIntent = new Intent(AppManagerKt.getApp(), postcard.getDestination());
        // The target Activity receives the fragment's arguments, plus the route of the fragment it
        // should host.
        detailIntent.putExtras(fragment.getArguments());
        //传入需要展示的Fragment的参数及其路由
        detailIntent.putExtra("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_FRAGMENT");
        // setDetailPageIntent copies this Intent and adds NEW_TASK before storing it.
        setDetailPageIntent(detailIntent);
    }

    /**
     * Receives each change of the floating flag that is made through setFloating.
     */
    public interface StatusListener {
        void onFloatingChanged(boolean floating);
    }

    /**
     * Per-call callbacks for startFloat2. onPrepare fires only when a different player is being
     * switched in, followed by exactly one of onSuccess or onFailure. A permission denial gives
     * onFailure alone, and a float already showing that player fires none of them.
     */
    public interface FloatListener {


        /**
         * 启动流程
         */

        void onPrepare();


        /**
         * 启动成功
         */

        void onSuccess();


        /**
         * 启动失败
         */

        void onFailure();
    }

}
