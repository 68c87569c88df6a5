/*
 * Declares an ARouter provider with per-activity resume and pause hooks, an encryption switch and
 * a profile sign-off callback.
 */
package com.evririo.aqara.share;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IAnalyticsSettingHelper extends IProvider {
    void onResume(@NotNull Activity activity);

    void onPause(@NotNull Activity activity);

    void enableEncrypt(boolean enabled);

    void onProfileSignOff();
}
