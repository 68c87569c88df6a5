/*
 * Stores Wi-Fi entries (SSID, MAC, password, auth) in shared preferences, with one list per key
 * under "wifi_config_list_<key>". Every public lookup or save first reloads the shared list field
 * from storage through readWifiList, then searches or edits it. saveWifiInfo writes the list back
 * through writeWifiList. Stored text is Gson JSON passed through Base64 by encrypt and decrypt.
 */
package com.evririo.aqara.application.utils

import android.util.Base64
import com.google.gson.Gson
import com.evririo.aqara.application.base.AppContext
import ikidou.reflect.TypeToken

/**
 * WIFI密码本地存储，通过SP进行存储。
 */
object WifiConfigUtils {
    /**
     * Equality uses only ssid and mac, so two entries differing in password or auth count as the
     * same network; hashCode keys on the same two fields.
     */
    data class SimpleWifiInfo(val ssid: String, val mac: String, val password: String, val auth: String) {
        override fun equals(other: Any?): Boolean {
            return if (other is SimpleWifiInfo) {
                other.mac == mac && other.ssid == ssid
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            return "${ssid}_${mac}".hashCode()
        }
    }

    private const val SP_KEY_WIFI_CONFIG_LIST = "wifi_config_list"

    private var list = arrayListOf<SimpleWifiInfo>()

    // 默认的model
    private const val DEFAULT_MODEL_KEY = "default"

    private fun readWifiList(key: String) {

        var wifiListString = "${SPUtils.get(
            AppContext.getContext(),
            "${SP_KEY_WIFI_CONFIG_LIST}_${key}",
            "",
            "share_data"
        )}"
        // A missing or empty entry resets the list instead of keeping another key's contents.
        if (wifiListString.isEmpty()) {
            list = arrayListOf()
            return
        }

        wifiListString = decrypt(wifiListString)
        // Malformed JSON is caught here and also yields an empty list.
        list = try {
            Gson().fromJson(wifiListString, object : TypeToken<ArrayList<SimpleWifiInfo>>() {}.type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    private fun writeWifiList(key: String) {
        // An empty list is never written, so storage stays unchanged. saveWifiInfo always adds one
        // entry before calling this.
        if (list.size == 0) {
            return
        }
        var wifiListString = Gson().toJson(list)
        wifiListString = encrypt(wifiListString)
        SPUtils.put(AppContext.getContext(), "${SP_KEY_WIFI_CONFIG_LIST}_${key}", wifiListString, "share_data")
    }

    fun decrypt(s: String): String {
        return try {
            val b = Base64.decode(s.toByteArray(), Base64.DEFAULT)
            String(b)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encrypt(s: String): String {
        return try {
            String(Base64.encode(s.toByteArray(), Base64.DEFAULT))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * @param key 静态的model
     */
    fun getWifiInfo(ssid: String, mac: String, key: String = DEFAULT_MODEL_KEY): SimpleWifiInfo? {
        readWifiList(key)
        list.forEach {
            if (it.ssid == ssid && it.mac == mac) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the first match by SSID alone. Because saves insert at index 0, that is the most
     * recently saved entry with that name.
     */
    fun getWifiInfoByName(ssid: String, key: String = DEFAULT_MODEL_KEY): SimpleWifiInfo? {
        readWifiList(key)
        list.forEach {
            if (it.ssid == ssid) {
                return it
            }
        }
        return null
    }

    /**
     * @param key 静态的model
     */
    fun saveWifiInfo(ssid: String, mac: String, password: String, auth: String, key: String = DEFAULT_MODEL_KEY, clearList: Boolean = false) {
        readWifiList(key)
        SimpleWifiInfo(ssid, mac, password, auth).also {
            if (clearList) {
                list.clear()
            } else {
                // Removal uses the ssid+mac equality, so an older entry for the same network is
                // dropped and the new one goes first. Saving ("Home","aa:bb",...) twice leaves one
                // entry at index 0 with the latest password. With clearList, only the new entry
                // remains.
                list.remove(it)
            }
            list.add(0, it)
        }
        writeWifiList(key)
    }
}
