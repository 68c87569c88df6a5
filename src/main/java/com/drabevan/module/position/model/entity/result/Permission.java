/*
 * Maps permissions to int codes out of order, ALL 0, COMMON 4, RW_NO_DEL 3, with no constant for 1
 * or 2.
 */
package com.drabevan.module.position.model.entity.result;

public enum Permission {
    ALL(0),
    COMMON(4),
    RW_NO_DEL(3);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    Permission(int value) {
        this.value = value;
    }
}
