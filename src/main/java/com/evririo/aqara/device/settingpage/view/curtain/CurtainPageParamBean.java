/*
 * Carries a device's did and model between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the two fields in the same order.
 */
package com.evririo.aqara.device.settingpage.view.curtain;

import android.os.Parcel;
import android.os.Parcelable;

public class CurtainPageParamBean implements Parcelable {

    private String did;
    private String model;


    public CurtainPageParamBean(){}

    public CurtainPageParamBean(String did, String model){
        this.did = did;
        this.model = model;
    }

    /**
     * Reads did and then model, matching the order in which writeToParcel writes them. Changing
     * the order on only one side would swap the two values.
     */
    public CurtainPageParamBean(Parcel in) {
        did = in.readString();
        model = in.readString();
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(model);
    }

    /**
     * Android reads this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CurtainPageParamBean> CREATOR = new Creator<CurtainPageParamBean>() {
        @Override
        public CurtainPageParamBean createFromParcel(Parcel in) {
            return new CurtainPageParamBean(in);
        }

        @Override
        public CurtainPageParamBean[] newArray(int size) {
            return new CurtainPageParamBean[size];
        }
    };

}
