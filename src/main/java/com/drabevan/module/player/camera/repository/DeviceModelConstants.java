/*
 * String constants for lock and camera device models, plus predicates that classify a model
 * string. isLockModel and isDacnLockModel do exact, case-sensitive matches and return false for
 * null or empty input. isGwakrModel matches by substring instead, so any model string containing
 * the gwakr prefix counts.
 */
package com.drabevan.module.player.camera.repository;

import android.text.TextUtils;

/**
 * 摄像头机型常量
 */
public class DeviceModelConstants {

    //门锁相关
    public static final String DQ1_LOCK_MODEL = "lumi.lock.dq1";
    public static final String WBZAC1_LOCK_MODEL = "aqara.lock.wbzac1";
    public static final String DACN02_LOCK_MODEL = "aqara.lock.dacn02";
    public static final String DACN03_LOCK_MODEL = "aqara.lock.dacn03";
    public static final String ACN002_LOCK_MODEL = "aqara.lock.acn002";

    /**
     * 是否为门锁机型
     */
    public static boolean isLockModel(String deviceModel) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException; empty input goes the same way and is not a lock.
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // Exact match: "lumi.lock.dq1" is a lock, but "lumi.lock.dq1.x" or an upper-case variant
        // is not.
        switch (deviceModel) {
            case DQ1_LOCK_MODEL:
            case WBZAC1_LOCK_MODEL:
            case ACN002_LOCK_MODEL:
            case DACN02_LOCK_MODEL:
            case DACN03_LOCK_MODEL:
                return true;
            default:
                return false;
        }
    }


    public static final String CAMERA_MODEL = "lumi.camera";
    public static final String GWAGL_MODEL = "lumi.camera.gwagl";
    public static final String AQ1_MODEL = "lumi.camera.aq1";
    public static final String ESCN01_MODEL = "lumi.camera.escn01";
    public static final String V1_MODEL = "lumi.camera.v1";
    public static final String GWAGL02_MODEL = "lumi.camera.gwagl02";
    public static final String GWAG03_MODEL = "lumi.camera.gwag03";
    public static final String GWPAGL01_MODEL = "lumi.camera.gwpagl01";
    public static final String GWPGL1_MODEL = "lumi.camera.gwpgl1";

    public static final String GWAKR1_MODEL = "lumi.camera.gwakr1";
    public static final String GWAKR_MODEL = "lumi.camera.gwakr";


    /**
     * 是否为 gwakr 系列摄像头
     */
    public static boolean isGwakrModel(String model) {
        // contains rather than equals, so "lumi.camera.gwakr1" (GWAKR1_MODEL) also returns true
        // because it contains "lumi.camera.gwakr".
        if (model.contains(DeviceModelConstants.GWAKR_MODEL)) {
            return true;
        }
        return false;
    }

    /**
     * 是否为 acn002、dacn02、dacn03 门锁机型
     */
    public static boolean isDacnLockModel(String deviceModel) {
        // Same null/empty rule as isLockModel, for the same reason.
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        // This is a subset of isLockModel(): the dq1 and wbzac1 models return false here.
        switch (deviceModel) {
            case ACN002_LOCK_MODEL:
            case DACN02_LOCK_MODEL:
            case DACN03_LOCK_MODEL:
                return true;
            default:
                return false;
        }
    }

}
