/*
 * Display and state data for one service, plus its list of attributes, read from JSON by Fastjson
 * and passed between components as a Parcel. Two blocks are equal when they share a non-empty
 * serviceId, whatever their other fields. updateAttr merges incoming attribute updates. An
 * attribute named "showLevel" with an integer value goes into the showLevel field, one with the
 * same name as an existing entry updates that entry in place, and anything else is appended.
 * isReadOnly and isLowPower are computed from access and electricQuantity, and they are kept out
 * of Fastjson output.
 */
package com.evririo.aqara.service.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.ifttt.homealert.entity.HomeAlertInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class BlockDetailEntity implements Parcelable {

    private String area = "";
    /**
     * Access codes; isReadOnly compares the access field against ACCESS_R.
     */
    public static final String ACCESS_RW = "rw";
    public static final String ACCESS_R = "r";
    private String serviceType = "";
    /**
     * index and extType are not written to the Parcel, so after unparceling they hold 0 and null.
     */
    public int index;
    private int iid;

    private String subjectModel = "";

    private String subjectName = "";
    private String subjectId = "";
    private String name = "";
    private String valueUnit = "";
    private String positionId = "";
    private String category;
    private String dataKey;
    private String iconId = "";
    private int state;
    private long time;
    private boolean showOnHomepage;
    /**
     * Defaults to 1 and can be overwritten by updateAttr when an attribute named "showLevel"
     * arrives.
     */
    private int showLevel = 1;
    /**
     * -1 by default. isLowPower is true only when this is exactly 1, so -1 or any other value
     * reads as not low.
     */
    private int electricQuantity = -1;
    /**
     * Starts as an empty mutable list. updateAttr iterates over whatever list is set here and
     * appends to it, so it must be non-null and mutable whenever updateAttr runs.
     */
    private List<BlockDetailAttrsEntity> attrs = new ArrayList<>();
    private int order;
    private String access = "";
    private String serviceId = "";
    private int pwdState = 1;
    /**
     * Non-null on a newly built instance. After unparceling, it holds whatever readParcelable
     * returns.
     */
    private HomeAlertInfoEntity homeAlertInfoEntity = new HomeAlertInfoEntity();
    public String extType;
    private boolean homeAlarming = false;

    public static final Creator<BlockDetailEntity> CREATOR = new Creator<BlockDetailEntity>() {
        @Override
        public BlockDetailEntity createFromParcel(Parcel source) {
            return new BlockDetailEntity(source);
        }

        @Override
        public BlockDetailEntity[] newArray(int size) {
            return new BlockDetailEntity[size];
        }
    };

    public BlockDetailEntity() {
    }

    /**
     * Reads every field in the exact order writeToParcel writes them. Booleans travel as a byte,
     * with 1 meaning true and any other value false.
     */
    public BlockDetailEntity(Parcel in) {
        this.area = in.readString();
        this.iid = in.readInt();
        this.showOnHomepage = in.readByte() != 0;
        this.serviceType = in.readString();
        this.subjectModel = in.readString();
        this.subjectName = in.readString();
        this.subjectId = in.readString();
        this.name = in.readString();
        this.valueUnit = in.readString();
        this.positionId = in.readString();
        this.category = in.readString();
        this.dataKey = in.readString();
        this.iconId = in.readString();
        this.state = in.readInt();
        this.time = in.readLong();
        this.showLevel = in.readInt();
        this.electricQuantity = in.readInt();
        // Each element is rebuilt through BlockDetailAttrsEntity.CREATOR, pairing with
        // writeTypedList on the write side.
        this.attrs = in.createTypedArrayList(BlockDetailAttrsEntity.CREATOR);
        this.order = in.readInt();
        this.access = in.readString();
        this.serviceId = in.readString();
        this.pwdState = in.readInt();
        // A class loader that can locate HomeAlertInfoEntity is needed to rebuild the class named
        // in the parcel.
        this.homeAlertInfoEntity = in.readParcelable(HomeAlertInfoEntity.class.getClassLoader());
        this.homeAlarming = in.readByte() != 0;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String sType) {
        this.serviceType = sType;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String appType) {
        this.subjectModel = appType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String appId) {
        this.subjectId = appId;
    }

    public String getName() {
        return name;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconId() {
        return iconId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) return true;
        if (!(obj instanceof BlockDetailEntity)) return false;
        BlockDetailEntity that = (BlockDetailEntity) obj;
        // A block whose serviceId is empty never equals another distinct object, even another
        // block with an empty serviceId.
        if (TextUtils.isEmpty(that.getServiceId())) {
            return false;
        }
        // Blocks with the same serviceId are equal even if, for example, their names differ.
        return that.getServiceId().equals(this.serviceId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal blocks share a serviceId and therefore a hash. An empty or
        // null serviceId hashes to 0.
        return TextUtils.isEmpty(serviceId) ? 0 : serviceId.hashCode();
    }


    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getState() {
        return state;
    }

    public void setState(int isOnline) {
        this.state = isOnline;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @JSONField(serialize = false)
    public boolean isReadOnly() {
        // True only when access is exactly "r". Both "rw" and the default "" give false.
        return access.equals(ACCESS_R);
    }

    @JSONField(serialize = false)
    public boolean isLowPower() {
        return electricQuantity == 1;
    }

    @JSONField(serialize = false)
    public void setLowPower(int lowPower) {
        electricQuantity = lowPower;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public List<BlockDetailAttrsEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<BlockDetailAttrsEntity> attrs) {
        this.attrs = attrs;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public boolean isShowOnHomepage() {
        return showOnHomepage;
    }

    public void setShowOnHomepage(boolean showOnHomepage) {
        this.showOnHomepage = showOnHomepage;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getPwdState() {
        return pwdState;
    }

    public void setPwdState(int pwdState) {
        this.pwdState = pwdState;
    }

    public HomeAlertInfoEntity getHomeAlertInfoEntity() {
        return homeAlertInfoEntity;
    }

    public void setHomeAlertInfoEntity(HomeAlertInfoEntity homeAlertInfoEntity) {
        this.homeAlertInfoEntity = homeAlertInfoEntity;
    }

    public boolean isHomeAlarming() {
        return homeAlarming;
    }

    public void setHomeAlarming(boolean homeAlarming) {
        this.homeAlarming = homeAlarming;
    }


    @Override
    public String toString() {
        // Log labels differ from field names: sType is serviceType, appType is subjectModel, appId
        // is subjectId and isOnline is state. attrs is rendered as JSON.
        return "BlockDetailEntity{" +
                "area='" + area + '\'' +
                ", iid=" + iid +
                ", showOnHomepage=" + showOnHomepage +
                ", sType='" + serviceType + '\'' +
                ", appType='" + subjectModel + '\'' +
                ", appId='" + subjectId + '\'' +
                ", name='" + name + '\'' +
                ", valueUnit='" + valueUnit + '\'' +
                ", iconId='" + iconId + '\'' +
                ", isOnline=" + state +
                ", time=" + time +
                ", showLevel=" + showLevel +
                ", electricQuantity=" + electricQuantity +
                ", attrs=" + JSON.toJSONString(attrs) +
                ", order=" + order +
                ", serviceId='" + serviceId + '\'' +
                ", iid='" + iid + '\'' +
                ", positionId='" + positionId + '\'' +

                '}';
    }


    /**
     * Example: for attr "showLevel" with value "2", showLevel becomes 2 and attrs is left
     * untouched. For value "abc", the parse fails, the stack trace is printed, and the attribute
     * falls through to the list handling. With attrs [power, mode], an incoming "mode" updates
     * that entry's value and time, while an incoming "temp" is appended and the size becomes 3.
     */
    public void updateAttr(BlockDetailAttrsEntity entity) {
        if (entity.getAttr().equals("showLevel")) {
            try {
                showLevel = Integer.parseInt(entity.getValue());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the first entry with a matching attr name is updated. serviceId is not compared
        // here, unlike in BlockDetailAttrsEntity.equals.
        for (BlockDetailAttrsEntity entity1 : attrs) {
            if (entity1.getAttr().equals(entity.getAttr())) {
                entity1.update(entity);
                return;
            }
        }
        attrs.add(entity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeInt(this.iid);
        dest.writeByte(this.showOnHomepage ? (byte) 1 : (byte) 0);
        dest.writeString(this.serviceType);
        dest.writeString(this.subjectModel);
        dest.writeString(this.subjectName);
        dest.writeString(this.subjectId);
        dest.writeString(this.name);
        dest.writeString(this.valueUnit);
        dest.writeString(this.positionId);
        dest.writeString(this.category);
        dest.writeString(this.dataKey);
        dest.writeString(this.iconId);
        dest.writeInt(this.state);
        dest.writeLong(this.time);
        dest.writeInt(this.showLevel);
        dest.writeInt(this.electricQuantity);
        // Each element is written through its own writeToParcel.
        dest.writeTypedList(this.attrs);
        dest.writeInt(this.order);
        dest.writeString(this.access);
        dest.writeString(this.serviceId);
        dest.writeInt(this.pwdState);
        // writeParcelable records the class name ahead of the contents, which readParcelable uses
        // to pick the right CREATOR.
        dest.writeParcelable(this.homeAlertInfoEntity, flags);
        dest.writeByte(this.homeAlarming ? (byte) 1 : (byte) 0);
    }
}
