/*
 * Holds id, mth, matterSpec, time, command and an untyped value; every field defaults to null.
 */
package com.evririo.aqaralife.plugin.web.bean

data class SpecArgumentDto(val id: Int? = null,val mth: String? = null,val value: Any? = null,val matterSpec: String? = null,
                           val time: Long? = null,
                           val command: String? = null)
