/*
 * Start-video content: only code is set, and all other BaseCmdContent arguments are null.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class StartVideoCmdContent(code: Int?=null) :
    BaseCmdContent(null, null, null, null, null, code, null)
