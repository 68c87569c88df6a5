package com.evririo.aqara.application.utils;

import android.os.Build;

import java.util.Locale;

/** The phone's system flavour, told apart by its maker. */
public class SystemUtils {

    /** "sys_miui", "sys_emui", "sys_flyme" or "sys_other". */
    public static String getSystemType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) return "sys_miui";
        if (maker.contains("huawei") || maker.contains("honor")) return "sys_emui";
        if (maker.contains("meizu")) return "sys_flyme";
        return "sys_other";
    }
}
