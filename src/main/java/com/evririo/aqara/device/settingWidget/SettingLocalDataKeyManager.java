/*
 * Keeps a shared table of locally sourced data keys and their string values and copies it into a
 * widget data map without overwriting entries already there. For one known key, the value comes
 * from the current network setting instead of the caller's value. Callers put keys first and then
 * call addMissingWidgetData.
 */
package com.evririo.aqara.device.settingWidget;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.evririo.aqara.application.utils.NetUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.HashMap;

public final class SettingLocalDataKeyManager {


    /**
     * A second put with the same key replaces the earlier value.
     */
    public final HashMap<String, String> dataKeys = new HashMap<>();

    public static final String dataKeyPrefix = "local_dataKey";

    public static class LocalDataKey {
        //网络流量保护
        public static final String flowProtectionKey = "local_dataKey_flow_protection";

    }

    public static class SettingLocalDataKeyManagerHolder {
        /**
         * Created when the holder class is first initialized; the constructor is public, so
         * separate instances can still exist apart from this one.
         */
        public static final SettingLocalDataKeyManager INSTANCE = new SettingLocalDataKeyManager();

        public static SettingLocalDataKeyManager getInstance() {
            return INSTANCE;
        }
    }

    public static SettingLocalDataKeyManager getInstance() {
        return SettingLocalDataKeyManagerHolder.getInstance();
    }

    public SettingLocalDataKeyManager() {
    }

    /**
     * Stores the pair only if both strings are non-empty and the key starts with dataKeyPrefix,
     * e.g. "local_dataKey_flow_protection"; otherwise nothing is stored and false is returned.
     */
    public boolean putPrefixedDataKey(String dataKey, String value) {
        if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(value) && dataKey.startsWith(dataKeyPrefix)) {
            value = resolveValue(dataKey, value);
            dataKeys.put(dataKey, value);
            return true;
        }
        return false;
    }

    /**
     * Only the key is checked, so a null or empty value can be stored.
     */
    public boolean putDataKey(String dataKey, String value) {
        if (TextUtils.isEmpty(dataKey)) {
            return false;
        }
        value = resolveValue(dataKey, value);
        dataKeys.put(dataKey, value);
        return true;
    }

    /**
     * For the flow protection key the given value is ignored and replaced by "1" or "0" from
     * NetUtils at the moment of the put, so the stored value does not follow later changes until
     * the key is put again.
     */
    public final String resolveValue(String dataKey, String value) {
        switch (dataKey) {
            case LocalDataKey.flowProtectionKey:
                value = NetUtils.isGprsProtectEnabled() ? "1" : "0";
                break;

        }
        return value;
    }

    /**
     * Adds only keys the map lacks, so data already present wins over the stored local value.
     */
    public void addMissingWidgetData(ArrayMap<String, WidgetData> dataMap) {
        for (String dataKey : dataKeys.keySet()) {
            if (!dataMap.containsKey(dataKey)) {
                dataMap.put(dataKey, new WidgetData(dataKey, dataKeys.get(dataKey)));
            }
        }
    }

}
