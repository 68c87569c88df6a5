/*
 * Mutable holder for a nullable list of link entities together with nid and position id strings;
 * all fields start null until set.
 */
package com.drabevan.module.matter.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AqaraLinkForMatterEntityList {
    @Nullable
    private List<AqaraLinkForMatterEntity> devices;
    @Nullable
    private String nid;
    @Nullable
    private String positionId;

    @Nullable
    public final List<AqaraLinkForMatterEntity> getDevices() {
        return this.devices;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getDevices.
     */
    public final void setDevices(@Nullable List<AqaraLinkForMatterEntity> value) {
        this.devices = value;
    }

    @Nullable
    public final String getNid() {
        return this.nid;
    }

    public final void setNid(@Nullable String value) {
        this.nid = value;
    }

    @Nullable
    public final String getPositionId() {
        return this.positionId;
    }

    public final void setPositionId(@Nullable String value) {
        this.positionId = value;
    }
}
