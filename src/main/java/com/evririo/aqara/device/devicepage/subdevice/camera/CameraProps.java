/*
 * String keys for camera device properties and commands, kept as constants so that whoever writes
 * a property and whoever reads it use the same spelling. The comments beside some keys give the
 * numeric codes their values take.
 */
package com.evririo.aqara.device.devicepage.subdevice.camera;

public class CameraProps {
    //常见属性
    public static final String GATEWAY_LANGUAGE_CAMERA = "gateway_language";

    public static final String ALARM_END_TIME = "alarm_end_time";
    public static final String TIME_ALARM_REPEAT = "time_alarm_repeat";
    public static final String ALARM_TRIGGER_DEVICE = "alarm_trigger_device";
    public static final String GATEWAY_ALARM_TIMES = "gateway_alarm_times";
    //1撤防2在家3离家
    public static final String ARMING_STATUS = "arming_status";
    public static final String ARMING_TIME_DELAY = "arming_time_delay";
    //1开启报警2关闭报警
    public static final String LINKAGE_ALARM_STATUS = "linkage_alarm_status";
    /**
     * A separate key from ALARM_VALUE, so linkage alarm data and plain alarm data never overwrite
     * each other.
     */
    public static final String LINKAGE_ALARM_VALUE = "linkage_alarm_value";
    //  解绑摄像头
    public static final String REMOVE_DEVICE = "remove_device";
    // 0不在位1在位
    public static final String SDCARD_STATUS = "sdcard_status";
    public static final String IR_CUT = "ir_cut";
    public static final String ALARM_VOLUME = "alarm_volume";
    public static final String IMAGE_FLIP = "image_flip";
    public static final String LED_ENABLE = "led_enable";
    public static final String RECORD_MODE = "record_mode";
    public static final String OSD_ENABLE = "osd_enable";
    public static final String LDC = "ldc";
    /**
     * LDC and LDC_NEW are different strings, so a value written under one key is not found under
     * the other.
     */
    public static final String LDC_NEW = "ldc_new";
    public static final String VIDEO_MODE = "video_mode";
    //移动侦测
    public static final String DETECTION = "detection";
    public static final String TLP = "tlp";
    public static final String NETWORK_INFO = "network_info";
    public static final String LIVE_CHANNEL = "live_channel";
    public static final String PLAYBACK_CHANNEL = "playback_channel";
    //  重启
    public static final String REBOOT = "reboot";
    // 格式化SD卡
    public static final String FORMAT_SD = "format_sd";
    /**
     * Holds the same string as LIVE_CHANNEL, so either constant addresses the same key.
     */
    public static final String LIVE_CHANNEL_KEY = "live_channel";
    //1开启报警2关闭报警3当前在报警中
    public static final String ALARM_STATUS = "alarm_status";
    /**
     * Paired by name with ALARM_STATUS but stored under its own key.
     */
    public static final String ALARM_VALUE = "alarm_value";
    // 设置摄像头属性
    public static final String SET_VIDEO = "set_video";
    // 摄像头音量
    public static final String CAMERA_VOLUME = "camera_volume";
    // 新版摄像头音量
    public static final String CAMERA_VOLUME_NEW = "camera_volume_new";
    // 系统音量
    public static final String SYSTEM_VOLUME = "system_volume";
    // 报警时长
    public static final String ALARM_TIME_LENGTH = "alarm_time_length";
    // 报警音乐
    public static final String MUSIC_INDEX = "music_index";

}
