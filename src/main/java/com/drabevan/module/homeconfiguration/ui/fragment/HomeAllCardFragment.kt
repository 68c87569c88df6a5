/*
 * Shows every device panel card of the current position as a grid grouped by position name,
 * narrowed by a room filter, a search text and a statistics mode chosen in an overview strip. All
 * filter state lives in the application-scoped HomeStatisticsViewModel. Changing a filter and
 * calling statisticsCard() makes currentStatisticsLiveData emit a new list, which setDatas groups
 * and hands to the adapter. onRetry starts a fresh card query whose success result is passed to
 * getAllDeviceConfigData. Long-pressing a card opens a menu for details, editing and toggling
 * statistics. refresh runs when the enter animation ends and either reloads everything or only
 * re-runs the statistics.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.color
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeCardCreator
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.PopupWindowManager.PopupEnums
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentAllCardBinding
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardFlowAdapter
import com.drabevan.module.homeconfiguration.ui.section.HomeOverviewSectionFragment
import com.drabevan.module.homeconfiguration.ui.widget.RecycleViewSupportDrawer
import com.drabevan.module.homeconfiguration.ui.widget.RippleView
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.module.homeconfiguration.utils.addSpace
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.measuredWidth
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeStatisticsViewModel
import com.drabevan.module.homeconfiguration.viewmodel.card.HomeCardDataViewModel
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.anim.FragmentAnimator
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.jetbrains.anko.textColor
import org.jetbrains.anko.withAlpha
import kotlin.math.abs

/**
 * Registered under this path so the router can open the fragment by path.
 */
@Route(path = "/homepage/card_statistics_fragment")
class HomeAllCardFragment : HomeBaseFragment() {
    /**
     * Scoped to this fragment, unlike the two models below, which come from applicationViewModels
     * and are shared with code outside this fragment.
     */
    private val viewModel by viewModels<HomeCardListViewModel>()
    private val activityViewModel by applicationViewModels<HomeCardDataViewModel>()
    val homeStatisticsViewModel by applicationViewModels<HomeStatisticsViewModel>()

    private val hostActivity by lazy { _mActivity }

    /**
     * The getter ignores the backing field and always reads the view model, so the setter's write
     * to field never matters. The same pattern holds for the three filter properties below.
     */
    private var filterRoomName: String = ""
        get() = homeStatisticsViewModel.getFilterRoomName()
        set(value) {
            field = value
            homeStatisticsViewModel.setFilterRoomName(value)
        }

    private var filterSearchText: String = ""
        get() = homeStatisticsViewModel.getFilterSearchText()
        set(value) {
            field = value
            homeStatisticsViewModel.setFilterSearchText(value)
        }

    /**
     * A value of -1 means no statistics mode is selected. showEmpty and the overview click handler
     * compare against that value.
     */
    private var currentStatisticsMode: Int = -1
        get() = homeStatisticsViewModel.getFilterStatisticsMode()
        set(value) {
            field = value
            homeStatisticsViewModel.setFilterStatisticsMode(value)
        }

    private var currentStatisticsMoreMode: Int = -1
        get() = homeStatisticsViewModel.getFilterStatisticsMoreMode()
        set(value) {
            field = value
            homeStatisticsViewModel.setFilterStatisticsMoreMode(value)
        }

    /**
     * initAdapter also assigns the adapter to the card list, so the first access both builds it
     * and attaches it.
     */
    private val listAdapter by lazy { initAdapter() }
    val loadingDialog by lazy { LoadingDialog(hostActivity) }
    private val binding: HomeFragmentAllCardBinding by FragmentViewBindingDelegate(
        HomeFragmentAllCardBinding::class.java
    )
    /**
     * Rotation played on the refresh image. The click handler ignores taps while it runs, and the
     * show* overrides clear it.
     */
    private val loadAnimation by lazy {
        AnimationUtils.loadAnimation(
            hostActivity,
            R.anim.home_anim_refresh_rotate
        )
    }

    //控制按钮的弹窗
    private val cardFunctionPopupWindow by lazy {
        // Shared by every long-press menu. setMarking installs a new dismiss listener on it before
        // each show.
        PopupWindowManager.getListPopupWindow(hostActivity)
    }

    //房间选择窗口
    private val roomChooserPopupWindow by lazy {
        // Puts the title arrow back to its resting angle when the room list closes.
        PopupWindowManager.getListPopupWindow(hostActivity).apply {
            setOnDismissListener {
                view?.findViewById<ImageView>(R.id.down_image)?.rotation = 0f
            }
        }
    }

    //更多统计
    private val otherStatisticPopupWindow by lazy {
        // Its dismiss listener is set in showOverview each time the type-8 overview entry is
        // picked, so that it can restore the previous mode.
        PopupWindowManager.getListPopupWindow(hostActivity).apply {
            isFocusable = true
        }
    }

    companion object {
        fun newInstance(): HomeAllCardFragment {
            return HomeAllCardFragment()
        }
    }

    /**
     * Must run before data arrives, because every list and result update reaches the UI only
     * through these observers.
     */
    override fun initViewModel() {
        // A success result goes to the statistics view model, which produces the emissions below.
        // During loading, any non-empty data shows the content early, but only while the fragment
        // is visible.
        viewModel.cardList.handleResult(success = {
            homeStatisticsViewModel.getAllDeviceConfigData(it)
        }, loading = {
            if (!it.isNullOrEmpty()) {
                if (isVisible) showSuccess()
            }
        })

        // The list entity matching the current mode decides the batch button. When the mode is -1
        // or nothing matches, it passes null, which keeps the button hidden.
        homeStatisticsViewModel.cardDataListLiveData.observe(this) { list ->
            val currentSelectEntity = list.firstOrNull { it.itemType == currentStatisticsMode }
            setAllCloseState(currentSelectEntity)
        }

        // Feeds back the outcome of batchControl: a spinner while loading, and a dismissed dialog
        // on success or error, plus a toast of the message on error.
        activityViewModel.batchControlResultLiveData.observe(this) { result ->
            if (result.isSuccess()) {
                loadingDialog.dismiss()
            } else if (result.isError()) {
                loadingDialog.dismiss()
                showToast(result.message)
            } else if (result.isLoading()) {
                loadingDialog.showSpinOnly()
            }
        }
        // Null emissions are ignored, so the previous list stays on screen.
        homeStatisticsViewModel.currentStatisticsLiveData.observe(this) { list ->
            list?.let {
                setDatas(listAdapter, it)
            }
        }
    }

    // subjects 可能是 Map 或 EndPointEx，统一转换成 EndPointEx 列表
    private fun PanelBoardEntity.endPointSubjects(): MutableList<EndPointEx> {
        // Chooses a branch by the first element only. An empty subjects list ends in the else
        // branch and yields an empty list.
        return when (subjects.firstOrNull()) {
            is Map<*, *> -> {
                // Each map is turned into an EndPointEx by a JSON round trip.
                val list = subjects.map { it.toJsonStr().toBean(EndPointEx::class.java) }.toMutableList()
                // Writing the converted list back into subjects makes later calls take the
                // EndPointEx branch instead of parsing again.
                if (list.firstOrNull() != null) {
                    subjects = list.toMutableList<Any>()
                }
                list
            }
            is EndPointEx -> subjects.map { it as EndPointEx }.toMutableList()
            else -> mutableListOf()
        }
    }

    //是否选中全开 全关按钮
    private fun setAllCloseState(currentSelectEntity: PanelBoardEntity?) {
        // The button is hidden first, so every path that does not match one of the listed types
        // leaves it gone.
        view?.findViewById<RippleView>(R.id.rv_all_control)?.visibility = View.GONE
        val currentSelectItemType = currentSelectEntity?.itemType
        // 只有这几种统计类型才显示全关按钮
        if (currentSelectEntity != null && (currentSelectItemType == 2 || currentSelectItemType == 3 || currentSelectItemType == 6 || currentSelectItemType == 7)) {
            // With no child nodes there is nothing to switch off, so the button stays hidden.
            if (currentSelectEntity.childNodes.isEmpty()) {
                view?.findViewById<RippleView>(R.id.rv_all_control)?.visibility = View.GONE
            } else {
                view?.findViewById<RippleView>(R.id.rv_all_control)?.visibility = View.VISIBLE
            }

            (view?.findViewById<RippleView>(R.id.rv_all_control)?.background as? GradientDrawable)?.run {
                setColor(hostActivity.color(R.color.theme_background))
            }

            view?.findViewById<RippleView>(R.id.rv_all_control)?.textColor =
                hostActivity.color(R.color.theme_icon_color)
            // The ripple uses the icon color with its alpha set to 25.
            view?.findViewById<RippleView>(R.id.rv_all_control)?.rippleColor =
                hostActivity.color(R.color.theme_icon_color).withAlpha(25)

            // Registered again on each cardDataListLiveData emission. The second callback
            // therefore uses the entity from the latest emission.
            view?.findViewById<RippleView>(R.id.rv_all_control)?.setRippleListener({
                view?.findViewById<RxTextView>(R.id.tv_name)?.visibility = View.VISIBLE
            }, {
                view?.findViewById<RxTextView>(R.id.tv_name)?.visibility = View.GONE
                // Takes the first endpoint of each child card in the selected statistics entity.
                val lightSubjectList = currentSelectEntity.childNodes.map {
                    it.endPointSubjects().first()
                }
                // A card without an "OnOff" trait gets an empty Trait, so the list still has one
                // entry per child.
                val lightTraitList = lightSubjectList.map { endPoint ->
                    endPoint.traitList.firstOrNull { it.traitCode == "OnOff" }
                        ?: Trait()
                }
                lightTraitList.forEach {
                    // Every trait is set to "0" before the whole batch goes out. The result
                    // returns through batchControlResultLiveData.
                    it.tempValue = "0"
                }
                activityViewModel.batchControl(lightTraitList)
            })
        }
    }

    /**
     * Builds one synthetic "panel_group" parent per distinct positionName, in order of first
     * appearance, and puts that position's cards into it as children.
     */
    private fun setDatas(adapter: HomeCardFlowAdapter, list: List<PanelBoardEntity>) {
        val groupParentList =
            list.groupBy { it.positionName }.map {
                PanelBoardEntity(name = it.key, type = "panel_group").apply {
                    childNodes.addAll(it.value)
                }
            }
        if (groupParentList.isEmpty()) showEmpty() else showSuccess()

        //所有数据集合
        val allDataList = mutableListOf<PanelBoardEntity>()

        //如果是平板 则需要计算出本来应该展示的item个数 不够的 要补空的item进去
        if (isHD()) {
            //先设置每组分割线的view
            val middleView = HomeCardCreator.getInstance()
                .getViewByCardId(adapter.context, "common_midd_panel")
            // Uses the measured width of this card view as the per-row size when sizing the tablet
            // group titles, or 0 if the view cannot be created.
            val dividerHeight = middleView?.measuredWidth() ?: 0
            //获取item个数
            val spanCount =
                (binding.allCardList.layoutManager as? GridLayoutManager)?.spanCount ?: 3

            //移除掉之前的平板分割线
            requireView().findViewById<LinearLayout>(R.id.ll_title)?.removeAllViews()

            // Runs on tablets, where the list scrolls sideways with spanCount rows. The group
            // titles live in a separate ll_title strip, which is rebuilt here after the
            // removeAllViews above.
            groupParentList.forEach { parentEntity ->
                //算出不够的个数
                val moreCount = (spanCount - parentEntity.childNodes.size % spanCount) % spanCount
                for (index in 0 until moreCount) {
                    //添加空的卡片进去 用来补位置
                    parentEntity.childNodes.add(PanelBoardEntity(type = "panel_group"))
                }

                //获取每个divider 之间需要多高
                val dividerSpace =
                    parentEntity.childNodes.size / spanCount * (16.toPx() + dividerHeight)

                //将子Item加到总item集合里
                allDataList.addAll(parentEntity.childNodes)

                //添加分割view
                val dividerView = View.inflate(
                    adapter.context,
                    R.layout.home_layout_adapter_middle_divider,
                    null
                )
                dividerView.findViewById<TextView>(R.id.tv_title).run {
                    setTextColor(Color.parseColor("#99FFFFFF"))
                    text = parentEntity.name ?: ""
                }
                // The title view gets dividerSpace as its width, so it lines up with its group's
                // columns.
                requireView().findViewById<LinearLayout>(R.id.ll_title)?.addView(
                    dividerView,
                    dividerSpace,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        } else {
            //正常情况下 每组子卡片前面加一个parent 的item用来分割
            groupParentList.forEach {
                // On phones the parent itself is inserted before its cards. The span lookup in
                // initRecyclerview makes it fill a whole row as a group title.
                it.type = "panel_group"
                allDataList.add(it)
                allDataList.addAll(it.childNodes)
            }
        }

        //刷新列表数据
        adapter.setDataList(allDataList.toMutableList()) {
            if (requireView().findViewById<RecycleViewSupportDrawer>(R.id.all_card_list)?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                requireView().findViewById<RecycleViewSupportDrawer>(R.id.all_card_list)
                    ?.scrollToPosition(0)
                requireView().findViewById<HorizontalScrollView>(R.id.scroll)?.scrollTo(0, 0)
            }
        }
    }

    private fun initSearch() {
        binding.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val alpha = abs(verticalOffset) * 1f / binding.searchLayout.height
            binding.searchImage.alpha = alpha
            binding.searchImage.visibility = if (binding.searchImage.alpha == 0f) View.GONE else
                View.VISIBLE
        })

        // Swaps the icon for the search field and focuses its text box.
        binding.searchImage.clickWithFilter {
            binding.searchImage.visibility = View.GONE
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchLayout.getEditText()?.requestFocus()
        }

        binding.searchLayout.run {
            setTextColor(Color.parseColor("#FFFFFFFF"))
            // A null text is stored as empty, then the statistics are re-run with the new query.
            setEditFinishListener { text, _ ->
                filterSearchText = text?.toString() ?: ""
                homeStatisticsViewModel.statisticsCard()
            }
            setFocusListener {
                // On tablets, leaving an empty search field collapses it back to the icon. A
                // non-empty query keeps the field visible.
                if (isHD() && !it) {
                    if (filterSearchText.isNullOrEmpty()) {
                        binding.searchLayout.visibility = View.GONE
                        binding.searchImage.visibility = View.VISIBLE
                    }
                }
            }
            getEditText()?.let {
                TextViewCompat.setCompoundDrawableTintList(
                    it, ColorStateList.valueOf(
                        Color.parseColor("#FFFFFF")
                    )
                )
            }
        }

        // Collapses the search field on finger up. Returning false lets the touch continue to the
        // view's normal handling.
        binding.editView.onTouch { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    binding.searchLayout.visibility = View.GONE
                    binding.searchImage.visibility = View.VISIBLE
                }
            }
            false
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // 设置Fragment 动画
        return FragmentAnimator(R.anim.h_fragment_enter, R.anim.h_fragment_exit)
    }

    override fun getResLayoutId() = R.layout.home_fragment_all_card

    /**
     * Wires the header controls, then sets up the list, the search and the overview strip in that
     * order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.clickWithFilter {
            //展示 用户筛选弹出框
            showEnumsWindow(it)
        }
        binding.downImage.clickWithFilter {
            // The arrow does not open anything itself. It performs a click on the view with id
            // tv_title.
            this@HomeAllCardFragment.view?.findViewById<TextView>(R.id.tv_title)?.callOnClick()
        }
        binding.popImage.clickWithFilter {
            back()
        }
        binding.blurView.clickWithFilter { }
        // Pull-to-refresh goes through onRetry, so it repeats the full card query.
        binding.refreshLayout?.apply {
            //刷新颜色
            setColorSchemeColors(resources.getColor(R.color.global_blue))
            //刷新回调
            setOnRefreshListener {
                onRetry()
            }
        }

        binding.refreshLayout?.setColorSchemeColors(resources.getColor(R.color.global_blue))
        binding.refreshImage?.clickWithFilter {
            // A running animation marks a refresh in progress, so repeated taps are dropped until
            // the show* overrides clear it.
            if (it.animation != null) return@clickWithFilter
            it.startAnimation(loadAnimation)
            onRetry()
        }
        initRecyclerview()
        initSearch()
        showOverview()
    }

    /**
     * Tablets get a fresh horizontal grid of 3 rows. Phones keep the layout's own
     * GridLayoutManager and get a new span count.
     */
    private fun initRecyclerview() {
        binding.allCardList.apply {

            if (isHD()) {
                //如果是平板 则要设置成横向滑
                layoutManager =
                    GridLayoutManager(hostActivity, 3, RecyclerView.HORIZONTAL, false)
            } else {
                // The span count is the screen width divided by the card width, truncated. For
                // example, a 1080 px screen with 340 px cards gives 3.
                val gridLayoutManager = layoutManager as? GridLayoutManager
                //根据屏幕的宽度来计算每行item个数
                gridLayoutManager?.spanCount =
                    (AppUtils.getScreenWidth(app) / resources.getDimension(R.dimen.home_card_item_width)).toInt()

                gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Positions are shifted by the header count. Group parents, and positions
                    // outside the items such as headers, take the full row, while cards take one
                    // span.
                    override fun getSpanSize(position: Int): Int {
                        //分组标题 占满一整行
                        val header = listAdapter.headerLayoutCount
                        val footer = listAdapter.footerLayoutCount
                        val item = listAdapter.getItemInstanceOrNull(position - header)
                        return if (item != null && item.type != "panel_group") {
                            1
                        } else {
                            gridLayoutManager?.spanCount ?: 1
                        }
                    }
                }
                //增加间距
                addSpace(resources.getDimension(R.dimen.home_space_70).toInt())
            }

            // Animations are turned off for the list.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // Mirrors list scrolling onto the horizontal strip of tablet titles so they move
                // with their columns. Moves reported while the list is idle are skipped.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return

                    view?.findViewById<HorizontalScrollView>(R.id.scroll)?.scrollBy(dx, dy)
                }
            })
        }

    }

    private fun initAdapter(): HomeCardFlowAdapter {
        // While the card menu is open, the list consumes every touch and a highlight frames the
        // pressed card. Dismissing the menu undoes both.
        fun setMarking(view: View) {
            this@HomeAllCardFragment.view?.findViewById<RecycleViewSupportDrawer>(R.id.all_card_list)
                ?.setOnTouchListener { _, _ ->
                    return@setOnTouchListener true
                }
            this@HomeAllCardFragment.view?.findViewById<HighLightLayout>(R.id.highLightLayout)?.setRegion(view)
            this@HomeAllCardFragment.view?.findViewById<HighLightLayout>(R.id.highLightLayout)?.visibility = View.VISIBLE
            cardFunctionPopupWindow.setOnDismissListener {
                this@HomeAllCardFragment.view?.findViewById<RecycleViewSupportDrawer>(R.id.all_card_list)
                    ?.setOnTouchListener { _, _ ->
                        return@setOnTouchListener false
                    }
                this@HomeAllCardFragment.view?.findViewById<HighLightLayout>(R.id.highLightLayout)?.visibility = View.GONE
            }
        }

        return HomeCardFlowAdapter().apply {
            //Item click event
            setOnItemChildClickListener { _, _, position ->
                if (!CommonUtils.isDoubleClick(this@HomeAllCardFragment)) {
                    //权限控制 是否可以进行卡片点击事件
                    val supportCardClick =
                        LMHomeManager.getInstance().panelPermissionStrategy?.supportCardClick()
                    if (supportCardClick != false) {
                        val item = getItemInstance(position)
                        HomeLaunchRouter.getInstance().gotoHomePage(hostActivity, item)
                    }
                }
            }
            //Long press
            setOnItemChildLongClickListener { itemAdapter, v, position ->
                //权限控制 是否可以进行长按操作
                val supportEditCard =
                    LMHomeManager.getInstance().panelPermissionStrategy?.supportEditCard()
                val supportCardClick =
                    LMHomeManager.getInstance().panelPermissionStrategy?.supportCardClick()
                // The long press is swallowed only when both permissions are explicitly false.
                // Returning true marks the event as consumed.
                if (supportEditCard == false && supportCardClick == false) return@setOnItemChildLongClickListener true

                RxVibrateUtils.vibrateDefault(hostActivity)
                val item = itemAdapter.getItem(position) as PanelBoardEntity
                val controlEnums = mutableListOf<PopupEnums>()
                val cardDetailEnums = PopupEnums(
                    getString(R.string.notification_more_details),
                    R.drawable.home_icon_card_drawer_detail,
                    "cardDetail"
                )
                controlEnums.add(cardDetailEnums)
                val deviceEditEnums = PopupEnums(
                    getString(R.string.card_menu_edit),
                    R.drawable.home_icon_card_drawer_setting,
                    "deviceCardEdit"
                )
                // The edit entry is added unless editing is explicitly forbidden.
                if (supportEditCard != false) controlEnums.add(deviceEditEnums)

                val statisticsEnums = PopupEnums(
                    "", R.drawable.home_icon_card_drawer_setting,
                    "statisticsFlag"
                )
                // The statistics entry appears only when the first endpoint has an
                // "EndpointStatistics" trait. Its label shows the action that flips the current
                // state.
                val currentTrait = item.endPointSubjects().firstOrNull()
                    ?.traitList?.firstOrNull {
                        it.traitCode == "EndpointStatistics"
                    }
                // Defaults to true when the card has no endpoint.
                val currentIsStatistics =
                    item.endPointSubjects().firstOrNull()?.isStatistics() ?: true
                if (currentTrait != null) {
                    if (currentIsStatistics) {
                        statisticsEnums.name = getString(R.string.view_statistical_set_off)
                    } else {
                        statisticsEnums.name = getString(R.string.view_statistical_set_on)
                    }
                    controlEnums.add(statisticsEnums)
                }

                // Picks the action by comparing the chosen entry's value with the values of the
                // three entries built above.
                cardFunctionPopupWindow.setEnumData(controlEnums.toMutableList()) { enumsAdapter, _, index ->
                    val currentItem = enumsAdapter.getItem(index) as PopupEnums
                    when (currentItem.value) {
                        cardDetailEnums.value -> {
                            HomeLaunchRouter.getInstance().gotoHomePage(hostActivity, item)
                        }
                        deviceEditEnums.value -> {
                            val endPointEx = item.endPointSubjects().firstOrNull()
                            ARouter.getInstance().build("/homepage/main_activity")
                                .withString("router_fragment_target_path", "/homepage/device_setting_fragment")
                                .withSerializable("endPointEx", endPointEx)
                                .navigation(hostActivity)
                        }
                        statisticsEnums.value -> {
                            if (currentTrait == null) return@setEnumData
                            loadingDialog.showSpinOnly()
                            // Writes the trait's enum value for the opposite of the current state.
                            val onOff = if (currentIsStatistics) {
                                currentTrait.getEnumValue("False")
                            } else {
                                currentTrait.getEnumValue("True")
                            }
                            currentTrait.tempValue = onOff
                            activityViewModel.writeFunctionDataNotResponse(
                                mutableListOf(currentTrait),
                                {
                                    loadingDialog.dismiss()
                                    // Only on success is the local flag flipped, so the next menu
                                    // shows the other label. On failure just the dialog closes.
                                    item.endPointSubjects().firstOrNull()?.setStatistics(!currentIsStatistics)
                                },
                                { _, _ ->
                                    loadingDialog.dismiss()
                                }
                            )
                        }
                    }
                    cardFunctionPopupWindow.dismiss()
                }
                setMarking(v)
                cardFunctionPopupWindow?.showPopWindow(v)
                return@setOnItemChildLongClickListener true
            }

            // Runs inside apply, so the list receives the adapter as soon as it is built.
            requireView().findViewById<RecycleViewSupportDrawer>(R.id.all_card_list)?.adapter = this
        }
    }

    private fun showEnumsWindow(view: View) {
        // Lists each non-blank position name once, with the "all" title prepended. The currently
        // filtered entry gets a marker icon.
        val newStrList = homeStatisticsViewModel.getPanelEntities()?.filter {
            !it.positionName.isNullOrBlank()
        }?.map { it.positionName ?: "" }?.distinct()?.toMutableList() ?: mutableListOf()

        val defaultTitle = getString(R.string.home_all_title)
        newStrList.add(0, defaultTitle)
        val dataList = newStrList.map {
            PopupEnums(it, if (filterRoomName == it) R.drawable.home_icon_device_sort_left else null)
        }
        roomChooserPopupWindow.run {
            this.setEnumData(dataList.toMutableList()) { enumAdapter, _, position ->
                filterRoomName = (enumAdapter.getItem(position) as PopupEnums).name
                homeStatisticsViewModel.statisticsCard()
                dismiss()
                requireView().findViewById<TextView>(R.id.tv_title)?.text = filterRoomName
            }
            setOnDismissListener {
                binding.downImage.rotation = 0f
            }
            showAsDropDown(view)
            // The arrow turns while the list is open, and the dismiss listener above turns it
            // back.
            binding.downImage.rotation = 180f
        }
    }

    private fun showMoreStatisticPopupWindows(entity: PanelBoardEntity, view: View) {
        // Prepares the category filter and then opens the overview settings. Tablets open it in a
        // router dialog container, while phones load it as the root fragment in R.id.container.
        fun showOverviewSetting() {
            homeStatisticsViewModel.filterCategory()
            if (isHD()) {
                ARouter.getInstance()
                    .build("/app/PadBaseDialogContainer").withString(
                        "router_fragment_target_path",
                        "/homepage/overview_setting_fragment"
                    ).navigation()
            } else {
                //需要跳转到编辑界面
                (hostActivity as ISupportActivity).getSupportDelegate()
                    .loadRootFragment(R.id.container, HomeOverviewSettingFragment())
            }
        }
        otherStatisticPopupWindow.showPopWindow(view)
        // Only entries that have children of their own are offered as choices.
        val entityItemList = entity.childNodes.filter { it.childNodes.isNotEmpty() }
        val panelEntityEnums =
            entityItemList.map {
                PopupEnums(it.name ?: "", value = it)
            }
        val enums = panelEntityEnums.toMutableList()
        // The settings entry is always appended last. It gets a separator only when category
        // entries come before it.
        enums.add(
            PopupEnums(
                getString(R.string.view_statistical_set),
                R.drawable.home_home_setting,
                needSeparate = enums.isNotEmpty()
            )
        )

        // An entry carrying a PanelBoardEntity sets the sub-mode to its itemType. Any other entry,
        // which here is only the settings one, falls through the elvis and opens the settings.
        otherStatisticPopupWindow.setEnumData(enums) { enumAdapter, _, position ->
            val item = (enumAdapter.getItem(position) as PopupEnums).value
            (item as? PanelBoardEntity)?.apply {
                currentStatisticsMoreMode = itemType
            } ?: showOverviewSetting()
            otherStatisticPopupWindow.dismiss()
        }
    }

    private fun showOverview() {
        // The observer is tied to this fragment's lifecycle. Each bus event re-runs the
        // statistics.
        LiveEventBus.get<Any>("overview_refresh_statistics").observe(this) {
            homeStatisticsViewModel.statisticsCard()
        }

        val overviewFragment = HomeOverviewSectionFragment.newInstance(true)
        // Committed at once so that the overview adapter exists on the next line.
        childFragmentManager.beginTransaction().replace(R.id.overview_container, overviewFragment)
            .commitNowAllowingStateLoss()
        val overviewAdapter = overviewFragment.adapter
        var tempSelectMode = -1
        // Every tap clears the sub-mode. Tapping the already selected mode clears the mode to -1
        // and hides the batch button.
        overviewAdapter.setOnItemClickListener { _, view, position ->
            val selectEntity = overviewAdapter.getItem(position)
            currentStatisticsMoreMode = -1

            if (currentStatisticsMode == selectEntity.itemType) {
                currentStatisticsMode = -1
                this@HomeAllCardFragment.view?.findViewById<RippleView>(R.id.rv_all_control)?.visibility = View.GONE
                updateStatisticsMode()
            } else {
                // 更多统计
                if (selectEntity.itemType == 8) {
                    showMoreStatisticPopupWindows(selectEntity, view)
                    tempSelectMode = currentStatisticsMode
                    otherStatisticPopupWindow.setOnDismissListener {
                        if (currentStatisticsMoreMode == -1) {
                            currentStatisticsMode = tempSelectMode
                        } else {
                            currentStatisticsMode = selectEntity.itemType
                        }
                        updateStatisticsMode()
                    }
                }
                currentStatisticsMode = selectEntity.itemType
                updateStatisticsMode()
            }
        }
    }

    private fun updateStatisticsMode() {
        homeStatisticsViewModel.statisticsCard()
    }

    /**
     * Clears the batch button, the tablet titles and the room filter, then performs a click on
     * tv_all_device.
     */
    private fun resetFilter() {
        requireView().findViewById<RippleView>(R.id.rv_all_control)?.visibility = View.GONE
        //移除平板分割线
        requireView().findViewById<LinearLayout>(R.id.ll_title)?.removeAllViews()

        //重置房间筛选
        filterRoomName = getString(R.string.home_all_title)
        requireView().findViewById<TextView>(R.id.tv_title)?.text = filterRoomName

        view?.findViewById<TextView>(R.id.tv_all_device)?.callOnClick()
    }

    fun refresh() {
        //刷新blurview
        view?.findViewById<BlurringView>(R.id.base_blurview)?.refreshBlurBitmap()
        isShowSuccessData = false
        // Read before resetFilter so that the same mode can be written back after the reset.
        val currentFilterStatisticsMode = homeStatisticsViewModel.getFilterStatisticsMode()
        // A new position needs a full reload. Otherwise only the statistics over the data already
        // loaded are run again.
        if (homeStatisticsViewModel.positionIsChanged(positionId)) {
            //如果位置改变 则重置筛选并重新查询
            resetFilter()
            currentStatisticsMode = currentFilterStatisticsMode
            onRetry()
        } else {
            currentStatisticsMode = currentFilterStatisticsMode
            homeStatisticsViewModel.statisticsCard(true)
        }
    }

    /**
     * Each completed enter animation triggers a refresh, so returning to this screen brings it up
     * to date.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        refresh()
    }


    /**
     * Clears the shared filters on back, since they live in the application-scoped view model and
     * would otherwise carry over to the next visit.
     */
    override fun onBackPressedSupport(): Boolean {
        //恢复筛选
        homeStatisticsViewModel.resetStatisticsFilter()
        return super.onBackPressedSupport()
    }

    override fun onRetry() {
        super.onRetry()
        queryCardList()
    }

    /**
     * Clears the card-data view model and refreshes the overview before querying, for the current
     * position, the cards of the endpoint panel group. The result arrives through
     * viewModel.cardList.
     */
    private fun queryCardList() {
        activityViewModel.removeAll()
        homeStatisticsViewModel.refreshOverview()
        val position = positionId
        viewModel.queryCardListByPaging(Group.DEVICE_ENDPOINT_PANEL.typeName, position)
    }

    override fun showEmpty() {
        mUiState?.showEmpty()
        view?.findViewById<ImageView>(R.id.refresh_image)?.clearAnimation()
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false

        mUiState?.findViewById<ImageView>(R.id.iv_empty_image)
            ?.setImageResource(R.drawable.home_ui_graph)

        val textView = mUiState?.findViewById<TextView>(R.id.tv_empty_text) ?: return
        // Any active filter, meaning a specific room, a search text, a mode or a sub-mode, selects
        // the filtered-empty message. Otherwise the general empty text is shown with its label on
        // a second line.
        if (!filterRoomName.isNullOrBlank() && filterRoomName != getString(R.string.home_all_title)
            || !filterSearchText.isNullOrBlank() || currentStatisticsMode != -1
            || currentStatisticsMoreMode != -1
        ) {
            RxTextUtils.getBuilder(getString(R.string.home_dynamic_empty)).into(textView)
        } else {
            RxTextUtils.getBuilder(getString(R.string.home_empty_text)).append("\n")
                .append(
                    getString(R.string.home_empty_text_label)
                ).into(textView)
        }
    }

    override fun showSuccess(text: String?) {
        super.showSuccess(text)
        // The refresh spin stops one second later, and only if the fragment is still visible.
        view?.findViewById<ImageView>(R.id.refresh_image)?.postDelayed({
            if (isVisible) view?.findViewById<ImageView>(R.id.refresh_image)?.clearAnimation()
        }, 1000)
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }

    override fun showNetError(errorText: String?) {
        super.showNetError(errorText)
        // An error stops both refresh indicators at once, without the delay used on success.
        view?.findViewById<ImageView>(R.id.refresh_image)?.clearAnimation()
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }
}
