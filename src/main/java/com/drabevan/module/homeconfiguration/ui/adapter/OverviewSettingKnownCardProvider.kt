/*
 * Draws a known-device card in the overview settings list. convert reads the first subject of the
 * item's panel board and fills the cell's icon, name, subtitle, statistics switch and background
 * from it. It also looks up an appliance-type trait through HomeQLinkConfigManager, which sets the
 * text widths and the category label. Switch taps and category clicks go to the listener along
 * with the row's adapter position.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.json.toBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load

import org.jetbrains.anko.singleLine

/**
 * The listener may be null; then switch taps and category clicks are not passed on.
 */
class OverviewSettingKnownCardProvider(var overviewSettingListener: OnOverviewSettingListener?) :
    BaseItemProvider<MultiCardSettingEntity>() {

    override val itemViewType: Int = OverviewSettingCardItemType.KNOWN.ordinal

    override val layoutId: Int = R.layout.home_adapter_item_multi_overview_setting_config

    override fun convert(helper: BaseViewHolder, item: MultiCardSettingEntity) {
        // Despite its name, position is the panel board entity, not a list index.
        val position = item.panelBoardEntity
        // Subjects may still be raw JSON maps; convert them to EndPointEx once
        val endPointEx =
            when (val data = position?.subjects?.firstOrNull()) {
                is Map<*, *> -> {
                    val subjectFns = position.subjects.map {
                        it.toJsonStr().toBean(EndPointEx::class.java)
                    }.toMutableList()
                    // The converted list is written back only when it is non-empty, so later binds
                    // of this item take the EndPointEx branch.
                    subjectFns.firstOrNull()?.let { position.subjects = subjectFns.toMutableList() }
                    subjectFns
                }
                is EndPointEx -> {
                    // Only the first subject's type is checked; this cast expects every other
                    // subject to be an EndPointEx as well.
                    position.subjects.map { it as EndPointEx }.toMutableList()
                }
                else -> {
                    // A null board, empty subjects or any other subject type leaves endPointEx
                    // null, so the name is empty and the switch is unchecked.
                    arrayListOf()
                }
            }.firstOrNull()
        // Since the gone flag is the inverse of last, the divider shows only on the row marked
        // last.
        helper.setGone(R.id.divider, item.last.not())
        helper.getView<CommonCell>(R.id.overviewCommonCellView).apply {
            ivCellLeft.visibility = View.VISIBLE
            ivCellLeft.load(
                HomeImageUrlManager.serviceImgUrlByHttps(
                    endPointEx?.endpointIconId, isFlag = true
                )
            )
            tvCellLeft.text = endPointEx?.endpointName
            setTvCellLeftMaxSize(resources.getDimensionPixelOffset(R.dimen.main_dp_150))
            tvCellLeftBottom.visibility = View.VISIBLE
            // With position name Kitchen and device name Lamp the subtitle is "Kitchen | Lamp";
            // without a position name only the device name is used.
            tvCellLeftBottom.text = endPointEx?.endpointPositionName?.let { position ->
                "$position | ${endPointEx.deviceName}"
            } ?: endPointEx?.deviceName.toString()
            tvCellLeftBottom.singleLine = true
            tvCellLeftBottom.maxWidth =
                tvCellLeftBottom.context.resources.getDimensionPixelOffset(R.dimen.main_dp_150)
            tvCellLeftBottom.ellipsize = TextUtils.TruncateAt.END
            // The second icon is hidden only when the row uses the grey shadow background.
            setIconSecondVisible(item.backgroundId != R.drawable.home_cell_grey_shadow_bg)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setBackgroundResource(item.backgroundId)

            // An endpointStatistics of 1 makes the switch start checked; any other value, or no
            // endpoint, leaves it unchecked.
            ivCellRightSelected = (endPointEx?.endpointStatistics == 1)
            setOnSwitchClickListener { _, isChecked ->
                endPointEx?.let {
                    // layoutPosition is read at tap time, so the listener gets the row's current
                    // index.
                    overviewSettingListener?.toggleStatistics(helper.layoutPosition, endPointEx, isChecked)
                }
            }
        }

        // With no endpoint the lookup is skipped and the trait is null.
        val applianceTypeTrait = endPointEx?.let {
            HomeQLinkConfigManager.getInstance()
                .getTraitByEndpoint(endPointEx, "EndpointApplianceType")
        }
        helper.getView<CommonCell>(R.id.overviewCommonCellView).apply {
            // These values replace the limit set above: without the trait, the title limit and a
            // fixed subtitle width use main_dp_145 instead of main_dp_150.
            setTvCellLeftMaxSize(
                resources.getDimensionPixelOffset(if (applianceTypeTrait == null) R.dimen.main_dp_145 else R.dimen.main_dp_150)
            )
            tvCellLeftBottom.width = resources.getDimensionPixelOffset(
                if (applianceTypeTrait == null) R.dimen.main_dp_145 else R.dimen.main_dp_150
            )
        }

        // With no endpoint, the category view is hidden and its text cleared.
        if (endPointEx != null) {
            // The label shows only when the trait exists; a trait with no current enum value shows
            // empty text.
            helper.setGone(R.id.overviewCategoryTv, applianceTypeTrait == null)
            helper.getView<TextView>(R.id.overviewCategoryTv).apply {
                val categoryName = applianceTypeTrait?.currentEnumValue?.desc ?: ""
                text = categoryName
                singleLine = true
                maxWidth = context.resources.getDimensionPixelOffset(R.dimen.main_dp_80)
                ellipsize = TextUtils.TruncateAt.END

            }
        } else {
            helper.setGone(R.id.overviewCategoryTv, true)
            helper.setText(R.id.overviewCategoryTv, "")
        }

        // The click listener is set again on each bind, so it carries that bind's endPointEx,
        // which may be null.
        helper.getView<TextView>(R.id.overviewCategoryTv).setOnClickListener {
            overviewSettingListener?.showUsageDialog(helper.layoutPosition, endPointEx)
        }
    }


}
