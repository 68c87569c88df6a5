/*
 * Static getters that read the React Native manager singleton's config on every call and return
 * one setting each. Each getter falls back to a default when the config or the setting is null.
 * INSTANCE and the private constructor give a single instance, and @JvmStatic lets Java call the
 * getters on the class.
 */
package com.drabevan.arn;

import com.drabevan.arn.load.bundle.RNBundleLoadType;
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType;
import com.drabevan.arn.load.render.RNViewRenderType;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class LumiReactNativeConfigWrapper {

    @NotNull
    public static final LumiReactNativeConfigWrapper INSTANCE = new LumiReactNativeConfigWrapper();

    private LumiReactNativeConfigWrapper() {

    }

    @JvmStatic
    @NotNull
    public static final RNBundleLoadType getBundleLoadType() {
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNBundleLoadType type = config != null ? config.getRnBundleLoadType() : null;
        // E.g. a null config, or a config whose load type is null, both yield PREFAB_ASSETS.
        return type != null ? type : RNBundleLoadType.PREFAB_ASSETS;
    }

    @JvmStatic
    @NotNull
    public static final RNViewRenderType getViewRenderType() {
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNViewRenderType type = config != null ? config.getRnViewRenderType() : null;
        // Falls back to STANDARD whenever no render type is set.
        return type != null ? type : RNViewRenderType.STANDARD;
    }

    @JvmStatic
    @NotNull
    public static final RNBundleConfigLoadType getBundleConfigLoadType() {
        LumiReactNativeManager.LumiReactNativeConfig config = LumiReactNativeManager.Companion.getInstance().getLumiRNConfig();
        RNBundleConfigLoadType type = config != null ? config.getRnBundleConfigLoadType() : null;
        // This default, PREFAB_ASSETS, belongs to a different enum from the bundle load type's
        // default.
        return type != null ? type : RNBundleConfigLoadType.PREFAB_ASSETS;
    }
}
