/*
 * Single shared strategy that returns forced doorbell and linger entries followed by toggles for
 * face detection and damage alarm, with no human or motion toggle. The capability argument is
 * ignored.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G4Strategy extends BaseStrategy {
    @NotNull
    public static final G4Strategy INSTANCE = new G4Strategy();

    private G4Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.forced("doorbell"), EventConfig.Companion.forced("linger"), EventConfig.Companion.toggle("face_detect"), EventConfig.Companion.toggle("damage_alarm")});
    }
}
