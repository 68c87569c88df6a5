/*
 * Lets the user choose a background image for one panel and preview it before saving.
 * initViewModel loads the preview, then waits for the first layout of the background container so
 * the grid width is known before the lazy WallpaperAdapter is built and filled by
 * initRecyclerView. The chosen value lives in currentBg, which item taps, deletions and the
 * refresh and theme events all rewrite, and which Save copies into the entity's uiStyle. Edit
 * mode, switched by the edit and done buttons, lets custom wallpapers be deleted while the theme
 * card is dimmed.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.Option
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.utils.CustomWallpaperHelper
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.loadRadius
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeThemeViewModel
import me.yokeyword.fragmentation.ISupportFragment

class HomePanelStyleFragment : HomeBaseFragment() {
    private val viewModel by viewModels<HomePanelViewModel>()
    private val themeViewModel by viewModels<HomeThemeViewModel>()

    /**
     * Panel being edited, read from the panelEntity argument; Save and deletion write the chosen
     * background into its uiStyle.
     */
    private var panelEntity: PanelBoardEntity? = null
    /**
     * Chosen wallpaper value; it drives the preview and decides which grid item is selected when
     * the list is rebuilt. It starts as the entity's background, or an empty string.
     */
    private var currentBg: String? = null
    /**
     * Container width in pixels, set on its first layout; it must be set before bgAdapter is first
     * read, because the lazy adapter fixes its item width from it once.
     */
    private var fragmentWidth = 0
    var lastposition = -1

    /**
     * Built on first access in initRecyclerView, and attaches itself to the recycler view with a
     * four-column grid. For a 1000 px container and a 104 px side margin, each item is (1000 -
     * 104) / 4 = 224 px wide.
     */
    private val bgAdapter: WallpaperAdapter by lazy {
        val spanCount = 4
        val itemMargin = app.resources.getDimensionPixelSize(R.dimen.dp_8)
        val contentMargin = app.resources.getDimensionPixelSize(R.dimen.dp_26)
        val itemWidth = (fragmentWidth - contentMargin) / spanCount
        WallpaperAdapter(itemWidth, itemMargin, this, R.layout.home_item_bg_layout).apply {
            setOnItemClickListener { _, _, item ->
                if (isEditable) {
                    return@setOnItemClickListener
                }
                val wallpaper = getItem(item)
                // The add entry selects nothing; after the one-time tips dialog it opens the album
                // with request code 101, which onActivityResult handles.
                if (wallpaper.value == ADD_IMG) {
                    showCustomWallpaperTipsDialog {
                        CustomWallpaperHelper.getInstance().fromAlbum(this@HomePanelStyleFragment, 101)
                    }
                    return@setOnItemClickListener
                }
                // Keeps a single selection: every flag is cleared before the tapped one is set,
                // and the whole list is rebound so the old mark disappears.
                data.forEach { it.isSelect = false }
                wallpaper.isSelect = true
                notifyDataSetChanged()
                currentBg = wallpaper.value
                requireView().findViewById<ImageView?>(R.id.iv_guess_bg)?.run {
                    loadRadius(
                        HomeImageUrlManager.panelBgImageUrl(currentBg),
                        radius = this@HomePanelStyleFragment.resources.getDimension(R.dimen.home_panel_bg_radius).toInt()
                    )
                }
            }
            requireView().findViewById<RecyclerView?>(R.id.rv_bg_layout)?.apply {
                layoutManager = GridLayoutManager(_mActivity, spanCount)
            }
            requireView().findViewById<RecyclerView?>(R.id.rv_bg_layout)?.adapter = this
        }
    }

    /**
     * Dims the theme card to 40 percent and blocks its clicks during wallpaper editing, and
     * restores both afterwards.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun enableClick(isEnable: Boolean) {
        enableClick(requireView().findViewById<RxConstraintLayout?>(R.id.cl_style), isEnable)
    }

    private fun enableClick(view: View?, isEnable: Boolean) {
        view?.apply {
            alpha = if (isEnable) 1F else 0.4F
        }
        view?.isClickable = isEnable
    }

    override fun getResLayoutId() = R.layout.home_fragment_panel_style_layout

    @SuppressLint("RestrictedApi")
    override fun initViewModel() {
        super.initViewModel()
        // If the argument is missing or has another type, panelEntity stays null and the
        // background starts empty.
        panelEntity = arguments?.getSerializable("panelEntity") as? PanelBoardEntity
        currentBg = panelEntity?.uiStyle?.background ?: ""
        initWallpaper()

        // The grid needs the container's real width, which is only known after layout. The
        // listener removes itself at once, so later layout passes do not rebuild the list.
        requireView().findViewById<RxConstraintLayout>(R.id.cl_bg_container)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("RestrictedApi")
            override fun onGlobalLayout() {
                requireView().findViewById<RxConstraintLayout>(R.id.cl_bg_container)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                fragmentWidth = requireView().findViewById<RxConstraintLayout>(R.id.cl_bg_container).width
                initRecyclerView()
            }
        })

        // On success, the edited entity is posted as event_edit and the stack pops back to
        // HomePageFragment, which is kept.
        viewModel.changedPanelResult.handleResultWithDialog(success = {
            LiveEventBus.get<PanelBoardEntity>("event_edit").post(it)
            popTo(HomePageFragment::class.java, false)
        })

        requireView().findViewById<TextView?>(R.id.tv_theme_title)?.apply {
            text = themeViewModel.getThemeTitle() ?: ""
        }

        // A theme change brings a new logo and new wallpapers, so the title, the preview and the
        // list are all refreshed.
        LiveEventBus.get<Any>("event_change_theme").observe(viewLifecycleOwner) {
            requireView().findViewById<TextView?>(R.id.tv_theme_title)?.run {
                text = themeViewModel.getThemeTitle(it.toString()) ?: ""
            }
            initWallpaper()
            initRecyclerView()
        }

        LiveEventBus.get<String>("event_refresh_wallpaper_list", String::class.java).observe(viewLifecycleOwner) {
            currentBg = it
            initRecyclerView()
        }
        themeViewModel.getThemeData()
    }

    @SuppressLint("RestrictedApi")
    internal fun initRecyclerView() {
        // The list order is fixed: custom wallpapers first, then the theme's online ones, then
        // system ones. The loop below relies on the isSelect flags these calls return for
        // currentBg.
        val customWallpapers = themeViewModel.getCustomWallpaper(currentBg, ADD_IMG)
        val onlineWallpapers = themeViewModel.getThemeWallpaper(currentBg)
        val systemWallpapers = themeViewModel.getSystemWallpaper(currentBg)
        val wallpapers = ArrayList<Option>().apply {
            addAll(customWallpapers)
            addAll(onlineWallpapers)
            addAll(systemWallpapers)
        }
        bgAdapter.setNewInstance(wallpapers)

        // If several items are flagged, the last one wins; if none is, index 1 is used. Example:
        // with 2 custom, 3 online and 2 system entries, and the first system one selected, the
        // index is 5.
        var selectPosition = 1
        wallpapers.forEachIndexed { index, wallpaper ->
            if (wallpaper.isSelect) {
                selectPosition = index
            }
        }
        // Replays a tap through the adapter's own listener, so the selection, currentBg and the
        // preview follow the same path as a user tap.
        bgAdapter.getOnItemClickListener()?.onItemClick(bgAdapter, requireView().findViewById<RecyclerView>(R.id.rv_bg_layout), selectPosition)
        requireView().findViewById<RecyclerView>(R.id.rv_bg_layout)?.scrollToPosition(selectPosition)

        // The edit button appears only when the custom list has more than one entry; in edit mode
        // the done button shows in its place.
        if (customWallpapers.size > 1) {
            requireView().findViewById<ImageView>(R.id.iv_wallpaper_edit)?.visibility = if (bgAdapter.isEditable) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_done)?.visibility = if (bgAdapter.isEditable) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_wallpaper_edit)?.visibility = View.GONE
        }
    }

    internal fun initWallpaper() {
        requireView().findViewById<ImageView>(R.id.iv_theme_logo)?.apply {
            loadRadius(HomeImageUrlManager.themeImageUrl())
        }

        requireView().findViewById<ImageView>(R.id.iv_guess_bg)?.apply {
            loadRadius(
                HomeImageUrlManager.panelBgImageUrl(currentBg),
                radius = this@HomePanelStyleFragment.resources.getDimension(R.dimen.home_panel_bg_radius).toInt()
            )
        }
    }

    private fun showCustomWallpaperTipsDialog(function: () -> Unit) {
        // The tips show once per user. The flag is stored right after the dialog is shown, so
        // later calls run the action at once, however the dialog was closed.
        if (SPUtils.get(CUSTOM_WALLPAPER_TIPS_KEY, false, "share_data") as Boolean) {
            function()
            return
        }
        SecondaryConfirmationDialog()
            .setTitle(app.getString(R.string.wallpaper_customize_guide_title))
            .setContentInfo(app.getString(R.string.wallpaper_customize_guide_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1002)
            .setConfirmClickListener(app.getString(R.string.common_got_it), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismissAllowingStateLoss()
                    function()
                }
            })
            .show(parentFragmentManager, "")
        SPUtils.put(CUSTOM_WALLPAPER_TIPS_KEY, true, "share_data")
    }

    /**
     * Asks before deleting a custom wallpaper. On confirm it deletes the wallpaper in ThemeStyle
     * and drops its row. If it was the chosen background, the panel's wallpaper from ThemeStyle
     * takes its place in the entity and the change events are posted. The preview and the list are
     * then rebuilt.
     */
    @SuppressLint("RestrictedApi")
    internal fun showDeleteWallpaperDialog(position: Int, wallpaper: String) {
        val dialog = SecondaryConfirmationDialog()
            .setTitle(app.getString(R.string.wallpaper_customize_delete_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1000)
            .setCancelClickListener(app.getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setConfirmClickListener(app.getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismissAllowingStateLoss()
                    ThemeStyle.getInstance().deleteCustomWallpaper(wallpaper)
                    bgAdapter.removeAt(position)
                    if (currentBg == wallpaper) {
                        currentBg = ThemeStyle.getInstance().getPanelWallpaper(panelEntity?.layoutEntityId)
                        panelEntity?.uiStyle?.background = currentBg
                        LiveEventBus.get<Boolean>("event_changed").post(true)
                        LiveEventBus.get<String>("event_change_wallpaper").post("")
                    }
                    initWallpaper()
                    initRecyclerView()
                }
            })
        dialog.show(parentFragmentManager, "")
    }

    @SuppressLint("Recycle", "ClickableViewAccessibility")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The picked image's URI string goes to the crop screen in the main activity;
            // cancelled picks and other request codes are ignored.
            if (requestCode == 101) {
                ARouter.getInstance().build("/homepage/main_activity")
                    .withString("router_fragment_target_path", "/homepage/wallpaper_crop_fragment")
                    .withString("router_pad_container_path", "/homepage/main_activity")
                    .withString("img_uri", data?.data.toString())
                    .navigation(_mActivity)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RxTextView>(R.id.tv_save)?.apply {
            setOnClickListener {
                // Save stores the chosen background in the entity and announces the change, then
                // leaves through the back button's own click handler.
                panelEntity?.uiStyle?.background = currentBg
                LiveEventBus.get<Boolean>("event_changed").post(true)
                requireView().findViewById<ImageView>(R.id.iv_back)?.run {
                    callOnClick()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_back)?.apply {
            clickWithFilter {
                pop()
            }
        }
        requireView().findViewById<RxTextView>(R.id.tv_cancel)?.apply {
            clickWithFilter {
                pop()
            }
        }
        // Opens the theme store as a dialog dp_383 high; DialogFragmentFactory picks the dialog
        // kind from isHD.
        requireView().findViewById<RxConstraintLayout>(R.id.cl_style)?.apply {
            clickWithFilter {
                DialogFragmentFactory.getDialogFragment(isHD).let {
                    it.show(
                        requireActivity(),
                        HomePanelThemeStoreFragment.getInstance(),
                        this@HomePanelStyleFragment.resources.getDimension(R.dimen.dp_383).toInt()
                    )
                }
            }
        }
        // Entering edit mode rebinds the grid to show delete icons, swaps the edit button for done
        // and disables the theme card.
        requireView().findViewById<ImageView>(R.id.iv_wallpaper_edit)?.clickWithFilter {
            bgAdapter.isEditable = true
            it.visibility = View.GONE
            requireView().findViewById<TextView?>(R.id.tv_done)?.visibility = View.VISIBLE
            enableClick(false)
        }
        requireView().findViewById<TextView?>(R.id.tv_done)?.clickWithFilter {
            bgAdapter.isEditable = false
            it.visibility = View.GONE
            enableClick(true)
            // Deletions may have left too few custom entries, so the edit button comes back only
            // if the list still has more than one.
            if (themeViewModel.getCustomWallpaper(currentBg, ADD_IMG).size > 1) {
                requireView().findViewById<ImageView>(R.id.iv_wallpaper_edit)?.run {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val ADD_IMG = "add_img"
        /**
         * Preference key for the per-user tips flag; it is built from the user id on first use and
         * then kept.
         */
        val CUSTOM_WALLPAPER_TIPS_KEY by lazy { "custom_wallpaper_tips_key_" + LumiConfigWrapper.getUserId() }

        /**
         * Passes a clone of the entity, not the caller's object, and sets the needSave flag to
         * true.
         */
        fun getQuickInstance(panelEntity: PanelBoardEntity): ISupportFragment {
            val newEntity = panelEntity.clone()
            return HomePanelStyleFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putSerializable("panelEntity", newEntity)
                    putBoolean("needSave", true)
                }
            }
        }

        fun getInstance(entity: PanelBoardEntity? = null): BaseFragment {
            return HomePanelStyleFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putSerializable("panelEntity", entity)
                }
            }
        }
    }

}
