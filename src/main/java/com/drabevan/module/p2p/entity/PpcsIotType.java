/*
 * Defines the numeric message types exchanged with a device over the P2P module as public static
 * int fields, most of them request/response pairs. toString reverses this table by reflection: it
 * reads each public int field and returns the name of the field whose value matches, which gives
 * readable names in logs. @Keep asks code shrinkers to leave these fields in place, so that the
 * reflective lookup still finds the declared names.
 */
package com.drabevan.module.p2p.entity;

import androidx.annotation.Keep;

import java.lang.reflect.Field;

/**
 * @Desc 与P2P模块通讯标识
 */
@Keep
public class PpcsIotType {

    /**
     * Zero marks no valid type. It is the only field declared with zero, so toString(0) returns
     * this name.
     */
    public static int PPCS_IOTYPE_INVALID = 0;

    /**
     * In most pairs the request is even and its response is the next odd value, e.g. 0x1000 and
     * 0x1001 here. The zoom pair, 0x102e and 0x1030, is the exception.
     */
    public static int PPCS_IOTYPE_AUTH_REQ = 0x1000;
    public static int PPCS_IOTYPE_AUTH_RESP = 0x1001;
    public static int PPCS_IOTYPE_STREAM_START_REQ = 0x1002;
    public static int PPCS_IOTYPE_STREAM_START_RESP = 0x1003;
    public static int PPCS_IOTYPE_STREAM_STOP_REQ = 0x1004;
    public static int PPCS_IOTYPE_STREAM_STOP_RESP = 0x1005;

    public static int PPCS_IOTYPE_AUDIO_START_REQ = 0x1006;
    public static int PPCS_IOTYPE_AUDIO_START_RESP = 0x1007;
    public static int PPCS_IOTYPE_AUDIO_STOP_REQ = 0x1008;
    public static int PPCS_IOTYPE_AUDIO_STOP_RESP = 0x1009;

    public static int PPCS_IOTYPE_SPEAKER_START_REQ = 0x100a;
    public static int PPCS_IOTYPE_SPEAKER_START_RESP = 0x100b;
    public static int PPCS_IOTYPE_SPEAKER_STOP_REQ = 0x100c;
    public static int PPCS_IOTYPE_SPEAKER_STOP_RESP = 0x100d;

    public static int PPCS_IOTYPE_SET_STREAM_INFO_REQ = 0x100e;

    public static int PPCS_IOTYPE_SET_STREAM_INFO_RESP = 0x100f;

    public static int PPCS_IOTYPE_PLAYRBACK_START_REQ = 0x1010;
    public static int PPCS_IOTYPE_PLAYRBACK_START_RESP = 0x1011;
    public static int PPCS_IOTYPE_PLAYRBACK_STOP_REQ = 0x1012;
    public static int PPCS_IOTYPE_PLAYRBACK_STOP_RESP = 0x1013;
    public static int PPCS_IOTYPE_PLAYRBACK_PAUSE_REQ = 0x1014;
    public static int PPCS_IOTYPE_PLAYRBACK_PAUSE_RESP = 0x1015;
    public static int PPCS_IOTYPE_SET_VIDEOSPEED_REQ = 0x1016;
    public static int PPCS_IOTYPE_SET_VIDEOSPEED_RESP = 0x1017;

    public static int PPCS_IOTYPE_GET_FRAME_REQ = 0x1018;
    public static int PPCS_IOTYPE_GET_FRAME_RESP = 0x1019;

    public static int PPCS_IOTYPE_GET_RECORDLIST_REQ = 0x101c;
    public static int PPCS_IOTYPE_GET_RECORDLIST_RESP = 0x101d;
    /**
     * A single message with no request/response partner. The AEC pair below fills the gap between
     * 0x1019 and 0x101c.
     */
    public static int PPCS_IOTYPE_PLAYBACK_END_MSG = 0x101e;

    public static int PPCS_IOTYPE_AEC_KEY_REQ = 0x101a;
    public static int PPCS_IOTYPE_AEC_KEY_RESP = 0x101b;


    public static int PPCS_IOTYPE_SET_PLAYBACK_CH_REQ = 0x1022;
    public static int PPCS_IOTYPE_SET_PLAYBACK_CH_RESP = 0x1023;

    public static int PPCS_IOTYPE_IMAGE_REQ_MSG = 0x1024;
    public static int PPCS_IOTYPE_IMAGE_RESP_MSG = 0x1025;

    public static int PPCS_IOTYPE_DOWNLOAD_FILE_START_REQ = 0x1026;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_START_RESP = 0x1027;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_STOP_REQ = 0x1028;
    public static int PPCS_IOTYPE_DOWNLOAD_FILE_STOP_RESP = 0x1029;

    public static int PPCS_IOTYPE_CTRL_PTZ_REQ = 0x102a;
    public static int PPCS_IOTYPE_CTRL_PTZ_RESP = 0x102b;

    public static int PPCS_IOTYPE_PTZ_POSITION_REQ = 0x102c;
    public static int PPCS_IOTYPE_PTZ_POSITION_RESP = 0x102d;

    public static int PPCS_IOTYPE_ZOOM_REQ = 0x102e;
    public static int PPCS_IOTYPE_ZOOM_RESP = 0x1030;





    /**
     * Performs a linear reflective scan on every call, so its cost grows with the number of
     * fields. Example: toString(0x1003) returns PPCS_IOTYPE_STREAM_START_RESP.
     */
    public static String toString(int code) {
        Field[] fields = PpcsIotType.class.getFields();
        // 遍历 `PpcsIotType` 类的所有字段
        for (Field field : fields)
        {
            // 只处理 `public static int` 类型的字段
            if (field.getType() != int.class)
            {
                continue;
            }
            // For a static field, getInt ignores its object argument, so passing the Class object
            // works. The fields are not final, so the value read is whatever the field holds at
            // call time.
            try {
                // 检查 `field.getInt()` 方法的返回值，若等于参数 `code`
                if (field.getInt(PpcsIotType.class) == code) {
                    // 符合条件，返回字段名
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure is printed, and the scan moves on to the next field instead of
                // stopping.
                e.printStackTrace();
            }
        }
        // A code that matches no field gives an empty string, not null.
        return "";
    }
}
