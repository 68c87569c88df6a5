/*
 * Keeps, for each position ID, a device-key map as a JSON string and its device IDs as a separate
 * string set in EncryptedStorage. Saving and clearing return a Single<Boolean> that runs on
 * Schedulers.io(). Reading runs at once on the caller's thread, and any failure becomes an empty
 * result. Every single-device lookup reparses the whole stored map. The methods that take no
 * position ID return fixed values without touching storage, except clearAllDeviceKeys.
 */
package com.drabevan.module.camera.encryption

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.drabevan.api.camera.encryption.IDeviceKeyManager
import com.drabevan.external.LumiConfigWrapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 设备密钥管理器
 * 支持按用户ID和位置ID隔离存储
 */
class DeviceKeyManager private constructor() : IDeviceKeyManager {

    companion object {
        /**
         * Volatile lets threads that skip the lock see a fully built instance.
         */
        @Volatile
        private var INSTANCE: DeviceKeyManager? = null

        fun getInstance(): DeviceKeyManager {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock means that when two threads race past the first
                // null check, only one creates the instance.
                INSTANCE ?: DeviceKeyManager().also { INSTANCE = it }
            }
        }
    }

    private fun getContext(): Context {
        return LumiConfigWrapper.getApp()
    }

    private fun getEncryptedStorage(): EncryptedStorage {
        return EncryptedStorage.getInstance()
    }

    // ==================== 基于用户ID和位置ID的设备密钥管理 ====================

    /**
     * 按位置ID加载并保存设备密钥
     */
    override fun loadAndSaveDeviceKeysByPosition(positionId: String, deviceKeys: Map<String, String>): Single<Boolean> {
        // Work runs only on subscription, on the Schedulers.io() scheduler; any exception becomes
        // false, so this Single never emits an error.
        return Single.fromCallable {
            try {
                // 保存设备密钥映射
                val keysJson = JSON.toJSONString(deviceKeys)
                // For example, {"cam1" to "k1"} is stored as the JSON {"cam1":"k1"}.
                getEncryptedStorage().putEncryptedStringByUserAndPosition(
                    positionId,
                    "device_keys",
                    keysJson
                )

                // 更新设备ID列表
                val deviceIds = deviceKeys.keys.toSet()
                // The ID set is stored apart from the map, and getDeviceIdsByPosition reads only
                // this set. If this write throws after the map write succeeded, the map stays
                // saved and the result is still false.
                getEncryptedStorage().putEncryptedStringSetByUserAndPosition(
                    positionId,
                    "device_ids",
                    deviceIds
                )

                true
            } catch (e: Exception) {
                false
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 根据位置ID获取设备密钥映射
     */
    override fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        return try {
            val keysJson = getEncryptedStorage().getEncryptedStringByUserAndPosition(
                positionId,
                "device_keys"
            )

            if (keysJson != null) {
                // TypeReference keeps the generic type, so the parsed value is a Map<String,
                // String>. Malformed JSON throws and falls through to the empty map below.
                JSON.parseObject(keysJson, object : TypeReference<Map<String, String>>() {})
            } else {
                // Null means nothing is stored for this position.
                emptyMap()
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * 根据位置ID获取设备ID列表
     */
    override fun getDeviceIdsByPosition(positionId: String): List<String> {
        return try {
            val deviceIds = getEncryptedStorage().getEncryptedStringSetByUserAndPosition(
                positionId,
                "device_ids"
            )
            // A missing set and a thrown exception both give an empty list.
            deviceIds?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 根据位置ID获取特定设备的密钥
     */
    override fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        // Each call loads and parses the full map again, so a missing key, a missing position and
        // a read failure all give null.
        val keys = getDeviceKeysByPosition(positionId)
        return keys[deviceId]
    }

    /**
     * 检查位置下是否有特定设备的密钥
     */
    override fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        val keys = getDeviceKeysByPosition(positionId)
        return keys.containsKey(deviceId)
    }

    /**
     * 检查位置下是否有设备密钥
     */
    override fun hasDeviceKeyByPosition(positionId: String): Boolean {
        // A stored empty map and a failed read both report false.
        val keys = getDeviceKeysByPosition(positionId)
        return keys.isNotEmpty()
    }

    /**
     * 根据位置ID清除设备密钥
     */
    override fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return Single.fromCallable {
            try {
                // 清除该位置下的所有设备密钥数据
                getEncryptedStorage().clearEncryptedDataByUserAndPosition(positionId)
                true
            } catch (e: Exception) {
                false
            }
        }.subscribeOn(Schedulers.io())
    }

    // ==================== 兼容原有API的方法（空实现） ====================

    override fun loadAndSaveDeviceKeys(deviceKeys: Map<String, String>): Single<Boolean> {
        // Always reports failure without storing anything, so callers must use the position-based
        // methods.
        return Single.just(false)
    }

    override fun loadAndSaveDeviceKey(deviceId: String, secretKey: String): Single<Boolean> {
        return Single.just(false)
    }

    override fun getAllDeviceIds(): List<String> {
        return emptyList()
    }

    override fun getDeviceKey(deviceId: String): String? {
        return null
    }

    override fun hasDeviceKey(deviceId: String): Boolean {
        return false
    }

    override fun clearDeviceKey(deviceId: String): Single<Boolean> {
        return Single.just(false)
    }

    /**
     * This is the one method without a position ID that reaches storage. A thrown exception
     * becomes false instead of an error signal.
     */
    override fun clearAllDeviceKeys(): Single<Boolean> {
        return Single.fromCallable {
            try {
                getEncryptedStorage().clearAllEncryptedData()
                true
            } catch (e: Exception) {
                false
            }
        }.subscribeOn(Schedulers.io())
    }
}
