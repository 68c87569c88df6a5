/*
 * Holds an optional function list and an optional string-to-integer-list map.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class AqaraSpecConfigEntity(
        val funcList: List<AqaraSpecConfigFunctionEntity>? = null,
        val typeToFuncs: Map<String, List<Int>>? = null
)
