/*
 * Keeps the push client ID process-wide in a static field and decides whether that ID still needs
 * reporting. getClientId restores the ID from per-user shared preferences when the field is empty.
 * updateClientId either short-circuits (returns true) or adopts a new ID (returns false). The
 * single instance is reached through getInstance.
 */
package com.evririo.aqara.push;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drabevan.external.utils.log.Logs;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.evririo.aqara.application.utils.SPUtils;

public class MessagePushManager {
    public static final String OTA_UPGRADE_RESULT_KEY = "ota_upgrade_result";
    public static final String OTA_UPGRADE_PROGRESS_KEY = "ota_upgrade_progress";
    /**
     * Static and volatile, so every thread and caller sees the latest ID written by any of them.
     */
    public volatile static String clientId = "";
    /**
     * Read by updateClientId. resetReportState clears it so that the next call with the same ID is
     * no longer short-circuited.
     */
    public boolean reportOk = false;

    public static MessagePushManager getInstance() {
        return Holder.INSTANCE;
    }

    public void resetReportState() {
        this.reportOk = false;
    }

    public String getClientId() {
        if (TextUtils.isEmpty(clientId)) {
            Logs.e("clientId is null or blank");
            String uid = UserInfoHelper.getInstance().getUserInfo2().getUserId();
            // The key includes the current user ID, so each user's client ID is stored separately.
            // If nothing is stored, "" comes back and clientId stays empty.
            String preClientId = (String) SPUtils.get(AppContext.getContext(), "clientId" + "_" + uid, "", "share_data");
            clientId = preClientId;
            return preClientId;
        } else {
            return clientId;
        }
    }

    public boolean hasClientId() {
        return !TextUtils.isEmpty(clientId);
    }

    public boolean reportClientId() {
        return updateClientId(getClientId());
    }


    @SuppressLint("CheckResult")
    public boolean updateClientId(String id) {
        //上报成功了直接返回true，没有上报成功判断上报和现有id是不是相同，不同就需要重新上报
        if (!TextUtils.isEmpty(clientId) && clientId.equals(id) && reportOk) {
            Logs.e("same clientId or isReportOk,just return");
            return true;
        }
        // An empty id also yields true and leaves clientId unchanged.
        if (TextUtils.isEmpty(id)) {
            Logs.e("clientId is empty,can't report it,just return");
            return true;
        } else {
            // A different non-empty id replaces the cached one. false means this ID has not yet
            // been confirmed as reported.
            clientId = id;
            Logs.d("set client id --- " + id);
            return false;
        }
    }

    /**
     * The JVM initializes this nested class on the first getInstance call, which gives a lazily
     * created singleton whose construction is thread-safe through class initialization.
     */
    public static class Holder {
        public static final MessagePushManager INSTANCE = new MessagePushManager();
    }
}
