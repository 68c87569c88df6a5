/*
 * Parcelable chart styling that pairs an online resource id with its StatusTypeV2 list and an
 * offline resource id with another list, and answers lookups by event key. Lookups choose the list
 * by comparing the given resId with onlineResId; any other value, null included, searches the
 * offline list. Each lookup scans in list order and returns the first match, or null or 0 when
 * nothing matches. StateChartStyle appends its own fields after the base ones in the parcel.
 */
package com.drabevan.module.chart.router.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Data class for define chart style
 */

@Keep
public class ChartStyle implements Parcelable {

    /**
     * Protected so the subclasses read the lists and ids directly.
     */
    protected List<StatusTypeV2> onlineStatusTypeList;
    protected List<StatusTypeV2> offlineStatusTypeList;
    protected String onlineResId;
    protected String offlineResId;

    public ChartStyle(String onlineResId, List<StatusTypeV2> onlineStatusTypeList, String offlineResId,
        List<StatusTypeV2> offlineStatusTypeList) {
        this.offlineResId = offlineResId;
        this.onlineResId = onlineResId;
        this.onlineStatusTypeList = onlineStatusTypeList;
        this.offlineStatusTypeList = offlineStatusTypeList;
    }

    public ChartStyle(Parcel in) {
        // Read order must match writeToParcel: online list, offline list, online id, offline id.
        onlineStatusTypeList = in.createTypedArrayList(StatusTypeV2.CREATOR);
        offlineStatusTypeList = in.createTypedArrayList(StatusTypeV2.CREATOR);
        onlineResId = in.readString();
        offlineResId = in.readString();
    }

    public static final Creator<ChartStyle> CREATOR = new Creator<ChartStyle>() {
        @Override
        public ChartStyle createFromParcel(Parcel in) {
            return new ChartStyle(in);
        }

        @Override
        public ChartStyle[] newArray(int size) {
            return new ChartStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<StatusTypeV2> getEventListForLegend(){
        // The list is copied so callers can change the result without touching the style; it holds
        // every online entry and only the first offline entry, so online [A, B] and offline [X, Y]
        // give [A, B, X].
        List<StatusTypeV2> list = new ArrayList<>(onlineStatusTypeList);
        if(offlineStatusTypeList.size() > 0){
            list.add(offlineStatusTypeList.get(0));
        }
        return list;
    }


    public String getEventTextByEventKey(String resId,String eventKey){
        // Only an exact match with onlineResId selects the online list; null or any other id falls
        // to the offline list.
        if(resId!= null && resId.equals(onlineResId)){
            for (StatusTypeV2 item : onlineStatusTypeList) {
                if(item.getEventKey().equals(eventKey)){
                    return item.getText();
                }
            }
        }else{
            for (StatusTypeV2 item : offlineStatusTypeList) {
                if(item.getEventKey().equals(eventKey)){
                    return item.getText();
                }
            }
        }
        return null;
    }

    public int getOfflineColorByEventKey(String eventKey){
        for (StatusTypeV2 item : offlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getColor();
            }
        }
        // Because 0 is also returned when no entry matches, callers cannot tell a missing key from
        // an entry whose color is 0.
        return 0;
    }


    public int getOnlineColorByEventKey(String eventKey){
        for (StatusTypeV2 item : onlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getColor();
            }
        }
        return 0;
    }

    public String getOnlineResId() {
        return onlineResId;
    }

    public String getOfflineResId() {
        return offlineResId;
    }

    public void setOnlineResId(String onlineResId) {
        this.onlineResId = onlineResId;
    }

    public void setOfflineResId(String offlineResId) {
        this.offlineResId = offlineResId;
    }

    public boolean isContainThisEvent(String resId, String eventKey) {
        if(resId!= null && resId.equals(onlineResId)){
            for (StatusTypeV2 item : onlineStatusTypeList) {
                if(item.getEventKey().equals(eventKey)){
                    return true;
                }
                // 只要包含逗号就需要分隔，不管是否分隔得到的是数字
                else if (item.getEventKey().contains(",")) {
                    // Example: key "1, 2,3" splits into "1", " 2", "3", and after trim the
                    // eventKey "2" matches; the exact whole-key check above is tried first.
                    String[] es = item.getEventKey().split(",");
                    for (String e : es) {
                        if (e.trim().equals(eventKey)) {
                            return true;
                        }
                    }
                }
            }
        }else{
            // The offline branch does only exact matching, with no comma splitting.
            for (StatusTypeV2 item : offlineStatusTypeList) {
                if(item.getEventKey().equals(eventKey)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the same as the order the Parcel constructor reads.
        dest.writeTypedList(onlineStatusTypeList);
        dest.writeTypedList(offlineStatusTypeList);
        dest.writeString(onlineResId);
        dest.writeString(offlineResId);
    }
}
