/*
 * Collects fixed string paths that name the position module's screens and its service as public
 * static constants, so callers share one spelling. Every value begins with a slash, and all but
 * FRAGMENT sit under the /position/ segment. The class has no state or methods, so changing any
 * value only affects code that compares or looks up that exact string.
 */
package com.drabevan.module.position.model;

import org.jetbrains.annotations.NotNull;

public final class RouterHubKt {
    /**
     * Suffix that POSITION_FRAGMENT and POSITION_FACE_MANAGER_FRAGMENT spell out in full rather
     * than by joining this constant, so editing it here leaves both of them untouched.
     */
    @NotNull
    public static final String FRAGMENT = "/fragment";
    @NotNull
    public static final String POSITION_SERVICE = "/position/IPosition";
    @NotNull
    public static final String POSITION_ACTIVITY = "/position/PositionActivity";
    /**
     * Equals POSITION_ACTIVITY followed by FRAGMENT: "/position/PositionActivity" + "/fragment".
     */
    @NotNull
    public static final String POSITION_FRAGMENT = "/position/PositionActivity/fragment";
    @NotNull
    public static final String POSITION_CHANGE_ROOM_FRAGMENT = "/position/ChangeRoomFragment";
    @NotNull
    public static final String POSITION_SYNC_DEVICE_FRAGMENT = "/position/SyncDeviceFragment";
    @NotNull
    public static final String POSITION_CREATE_NEW_ROOM_FRAGMENT = "/position/CreateNewRoomFragment";
    /**
     * The path segment reads AddNewHomeFragment, not CreateNewHomeFragment, so lookups must use
     * this exact text.
     */
    @NotNull
    public static final String POSITION_CREATE_NEW_HOME_FRAGMENT = "/position/AddNewHomeFragment";
    @NotNull
    public static final String POSITION_FACE_STATUS_FRAGMENT = "/position/FaceStatusFragment";
    @NotNull
    public static final String POSITION_WALLPAPER_SETTING_FRAGMENT = "/position/WallpaperSettingFragment";
    @NotNull
    public static final String POSITION_TIME_ZONE_FRAGMENT = "/position/TimeZoneFragment";
    @NotNull
    public static final String POSITION_LABELS_FRAGMENT = "/position/LabelsFragment";
    @NotNull
    public static final String POSITION_ADDRESS_LIST_FRAGMENT = "/position/AddressListFragment";
    @NotNull
    public static final String POSITION_HOME_MANAGER_FRAGMENT = "/position/HomeManagerFragment";
    @NotNull
    public static final String POSITION_ROOM_MANAGER_FRAGMENT = "/position/RoomManagerFragment";
    /**
     * Holds the same string as POSITION_HOME_SETTING_FRAGMENT, so both constants resolve to a
     * single path and cannot be told apart by value.
     */
    @NotNull
    public static final String POSITION_HOME_SETTING_NOT_ADMIN_FRAGMENT = "/position/HomeSettingFragment";
    @NotNull
    public static final String POSITION_HOME_SETTING_FRAGMENT = "/position/HomeSettingFragment";
    @NotNull
    public static final String POSITION_ROOM_SETTING_FRAGMENT = "/position/RoomSettingFragment";
    @NotNull
    public static final String POSITION_MEMBER_MANAGER_FRAGMENT = "/position/MemberManagerFragment";
    @NotNull
    public static final String POSITION_ADDRESS_ROOT_FRAGMENT = "/position/AddressRootFragment";
    @NotNull
    public static final String POSITION_INVITE_MEMBER_FRAGMENT = "/position/InviteMemberFragment";
    @NotNull
    public static final String POSITION_MEMBER_WAITING_AGREE_FRAGMENT = "/position/MemberWaitingAgreeFragment";
    @NotNull
    public static final String POSITION_MEMBER_AGREED_FRAGMENT = "/position/MemberAgreedFragment";
    @NotNull
    public static final String POSITION_FACE_ACTIVITY = "/position/FaceActivity";
    /**
     * Built like POSITION_FRAGMENT: the text of POSITION_FACE_ACTIVITY plus the FRAGMENT suffix.
     */
    @NotNull
    public static final String POSITION_FACE_MANAGER_FRAGMENT = "/position/FaceActivity/fragment";
    @NotNull
    public static final String POSITION_ADD_FACE_FRAGMENT = "/position/AddFaceFragment";
    @NotNull
    public static final String POSITION_REMOVE_FACE_FRAGMENT = "/position/RemoveFaceFragment";
    @NotNull
    public static final String POSITION_ROOM_WALLPAPER_FRAGMENT = "/position/RoomWallPaperFragment";
}
