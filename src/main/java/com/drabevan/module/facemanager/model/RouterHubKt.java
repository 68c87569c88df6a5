/*
 * Route path constants built by joining the FACE or CAR prefix with a page name, with some paths
 * extended by the FRAGMENT suffix.
 */
package com.drabevan.module.facemanager.model;

import org.jetbrains.annotations.NotNull;

public final class RouterHubKt {

    @NotNull
    public static final String FACE = "/lm_face/";

    @NotNull
    public static final String CAR = "/lm_car/";

    @NotNull
    public static final String FRAGMENT = "/fragment";

    /**
     * Evaluates to "/lm_face/FaceActivity/fragment"; the family path below appends FRAGMENT again,
     * giving "/lm_face/FaceActivity/fragment/fragment".
     */
    @NotNull
    public static final String POSITION_FACE_MANAGER_FRAGMENT = FACE + "FaceActivity" + FRAGMENT;

    /**
     * 家庭人员管理
     */
    @NotNull
    public static final String POSITION_FAMILY_FACE_MANAGER_FRAGMENT = POSITION_FACE_MANAGER_FRAGMENT + FRAGMENT;

    @NotNull
    public static final String POSITION_REMOVE_FACE_FRAGMENT = FACE + "RemoveFaceFragment";

    @NotNull
    public static final String POSITION_ADD_FACE_FRAGMENT = FACE + "AddFaceFragment";

    @NotNull
    public static final String POSITION_SYNC_DEVICE_FRAGMENT = FACE + "SyncDeviceFragment";

    @NotNull
    public static final String POSITION_FACE_STATUS_FRAGMENT = FACE + "FaceStatusFragment";

    /**
     * Equals the face manager fragment path without its suffix, "/lm_face/FaceActivity".
     */
    @NotNull
    public static final String POSITION_FACE_ACTIVITY = FACE + "FaceActivity";


    @NotNull
    public static final String POSITION_CAR_ACTIVITY = CAR + "CarActivity";

    @NotNull
    public static final String POSITION_CREATE_CAR_GROUP_FRAGMENT = CAR + "GreatCarGroupFragment";

    @NotNull
    public static final String POSITION_CHECK_CAR_FRAGMENT = CAR + "CheckCarFragment";

    /**
     * Evaluates to "/lm_car/CarActivity/fragment", the car activity path plus the fragment suffix.
     */
    @NotNull
    public static final String POSITION_CAR_MANAGER_FRAGMENT = POSITION_CAR_ACTIVITY + FRAGMENT;

    /**
     * 支持人脸一览
     */
    @NotNull
    public static final String SUPPORT_LIST_FACE_FRAGMENT = FACE + "supportListFaceFragment";

}
