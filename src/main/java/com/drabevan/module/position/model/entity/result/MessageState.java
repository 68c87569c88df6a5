/*
 * Maps message states to codes 0 to 7. Each code currently equals the ordinal, but getValue stays
 * fixed if the constants are reordered, while ordinal would shift.
 */
package com.drabevan.module.position.model.entity.result;

public enum MessageState {
    REFUSED(0),
    ACCEPT(1),
    PENDING(2),
    REMOVE(3),
    QUIT_ACTIVELY(4),
    DELETE(5), //已被删除
    OVERDUE(6),//已失效
    CANCELED(7);//已取消

    private final int value;

    public final int getValue() {
        return this.value;
    }

    MessageState(int value) {
        this.value = value;
    }
}
