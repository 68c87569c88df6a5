package com.evririo.aqara.application.helper;

/** Preference keys of the signed-in session kept in the "share_data" file. */
public class LoginHelperConstants {
    /** Share mode of the account: 0 = own account, any other value = using a shared home. */
    public static final String KEY_SHARE_MODE = "key_share_mode";
}
