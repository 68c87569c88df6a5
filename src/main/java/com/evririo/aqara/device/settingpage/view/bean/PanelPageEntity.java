/*
 * Public fields with no logic that carry a panel page's current value, its widget data keyed by
 * string, a UI element, a device id and a loading-page flag.
 */
package com.evririo.aqara.device.settingpage.view.bean;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.evririo.aqara.device.devicewidgets.WidgetData;
import com.evririo.aqara.device.settingWidget.bean.SettingUIElement;

@Keep
public class PanelPageEntity {

    public String curValue;

    public ArrayMap<String, WidgetData> valueList;

    /**
     * Starts as a new instance, so it is non-null until a caller replaces it.
     */
    public SettingUIElement mUIElement = new SettingUIElement();

    public String did;

    public boolean showLoadingPage;
}
