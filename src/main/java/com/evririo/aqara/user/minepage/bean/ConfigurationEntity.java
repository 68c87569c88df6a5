/*
 * Holds one configuration record, with an optional nested EntranceBean, that can travel in Android
 * Parcels. Both classes are plain mutable beans filled through setters or rebuilt from a Parcel.
 * Each class writes its fields in one fixed order and reads them back in that same order through
 * its Parcel constructor, which its CREATOR calls. EntranceBean also defines equals and hashCode
 * over the same six fields it parcels.
 */
package com.evririo.aqara.user.minepage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Every field starts at its Java default (null or 0) until a setter or the Parcel constructor
 * fills it.
 */
public class ConfigurationEntity implements Parcelable {

    private String area;
    private String configName;
    private int configType;
    private String configValue;
    private EntranceBean entrance;
    private String icon;
    private int id;
    private String isAndroid;
    private String isIos;
    private String remark;
    private String symbol;

    public String getArea() {
        return area;
    }

    public String getConfigName() {
        return configName;
    }

    public int getConfigType() {
        return configType;
    }

    public String getConfigValue() {
        return configValue;
    }

    public EntranceBean getEntrance() {
        return entrance;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public String getIsIos() {
        return isIos;
    }

    public String getRemark() {
        return remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setEntrance(EntranceBean entrance) {
        this.entrance = entrance;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public void setIsIos(String isIos) {
        this.isIos = isIos;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields in declaration order; the Parcel constructor must read the same
     * types in the same sequence, or every later read lands on the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.configName);
        dest.writeInt(this.configType);
        dest.writeString(this.configValue);
        // writeParcelable also records the class name, so a null entrance comes back from
        // readParcelable as null.
        dest.writeParcelable(this.entrance, flags);
        dest.writeString(this.icon);
        dest.writeInt(this.id);
        dest.writeString(this.isAndroid);
        dest.writeString(this.isIos);
        dest.writeString(this.remark);
        dest.writeString(this.symbol);
    }

    /**
     * Used when an instance is built empty and then filled through setters.
     */
    public ConfigurationEntity() {
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel wrote them.
     */
    public ConfigurationEntity(Parcel in) {
        this.area = in.readString();
        this.configName = in.readString();
        this.configType = in.readInt();
        this.configValue = in.readString();
        // Passing EntranceBean's class loader lets readParcelable find the nested class when it
        // rebuilds entrance.
        this.entrance = in.readParcelable(EntranceBean.class.getClassLoader());
        this.icon = in.readString();
        this.id = in.readInt();
        this.isAndroid = in.readString();
        this.isIos = in.readString();
        this.remark = in.readString();
        this.symbol = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<ConfigurationEntity> CREATOR = new Creator<ConfigurationEntity>() {
        @Override
        public ConfigurationEntity createFromParcel(Parcel source) {
            return new ConfigurationEntity(source);
        }

        @Override
        public ConfigurationEntity[] newArray(int size) {
            return new ConfigurationEntity[size];
        }
    };

    /**
     * Nested entry data for a configuration; it is Parcelable on its own, so writeParcelable in
     * the outer class can delegate to it.
     */
    public static class EntranceBean implements Parcelable {
        public EntranceBean() {
        }

        private int lang;
        private String title;
        private String url;
        private int urlType;
        private String entranceInfo;
        private String iconPath;
        /**
         * Starts as false, and a bean rebuilt from a Parcel keeps false because this field is not
         * among those written.
         */
        private boolean showRedDot = false;
        private String remark;

        public int getLang() {
            return lang;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getUrlType() {
            return urlType;
        }

        public String getEntranceInfo() {
            return entranceInfo;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setEntranceInfo(String entranceInfo) {
            this.entranceInfo = entranceInfo;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public boolean isShowRedDot() {
            return showRedDot;
        }

        public void setShowRedDot(boolean showRedDot) {
            this.showRedDot = showRedDot;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six fields; showRedDot and remark are not written, so a rebuilt copy has false
         * and null for them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lang);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeInt(this.urlType);
            dest.writeString(this.entranceInfo);
            dest.writeString(this.iconPath);
        }

        /**
         * Reads the same six fields, in the same order, that writeToParcel wrote.
         */
        public EntranceBean(Parcel in) {
            this.lang = in.readInt();
            this.title = in.readString();
            this.url = in.readString();
            this.urlType = in.readInt();
            this.entranceInfo = in.readString();
            this.iconPath = in.readString();
        }

        public static final Creator<EntranceBean> CREATOR = new Creator<EntranceBean>() {
            @Override
            public EntranceBean createFromParcel(Parcel source) {
                return new EntranceBean(source);
            }

            @Override
            public EntranceBean[] newArray(int size) {
                return new EntranceBean[size];
            }
        };

        /**
         * Compares the same six fields that are parcelled, so showRedDot and remark never affect
         * equality and a bean equals its parcelled copy.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means an instance of a subclass never equals a plain
            // EntranceBean.
            if (o == null || getClass() != o.getClass()) return false;
            EntranceBean entrance = (EntranceBean) o;
            return lang == entrance.lang &&
                    urlType == entrance.urlType &&
                    java.util.Objects.equals(title, entrance.title)&&
                    java.util.Objects.equals(url, entrance.url)&&
                    java.util.Objects.equals(entranceInfo, entrance.entranceInfo)&&
                    java.util.Objects.equals(iconPath, entrance.iconPath);
        }

        /**
         * Hashes the same fields that equals compares, so two equal beans always get the same
         * hash.
         */
        @Override
        public int hashCode() {
            return java.util.Objects.hash(lang, title, url, urlType, entranceInfo, iconPath);
        }
    }
}
