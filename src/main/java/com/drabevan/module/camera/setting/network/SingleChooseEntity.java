/*
 * Carries a single-choice setting in public mutable fields: the current value, did, model, title,
 * version, the options as WidgetData keyed by string, and the SettingUIElement behind it.
 */
package com.drabevan.module.camera.setting.network;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.drabevan.module.camera.lg.entity.WidgetData;

@Keep
public class SingleChooseEntity {
    public String curValue;
    public String did;
    public String model;
    /**
     * Starts as an empty element, unlike valueList, which stays null until assigned.
     */
    public SettingUIElement mUIElement = new SettingUIElement();
    public String title;
    public ArrayMap<String, WidgetData> valueList;
    public String version;

    @Override
    public String toString() {
        // curValue is left out of this text.
        return "SingleChooseEntity{did='" + this.did + "', title='" + this.title + "', model='" + this.model + "', version='" + this.version + "', valueList=" + this.valueList + ", mUIElement=" + this.mUIElement + '}';
    }
}
