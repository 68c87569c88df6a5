/*
 * Carries five required string fields; because the class is open, it can be subclassed.
 */
package com.drabevan.module.position.model.bean

import androidx.annotation.Keep

@Keep
open class PreSignInfo(
    var url: String,
    var dir: String,
    var path: String,
    var contentType: String,
    var uploadUrl: String,
)
