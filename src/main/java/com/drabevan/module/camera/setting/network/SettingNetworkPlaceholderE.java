/*
 * Declares a final class with no fields or methods.
 */
package com.drabevan.module.camera.setting.network;

public final class SettingNetworkPlaceholderE {
}
