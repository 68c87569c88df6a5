package com.evririo.aqara.device.settingWidget;

/** Extras of the device setting pages. */
public class SettingPageConstants {
    /** Name of the object (device part) a setting page is opened for. */
    public static final String OBJECT = "object";
}
