/*
 * Open, mutable upload request; all five strings are required, with no defaults or nulls.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
open class RNPreUploadRequestEntity(
    var url: String,
    var dir: String,
    var path: String,
    var contentType: String,
    var uploadUrl: String
)
