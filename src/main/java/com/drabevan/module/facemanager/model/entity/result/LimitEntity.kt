/*
 * Holds nullable current and limit counts for the mark and noMark JSON fields, each defaulting to
 * 0.
 */
package com.drabevan.module.facemanager.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitEntity(
	@SerializedName("markCurrentNumber")
	val markCurrentNumber: Int? = 0,
	@SerializedName("markLimitNumber")
	val markLimitNumber: Int? = 0,
	@SerializedName("noMarkCurrentNumber")
	val noMarkCurrentNumber: Int? = 0,
	@SerializedName("noMarkLimitNumber")
	val noMarkLimitNumber: Int? = 0
)
