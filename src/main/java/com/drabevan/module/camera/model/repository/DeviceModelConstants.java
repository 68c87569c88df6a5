/*
 * Lists model identifier strings for cameras and locks. It classifies a model string either by
 * exact match against lock identifiers or by substring match against one camera identifier.
 */
package com.drabevan.module.camera.model.repository;

import android.text.TextUtils;

public class DeviceModelConstants {
    public static final String CAMERA_MODEL = "lumi.camera";
    public static final String CAMERA_MODEL_GWAGL = "lumi.camera.gwagl";
    public static final String CAMERA_MODEL_AQ1 = "lumi.camera.aq1";
    public static final String CAMERA_MODEL_ESCN01 = "lumi.camera.escn01";
    public static final String CAMERA_MODEL_V1 = "lumi.camera.v1";
    public static final String CAMERA_MODEL_GWAGL02 = "lumi.camera.gwagl02";
    public static final String CAMERA_MODEL_GWAG03 = "lumi.camera.gwag03";
    public static final String CAMERA_MODEL_GWPAGL01 = "lumi.camera.gwpagl01";
    public static final String CAMERA_MODEL_GWPGL1 = "lumi.camera.gwpgl1";
    public static final String CAMERA_MODEL_GWAKR1 = "lumi.camera.gwakr1";
    public static final String CAMERA_MODEL_GWAKR = "lumi.camera.gwakr";

    public static final String LOCK_MODEL_DQ1 = "lumi.lock.dq1";
    public static final String LOCK_MODEL_WBZAC1 = "aqara.lock.wbzac1";
    public static final String LOCK_MODEL_DACN02 = "aqara.lock.dacn02";

    public static final String LOCK_MODEL_DACN03 = "aqara.lock.dacn03";

    public static final String LOCK_MODEL_ACN002 = "aqara.lock.acn002";



    /**
     * Exact, case-sensitive match against the five lock identifiers. Null or empty input returns
     * false before the switch, which would throw on a null string.
     */
    public static boolean isLockModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        switch (model) {
            case LOCK_MODEL_DQ1:
            case LOCK_MODEL_WBZAC1:
            case LOCK_MODEL_DACN02:
            case LOCK_MODEL_DACN03:
            case LOCK_MODEL_ACN002:
                return true;
        }
        return false;
    }

    /**
     * Substring test, so "lumi.camera.gwakr1" also matches because it contains
     * "lumi.camera.gwakr". The caller must pass a non-null model, since contains is called on it
     * directly.
     */
    public static boolean isGwakrModel(String model) {
        if (model.contains(CAMERA_MODEL_GWAKR)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only three of the lock identifiers: dacn02, acn002 and dacn03. dq1 and wbzac1 return
     * false here even though isLockModel accepts them.
     */
    public static boolean isDacnLockModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        switch (model) {
            case LOCK_MODEL_DACN02:
            case LOCK_MODEL_ACN002:
            case LOCK_MODEL_DACN03:
                return true;
        }
        return false;
    }

}
