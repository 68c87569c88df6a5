/*
 * Bundles an OfflineDeviceBean, two strings named infer and details, and a GatewayBean into one
 * object that can travel through Parcel. writeToParcel hands each nested bean to writeParcelable,
 * which records its class name and then calls that bean's own writeToParcel. The Parcel
 * constructor reverses this with readParcelable, so the four values must be read in the order they
 * were written. The nested classes are static, so each can be built and parceled on its own
 * through its own CREATOR.
 */
package com.evririo.aqara.service.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

public class OfflineInferEntity implements Parcelable {

    /**
     * Parcel uses this CREATOR to rebuild instances through the Parcel constructor and to size
     * typed arrays.
     */
    public static final Creator<OfflineInferEntity> CREATOR = new Creator<OfflineInferEntity>() {
        @Override
        public OfflineInferEntity createFromParcel(Parcel in) {
            return new OfflineInferEntity(in);
        }

        @Override
        public OfflineInferEntity[] newArray(int size) {
            return new OfflineInferEntity[size];
        }
    };

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public OfflineInferEntity() {
    }

    public OfflineInferEntity(Parcel in) {
        // readParcelable resolves the nested bean's CREATOR with the given class loader and
        // returns null when a null bean was written.
        offlineDevice = in.readParcelable(OfflineDeviceBean.class.getClassLoader());
        infer = in.readString();
        details = in.readString();
        gateway = in.readParcelable(GatewayBean.class.getClassLoader());
    }

    private OfflineDeviceBean offlineDevice;
    private String infer;
    private String details;
    private GatewayBean gateway;


    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetails() {
        return details;
    }

    public GatewayBean getGateway() {
        return gateway;
    }

    public String getInfer() {
        return infer;
    }

    public OfflineDeviceBean getOfflineDevice() {
        return offlineDevice;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGateway(GatewayBean gateway) {
        this.gateway = gateway;
    }

    public void setInfer(String infer) {
        this.infer = infer;
    }

    public void setOfflineDevice(OfflineDeviceBean offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    /**
     * flags are passed on to both nested beans; a null bean is written as a null marker and comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.offlineDevice, flags);
        dest.writeString(this.infer);
        dest.writeString(this.details);
        dest.writeParcelable(this.gateway, flags);
    }

    @Keep()
    public static class OfflineDeviceBean implements Parcelable {

        public static final Creator<OfflineDeviceBean> CREATOR = new Creator<OfflineDeviceBean>() {
            @Override
            public OfflineDeviceBean createFromParcel(Parcel in) {
                return new OfflineDeviceBean(in);
            }

            @Override
            public OfflineDeviceBean[] newArray(int size) {
                return new OfflineDeviceBean[size];
            }
        };

        public OfflineDeviceBean() {
        }

        /**
         * Reads the single position string written by writeToParcel below.
         */
        public OfflineDeviceBean(Parcel in) {
            position = in.readString();
        }


        private String position;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
        }
    }

    /**
     * Four strings, written and read as position, deviceId, deviceModel and deviceName; any of
     * them may be null, since readString and writeString carry null.
     */
    @Keep()
    public static class GatewayBean implements Parcelable {

        public static final Creator<GatewayBean> CREATOR = new Creator<GatewayBean>() {
            @Override
            public GatewayBean createFromParcel(Parcel in) {
                return new GatewayBean(in);
            }

            @Override
            public GatewayBean[] newArray(int size) {
                return new GatewayBean[size];
            }
        };

        public GatewayBean() {
        }

        /**
         * Order here must match writeToParcel; swapping two reads would silently exchange fields
         * because all four are strings.
         */
        public GatewayBean(Parcel in) {
            position = in.readString();
            deviceId = in.readString();
            deviceModel = in.readString();
            deviceName = in.readString();
        }

        private String position;
        private String deviceId;
        private String deviceModel;
        private String deviceName;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getPosition() {
            return position;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceModel);
            dest.writeString(this.deviceName);
        }
    }
}
