/*
 * Holds a nullable client id and brand as one immutable value.
 */
package com.evririo.aqara.web.commonpage

import androidx.annotation.Keep

@Keep
data class App2AppConfigEntity(val clientId : String?, val brand: String?)
