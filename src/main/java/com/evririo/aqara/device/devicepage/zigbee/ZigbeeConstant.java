/*
 * Defines level bounds from 0 to 255 and maps a level onto one of three string resources by fixed
 * thresholds.
 */
package com.evririo.aqara.device.devicepage.zigbee;

import com.evririo.aqara.R;

public class ZigbeeConstant {

    //Level相关常量
    public static final int LEVEL_MIN = 0;
    public static final int LEVEL_MEDIUM = 60;
    public static final int LEVEL_HIGH = 95;
    public static final int LEVEL_MAX = 255;

    /**
     * The ranges are half-open: 0 to 59 gives light, 60 to 94 gives medium, and 95 or more gives
     * dim. Nothing caps the value at LEVEL_MAX, so 300 still gives dim.
     */
    public static final int getLevelTextRes(int level) {
        if (level < ZigbeeConstant.LEVEL_MEDIUM && level >= ZigbeeConstant.LEVEL_MIN) {
            return R.string.light;
        }
        if (level < ZigbeeConstant.LEVEL_HIGH && level >= ZigbeeConstant.LEVEL_MEDIUM) {
            return R.string.medium;
        }
        if (level >= ZigbeeConstant.LEVEL_HIGH) {
            return R.string.dim;
        }
        // Only negative levels reach this line, since every level of 0 or more matched a range
        // above.
        return 0;
    }
}
