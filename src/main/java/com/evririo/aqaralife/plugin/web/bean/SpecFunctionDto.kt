/*
 * Groups SpecTraitDto traits and SpecCommandDto cmds under an id and an endpointId, all nullable.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecFunctionDto(val endpointId: Int? = null,val traits: List<SpecTraitDto>? = null,val cmds: List<SpecCommandDto>? = null,val id: Int? = null)
