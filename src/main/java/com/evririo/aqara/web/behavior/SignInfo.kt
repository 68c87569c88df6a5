/*
 * Groups seven nullable, mutable string fields; @Keep stops code shrinking from removing the
 * class.
 */
package com.evririo.aqara.web.behavior

import androidx.annotation.Keep

@Keep
data class SignInfo(var userId: String?, var token: String?, var packageName: String?, var area: String?,
                    var serverUrl: String?, var cuty: String?, var lang: String?)
