/*
 * Mutable share details; every field has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.drabevan.module.position.model.entity

data class ShareEvent(
    var userName: String = "",
    var hasEmail: Boolean = true,
    var receiverEmail: String = "",
    var phoneNum: String = "",
    var hasPhoneNum: Boolean = true,
    var isReg: Boolean = false,
    var from: String = ""
)
