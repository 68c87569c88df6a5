/*
 * Single shared strategy that returns forced entries for doorbell and linger first, then toggles
 * for human, face and package detection and for damage alarm; it has no motion toggle. The
 * capability argument is ignored, and the list is fixed-size.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class G4ProStrategy extends BaseStrategy {
    @NotNull
    public static final G4ProStrategy INSTANCE = new G4ProStrategy();

    private G4ProStrategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        return CollectionsKt.listOf(new EventConfig[]{EventConfig.Companion.forced("doorbell"), EventConfig.Companion.forced("linger"), EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("face_detect"), EventConfig.Companion.toggle("package_detect"), EventConfig.Companion.toggle("damage_alarm")});
    }
}
