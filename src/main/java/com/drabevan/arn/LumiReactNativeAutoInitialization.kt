/*
 * Initializer that turns an optional parameter map into a LumiReactNativeManager configuration. It
 * reads three entries, for bundle loading, view rendering and bundle config loading, and maps each
 * onto its enum constant. It then hands the result, together with the app from LumiConfigWrapper,
 * to the manager's init.
 */
package com.drabevan.arn

import android.app.Application
import androidx.annotation.Keep
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.render.RNViewRenderType
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs

/**
 *@ClassName:LumiReactNativeAutoInitialization
 *@Description: 在此处创建类class,以供外部主动初始化
 */

@Keep
class LumiReactNativeAutoInitialization: IInitialization {

    override fun init(params: Map<String, Any?>?) {
        // The map keys are the literal strings shown, not constants. A null map or a missing entry
        // takes the default, and a value that matches no constant's value also falls back, so bad
        // input never throws here.
        val bundleLoadType = params?.get("LumiReactNativeConfig.KEY_BUNDLE_LOAD_TYPE")?:RNBundleLoadType.PREFAB_ASSETS.value
        val bundleLoadEnum = when(bundleLoadType){
            RNBundleLoadType.PREFAB_ASSETS.value -> RNBundleLoadType.PREFAB_ASSETS

            RNBundleLoadType.REMOTE_SERVER.value -> RNBundleLoadType.REMOTE_SERVER

            RNBundleLoadType.DEVELOPMENT.value -> RNBundleLoadType.DEVELOPMENT
            else -> RNBundleLoadType.PREFAB_ASSETS
        }

        val renderType = params?.get("LumiReactNativeConfig.KEY_REACT_NATIVE_RENDER_TYPE")?:RNViewRenderType.STANDARD.value
        val viewRenderType = when(renderType){
            RNViewRenderType.STANDARD.value -> RNViewRenderType.STANDARD
            RNViewRenderType.CACHE.value -> RNViewRenderType.CACHE
            else -> RNViewRenderType.STANDARD
        }

        // Unlike the other two settings, a missing entry defaults to REMOTE_SERVER, while an
        // unrecognized value falls back to PREFAB_ASSETS.
        val configType = params?.get("LumiReactNativeConfig.KEY_BUNDLE_CONFIG_LOAD_TYPE")?:RNBundleConfigLoadType.REMOTE_SERVER.value
        val bundleConfigType = when(configType){
            RNBundleConfigLoadType.REMOTE_SERVER.value -> RNBundleConfigLoadType.REMOTE_SERVER
            RNBundleConfigLoadType.PREFAB_ASSETS.value -> RNBundleConfigLoadType.PREFAB_ASSETS
            else -> RNBundleConfigLoadType.PREFAB_ASSETS
        }

        // LumiConfigWrapper.app must already hold an Application, otherwise this cast throws.
        LumiReactNativeManager.getInstance().init(LumiConfigWrapper.app as Application, LumiReactNativeManager.LumiReactNativeConfig.builder().bundleLoadType(bundleLoadEnum).viewRenderType(viewRenderType).bundleConfigLoadType(bundleConfigType).build())

        Logs.d("The LumiReactNativeManager is initialized by core.")
    }

}
