/*
 * Holds one security log row for a diffing list adapter: identity is the id, content equality
 * checks the displayed fields, and the change payload is the new item.
 */
package com.drabevan.card.uiModel.securtiy

import android.graphics.Color
import androidx.annotation.ColorInt
import com.drabevan.card.utils.adapter.IDiffUtil
import com.drabevan.module.security.entity.SecurityAlertLogEntity

data class SecurityLogEntity(
    val id: String,
    val type: Int = 0,
    val title: String,
    val content: MutableList<String> = ArrayList(),
    val time: Long = 0L,
    val iconUrl: String? = null,
    @ColorInt val titleColor: Int = Color.TRANSPARENT,
    var isShowUp: Boolean = false,
    var isShowDown: Boolean = false,
    val data: SecurityAlertLogEntity? = null
) : IDiffUtil {
    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        return if (item is SecurityLogEntity) {
            // Only displayed fields are compared; id, data and the isShowUp/isShowDown flags are
            // left out, so toggling those flags alone is not a content change.
            title == item.title && content == item.content && type == item.type
                    && time == item.time && iconUrl == item.iconUrl && titleColor == item.titleColor
        } else {
            false
        }
    }

    override fun areItemsTheSame(item: IDiffUtil): Boolean {
        return item is SecurityLogEntity && item.id == this.id
    }

    override fun getChangePayload(item: IDiffUtil): Any? {
        // The payload is the whole new item rather than a set of changed fields.
        return item//创建差异性部分
    }

}
