/*
 * Holds one configuration entry as three non-null strings: type, value and key.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

@Keep
data class CloudConfigBean(
    var type: String,
    var value: String,
    var key: String
)
