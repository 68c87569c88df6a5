/*
 * Shows dashboard panels as CommonCell rows with the same toggle flow as the member list. A tap
 * flips a panel's selected flag, unless the panel is unselected and its themeType is in
 * themeTypeList, or userDashboardCount has reached ten. setData records the starting selected
 * layoutEntityId values, and after each toggle selectedChanged rebuilds localSelected, compares it
 * with them and reports the result through enableConfirm. userDashboardCount is one counter for
 * the whole adapter and moves up or down on each toggle.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.Toast
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.model.entity.HomeSharePanelsEntity
import org.jetbrains.anko.textColor

class HomeSharePanelAdapter(data: MutableList<HomeSharePanelsEntity>,
                            private val enableConfirm: (Boolean) -> Unit)
    : BaseQuickAdapter<HomeSharePanelsEntity, BaseViewHolder>(R.layout.lcm_item_list, data) {
    val localSelected: ArrayList<String> = ArrayList()
    private val originSelected: ArrayList<String> = ArrayList()
    /**
     * Panels whose themeType is listed here cannot be newly selected, though a selected one can
     * still be deselected.
     */
    var themeTypeList: List<String> = ArrayList()
    /**
     * Set by the host before binding, this one counter is shared by every row and checked against
     * the limit of 10.
     */
    var userDashboardCount: Int = 0

    override fun convert(holder: BaseViewHolder, item: HomeSharePanelsEntity) {
        item.run {
            val isDisableToShare = themeTypeList.contains(themeType) && !selected
            holder.getViewOrNull<CommonCell>(R.id.cell_item)?.let {
                it.setRightType(1, selected)
                it.tvCellLeft.text = name
                it.setTvCellLeftMaxSize(app.resources.getDimensionPixelOffset(R.dimen.ui_px70))
                if (isDisableToShare) {
                    it.tvCellLeftBottom.run {
                        textColor = Color.parseColor("#FF4036")
                    }
                    it.setTvCellLeftBottom(it.context.getString(R.string.lcm_config_cell_desp_share))
                } else {
                    // Empty text clears a warning left on a recycled cell.
                    it.setTvCellLeftBottom("")
                }
                it.ivCellRight.isClickable = false
                it.viewCellItem.run {
                    this.foreground = null
                    clickWithFilter { _ ->
                        if (isDisableToShare) {
                            val toast = Toast.makeText(context, context.getString(R.string.lcm_config_cell_desp_unshare), Toast.LENGTH_SHORT)
                            toast.show()
                        } else if (userDashboardCount >= 10 && !selected) {
                            MainLooperHelper.getInstance().runOnMainThread {
                                AppUtils.makeText(app, app.getString(R.string.lcm_nwesetting_member_max_tip))
                            }
                        } else {
                            it.ivCellRight.callOnClick()
                            selected = !selected
                            // Runs after selected flips, so the comparison uses the new state.
                            enableConfirm(selectedChanged())
                            // Updated locally so later taps on any row see the new total without
                            // reloading.
                            userDashboardCount = if (selected) userDashboardCount + 1 else userDashboardCount - 1
                        }
                    }
                }
                it.ivCellLeftTextEnd.apply {
                    if (isHidden) {
                        setImageResource(R.drawable.ic_hidden)
                    } else {
                        // Resource 0 clears the hidden marker from a recycled row, while the view
                        // itself stays visible.
                        setImageResource(0)
                    }
                    visibility = View.VISIBLE
                }
            }
        }
    }

    // Whether the current selection differs from the one passed to setData
    private fun selectedChanged(): Boolean {
        localSelected.clear()
        localSelected.addAll(
            data.filter {
                it.selected
            }.map {
                // mapNotNull drops null layoutEntityIds, so such panels never affect the
                // comparison.
                it.layoutEntityId
            }.mapNotNull {
                it
            }
        )
        val originSort = originSelected.sorted()
        val localSort = localSelected.sorted()
        return !originSort.containsAll(localSort) || !localSort.containsAll(originSort)
    }

    fun setData(data: MutableList<HomeSharePanelsEntity>) {
        originSelected.clear()
        originSelected.addAll(
            data.filter {
                it.selected
            }.map {
                it.layoutEntityId
            }.mapNotNull {
                it
            }
        )
        // The baseline is captured from the incoming list before setList swaps the data.
        setList(data)
    }
}
