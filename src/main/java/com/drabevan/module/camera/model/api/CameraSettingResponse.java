/*
 * Holds one reply to a camera settings request: a settings result object plus a numeric code,
 * request id, message and message details. Each field is public and also has a plain getter and
 * setter, so it can be filled either way.
 */
package com.drabevan.module.camera.model.api;

import com.drabevan.module.camera.setting.network.SettingConfigUIEntity;

public class CameraSettingResponse {

    public SettingConfigUIEntity result;
    /**
     * A primitive, so it stays 0 when nothing sets it.
     */
    public int code;
    public String requestId;
    public String message;
    public String msgDetails;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgDetails() {
        return msgDetails;
    }

    public String getRequestId() {
        return requestId;
    }

    public SettingConfigUIEntity getResult() {
        return result;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgDetails(String msgDetails) {
        this.msgDetails = msgDetails;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResult(SettingConfigUIEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result is concatenated through its own toString, and any null field prints as the
        // text null inside the quotes.
        return "CameraSettingResponse{" +
                "result='" + result + '\'' +
                ", code=" + code +
                ", requestId='" + requestId + '\'' +
                ", message='" + message + '\'' +
                ", msgDetails='" + msgDetails + '\'' +
                '}';
    }

}
