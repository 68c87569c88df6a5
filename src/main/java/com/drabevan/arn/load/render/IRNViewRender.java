/*
 * Contract for rendering a React Native page inside a native container. init takes the hosting
 * activity and reports success as a boolean. startRendering loads a business bundle, shows the
 * named page in the given ViewGroup, and reports start and failure through the listener. The
 * getters expose the root view, the instance manager, and the base and business bundle info, and
 * any of them may be null.
 */
package com.drabevan.arn.load.render;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.drabevan.arn.IRNRelease;
import com.drabevan.arn.load.bundle.RNLocalBundleInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRNViewRender extends IRNRelease {

    boolean init(@NotNull Activity currentActivity);

    @Nullable
    ReactRootView getReactRootView();

    @Nullable
    ReactInstanceManager getReactInstanceManager();

    /**
     * 加载业务Bundle并渲染页面
     *
     * @param bundleName 业务Bundle名称
     * @param moduleName 业务Bundle中对应的页面名称
     * @param launchOptions 传递给RN页面的参数
     * @param pageGroup View容器
     * @param onRenderListener 渲染监听
     */
    void startRendering(@NotNull String bundleName,
                        @NotNull String moduleName,
                        @Nullable Bundle launchOptions,
                        @NotNull final ViewGroup pageGroup,
                        @NotNull final OnReactViewRenderListener onRenderListener);

    /**
     * Base and business bundle info are reported separately, and either may be null.
     */
    @Nullable
    RNLocalBundleInfo getCurrentBaseBundleInfo();

    @Nullable
    RNLocalBundleInfo getCurrentBusinessBundleInfo();
}
