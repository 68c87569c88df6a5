/*
 * Holds shared constants: small int codes, string keys for triggers, actions and parameters, two
 * string arrays and one list. Every field is static and set where it is declared, so no call order
 * or setup is needed. Int and String fields set from literals are compile-time constants, which
 * Java copies into each class that uses them, so a changed value only takes effect after those
 * classes are recompiled. Several names share one value, so a comparison by equals, or a switch,
 * cannot tell them apart.
 */
package com.evririo.aqara.ifttt;

import java.util.Arrays;
import java.util.List;

/**
 * Declares only static members and no constructor, so the compiler adds a public no-argument one
 * and any instance carries no state.
 */
public class IFTTTConstant {

    /**
     * codeZero, zeroCode and zeroCodeG3 all equal 0, and codeOne equals oneCode; two of them used
     * as case labels in one switch fail to compile as duplicate labels.
     */
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    /**
     * threeCode, threeCodeM and threeCodeH all hold 3, so code that receives the value 3 cannot
     * tell which name produced it.
     */
    public static final int threeCode = 3;
    public static final int fiveCode = 5;


    /**
     * Fields declared in an interface are implicitly public static final, so uiTypeId is a
     * compile-time constant read as UiType.uiTypeId without any implementing class.
     */
    public static interface UiType {
        int uiTypeId = 18;
    }

    /**
     * The second set of int codes runs from 0 to 4, and fourCodeI has the same value as fourCode
     * declared further down.
     */
    public static final int    zeroCode                    = 0;
    public static final int    oneCode                     = 1;
    public static final int    twoCode                     = 2;
    public static final int    threeCodeM                  = 3;
    public static final int    fourCodeI                   = 4;

    /**
     * String.equals and a switch on strings are case-sensitive and compare the whole text, so each
     * key must match its counterpart character for character, including underscores and dots.
     */
    public    static final String moreThan                  = "more_than";          //当属性大于
    public    static final String lessThan                  = "less_than";          //当属性小于
    public    static final String set                       = "set";                //设置属性
    public    static final String rise                      = "rise";               //上升沿
    /**
     * triggerOn, triggerOff, triggerTurnOn, triggerTurnOff, turnOn and turnOff are six different
     * strings, so a match on one never matches another.
     */
    public    static final String triggerOn                 = "trigger_on";
    public    static final String triggerOff                = "trigger_off";
    public    static final String powerBelow                = "power_below";        //当电量低于
    /**
     * The _instant keys are separate values, so "more_than_instant".equals(moreThan) is false,
     * while "more_than_instant".startsWith(moreThan) is true.
     */
    public    static final String moreThanInstant           = "more_than_instant";
    public    static final String lessThanInstant           = "less_than_instant";
    public    static final String on                        = "on";
    public    static final String off                       = "off";
    public    static final String arrived                   = "arrived";
    public    static final String left                      = "left";
    public    static final String run                       = "run";
    public    static final int    fourCode                  = 4;


    /**
     * onOff ("on_off") and turnOnOff ("turn_on_off") are different strings, even though both
     * combine on and off.
     */
    public    static final String onOff                     = "on_off";

    public    static final String airQuality                = "air_quality";
    /**
     * This run of int codes covers 15, 16, 17, 19 and 20 to 23, leaving out 18, which is the value
     * of UiType.uiTypeId; zeroCodeG3 and threeCodeH repeat 0 and 3.
     */
    public    static final int    fifteenCode               = 15;
    public    static final int    sixteenCode               = 16;
    public    static final int    seventeenCode             = 17;
    public    static final int    nineteenCode              = 19;
    public    static final int    zeroCodeG3                = 0;
    public    static final int    threeCodeH                = 3;
    public    static final int    twentyCode                = 20;
    public    static final int    twentyOneCode             = 21;
    public    static final int    twentyTwoCode             = 22;
    public    static final int    twentyThreeCode           = 23;


    /**
     * Every key whose text begins with "open" passes startsWith(prefix_open_positive), which
     * includes openDegree, openPercentage and openUntil, so a prefix test does not separate them.
     */
    public    static final String prefix_open_positive          = "open";

    public    static final String turnOnStatus        = "turn_on_status";

    public    static final String turnOn                        = "turn_on";
    public    static final String turnOff                       = "turn_off";
    public    static final String turnOnOff                     = "turn_on_off";

    public    static final String aiSetLight                    = "ai_set_light";

    /**
     * Keys in the "PD." group keep the prefix and the dot inside the value, so the bare suffix,
     * for example "silence_enable", does not equal pdSilenceEnable.
     */
    public    static final String pdSilenceEnable               = "PD.silence_enable"; //静音开关

    public    static final String pdTtsAudio                    = "PD.ttsAudio";

    public    static final String setTemp                       = "set_temp"; //设置温度


    public    static final String assignKeyUnlock               = "assign_key_unlock";
    public    static final String adAppSequenceRun              = "AD.app.sequence.run";

    public    static final String pdVol                         = "PD.vol"; //音量

    public    static final String pdWind                        = "PD.wind";

    public    static final String pdHumi                        = "PD.humi";
    public    static final String pdErrorCount                  = "PD.errorCount";

    /**
     * pdMode and pdModeAlt below both hold "PD.mode", so either name matches the same key.
     */
    public    static final String pdMode                        = "PD.mode";

    public    static final String pdModeAlt                     = "PD.mode";

    public    static final String pdDuration                    = "PD.duration";

    public    static final String pdDurationBySec               = "PD.durationBySec";

    /**
     * pdTemp and pdTempAlt below both hold "PD.temp"; pdTemp also differs from
     * pdCurrentTemperature, pdHeatingTemperature and pdCoolingTemperature.
     */
    public    static final String pdTemp                        = "PD.temp";

    public    static final String pdTempAlt                     = "PD.temp";

    public    static final String pdColor                       = "PD.color";

    public    static final String pdAssignStatus                = "PD.assignStatus";

    public    static final String pdCustomizeMusic              = "PD.CustomizeMusic";

    /**
     * pdColorTemperature and pdColorTemperatureUpper differ only in the case of the letter after
     * the dot, so equals treats them as two keys and equalsIgnoreCase treats them as one.
     */
    public    static final String pdColorTemperature            = "PD.colorTemperature";

    public    static final String pdColorTemperatureUpper       = "PD.ColorTemperature";

    public    static final String pdCleanArea                   = "PD.cleanArea";

    public    static final String pdArgbValue                   = "PD.ARGBvalue";

    public    static final String pdHopePlaylist                = "PD.hopePlaylist";

    public    static final String pdBrightness                  = "PD.brightness";

    public    static final String pdIndex                       = "PD.index";

    public    static final String pdLevel                       = "PD.level";

    public    static final String pdPower                       = "PD.power";

    public    static final String pdCo2                         = "PD.co2";

    public    static final String pdVoc                         = "PD.voc";

    public    static final String pdCityId                      = "PD.cityId";

    public    static final String pdConfigId                    = "PD.config_id";


    //动态场景模式

    public    static final String dynamicSceneMode              = "dynamic_scene_mode";
    /**
     * newDynamicSceneMode ends with the text of dynamicSceneMode, so an endsWith test on
     * "dynamic_scene_mode" matches both.
     */
    public    static final String newDynamicSceneMode           = "new_dynamic_scene_mode";

    public    static final String pdPlaylistIndex               = "PD.playlistIndex";

    public    static final String horizontalTiltAngle0           = "horizontal_tilt_angle_0";

    public    static final String horizontalTiltAngle1          = "horizontal_tilt_angle_1";

    public    static final String targetHorizontalTiltAngle     = "target_horizontal_tilt_angle";

    public    static final String doubleClick                     = "double_click";

    public    static final String longClick                     = "long_click";

    public    static final String singleClick                   = "single_click";

    public    static final String wirelessSingleClick           = "wireless_single_click";

    public    static final String playMusic                     = "play_music";

    public    static final String triggerTurnOn                 = "trigger_turn_on";

    public    static final String triggerTurnOff                = "trigger_turn_off";


    public    static final String pdPicker                      = "PD.picker";

    public    static final String secondPagePickers             = "second_page_pickers";

    /**
     * The _by_sec keys extend these two, so
     * "radar_range_steady_state_no_motion_by_sec".startsWith(radarRangeSteadyStateNoMotion) is
     * true; only equals keeps the four values apart.
     */
    public    static final String radarRangeSteadyStateNoMotion= "radar_range_steady_state_no_motion";

    public    static final String radarRangeSteadyStateHasMotion= "radar_range_steady_state_has_motion";

    public    static final String radarRangeSteadyStateNoMotionBySec = "radar_range_steady_state_no_motion_by_sec";

    public    static final String radarRangeSteadyStateHasMotionBySec = "radar_range_steady_state_has_motion_by_sec";

    /**
     * pdDynamicForGesture is "PD.dynamicForGesture", while dynamicForGesture further down is the
     * same text without the prefix; the same pattern holds for the radar range pair.
     */
    public    static final String pdDynamicForGesture           = "PD.dynamicForGesture";

    public    static final String   pdUserId                    = "PD.userId";

    public    static final String   pdClientId                  = "PD.clientId";

    public    static final String   pdPhoneModel                = "PD.phoneModel";

    public    static final String   pdMapInfo                   = "PD.mapInfo";

    public    static final String   pdNickName                  = "PD.nickName";

    public    static final String   pdDynamicForRadarRange      = "PD.dynamicForRadarRange";

    public    static final String   pdRadarRangeEvent           = "PD.RadarRangeEvent";

    public    static final String   pdLockUid                   = "PD.lockUID";

    public    static final String   pdResIndex                  = "PD.resIndex";

    /**
     * The array repeats the literal text of pdCurrentTemperature, pdHeatingTemperature and
     * pdCoolingTemperature, so renaming one of those keys does not update it; final fixes only the
     * array reference, and any caller can still replace its elements.
     */
    public final static String[] temperatureKeys = {"PD.CurrentTemperature", "PD.HeatingTemperature", "PD.CoolingTemperature"};

    public static final String   pdWindModel                     = "PD.wind_model";


    public static final String   unlockSomeoneFing               = "unlock_someone_fing"; //指纹

    public static final String   pdResource                      =  "PD.resource"; //资源

    //气象类型
    public static final String   weatherProfile                  = "weather_profile";

    //气象白名单
    public static final String   hasWeatherWhitelist             = "has_weather_whitelist";

    public static final String   pdStatus                        =  "PD.status";

    public static final String   pdHoriAngle                     = "PD.horiAngle";

    public static final String   pdHorizSwing                    = "PD.horizSwing";

    public static final String   pdFanLevel                      = "PD.fanLevel";

    public static final String pdAqi                             = "PD.aqi";

    public static final String unlockSomeoneCard                 = "unlock_someone_card"; //卡类型解锁

    public static final String unlockSomeonePassword             = "unlock_someone_password"; //密码类型解锁

    public static final String unlockSomeoneNfc                  = "unlock_someone_nfc"; //nfc类型解锁

    public static final String   unlockSomeoneFace               = "unlock_someone_face";

    public static final String verifiedWrong                     = "verified_wrong";

    /**
     * playList ("play_list") and pdHopePlaylist and pdPlaylistIndex are unrelated strings despite
     * the shared word, so none of them equals another.
     */
    public static final String playList                          = "play_list";

    public static final String setAcTemperature                  = "set_ac_temperature";

    public static final String qiaoCommand                       = "qiao_command";

    public static final String cameraGestureDouble               = "camera_gesture_double";

    public static final String cameraGesture                     = "camera_gesture";

    public static final String pdSubject                         = "PD.subject";

    public static final String detectCarEvent                    = "detect_car_event";

    public static final String detectFaceEvent                   = "detect_face_event";

    public static final String paidDetectFaceEvent               = "paid_detect_face_event";

    public static final String music                            = "music";

    public static final String voice                            = "voice";

    public static final String alarm                            = "alarm";

    /**
     * ttsAudio and ttsAudioAction both hold "ttsAudio", while pdTtsAudio is "PD.ttsAudio", so only
     * the first two compare equal.
     */
    public static final String ttsAudio                         = "ttsAudio";

    public static final String ttsAudioAction                   = "ttsAudio";

    public static final String adAppAlertMsg                    = "AD.app.alert.msg";

    public static final String pdMessage                        = "PD.message";

    /**
     * ctrlIrcode and ircodeSend are different strings, and ircodeSend is a prefix of the open and
     * close variants below, so startsWith(ircodeSend) matches all three.
     */
    public static final String ctrlIrcode                       = "ctrl_ircode";

    public static final String ircodeSend                       = "ircode_send";

    //打开
    public static final String ircodeSendOpen                   = "ircode_send_open";

    //关闭
    public static final String ircodeSendClose                  = "ircode_send_close";


    public static final String ctrlAcpartner                       = "ctrl_acpartner";


    public static final String setColor                         = "set_color";

    public static final String setArgbValue                     = "set_ARGBvalue";

    public static final String setColor2                        = "set_color_2";

    /**
     * The name has no pd prefix, but the value does carry "PD.", so it belongs with the other
     * "PD." keys when matched by text.
     */
    public static final String playMode                         = "PD.playMode";

    public static final String setVol                           = "set_vol";

    public static final String adjustVolume                     = "adjust_volume";

    public static final String pdVideoStreamingDev              = "PD.videoStreamingDev";

    /**
     * customizeMusic holds the same text as customize_music declared later, while customizeMusic2
     * and pdCustomizeMusic are different values.
     */
    public static final String customizeMusic                   = "customize_music";

    public static final String customizeMusic2                  = "customize_music_2";

    public static final String setColorTemp                     = "set_color_temp";

    public static final String setColorTempWithout              = "set_color_temp_without";

    public static final String pdEnum                           = "PD.enum";

    /**
     * tdLumiSensorCubeRotate carries a "TD." prefix and adAppAlertMsg an "AD." prefix; as with
     * "PD.", the prefix is part of the value.
     */
    public static final String tdLumiSensorCubeRotate           = "TD.lumi.sensor_cube.rotate";

    public static final String pdMoveType                       = "PD.move_type";

    //设置音量
    public static final String setAlarmVol                      = "set_alarm_vol";

    public static final String setDoolVol                       = "set_dool_vol";

    public static final String pdAlarmVol                       = "PD.alarmVol";

    public static final String pdTextBox                        = "PD.TextBox";

    public static final String pdCommand                        = "PD.command";

    public static final String pdMusicIndex                     = "PD.musicIndex";

    public static final String pdKeywords                       = "PD.keywords";

    public static final String pdArtist                         = "PD.artist";

    public static final String pdTrack                          = "PD.track";

    public static final String pdCurrentTemperature             = "PD.CurrentTemperature";

    public static final String pdHeatingTemperature             = "PD.HeatingTemperature";

    public static final String pdCoolingTemperature             = "PD.CoolingTemperature";

    public static final String pdCurrentIlluminance             = "PD.CurrentIlluminance";


    public static final String   pdVocLevel                         = "PD.vocLevel";
    /**
     * These values are written in lower case as "voclevel_...", so they differ from vocMoreThan
     * ("voc_more_than") and from any "vocLevel" spelling.
     */
    public static final String   vocLevelMoreThan                   = "voclevel_more_than";                 //vocLevel大于
    public static final String   vocLevelLessThan                   = "voclevel_less_than";                 //vocLevel小于

    public static final String   pdIllumination                     = "PD.illumination";
    /**
     * illuminationHigher and illuminationBelow are separate strings from illuminationMoreThan and
     * illuminationLessThan further down, so matching one pair never matches the other.
     */
    public static final String   illuminationHigher                 = "illumination_higher";                 //光照强度大于
    public static final String   illuminationBelow                  = "illumination_below";                  //光照强度小于

    public static final String   setHumility                        = "set_humility";

    public static final String   setColorBrightnessWithout          = "set_color_brightness_without";        //调整亮度

    public static final String   setColorBrightnessByOn             = "set_color_brightness_by_on";           //开启调整亮度

    public static final String   adjustBrightness                   = "adjust_brightness";

    /**
     * The three channel keys differ only in their last digit, so
     * "adjust_brightness_ch2".startsWith(adjustBrightness) is true for every channel and for the
     * plain key.
     */
    public static final String   adjustBrightnessCh1                = "adjust_brightness_ch1";

    public static final String   adjustBrightnessCh2                = "adjust_brightness_ch2";

    public static final String   adjustBrightnessCh3                = "adjust_brightness_ch3";

    public static final String   increaseBrightness                 = "increase_brightness";

    public static final String   decreaseBrightness                 = "decrease_brightness";

    public static final String   increaseColourTemp                 = "increase_colour_temp";

    public static final String   decreaseColourTemp                 = "decrease_colour_temp";

    public static final String   increaseDegree                     = "increase_degree";

    public static final String   decreaseDegree                     = "decrease_degree";

    public static final String   setLightLevel                      = "set_light_level";

    /**
     * As with the adjust keys, these six trigger keys differ only in their channel digit and in
     * higher or lower, so each must be matched in full.
     */
    public static final String   triggerCh1BrightnessHigherThan     = "trigger_ch1_brightness_higher_than";   //通道1亮度高于

    public static final String   triggerCh1BrightnessLowerThan      = "trigger_ch1_brightness_lower_than";    //通道1亮度低于

    public static final String   triggerCh2BrightnessHigherThan     = "trigger_ch2_brightness_higher_than";   //通道2亮度高于

    public static final String   triggerCh2BrightnessLowerThan      = "trigger_ch2_brightness_lower_than";    //通道2亮度低于

    public static final String   triggerCh3BrightnessHigherThan     = "trigger_ch3_brightness_higher_than";   //通道3亮度高于

    public static final String   triggerCh3BrightnessLowerThan      = "trigger_ch3_brightness_lower_than";    //通道3亮度低于

    public static final String   triggerInXModel                    = "trigger_in_x_model";

    public static final String   triggerActualTempGreaterThanSetTemp= "trigger_actual_temp_greater_than_set_temp"; //实际温度大于设置温度

    public static final String   triggerActualTempLessThanSetTemp   = "trigger_actual_temp_less_than_set_temp";    //实际温度小于设置温度

    public static final String   setCorridorLight                    = "set_corridor_light";

    public static final String   setCorridorLightArgb                    = "set_corridor_light_argb";

    public static final String   setCorridorLightnessLevel           = "set_corridor_lightness_level";

    public static final String   adAppAlertNotice                    = "AD.app.alert.notice";

    public static final String   adAppMobilepushNotice               = "AD.app.mobilepush.notice";

    public static final String   adAppMobilepushMessage              = "AD.app.mobilepush.message";

    public static final String   setCtrl08Status                     = "setctrl08_status";

    public static final String   setCtrl40Status                     = "setctrl40_status";

    public static final String   setFanStatus                        = "set_fan_status";

    public static final String   setDegree                           = "set_degree";

    public static final String   setHandle                           = "setHandle";

    public static final String   setHeatedSeat                       = "set_heated_seat";

    public static final String   setCleaningMethod                   = "set_cleaning_method";

    public static final String   setSpa                              = "set_spa";

    public static final String   setMassageLevel                     = "set_massage_level";

    public static final String   setCleaningTemperature              = "set_cleaning_temperature";

    public static final String   setCleaningIntensity                = "set_cleaning_intensity";

    public static final String   setCleaningPosition                 = "set_cleaning_position";

    public static final String   toggleAutomaticFlush                = "toggle_automatic_flush";

    /**
     * levelOne to levelSix are plain words ("level_one" and so on), not numbers, so a numeric
     * level has to be mapped to its string before it can be compared.
     */
    public static final String   levelOne                            = "level_one";

    public static final String   levelTwo                            = "level_two";

    public static final String   levelThree                          = "level_three";

    public static final String   levelFour                           = "level_four";

    public static final String   levelFive                           = "level_five";

    public static final String   levelSix                            = "level_six";

    public static final String   dynamicForGesture                   = "dynamicForGesture";

    public static final String   dynamicForRadarRange                = "dynamicForRadarRange";

    public static final String   pdAiCommand                         = "PD.ai_command";

    public static final String   pdIrcode                            = "PD.ircode";

    public static final String   lumiPlugAlarm                       = "AD.lumi.plug.alarm";


    public    static final String   pdLightnessLevel                = "PD.lightnessLevel";

    public    static final String   pdLightArgb                     = "PD.lightARGB";

    public    static final String   openDegree                      = "open_degree";

    public    static final String   openPercentage                  = "open_percentage";

    public    static final String   openUntil                       = "open_until";

    public    static final String   closeUntil                      = "close_until";

    /**
     * power_above is a different string from powerMoreThan ("power_more_than") and from powerRise.
     */
    public    static final String   power_above                     = "power_above";

    public    static final String   powerRise                       = "power_rise";

    public    static final String   powerFail                       = "power_fail";


    public  static final String  pdLightXy                        = "PD.light_xy";

    public  static  final String pdAlarmIndex                     = "PD.alarmIndex";

    public  static  final String pdAlarmTime                      = "PD.alarmTime";

    public  static  final String pdAcmodel                        = "PD.acmodel";

    public  static  final String pdAiLightPatternCode             = "PD.ai_light_pattern_code";

    public  static  final String pdAiAcPatternCode                = "PD.ai_ac_pattern_code";

    public  static  final String pdAiAcModel                      = "PD.ai_ac_model";
    /**
     * The values start with a digit ("1_" and "2_"), which a string allows even though a Java
     * identifier cannot, and this is why the names spell the number out.
     */
    public  static final String                                   oneSetColorBrightness        = "1_set_color_brightness";

    public  static final String   twoSetColorBrightness       = "2_set_color_brightness";

    public  static final String   aiSetAcState                = "ai_set_ac_state";

    public  static final String   setAcModel                  = "set_ac_model";


    /**
     * hvacCtrlStatus is an "AD." key, while hvacCtrl is a prefix of hvacCtrl0, hvacCtrl1 and
     * hvacCtrl2, so only equals separates those four.
     */
    public  static final String hvacCtrlStatus                = "AD.lumi.ctrl_hvac";

    public  static final String hvacCtrl                      = "hvac_ctrl";

    public  static final String hvacCtrl0                     = "hvac_ctrl_0";

    public  static final String hvacCtrl1                     = "hvac_ctrl_1";

    public  static final String hvacCtrl2                     = "hvac_ctrl_2";

    public  static final String hvacOn                        = "hvac_on";

    public  static final String hvacOff                       = "hvac_off";



    public  static final String humiMoreThan                        = "humi_more_than";

    public  static final String humiLessThan                        = "humi_less_than";

    public  static final String tempMoreThan                        = "temp_more_than";

    public  static final String tempLessThan                        = "temp_less_than";

    public  static final String humiMoreThanInstant                 = "humi_more_than_instant";

    public  static final String humiLessThanInstant                 = "humi_less_than_instant";

    public  static final String tempMoreThanInstant                 = "temp_more_than_instant";

    public  static final String tempLessThanInstant                 = "temp_less_than_instant";

    public  static final String vocMoreThan                         = "voc_more_than";                 //voc大于

    public  static final String vocLessThan                         = "voc_less_than";                 //voc小于

    public  static final String vocMoreThanInstant                  = "voc_more_than_instant";         //voc大于--瞬时

    public  static final String vocLessThanInstant                  = "voc_less_than_instant";         //voc小于--瞬时

    public  static final String powerMoreThan                       = "power_more_than";               //电量大于

    public  static final String powerLessThan                       = "power_less_than";               //电量小于

    public  static final String powerMoreThanInstant                = "power_more_than_instant";       //电量大于--瞬时

    public  static final String powerLessThanInstant                = "power_less_than_instant";       //电量小于--瞬时


    public  static final String illuminationMoreThan                = "illumination_more_than";        //光照强度大于

    public  static final String illuminationLessThan                = "illumination_less_than";        //光照强度小于

    public  static final String motionIlluminationHigher            = "motion_illumination_higher";

    public  static final String motionIlluminationBelow             = "motion_illumination_below";



    /**
     * Each to_ key has a matching bare key below (toSnow and snow), and "to_snow".endsWith(snow)
     * is true, so a suffix test cannot tell a change from a current state.
     */
    public  static final String toSnow                              = "to_snow";   //表示切换至雪天气

    public  static final String toRain                              = "to_rain";   //表示切换至雨天气

    public  static final String toCloudy                            = "to_cloudy";   //表示切换至多云天气

    public  static final String toSunny                             = "to_sunny";   //表示切换至晴天天气

    public  static final String snow                                = "snow";   //表示当前为雪天气

    public  static final String rain                                = "rain";   //表示当前为雨天气

    public  static final String cloudy                              = "cloudy";   //表示当前为多云天气

    public  static final String sunny                               = "sunny";   //表示当前为晴天天气

    public  static final String  pdDynamicForFaceId                 = "PD.dynamicForFaceID"; //动态人脸触发的人脸id

    public  static final String  pdAlarmType                        = "PD.alarmType";

    public  static final String  pdLockVol                          = "PD.lockVol";

    public  static final String  pdDoolbellVol                      = "PD.doolbellVol";

    //地理围栏返回值==========================================================================================
    public  static final String  pdFenceInfo                         = "PD.fenceInfo";

    //天气==========================================================================================
    public  static final String  tempUnitCelsius                    = "℃";
    /**
     * Each unit is a single character (U+2103 or U+2109), not a degree sign followed by a letter,
     * so text built from "°" plus "C" does not equal tempUnitCelsius.
     */
    public  static final String  tempUnitFahrenheit                 = "℉";

    public  static final String customize_music                     = "customize_music";

    public  static final String search_play                         = "search_play";

    /**
     * Both arrays are final only as references, so any caller can overwrite an element, for
     * example deviceModelIds[0], and change it for every other user of the field.
     */
    public  static final String  deviceModelIds[] = {"141.32947.1-2"};

    public  static final String  sensorModelIds[] = { "134.35007.0", "134.35006.0", "134.35016.0-0", "134.35017.0-0"};


    public  static final String  setColorBrightness = "set_color_brightness";
    public  static final String  set_brightness = "set_brightness";

    //cube====================================================================================================
    public  static final String  setBrightnessCube = "set_brightness_cube";
    public  static final String  setColorCube = "set_color_cube";

    /**
     * Arrays.asList gives a fixed-size list over its three values in this order, so add or remove
     * throws UnsupportedOperationException, and contains(setDegree) is true because setDegree is
     * one of the elements.
     */
    public  static final List<String> cubeCommands = Arrays.asList(setBrightnessCube, setColorCube, setDegree);

    public  static final String  pdPosition = "PD.position";

    /**
     * pdPositionAlt holds the same "PD.position" as pdPosition, so the two names can be used in
     * place of each other.
     */
    public  static final String  pdPositionAlt = "PD.position";

    public  static final String  tdAppTimerTimer = "TD.app.timer.timer";

    public  static final String  pdTimer = "PD.timer";

    public  static final String  tdAppCommandVoice = "TD.app.command.voice";

    public  static final String  pdCustomHandle = "PD.custom_handle";

    public  static final String  moveToPosition = "move_to_position";

    /**
     * noMotionXx has no related trigger key in this class, and its value is exactly
     * "no_motion_xx".
     */
    public  static final String  noMotionXx = "no_motion_xx";



}
