/*
 * Pairs an open id with a code, either of which may be null.
 */
package com.evririo.aqara.web.commonpage

import androidx.annotation.Keep

@Keep
data class App2AppAuthCodeEntity constructor(val openId: String?, val code:String?)
