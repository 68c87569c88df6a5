/*
 * Describes one picture or video stored locally, by path, type, time, edit flag and optional
 * duration, and passes it between components as a Parcelable. Equality and hashing use only path
 * and type, and only path, type and time are written to the parcel.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class LocalGalleryData implements Parcelable {
    /**
     * Values for type; the field defaults to 0, which is TYPE_PIC.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;

    private String path;
    private int type = 0;
    private long time;
    private boolean isEdit = false;
    /**
     * Null means no duration has been set.
     */
    private Long duration = null;

    public LocalGalleryData() {
    }

    /**
     * The primitive overload always stores a boxed value; the Long overload below can also clear
     * it with null.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Reads path, type and time in writeToParcel's order. isEdit and duration are not parcelled,
     * so a rebuilt copy has false and null.
     */
    public LocalGalleryData(Parcel in) {
        setPath(in.readString());
        setType(in.readInt());
        setTime(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two items match when path and type match. Time, edit flag and duration are ignored, so the
     * same file listed again with a new time still counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocalGalleryData that = (LocalGalleryData) o;
        return type == that.type && Objects.equals(path, that.path);
    }

    public Long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the same two fields equals compares, keeping equal items in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(path, type);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalGalleryData{" +
                "path='" + path + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", isEdit=" + isEdit +
                ", duration=" + duration +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.getPath());
        dest.writeInt(this.getType());
        dest.writeLong(this.getTime());
    }

    public final static Creator<LocalGalleryData> CREATOR = new Creator<LocalGalleryData>() {
        @Override
        public LocalGalleryData createFromParcel(Parcel in) {
            return new LocalGalleryData(in);
        }

        @Override
        public LocalGalleryData[] newArray(int size) {
            return new LocalGalleryData[size];
        }
    };
}
