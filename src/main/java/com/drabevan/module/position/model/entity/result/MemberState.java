/*
 * Maps a member's state to an int code through getValue: 1 is agreed, 2 is waiting.
 */
package com.drabevan.module.position.model.entity.result;

public enum MemberState {
    AGREED(1),
    WAITING(2);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    MemberState(int value) {
        this.value = value;
    }
}
