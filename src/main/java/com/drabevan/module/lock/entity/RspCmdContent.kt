/*
 * Response content that passes code and message straight to BaseCmdContent.
 */
package com.drabevan.module.lock.entity

import androidx.annotation.Keep

@Keep
class RspCmdContent(code: Int?=null, message: String?=null) :
    BaseCmdContent(code, message)
