/*
 * Gson body naming the storage service, which defaults to "UBOX" when not given.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StorageService(@SerializedName("storageService")var service: String = "UBOX")
