/*
 * Holds one country record that fastjson binds to the countryCode, serverCode and name keys; a
 * missing key leaves its field null.
 */
package com.evririo.aqara.location.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class RemoteCountryEntity(
        @JSONField(name = "countryCode") var countryCode: String? = null,
        @JSONField(name = "serverCode") var serverCode: String? = null,
        @JSONField(name = "name") var name: String? = null
)
