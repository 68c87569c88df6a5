/*
 * Maps each kind of position deletion to a fixed int code, 1 to 3, read through getValue.
 */
package com.drabevan.module.position.model.entity.request;

public enum DeleteType {
    HOST(1),            //删除主人的Pos
    SHARE(2),           //删除share的Pos
    BOTH_HOST_SHARE(3); //既删除主人又删除share的POs

    private final int value;

    public final int getValue() {
        return this.value;
    }

    DeleteType(int value) {
        this.value = value;
    }
}
