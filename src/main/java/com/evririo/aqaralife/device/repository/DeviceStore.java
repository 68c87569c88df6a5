/*
 * Describes a store of device snapshots that can be read as a StateFlow holding the current list,
 * as a plain list, or as a flow filtered by an optional keyword. replaceAll and restore are
 * suspending methods that return through the continuation, and change listeners can be added and
 * removed.
 */
package com.evririo.aqaralife.device.repository;

import com.evririo.aqaralife.device.model.DeviceSnapshot;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceStore {

    @NotNull
    StateFlow<List<DeviceSnapshot>> observeAllDevices();

    @NotNull
    List<DeviceSnapshot> getAllDevices();

    @Nullable
    Object replaceAll(@NotNull List<DeviceSnapshot> list, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<DeviceSnapshot>> observeDevices(@Nullable String keyword);

    @Nullable
    Object restore(@NotNull Continuation<? super Unit> continuation);

    void addListener(@NotNull DeviceChangeListener listener);

    void removeListener(@NotNull DeviceChangeListener listener);
}
