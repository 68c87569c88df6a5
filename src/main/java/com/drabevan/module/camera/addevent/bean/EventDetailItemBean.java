/*
 * JSON item with a key, a value, a cover picture, a bid field, an option list and a checked flag.
 * Key and value map to "k" and "v" under both Gson and fastjson; only Gson maps "img" to coverPic.
 */
package com.drabevan.module.camera.addevent.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EventDetailItemBean  {
    @SerializedName("k")
    @JSONField(name= "k")
    public String key;
    @SerializedName("v")
    @JSONField(name= "v")
    public String value;
    @SerializedName("img")
    public String coverPic;
    public String bid;
    public List<Integer> options;
    public boolean isChecked;   // 是否是选择状态
}
