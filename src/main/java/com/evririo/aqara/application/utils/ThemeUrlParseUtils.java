package com.evririo.aqara.application.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evririo.aqara.device.repository.DeviceModuleConstants;
import com.evririo.aqara.location.repository.LocationHelper;
import com.evririo.aqara.service.bean.BlockDetailEntity;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeUrlParseUtils {

    /**
     * Preferences file name and key that init reads the theme folder name from.
     */
    public static final String SETTINGS_NAME = "theme_settings";
    public static final String THEME_NAME_KEY = "theme_name";
    public static final String DEFAULT_SCENE_KEY = "ctrl_scene_default";
    /**
     * Base URL that every bundled-asset URL is built on; it already ends in a slash, so callers
     * append only the bare file name. It is volatile because init rewrites it on a background
     * thread while UI code reads it.
     */
    public static volatile String themeBaseUrl = "file:///android_asset/theme_default/";

    /**
     * Plain file names (for example "ctrl_fan_on.png") found directly in the current theme's asset
     * folder. It starts empty, so existence checks fail until init has listed the folder; init
     * swaps in a whole new list rather than mutating this one.
     */
    public static volatile List<String> themeFileNames = new ArrayList<>();

    /**
     * True only if the theme folder holds exactly "<iconName>.png"; the name must be passed
     * without an extension, or the check looks for names like "x.png.png".
     */
    public static boolean hasPngAsset(String iconName) {
        if (themeFileNames == null) return false;
        return themeFileNames.contains(String.format("%s.png", iconName));
    }

    /**
     * Passes if either the "_on" or the "_nor" variant exists, so an icon with only a normal-state
     * image still counts.
     */
    public static boolean hasOnOrNorAsset(String iconName) {
        if (themeFileNames == null) return false;
        return themeFileNames.contains(String.format("%s_on.png", iconName)) || themeFileNames.contains(String.format("%s_nor.png", iconName));
    }

    /**
     * Same lookup as hasPngAsset: an exact match on "<iconName>.png" in the loaded asset list.
     */
    public static boolean hasPngFile(String iconName) {
        if (themeFileNames == null) return false;
        return themeFileNames.contains(String.format("%s.png", iconName));
    }

    public static String appendOnSuffix(String iconName) {
        return String.format("%s_on", iconName);
    }

    /**
     * Returns the name unchanged.
     */
    public static String normalizeName(String iconName){
        return iconName;
    }

    public static String getPngUrl(String iconName) {
        return String.format("%s%s.png", themeBaseUrl, iconName);
    }

    public static String getOnIconUrl(String iconName) {
        return String.format("%s%s_on.png", themeBaseUrl, iconName);
    }


    /**
     * A null name gives a null URL instead of a path ending in "null.png"; otherwise the format is
     * the same as getPngUrl.
     */
    public static String getIconUrl(String iconName) {
        return iconName == null ? null : String.format("%s%s.png", themeBaseUrl, iconName);
    }


    /**
     * Appends "_on" or "_off" before building the URL, with no existence check; "ctrl_fan", false
     * gives ".../ctrl_fan_off.png".
     */
    public static String getIconUrlForState(String iconName, boolean isOn) {
        return getIconUrl(iconName + (isOn ? "_on" : "_off"));
    }

    /**
     *
     * @param iconName - 要替换的文件名
     * @param isOn - 该资源的状态
     * @param otherIconName - 如果找不到iconName对应的文件，使用该文件名作为备用文件
     */
    public static String getStateIconUrl(String iconName, boolean isOn, String otherIconName) {
        // The state suffix is added to the primary name first, because asset lookups match only
        // complete file names.
        StringBuilder finalName = new StringBuilder();
        finalName.append(iconName).append(isOn ? "_on":"_off");
        // Only the primary name is checked against the asset list; the fallback URL below is
        // returned without any existence check.
        if (hasPngAsset(finalName.toString())){
            return getIconUrl(finalName.toString());
        }
        // Example: iconName "lamp_x", isOn true, otherIconName "ctrl_light_default"; with no
        // "lamp_x_on.png" in the theme, the result is ".../ctrl_light_default_on.png".
        return getIconUrl(String.format(isOn ? "%s_on" :"%s_off", otherIconName));
    }

    public static String getSensorIconName(String iconNickname) {
        // An empty suffix returns the bare theme name, such as "door".
        return resolveSensorIconName(iconNickname, "");
    }

    public static String getNormalSensorIconName(String iconNickname) {
        // The "_nor" suffix gives the normal-state variant, such as "door_nor".
        return resolveSensorIconName(iconNickname,"_nor");
    }

    /**
     * 根据给定的名字来决定图片的url
     */
    public static String resolveDeviceIconUrl(String iconNickname) {
        String iconName = null;

        // Empty or null input returns null, and so does a bundled-theme name whose png is missing;
        // callers must handle a null URL.
        if (TextUtils.isEmpty(iconNickname)) {
            return iconName;
        }
        if (iconNickname.startsWith("https://") || iconNickname.startsWith("file://")) {//如果是完整的url则直接返回
            iconName = iconNickname;
        } else {
            // With no remote prefix, the name must match a bundled png exactly, so it has to come
            // without extension or state suffix.
            if (TextUtils.isEmpty(LocationHelper.getStaticsResPrefix())) {//表示没有使用主题
                if (hasPngAsset(iconNickname)) {
                    iconName = getIconUrl(iconNickname);
                }
            } else {//使用了主题包
                // The prefix is read up to three times and a slash is added only when it is
                // missing, so "res" and "res/" both give "res/".
                String resUrl = LocationHelper.getStaticsResPrefix().endsWith("/") ? LocationHelper.getStaticsResPrefix() : LocationHelper.getStaticsResPrefix() + "/";
                if (iconNickname.endsWith(".png") || iconNickname.endsWith(".jpg") || iconNickname.endsWith(".gif")
                        || iconNickname.endsWith(".webp")) {
                    // Everything from the first dot on is dropped, so "lamp.v2.png" becomes
                    // "lamp", not "lamp.v2".
                    iconNickname = iconNickname.substring(0, iconNickname.indexOf("."));
                }
                // Each device has its own folder holding a fixed file name, for example
                // "res/default/device/ctrl_plug/device_icon.png".
                iconName = resUrl + "default/device/" + iconNickname + "/device_icon.png";
            }
        }
        return iconName;
    }
    /**
     * 解析图片的名称,名称可能包含后缀
     */
    public static String resolveSensorIconName(String iconNickname, String ext){

        // A missing name falls back to the generic sensor icon, keeping the requested suffix, for
        // example "sensor_default_nor".
        if (TextUtils.isEmpty(iconNickname)){
            return "sensor_default" + ext;
        }
        // The ".png" check ignores case, so "Door.PNG" loses its extension too; other extensions
        // are left on and reach the switch as they are.
        if (iconNickname.toLowerCase().endsWith(".png")){
            iconNickname = iconNickname.substring(0,iconNickname.toLowerCase().indexOf(".png"));
        }
        // Only one state suffix is removed, cut at the last underscore, so "ctrl_fan_on" becomes
        // "ctrl_fan" while "x_on_off" becomes "x_on".
        if (iconNickname.endsWith("_on") || iconNickname.endsWith("_off") || iconNickname.endsWith("_nor") || iconNickname.endsWith("_abnor")) {
            iconNickname = iconNickname.substring(0, iconNickname.lastIndexOf("_"));
        }

        // Translates old-style names into short theme names; the same short name can come from
        // several inputs, for example "ctrl_curtain_default" and "ctrl_window" both give
        // "curtain_b". Worked case: "info_magnet_a_on.png" with ext "_nor" loses ".png", then
        // "_on", matches "info_magnet_a" and returns "door_nor".
        switch (iconNickname){
            case "info_open_close":
                return "door" + ext;
            case "ctrl_plug_1":
                return "plug_b" + ext;
            case "ctrl_curtain_a":
                return "curtain_a" + ext;
            case "ctrl_curtain_b":
                return "curtain_b" + ext;
            case "ctrl_curtain_c":
                return "curtain_c" + ext;
            case "ctrl_curtain_default":
                return "curtain_b" + ext;
            case "info_magnet_a":
                return "door" + ext;
            case "info_magnet_default":
                return "door" + ext;
            case "info_magnet_default_off":
                return "door" + ext;
            case "info_switch_default":
                return "switch" + ext;
            case "info_button":
                return "mini_switch" + ext;
            case "info_motion_a":
                return "illumination" + ext;
            case "info_motion_default":
                return "motion" + ext;
            case "info_cube_default":
                return "cube" + ext;
            case "info_knock_default":
                return "knock" + ext;
            case "info_move_default":
                return "move" + ext;
            case "info_smoke_a":
                return "smoke" + ext;
            case "info_smoke_c":
                return "smoke" + ext;
            case "info_gas_a":
                return "gas" + ext;
            case "info_gas_b":
                return "gas" + ext;
            case "info_waterleak_default":
                return "waterleak" + ext;
            case "info_ht_h":
                return "humidity" + ext;
            case "info_ht_t":
                return "temperature" + ext;
            case "info_tp_d":
                return "air_pressure" + ext;
            case "info_tvoc_default":
                return "tvoc" + ext;
            case "info_co2_default":
                return "co2" + ext;
            case "info_vibration_default":
                return "vibration" + ext;
            case "info_Illuminance_default":
                return "illumination" + ext;
            case "info_lock_default":
                return "lock" + ext;
            case "ctrl_water_a":
                return "drinking_fountain" + ext;
            case "ctrl_fan":
                return "fan" + ext;
            case "ctrl_m2_fan":
                return "fan" + ext;
            case "ctrl_camera":
                return "camera" + ext;
            case "info_device":
            case "info_device_nor":
                return "device_default" + ext;
            case "ctrl_light_default":
                return "light_bulb" + ext;
            case "ctrl_downlight":
                return "spotlight_a" + ext;
            case "ctrl_downlight_a":
                return "spotlight_b" + ext;
            case "ctrl_ceiling_light":
                return "ceiling_light" + ext;
            case "ctrl_chandelier":
                return "chandelier_a" + ext;
            case "ctrl_chandelier_a":
                return "chandelier_a" + ext;
            case "ctrl_floor_lamp":
                return "floor_lamp" + ext;
            case "ctrl_droplight_a":
                return "chandelier_b" + ext;
            case "ctrl_droplight_b":
                return "chandelier_c" + ext;
            case "ctrl_ac_default":
                return "air_conditioning" + ext;
            case "ctrl_ac_a":
                return "thermostat" + ext;
            case "ctrl_tablelamp":
                return "table_lamp_a" + ext;
            case "ctrl_desklamp":
                return "table_lamp_b" + ext;
            case "ctrl_alert_default":
                return "automation_alert" + ext;
            case "ctrl_ifttt_default":
                return "automation_alert" + ext;
            case "ctrl_ifttt_default_on":
                return "automation_default" + ext;
            case "ctrl_soundbox":
                return "soundbox" + ext;
            case "ctrl_plug_default":
                return "plug_a" + ext;
            case "ctrl_tv":
                return "tv" + ext;
            case "ctrl_fm_default":
                return "scene_radio" + ext;
            case "ctrl_scene_default":
                return "scene_default" + ext;
            case "ctrl_phone":
                return "phone" + ext;
            case "ctrl_usb":
                return "usb" + ext;
            case "ctrl_m2_lamp":
                return "light_bulb" + ext;
            case "ctrl_m2_calorifier":
                return "calorifier" + ext;
            case "ctrl_m2_speaker":
                return "soundbox" + ext;
            case "ctrl_m2_tv":
                return "tv" + ext;
            case "ctrl_m2_airconditioner":
                return "air_conditioning" + ext;
            case "ctrl_m2_stb":
                return "router" + ext;
            case "ctrl_all_c":
                return "button" + ext;
            case "ctrl_scene_visitor":
                return "scene_reading" + ext;
            case "ctrl_scene_projection":
                return "scene_video" + ext;
            case "ctrl_volume_gate":
                return "volume_gate" + ext;
            case "ctrl_access_control":
                return "access_control" + ext;
            case "ctrl_scene_drink":
                return "scene_romantic" + ext;
            case "ctrl_scene_night":
                return "scene_evening" + ext;
            case "ctrl_scene_bathe":
                return "scene_take_bath" + ext;
            case "ctrl_scene_dinner":
                return "scene_dinner" + ext;
            case "ctrl_scene_reading":
                return "scene_reading" + ext;
            case "ctrl_scene_morning":
                return "scene_morning" + ext;
            case "ctrl_scene_music":
                return "scene_music" + ext;
            case "ctrl_scene_movies":
                return "scene_movie" + ext;
            case "ctrl_scene_game":
                return "scene_game" + ext;
            case "ctrl_scene_party":
                return "scene_party" + ext;
            case "ctrl_scene_cooking":
                return "scene_cooking" + ext;
            case "ctrl_scene_wash":
                return "scene_wash" + ext;
            case "ctrl_scene_back":
                return "scene_leave_home" + ext;
            case "ctrl_scene_out":
                return "scene_return_home" + ext;
            case "ctrl_scene_all_c":
                return "scene_full_open" + ext;
            case "ctrl_scene_guest":
                return "scene_meeting" + ext;
            case "ctrl_sweepingrobot":
                return "sweeping_robot" + ext;
            case "ctrl_router":
                return "router" + ext;
            case "ctrl_kettle":
                return "kettle" + ext;
            case "ctrl_microwaveoven":
                return "microwave_oven" + ext;
            case "ctrl_refrigerator":
                return "refrigerator" + ext;
            case "ctrl_oven":
                return "oven" + ext;
            case "ctrl_washer":
                return "washer" + ext;
            case "ctrl_book":
                return "computer" + ext;
            case "info_getway":
                return "getway" + ext;
            case "ctrl_cabinet":
                return "cabinet" + ext;
            case "ctrl_calorifier":
                return "calorifier" + ext;
            case "ctrl_window":
                return "curtain_b" + ext;
            case "ctrl_humidifier":
                return "humidifier" + ext;
            case "ctrl_fish":
                return "fish_tank" + ext;
            case "ctrl_favorite":
                return "scene_favorite" + ext;
            case "info_sensor":
            case "info_magnet_a_on":
            case "info_magnet_a_off":
            case "info_open_close_on":
            case "info_position_default_on":
            case "info_position_default_off":
            case "ctrl_droplight_a_on":
            case "default":
                return "sensor_default" + ext;
        }
        // Names not listed pass through with only the suffix added, so a name already in short
        // form, such as "fan", stays "fan" + ext.
        return iconNickname + ext;
    }

    /**
     * 解析图片的url，未使用主题时检查切图中是否存在对应的文件
     */
    public static String resolveImageUrl(String iconName) {
        // Empty input yields null, as does a bundled-theme name with no matching png below.
        if (TextUtils.isEmpty(iconName)) {
            return null;
        }
        // Unlike the device and scene resolvers, this checks the app-image prefix, and checks for
        // full URLs only when no prefix is set.
        if (TextUtils.isEmpty(LocationHelper.getAppImgPrefix())) {//表示没有使用主题
            if (iconName.startsWith("https://") || iconName.startsWith("file://")) {
                return iconName;
            }
            // The name is matched against "<name>.png" in the theme folder, so names that already
            // carry an extension are not found here.
            if (hasPngAsset(iconName)) {
                return getIconUrl(iconName);
            }
            return null;
        }
        // With a prefix, full URLs pass through; other names are joined directly to the prefix
        // with no slash added, so the prefix must supply its own.
        if (!iconName.startsWith("https://") && !iconName.startsWith("file://")) {
            if (iconName.endsWith(".png") || iconName.endsWith(".jpg") || iconName.endsWith(".gif")
                    || iconName.endsWith(".webp")) {
                iconName = LocationHelper.getAppImgPrefix() + iconName;
            } else {
                // A bare name gets ".png" added; for example, prefix "img/" and "bg" give
                // "img/bg.png", while "bg.jpg" gives "img/bg.jpg".
                iconName = LocationHelper.getAppImgPrefix() + iconName + ".png";
            }
        }

        return iconName;
    }


    /**
     * Follows the same steps as resolveDeviceIconUrl but builds scene icon paths; the result is
     * null for empty input or a missing bundled png.
     */
    public static String resolveSceneIconUrl(String iconName) {
        String url = null;

        if (TextUtils.isEmpty(iconName)) {
            return url;
        }
        if (iconName.startsWith("https://") || iconName.startsWith("file://")) {//如果是完整的url则直接返回
            url = iconName;
        } else {
            if (TextUtils.isEmpty(LocationHelper.getStaticsResPrefix())) {//表示没有使用主题
                if (hasPngAsset(iconName)) {
                    url = getIconUrl(iconName);
                }
            } else {//使用了主题包
                // A missing trailing slash is added to the prefix here, as in the device resolver.
                String resUrl = LocationHelper.getStaticsResPrefix().endsWith("/") ? LocationHelper.getStaticsResPrefix() : LocationHelper.getStaticsResPrefix() + "/";
                if (iconName.endsWith(".png") || iconName.endsWith(".jpg") || iconName.endsWith(".gif")
                        || iconName.endsWith(".webp")) {
                    // Any listed extension is cut at the first dot and ".png" is always written
                    // below, so "scene_x.jpg" becomes "res/default/scene/scene_icon/scene_x.png".
                    iconName = iconName.substring(0, iconName.indexOf("."));
                }
                url = resUrl + "default/scene/scene_icon/" + iconName + ".png";
            }
        }
        return url;

    }

    /**
     * Runs once at startup to load the selected theme; it returns at once and the fields change
     * later on an IO thread, so URLs built before that finishes use the default folder and all
     * existence checks fail.
     */
    public static void init(Context context) {
        Single.create(emitter -> {
            // "theme_default" is passed as the default, which matches the initial themeBaseUrl
            // folder.
            String s = (String) SPUtils.getValue(context,THEME_NAME_KEY,"theme_default",
                    SETTINGS_NAME);
            // The base URL is set before the folder is listed, so a listing that fails still
            // leaves URLs pointing at the new theme while themeFileNames keeps its previous list.
            themeBaseUrl = String.format("file:///android_asset/%s/", s);
            try {
                // AssetManager.list returns only the direct children of the folder, as names
                // relative to it, which is the form the has* checks compare against.
                String[] names = context.getAssets().list(s);
                if (names != null) {
                    // The emitter never emits a value; the Single runs only for these side effects
                    // on the static fields. Arrays.asList gives a fixed-size view backed by the
                    // array.
                    themeFileNames = Arrays.asList(names);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * A null block is treated as unsupported; otherwise the decision is left to
     * isSupportedService.
     */
    public static boolean isSupportedBlock(BlockDetailEntity dev){
        if (dev == null) return false;
        return isSupportedService(dev.getServiceType(), dev.getServiceId());
    }

    public static boolean isSupportedService(String serviceType, String serviceId){
        // The excluded-id check runs first, so an excluded service id is rejected even when its
        // type is on the supported list.
        if(DeviceModuleConstants.isExcludedServiceId(serviceId)){
            return false;
        }
        // serviceType must not be null, because a switch on a null String throws
        // NullPointerException; any type not listed returns false.
        switch (serviceType){
            case  "S_CURTAIN":
            case "S_PLUG":
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
            case "S_USB":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH_AQ_ES":
            case "S_SENSOR_SWITCH":
            case "S_SENSOR_SWITCH_V":
            case "S_CT_LIGHT":
            case "S_SENSOR_MAGNET":
            case "S_CONTROL_SWITCH":
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the icon names offered for a service type, in display order, as a raw List of
     * Strings. Unknown types give an empty list and a null type throws NullPointerException. The
     * light types share one list, and so do the sensor-switch types.
     */
    public static List getIconNamesForService(String serviceType) {
        List list = new ArrayList();
        switch (serviceType) {
            case "S_CONTROL_SWITCH":
            case "S_CT_LIGHT":
            case "S_ARGB_LIGHT":
            case "S_DIMMER":
            case "S_RGB_LIGHT":
                list.add("ctrl_all_c");
                list.add("ctrl_light_default");
                list.add("ctrl_ceiling_light");
                list.add("ctrl_chandelier");
                list.add("ctrl_floor_lamp");
                list.add("ctrl_tablelamp");
                break;
            case "S_CURTAIN":
                // Curtain entries use the short theme names directly, whereas the other lists use
                // the old-style names that resolveSensorIconName maps.
                list.add("curtain_a");
                list.add("curtain_b");
                list.add("curtain_c");
                break;
            case "S_PLUG":
                list.add("ctrl_plug_default");
                list.add("ctrl_light_default");
                list.add("ctrl_fan");
                list.add("ctrl_floor_lamp");
                list.add("ctrl_tablelamp");
                list.add("ctrl_chandelier");
                list.add("ctrl_humidifier");
                list.add("ctrl_water_a");
                break;
            case "S_SENSOR_SWITCH":
            case "S_SENSOR_SWITCH_V":
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_AQ_ES":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
                list.add("mini_switch");
                list.add("info_switch_default");
                list.add("ctrl_light_default");
                list.add("ctrl_ceiling_light");
                list.add("ctrl_chandelier");
                list.add("ctrl_floor_lamp");
                list.add("ctrl_tablelamp");
                list.add("ctrl_downlight");
                break;
            case "S_SENSOR_MAGNET":
                list.add("info_magnet_default");
                list.add("ctrl_cabinet");
                list.add("ctrl_curtain_a");
                list.add("ctrl_curtain_b");
                list.add("ctrl_volume_gate");
                break;
            case "S_SCENE":
                list.add("ctrl_scene_bathe");
                list.add("ctrl_scene_cooking");
                list.add("ctrl_scene_default");
                list.add("ctrl_scene_dinner");
                list.add("ctrl_scene_drink");
                list.add("ctrl_scene_game");
                list.add("ctrl_scene_morning");
                list.add("ctrl_scene_movies");
                list.add("ctrl_scene_music");
                list.add("ctrl_scene_night");
                list.add("ctrl_scene_party");
                list.add("ctrl_scene_projection");
                list.add("ctrl_scene_reading");
                list.add("ctrl_scene_wash");
                list.add("ctrl_scene_back");
                list.add("ctrl_scene_out");
                break;
            case "S_USB":
                list.add("ctrl_usb");
                list.add("ctrl_light_default");
                list.add("ctrl_fan");
                list.add("ctrl_floor_lamp");
                list.add("ctrl_tablelamp");
                list.add("ctrl_chandelier");
                list.add("ctrl_humidifier");
                list.add("ctrl_water_a");
                break;
        }

        return list;
    }

    //获取设备的图标ID
    public static String resolveDeviceIconName(String dataName, String model, String forDefault) {
        // Checked before anything else: for these types an air-conditioner model always gets
        // "ctrl_ac_a", even when forDefault has a themed icon. dataName must not be null.
        if ((dataName.equals("S_AC") || dataName.equals("S_AC_CONDITION")) && DeviceModuleConstants.isAirConditionerModel(model)) {
            return "ctrl_ac_a";
        }

        // A forDefault icon is kept only when its "_on" image exists in the loaded theme;
        // otherwise, for example "S_PLUG" with "ctrl_fan" and no "ctrl_fan_on.png", the switch
        // below swaps in "ctrl_plug_default".
        if (hasPngAsset(String.format("%s_on", forDefault))) {
            return forDefault;
        }
        // Service types not listed leave forDefault unchanged, so a caller's name comes back even
        // when no asset exists for it.
        switch (dataName) {
            case "S_AC":
            case "S_AC_CONDITION":
                if (DeviceModuleConstants.isAirConditionerModel(model)) {
                    forDefault = "ctrl_ac_a";
                }else {
                    forDefault = "ctrl_ac_default";
                }
                break;
            case "S_CAMERA":
                forDefault = "ctrl_camera";
                break;
            case "S_CT_LIGHT":
            case "S_DIMMER":
            case "S_CORRIDOR_LIGHT":
                forDefault = "ctrl_light_default";
                break;
            case "S_SCENE":
                // The order of the contains checks matters: a name such as "ctrl_scene_all_c" maps
                // to the default scene icon before the back and out checks are reached, and any
                // other scene name also falls back to "ctrl_scene_default".
                if (forDefault.contains("ctrl_scene_all")) {
                    forDefault = "ctrl_scene_default";
                } else if (forDefault.contains("ctrl_scene_back")) {
                    forDefault = "ctrl_scene_back";
                } else if (forDefault.contains("ctrl_scene_out")) {
                    forDefault = "ctrl_scene_out";
                } else {
                    forDefault = "ctrl_scene_default";
                }
                break;
            case "S_CURTAIN":
                forDefault = "ctrl_curtain_default";
                break;
            case "S_IFTTT":
                forDefault = "ctrl_ifttt_default";
                break;
            case "S_CONTROL_SWITCH":
                forDefault = "ctrl_all_c";
                break;
            case "S_GW_FM":
                forDefault = "ctrl_fm_default";
                break;
            case "S_PLUG":
                forDefault = "ctrl_plug_default";
                break;
            case "S_LOCK":
            case "S_AQARA_LOCK":
                forDefault = "info_lock_default";
                break;
            case "S_USB":
                forDefault = "ctrl_usb";
                break;
            case "S_SENSOR_DOORSTATUS":
                forDefault = "info_open_close";
                break;
            case "S_SENSOR_MAGNET":
                forDefault = "info_magnet_default";
                break;
            case "S_SENSOR_SWITCH":
            case "S_SENSOR_SWITCH_V":
            case "S_SENSOR_SWITCH_86SW":
            case "S_SENSOR_SWITCH_AQ_ES":
            case "S_SENSOR_SWITCH_86SW2":
            case "S_SENSOR_SWITCH_AQ_ES_ADVANCED":
                forDefault = "info_switch_default";
                break;
            case "S_SENSOR_MOTION":
            case "S_SENSOR_OCCUPANCY":
            case "S_SENSOR_MI":
                forDefault = "info_motion_default";
                break;
            case "S_SENSOR_ILLUMINATION":
                forDefault = "info_motion_a";
                break;
            case "S_SENSOR_CUBE":
                forDefault = "info_cube_default";
                break;
            case "S_SENSOR_HT":
            case "S_SENSOR_TEMPERATURE":
            case "S_SENSOR_HTP":
                forDefault = "info_ht_t";
                break;
            case "S_SENSOR_HUMIDITY":
                forDefault = "info_ht_h";
                break;
            case "S_SENSOR_PRESSURE":
                forDefault = "info_tp_d";
                break;
            case "S_SENSOR_SMOKE":
                forDefault = "info_smoke_a";
                break;
            case "S_SENSOR_WLEAK":
                forDefault = "info_waterleak_default";
                break;
            case "S_SENSOR_NATGAS":
                forDefault = "info_gas_a";
                break;
            case "S_SENSOR_MOVE":
                forDefault = "info_move_default";
                break;
            case "S_SENSOR_KNOCK":
                forDefault = "info_knock_default";
                break;
            case "S_SENSOR_VIBRATION":
                forDefault = "info_vibration_default";
                break;
            case "S_SENSOR_TVOC":
                forDefault = "info_tvoc_default";
                break;

        }
        // The result is an icon name, not a URL; pass it to the resolvers or URL builders above to
        // get an image path.
        return forDefault;
    }

}
