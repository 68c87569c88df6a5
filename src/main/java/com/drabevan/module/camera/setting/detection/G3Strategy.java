/*
 * Single shared strategy that returns toggles for human, motion and face detection, in that order,
 * whatever capability value is passed, including null. The returned list is fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G3Strategy extends BaseStrategy {
    @NotNull
    public static final G3Strategy INSTANCE = new G3Strategy();

    private G3Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("motion_detect"), EventConfig.Companion.toggle("face_detect")});
    }
}
