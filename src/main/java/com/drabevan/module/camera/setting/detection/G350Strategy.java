/*
 * Single shared strategy that returns four toggles, for human, motion, face and pet detection, in
 * that order. The capability argument is ignored, and the returned list is fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G350Strategy extends BaseStrategy {
    @NotNull
    public static final G350Strategy INSTANCE = new G350Strategy();

    private G350Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("motion_detect"), EventConfig.Companion.toggle("face_detect"), EventConfig.Companion.toggle("pet_detect")});
    }
}
