/*
 * Serializable option of a parameter, carrying an icon, name and value that Gson maps by name.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ParamEnum(

		@Transient
		var paramId: String? = null,

		@Transient
		var commandId: String? = null,

		@SerializedName("icon")
		var icon: String? = "",

		@SerializedName("name")
		var name: String? = "",

		@SerializedName("value")
		var value: String? = ""

) : Serializable
