/*
 * Holds a widget text as a value with a fallback default and turns it into display text through
 * TextParseUtils.
 */
package com.evririo.aqara.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.TextParseUtils;

import java.util.List;

@Keep
public class MainText {

    /**
     * fastjson reads and writes this field under the JSON key default.
     */
    @JSONField(name = "default")
    private String defaultX = "";
    private String value = "";

    /**
     * This stays false until setDefaultX is called, even if the call passes an empty string. That
     * separates an explicitly set default from the initial empty one.
     */
    public boolean isContainDefaultValue = false;

    /**
     * A null or empty value falls back to parsing defaultX; otherwise only value is parsed.
     */
    public String parseValue() {
        if (TextUtils.isEmpty(value)) {
            return TextParseUtils.parse(defaultX);
        }
        return TextParseUtils.parse(value);
    }

    /**
     * Without a value, this returns the parsed default alone. Otherwise the parsed default is
     * passed, along with userTime and dataSets, for TextParseUtils to combine with value.
     */
    public String parseValue(int userTime, List<WidgetData> dataSets) {
        if (TextUtils.isEmpty(value)) {
            return TextParseUtils.parseDefault(defaultX);
        }
        return TextParseUtils.parseWithWidgetData(userTime, value, TextParseUtils.parseDefault(defaultX), dataSets);
    }

    public String getDefaultX() {
        return defaultX;
    }

    public String getValue() {
        return value;
    }

    public void setDefaultX(String defaultX) {
        isContainDefaultValue = true;
        this.defaultX = defaultX;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MainText{" +
                "defaultX='" + defaultX + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
