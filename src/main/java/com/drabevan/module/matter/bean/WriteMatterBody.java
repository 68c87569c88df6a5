/*
 * Mutable body for a write request: a device id, a string-to-string data map and an int type, each
 * settable on its own.
 */
package com.drabevan.module.matter.bean;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class WriteMatterBody {
    @Nullable
    private Map<String, String> data;
    @Nullable
    private String did;
    /**
     * Starts at 0 when never set, the same value as WriteMatterBodyKt.TRAIT_TYPE.
     */
    private int type;

    @Nullable
    public final String getDid() {
        return this.did;
    }

    public final void setDid(@Nullable String value) {
        this.did = value;
    }

    @Nullable
    public final Map<String, String> getData() {
        return this.data;
    }

    public final void setData(@Nullable Map<String, String> value) {
        this.data = value;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }
}
