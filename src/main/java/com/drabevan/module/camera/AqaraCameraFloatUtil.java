/*
 * Opens and closes the floating camera playback window through the FloatingWindowManager
 * singleton. Opening is gated: the floating window is started only when AqaraCameraCheckPwdUtil
 * reports that the password check passed.
 */
package com.drabevan.module.camera;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.drabevan.api.camera.CameraEntity;
import com.drabevan.module.camera.manager.FloatingWindowManager;

public class AqaraCameraFloatUtil {

    public static void showFloat(Context ctx, final LifecycleOwner activity, final CameraEntity cameraEntity) {
        showFloatWithListener(ctx, activity, cameraEntity, null);
    }

    public static void closeFloat() {
        closeFloatEntity(null,true);
    }

    public static void closeFloatEntity(CameraEntity cameraEntity,boolean needRelease) {
        // A null entity closes whatever is playing, while a given entity closes the window only if
        // that camera is the one playing. needRelease is passed straight to stopFloatWithPlay.
        if (cameraEntity == null || FloatingWindowManager.getInstance().isPlayingCamera(cameraEntity)) {
            FloatingWindowManager.getInstance().stopFloatWithPlay(needRelease);
        }
    }

    public static void showFloatWithListener(final Context ctx, final LifecycleOwner activity, final CameraEntity cameraEntity, final FloatListener listener) {
        // A new checker is created for each call; the float is started only from onPwdPass.
        AqaraCameraCheckPwdUtil util = new AqaraCameraCheckPwdUtil();
        util.startCheck(ctx, activity, cameraEntity, new AqaraCameraCheckPwdUtil.CheckPwdListener() {
            @Override
            public boolean onMaxRetryHint() {
                return false;
            }

            @Override
            public boolean onLockHint() {
                return false;
            }

            @Override
            public void onPwdPass() {
                FloatingWindowManager.getInstance().startFloat2(ctx, cameraEntity, new FloatingWindowManager.FloatListener() {
                    @Override
                    public void onPrepare() {
                        // The caller's listener may be null, as showFloat passes; only the prepare
                        // event is forwarded, and success and failure are ignored.
                        if (listener != null) {
                            listener.onPrepared();
                        }
                     }
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public interface FloatListener {
        void onPrepared();
    }

}
