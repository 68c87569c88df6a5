/*
 * Exposes the current home's context to JavaScript as the Home module. getConstants reads it once
 * at startup, and the blocking synchronous getters query the current bridge again on each call.
 * When there is no bridge, the constants fall back to empty strings and the boolean methods report
 * false.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge

@ReactModule(name = HomeModule.MODULE_NAME)
class HomeModule : BaseJavaModule() {

  companion object {
    const val MODULE_NAME: String = "Home"
  }

  override fun getName(): String {
    return MODULE_NAME
  }

  override fun getConstants(): Map<String, Any> {
    val map: MutableMap<String, Any> = HashMap()
    // Null values become empty strings because the constants map only holds non-null values, so
    // rooms and positions reach JavaScript either as an array or as an empty string.
    map["homeId"] = homeId ?: ""
    map["roomId"] = roomId ?: ""
    map["isShare"] = shared
    map["rooms"] = rooms ?: ""
    map["positions"] = positions ?: ""
    return map
  }

  @ReactMethod
  fun addListener(eventName: String?) {
  }

  @ReactMethod
  fun removeListeners(count: Int) {
  }

  @get:ReactMethod(isBlockingSynchronousMethod = true)
  val homeId: String?
    get() = ArnBridge.getInstance().currentBridge?.homeId

  @get:ReactMethod(isBlockingSynchronousMethod = true)
  val roomId: String?
    get() = ArnBridge.getInstance().currentBridge?.roomId

  @get:ReactMethod(isBlockingSynchronousMethod = true)
  val shared: Boolean
    get() = ArnBridge.getInstance().currentBridge?.shared ?: false

  @ReactMethod(isBlockingSynchronousMethod = true)
  fun isCurrentHomeAdmin(): Boolean {
    return ArnBridge.getInstance().currentBridge?.isCurrentHomeAdmin ?: false
  }

  @get:ReactMethod(isBlockingSynchronousMethod = true)
  val rooms: WritableArray?
    get() = ArnBridge.getInstance().currentBridge?.rooms

  @get:ReactMethod(isBlockingSynchronousMethod = true)
  val positions: WritableArray?
    get() = ArnBridge.getInstance().currentBridge?.positions
}
