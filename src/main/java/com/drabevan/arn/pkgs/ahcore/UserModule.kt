/*
 * Exposes the current user's id, account, nickname, avatar URL and country code to JavaScript,
 * under the name User, both as constants and as blocking synchronous methods. Each getter asks the
 * current bridge and returns an empty string when the bridge is missing or the value it returns is
 * null.
 */
package com.drabevan.arn.pkgs.ahcore

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge

@ReactModule(name = UserModule.MODULE_NAME)
class UserModule : BaseJavaModule() {
    companion object {
        const val MODULE_NAME = "User"
    }

    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(flagI: Int) {
    }

    /**
     * Built fresh from the getters on each call, so it holds the values of that moment; with no
     * current bridge every entry is an empty string rather than null.
     */
    override fun getConstants(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["userId"] = getUserId() ?: ""
        map["account"] = getAccount() ?: ""
        map["nickName"] = getNickName() ?: ""
        map["avatarUrl"] = getAvatarUrl() ?: ""
        map["countryCode"] = getCountryCode() ?: ""
        return map
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Blocking synchronous methods return their value directly to the JS caller instead of through
     * a promise, e.g. with no current bridge the JS side receives an empty string.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getUserId(): String? {
        val userId: String? = ArnBridge.instance.currentBridge?.getUserId()
        if (userId != null) {
            return userId
        }
        return ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAccount(): String? {
        val account: String? = ArnBridge.instance.currentBridge?.getAccount()
        if (account != null) {
            return account
        }
        return ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getNickName(): String? {
        val nickName: String? = ArnBridge.instance.currentBridge?.getNickName()
        if (nickName != null) {
            return nickName
        }
        return ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAvatarUrl(): String? {
        val avatarUrl: String? = ArnBridge.instance.currentBridge?.getAvatarUrl()
        if (avatarUrl != null) {
            return avatarUrl
        }
        return ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getCountryCode(): String? {
        // This calls the bridge's getCountryCode, which is a separate call from the
        // getCurrentContryCode that ServiceModule uses for its area constant.
        val countryCode: String? = ArnBridge.instance.currentBridge?.getCountryCode()
        if (countryCode != null) {
            return countryCode
        }
        return ""
    }
}
