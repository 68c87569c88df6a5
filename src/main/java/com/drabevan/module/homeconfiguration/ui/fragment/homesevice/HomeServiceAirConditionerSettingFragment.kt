/*
 * Shows an air-conditioner overview page for the home service entity passed in under "cardEntity".
 * The page has a header with the total and offline counts, a grid of cards below it, and a
 * long-press popup menu for device cards. initViewModel subscribes to two sources. The card list
 * feeds addDeviceCard. Home service data feeds showCardCount, which fills the header and then
 * calls showItemUI. showItemUI builds either one card per room for a home, or one room switch card
 * plus a card query whose result is appended later. The adapter is built lazily and its setup
 * calls requireView, so it must first be touched after the view exists. While the shared popup is
 * open, setMarking blocks list touches and highlights the pressed card.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.PopupWindowManager.PopupEnums
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.measuredWidth
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeServiceHeaterCoolerViewModel
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.toJsonStr
import me.yokeyword.fragmentation.ISupportFragment
import kotlin.comparisons.compareBy

@Route(path = "/homepage/home_service_ac_house_fragment")
class HomeServiceAirConditionerSettingFragment : HomeBaseFragment() {
    /**
     * Scoped to this fragment. Its cardList result is appended by addDeviceCard, and showItemUI
     * reads its current value to decide whether a query is still needed.
     */
    private val homeCardViewModel: HomeCardListViewModel by viewModels()
    /**
     * Application-scoped, and here used only to write the EndpointStatistics trait chosen from the
     * long-press menu.
     */
    private val homeCardDataViewModel: HomeCardDataViewModel by applicationViewModels()

    /**
     * Read once from the "cardEntity" argument. It is null when the argument is missing or is not
     * a PanelBoardEntity. Room taps pass their entity under the same key, so the next page of this
     * fragment receives a room.
     */
    private val panelBoardEntity: PanelBoardEntity? by lazy {
        arguments?.getSerializable("cardEntity")
            ?.let { add -> add as? PanelBoardEntity }
    }

    /**
     * Application-scoped, so its acHomeServiceLiveData is shared across screens. Every emission
     * re-runs showCardCount with the entity taken from the argument.
     */
    internal val mHomeServiceViewModel: HomeServiceHeaterCoolerViewModel by applicationViewModels()

    /**
     * One popup is reused for every long press. Its items, click handler and dismiss listener are
     * replaced on each show.
     */
    private val cardFunctionPopupWindow: PopupWindow by lazy {
        PopupWindowManager.getListPopupWindow(_mActivity)
    }

    /**
     * Built on first access. The also block below calls requireView, so touching mAdapter before
     * the view is created throws IllegalStateException.
     */
    private val mAdapter: HomeServiceAirConditionerAdapter by lazy {
        HomeServiceAirConditionerAdapter(this, R.layout.item_ac_card_layout).apply {
            // Routes a tap by itemType. A control card opens its device page. A room card opens a
            // new instance of this same fragment with the tapped room as its "cardEntity". Any
            // other item type ignores taps.
            setOnItemChildClickListener { adapter, view, position ->
                val selectCardItem = adapter.getItem(position) as PanelBoardEntity
                when (selectCardItem.itemType) {
                    HOME_SERVICE_AC_CONTROL_CARD -> {
                        HomeLaunchRouter.getInstance()
                            .gotoHomePage(_mActivity, selectCardItem)
                    }
                    HOME_SERVICE_AC_ROOM -> {
                        (ARouter.getInstance()
                            .build("/homepage/home_service_ac_house_fragment")
                            .withSerializable("cardEntity", selectCardItem)
                            .navigation() as? ISupportFragment)?.let {
                            // The fragment is started on the stack only when ARouter returns an
                            // ISupportFragment. Otherwise the tap does nothing.
                            start(it)
                        }
                    }
                }
            }

            // Every path returns true, so the long press is consumed even when no menu is shown.
            setOnItemChildLongClickListener { adapter, view, position ->
                val callback = LMHomeManager.getInstance().panelPermissionStrategy

                // The menu is allowed when no permission strategy is set, or when the strategy
                // supports either editing or clicking cards.
                if (callback == null || callback.supportEditCard() || callback.supportCardClick()) {
                    //震动
                    RxVibrateUtils.vibrateDefault(this@HomeServiceAirConditionerSettingFragment.context)

                    val selectCardItem = adapter.getItem(position) as PanelBoardEntity

                    // Only control cards get a menu. Long presses on room, switch or title items
                    // only vibrate.
                    when (selectCardItem.itemType) {
                        HOME_SERVICE_AC_CONTROL_CARD -> {
                            mutableListOf<PopupEnums>().apply {
                                val myAttentionEntity = PopupEnums(
                                    getString(R.string.notification_more_details), R.drawable.page_settings_detail, "cardDetail"
                                )
                                add(myAttentionEntity)

                                val editCardEntity = PopupEnums(
                                    getString(R.string.card_menu_edit), R.drawable.icon_card_menu_edit, "deviceCardEdit"
                                )
                                add(editCardEntity)

                                // Its name is set below, and it is added only when the device
                                // exposes an EndpointStatistics trait.
                                val cardStatisticsEntity = PopupEnums("", R.drawable.icon_card_menu_edit, "statisticsFlag")
                                val endPointEx = selectCardItem.subjectsOf<EndPointEx>().firstOrNull()
                                val temp = endPointEx?.traitList?.firstOrNull { trait ->
                                    trait.traitCode == "EndpointStatistics"
                                }
                                // True when statistics are currently off. For example, a current
                                // key of "False" shows the set-on label and writes "True", while a
                                // key of "True" shows the set-off label and writes "False".
                                val statisticsStatus = temp?.currentEnumValue?.key == "False"

                                if(temp != null){
                                    if(statisticsStatus){
                                        cardStatisticsEntity.name = getString(R.string.view_statistical_set_on)
                                    }else{
                                        cardStatisticsEntity.name = getString(R.string.view_statistical_set_off)
                                    }
                                    add(cardStatisticsEntity)
                                }

                                // The selected item is matched on its value string, so each of
                                // "cardDetail", "deviceCardEdit" and "statisticsFlag" must stay
                                // distinct.
                                cardFunctionPopupWindow.setEnumData(this){ baseQuickAdapter1, view1, position1 ->
                                    val enum = baseQuickAdapter1.getItem(position1) as PopupEnums
                                    when(enum.value){
                                        myAttentionEntity.value -> {
                                            HomeLaunchRouter.getInstance()
                                                .gotoHomePage(_mActivity, selectCardItem)
                                        }

                                        editCardEntity.value -> {
                                            ARouter.getInstance().build("/homepage/main_activity")
                                                .withString(
                                                    "router_fragment_target_path", "/homepage/device_setting_fragment"
                                                ).withSerializable(
                                                    "endPointEx",
                                                    selectCardItem.subjectsOf<EndPointEx>().firstOrNull()
                                                ).navigation(this@HomeServiceAirConditionerSettingFragment.context)
                                        }

                                        cardStatisticsEntity.value -> {
                                            // The statistics item only exists when temp was found.
                                            // This check also lets temp be used as non-null below.
                                            if(temp == null){
                                                return@setEnumData
                                            }
                                            showLoadingDialog()
                                            // The target value is staged in tempValue and then
                                            // written. On success the loading dialog closes and
                                            // the list is redrawn. On failure only the dialog
                                            // closes.
                                            temp.tempValue = if(statisticsStatus){
                                                temp.getEnumValue("True")
                                            }else{
                                                temp.getEnumValue("False")
                                            }
                                            homeCardDataViewModel.writeFunctionDataNotResponse(
                                                mutableListOf(temp),
                                                {
                                                    dismissDialog()
                                                    notifyDataSetChanged()
                                                }, { _, _ ->
                                                    dismissDialog()
                                                }
                                            )
                                        }
                                    }
                                    cardFunctionPopupWindow.dismiss()
                                }
                                // Installs the touch block and the dismiss listener before
                                // showing, so dismissal by any means restores the list.
                                setMarking(view)
                                cardFunctionPopupWindow.showPopWindow(view)
                            }
                        }
                    }
                }
                true
            }
        }.also {
            // The header's tv_entrance_name and tv_card_count are filled later by showCardCount.
            View.inflate(context, R.layout.view_ac_header_title, null).also { rootView ->
                it.addHeaderView(rootView)
            }

            // A blank footer of fixed height leaves empty space after the last card.
            View(context).also { rootView ->
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rootView.resources.getDimension(R.dimen.ac_card_list_footer_height).toInt()
                )
                rootView.layoutParams = lp
                it.addFooterView(rootView)
            }
            requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.adapter = it
            val layoutManager1 =
                requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.layoutManager
            // Spans are set only when the list uses a GridLayoutManager. Two is the default until
            // the width is known.
            val gridLayoutManager = if (layoutManager1 is GridLayoutManager) {
                layoutManager1
            } else {
                null
            }
            gridLayoutManager?.spanCount = 2
            // Posted so the width is measured before it is read. For example, a width of 1000 px
            // with a 300 px card width gives 3.33, so 3 spans. A width of 0, or one narrower than
            // a card, keeps 2.
            requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.post {
                val width = requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.measuredWidth() ?: 0
                val numOfCard =
                    (width / resources.getDimension(R.dimen.home_card_default_width))
                if (numOfCard.toInt() > 0 && gridLayoutManager != null) {
                    gridLayoutManager.spanCount = numOfCard.toInt()
                }
            }
            if (gridLayoutManager != null) {
                // The lookup gets the adapter so each item type can take its own span width.
                gridLayoutManager.spanSizeLookup = HomeServiceAirConditionerSettingFragmentSpanSizeLookup(it, gridLayoutManager)
            }
            // Any scroll state change closes an open popup, which also runs the dismiss listener
            // set by setMarking.
            requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (cardFunctionPopupWindow.isShowing) {
                            cardFunctionPopupWindow.dismiss()
                        }
                    }
                }
            )
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_ac_house_page
    }

    override fun initViewModel() {
        super.initViewModel()
        // Card list results are passed to addDeviceCard, which appends them below the items set by
        // showItemUI.
        homeCardViewModel.cardList.handleResultSilence({
            addDeviceCard(it)
        })

        // The subscription is registered only when the argument carries a HomeServiceEntity.
        // Without one, the header counts and items stay empty.
        val homeServiceEntity = panelBoardEntity?.subjectsOf<HomeServiceEntity>()?.firstOrNull()
        if(homeServiceEntity != null){
            mHomeServiceViewModel.acHomeServiceLiveData.handleResultSilence({
                    showCardCount(homeServiceEntity)
                }
            )
        }
    }

    // subjects 反序列化后可能是 Map，此时转换为对应实体并回写；类型不符时返回空列表
    private inline fun <reified T : Any> PanelBoardEntity.subjectsOf(): MutableList<T> {
        // Only the first element decides the branch. In the Map branch each element is
        // round-tripped through JSON into T, and the result is written back so later calls take
        // the T branch. In the T branch every element is cast to T.
        return when (subjects.firstOrNull()) {
            is Map<*, *> -> subjects.map {
                it.toJsonStr().toBean(T::class.java)
            }.toMutableList().also { converted ->
                if (converted.firstOrNull() != null) {
                    subjects = converted.toMutableList()
                }
            }
            is T -> subjects.map { it as T }.toMutableList()
            else -> mutableListOf()
        }
    }

    /**
     * An empty list is ignored. Otherwise the list keeps cards whose first EndPointEx has
     * deviceType or applianceId "AirConditioner", and a title item is inserted at index 0. For
     * example, 4 cards with 2 air conditioners append 3 items after the room switch card. The
     * title is added even when nothing passes the filter.
     */
    private fun addDeviceCard(list: List<PanelBoardEntity>) {
        if (list.isNotEmpty()) {
            val addList = list.filter { entity -> entity.subjectsOf<EndPointEx>().firstOrNull()?.let { it1 ->
                isSameDeviceType(listOf("AirConditioner"), it1) }?:false }.toMutableList().apply {
                this.add(0,PanelBoardEntity("", getString(R.string.total_air_conditioner), itemType = HOME_SERVICE_TITLE))
            }
            mAdapter.addData(addList)
        }

    }

    private fun isSameDeviceType(deviceType: List<String>, endpoint: EndPointEx): Boolean {
        // Either field matching any listed type is enough.
        return deviceType.contains(endpoint.deviceType) || deviceType.contains(endpoint.applianceId)
    }

    // 弹窗显示期间屏蔽列表触摸并高亮选中的卡片
    private fun setMarking(view: View) {
        // Returning true consumes every touch, so the list cannot scroll or be tapped while the
        // popup is open.
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.setOnTouchListener { v, event -> true }
        requireView().findViewById<HighLightLayout?>(R.id.motu_high_light_layout)?.setRegion(view)
        requireView().findViewById<HighLightLayout?>(R.id.motu_high_light_layout)?.visibility = View.VISIBLE
        // Replaced on each call. It returns touches to the list and hides the highlight.
        cardFunctionPopupWindow.setOnDismissListener {
            requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.setOnTouchListener { v, event -> false }
            requireView().findViewById<HighLightLayout?>(R.id.motu_high_light_layout)?.visibility = View.GONE
        }
    }

    internal fun showCardCount(binary: HomeServiceEntity){
        // A missing "ac_count" statistic counts as 0.
        val endPointAll = binary.getStatisticsCount("ac_count")?.allCount ?: 0//记录所有的空调数量
        val endPointOfflineNum =
            binary.getStatisticsCount("ac_count")?.offlineCount ?: 0//记录离线的空调数量

        // For example, 5 total with 0 offline formats str_data_card_count with "5", while 5 total
        // with 2 offline formats ir_online_count with "5" and "2".
        val str =
            if (endPointOfflineNum == 0) {
                context?.getString(R.string.str_data_card_count, "$endPointAll")
            } else {
                context?.getString(
                    R.string.ir_online_count,
                    "$endPointAll",
                    "$endPointOfflineNum"
                )
            }

        // Copies the page title into the header's own title view.
        mAdapter.headerLayout?.findViewById<TextView>(R.id.tv_entrance_name)?.also {
            it.text = requireView().findViewById<TextView?>(R.id.tv_entrance_name)?.text
        }
        mAdapter.headerLayout?.findViewById<TextView>(R.id.tv_card_count)?.also {
            it.text = str
        }

        showItemUI(binary)
    }

    private fun showItemUI(homeServiceEntity: HomeServiceEntity){
        // For a home, the list keeps only positions with a nonzero air-conditioner count and sorts
        // them by name, then by id. Each position becomes a room card with that position as its
        // subject. A switch card for the whole home goes first, and setList replaces all existing
        // items.
        if(homeServiceEntity.isHome()){
            val list = homeServiceEntity.positions?.filter { it-> (it.getStatisticsCount("ac_count")?.allCount ?: 0) != 0 }?.sortedWith(
                compareBy({ it.positionName }, { it.positionId })
                )?.map {
                PanelBoardEntity(
                    it.positionId,
                    it.positionName,
                    uiStyle = panelBoardEntity?.uiStyle?.copy(),
                    positionId = it.positionId,
                    positionName = it.positionName,
                    itemType = HOME_SERVICE_AC_ROOM
                ).apply {
                    this.subjects = mutableListOf(it)
                }
            }.orEmpty().toMutableList().apply {
                this.add(0,
                    PanelBoardEntity(homeServiceEntity.positionId,
                        homeServiceEntity.positionName,
                        uiStyle = panelBoardEntity?.uiStyle?.copy(),
                        positionId = homeServiceEntity.positionId,
                        positionName = homeServiceEntity.positionName,
                        itemType = HOME_SERVICE_AC_SWITCH).apply {
                        this.subjects = mutableListOf(homeServiceEntity)
                    })
            }

            mAdapter.setList(list)

        }else{
            // For a single room, one switch card wraps the whole entity.
            val homePanelBoard = PanelBoardEntity(homeServiceEntity.positionId,
                homeServiceEntity.positionName, uiStyle = panelBoardEntity?.uiStyle?.copy(),
                positionId = homeServiceEntity.positionId,
                positionName = homeServiceEntity.positionName,
                itemType = HOME_SERVICE_AC_ROOM_SWITCH).apply {
                this.subjects = mutableListOf(homeServiceEntity)
            }

            val data = homeCardViewModel.cardList.value?.data
            // On the first arrival there are no cards yet. The list is set to just the switch card
            // and the room's cards are queried, and their result reaches addDeviceCard through
            // cardList.
            if(data.isNullOrEmpty()){
                mAdapter.setList(mutableListOf(homePanelBoard))
                homeCardViewModel.queryCardList(
                    Group.DEVICE_ENDPOINT_PANEL.typeName,
                    homeServiceEntity.positionId ?: "",
                    OverviewSettingCategory.HEATERCOOLER.category,
                    refresh = true
                )
            }else{
                // Later arrivals replace only index 0, which holds the switch card, and keep the
                // appended device cards.
                mAdapter.data[0] = homePanelBoard
                mAdapter.notifyDataSetChanged()
            }

        }

    }

    override fun isDarkMode(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page title comes from the argument's name, and showCardCount copies it into the
        // header.
        requireView().findViewById<TextView?>(R.id.tv_entrance_name)?.also {
            it.text = panelBoardEntity?.name
        }
        requireView().findViewById<ImageView?>(R.id.mBackBtn)?.clickWithFilter {
            back()
        }

        // Opens the overview settings for the entity's category. HD devices get a dialog container
        // with a String extra. Other devices get the main activity with a Serializable extra.
        requireView().findViewById<ImageView?>(R.id.iv_settings)?.clickWithFilter {
            val category = panelBoardEntity?.subjectsOf<HomeServiceEntity>()?.firstOrNull()?.category
            if(isHD()){
                ARouter.getInstance().build("/app/PadBaseDialogContainer").withString(
                    "router_fragment_target_path", "/homepage/overview_setting_fragment"
                ).withString("current_category_extra", category).navigation()
            }else{
                ARouter.getInstance().build("/homepage/main_activity").withString(
                    "router_fragment_target_path", "/homepage/overview_setting_fragment"
                ).withSerializable("current_category_extra", category).navigation()
            }
        }
    }

    /**
     * These itemType values must stay in step with the view types of HomeServiceAirConditionerAdapter and
     * HomeServiceAirConditionerSettingFragmentSpanSizeLookup.
     */
    companion object {
        /**
         * Type 0 is the only type that opens a device page on tap and a menu on long press.
         */
        const val HOME_SERVICE_AC_CONTROL_CARD = 0//空调功能分区卡片（开关、模式、温度...)

        const val HOME_SERVICE_AC_ROOM = 11//空调房间列表
        const val HOME_SERVICE_AC_ROOM_SWITCH = 12//房间的空调卡片

        const val HOME_SERVICE_AC_SWITCH = 10//空调开关分区卡片

        const val HOME_SERVICE_TITLE = 16//标题分区
    }
}
