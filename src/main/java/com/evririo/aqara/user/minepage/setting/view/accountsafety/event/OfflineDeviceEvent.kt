/*
 * Carries one text message as an event value, empty by default.
 */
package com.evririo.aqara.user.minepage.setting.view.accountsafety.event

data class OfflineDeviceEvent(val message : String = "")
