/*
 * Describes one Thread network as listed by MatterApi's getThreadInfoList: its name, its
 * operational dataset held as an opaque String, and a list of DeviceInfo entries.
 */
package com.drabevan.module.matter.request.bean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ThreadInfoEntity {
    @Nullable
    private List<DeviceInfo> deviceInfo;

    @Nullable
    private String networkName;

    /**
     * Nothing here decodes this value: the String is stored and returned exactly as set, and it
     * may be null.
     */
    @Nullable
    private String operationalDataset;

    @Nullable
    public final List<DeviceInfo> getDeviceInfo() {
        return this.deviceInfo;
    }

    @Nullable
    public final String getNetworkName() {
        return this.networkName;
    }

    @Nullable
    public final String getOperationalDataset() {
        return this.operationalDataset;
    }

    public final void setDeviceInfo(@Nullable List<DeviceInfo> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setNetworkName(@Nullable String networkName) {
        this.networkName = networkName;
    }

    public final void setOperationalDataset(@Nullable String operationalDataset) {
        this.operationalDataset = operationalDataset;
    }
}
