/*
 * Holds a bind-gateway result: an int code, a did string, a long time and a list of AutoTemplate
 * entries. @Keep stops code shrinking from removing or renaming the class or its members.
 */
package com.evririo.aqara.device.adddevicepage.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BindGatewayResult {
    private int code;
    private String did;
    /**
     * Despite its name, this holds whole AutoTemplate objects, not bare ids. It stays null until
     * setTemplateIds is called.
     */
    private List<AutoTemplate> templateIds;
    private long time;

    public int getCode() {
        return code;
    }

    public String getDid() {
        return did;
    }

    public List<AutoTemplate> getTemplateIds() {
        return templateIds;
    }

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setTemplateIds(List<AutoTemplate> templateIds) {
        this.templateIds = templateIds;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
