/*
 * Holds one optional integer id; SpecFunctionDto lists these as its cmds.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecCommandDto(val id: Int? = null)
