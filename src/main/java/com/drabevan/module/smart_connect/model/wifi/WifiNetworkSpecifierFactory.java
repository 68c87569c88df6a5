/*
 * Returns a new, unconfigured builder for an Android Wi-Fi network specifier on each call.
 */
package com.drabevan.module.smart_connect.model.wifi;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiNetworkSpecifierFactory {
    public static WifiNetworkSpecifier.Builder createSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
