/*
 * Stores and reads the user's chosen units for pressure, temperature and TVOC, plus the maximum
 * condition and action counts, through SPUtils in the "share_data" store. One lazily created
 * instance holds an application context, and setContext must be called before any getter or setter
 * because each one passes that context to SPUtils or LocationHelper. The unit getters map the
 * saved string to a flag or a 0/1 index. When nothing has been saved, they fall back to a default
 * that depends on location.
 */
package com.evririo.aqara.user.minepage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.location.repository.LocationHelper;

public class SettingPrefer {
    public Context context;
    public static SettingPrefer instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards; its
     * context stays null until setContext runs.
     */
    public static SettingPrefer getInstance() {
        if (instance == null) {
            instance = new SettingPrefer();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeps the application context, which lives as long as the process, instead of the
        // context that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * The string is stored as given, and getPressureUnit later compares it against KPA_UNIT.
     */
    public void setPressureValue(String value) {
        SPUtils.put(context, UserPreKeys.PRESSURE_VALUE_KEY, value, "share_data");
    }

    public void setTemperatureValue(String value) {
        SPUtils.put(context, UserPreKeys.TEMPERATURE_VALUE_KEY, value, "share_data");
    }

    public void setTvocValue(String value) {
        SPUtils.put(context, UserPreKeys.TVOC_VALUE_KEY, value, "share_data");
    }

    /**
     * Returns 0 when the saved unit is KPA_UNIT and 1 for any other non-empty value, so a saved
     * "mmHg" gives 1; with nothing saved, it returns 1 if LocationHelper.isRussia is true,
     * otherwise 0.
     */
    public int getPressureUnit() {
        String currentUnit = (String) SPUtils.get(context, UserPreKeys.PRESSURE_VALUE_KEY, "", "share_data");
        if (TextUtils.isEmpty(currentUnit)) {
            //默认规则，根据定位
            boolean pressureDefault = LocationHelper.isRussia(context);
            return pressureDefault ? 1 : 0;
        }
        return !TextUtils.equals(currentUnit, UserPreKeys.KPA_UNIT) ? 1 : 0;
    }

    /**
     * result means "not Celsius", so the return value is its negation: a saved "℃" gives true, a
     * saved "℉" gives false, and with nothing saved the answer is true unless LocationHelper.isUsa
     * is true.
     */
    public boolean isTemperatureCelsius() {
        String currentUnit = (String) SPUtils.get(context, UserPreKeys.TEMPERATURE_VALUE_KEY, "", "share_data");
        boolean result;
        if (TextUtils.isEmpty(currentUnit)) {
            //默认规则，根据定位
            result = LocationHelper.isUsa(context);
        } else {
            result = !TextUtils.equals(currentUnit, UserPreKeys.CELSIUS_SYMBOL);
        }
        return !result;
    }

    /**
     * Returns 0 for a saved PPB_UNIT and 1 for any other saved value; with nothing saved, it
     * returns 0 if LocationHelper.isChina is true, otherwise 1.
     */
    public int getTvocUnit() {
        String currentUnit = (String) SPUtils.get(context, UserPreKeys.TVOC_VALUE_KEY, "", "share_data");
        boolean tvocDefault;
        if (TextUtils.isEmpty(currentUnit)) {
            //默认规则，根据定位
            tvocDefault = LocationHelper.isChina(context);
        } else {
            tvocDefault = TextUtils.equals(currentUnit, UserPreKeys.PPB_UNIT);
        }
        return !tvocDefault ? 1 : 0;
    }

    /**
     * Parses the JSON written by setMaxIftttCount, which defaults to condition and action of
     * "128"; getIntValue turns the quoted "128" into 128. A missing key, zero or a negative number
     * falls back to 128, and any exception leaves temp at 128.
     */
    public int getMaxConditionCount() {
        int temp = 128;
        try {
            String json = (String) SPUtils.get(context, UserPreKeys.IFTTT_MAX_COUNT_KEY, "{\"condition\":\"128\", \"action\":\"128\"}", "share_data");
            JSONObject jsonObject = JSON.parseObject(json);
            temp = jsonObject.getIntValue("condition");
            if (temp <= 0) {
                temp = 128;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Works the same way as getMaxConditionCount but reads the "action" field.
     */
    public int getMaxActionCount() {
        int temp = 128;
        try {
            String json = (String) SPUtils.get(context, UserPreKeys.IFTTT_MAX_COUNT_KEY, "{\"condition\":\"128\", \"action\":\"128\"}", "share_data");
            JSONObject jsonObject = JSON.parseObject(json);
            temp = jsonObject.getIntValue("action");
            if (temp <= 0) {
                temp = 128;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Stores the raw string; both count getters expect a JSON object with "condition" and "action"
     * fields.
     */
    public void setMaxIftttCount(String iftttCount) {
        SPUtils.put(context, UserPreKeys.IFTTT_MAX_COUNT_KEY, iftttCount, "share_data");
    }

}
