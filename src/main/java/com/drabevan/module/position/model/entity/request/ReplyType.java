/*
 * Maps a reply to an int code through getValue; the codes are 0 and 2, and no constant maps to 1.
 */
package com.drabevan.module.position.model.entity.request;

public enum ReplyType {
    REFUSED(0),
    ACCEPT(2);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    ReplyType(int value) {
        this.value = value;
    }
}
