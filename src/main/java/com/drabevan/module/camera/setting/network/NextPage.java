/*
 * Holds a fastjson-bound description of the next page to open: an action, an active state, an auth
 * flag, a params payload and an entrance string. The params are kept as raw JSON text under the
 * key "params". That text is parsed again on each call, either into NextPageParams or into a
 * generic JSONObject, as the caller needs.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NextPage {
    public static final String ACTIVE_LOADING = "loading";
    private String action = "";
    private String active = "";
    /**
     * auth defaults to the string "0", and the other strings default to empty.
     */
    private String auth = "0";
    @JSONField(name = "params")
    private String paramsStr = "";
    private String RNEntrance = "";

    public String getAction() {
        return this.action;
    }

    public String getActive() {
        return this.active;
    }

    public String getAuth() {
        return this.auth;
    }

    /**
     * Each call parses paramsStr afresh into a new object, so changes made to the result are not
     * written back to paramsStr.
     */
    public NextPageParams getParams() {
        return JSON.parseObject(this.paramsStr, NextPageParams.class);
    }

    public JSONObject getParamsJson() {
        return JSON.parseObject(this.paramsStr);
    }

    public String getParamsStr() {
        return this.paramsStr;
    }

    public String getRNEntrance() {
        return this.RNEntrance;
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
        // RNEntrance is not included in this output.
        return "NextPage{action='" + this.action + "', active='" + this.active + "', auth='" + this.auth + "', params=" + this.paramsStr + '}';
    }
}
