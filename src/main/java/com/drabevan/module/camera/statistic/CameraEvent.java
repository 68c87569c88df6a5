/*
 * Reports camera-screen user actions and playback or save outcomes to the analytics SDK, with one
 * static method per event, each mapping its arguments onto a fixed event name. The boolean
 * variants pick one of two event names, so one call site can report both states of a toggle.
 * Methods that carry details build a JSONObject whose keys run msg1, msg2 and so on in parameter
 * order, and send it with the event. Methods without details send only the name. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.drabevan.module.camera.statistic;

import com.evririo.aqara.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static and independent of the others.
 */
public class CameraEvent {

    /**
     * isOpen picks the event name: true reports Open and false reports Close. No attributes are
     * attached.
     */
    public static void trackConversation(boolean isOpen) {
        Statistics.trackEvent(isOpen ? "Device$Conversation$Open" : "Device$Conversation$Close");
    }

    public static void trackColorSelect(String colorName) {
        JSONObject jsonObject = new JSONObject();
        // If building the payload throws JSONException, the stack trace is printed and trackEvent
        // is never reached, so the event is dropped rather than sent without attributes. The other
        // JSON-building methods below follow the same pattern.
        try {
            // Concatenating with "" turns a null colorName into the four-letter string "null"
            // instead of passing null to put.
            jsonObject.put("msg1", colorName + "");
            Statistics.trackEvent("Events$Color$Select", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackColorClick() {
        Statistics.trackEvent("Events$Color$Click");
    }

    public static void trackAddClick() {
        Statistics.trackEvent("Events$Add$Click");
    }

    /**
     * The five strings are forwarded unchanged as msg1 through msg5 in parameter order. The
     * payload carries positions, not parameter names, so callers must keep this order.
     */
    public static void trackVideoLoading(String isBackstage, String video, String saving, String region, String retry_result ){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", isBackstage);
            jsonObject.put("msg2", video);
            jsonObject.put("msg3", saving);
            jsonObject.put("msg4", region);
            jsonObject.put("msg5", retry_result);
            Statistics.trackEvent("Device$Video$Loading", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackDateClick() {
        Statistics.trackEvent("Device$Date$Click");
    }

    /**
     * Both strings go out unchanged under the same key names. What they mean is decided entirely
     * by the caller.
     */
    public static void trackLoadingResult(String msg1,String msg2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", msg1);
            jsonObject.put("msg2", msg2);
            Statistics.trackEvent("Events$Loading$Result", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackTransverseClick() {
        Statistics.trackEvent("Device$Transverse$Click");
    }

    /**
     * Uses the same five-field payload layout as trackVideoLoading but a separate half-screen
     * event name, so the two views are reported apart.
     */
    public static void trackHalfScreenVideoLoading(String isBackstage, String video, String saving, String region, String retry_result ){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", isBackstage);
            jsonObject.put("msg2", video);
            jsonObject.put("msg3", saving);
            jsonObject.put("msg4", region);
            jsonObject.put("msg5", retry_result);
            Statistics.trackEvent("Half_Screen$Video$Loading", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackHalfScreenSwitchClick() {
        Statistics.trackEvent("Half_Screen$Switch$Click");
    }

    public static void trackMoreSetClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", "");
            Statistics.trackEvent("More_Set$Click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the SDK's single key/value overload instead of a JSONObject. num is sent as its decimal
     * string, for example 4 becomes "4" under msg1.
     */
    public static void trackMultipleSet(int num) {
        Statistics.trackEvent("Device$Multiple$Set", "msg1", num + "");
    }

    public static void trackPlayState(boolean isStart) {
        Statistics.trackEvent(isStart ? "Device$Play$Start" : "Device$Play$Stop");
    }

    /**
     * true reports Start and false reports End, not Stop as trackPlayState does.
     */
    public static void trackRecordingState(boolean isStart) {
        Statistics.trackEvent(isStart ? "Device$Recording$Start" : "Device$Recording$End");
    }

    public static void trackRelationClick() {
        Statistics.trackEvent("Events$Relation$Click");
    }

    public static void trackEventsClick() {
        Statistics.trackEvent("Device$Events$Click");
    }

    /**
     * 点击保存时上报逻辑
     */
    public static void trackSaveClick(String msg1, String msg2, String msg3) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", msg1);
            jsonObject.put("msg2", msg2);
            jsonObject.put("msg3", msg3);
            Statistics.trackEvent("Events$Save$Click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The five caller-supplied strings become msg1 to msg5 in order, the same layout as
     * trackVideoLoading.
     */
    public static void trackSaveResult(String msg1, String msg2, String msg3, String msg4, String msg5) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", msg1);
            jsonObject.put("msg2", msg2);
            jsonObject.put("msg3", msg3);
            jsonObject.put("msg4", msg4);
            jsonObject.put("msg5", msg5);
            Statistics.trackEvent("Events$Save$Result", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截图点击上报
     */
    public static void trackScreenshotClick() {
        Statistics.trackEvent("Device$Screenshot$Click");
    }

    public static void trackRelationSelect(String actionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", actionId);
            Statistics.trackEvent("Events$Relation$Select", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 关联设备页点击设备上报 */
    public static void trackRelationDevice(String deviceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", deviceId);
            Statistics.trackEvent("Events$Relation$Device", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多设置时上报
     */
    public static void trackSetClick(String itemName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", itemName);
            Statistics.trackEvent("Set$Click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isWake true reports Wake and false reports Sleep.
     */
    public static void trackSwitchWake(boolean isWake) {
        Statistics.trackEvent(isWake ? "Device$Switch$Wake" : "Device$Switch$Sleep");
    }

    public static void trackTimeAxisClick() {
        Statistics.trackEvent("Device$Time_axis$Click");
    }

    /**
     * The flag is sent under msg1 as one of two fixed text labels chosen by isShow, not as true or
     * false.
     */
    public static void trackTimeAxisDisplay(boolean isShow) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg1", isShow ? "显示" : "未显示");
            Statistics.trackEvent("Device$Time_axis$Display", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackTimeAxisNext() {
        Statistics.trackEvent("Device$Time_axis$Next");
    }

    public static void trackTimeAxisPrevious() {
        Statistics.trackEvent("Device$Time_axis$Previous");
    }

}
