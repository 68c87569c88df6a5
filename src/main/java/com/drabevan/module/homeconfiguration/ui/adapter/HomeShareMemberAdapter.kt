/*
 * Shows share-member rows as CommonCell items, and tapping a row toggles the member's selected
 * flag. Two guards block a new selection: the member's themeList already contains the adapter's
 * themeType, or the member has ten or more dashboards. setData records which user ids start out
 * selected. After each toggle, selectedChanged rebuilds localSelected from the rows, compares it
 * with that starting set and passes the result to enableConfirm.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.model.entity.HomeShareMembersEntity
import org.jetbrains.anko.textColor

class HomeShareMemberAdapter(data: MutableList<HomeShareMembersEntity>,
                             private val enableConfirm: (Boolean) -> Unit)
    : BaseQuickAdapter<HomeShareMembersEntity, BaseViewHolder>(R.layout.lcm_item_list, data) {
    /**
     * Holds the selected non-null userIds, but only selectedChanged fills it, so it stays empty
     * until the first toggle after setData.
     */
    val localSelected: ArrayList<String> = ArrayList()
    private val originSelected: ArrayList<String> = ArrayList()
    /**
     * Keeps the bottom label's colours as first seen, so a recycled cell painted with the warning
     * colour can be restored.
     */
    private var defaultBottomColors: ColorStateList? = null
    var themeType: String = ""

    override fun convert(holder: BaseViewHolder, item: HomeShareMembersEntity) {
        item.run {
            // The qualifier makes item.run read the adapter's themeType. Members that are already
            // selected stay toggleable so they can be deselected.
            val isDisableToShare = themeList?.contains(this@HomeShareMemberAdapter.themeType) == true && !selected
            holder.getViewOrNull<CommonCell>(R.id.cell_item)?.let {
                it.setRightType(1, selected)
                it.ivCellLeft.run {
                    setPadding(0, 0, 0, 0)
                    layoutParams.width = app.resources.getDimensionPixelOffset(R.dimen.ui_px50)
                    layoutParams.height = app.resources.getDimensionPixelOffset(R.dimen.ui_px50)
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.lcm_click_icon_default_user)
                    loadCircle(avatarUrl ?: "")
                }

                it.ivCellLeftBottom.run {
                    visibility = View.VISIBLE
                    when {
                        isHost -> {
                            setImageResource(R.drawable.ic_myuser_owner)
                        }
                        permission == 0 -> {
                            setImageResource(R.drawable.ic_myuser_administrator)
                        }
                        else -> {
                            // Resource 0 clears a badge left over from a recycled row.
                            setImageResource(0)
                        }
                    }
                    val margin = app.resources.getDimensionPixelOffset(R.dimen.ui_px6)
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, margin, margin)
                }
                it.tvCellLeft.text = getName()
                it.setTvCellLeftMaxSize(app.resources.getDimensionPixelOffset(R.dimen.ui_px70))
                // The first bound cell supplies the colours, and later binds reuse the cached
                // value.
                val bottomColors = defaultBottomColors ?: it.tvCellLeftBottom.textColors.also { c -> defaultBottomColors = c }
                if (isDisableToShare) {
                    it.tvCellLeftBottom.run {
                        textColor = Color.parseColor("#FF4036")
                    }
                    it.setTvCellLeftBottom(it.context.getString(R.string.lcm_config_cell_desp_share))
                } else {
                    it.tvCellLeftBottom.setTextColor(bottomColors)
                    it.setTvCellLeftBottom(app.getString(R.string.lcm_nwesetting_member_share_tip, dashboardCount))
                }
                it.ivCellRight.isClickable = false
                it.viewCellItem.run {
                    this.foreground = null
                    clickWithFilter { _ ->
                        if (isDisableToShare) {
                            val toast = Toast.makeText(context, context.getString(R.string.lcm_config_cell_desp_unshare), Toast.LENGTH_SHORT)
                            toast.show()
                        } else if (dashboardCount >= 10 && !selected) {
                            MainLooperHelper.getInstance().runOnMainThread {
                                AppUtils.makeText(app, app.getString(R.string.lcm_nwesetting_member_max_tip))
                            }
                        } else {
                            // callOnClick runs the icon's listener even though isClickable was set
                            // false above, so a row tap is the only way to reach it.
                            it.ivCellRight.callOnClick()
                            selected = !selected
                            // Runs after selected flips, so the comparison sees the new state.
                            enableConfirm(selectedChanged())
                            dashboardCount = if (selected) dashboardCount + 1 else dashboardCount - 1
                        }
                    }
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
                it.userId
            }.mapNotNull {
                it
            }
        )
        val originSort = originSelected.sorted()
        val localSort = localSelected.sorted()
        // The two containsAll checks compare the lists as sets: a baseline of [a, b] against [b,
        // a] gives false, and against [a] the second check fails, so it returns true.
        return !originSort.containsAll(localSort) || !localSort.containsAll(originSort)
    }

    fun setData(data: MutableList<HomeShareMembersEntity>) {
        originSelected.clear()
        originSelected.addAll(
            data.filter {
                it.selected
            }.map { it.userId }.mapNotNull {
                it
            }
        )
        // The baseline is taken from the incoming list before setList replaces the adapter's data.
        setList(data)
    }
}
