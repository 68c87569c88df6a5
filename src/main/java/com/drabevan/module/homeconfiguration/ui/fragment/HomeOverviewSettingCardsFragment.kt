/*
 * Shows the setting cards for one device-category page of a home overview, and lets the user
 * change an endpoint's usage type from a bottom action sheet or switch its statistics on and off.
 * onViewCreated reads the device types and page position from the arguments, binds the adapter and
 * starts observing. Card lists come from a shared statistics view model and are drawn only when
 * they are tagged for this fragment. Adapter callbacks reach the listener, which looks up a trait
 * on the endpoint by name and writes it through the card data view model. On success the endpoint
 * is updated and bus events are posted, so every page reloads its cards.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.ActionSheetEntity
import com.drabevan.module.homeconfiguration.base.NewActionSheetDialog
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewSettingCardsAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.OnOverviewSettingListener
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.viewmodel.HomeStatisticsViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel

class HomeOverviewSettingCardsFragment : HomeBaseFragment() {

    companion object {
        const val EXTRA_POSITION = "EXTRA_POSITION"
        const val EXTRA_TYPES = "EXTRA_TYPES"

        /**
         * Reuses an existing arguments bundle if there is one. The type list and position are read
         * back in onViewCreated, so they must be set before the fragment is attached.
         */
        fun newInstance(deviceTypes: ArrayList<String>, position: Int): Fragment {
            return HomeOverviewSettingCardsFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putStringArrayList(EXTRA_TYPES, deviceTypes)
                    putInt(EXTRA_POSITION, position)
                }
            }
        }
    }

    /**
     * Both view models are application-scoped, so all pages share one instance of each. That is
     * why observed results are filtered by fragment tag.
     */
    private val statisticsViewModel : HomeStatisticsViewModel by applicationViewModels()
    private val cardDataViewModel : HomeCardDataViewModel by applicationViewModels()

    private var fragmentPosition = 0
    private var deviceTypes = arrayListOf<String>()
    private var rvCards : RecyclerView? = null
    var cardsAdapter : HomeOverviewSettingCardsAdapter?= null

    private var overviewSettingListener: OnOverviewSettingListener? = object : OnOverviewSettingListener {
        override fun setUsage(position: Int, endPoint: EndPointEx?, trait: Trait?) {
            // The trait's pending value is set to the page's first device type even when endPoint
            // is null. This needs deviceTypes to be non-empty.
            trait?.tempValue = deviceTypes[0]
            endPoint ?: return
            saveUsage(position, trait, endPoint)
        }

        override fun showUsageDialog(position: Int, endPoint: EndPointEx?) {
            endPoint ?: return
            val trait = HomeQLinkConfigManager.getInstance().getTraitByEndpoint(endPoint, "EndpointApplianceType")
            trait ?: return
            showUsage(position, endPoint, trait)
        }

        override fun toggleStatistics(position: Int, endPoint: EndPointEx?, enabled: Boolean) {
            endPoint ?: return
            val trait = HomeQLinkConfigManager.getInstance().getTraitByEndpoint(endPoint, "EndpointStatistics")
            // Maps the switch state to the trait's enum value for "True" or "False". On success
            // the endpoint's flag is updated and broadcast. On failure a toast is shown and the
            // cell's right icon is deselected, so the switch shows the old state again.
            trait?.tempValue = trait.getEnumValue(if (enabled) "True" else "False")
            trait?.let {
                cardDataViewModel.writeFunctionDataNotResponse(arrayListOf(trait), {
                    endPoint.setStatistics(enabled)
                    LiveEventBus.get<EndPointEx>("overview_refresh_statistics").post(endPoint)
                }, { _, msg ->
                    showToast(msg)
                    (cardsAdapter?.getViewByPosition(position, R.id.ccCell) as? CommonCell)
                        ?.setIvCellRightSelected(false)
                })
            }
        }
    }

    /**
     * The icon config is fetched once, on the first saveUsage call, and reused after that.
     */
    private val alinkIcons : QlinkIconConfigEntity? by lazy {
        HomeQLinkConfigManager.getInstance().getQlinkAllIcons()
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_home_overview_setting_cards
    }

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvCards = this.view?.findViewById<View>(R.id.rvOverviewSettingCards) as RecyclerView
        cardsAdapter = HomeOverviewSettingCardsAdapter(overviewSettingListener)
        // A missing argument gives position 0 and an empty type list.
        fragmentPosition = arguments?.getInt(EXTRA_POSITION, 0) ?: 0
        deviceTypes = arguments?.getStringArrayList(EXTRA_TYPES) ?: arrayListOf()
        rvCards?.adapter = cardsAdapter
        initObserver()
    }

    private fun initObserver() {
        statisticsViewModel.settingCardsList.observe(viewLifecycleOwner) {
            // Every page receives every result from the shared LiveData. Only the one whose
            // fragmentTag equals this fragment's tag is shown.
            if (it.fragmentTag == tag) {
                cardsAdapter?.setList(it.settingCards)
                cardsAdapter?.notifyDataSetChanged()
            }
        }

        // Any post on this key reloads the cards. saveUsage posts it, so a usage change refreshes
        // this page and the others.
        LiveEventBus.get<Any?>("overview_refresh_page").observe(viewLifecycleOwner) {
            statisticsViewModel.getCardsByDeviceCategory(tag, fragmentPosition, deviceTypes)
        }

        // The first load. Later loads come only from refresh events.
        statisticsViewModel.getCardsByDeviceCategory(tag, fragmentPosition, deviceTypes)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Gives the endpoint's icon trait the first icon listed for the chosen appliance type; a null
     * type is looked up as "". Both traits go out in one write. tempValue is copied into value,
     * and into the endpoint's applianceId and endpointIconId, only when the write succeeds. If no
     * icon matches, the icon trait is written with a null pending value.
     */
    fun saveUsage(position: Int, trait: Trait?, endPoint: EndPointEx ) {
        trait ?: return
        val iconTrait = HomeQLinkConfigManager.getInstance().getTraitByEndpoint(endPoint, "EndpointIcon")
        iconTrait ?: return
        iconTrait.tempValue = alinkIcons?.getApplicationIcons(trait.tempValue ?: "")?.firstOrNull()
        cardDataViewModel.writeFunctionDataNotResponse(mutableListOf(trait, iconTrait), {
            trait.value = trait.tempValue
            endPoint.applianceId = trait.value
            iconTrait.value = iconTrait.tempValue
            endPoint.endpointIconId = iconTrait.value
            cardsAdapter?.notifyDataSetChanged()
            LiveEventBus.get<Any?>("overview_refresh_page").post(null)
            LiveEventBus.get<Any?>("overview_set_usage").post(null)
        })
    }


    /**
     * Builds one sheet entry per enum option of the trait. The entry whose value equals the
     * current enum value is marked as selected; if none matches, nothing is marked.
     */
    private fun showUsage(position: Int, endPoint: EndPointEx, trait: Trait){
        val list = ArrayList<ActionSheetEntity>()
        var currentTo: ActionSheetEntity? = null
        for (bean in trait.enumsData) {
            val actionSheetEntity = ActionSheetEntity(bean.desc, bean.value)
            if (trait.currentEnumValue?.value == bean.value) {
                currentTo = actionSheetEntity
            }
            list.add(actionSheetEntity)
        }
        val dialog = NewActionSheetDialog.Builder()
            .setTitle(this.getString(R.string.device_use_title))
            .setBottomTitle(this.getString(R.string.common_cancel))
            .setIsUseOneListener(true)
            .setCurrentSheet(currentTo)
            .setSheetContent(ArrayList(list))
            .build()
        parentFragment?.let {
            DialogUtils.INSTANCE.showDialog(dialog, it, true, Gravity.BOTTOM)
        }
        // The item listener is attached after show.
        dialog.show(parentFragmentManager, "dialog")
        dialog.setItemListener(object : NewActionSheetDialog.OnItemClickListener {
            override fun onItemClickListener(view: View, data: ActionSheetEntity) {
                // The dialog closes right after the write starts, without waiting for its result.
                trait.tempValue = data.value
                saveUsage(position,trait, endPoint)
                dialog.dismiss()
            }
        })
    }

    override fun onDestroyView() {
        // Dropping the adapter and its link lets the destroyed view be released, while
        // the fragment itself may live on.
        cardsAdapter = null
        rvCards?.adapter = null
        rvCards = null
        super.onDestroyView()
    }
}
