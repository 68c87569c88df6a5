/*
 * Shows an editable camera list whose rows are reordered by dragging a handle and can open swipe
 * menus. The list comes from a view model scoped to the activity. Each emission is copied into a
 * fresh list and passed to an adapter that is built only once, on the first emission. Confirm
 * sends the adapter's current order to updateCameraSort, and the screen closes only when the sort
 * response reports success. Cancel closes it at once.
 */
package com.drabevan.module.camera

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.commonui.recycleview.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.viewmodel.CameraListViewModel

class CameraListEditFragment : BaseFragment(), AndroidExtensions {

    /**
     * Scoped to the activity, so this fragment shares the camera list and sort response with any
     * other fragment in that activity that uses the same view model.
     */
    private val cameraListViewModel: CameraListViewModel by activityViewModels()

    private lateinit var tvEmptyHit: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: Group
    private lateinit var ivEmpty: ImageView
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button

    /**
     * Stays null until the first list emission reaches updateAdapter, so a confirm tap before then
     * does nothing because of the safe calls.
     */
    private var adapter: BaseQuickAdapter<CameraListRespondEntityItem, BaseViewHolder>? = null

    override fun getResLayoutId() = R.layout.main_fragment_camera_list_edit

    override fun isDarkMode() = true

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val bundle = arguments
        recyclerView = v.findViewById(R.id.rv_camera_edit_list)
        ivEmpty = v.findViewById(R.id.iv_empty)
        tvEmptyHit = v.findViewById(R.id.tv_empty_hint)
        emptyView = v.findViewById(R.id.gp_empty_view)
        btnCancel = v.findViewById(R.id.btn_cancel)
        btnConfirm = v.findViewById(R.id.btn_confirm)
        btnCancel.setOnClickListener { pop() }
        // Sends the adapter's own list, which dragging reorders, so the order sent is the order
        // shown on screen.
        btnConfirm.setOnClickListener {
            adapter?.data?.let {
                cameraListViewModel.updateCameraSort(it)
            }
        }

        val lm = LinearLayoutManager(context)
        recyclerView.layoutManager = lm

        cameraListViewModel.cameraListLiveData.observe(viewLifecycleOwner) {
            // Copying into a new list keeps drag reordering from changing the list held by the
            // LiveData.
            val sortedList = ArrayList<CameraListRespondEntityItem>()
            sortedList.addAll(it)
            updateAdapter(sortedList)
        }

        // Only a successful response closes the screen; a failed one leaves the edited order in
        // place so confirm can be tried again.
        cameraListViewModel.updateSortRespondLiveData.observe(
            viewLifecycleOwner
        ) { respond ->
            if (respond.isSuccess()) {
                pop()
            }
        }
    }

    /**
     * Builds and configures the adapter on the first call only; every call then replaces the rows
     * and updates the empty view.
     */
    private fun updateAdapter(sortedList: ArrayList<CameraListRespondEntityItem>) {
        if (adapter == null) {
            // The override supplies a SwipeMenuDraggableModule, and every later cast of
            // draggableModule to that type depends on it.
            adapter =
                object : CameraListAdapter(ArrayList()) {
                    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
                        return SwipeMenuDraggableModule(baseQuickAdapter)
                    }
                }
            adapter?.draggableModule?.isDragEnabled = true
            // With long-press dragging off, a drag can start only from the view named by
            // toggleViewId, the iv_handle view.
            adapter?.draggableModule?.isDragOnLongPressEnabled = false
            adapter?.draggableModule?.isSwipeEnabled = true
            adapter?.draggableModule?.toggleViewId = R.id.iv_handle
            adapter?.draggableModule?.let {
                (it as SwipeMenuDraggableModule).addSupportDragType(0)
            }
            adapter?.draggableModule?.let {
                (it as SwipeMenuDraggableModule).addSupportSwipeType(0)
            }

            adapter?.draggableModule?.setOnItemSwipeListener(object : OnItemSwipeListener {
                override fun onItemSwipeStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                    // When a swipe starts on a row not tagged TRUE under open_content, any open
                    // swipe menu is closed first; a row tagged TRUE keeps its menu.
                    if (holder != null && holder.itemView.getTag(R.id.open_content) != java.lang.Boolean.TRUE) {
                        adapter?.let {
                            it.draggableModule.let {
                                (it as SwipeMenuDraggableModule).closeSwipeMenu()
                            }
                        }
                    }
                }

                override fun clearView(holder: RecyclerView.ViewHolder?, pos: Int) {
                }

                override fun onItemSwiped(holder: RecyclerView.ViewHolder?, pos: Int) {
                }

                override fun onItemSwipeMoving(
                    canvas: Canvas?,
                    holder: RecyclerView.ViewHolder?,
                    dX: Float,
                    dY: Float,
                    isCurrentlyActive: Boolean
                ) {
                }
            })
            adapter?.draggableModule?.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                    // Fades the dragged row from opaque white to rgb(245, 245, 245) over 300 ms to
                    // mark it as lifted; ofArgb interpolates each colour channel.
                    val colorAnim = ValueAnimator.ofArgb(
                        0xFFFFFFFF.toInt(),
                        Color.rgb(245, 245, 245)
                    )
                    colorAnim.addUpdateListener { animation ->
                        holder?.itemView?.setBackgroundColor(animation.animatedValue as Int)
                    }
                    colorAnim.setDuration(300)
                    colorAnim.start()
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                    Logs.d("Cruise_edit_page", "drag end")
                    val baseViewHolder = holder as BaseViewHolder
                    // Runs the start animation in reverse, fading from rgb(245, 245, 245) back to
                    // white over 300 ms when the row is dropped.
                    val colorAnim = ValueAnimator.ofArgb(
                        Color.rgb(245, 245, 245),
                        0xFFFFFFFF.toInt()
                    )
                    colorAnim.addUpdateListener { animation ->
                        baseViewHolder.itemView.setBackgroundColor(animation.animatedValue as Int)
                    }
                    colorAnim.setDuration(300)
                    colorAnim.start()
                }
            })

            recyclerView.adapter = adapter
            // Added only once, together with the adapter, so repeated list emissions do not stack
            // more listeners.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                // Any change of scroll state, such as starting or ending a fling, closes an open
                // swipe menu.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    adapter?.let {
                        it.draggableModule.let {
                            (it as SwipeMenuDraggableModule).closeSwipeMenu()
                        }
                    }
                }
            })
            // Tapping a row only closes an open swipe menu; the tap does not open or select
            // anything.
            adapter?.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                baseQuickAdapter.draggableModule.let {
                    (it as SwipeMenuDraggableModule).closeSwipeMenu()
                }
            }
            // Registers the mask and remove views for the adapter's child-click dispatch.
            adapter?.addChildClickViewIds(R.id.iv_bar_mask, R.id.iv_bar_remove)
        }

        // Replaces the adapter's rows with sortedList itself, so a new emission discards any
        // reordering not yet confirmed.
        adapter?.setNewInstance(sortedList)

        adapter?.data?.let {
            // With zero cameras the empty-view group becomes visible; with one or more it is
            // hidden.
            if (it.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): CameraListEditFragment {
            val fragment = CameraListEditFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
