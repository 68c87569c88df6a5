/*
 * Exposes the account module through the IAccount interface, registered with ARouter under
 * "/account/IAccount" so other modules can look it up by path. Almost every method forwards to the
 * AccountManager singleton, which holds the current UserInfo, tokens and flags. Getters read the
 * in-memory UserInfo and return null when none is loaded. Setters change that UserInfo in place
 * and then write it to both the database and shared preferences.
 */
package com.drabevan.module.account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.common.service.account.IAccount;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.account.model.entity.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/account/IAccount")
public final class AccountService implements IAccount {

    /**
     * Writes whatever UserInfo the manager holds to the database and then to shared preferences,
     * so an in-place change is also stored. It runs even when no UserInfo is loaded, passing null
     * on.
     */
    private final void refreshUserInfoToDB() {
        UserInfo info = AccountManager.Companion.getInstance().getUserInfo();
        AccountManager.Companion.getInstance().cacheToDB(info);
        AccountManager.Companion.getInstance().cacheUserInfoToSP(info);
    }

    @Override
    public void init(@Nullable Context context) {

    }

    @Override
    public void initDB(@NotNull Context appContext, @NotNull Function1<? super String, Unit> callback) {
        AccountManager.Companion.getInstance().init(appContext,callback);
    }

    @Override
    public void queryUserInfo(@NotNull String currentUserId, @NotNull Function1<? super String, Unit> callback) {
        AccountManager.Companion.getInstance().queryUserInfo(currentUserId, callback);
    }

    @Override
    public void cleanData() {
        AccountManager.Companion.getInstance().cleanData();
    }

    @Override
    @Nullable
    public String getAvatarUrl() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        String avatarUrl = userInfo != null ? userInfo.getAvatarUrl() : null;
        // A null or empty avatar becomes "" rather than null. Any other URL is marked with
        // RetrofitUrlManager's not-change flag, so its host is not swapped for a dynamic base URL.
        return TextUtils.isEmpty(avatarUrl) ? "" : RetrofitUrlManager.getInstance().setUrlNotChange(avatarUrl);
    }

    @Override
    public int getCategory() {
        return AccountManager.Companion.getInstance().getCategory();
    }

    @Override
    @Nullable
    public String getEmail() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        return userInfo != null ? userInfo.getEmail() : null;
    }

    @Override
    @Nullable
    public String getName() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        return userInfo != null ? userInfo.getUserName() : null;
    }

    @Override
    @Nullable
    public String getNickName() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        return userInfo != null ? userInfo.getNickName() : null;
    }

    @Override
    public void setNickName(@NotNull String nickName) {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        // When no UserInfo is loaded, the new nickname is dropped, yet refreshUserInfoToDB still
        // runs. The other setters below follow the same pattern.
        if (userInfo != null) {
            userInfo.setNickName(nickName);
        }
        refreshUserInfoToDB();
    }

    @Override
    @Nullable
    public String getPhoneNum() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        return userInfo != null ? userInfo.getPhoneNum() : null;
    }

    @Override
    public int getUserType() {
        return AccountManager.Companion.getInstance().getUserType();
    }

    @Override
    @Nullable
    public String getProjectToken() {
        return AccountManager.Companion.getInstance().getProjectToken();
    }

    @Override
    @Nullable
    public String getUserAccount() {
        return AccountManager.Companion.getInstance().getUserAccount();
    }

    @Override
    @Nullable
    public String getUserId() {
        return AccountManager.Companion.getInstance().getUserId();
    }

    @Override
    @Nullable
    public String getUserInfoJson() {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        // Serializes the whole cached UserInfo with the shared JSON helper.
        return userInfo != null ? JsonsKt.toJson(userInfo) : null;
    }

    @Override
    @Nullable
    public String getUserToken() {
        return AccountManager.Companion.getInstance().getUserToken();
    }

    @Override
    public boolean isFacilitator() {
        return AccountManager.Companion.getInstance().isFacilitator();
    }

    @Override
    public boolean isLogin() {
        return AccountManager.Companion.getInstance().isLogin();
    }

    @Override
    public boolean isToB() {
        return AccountManager.Companion.getInstance().isToB();
    }

    @Override
    public void saveData(@Nullable String userId, @Nullable String account, @Nullable String token, @Nullable String jsonStr) {
        // Null JSON leaves info null, so the manager receives only the id, account and token.
        // Non-null JSON is parsed into a UserInfo first.
        UserInfo info = null;
        if (jsonStr != null) {
            info = JsonsKt.toBean(jsonStr, UserInfo.class);
        }
        AccountManager.Companion.getInstance().saveData(userId, account, token, info);
    }

    @Override
    public void setAvatarUrl(@NotNull String url) {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setAvatarUrl(url);
        }
        refreshUserInfoToDB();
    }

    @Override
    public void setEmail(@NotNull String email) {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setEmail(email);
        }
        refreshUserInfoToDB();
    }

    @Override
    public void setPhoneNum(@NotNull String phoneNum) {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setPhoneNum(phoneNum);
        }
        refreshUserInfoToDB();
    }

    @Override
    public void setUserAccount(@Nullable String userAccount) {
        // Unlike the other setters, this bypasses AccountManager and UserInfo and writes straight
        // to the "u_cache" preference file under "user_account". A null account is stored as an
        // empty string.
        Prefer.INSTANCE.putString("user_account", userAccount == null ? "" : userAccount, "u_cache");
    }

    @Override
    public void setUserType(@Nullable Integer type) {
        UserInfo userInfo = AccountManager.Companion.getInstance().getUserInfo();
        if (userInfo != null) {
            // A null type is stored as-is on the UserInfo.
            userInfo.setUserType(type);
        }
        refreshUserInfoToDB();
    }

    @Override
    public void cacheToLocal(@Nullable String jsonStr) {
        UserInfo info = jsonStr != null ? JsonsKt.toBean(jsonStr, UserInfo.class) : null;
        if (info != null) {
            // The manager's current token overwrites any token parsed from the JSON, so the cached
            // row carries that token.
            info.setToken(AccountManager.Companion.getInstance().getUserToken());
        }
        // Only the database is written here, not shared preferences. Null JSON passes null to
        // cacheToDB.
        AccountManager.Companion.getInstance().cacheToDB(info);
    }
}
