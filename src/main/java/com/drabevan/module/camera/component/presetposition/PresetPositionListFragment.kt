/*
 * Shows a camera's preset positions in a pull-to-refresh list whose rows can be reordered with a
 * drag handle or swiped open to reveal delete and rename actions. ControllerViewModel is the
 * single source of data: loadData asks it to refresh, and the observer on
 * currentPresetPositionListLiveData builds the adapter on first emission, filters the entries and
 * swaps them into the list. The edit icon and the done button toggle the dragEnable mode, and done
 * also hands the adapter's current order back to the view model. Delete and rename open
 * bottom-aligned confirmation dialogs whose confirm actions call the view model.
 */
package com.drabevan.module.camera.component.presetposition

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.commonui.recycleview.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel

/**
 * Implements OnRefreshListener so that pulling the SwipeRefreshLayout calls onRefresh, which runs
 * the same loadData path as the first load.
 */
class PresetPositionListFragment : BaseBackStackFragment(), SwipeRefreshLayout.OnRefreshListener {

    private var mDeleteDialog: CustomAlertDialog? = null
    private var renameDialog: ClearableEditDialog? = null

    /**
     * Scoped to the fragment returned by CommonUtils.findRootFragment rather than to this
     * fragment, so any other fragment using that same owner gets the same ControllerViewModel
     * instance and its list.
     */
    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })

    /**
     * Current edit mode; it is copied onto every shown entity each time the list is rebuilt, so a
     * LiveData update that arrives while editing keeps the rows in drag mode.
     */
    private var dragEnable = false
    /**
     * Stays null until the first LiveData emission; it is then created once and reused, so its
     * listeners, divider and scroll listener are attached only once.
     */
    private var adapter: BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>? = null

    private fun loadData () {
        // The callback's resultState sets the spinner to its inverse: true stops the refresh
        // indicator, false keeps it spinning.
        controllerViewModel.updatePresetPositionList {
            resultState ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !resultState
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments is null, initViewModel is not called; when a key is missing, an empty
        // string is passed for "did" or "model".
        arguments?.run {
            controllerViewModel.initViewModel(getString("did", ""), getString("model", ""))
        }
        setTitle(R.string.camera_preset_position_page_name)
        // LiveData delivers only once viewLifecycleOwner is started, which is after onViewCreated
        // returns, so the layout manager set further down is in place before the adapter is
        // attached.
        controllerViewModel.currentPresetPositionListLiveData.observe(viewLifecycleOwner) { positionEntityList ->
            if (adapter == null) {
                // Overriding addDraggableModule makes draggableModule a SwipeMenuDraggableModule;
                // every cast to that type in this class depends on this override.
                adapter = object : PresetPositionAdapter(mutableListOf()) {
                    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
                        return SwipeMenuDraggableModule(baseQuickAdapter)
                    }
                }
                adapter?.run {
                    draggableModule.run {
                        // Drag is enabled but starts only from the iv_drag_view handle, not from a
                        // long press, while swiping stays on for the menu.
                        isDragEnabled = true
                        isDragOnLongPressEnabled = false
                        isSwipeEnabled = true
                        toggleViewId = R.id.iv_drag_view
                        (draggableModule as SwipeMenuDraggableModule).addSupportDragType(0)
                        (draggableModule as SwipeMenuDraggableModule).addSupportSwipeType(0)
                        setOnItemSwipeListener(object : OnItemSwipeListener {
                            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                                viewHolder?.itemView?.let { itemView ->
                                    // Swipes that start on a menu item keep the menu open
                                    if (itemView.getTag(R.id.tag_click_menu_item) != true) {
                                        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
                                    }
                                }
                            }

                            override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                            }

                            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                            }

                            override fun onItemSwipeMoving(
                                canvas: Canvas?,
                                viewHolder: RecyclerView.ViewHolder?,
                                dX: Float,
                                dY: Float,
                                isCurrentlyActive: Boolean
                            ) {
                            }

                        })
                        setOnItemDragListener(object : OnItemDragListener {
                            override fun onItemDragStart(baseViewHolder: RecyclerView.ViewHolder?, pos: Int) {
                                // Fades the dragged row from white to light gray (245, 245, 245)
                                // over 300 ms; onItemDragEnd runs the reverse fade back to white.
                                val animator = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                                animator.addUpdateListener {
                                    baseViewHolder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                                }
                                animator.duration = 300
                                animator.start()
                            }

                            override fun onItemDragMoving(
                                source: RecyclerView.ViewHolder?,
                                from: Int,
                                target: RecyclerView.ViewHolder?,
                                to: Int
                            ) {

                            }

                            override fun onItemDragEnd(baseViewHolder: RecyclerView.ViewHolder?, pos: Int) {
                                Logs.d("Cruise_edit_page", "drag end")
                                val holder = baseViewHolder as BaseViewHolder
                                val animator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                                animator.addUpdateListener {
                                    holder.itemView.setBackgroundColor(it.animatedValue as Int)
                                }
                                animator.duration = 300
                                animator.start()
                            }
                        })
                    }
                }
                // The divider drawable replaces the default one before the decoration is added.
                requireView().findViewById<RecyclerView>(R.id.rv_preset_position_list).adapter = adapter
                val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.list_divider))
                requireView().findViewById<RecyclerView>(R.id.rv_preset_position_list).addItemDecoration(dividerItemDecoration)
                requireView().findViewById<RecyclerView>(R.id.rv_preset_position_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Any change of scroll state closes an open swipe menu, so a menu never stays
                    // open while the list moves.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                // A plain tap on a row does nothing except close an open swipe menu.
                adapter?.setOnItemClickListener { binding, view, position ->
                    (binding.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
                }
                // Only views whose ids are registered here reach the child click listener below.
                adapter?.addChildClickViewIds(R.id.tv_delete, R.id.tv_rename)
                adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                    if (view.id == R.id.tv_delete) {
                        // position indexes the adapter's filtered data, not the raw LiveData list,
                        // so the entity matches the row that was tapped.
                        val presetPositionEntity = baseQuickAdapter.data[position] as PresetPositionEntity
                        showDeleteDialog(presetPositionEntity)
                    } else if (view.id == R.id.tv_rename) {
                        showRenameDialog((baseQuickAdapter.data as MutableList<PresetPositionEntity>)[position])
                    }
                }
            }
            // For example, entries with types 0, 1, 99 and 2 leave two rows, those with types 1
            // and 2, each stamped with the current dragEnable before a new list is set.
            adapter?.run {
                // Entries of type 0 and 99 are not shown in the editable list
                val presetList = ArrayList<PresetPositionEntity>()
                for (preset in positionEntityList) {
                    if (preset.type != 0 && preset.type != 99) {
                        presetList.add(preset)
                    }
                }
                for (presetPosition in presetList) {
                    presetPosition.dragEnable = dragEnable
                }
                setNewInstance(presetList.toMutableList())
            }
            // An empty filtered list hides the list container and shows the empty-state group;
            // otherwise the reverse applies.
            adapter?.data?.let { data ->
                if (data.isEmpty()) {
                    requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.GONE
                    requireView().findViewById<Group>(R.id.cruise_empty_layout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.cruise_empty_layout).visibility = View.GONE
                }
            }
        }
        // Entering edit mode swaps the edit icon for the done button and redraws the rows with
        // drag enabled.
        requireView().findViewById<ImageView>(R.id.cruise_edit).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_done).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.cruise_edit).visibility = View.GONE
            setDragEnable(true)
        }
        requireView().findViewById<TextView>(R.id.tv_done).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.cruise_edit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_done).visibility = View.GONE
            // setDragEnable replaces the data with a copy in the same order, so the order sent
            // next is the order the user left on screen.
            setDragEnable(false)
            adapter?.run {
                controllerViewModel.updatePresetPositionSort(data)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_preset_position_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeResources(R.color.blue_4c)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        // First load; the spinner state then follows the view model's callback.
        loadData()
    }

    /**
     * Stores the mode, writes it onto each current entity, then passes a fresh copy of the list to
     * setNewInstance so every row is bound again in the new mode.
     */
    private fun setDragEnable(dragEnable: Boolean) {
        this.dragEnable = dragEnable
        adapter?.run {
            for (presetPosition in data) {
                presetPosition.dragEnable = dragEnable
            }
            setNewInstance(data.toMutableList())
        }
    }

    /**
     * Closes the swipe menu first so the row does not stay open behind the dialog; confirming
     * deletes the entity through the view model and then dismisses the dialog.
     */
    private fun showDeleteDialog(presetPositionEntity: PresetPositionEntity) {
        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
        val dialog = SecondaryConfirmationDialog().setContentInfo(getString(R.string.nsl_cruise_page_delete_title)).setConfirmClickListener(listener = object : OnClickListener {
            override fun onClick(fragment: DialogFragment, inputInfo: String?) {
                controllerViewModel.deletePresetPosition(presetPositionEntity)
                fragment.dismiss()
            }
        })
        // The dialog is set up for bottom gravity through compatPadDialog before it is shown with
        // the child fragment manager.
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "deleteDialog")
    }

    private fun showRenameDialog(presetPositionEntity: PresetPositionEntity) {
        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
        // Prefilled with the entity's current name and limited to 40 characters, with a save label
        // on the confirm button.
        val dialog = EditConfirmationDialog().setContentInfo(resources.getString(R.string.nsl_cruise_page_rename_title))
            .setEditContent(presetPositionEntity.name)
            .setContentLength(40)
            .setConfirmClickListener(getString(R.string.common_note_save), object : OnClickListener {
                override fun onClick(fragment: DialogFragment, inputInfo: String?) {
                    // Input is trimmed first, so "  Door  " is saved as "Door" and whitespace-only
                    // input counts as empty.
                    val newName = inputInfo?.trim()
                    // Empty or badly formatted input shows a toast and returns without dismissing,
                    // so the user can correct the text in the same dialog.
                    if (TextUtils.isEmpty(newName)) {
                        CommonUtils.showToast(getString(R.string.common_input_null))
                        return
                    }
                    if (!FormatUtils.isPosDevServiceFormatValid(newName)) {
                        CommonUtils.showToast(getString(R.string.common_pos_info_error))
                        return
                    }
                    fragment.dismiss()
                    if (TextUtils.isEmpty(newName)) return
                    // The rename is sent by the entity's id together with the trimmed name.
                    controllerViewModel.editPresetPosition(presetPositionEntity.id, newName ?: "")
                }
            })
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "renameDialog")
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_preset_position_list
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onRefresh() {
        loadData()
    }

    companion object {
        /**
         * Callers are expected to put "did" and "model" strings in the bundle; onViewCreated reads
         * them to initialise the view model.
         */
        @JvmStatic
        fun newInstance(
            arguments: Bundle?
        ): PresetPositionListFragment {
            val fragment = PresetPositionListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
