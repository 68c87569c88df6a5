/*
 * Thin suspend wrappers that pass resource reads and writes for a device id to a CameraRepository.
 * Each call logs the result under "GROUP_CAMERA_NET", tagged with SettingViewModel's class, and
 * returns it unchanged. Callers need a coroutine.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.setting.SettingViewModel
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

class CameraResViewModel : BaseViewModel() {

    /**
     * Created on the first call to either method and reused after that.
     */
    private val cameraRepository by lazy { CameraRepository() }


    suspend fun queryResourceString(did: String, resIds: List<String>) :  ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> {
        // If the repository throws, the exception skips the log line and reaches the caller.
        val result = cameraRepository.queryResourceString(did, resIds)
        AppLog.i(SettingViewModel::class.java,"GROUP_CAMERA_NET","CameraResViewModel()|queryResourceString()  did=${did}  result=${result.toString()}")
        return result
    }

    suspend fun writeResourceKotlin(did: String, resMaps: Map<String, Any>): ApiResponseWithJava<String> {
        val result = cameraRepository.writeResourceKotlin(did, resMaps)
        AppLog.i(SettingViewModel::class.java,"GROUP_CAMERA_NET","writeResourceKotlin() result=${result.toString()}")
        return result
    }
}
