/*
 * Reply to a share invitation, keyed by shareId; result defaults to ReplyType.REFUSED's value.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

@Keep
data class ReplyInvitationBody (
    var shareId : String,
    var result : Int=ReplyType.REFUSED.value
)
