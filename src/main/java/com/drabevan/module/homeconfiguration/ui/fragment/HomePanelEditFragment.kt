/*
 * Lets the user create or edit a home panel, a list of cards split by "panel_group" header items,
 * and save it through HomePanelViewModel. The adapter holds the list flat (each header followed by
 * its cards). expand2Group builds a grouped tree from it for the choose, edit and add dialogs, and
 * group2Expand flattens a tree back into panelEntity for updateUI. isChanged records user edits so
 * that back asks before leaving. During a card drag, a 2 ms timer scrolls the outer
 * NestedScrollView whenever the dragged view nears its top or bottom edge.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.clicks
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.getApp
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.getString
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelEditAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.pad.HomePadPanelCopyFragment
import com.drabevan.module.homeconfiguration.ui.widget.EditDialog
import com.drabevan.module.homeconfiguration.ui.widget.InitDialog
import com.drabevan.module.homeconfiguration.ui.widget.TipsDialog
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.glide.loadEnd
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelPagingViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeThemeViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.hp_fragment_panel_edit.*

@Route(path = "/homepage/panel_edit_fragment")
class HomePanelEditFragment : HomeBaseFragment() {

    // True when saving must create a new panel instead of editing one; it picks between the
    // "event_create" and "event_edit" broadcasts after a save.
    private var isCreate = false

    // The panel being edited; expand2Group uses !! on it, so it must be set (updateData always
    // does) before any dialog is opened.
    private var panelEntity: PanelBoardEntity? = null

    // Set by every user edit and cleared only after a save succeeds; while true,
    // onBackPressedSupport asks before leaving.
    private var isChanged = false

    // Created on first use and reused each time a recommended panel is applied.
    private val initDialog: InitDialog by lazy {
        InitDialog().apply { setTips(getApp().getString(R.string.panel_creating)) }
    }

    private val viewModel by viewModels<HomePanelViewModel>()

    private val themeViewModel by viewModels<HomeThemeViewModel>()

    private val pagingViewModel by viewModels<HomePanelPagingViewModel>()

    private val adapter by lazy {
        HomePanelEditAdapter().apply {
            // One listener handles the close, style and drag-handle buttons inside each card.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_home_panel_closeable -> {
                        isChanged = true
                        // Once the last card is removed, the list switches to the empty state,
                        // which offers the recommend and copy options.
                        removeCard(position)
                        if (adapter.data.isEmpty()) {
                            showEmpty()
                        }
                    }
                    R.id.iv_home_panel_hide -> {
                        // Show card setting dialog
                        val card = getItemInstance(position)
                        // The card instance is passed to the style dialog, and the same instance
                        // is written back at this position when confirm is pressed.
                        val fragment = HomeCardStyleFragment.getInstance(card)
                        val dialog = DialogFragmentFactory.getDialogFragment(isHD())
                        dialog.show(requireActivity(), fragment, resources.getDimension(R.dimen.dp_400).toInt())
                        fragment.confirmListener = {
                            dialog.dismiss()
                            setData(position, card)
                        }
                    }
                    R.id.drag_handle -> {
                        // The drag handle acts as a shortcut for the style button in the same
                        // card, but only while that button is visible.
                        val child = view.parent as? View
                        child?.findViewById<View>(R.id.iv_home_panel_hide)?.let {
                            if (it.visibility == View.VISIBLE) {
                                it.callOnClick()
                            }
                        }
                    }
                }
            }

            // Auto-scroll runs only between drag start and drag finish, so each start must be
            // matched by a finish to dispose the timer.
            onItemDragStartListener = { view, _ ->
                startCheckingTheDragViewBoundThread(view)
            }

            onItemDragFinishListener = {
                stopCheckingTheDragViewBoundThread()
                isChanged = isChanged || it
            }

            // A blank footer 68dp tall adds space below the last card.
            val view = View(this@HomePanelEditFragment.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_68).toInt())
            addFooterView(view)
        }
    }

    // Merges newly chosen cards into the grouped panel, then flattens the result back into the
    // list. Cards are bucketed by data.toString(), and each bucket joins the first existing
    // "panel_group" whose children all have types allowed for that key, or else a new group named
    // by filterTypeName. Kotlin's all() is true for an empty group, so an empty group accepts any
    // bucket. The view then scrolls to the last added card.
    internal fun addCard(entity: PanelBoardEntity, list: List<PanelBoardEntity>) {
        val group = expand2Group()
        val typeGroup = list.groupBy { it.data.toString() }
        val lm = LMHomeManager.getInstance().panelPermissionStrategy?.supportCardType()
        typeGroup.forEach { (type, groupList) ->

            val thisTypeGroup = group.childNodes.firstOrNull {
                it.type == "panel_group" && it.childNodes.all { node ->
                    lm?.get(type).orEmpty().contains(node.type)
                }
            }
            if (thisTypeGroup == null) {
                group.childNodes.add(PanelBoardEntity().apply {
                    name = filterTypeName(type)
                    this.type = "panel_group"
                    childNodes.addAll(groupList)
                })
            } else {
                thisTypeGroup.childNodes.addAll(groupList)
            }
        }
        updateUI(group2Expand(group))
        // indexOf is -1 when the list is empty.
        val dx = adapter.getDataList().indexOf(list.lastOrNull())
        // Posted so the scroll runs after the adapter has laid out the new data.
        mRecyclerView?.post {
            mRecyclerView?.scrollToPosition(dx)
        }
    }

    // Builds a grouped copy of the flat adapter list. Cards before the first header go straight
    // under the clone, and each header collects the cards after it. Example: flat [G1, a, b, G2,
    // c] gives clone children [G1{a,b}, G2{c}]. The headers are the adapter's own items, and their
    // childNodes are replaced here.
    private fun expand2Group(): PanelBoardEntity {
        val clone = panelEntity!!.clone()
        clone.childNodes.clear()
        var nodes: MutableList<PanelBoardEntity> = clone.childNodes
        adapter.getDataList().forEach {
            if (it.type == "panel_group") {
                nodes = mutableListOf()
                it.childNodes = nodes
                clone.childNodes.add(it)
            } else {
                nodes.add(it)
            }
        }
        return clone
    }

    private fun filterTypeName(type: String?): String {
        // Matching ignores case, and any unknown or null type falls back to the generic panel
        // name.
        return when (type?.lowercase(Locale.getDefault())) {
            "device_endpoint_panel" -> getString(R.string.device_endpoint_panel)
            "scene_panel" -> getString(R.string.common_scene)
            "streaming" -> getString(R.string.streaming_panel)
            else -> getString(R.string.panel)
        }
    }

    // Reverses expand2Group by replacing panelEntity's childNodes with a flat list: [G1{a,b}, x]
    // becomes [G1, a, b, x]. Each header's own children are then cleared, so the headers hold no
    // cards while they sit in the flat list.
    private fun group2Expand(entity: PanelBoardEntity): PanelBoardEntity? {
        val nodes = mutableListOf<PanelBoardEntity>()
        panelEntity?.childNodes = nodes
        entity.childNodes.forEach {
            if (it.type == "panel_group") {
                nodes.add(it)
                nodes.addAll(it.childNodes)
                it.childNodes.clear()
            } else {
                nodes.add(it)
            }
        }
        return panelEntity
    }

    private fun initDataSubscribe() {
        CardCreatorManager.dataSubscribe(adapter, this)
    }

    private fun initRecyclerView() {
        mRecyclerView?.adapter = adapter
        // Records the outer scroll offset, which the drag auto-scroll compares against the dragged
        // view's y position.
        mScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            recyclerViewScrolledY = scrollY
        })

        (mRecyclerView?.layoutManager as? FlowLayoutManager)?.run {
            // Large screens get 32dp side padding and 14dp top padding. Other screens get 68dp
            // bottom padding.
            if (isHD()) {
                setContentPadding(
                    resources.getDimension(R.dimen.dp_32).toInt(), resources.getDimension(R.dimen.dp_14).toInt(),
                    resources.getDimension(R.dimen.dp_32).toInt(), 0
                )
            } else {
                setContentPadding(0, 0, 0, resources.getDimension(R.dimen.dp_68).toInt())
            }

        }
    }


    /**
     * Scrolls the card list by the offsets passed in the arguments.
     */
    private fun recyclerViewScrollBy() {
        // Both offsets default to 0 when the arguments are missing, so the scroll then does
        // nothing.
        val xOffset = arguments?.getInt("xOffset") ?: 0
        val yOffset = arguments?.getInt("yOffset") ?: 0
        // Posted so the offset is applied after the list has received its data.
        mRecyclerView?.post {
            mRecyclerView?.scrollBy(xOffset, yOffset)
        }
    }

    // Writes the flat adapter list, header items included, into panelEntity and asks the view
    // model to create or update it according to isCreate. The result arrives through
    // changedPanelResult.
    private fun saveData() {
        panelEntity?.apply {
            childNodes.clear()
            childNodes.addAll(adapter.getDataList())
            viewModel.saveOrEditPanel(this, isCreate)
        }
    }

    private fun showPadCopyPanelDialog() {
        // Copying an existing panel is offered only on large screens.
        if (isHD()) {
            val fragment = HomePadPanelCopyFragment().apply {
                isSingleSelect = true
                copySinglePanelListener = {
                    isChanged = true
                    if (isCreate) {
                        // In create mode the copied panel is taken as it is. In edit mode it keeps
                        // the current layoutEntityId, so saving overwrites the panel being edited.
                        panelEntity = it
                    } else {
                        it.layoutEntityId = panelEntity?.layoutEntityId
                        panelEntity = it
                    }
                    updateUI(panelEntity)
                }
            }
            val dialog = DialogFragmentFactory.getDialogFragment(isHD())
            dialog.show(
                requireActivity(), fragment, resources.getDimension(R.dimen.dp_720).toInt(),
                resources.getDimension(R.dimen.dp_502).toInt()
            )
        }
    }

    private fun showRecommendPanel() {
        val fragment = HomeRecommendPanelFragment()
        start(fragment)
        // The chosen recommended panel is applied after the loading dialog has shown for one
        // second. The fragment then switches to create mode, marks itself changed and pops the
        // recommendation page.
        fragment.onItemCallBack = {
            initDialog.show(requireActivity())
            Handler(Looper.getMainLooper()).postDelayed({
                initDialog.dismissAllowingStateLoss()
                panelEntity = it
                updateUI(panelEntity)
                isCreate = true
                isChanged = true
                fragment.pop()
                AppUtils.makeText(context, getApp().getString(R.string.create_successfully))
            }, 1000L)
            true
        }
    }

    // Holds the auto-scroll timer between drag start and stop; each new start overwrites it.
    private var checkDragViewBoundThreadDisposable: Disposable? = null

    // The NestedScrollView's current vertical scroll offset in pixels.
    private var recyclerViewScrolledY = 0

    @SuppressLint("AutoDispose")
    internal fun startCheckingTheDragViewBoundThread(view: View?) {
        Logs.d("startCheckingTheDragViewBoundThread")
        // The bottom margin is the 68dp bottom area plus 32px, so downward scrolling begins before
        // the card reaches the padded area.
        val padding = resources.getDimension(R.dimen.dp_68) + 32

        view?.let { dragView ->
            val rect = Rect()
            // The visible height is read once at drag start and used for the whole drag.
            mRecyclerView.getLocalVisibleRect(rect)
            // Scrolls the page while the dragged card is near the top or bottom edge
            checkDragViewBoundThreadDisposable = Observable.interval(0L, 2L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: with scrolledY 100, visible height 800 and margin 100, a 20px-tall
                    // card at y 790 gives 790 + 20 + 100 = 910 ≥ 900, so the page scrolls down 4px
                    // per tick. At y 90 it scrolls up instead.
                    if (dragView.y - 0 < recyclerViewScrolledY) {
                        mScrollView?.scrollBy(0, -4)
                    } else if (dragView.y + dragView.height + padding >= recyclerViewScrolledY + rect.height()) {
                        mScrollView?.scrollBy(0, 4)
                    }
                }, {
                    it.printStackTrace()
                })
        }


    }

    internal fun stopCheckingTheDragViewBoundThread() {
        Logs.d("stopCheckingTheDragViewBoundThread")

        checkDragViewBoundThreadDisposable?.dispose()
    }

    // Picks one of three start paths: with no panel argument, it builds a demo panel in create
    // mode; with an id but no cards, it loads the panel detail, which arrives through
    // pagingViewModel.panelData; otherwise it shows the passed panel and applies the scroll
    // offsets.
    private fun updateData() {
        panelEntity = arguments?.getSerializable("panelEntity") as? PanelBoardEntity
        isCreate = arguments?.getBoolean(IS_RECOMMEND) ?: false

        // create panel
        if (panelEntity == null) {
            isCreate = true
            panelEntity = PanelBoardEntity(
                name = getString(R.string.demo_panel_name), uiStyle = UIStyle(), type = "dashboard",
                layoutEntityId = getPositionId()
            )
            updateUI(panelEntity)
        }
        // edit panel, with panelEntity no children, need request panel detail
        else if (!panelEntity?.layoutEntityId.isNullOrBlank() && panelEntity?.childNodes.isNullOrEmpty()) {
            isCreate = false
            pagingViewModel.loadAllData(panelEntity?.layoutEntityId ?: "")
        } else {
            isCreate = arguments?.getBoolean(IS_RECOMMEND) ?: false
            updateUI(panelEntity)
            recyclerViewScrollBy()
        }
        updateWallpaper()

        // Opens the add-card chooser automatically 500 ms after setup when the caller asks for it.
        if (arguments?.getBoolean("openAddCard", false) == true) {
            MainLooperHelper.getInstance().runOnMainThread({
                mTvAddCard?.callOnClick()
            }, 500L)
        }
    }

    private fun updateUI(entity: PanelBoardEntity?) {
        // Group headers are shown only for panels without a theme type. A themed panel also hides
        // the edit button, and nothing here shows it again.
        adapter.isShowGroupItem = entity?.themeType.isNullOrBlank()
        adapter.setDataList(entity?.childNodes)
        mTvTitle?.text = entity?.name ?: ""

        if (!entity?.themeType.isNullOrBlank()) {
            mTvEdit?.visibility = View.GONE
        }
        // show the empty view when the panel has no cards
        if (!entity?.childNodes.isNullOrEmpty()) {
            showSuccess()
        } else {
            showEmpty()
        }
    }

    // The default argument is evaluated on each call, so a call with no argument reads the current
    // theme's wallpaper for this panel.
    private fun updateWallpaper(panelWallpaper: String? = ThemeStyle.getInstance().getPanelWallpaper(panelEntity?.layoutEntityId)) {
        mIvWallpaper?.load(HomeImageUrlManager.panelBgImageUrl(panelWallpaper), R.mipmap.hp_bg_wallpaper_default)
    }

    override fun getResLayoutId(): Int {
        return R.layout.hp_fragment_panel_edit
    }

    override fun initToolbar() {
        super.initToolbar()
        mTvLeft?.clickWithFilter {
            back()
        }

        // Saving goes through changedPanelResult, which leaves the page only on success.
        mTvRight?.clickWithFilter {
            saveData()
        }

        mTvTitle?.clickWithFilter {
            val dialog = EditDialog()
            dialog.editName = panelEntity?.name ?: ""
            // Renaming changes only the name and title, and counts as a change.
            dialog.setRightClickListener {
                isChanged = true
                val name = dialog.editName
                panelEntity?.name = name
                mTvTitle?.text = name
                it.dismiss()
            }
            dialog.show(requireActivity())
        }

        mTvCoverSetting?.clickWithFilter {
            val fragment = HomePanelStyleFragment.getInstance(panelEntity)
            val dialog = DialogFragmentFactory.getDialogFragment(isHD())
            // The style dialog edits panelEntity directly, so on dismiss the list and wallpaper
            // are redrawn from it, using the style's own background.
            dialog.setOnDismissListener {
                updateUI(panelEntity)
                updateWallpaper(panelEntity?.uiStyle?.background)
            }
            dialog.show(requireActivity(), fragment, resources.getDimension(R.dimen.dp_400).toInt())

        }

        mTvEdit?.clickWithFilter {
            // The widget editor receives the grouped clone, and on dismiss the clone is flattened
            // back into panelEntity and shown.
            val clone = expand2Group()
            val fragment = HomeWidgetEditFragment.getInstance(clone)
            val dialog = DialogFragmentFactory.getDialogFragment(isHD())
            dialog.setOnDismissListener {
                updateUI(group2Expand(clone))
            }
            dialog.show(requireActivity(), fragment, resources.getDimension(R.dimen.dp_400).toInt())
        }

        mTvAddCard?.clicks {
            val fragment = HomeCardChooseListFragment.getInstance(expand2Group())
            fragment.setAddListener { entity, list ->
                if (list.isNotEmpty()) {
                    isChanged = true
                    addCard(entity, list)
                }
            }
            val dialog = DialogFragmentFactory.getDialogFragment(isHD())
            dialog.show(requireActivity(), fragment, resources.getDimension(R.dimen.dp_574).toInt())
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Other pages can set or clear the unsaved-change flag through this event.
        LiveEventBus.get("event_changed", Boolean::class.java).observe(viewLifecycleOwner) {
            isChanged = it
        }
        // After a successful save, the fragment broadcasts the create or edit event, uploads the
        // wallpaper setting, asks other pages to refresh wallpapers, clears isChanged and leaves.
        // Errors only show a toast.
        viewModel.changedPanelResult.handleResultWithDialog(success = {
            if (isCreate) {
                it.itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL
                LiveEventBus.get<Any>("event_create").post(it)
            } else {
                LiveEventBus.get<Any>("event_edit").post(it)
            }
            themeViewModel.uploadThemeConfig(it.layoutEntityId, panelEntity?.uiStyle?.background)
            // save data to refresh the wallpapers on panel
            LiveEventBus.get<Any>("event_change_wallpaper").post("")
            isChanged = false
            back()
        }, error = { _, msg ->
            showToast(msg)
        })

        // Delivers the panel detail requested in updateData. Partial data seen while loading is
        // shown too, when present.
        pagingViewModel.panelData.handleResult(success = {
            panelEntity = it
            updateUI(panelEntity)
        }, loading = {
            it?.apply {
                panelEntity = this
                updateUI(this)
            }
        })


        // A theme change redraws every card and reloads the wallpaper for the new theme.
        LiveEventBus.get<Any>("event_change_theme").observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            updateWallpaper()
        }
    }

    // Returning true consumes the back press. The confirm button finishes the whole activity, not
    // just this fragment.
    override fun onBackPressedSupport(): Boolean {
        if (isChanged) {
            val dialog = TipsDialog()
            dialog.title = getString(R.string.other_common_modify_quit_tips)
            dialog.right = getString(R.string.common_exit)
            dialog.setRightClickListener {
                it.dismiss()
                requireActivity().finish()
            }
            dialog.show(requireActivity())
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty layout must be set before updateData, because updateUI may show the empty
        // state right away.
        mUiState?.setEmpty(R.layout.hp_fragment_empty_create_panel)
        // region config recyclerview

        initRecyclerView()
        // initRecyclerView runs first so that the adapter is attached before updateData fills it.
        updateData()
        initDataSubscribe()

        mTvTitle?.loadEnd(R.mipmap.hp_ic_edit)
        mTvAddCard?.text = "+ ${mTvAddCard?.text}"
        if (isHD() && ImmersionBar.hasNavigationBar(_mActivity)) {
            mClBottom?.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, ImmersionBar.getNavigationBarHeight(_mActivity))
            }
        }
    }

    // Sets up the empty-state texts and click targets each time it is shown, and hides the card
    // hint shown with a filled list.
    override fun showEmpty() {
        super.showEmpty()
        mTvCardTips?.visibility = View.GONE
        (mUiState?.findViewById<View>(R.id.mTvCreateDesc) as? TextView)?.let {
            it.text = it.getString(R.string.create_without_card)
        }
        (mUiState?.findViewById<View>(R.id.mTvRecommendPanel) as? TextView)?.apply {
            text = "${this@HomePanelEditFragment.getString(R.string.select_recommend_panel)} >"
            clickWithFilter {
                showRecommendPanel()
            }
        }
        (mUiState?.findViewById<View>(R.id.mTvReusePanel) as? TextView)?.apply {
            text = "${this@HomePanelEditFragment.getString(R.string.setting_copy_pad_panel)} >"
            clickWithFilter {
                showPadCopyPanelDialog()
            }
        }

        // The reuse option and its divider are made visible only on large screens.
        if (isHD()) {
            mUiState?.findViewById<View>(R.id.mTvReusePanel)?.visibility = View.VISIBLE
            mUiState?.findViewById<View>(R.id.mIvCreateDivider)?.visibility = View.VISIBLE
        }
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        mTvCardTips?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Argument key: when true, the passed panel is saved as a new panel.
         */
        const val IS_RECOMMEND = "isRecommend"
    }
}
