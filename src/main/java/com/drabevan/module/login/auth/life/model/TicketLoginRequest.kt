/*
 * Gson request body carrying only the ticket, under the key "ticket".
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

data class TicketLoginRequest(
    @SerializedName("ticket")
    val ticket: String
)
