/*
 * A fastjson bean: each field is bound through a JSONField name identical to its own and is filled
 * through the setters, with appIdentify parsed as a nested object of its own type.
 */
package com.evririo.aqara.location.bean;

import com.drabevan.external.model.entity.AppIdentifyEntity;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseUrlEntity {
    @JSONField(name = "appImgPrefix")
    private String appImgPrefix;

    @JSONField(name = "baseUrl")
    private String baseUrl;

    @JSONField(name = "fastlinkUrl")
    private String fastlinkUrl;


    /**
     * Starts empty rather than null, so a payload that omits this key still yields an empty string
     * from the getter; the other fields stay null when they are absent.
     */
    @JSONField(name = "deployEnvCode")
    private String deployEnvCode = "";

    /**
     * Stays null when the payload has no appIdentify object.
     */
    @JSONField(name = "appIdentify")
    private AppIdentifyEntity appIdentify;

    public AppIdentifyEntity getAppIdentify() {
        return appIdentify;
    }

    public String getAppImgPrefix() {
        return appImgPrefix;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDeployEnvCode() {
        return deployEnvCode;
    }

    public String getFastlinkUrl() {
        return fastlinkUrl;
    }

    public void setAppIdentify(AppIdentifyEntity appIdentify) {
        this.appIdentify = appIdentify;
    }

    public void setAppImgPrefix(String appImgPrefix) {
        this.appImgPrefix = appImgPrefix;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDeployEnvCode(String deployEnvCode) {
        this.deployEnvCode = deployEnvCode;
    }

    public void setFastlinkUrl(String fastlinkUrl) {
        this.fastlinkUrl = fastlinkUrl;
    }
}
