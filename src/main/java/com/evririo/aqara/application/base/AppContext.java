/*
 * Process-wide static holder for the application context, distribution channel, build number,
 * version code and time zone, written through the setters and read through the getters. Only the
 * context has a fallback: if nothing was set, the first read fetches it from AppManager. Until
 * they are set, the numbers stay 0 and the channel and time zone stay null. No access is
 * synchronized.
 */
package com.evririo.aqara.application.base;

import android.content.Context;

import com.drabevan.arms.lifecycle.delegate.AppManager;

import java.util.TimeZone;

public class AppContext {
    public static String channel;

    public static int buildNumber;

    public static int versionCode;

    public static TimeZone timeZone;

    public static Context context;

    public static Context getContext() {
        if (context == null) {
            context = AppManager.getInstance().getApp();
        }
        return context;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getBuildNumber() {
        return buildNumber;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static void setChannel(String channel) {
        AppContext.channel = channel;
    }

    public static void setBuildNumber(int buildNumber) {
        AppContext.buildNumber = buildNumber;
    }

    public static void setVersionCode(int versionCode) {
        AppContext.versionCode = versionCode;
    }

    public static void setTimeZone(TimeZone timeZone) {
        AppContext.timeZone = timeZone;
    }
}
