/*
 * Nests SpecFunctionDto entries under funcs beside an optional id and an integer type list.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecEndpointDto(val funcs: List<SpecFunctionDto>? = null,val type: List<Int>? = null,val id: Int? = null)
