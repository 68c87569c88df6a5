/*
 * Request body for the camera and lock P2P sign calls. It carries a device id, a device password
 * and the app's public key under Gson names that match the field names.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * P2P signature request body
 */
public class P2pSignRequestBody {

    @SerializedName("devPwd")
    private String devPwd;
    @SerializedName("did")
    private String did;
    @SerializedName("p2pAppPublicKey")
    private String p2pAppPublicKey;

    public String getDevPwd() {
        return devPwd;
    }

    public String getDid() {
        return did;
    }

    public String getP2pAppPublicKey() {
        return p2pAppPublicKey;
    }

    public void setDevPwd(String devPwd) {
        this.devPwd = devPwd;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setP2pAppPublicKey(String p2pAppPublicKey) {
        this.p2pAppPublicKey = p2pAppPublicKey;
    }
}
