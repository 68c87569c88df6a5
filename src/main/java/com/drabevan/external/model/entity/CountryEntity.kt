/*
 * Serializable country record whose fields are all nullable with empty or true defaults, kept from
 * shrinking by @Keep.
 */
package com.drabevan.external.model.entity

import androidx.annotation.Keep

@Keep
data class CountryEntity(var areaCode: String? = "", var name: String? = "", var deployEnvCode: String? = "", var countryCode: String? = "", var shortPhone: String? = "", var supportDeviceArea: String? = "", var clickable: Boolean? = true, var subordinates: List<String>? = arrayListOf())
