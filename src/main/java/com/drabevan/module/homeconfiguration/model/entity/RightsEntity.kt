/*
 * Immutable rights flags that default to false, false and -1 when a field is absent.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RightsEntity(
	val rightsEnable: Boolean = false,
	val inWhiteList: Boolean = false,
	val rightsType: Int = -1
) : Serializable
