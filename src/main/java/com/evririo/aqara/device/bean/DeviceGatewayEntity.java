/*
 * Gateway device model built on BaseDeviceEntity. It adds string property keys, int fields
 * mirroring gateway state with getters and setters, and an enum of gateway kinds. The no-arg
 * constructor replaces the inherited propList with five keys. The (Context, model) constructor
 * leaves propList alone and sets model and deviceName instead. updatePropFromJSONStr lets the base
 * class fill deviceStatusMap first, then parses fmVolume and systemVolume from it. Every other int
 * field changes here only through its setter.
 */
package com.evririo.aqara.device.bean;

import android.content.Context;

import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.evririo.aqara.application.utils.FormatUtils;
import com.evririo.aqara.device.repository.DeviceModuleConstants;

public class DeviceGatewayEntity extends BaseDeviceEntity {

    /**
     * Adds nothing to the base initialisation. It is kept as an override point.
     */
    @Override
    public void initAttr() {
        super.initAttr();
    }


    public static final String PROP_ALARM_INDEX = "alarm_bell_index";//报警铃声

    public static final String PROP_ALARM_VOL = "alarm_bell_volume";//报警声音

    public static final String PROP_ALARM_STATUS = "alarm_status";//报警状态

    public static final String PROP_MUSIC_INDEX = "music_index";//自定义铃声

    public static final String PROP_MUSIC_VOL = "music_volume";//自定义铃声音量


    public static final String PROP_MUSIC_STATUS = "music_status";//自定义铃声开关


    public static final String PROP_BELL_INDEX_2 = "assigned_bell_index_2";//门铃

    public static final String PROP_NIHGHT_LIGHT_STATUS = "corridor_light_status";//夜光灯

    public static final String PROP_NIHGHT_LIGHT_BRIGHT = "brightness_level";//夜光灯

    public static final String PROP_NIHGHT_LIGHT_ARGB = "argb_value";//夜光灯

    /**
     * Unlike the named keys, the FM keys are dotted numeric identifiers. They are matched as exact
     * strings in deviceStatusMap lookups, so their text must not change.
     */
    public static final String PROP_FM_CHANNEL_ID = "14.4.85";//FM电台

    public static final String PROP_FM_VOLUME = "14.4.1000";//FM电台音量

    public static final String PROP_FM_STATUS = "14.4.111"; //FM电台状态

    public static final String PROP_FM_PLAY_URL = "14.12.85";//FM电台播放地址

    public static final String PROP_DELETION_SETTING = "gateway_deletion_setting";//网关删除设置

    public static final String PROP_BUTTON_PRESS = "button_press";//按键事件

    public static final String PROP_TONE_VOLUME = "system_volume";//铃声音量


    /**
     * Holds its earlier value whenever a report lacks the FM status or FM volume key.
     */
    public int fmVolume; // 电台音量

    /**
     * Changes only when the reported string passes the digit check in updatePropFromJSONStr.
     */
    public int systemVolume; // 铃声音量

    public int someoneIn;

    public int illumination; //当前的光照值

    public String zigbeeChannel; //zigbee 频率;

    public int alarmIndex;

    public int alarmVolume;

    public int corridorLightStatus;

    public int corridorLightBright;

    public int corridorLightColor;

    public int doorbellIndex;

    public int doorbellVolume;

    public int doorbellStatus;

    public int musicIndex;

    public int musicVolume;

    public int clockStatus;

    public int clockVolume;

    public int clockBellIndex;

    public int armingStatus;

    public int armingDelay;

    public int armingChangeTime;

    public int alarmStatus;

    public int alarmTimeDelay;



    /**
     * Declares the gateway kinds only, and nothing in this class stores or chooses one.
     */
    public enum GatewayType{
        DefaultGateway,//标准网关，
        AcGateway,//带线的网关
        DongleGateway,//纯zigbee网关
        CameraGateway,//带摄像头的网关
        PlugGateway,//插座的
        HomeKitGateway,//homekit网关
        MultiGateway,//多协议网关
        APGateway//wifi网关
    }


    public DeviceGatewayEntity() {
        // Clearing first drops whatever the base class placed in propList. After this constructor,
        // exactly these five keys remain in this order.
        propList.clear();
        propList.add(PROP_FM_CHANNEL_ID);
        propList.add(PROP_FM_VOLUME);
        propList.add(PROP_FM_STATUS);
        propList.add(PROP_FM_PLAY_URL);
        propList.add(PROP_TONE_VOLUME);
    }

    /**
     * Does not touch propList, so it keeps whatever the base constructor left there.
     */
    public DeviceGatewayEntity(Context context, String model) {
        this.model = model;
        // The display name is derived from the model through the category lookup, which needs a
        // Context.
        deviceName = DeviceModuleConstants.getModelCategoryName(context, model);
    }

    public int getFmVolume() {
        return fmVolume;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public int getSomeoneIn() {
        return someoneIn;
    }

    public int getIllumination() {
        return illumination;
    }

    public String getZigbeeChannel() {
        return zigbeeChannel;
    }

    public int getAlarmIndex() {
        return alarmIndex;
    }

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public int getCorridorLightStatus() {
        return corridorLightStatus;
    }

    public int getCorridorLightBright() {
        return corridorLightBright;
    }

    public int getCorridorLightColor() {
        return corridorLightColor;
    }

    public int getDoorbellIndex() {
        return doorbellIndex;
    }

    public int getDoorbellVolume() {
        return doorbellVolume;
    }

    public int getDoorbellStatus() {
        return doorbellStatus;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public int getClockVolume() {
        return clockVolume;
    }

    public int getClockBellIndex() {
        return clockBellIndex;
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public int getArmingDelay() {
        return armingDelay;
    }

    public int getArmingChangeTime() {
        return armingChangeTime;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getAlarmTimeDelay() {
        return alarmTimeDelay;
    }

    @Override
    public void updatePropFromJSONStr(String messageData) {
        // The base call must come first so that deviceStatusMap holds the new message before the
        // FM and tone values are read from it.
        super.updatePropFromJSONStr(messageData);
        // The presence of the FM status key and the FM volume key gates parsing of the FM volume
        // key. Integer.parseInt then throws NumberFormatException if that volume is not a decimal int.
        if (deviceStatusMap.get(PROP_FM_STATUS) != null && deviceStatusMap.get(PROP_FM_VOLUME) != null) {
            fmVolume = Integer.parseInt(deviceStatusMap.get(PROP_FM_VOLUME));
        }
        // systemVolume is parsed only when FormatUtils.isUnsignedDigits accepts the string. If the
        // check fails, the earlier value is kept and parseInt is never reached.
        String volume = deviceStatusMap.get(PROP_TONE_VOLUME);
        if (FormatUtils.isUnsignedDigits(volume)) {
            systemVolume = Integer.parseInt(volume);
        }
    }

    public void setZigbeeChannel(String zigbeeChannel) {
        this.zigbeeChannel = zigbeeChannel;
    }

    public void setSomeoneIn(int someoneIn) {
        this.someoneIn = someoneIn;
    }

    public void setIllumination(int lux) {
        this.illumination = lux;
    }

    public void setAlarmIndex(int alarmIndex) {
        this.alarmIndex = alarmIndex;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public void setCorridorLightStatus(int corridorLightStatus) {
        this.corridorLightStatus = corridorLightStatus;
    }

    public void setCorridorLightBright(int corridorLightBright) {
        this.corridorLightBright = corridorLightBright;
    }

    public void setCorridorLightColor(int corridorLightColor) {
        this.corridorLightColor = corridorLightColor;
    }

    public void setDoorbellIndex(int doorbellIndex) {
        this.doorbellIndex = doorbellIndex;
    }

    public void setDoorbellVolume(int doorbellVolume) {
        this.doorbellVolume = doorbellVolume;
    }

    public void setDoorbellStatus(int doorbellStatus) {
        this.doorbellStatus = doorbellStatus;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setClockVolume(int clockVolume) {
        this.clockVolume = clockVolume;
    }

    public void setClockBellIndex(int clockBellIndex) {
        this.clockBellIndex = clockBellIndex;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public void setArmingDelay(int armingDelay) {
        this.armingDelay = armingDelay;
    }

    public void setArmingChangeTime(int armingChangeTime) {
        this.armingChangeTime = armingChangeTime;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setAlarmTimeDelay(int alarmTimeDelay) {
        this.alarmTimeDelay = alarmTimeDelay;
    }
    public void setFmVolume(int fmVolume) {
        this.fmVolume = fmVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    /**
     * Returns a fragment meant to be appended to a larger description. For fmVolume 20 it yields
     * ", fmEntity=, fmVolume=20".
     */
    public String toStringPart() {
        return ", fmEntity="
                + ", fmVolume=" + fmVolume;
    }
}
