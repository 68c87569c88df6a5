/*
 * Holds one home as a parcelable record: its rooms, owner flag, permission and sharing data, time
 * zone settings, display fields and usage markers. The Parcel constructor and writeToParcel must
 * move the fields in the same order and with the same types, with rooms carried as a typed list
 * rebuilt through RoomsEntity.CREATOR. Two homes count as equal when they have the same non-null
 * homeId and the same set of rooms, where RoomsEntity matches rooms by roomId alone. hashCode uses
 * only homeId, so equal homes always hash alike.
 */
package com.evririo.aqara.service.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class HomeEntity implements Parcelable {
    /**
     * Values the permission field can hold; it starts at -1, which matches none of them, until
     * setPermission or unparceling assigns a value.
     */
    public static final int PERMISSION_HOST = 0;  //房主
    public static final int PERMISSION_READ = 1;  //可读
    public static final int PERMISSION_WRITE = 2;  //可写
    public static final int PERMISSION_CONTROL = 3; //可控

    /**
     * Starts as an empty list, so a default-built home never returns null from getRooms, but
     * setRooms and the Parcel constructor can replace it with null.
     */
    private List<RoomsEntity> rooms = new ArrayList<>();
    private boolean owner = false;

    /**
     * These three start as empty strings while the remaining strings start as null, so only they
     * are non-null on a freshly built home.
     */
    private String homeName = "";
    private String homeId = "";
    private String locationId = "";
    private String homeDesc;
    private String option;
    private String timeZone;
    private String timeZoneCity;
    private int summerTimeZoneAutoSwitch; //夏令时自动切换
    private String background;


    private int permission = -1;// 0:房主、1可读、2可写   3 可控
    private int shareCount;
    private String shareId;

    /**
     * Stored on its own and never derived from rooms.size(), so setRooms does not update it.
     */
    private int roomCount = 0;
    private long createTime;
    /**
     * Only the value 2 makes isProjectTransfer return true.
     */
    private int projectTransfer; //2-进入搬迁
    private int lastUsed = 0;//是否最后一个使用的智能家居 1:最后使用的智能家居

    public HomeEntity() {
    }

    /**
     * Parcel stores bare values with no field tags, so every read here must match the write at the
     * same position in writeToParcel; swapping two reads of the same type silently mixes up
     * fields, and a type mismatch shifts every later value.
     */
    public HomeEntity(Parcel in) {

        rooms = in.createTypedArrayList(RoomsEntity.CREATOR);
        homeName = in.readString();
        homeId = in.readString();
        homeDesc = in.readString();
        option = in.readString();
        roomCount = in.readInt();
        createTime = in.readLong();
        timeZone = in.readString();
        timeZoneCity = in.readString();
        background = in.readString();
        permission = in.readInt();
        shareCount = in.readInt();
        shareId = in.readString();
        locationId = in.readString();
        summerTimeZoneAutoSwitch = in.readInt();
        projectTransfer = in.readInt();
        // owner travels as an int; only 1 reads back as true, and any other value reads back as
        // false.
        owner = in.readInt() == 1;
        lastUsed = in.readInt();
    }

    /**
     * Mirror of the Parcel constructor; a new field must be added at the same position in both, or
     * every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(this.rooms);
        dest.writeString(homeName);
        dest.writeString(homeId);
        dest.writeString(homeDesc);
        dest.writeString(option);
        dest.writeInt(roomCount);
        dest.writeLong(createTime);
        dest.writeString(timeZone);
        dest.writeString(timeZoneCity);
        dest.writeString(background);
        dest.writeInt(permission);
        dest.writeInt(shareCount);
        dest.writeString(shareId);
        dest.writeString(locationId);
        dest.writeInt(summerTimeZoneAutoSwitch);
        dest.writeInt(projectTransfer);
        dest.writeInt(owner ? 1 : 0);
        dest.writeInt(lastUsed);

    }

    public static final Parcelable.Creator<HomeEntity> CREATOR = new Parcelable.Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel source) {
            return new HomeEntity(source);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps both null and "" to "", so unlike the other string getters this one never returns null.
     */
    public String getBackground() {
        return TextUtils.isEmpty(background) ? "" : background;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getOption() {
        return option;
    }

    public int getPermission() {
        return permission;
    }

    public int getProjectTransfer() {
        return projectTransfer;
    }

    public int getRoomCount() {
        return roomCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this home and what
     * equals compares.
     */
    public List<RoomsEntity> getRooms() {
        return rooms;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareId() {
        return shareId;
    }

    public int getSummerTimeZoneAutoSwitch() {
        return summerTimeZoneAutoSwitch;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneCity() {
        return timeZoneCity;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isProjectTransfer() {
        return projectTransfer == 2;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHomeDesc(String homeDesc) {
        this.homeDesc = homeDesc;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setProjectTransfer(int projectTransfer) {
        this.projectTransfer = projectTransfer;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRooms(List<RoomsEntity> rooms) {
        this.rooms = rooms;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSummerTimeZoneAutoSwitch(int summerTimeZoneAutoSwitch) {
        this.summerTimeZoneAutoSwitch = summerTimeZoneAutoSwitch;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneCity(String timeZoneCity) {
        this.timeZoneCity = timeZoneCity;
    }

    /**
     * Checks run in order: a null homeId on this side gives false even if the other homeId is null
     * too, then both room lists must be non-null and the same size, and finally they are compared
     * as sets, so order does not matter. For example, rooms [A, B] against [B, A] are equal, and
     * [A, A] against [A, B] are not because the sets {A} and {A, B} differ. Yet [A, A, B] against
     * [A, B, B] are equal because both the sizes and the sets match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeEntity that = (HomeEntity) o;
        if (homeId == null) return false;
        if (!homeId.equals(that.homeId)) {
            return false;
        }
        if (rooms == null || that.rooms == null) return false;
        if (rooms.size() != that.rooms.size()) return false;
        return new HashSet<>(rooms).equals(new HashSet<>(that.rooms));
    }

    /**
     * Only homeId feeds the hash; Objects.hash accepts null, so a home with a null homeId still
     * hashes without error.
     */
    @Override
    public int hashCode() {
        return Objects.hash(homeId);
    }

    @Override
    public String toString() {
        return "HomeEntity{" +
                "rooms=" + rooms +
                ", owner='" + owner + '\'' +
                ", homeName='" + homeName + '\'' +
                ", homeId='" + homeId + '\'' +
                ", locationId='" + locationId + '\'' +
                ", homeDesc='" + homeDesc + '\'' +
                ", option='" + option + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", timeZoneCity='" + timeZoneCity + '\'' +
                ", summerTimeZoneAutoSwitch=" + summerTimeZoneAutoSwitch +
                ", background='" + background + '\'' +
                ", permission=" + permission +
                ", shareCount=" + shareCount +
                ", shareId='" + shareId + '\'' +
                ", roomCount=" + roomCount +
                ", createTime=" + createTime +
                ", projectTransfer=" + projectTransfer +
                ", lastUsed=" + lastUsed +
                '}';
    }

    public int getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(int lastUsed) {
        this.lastUsed = lastUsed;
    }
}
