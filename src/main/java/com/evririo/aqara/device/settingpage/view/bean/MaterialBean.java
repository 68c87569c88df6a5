/*
 * Holds a material's id, model and name as plain strings with getters and setters. The fields
 * start as null, and nothing here checks the values stored in them.
 */
package com.evririo.aqara.device.settingpage.view.bean;

import androidx.annotation.Keep;

@Keep
public class MaterialBean {

    private String materialId;
    private String materialModel;
    private String materialName;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialModel() {
        return materialModel;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialModel(String materialModel) {
        this.materialModel = materialModel;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
