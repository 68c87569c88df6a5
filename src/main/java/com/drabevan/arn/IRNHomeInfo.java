/*
 * Reports the current home and room ids, and rooms and all positions as React Native
 * WritableArrays. It also gives the caller's admin or shared-user role and a device card icon's
 * local path for a model.
 */
package com.drabevan.arn;

import com.facebook.react.bridge.WritableArray;

import org.jetbrains.annotations.NotNull;

public interface IRNHomeInfo {

    @NotNull
    String getCurrentHomeId();

    @NotNull
    String getCurrentRoomId();

    @NotNull
    WritableArray getCurrentRooms();

    @NotNull
    String getDeviceCardIconLocalPath(@NotNull String model, boolean isMiniLaunch);

    boolean isCurrentHomeAdmin();

    boolean isSharedHomeNormalUser();

    @NotNull
    WritableArray getAllPositions();

}
