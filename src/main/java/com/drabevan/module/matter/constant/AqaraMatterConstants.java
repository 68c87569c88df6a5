/*
 * Matter-related constants: hex trait and function ids, dotted path and resource strings, type
 * codes 0 to 3 for reserved, attribute, command and event, and result codes for initialization and
 * device verification. The static initializer builds the single INSTANCE, and the private
 * constructor blocks any other.
 */
package com.drabevan.module.matter.constant;

import org.jetbrains.annotations.NotNull;

/**********************************************
 * Description:       设备相关的常量定义
 ***********************************************/
public final class AqaraMatterConstants {

    public static final int TRAIT_REACHABLE_ID = 0x8085;

    @NotNull
    public static final String REACHABLE_MATTER_PATH = "0.40.17.1";

    public static final int TYPE_MATTER_RESERVED = 0;

    public static final int TYPE_MATTER_ATTR = 1;

    public static final int TYPE_MATTER_CMD = 2;

    public static final int TYPE_MATTER_EVENT = 3;

    public static final int FUNC_BASIC_INFORMATION_ID = 0x80;

    public static final int TRAIT_BATTERY_ID = 0x80cd;

    public static final int RESULT_SUCCESS = 0;

    @NotNull
    public static final String MATTER_CONTROLLER_RES_ID = "8.0.2329";


    @NotNull
    public static final AqaraMatterConstants INSTANCE;

    public static final int CODE_INIT_SUCCESS = 0;
    public static final int CODE_INIT_FAILED_REQUEST_ERROR = 1;
    public static final int CODE_INIT_FAILED_UNKNOWN_ERROR = 2;
    /**
     * Shares 0 with RESULT_SUCCESS and CODE_INIT_SUCCESS, so a bare 0 does not say which operation
     * succeeded.
     */
    public static final int CODE_DEVICE_VERIFY_SUCCESS = 0; // 0 是成功

    private AqaraMatterConstants() {

    }

    static {
        AqaraMatterConstants instance = new AqaraMatterConstants();
        INSTANCE = instance;
    }
}
