/*
 * Single shared strategy that returns toggles for human and motion detection only, in that order,
 * whatever capability value is passed. The returned list is fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G2HStrategy extends BaseStrategy {
    @NotNull
    public static final G2HStrategy INSTANCE = new G2HStrategy();

    private G2HStrategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("motion_detect")});
    }
}
