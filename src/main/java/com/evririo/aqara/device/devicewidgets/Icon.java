/*
 * Holds icon data read from JSON by Gson or fastjson: a default and a static value, a key, an
 * image URL and a map from language to URL. The two lookup methods fall back to defaultVal when
 * nothing more specific is found. Every other method reads or writes a single field.
 */
package com.evririo.aqara.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Keep
public class Icon {

    /**
     * Both libraries map the JSON key default to this field.
     */
    @SerializedName("default")
    @JSONField(name = "default")
    private String defaultVal = "";
    @SerializedName("static")
    @JSONField(name = "static")
    @Deprecated
    private String staticVal = "";
    private String key = "";
    private String imgUrl = "";
    /**
     * The map stays null until it is set, and getImgUrlByLanguage treats null as having no map.
     */
    @JSONField(name = "imgMap")
    @SerializedName("imgMap")
    private HashMap<String, String> imgMap;

    public String getDefaultVal() {
        return defaultVal;
    }

    public HashMap<String, String> getImgMap() {
        return imgMap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The lookup tries the exact language key, then the map's own default key, then defaultVal.
     * For example, with the map {en→a, default→b} and lan fr, the result is b. A key that is
     * present with a null value returns null and does not fall through.
     */
    public String getImgUrlByLanguage(String lan) {
        if (imgMap == null) {
            return getDefaultVal();
        }

        if (imgMap.containsKey(lan)) {
            return imgMap.get(lan);
        } else if (imgMap.containsKey("default")) {
            return imgMap.get("default");
        } else {
            return getDefaultVal();
        }
    }

    public String getKey() {
        return key;
    }

    @Deprecated
    public String getStaticVal() {
        // TextUtils.isEmpty is true for null or empty, so an unset static value gives defaultVal
        // instead.
        return TextUtils.isEmpty(staticVal) ? defaultVal : staticVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setImgMap(HashMap<String, String> imgMap) {
        this.imgMap = imgMap;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStaticVal(String staticVal) {
        this.staticVal = staticVal;
    }

    @Override
    public String toString() {
        return "Icon{" +
                "defaultVal='" + defaultVal + '\'' +
                ", staticVal='" + staticVal + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
