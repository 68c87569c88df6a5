/*
 * Plain data holder with two maps. appView maps a string key to a list of strings, and modelInfo
 * maps a string key to a ModelInfo that carries a model id and an access technology type. Both
 * maps stay null until their setters run, so readers must check for null. @Keep stops code
 * shrinking from removing or renaming these classes and their members.
 */
package com.evririo.aqara.device.configview.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

@Keep
public class ViewNoModelConfigUI {

    private HashMap<String, List<String>> appView;
    private HashMap<String, ModelInfo> modelInfo;

    public HashMap<String, List<String>> getAppView() {
        return appView;
    }

    public HashMap<String, ModelInfo> getModelInfo() {
        return modelInfo;
    }

    public void setAppView(HashMap<String, List<String>> appView) {
        this.appView = appView;
    }

    public void setModelInfo(HashMap<String, ModelInfo> modelInfo) {
        this.modelInfo = modelInfo;
    }

    @Override
    public String toString() {
        return "ViewNoModelConfigUI{" +
                "appView=" + appView +
                ", modelInfo=" + modelInfo +
                '}';
    }

    @Keep
    public static class ModelInfo {

        /**
         * Defaults to 4 when no setter call or loaded value replaces it.
         */
        private int accessTechnologyType = 4;
        private String modelId;

        public int getAccessTechnologyType() {
            return accessTechnologyType;
        }

        public String getModelId() {
            return modelId;
        }

        public void setAccessTechnologyType(int accessTechnologyType) {
            this.accessTechnologyType = accessTechnologyType;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        @Override
        public String toString() {
            return "ModelInfo{" +
                    "accessTechnologyType=" + accessTechnologyType +
                    ", modelId='" + modelId + '\'' +
                    '}';
        }
    }
}
