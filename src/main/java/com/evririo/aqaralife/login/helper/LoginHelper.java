/*
 * Reports whether a user is logged in; any exception from the account manager is printed and
 * counted as logged out, so callers never see it.
 */
package com.evririo.aqaralife.login.helper;

import com.drabevan.module.account.AccountManager;

import org.jetbrains.annotations.NotNull;

public final class LoginHelper {
    @NotNull
    public static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    public static boolean haveLogin() {
        boolean login;
        try {
            login = AccountManager.Companion.getInstance().isLogin();
        } catch (Exception e) {
            e.printStackTrace();
            login = false;
        }
        return login;
    }
}
