/*
 * Single shared strategy whose list starts with a forced doorbell entry, followed by toggles for
 * human detection, motion detection and damage alarm. The capability argument is ignored, and the
 * list is fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G400Strategy extends BaseStrategy {
    @NotNull
    public static final G400Strategy INSTANCE = new G400Strategy();

    private G400Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.forced("doorbell"), EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("motion_detect"), EventConfig.Companion.toggle("damage_alarm")});
    }
}
