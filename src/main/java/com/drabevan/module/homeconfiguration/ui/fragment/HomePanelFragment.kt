/*
 * Shows one home panel as a list of cards and handles the actions on those cards. The panel passed
 * to getInstance is read back as the fragment argument. Each onResume that has no successful data
 * yet calls queryData, which starts a paged query. The panelData observer in initViewModel fills
 * the shared adapter, picks the loading, empty, error or success view, rebuilds the footer and
 * saves a thumbnail of the screen. Scrolling near the end triggers load-more, and the end of
 * paging installs the footer. The internal methods open the edit pages, delete a card, switch a
 * card's style, or mask the screen while the enum popup is open; each works on panelEntity, which
 * is set only by a successful load.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.getString
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.showToast
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.databinding.HomePageEmptyBinding
import com.drabevan.module.homeconfiguration.databinding.HomePanelTipsBinding
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardFlowAdapter
import com.drabevan.module.homeconfiguration.ui.widget.TipsDialog
import com.drabevan.module.homeconfiguration.utils.AutoScrollBack
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.RxImageUtils
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager
import com.drabevan.module.homeconfiguration.utils.refresh.HomeEmptyLoadMoreView
import com.drabevan.module.homeconfiguration.utils.refresh.HorizontalRefreshLayout
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelPagingViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeValueAddedServiceViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The adapter is created lazily and outlives any single view, so each new view re-attaches it and
 * onDestroyView detaches it. Most UI updates also need isVisible or isResumed to be true, so
 * updates that arrive while the fragment is hidden or paused are skipped.
 */
class HomePanelFragment : HomeBaseFragment() {

    companion object {

        //编辑面板
        const val ENUM_KEY_EDIT_PANEL = "editPanel"

        //删除面板
        const val ENUM_KEY_DELETE_CARD = "deleteCard"

        //编辑首页智声卡片
        const val ENUM_KEY_SCENE_CARD_EDIT = "sceneCardEdit"

        //统计
        const val ENUM_KEY_STATISTICS_FLAG = "statisticsFlag"

        //编辑设备首页卡片
        const val  ENUM_KEY_DEVICE_CARD_EDIT = "deviceCardEdit"

        //编辑设备首页卡片
        const val  ENUM_KEY_DEVICE_CARD_EDIT_GUIDE = "deviceCardGuideEdit"

        //切换卡片样式
        const val ENUM_KEY_SWITCH_CARD_STYLE = "switchCardStyle"

        //摄像头卡片设置
        const val ENUM_KEY_CAMERA_SETTING = "cardSetting"

        //卡片明细
        const val ENUM_KEY_CARD_DETAIL = "cardDetail"

        /**
         * 创建Fragment
         * @param panelEntity 卡片布局
         * */
        fun getInstance(panelEntity: PanelBoardEntity): Fragment {
            // A new fragment has no arguments, so a fresh Bundle is used. The key must match the
            // one panelBoardEntity reads back.
            val fragment = HomePanelFragment()
            val bundle = fragment.arguments ?: Bundle()
            bundle.putSerializable("panelEntity", panelEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    //列表适配器
    private val adapter: HomeCardFlowAdapter by lazy {
        // Attaches itself to the RecyclerView only on first access, so that first access must come
        // after the view exists; requireView throws before then. The cards' taps and long-press
        // menu are set up by HomePanelAdapterLambda.
        HomePanelAdapterLambda(this)().also {
            requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = it
        }
    }

    //卡片删除、编辑
    private val viewModel by viewModels<HomePanelViewModel>()

    //分页
    private val pagingViewModel by viewModels<HomePanelPagingViewModel>()

    //看板编辑枚举提示
    internal val enumsPopupWindow by lazy {
        // Built on first use. The scroll listener reads isShowing, so the first scroll event
        // creates it, and the fragment must be attached at that point.
        PopupWindowManager.getListPopupWindow(requireContext())
    }

    //面板信息
    internal var panelEntity: PanelBoardEntity? = null

    //惰性面板信息
    private val panelBoardEntity by lazy {
        // Null when the argument is missing or is not a PanelBoardEntity. The value is cached
        // after the first read and is separate from panelEntity, which only a successful load
        // sets.
        arguments?.getSerializable("panelEntity") as? PanelBoardEntity
    }

    //首页增值服务ViewModel
    private val homeOpenViewModel by viewModels<HomeValueAddedServiceViewModel>()

    /**
     * Set only on non-HD devices in onViewCreated, so on HD it stays null.
     */
    private var autoScrollBack:AutoScrollBack?=null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The template reads adapter, which forces the lazy creation; it is then bound to this
        // view's RecyclerView before the setup below runs.
        Logs.i("HomePanelFragment onViewCreated${this}adapter$adapter")
        // After the first view, the lazy block has already run and will not run again. This
        // assignment is what binds the existing adapter to each re-created RecyclerView.
        view.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        initDataSubscribe()
        // Both setup calls read adapter.loadMoreModule. initRefreshAndLoadMore also observes with
        // viewLifecycleOwner, so both must run here, after the view exists.
        initRecyclerView()
        initRefreshAndLoadMore()
        // On a theme change, each card's data is set to null and every row is redrawn, so cards no
        // longer bind the data they held before.
        LiveEventBus.get<Any>("event_change_theme").observe(viewLifecycleOwner) {
            adapter.getDataList().forEach {
                it.data = null
            }
            adapter.notifyDataSetChanged()
        }
        // Back-to-top exists only on non-HD devices. AutoScrollBack follows the fragment lifecycle
        // and reports whether the button should show. That flag is posted under the key "home_"
        // plus the panel's layoutEntityId, and only once panelEntity is loaded.
        if (!isHD()){
            autoScrollBack= AutoScrollBack()
            lifecycle.addObserver(autoScrollBack!!)
            autoScrollBack!!.bindScrollBack(requireView().findViewById(R.id.recyclerview)
            ){ isShowBackTop ->
                panelEntity?.let {
                    LiveEventBus.get<Any>("showBackTop")
                        .post(Pair("home_${it.layoutEntityId}", isShowBackTop))
                }
            }

            // The message is matched only by the substrings "home_" and "true", not by this
            // panel's id. So every panel fragment with loaded data scrolls its list back to
            // position 0.
            LiveEventBus.get("backTop", String::class.java).observe(viewLifecycleOwner) {
                if (null!=panelEntity){
                    if (it.contains("home_")) {
                        if (it.contains("true")) {
                            if (isSupportVisible) {
                                requireView().findViewById<RecyclerView>(R.id.recyclerview)
                                    .scrollToPosition(0)
                            } else {
                                requireView().findViewById<RecyclerView>(R.id.recyclerview)
                                    .scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * viewLifecycleOwner is used below, so this must run while the view exists. The service-status
     * result puts a tappable tip header above the cards, and tapping it opens panel edit.
     */
    override fun initViewModel() {
        super.initViewModel()
        homeOpenViewModel.homeOpenStatus.handleResultSilence({ data ->
            val tipView = HomePanelTipsBinding.inflate(LayoutInflater.from(context))
            tipView.root.clickWithFilter {
                goPanelEdit()
            }
            if (data.isExpired) {
                tipView.tipsText.text = getString(R.string.xhmh_value_added_service_expired)
                adapter.setHeaderView(tipView.root)
            } else if (data.isPaidSoonToExpire && data.expireType <= 3) {
                tipView.tipsText.text = getString(R.string.xhmh_value_added_service_to_expire, data.expireType)
                adapter.setHeaderView(tipView.root)
            } else {
                adapter.removeAllHeaderView()
            }
        })
        pagingViewModel.panelData.observe(viewLifecycleOwner) {
            // Updates that arrive while the fragment isn't visible are dropped here and are not
            // applied later by this observer.
            if (!isVisible) return@observe
            when {
                // A loading state can carry cached panel data. The cached cards are shown while
                // the loading view stays active, but panelEntity is left unchanged, so the footer
                // and empty view still use the previous panel.
                it.isLoading -> {
                    showLoading()
                    (it.data as PanelBoardEntity?)?.let { data ->
                        Logs.d("看板缓存加载成功：$this")
                        updateUI()
                        if (data.childNodes.isEmpty()) {
                            adapter.setDataList(arrayListOf())
                            showEmpty()
                        } else {
                            adapter.setDataList(data.childNodes)
                            showSuccess()
                        }
                    }
                }

                it.isNetworkError -> {
                    showNetError(it.message)
                }

                it.isEmpty -> {
                    showEmpty()
                }

                it.isApiError -> {
                    showNetError(it.message)
                    showToast(it.message)
                }

                it.isSuccess -> {
                    (it.data as PanelBoardEntity?)?.let { data ->
                        Logs.d("看板加载成功：$this")
                        // panelEntity is set first because updateUI and showEmpty read it to
                        // decide the owner and shared-user views.
                        panelEntity = data
                        updateUI()
                        if (data.childNodes.isEmpty()) {
                            adapter.setDataList(arrayListOf())
                            showEmpty()
                        } else {
                            showSuccess()
                            adapter.setDataList(data.childNodes)
                        }
                        // Runs on each successful load with the default 500 ms delay, so the
                        // thumbnail is captured after the new cards have had time to lay out.
                        generatePanelSnapshot(panelEntity)
                    }
                }

                else -> {
                    // Any other state, such as one with no flags set, is treated as success.
                    showSuccess()
                }
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.home_fragment_panel
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun isDarkUiState(): Boolean {
        // The dark UI state is used on every non-HD device.
        return isHD().not()
    }

    override fun onResume() {
        super.onResume()
        // When isShowSuccessData is false, a new query starts. Otherwise only the thumbnail is
        // refreshed, with no delay.
        if (isShowSuccessData.not()) {
            queryData()
        } else {
            generatePanelSnapshot(panelEntity, delay = 0)
        }
        Logs.d(this, panelEntity)
        //设置滚动区域（卡片和枚举弹窗）
        _mActivity.findViewById<HorizontalRefreshLayout>(R.id.homeFrameLayout)?.setCanScrollView(requireView().findViewById(R.id.recyclerview))

        // Re-posts this panel's back-to-top flag when it becomes the visible page, so the shared
        // button matches this list's scroll state.
        if (!isHD() && isSupportVisible) {
            panelEntity?.let {
                LiveEventBus.get<Any>("showBackTop")
                    .post(Pair("home_${it.layoutEntityId}", autoScrollBack?.isShowBackTop))
            } ?: Logs.e("current panel data is null")
        }
    }

    /**
     * 查询
     * @param panelEntity 看板配置
     * */
    fun queryData(isRefresh: Boolean = true, panelEntity: PanelBoardEntity? = null) {
        // Does nothing unless the fragment is resumed. The argument panel takes precedence over
        // the parameter for themeType, and the paging query always uses the argument's
        // layoutEntityId, falling back to an empty id.
        if (!isResumed) return
        val panel = panelBoardEntity ?: panelEntity
        Logs.d("刷新单个看板：$panel")
        // Group items are shown only for panels with no themeType. A non-blank themeType marks a
        // theme panel, and only a theme panel triggers the service-status query below.
        adapter.isShowGroupItem = panel?.themeType.isNullOrBlank()
        pagingViewModel.queryByPaging(panelBoardEntity?.layoutEntityId ?: "")
        CardCreatorManager.dataSubscribe(adapter,this)
        initThemePanelSubscribe(panel?.themeType.isNullOrBlank().not())
    }

    override fun onRetry() {
        super.onRetry()
        queryData()
    }

    override fun showApiError(message: String?) {
        super.showApiError(message)
        // Also marks the pending load-more as failed, so the footer leaves its loading state.
        adapter.loadMoreModule.loadMoreFail()
    }

    override fun showNetError(message: String?) {
        super.showNetError(message)
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun initDataSubscribe() {
    }

    private fun updateUI() {
        initAdapterFooterView(adapter)
    }

    /**
     * 初始化首页增值服务
     * */
    private fun initThemePanelSubscribe(isThemePanel: Boolean) {
        // The status query runs only for theme panels on non-HD devices.
        if (!isThemePanel || isHD()) {
            return
        }
        homeOpenViewModel.getHomeOpenStatus(positionId)
    }

    /**
     * 初始化适配器尾部
     * */
    private fun initAdapterFooterView(adapter: HomeCardFlowAdapter) {
        // An owner is assumed unless createdByOwner is false. So true or null shows the add-card
        // button wired to goPanelEdit, and false shows the shared-user tip with the host's name,
        // which is blank when there is no host. footerLayout is null until loadMoreEnd installs
        // the footer, and in that case nothing changes.
        if (!isHD()) {
            if (panelEntity?.createdByOwner != false) {
                adapter.footerLayout?.findViewById<TextView>(R.id.tips_tv)?.visibility = View.GONE
                adapter.footerLayout?.findViewById<TextView>(R.id.btn_add_card)?.let {
                    it.clickWithFilter {
                        goPanelEdit()
                    }
                    it.visibility = View.VISIBLE
                }
            } else {
                adapter.footerLayout?.findViewById<TextView>(R.id.btn_add_card)?.visibility = View.GONE
                adapter.footerLayout?.findViewById<TextView>(R.id.tips_tv)?.let {
                    it.text = app.getString(R.string.xhmh_panel_shared_user_tips, panelEntity?.hostUser?.name ?: "")
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 去编辑看板
     * */
    internal fun goPanelEdit() {
        // Opens the panel editor inside main_activity and passes the list's current scroll
        // offsets. It sends panelEntity's clone with childNodes cleared, or null when no panel is
        // loaded.
        ARouter.getInstance()
            .build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/panel_edit_fragment")
            .withString("router_pad_container_path", "/homepage/main_activity")
            .withInt(
                "xOffset",
                requireView().findViewById<RecyclerView>(R.id.recyclerview).computeHorizontalScrollOffset()
            )
            .withInt(
                "yOffset",
                requireView().findViewById<RecyclerView>(R.id.recyclerview).computeVerticalScrollOffset()
            )
            .withSerializable("panelEntity", panelEntity?.clone()?.apply {
                childNodes.clear()
            })
            .navigation(requireContext())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecyclerView() {
        // Consumes every touch on hsv_main, so that view never scrolls by touch while this
        // fragment's view is set up.
        val horizontalScrollView = activity?.findViewById<HorizontalScrollView>(R.id.hsv_main)
        horizontalScrollView?.setOnTouchListener { _, _ -> true }
        // Only FlowLayoutManager is handled. With any other layout manager, the method returns
        // before the padding and the scroll listener are set, so scrolling never triggers
        // load-more.
        val layoutManager = when (val layoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager) {
            is FlowLayoutManager -> layoutManager
            else -> null
        }
        layoutManager ?: return
        if (isHD()) {
            // HD uses 14 horizontal padding and 6 top padding. Phones get only 18 bottom padding,
            // which leaves room below the last card.
            val contentPadding = resources.getDimension(R.dimen.xhmh_dimen_14).toInt()
            layoutManager.setContentPadding(
                contentPadding,
                resources.getDimension(R.dimen.xhmh_dimen_6).toInt(),
                contentPadding,
                0
            )
        } else {
            layoutManager.setContentPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.xhmh_dimen_18).toInt()
            )
        }
        // The thresholds are fixed at setup from the screen size. For example, a 2400 px tall
        // screen gives 600, so with range 3000, extent 1800 and offset 1000 the remaining 200 is
        // below 600 and load-more starts.
        val quarterHeight = AppUtils.getScreenHeidth(app) / 4
        val quarterWidth = AppUtils.getScreenWidth(app) / 4
        val loadMoreModule = adapter.loadMoreModule
        requireView().findViewById<RecyclerView>(R.id.recyclerview)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //滚动时关闭枚举弹窗
                    if (enumsPopupWindow.isShowing) {
                        enumsPopupWindow.dismiss()
                    }
                    //剩余滚动距离不足四分之一屏时加载更多
                    val nearEnd = if (layoutManager.canScrollVertically()) {
                        recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() -
                                recyclerView.computeVerticalScrollOffset() < quarterHeight
                    } else {
                        recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent() -
                                recyclerView.computeHorizontalScrollOffset() < quarterWidth
                    }
                    if (nearEnd) {
                        // Auto load-more is turned off in initRefreshAndLoadMore, so this listener
                        // is what triggers loading. It calls on every scroll event while the list
                        // is near the end.
                        loadMoreModule.loadMoreToLoading()
                    }
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showEmpty() {
        super.showEmpty()
        // Leaves without changes if there is no state layout or no empty view has been inflated
        // yet.
        val emptyLayout = mUiState ?: return
        val view = emptyLayout.mLayouts[emptyLayout.mEmptyResId] ?: return
        val emptyView = HomePageEmptyBinding.bind(view)

        mUiState?.emptyText = getString(R.string.homepage_board_card_null)

        emptyView.emptyTipText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.xhmh_panel_scene_card)
        }
        emptyView.bottomTipsText.apply {
            // The shared-user tip shows only on non-HD when createdByOwner is false. The add-card
            // button shows only when it is true, so a null owner flag hides both.
            visibility = if (!isHD() && panelEntity?.createdByOwner == false) View.VISIBLE else View.GONE
            text = app.getString(R.string.xhmh_panel_shared_user_tips, panelEntity?.hostUser?.name ?: "")
        }
        emptyView.buttonText.apply {
            visibility = if (panelEntity?.createdByOwner == true) View.VISIBLE else View.GONE
            text = getString(R.string.xhmh_panel_add_card)
            setTextColor(ContextCompat.getColor(_mActivity, R.color.cw_1))
            clickWithFilter {
                goPanelEdit()
            }
        }
        var firstY = 0
        var dy = 0
        // The empty view consumes every touch. On release, the vertical drag distance is posted so
        // the app bar can collapse or expand. For example, a down event at y=400 and a last move
        // at y=250 post -150. A tap with no move posts nothing, because dy still equals firstY.
        mUiState?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    firstY = motionEvent.y.toInt()
                    dy = firstY
                }

                MotionEvent.ACTION_MOVE -> {
                    dy = motionEvent.y.toInt()
                }

                MotionEvent.ACTION_UP -> {
                    val updateY = dy - firstY
                    if (updateY != 0) {
                        LiveEventBus.get<Any>("event_appbar_collapsing").post(updateY)
                    }
                }
            }
            true
        }
    }

    /**
     * 初始化刷新和加载更多
     * */
    private fun initRefreshAndLoadMore() {
        val loadMoreModule = adapter.loadMoreModule
        // Load-more is driven by the paging view model. Complete and end are reported back through
        // LiveData observed on the view lifecycle.
        loadMoreModule.loadMoreView = HomeEmptyLoadMoreView()
        loadMoreModule.setOnLoadMoreListener {
            Logs.d("loadMore")
            pagingViewModel.loadMore()
        }
        loadMoreModule.isAutoLoadMore = false
        pagingViewModel.loadMoreComplete.observe(viewLifecycleOwner) {
            Logs.d("loadMoreComplete")
            loadMoreModule.loadMoreComplete()
        }
        pagingViewModel.loadMoreEnd.observe(viewLifecycleOwner) {
            Logs.d("loadMoreEnd")
            loadMoreModule.loadMoreEnd()
            // The footer with the add-card button or shared-user tip is set only once paging
            // reaches its end, and only on non-HD; a later end (a refresh) replaces it.
            if (!isHD()) {
                // Inflated with a null parent, so the footer gets no layout params from a parent.
                val item = LayoutInflater.from(context).inflate(R.layout.home_layout_panel_footer, null)
                adapter.setFooterView(item)
                initAdapterFooterView(adapter)
            }
        }
    }

    /**
     * 去摄像头专属卡片编辑界面
     * */
    internal fun goCameraCardEditPage(panelEntity: PanelBoardEntity?) {
        // The parameter is the card to edit, and it is sent as "cardEntity". The qualified this@
        // is needed because the parameter shadows the property that supplies this panel's
        // layoutEntityId.
        ARouter.getInstance()
            .build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/camera_setting_fragment")
            .withSerializable("cardEntity", panelEntity)
            .withSerializable("layoutEntityId", this@HomePanelFragment.panelEntity?.layoutEntityId)
            .navigation(requireContext())
    }

    /**
     * 获取面板快照
     * */
    private fun generatePanelSnapshot(panel: PanelBoardEntity?, delay: Long = 500) {
        // The view is captured on the main thread after the delay, then scaled and saved in the
        // background; all of it is skipped if the fragment is no longer resumed by then.
        panel ?: return
        // The timer runs on the main executor, so captureView touches views on the main thread. A
        // null capture makes fromCallable complete empty, and the isResumed filter can also end
        // the chain, so nothing is saved in either case.
        try {
            Single.timer(delay, TimeUnit.MILLISECONDS, Schedulers.from(ContextCompat.getMainExecutor(requireContext())))
                .filter { isResumed }
                .flatMap {
                    Maybe.fromCallable<Bitmap> {
                        RxImageUtils.captureView(activity?.findViewById<ViewGroup>(R.id.main_content))
                            ?.let { capture -> RxImageUtils.tintBitmap(Color.BLACK, capture) }
                    }
                }
                .observeOn(Schedulers.single())
                .map { captureBitmap ->
                    val saveFileName = HomeImageUrlManager.panelThumbnail(panel.layoutEntityId)
                    // The scale factors halve each side. For example, a 1080x2340 capture is saved
                    // as 540x1170 under the file name derived from the panel's layoutEntityId.
                    RxImageUtils.saveBitmap(RxImageUtils.scaleBitmap(captureBitmap, 0.5f, 0.5f, true), saveFileName)
                }.subscribeOn(Schedulers.single())
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            viewLifecycleOwner
                        )
                    )
                )
                .subscribe({
                    Logs.d("图片保存成功路径：${it.absolutePath}---图片size${it.length()}")
                }, {
                    it.printStackTrace()
                })
        } catch (e: Exception) {
            // Catches synchronous failures while building the chain, for example requireContext
            // when the fragment is detached.
            e.printStackTrace()
        }
    }

    /**
     * 删除看板(里面是单个卡片、二级面板)
     * @param card 删除卡片
     * @param position 卡片在adapter 的排序
     * */
    internal fun deleteCard(card: PanelBoardEntity, position: Int) {
        // The dialog confirms first. The request then removes only this one card, sent inside an
        // entity that carries the current panel's id.
        val tipsDialog = TipsDialog()
        tipsDialog.title = getString(R.string.card_delete_pop_text)
        tipsDialog.left = getString(R.string.common_cancel)
        tipsDialog.right = getString(R.string.home_setting_remove)
        tipsDialog.setRightClickListener { dialog ->
            showLoadingDialog()
            val newEntity = PanelBoardEntity()
            newEntity.layoutEntityId = panelEntity?.layoutEntityId
            newEntity.childNodes.add(card)
            newEntity.childNodes.map {
                PanelBoardEntity().apply {
                    layoutEntityId = it.layoutEntityId
                    type = it.type
                }
            }
            viewModel.deleteCardByPanel(newEntity).`as`(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)
                )).subscribe({ response ->
                dismissDialog()
                // position must still point at this card when the response arrives. Removing the
                // last card switches to the empty view.
                if (response.isSuccess) {
                    dialog.dismiss()
                    adapter.removeCard(position)
                    if (adapter.data.isEmpty()) {
                        showEmpty()
                    }
                } else if (response.isError) {
                    showToast(response.message)
                }
            }, {
                it.printStackTrace()
            })?.let {
                // If the subscription is already disposed right after subscribe returns, the
                // no-network toast is shown and the dialog is closed.
                if (it.isDisposed) {
                    _mActivity.showToast(_mActivity.getString(R.string.xhmh_toast_nonetwork_2))
                    dialog.dismiss()
                }
            }
        }
        tipsDialog.show(requireActivity())
    }

    /**
     * 设置枚举分类弹窗
     * @param hsView view
     * */
    internal fun setMarking(hsView: View) {
        // Needs an Activity context, otherwise it does nothing. Paging swipes and list touches are
        // blocked, and the mask highlights hsView. Showing the popup is left to the caller, and
        // the popup's dismiss listener undoes each of these changes.
        val activity = context as? Activity ?: return

        val vpPanel = activity.findViewById<ViewPager2>(R.id.vpPanel)
        vpPanel?.isUserInputEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerview)?.setOnTouchListener { _, _ -> true }

        val maskView = activity.findViewById<HighLightLayout>(R.id.icover_main_layout)
        maskView?.setRegion(hsView)
        maskView?.visibility = View.VISIBLE

        enumsPopupWindow.setOnDismissListener {
            vpPanel?.isUserInputEnabled = true
            requireView().findViewById<RecyclerView>(R.id.recyclerview)
                ?.setOnTouchListener { _, _ -> false }
            maskView?.visibility = View.GONE
        }
    }

    /**
     * 切换卡片显示样式
     * @param card 切换的卡片
     * @param position adapter 中的位置
     * */
    internal fun switchCardStyle(card: PanelBoardEntity, position: Int) {
        // The style fragment edits a clone, so the shown card changes only after the server
        // accepts the edit.
        val cloneCard = card.clone()
        val switchCardFragment = HomeCardStyleFragment.getInstance(cloneCard)
        val createImpl = DialogFragmentFactory.getDialogFragment(isHD())
        createImpl.show(
            requireActivity(),
            switchCardFragment,
            resources.getDimension(R.dimen.xhmh_dimen_237).toInt()
        )
        switchCardFragment.confirmListener = {
            showLoadingDialog()
            val newEntity = PanelBoardEntity()
            newEntity.layoutEntityId = panelEntity?.layoutEntityId
            newEntity.childNodes.add(cloneCard)
            viewModel.editCardByPanel(newEntity)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({ response ->
                    dismissDialog()
                    // Only cardStyle is copied back from the clone, and only while the fragment is
                    // still added. The row at position is then rebound.
                    if (response.isSuccess && isAdded) {
                        createImpl.dismiss()
                        card.uiStyle?.cardStyle = cloneCard.uiStyle?.cardStyle
                        adapter.setData(position, card)
                    } else if (response.isError) {
                        showToast(response.message)
                    }
                }, {
                    it.printStackTrace()
                })?.let {
                if (it.isDisposed) {
                    _mActivity.showToast(_mActivity.getString(R.string.xhmh_toast_nonetwork_2))
                    createImpl.dismiss()
                }
            }

        }
    }

    override fun onDestroyView() {
        Logs.i("HomePanelFragment onDestroyView${this}adapter$adapter")
        // Runs before super.onDestroyView while the view still exists. The adapter is detached
        // from the old RecyclerView and its click listeners are cleared, so it can be re-attached
        // to the next view in onViewCreated.
        adapter.setOnItemClickListener(null)
        adapter.setOnItemLongClickListener(null)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = null
        super.onDestroyView()
    }


}
