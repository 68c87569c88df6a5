/*
 * Lets the user pick home cards from one group type, such as device endpoints, streaming, scenes
 * or home services, shown as a filterable grid. onViewCreated sets up the search box and the
 * filter bars, then onRetry asks HomeCardListViewModel for the group's cards. Results arrive
 * through initViewModel, are stored in originData and marked as selected or enabled by
 * checkSelect. cardFilter then narrows them by room, device type and search text, and
 * dataGroupByPositionName inserts room header rows before the adapter shows them. Clicks on a
 * card, and style edits confirmed in HomeCardStyleFragment, are reported through chooseListener,
 * and the card's selected state only flips when that listener returns true.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.aqaraSpecPanels
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.houseServicePanels
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardChooseAdapter
import com.drabevan.module.homeconfiguration.ui.widget.PullDownCloseRecyclerView
import com.drabevan.commonui.search.ClearableEditLayout
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import me.yokeyword.fragmentation.SupportHelper
import java.util.Locale

internal class HomeCardChooseFragment : HomeBaseFragment() {

    companion object {

        /**
         * The group type and theme type are stored in the arguments bundle, and the lazy fields
         * read them back later; a null passed here comes back as an empty string through orEmpty.
         */
        fun getInstance(currentGroupType: String? = "", currentThemeType: String? = ""): HomeCardChooseFragment {
            return HomeCardChooseFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString("currentGroupType", currentGroupType)
                    putString("currentThemeType", currentThemeType)
                }
            }
        }

    }

    /** 筛选中已选择的房间名 */
    private var currentRoomName: String? = null

    /** 筛选中已选择的设备类型 */
    private var currentTypeName: String? = null

    /** 筛选中的搜索词 */
    private var currentSearch: String? = null

    /** 最初始的数据：选择的tab分组类型下的所有卡片数据 */
    private var originData = mutableListOf<PanelBoardEntity>()

    /** 当前选中的tab分组类型 */
    private val currentGroupType by lazy { arguments?.getString("currentGroupType").orEmpty() }

    /**  当前主题样式 */
    private val currentThemeType by lazy { arguments?.getString("currentThemeType").orEmpty() }

    /** 全部tab的tag标识 */
    private val TAB_TAG_ALL = "all"

    /**
     * Its cardList result is what initViewModel observes to fill originData; onRetry starts the
     * queries that feed it.
     */
    private val cardViewModel by viewModels<HomeCardListViewModel>()

    /**
     * 各种分组下的卡片列表
     */
    private val cardAdapter by lazy {
        // The adapter is built, then attached to the RecyclerView in the second apply, which uses
        // requireView. The first access must therefore happen after the view exists, as it does
        // from onViewCreated. On non-HD layouts the filter bar lives in an adapter header rather
        // than in the root view.
        HomeCardChooseAdapter().apply {
            if (!isHD()) {
                val headView = View.inflate(this@HomeCardChooseFragment.context, R.layout.hc_fragment_card_choose_head, null)
                addHeaderView(headView)
            }
            setOnItemClickListener { adapter, view, position ->
                val cardData = getItem(position)
                // Rows with itemType -1 are the room headers inserted by dataGroupByPositionName,
                // so they cannot be chosen.
                if (cardData.itemType == -1) {
                    return@setOnItemClickListener
                }
                if (cardData.name == null && cardData.type == null && cardData.layoutEntityId == null) return@setOnItemClickListener
                // The selection is toggled only when chooseListener accepts the card; a missing
                // listener counts as a refusal and nothing changes.
                if (chooseListener?.invoke(cardData) ?: false) {
                    cardData.uiState?.isSelect = !(cardData.uiState?.isSelect ?: false)
                    // 注意这里 需要 +1，因为有个头布局，postion 从头部开始会 +1 ，我这边拿的是分组下的卡片 position
                    // 要用卡片的position的话，这里当前非平板要+1
                    notifyItemChanged(if (!isHD()) (position + 1) else position, cardData)
                }
            }
            // getItemOrNull lets cardData be null, but the confirm callback below still
            // force-unwraps it.
            setOnItemChildClickListener { _, view, position ->
                val cardData = getItemOrNull(position)
                when (view.id) {
                    R.id.tv_style_editor -> {
                        // 打开 样式编辑器
                        val styleFragment = HomeCardStyleFragment.getInstance(cardData)
                        // This cast throws if the parent fragment is not a HomeBaseFragment; the
                        // style editor is loaded into the parent's common_container.
                        val parent = this@HomeCardChooseFragment.parentFragment as HomeBaseFragment
                        parent.loadRootFragment(R.id.common_container, styleFragment)
                        // Once the style is confirmed, the editor is popped and the card is first
                        // marked unselected, so chooseListener sees it as a new choice. Only if
                        // the listener accepts it is the card marked selected again and written
                        // back into the adapter with setData.
                        styleFragment.confirmListener = {
                            parent.popChild()
                            cardData?.uiState?.isSelect = false
                            if (chooseListener?.invoke(cardData!!) ?: false) {
                                // 同步修改后的数据源
                                cardData?.uiState?.isSelect = true
                                setData(position, cardData!!)
                                // 选中状态修改为 选中状态的时候， 才修改左侧面板 数据源角标
                                notifyItemChanged(if (isHD()) position else (position + 1), cardData)
                            }
                        }
                    }
                }
            }
        }.apply {
            // This block runs right after the adapter is built, and it reaches the list view
            // through requireView, which throws if the fragment has no view yet.
            val mRecyclerView = requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)
            if (mRecyclerView?.layoutManager is GridLayoutManager) {
                val mLayoutManager = requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)
                    ?.layoutManager as GridLayoutManager
                // Header rows take the full width of two spans, while cards take one.
                // headerLayoutCount is subtracted to turn an adapter position into a data index;
                // for example, with one head view, adapter position 1 maps to data index 0.
                mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val cardData = getItemOrNull(position - headerLayoutCount)
                        return if (cardData?.itemType == -1) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }

            // Glide image loading is paused while the list scrolls and resumed when it settles.
            // The isAdded, activity and isDestroyed checks stop Glide.with from being called on a
            // fragment or activity that is already gone.
            requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (isAdded && activity != null) {
                        if (activity?.isDestroyed != true) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                Glide.with(requireContext()).resumeRequests()
                            } else {
                                Glide.with(requireContext()).pauseRequests()
                            }
                        }
                    }
                }
            })
            if (!isHD()) {
                requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)?.closeViewListener = {
                }
            }
            requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)?.adapter = this
        }

    }

    /**
     * Null when the parent is not a HomeCardChooseListFragment; in that case checkSelect leaves
     * every card unselected and enabled.
     */
    private val homeCardListFragment by lazy { this.parentFragment as? HomeCardChooseListFragment? }

    /**
     * 卡片分组筛选区域的房间/类型 筛选弹窗
     */
    private val enumsPopupWindow by lazy { PopupWindowManager.getListPopupWindow(requireContext()) }

    /**
     * 平板：通过rootView，非平板：headView
     */
    private fun <T : View> findView(@IdRes resId: Int): T? {
        // On HD the views are looked up in the root view, otherwise in the adapter's head view.
        // The non-HD branch therefore triggers cardAdapter's lazy creation.
        return if (isHD()) view?.findViewById(resId) else cardAdapter.headerLayout?.findViewById(resId)
    }

    private fun getSearchView(): ClearableEditText? = findView(R.id.et_search)

    /**
     * 将 subjects 转为指定类型的列表；原数据为 Map 时解析后回写到 subjects
     */
    private inline fun <reified T> PanelBoardEntity.subjectsAs(): MutableList<T?> {
        // Only the first subject decides the branch. If it is a Map, every subject goes through
        // JSON and is parsed into T, and the result is written back into subjects, so later calls
        // take the `is T` branch without parsing again. A first element of any other type, or an
        // empty list, gives an empty result.
        return when (subjects.firstOrNull()) {
            is Map<*, *> -> subjects.map { it.toJsonStr().toBean(T::class.java) }.toMutableList<T?>().also { list ->
                if (list.firstOrNull() != null) {
                    subjects = (list as List<Any>).toMutableList()
                }
            }
            is T -> subjects.map { it as T }.toMutableList<T?>()
            else -> mutableListOf()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Three callbacks are passed: success, error, and a third that receives a possibly null
        // list. That third callback shows loading first, then only renders the list when it is
        // non-null, non-empty and the fragment is visible.
        cardViewModel.cardList.handleResultSilence({
            // While the fragment is hidden, results are dropped and originData keeps its previous
            // contents.
            if (!isSupportVisible()) return@handleResultSilence
            originData.clear()
            originData.addAll(it)
            originData.forEach {
                // Each card is stamped with the current group type before its selection state is
                // worked out.
                it.data = currentGroupType
                checkSelect(it)
            }
            cardAdapter.setList(cardFilter())
            showSuccess()
        }, { _, msg ->
            showNetError(msg)
        }, { list ->
            showLoading()
            val safeList = list ?: return@handleResultSilence
            if (safeList.isEmpty()) return@handleResultSilence
            if (!isSupportVisible()) return@handleResultSilence
            originData.clear()
            originData.addAll(safeList)
            originData.forEach {
                it.data = currentGroupType
                checkSelect(it)
            }
            cardAdapter.setList(cardFilter())
            showSuccess()
        })
    }

    /**
     * 检查卡片是否已选中
     *
     * @param entity item数据源
     */
    private fun checkSelect(entity: PanelBoardEntity) {
        // The state is reset first so that each reload works out selection afresh instead of
        // keeping an earlier result.
        entity.uiState?.isSelect = false
        entity.uiState?.isEnable = true
        val mHomeCardListFragment = homeCardListFragment ?: return
        // The card is compared against both the old and the new selections. isEnable stays true
        // only when the matching selection is in newSelectData, so a card matched by an old
        // selection shows as selected but disabled.
        mHomeCardListFragment.run {
            (oldSelectData + newSelectData).forEach { selectData ->
                if (aqaraSpecPanels.contains(entity.type)) {
                    // Camera group panels match on cardStyle alone, with no endpoint comparison.
                    if (entity.uiStyle?.cardStyle == "camera_group_panel") {
                        if (selectData.uiStyle?.cardStyle == entity.uiStyle?.cardStyle) {
                            entity.uiState?.isSelect = true
                            entity.uiState?.isEnable = newSelectData.contains(selectData)
                        }
                    } else {
                        // Only selections with exactly one subject are compared here, so
                        // multi-subject selections never match in this branch. On a match the
                        // selection's cardStyle is copied onto the card.
                        if (selectData.subjects.size == 1) {
                            // selectData是单端点的
                            val selectEndPoint = selectData.subjectsAs<EndPointEx>().firstOrNull()
                            val entityEndPoint = entity.subjectsAs<EndPointEx>().firstOrNull()
                            if (selectEndPoint == entityEndPoint && selectData.type == entity.type) {
                                entity.uiState?.isSelect = true
                                entity.uiState?.isEnable = newSelectData.contains(selectData)
                                entity.uiStyle?.cardStyle = selectData.uiStyle?.cardStyle
                            }
                        }
                    }
                } else if (entity.type == Group.SCENE_PANEL.typeName) {
                    // Scene cards match when their first scene entities are equal; the card type
                    // is not compared.
                    val selectDataValue = selectData.subjectsAs<HomeSceneEntity>().firstOrNull()
                    val entityValue = entity.subjectsAs<HomeSceneEntity>().firstOrNull()
                    if (selectDataValue == entityValue) {
                        entity.uiState?.isSelect = true
                        entity.uiState?.isEnable = newSelectData.contains(selectData)
                    }
                } else if (houseServicePanels.contains(entity.type)) {
                    // Home service cards need both an equal first service entity and the same
                    // type, and they take on the selection's cardStyle.
                    val selectDataValue = selectData.subjectsAs<HomeServiceEntity>().firstOrNull()
                    val entityValue = entity.subjectsAs<HomeServiceEntity>().firstOrNull()
                    if (selectDataValue == entityValue && selectData.type == entity.type) {
                        entity.uiState?.isSelect = true
                        entity.uiState?.isEnable = newSelectData.contains(selectData)
                        entity.uiStyle?.cardStyle = selectData.uiStyle?.cardStyle
                    }
                } else {
                    // For every other type, the type string alone decides the match.
                    if (entity.type == selectData.type) {
                        entity.uiState?.isSelect = true
                        entity.uiState?.isEnable = newSelectData.contains(selectData)
                    }
                }
            }
        }
    }

    /**
     * 列表页面筛选
     */
    private fun cardFilter(): List<PanelBoardEntity> {
        // The filter state is copied into locals so the whole pass uses one consistent set of
        // values.
        val selectRoom = currentRoomName
        val selectType = currentTypeName
        val selectSearch = currentSearch.orEmpty()
        val filterList = originData.filter { data ->
            // 房间
            val roomFilter = if (selectRoom != null && findView<View>(R.id.fl_rooms)?.visibility == View.VISIBLE) {
                data.positionName == selectRoom
            } else {
                true
            }
            // 类型
            val typeFilter = if (selectType != null && findView<View>(R.id.fl_types)?.visibility == View.VISIBLE) {
                // This is a case-insensitive match on the first endpoint's deviceTypeName. A card
                // without an endpoint gives null here, and null.equals with a non-null type is
                // false, so such cards are dropped.
                data.subjectsAs<EndPointEx>().firstOrNull()?.deviceTypeName.equals(selectType, true)
            } else {
                true
            }
            // 搜索
            val searchFilter = if (selectSearch.isBlank()) {
                true
            } else {
                val nameFilter = data.name?.let {
                    it.isNotBlank() && it.contains(selectSearch, true)
                } ?: false
                val areaFilter = data.positionName?.let {
                    it.isNotBlank() && it.contains(selectSearch, true)
                } ?: false
                nameFilter || areaFilter
            }.let { matched ->
                // 有端点数据时，再匹配设备名、端点名、产品名、设备类型名
                val endPoint = data.subjectsAs<EndPointEx>().firstOrNull()
                if (endPoint == null) {
                    matched
                } else {
                    matched ||
                            endPoint.deviceName?.contains(selectSearch, true) == true ||
                            endPoint.endpointName?.contains(selectSearch, true) == true ||
                            endPoint.productName?.contains(selectSearch, true) == true ||
                            endPoint.deviceTypeName?.contains(selectSearch, true) == true
                }
            }
            roomFilter && typeFilter && searchFilter
        }

        // After filtering, the list is grouped by room and the empty-state footer is updated to
        // match the result.
        val dataList = dataGroupByPositionName(filterList.toMutableList())
        showPageState(dataList)
        return dataList
    }

    /**
     * 将数据按板块名称（房间）进行分组，然后合并到列表中。
     *
     * @param list 将要进行分组的卡片数据列表
     * @return 返回合并后的卡片数据列表；房间名称不为空的分组前会插入一个分组头
     */
    private fun dataGroupByPositionName(list: MutableList<PanelBoardEntity>): List<PanelBoardEntity> {
        // For streaming, cards with more than one subject are relabelled with the "all" text so
        // they group together under a single header.
        when (currentGroupType) {
            "streaming" -> {
                list.forEach {
                    if (it.subjects.size > 1) {
                        it.positionName = getString(R.string.common_all)
                    }
                }
            }
            "home_service",
            "scene_panel",
            -> {
                // Cards whose positionId equals the shared positionId are renamed to the "other"
                // position. Scene panels list them after the normal cards, and home services list
                // them first.
                val normalList = list.filter { it.positionId != positionId } // 普通分组
                val specialList = list.filter { it.positionId == positionId } // 特殊分组
                specialList.forEach {
                    if (it.positionId == positionId) {
                        it.positionName = app.getString(R.string.hc_position_other)
                    }
                }
                list.clear()
                if (currentGroupType == "scene_panel") {
                    list.addAll(normalList)
                    list.addAll(specialList)
                } else {
                    list.addAll(specialList)
                    list.addAll(normalList)
                }
            }
        }
        // groupBy keeps the order in which keys first appear. For example, rooms A, B, A become
        // header A, A card, A card, header B, B card. A null or blank room name gets no header
        // row.
        val finalList = list.groupBy {
            it.positionName
        }.flatMap {
            mutableListOf<PanelBoardEntity>().apply {
                // 如果当前字段房间名称不为空，则有房间分组要插入
                if (!it.key.isNullOrBlank()) {
                    val groupBoardEntity = PanelBoardEntity(
                        positionName = it.key,
                        itemType = -1
                    )
                    add(groupBoardEntity)
                }
                addAll(it.value)
            }
        }
        return finalList
    }

    override fun getResLayoutId(): Int = R.layout.hc_fragment_card_choose

    /**
     * When editing finishes, the search text is stored, the list is filtered again and scrolled
     * back to the top.
     */
    private fun initSearch() {
        findView<ClearableEditLayout>(R.id.cel_search)?.run {
            setEditFinishListener { text, _ ->
                val mEditText = getEditText()
                val isFocus = mEditText?.hasFocus()
                currentSearch = text?.toString()
                cardAdapter.setList(cardFilter())
                requireView().findViewById<PullDownCloseRecyclerView>(R.id.home_card_list)?.scrollToPosition(0)
                // Focus is requested again in a post, after the list update, and only if the field
                // had focus and isCancel is not set.
                mEditText?.post {
                    if (isFocus == true) {
                        if (!isCancel) {
                            mEditText.requestFocus()
                        }
                    }
                }
            }
            findViewById<View>(R.id.view_search_bg)?.setBackgroundColor(Color.parseColor("#140B071D"))
            findViewById<TextView>(R.id.tv_cancel)?.setTextColor(Color.parseColor("#FF4660FF"))
        }
    }

    private fun initFilter() {
        // 房间筛选
        val roomsContainer = findView<ViewGroup>(R.id.fl_rooms)
        // The room bar appears for device and streaming groups, and the type bar only for device
        // groups. Each label shows the current choice or the "all" text.
        if (currentGroupType == "device_endpoint_panel" || currentGroupType == "streaming") { // 设备 || 推流视频
            roomsContainer?.findViewById<TextView>(R.id.tv_rooms)?.text = currentRoomName.takeIf { !it.isNullOrBlank() } ?: getString(R.string.common_all)
            roomsContainer?.visibility = View.VISIBLE
        } else {
            roomsContainer?.visibility = View.GONE
        }
        // 设备筛选
        val typesContainer = findView<ViewGroup>(R.id.fl_types)
        if (currentGroupType == "device_endpoint_panel") {
            typesContainer?.findViewById<TextView>(R.id.tv_types)?.text = currentTypeName.takeIf { !it.isNullOrBlank() } ?: getString(R.string.common_all)
            typesContainer?.visibility = View.VISIBLE
        } else {
            typesContainer?.visibility = View.GONE
        }

        // Each bar opens its own dropdown through the shared enumsPopupWindow, anchored to the bar
        // that was tapped.
        findView<View>(R.id.fl_rooms)?.clickWithFilter { showRoomEnums(it) }
        findView<View>(R.id.fl_types)?.clickWithFilter { showTypeEnums(it) }
    }

    /**
     * 房间筛选
     *
     * @param anchorView 弹窗位置
     */
    private fun showRoomEnums(anchorView: View) {
        // HashSet.add returns false for a repeat, so each room name is kept once, in order of
        // first appearance. A null room name becomes an item with an empty name.
        val places = HashSet<String?>()
        val enumerateList = originData.filter {
            places.add(it.positionName) // set add 成功表示不重复，才加入此list
        }.map {
            PopupWindowManager.PopupEnums(
                name = it.positionName.orEmpty()
            )
        }.toMutableList()
        enumerateList.add(0, PopupWindowManager.PopupEnums(name = getString(R.string.common_all), value = TAB_TAG_ALL))
        // The "all" entry is inserted at index 0 before distinctBy, so it wins over any room whose
        // name equals the "all" text.
        val distinctList = enumerateList.distinctBy { it.name }.toMutableList()
        enumsPopupWindow.setEnumData(distinctList) { adapter, _, position ->
            val tag = adapter.getItem(position) as PopupWindowManager.PopupEnums
            enumsPopupWindow.dismiss()
            // Position 0 clears the room filter by setting it to null, while the label shows the
            // chosen entry's name.
            this.currentRoomName = if (position == 0) null else tag.name
            cardAdapter.setList(cardFilter())
            findView<TextView>(R.id.tv_rooms)?.text = tag.name
        }
        // The arrow is flipped while the popup is open and turned back by the dismiss listener.
        val arrowView = findView<View>(R.id.iv_rooms)
        arrowView?.apply {
            rotation = 180f
        }
        enumsPopupWindow.setOnDismissListener {
            arrowView?.apply {
                rotation = 0f
            }
        }
        enumsPopupWindow.showAsDropDown(anchorView)
    }

    /**
     * 设备筛选
     *
     * @param anchorView 弹窗位置
     */
    private fun showTypeEnums(anchorView: View) {
        // Device types are gathered only from device endpoint cards, compared against the
        // lowercased enum name, and kept in order of first appearance without blanks or repeats.
        val types = ArrayList<String>()
        originData.forEach {
            if (it.type == Group.DEVICE_ENDPOINT_PANEL.typeName.lowercase(Locale.getDefault())) {
                val type = it.subjectsAs<EndPointEx>().firstOrNull()?.deviceTypeName
                if (!type.isNullOrBlank() && !types.contains(type)) {
                    types.add(type)
                }
            }
        }
        val enumerateList = types.map {
            PopupWindowManager.PopupEnums(
                name = it
            )
        }.toMutableList()
        enumerateList.add(0, PopupWindowManager.PopupEnums(name = getString(R.string.common_all), value = TAB_TAG_ALL))
        enumsPopupWindow.setEnumData(enumerateList) { adapter, _, position ->
            val tag = adapter.getItem(position) as PopupWindowManager.PopupEnums
            enumsPopupWindow.dismiss()
            // As with rooms, position 0 means no type filter.
            this@HomeCardChooseFragment.currentTypeName = if (position == 0) null else tag.name
            findView<TextView>(R.id.tv_types)?.text = tag.name
            cardAdapter.setList(cardFilter())
        }
        enumsPopupWindow.showAsDropDown(anchorView)
        val arrowView = findView<View>(R.id.iv_types)
        arrowView?.apply {
            rotation = 180f
        }
        enumsPopupWindow.setOnDismissListener {
            arrowView?.apply {
                rotation = 0f
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The soft keyboard is hidden whenever visibility changes, so it does not stay open over
        // another page.
        SupportHelper.hideSoftInput(getSearchView())
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        SupportHelper.hideSoftInput(getSearchView())
    }

    /**
     * 列表分组的空态提示摁放置的位置
     */
    private fun showPageState(
        list: List<PanelBoardEntity>,
    ) {
        // The footer is always removed first, then the empty view is added only for an empty list.
        // Without the removal, repeated filtering would stack empty views.
        when {
            emptyView != null -> {
                cardAdapter.run {
                    removeAllFooterView() // 不管有无都先移除，否则可能重复展示
                    if (list.isEmpty()) {
                        addFooterView(emptyView!!)
                    }
                }
            }
        }
    }

    /**
     * initSearch and initFilter run before onRetry, so the filter views and the adapter exist
     * before any result arrives. On non-HD layouts this first findView creates the adapter, which
     * needs the view that exists by this point.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initSearch()
        initFilter()
        onRetry()
    }

    /**
     * Because this always returns true, showLoading always tints the loading icon.
     */
    override fun isDarkUiState(): Boolean {
        return true
    }

    override fun showLoading(loadingMsg: String?) {
        super.showLoading(loadingMsg)
        mUiState?.findViewById<ImageView>(R.id.iv_loading)?.let {
            if (isDarkUiState()) {
                // 设置 ImageView 的 tint
                it.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.yb_f397BEFF)
            }
        }
    }

    /**
     * The card query is chosen by group type, and any other group type sends no request. Supported
     * types are joined with commas; for example, a list of x and y becomes "x,y". Device endpoints
     * are queried page by page. Scene panels are queried without dataDomain or themeType.
     */
    override fun onRetry() {
        super.onRetry()
        val supportCardTypes = LMHomeManager.getInstance().panelPermissionStrategy?.supportCardType()
        when (currentGroupType) {
            "device_endpoint_panel" -> { // 分页列表
                cardViewModel.queryCardListByPaging(
                    types = supportCardTypes?.get(currentGroupType)?.joinToString(",").orEmpty(),
                    positionId = positionId,
                    themeType = currentThemeType
                )
            }
            "streaming" -> { // 一维列表
                cardViewModel.queryCardList(
                    types = supportCardTypes?.get(currentGroupType)?.joinToString(",").orEmpty(),
                    positionId = positionId,
                    dataDomain = currentGroupType,
                    themeType = currentThemeType
                )
            }
            "scene_panel" -> { // 一维列表 且 房间分组
                cardViewModel.queryCardList(
                    types = supportCardTypes?.get(currentGroupType)?.joinToString(",").orEmpty(),
                    positionId = positionId
                )
            }
            "home_service" -> { // 一维列表 且 房间分组
                cardViewModel.queryCardList(
                    types = supportCardTypes?.get(currentGroupType)?.joinToString(",").orEmpty(),
                    positionId = positionId,
                    dataDomain = currentGroupType,
                    themeType = currentThemeType
                )
            }
        }
    }

    /**
     * 选中卡片的回调
     */
    var chooseListener: ((data: PanelBoardEntity) -> Boolean)? = null

    /**
     * The empty view reuses the base state's empty layout with this page's image and text, fills
     * its parent, and sits dp_60 below the top.
     */
    private val emptyView by lazy {
        View.inflate(context, mUiState?.mEmptyResId ?: 0, null)?.apply {
            findViewById<ImageView>(R.id.iv_empty_logo)?.setImageResource(R.drawable.hc_empty_default)
            findViewById<TextView>(R.id.tv_empty_msg)?.apply {
                text = app.getString(R.string.hc_againSearch)
                setTextColor(Color.parseColor("#000000"))
            }

            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.topMargin = this@HomeCardChooseFragment.resources.getDimension(R.dimen.dp_60).toInt()
            setLayoutParams(layoutParams)
        }
    }

}
