/*
 * Holds one public string constant, the touch event name lumi_rn_touch_event.
 */
package com.evririo.aqaralife.reactnative;

import org.jetbrains.annotations.NotNull;

public final class LumiRNTouchListenerKt {
    @NotNull
    public static final String LUMI_RN_TOUCH_EVENT = "lumi_rn_touch_event";
}
