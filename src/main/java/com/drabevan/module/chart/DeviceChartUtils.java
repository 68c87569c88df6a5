/*
 * Interprets the chart configuration held in the static curveConfig, which loadConfig sets and
 * clearConfig nulls, and turns it into data keys, event lists, colors, descriptions and chart
 * style objects. The config's dataKey, events, status and curve fields are JSON strings, and each
 * getter reparses them on every call rather than caching. The status array is read by position:
 * entry 0 holds online events, entry 1 offline events and entry 2 a further data key. While no
 * config is loaded the getters return empty, zero or null defaults, so loadConfig must run first
 * for real results.
 */
package com.drabevan.module.chart;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.router.api.BarChartStyle;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;
import com.drabevan.module.chart.utils.AggregateConfig;
import com.drabevan.module.chart.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceChartUtils {

    /**
     * Shared instance; the config itself is static, so every instance reads the same curveConfig.
     */
    public static DeviceChartUtils INSTANCE = new DeviceChartUtils();

    /**
     * Attribute name that marks an offline record whatever offline data key is configured;
     * isOfflineItem and isOfflineLog both compare against it.
     */
    public static String offlineAttr = "device_offline_status";

    public Map<String, Integer> indexByDataKey = new HashMap<>();
    /**
     * While this is null, every getter below falls back to an empty, zero or null result instead
     * of throwing.
     */
    public static CurveConfigEntity curveConfig;
    public static final String logTag = "DeviceChartUtils";


    public static DeviceChartUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Splits a label containing a time into date (d/d), time (d:d) and text parts.
     */
    public static ArrayList<String> splitLabel(String label) {
        ArrayList<String> parts = new ArrayList<>();
        // A label without a colon is returned whole as one element, and a null label throws here.
        if (label.contains(":")) {
            // Trace for "12/05 08:30 Open": the parts are "12/05", " ", "08:30" and " Open".
            // Digits standing alone, such as the 5 in "Day 5 10:00", fit no alternative and are
            // dropped.
            Matcher matcher = Pattern.compile("(\\d+/\\d+)|(\\d+:\\d+)|([^0-9/:]+)").matcher(label);
            while (matcher.find()) {
                parts.add(matcher.group());
            }
        } else {
            parts.add(label);
        }
        return parts;
    }

    public List<String> getStatusDataKeys() {
        List<String> result = new ArrayList<String>();
        try {
            // Collects each status object's dataKey in order. A null config or malformed status is
            // caught, and the list collected up to that point is returned, which is usually empty.
            JSONArray statusArray = JSON.parseArray(curveConfig.status);
            for (int i = 0; i < statusArray.size(); i++) {
                JSONObject jsonObject = statusArray.getJSONObject(i);
                result.add(jsonObject.getString("dataKey"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public int getFirstEventColor() {
        int result = 0;
        try {
            // Takes the color of the first online event. An empty list throws IndexOutOfBounds,
            // which is swallowed, so the result stays 0.
            List<CurveEvent> events = getOnlineEvents();
            String eventColor = events.get(0).getColor();
            result = CommonUtils.parseHexColor(eventColor);
        } catch (Exception e) {
        }

        return result;
    }

    public String getEventDesc(String dataKey, String event) {
        // Online events are searched before offline ones, so a code found in both gets its online
        // description. No match gives an empty string.
        List<CurveEvent> events = new ArrayList<>();
        events.addAll(getOnlineEvents());
        events.addAll(getOfflineEvents());

        String result = "";
        for (CurveEvent eventItem : events) {
            if (TextUtils.equals(event, eventItem.getEvent())) {
                result = eventItem.getDesc();
                break;
            }
        }
        return result;
    }


    public String getUserFeedbackUrl() {
        // Returns an empty string rather than null, so callers can pass the value on directly.
        if (curveConfig != null && curveConfig.userFeedbackUrl != null) {
            return curveConfig.userFeedbackUrl;
        }
        return "";
    }

    public boolean isAbsoluteTotalDate() {
        // A null config or an unset flag both count as false.
        if (curveConfig != null && curveConfig.absoluteTotalDate != null) {
            return curveConfig.absoluteTotalDate;
        }
        return false;
    }

    public boolean isOfflineItem(DeviceSummaryLogRespondItem logRespondItem) {
        // Counts as offline when the attribute equals either the fixed offlineAttr or the
        // configured offline data key.
        return TextUtils.equals(logRespondItem.getAttr(), offlineAttr) || TextUtils.equals(logRespondItem.getAttr(), getOfflineDataKey());
    }

    public boolean isOfflineLog(LogEntity logEntity) {
        // Unlike isOfflineItem, this compares the configured offline key with resourceId, not with
        // attr.
        return TextUtils.equals(logEntity.attr, offlineAttr) || TextUtils.equals(logEntity.resourceId, getOfflineDataKey());
    }

    public boolean isOfflineKey(String dataKey) {
        Log.e(logTag, "data key:" + dataKey + " offline:" + getOfflineDataKey());
        return TextUtils.equals(dataKey, getOfflineDataKey());
    }

    public void loadConfig(String curveConfigStr) {
        indexByDataKey.clear();

        // Replaces the config for every caller, because curveConfig is static.
        curveConfig = JSON.parseObject(curveConfigStr, CurveConfigEntity.class);
    }

    public void clearConfig() {
        curveConfig = null;
    }

    public String getEventDescByKey(String dataKey, String event) {
        try {
            // Walks every status entry whose dataKey matches, in order, and returns the
            // description of the first event with the given code. A null config or malformed JSON
            // ends in an empty string.
            JSONArray statusArray = JSON.parseArray(curveConfig.status);
            for (int i = 0; i < statusArray.size(); i++) {
                JSONObject jsonObject = statusArray.getJSONObject(i);
                String resourceId = jsonObject.getString("dataKey");
                if (TextUtils.equals(resourceId, dataKey)) {
                    List<CurveEvent> events = JSON.parseArray(jsonObject.getString("events"), CurveEvent.class);
                    for (CurveEvent curveEvent : events) {
                        if (TextUtils.equals(curveEvent.getEvent(), event)) {
                            return curveEvent.getDesc();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Nullable
    public AggregateConfig getAggregateConfig() {
        if (curveConfig == null) return null;
        return curveConfig.aggregatedDataConfig;
    }

    /**
     * The first style argument is the first configured data key, or null when none is configured.
     */
    public BarChartStyle buildBarChartStyle() {

        // Reads getEvents, the reversed top-level events list, not the online status events. Each
        // loop step calls getEvents twice, and each call reparses the JSON.
        List<StatusTypeV2> typeList = new ArrayList<StatusTypeV2>();
        for (int index = 0; index < getEvents().size(); index++) {
            CurveEvent status = getEvents().get(index);
            typeList.add(new StatusTypeV2(status.getEvent(), CommonUtils.parseHexColor(status.getColor()), status.getDesc()));
        }

        return new BarChartStyle(
                getPrimaryDataKey() == null ? null : getPrimaryDataKey()[0],
                typeList
        );
    }

    public CurveAvgStayDurationExtraParams getAvgStayDurationParams() {
        // When the config has this object, the config's own object is returned, so changes to it
        // show in later calls. Otherwise a fresh default object is built on each call.
        CurveAvgStayDurationExtraParams params = curveConfig != null && curveConfig.avgStayDurationExtraParams != null ?
                curveConfig.avgStayDurationExtraParams : new CurveAvgStayDurationExtraParams();
        Logs.d(new Object[]{logTag, "getCurveAvgStayDurationExtraParams: " + JSON.toJSONString(params)});
        return params;
    }

    public CurveStaticsHumanExtraParams getStaticsHumanParams() {
        CurveStaticsHumanExtraParams params = curveConfig != null && curveConfig.staticsHumanExtraParams != null ?
                curveConfig.staticsHumanExtraParams : new CurveStaticsHumanExtraParams();
        Logs.d(new Object[]{logTag, "getCurveStaticsHumanExtraParams: " + JSON.toJSONString(params)});
        return params;
    }

    public CurveStayHumanCountExtraParams getStayHumanCountParams() {
        // Follows the same fallback as the two getters above, but without logging.
        CurveStayHumanCountExtraParams params = curveConfig != null && curveConfig.stayHumanCountExtraParams != null ?
                curveConfig.stayHumanCountExtraParams : new CurveStayHumanCountExtraParams();
        return params;
    }

    public String getCurveType() {

        if (curveConfig == null) return "";

        try {
            // A top-level curveType wins. Otherwise the curve JSON text is parsed for a curveType
            // key, and any exception during that parse gives an empty string.
            if (curveConfig.curveType != null) return curveConfig.curveType;

            JSONObject curveObj = JSON.parseObject(curveConfig.curve);
            if (curveObj.containsKey("curveType")) {

                String curveType = curveObj.getString("curveType");
                return curveType;

            } else {
                return "";
            }

        } catch (Exception e) {

            return "";
        }
    }

    public List<String> getDataKeys() {
        if (curveConfig == null) return new ArrayList<String>();

        try {
            // dataKey holds a JSON array of strings; for example, ["a","b"] gives [a, b]. Here a
            // is the primary key and b the offline key.
            List<String> dataKeyList = JSON.parseArray(curveConfig.dataKey, String.class);
            return dataKeyList;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
    }

    public int[] getEventColors() {

        // The colors line up index by index with getEvents and getEventDescs, so all three share
        // the reversed order.
        int[] eventColors = new int[getEvents().size()];

        for (int index = 0; index < eventColors.length; index++) {
            eventColors[index] = CommonUtils.parseHexColor(getEvents().get(index).getColor());
        }

        return eventColors;
    }

    public CurveEventExtraParams getEventExtraParams() {
        CurveEventExtraParams params = curveConfig != null && curveConfig.eventExtraParams != null ?
                curveConfig.eventExtraParams : new CurveEventExtraParams();
        Logs.d(new Object[]{logTag, "getEventExtraParams: " + JSON.toJSONString(params)});
        return params;
    }

    public String[] getEventDescs() {

        String[] eventDescs = new String[getEvents().size()];

        for (int index = 0; index < eventDescs.length; index++) {
            eventDescs[index] = getEvents().get(index).getDesc();
        }

        return eventDescs;
    }

    /**
     * Configured events in reverse order.
     */
    public List<CurveEvent> getEvents() {
        if (curveConfig == null) return new ArrayList<CurveEvent>();

        List<CurveEvent> resultList = null;
        String events = curveConfig.events;

        List<CurveEvent> eventsList = JSON.parseArray(events, CurveEvent.class);

        // A null parse result gives an empty list. Parse exceptions are not caught here, unlike in
        // the status-based getters.
        if (eventsList == null) return new ArrayList<CurveEvent>();

        resultList = new ArrayList<CurveEvent>();
        // For example, configured events [A, B, C] come back as [C, B, A].
        for (int i = eventsList.size() - 1; i >= 0 ; i--) {
            resultList.add(eventsList.get(i));
        }

        return resultList;
    }


    public List<LegendEntry> buildLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        // Entries are built only when there are at least two online events and one offline event.
        // The result is then exactly three entries: online 0, online 1 and offline 0. Otherwise
        // the list is empty.
        if (getOnlineEvents().size() > 1 && getOfflineEvents().size() > 0) {
            // Each entry is a circle of form size 8 with line width 0 and no dash effect, colored
            // from the event's hex color.
            LegendEntry entry = new LegendEntry(getOnlineEvents().get(0).getDesc(), Legend.LegendForm.CIRCLE, 8, 0, null, CommonUtils.parseHexColor(getOnlineEvents().get(0).getColor()));
            entries.add(entry);
            LegendEntry entry2 = new LegendEntry(getOnlineEvents().get(1).getDesc(), Legend.LegendForm.CIRCLE, 8, 0, null, CommonUtils.parseHexColor(getOnlineEvents().get(1).getColor()));
            entries.add(entry2);
            LegendEntry entry3 = new LegendEntry(getOfflineEvents().get(0).getDesc(), Legend.LegendForm.CIRCLE, 8, 0, null, CommonUtils.parseHexColor(getOfflineEvents().get(0).getColor()));
            entries.add(entry3);
        }
        return entries;
    }

    public String[] getPrimaryDataKey() {

        try {

            // The first key is wrapped in a one-element array. An empty key list raises
            // IndexOutOfBounds and a null list raises NullPointerException, and both map to null.
            String[] key = {getDataKeys().get(0)};
            return key;
        } catch (IndexOutOfBoundsException | NullPointerException e) {

            return null;
        }

    }

    public int getStateColor(String state) {

        // Without a primary data key, every state maps to 0. Otherwise only online events are
        // searched, and an unknown state also gives 0.
        if (getPrimaryDataKey() == null) return 0;

        for (CurveEvent curveEvent : getOnlineEvents()) {
            if (TextUtils.equals(state, curveEvent.getEvent())) {

                return CommonUtils.parseHexColor(curveEvent.getColor());
            }
        }

        return 0;
    }

    public List<CurveEvent> getOnlineEvents() {
        if (curveConfig == null) return new ArrayList<CurveEvent>();

        try {

            // Online events are the events array of status entry 0. A missing entry, a null config
            // field or bad JSON gives an empty list.
            List<CurveEvent> events = JSON.parseArray(JSON.parseArray(curveConfig.status).getJSONObject(0).getString("events"), CurveEvent.class);

            return events;
        } catch (Exception e) {
            return new ArrayList<CurveEvent>();
        }
    }

    /**
     * The second configured data key is the offline status key.
     */
    public String getOfflineDataKey() {

        List<String> keys = getDataKeys();

        if (keys.size() >= 2) return keys.get(1);

        // With fewer than two keys this fixed literal is returned, so the offline checks compare
        // against it instead of a configured key.
        return "8.0.2045";
    }

    public List<CurveEvent> getOfflineEvents() {
        if (curveConfig == null) return new ArrayList<CurveEvent>();

        try {

            // Offline events come from status entry 1, the same position that getOfflineDataKey
            // reads in dataKey.
            List<CurveEvent> offlineEvents = JSON.parseArray(JSON.parseArray(curveConfig.status).getJSONObject(1).getString("events"), CurveEvent.class);

            return offlineEvents;
        } catch (Exception e) {
            return new ArrayList<CurveEvent>();
        }
    }

    public String getOtherDataKey() {

        // Returns the first data key that differs from the offline key. If there are no keys, or
        // every key equals the offline key, the result is an empty string.
        for (String key : getDataKeys()) {

            if (!key.equals(getOfflineDataKey())) {
                return key;
            }
        }

        return "";
    }

    public String getThirdDataKey() {

        try {
            // Reads the dataKey of status entry 2. Fewer than three entries, a null config or bad
            // JSON gives an empty string.
            JSONArray statusDatas = JSON.parseArray(curveConfig.status);

            JSONObject otherStateDataJson = statusDatas.getJSONObject(2);
            String dataKey = otherStateDataJson.getString("dataKey");
            return dataKey;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPageTitle() {
        // Unlike most getters here, this returns null rather than an empty string when no config
        // is loaded.
        if (curveConfig == null) {
            return null;
        }
        return curveConfig.pageTitle;
    }

    public String getServiceType() {
        if (curveConfig == null) return "";

        try {

            // The lookup order is the top-level serviceType, then serviceType in the curve JSON,
            // then type in the curve JSON, and otherwise an empty string. For example, a curve of
            // {"type":"x"} with no serviceType anywhere gives x.
            if (curveConfig.serviceType != null) return curveConfig.serviceType;

            JSONObject curveObj = JSON.parseObject(curveConfig.curve);
            if (curveObj.containsKey("serviceType")) {

                String serviceType = curveObj.getString("serviceType");
                return serviceType;

            }
            else if (curveObj.containsKey("type")) {
                String serviceType = curveObj.getString("type");
                return serviceType;

            }
            else {
                return "";
            }

        }
        catch (Exception e) {

            return "";
        }
    }

    public StateChartStyle buildStateChartStyle() {

        List<StatusTypeV2> statusList = new ArrayList<StatusTypeV2>();
        for (int index = 0; index < getOnlineEvents().size(); index++) {
            CurveEvent status = getOnlineEvents().get(index);
            StatusTypeV2 statusType = new StatusTypeV2(status.getEvent(), CommonUtils.parseHexColor(status.getColor()), status.getDesc());
            // Only the online statuses copy the hidden-in-chart flag; the offline statuses are
            // built without it.
            statusType.setHiddenInChart(status.isHiddenInChart());
            statusList.add(statusType);
        }

        List<StatusTypeV2> offlineStatusList = new ArrayList<StatusTypeV2>();
        for (int index = 0; index < getOfflineEvents().size(); index++) {
            CurveEvent status = getOfflineEvents().get(index);
            offlineStatusList.add(new StatusTypeV2(status.getEvent(), CommonUtils.parseHexColor(status.getColor()), status.getDesc()));
        }

        return new StateChartStyle(
                getPrimaryDataKey() == null ? null : getPrimaryDataKey()[0],
                statusList,
                getOfflineDataKey(),
                offlineStatusList,
                getUserFeedbackUrl(),
                isAbsoluteTotalDate(),
                getAggregateConfig()
        );
    }

    public int getEventColor(String dataKey, String event) {

        // Online events are checked before offline ones, so a code found in both gets its online
        // color. No match gives 0.
        for (CurveEvent curveEvent : getOnlineEvents()) {
            if (TextUtils.equals(event, curveEvent.getEvent())) {
                return CommonUtils.parseHexColor(curveEvent.getColor());
            }
        }

        for (CurveEvent curveEvent : getOfflineEvents()) {
            if (TextUtils.equals(event, curveEvent.getEvent())) {
                return CommonUtils.parseHexColor(curveEvent.getColor());
            }
        }
        return 0;
    }


}
