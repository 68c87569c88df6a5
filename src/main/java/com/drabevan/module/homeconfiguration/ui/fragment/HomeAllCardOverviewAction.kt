/*
 * Handles a completed overview change on a card. It shows the panel-change-success toast and
 * closes the loading dialog. It then converts the selected card's subjects into EndPointEx objects
 * and sets the statistics flag on the first one. Finally it copies the trait's tempValue into
 * value, posts the trait on the event bus and calls statisticsCard(true) on the fragment's
 * statistics view model.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.toJsonStr

internal class HomeAllCardOverviewAction(
    private val fragment: HomeAllCardFragment,
    private val selectCardItem: PanelBoardEntity,
    private val isAddOverview: Boolean,
    private val overviewTrait: Trait
) : () -> Unit {

    override fun invoke() {
        fragment.showToast(fragment.getString(R.string.home_panel_change_success))
        fragment.loadingDialog.dismiss()
        val subjects = selectCardItem.subjects
        val firstData = subjects.firstOrNull()
        // The subject type is judged from the first element only. Map items are serialized to JSON
        // and parsed into EndPointEx, and EndPointEx items are cast. An empty list or any other
        // type gives an empty list.
        val endPointList = when (firstData) {
            is Map<*, *> -> selectCardItem.subjects.map { subject ->
                subject.toJsonStr().toBean(EndPointEx::class.java)
            }.toMutableList().apply {
                // When conversion yields at least one item, the converted copy replaces subjects,
                // so later readers see EndPointEx objects instead of maps.
                firstOrNull()?.let {
                    selectCardItem.subjects = this.toMutableList()
                }
            }

            is EndPointEx -> selectCardItem.subjects.map { device ->
                device as EndPointEx
            }.toMutableList()

            else -> mutableListOf<EndPointEx>()
        }

        // Adding to the overview sets statistics to false and removing sets it to true; only the
        // first endpoint changes, and an empty list changes nothing.
        endPointList.firstOrNull()?.apply { setStatistics(!isAddOverview) }
        // The pending tempValue is committed before the post so that listeners receive the new
        // value.
        overviewTrait.value = overviewTrait.tempValue
        // Posts a TraitPushEntity holding just this one trait on the push_traits_changed channel.
        LiveEventBus.get<Any>("push_traits_changed").post(
            TraitPushEntity(
                mutableListOf(overviewTrait),
            )
        )
        fragment.homeStatisticsViewModel.statisticsCard(true)
    }
}
