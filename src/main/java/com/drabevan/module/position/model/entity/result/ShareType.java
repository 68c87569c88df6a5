/*
 * Maps what is shared to an int code through getValue: position 0, device 1, IFTTT 2.
 */
package com.drabevan.module.position.model.entity.result;

public enum ShareType {
    POSITION(0),
    DEVICE(1),
    IFTTT(2);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    ShareType(int value) {
        this.value = value;
    }
}
