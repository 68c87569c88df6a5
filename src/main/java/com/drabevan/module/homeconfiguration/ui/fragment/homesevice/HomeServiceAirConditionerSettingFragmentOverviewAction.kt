/*
 * Applies a completed overview change to the selected card and updates the screen. It converts the
 * card's subjects to EndPointEx and sets the first endpoint's statistics flag to the opposite of
 * isAddOverview. It commits the trait's temporary value, posts the trait on the
 * push_traits_changed event bus and shows a success toast. When adding, the card is removed from
 * the adapter and the home service data is reloaded.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.toJsonStr

class HomeServiceAirConditionerSettingFragmentOverviewAction(
    private val selectCardItem: PanelBoardEntity,
    private val isAddOverview: Boolean,
    private val overviewTrait: Trait,
    private val fragment: HomeServiceAirConditionerSettingFragment,
    private val adapter: HomeServiceAirConditionerAdapter,
    private val position: Int
) : Function0<Unit> {

    override fun invoke() {
        // 归纳显示
        val endPoints = when (selectCardItem.subjects.firstOrNull()) {
            is Map<*, *> -> {
                // Subjects held as maps are converted through a JSON string into EndPointEx, and
                // the converted list replaces subjects only when its first element is not null.
                val list = selectCardItem.subjects.map { sub ->
                    sub.toJsonStr().toBean(EndPointEx::class.java)
                }.toMutableList()
                if (list.firstOrNull() != null) {
                    //如果首个端点不为空，则归纳
                    selectCardItem.subjects = list.toMutableList()
                }
                list
            }
            is EndPointEx -> selectCardItem.subjects.map { sub -> sub as EndPointEx }.toMutableList()
            else -> mutableListOf<EndPointEx>()
        }
        endPoints.firstOrNull()?.setStatistics(!isAddOverview)
        overviewTrait.value = overviewTrait.tempValue
        fragment.dismissDialog()
        LiveEventBus.get<Any>("push_traits_changed").post(TraitPushEntity(mutableListOf(overviewTrait)))
        fragment.showToast(fragment.getString(R.string.set_up_success))
        if (isAddOverview) {
            //如果是添加归纳显示，则需要刷新页面
            adapter.remove(selectCardItem)
            // If no item of type 0 remains, the entry just before position is removed as well.
            if (adapter.data.none { it.itemType == 0 }) {
                adapter.removeAt(position - 1)
            }
            fragment.mHomeServiceViewModel.refreshHomeServiceData(true)
        }
    }
}
