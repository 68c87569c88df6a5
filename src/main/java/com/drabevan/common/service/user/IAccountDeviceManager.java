/*
 * Declares a provider with one call that reports an offline-device result for the given device id.
 */
package com.drabevan.common.service.user;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IAccountDeviceManager extends IProvider {

    void offlineDeviceResult(@NotNull String deviceId);
}
