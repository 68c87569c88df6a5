/*
 * Describes one verification method on a device: its name, permission level as text and as a
 * number, value, device id, type, index, valid range and whether it is enabled. fastjson maps the
 * JSON keys typeName, deviceId, type, typeValue and validRange onto these fields. Setting the
 * level also derives the numeric level, and setting the value also derives the index. Instances
 * travel through a Parcel and sort by their numeric index.
 */
package com.evririo.aqara.device.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Locale;

public class VerifyManageBean implements Parcelable, Comparable {
    @JSONField(name = "typeName")
    private String verifyName;        //验证方式名称
    private String verifyLevel;         //验证方式对应的权限String
    private int verifyLevelInt;         //验证方式对应的权限int
    private String verifyValue;
    @JSONField(name = "deviceId")
    private String did;
    @JSONField(name = "type")
    private int verifyType;
    /**
     * Starts as an empty string and is otherwise filled by setVerifyValue or setVerifyIndex;
     * compareTo parses it as an int.
     */
    @Ignore
    private String verifyIndex = "";          // 验证方式index
    @JSONField(name = "validRange")
    private String validRange  ;    // 验证的有效区域
    private boolean enable = true;

    public VerifyManageBean() {
    }

    public VerifyManageBean(String verifyName, String verifyLevel, int verifyLevelInt, String verifyValue, String did, int verifyType, String verifyIndex, String validRange, boolean enable) {
        this.verifyName = verifyName;
        this.verifyLevel = verifyLevel;
        this.verifyLevelInt = verifyLevelInt;
        this.verifyValue = verifyValue;
        this.did = did;
        this.verifyType = verifyType;
        this.verifyIndex = verifyIndex;
        this.validRange = validRange;
        this.enable = enable;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, with enable as a byte where any
     * non-zero value means true; the two methods must change together.
     */
    public VerifyManageBean(Parcel in) {
        verifyName = in.readString();
        verifyLevel = in.readString();
        verifyLevelInt = in.readInt();
        verifyValue = in.readString();
        did = in.readString();
        verifyType = in.readInt();
        verifyIndex = in.readString();
        validRange = in.readString();
        enable = in.readByte() != 0;
    }

    public static final Creator<VerifyManageBean> CREATOR = new Creator<VerifyManageBean>() {
        @Override
        public VerifyManageBean createFromParcel(Parcel in) {
            return new VerifyManageBean(in);
        }

        @Override
        public VerifyManageBean[] newArray(int size) {
            return new VerifyManageBean[size];
        }
    };

    public String getVerifyName() {
        return verifyName;
    }

    public void setVerifyName(String verifyName) {
        this.verifyName = verifyName;
    }

    public String getVerifyLevel() {
        return verifyLevel;
    }

    public int getVerifyLevelInt() {
        return verifyLevelInt;
    }

    public void setVerifyLevel(String verifyLevel) {
        this.verifyLevel = verifyLevel;
        // Only a digits-only string updates verifyLevelInt, so "12" gives 12. An empty or
        // non-numeric level keeps the previous int, and digits beyond the int range make parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(verifyLevel) && TextUtils.isDigitsOnly(verifyLevel)) {
            this.verifyLevelInt = Integer.parseInt(verifyLevel);
        }
    }

    public void setVerifyLevelInt(int verifyLevelInt) {
        this.verifyLevelInt = verifyLevelInt;
    }

    @JSONField(name = "typeValue")
    public String getVerifyValue() {
        return verifyValue;
    }

    @JSONField(name = "typeValue")
    public void setVerifyValue(String verifyValue) {
        this.verifyValue = verifyValue;
        // A digits-only value sets the index to the value modulo 65536, zero-padded to at least
        // three digits: "5" gives "005", "65537" gives "001" and "70000" gives "4464". Other
        // values leave the index unchanged, and digits beyond the long range make parseLong throw.
        if (!TextUtils.isEmpty(verifyValue) && TextUtils.isDigitsOnly(verifyValue)) {
            long index = Long.parseLong(verifyValue) % 65536;
            this.verifyIndex = String.format(Locale.getDefault(), "%03d", index);
        }
    }
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verifyName);
        dest.writeString(verifyLevel);
        dest.writeInt(verifyLevelInt);
        dest.writeString(verifyValue);
        dest.writeString(did);
        dest.writeInt(verifyType);
        dest.writeString(verifyIndex);
        dest.writeString(validRange);
        dest.writeByte((byte) (enable ? 1 : 0));

    }

    @Override
    public String toString() {
        // Returns just the name, so the result is null when no name was set.
        return verifyName;
    }


    public String getVerifyIndex() {
        return verifyIndex;
    }

    public void setVerifyIndex(String verifyIndex) {
        this.verifyIndex = verifyIndex;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int compareTo(Object o) {
        try {
            if (o instanceof VerifyManageBean) {
                VerifyManageBean bean = (VerifyManageBean) o;
                // Orders beans by the integer value of each index, so "003" against "010" gives
                // -7. An index that does not parse, such as the default empty string, is caught
                // and the pair compares as equal; any object that is not a VerifyManageBean also
                // compares as equal.
                return Integer.valueOf(this.verifyIndex) - Integer.valueOf(bean.verifyIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getValidRange() {
        return this.validRange;
    }

    public void setValidRange(String validRange) {
        this.validRange = validRange;
    }
}
