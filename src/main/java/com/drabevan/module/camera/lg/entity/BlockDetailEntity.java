/*
 * Holds the data for one device card: identity strings, online state, battery level, display
 * level, a list of attribute entries and the alert info bound to it. Instances move between
 * Android components through Parcelable and are written as JSON by fastjson, and the derived
 * getters are marked to stay out of that output. Equality and hashing use serviceId alone, so
 * lists and sets treat two cards with the same serviceId as one card. updateAttr merges incoming
 * attribute entries into the card, and setAbnormal can switch on the offline flag.
 */
package com.drabevan.module.camera.lg.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.evririo.aqara.service.bean.BlockDetailAttrsEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备显示卡片信息
 */
public class BlockDetailEntity implements Parcelable {
    /**
     * All string fields start as empty strings rather than null, so their getters return "" until
     * a setter or the parcel constructor assigns them.
     */
    private String area = "";//分组标签
    private String serviceType = "";//服务类型

    private String subjectModel = "";//模块类型
    private String subjectId = "";//服务Id
    private String subjectName = "";//服务名称
    private String name = "";//自定义命名

    private String valueUnit = "";//显示单位

    private String iconId = "";//图标ID

    private int state;//0代表离线，1代表在线
    private long time;

    private int showLevel = 1;
    /**
     * Starts at -1, which isLowPower treats as not low; only level 1 counts as low.
     */
    private int electricQuantity = -1;//电量对应的档位
    /**
     * Starts as an empty list so updateAttr can append without a null check; the parcel
     * constructor and setAttrs replace the list object itself.
     */
    private List<BlockDetailAttrsEntity> attrs = new ArrayList<>();
    private int order;//顺序
    private int iid;

    private String access = "";//属于只读设备还是读写设备，r 是只读，rw是读写
    private String serviceId = "";

    private int pwdState = 1;
    /**
     * Starts as a fresh empty alert info, so a new card returns an object from
     * getHomeAlertInfoEntity; it travels as a nested Parcelable.
     */
    private HomeAlertInfoEntity homeAlertInfoEntity = new HomeAlertInfoEntity();
    private String positionId = "";

    private boolean homeAlarming = false;
    private boolean showOnHomepage;
    private boolean offlineDevice = false;
    private int abnormal;
    private long currentTimeStamp;

    public BlockDetailEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or moving a read here without the matching write shifts every
     * later value. Booleans come back from single bytes, and any non-zero byte means true.
     */
    public BlockDetailEntity(Parcel in) {
        area = in.readString();
        iid = in.readInt();
        showOnHomepage = in.readByte() != 0;
        serviceType = in.readString();
        subjectModel = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        name = in.readString();
        valueUnit = in.readString();
        iconId = in.readString();
        state = in.readInt();
        time = in.readLong();
        showLevel = in.readInt();
        electricQuantity = in.readInt();
        attrs = in.createTypedArrayList(BlockDetailAttrsEntity.CREATOR);
        order = in.readInt();
        access = in.readString();
        serviceId = in.readString();
        pwdState = in.readInt();
        homeAlertInfoEntity = in.readParcelable(HomeAlertInfoEntity.class.getClassLoader());
        positionId = in.readString();
        homeAlarming = in.readByte() != 0;
        offlineDevice = in.readByte() != 0;
        abnormal = in.readInt();
        currentTimeStamp = in.readLong();
    }

    /**
     * Values of access; isReadOnly compares only against ACCESS_R.
     */
    public static final String ACCESS_R = "r";
    public static final String ACCESS_W = "w";
    public static final String ACCESS_RW = "rw";

    public int getAbnormal() {
        return abnormal;
    }

    /**
     * A value of 1 also sets offlineDevice to true, but any other value leaves offlineDevice as it
     * was. A card marked offline this way stays offline until setOfflineDevice(false) is called.
     * Example: setAbnormal(1) gives abnormal 1 and offlineDevice true; a later setAbnormal(0)
     * changes only abnormal.
     */
    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
        if (1 == abnormal) {
            offlineDevice = true;
        }
    }

    public boolean isOfflineDevice() {
        return offlineDevice;
    }

    public void setOfflineDevice(boolean offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    public boolean isShowOnHomepage() {
        return showOnHomepage;
    }

    public void setShowOnHomepage(boolean showOnHomepage) {
        this.showOnHomepage = showOnHomepage;
    }

    //属于只读还是读写
    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    /**
     * Low power only when electricQuantity is exactly 1; the default -1 and every other level give
     * false. It is derived from electricQuantity, so it is kept out of JSON output.
     */
    @JSONField(serialize = false)
    public boolean isLowPower() {
        if (electricQuantity == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes electricQuantity, just as setElectricQuantity does, and carries the same JSON
     * annotation as isLowPower.
     */
    @JSONField(serialize = false)
    public void setLowPower(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    /**
     * True only when access equals "r" exactly; "rw" and "w" both give false. As a derived value
     * it is also kept out of JSON output.
     */
    @JSONField(serialize = false)
    public boolean isReadOnly() {
        return access.equals(ACCESS_R) ? true : false;
    }

    public HomeAlertInfoEntity getHomeAlertInfoEntity() {
        return homeAlertInfoEntity;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    //获取在线状态
    public int getState() {
        return state;
    }

    //设置在线状态
    public void setState(int state) {
        this.state = state;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public List<BlockDetailAttrsEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<BlockDetailAttrsEntity> attrs) {
        this.attrs = attrs;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public int getPwdState() {
        return pwdState;
    }

    public void setPwdState(int pwdState) {
        this.pwdState = pwdState;
    }

    /**
     * Hashes serviceId alone, which keeps it consistent with equals; every card with an empty or
     * null serviceId gets hash 0.
     */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(serviceId) ? 0 : serviceId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockDetailEntity)) {
            return false;
        }

        BlockDetailEntity other = (BlockDetailEntity) obj;
        // A different card with no serviceId never equals this one, so list and set lookups keep
        // such cards apart.
        if (TextUtils.isEmpty(other.getServiceId())) {
            return false;
        }

        return other.getServiceId().equals(serviceId);
    }

    @Override
    public String toString() {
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
                '}';
    }

    /**
     * Merges one attribute entry into this card. The "showLevel" attribute goes into the showLevel
     * field when its value parses as an int. Any other attribute is passed to the first entry in
     * attrs with the same attr name, or it is appended when no entry matches. Example: attr
     * "showLevel" with value "2" sets showLevel to 2 and leaves attrs untouched.
     */
    public void updateAttr(BlockDetailAttrsEntity attrsEntity) {
        if (attrsEntity.getAttr().equals("showLevel")) {
            // If the value is not a valid int, the stack trace is printed and the entry falls
            // through to the list handling below, so it is stored in attrs like any other
            // attribute.
            try {
                int modelLevel = Integer.parseInt(attrsEntity.getValue());
                showLevel = modelLevel;
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When no entry matches, the passed object itself is appended, not a copy, so later
        // changes the caller makes to it show in this card.
        for (BlockDetailAttrsEntity attr : attrs) {
            // Matches on attribute name only; the existing entry's update method receives the new
            // entry, and the list keeps the existing object.
            if (attr.getAttr().equals(attrsEntity.getAttr())) {
                //update
                attr.update(attrsEntity);
                return;
            }
        }
        //add
        attrs.add(attrsEntity);
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeInt(iid);
        dest.writeByte((byte) (showOnHomepage ? 1 : 0));
        dest.writeString(serviceType);
        dest.writeString(subjectModel);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(name);
        dest.writeString(valueUnit);
        dest.writeString(iconId);
        dest.writeInt(state);
        dest.writeLong(time);
        dest.writeInt(showLevel);
        dest.writeInt(electricQuantity);
        dest.writeTypedList(attrs);
        dest.writeInt(order);
        dest.writeString(access);
        dest.writeString(serviceId);
        dest.writeInt(pwdState);
        dest.writeParcelable(homeAlertInfoEntity, flags);
        dest.writeString(positionId);
        dest.writeByte((byte) (homeAlarming ? 1 : 0));
        dest.writeByte((byte) (offlineDevice ? 1 : 0));
        dest.writeInt(abnormal);
        dest.writeLong(currentTimeStamp);
    }

    /**
     * Android uses this to rebuild cards from a Parcel, including the elements of typed lists and
     * arrays; it passes the Parcel to the reading constructor.
     */
    public static final Creator<BlockDetailEntity> CREATOR = new Creator<BlockDetailEntity>() {
        @Override
        public BlockDetailEntity createFromParcel(Parcel in) {
            return new BlockDetailEntity(in);
        }

        @Override
        public BlockDetailEntity[] newArray(int size) {
            return new BlockDetailEntity[size];
        }
    };
}
