/*
 * Shows security alert logs as a sectioned list, with text header rows and log rows holding a
 * time, a colored message, a source, an optional picture and timeline lines above and below. The
 * diff callback identifies headers by text and rows by timestamp, compares only the shown fields,
 * and hands the new item over as the change payload, which the payload convert rebinds in full.
 */
package com.drabevan.card.cardui.security.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.card.R
import com.drabevan.card.databinding.CardItemSecurityLogBinding
import com.drabevan.card.extensions.toFormatString
import com.drabevan.external.manager.loadCorner
import com.drabevan.external.utils.isTablet
import com.drabevan.module.security.entity.SecurityAlertLogEntity
import com.drabevan.module.security.entity.SecuritySectionEntity
import org.jetbrains.anko.dimen

class SecurityLogAdapter :
    BaseSectionQuickAdapter<SecuritySectionEntity, BaseViewHolder>(
        R.layout.card_item_security_log,
        R.layout.card_item_common_style_header
    ) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<SecuritySectionEntity>() {
            override fun areItemsTheSame(
                oldItem: SecuritySectionEntity,
                newItem: SecuritySectionEntity
            ): Boolean {
                // Two headers match on text; any other pair, including a header against a row,
                // compares bean timestamps, so two rows with one timestamp count as the same item.
                return if (oldItem.isHeader && newItem.isHeader) {
                    oldItem.header == newItem.header
                } else {
                    oldItem.bean?.timeStamp == newItem.bean?.timeStamp
                }
            }

            override fun areContentsTheSame(
                oldItem: SecuritySectionEntity,
                newItem: SecuritySectionEntity
            ): Boolean {
                // Line visibility, video support and the shown log fields decide a redraw.
                return oldItem.isShowUp == newItem.isShowUp
                        && oldItem.isShowDown == newItem.isShowDown
                        && oldItem.bean?.supportSecurityVideo() == newItem.bean?.supportSecurityVideo()
                        && oldItem.bean?.message == newItem.bean?.message
                        && oldItem.bean?.messageType == newItem.bean?.messageType
                        && oldItem.bean?.convertSource() == newItem.bean?.convertSource()
                        && oldItem.bean?.messages?.pictureUrl == newItem.bean?.messages?.pictureUrl
            }

            // Returning the new item gives every content change a non-null payload, so changed
            // rows are rebound in place through the payload convert.
            override fun getChangePayload(
                oldItem: SecuritySectionEntity,
                newItem: SecuritySectionEntity
            ): Any? {
                return newItem
            }
        })
    }

    override fun convertHeader(helper: BaseViewHolder, item: SecuritySectionEntity) {
        val binding = helper.getView<TextView>(R.id.header)
        binding.text = item.header

        // A tablet gets the layout_padding_16 start margin, other devices layout_padding_4; the
        // params are set back so the change applies.
        val marginLayoutParams = binding.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = if (isTablet()) {
            binding.context.dimen(R.dimen.layout_padding_16)
        } else {
            binding.context.dimen(R.dimen.layout_padding_4)
        }
        binding.layoutParams = marginLayoutParams
    }

    override fun convert(holder: BaseViewHolder, item: SecuritySectionEntity) {
        // Rows without a bean leave the view as it is.
        val record = item.bean ?: return
        val binding = CardItemSecurityLogBinding.bind(holder.itemView)
        binding.viewLineUp.visibility = if (item.isShowUp) View.VISIBLE else View.GONE
        binding.viewLineBottom.visibility = if (item.isShowDown) View.VISIBLE else View.GONE
        binding.tvTime.text = record.timeStamp.toFormatString("HH:mm")
        // messageType -1 hides the time and also selects the light gray text color.
        binding.tvTime.visibility = if (record.messageType != -1) View.VISIBLE else View.GONE
        binding.tvName.setTextColor(context.getColor(record.convertTextColor()))
        binding.tvName.text = record.message
        binding.tvCardState.setTextColor(context.getColor(R.color.cardSecurityLightGrayColor))
        // Only the first source entry is shown; an empty source list leaves the text empty.
        binding.tvCardState.text = record.convertSource().firstOrNull() ?: ""

        // A missing or blank picture URL hides the thumbnail and skips loading.
        val imageUrl = record.messages?.pictureUrl ?: ""
        binding.logIcon.visibility = if (imageUrl.isNotBlank()) View.VISIBLE else View.GONE
        if (imageUrl.isNotBlank())
            binding.logIcon.loadCorner(
                imageUrl,
                binding.logIcon.context.dimen(R.dimen.router_corner_size)
            )
    }

    /**
     * Ignores the payloads and rebinds every field, which is enough because the payload is the
     * whole new item.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: SecuritySectionEntity,
        payloads: List<Any>
    ) {
        convert(holder, item)
    }

    /**
     * Maps log type to text color: 1 and 8 alarm, 5, 7 and 9 warning, -1 light gray, anything else
     * normal gray.
     */
    @ColorRes
    private fun SecurityAlertLogEntity.convertTextColor(): Int {
        val type = this.messageType
        return when (type) {
            1, 8 -> R.color.cardSecurityAlarmColor
            5, 9, 7 -> R.color.cardSecurityWarnColor
            -1 -> R.color.cardSecurityLightGrayColor
            else -> R.color.cardSecurityNormalGrayColor
        }
    }
}
