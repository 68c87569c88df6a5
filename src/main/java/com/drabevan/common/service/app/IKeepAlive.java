/*
 * Provider offering register and unregister operations, each given a Context by the caller.
 */
package com.drabevan.common.service.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;

public interface IKeepAlive extends IProvider {
    void register(@NotNull Context context);

    void unregister(@NotNull Context context);
}
