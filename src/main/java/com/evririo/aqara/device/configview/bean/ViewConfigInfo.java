/*
 * Holds one view configuration row for a device model. Room stores it in table view_config_info,
 * keyed by the pair of model and view_id, so each view id appears at most once per model. The same
 * object also passes between Android components as a Parcelable. Callers read the style through
 * getStyle, which supplies a fallback.
 */
package com.evririo.aqara.device.configview.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "view_config_info", primaryKeys = {"model", "view_id"})
public class ViewConfigInfo implements Parcelable {

    @ColumnInfo(name = "model")
    @NotNull
    public String model = "";
    @ColumnInfo(name = "style")
    public String style = STYLE_CONTROL_DEVICE;
    @ColumnInfo(name = "version")
    public String version = "";
    @ColumnInfo(name = "view_id")
    @NotNull
    public String viewId = "";
    @ColumnInfo(name = "options")
    public String options = "";
    @ColumnInfo(name = "info")
    public String info = "";


    // 控制类设备
    public static final String STYLE_CONTROL_DEVICE = "0";
    // 传感器
    public static final String STYLE_SENSOR_DEVICE = "1";
    // 睡眠带
    public static final String STYLE_SLEEP_DEVICE = "2";

    public ViewConfigInfo(){}

    // Reads fields in the order writeToParcel writes them: model, version, viewId, options, style.
    // Changing either order alone puts values into the wrong fields.
    public ViewConfigInfo(Parcel in) {
        model = in.readString();
        version = in.readString();
        viewId = in.readString();
        options = in.readString();
        style = in.readString();
    }

    public static final Creator<ViewConfigInfo> CREATOR = new Creator<ViewConfigInfo>() {
        @Override
        public ViewConfigInfo createFromParcel(Parcel in) {
            return new ViewConfigInfo(in);
        }

        @Override
        public ViewConfigInfo[] newArray(int size) {
            return new ViewConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStyle() {
        // A null or empty stored style falls back to STYLE_CONTROL_DEVICE, so an unset style reads
        // as "0" while "1" stays "1".
        return TextUtils.isEmpty(style) ? STYLE_CONTROL_DEVICE : style;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(version);
        dest.writeString(viewId);
        dest.writeString(options);
        dest.writeString(style);
    }
}
