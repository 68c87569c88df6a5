/*
 * Exposes to JavaScript, under the name Storage, a key-value store whose writes and reads are
 * forwarded to the current bridge's storageSet and storageGet, which receive the promise to
 * settle. set converts the value to a Kotlin form chosen by its JS type before forwarding it.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.RnMapUtil

@ReactModule(name = StorageModule.MODULE_NAME)
class StorageModule : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "Storage"
    }

    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(flagI: Int) {
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun set(key: String, value: Dynamic, opt: Dynamic, promise: Promise) {
        // A null value resolves with null and writes nothing. Maps become a HashMap via RnMapUtil
        // and arrays become an ArrayList. Any other type makes no call, which leaves the promise
        // unsettled here.
        when (value.type) {
            ReadableType.Null -> {
                promise.resolve(null)
            }
            ReadableType.Boolean -> {
                val boolValue = value.asBoolean()
                ArnBridge.instance.currentBridge?.storageSet(key, boolValue, promise)
            }
            ReadableType.Number -> {
                val intValue = value.asInt()
                ArnBridge.instance.currentBridge?.storageSet(key, intValue, promise)
            }
            ReadableType.String -> {
                val stringValue = value.asString()
                ArnBridge.instance.currentBridge?.storageSet(key, stringValue!!, promise)
            }
            ReadableType.Map -> {
                val jsDataMap = value.asMap()
                ArnBridge.instance.currentBridge?.storageSet(key, RnMapUtil.toHashMap(jsDataMap!!), promise)
            }
            ReadableType.Array -> {
                val jsDataArray = value.asArray()
                ArnBridge.instance.currentBridge?.storageSet(key, jsDataArray!!.toArrayList(), promise)
            }
            else -> {
            }
        }
    }

    @ReactMethod
    fun get(key: String, promise: Promise) {
        // Without a current bridge nothing is read and the promise is not settled here.
        ArnBridge.instance.currentBridge?.storageGet(key, promise)
    }
}
