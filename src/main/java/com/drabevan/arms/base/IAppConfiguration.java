package com.drabevan.arms.base;

import android.content.Context;

import com.drabevan.arms.di.module.AppConfigModule;
import com.drabevan.arms.lifecycle.delegate.AppLifecycles;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * A module's app-wide options and start-up hooks, found through manifest meta-data with the value "ConfigApp".
 */
public interface IAppConfiguration {
    void applyOptions(@NotNull Context context, @NotNull AppConfigModule.Builder builder);

    void injectAppLifecycle(@NotNull Context context, @NotNull List<AppLifecycles> lifecycles);
}
