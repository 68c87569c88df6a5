/*
 * Public fields with no logic that carry a web page's URL type, title and address, together with
 * device details, a date type and an end time.
 */
package com.evririo.aqara.device.settingpage.view.bean;

import androidx.annotation.Keep;

import com.evririo.aqara.application.repository.aiot.BaseWebApi;

@Keep
public class PageWebEntity {

    public BaseWebApi.AIOT_URLType type;

    public String title;
    public String url;

    public String deviceName;

    public String attr;

    public String model;

    public String did;

    public int dateType;

    public long endTime;
}
