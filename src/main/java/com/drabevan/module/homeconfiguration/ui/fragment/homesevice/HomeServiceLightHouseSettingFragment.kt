/*
 * Shows the lighting service for one place, the house or a single room, taken from the
 * PanelBoardEntity passed as "cardEntity". initViewModel picks the matching HomeServiceEntity out
 * of each light service update and hands it to showCardCount, which fills the list header and then
 * calls showItemUI to build the rows. For the house, the rows are the house switch card followed
 * by room cards. For a room, they are the room switch card followed by device cards that arrive
 * through homeCardViewModel and addDeviceCard. Tapping a room row opens this same fragment for
 * that room, and long-pressing a device control card opens a menu for details, editing and the
 * statistics toggle.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.IPanelPermissionStrategy
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.diffUtil.HomeDiffCallBack
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.measuredWidth
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeServiceLightViewModel
import kotlinx.android.synthetic.main.activity_home_service_light_house_setting_fragment.*
import me.yokeyword.fragmentation.ISupportFragment
import kotlin.comparisons.compareBy
import kotlin.math.min

@Route(path = "/homepage/home_service_light_house_fragment")
class HomeServiceLightHouseSettingFragment : HomeBaseFragment() {

    /**
     * These values are the itemType codes that HomeServiceLightAdapter switches on to build each
     * row's view.
     */
    companion object {
        const val HOME_SERVICE_LIGHT_CONTROL_CARD = 0
        const val HOME_SERVICE_LIGHT_HOUSE_SWITCH = 10
        const val HOME_SERVICE_LIGHT_ROOM = 11
        const val HOME_SERVICE_LIGHT_ROOM_SWITCH = 12
        const val HOME_SERVICE_TITLE = 16
    }

    private val homeCardViewModel: HomeCardListViewModel by viewModels()
    private val homeCardDataViewModel: HomeCardDataViewModel by applicationViewModels()
    private val mHomeServiceViewModel: HomeServiceLightViewModel by applicationViewModels()
    /**
     * Null when the argument is missing or of another type; every use below then does nothing or
     * passes null values on.
     */
    private val panelBoardEntity by lazy { arguments?.getSerializable("cardEntity") as? PanelBoardEntity }
    /**
     * One popup is shared by all long presses, and its entries are replaced on each one.
     */
    private val cardFunctionPopupWindow by lazy { PopupWindowManager.getListPopupWindow(_mActivity) }

    // 列表Adapter
    private val mAdapter by lazy {
        HomeServiceLightAdapter(R.layout.home_service_length_card_item).apply {
            // Fired for light_card_bg, the child id the adapter registers.
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                // Only control cards and room cards react to a tap; other row types ignore it.
                when (item.itemType) {
                    HOME_SERVICE_LIGHT_CONTROL_CARD -> {
                        HomeLaunchRouter.getInstance()
                            .gotoHomePage(_mActivity, item)
                    }

                    // Opens a new instance of this fragment with the room row as its cardEntity,
                    // so that room's own lights are shown one level down.
                    HOME_SERVICE_LIGHT_ROOM -> {
                        (ARouter.getInstance()
                            .build("/homepage/home_service_light_house_fragment")
                            .withSerializable("cardEntity", item)
                            .navigation() as? ISupportFragment)?.let { start(it) }
                    }
                }
            }
            setOnItemChildLongClickListener { _, view, position ->
                val panelPermissionStrategy: IPanelPermissionStrategy? =
                    LMHomeManager.getInstance().panelPermissionStrategy
                // With a strategy that allows neither editing nor card clicks, the long press is
                // consumed without a menu; with no strategy the menu is allowed.
                if (panelPermissionStrategy != null && !panelPermissionStrategy.supportEditCard()
                    && !panelPermissionStrategy.supportCardClick()
                ) {
                    true
                } else {
                    RxVibrateUtils.vibrateDefault(this@HomeServiceLightHouseSettingFragment.context)
                    val item = getItem(position)
                    when (item.itemType) {
                        HOME_SERVICE_LIGHT_CONTROL_CARD -> {
                            val list = ArrayList<PopupWindowManager.PopupEnums>()
                            val cardDetails =
                                PopupWindowManager.PopupEnums(
                                    _mActivity.getString(R.string.notification_more_details),
                                    R.mipmap.icon_card_details,
                                    "cardDetail"
                                )
                            list.add(cardDetails)

                            val cardEdit = PopupWindowManager.PopupEnums(
                                _mActivity.getString(R.string.card_menu_edit),
                                R.mipmap.icon_card_edit,
                                "deviceCardEdit"
                            )
                            list.add(cardEdit)

                            // 统计开关
                            val cardStatisticsSwitch = PopupWindowManager.PopupEnums(
                                "",
                                R.mipmap.icon_card_edit,
                                "statisticsFlag"
                            )
                            // The statistics toggle works on the trait with code
                            // EndpointStatistics of the card's first EndPointEx subject.
                            val statisticsTrait =  item.typedSubjectsFor<EndPointEx>()
                                .firstOrNull()
                                ?.traitList
                                ?.firstOrNull { it.traitCode == "EndpointStatistics" }
                            val statisticsEnum = statisticsTrait?.currentEnumValue?.key
                            // The menu offers the opposite of the current state. A current key of
                            // "False" gives expectStatistics true and the turn-on label; any other
                            // key, or no trait, gives false and the turn-off label.
                            val expectStatistics = statisticsEnum == "False"
                            val flag = if (expectStatistics) {
                                _mActivity.getString(R.string.home_statistics_set_on)
                            } else
                                _mActivity.getString(R.string.home_statistics_set_off)
                            // The toggle entry is listed only when the trait exists.
                            statisticsTrait?.let {
                                cardStatisticsSwitch.name = flag
                                list.add(cardStatisticsSwitch)
                            }

                            cardFunctionPopupWindow.setEnumData(list) { enumsAdapter, _, pos ->
                                when ((enumsAdapter.getItem(pos) as PopupWindowManager.PopupEnums).value) {
                                    // Entries are matched by their value string.
                                    cardDetails.value -> {
                                        HomeLaunchRouter.getInstance()
                                            .gotoHomePage(_mActivity, item)
                                    }

                                    cardEdit.value -> {
                                        val endPoint = item.typedSubjectsFor<EndPointEx>().firstOrNull()
                                        ARouter.getInstance()
                                            .build("/homepage/main_activity")
                                            .withString("router_fragment_target_path", "/homepage/device_setting_fragment")
                                            .withSerializable("endPointEx", endPoint)
                                            .navigation(this@HomeServiceLightHouseSettingFragment.context)
                                    }

                                    cardStatisticsSwitch.value -> {
                                        val trait = statisticsTrait ?: return@setEnumData
                                        showLoadingDialog()
                                        // The wanted value is staged in tempValue and copied to
                                        // value only after the write succeeds, so a failed write
                                        // leaves value unchanged.
                                        trait.tempValue =
                                            if (expectStatistics) trait.getEnumValue("True") else trait.getEnumValue("False")
                                        // The write reports either success or an error message,
                                        // and both callbacks close the loading dialog.
                                        homeCardDataViewModel.writeFunctionDataNotResponse(
                                            mutableListOf(trait),
                                            {
                                                item.typedSubjectsFor<EndPointEx>().firstOrNull()?.setStatistics(expectStatistics)
                                                trait.value = trait.tempValue
                                                dismissDialog()
                                                // Posting the changed trait on push_traits_changed
                                                // lets other observers of trait pushes see the new
                                                // value.
                                                LiveEventBus.get<Any>("push_traits_changed")
                                                    .post(TraitPushEntity(mutableListOf(trait)))
                                                showToast(_mActivity.getString(R.string.lm_home_success))
                                                // Turning statistics off takes the card out of this
                                                // list. If it was the last control card, the row
                                                // just before it, the device title inserted by
                                                // addDeviceCard, goes too: with data [room switch,
                                                // title, device] and the device at position 2,
                                                // removeAt(1) drops the title. The service data is
                                                // then refreshed so the counts update.
                                                if (!expectStatistics) {
                                                    remove(item)
                                                    if (data.none { it.itemType == HOME_SERVICE_LIGHT_CONTROL_CARD }) {
                                                        removeAt(position - 1)
                                                    }
                                                    mHomeServiceViewModel.refreshHomeServiceData(true)
                                                }
                                            },
                                            { _, msg ->
                                                dismissDialog()
                                                showToast(msg)
                                            }
                                        )

                                    }
                                }
                                // Dismissing also runs the dismiss listener installed by
                                // setMarking.
                                cardFunctionPopupWindow.dismiss()
                            }
                            // The highlight and touch block must be set up before the popup shows,
                            // because its dismiss listener is what undoes them.
                            setMarking(view)
                            cardFunctionPopupWindow.showPopWindow(view)
                            // Returning true consumes the long press; other row types also consume
                            // it without a menu.
                            true
                        }

                        else -> true
                    }
                }
            }

            val diffUtil = HomeDiffCallBack()
            setDiffCallback(diffUtil)
            // The header holds the tv_card_name and card_full_manager_count views that
            // showCardCount fills.
            val headerView = View.inflate(
                this@HomeServiceLightHouseSettingFragment.context,
                R.layout.home_service_light_setting_header,
                null
            )
            addHeaderView(headerView)
            // Adds blank space of room_card_bottom_height below the last row.
            val footer =
                View(this@HomeServiceLightHouseSettingFragment.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, app.resources.getDimension(R.dimen.room_card_bottom_height).toInt())
                }
            addFooterView(footer)
            // This runs inside the lazy block, so the list only gets its adapter and layout rules
            // if the view exists when mAdapter is first read.
            view_holder_and_home_card?.adapter = this
            val gridLayoutManager = view_holder_and_home_card?.layoutManager as? GridLayoutManager
            // Two columns are used until the list has been measured.
            gridLayoutManager?.spanCount = 2
            // Once measured, fit as many card columns as the list width allows
            view_holder_and_home_card?.post {
                // Columns are the list width divided by the card width, rounded down: 1080 px over
                // 340 px gives 3. A width of 0 gives 0, which the check below ignores, keeping 2.
                val spanCount = ((view_holder_and_home_card?.measuredWidth() ?: 0) /
                        app.resources.getDimension(R.dimen.home_service_light_card_width)).toInt()
                if (spanCount > 0 && gridLayoutManager != null) {
                    gridLayoutManager.spanCount = spanCount
                }
            }
            // Control cards take one column, every other row spans the whole width
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions include the header, so the header count is subtracted. The header,
                    // the footer and anything out of range give null and take the full width. With
                    // one header, position 3 reads item 2.
                    val headerCount = headerLayoutCount
                    footerLayoutCount
                    val item = getItemOrNull(position - headerCount)
                    if (item != null && item.itemType == HOME_SERVICE_LIGHT_CONTROL_CARD) {
                        return 1
                    }
                    // gridLayoutManager is non-null here, because this lookup is only assigned
                    // through gridLayoutManager?.
                    return gridLayoutManager!!.spanCount
                }
            }
            // Fades the title in as the list scrolls
            view_holder_and_home_card?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Scroll offset summed from every dy since the listener was added.
                var rvScrollY = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    rvScrollY += dy
                    val titleHeight = view_title_bg?.height ?: 0
                    // Alpha grows with scroll up to the title background's height. With a height
                    // of 200 px, 50 px of scroll gives 0.25, and 200 px or more gives 1.
                    val alpha = min(rvScrollY * 1.0f / titleHeight, 1.0f)
                    tv_card_name?.alpha = alpha
                    view_title_bg?.alpha = alpha
                }
            })
        }
    }

    /**
     * Appends device cards after the rows already shown, led by a title row; an empty list adds
     * nothing, not even the title.
     */
    private fun addDeviceCard(list: MutableList<PanelBoardEntity>) {
        if (list.isNotEmpty()) {
            list.add(
                0,
                PanelBoardEntity(
                    layoutEntityId = "",
                    itemType = HOME_SERVICE_TITLE,
                    name = _mActivity.getString(R.string.lm_home_device)
                )
            )
            mAdapter.addData(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * While the popup is open, every touch on the list is swallowed and light_high_layout
     * highlights the pressed card. The dismiss listener set here replaces any earlier one and
     * undoes both.
     */
    private fun setMarking(view: View) {
        view_holder_and_home_card?.setOnTouchListener { _, _ -> true }
        light_high_layout?.setRegion(view)
        light_high_layout?.visibility = View.VISIBLE
        cardFunctionPopupWindow.setOnDismissListener {
            view_holder_and_home_card?.setOnTouchListener { _, _ -> false }
            light_high_layout?.visibility = View.GONE
        }
    }


    /**
     * Picks the header summary by offline count: allCount 8 with offlineCount 0 uses
     * hs_scene_light_on_total with "8", while offlineCount 2 uses hs_scene_light_on_total_offline
     * with "8" and "2". Missing statistics count as 0.
     */
    internal fun showCardCount(entity: HomeServiceEntity) {
        val statisticsCount = entity.getStatisticsCount("light_count")
        val allCount = statisticsCount?.allCount ?: 0
        val offlineCount = statisticsCount?.offlineCount ?: 0
        val total = if (offlineCount == 0) context?.getString(
            R.string.hs_scene_light_on_total,
            allCount.toString()
        ) else context?.getString(
            R.string.hs_scene_light_on_total_offline, allCount.toString(), offlineCount.toString()
        )
        // The header's tv_card_name copies the text of the fragment's own title view.
        mAdapter.headerLayout?.findViewById<TextView>(R.id.tv_card_name)?.let {
            it.text = tv_card_name?.text
        }
        mAdapter.headerLayout?.findViewById<TextView>(R.id.card_full_manager_count)?.text = total
        showItemUI(entity)
    }

    private fun showItemUI(entity: HomeServiceEntity) {
        // A home entity gets the house switch card and one card per room; any other entity gets
        // its room switch card and then device cards.
        if (entity.isHome()) {
            val item = PanelBoardEntity(
                itemType = HOME_SERVICE_LIGHT_HOUSE_SWITCH,
                layoutEntityId = entity.positionId,
                name = entity.positionName,
                uiStyle = panelBoardEntity?.uiStyle?.copy(),
                positionId = entity.positionId,
                positionName = entity.positionName
            ).apply { subjects = mutableListOf(entity) }
            // Rooms with no lights are left out, and the rest are sorted with false before true on
            // each key. Rooms that are not fully offline come first, and among equals, rooms with
            // some light on come first. Example: A fully offline, B with 2 on and C online with 0
            // on sort as B, C, A.
            val positions = entity.positions
                ?.filter { (it.getStatisticsCount("light_count")?.allCount ?: 0) != 0 }
                ?.sortedWith(compareBy({
                    val statisticsCount = it.getStatisticsCount("light_count")
                    statisticsCount?.offlineCount == statisticsCount?.allCount
                }, {
                    (it.getStatisticsCount("light_count")?.onCount ?: 0) == 0
                }))
                ?.map {
                    // Each row gets its own copy() of the argument's uiStyle and the room entity
                    // as its only subject.
                    PanelBoardEntity(
                        itemType = HOME_SERVICE_LIGHT_ROOM,
                        layoutEntityId = it.positionId,
                        name = it.positionName,
                        uiStyle = panelBoardEntity?.uiStyle?.copy(),
                        positionId = it.positionId,
                        positionName = it.positionName
                    ).apply { subjects = mutableListOf(it) }
                }?.toMutableList() ?: mutableListOf()
            positions.add(0, item)
            // setList replaces all rows, so the house view never keeps device cards.
            mAdapter.setList(positions)
        } else {
            val item = PanelBoardEntity(
                itemType = HOME_SERVICE_LIGHT_ROOM_SWITCH,
                layoutEntityId = entity.positionId,
                name = entity.positionName,
                uiStyle = panelBoardEntity?.uiStyle?.copy(),
                positionId = entity.positionId,
                positionName = entity.positionName
            ).apply { subjects = mutableListOf(entity) }
            // Until device cards have arrived, each update resets the list to the switch card and
            // requests the room's lighting device cards. Their result reaches addDeviceCard
            // through the observer in initViewModel.
            if (homeCardViewModel.cardList.value?.data.isNullOrEmpty()) {
                mAdapter.setList(mutableListOf(item))
                homeCardViewModel.queryCardList(
                    Group.DEVICE_ENDPOINT_PANEL.typeName,
                    entity.positionId.orEmpty(),
                    OverviewSettingCategory.LIGHTING.category
                )
            } else {
                // Once devices are loaded, only the first row, the room switch card, is replaced
                // so the device rows stay.
                mAdapter.data[0] = item
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.activity_home_service_light_house_setting_fragment

    override fun initViewModel() {
        super.initViewModel()
        // Every delivered card list goes to addDeviceCard, which appends it.
        homeCardViewModel.cardList.handleResultSilence({ list ->
            addDeviceCard(list.toMutableList())
        })
        // Without a HomeServiceEntity in the argument, the light service data is not observed.
        val homeEntity = panelBoardEntity?.typedSubjectsFor<HomeServiceEntity>()?.firstOrNull()
        homeEntity?.let {
            mHomeServiceViewModel.lightHomeServiceLiveData.handleResultSilence({
                // An update may cover the whole house. The entity itself is used when its
                // positionId matches, otherwise a direct child position with that id. Deeper
                // levels are not searched, and a missing match does nothing.
                if (it.positionId == homeEntity.positionId) {
                    showCardCount(it)
                } else {
                    it.positions?.firstOrNull { item -> item.positionId == homeEntity.positionId }?.let {
                        showCardCount(it)
                    }
                }
            })
        }
    }

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_card_name?.text = panelBoardEntity?.name
        room_back?.clickWithFilter {
            back()
        }
        room_add?.clickWithFilter {
            val homeServiceEntity = panelBoardEntity?.typedSubjectsFor<HomeServiceEntity>()?.firstOrNull()
            // HD devices open overview settings in a dialog container with the category as a
            // string; others go through the main activity with it as a Serializable.
            if (isHD()) {
                ARouter.getInstance()
                    .build("/app/PadBaseDialogContainer")
                    .withString("router_fragment_target_path", "/homepage/overview_setting_fragment")
                    .withString("current_category_extra", homeServiceEntity?.category)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/homepage/main_activity")
                    .withString("router_fragment_target_path", "/homepage/overview_setting_fragment")
                    .withSerializable("current_category_extra", homeServiceEntity?.category)
                    .navigation()
            }

        }
    }
}

/**
 * Returns the entity's subjects as [T]. Subjects that arrived as JSON maps are converted
 * and the converted list is stored back on the entity; subjects of another type give an empty list.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> PanelBoardEntity.typedSubjectsFor(): MutableList<T> {
    // The first subject decides the branch, and an empty list gives an empty result.
    return when (subjects.firstOrNull()) {
        is Map<*, *> -> {
            val list = subjects.map { it.toJsonStr().toBean(T::class.java) }.toMutableList()
            // Storing the converted list makes later calls take the is T branch without converting
            // again; a null first result leaves subjects as maps.
            if (list.firstOrNull() != null) {
                subjects = list.toMutableList() as MutableList<Any>
            }
            list
        }

        is T -> subjects.map { it as T }.toMutableList()
        else -> ArrayList()
    }
}
