/*
 * A fastjson bean for one settings view's configuration: version, subject model, options, view id
 * and the list of widget entities. parseJsWidgets is a second list kept out of serialisation and
 * emptied whenever setWidgetIds replaces the widget list. cleraData asks each widget in widgetIds
 * to clear its data.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SettingConfigUIEntity {
    private String version = "";
    private String subjectModel = "";
    private String options = "";
    private String viewId = "";
    /**
     * Starts as an empty list, but setWidgetIds can replace it with the caller's list or with
     * null.
     */
    private List<SettingWidgetEntity> widgetIds = new ArrayList<>();
    /**
     * serialize=false keeps this list out of JSON output, so it exists only in memory.
     */
    @JSONField(serialize = false)
    private List<SettingWidgetEntity> parseJsWidgets = new ArrayList<>();

    /**
     * Only the entries in widgetIds are cleared. parseJsWidgets and this entity's own fields are
     * left unchanged.
     */
    public void cleraData() {
        for (SettingWidgetEntity settingWidgetEntity : this.widgetIds) {
            settingWidgetEntity.clearData();
        }
    }

    public String getOptions() {
        return this.options;
    }

    /**
     * Returns the live list, so changes made by callers stay until the next setWidgetIds clears
     * it.
     */
    public List<SettingWidgetEntity> getParseJsWidgets() {
        return this.parseJsWidgets;
    }

    public String getSubjectModel() {
        return this.subjectModel;
    }

    public String getVersion() {
        return this.version;
    }

    public String getViewId() {
        return this.viewId;
    }

    public List<SettingWidgetEntity> getWidgetIds() {
        return this.widgetIds;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Stores the caller's list itself rather than a copy. parseJsWidgets is cleared before the
     * null check, so passing null still empties it.
     */
    public void setWidgetIds(List<SettingWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;
        this.parseJsWidgets.clear();
        if (widgetIds == null) {
            return;
        }
        for (SettingWidgetEntity settingWidgetEntity : widgetIds) {
        }
    }
}
