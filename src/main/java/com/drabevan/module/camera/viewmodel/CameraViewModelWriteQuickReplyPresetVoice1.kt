/*
 * Writes one packed integer property, built from a preset index and the current language code, and
 * toasts any write error on the main thread.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.setting.network.LanguageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraViewModel.writeQuickReplyPresetVoiceBody(index: Int) {
        val languageCode = LanguageUtil.getLanguageCode()
        // preset index in the upper 16 bits, language code added below it
        val properties = mapOf("quick_reply_preset_voice" to ((index shl 16) + languageCode).toString())
        val writeRet = cameraRepository.writeResourceKotlin(did, properties)

        withContext(Dispatchers.Main) {
            if (writeRet.isError) Toast.makeText(app, writeRet.message, Toast.LENGTH_SHORT).show()
        }
    }
