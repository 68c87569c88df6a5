/*
 * Shows a paged list of plugins in one of two scenes, official or recommended, picked from a
 * string argument. All data lives in an activity-scoped PluginViewModel. onViewCreated binds the
 * view, sets up the title bar, list and pagination, then asks the model to load. The observers in
 * initObserver push page lists and the install, record and download maps into the adapter. In the
 * official scene, a row of filter chips sets selectedDeviceType, which loadOfficialPage passes to
 * the model, and model errors are shown once and then cleared.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginOfficialListBinding
import com.evririo.aqaralife.plugin.bean.PluginDeviceTypeBean
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class PluginOfficialListFragment : BaseFragment() {

    /**
     * Stored in the arguments by name and read back with valueOf, so an unknown or renamed name
     * falls back to OFFICIAL.
     */
    enum class PluginListScene {
        OFFICIAL,
        RECOMMEND
    }

    private var _binding: FragmentPluginOfficialListBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so fragments of the same activity that also use activityViewModels
     * share this state and its LiveData.
     */
    private val viewModel: PluginViewModel by activityViewModels()
    private val listAdapter by lazy { PluginOfficialListAdapter() }

    /** null = "全部" chip */
    private var selectedDeviceType: String? = null

    /**
     * Read once on first use: "RECOMMEND" gives RECOMMEND, while a missing argument or an unknown
     * string such as "foo" gives OFFICIAL.
     */
    private val scene: PluginListScene by lazy {
        arguments?.getString(ARG_SCENE)?.let { scene ->
            runCatching { PluginListScene.valueOf(scene) }.getOrNull()
        } ?: PluginListScene.OFFICIAL
    }

    /** 由 deviceTypes 列表 + "全部" 条目组成 */
    private var chipItems: List<PluginDeviceTypeBean> = emptyList()

    override fun isDarkMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

    override fun getResLayoutId(): Int = R.layout.fragment_plugin_official_list

    override fun initObserver(savedInstanceState: Bundle?) {
        // Both page observers check the scene because the shared model may emit both pages; only
        // the one matching this fragment's scene reaches the adapter.
        viewModel.officialPage.observe(viewLifecycleOwner) { page ->
            if (scene != PluginListScene.OFFICIAL) return@observe
            listAdapter.setList(page.list)
        }
        viewModel.recommendedBrowsePage.observe(viewLifecycleOwner) { page ->
            if (scene != PluginListScene.RECOMMEND) return@observe
            listAdapter.setList(page.items)
        }
        // Chips exist only in the official scene; each new device-type list rebuilds the chip row
        // from scratch.
        viewModel.deviceTypes.observe(viewLifecycleOwner) { types ->
            if (scene != PluginListScene.OFFICIAL) return@observe
            chipItems = buildChipItems(types)
            // 若当前已选的设备类型不在新列表中，重置为"全部"
            if (selectedDeviceType != null && chipItems.none { it.type == selectedDeviceType }) {
                selectedDeviceType = null
            }
            renderChips()
        }
        // The install, record and download maps update the adapter in both scenes, unlike the page
        // and chip observers.
        viewModel.installStates.observe(viewLifecycleOwner) { map ->
            listAdapter.updateInstallStates(map)
        }
        viewModel.installedPluginRecords.observe(viewLifecycleOwner) { map ->
            listAdapter.updateInstalledPlugins(map)
        }
        viewModel.downloadTasks.observe(viewLifecycleOwner) { map ->
            listAdapter.updateDownloadTasks(map)
        }
        // Clearing after the toast matters because LiveData replays its last value to a new
        // observer, so a recreated view would otherwise show the same message again.
        viewModel.browseLoadError.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                ToastUtil.showToast(msg)
                viewModel.clearBrowseLoadError()
            }
        }
        viewModel.actionError.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                ToastUtil.showToast(msg)
                viewModel.clearActionError()
            }
        }
        viewModel.compatibilityError.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                // Compatibility errors open the upgrade dialog instead of a toast and are cleared
                // in the same way so they appear only once.
                showPluginUpgradeDialog(msg)
                viewModel.clearCompatibilityError()
            }
        }
    }

    // ── chip 构建 ──────────────────────────────────────────────────────────

    /**
     * 把 deviceTypes 列表前面插一个 "全部" chip。
     */
    private fun buildChipItems(remote: List<PluginDeviceTypeBean>): List<PluginDeviceTypeBean> {
        // The "全部" entry is recognised by isAll, not by its type; a click on it maps the selection
        // to null.
        val allChip = PluginDeviceTypeBean(
            type = "",
            label = getString(R.string.wmarket_filter_all),
            isAll = true
        )
        return listOf(allChip) + remote
    }

    // ── Chip 渲染 ──────────────────────────────────────────────────────────

    private fun renderChips() {
        // Rebuilding in chipItems order keeps child index i paired with chipItems[i], which
        // refreshChips depends on.
        binding.layoutChips.removeAllViews()
        chipItems.forEach { chip ->
            val tv = TextView(context).apply {
                text = chip.label
                gravity = Gravity.CENTER
                val chipPx = resources.getDimension(R.dimen.dp_13)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, chipPx)
                val hPad = resources.getDimensionPixelSize(R.dimen.qb_px_12)
                val vPad = resources.getDimensionPixelSize(R.dimen.qb_px_6)
                setPadding(hPad, vPad, hPad, vPad)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = resources.getDimensionPixelSize(R.dimen.dp_12) }
                // Fix the chip height so all chips are uniform
                minimumHeight = resources.getDimensionPixelSize(R.dimen.dp_40)
            }
            // A chip is selected when its type equals the selection, or when it is the "全部" chip
            // and the selection is null.
            val isSelected = chip.type == selectedDeviceType
                    || (chip.isAll && selectedDeviceType == null)
            updateChipStyle(tv, isSelected)
            tv.setOnClickListener {
                // A click stores the new filter, restyles the existing chips without rebuilding
                // them, and requests an official page filtered by it.
                selectedDeviceType = if (chip.isAll) null else chip.type
                refreshChips()
                loadOfficialPage()
            }
            binding.layoutChips.addView(tv)
        }
    }

    /** 重新设置已有 chip 的选中/非选中 style，不重建 View。 */
    private fun refreshChips() {
        for (i in 0 until binding.layoutChips.childCount) {
            // Skips children that are not TextViews or that have no chip at the same index, so a
            // size mismatch never throws.
            val tv = binding.layoutChips.getChildAt(i) as? TextView ?: continue
            val chip = chipItems.getOrNull(i) ?: continue
            val isSelected = chip.type == selectedDeviceType
                    || (chip.isAll && selectedDeviceType == null)
            updateChipStyle(tv, isSelected)
        }
    }

    private fun updateChipStyle(tv: TextView, selected: Boolean) {
        if (selected) {
            tv.setBackgroundResource(R.drawable.plugin_chip_selected_bg)
            tv.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        } else {
            tv.setBackgroundResource(R.drawable.plugin_chip_unselected_bg)
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.wmarket_text_primary_light
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews, which reads it, and the model is initialised
        // before any load call.
        _binding = FragmentPluginOfficialListBinding.bind(view)
        viewModel.init(requireContext())
        setupViews()
        // The official scene needs device types for the chips and its first page; the recommended
        // scene loads only its list.
        when (scene) {
            PluginListScene.OFFICIAL -> {
                viewModel.loadDeviceTypes()
                loadOfficialPage()
            }
            PluginListScene.RECOMMEND -> {
                viewModel.loadRecommendedList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // ── Private ─────────────────────────────────────────────────────────────

    private fun setupViews() {
        binding.titleBar.setTextCenter(
            when (scene) {
                PluginListScene.OFFICIAL -> getString(R.string.plugin_official)
                PluginListScene.RECOMMEND -> getString(R.string.pc_plugin_recommended)
            }
        )
        // The right-hand search icon is tinted and forced to a square of qb_px_14 on each side.
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setImageViewRight(R.drawable.search_stroke_outline_default)
        binding.titleBar.ivRight.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.mine_item_title_color
        )
        val iconSize = resources.getDimensionPixelSize(R.dimen.qb_px_14)
        binding.titleBar.ivRight.layoutParams = binding.titleBar.ivRight.layoutParams.apply {
            width = iconSize
            height = iconSize
        }
        // Back delegates to the activity's dispatcher; if the activity is gone, nothing happens.
        binding.titleBar.setOnLeftClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.titleBar.setOnRightClickListener {
            start(PluginSearchFragment())
        }
        binding.rvOfficialList.layoutManager = LinearLayoutManager(context)
        binding.rvOfficialList.adapter = listAdapter
        listAdapter.setOnItemContentClickListener { bean ->
            start(PluginDetailFragment.newInstance(bean.pluginId))
        }
        listAdapter.setOnActionClickListener { bean, actionState ->
            handleActionClick(bean, actionState)
        }
        // Hides the chip row outside the official scene, matching the observer that builds chips
        // only there.
        binding.scrollChips.visibility = if (scene == PluginListScene.OFFICIAL) View.VISIBLE else View.GONE
        setupPagination()
    }

    private fun handleActionClick(bean: PluginInfoBean, state: PluginOfficialListActionState) {
        // Downloaded opens the detail page, Get, Update and Paused all go through installPlugin,
        // Downloading pauses, and Verifying and Extracting do nothing.
        when (state) {
            is PluginOfficialListActionState.Downloaded ->
                start(PluginDetailFragment.newInstance(bean.pluginId))
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Update,
            is PluginOfficialListActionState.Paused ->
                viewModel.installPlugin(bean)
            is PluginOfficialListActionState.Downloading ->
                viewModel.pausePluginDownload(bean.pluginId)
            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> Unit
        }
    }

    private fun setupPagination() {
        binding.rvOfficialList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger a next-page request.
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                // Example: with 20 items, a last visible position of 17 or more triggers a
                // request, and it fires again on every further downward scroll event while in that
                // range.
                if (lastVisible >= listAdapter.itemCount - 3) {
                    when (scene) {
                        PluginListScene.OFFICIAL -> viewModel.loadNextOfficialPage()
                        PluginListScene.RECOMMEND -> viewModel.loadNextRecommendedListPage()
                    }
                }
            }
        })
    }

    /**
     * Every call sends the current chip filter and a page size of 20; null stands for all device
     * types.
     */
    private fun loadOfficialPage(reset: Boolean = false) {
        viewModel.loadOfficialPage(
            selectedDeviceType = selectedDeviceType,
            pageSize = OFFICIAL_PAGE_SIZE,
            reset = reset
        )
    }

    companion object {
        private const val ARG_SCENE = "scene"
        private const val OFFICIAL_PAGE_SIZE = 20

        /**
         * The scene is passed by enum name so the lazy scene property can parse it after the
         * fragment is recreated.
         */
        fun newInstance(scene: PluginListScene): PluginOfficialListFragment {
            return PluginOfficialListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SCENE, scene.name)
                }
            }
        }
    }
}
