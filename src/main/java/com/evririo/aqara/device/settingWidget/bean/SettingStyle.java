/*
 * Carries one style option of a setting, whether its top interval is disabled, kept as a text flag
 * and read as a boolean.
 */
package com.evririo.aqara.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class SettingStyle {
    private String top_interval_disable = "0";



    public String getTop_interval_disable() {
        return top_interval_disable;
    }

    /**
     * Only exactly "1" counts; null or any other text gives false.
     */
    public boolean isTopIntervalDisable() {
        return TextUtils.equals("1", top_interval_disable);
    }



    public void setTop_interval_disable(String top_interval_disable) {
        this.top_interval_disable = top_interval_disable;
    }

    @Override
    public String toString() {
        return "SettingStyle{" +
                "top_interval_disable='" + top_interval_disable + '\'' +
                '}';
    }
}
