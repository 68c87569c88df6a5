/*
 * Parcelable chart status entry holding an event key, a color int, display text given either
 * directly or as a string resource id, and a hidden-in-chart flag. getText prefers the literal
 * text and otherwise resolves textRid through the application held by AppManager, returning an
 * empty string when neither gives text. writeToParcel and the Parcel constructor handle all five
 * fields in the same order.
 */
package com.drabevan.module.chart.router.api;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.drabevan.arms.lifecycle.delegate.AppManager;

@Keep
public class StatusTypeV2 implements Parcelable {


    private String eventKey;

    private int color;

    private int textRid;
    private String text;

    /**
     * Each constructor sets either textRid or text; the other stays 0 or null. The two
     * constructors without an event key leave eventKey null.
     */
    public StatusTypeV2(String eventKey, int color, int textRid) {
        this.eventKey = eventKey;
        this.color = color;
        this.textRid = textRid;
    }

    public StatusTypeV2(String eventKey, int color, String text) {
        this.eventKey = eventKey;
        this.color = color;
        this.text = text;
    }

    public StatusTypeV2(int color, String text) {
        this.color = color;
        this.text = text;
    }


    public StatusTypeV2(int color, int textRid) {
        this.color = color;
        this.textRid = textRid;
    }

    /**
     * Defaults to false; it is parceled as an int and changed only through the setter.
     */
    private boolean isHiddenInChart;

    public StatusTypeV2(Parcel in) {
        eventKey = in.readString();
        color = in.readInt();
        textRid = in.readInt();
        text = in.readString();
        isHiddenInChart = in.readInt() == 1;
    }

    public static final Creator<StatusTypeV2> CREATOR = new Creator<StatusTypeV2>() {
        @Override
        public StatusTypeV2 createFromParcel(Parcel in) {
            return new StatusTypeV2(in);
        }

        @Override
        public StatusTypeV2[] newArray(int size) {
            return new StatusTypeV2[size];
        }
    };


    public String getEventKey() {
        return eventKey;
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        // TextUtils.isEmpty treats null and "" alike, so an empty text string also falls back to
        // textRid.
        if(TextUtils.isEmpty(text)){
            // A textRid of 0 or less means no resource, and an empty string is returned.
            if(textRid>0){
                try {
                    // The resource is looked up on every call, not cached; a missing resource
                    // yields "" instead of an exception.
                    return AppManager.getInstance().getApp().getString(textRid);
                }catch (Resources.NotFoundException e){
                    return "";
                }

            }else {
                return "";
            }
        }
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventKey);
        dest.writeInt(color);
        dest.writeInt(textRid);
        dest.writeString(text);
        // The flag is written as 1 or 0, matching the == 1 check in the Parcel constructor.
        dest.writeInt(isHiddenInChart ? 1 : 0);
    }

    public boolean isHiddenInChart() {
        return isHiddenInChart;
    }

    public void setHiddenInChart(boolean hiddenInChart) {
        isHiddenInChart = hiddenInChart;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
