/*
 * Lists the detection settings for this model: toggles for motion, human and AI sound, plus a
 * mouth detection toggle only when the capability flag equals 1.
 */
package com.drabevan.module.camera.setting.detection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class E1Strategy extends BaseStrategy {
    @NotNull
    public static final E1Strategy INSTANCE = new E1Strategy();

    private E1Strategy() {
    }

    @Override
    @NotNull
    public List<EventConfig> getEventConfigs(@Nullable Integer cameraCapabilityBleWifi) {
        List eventConfigs = CollectionsKt.mutableListOf(new EventConfig[]{EventConfig.Companion.toggle("motion_detect"), EventConfig.Companion.toggle("human_detect"), EventConfig.Companion.toggle("ai_sound")});
        // Null or any value other than 1 leaves just the three base toggles; the list is mutable
        // so the extra entry can be appended last.
        if (cameraCapabilityBleWifi != null && cameraCapabilityBleWifi == 1) {
            eventConfigs.add(EventConfig.Companion.toggle("mouth_detect"));
        }

        return eventConfigs;
    }
}
