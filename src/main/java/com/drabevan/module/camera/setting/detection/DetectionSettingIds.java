/*
 * Collects the string keys that name detection settings. The strategy classes pass these same
 * values to EventConfig.toggle and forced as literals rather than as references to these
 * constants, so changing a value here means changing those literals too.
 */
package com.drabevan.module.camera.setting.detection;

import org.jetbrains.annotations.NotNull;

public final class DetectionSettingIds {
    @NotNull
    public static final DetectionSettingIds INSTANCE = new DetectionSettingIds();
    @NotNull
    public static final String AI_SOUND = "ai_sound";
    @NotNull
    public static final String CLOUD_RECORD = "cloud_record";
    @NotNull
    public static final String DAMAGE_ALARM = "damage_alarm";
    @NotNull
    public static final String DOORBELL = "doorbell";
    @NotNull
    public static final String FACE_DETECT = "face_detect";
    @NotNull
    public static final String HUMAN_DETECT = "human_detect";
    @NotNull
    public static final String LINGER = "linger";
    @NotNull
    public static final String MOTION_DETECT = "motion_detect";
    @NotNull
    public static final String MOUTH_DETECT = "mouth_detect";
    @NotNull
    public static final String PACKAGE_DETECT = "package_detect";
    @NotNull
    public static final String PET_DETECT = "pet_detect";
    @NotNull
    public static final String PUSH = "push";
    @NotNull
    public static final String VEHICLE_DETECT = "vehicle_detect";

    /**
     * The private constructor leaves INSTANCE as the only object; every other member is a static
     * constant.
     */
    private DetectionSettingIds() {
    }
}
