/*
 * List item model that carries one description string for display.
 */
package com.evririo.aqara.common.ui.recycleritem

data class WarningTextBean(var desc: String = "") : RecycleActionBean()
