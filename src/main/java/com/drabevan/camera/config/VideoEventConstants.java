/*
 * Declares int codes for video events plus a marker annotation named GALLERY_TYPE. The codes are
 * compile-time constants, so they can serve as switch labels or in equality checks.
 */
package com.drabevan.camera.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoEventConstants {

    public final static int EVENT_CODE_0 = 0;

    public final static int EVENT_CODE_1 = 1;

    public final static int EVENT_CODE_2 = 2;

    public final static int EVENT_CODE_3 = 3;

    public final static int EVENT_CODE_4 = 4;

    public final static int EVENT_CODE_5 = 5;

    public final static int EVENT_CODE_6 = 6;

    public final static int EVENT_CODE_7 = 7;

    public final static int EVENT_CODE_8 = 8;

    /**
     * The _ALT constants and EVENT_CODE_2_SECOND repeat values 0, 1, 2, 2 and 3 from above, so an
     * int alone cannot show which name was meant, and two names with one value cannot both be case
     * labels in one switch.
     */
    public final static int EVENT_CODE_0_ALT = 0;

    public final static int EVENT_CODE_1_ALT = 1;

    public final static int EVENT_CODE_2_ALT = 2;

    public final static int EVENT_CODE_2_SECOND = 2;

    public final static int EVENT_CODE_3_ALT = 3;

    public final static int EVENT_CODE_9 = 9;

    /**
     * 9999, 1000 to 1003 and 999 lie far outside the 0 to 37 run, so a range check over the small
     * codes does not cover them.
     */
    public final static int EVENT_CODE_9999 = 9999;

    public final static int EVENT_CODE_1000 = 1000;

    public final static int EVENT_CODE_1001 = 1001;

    public final static int EVENT_CODE_1002 = 1002;

    public final static int EVENT_CODE_1003 = 1003;

    public final static int EVENT_CODE_999 = 999;

    public final static int EVENT_CODE_37 = 37;

    public final static int EVENT_CODE_36 = 36;

    public final static int EVENT_CODE_35 = 35;

    public final static int EVENT_CODE_34 = 34;

    public final static int EVENT_CODE_33 = 33;

    public final static int EVENT_CODE_32 = 32;

    public final static int EVENT_CODE_31 = 31;

    public final static int EVENT_CODE_30 = 30;

    /**
     * Deprecated, so each use draws a compiler warning, though the value 29 stays defined.
     */
    @Deprecated
    public final static int EVENT_CODE_29 = 29;

    public final static int EVENT_CODE_28 = 28;

    public final static int EVENT_CODE_27 = 27;

    public final static int EVENT_CODE_26 = 26;

    public final static int EVENT_CODE_25 = 25;

    public final static int EVENT_CODE_24 = 24;

    public final static int EVENT_CODE_23 = 23;

    public final static int EVENT_CODE_22 = 22;

    public final static int EVENT_CODE_21 = 21;

    public final static int EVENT_CODE_20 = 20;

    public final static int EVENT_CODE_19 = 19;

    /**
     * From here the declarations run out of numeric order (13, 18, 12, 14, 11), so declaration
     * order says nothing about value order.
     */
    public final static int EVENT_CODE_13 = 13;

    public final static int EVENT_CODE_18 = 18;

    public final static int EVENT_CODE_12 = 12;

    public final static int EVENT_CODE_14 = 14;

    public final static int EVENT_CODE_11 = 11;

    /**
     * SOURCE retention makes the compiler discard this annotation, so reflection cannot read it at
     * run time; it declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GALLERY_TYPE {
    
    }
}
