/*
 * Holds one change to a device attribute: the attribute, its new value, the subject it belongs to,
 * a timestamp, and optional attach, source and channel strings. It can be filled through a
 * constructor or field by field with the setters.
 */
package com.evririo.aqara.device.event;

import androidx.annotation.Keep;

@Keep
public class DevicePropChangeEvent {
    private String attr;
    private long timeStamp;
    private String value;
    private String subjectId;

    private String attach;

    private String source;
    private String attrChannel;

    /**
     * Only this no-argument path sets attach to an empty string; the other constructors store
     * whatever attach is passed, including null.
     */
    public DevicePropChangeEvent() {
        this.attach = "";
    }


    /**
     * Delegates with a null source and a null attrChannel.
     */
    public DevicePropChangeEvent(String attr, long timeStamp, String value, String subjectId, String attach) {
        this(attr, timeStamp, value, subjectId, attach, null, null);
    }

    /**
     * Stores every argument as given, with no null or format checks.
     */
    public DevicePropChangeEvent(String attr, long timeStamp, String value, String subjectId, String attach, String source, String attrChannel) {
        this.attr = attr;
        this.timeStamp = timeStamp;
        this.value = value;
        this.subjectId = subjectId;
        this.attach = attach;
        this.source = source;
        this.attrChannel = attrChannel;
    }

    public String getAttach() {
        return attach;
    }

    public String getAttr() {
        return attr;
    }

    public String getAttrChannel() {
        return attrChannel;
    }

    public String getSource() {
        return source;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getValue() {
        return value;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setAttrChannel(String attrChannel) {
        this.attrChannel = attrChannel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Lists only attr, timeStamp, value and subjectId; attach, source and attrChannel are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "DevicePropChangeEvent{" +
                "attr='" + attr + '\'' +
                ", timeStamp=" + timeStamp +
                ", value='" + value + '\'' +
                ", subjectId='" + subjectId + '\'' +
                '}';
    }
}
