/*
 * Holds the five mutable string fields of one presign result.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

@Keep
open class PreSignInfo(var url: String, var dir: String, var path: String, var contentType: String, var uploadUrl: String)
