/*
 * Queries device attributes for a position through CameraRepository and turns the reply into a map
 * of device ID to image secret key. An unsuccessful response becomes an error on the returned
 * Single. The raw data is then filtered for non-empty image_secret_key attributes. Nothing is
 * stored here.
 */
package com.drabevan.module.camera.encryption

import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.repository.CameraRepository
import io.reactivex.Single

/**
 * 设备密钥查询和管理服务
 * 封装设备密钥的查询和提取逻辑
 */
class DeviceKeyService private constructor(
    private val cameraRepository: CameraRepository
) {

    companion object {
        @Volatile
        private var INSTANCE: DeviceKeyService? = null

        /**
         * Only the repository passed on the first call is kept. Later calls return the same
         * instance and ignore their argument.
         */
        fun getInstance(cameraRepository: CameraRepository): DeviceKeyService {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DeviceKeyService(cameraRepository).also { INSTANCE = it }
            }
        }
    }

    /**
     * 查询并提取设备密钥
     * @param positionId 位置ID
     * @param attrs 要查询的属性列表
     * @return 设备密钥映射 Map<deviceId, imageSecretKey>
     */
    fun queryDeviceKeyMap(positionId: String, attrs: List<String> = EncryptionConstants.DEFAULT_QUERY_ATTRS): Single<Map<String, String>> {
        return queryDeviceKeys(positionId, attrs)
            .map { rawData -> extractDeviceKeyMap(rawData) }
    }

    /**
     * 查询设备密钥（返回原始数据）
     * @param positionId 位置ID
     * @param attrs 要查询的属性列表
     * @return 原始的设备属性数据 Map<deviceId, Map<attr, DeviceKeyQueryResponse>>
     */
    fun queryDeviceKeys(positionId: String, attrs: List<String> = EncryptionConstants.DEFAULT_QUERY_ATTRS): Single<Map<String, Map<String, DeviceKeyQueryResponse>>> {
        return cameraRepository.queryDeviceKeys(positionId, attrs)
            .map { response ->
                if (!response.isSuccess) {
                    // Throwing inside map makes the Single emit this exception as onError.
                    throw Exception("Query device keys failed: ${response.message}")
                }
                response.data
            }
    }

    /**
     * 查询单个设备的密钥
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @return 设备密钥字符串
     */
    fun querySingleDeviceKey(positionId: String, deviceId: String): Single<String?> {
        // Queries with the default attributes. The result is null when the device is absent or has
        // no non-empty image_secret_key value.
        return queryDeviceKeyMap(positionId)
            .map { deviceKeyMap ->
                deviceKeyMap[deviceId]
            }
    }

    /**
     * 从原始设备数据中提取设备密钥映射
     * @param rawData 原始设备属性数据
     * @return 设备密钥映射 Map<deviceId, imageSecretKey>
     */
    private fun extractDeviceKeyMap(rawData: Map<String, Map<String, com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse>>): Map<String, String> {
        val deviceKeyMap = mutableMapOf<String, String>()

        // For example, {"d1": {"x": attr=image_secret_key, value="k"}} becomes {"d1": "k"}.
        // Devices with no match are left out.
        rawData.forEach { (deviceId, deviceAttrs) ->
            // 查找 image_secret_key 属性
            for (imageSecretKeyAttr in deviceAttrs.values) {
                // This matches on each response's attr field, not on the inner map key. Empty
                // values are skipped, and if several entries match, the last one iterated wins.
                if (imageSecretKeyAttr.attr == "image_secret_key" && imageSecretKeyAttr.value.isNotEmpty()) {
                    deviceKeyMap[deviceId] = imageSecretKeyAttr.value
                }
            }
        }

        return deviceKeyMap
    }
}
