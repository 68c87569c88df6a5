/*
 * Holds a navigation target read by fastjson: an action, an active state, an auth flag, an
 * entrance string, and its parameters kept as raw JSON text. The two parameter getters parse that
 * text on demand, either into NextPageParams or into a generic JSONObject.
 */
package com.evririo.aqara.device.devicewidgets;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NextPage {

    public final static String ACTIVE_LOADING = "loading";

    private String action = "";
    private String active = "";
    /**
     * Every string field starts non-null, and auth starts as the string 0, so the getters return
     * null only after a setter stores null.
     */
    private String auth = "0";
    /**
     * This field holds the JSON key params as unparsed text, not as an object.
     */
    @JSONField(name = "params")
    private String paramsStr = "";
    private String RNEntrance = "";

    public String getAction() {
        return action;
    }

    public String getActive() {
        return active;
    }

    public String getAuth() {
        return auth;
    }

    /**
     * The text is parsed again on every call, so edits to the returned object never reach
     * paramsStr.
     */
    public NextPageParams getParams() {
        return JSON.parseObject(paramsStr, NextPageParams.class);
    }

    /**
     * Like getParams, this parses afresh each time, into an untyped JSONObject for keys that
     * NextPageParams lacks.
     */
    public JSONObject getParamsJson() {
        return JSON.parseObject(paramsStr);
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public String getRNEntrance() {
        return RNEntrance;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public void setRNEntrance(String RNEntrance) {
        this.RNEntrance = RNEntrance;
    }

    @Override
    public String toString() {
        return "NextPage{" +
                "action='" + action + '\'' +
                ", active='" + active + '\'' +
                ", auth='" + auth + '\'' +
                ", params=" + paramsStr +

                '}';
    }
}
