/*
 * Carries six string settings for an AWS storage target: access key, secret key, session token,
 * region, bucket name and endpoint. Gson fills them from JSON using the SerializedName keys, and
 * as a Parcelable they pass between Android components. @Keep preserves the class for reflective
 * use. writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * a Parcel carries values by position only.
 */
package com.drabevan.module.camera.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AwsSpec implements Parcelable {

    @SerializedName("awsAccessKey")
    private String awsAccessKey = "";

    @SerializedName("awsSecretKey")
    private String awsSecretKey = "";
    @SerializedName("sessionToken")
    private String sessionToken = "";
    @SerializedName("region")
    private String region = "";
    @SerializedName("bucketName")
    private String bucketName = "";
    @SerializedName("endpoint")
    private String endpoint = "";

    /**
     * Gson builds instances through this no-arg constructor, so a key missing from the JSON leaves
     * its field as an empty string.
     */
    public AwsSpec() {
    }

    /**
     * Reads in the exact order writeToParcel writes; a field written as null comes back null, not
     * empty.
     */
    public AwsSpec(Parcel in) {
        awsAccessKey = in.readString();
        awsSecretKey = in.readString();
        sessionToken = in.readString();
        region = in.readString();
        bucketName = in.readString();
        endpoint = in.readString();
    }

    /**
     * Static CREATOR field that the Parcelable machinery looks up to rebuild instances and arrays.
     */
    public static final Creator<AwsSpec> CREATOR = new Creator<AwsSpec>() {
        @Override
        public AwsSpec createFromParcel(Parcel in) {
            return new AwsSpec(in);
        }

        @Override
        public AwsSpec[] newArray(int size) {
            return new AwsSpec[size];
        }
    };

    public String getAwsAccessKey() {
        return awsAccessKey;
    }

    public String getAwsSecretKey() {
        return awsSecretKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setAwsAccessKey(String awsAccessKey) {
        this.awsAccessKey = awsAccessKey;
    }

    public void setAwsSecretKey(String awsSecretKey) {
        this.awsSecretKey = awsSecretKey;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Unlike the no-arg constructor, nulls passed here are stored as given.
     */
    public AwsSpec(String awsAccessKey, String awsSecretKey, String sessionToken, String region, String bucketName, String endpoint) {
        this.awsAccessKey = awsAccessKey;
        this.awsSecretKey = awsSecretKey;
        this.sessionToken = sessionToken;
        this.region = region;
        this.bucketName = bucketName;
        this.endpoint = endpoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(awsAccessKey);
        dest.writeString(awsSecretKey);
        dest.writeString(sessionToken);
        dest.writeString(region);
        dest.writeString(bucketName);
        dest.writeString(endpoint);
    }
}
