/*
 * Holds a trait's ids, device type and argument definitions, all defaulting to null.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecTraitDto(
    val id: Int? = null,
    val endpointId: Int? = null,
    val funcId: Int? = null,
    val args: MutableList<SpecArgumentDto>? = null,   // 属性的定义
    val deviceType: Int? = null
)
