/*
 * A sectioned-list row: either a header with text or an item holding an alert log bean.
 */
package com.drabevan.module.security.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.SectionEntity

@Keep
data class SecuritySectionEntity(
    override val isHeader: Boolean,
    val header: String = "",
    var isShowUp: Boolean = false,
    var isShowDown: Boolean = false,
    val bean: SecurityAlertLogEntity? = null,
) : SectionEntity {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isExpanded: Boolean = false
}
