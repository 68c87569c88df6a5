/*
 * Holds one mutable flag, isAccountLogout, false unless set.
 */
package com.evririo.aqaralife.login.event

data class LogoutEvent(
    var isAccountLogout: Boolean = false
)
