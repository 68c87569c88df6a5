/*
 * Integer tags that identify which runtime permission group to request, numbered 1 through 9 with
 * no gaps. INSTANCE is the only object of this class.
 */
package com.drabevan.arn.common.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class RNRequestPermissionType {

    public static final int TYPE_GPS = 1;        //请求定位权限
    public static final int TYPE_SD_CARD = 2;    //请求SD卡读取权限.
    public static final int TYPE_MIC = 3;    //请求麦克风权限.
    public static final int TYPE_CAMERA = 4;  //请求相机权限.
    public static final int TYPE_CHANGE_NETWORK = 5;  //请求切换网络权限.
    public static final int TYPE_BLE = 6; //请求蓝牙权限
    public static final int TYPE_CONTACT = 7; //请求通讯录权限
    public static final int TYPE_MESSAGE = 8; //请求短信权限
    public static final int TYPE_PHONE_STATE = 9; //请求电话状态权限
    @NotNull
    public static final RNRequestPermissionType INSTANCE = new RNRequestPermissionType();

    /**
     * Private so that no other instance can exist and the class stays a holder of constants.
     */
    private RNRequestPermissionType() {}
}
