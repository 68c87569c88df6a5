/*
 * Binds home devices into CommonCell rows whose right checkbox edits each entity's permission
 * flag, and styles the last row by whether a fold button follows the list. Devices not eligible
 * for authorization get no checkbox, and their subtitle shows the not-supported notice in red.
 * isExpandable decides the last row's background, so it must be set before rows bind.
 */
package com.drabevan.module.position.ui.adpater

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.privacy.DeviceImageUtils
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

class PrivacyDevicePermissionAdapter : BaseQuickAdapter<HomePrivacyDevicePermissionEntity, BaseViewHolder>(R.layout.position_item_privacy_permission) {
    var isExpandable = false

    override fun convert(holder: BaseViewHolder, item: HomePrivacyDevicePermissionEntity) {
        holder.getView<CommonCell>(R.id.cell_device).run {
            //Icon
            DeviceImageUtils.getDeviceIconUrlByModelAndXcode(item.model, item.xcode)?.takeIf { it.isNotBlank() }?.let {
                DeviceImageUtils.loadImage(it, ivCellLeft)
                ivCellLeft.visibility = View.VISIBLE
            } ?: run {
                ivCellLeft.visibility = View.GONE
            }
            //标题
            setTvCellLeft(item.deviceName)
            if (item.isDeviceEligibleForAuthorization()) {
                setRightType(1, item.isAuthorized())
                setTvCellLeftBottom(item.positionName)
            } else {
                val notSupportMsg = LumiConfigWrapper.getApp().getString(R.string.position_privacy_not_supported)
                // The red span runs from the first match of the notice to the end. With position
                // "Hall" and a one-letter notice, the label has 8 characters and the span covers 7
                // to 8.
                val label = item.positionName + " | " + notSupportMsg
                val keyword = label.indexOf(notSupportMsg)
                val content = SpannableString(label).apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#FF4036")), keyword, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setTvCellLeftBottom(content)
            }
            if (item.isDeviceEligibleForAuthorization()) {
                setRightType(1, item.isAuthorized())
                setIvRightClickable(true)
            } else {
                setRightType(-1, false)
                setIvRightClickable(false)
            }

            // Checkbox changes are written straight into item.permission, so the list data itself
            // holds the user's choices.
            setOnCheckboxClickListener { _, isChecked ->
                item.permission = isChecked
            }
            // A tap anywhere on the cell is forwarded to the right icon's click handling.
            clickWithFilter {
                ivCellRight.callOnClick()
            }
        }

        // Subtracting the header count gives the index into data, so the last entity is found even
        // when a header row exists.
        val position = holder.adapterPosition - headerLayoutCount
        val isLast = position == data.size - 1
        // The last row gets the rounded bottom background and hides the second icon only when no
        // fold button follows. Otherwise it looks like every other row.
        val isLastNoFooter = isLast && !isExpandable
        if (!isLast) {
            //这里不用drawable适配
            holder.getView<CommonCell>(R.id.cell_device).run {
                setBackgroundResource(R.color.pages_y5_card_bg)
                setIconSecondVisible(true)
            }
        } else {
            holder.getView<CommonCell>(R.id.cell_device).run {
                if (isLastNoFooter) { //最后无折叠按钮时
                    //这里不用drawable适配
                    setBackgroundResource(R.drawable.common_shape_bg_radius_bottom_4_solid_y50)
                    setIconSecondVisible(false)
                } else { //最后有折叠按钮时
                    setBackgroundResource(R.color.pages_y5_card_bg)
                    setIconSecondVisible(true)
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
