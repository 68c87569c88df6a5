/*
 * Groups subjects under one layout entity id and a type string.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

@Keep
data class DeviceCardEntity(
    val layoutEntityId: String,
    val subjects: List<Subject>,
    val type: String
)
