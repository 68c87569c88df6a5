/*
 * Carries a region's servers, codes, resource prefixes and app settings, with two pairs of fields
 * that alias each other: server with serverAddress, and code with serverCode. setServer and
 * setCode write both fields of their pair, while the dedicated setters write only one, so the call
 * order decides the value. The getters for serverAddress and serverCode fall back to the paired
 * field while their own is null.
 */
package com.evririo.aqara.location.bean;

import androidx.annotation.Keep;

@Keep
public class RegionEntity {

    private String coapServer;
    private String server;

    private String serverAddress;

    private String code;
    private String aiDomain;
    private String serverCode;

    private String appId;

    private String defaultCountryCode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * Example: setServerAddress with a and then setServer with b returns b, the reverse order
     * returns a, and when only server was set, server is returned.
     */
    public String getServerAddress() {
        return this.serverAddress == null ? this.server : serverAddress;
    }

    /**
     * Same rule as getServerAddress: code stands in only while serverCode is null, so an
     * explicitly set empty serverCode is returned as it is.
     */
    public String getServerCode() {
        return this.serverCode == null ? this.code : serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    private String appImgPrefix;
    private String staticsResPrefix;

    private String supportDeviceArea;


    public String getAppImgPrefix() {
        return appImgPrefix;
    }

    public void setAppImgPrefix(String appImgPrefix) {
        this.appImgPrefix = appImgPrefix;
    }

    public String getStaticsResPrefix() {
        return staticsResPrefix;
    }

    public void setStaticsResPrefix(String staticsResPrefix) {

        this.staticsResPrefix = staticsResPrefix;
    }

    public String getSupportDeviceArea() {
        return supportDeviceArea;
    }

    public void setSupportDeviceArea(String supportDeviceArea) {
        this.supportDeviceArea = supportDeviceArea;
    }

    public RegionEntity() {
    }

    public String getCoapServer() {
        return coapServer;
    }

    public void setCoapServer(String coapServer) {
        this.coapServer = coapServer;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
        // Also overwrites serverAddress, replacing any value set earlier through setServerAddress.
        this.serverAddress = server;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        // Also overwrites serverCode, so setServerCode must come after setCode when the two are to
        // differ.
        this.serverCode = code;
    }

    public String getAiDomain() {
        return aiDomain;
    }

    public void setAiDomain(String aiDomain) {
        this.aiDomain = aiDomain;
    }
}
