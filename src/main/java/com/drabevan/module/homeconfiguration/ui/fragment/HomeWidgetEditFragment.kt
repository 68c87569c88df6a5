/*
 * Shows one panel's child groups as an editable list taken from the fragment arguments. Rows can
 * be reordered by dragging a handle, deleted, renamed through a dialog, and new groups can be
 * appended through a chooser opened from a footer row. The adapter is built lazily on first use in
 * initCardView, called from onViewCreated. Its setup attaches it to the RecyclerView, so the view
 * must already exist. Each row's root_view scrolls sideways to reveal an action area, which
 * operateItem opens and closes, and drag moves and child clicks post true on the "event_changed"
 * bus.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.widget.EditDialog
import com.drabevan.card.utils.RxVibrateUtils
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView

class HomeWidgetEditFragment : HomeBaseFragment() {
    /**
     * Null when the "panelEntity" argument written by getInstance is missing or is not a
     * PanelBoardEntity.
     */
    private val panelEntity: PanelBoardEntity? by lazy {
        arguments?.getSerializable("panelEntity") as? PanelBoardEntity
    }

    /**
     * First access to adapter runs its whole setup block, including requireView(), so this is only
     * safe once the view exists, as in onViewCreated.
     */
    private fun initCardView() {
        adapter.setNewInstance(panelEntity?.childNodes)
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<PanelBoardEntity, BaseViewHolder>(R.layout.layout_widget_item), DraggableModule {
            override fun convert(holder: BaseViewHolder, item: PanelBoardEntity) {
                holder.setText(R.id.name_view, item.name)

                // Puts the group's child count into the quantity string, e.g. a group with 3
                // children fills it with "3".
                holder.setText(R.id.service_count_view, String.format(getString(R.string.homepage_group_card_quantity_android), item.childNodes.size.toString()))
            }

        }.apply {

            val addViewItem = View.inflate(this@HomeWidgetEditFragment.context, R.layout.layout_widget_item_footer, null)
            addViewItem.findViewById<RxConstraintLayout>(R.id.ll_add).clickWithFilter {
                // The chooser is given the current panel and the flag true.
                val frag = HomeCardChooseListFragment.getInstance(panelEntity, true)
                frag.setAddListener { group, dataList ->
                    if (dataList.isNotEmpty()) {
                        group.childNodes.clear()
                        group.childNodes.addAll(dataList)
                        panelEntity?.childNodes?.add(group)
                        notifyDataSetChanged()
                    }
                }
                // The size argument is the dp_823 dimension truncated to an int.
                DialogFragmentFactory.getDialogFragment(isHD).show(requireActivity(), frag, resources.getDimension(R.dimen.dp_823).toInt())
                operateItem(false)
            }
            addFooterView(addViewItem)

            // Only taps on these child views reach setOnItemChildClickListener below.
            addChildClickViewIds(R.id.title_left, R.id.delete_view, R.id.name_edit, R.id.move)

            // Dragging starts only from the move handle, never on long press, and moves only up or
            // down.
            draggableModule.apply {
                isDragEnabled = true
                toggleViewId = R.id.move
                isDragOnLongPressEnabled = false
                itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP)
                setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                        // Closes any open action area before the row is lifted, then vibrates and
                        // grows the row by 5%.
                        operateItem(false)
                        RxVibrateUtils.vibrateDefault(this@HomeWidgetEditFragment.context)
                        holder?.itemView?.animate()?.scaleX(1.05f)
                        holder?.itemView?.animate()?.scaleY(1.05f)
                    }

                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder?,
                        from: Int,
                        target: RecyclerView.ViewHolder?,
                        to: Int
                    ) {
                        // Posts on every step of a move, so one drag can post many times.
                        LiveEventBus.get<Any>("event_changed").post(true)
                    }

                    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                        // Returns the row to normal size after the drop.
                        holder?.itemView?.animate()?.scaleX(1f)
                        holder?.itemView?.animate()?.scaleY(1f)
                    }
                })
            }

            requireView().findViewById<RecyclerView>(R.id.fragment_recycler)?.adapter = this

            // Every child tap posts "event_changed" first, even the one that only opens a row.
            setOnItemChildClickListener { _, view, position ->
                LiveEventBus.get<Any>("event_changed").post(true)
                when (view.id) {
                    // Inside a row, title_left opens that row's action area.
                    R.id.title_left -> operateItem(true, position)
                    R.id.delete_view -> removeAt(position)
                    R.id.name_edit -> {
                        operateItem(false)

                        val content = getItem(position)

                        val dialog = EditDialog()
                        dialog.editName = content?.name ?: ""
                        // The new name is written only when the right button is pressed; the row
                        // at that position is then rebound.
                        dialog.setRightClickListener { fragment ->
                            content?.name = dialog.editName
                            fragment.dismiss()

                            notifyItemChanged(position)
                        }

                        dialog.show(requireActivity())
                    }

                }
            }

        }
    }

    //收起所有条目的操作区；showScroll 为 true 时展开 position 对应的条目
    private fun operateItem(showScroll: Boolean, position: Int = -1) {

        (requireView().findViewById<ViewGroup>(R.id.fragment_recycler))?.apply {
            (0 until childCount).forEach {
                // Resets scrollX to 0 on each shown row, closing any revealed action area. The
                // footer has no root_view and is skipped.
                getChildAt(it)?.findViewById<ConstraintLayout>(
                    R.id.root_view
                )?.scrollX = 0
            }
        }

        // With the default position of -1 this returns after every row is closed. A row that is
        // not on screen has no holder and is skipped. When showScroll is true, the row is scrolled
        // by the dp_300 offset.
        getView()?.findViewById<RecyclerView>(R.id.fragment_recycler)?.findViewHolderForAdapterPosition(
            position.takeIf { it >= 0 } ?: return
        )?.itemView?.findViewById<ConstraintLayout>(R.id.root_view)?.scrollX =
            if (showScroll) app.resources.getDimensionPixelOffset(R.dimen.dp_300) else 0
    }

    override fun getResLayoutId(): Int = R.layout.fragment_home_card_edit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardView()
        // Both title buttons pop this fragment.
        requireView().findViewById<ImageView>(R.id.title_left)?.clickWithFilter { pop() }
        view.findViewById<View>(R.id.title_right).clickWithFilter { pop() }

        // Tapping the title forwards to title_left's click, which also pops.
        requireView().findViewById<RxTextView>(R.id.title_name)
            ?.clickWithFilter { requireView().findViewById<ImageView>(R.id.title_left)?.callOnClick() }

        // Any ACTION_DOWN in the list closes open rows. Returning false lets the RecyclerView
        // still scroll and deliver clicks.
        requireView().findViewById<RecyclerView>(R.id.fragment_recycler)
            ?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) operateItem(false)

                v.performClick()
                false
            }

    }

    companion object {
        fun getInstance(panelEntity: PanelBoardEntity): BaseFragment {
            return HomeWidgetEditFragment().apply {
                // A new fragment has no arguments, so a fresh Bundle is made; an existing one
                // would be reused, and the panel is stored under the key that panelEntity reads.
                val bundle: Bundle = if (arguments == null) Bundle() else arguments ?: Bundle()
                bundle.putSerializable("panelEntity", panelEntity)
                arguments = bundle
            }
        }
    }
}
