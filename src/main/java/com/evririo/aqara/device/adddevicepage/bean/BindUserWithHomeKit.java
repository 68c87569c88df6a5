/*
 * Pairs a uid string with a list of DeviceInfo entries, each holding nine string fields for one
 * device. Both classes are plain getters and setters with no validation or defaults, so any field
 * may be null. Each class carries its own @Keep so shrinking leaves both intact.
 */
package com.evririo.aqara.device.adddevicepage.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BindUserWithHomeKit {

    /**
     * Although named dids, this holds full DeviceInfo objects, and each one carries its own did.
     */
    private List<DeviceInfo> dids;
    private String uid;

    public List<DeviceInfo> getDids() {
        return dids;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDids.
     */
    public void setDids(List<DeviceInfo> deviceInfos) {
        this.dids = deviceInfos;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * A static nested class, so it can be created without an outer BindUserWithHomeKit instance.
     */
    @Keep
    public static class DeviceInfo{
        private String bindKey;
        private String clientId;
        private String did;
        private String lang;
        /**
         * Latitude and longitude are kept as strings, so nothing here parses them or checks their
         * range.
         */
        private String latitude;
        private String longitude;
        private String positionId;
        private String positionType;
        private String timeZone;

        public String getBindKey() {
            return bindKey;
        }

        public String getClientId() {
            return clientId;
        }

        public String getDid() {
            return did;
        }

        public String getLang() {
            return lang;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getPositionType() {
            return positionType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setBindKey(String bindKey) {
            this.bindKey = bindKey;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public void setPositionType(String positionType) {
            this.positionType = positionType;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
