/*
 * Start-talk content: only code and message are set, and the five leading BaseCmdContent arguments
 * are null.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class StartTalkCmdContent(code: Int?=null, message: String?=null) :
    BaseCmdContent(null, null, null, null, null, code, message)
