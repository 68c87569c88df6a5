/*
 * Names a position id and the attribute keys requested for it.
 */
package com.drabevan.module.camera.model.entity

data class DeviceKeyQueryRequest(
    val positionId: String,
    val attrs: List<String>
)
