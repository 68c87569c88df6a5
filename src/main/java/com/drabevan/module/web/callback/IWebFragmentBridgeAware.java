/*
 * Contract through which an object is handed a non-null IWebFragmentBridge instance.
 */
package com.drabevan.module.web.callback;

import org.jetbrains.annotations.NotNull;

public interface IWebFragmentBridgeAware {
    void setWebFragmentBridge(@NotNull IWebFragmentBridge bridge);
}
