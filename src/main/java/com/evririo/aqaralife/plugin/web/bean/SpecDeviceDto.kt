/*
 * Pairs a did string with an eps list of SpecEndpointDto; both default to null.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecDeviceDto(val eps: List<SpecEndpointDto>? = null,val did: String? = null)
