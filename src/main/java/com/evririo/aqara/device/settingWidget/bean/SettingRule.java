/*
 * Holds a setting's display rules: a custom text template, plus hide and disable conditions. Each
 * is given as text whose ${...} placeholders name data keys. Each setter for rule text also
 * records the keys it references; for hide and disable it also builds a RuleNode, so containsKey
 * and checkDisableDatakeyHasValue reflect the last text set. Callers then pass current WidgetData
 * to isHide, isDisable or getCustomValue. Custom data is kept per key between calls, so each
 * render uses the latest value seen for every key.
 */
package com.evririo.aqara.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.TextParseUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

@Keep
public class SettingRule {
    /**
     * Matches one placeholder from ${ to the first closing brace, e.g. "${a}>1" yields "${a}". It
     * is derived, so it is not serialized.
     */
    @JSONField(serialize = false)
    private static final Pattern PATTERN = Pattern.compile("\\$\\{[^\\}]*\\}");
    String custom;
    String disable;
    @JSONField(serialize = false)
    RuleNode disableTree;
    String hide;
    @JSONField(serialize = false)
    RuleNode hideTree;
    /**
     * isHide treats any value other than "0", null included, as hidden by default.
     */
    String hideDefault = "0";
    String updateControl = "0";
    @JSONField(serialize = false)
    Set<String> hideDataKeys = new HashSet<>();
    @JSONField(serialize = false)
    Set<String> disableDataKeys = new HashSet<>();
    @JSONField(serialize = false)
    Set<String> customDataKeys = new HashSet<>();
    /**
     * Holds the latest WidgetData per data key fed to getCustomValue. Only setCustom clears it, so
     * values from earlier calls keep taking part in rendering.
     */
    @JSONField(serialize = false)
    HashMap<String, WidgetData> customDataKeyMap = new HashMap<>();

    /**
     * Adds the one item to the cache, then renders from the whole cache, so a key absent from this
     * call keeps its last value. Without custom text the result is "".
     */
    public String getCustomValue(WidgetData widgetData) {
        if (custom == null) {
            return "";
        }
        if (widgetData != null) {
            customDataKeyMap.put(widgetData.getDataKey(), widgetData);
        }
        return TextParseUtils.parseCustomText(custom, "", new ArrayList<>(customDataKeyMap.values()));
    }

    public boolean isDisable(List<WidgetData> widgetDataList) {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithDataCollection(widgetDataList);
    }

    /**
     * The default is reapplied before every evaluation, so a setHideDefault made after setHide
     * still counts here.
     */
    public boolean isHide(List<WidgetData> widgetDataList) {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }
        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithDataCollection(widgetDataList);
    }

    public boolean isDisable(WidgetData widgetData) {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithData(widgetData);
    }

    /**
     * Merges every non-null item into the cache by data key, later items replacing earlier ones
     * with the same key, then renders from all cached data.
     */
    public String getCustomValue(Collection<WidgetData> widgetDataList) {
        if (custom == null) {
            return "";
        }
        if (widgetDataList != null) {
            for (WidgetData widgetData : widgetDataList) {
                if (widgetData == null) {
                    continue;
                }
                customDataKeyMap.put(widgetData.getDataKey(), widgetData);
            }
        }
        return TextParseUtils.parseCustomText(custom, "", new ArrayList<>(customDataKeyMap.values()));
    }

    public boolean isHide(WidgetData widgetData) {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }
        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithData(widgetData);
    }

    /**
     * Collects the key of each placeholder in the order found; duplicates collapse in the set. The
     * text must be non-null for the matcher.
     */
    private Set<String> getDataKey(String hideText) {
        Set<String> result = new HashSet<>();
        Matcher matcher = PATTERN.matcher(hideText);
        while (matcher.find()) {
            result.add(TextParseUtils.parseRuleDataKey(matcher.group()));
        }
        return result;
    }

    private RuleNode parseRuleNode(String dataKey) {
        return new RuleNode(dataKey);
    }

    /**
     * Only keys named in the disable text can answer true. setDisable fills these keys and builds
     * disableTree together, so a matching key means the tree exists.
     */
    public boolean checkDisableDatakeyHasValue(@NotNull String dataKey) {
        if (disableDataKeys.contains(dataKey)) {
            if (disableTree.dataMap.containsKey(dataKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks hide keys, then disable keys, then custom keys; a key found in any one of them is
     * enough.
     */
    public boolean containsKey(@NotNull String dataKey) {
        if (hideDataKeys.contains(dataKey)) {
            return true;
        } else if (disableDataKeys.contains(dataKey)) {
            return true;
        } else return customDataKeys.contains(dataKey);
    }


    public String getCustom() {
        return custom;
    }

    public Collection<String> getCustomDataKeys() {
        return customDataKeys;
    }

    public String getDisable() {
        return disable;
    }

    public Set<String> getDisableDataKeys() {
        return disableDataKeys;
    }

    public RuleNode getDisableTree() {
        return disableTree;
    }

    public String getHide() {
        return hide;
    }

    public Set<String> getHideDataKeys() {
        return hideDataKeys;
    }

    public String getHideDefault() {
        return hideDefault;
    }

    public RuleNode getHideTree() {
        return hideTree;
    }

    public String getUpdateControl() {
        return updateControl;
    }

    /**
     * Evaluates the disable tree with no data item, unlike the forms of isDisable that take a list
     * or an item.
     */
    public boolean isVDisable() {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithData(null);
    }

    /**
     * Applies the same default as isHide, then evaluates the hide tree with no data item.
     */
    public boolean isVHide() {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }
        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithData(null);
    }

    /**
     * Only exactly "1" turns this on; null or any other text gives false.
     */
    public boolean needUpdateControl() {
        return Objects.equals(updateControl, "1");
    }

    /**
     * Clearing the map drops data cached for the old template before the new keys are recorded.
     */
    public void setCustom(String custom) {
        this.custom = custom;
        customDataKeys.clear();
        customDataKeyMap.clear();
        customDataKeys.addAll(getDataKey(custom));
    }


    public void setDisable(String disable) {
        this.disable = disable;
        disableDataKeys.clear();
        disableDataKeys.addAll(getDataKey(disable));
        disableTree = parseRuleNode(disable);
    }

    /**
     * This default is set from hideDefault as it is at this moment; isHide resets it with its own
     * test on each call.
     */
    public void setHide(String hide) {
        this.hide = hide;
        hideDataKeys.clear();
        hideDataKeys.addAll(getDataKey(hide));
        hideTree = parseRuleNode(hide);
        hideTree.setDefaultResult(TextUtils.isEmpty(hideDefault) || "1".equals(hideDefault));
    }

    public void setHideDefault(String hideDefault) {
        this.hideDefault = hideDefault;
    }

    public void setUpdateControl(String updateControl) {
        this.updateControl = updateControl;
    }

}
