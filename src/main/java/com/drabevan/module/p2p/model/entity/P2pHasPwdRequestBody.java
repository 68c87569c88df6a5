package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the device password state query.
 */
public class P2pHasPwdRequestBody {

    @SerializedName("did")
    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
