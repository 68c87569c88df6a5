/*
 * Single shared strategy that returns five toggles, for human, motion, face, pet and vehicle
 * detection, in that order. The capability argument is ignored, and the returned list is
 * fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G5Strategy extends BaseStrategy {
    @NotNull
    public static final G5Strategy INSTANCE = new G5Strategy();

    private G5Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("motion_detect"), EventConfig.Companion.toggle("face_detect"), EventConfig.Companion.toggle("pet_detect"), EventConfig.Companion.toggle("vehicle_detect")});
    }
}
