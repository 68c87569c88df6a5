/*
 * Builds a home statistics board: device panels are sorted into status groups (faults,
 * environment, switched on, doors or windows open, occupancy) and into per-category groups, and
 * the ViewModel also builds category card lists for a settings screen. getAllDeviceConfigData
 * starts the data flow. When no trait values are cached, it reads the state traits in pages of
 * pageSize through the repository into cardDataList and then calls statisticsCard, which posts the
 * boards. A push observer registered in init updates cached values and endpoint fields and runs
 * statisticsCard again; onCleared removes it. Room, search and mode filters are plain fields that
 * statisticsCard reads, and positionIsChanged wipes the cache and pending reads. Separately,
 * getCategoryName stores originData, filterCategory narrows deviceCategory, and
 * getCardsByDeviceCategory builds the titled, shaped card list.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.HomeDeviceCardDataRepository
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.adapter.MultiCardSettingEntity
import com.drabevan.module.homeconfiguration.ui.adapter.OverviewSettingCardItemType
import com.drabevan.module.homeconfiguration.ui.adapter.SettingCardsEvent
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.min

class HomeStatisticsViewModel: BaseViewModel() {

    companion object{
        /**
         * Takes the value after the last statistics item type (17), so it cannot equal any board
         * or sub-board itemType.
         */
        const val BOARD_GUIDE = 18
        //看板的筛选器界面
        const val STATISTICS_DEVICE_ERROR = 0 //设备异常
        /**
         * Together with STATISTICS_DEVICE_ERROR, the values 0 to 8 are the itemType of the
         * top-level boards built in statisticsCard and are the values filterStatisticsMode is
         * compared with; -1 in that field means no board is selected.
         */
        const val STATISTICS_ENV_INFO = 1 //环境数据
        const val STATISTICS_LIGHT_OPEN = 2 //灯光打开
        const val STATISTICS_AIRCONDITIONER_OPEN = 3 //空调打开
        const val STATISTICS_DOOR_WINDOW_OPEN = 4 //门窗开启
        const val STATISTICS_MONITOR_SOMEONE = 5 //监测有人
        const val STATISTICS_SWITCH_OPEN = 6 //开关打开
        const val STATISTICS_OUTPUT_OPEN = 7 //插座通电
        const val STATISTICS_OTHER = 8 //其他

        //筛选设备类型的子item
        const val STATISTICS_OTHER_SECURITY = 9 //安全防护
        /**
         * Together with the value above, 9 to 17 are the itemType of the sub-boards held as
         * childNodes of the STATISTICS_OTHER board, and are what filterStatisticsMoreMode is
         * compared with.
         */
        const val STATISTICS_OTHER_LIGHT = 10 //照明
        const val STATISTICS_OTHER_HEATER_COOLER = 11  //空调
        const val STATISTICS_OTHER_SHADING = 12 //窗帘
        const val STATISTICS_OTHER_OUTPUT = 13 //插座
        const val STATISTICS_OTHER_SWITCH = 14 //开关
        const val STATISTICS_OTHER_IR_DEVICE = 15 //红外设备
        const val STATISTICS_OTHER_REMOTE_CONTROL = 16 //遥控器
        const val STATISTICS_OTHER_OTHER = 17 //其他

        /**
         * Evaluated once, on first access, and then kept for the life of the process. Categories
         * appear in the order of the calls below, and any that the configuration lacks are
         * skipped, so the list can be shorter than nine entries or empty.
         */
        val qlinkCategory: List<DeviceCategoryEntity> by lazy {
            mutableListOf<DeviceCategoryEntity>().apply {
                setupSupportCategory(OverviewSettingCategory.SECURITY,this)
                setupSupportCategory(OverviewSettingCategory.REMOTE,this)
                setupSupportCategory(OverviewSettingCategory.LIGHTING,this)
                setupSupportCategory(OverviewSettingCategory.HEATERCOOLER,this)
                setupSupportCategory(OverviewSettingCategory.OUTLET,this)
                setupSupportCategory(OverviewSettingCategory.SWITCH,this)
                setupSupportCategory(OverviewSettingCategory.SHADING,this)
                setupSupportCategory(OverviewSettingCategory.ENVIRONMENT,this)
                setupSupportCategory(OverviewSettingCategory.IRDEVICE,this)
            }
        }
        /** Adds the alink configuration's entry of [category] to [list], if it has one. */
        private fun setupSupportCategory(category: OverviewSettingCategory, list: MutableList<DeviceCategoryEntity>) {
            // The match ignores case, and only the first matching configuration entry is added.
            HomeQLinkConfigManager.getInstance().getQlinkCategory()
                .find { it.category.equals(category.category, true) }?.let { list.add(it) }
        }

        /**
         * This and the lookups below match on the enum constant's name, ignoring case. Each is
         * null when qlinkCategory has no such entry, and statisticsCard then uses an empty type
         * list, so that group never matches.
         */
        val envDeviceCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.ENVIRONMENT.name, true) }
        }
        val securityCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.SECURITY.name, true) }
        }
        val remoteControlCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.REMOTE.name, true) }
        }
        val lightingCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.LIGHTING.name, true) }
        }
        val heaterCoolerCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.HEATERCOOLER.name, true) }
        }
        val outletCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.OUTLET.name, true) }
        }
        val switchCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.SWITCH.name, true) }
        }
        val shadingCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.SHADING.name, true) }
        }
        val iRDeviceCategory: DeviceCategoryEntity? by lazy {
            qlinkCategory.find { it.category.equals(OverviewSettingCategory.IRDEVICE.name, true) }
        }
        // 统计看板需要读取的属性
        private val deviceStateTraitList: List<String> by lazy {
            // Only traits with these codes are cached. statisticsCard reads Reachable and
            // StateOfLowBat for the fault group, and OnOff, ContactSensorState and Occupancy for
            // the open-state groups.
            listOf(
                "Reachable",
                "StateOfLowBat",
                "OnOff",
                "ContactSensorState",
                "Occupancy"
            )
        }
    }

    /**
     * Cached trait values keyed by deviceId, with an empty key for a null id. One set covers all
     * endpoints of a device, so readers must compare endPointId themselves. An empty map tells
     * getAllDeviceConfigData that nothing is loaded yet. Every access goes through the instance
     * lock.
     */
    private val cardDataList: MutableMap<String, HashSet<Trait>> by lazy {
        mutableMapOf()
    }
    private val repository by lazy {
        HomeDeviceCardDataRepository() //用来读取属性值
    }
    /**
     * Receives the top-level boards from statisticsCard, limited to boards with children or the
     * currently selected board.
     */
    val cardDataListLiveData: MutableLiveData<List<PanelBoardEntity>> by lazy {
        MutableLiveData<List<PanelBoardEntity>>()
    }
    /**
     * Receives the children of the selected board, or allList when no mode is set.
     * resetStatisticsFilter sets it to null.
     */
    val currentStatisticsLiveData: MutableLiveData<List<PanelBoardEntity>> by lazy {
        MutableLiveData<List<PanelBoardEntity>>() //当前的分类
    }

    /**
     * Starts empty, so the first non-empty position passed to positionIsChanged counts as a
     * change.
     */
    private var positionId: String = ""
    /**
     * A blank value, or the app's "other location" string, matches every room; any other value
     * must equal endpointPositionName exactly.
     */
    private var filterRoomName: String = ""
    /**
     * An empty string matches any endpoint with at least one non-null name field, because
     * contains("") is true. An endpoint whose five name fields are all null is always filtered
     * out.
     */
    private var filterSearchText: String = ""
    private var filterStatisticsMode: Int = -1//默认值-1 顶部筛选文本
    private var filterStatisticsMoreMode: Int = -1 //默认值-1 更多筛选文本

    /**
     * Number of traits sent in each repository read.
     */
    private var pageSize: Int = 100
    /**
     * Null produces boards with no children. positionIsChanged resets it to null.
     */
    private var panelEntities: List<PanelBoardEntity>? = null
    /**
     * Offset into the trait set for the next page. It is reset to 0 before each read chain.
     */
    private var startIndex = 0
    /**
     * Holds the reads started by getAllDeviceConfigData and getQLinkConfigData, so that
     * positionIsChanged can cancel them.
     */
    private val cardDisposable = CompositeDisposable()
    /**
     * For each pushed trait, the cached trait equal to it gets the new value. Pushes of
     * EndpointApplianceType or EndpointStatistics instead write into the first endpoint of the
     * matching panel. The board is rebuilt afterwards, but currentStatisticsLiveData is refreshed
     * only when an endpoint field changed, so a plain value change updates counts alone.
     */
    private val pushObserver = Observer<TraitPushEntity> {
        var changeCard = false
        var updateCardIndex = false
        it.traits.forEach { trait ->
            var cardData = synchronized(this@HomeStatisticsViewModel) {
                cardDataList[trait.deviceId]?.find {
                    it == trait
                }
            }
            if (cardData != null) {
                // Changes the cached object in place; statisticsCard reads that same object when
                // it classifies.
                cardData.value = trait.value
                changeCard = true
            }
            if (trait.traitCode == "EndpointApplianceType") {
                // Subjects may arrive as deserialized Maps. They are converted through JSON and
                // written back into panel.subjects, so the field set below lands on the object the
                // panel keeps; without the write-back the change would go to a throwaway copy.
                // Only the first subject is compared.
                panelEntities?.forEach { panel ->
                    val endPointEx = when (panel.subjects.firstOrNull()) {
                        is Map<*, *> -> panel.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                            .toMutableList()
                            .also { list -> if (list.firstOrNull() != null) panel.subjects = list.toMutableList() }
                        is EndPointEx -> panel.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                        else -> mutableListOf<EndPointEx>()
                    }.firstOrNull()
                    if (endPointEx != null && endPointEx.deviceId == trait.deviceId && endPointEx.endpointId == trait.endPointId) {
                        // applianceId feeds the category matching in statisticsCard
                        // (isSameDeviceType and the switch and outlet checks), so a device can
                        // move to another group.
                        endPointEx.applianceId = trait.value
                    }
                }
                // Set even when no panel matched, which still makes statisticsCard refresh the
                // current list.
                updateCardIndex = true
            }
            if (trait.traitCode == "EndpointStatistics") {
                panelEntities?.forEach { panel ->
                    val endPointEx = when (panel.subjects.firstOrNull()) {
                        is Map<*, *> -> panel.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                            .toMutableList()
                            .also { list -> if (list.firstOrNull() != null) panel.subjects = list.toMutableList() }
                        is EndPointEx -> panel.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                        else -> mutableListOf<EndPointEx>()
                    }.firstOrNull()
                    if (endPointEx != null && endPointEx.deviceId == trait.deviceId && endPointEx.endpointId == trait.endPointId) {
                        // A null or non-numeric value is stored as 0.
                        endPointEx.endpointStatistics = trait.value?.toIntOrNull() ?: 0
                    }
                }
                updateCardIndex = true
            }
        }
        if (changeCard || updateCardIndex) {
            statisticsCard(updateCardIndex)
        }
    }

    init {
        // observeForever is not tied to a lifecycle, so the removal in onCleared is what stops
        // pushes after the ViewModel is gone.
        LiveEventBus.get("push_traits_changed",TraitPushEntity::class.java).observeForever(pushObserver)
    }

    private val _settingCardsList: MutableLiveData<SettingCardsEvent> by lazy {
        MutableLiveData<SettingCardsEvent>()
    }

    /**
     * Read-only view of _settingCardsList for observers.
     */
    val settingCardsList: LiveData<SettingCardsEvent> = _settingCardsList
    /**
     * One localized name per deviceCategory entry, in sorted order, filled by replaceName.
     */
    private var title = arrayListOf<String>()
    /**
     * Working category list. cardFilter's mIndex indexes into it, and filterCategoryName and
     * replaceName rebuild it.
     */
    private var deviceCategory = arrayListOf<DeviceCategoryEntity>()
    /**
     * The same list object as qlinkCategory. It is only copied here, never modified.
     */
    private val originDeviceCategory by lazy {
        //默认分类顺序
        qlinkCategory
    }
    /**
     * Posted true when replaceName has finished rebuilding deviceCategory and title.
     */
    private val fragmentChangeLiveData = MutableLiveData(false)
    /**
     * Panels for the category settings screen, set by getCategoryName. Read by filterCategoryName
     * and cardFilter.
     */
    var originData: List<PanelBoardEntity> = mutableListOf()
    /**
     * Last list built by getCardsByDeviceCategory; setCardBackground works on it.
     */
    private var categoryData = listOf<MultiCardSettingEntity>()

    //拿分类
    @Synchronized
    private fun cardFilter(deviceCategory: ArrayList<String>, mIndex: Int): MutableList<MultiCardSettingEntity> {
        // Keeps a panel when its first endpoint's applianceId (deviceType if applianceId is null)
        // is in deviceCategory. It also keeps one whose applianceId equals deviceType and whose
        // EndpointApplianceType enum offers one of those types. Example: with ["Light"],
        // deviceType "Light" and applianceId null, the panel is kept. With applianceId and
        // deviceType both "Outlet" and an enum containing "Light", it is kept too, and the second
        // pass files it as UNKNOWN.
        val filterCardsList = originData.filter { panel ->
            // subjects 可能是反序列化得到的 Map，需要转成 EndPointEx
            val ex = when (panel.subjects.firstOrNull()) {
                is Map<*, *> -> panel.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                    .toMutableList()
                    .also { list -> if (list.firstOrNull() != null) panel.subjects = list.toMutableList() }
                is EndPointEx -> panel.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                else -> mutableListOf<EndPointEx>()
            }.firstOrNull()
            // Fetches the endpoint's appliance-type trait from the configuration; its enum values
            // are checked below.
            var trait = ex?.let {
                HomeQLinkConfigManager.getInstance()
                    .getTraitByEndpoint(it, "EndpointApplianceType")
            }
            val appliance = ex?.applianceId
            if (appliance != null && trait != null) {
                // Writes the endpoint's applianceId into that trait as its value, changing
                // whatever object getTraitByEndpoint returned.
                trait?.value = appliance
            }
            val sameApplianceDeviceType = deviceCategory.contains(ex?.applianceId ?: ex?.deviceType)
            val traitIsContainsDeviceType = trait?.enumsData?.any {
                deviceCategory.contains(it.value)
            } ?: false
            val sameDeviceTypeContainTrait =
                (ex?.applianceId == ex?.deviceType && traitIsContainsDeviceType)
            sameApplianceDeviceType || sameDeviceTypeContainTrait
        }.toMutableList()


        // Known panels match a category type directly; unknown panels were kept only through the
        // trait's enum values.
        val knownItemDataList = mutableListOf<MultiCardSettingEntity>()
        val unKnownItemDataList =  mutableListOf<MultiCardSettingEntity>()

        filterCardsList.forEach { panel ->
            val ex = when (panel.subjects.firstOrNull()) {
                is Map<*, *> -> panel.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                    .toMutableList()
                    .also { list -> if (list.firstOrNull() != null) panel.subjects = list.toMutableList() }
                is EndPointEx -> panel.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                else -> mutableListOf<EndPointEx>()
            }.firstOrNull()
            //判断产品支持
            val categoryName = deviceCategory.contains(ex?.applianceId ?: ex?.deviceType)
            if (categoryName) {
                knownItemDataList.add(
                    MultiCardSettingEntity(
                        itemType = OverviewSettingCardItemType.KNOWN.ordinal,
                        panelBoardEntity = panel
                    )
                )
            } else {
                // mIndex must be a valid index into deviceCategory, or this throws.
                val categoryTitle = getDeviceCategory()[mIndex]
                unKnownItemDataList.add(
                    MultiCardSettingEntity(
                        itemType = OverviewSettingCardItemType.UNKNOWN.ordinal,
                        panelBoardEntity = panel,
                        usage = categoryTitle.categoryName
                    )
                )
            }
        }
        //列表数据
        val itemDataList = arrayListOf<MultiCardSettingEntity>()

        // The result is laid out as a known TITLE followed by the known cards, then an unknown
        // TITLE carrying the category name followed by the unknown cards. The unknown section is
        // added only when the selected category is LIGHTING; otherwise those panels are dropped.
        // Either part is left out when it is empty.
        if (knownItemDataList.isNotEmpty()) {
            itemDataList.add(0, newTitleItem(true))
            itemDataList.addAll(knownItemDataList)
        }
        if (unKnownItemDataList.isNotEmpty()) {
            if (this.deviceCategory[mIndex]?.category.equals(OverviewSettingCategory.LIGHTING.name, true)) {
                itemDataList.add(newTitleItem(false, this.deviceCategory[mIndex]?.categoryName))
                itemDataList.addAll(unKnownItemDataList)
            }
        }
        return itemDataList
    }

    /**
     * Title rows carry no panel. known picks the header variant, and usage holds the category name
     * for the unknown header.
     */
    private fun newTitleItem(isKnownDevice: Boolean, unCategoryName: String? = null): MultiCardSettingEntity {
        return MultiCardSettingEntity(
            itemType = OverviewSettingCardItemType.TITLE.ordinal,
            known = isKnownDevice,
            usage = unCategoryName
        )
    }

    /**
     * Matches when the list contains either the endpoint's deviceType or its applianceId.
     */
    private fun isSameDeviceType(deviceTypes: List<String>, ex: EndPointEx): Boolean {
        return deviceTypes.contains(ex.deviceType) || deviceTypes.contains(ex.applianceId)
    }

    //ViewModel管理周期结束 解绑Push
    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_traits_changed",TraitPushEntity::class.java).removeObserver(pushObserver)
    }

    /**
     * Assigns backgrounds from each item's neighbours, and later checks overwrite earlier ones.
     * Position 0 is never touched. Example: for TITLE, A, B, C, TITLE, D, the result is A
     * rounded_top, B small_continus, C rounded_bottom, and D main_title_bg with last=true. Title
     * rows also get last set.
     */
    private fun setCardBackground() {
        val totalCount = categoryData.size
        var realIndex = 0
        categoryData.forEach { item ->
            val position = realIndex
            val index = position + 1
            val typeTitle = OverviewSettingCardItemType.TITLE.ordinal
            if (position > 0 && position < totalCount - 1) {
                val lastType = categoryData[position - 1].itemType
                val thisType = item.itemType
                val nextType = categoryData[index].itemType
                if (thisType != typeTitle && lastType == typeTitle) {
                    item.backgroundId = R.drawable.rounded_top_bg
                }
                if (thisType != typeTitle && lastType != typeTitle && nextType != typeTitle) {
                    item.backgroundId = R.drawable.small_continus_card_bg
                }
                if (thisType != typeTitle && nextType == typeTitle) {
                    item.backgroundId = R.drawable.rounded_bottom_bg
                }
                // Runs after the top and bottom checks, so a single card between two titles ends
                // up with main_title_bg.
                if (thisType != typeTitle && lastType == typeTitle && nextType == typeTitle) {
                    item.backgroundId = R.drawable.main_title_bg
                }
                item.last = false
            }
            // The final item is marked last. If it is a card it gets a bottom shape, or
            // main_title_bg when a title comes right before it.
            if (position > 0 && position == totalCount - 1) {
                val lastType = categoryData[position - 1].itemType
                val thisType = item.itemType
                if (thisType != typeTitle && lastType != typeTitle) {
                    item.backgroundId = R.drawable.rounded_bottom_bg
                }
                if (thisType != typeTitle && lastType == typeTitle) {
                    item.backgroundId = R.drawable.main_title_bg
                }
                item.last = true
            }
            realIndex++
        }
    }

    /**  统计看板卡片
     * @param autoPlay 是否同时刷新当前筛选的统计列表
     * */
    @Synchronized
    fun statisticsCard(autoPlay: Boolean = true) {
        // Every panel that passes the room and search filter goes into allList, but only endpoints
        // with isStatistics() are grouped. Such a panel can land in the fault group, plus one of
        // the environment or open-state groups, plus exactly one category list.
        val deviceErrorList = mutableListOf<PanelBoardEntity>()
        val envInfoList = mutableListOf<PanelBoardEntity>()
        val lightOpenList = mutableListOf<PanelBoardEntity>()
        val airConditionerOpenList = mutableListOf<PanelBoardEntity>()
        val doorWindowOpenList = mutableListOf<PanelBoardEntity>()
        val monitorSomeoneList = mutableListOf<PanelBoardEntity>()
        val switchOpenList = mutableListOf<PanelBoardEntity>()
        val outletOpenList = mutableListOf<PanelBoardEntity>()
        val allList = arrayListOf<PanelBoardEntity>()
        val securityList = mutableListOf<PanelBoardEntity>()
        val lightingList = mutableListOf<PanelBoardEntity>()
        val heaterCoolerList = mutableListOf<PanelBoardEntity>()
        val shadingList = mutableListOf<PanelBoardEntity>()
        val switchList = mutableListOf<PanelBoardEntity>()
        val outletList = mutableListOf<PanelBoardEntity>()
        val irDeviceList = mutableListOf<PanelBoardEntity>()
        val remoteControlList = mutableListOf<PanelBoardEntity>()
        val otherList = mutableListOf<PanelBoardEntity>()
        // Only the first subject of each panel is classified.
        panelEntities?.forEach { entity ->
            val ex = when (entity.subjects.firstOrNull()) {
                is Map<*, *> -> entity.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                    .toMutableList()
                    .also { list -> if (list.firstOrNull() != null) entity.subjects = list.toMutableList() }
                is EndPointEx -> entity.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                else -> mutableListOf<EndPointEx>()
            }.firstOrNull()
            // This calls the overload that takes an EndPointEx, which applies the room and search
            // filters.
            if (ex != null && cardFilter(ex)) {
                allList.add(entity)
                if (ex.isStatistics()) {
                    // 设备异常：离线或低电量
                    val errorTraits = cardDataList[ex.deviceId]
                    // Any cached trait of the device, on any endpoint, that shows Offline or low
                    // battery counts. The break keeps the panel from being added twice.
                    if (errorTraits != null && errorTraits.isNotEmpty()) {
                        for (trait in errorTraits) {
                            val isOffline = trait.traitCode == "Reachable" && trait.currentEnumValue?.key == "Offline"
                            val isLowBattery = trait.traitCode == "StateOfLowBat" && trait.currentEnumValue?.key == "True"
                            if (isOffline || isLowBattery) {
                                deviceErrorList.add(entity)
                                break
                            }
                        }
                    }
                    // Environment devices are never checked for an open state.
                    if (isSameDeviceType(envDeviceCategory?.types ?: arrayListOf(), ex)) {
                        envInfoList.add(entity)
                    } else run openState@{
                        // 离线设备不统计开启状态
                        val reachableTraits = cardDataList[ex.deviceId]
                        // return@openState leaves only this run block; an offline device still
                        // gets its category below.
                        if (reachableTraits != null && reachableTraits.isNotEmpty()) {
                            for (trait in reachableTraits) {
                                if (trait.traitCode == "Reachable" && trait.currentEnumValue?.key == "Offline") {
                                    return@openState
                                }
                            }
                        }
                        val onOffTraits = cardDataList[ex.deviceId]
                        if (onOffTraits != null && onOffTraits.isNotEmpty()) {
                            for (trait in onOffTraits) {
                                // Only an OnOff trait of this endpoint set to "1" counts. The
                                // first such trait decides, trying light, then air conditioner,
                                // then switch, then outlet. If none of these fits, the contact and
                                // occupancy checks are skipped. Example: an endpoint with
                                // deviceType "Light" and OnOff "1" goes to lightOpenList only.
                                if (trait.traitCode == "OnOff" && trait.value == "1") {
                                    if (ex.endpointId != trait.endPointId) {
                                        continue
                                    }
                                    if (isSameDeviceType(mutableListOf("Light"), ex)) {
                                        lightOpenList.add(entity)
                                        return@openState
                                    }
                                    if (isSameDeviceType(mutableListOf("AirConditioner"), ex)) {
                                        airConditionerOpenList.add(entity)
                                        return@openState
                                    }
                                    // Switch and outlet are matched on applianceId alone, not on
                                    // deviceType.
                                    if (switchCategory?.types?.contains(ex.applianceId) == true) {
                                        switchOpenList.add(entity)
                                        return@openState
                                    }
                                    if (outletCategory?.types?.contains(ex.applianceId) == true) {
                                        outletOpenList.add(entity)
                                    }
                                    return@openState
                                }
                            }
                        }
                        val contactTraits = cardDataList[ex.deviceId]
                        if (contactTraits != null && contactTraits.isNotEmpty()) {
                            for (trait in contactTraits) {
                                // A contact state of "False" counts as open. A matching endpoint
                                // that is not a ContactSensor stops this loop and falls through to
                                // the occupancy check.
                                if (trait.traitCode == "ContactSensorState" && trait.currentEnumValue?.key == "False") {
                                    if (ex.endpointId != trait.endPointId) {
                                        continue
                                    }
                                    if (isSameDeviceType(mutableListOf("ContactSensor"), ex)) {
                                        doorWindowOpenList.add(entity)
                                        return@openState
                                    }
                                    break
                                }
                            }
                        }
                        val occupancyTraits = cardDataList[ex.deviceId]
                        if (occupancyTraits != null && occupancyTraits.isNotEmpty()) {
                            for (trait in occupancyTraits) {
                                // Occupancy "True" on this endpoint counts only for an
                                // OccupancySensor type. In either case the first matching trait
                                // ends the loop.
                                if (trait.traitCode == "Occupancy" && trait.currentEnumValue?.key == "True") {
                                    if (ex.endpointId != trait.endPointId) {
                                        continue
                                    }
                                    if (isSameDeviceType(mutableListOf("OccupancySensor"), ex)) {
                                        monitorSomeoneList.add(entity)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    when {
                        // The first match wins in this order. For example, a type listed in both
                        // the security and lighting categories goes to securityList only.
                        isSameDeviceType(securityCategory?.types ?: arrayListOf(), ex) -> securityList.add(entity)
                        isSameDeviceType(lightingCategory?.types ?: arrayListOf(), ex) -> lightingList.add(entity)
                        isSameDeviceType(heaterCoolerCategory?.types ?: arrayListOf(), ex) -> heaterCoolerList.add(entity)
                        isSameDeviceType(shadingCategory?.types ?: arrayListOf(), ex) -> shadingList.add(entity)
                        switchCategory?.types?.contains(ex.applianceId) == true -> switchList.add(entity)
                        outletCategory?.types?.contains(ex.applianceId) == true -> outletList.add(entity)
                        isSameDeviceType(iRDeviceCategory?.types ?: arrayListOf(), ex) -> irDeviceList.add(entity)
                        isSameDeviceType(remoteControlCategory?.types ?: arrayListOf(), ex) -> remoteControlList.add(entity)
                        else -> otherList.add(entity)
                    }
                }
            }
        }

        // The top-level boards are always built in itemType order 0 to 7. Empty ones are removed
        // by the filter when posting.
        val boardList = arrayListOf<PanelBoardEntity>()
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_device_error), itemType = STATISTICS_DEVICE_ERROR).apply {
            childNodes.addAll(deviceErrorList)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_env_info), itemType = STATISTICS_ENV_INFO).apply {
            childNodes.addAll(envInfoList)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_light_open), itemType = STATISTICS_LIGHT_OPEN).apply {
            childNodes.addAll(lightOpenList)
            // data holds the formatted count text for the board.
            data = getApp().getString(R.string.home_statistics_light_open_count, lightOpenList.size)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_air_conditioner_open), itemType = STATISTICS_AIRCONDITIONER_OPEN).apply {
            childNodes.addAll(airConditionerOpenList)
            data = getApp().getString(R.string.home_statistics_air_conditioner_open_count, airConditionerOpenList.size)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_door_window_open), itemType = STATISTICS_DOOR_WINDOW_OPEN).apply {
            childNodes.addAll(doorWindowOpenList)
            data = getApp().getString(R.string.home_statistics_door_window_open_count, doorWindowOpenList.size)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_monitor_someone), itemType = STATISTICS_MONITOR_SOMEONE).apply {
            childNodes.addAll(monitorSomeoneList)
            data = getApp().getString(R.string.home_statistics_monitor_someone_count, monitorSomeoneList.size)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_switch_open), itemType = STATISTICS_SWITCH_OPEN).apply {
            childNodes.addAll(switchOpenList)
            data = getApp().getString(R.string.home_statistics_switch_open_count, switchOpenList.size)
        })
        boardList.add(PanelBoardEntity(name = getApp().getString(R.string.home_statistics_outlet_open), itemType = STATISTICS_OUTPUT_OPEN).apply {
            childNodes.addAll(outletOpenList)
            data = getApp().getString(R.string.home_statistics_switch_open_count, outletOpenList.size)
        })

        // “其他”下按设备类型细分
        val otherBoardList = arrayListOf<PanelBoardEntity>()
        // The nine sub-boards are always built, even when empty. They become children of the
        // STATISTICS_OTHER board, not panels.
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.home_statistics_security)
            itemType = STATISTICS_OTHER_SECURITY
            childNodes.addAll(securityList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.device_type_light)
            itemType = STATISTICS_OTHER_LIGHT
            childNodes.addAll(lightingList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.device_type_airconditioner)
            itemType = STATISTICS_OTHER_HEATER_COOLER
            childNodes.addAll(heaterCoolerList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.device_type_shade)
            itemType = STATISTICS_OTHER_SHADING
            childNodes.addAll(shadingList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.common_switch)
            itemType = STATISTICS_OTHER_SWITCH
            childNodes.addAll(switchList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.homekit_outlet)
            itemType = STATISTICS_OTHER_OUTPUT
            childNodes.addAll(outletList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.home_statistics_ir_device)
            itemType = STATISTICS_OTHER_IR_DEVICE
            childNodes.addAll(irDeviceList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.home_statistics_remote_control)
            itemType = STATISTICS_OTHER_REMOTE_CONTROL
            childNodes.addAll(remoteControlList)
        })
        otherBoardList.add(PanelBoardEntity().apply {
            name = getApp().getString(R.string.home_statistics_other)
            itemType = STATISTICS_OTHER_OTHER
            childNodes.addAll(otherList)
        })
        // The container board has an empty name. It holds nine sub-boards, so whenever it is added
        // it also passes the posting filter.
        if (allList.isNotEmpty()) {
            boardList.add(PanelBoardEntity(name = "", itemType = STATISTICS_OTHER).apply {
                childNodes.addAll(otherBoardList)
            })
        }
        // postValue allows calls from the Rx io thread. A board with no children is kept only when
        // it is the selected mode, so the selected board stays on screen when it empties.
        cardDataListLiveData.postValue(boardList.filter {
            it.childNodes.isNotEmpty() || getFilterStatisticsMode() == it.itemType
        }.toMutableList())
        // With no mode, all filtered panels are shown. With a sub-mode, that sub-board's panels
        // are shown and the last board is renamed; when allList is non-empty that board is the
        // STATISTICS_OTHER container, and it is the same object as in the list just posted.
        if (autoPlay) {
            if (filterStatisticsMode == -1) {
                currentStatisticsLiveData.postValue(allList)
            } else if (filterStatisticsMoreMode != -1) {
                val moreBoard = otherBoardList.firstOrNull { it.itemType == getFilterStatisticsMoreMode() }
                if (moreBoard != null) {
                    boardList.lastOrNull()?.name = moreBoard.name
                    currentStatisticsLiveData.postValue(moreBoard.childNodes)
                }
            } else if (filterStatisticsMode != STATISTICS_OTHER) {
                // Reached with a top mode other than STATISTICS_OTHER and no sub-mode. A mode that
                // matches no board posts null. STATISTICS_OTHER without a sub-mode posts nothing
                // and keeps the current list.
                currentStatisticsLiveData.postValue(
                    boardList.firstOrNull { it.itemType == getFilterStatisticsMode() }?.childNodes
                )
            }
        }
    }

    /**
     * Builds the cards for one category, shapes their backgrounds, then emits them with the
     * caller's tag. setValue means this must run on the main thread.
     */
    @Synchronized
    fun getCardsByDeviceCategory(
        tag: String?,
        deviceCategoryIndex: Int,
        deviceType: ArrayList<String>
    ) {
        val cards = cardFilter(deviceType, deviceCategoryIndex)
        categoryData = cards
        setCardBackground()
        _settingCardsList.value = SettingCardsEvent(tag, categoryData.toMutableList())
    }

    /**
     * Public entry point; the result arrives through fragmentChangeLiveData.
     */
    fun filterCategory() {
        filterCategoryName()
    }

    /**
     * Starts from the full default list and filters a copy of it on the IO dispatcher. The
     * result replaces deviceCategory on the main thread before replaceName runs.
     */
    private fun filterCategoryName() {

        deviceCategory.clear()
        deviceCategory.addAll(originDeviceCategory)
        viewModelScope.launch {
            // A copy is taken before the IO work, so deviceCategory itself is changed only on the
            // coroutine's own dispatcher.
            val filterDeviceCategory = ArrayList(deviceCategory)
            withContext(Dispatchers.IO) {
                originData.forEach { panel ->
                    if (filterDeviceCategory.isEmpty()) {
                        // Once every category has been removed, no panel can change the result, so
                        // the IO block ends early.
                        return@withContext
                    }

                    val ex = when (panel.subjects.firstOrNull()) {
                        is Map<*, *> -> panel.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                            .toMutableList()
                            .also { list -> if (list.firstOrNull() != null) panel.subjects = list.toMutableList() }
                        is EndPointEx -> panel.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                        else -> mutableListOf<EndPointEx>()
                    }.firstOrNull()
                    // A category stays when its name equals this endpoint's applianceId or
                    // deviceType (case-sensitive). Otherwise, the category whose name equals
                    // deviceTypeName (ignoring case) is removed, and when none does, remove(null)
                    // changes nothing.
                    val applianceId = ex?.applianceId
                    val deviceType = ex?.deviceType
                    val deviceTypeName = ex?.deviceTypeName
                    var categoryBean = filterDeviceCategory.find {
                        it.category.equals(applianceId)
                    }
                    if (ex != null
                        && categoryBean == null
                        && filterDeviceCategory.find { it.category.equals(deviceType) } == null
                    ) {

                        val deviceCategoryEntity = categoryBean ?: filterDeviceCategory.find {
                            originDeviceCategory.map { category -> category.category?.lowercase() }
                                .find { s -> s == deviceTypeName?.lowercase() } == it.category?.lowercase()
                        }
                        filterDeviceCategory.remove(deviceCategoryEntity)
                    }
                }
            }
            deviceCategory.clear()
            deviceCategory.addAll(filterDeviceCategory)
            replaceName()
        }
    }

    fun replaceName() {
        // Walks backwards so that removeAt(index) shifts only entries already visited. Any
        // category other than the seven named here, such as REMOTE or IRDEVICE, is removed.
        for (index in deviceCategory.size - 1 downTo 0) {
            val deviceCategoryEntity = deviceCategory[index]
            when (deviceCategoryEntity.category?.uppercase(Locale.ROOT)) {
                OverviewSettingCategory.LIGHTING.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.device_type_light)
                    deviceCategoryEntity.categoryName =
                        getApp().getString(R.string.common_light)
                    // The index values 0 to 6 set the display order used by the sort below. Only
                    // LIGHTING also has its categoryName replaced.
                    deviceCategoryEntity.index = 0
                }
                OverviewSettingCategory.HEATERCOOLER.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.device_type_airconditioner)
                    deviceCategoryEntity.index = 1
                }
                OverviewSettingCategory.SECURITY.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.home_statistics_security)
                    deviceCategoryEntity.index = 2
                }
                OverviewSettingCategory.ENVIRONMENT.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.device_type_environment)
                    deviceCategoryEntity.index = 3
                }
                OverviewSettingCategory.SHADING.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.device_type_shade)
                    deviceCategoryEntity.index = 4
                }
                OverviewSettingCategory.SWITCH.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.common_switch)
                    deviceCategoryEntity.index = 5
                }
                OverviewSettingCategory.OUTLET.name -> {
                    deviceCategoryEntity.categoryNameLocal =
                        getApp().getString(R.string.homekit_outlet)
                    deviceCategoryEntity.index = 6
                }
                else -> {
                    getDeviceCategory().removeAt(index)
                }
            }
        }
        // sortBy is stable, so entries with an equal index keep their relative order.
        if (deviceCategory.size > 1) {
            deviceCategory.sortBy {
                it.index
            }
        }
        title.clear()
        // title follows the sorted order, with one entry per remaining category. postValue is used
        // so that this works from any thread.
        title.addAll(deviceCategory.map { it.categoryNameLocal })
        // The value is always true, so observers react to each post rather than to a change of
        // value.
        fragmentChangeLiveData.postValue(true)
    }

    @Synchronized
    fun refreshOverview(){
        // The next getAllDeviceConfigData call will then read every trait again instead of only
        // rebuilding the boards.
        cardDataList.clear()
    }

    /**
     * With a filled cache this only rebuilds the boards. Otherwise it flattens every subject of
     * every panel into endpoints and fetches the device spec on io when no endpoint has traits
     * yet. It then collects the state traits and starts the paged read. An empty endpoint list
     * ends the chain without calling statisticsCard.
     */
    @Synchronized
    fun getAllDeviceConfigData(panelEntitys: List<PanelBoardEntity>) {
        panelEntities = panelEntitys
        if (cardDataList.isNotEmpty()) {
            statisticsCard()
        } else {
            var endPointExs = mutableListOf<EndPointEx>()
            panelEntitys.forEach { entity ->
                endPointExs.addAll(
                    when (entity.subjects.firstOrNull()) {
                        is Map<*, *> -> entity.subjects.map { subject -> subject.toJsonStr().toBean(EndPointEx::class.java) }
                            .toMutableList()
                            .also { list -> if (list.firstOrNull() != null) entity.subjects = list.toMutableList() }
                        is EndPointEx -> entity.subjects.map { subject -> subject as EndPointEx }.toMutableList()
                        else -> mutableListOf<EndPointEx>()
                    }
                )
            }
            // No observeOn is used, so the callbacks also run on an io thread, which is why
            // statisticsCard posts with postValue.
            Single.just(endPointExs).subscribeOn(Schedulers.io())
                .map {
                    // 所有端点都还没有属性时才去查询设备描述
                    val needQueryTrait = it.all { endPointEx -> endPointEx.traitList.isEmpty() }
                    if (needQueryTrait) {
                        HomeQLinkConfigManager.getInstance().getDeviceSpec(it)
                    }
                    it
                }
                .`as`(AutoDispose.autoDisposable(this)).subscribe({ allEndPointEx ->
                    if (allEndPointEx.isNotEmpty()) {
                        // The set collapses traits that are equal by Trait.equals, so each is read
                        // only once.
                        val traitSet = mutableSetOf<Trait>()
                        allEndPointEx.forEach {
                            val list = it.traitList.filter { trait ->
                                deviceStateTraitList.contains(trait.traitCode)
                            }
                            traitSet.addAll(list)
                        }
                        startIndex = 0
                        // The cache is cleared just before reading, so statisticsCard sees only
                        // values from this read chain.
                        synchronized(this@HomeStatisticsViewModel) {
                            cardDataList.clear()
                        }
                        // 读取属性
                        getQLinkConfigData(traitSet)
                    }
                }, {
                    // On failure the board is still rebuilt from whatever state is present.
                    it.printStackTrace()
                    statisticsCard()

                }).let {
                    cardDisposable.add(it)
                }
        }
    }

    /**
     * Reads one page per call and calls itself again after success or failure. Example with
     * pageSize 100: for 250 traits, the pages are 0–100, 100–200 and 200–250, then startIndex 300
     * > 250 triggers statisticsCard. For 200 traits, a third read is made with an empty page
     * before 300 > 200 ends the chain. For zero traits, one empty read is made.
     */
    private fun getQLinkConfigData(traitSet: Set<Trait>) {
        if (startIndex > traitSet.size) {
            statisticsCard(true)
            return
        }
        // Each page is a subList view of a fresh copy of the set, so it takes the set's current
        // iteration order.
        val traitList = traitSet.toMutableList()
            .subList(startIndex, min(startIndex + pageSize, traitSet.size))
        startIndex += pageSize

        repository.readFunctionConfig(traitList, false, true)
            .map {
                if (it.isSuccess) {
                    val result = it.data
                    // Results are copied by sync onto the source traits that are equal to them, so
                    // the objects cached below carry the values that were read.
                    result.forEach { trait ->
                        traitList.forEach { sourceTrait ->
                            if (trait == sourceTrait) {
                                sourceTrait.sync(trait)
                            }
                        }
                    }

                    // Groups the page by device. A set is created the first time a device appears;
                    // later pages add to it, and equal traits already present are kept.
                    synchronized(this@HomeStatisticsViewModel) {
                        traitList.groupBy { trait ->
                            trait.deviceId ?: ""
                        }.forEach { map ->
                            cardDataList.getOrPut(map.key) { HashSet(map.value) }.addAll(map.value)
                        }
                    }
                }

                it
            }.`as`(AutoDispose.autoDisposable(this)).subscribe({ result ->
                //请求下一个属性
                getQLinkConfigData(traitSet)
            }, {
                // A failed page is skipped, not retried, so its traits stay out of the cache while
                // the chain carries on.
                it.printStackTrace()
                getQLinkConfigData(traitSet)
            }).let {
                cardDisposable.add(it)
            }
    }

    @Synchronized
    fun positionIsChanged(position: String): Boolean {
        // A new position clears the cache and cancels pending reads. CompositeDisposable.clear
        // disposes them while leaving the container usable. Then resetStatisticsFilter posts empty
        // boards, since panelEntities is null.
        if (this.positionId != position) {
            this.positionId = position
            cardDataList.clear()
            cardDisposable.clear()
            panelEntities = null
            resetStatisticsFilter()
            return true
        }

        return false
    }

    /**
     * setValue requires the main thread. statisticsCard(false) rebuilds the boards without
     * touching the current list, which was just set to null.
     */
    fun resetStatisticsFilter() {
        filterRoomName = ""
        filterSearchText = ""
        filterStatisticsMoreMode = -1
        filterStatisticsMode = -1
        currentStatisticsLiveData.setValue(null)
        statisticsCard(false)
    }

    fun getPanelEntities(): List<PanelBoardEntity>? {
        return panelEntities
    }

    fun setPanelEntities(panelEntities: List<PanelBoardEntity>?) {
        this.panelEntities = panelEntities
    }

    fun getFilterStatisticsMode(): Int {
        return filterStatisticsMode
    }

    fun setFilterStatisticsMode(filterStatisticsMode: Int) {
        this.filterStatisticsMode = filterStatisticsMode
    }

    fun getFilterStatisticsMoreMode(): Int {
        return filterStatisticsMoreMode
    }

    fun setFilterStatisticsMoreMode(filterStatisticsMoreMode: Int) {
        this.filterStatisticsMoreMode = filterStatisticsMoreMode
    }

    fun getFilterRoomName(): String {
        return filterRoomName
    }

    fun setFilterRoomName(filterRoomName: String) {
        this.filterRoomName = filterRoomName
    }

    fun getFilterSearchText(): String {
        return filterSearchText
    }

    fun setFilterSearchText(filterSearchText: String) {
        this.filterSearchText = filterSearchText
    }

    /**
     * Only stores the panels; filterCategory and getCardsByDeviceCategory do the work.
     */
    fun getCategoryName(originData: List<PanelBoardEntity>) {
        this.originData = originData
    }

    /**
     * The room check is exact; the search ignores case and needs a match in at least one of five
     * name fields.
     */
    @Synchronized
    private fun cardFilter(entity: EndPointEx): Boolean {
        val roomSame = filterRoomName.run {
            return@run if (this.isBlank() || this == getApp().getString(R.string.other_location)) {
                true
            } else {
                entity.endpointPositionName == filterRoomName
            }
        }
        val searchContains = listOf(entity.endpointPositionName,
            entity.deviceName,
            entity.endpointName,
            entity.productName,
            entity.deviceTypeName).any {
            it?.contains(filterSearchText, true) == true
        }
        return roomSame && searchContains
    }
    /**
     * Returns the live list, not a copy. replaceName removes entries through this getter.
     */
    fun getDeviceCategory(): ArrayList<DeviceCategoryEntity> {
        return deviceCategory
    }

    fun setDeviceCategory(deviceCategory: ArrayList<DeviceCategoryEntity>) {
        this.deviceCategory = deviceCategory
    }

    /**
     * Posted by replaceName once the categories and titles are ready.
     */
    fun getFragmentChangeLiveData(): MutableLiveData<Boolean> {
        return fragmentChangeLiveData
    }

    /**
     * Returns the live list that replaceName clears and refills.
     */
    fun getTitle(): ArrayList<String> {
        return title
    }

    fun setTitle(title: ArrayList<String>) {
        this.title = title
    }
}
