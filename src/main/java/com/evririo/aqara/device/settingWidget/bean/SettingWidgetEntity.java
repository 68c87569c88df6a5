package com.evririo.aqara.device.settingWidget.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.device.devicewidgets.WidgetData;
import com.evririo.aqara.js.ConfigJsUnpacking;

import java.util.ArrayList;
import java.util.List;

/**
 * One widget of a device's setting page configuration (SettingConfigUIEntity's widgetIds): its
 * UI elements, its child widgets, the scripts that unpack its data and the data they gave.
 * Written from its callers (the setting page's configuration and view binders).
 */
@Keep
public class SettingWidgetEntity {

    private String widgetId = "";
    private List<SettingUIElement> uiElement = new ArrayList<>();
    private List<SettingWidgetEntity> widgetIds = new ArrayList<>();
    private List<ConfigJsUnpacking> unpacking = new ArrayList<>();
    /** The data points the widget's scripts gave on their last run. */
    @JSONField(serialize = false, deserialize = false)
    private final List<WidgetData> primaryWidgetDataList = new ArrayList<>();

    /**
     * This widget, where it has scripts of its own, then its children's such widgets, depth first.
     */
    public List<SettingWidgetEntity> generateJsParseWidgetList() {
        List<SettingWidgetEntity> widgets = new ArrayList<>();
        if (unpacking != null && !unpacking.isEmpty()) {
            widgets.add(this);
        }
        if (widgetIds != null) {
            for (SettingWidgetEntity child : widgetIds) {
                if (child != null) {
                    widgets.addAll(child.generateJsParseWidgetList());
                }
            }
        }
        return widgets;
    }

    /** Drops the data its scripts gave, here and in its children. */
    public void clearData() {
        primaryWidgetDataList.clear();
        if (widgetIds != null) {
            for (SettingWidgetEntity child : widgetIds) {
                if (child != null) {
                    child.clearData();
                }
            }
        }
    }

    public List<WidgetData> getPrimaryWidgetDataList() {
        return primaryWidgetDataList;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public List<SettingUIElement> getUiElement() {
        return uiElement;
    }

    public void setUiElement(List<SettingUIElement> uiElement) {
        this.uiElement = uiElement;
    }

    public List<SettingWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setWidgetIds(List<SettingWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;
    }

    public List<ConfigJsUnpacking> getUnpacking() {
        return unpacking;
    }

    public void setUnpacking(List<ConfigJsUnpacking> unpacking) {
        this.unpacking = unpacking;
    }
}
