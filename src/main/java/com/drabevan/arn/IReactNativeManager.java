/*
 * Manager contract: init with the Application and a config, then expose the bundle manager, report
 * isInitialize and change the bundle load type. release is inherited from IRNRelease.
 */
package com.drabevan.arn;

import android.app.Application;

import com.drabevan.arn.load.bundle.IRNBundleManager;
import com.drabevan.arn.load.bundle.RNBundleLoadType;

import org.jetbrains.annotations.NotNull;

public interface IReactNativeManager extends IRNRelease {

    void init(@NotNull Application app, @NotNull LumiReactNativeManager.LumiReactNativeConfig config);

    @NotNull
    IRNBundleManager getBundleManager();

    boolean isInitialize();

    void updateBundleLoadType(@NotNull RNBundleLoadType type);
}
