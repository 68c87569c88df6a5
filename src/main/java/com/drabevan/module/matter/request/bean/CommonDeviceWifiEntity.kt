/*
 * Holds one device's Wi-Fi network details, every field nullable and mutable.
 */
package com.drabevan.module.matter.request.bean

data class CommonDeviceWifiEntity(
		var bssid: String?,
		var deviceId:String?,
		var mac: String?,
		var ssid: String?,
		var lanIp:String?,
		var localIp:String?,
		var maskIp:String?
)
