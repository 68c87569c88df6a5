/*
 * One row of a searchable country list: either a selectable country carrying its server code,
 * deployment code, domain and resource prefixes, or a heading row flagged by isTitle. getRealName
 * hands the name to the SearchableInfo side, bgType picks the row's corner shape, and
 * getStaticsResPrefix substitutes a fixed default when no prefix has been set.
 */
package com.evririo.aqara.location.bean;

import android.text.TextUtils;

import com.drabevan.module.position.model.entity.SearchableInfo;

public class CountryEntity implements SearchableInfo {
    String serverCode;
    String name;
    String deployEnvCode;
    String countryCode;
    /**
     * aiDomain, appImgPrefix, staticsResPrefix, firstChar and title start empty rather than null;
     * the other strings stay null until they are set.
     */
    String aiDomain = "";
    String shortPhone;
    String supportDeviceArea;
    String appImgPrefix = "";

    String staticsResPrefix = "";

    String firstChar = "";

    /**
     * The two setTitle overloads write different fields: the boolean one marks the row as a
     * heading, the String one sets its text, and neither changes clickable.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title = "";

    /**
     * Returns the same value as getName; search matching goes by this name.
     */
    @Override
    public String getRealName() {
        return name;
    }

    boolean isTestUrl = false; //是否是测试环境

    boolean isTitle = false; //是否是标题

    boolean clickable;

    public String getStaticsResPrefix() {
        // Both null and empty count as unset here, so callers always get a non-empty prefix;
        // getAppImgPrefix has no such fallback.
        return TextUtils.isEmpty(staticsResPrefix) ? "https://cdn.vendor.example/cdn/common/mainland/prd/statics" : staticsResPrefix;
    }

    /// 样式

    public static final int BG_TYPE_FLAT = 0;
    public static final int BG_TYPE_TOP_ROUND = 1;
    public static final int BG_TYPE_BOTTOM_ROUND = 2;
    public static final int BG_TYPE_ROUND = 3;

    /**
     * Holds one of the BG_TYPE values and is flat by default; setBgType stores any int without
     * checking it.
     */
    int bgType = BG_TYPE_FLAT;

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An entity built with no arguments is clickable, and isTitle stays false.
     */
    public CountryEntity() {
        clickable = true;
    }

    /**
     * Only the click flag and the name are set; a heading built this way still needs
     * setTitle(true) before isTitle reports true.
     */
    public CountryEntity(boolean clickable, String name) {
        this.clickable = clickable;
        this.name = name;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public boolean isTestUrl() {
        return isTestUrl;
    }

    public void setTestUrl(boolean testUrl) {
        isTestUrl = testUrl;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getAiDomain() {
        return aiDomain;
    }

    public void setAiDomain(String aiDomain) {
        this.aiDomain = aiDomain;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setAppImgPrefix(String appImgPrefix) {
        this.appImgPrefix = appImgPrefix;
    }

    public void setStaticsResPrefix(String staticsResPrefix) {
        this.staticsResPrefix = staticsResPrefix;
    }

    public String getAppImgPrefix() {
        return appImgPrefix;
    }

    public String getSupportDeviceArea() {
        return supportDeviceArea;
    }

    public void setSupportDeviceArea(String supportDeviceArea) {
        this.supportDeviceArea = supportDeviceArea;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeployEnvCode() {
        return deployEnvCode;
    }

    public void setDeployEnvCode(String deployEnvCode) {
        this.deployEnvCode = deployEnvCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves out title, firstChar, isTitle and bgType, so two rows that differ only in those
     * fields print the same.
     */
    @Override
    public String toString() {
        return "CountryEntity{" +
                "serverCode='" + serverCode + '\'' +
                ", name='" + name + '\'' +
                ", deployEnvCode='" + deployEnvCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", aiDomain='" + aiDomain + '\'' +
                ", shortPhone='" + shortPhone + '\'' +
                ", supportDeviceArea='" + supportDeviceArea + '\'' +
                ", appImgPrefix='" + appImgPrefix + '\'' +
                ", staticsResPrefix='" + staticsResPrefix + '\'' +
                ", isTestUrl=" + isTestUrl +
                ", clickable=" + clickable +
                '}';
    }
}
