/*
 * String constants for in-app messages: action values for exiting, opening the remote monitor,
 * album or rename pages, and signaling that bundle loading finished, plus one observer key.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public final class RNInsideMessageConstants {

    @NotNull
    public static final RNInsideMessageConstants INSTANCE = new RNInsideMessageConstants();

    @NotNull
    public static final String RN_MESSAGE_ACTION_REACT_EXIT = "exit";

    @NotNull
    public static final String RN_MESSAGE_ACTION_OPEN_REMOTE_MONITOR = "RemoteMonitor";

    @NotNull
    public static final String RN_MESSAGE_ACTION_OPEN_LOCK_ALBUM = "LockAlbum";

    @NotNull
    public static final String RN_MESSAGE_ACTION_OPEN_DEVICE_SET_NAME = "OpenDeviceSetName";

    @NotNull
    public static final String RN_MESSAGE_ACTION_LOAD_BUNDLE_FINISHED = "loadFinish";

    /**
     * Key under which a message observer is registered. Subscribers and senders must use exactly
     * this string.
     */
    @NotNull
    public static final String RN_OBSERVER_KEY_HANDLE_RN_MESSAGE ="rn_observer_key_handel_rn_message";

    private RNInsideMessageConstants() {}
}
