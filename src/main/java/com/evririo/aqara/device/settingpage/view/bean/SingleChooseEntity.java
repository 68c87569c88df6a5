/*
 * Carries the state of a single-choice settings page as public fields. update fills the
 * device-related fields from a SettingPageViewModel's device info and config entity. title,
 * version, curValue, valueItems and mUIElement are left for callers to set.
 */
package com.evririo.aqara.device.settingpage.view.bean;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.evririo.aqara.device.devicewidgets.UIElement;
import com.evririo.aqara.device.devicewidgets.WidgetData;
import com.evririo.aqara.device.settingWidget.SettingPageViewModel;
import com.evririo.aqara.device.settingWidget.bean.SettingConfigUIEntity;
import com.evririo.aqara.device.settingWidget.bean.SettingUIElement;

@Keep
public class SingleChooseEntity {

    public String did;

    public SettingConfigUIEntity mSettingConfigUIEntity;

    public String title;

    public String model;

    public String version;

    public ArrayMap<String, WidgetData> valueList;

    public String curValue;

    public SettingUIElement mUIElement = new SettingUIElement();

    public ArrayMap<String, UIElement[]> valueItems;

    /**
     * Leaves out mSettingConfigUIEntity, curValue and valueItems.
     */
    @Override
    public String toString() {
        return "SingleChooseEntity{" +
                "did='" + did + '\'' +
                ", title='" + title + '\'' +
                ", model='" + model + '\'' +
                ", version='" + version + '\'' +
                ", valueList=" + valueList +
                ", mUIElement=" + mUIElement +
                '}';
    }

    /**
     * Does nothing when the view model has no device info, so earlier values stay in place.
     * Otherwise it overwrites valueList, mSettingConfigUIEntity, did and model.
     */
    public void update(SettingPageViewModel model) {
        BaseDeviceEntity entity = model.getMBaseDeviceInfo();
        if (entity == null) {
            return;
        }

        this.valueList = entity.getDeviceDatakeyDataMap();
        this.mSettingConfigUIEntity = model.getMConfigUIEntity();
        this.did = entity.getDid();
        // The parameter is also named model, so the field must be written through this.model.
        this.model = entity.getModel();
    }
}
