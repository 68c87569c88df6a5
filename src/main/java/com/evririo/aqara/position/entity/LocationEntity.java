/*
 * Holds one node of a location tree as read from JSON by Gson: its code, level, path, name,
 * time-zone and summer-time strings, and a list of child nodes of the same type. The whole tree
 * can be passed between Android components as a Parcel. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order. The child list is written and read
 * recursively, so each nested node goes through these same two methods. getRealName gives the
 * node's name to the SearchableInfo interface.
 */
package com.evririo.aqara.position.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.drabevan.external.core.gson.BooleanTypeAdapter;
import com.drabevan.module.position.model.entity.SearchableInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationEntity implements SearchableInfo, Parcelable {

    private String code;
    private String area;
    private String summerTimeZone;
    private String summerTimeStart;
    private String summerTimeEnd;
    private String country;
    private String timeZone;
    private int level;
    private String locationId;
    private String name;
    private String nowTimeZone;
    private String city;
    private String path;
    /**
     * Gson decodes this field through BooleanTypeAdapter instead of its built-in boolean handling.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    private boolean bottom;
    private String timeZoneCode;
    private String summerDriftTimeZone;
    private String timeZoneCity;
    private String summerTimeZoneCode;

    /**
     * Nested nodes. This is null on an instance built with the no-arg constructor until setChild
     * or Gson fills it. After unparceling it is always a non-null list, which may be empty.
     */
    private List<LocationEntity> child;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any mismatch shifts
     * every later value. Fields that writeToParcel does not write (area, country, city, bottom)
     * keep their Java defaults here: null or false.
     */
    public LocationEntity(Parcel in) {
        code = in.readString();
        level = in.readInt();
        locationId = in.readString();
        name = in.readString();
        nowTimeZone = in.readString();
        path = in.readString();

        summerDriftTimeZone = in.readString();
        summerTimeEnd = in.readString();
        summerTimeStart = in.readString();
        timeZone = in.readString();
        summerTimeZone = in.readString();
        timeZoneCity = in.readString();
        timeZoneCode = in.readString();
        summerTimeZoneCode = in.readString();
        // readList appends into an existing list, so the list has to be created first. The class
        // loader lets each nested entry be rebuilt through CREATOR.
        child = new ArrayList<>();
        in.readList(child, LocationEntity.class.getClassLoader());
    }

    public LocationEntity() {
    }

    /**
     * Android finds this static field by name to rebuild instances, including the nested entries
     * read by readList in the Parcel constructor.
     */
    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel in) {
            return new LocationEntity(in);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    public String getArea() {
        return area;
    }

    public boolean getBottom() {
        return bottom;
    }

    public List<LocationEntity> getChild() {
        return child;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getLevel() {
        return level;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public String getNowTimeZone() {
        return nowTimeZone;
    }

    public String getPath() {
        return path;
    }


    public String getSummerDriftTimeZone() {
        return summerDriftTimeZone;
    }

    public String getSummerTimeEnd() {
        return summerTimeEnd;
    }

    public String getSummerTimeStart() {
        return summerTimeStart;
    }


    public void setArea(String area) {
        this.area = area;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public void setChild(List<LocationEntity> child) {
        this.child = child;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowTimeZone(String nowTimeZone) {
        this.nowTimeZone = nowTimeZone;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSummerDriftTimeZone(String summerDriftTimeZone) {
        this.summerDriftTimeZone = summerDriftTimeZone;
    }

    public void setSummerTimeEnd(String summerTimeEnd) {
        this.summerTimeEnd = summerTimeEnd;
    }

    public void setSummerTimeStart(String summerTimeStart) {
        this.summerTimeStart = summerTimeStart;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneCode() {
        return timeZoneCode;
    }

    public void setTimeZoneCode(String timeZoneCode) {
        this.timeZoneCode = timeZoneCode;
    }

    public String getSummerTimeZone() {
        return summerTimeZone;
    }

    public void setSummerTimeZone(String summerTimeZone) {
        this.summerTimeZone = summerTimeZone;
    }

    public String getTimeZoneCity() {
        return timeZoneCity;
    }

    public void setTimeZoneCity(String timeZoneCity) {
        this.timeZoneCity = timeZoneCity;
    }

    public String getSummerTimeZoneCode() {
        return summerTimeZoneCode;
    }

    public void setSummerTimeZoneCode(String summerTimeZoneCode) {
        this.summerTimeZoneCode = summerTimeZoneCode;
    }

    @Override
    public String getRealName() {
        return name;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(level);
        dest.writeString(locationId);
        dest.writeString(name);
        dest.writeString(nowTimeZone);
        dest.writeString(path);

        dest.writeString(summerDriftTimeZone);
        dest.writeString(summerTimeEnd);
        dest.writeString(summerTimeStart);
        dest.writeString(timeZone);
        dest.writeString(summerTimeZone);
        dest.writeString(timeZoneCity);
        dest.writeString(timeZoneCode);
        dest.writeString(summerTimeZoneCode);
        // writeList writes each child as a Parcelable, which recurses through writeToParcel on
        // every nested node, so a deep tree yields a correspondingly large parcel.
        dest.writeList(child);
    }
}
