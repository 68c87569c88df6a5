/*
 * Routing-provider contract through which native code sends an event with a parameter map to a
 * named React Native page.
 */
package com.drabevan.sdk.reactnative.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface LumiReactNativeBridgeServiceApi extends IProvider {

    void sendEventToReactNative(@NotNull String pageName,
                                @NotNull Map<String, ? extends Object> params);

}
