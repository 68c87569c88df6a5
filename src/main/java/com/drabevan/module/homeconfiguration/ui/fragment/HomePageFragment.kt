/*
 * Shows the home page's panel boards as ViewPager2 pages fed by a PagerDiffAdapter, with the title
 * bar, tabs, wallpaper, guide dialogs and empty states around them. Data comes from
 * HomePanelViewModel.panelList: each successful result is trimmed into the local panelList and
 * diffed into the adapter. Most edits arrive as LiveEventBus events that change the view model's
 * current list and hand it back through updatePanelList, and a refresh is a "push_refresh_panel"
 * post that queries again for currentHomeId. The event handlers, processPanelListWhenSuccess and
 * the page-change callback share currentPage and isNeedToSetFragmentIndexToZero, and these two
 * fields decide which page ends up selected after a reload. Phone and pad layouts get separate
 * setup, chosen by isHD.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.CardCreatorManager
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.getString
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.base.PopupWindowManager
import com.drabevan.module.homeconfiguration.base.setEnumData
import com.drabevan.module.homeconfiguration.base.showPopWindow
import com.drabevan.module.homeconfiguration.databinding.HomePageEmptyBinding
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.PagerDiffAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.pad.HomePadPanelCopyFragment
import com.drabevan.module.homeconfiguration.ui.fragment.pad.HomePadPanelCopyTipFragment
import com.drabevan.module.homeconfiguration.ui.section.HomeOverviewSectionFragment
import com.drabevan.module.homeconfiguration.ui.section.HomeVoiceSectionFragment
import com.drabevan.module.homeconfiguration.ui.widget.GuideLayerManager
import com.drabevan.module.homeconfiguration.ui.widget.NestedScrollCoordinatorLayout
import com.drabevan.module.homeconfiguration.ui.widget.PanelShareGuideDialog
import com.drabevan.module.homeconfiguration.ui.widget.ThemeGuideDialog
import com.drabevan.module.homeconfiguration.utils.extensions.showHomeManagerPopup
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.commonui.layout.RxFrameLayout
import com.drabevan.module.homeconfiguration.utils.refresh.HorizontalRefreshLayout
import com.drabevan.module.homeconfiguration.utils.refresh.RefreshCallBack
import com.drabevan.module.homeconfiguration.utils.refresh.SimpleRefreshHeader
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView
import com.drabevan.module.homeconfiguration.utils.widget.ClassicsHeader
import com.drabevan.module.homeconfiguration.utils.widget.RoundIndicatorView
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeThemeViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeVoiceViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.TwoLevelHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor
import java.io.Serializable

/**
 * Registered under this ARouter path, so the fragment can be obtained by path.
 */
@Route(path = "/homepage/main_fragment")
class HomePageFragment : HomeBaseFragment() {

    /**
     * Used only by showEmpty, which checks its first page of device-endpoint cards to pick an
     * empty-state variant.
     */
    private val deviceCardViewModel: HomeCardListViewModel by viewModels()
    /**
     * Holds the full panel list, hidden panels included. Event handlers edit its current data and
     * pass it back through updatePanelList.
     */
    private val viewModel: HomePanelViewModel by viewModels()
    private val themeViewModel: HomeThemeViewModel by viewModels()
    private val voiceViewModel: HomeVoiceViewModel by viewModels()
    /**
     * Holds only visible panels: the first ten of the last loaded list, with hidden ones removed.
     * Its indexes are the ViewPager2 positions and the range for currentPage.
     * processPanelListWhenSuccess casts it to ArrayList, which matches what mutableListOf creates
     * on the JVM.
     */
    private val panelList: MutableList<PanelBoardEntity> = mutableListOf()
    /**
     * Stays empty until PositionHelper.positionLiveData delivers a non-blank id. It is the payload
     * of every "push_refresh_panel" post and the key for each panel query.
     */
    var currentHomeId: String = ""
    /**
     * Mirrors the last "window_focus_change" event. Guide and copy dialogs are shown only while it
     * is true.
     */
    private var hasFocus: Boolean = true
    /**
     * Created lazily with this fragment as host, on first use in initViewPager or when a home
     * switch clears it.
     */
    private val fragmentStateAdapter by lazy { PagerDiffAdapter(this) }

    /**
     * Index into panelList of the selected page; -1 before the first load. checkPageIndex clamps
     * it, and handlers set it before a reload so the page-change callback can move there.
     */
    internal var currentPage: Int = -1
        set(value) {
            field = value
            Logs.d("currentPage:" + currentPage)
        }

    /**
     * One-shot flag read by the next onPageSelected. When it is set, that callback ignores the
     * position it was given and moves the pager to currentPage, which is not always index zero.
     */
    private var isNeedToSetFragmentIndexToZero = false
    /**
     * Resolved from the current view on first access, then reused.
     */
    private val mRefreshLayout by lazy {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    }

    /**
     * Opens the panel editor through the main activity route and passes a clone with its
     * childNodes cleared as the panelEntity extra. A null entity sends isCreate = true and a null
     * panelEntity; openAddCard is passed through unchanged.
     */
    internal fun createOrEditPanel(entity: PanelBoardEntity?, openAddCard: Boolean = false) {
        val copy = entity?.clone()
        copy?.childNodes?.clear()
        ARouter.getInstance()
            .build("/homepage/main_activity")
            .withString(
                "router_fragment_target_path",
                "/homepage/panel_edit_fragment"
            )
            .withString("router_pad_container_path", "/homepage/main_activity")
            .withBoolean("openAddCard", openAddCard)
            .withBoolean("isCreate", entity == null)
            .withSerializable("panelEntity", copy)
            .navigation(requireContext())
    }

    /**
     * List popup for the panel switcher. It is built on first show, and each showPanelManagerPopup
     * call refills it.
     */
    private val addEnumPopupWindow by lazy {
        PopupWindowManager.getListPopupWindow(requireContext())
    }

    private val homeEnumPopupWindow by lazy {
        PopupWindowManager.getListPopupWindow(requireContext())
    }

    /**
     * Returns false when currentPage is out of range, including the initial -1.
     */
    private fun currentIsGuidePanel(): Boolean {
        return panelList.getOrNull(currentPage)?.itemType == 18
    }

    /**
     * Only an explicit createdByOwner == false counts. An out-of-range page gives null, so the
     * result is false.
     */
    private fun currentIsSharePanel(): Boolean {
        return panelList.getOrNull(currentPage)?.createdByOwner == false
    }

    /**
     * Ends both refresh styles, the phone SmartRefreshLayout and the pad HorizontalRefreshLayout,
     * and shows the title bar views again. Every refresh outcome (success, empty, API error,
     * network error) goes through here.
     */
    private fun finishRefresh(success: Boolean) {
        showHideViews(true)
        mRefreshLayout?.finishRefresh(success)
        requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.onRefreshComplete()
    }

    /**
     * Returns the first itemType 18 panel already in panelList. Otherwise it returns a new,
     * unsaved entity of that type with the create-panel name, layoutEntityId "board_guide" and the
     * "wallpaper1" background.
     */
    private fun generateNewBoard(): PanelBoardEntity {
        return panelList.firstOrNull {
            it.itemType == 18
        } ?: PanelBoardEntity().apply {
            itemType = 18
            name = getString(R.string.create_panel)
            layoutEntityId = "board_guide"
            uiStyle = UIStyle().apply {
                background = "wallpaper1"
            }
        }
    }

    /**
     * Shows HomeBoardGuideFragment in a dialog 480dp wide with wrapped height. The empty-state
     * caller passes the size of the view model's full list as count.
     */
    private fun gotoHomeBoardGuidePage(count: Int) {
        val fragment = HomeBoardGuideFragment.newInstance(count)
        DialogFragmentFactory.getDialogFragment(isHD)
            .show(
                requireActivity(),
                fragment,
                resources.getDimension(R.dimen.dp_480).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    private fun initHeaderView() {
        // Registered first, so isSupportVoice below and the lifecycle callbacks see the same view
        // model instance.
        lifecycle.addObserver(voiceViewModel)

        if (voiceViewModel.isSupportVoice()) {
            showVoice()
        }

        // Only an explicit true adds the overview section; a null strategy leaves it out.
        if (LMHomeManager.getInstance().panelPermissionStrategy?.supportStatistics() == true) {
            showOverview()
        }

    }

    /**
     * Connects every data source to the pager. The bus handlers share one pattern: take the view
     * model's current list, or a new empty one, change it, adjust currentPage, and call
     * updatePanelList. The success observer below then rebuilds panelList.
     */
    override fun initViewModel() {
        super.initViewModel()
        // The two-level pull, which opens the voice page, follows changes in voice support.
        voiceViewModel.voiceSupportLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader)?.setEnableTwoLevel(it)
        }
        // A panel's hidden state changed. The entity replaces its equal (by equals) in the full
        // list, and currentPage is clamped to the count of non-hidden panels before the list goes
        // back to the view model.
        LiveEventBus.get("event_show", PanelBoardEntity::class.java)
            .observe(viewLifecycleOwner) { entity ->
                val list = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
                list[list.indexOf(entity)] = entity
                list.filter {
                    !it.isHidden
                }.let {
                    checkPageIndex(it.size)
                }
                viewModel.updatePanelList(list)
            }
        // Jumps without animation to the given panel, found by equals in the visible panelList.
        LiveEventBus.get("event_apply", PanelBoardEntity::class.java)
            .observe(viewLifecycleOwner) { entity ->
                requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                    ?.setCurrentItem(panelList.indexOf(entity), false)
            }
        // A panel was created. Panels with a non-blank themeType go first and others go last.
        // currentPage becomes the new panel's index among non-hidden panels. Example: three
        // visible panels plus an appended plain panel gives currentPage 3.
        LiveEventBus.get("event_create", PanelBoardEntity::class.java)
            .observe(viewLifecycleOwner) { entity ->
                if (currentPage == panelList.lastIndex) isNeedToSetFragmentIndexToZero = true
                val list = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
                if (!entity.themeType.isNullOrBlank()) {
                    isNeedToSetFragmentIndexToZero = true
                    list.add(0, entity)
                } else {
                    list.add(entity)
                }
                currentPage = list.filter {
                    !it.isHidden
                }.indexOf(entity)
                viewModel.updatePanelList(list)
            }

        // Appends every new panel and selects the first of them among non-hidden panels. The
        // payload must be a non-empty List<PanelBoardEntity>, because it is cast unchecked and
        // first() is called on it.
        LiveEventBus.get<Any>("event_batch_create")
            .observe(viewLifecycleOwner) { obj ->
                if (currentPage == panelList.lastIndex) isNeedToSetFragmentIndexToZero = true
                val list = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
                val newEntityList = obj as List<PanelBoardEntity>
                list.addAll(newEntityList)
                currentPage = list.filter {
                    !it.isHidden
                }.indexOf(newEntityList.first())
                viewModel.updatePanelList(list)
            }

        // An Int payload sets currentPage and raises the flag, so the reloaded pager lands on that
        // index. Any payload then triggers a reload of the current home.
        LiveEventBus.get<Any>("event_refresh_to_index")
            .observe(viewLifecycleOwner) {
                (it as? Int)?.let {
                    currentPage = it
                    isNeedToSetFragmentIndexToZero = true
                }
                LiveEventBus.get<Any>("push_refresh_panel")
                    .post(currentHomeId)
            }

        // Removes the panel by equals and clamps currentPage to the remaining count, hidden panels
        // included. Example: three panels with page 2 selected becomes two panels with page 1. An
        // empty list skips the view model and goes straight to the empty state.
        LiveEventBus.get("event_delete", PanelBoardEntity::class.java)
            .observe(viewLifecycleOwner) {
                val list = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
                list.remove(it)
                checkPageIndex(list.size)
                if (list.isEmpty()) {
                    processPanelListWhenSuccess(list)
                } else {
                    viewModel.updatePanelList(list)
                }
            }

        // Keeps the edited panel selected. Its index comes from the visible panelList, so a panel
        // missing there gives -1, which checkPageIndex raises to 0 when the list is processed
        // again.
        LiveEventBus.get("event_edit", PanelBoardEntity::class.java)
            .observe(viewLifecycleOwner) {
                val list = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
                list[list.indexOf(it)] = it
                currentPage = panelList.indexOf(it)
                viewModel.updatePanelList(list)
            }

        // A ready list replaces the view model's data. Null, wrongly typed or empty payloads are
        // ignored.
        LiveEventBus.get<Any>("event_refresh")
            .observe(viewLifecycleOwner) {
                val newPanelList: MutableList<PanelBoardEntity>? =
                    it as? MutableList<PanelBoardEntity>
                if (!newPanelList.isNullOrEmpty())
                    viewModel.updatePanelList(newPanelList)
            }

        // Queries panels for currentHomeId (the payload is only checked for blankness) and clears
        // the cached card view models. A blank payload while the last page is selected also raises
        // the flag.
        LiveEventBus.get<Any>("push_refresh_panel")
            .observe(viewLifecycleOwner) {
                if (it.toString().isBlank() && currentPage == panelList.lastIndex)
                    isNeedToSetFragmentIndexToZero = true

                viewModel.queryPanelList(currentHomeId)
                CardCreatorManager.panelRefreshViewModelStore.clear()
            }

        // On success the pager and the wallpaper configuration are rebuilt from the new list; on
        // failure the message is shown as a toast.
        viewModel.panelList.handleResult({
            processPanelListWhenSuccess(it)
            themeViewModel.updateWallpaperConfig(it)
        }, { _, msg ->
            showToast(msg)
        })

        // Passing the event value as extra makes updateWallpaper also post the tab-colour and
        // blur-refresh events once the image has loaded.
        LiveEventBus.get<Any>("event_change_theme").observe(viewLifecycleOwner) {
            updateWallpaper(themeViewModel.getWallpaper(panelList.getOrNull(currentPage)?.layoutEntityId), it)
        }

        // Stores the newly resolved wallpaper on the selected panel's uiStyle, so later updateUI
        // calls show it. currentPage must be in range, because panelList is indexed directly.
        LiveEventBus.get<Any>("event_change_wallpaper").observe(viewLifecycleOwner) {
            val wallpaper = themeViewModel.getWallpaper(panelList.getOrNull(currentPage)?.layoutEntityId)
            val uiStyle = panelList[currentPage].uiStyle
            uiStyle?.background = wallpaper
            updateWallpaper(wallpaper)
        }

        // After a theme is applied, the tab bar is recoloured and panels for the current home are
        // reloaded. A failure shows the network error state.
        themeViewModel.applyThemeData.handleResult({
            LiveEventBus.get<Any>("event_change_tab_color").post("通知tab栏更换颜色")
            Logs.d("家庭切换刷新看板")
            LiveEventBus.get<Any>("push_refresh_panel")
                .post(currentHomeId)
        }, { _, _ ->
            showNetError()
        })
        // Title bar views stay hidden until the first refresh ends, because finishRefresh shows
        // them again.
        showHideViews(false)

        // Handles a home switch. Blank ids and the current home are ignored. Otherwise the pager
        // is emptied, page 0 is selected, the id is stored and the home's theme is applied; its
        // success handler then posts the reload. Observed with the fragment, not
        // viewLifecycleOwner, as owner.
        PositionHelper.positionLiveData.observe(this@HomePageFragment){
            if (it.isNullOrBlank() || it == currentHomeId) return@observe
            panelList.clear()
            fragmentStateAdapter.setData(ArrayList<PanelBoardEntity>())
            currentPage = 0
            currentHomeId = it
            themeViewModel.getThemeAndApply()
        }

        // A non-blank home name updates the title and expands both app bars. Either bar may be
        // missing from the current layout.
        PositionHelper.homeEntity.observe(viewLifecycleOwner){
            it.homeName?.takeIf { name -> name.isNotBlank() }?.let { name ->
                requireView().findViewById<TextView>(R.id.tv_home_name)?.text = name
                requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
                    ?.setExpanded(true)
                requireView().findViewById<AppBarLayout>(R.id.app_bar_layout_phone)
                    ?.setExpanded(true)
            }
        }

        // Every focus change tries the copy dialog again; showPanelCopyDialog itself returns early
        // without focus.
        LiveEventBus.get("window_focus_change", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                hasFocus = it
                showPanelCopyDialog()
            }

        LiveEventBus.get<Any>("event_show_theme_guide_layer")
            .observe(viewLifecycleOwner) {
                showThemeGuideLayer()
            }

        // Phone only. A string payload that contains both "home_" and "true" expands both app
        // bars. Observed with the fragment as owner.
        if (!isHD) {
            LiveEventBus.get<Any>("backTop")
                .observe(this@HomePageFragment) {
                    if (it is String && it.contains("home_") && it.contains("true")) {
                        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(true)
                        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout_phone)?.setExpanded(true)
                    }
                }
        }


        // A positive value expands both app bars, and zero or a negative value collapses them,
        // animated in both cases.
        LiveEventBus.get("event_appbar_collapsing", Int::class.java)
            .observe(viewLifecycleOwner) {
                if (it > 0) {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(true, true)
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout_phone)?.setExpanded(true, true)
                } else {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false, true)
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout_phone)?.setExpanded(false, true)
                }
            }

        // Debounces the share dialog. After one is shown, further events within 500 ms are
        // dropped, and the gate reopens on the main thread.
        LiveEventBus.get("event_show_panel_share_dialog", Pair::class.java)
            .observe(viewLifecycleOwner) {
                if (enablePanelShareShow) {
                    enablePanelShareShow = false
                    showPanelShareGuide(it)
                    MainLooperHelper.getInstance().runOnMainThread({
                        enablePanelShareShow = true
                    }, 500L)
                }
            }

        // While this fragment is visible, re-posts "event_edit" for the first panel whose
        // layoutEntityId is in addCardLayoutEntityIds, then clears the set so the edit fires once.
        LiveEventBus.get<Any>("event_panel_append_card").observe(viewLifecycleOwner) {
            for (panel in panelList) {
                if (addCardLayoutEntityIds.contains(panel.layoutEntityId) && isSupportVisible()) {
                    LiveEventBus.get<Any>("event_edit").post(panel)
                    addCardLayoutEntityIds.clear()
                    break
                }
            }
        }

        LiveEventBus.get<Any>("event_new_card_guide").observe(viewLifecycleOwner) {
            // Counts guide requests; showNewCardGuideDialog stops once this passes 1.
            showNewCardGuideCnt++
            showNewCardGuideDialog()
        }
    }

    /**
     * Clamps currentPage into [0, size - 1]. The lower bound is applied last, so size 0 gives 0.
     * Examples: 5 with size 3 becomes 2, and -1 with size 4 becomes 0.
     */
    private fun checkPageIndex(size: Int) {
        if (currentPage > size - 1)
            currentPage = size - 1
        if (currentPage < 0)
            currentPage = 0
    }

    /**
     * Gate for the share-dialog debounce above.
     */
    private var enablePanelShareShow = true

    /**
     * Shows PanelShareGuideDialog first, whose callback then opens the share dialog, unless the
     * "show_panel_share_guide" preference is true or the layout is pad; those cases open the share
     * dialog directly. With no top activity, nothing is shown.
     */
    private fun showPanelShareGuide(pair: Pair<*, *>) {
        val showGuide = SPUtils.get("show_panel_share_guide", false, "share_data") as Boolean
        if (showGuide || isHD) {
            showPanelShareDialog(pair)
        } else {
            AppManager.getInstance().topActivity?.let {
                DialogFragmentFactory.getDialogFragment(isHD)
                    .show(it as FragmentActivity, PanelShareGuideDialog {
                        showPanelShareDialog(pair)
                    }, if (isHD) (AppUtils.getScreenWidth(app) * 0.33).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Attaches to AppManager's top activity cast to FragmentActivity. The dialog is a third of the
     * screen wide on pad and full width on phone, with wrapped height.
     */
    private fun showPanelShareDialog(pair: Pair<*, *>) {
        AppManager.getInstance().topActivity?.let {
            DialogFragmentFactory.getDialogFragment(isHD).show(it as FragmentActivity,
                HomePanelShareFragment(pair),
                if (isHD) (AppUtils.getScreenWidth(app) * 0.33).toInt() else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shared by all instances. The "event_panel_append_card" handler reads it and clears it.
     */
    companion object {
        val addCardLayoutEntityIds by lazy {
            arrayListOf<String>()
        }
    }
    /**
     * Builds the switcher entries in this order: "edit current" (only when panels other than
     * itemType 18 exist and the selected page is neither itemType 18 nor shared), "manage", then
     * one entry per panel other than itemType 18. The first panel entry gets a separator, and the
     * selected panel gets a check icon. The arrow turns 180 degrees while the popup is open.
     */
    private fun showPanelManagerPopup(it: View) {
        val list = (panelList.filter {
            it.itemType != 18
        }.map { PopupWindowManager.PopupEnums(it.name ?: "", if (currentPage == panelList.indexOf(it)) R.mipmap.ic_selected else null, it)}).toMutableList()
        val newBoard = PopupWindowManager.PopupEnums(getString(R.string.homepage_board_edit_current), R.mipmap.ic_panel_edit)
        val panelManager = PopupWindowManager.PopupEnums(getString(R.string.homepage_board_edit_management), R.mipmap.ic_panel_manage)
        val finalList = arrayListOf<PopupWindowManager.PopupEnums>()
        if (list.isNotEmpty() && !currentIsGuidePanel() && !currentIsSharePanel()) {
            finalList.add(newBoard)
        }
        finalList.add(panelManager)
        list.firstOrNull()?.needSeparate = true
        finalList.addAll(list)

        addEnumPopupWindow.setEnumData(finalList) { adapter, _, pos ->
            addEnumPopupWindow.dismiss()
            val data = adapter.getItem(pos) as PopupWindowManager.PopupEnums
            // Action entries are matched against the two objects built above; every other entry
            // carries its panel in value.
            if (data == panelManager) {
                this@HomePageFragment.launchPanelManagerPage()
            } else if (data == newBoard){
                createOrEditPanel(panelList.getOrNull(currentPage))
            } else {
                val entity = data.value as PanelBoardEntity
                requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                    ?.setCurrentItem(panelList.indexOf(entity), false)
            }
        }
        addEnumPopupWindow.setOnDismissListener {
            requireView().findViewById<ImageView>(R.id.iv_panel_arrow)?.rotation = 0f
        }

        addEnumPopupWindow.showPopWindow(it)
        requireView().findViewById<ImageView>(R.id.iv_panel_arrow)?.rotation = 180f
    }

    /**
     * Posts a new manager fragment on "JumpFullFragment" to whatever handles full-screen
     * fragments.
     */
    private fun launchPanelManagerPage() {
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java)
            .post(HomePanelBoardManagerFragment())
    }

    /**
     * Takes the first ten panels, then removes hidden ones, so hidden panels still use up slots:
     * twelve panels with the second hidden give nine pages. originPanelSize gets the untrimmed
     * count. After the diff, currentPage is clamped and the pager moved there, which fires
     * onPageSelected. The UI then follows the selected or first panel. An empty result shows the
     * empty state.
     */
    private fun processPanelListWhenSuccess(it: List<PanelBoardEntity>) {
        Logs.d("看板列表加载成功：" + it.size)
        panelList.clear()
        panelList.addAll(it.take(10))
        panelList.removeAll { panel -> panel.isHidden }
        if (panelList.isNotEmpty()) {
            fragmentStateAdapter.originPanelSize = it.size
            fragmentStateAdapter.setDataDiffer(panelList as ArrayList<PanelBoardEntity>)
            checkPageIndex(panelList.size)
            Logs.d("updatePage:" + currentPage + ",oldPage:" +
                    requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)?.currentItem)
            requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                ?.setCurrentItem(currentPage)
            updateUI(panelList.getOrNull(currentPage) ?: panelList.firstOrNull())
        } else {
            showEmpty()
        }
    }

    /**
     * Picks one of three empty states from the view model's full list, not panelList. If panels
     * exist but all are hidden, a manage button is shown. If there are no panels and no device
     * card, a no-device image, a learn-more link and an add-device button are shown. Otherwise an
     * add-panel button and a device statistics link are shown. Returns early if the empty layout
     * is not inflated.
     */
    private fun showEmptyCardOrDevice(hasCard: Boolean) {
        val loadingLayout = mUiState ?: return
        val binding = HomePageEmptyBinding.bind(loadingLayout.mLayouts[loadingLayout.mEmptyResId] ?: return)
        binding.buttonTipsText.isVisible = false
        // This local deliberately covers the panelList field, so the branches below see hidden
        // panels too.
        val panelList = viewModel.panelList.value?.data as? MutableList<PanelBoardEntity> ?: mutableListOf()
        when {
            panelList.isNotEmpty() -> {
                updateUI(null)
                mUiState?.setEmptyText(getString(R.string.homepage_board_all_hide))
                binding.emptyTipText.isVisible = false
                binding.buttonText.run {
                    isVisible = true
                    text = getString(R.string.homepage_board_edit_management)
                    clickWithFilter {
                        launchPanelManagerPage()
                    }
                }
            }
            !hasCard -> {
                updateUI(null, true)
                binding.emptyImage.load(data = HomeImageUrlManager.panelImageUrl("no_device"), error = R.mipmap.ic_no_device)
                mUiState?.setEmptyText(getString(R.string.other_no_device_tips))
                val learnMore = binding.emptyTipText
                learnMore.isVisible = true
                learnMore.text = RxTextUtils.getBuilder(learnMore.getString(R.string.learn_more))
                    .setUnderline().create()
                learnMore.clickWithFilter {
                    HomeLaunchRouter.getInstance()
                        .gotoWebPage(requireContext(), "https://www.homebrand.example", "")
                }
                binding.buttonText.run {
                    // Compared with != false, so a null strategy keeps the add-device button
                    // visible.
                    isVisible = LMHomeManager.getInstance().panelPermissionStrategy?.supportAddDeviceSceneAutomation() != false
                    text = getString(R.string.add_device_title)
                    clickWithFilter {
                        HomeLaunchRouter.getInstance().gotoAddDevicePage(requireContext())
                    }
                }
            }
            else -> {
                updateUI(null)
                mUiState?.setEmptyText(getString(R.string.homepage_board_null_text))
                binding.emptyTipText.isVisible = false
                binding.buttonText.run {
                    isVisible = true
                    text = getString(R.string.homepage_board_add)
                    clickWithFilter {
                        // In this branch the full list is empty, so the guide receives 0.
                        gotoHomeBoardGuidePage(panelList.size)
                    }
                }

                binding.buttonTipsText.let {
                    it.isVisible = true
                    it.text = "${it.getString(R.string.device_data_statistic)}>"
                    it.clickWithFilter {
                        launchDeviceStatisticsPage()
                    }
                }
            }
        }
    }

    /**
     * Posts the all-card fragment on the same full-screen bus used for the manager page.
     */
    private fun launchDeviceStatisticsPage() {
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java)
            .post(HomeAllCardFragment())
    }

    private var showNewCardGuideCnt = 0

    /**
     * Runs only on the first two requests, only if the life-report guide has not been shown, and
     * only if a visible panel other than itemType 18 exists. It then checks the card rights and
     * loads the guide content before routing to the guide fragment. Errors thrown during
     * navigation are caught and printed.
     */
    private fun showNewCardGuideDialog() {
        if (showNewCardGuideCnt > 1) return
        if (viewModel.hasShowLifeReportCardGuideDialog()) return
        // Taken when the method is called and read later inside the async callbacks, so panel
        // changes in between are not seen.
        val userCreatedPanels = panelList.filter { it.itemType != 18 && !it.isHidden }
        if (userCreatedPanels.isEmpty()) return
        viewModel.queryLifeReportCardRights {
            viewModel.queryLifeReportCardGuide {
                runCatching {
                    val newPanel = userCreatedPanels.filter { !it.isHidden }
                    ARouter.getInstance().build("/homepage/card/guide_fragment")
                        .withSerializable("guide_data", it.data as? Serializable)
                        .withSerializable("_dataList", newPanel as Serializable)
                        .withString("PATH_VIEW_MODEL", "/homepage/vm/lifeReportViewModel")
                        .navigation(requireContext())
                }.getOrElse { e -> e.printStackTrace() }
            }
        }
    }

    /**
     * Showing makes each title bar view visible only while the network is available; hiding hides
     * them all. Views missing from the current layout are null and are skipped. Nothing happens
     * once the fragment is detached from its activity.
     */
    private fun showHideViews(show: Boolean) {
        for (view in mutableListOf<View?>(
            requireView().findViewById<TextView>(R.id.tv_home_name),
            requireView().findViewById<ImageView>(R.id.fl_iv_plus),
            requireView().findViewById<TextView>(R.id.tv_panel_name),
            requireView().findViewById<ImageView>(R.id.iv_panel_arrow),
            requireView().findViewById<ImageView>(R.id.fl_iv_minus))) {
            val fragmentActivity = activity ?: continue
            // a flash view tagged with false keeps its current visibility
            if (view != null && view.id == R.id.iv_flash && (view.tag as? Boolean) == false) continue

            if (show) {
                view ?: continue
                view.isVisible = fragmentActivity.isNetworkAvailable()
            } else {
                view?.isVisible = false
            }
        }
    }

    /**
     * Runs only on phone, with focus, while visible, and when the title bar is either missing or
     * already laid out with a non-zero width, so the guide has something to anchor to.
     */
    private fun showNewUserGuide() {
        val anchorView = view?.findViewById<View>(R.id.fl_title_bar)
        if (hasFocus && !isHD && isSupportVisible() && (anchorView == null || anchorView.width != 0)) {
            GuideLayerManager.instance.showNewUserGuide(
                _mActivity,
                anchorView,
                requireView().findViewById<ImageView>(R.id.fl_iv_plus),
                requireView().findViewById<View>(R.id.fl_guide_layer)
            )
        }
    }

    private fun showThemeGuideDialog() {
        if (hasFocus && isSupportVisible()) {
            // The dialog's first callback shows the theme guide layer, and its second moves on to
            // the new-user guide.
            GuideLayerManager.instance.showThemeGuideDialog(_mActivity) {
                ThemeGuideDialog({
                    showThemeGuideLayer()
                }, {
                    showNewUserGuide()
                }).show(_mActivity)
            }
        }
    }

    /**
     * Anchors the theme guide on the panel name in the pad layout and on the plus button on phone.
     */
    internal fun showThemeGuideLayer() {
        GuideLayerManager.instance.showThemeGuideLayer(
            _mActivity,
            if (isHD) requireView().findViewById<TextView>(R.id.tv_panel_name)
            else requireView().findViewById<ImageView>(R.id.fl_iv_plus),
            requireView().findViewById<View>(R.id.fl_guide_layer)
        )
    }

    private fun showVoice() {
        val voiceFragment = HomeVoiceSectionFragment()
        // replace leaves at most one voice section in the container, and the synchronous commit
        // does not throw if state was already saved.
        childFragmentManager.beginTransaction().replace(R.id.flHeaderVoice, voiceFragment)
            .commitNowAllowingStateLoss()
    }

    private fun showOverview() {
        val overviewFragment = HomeOverviewSectionFragment.newInstance(false)
        childFragmentManager.beginTransaction().replace(R.id.flOverview, overviewFragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Phone setup. Pulling the header fades the plus button, collapsing toolbar and voice header
     * to alpha 1 - percent; for example, percent 0.3 gives 0.7. Past the full header height
     * (percent above 1) the alpha stays as it was. Releasing into a refresh calls onRetry.
     */
    private fun initPhoneView() {
        val alphaViewList = mutableListOf<View?>(requireView().findViewById<ImageView>(R.id.fl_iv_plus),
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout),
            requireView().findViewById<FrameLayout>(R.id.ll_header_voice))
        mRefreshLayout?.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (percent > 1) return@onHeaderMoving
                alphaViewList.forEach {
                    it ?: return@forEach
                    it.alpha = 1-percent
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRetry()
            }
        })


        mRefreshLayout?.setEnableLoadMore(false)
        // The two-level header wraps a ClassicsHeader, is enabled according to voice support, and
        // opens the voice page when it is released.
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader)?.apply {
            this.setRefreshHeader(ClassicsHeader(requireContext()))
        }
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader)?.setEnableTwoLevel(voiceViewModel.isSupportVoice())
        requireView().findViewById<TwoLevelHeader>(R.id.twoLevelHeader)?.setOnTwoLevelListener {
            Logs.d("二级刷新")
            voiceViewModel.gotoVoicePage(_mActivity)
            false
        }

        // Tapping the home name opens the home manager popup and flips the minus icon until
        // dismissal; tapping the minus icon does the same.
        requireView().findViewById<TextView>(R.id.tv_home_name)?.clickWithFilter {
            it.showHomeManagerPopup(currentHomeId).setOnDismissListener {
                requireView().findViewById<ImageView>(R.id.fl_iv_minus)?.rotation = 0f
            }
            requireView().findViewById<ImageView>(R.id.fl_iv_minus)?.rotation = 180f
        }

        requireView().findViewById<ImageView>(R.id.fl_iv_minus)?.clickWithFilter {
            requireView().findViewById<TextView>(R.id.tv_home_name)?.callOnClick()
        }

        requireView().findViewById<ImageView>(R.id.fl_iv_plus)?.clickWithFilter {
            showPanelManagerPopup(it)
        }

        // Coordinates nested scrolling with the app bar. Dispatching is enabled only when the
        // phone app bar is fully collapsed, and pull refresh only when it is fully expanded, at
        // offset 0, which also expands the other app bar. Example: with a 300px toolbar, offset
        // -300 turns dispatching on and refresh off.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout_phone)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                requireView().findViewById<NestedScrollCoordinatorLayout>(R.id.hor_refresh_coordinator_layout)
                    ?.let {
                        it.setDispatch(Math.abs(verticalOffset) ==
                                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout_phone)?.height)
                    }

                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(Math.abs(verticalOffset) == 0)
                if (Math.abs(verticalOffset) == 0) {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(true, true)
                }
            })
    }

    override fun onRetry() {
        super.onRetry()
        // When offline, both refresh styles end as failed and the network-broken message is shown
        // without querying. When online, the reload result arrives through the panelList observer.
        if (!_mActivity.isNetworkAvailable()) {
            mRefreshLayout?.finishRefresh(false)
            requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.onRefreshComplete()
            showNetError(getString(R.string.network_broken))
            return
        }
        LiveEventBus.get<Any>("push_refresh_panel").post(currentHomeId)
        Logs.d("下拉刷新看板")
    }

    /*水平模式初始化函数*/
    private fun initPadView() {
        // Pad setup: the panel name and its arrow both open the switcher popup, and a left pull on
        // the horizontal refresh layout retries.
        requireView().findViewById<TextView>(R.id.tv_panel_name)?.clickWithFilter { view ->
            showPanelManagerPopup(view)
        }

        requireView().findViewById<TextView>(R.id.tv_panel_name)?.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // The arrow is hidden while the panel name is blank, for example before any panel
                // has loaded.
                requireView().findViewById<ImageView>(R.id.iv_panel_arrow)
                    ?.isVisible = charSequence?.isNotBlank() == true
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_panel_arrow)?.clickWithFilter {
            requireView().findViewById<TextView>(R.id.tv_panel_name)?.callOnClick()
        }
        requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.setRefreshMode(0)
        requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.setRefreshHeader(
            SimpleRefreshHeader(context), 0)
        requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.setRefreshCallback(object : RefreshCallBack
        {
            override fun onLeftRefreshing() {
                onRetry()
            }

            // The right-side pull does nothing.
            override fun onRightRefreshing() {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the header sections and the pager before the layout-specific views.
        initHeaderView()
        initViewPager()
        if (isHD) {
            initPadView()
        } else {
            initPhoneView()
        }

        // The title area consumes every touch, so touches do not pass through to views behind it.
        requireView().findViewById<ConstraintLayout>(R.id.cl_title)?.setOnTouchListener { _, _ -> true }

        // Waits until the plus button is laid out and visible, then removes itself and tries the
        // copy dialog once.
        requireView().findViewById<ImageView>(R.id.fl_iv_plus)?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<ImageView>(R.id.fl_iv_plus)?.takeIf { it.isVisible }?.let {
                    it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    showPanelCopyDialog()
                }
            }
        })
    }

    private fun showPanelCopyDialog() {
        // Needs focus, visibility and the view model's show flag. It then observes the current
        // home's device count; a positive count marks the dialog as shown, shows the tip and
        // records this process id with the guide manager. Each call adds another observer.
        if (!hasFocus || isVisible.not() || !viewModel.needShowPadCopyPanelDialog()) return
        (HomeLaunchRouter.getInstance() as HomeLaunchRouter).getHomeDeviceCount(currentHomeId).observe(viewLifecycleOwner) {
            if (it > 0) {
                viewModel.setShowPadCopyPanelDialog()
                showPadCopyPanelTipDialog()
                GuideLayerManager.instance.userGuideProcessId = Process.myPid()
            }
        }
    }

    private fun showPadCopyPanelTipDialog() {
        // Pad only. Shows the tip in a 796 by 616 dp dialog, whose right button dismisses it and
        // opens the copy dialog.
        if (!isHD) return
        val fragment = HomePadPanelCopyTipFragment()
        val dialogFragment = DialogFragmentFactory.getDialogFragment(isHD)
        dialogFragment
            .show(requireActivity(),
                fragment,
                resources.getDimension(R.dimen.dp_796).toInt(),
                resources.getDimension(R.dimen.dp_616).toInt())
        fragment.rightClickListener = {
            dialogFragment.dismiss()
            showPadCopyPanelDialog()
        }
    }

    internal fun showPadCopyPanelDialog() {
        // Pad only. Multiple panels can be selected, the current count comes from the visible
        // panels, and a finished copy reloads through onRetry.
        if (!isHD) return
        val fragment = HomePadPanelCopyFragment().apply {
            isSingleSelect = false
            currentPanelCount = panelList.size
            copyPanelListener = {
                onRetry()
            }
        }
        DialogFragmentFactory.getDialogFragment(isHD)
            .show(requireActivity(),
                fragment,
                resources.getDimension(R.dimen.dp_796).toInt(),
                resources.getDimension(R.dimen.dp_616).toInt())
    }

    private fun initViewPager() {
        // A failure while setting up the pager or tabs is printed instead of crashing; the page
        // callback below is registered either way. Saved state is off, the offscreen limit is 5 on
        // pad and 1 on phone, and the inner RecyclerView keeps six item views cached.
        try {
            requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                ?.adapter = fragmentStateAdapter
            requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                ?.isSaveEnabled = false
            requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                ?.offscreenPageLimit = if (isHD) 5 else 1

            (requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                ?.get(0) as? RecyclerView)?.setItemViewCacheSize(6)
            requireView().findViewById<RoundIndicatorView>(R.id.roundIndicatorView)?.let {
                it.bindViewPager(requireView().findViewById(R.id.viewpager_panel_list))
            }
            if (requireView().findViewById<TabLayout>(R.id.tabLayout) != null &&
                requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list) != null) {
                // autoRefresh is true, so tabs are rebuilt whenever the adapter data changes. Each
                // tab label is read from panelList at that position.
                TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewpager_panel_list), true, object: TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        tab.setCustomView(R.layout.tab_text_theme_item)
                        val name = tab.customView?.findViewById<TextView>(R.id.tab_name)

                        val item = panelList.getOrNull(position)
                        name?.text = item?.name
                        name?.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.resources.getDimension(R.dimen.sp_15))
                        name?.textColor = ContextCompat.getColor(_mActivity, R.color.white80)

                        tab.view.setBackgroundColor(ContextCompat.getColor(app, R.color.seekbar_second_color))
                    }

                }).attach()
                requireView().findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    // The selected tab grows to the 19sp dimension in white, and unselected tabs
                    // return to 16sp in white80.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabName = tab?.customView?.findViewById<TextView>(R.id.tab_name)
                        tabName?.apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, app.resources.getDimension(R.dimen.sp_19))
                            textColor = ContextCompat.getColor(_mActivity, R.color.white)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        val tabName = tab?.customView?.findViewById<TextView>(R.id.tab_name)
                        tabName?.apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, app.resources.getDimension(R.dimen.sp_16))
                            textColor = ContextCompat.getColor(_mActivity, R.color.white80)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
            ?.registerOnPageChangeCallback(object :  ViewPager2.OnPageChangeCallback() {
                // When the flag is set, it is cleared and the pager is moved, animated, to
                // currentPage; that fires this callback again with the flag clear. Otherwise the
                // position is taken as currentPage. Either way the UI follows the panel at
                // currentPage and the router is told the new index.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (isNeedToSetFragmentIndexToZero) {
                        isNeedToSetFragmentIndexToZero = false
                        requireView().findViewById<ViewPager2>(R.id.viewpager_panel_list)
                            ?.setCurrentItem(currentPage, true)
                    } else {
                        currentPage = position
                    }
                    panelList.getOrNull(currentPage)?.let {
                        updateUI(it)
                        HomeLaunchRouter.getInstance().currentPanelIndex(requireContext(), panelList.toMutableList<PanelBoardEntity?>(), currentPage)
                    }
                }
            })
    }

    /**
     * The indicator is shown only for more than one visible panel; INVISIBLE keeps its space. The
     * owner label is shown only for panels not created by the owner and not of itemType 18. The
     * wallpaper follows uiStyle.background, and a null entity also hides the tabs and clears the
     * horizontal refresh scroll view.
     */
    private fun updateUI(panelBoardEntity: PanelBoardEntity?, hide: Boolean = false) {
        requireView().findViewById<RoundIndicatorView>(R.id.roundIndicatorView)
            ?.visibility = if (panelList.size > 1) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_panel_name)?.text =
            (panelBoardEntity?.name)

        val createdOwnerName: TextView? = requireView().findViewById(R.id.tv_created_owner_name)
        createdOwnerName?.run {
            val content = if (panelBoardEntity?.createdByOwner == true) {
                ""
            } else {
                val owner = panelBoardEntity?.hostUser?.name ?: ""
                app.getString(R.string.wallpaper_creator_name, owner)
            }
            text = content
            isVisible = panelBoardEntity != null && !panelBoardEntity.createdByOwner && panelBoardEntity.itemType != 18
        }

        val currentPageKey = panelBoardEntity?.uiStyle?.background
        updateWallpaper(currentPageKey)

        requireView().findViewById<TabLayout>(R.id.tabLayout)?.isGone = (panelBoardEntity == null || hide)

        if (panelBoardEntity == null)
            requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.setCanScrollView(null)
    }

    // 修改背景
    private fun updateWallpaper(key: String?, extra: Any? = null) {
        // A null or empty key falls back to "wallpaper1" before being resolved to a URL.
        val url = if (key.isNullOrEmpty()) {
            "wallpaper1"
        } else {
            key
        }
        requireView().findViewById<ImageView>(R.id.iv_bg)?.let {
            it.load(HomeImageUrlManager.panelBgImageUrl(url), R.mipmap.bg_wallpaper_1, target = object : CustomTarget<Drawable>() {
                // The custom target sets the drawable itself. A non-null extra also posts the
                // tab-colour and blur events, and the blur view is refreshed after every load.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    requireView().findViewById<ImageView>(R.id.iv_bg)?.setImageDrawable(resource)
                    if (extra != null) {
                        LiveEventBus.get<Any>("event_change_tab_color").post("通知tab栏更换颜色")
                        LiveEventBus.get<Any>("event_refresh_blur_view").post(extra)
                    }
                    (view?.findViewById<View>(R.id.blurring_view) as? BlurringView)?.refreshBlurBitmap()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    override fun isDarkUiState(): Boolean {
        // Returns true on phone layouts and false on pad.
        return !isHD
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The immersion bar is applied again every time the fragment becomes visible.
        initImmersionBar()
    }

    override fun getResLayoutId(): Int {
        return R.layout.frag_home_page
    }

    override fun showNetError(msg: String?) {
        // If data was shown before and the message is non-blank, an inline tooltip is shown
        // instead of the error page, and tapping it hides it and starts both auto-refreshes. The
        // try-again text is removed from the message and appended once, underlined; for example
        // "Failed. " followed by that text becomes "Failed. " plus the underlined text. Otherwise
        // the base error page is shown.
        finishRefresh(true)
        if (isShowSuccessData && !msg.isNullOrBlank()) {
            requireView().findViewById<RxFrameLayout>(R.id.fl_net_error_tooltip)?.isVisible = true
            requireView().findViewById<RxFrameLayout>(R.id.fl_net_error_tooltip)?.clickWithFilter {
                requireView().findViewById<RxFrameLayout>(R.id.fl_net_error_tooltip)?.isVisible = false
                mRefreshLayout?.autoRefresh()
                requireView().findViewById<HorizontalRefreshLayout>(R.id.horizontal_refresh)?.startAutoRefresh(true)
            }
            val target = getString(R.string.common_try_again)
            val message = msg.replace(target, "")
            val builder = RxTextUtils.getBuilder(message)
                .append(target)
                .setUnderline()
                .create()
            requireView().findViewById<TextView>(R.id.tv_net_error_message)?.text = builder
        } else {
            super.showNetError(msg)
        }
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        // Also hides any inline network tooltip left from an earlier error.
        requireView().findViewById<RxFrameLayout>(R.id.fl_net_error_tooltip)?.isVisible = false
        finishRefresh(true)
    }

    override fun showEmpty() {
        // Does not show the empty page right away. It loads the first ten device-endpoint cards
        // for positionId and shows loading; when that result stops loading, the base empty page is
        // shown and the variant is chosen. Old observers are removed first, so repeated calls do
        // not stack them.
        finishRefresh(true)
        deviceCardViewModel.queryCardListByPaging(
            Group.DEVICE_ENDPOINT_PANEL.typeName,
            positionId,
            pageSize = 10
        )
        mUiState?.showLoading()

        deviceCardViewModel.cardList.removeObservers(viewLifecycleOwner)
        deviceCardViewModel.cardList.observe(viewLifecycleOwner) {
            if (!it.isLoading()) {
                super.showEmpty()
                showEmptyCardOrDevice(it.data.isNotEmpty())
            }
        }
        // Restyles the empty text to the 14sp dimension in white80.
        mUiState?.findViewById<TextView>(R.id.tv_content)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity().dimen(R.dimen.sp_14).toFloat())
            setTextColor(this@HomePageFragment.resources.getColor(R.color.white80))
        }
    }

    override fun showApiError(msg: String?) {
        // The refresh also ends on an API error, so both pull headers go back to rest.
        super.showApiError(msg)
        finishRefresh(true)
    }


}
