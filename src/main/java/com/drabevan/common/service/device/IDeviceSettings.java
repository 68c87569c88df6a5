/*
 * Provider for opening the device settings and firmware upgrade screens, with
 * startDeviceSettingsActivity overloads that differ in which identifiers they take.
 */
package com.drabevan.common.service.device;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 跳转到设置界面
 */
public interface IDeviceSettings extends IProvider {
    void startDeviceSettingsActivity(@NotNull String did, @NotNull String model, @Nullable String owner_uid);

    void startDeviceSettingsActivity(@NotNull String did, @NotNull String model, @Nullable String owner_uid, @Nullable String permission, @NotNull String scene_id);

    /**
     * 从scene中跳转到deviceSetting
     * @param did 设备id
     * @param model
     * @param owner_uid 用户id
     * @param permission 角色
     * @param scene_id 场景id
     */
    void startDeviceSettingsActivity(@NotNull String did, @NotNull String model, @Nullable String owner_uid, @Nullable String permission, @Nullable String did_parent, @NotNull String scene_id);

    /**
     * Unlike the settings overloads, this takes an explicit Context and two booleans.
     */
    void startUpgradeFirmwareActivity(@NotNull Context packageContext, @NotNull String did, boolean isAutoUpdate, boolean isShowSilent);

    /**
     * Its second String is did_parent, not model as in the other overloads; since every overload
     * takes only Strings, the argument count alone picks the one called.
     */
    void startDeviceSettingsActivity(@NotNull String did, @NotNull String did_parent, @Nullable String owner_uid, @NotNull String scene_id);
}
