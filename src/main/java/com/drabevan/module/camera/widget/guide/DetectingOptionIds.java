/*
 * String keys naming detection options, held as constants with no other state or behavior; the
 * private constructor leaves INSTANCE as the only object of this class.
 */
package com.drabevan.module.camera.widget.guide;

/**
 * 检测选项标识
 */
public final class DetectingOptionIds {
    public static final String MOTION = "motion";

    public static final String MOUTH = "mouth";

    public static final String HUMAN = "human";

    public static final String FACE = "face";

    public static final String RING = "ring";

    public static final String LINGER = "linger";

    public static final String DAMAGE = "damage";

    public static final String AI_SOUND = "ai_sound";

    public static final DetectingOptionIds INSTANCE = new DetectingOptionIds();

    private DetectingOptionIds() {
    }
}
