/*
 * Holds the values a device settings page is opened with: model, did, parentDid, parentModel,
 * deviceName, a version and an index. Plain getters and setters read and replace each field.
 * version starts as the setting view version from AppBuildConfig, and indexOfDevice starts at -1
 * until set.
 */
package com.evririo.aqara.device.settingWidget.bean;

import androidx.annotation.Keep;

import com.evririo.aqara.application.base.AppBuildConfig;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SettingPageDataBean {
    String model;
    String did;
    String parentDid;
    String parentModel;
    String deviceName;
    String version = AppBuildConfig.Companion.getSETTING_VIEW_VERSION();
    int indexOfDevice = -1;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public int getIndexOfDevice() {
        return indexOfDevice;
    }

    public String getModel() {
        return model;
    }

    public String getParentDid() {
        return parentDid;
    }

    public String getParentModel() {
        return parentModel;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setIndexOfDevice(int indexOfDevice) {
        this.indexOfDevice = indexOfDevice;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParentDid(String parentDid) {
        this.parentDid = parentDid;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
