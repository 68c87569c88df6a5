package com.evririo.aqara.application.helper;

import android.text.TextUtils;

import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.login.bean.UserInfo;
import com.google.gson.Gson;

/**
 * The signed-in user's profile as the older module keeps it: set by the login hand-off
 * (AppService.syncAppUserInfoHelper) and by profile edits, kept in "share_data" so it outlives the
 * process.
 */
public final class UserInfoHelper {
    private static final String KEY_USER_INFO = "user_info_helper";
    private static final String FILE = "share_data";
    private static final UserInfoHelper INSTANCE = new UserInfoHelper();

    private UserInfo userInfo;

    private UserInfoHelper() {
    }

    public static UserInfoHelper getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            Object json = SPUtils.get(AppContext.getContext(), KEY_USER_INFO, "", FILE);
            if (json instanceof String && !TextUtils.isEmpty((String) json)) {
                userInfo = new Gson().fromJson((String) json, UserInfo.class);
            }
        }
        return userInfo;
    }

    public synchronized void setUserInfo(UserInfo info) {
        userInfo = info;
        SPUtils.put(AppContext.getContext(), KEY_USER_INFO, info == null ? "" : new Gson().toJson(info), FILE);
    }

    /** The user, or an empty one when nobody is signed in. */
    public UserInfo getUserInfo2() {
        UserInfo info = getUserInfo();
        return info != null ? info : new UserInfo();
    }

    public void updateUserInfo(UserInfo info) {
        setUserInfo(info);
    }

    public String getUserId() {
        return getUserInfo2().getUserId();
    }
}
