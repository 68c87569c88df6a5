/*
 * Wraps a list of camera cards read from the JSON key member, empty by default.
 */
package com.drabevan.module.camera.model.entity

import com.google.gson.annotations.SerializedName

data class CameraCardGroupEntity(
    @SerializedName("member")
    var cardEntityList: List<CameraCardEntity> = emptyList()
)
