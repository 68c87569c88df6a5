/*
 * Models one settings widget: its identity, display texts and data keys, the SettingUIElement
 * controls it shows, and nested child widgets of the same type. Lookups by key scan the element
 * list in order and return the first match; getDataKeyByKey also scans the children's elements.
 * The object passes between Android components as a Parcelable, with the element list carried as
 * one JSON string. Only widgetId, dataKeys, keys, uiElement, version, name and widgetIds cross the
 * parcel.
 */
package com.drabevan.module.camera.setting.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SettingWidgetEntity implements Parcelable {
    /**
     * The first three constants name SettingUIElement properties: dataKey, key and nextPage.
     */
    public static final String UI_ELEMENT_KEY_DATA_KEY = "dataKey";
    public static final String UI_ELEMENT_KEY_KEY = "key";
    public static final String UI_ELEMENT_KEY_NEXT_PAGE = "nextPage";
    public static final String UI_ELEMENT_KEY_SCENE_MODE = "sceneMode";
    /**
     * Rebuilds instances through the Parcel constructor; it is also used to read the nested
     * widgetIds list.
     */
    public static final Parcelable.Creator<SettingWidgetEntity> CREATOR = new SettingWidgetEntityCreator();
    private HashSet<String> dataKeys = new HashSet<>();
    /**
     * Both maps are left out of JSON output and are not written to a parcel, so a copy made either
     * way starts with them empty.
     */
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2PrecisionMap = new HashMap<>();
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2UnitMultipleMap = new HashMap<>();
    private String footer = "";
    private String header = "";
    private List<String> keys = new ArrayList<>();
    private String name = "";
    private String title = "";
    private List<String> unReachableTips = new ArrayList<>();
    private List<SettingUIElement> uiElement = new ArrayList<>();
    private String version = "";
    private String widgetId;
    /**
     * Child widgets; writeToParcel writes each one recursively through its own writeToParcel, so a
     * parceled tree keeps its depth.
     */
    private ArrayList<SettingWidgetEntity> widgetIds = new ArrayList<>();

    static class SettingWidgetEntityCreator implements Parcelable.Creator<SettingWidgetEntity> {
        SettingWidgetEntityCreator() {
        }

        @Override
        public SettingWidgetEntity createFromParcel(Parcel parcel) {
            return new SettingWidgetEntity(parcel);
        }

        @Override
        public SettingWidgetEntity[] newArray(int i) {
            return new SettingWidgetEntity[i];
        }
    }

    /**
     * Returns an empty string whatever the argument.
     */
    public static String getDescByFromDictionary(String str) {
        return "";
    }

    public SettingWidgetEntity() {
    }

    private String traversalUiElement(String str, JSONArray uiElementArray) {
        return "";
    }

    /**
     * With an empty key, returns the first non-empty next-page action found in the elements; with
     * a key, only an element whose key equals it counts. Returns "" when nothing matches, e.g.
     * when no element has a next page.
     */
    @JSONField(serialize = false)
    private String getNextPageDefault(String str) {
        if (!this.uiElement.isEmpty()) {
            for (SettingUIElement settingUIElement : this.uiElement) {
                if (!TextUtils.isEmpty(settingUIElement.getNextPageAction()) && (TextUtils.isEmpty(str) || str.equals(settingUIElement.getKey()))) {
                    return settingUIElement.getNextPageAction();
                }
            }
        }
        return "";
    }

    /**
     * Same search as getNextPageDefault, but over the RN entrance of each element's NextPage.
     */
    @JSONField(serialize = false)
    private String getNextRnPageDefault(String str) {
        if (!this.uiElement.isEmpty()) {
            for (SettingUIElement settingUIElement : this.uiElement) {
                if (!TextUtils.isEmpty(settingUIElement.getNextRnPage()) && (TextUtils.isEmpty(str) || str.equals(settingUIElement.getKey()))) {
                    return settingUIElement.getNextRnPage();
                }
            }
        }
        return "";
    }

    public void clearData() {
    }

    /**
     * Returns the dataKey of the first element whose key equals str, even when that dataKey is
     * empty, and returns null when no key matches.
     */
    private String getUiElementKeyByKeyValue(String str, List<SettingUIElement> list) {
        for (SettingUIElement settingUIElement : list) {
            if (TextUtils.equals(settingUIElement.getKey(), str)) {
                return settingUIElement.getDataKey();
            }
        }
        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel reads are positional, so
     * changing one order without the other shifts every later value. header, footer, title,
     * unReachableTips and the two maps keep their initial defaults.
     */
    public SettingWidgetEntity(Parcel parcel) {
        this.widgetId = parcel.readString();
        List<String> list = parcel.createStringArrayList();
        // A null list leaves the empty default set in place.
        if (list != null) {
            this.dataKeys = new HashSet<>(list);
        }
        this.keys = parcel.createStringArrayList();
        // UI elements are written as one JSON string in writeToParcel
        this.uiElement = JSON.parseArray(parcel.readString(), SettingUIElement.class);
        this.version = parcel.readString();
        this.name = parcel.readString();
        this.widgetIds = parcel.createTypedArrayList(CREATOR);
    }

    /**
     * Tries this widget's elements first, then each child's own elements, one level down only. An
     * empty or missing dataKey counts as no hit: if this widget has key "k" with dataKey "" and a
     * child has "k" with "d", the result is "d". Returns "" when nothing is found.
     */
    public String getDataKeyByKey(String str) {
        String uiElementKeyByKeyValue = getUiElementKeyByKeyValue(str, this.uiElement);
        if (!TextUtils.isEmpty(uiElementKeyByKeyValue)) {
            return uiElementKeyByKeyValue;
        }
        for (SettingWidgetEntity settingWidgetEntity : this.widgetIds) {
            uiElementKeyByKeyValue = getUiElementKeyByKeyValue(str, settingWidgetEntity.uiElement);
            if (!TextUtils.isEmpty(uiElementKeyByKeyValue)) {
                return uiElementKeyByKeyValue;
            }
        }
        return "";
    }

    public HashSet<String> getDataKeys() {
        return this.dataKeys;
    }

    public HashMap<String, String> getDataKeys2PrecisionMap() {
        return this.dataKeys2PrecisionMap;
    }

    public HashMap<String, String> getDataKeys2UnitMultipleMap() {
        return this.dataKeys2UnitMultipleMap;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getHeader() {
        return this.header;
    }

    public List<String> getKeys() {
        return this.keys;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public List<SettingUIElement> getUiElement() {
        return this.uiElement;
    }

    /**
     * Returns the first element with a matching key, or null; TextUtils.equals also matches a null
     * key with a null argument.
     */
    public SettingUIElement getUiElementByKey(String str) {
        for (SettingUIElement settingUIElement : this.uiElement) {
            if (TextUtils.equals(settingUIElement.getKey(), str)) {
                return settingUIElement;
            }
        }
        return null;
    }

    /**
     * Converts each element to its fastjson form and returns the named property of the first
     * element that has it, e.g. "unit" gives that element's unit text. Names derived from getters,
     * such as nextPageAction, are reachable the same way. Returns null when no element has the
     * property.
     */
    public String getUiElementValue(String str) {
        for (SettingUIElement element : this.uiElement) {
            Object obj = JSON.toJSON(element);
            if ((obj instanceof HashMap) && ((HashMap) obj).keySet().contains(str)) {
                return (String) ((HashMap) obj).get(str);
            }
            if ((obj instanceof JSONObject) && ((JSONObject) obj).containsKey(str)) {
                return ((JSONObject) obj).getString(str);
            }
        }
        return null;
    }

    public List<String> getUnReachableTips() {
        return this.unReachableTips;
    }

    public String getVersion() {
        return this.version;
    }

    public String getWidgetId() {
        return this.widgetId;
    }

    public ArrayList<SettingWidgetEntity> getWidgetIds() {
        return this.widgetIds;
    }

    public void setDataKeys(HashSet<String> dataKeys) {
        this.dataKeys = dataKeys;
    }

    public void setFooter(String str) {
        this.footer = str;
    }

    public void setHeader(String str) {
        this.header = str;
    }

    public void setKeys(List<String> list) {
        this.keys = list;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUnReachableTips(List<String> list) {
        this.unReachableTips = list;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public void setWidgetId(String str) {
        this.widgetId = str;
    }

    public void setWidgetIds(ArrayList<SettingWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor. dataKeys is copied into a list because
     * Parcel stores string lists, so the set's iteration order decides the list order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.widgetId);
        parcel.writeStringList(new ArrayList<>(this.dataKeys));
        parcel.writeStringList(this.keys);
        parcel.writeString(JSON.toJSONString(this.uiElement));
        parcel.writeString(this.version);
        parcel.writeString(this.name);
        parcel.writeTypedList(this.widgetIds);
    }
}
