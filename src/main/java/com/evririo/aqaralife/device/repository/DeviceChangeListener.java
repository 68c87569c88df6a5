/*
 * Defines a callback that receives the full list of device snapshots when they change.
 */
package com.evririo.aqaralife.device.repository;

import com.evririo.aqaralife.device.model.DeviceSnapshot;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DeviceChangeListener {
    void onDevicesChanged(@NotNull List<DeviceSnapshot> devices);
}
