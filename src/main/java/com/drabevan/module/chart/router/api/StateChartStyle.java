/*
 * State-chart variant of ChartStyle that adds a feedback URL, an absoluteTotalDate flag, an
 * AggregateConfig and a moreState flag to the base online and offline lists. Its text lookups
 * return an empty string instead of null when no key matches. getEventTextByEventKey routes to
 * them using the same resId test as the base class. Parceling writes the base fields first, then
 * the URL, the flag as 1 or 0, and the aggregate config, and the Parcel constructor reads them
 * back in that order.
 */
package com.drabevan.module.chart.router.api;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.drabevan.module.chart.utils.AggregateConfig;

import java.util.ArrayList;
import java.util.List;

@Keep
public class StateChartStyle extends ChartStyle {


    /**
     * Not written to the parcel, so it is false again after unparceling.
     */
    public boolean moreState; // 是否是多状态
    public String userFeedbackUrl;

    public boolean absoluteTotalDate;
    public AggregateConfig aggregateConfig;

    public StateChartStyle(String onlineResId, List<StatusTypeV2> onlineStatusTypeList, String offlineResId, List<StatusTypeV2> offlineStatusTypeList) {
        // Defaults: empty feedback URL, absoluteTotalDate false and no aggregate config.
        this(onlineResId, onlineStatusTypeList, offlineResId, offlineStatusTypeList,"",false, null);
    }

    public StateChartStyle(String onlineResId, List<StatusTypeV2> onlineStatusTypeList, String offlineResId, List<StatusTypeV2> offlineStatusTypeList, String userFeedbackUrl, boolean absoluteTotalDate, AggregateConfig aggregateConfig) {
        super(onlineResId, onlineStatusTypeList, offlineResId, offlineStatusTypeList);
        this.userFeedbackUrl = userFeedbackUrl;
        this.absoluteTotalDate = absoluteTotalDate;
        this.aggregateConfig = aggregateConfig;
    }

    public StateChartStyle(Parcel in) {
        super(in);
        userFeedbackUrl = in.readString();
        // Only 1 reads back as true; writeToParcel writes 1 or 0.
        absoluteTotalDate = in.readInt() == 1;
        // AggregateConfig's class loader is passed so the parcel can locate that type's Creator.
        aggregateConfig = in.readParcelable(AggregateConfig.class.getClassLoader());
    }

    public static final Creator<StateChartStyle> CREATOR = new Creator<StateChartStyle>() {
        @Override
        public StateChartStyle createFromParcel(Parcel in) {
            return new StateChartStyle(in);
        }

        @Override
        public StateChartStyle[] newArray(int size) {
            return new StateChartStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOnlineStatusTypeCount() {
        return onlineStatusTypeList.size();
    }

    public String getOnlineEventTextByEventKey(String eventKey) {
        for (StatusTypeV2 item : onlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getText();
            }
        }
        // Returns "" rather than the base class's null, so callers can use the result without a
        // null check.
        return "";
    }

    public String getOfflineEventTextByEventKey(String eventKey) {
        for (StatusTypeV2 item : offlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getText();
            }
        }
        return "";
    }

    /**
     * Same scan as the base method: first match in list order, or 0 if none.
     */
    @Override
    public int getOfflineColorByEventKey(String eventKey){
        for (StatusTypeV2 item : offlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getColor();
            }
        }
        return 0;
    }


    @Override
    public int getOnlineColorByEventKey(String eventKey){
        for (StatusTypeV2 item : onlineStatusTypeList) {
            if(item.getEventKey().equals(eventKey)){
                return item.getColor();
            }
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userFeedbackUrl);
        dest.writeInt(absoluteTotalDate ? 1 : 0);
        // A null aggregateConfig is written as a null marker and reads back as null.
        dest.writeParcelable(aggregateConfig,0);
    }

    @Override
    public List<StatusTypeV2> getEventListForLegend(){
        // Same result as the base class: all online entries plus only the first offline one.
        List<StatusTypeV2> list = new ArrayList<>(onlineStatusTypeList);
        if(offlineStatusTypeList.size() > 0){
            list.add(offlineStatusTypeList.get(0));
        }
        return list;
    }

    @Override
    public String getEventTextByEventKey(String resId,String eventKey){
        // Example: a resId equal to onlineResId reads the online list; null or the offline id
        // reads the offline list and gives "" if the key is absent.
        if(resId!= null && resId.equals(onlineResId)){
            return getOnlineEventTextByEventKey(eventKey);
        }
        return getOfflineEventTextByEventKey(eventKey);
    }


    public boolean isMoreState() {
        return moreState;
    }

    public void setMoreState(boolean moreState) {
        this.moreState = moreState;
    }
}
