/*
 * Binds the panel-management screen to HomePanelViewModel. The view model's panel list fills the
 * adapter with one panel item per panel plus an add tile at the end. Each user action calls a
 * view-model method and handles the success and failure results. After a successful hide or
 * reorder, refreshHome posts the home id. A removal posts the panel on event_delete, and panels()
 * keeps the add tile out of what is sent or counted.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentPanelBoardManagerBinding
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The current home's panels, to manage them: drag one to reorder, tap its lock to hide or show it
 * on the home page, tap its edit mark to edit one of the user's own panels (a panel shared by
 * another member is removed instead), tap the add tile to create one. Every change is saved in the
 * cloud and the home page reloads its panels.
 */
@Route(path = "/homepage/panel_manager_fragment")
class HomePanelBoardManagerFragment : HomeBaseFragment() {

    private val viewModel by viewModels<HomePanelViewModel>()
    private val binding by FragmentViewBindingDelegate(HomeFragmentPanelBoardManagerBinding::class.java)
    private val adapter by lazy { HomePanelBoardManagerAdapter() }

    override fun getResLayoutId(): Int = R.layout.home_fragment_panel_board_manager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvHomeName.text = PositionHelper.homeEntity.value?.homeName
        binding.ivClose.clickWithFilter { pop() }
        binding.recyclerview.layoutManager = GridLayoutManager(context, if (isHD) 4 else 2)
        binding.recyclerview.adapter = adapter
        // Only these two child views report child clicks, and any other tap on an item goes to the
        // item click listener.
        adapter.addChildClickViewIds(R.id.iv_dimmable_scene, R.id.iv_home_panel_closeable)
        adapter.setOnItemChildClickListener { _, child, position ->
            val panel = adapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            when (child.id) {
                R.id.iv_dimmable_scene -> switchHidden(panel, position)
                R.id.iv_home_panel_closeable -> editOrRemove(panel, position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItemOrNull(position)?.itemType == HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_ADD) addPanel()
        }
        adapter.onItemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // The adapter's order after the drag is sent as the new order. On failure the list
                // is queried again, so the screen returns to the cloud's order.
                viewModel.reorderPanel(panels()).subscribe({
                    if (it.isError) {
                        showToast(it.message)
                        viewModel.queryPanelList(positionId)
                    } else refreshHome()
                }, { it.printStackTrace() })
            }
        }
        viewModel.panelList.handleResult({ list ->
            val items = list.onEach { it.itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL }.toMutableList()
            items.add(PanelBoardEntity(itemType = HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_ADD))
            adapter.setList(items)
        })
        viewModel.queryPanelList(positionId)
    }

    private fun panels() = adapter.data.filter { it.itemType == HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL }

    private fun switchHidden(panel: PanelBoardEntity, position: Int) {
        // The request sends the flipped state. The local flag and row change only after the cloud
        // confirms, so a failed request leaves the lock as shown. A panel without a layout id is
        // sent with an empty id.
        viewModel.hiddenPanel(panel.layoutEntityId ?: "", !panel.isHidden).subscribe({
            if (it.isSuccess) {
                panel.isHidden = !panel.isHidden
                adapter.notifyItemChanged(position)
                refreshHome()
            } else {
                showToast(it.message)
            }
        }, { it.printStackTrace() })
    }

    private fun editOrRemove(panel: PanelBoardEntity, position: Int) {
        // A panel the user owns opens in the panel editor, through the main activity in edit mode,
        // as a copy with its child cards cleared. Any other panel is removed from the list
        // instead.
        if (panel.createdByOwner) {
            val copy = panel.clone()
            copy.childNodes.clear()
            ARouter.getInstance()
                .build("/homepage/main_activity")
                .withString("router_fragment_target_path", "/homepage/panel_edit_fragment")
                .withBoolean("isCreate", false)
                .withSerializable("panelEntity", copy)
                .navigation(requireContext())
            return
        }
        viewModel.removePanel(panel.layoutEntityId ?: "").subscribe({
            if (it.isSuccess) {
                // The row is removed only after the cloud confirms the removal, and event_delete
                // carries the removed panel to its listeners.
                adapter.removeAt(position)
                LiveEventBus.get("event_delete", PanelBoardEntity::class.java).post(panel)
            } else {
                showToast(it.message)
            }
        }, { it.printStackTrace() })
    }

    private fun addPanel() {
        // The guide receives the number of real panels, without the add tile, and opens in the
        // dialog chosen for the layout type at the dp_480 width.
        DialogFragmentFactory.getDialogFragment(isHD).show(
            requireActivity(),
            HomeBoardGuideFragment.newInstance(panels().size),
            resources.getDimension(R.dimen.dp_480).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun refreshHome() {
        // Posting the home id lets the home page reload that home's panels.
        LiveEventBus.get<Any>("push_refresh_panel").post(positionId)
    }
}
