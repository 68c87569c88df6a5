/*
 * Signup request fields; gatewayId defaults to null when no gateway is given.
 */
package com.drabevan.module.matter.bean

data class MatterSignupBody(
    var positionId: String?,
    var nid: String?,
    var gatewayId: String? = null//网关did
)
