/*
 * Guides the user through one home-card setup screen per endpoint of a device, showing the
 * endpoint at the 1-based `card_index` and moving on to the next index until `cardCount` is
 * reached. `onViewCreated` reads the endpoint, its card styles and the count, and wires the
 * switch, style, board and next-step controls. The switch handler builds the `deviceCardEntity`
 * template and the board selection that `panelAppend` later uses. `initViewModel` subscribes to
 * the view model's results. A single unsaved board goes through `saveOrEditPanel` and
 * `changedPanelResult` back into `panelAppend`, which batch-appends one card per board.
 * `panelAppendResult` then dims the screen and calls `goNext`.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.xml.DeviceCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen
import java.util.ArrayList

@Route(path = "/homepage/device_card_guide_fragment")
class HomeCardEditGuideFragment : HomeCardEditFragment() {
    /**
     * Starts at 1 and is replaced in `onViewCreated` by the number of endpoints, or 0 when there
     * are none. `goNext` and the bottom button label compare it with `cardIndex`.
     */
    private var cardCount = 1
    /**
     * This is a 1-based position into `endPointEx.endPoints`. A missing argument or missing bundle
     * gives 1.
     */
    private val cardIndex by lazy { arguments?.getInt("card_index", 1) ?: 1 }
    /**
     * Stays null when `endPointEx` is null or `cardIndex` is past the end of the endpoint list.
     */
    private var endPoint: EndPoint? = null

    //当前选中的多房间
    var currentPanelEntities: MutableList<PanelBoardEntity> = mutableListOf()

    //是否手动选中过板块
    var isManualSelectBoard = false
    /**
     * These are the card styles of the service found for this endpoint's device type. The list is
     * null when no service matches.
     */
    var cards: List<DeviceCard>? = null
    /**
     * Holds the chosen style. It defaults to the first style whose name contains "midd" when the
     * switch is first turned on, and is updated by the style dialog.
     */
    var card: DeviceCard? = null
    /**
     * Serves as the template that `panelAppend` clones once per selected board. It is created only
     * the first time the add-card switch is turned on.
     */
    var deviceCardEntity: PanelBoardEntity? = null
    private val descSub by lazy { getString(R.string.homepage_choose_card_desc_sub) }
    private val cardIndexStr by lazy {
        getString(R.string.homepage_choose_card_index_tip)
    }
    /**
     * Holds the boards offered for selection. Only owner-created boards with a blank `themeType`
     * are kept, and an unsaved default board is added when none remain.
     */
    private val panelList by lazy { mutableListOf<PanelBoardEntity>() }
    val viewHomePanelViewModel by viewModels<HomePanelViewModel> ()

    companion object {
        private const val TAG = "HomeCardEditGuideFragment"
        // Packs the endpoint, the card index and the layout ids into arguments. `goNext` omits
        // `layoutEntityIds`, so later screens receive an empty list.
        fun getInstanceX(
            point: EndPointEx? = null,
            index: Int = 1,
            layoutEntityIds: ArrayList<String> = arrayListOf()
        ): ISupportFragment {
            val fragment = HomeCardEditGuideFragment()
            // A freshly constructed fragment normally has no arguments, so a new Bundle is used.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putSerializable("endPointEx", point)
            bundle.putInt("card_index", index)
            bundle.putStringArrayList("layoutEntityIds", layoutEntityIds)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_card_guide
    }

    override fun initViewModel() {
        super.initViewModel()
        viewHomePanelViewModel.queryPanelList(positionId)
        viewHomePanelViewModel.panelList.handleResultSilence({
            // Clearing first makes each result replace the previous list instead of appending
            // duplicates.
            panelList.clear()
            // Every item gets a default name and the panel item type, including items that the
            // filter below drops.
            it.forEach { data ->
                if (data.name.isNullOrBlank()) {
                    data.name = app.getString(R.string.home_default_homepage_name)
                }
                data.itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL
            }
            // For example, with three boards where one has a theme and one was not created by the
            // owner, only one is kept, so the board arrow stays hidden.
            panelList.addAll(
                it.filter({ data -> data.createdByOwner && data.themeType.isNullOrBlank() })
            )
            // Besides the arrow, this passes `cell_a`'s right icon to its `onClick` and marks it
            // selected. That selection is what routes the next button into `panelAppend`.
            updateHomeBoardArrow()
        })
        viewHomePanelViewModel.panelAppendResult.handleResult(
            {
                // After a successful append, the card area is dimmed and the three cells are
                // disabled. Because `cell_a` is now disabled, another press of the next button
                // takes the `goNext` branch.
                val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_card_container)
                linearLayout.alpha = 0.2f
                requireView().findViewById<CommonCell>(R.id.cell_a)?.isEnabled = false
                requireView().findViewById<CommonCell>(R.id.cell_b)?.isEnabled = false
                requireView().findViewById<CommonCell>(R.id.cell_home_board)?.isEnabled = false
                goNext()
            }
        )

        viewHomePanelViewModel.changedPanelResult.handleResult(
            {
                // Copying the saved board's `layoutEntityId` means the check in `panelAppend` now
                // sees a saved board and appends instead of saving again.
                if (currentPanelEntities.isNotEmpty()) {
                    LiveEventBus.get<Any>("event_create").post(it)
                    currentPanelEntities.first().layoutEntityId = it.layoutEntityId
                }
                panelAppend()
            }
        )

        // Board suggestions apply only until the user opens the board chooser. `collectLatest`
        // drops handling of an older emission when a newer one arrives.
        lifecycleScope.launch {
            viewHomePanelViewModel.filterTargetBoardResult
                .filter { data ->
                    data.isNotEmpty() && !isManualSelectBoard
                }
                .collectLatest {
                    currentPanelEntities.clear()
                    currentPanelEntities.addAll(it)
                    showCurrentBoards()
                }
        }
    }

    private fun deviceAccessAddSuccess(isSuccess: Boolean) {
        // The same flag goes to two event keys, 100 ms and 400 ms later. Skipping posts false and
        // finishing posts true.
        LiveEventBus.get<Any>("deviceAccessAddSuccessed").postDelay(isSuccess, 100L)
        LiveEventBus.get<Any>("event_panel_append_card").postDelay(isSuccess, 400L)
    }

    private fun panelAppend() {
        // 仅选中一个尚未保存的新板块时，先保存该板块
        if (currentPanelEntities.size != 1 || currentPanelEntities.first().layoutEntityId.isNullOrBlank().not()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Nothing is appended if the switch was never turned on and no template
                    // exists. The work is done on the result of `clone()` rather than on the
                    // template itself.
                    var entity = deviceCardEntity?.clone() ?: return@withContext
                    // Subjects may arrive as raw maps, which are converted to `EndPointEx` through
                    // a JSON round trip and written back. They may also already be `EndPointEx`,
                    // which are cast and keep the same references. Anything else yields an empty
                    // list.
                    var entityMap = when (entity.subjects.firstOrNull()) {
                        is Map<*, *> -> {
                            val beans = entity.subjects.map {
                                it.toJsonStr().toBean(EndPointEx::class.java)
                            }.toMutableList()
                            if (beans.firstOrNull() != null) {
                                entity.subjects = beans.toMutableList()
                            }
                            beans
                        }
                        is EndPointEx -> {
                            entity.subjects.map {
                                it as EndPointEx
                            }.toMutableList()
                        }
                        else -> mutableListOf<EndPointEx>()
                    }
                    // Only the first subject receives the endpoint id taken from `endPointEx`.
                    entityMap.firstOrNull()?.let {
                        it.endpointId = endPointEx?.endpointId
                    }
                    val addPanelIds = ArrayList<PanelBoardEntity>()
                    // Each board gets its own entity. The current entity takes the board's
                    // `layoutEntityId` and is added, and a clone becomes the next entity. Example:
                    // boards A and B produce two entities carrying A and B.
                    currentPanelEntities.forEach {
                        entity.layoutEntityId = it.layoutEntityId
                        addPanelIds.add(entity)
                        entity = entity.clone()
                        // The new clone still carries the id just assigned, so that id is recorded
                        // once in `HomePageFragment.addCardLayoutEntityIds`. Null ids are skipped.
                        entity.layoutEntityId?.let { ids ->
                            if (!HomePageFragment.addCardLayoutEntityIds.contains(ids)) {
                                HomePageFragment.addCardLayoutEntityIds.add(ids)
                            }
                        }
                    }
                    // This runs on the IO dispatcher, and its outcome arrives through
                    // `panelAppendResult`.
                    viewHomePanelViewModel.panelBatchAppend(addPanelIds)
                }
            }
        } else {
            // The saved board comes back through `changedPanelResult`, which calls `panelAppend`
            // again.
            viewHomePanelViewModel.saveOrEditPanel(currentPanelEntities.first(), true)
        }
    }

    private fun goNext() {
        // Example: with cardCount 3 and cardIndex 2, a screen for index 3 is started. At index 3,
        // the success events are posted instead.
        if (cardCount > cardIndex) {
            start(getInstanceX(endPointEx, cardIndex + 1))
        } else {
            deviceAccessAddSuccess(true)
        }
    }

    override fun initImmersionBar () {
        // Navigation and status bar icon colors follow `isDarkMode`, which this class fixes to
        // true.
        ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
            .init()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    fun showCurrentBoards () {
        // An empty selection leaves the board cell's text unchanged rather than clearing it.
        if (currentPanelEntities.isEmpty()) {
            Logs.e("currentPanelEntities is empty,just return")
            return
        }
        // The selected board names are shown comma-separated, for example "Home,Kitchen".
        requireView().findViewById<CommonCell>(R.id.cell_home_board)
            ?.setTvCellRight(currentPanelEntities.map { it.name }.joinToString(","))
    }

    private fun updateHomeBoardArrow() {
        // 板块多于一个时才显示箭头
        requireView().findViewById<CommonCell>(R.id.cell_home_board)
            ?.let { cell ->
                cell.isEnabled = panelList.size > 1
                // The arrow is set only when there are at least two boards. With one or none the
                // cell is disabled and the null skips `setIvCellRight`.
                if (panelList.size > 1) {
                    cell
                } else {
                    null
                }
            }
            ?.setIvCellRight(3)
        requireView().findViewById<CommonCell>(R.id.cell_a)?.let { cell ->
            cell.onClick(cell.getIvCellRight())
            cell.setIvCellRightSelected(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (endPointEx != null) {
            // Converts the 1-based index to a 0-based one. An out-of-range index gives a null
            // endpoint.
            endPoint = endPointEx?.endPoints?.getOrNull(cardIndex - 1)
            // Uses the first function whose code is "EndpointLabel" as the inherited
            // `endpointLabel`.
            endpointLabel = endPoint?.functions?.find {
                "EndpointLabel" == it.functionCode
            }
            cardCount = endPointEx?.endPoints?.size ?: 0
            // The available card styles depend on the device type of this screen's endpoint.
            val service =
                HomeCardCreator.getInstance().findServiceByDeviceType(endPoint?.getDeviceType())
            cards = service?.cards
            //卡片描述
            view.findViewById<TextView>(R.id.tv_card_sub_desc)?.let { tv ->
                tv.text = descSub.format(cardCount)
            }
            // Example: index 2 of 3 shows the formatted tip followed by "(2/3)".
            view.findViewById<TextView>(R.id.tv_card_desc)?.let { tv ->
                tv.text =
                    "${cardIndexStr.format(cardIndex)}($cardIndex/$cardCount)"
            }
            // The label reads as a next-card prompt while more endpoints remain, and as the plain
            // next step on the last one.
            if (cardCount > cardIndex) {
                requireView().findViewById<Button>(R.id.tv_bottom_btn_hd).text =
                    getString(R.string.home_next_card_btn_tip)
            } else {
                requireView().findViewById<Button>(R.id.tv_bottom_btn_hd).text =
                    getString(R.string.common_next_step)
            }
        }
        //返回键event
        requireView().findViewById<ImageView>(R.id.iv_bar_return)?.clickWithFilter {
            activity?.onBackPressed()
        }
        //跳过event
        requireView().findViewById<TextView>(R.id.tv_skip_set_up)?.clickWithFilter {
            deviceAccessAddSuccess(false)
        }

        //下一步事件
        requireView().findViewById<Button>(R.id.tv_bottom_btn_hd)?.clickWithFilter {
            // Appending happens only when `cell_a`'s icon is selected and the cell is still
            // enabled. Otherwise the screen simply advances.
            if (requireView().findViewById<CommonCell>(R.id.cell_a)?.getIvCellRightSelected() == true
                && requireView().findViewById<CommonCell>(R.id.cell_a)?.isEnabled == true
            ) {
                panelAppend()
            } else {
                goNext()
            }
        }
        //添加新板块event
        requireView().findViewById<CommonCell>(R.id.cell_a)?.let { cell ->
            cell.setOnSwitchClickListener { _, isChecked ->
                requireView().findViewById<CommonCell>(R.id.cell_home_board)
                    .visibility =
                    if (isChecked) View.VISIBLE else View.GONE
                // The style cell is always hidden first. It is shown again below only when more
                // than one style exists.
                requireView().findViewById<CommonCell>(R.id.cell_b).visibility =
                    View.GONE

                if (isChecked) {
                    //卡片样式默认是middle样式
                    if (card == null) {
                        card = cards?.find {
                            it.name.contains("midd")
                        }
                    }
                    // The style index is 0-based and is shown to the user as index + 1.
                    val index = cards?.indexOf(card) ?: 0
                    val cardName = card?.name
                    requireView().findViewById<CommonCell>(R.id.cell_b).setTvCellRight(
                        getString(R.string.device_card_style_name_android).format((index + 1).toString())
                    )
                    //第一次展示样式箭头
                    cards?.let {
                        if (it.size > 1) {
                            requireView().findViewById<CommonCell>(R.id.cell_b)
                                ?.let { cell ->
                                    cell.visibility = View.VISIBLE
                                    cell.setIvCellRight(3)
                                }
                        }
                    }
                    //板块数据设置
                    if (panelList.isEmpty()) {
                        //添加默认板块
                        panelList.add(
                            PanelBoardEntity(
                                name = app.getString(R.string.home_default_homepage_name),
                                positionId = positionId
                            )
                        )
                    }
                    // make a judgment about whether to display arrow.
                    requireView().findViewById<CommonCell>(R.id.cell_home_board)
                        ?.let { cell ->
                            cell.isEnabled = panelList.size > 1
                            if (panelList.size > 1) {
                                cell
                            } else {
                                null
                            }
                        }
                        ?.setIvCellRight(3)

                    // When nothing is selected yet, the first board is chosen. If `panelList` was
                    // empty, that is the unsaved default board, which makes `panelAppend` save it
                    // first.
                    if (currentPanelEntities.isEmpty()) {
                        panelList.firstOrNull()?.let {
                            currentPanelEntities.add(it)
                        }
                    }
                    showCurrentBoards()
                    //卡片板块初始化数据
                    if (deviceCardEntity == null) {
                        // The template is built once and captures the style name chosen at that
                        // moment. Later style changes go through the style dialog.
                        deviceCardEntity = PanelBoardEntity(
                            type = Group.DEVICE_ENDPOINT_PANEL.typeName.lowercase(),
                            uiStyle = UIStyle().apply {
                                cardStyle = cardName
                            }
                        )
                    }
                    // The endpoint's id, converted with `toInt`, and its `subjectModel` are copied
                    // into `endPointEx` before it is added as a subject.
                    if (endPoint?.endpointId != null) {
                        endPointEx?.endpointId = endPoint?.endpointId!!.toInt()
                    }
                    if (endPoint?.subjectModel != null) {
                        endPointEx?.subjectModel = endPoint?.subjectModel!!
                    }
                    endPointEx?.let {
                        // The contains check keeps repeated switch toggles from adding the same
                        // `endPointEx` twice.
                        if (deviceCardEntity?.subjects?.contains(it) != true) {
                            deviceCardEntity?.subjects?.add(it)
                        }
                    }
                    // The card name is refreshed from `cardEditName` every time the switch is
                    // turned on.
                    deviceCardEntity?.name = cardEditName
                }
            }
        }

        //选择卡片样式event
        requireView().findViewById<CommonCell>(R.id.cell_b)?.clickWithFilter {
            // The style dialog edits `deviceCardEntity` directly. On confirm, the chosen style's
            // index is looked up by its `cardStyle` name.
            val dialog =
                HomeCardStyleFragment.getInstance(
                    panelBoardEntity = deviceCardEntity
                )
            val dialogFragment =
                DialogFragmentFactory.getDialogFragment(false)
            dialogFragment.show(
                requireActivity(),
                dialog,
                resources.getDimension(R.dimen.dp_560).toInt()
            )
            dialog.confirmListener = {
                val index = cards?.indexOfFirst { dev ->
                    dev.name == deviceCardEntity?.uiStyle?.cardStyle
                } ?: 0
                card = cards?.getOrNull(index)
                requireView().findViewById<CommonCell>(R.id.cell_b)?.let { cell ->
                    cell.setTvCellRight(
                        getString(R.string.device_card_style_name_android).format((index + 1).toString())
                    )
                }
                dialogFragment.dismiss()
            }
        }
        //新增板块 --》 选择主页板块
        requireView().findViewById<CommonCell>(R.id.cell_home_board)?.clickWithFilter {
            // From now on, automatic board suggestions from `filterTargetBoardResult` are ignored
            // for this screen.
            isManualSelectBoard = true
            val isHd = isHD()
            val chooseBoardFragment = ChooseBoardFragment.newInstance(
                panelList,
                ArrayList(currentPanelEntities.mapNotNull { it.layoutEntityId })
            )
            val dialogFragment =
                DialogFragmentFactory.getDialogFragment(isHd)
            dialogFragment.show(
                _mActivity,
                chooseBoardFragment,
                if (isHd) {
                    app.dimen(R.dimen.dp_440)
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                },
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The chooser's result fully replaces the current selection.
            chooseBoardFragment.selectRoomsCallback = {
                currentPanelEntities.clear()
                currentPanelEntities.addAll(it)
                showCurrentBoards()
            }
        }

        //卡片圆角
        requireView().findViewById<LinearLayout>(R.id.ll_card_container)?.outlineProvider =
            object : ViewOutlineProvider() {
                // Rounds the card container with a dp_16 radius over a rectangle at the origin,
                // sized to the view. The context check skips resource access when the fragment is
                // detached.
                override fun getOutline(view: View, outline: Outline) {
                    context ?: return
                    val rect = Rect().also { view.getDrawingRect(it) }

                    val selfRect =
                        Rect(
                            0,
                            0,
                            rect.right - rect.left,
                            rect.bottom - rect.top
                        )

                    outline.setRoundRect(
                        selfRect,
                        resources.getDimension(R.dimen.dp_16)
                    )
                }
            }
        // Without this, children would still draw outside the rounded outline.
        requireView().findViewById<LinearLayout>(R.id.ll_card_container)?.clipToOutline = true

        //滚动处理
        (requireView().findViewById(R.id.svContent)
                as NestedScrollView).setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > requireView().findViewById<LinearLayout>(R.id.ll_title).height) {
                requireView().findViewById<RxTextView>(R.id.tv_bar_title).text =
                    getString(R.string.lumi_edit_card)
            } else {
                requireView().findViewById<RxTextView>(R.id.tv_bar_title).text = ""
            }
        }
    }

    override fun updateUI(traits: List<Trait>?) {
        super.updateUI(traits)
        traits?.forEach {
            // Only "EndpointRoom" traits are handled here. They set the position id and trigger
            // board filtering by position name.
            if (it.traitCode == "EndpointRoom") {
                // When the trait belongs to this screen's endpoint, its `traitName` is used.
                // Otherwise the sub-card position cell is hidden and the stored position name is
                // used.
                val positionChange = endPoint?.endpointId?.toInt() == it.endPointId
                if (!positionChange) {
                    requireView().findViewById<CommonCell>(R.id.cell_sub_card_position)
                        ?.visibility = View.GONE
                }
                endPointEx?.endpointPositionId = it.value
                (if (positionChange) it.traitName else endPointEx?.endpointPositionName)?.let {
                    // Matching boards come back through `filterTargetBoardResult`, which replaces
                    // the selection unless the user has already chosen boards.
                    viewHomePanelViewModel.filterTargetBoardByPosition(it)
                } ?:  kotlin.run {
                    Logs.e("HomeCardEditGuideFragment:position name is null,when change position.id is ${it.value}")
                }
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

}
