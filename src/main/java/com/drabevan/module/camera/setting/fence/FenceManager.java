/*
 * Opens the camera fence and effect screens through ARouter, passing the camera entity under
 * "camera_entity", the same key newInstance in the container fragment uses. A null entity opens
 * nothing.
 */
package com.drabevan.module.camera.setting.fence;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One shared instance lives in INSTANCE; the private constructor blocks any other.
 */
public final class FenceManager {
    @NotNull
    public static final FenceManager INSTANCE = new FenceManager();

    private FenceManager() {
    }

    public final void jumpFenceEdit(@Nullable CameraEntity entity) {
        if (entity == null) return;
        // Models for which isG400Camera is true open the port fence activity; every other model
        // opens the plain fence activity.
        if (CameraConfig.Companion.isG400Camera(entity.getModel())) {
            ARouter.getInstance().build("/lm_camera/CAMERA_AQARA_FENCE_PORT_ACTIVITY")
                    .withParcelable("camera_entity", entity).navigation();
        } else {
            ARouter.getInstance().build("/lm_camera/CAMERA_AQARA_FENCE_ACTIVITY")
                    .withParcelable("camera_entity", entity).navigation();
        }
    }

    public final void jumpEffectSetting(@Nullable CameraEntity entity) {
        if (entity == null) return;
        ARouter.getInstance().build("/lm_camera/CAMERA_AQARA_EFFECT_SETTINGS_ACTIVITY")
                .withParcelable("camera_entity", entity).navigation();
    }
}
