/*
 * Top of the nesting: devices hold eps, eps hold funcs, and funcs hold traits and cmds; its four
 * id strings are all optional.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecModelDetailDto(val devices: List<SpecDeviceDto>? = null,val nid: String? = null,val positionId: String? = null,val userId: String? = null,val centralGateway: String? = null)
