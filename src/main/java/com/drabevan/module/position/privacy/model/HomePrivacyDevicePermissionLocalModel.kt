/*
 * Keeps privacy device permission lists and a list of model strings in one named preference file,
 * each stored as a JSON string. Home lists and share lists use separate key prefixes followed by
 * the id, so the same id used as a home and as a share keeps two entries. Each reader returns an
 * empty list when the stored text is blank or fails to parse, printing the exception. Each write
 * replaces the whole stored value for its key.
 */
package com.drabevan.module.position.privacy.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.prefer.Prefer

class HomePrivacyDevicePermissionLocalModel {

    companion object {
        /**
         * Prefixes are joined to the raw id, so home id "42" is stored under key "home_id_42".
         */
        private const val KEY_HOME_ID = "home_id_"
        private const val KEY_SHARE_ID = "share_id_"
        private const val KEY_PRIVACY_DEVICE_MODEL_LIST = "privacy_device_models"
        private const val FILE_NAME_PRIVACY_DEVICES = "home_privacy_device_permission"
    }


    /**
     * Replaces the stored model list as a whole; earlier entries are not merged in.
     */
    fun insertOrUpdatePrivacyDeviceModel(models: List<String>) {
        val modelList = JSON.toJSONString(models)
        Prefer.putString(KEY_PRIVACY_DEVICE_MODEL_LIST, modelList, FILE_NAME_PRIVACY_DEVICES)
    }

    fun getPrivacyDeviceModelList(): List<String>{
        val modelList = Prefer.getString(KEY_PRIVACY_DEVICE_MODEL_LIST, "", FILE_NAME_PRIVACY_DEVICES)
        // A key that was never written returns the empty default, which this check turns into an
        // empty list.
        if (modelList.isBlank()){
            return emptyList()
        }
        try {
            return JSON.parseArray(modelList, String::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun insertOrUpdatePrivacyDevicePermissionByHomeId(
        homeId: String,
        devices: List<HomePrivacyDevicePermissionEntity>
    ) {
        val deviceListString = JSON.toJSONString(devices)
        Prefer.putString(KEY_HOME_ID+homeId, deviceListString, FILE_NAME_PRIVACY_DEVICES)
    }

    fun deletePrivacyDeviceListByHomeId(homeId: String){
        // This stores an empty JSON object rather than removing the key. That text is not blank,
        // so a later read goes on to the array parse step.
        Prefer.putString(KEY_HOME_ID+homeId, JSONObject().toJSONString(), FILE_NAME_PRIVACY_DEVICES)
    }

    fun getPrivacyDeviceListByHomeId(homeId: String): List<HomePrivacyDevicePermissionEntity> {
        val deviceListString = Prefer.getString(KEY_HOME_ID+homeId, "", FILE_NAME_PRIVACY_DEVICES)
        if (deviceListString.isBlank()){
            return emptyList()
        }
        try {
            return JSON.parseArray(deviceListString, HomePrivacyDevicePermissionEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun insertOrUpdatePrivacyDevicePermissionByShareId(
        shareId: String,
        devices: List<HomePrivacyDevicePermissionEntity>
    ) {
        val deviceListString = JSON.toJSONString(devices)
        Prefer.putString(KEY_SHARE_ID+shareId, deviceListString, FILE_NAME_PRIVACY_DEVICES)
    }

    fun deletePrivacyDeviceListByShareId(shareId: String){
        Prefer.putString(KEY_SHARE_ID+shareId, JSONObject().toJSONString(), FILE_NAME_PRIVACY_DEVICES)
    }

    /**
     * Same flow as the home lookup, but keyed by the share prefix.
     */
    fun getPrivacyDeviceListByShareId(shareId: String): List<HomePrivacyDevicePermissionEntity> {
        val deviceListString = Prefer.getString(KEY_SHARE_ID+shareId, "", FILE_NAME_PRIVACY_DEVICES)
        if (deviceListString.isBlank()){
            return emptyList()
        }
        try {
            return JSON.parseArray(deviceListString, HomePrivacyDevicePermissionEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }
}
