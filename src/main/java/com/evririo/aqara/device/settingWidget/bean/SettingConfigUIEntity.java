/*
 * Describes a settings page configuration: version, subject model, options, view id and a list of
 * setting widgets. A second list of widgets used for script-based parsing is derived from that
 * list. setWidgetIds rebuilds the derived list. updatePrimaryWidgetByJs runs each derived widget's
 * unpacking steps through the inherited getWidgetDataFromJs on a WebView and writes the results
 * into that widget's primary data list on the main thread.
 */
package com.evririo.aqara.device.settingWidget.bean;

import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.evririo.aqara.device.bean.AbstractJsConfigUIEntity;
import com.evririo.aqara.js.ConfigJsUnpacking;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SettingConfigUIEntity extends AbstractJsConfigUIEntity {

    private String version = "";
    private String subjectModel = "";
    private String options = "";
    private String viewId = "";

    /**
     * Calls clearData on each configured widget.
     */
    public void cleraData(){
        widgetIds.forEach(c-> c.clearData());
    }

    private List<SettingWidgetEntity> widgetIds = new ArrayList<>();
    /**
     * js配置类型。用于读取js配置的时候快速提取
     */
    @JSONField(serialize = false)
    private List<SettingWidgetEntity> parseJsWidgets = new ArrayList<>();

    public String getOptions() {
        return options;
    }

    public List<SettingWidgetEntity> getParseJsWidgets() {
        return parseJsWidgets;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public String getVersion() {
        return version;
    }

    public String getViewId() {
        return viewId;
    }

    public List<SettingWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * The passed list is emptied and refilled from widgetIds, so its earlier contents are lost; it
     * then serves as the derived list.
     */
    public void setParseJsWidgets(List<SettingWidgetEntity> parseJsWidgets) {
        this.parseJsWidgets = parseJsWidgets;
        parseJsWidgets.clear();
        for (SettingWidgetEntity widgetEntity : widgetIds) {
            parseJsWidgets.addAll(widgetEntity.generateJsParseWidgetList());
        }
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
     * Rebuilds the derived list to match: clears it first, leaves it empty for a null list and
     * skips null entries. Call this before updatePrimaryWidgetByJs, which walks only the derived
     * list.
     */
    public void setWidgetIds(List<SettingWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;

        parseJsWidgets.clear();
        if (widgetIds == null) {
            return;
        }

        for (SettingWidgetEntity wid : widgetIds) {
            if (wid == null) {
                continue;
            }

            parseJsWidgets.addAll(wid.generateJsParseWidgetList());
        }
    }

    @Override
    public Single<List<String>> updatePrimaryWidgetByJs(WebView web, BaseDeviceEntity entity) {
        return Observable
                .fromIterable(parseJsWidgets)
                .flatMap((SettingWidgetEntity widget) -> {
                    // Cleared before its unpacking results arrive, so the list ends up with only
                    // this run's data.
                    widget.getPrimaryWidgetDataList().clear();
                    return Observable.fromIterable(widget.getUnpacking())
                            .flatMap((ConfigJsUnpacking unpacking) ->
                                    getWidgetDataFromJs(web, unpacking, entity))
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(datas -> {
                                // Appended on the main thread. The empty string stands for one
                                // received batch, and toList collects one per batch.
                                widget.getPrimaryWidgetDataList().addAll(datas);

                                return "";
                            });
                })
                .onTerminateDetach()
                .toList();

    }
}
