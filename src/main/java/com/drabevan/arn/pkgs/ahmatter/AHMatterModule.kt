/*
 * Exposes Matter operations to JavaScript as a React Native native module. Each bridge method
 * looks up the Matter handler in LumiReactNativeManager's config and forwards the request fields
 * and the promise to it. bindMatter first parses the map into MatterBindParams, using typed
 * defaults, and rejects the promise when no handler is configured. The other promise methods use
 * safe calls, so with no config or handler they do nothing and leave the promise untouched.
 */
package com.drabevan.arn.pkgs.ahmatter

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.MatterBindParams

@ReactModule(name = AHMatterModule.MODULE_NAME)
class AHMatterModule : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "AHMatter"
    }

    /**
     * Reads the value only when the key is present, non-null and really a boolean, so a missing or
     * wrongly typed value yields the default instead of throwing.
     */
    private fun optBoolean(map: ReadableMap, key: String, default: Boolean = false): Boolean {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.Boolean) {
            map.getBoolean(key)
        } else {
            default
        }
    }

    /**
     * Same guard as optBoolean, but for values of Number type.
     */
    private fun optInt(map: ReadableMap, key: String, default: Int = 0): Int {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.Number) {
            map.getInt(key)
        } else {
            default
        }
    }

    /**
     * Same guard for strings; the default is null, so callers can get null for an absent field.
     */
    private fun optString(map: ReadableMap, key: String, default: String? = null): String? {
        return if (map.hasKey(key) && !map.isNull(key) && map.getType(key) == ReadableType.String) {
            map.getString(key)
        } else {
            default
        }
    }

    /**
     * Takes the event name and registers nothing; no listener state is kept.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        //空方法
    }

    @ReactMethod
    fun bindMatter(rn: ReadableMap, promise: Promise) {
        try {
            // The argument order is did, setupPayload, model, direct, commissioner, fabricCount.
            // An empty map yields null, null, null, false, false, 0.
            val params = MatterBindParams(
                optString(rn, "did"),
                optString(rn, "setupPayload"),
                optString(rn, "model"),
                optBoolean(rn, "direct", false),
                optBoolean(rn, "commissioner", false),
                optInt(rn, "fabricCount", 0),
            )
            // If no config or Matter module is set, the promise is rejected here.
            val matterModule = LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule
            if (matterModule == null) {
                promise.reject("BIND_MATTER_ERROR", "Matter module is not configured")
            } else {
                matterModule.bindMatter(params, promise)
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while building the parameters and any thrown synchronously
            // by the forwarded bindMatter, and reports both with the same error code.
            promise.reject("BIND_MATTER_ERROR", "parse bindMatter params error: ${e.message}", e)
        }
    }

    @ReactMethod
    fun disconnect(rn: ReadableMap, promise: Promise) {
        // Reads did directly from the map, with none of the opt helpers' type or presence guard.
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.disconnect(
            rn.getString("did"),
            promise
        )
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Runs synchronously, so JavaScript gets the Boolean straight back; it returns false when the
     * config or handler is absent.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isSupportMatter(): Boolean {
        return LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.isSupportMatter() ?: false
    }

    @ReactMethod
    fun openCommissioningWindow(rn: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.openCommissioningWindow(
            rn.getString("did"),
            promise
        )
    }

    @ReactMethod
    fun queryMatterPayload(rn: ReadableMap, promise: Promise) {
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.queryMatterPayload(
            rn.getString("did"),
            promise
        )
    }

    @ReactMethod
    fun removeFabric(rn: ReadableMap, promise: Promise) {
        // Forwards both did and vendorId as raw strings from the map.
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.removeFabric(
            rn.getString("did"),
            rn.getString("vendorId"),
            promise
        )
    }

    @ReactMethod
    fun removeListeners(count: Int) {
        //空方法
    }

    @ReactMethod
    fun unbindMatter(rn: ReadableMap, promise: Promise) {
        // Forwards did and fabricInfo in that order.
        LumiReactNativeManager.instance.lumiRNConfig?.rnRNMatterModule?.unbindMatter(
            rn.getString("did"),
            rn.getString("fabricInfo"),
            promise
        )
    }
}
