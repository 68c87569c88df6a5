/*
 * Bar-chart variant of ChartStyle that uses only the online status list and derives parallel
 * arrays and maps from it. Colors, labels and both maps are built on first call and then cached,
 * so index i in getColors, getLabels and getEventKeyToIndexMap points to the same StatusTypeV2.
 * Later changes to the list are not reflected. Parceling writes only the base fields, so the
 * caches start empty again after unparceling.
 */
package com.drabevan.module.chart.router.api;

import android.os.Parcel;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public class BarChartStyle extends ChartStyle {

    private int[] colors;
    private String[] labels;
    private Map<String,StatusTypeV2> statusTypeV2Map;
    private Map<String,Integer> eventKeyToIndexMap;

    public BarChartStyle(String onlineResId, List<StatusTypeV2> onlineStatusTypeList) {
        // The offline id and list stay null for this style; only the online list feeds the getters
        // below.
        super(onlineResId,onlineStatusTypeList,null,null);
    }


    public BarChartStyle(Parcel in) {
        super(in);
    }

    public static final Creator<BarChartStyle> CREATOR = new Creator<BarChartStyle>() {
        @Override
        public BarChartStyle createFromParcel(Parcel in) {
            return new BarChartStyle(in);
        }

        @Override
        public BarChartStyle[] newArray(int size) {
            return new BarChartStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       super.writeToParcel(dest,flags);
    }

    public int[] getColors() {
        if(colors == null){
            // Array length equals the list size; for example, three status entries give
            // colors[0..2] in list order.
            colors = new int[onlineStatusTypeList.size()];
            for (int i = 0; i < onlineStatusTypeList.size(); i++) {
                StatusTypeV2 item = onlineStatusTypeList.get(i);
                colors[i] = item.getColor();
            }
        }
        return colors;
    }

    public String[] getLabels() {
        if(labels == null){
            labels = new String[onlineStatusTypeList.size()];
            for (int i = 0; i < onlineStatusTypeList.size(); i++) {
                StatusTypeV2 item = onlineStatusTypeList.get(i);
                // Text is resolved once here and then frozen in the cached array.
                labels[i] = item.getText();
            }
        }
        return labels;
    }


    public Map<String, StatusTypeV2> getStatusTypeMap() {
        if(statusTypeV2Map == null){
            statusTypeV2Map = new LinkedHashMap<>();
            for (StatusTypeV2 statusTypeV2 : onlineStatusTypeList) {
                // A duplicate event key replaces the earlier entry's value, while LinkedHashMap
                // keeps the key at its first insertion position.
                statusTypeV2Map.put(statusTypeV2.getEventKey(),statusTypeV2);
            }
        }
        return statusTypeV2Map;
    }

    public Map<String, Integer> getEventKeyToIndexMap() {
        if(eventKeyToIndexMap == null){
            eventKeyToIndexMap = new LinkedHashMap<>();
            for (int i = 0; i < onlineStatusTypeList.size(); i++) {
                StatusTypeV2 item = onlineStatusTypeList.get(i);
                // For a duplicate key the later index wins; for example, keys [a, b, a] give a→2
                // and b→1.
                eventKeyToIndexMap.put(item.getEventKey(),i);
            }
        }
        return eventKeyToIndexMap;
    }
}
