/*
 * Pairs an int jump type code with a free-form params string so the two travel together as one
 * event object.
 */
package com.drabevan.module.chart.event;

public class PageJumpEvent {
    /**
     * The three type codes are plain ints, and the constructor does not check that jumpType is one
     * of them.
     */
    public static final int JUMP_TYPE_101 = 101;

    public static final int JUMP_TYPE_102 = 102;

    public static final int JUMP_TYPE_103 = 103;

    public int jumpType;
    public String params;

    public PageJumpEvent(int jumpType, String params) {
        this.jumpType = jumpType;
        this.params = params;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getParams() {
        return params;
    }
}
