/*
 * Holds the single bind key string carried by a server response.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep

@Keep
data class BindKeyResponseBody(
    val bindKey: String
)
