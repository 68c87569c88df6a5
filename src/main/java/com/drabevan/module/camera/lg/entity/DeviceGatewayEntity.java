/*
 * Gateway device model built on BaseDeviceEntity. It has property key constants, a GatewayType
 * enum, and public int fields with plain getters and setters for sound, alarm, arming, clock and
 * corridor light settings. The no-argument constructor sets the property keys the entity lists.
 * updatePropFromJSONStr lets the base class handle incoming JSON first and then copies the tone
 * volume from deviceStatusMap into systemVolume. In this class, systemVolume is the only field
 * filled from parsed data; the others are set through their setters or directly.
 */
package com.drabevan.module.camera.lg.entity;

import android.content.Context;

import com.drabevan.module.camera.utils.FormatUtils;
import com.evririo.aqara.application.base.BaseDeviceEntity;

public class DeviceGatewayEntity extends BaseDeviceEntity {

    /**
     * Property key strings. In this class, only the four FM keys and PROP_TONE_VOLUME are added to
     * propList, and only by the no-argument constructor.
     */
    public static final String PROP_ALARM_STATUS = "alarm_status";
    public static final String PROP_ALARM_INDEX = "alarm_bell_index";
    public static final String PROP_ALARM_VOL = "alarm_bell_volume";

    public static final String PROP_MUSIC_STATUS = "music_status";
    public static final String PROP_MUSIC_INDEX = "music_index";
    public static final String PROP_MUSIC_VOL = "music_volume";

    /**
     * Unlike the named keys above, these four keys are dotted strings; this class uses them as
     * opaque keys and does not parse them.
     */
    public static final String PROP_FM_PLAY_URL = "14.12.85";
    public static final String PROP_FM_STATUS = "14.4.111";
    public static final String PROP_FM_CHANNEL_ID = "14.4.85";
    public static final String PROP_FM_VOLUME = "14.4.1000";

    public static final String PROP_TONE_VOLUME = "system_volume";

    public static final String PROP_NIHGHT_LIGHT_STATUS = "corridor_light_status";
    public static final String PROP_NIHGHT_LIGHT_ARGB = "argb_value";
    public static final String PROP_NIHGHT_LIGHT_BRIGHT = "brightness_level";

    public static final String PROP_BUTTON_PRESS = "button_press";

    /**
     * Gateway kinds; this class declares the enum but does not read it.
     */
    public enum GatewayType {
        DefaultGateway, //默认网关
        AcGateway, //Ac风扇网关
        DongleGateway, //网关Dongle
        CameraGateway, //摄像头网关
        PlugGateway, //插座网关
        HomeKitGateway, //homeKit网关
        MultiGateway, //三键网关
        DQ1,
    }

    /**
     * Public fields backing the getters and setters below. Each int defaults to 0, and apart from
     * systemVolume none is assigned from parsed data in this class.
     */
    public String zigbeeChannel;
    public int illumination;
    public int musicVolume;
    public int musicIndex;
    public int doorbellIndex;
    public int doorbellVolume;
    public int doorbellStatus;
    public int someoneIn;
    public int alarmStatus;
    public int alarmVolume;
    public int alarmIndex;
    public int alarmTimeDelay;

    public int clockBellIndex;
    public int clockVolume;
    public int clockStatus;

    public int armingStatus;
    public int armingChangeTime;
    public int armingDelay;

    public int fmVolume;
    public int corridorLightColor;
    public int corridorLightStatus;
    public int corridorLightBright;

    public int systemVolume;

    /**
     * Sets only model. propList stays as the implicit base constructor left it, without the key
     * list the no-argument constructor builds.
     */
    public DeviceGatewayEntity(Context con, String model) {
        this.model = model;
    }

    /**
     * Clears propList first so that only these five keys remain, in this order: FM channel id, FM
     * volume, FM status, FM play URL, tone volume.
     */
    public DeviceGatewayEntity() {
        super();
        propList.clear();
        propList.add(PROP_FM_CHANNEL_ID);
        propList.add(PROP_FM_VOLUME);
        propList.add(PROP_FM_STATUS);
        propList.add(PROP_FM_PLAY_URL);

        propList.add(PROP_TONE_VOLUME);
    }

    @Override
    public void initAttr() {
        super.initAttr();
    }

    public String getZigbeeChannel() {
        return zigbeeChannel;
    }

    public void setZigbeeChannel(String zigbeeChannel) {
        this.zigbeeChannel = zigbeeChannel;
    }

    public int getIllumination() {
        return illumination;
    }

    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public int getDoorbellIndex() {
        return doorbellIndex;
    }

    public void setDoorbellIndex(int doorbellIndex) {
        this.doorbellIndex = doorbellIndex;
    }

    public int getDoorbellVolume() {
        return doorbellVolume;
    }

    public void setDoorbellVolume(int doorbellVolume) {
        this.doorbellVolume = doorbellVolume;
    }

    public int getDoorbellStatus() {
        return doorbellStatus;
    }

    public void setDoorbellStatus(int doorbellStatus) {
        this.doorbellStatus = doorbellStatus;
    }

    public int getSomeoneIn() {
        return someoneIn;
    }

    public void setSomeoneIn(int someoneIn) {
        this.someoneIn = someoneIn;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public int getAlarmIndex() {
        return alarmIndex;
    }

    public void setAlarmIndex(int alarmIndex) {
        this.alarmIndex = alarmIndex;
    }

    public int getAlarmTimeDelay() {
        return alarmTimeDelay;
    }

    public void setAlarmTimeDelay(int alarmTimeDelay) {
        this.alarmTimeDelay = alarmTimeDelay;
    }

    public int getClockBellIndex() {
        return clockBellIndex;
    }

    public void setClockBellIndex(int clockBellIndex) {
        this.clockBellIndex = clockBellIndex;
    }

    public int getClockVolume() {
        return clockVolume;
    }

    public void setClockVolume(int clockVolume) {
        this.clockVolume = clockVolume;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public int getArmingChangeTime() {
        return armingChangeTime;
    }

    public void setArmingChangeTime(int armingChangeTime) {
        this.armingChangeTime = armingChangeTime;
    }

    public int getArmingDelay() {
        return armingDelay;
    }

    public void setArmingDelay(int armingDelay) {
        this.armingDelay = armingDelay;
    }

    public int getFmVolume() {
        return fmVolume;
    }

    public void setFmVolume(int fmVolume) {
        this.fmVolume = fmVolume;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getCorridorLightColor() {
        return corridorLightColor;
    }

    public void setCorridorLightColor(int corridorLightColor) {
        this.corridorLightColor = corridorLightColor;
    }

    public int getCorridorLightStatus() {
        return corridorLightStatus;
    }

    public void setCorridorLightStatus(int corridorLightStatus) {
        this.corridorLightStatus = corridorLightStatus;
    }

    public int getCorridorLightBright() {
        return corridorLightBright;
    }

    public void setCorridorLightBright(int corridorLightBright) {
        this.corridorLightBright = corridorLightBright;
    }

    @Override
    public void updatePropFromJSONStr(String jsonVal) {
        super.updatePropFromJSONStr(jsonVal);
        //parseSystemVolume
        String volume = deviceStatusMap.get(PROP_TONE_VOLUME);
        // Parsing is guarded by FormatUtils.isDigits. When that check reports false, systemVolume
        // keeps its previous value and nothing is thrown. Example: if the entry is "35" and the
        // check passes, systemVolume becomes 35.
        boolean isDigits = FormatUtils.isDigits(volume);
        if(isDigits)
            systemVolume = Integer.parseInt(volume);
    }
}
