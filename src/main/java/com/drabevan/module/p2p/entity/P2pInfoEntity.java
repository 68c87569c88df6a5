/*
 * Carries three string values for a P2P connection. Each field has both Gson and fastjson name
 * annotations, so either library maps the same JSON keys onto it.
 */
package com.drabevan.module.p2p.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class P2pInfoEntity {

    @SerializedName("initStringApp")
    @JSONField(name = "initStringApp")
    private String initStringApp;

    @SerializedName("devP2pPublicKey")
    @JSONField(name = "devP2pPublicKey")
    private String devP2pPublicKey;

    @JSONField(name = "p2pId")
    @SerializedName("p2pId")
    private String p2pId;

    /**
     * Returns the stored value unchanged, so this can be null when the key was absent from the
     * JSON or never set.
     */
    public String getDevP2pPublicKey() {
        return devP2pPublicKey;
    }

    /**
     * A null value becomes an empty string, so callers can use the result without a null check.
     * getP2pId below does the same.
     */
    public String getInitStringApp() {
        if (initStringApp == null)  {
            return ""; // 替换null为空字符串
        }
        return initStringApp;
    }

    public String getP2pId() {
        if (p2pId == null)  {
            return ""; // 替换null为空字符串
        }
        return p2pId;
    }

    public void setDevP2pPublicKey(String devP2pPublicKey) {
        this.devP2pPublicKey = devP2pPublicKey;
    }

    public void setInitStringApp(String initStringApp) {
        this.initStringApp = initStringApp;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }
}
