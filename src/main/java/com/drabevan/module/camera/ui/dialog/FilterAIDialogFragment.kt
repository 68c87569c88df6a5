/*
 * A full-screen dialog that lets the user choose AI and cloud filter options, grouped into
 * sections of a list, and adapts to the cloud-storage package returned by the shared album view
 * model. The caller registers onConfirm and onCancel, and calls setupList only after the view
 * exists, because the select-all label goes through the lateinit binding. onViewCreated looks up
 * the package type in a coroutine and then picks the Plus layout or the header-plus-subscribe
 * layout. On confirm, a Plus package passes the selected choices to the caller; any other package
 * opens the storage pay page and closes the dialog.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.playback.PackageType
import com.drabevan.module.camera.databinding.LmCameraFilterAiDialogFragmentBinding
import com.drabevan.module.camera.ui.adapter.FilterAiChoiceAdapter
import com.drabevan.module.camera.ui.adapter.FilterAiGroup
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick

class FilterAIDialogFragment : BaseDialogFragment() {
    lateinit var binding: LmCameraFilterAiDialogFragmentBinding

    private var onCancel: (() -> Unit)? = null
    private var onConfirm: ((List<FilterChoice>) -> Unit)? = null

    /**
     * Scoped to the root fragment rather than this dialog, so this view model instance and its
     * cloudStorageServiceStatus are shared with the other fragments under that root.
     */
    private val albumViewModel by viewModels<AlbumTimelineViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    /**
     * NONE skips synchronization, which relies on the adapter only being touched from the main
     * thread.
     */
    private val filterAdapter by lazy(LazyThreadSafetyMode.NONE) { FilterAiChoiceAdapter() }

    fun onConfirm(block: (List<FilterChoice>) -> Unit) {
        onConfirm = block
    }

    fun onCancel(block: () -> Unit) {
        onCancel = block
    }

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * No layout id is used because onCreateView inflates the view through view binding instead.
     */
    override fun getResLayout(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LmCameraFilterAiDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvItems.adapter = filterAdapter
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())

        // The package query suspends, so the title, select-all visibility and confirm label are
        // filled in only after it returns. Until then the views keep their inflated defaults.
        lifecycleScope.launch {
            val type = albumViewModel.queryVasHomeOpenStatus().let {
                PackageType.from(it, albumViewModel.cloudStorageServiceStatus)
            }
            val isPlus = type is PackageType.Plus
            if (isPlus) {
                updatePlusUI()
            } else {
                updateNormalUI()
            }
            // Each package maps to one label, e.g. Basic and Pro share lm_cm_text356 while Normal
            // uses lm_cm_text138.
            binding.btnConfirm.text = when (type) {
                is PackageType.Basic, is PackageType.Pro -> {
                    getString(R.string.lm_cm_text356)
                }
                is PackageType.Normal -> {
                    getString(R.string.lm_cm_text138)
                }
                is PackageType.Plus -> {
                    getString(R.string.lm_cm_text290)
                }
            }
        }

        binding.tvSelectAll.setOnClickListener {
            selectAll()
        }

        binding.btnCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.btnConfirm.onClick {
            // The package type is queried again on every tap rather than cached, so the branch
            // taken follows the status at the moment of the click.
            val isPlus = albumViewModel.queryVasHomeOpenStatus().let {
                PackageType.from(it, albumViewModel.cloudStorageServiceStatus)
            } is PackageType.Plus
            if (isPlus) {
                onConfirm?.invoke(filterAdapter.getSelectedChoices())
            } else {
                subscribe()
            }
        }

        // Auto adjust dialog size to content
        binding.root.doOnPreDraw {
            dialog?.window?.let { win ->
                val maxH = (resources.displayMetrics.heightPixels * 0.8f).toInt()
                val desired = binding.root.height.let { if (it > 0) it else maxH }
                val lp = win.attributes
                val targetH = minOf(desired, maxH)
                // Window attributes are reassigned only when the height or width actually differs,
                // which avoids a redundant window relayout.
                if (lp.height != targetH || lp.width != WindowManager.LayoutParams.MATCH_PARENT) {
                    lp.height = targetH
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    win.attributes = lp
                }
            }
        }
    }

    private fun updatePlusUI() {
        binding.tvTitle.text = getString(R.string.lm_cm_text323)
        binding.tvSelectAll.isVisible = true
        // Headers are cleared so that a Plus layout never shows the subscription header.
        filterAdapter.removeAllHeaderView()
    }

    private fun updateNormalUI() {
        binding.tvTitle.text = getString(R.string.lm_cm_text707)
        binding.tvSelectAll.isGone = true
        // Clearing before adding keeps a single header if this runs more than once.
        filterAdapter.removeAllHeaderView()
        addHeaderView(filterAdapter)
    }

    fun setupList(list: List<FilterChoice>) {
        // The linked map keeps groups in the order their first choice appears. Example: [Ai(group
        // A), Cloud, Ai(group A)] yields group A with 2 items, then the cloud group with 1. An AI
        // group whose name equals the cloud group name merges into it.
        val grouped = linkedMapOf<String, MutableList<FilterChoice>>()
        val cloudGroupName = getString(R.string.lm_cm_text177)
        list.forEach { choice ->
            when (choice) {
                is FilterChoice.AiChoice -> {
                    val group = choice.tag.groupName
                    grouped.getOrPut(group) { mutableListOf() }.add(choice)
                }
                is FilterChoice.CloudChoice -> {
                    grouped.getOrPut(cloudGroupName) { mutableListOf() }.add(choice)
                }
            }
        }

        val groups = grouped.map { FilterAiGroup(it.key, it.value) }
        filterAdapter.setList(groups)
        // This sets the label once for the new list; the listener assigned next keeps it current
        // on later selection changes.
        updateSelectAllText()
        filterAdapter.onSelectionChanged = { updateSelectAllText(it) }
    }

    private fun selectAll() {
        // The button toggles: if every enabled item is already selected it deselects all,
        // otherwise it selects all, and the label is flipped to match.
        val allSelected = filterAdapter.areAllEnabledSelected()
        filterAdapter.setAllSelected(!allSelected)
        updateSelectAllText(!allSelected)
    }

    private fun updateSelectAllText() {
        updateSelectAllText(filterAdapter.areAllEnabledSelected())
    }

    fun updateSelectAllText(selectAll: Boolean) {
        // false shows lm_cm_text157 and true shows lm_cm_text324.
        binding.tvSelectAll.text = if (selectAll.not()) getString(R.string.lm_cm_text157) else getString(R.string.lm_cm_text324)
    }

    private fun subscribe() {
        JumpToPageUtil.jumpToStoragePayPage()
        dismiss()
    }

    private fun addHeaderView(adapter: FilterAiChoiceAdapter) {
        // Inflating against rvItems without attaching gives the header the list's layout params;
        // the adapter attaches it.
        val headerView = layoutInflater.inflate(R.layout.lm_camera_filter_items_header_view, binding.rvItems, false)
        val tvRequestTitle = headerView.findViewById<TextView>(R.id.tv_request_title)
        tvRequestTitle.setOnClickListener {
            subscribe()
        }

        val tvTip = headerView.findViewById<TextView>(R.id.tv_tip)

        adapter.addHeaderView(headerView)

        // The tip and request title are filled asynchronously after the header is added. The Plus
        // branch sets empty text, since the package is queried again here.
        lifecycleScope.launch {
            val type = albumViewModel.queryVasHomeOpenStatus().let {
                PackageType.from(it, albumViewModel.cloudStorageServiceStatus)
            }
            val text = when (type) {
                is PackageType.Basic, is PackageType.Pro -> {
                    getString(R.string.lm_cm_text479)
                }
                is PackageType.Normal -> {
                    getString(R.string.lm_cm_text2592)
                }
                is PackageType.Plus -> {
                    ""
                }
            }
            tvTip.text = text

            tvRequestTitle.text = when (type) {
                is PackageType.Basic, is PackageType.Pro -> {
                    getString(R.string.lm_cm_text2593)
                }
                is PackageType.Normal -> {
                    getString(R.string.lm_cm_text138)
                }
                is PackageType.Plus -> {
                    ""
                }
            }
        }
    }

}
