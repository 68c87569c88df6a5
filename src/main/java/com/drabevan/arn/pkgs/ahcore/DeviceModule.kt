/*
 * Exposes the current device bridge to JavaScript as the Device module. getConstants copies the
 * device id, model, bundle name, time zones and a converted dictionary into constants, but only
 * when a bridge exists with a non-empty device id; otherwise JavaScript receives an empty map.
 * Subscribe and unsubscribe calls go through readWriteAttr, which rejects the promise when there
 * is no bridge and otherwise hands the promise to the bridge to settle. notifyDeviceNameUpdate is
 * forwarded directly and has no effect when there is no bridge.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BridgeMediator
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.log.Logs

@ReactModule(name = DeviceModule.MODULE_NAME)
class DeviceModule : BaseJavaModule() {
  companion object {
    const val MODULE_NAME = "Device"

    const val KEY_DID = "did"
    const val KEY_MODEL = "model"
    const val KEY_P_MODEL = "pModel"
    const val KEY_TIME_ZONE = "timeZone"
    const val KEY_TIME_ZONE_ID = "timeZoneId"
    const val KEY_REMOVE_MODEL_DIC = "removeModelDic"
  }

  override fun getName(): String {
    return MODULE_NAME
  }

  override fun getConstants(): Map<String, Any> {
    val map: MutableMap<String, Any> = HashMap()
    val bridge: BridgeMediator? = ArnBridge.getInstance().currentBridge
    // The `== true` check compares a nullable Boolean, so a null bridge, a null did and an empty
    // did all skip the block; the constants are then empty rather than partly filled.
    if (bridge != null && bridge.deviceDid?.isNotEmpty() == true) {
      map[KEY_DID] = bridge.deviceDid ?: ""
      map[KEY_MODEL] = bridge.deviceModel ?: ""
      map[KEY_P_MODEL] = bridge.bundleName ?: ""
      map[KEY_TIME_ZONE] = bridge.deviceTimeZone ?: ""
      map[KEY_TIME_ZONE_ID] = bridge.deviceTimeZoneId ?: ""
      val removeModelDic = bridge.getRemoveModelDic()
      // A null dictionary becomes an empty HashMap, so the key is always present once this block
      // runs.
      var convertedRemoveModelDic = removeModelDic?.let { RnMapUtil.toHashMapV2(it) } ?: HashMap()

      map[KEY_REMOVE_MODEL_DIC] = convertedRemoveModelDic
    }

    Logs.e("初始化初始化初始化 " + map)
    return map
  }

  @ReactMethod
  fun addListener(eventName: String?) {
  }

  @ReactMethod
  fun removeListeners(count: Int) {
  }

  @ReactMethod
  fun notifyDeviceNameUpdate(did: String, deviceName: String) {
    ArnBridge.getInstance().currentBridge?.notifyDeviceNameUpdate(did, deviceName)
  }

  @ReactMethod
  fun subscribeAttr(readableArray: ReadableArray, promise: Promise) {
    readWriteAttr(readableArray, promise, 0)
  }

  @ReactMethod
  fun unSubscribeAttr(readableArray: ReadableArray, promise: Promise) {
    readWriteAttr(readableArray, promise, 1)
  }

  /**
   * flagI: 0 订阅 1 去注册
   */
  private fun readWriteAttr(readableArray: ReadableArray, promise: Promise, flagI: Int) {
    try {
      // Null entries are dropped before the list reaches the bridge, and a failure in the
      // conversion lands in the catch, which rejects the promise.
      val attrs = readableArray.toArrayList().filterNotNull()
      if (ArnBridge.getInstance().currentBridge == null) {
        promise.reject(IllegalStateException("No current bridge"))
        return
      }
      // The callers pass only 0 (subscribe) or 1 (unsubscribe); each branch returns as soon as it
      // has handed the promise to the bridge.
      when(flagI) {
        0 -> {
          ArnBridge.getInstance().currentBridge?.subscribeAttr(attrs, promise)
          return
        }
        1 -> {
          ArnBridge.getInstance().currentBridge?.unSubscribeAttr(attrs, promise)
          return
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      promise.reject(e)
    }
  }

  interface OnAttrObserveListener {
    fun subscribeAttr(attrs: ArrayList<Any>?, promise: Promise)
    fun unSubscribeAttr(attrs: ArrayList<Any>?, promise: Promise)
  }
}
