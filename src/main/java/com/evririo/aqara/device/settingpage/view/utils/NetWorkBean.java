/*
 * Holds a device's network details as strings for display, each read and written through a plain
 * getter and setter. Seven fields start as "-", so an unset value shows a dash, while
 * zigbeeChannel and panId start empty. getNetTypeString turns the netType code into a localized
 * label through the application context.
 */
package com.evririo.aqara.device.settingpage.view.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppContext;

@Keep
public class NetWorkBean {
    /**
     * Setters store whatever they are given, including null, so the dash default only holds until
     * a setter runs.
     */
    private String ssid = "-";
    private String lanIp = "-";
    private String hwMac = "-";
    private String rssi = "-";
    private String wifiChannel = "-";
    private String netType = "-";
    private String bssid = "-";

    private String zigbeeChannel = "";
    private String panId = "";

    public String getBssid() {
        return bssid;
    }

    public String getHwMac() {
        return hwMac;
    }

    public String getLanIp() {
        return lanIp;
    }

    public String getNetType() {
        return netType;
    }

    /**
     * Compares with TextUtils.equals, which accepts null. "0" gives the Zigbee label and "1" the
     * Wi-Fi label. Any other value, null included, gives "-".
     */
    public String getNetTypeString(){
        if (TextUtils.equals("0",netType)){
            return AppContext.getContext().getString(R.string.string_net_type_zigbee);
        }else if (TextUtils.equals("1",netType)){
            return AppContext.getContext().getString(R.string.string_net_type_wifi);
        }else{
            return "-";
        }
    }

    public String getPanId() {
        return panId;
    }

    public String getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public String getWifiChannel() {
        return wifiChannel;
    }

    public String getZigbeeChannel() {
        return zigbeeChannel;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setHwMac(String hwMac) {
        this.hwMac = hwMac;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPanId(String panId) {
        this.panId = panId;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiChannel(String wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public void setZigbeeChannel(String zigbeeChannel) {
        this.zigbeeChannel = zigbeeChannel;
    }

    @Override
    public String toString() {
        return "NetWorkBean{" +
            "ssid='" + ssid + '\'' +
            ", lanIp='" + lanIp + '\'' +
            ", hwMac='" + hwMac + '\'' +
            ", rssi='" + rssi + '\'' +
            ", zigbeeChannel='" + zigbeeChannel + '\'' +
            ", panId='" + panId + '\'' +
            '}';
    }
}
