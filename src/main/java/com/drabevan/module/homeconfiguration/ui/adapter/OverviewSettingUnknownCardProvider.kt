/*
 * Binds one card of the overview settings list for items of the UNKNOWN type. It takes the first
 * endpoint from the item's panel board subjects and shows that endpoint's icon, name, and position
 * or device name in a CommonCell, along with the item's usage text. Tapping the usage text passes
 * the row's current position, the endpoint and its appliance-type trait to the listener. The
 * listener is a nullable var, so callers may leave it unset or replace it later.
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
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import org.jetbrains.anko.singleLine

class OverviewSettingUnknownCardProvider(var overviewSettingListener: OnOverviewSettingListener?) : BaseItemProvider<MultiCardSettingEntity>() {
    override val itemViewType: Int = OverviewSettingCardItemType.UNKNOWN.ordinal
    override val layoutId: Int = R.layout.home_configuration_item_overview_setting_unknown_card

    override fun convert(helper: BaseViewHolder, item: MultiCardSettingEntity) {
        var endPointEx: EndPointEx? = null
        var usageTrait: Trait? = null
        item.panelBoardEntity?.let {
            var endpoints: MutableList<EndPointEx>
            // Only the first subject's type is checked, and every other element is cast or
            // converted the same way. An empty list, or one whose first element is neither type,
            // leaves the card with no endpoint.
            when (it.subjects.firstOrNull()) {
                is EndPointEx -> {
                    endpoints = it.subjects.map { item ->
                        item as EndPointEx
                    }.toMutableList()

                }
                is Map<*, *> -> {
                    endpoints = it.subjects.map { item ->
                        item.toJsonStr().toBean(EndPointEx::class.java)
                    }.toMutableList()
                    // The converted endpoints are written back to the entity only when at least
                    // one exists. The next bind of the same item then takes the EndPointEx branch
                    // and skips the JSON round trip.
                    endpoints.firstOrNull()?.let {
                        item.panelBoardEntity?.subjects = endpoints.toMutableList()
                    }
                }
                else -> {
                    endpoints = mutableListOf()
                }
            }

            endPointEx = endpoints.firstOrNull()
        }
        var viewCellLeft = helper.getView<CommonCell>(R.id.home_configuration_view_cell)
        viewCellLeft.run {
            ivCellLeft.run {
                visibility = View.VISIBLE
                load(
                    HomeImageUrlManager.serviceImgUrlByHttps(endPointEx?.endpointIconId, true)
                )
            }
            tvCellLeft.text = endPointEx?.endpointName

            // Caps the left title at the home_dp_85 dimension, the same limit applied to the
            // second line below.
            setTvCellLeftMaxSize(this.resources.getDimensionPixelOffset(R.dimen.home_dp_85))
            tvCellLeftBottom.run {
                visibility = View.VISIBLE
                // With a position name the line reads, for example, "Kitchen | Lamp"; without one,
                // only the device name is shown.
                text = if (endPointEx?.endpointPositionName != null) {
                    "${endPointEx?.endpointPositionName} | ${endPointEx?.deviceName}"
                } else {
                    "${endPointEx?.deviceName}"
                }
                setMaxWidth(context.resources.getDimensionPixelOffset(R.dimen.home_dp_85))
                singleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }

            // The second icon is shown for every background except the white list background.
            setIconSecondVisible(item.backgroundId != R.drawable.home_configuration_list_white_background)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setBackgroundResource(item.backgroundId)
        }

        // The trait lookup runs only when an endpoint was found; otherwise usageTrait stays null
        // and is passed to the listener as null.
        endPointEx?.run {
            usageTrait = HomeQLinkConfigManager.getInstance().getTraitByEndpoint(this, "EndpointApplianceType")
        }

        var usageTv = helper.getView<TextView>(R.id.home_overview_setting_unknown_usage)
        usageTv.let {
            it.text = String.format(it.context.getString(R.string.home_setting_usage_set), item.usage)
            it.setOnClickListener {
                // layoutPosition is read when the click happens, not at bind time, so it reflects
                // the row's position after any later moves.
                overviewSettingListener?.setUsage(helper.layoutPosition, endPointEx, usageTrait)
            }
        }

        // The divider is hidden on the item marked last and shown on all others.
        helper.setGone(R.id.home_configuration_view_divider_line, !item.last)
    }
}
