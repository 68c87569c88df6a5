/*
 * Shows the rooms of the home handed in by the router, lets the user open a room's settings or
 * create a room, and offers a sort mode in which rows are reordered by long-press drag. Rooms load
 * through RoomManagerViewModel after the enter animation, and its result fills the adapter and
 * resets the modified flag. Dragging reports each new order to the view model, whose isModified
 * value is mirrored into isModifySort. Finish, Cancel and the exit dialog read that flag to decide
 * whether to save the order, restore originalData or just leave sort mode, and updateDraggableUI
 * switches every toolbar view and adapter flag together.
 */
package com.drabevan.module.position.ui.fragment.room

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.recycleview.addSpace
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.ui.LoadMoreWithoutEnd
import com.drabevan.module.position.ui.adpater.RoomListAdapter
import com.drabevan.module.position.viewmodel.CreateNewRoomViewModel
import com.drabevan.module.position.viewmodel.RoomManagerViewModel
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

@Route(path = "/position/RoomManagerFragment")
class RoomManagerFragment : BaseFragmentRvWithRefresh() {


    /**
     * The first access must come after the view exists: a null view makes the cast throw, and lazy
     * keeps the first view found.
     */
    private val ivSort: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_sort) as ImageView
    }
    private val ivAdd: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_add) as ImageView
    }
    private val tvCancel: TextView by lazy {
        view?.findViewById<View>(R.id.tv_cancel) as TextView
    }
    private val group: Group by lazy {
        view?.findViewById<View>(R.id.group) as Group
    }

    private var addNewRoomDialog: ClearableEditDialog? = null

    /**
     * Filled by ARouter.inject in onCreate; while null, room creation only logs an error and
     * Finish does nothing.
     */
    @Autowired(name = EXTRA_HOME)
    @JvmField
    var home: HomeEntity? = null

    /**
     * Runs only while the fragment has a context; the left button only dismisses the dialog, so
     * sorting goes on.
     */
    private fun showCloseSortTipDialog() {
        context?.let {
            CustomAlertDialog.Builder(it)
                    .title(getString(R.string.exit_sorting_hint))
                    .addLeftListener(getString(R.string.cancel), CloseSortTipLeftListener())
                    .addRightListener(getString(R.string.exit), object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(v: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                            updateDraggableUI(false)
                            // Leaving sort mode keeps the room list and, as Cancel does, shows the
                            // saved order again when a drag changed it.
                            if (isModifySort) {
                                adapter.setList(roomManagerViewModel.originalData)
                            }
                        }
                    })
                    .build()
                    .show()
        }
    }

    /**
     * Pull-to-refresh is off for as long as sort mode is on.
     */
    override fun isEnableRefresh(): Boolean {
        return !isDraggable
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * The add button shows in both the empty and the success state, so a room can be created from
     * either.
     */
    override fun showEmpty() {
        super.showEmpty()
        ivAdd.visibility =  View.VISIBLE
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        ivAdd.visibility =  View.VISIBLE
    }

    /**
     * The error page replaces the list only when it has no rows; otherwise the loaded rows stay
     * and the success state is shown.
     */
    override fun showNetError(msg: String?) {
        if (adapter.itemCount <= 0) {
            super.showNetError(msg)
        } else {
            showSuccess()
        }
    }


    private val adapter by lazy {
        // The row hands its room: while sorting a tap asks whether to leave sorting, else it opens the room's settings.
        RoomListAdapter { if (isDraggable) showCloseSortTipDialog() else goRoomSetting(it) }
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so home is set before any later lifecycle step reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.room_management)
        setRightTitle(getString(R.string.finish))
    }

    private fun initListener() {
        mRecyclerView.addSpace(requireActivity().dimen(R.dimen.page_margin), requireActivity().dimen(R.dimen.page_margin))
        ivSort.clickWithFilter {
            // a missing tag means sorting has not been entered yet
            val realTag = if (it.tag == null) {
                it.tag = true
                true
            } else {
                it.tag as Boolean
            }
            // When the tap enters sorting, updateDraggableUI stores false in the tag and exiting
            // stores true again; the icon is hidden while sorting, so each visible tap enters sort
            // mode.
            updateDraggableUI(realTag)
            updateRefreshEnable(!realTag)
            updateRefreshingState(!realTag)

        }

        ivAdd.clickWithFilter {
            goCreateNewRoom(home)
        }

        // Drags reorder the adapter's own list, so Cancel puts the saved order back before leaving
        // sort mode.
        tvCancel.clickWithFilter {
            if (isModifySort) {
                adapter.setList(roomManagerViewModel.originalData)
            }
            updateDraggableUI(false)
        }

        // Finish saves only a changed order, and the sortRooms observer leaves sort mode once the
        // save succeeds; an unchanged order leaves at once.
        tvToolbarRight?.clickWithFilter {
            home?.let { home ->
                if (isModifySort) {
                    roomManagerViewModel.sortRooms(adapter.data, home.homeId)
                } else {
                    updateDraggableUI(false)
                }
            }
        }
        // The add button in the empty state also leads to room creation.
        mUiState?.let {
            it.findViewById<View>(R.id.btnAddDevice)?.let {
                it.clickWithFilter { goCreateNewRoom(home) }
            }
        }
    }

    /**
     * The new screen opens only when navigation returns a fragment; a null home is logged.
     */
    private fun goCreateNewRoom(home: HomeEntity?) {
        home?.let {
            ARouter.getInstance().build("/position/CreateNewRoomFragment")
                    .withParcelable(EXTRA_HOME, it)
                    .navigation()
                    ?.let { start(it as ISupportFragment) }
        } ?: let {
            Logs.e("home entity is null")
        }
    }

    /**
     * The room and the current home are both handed to the settings screen.
     */
    private fun goRoomSetting(room: RoomsEntity) {
        start(ARouter.getInstance().build("/position/RoomSettingFragment")
                .withParcelable("extra_room_info", room)
                .withParcelable("extra_home_info", home)
                .navigation() as ISupportFragment)
    }

    private var isDraggable: Boolean = false


    /**
     * Repeated calls with the current state return early, so nothing is redrawn twice; otherwise
     * the visibility of the toolbar views and the drag flags change together.
     */
    private fun updateDraggableUI(isDraggable: Boolean) {
        if (this.isDraggable == isDraggable) {
            return
        }
        this.isDraggable = isDraggable
        if (this.isDraggable) {
            tvToolbarRight?.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.public_toolbar_back).visibility = View.GONE
            ivSort.visibility = View.GONE
            ivAdd.visibility = View.GONE
            group.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
        } else {
            tvToolbarRight?.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.public_toolbar_back).visibility = View.VISIBLE
            ivSort.visibility = View.VISIBLE
            ivAdd.visibility = View.VISIBLE
            group.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
        }
        // Keeps the sort icon's tag in step with the mode it would switch to next.
        ivSort.tag = !isDraggable
        adapter.mIsSwaping = this.isDraggable
        adapter.draggableModule.isDragEnabled = this.isDraggable
        adapter.draggableModule.isDragOnLongPressEnabled = this.isDraggable
        // Every row is rebound so each one picks up the new mIsSwaping value.
        adapter.notifyDataSetChanged()
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_fragment_room_manage_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets a custom loading layout and registers the drag listener before the click listeners
        // are wired.
        mUiState?.setLoading(R.layout.position_item_room_loading_item)
        adapter.draggableModule.setOnItemDragListener(onDragListener)
        initListener()
        mLoadMoreModule?.loadMoreView = LoadMoreWithoutEnd()
    }

    override fun getViewModel(): BaseRefreshViewModel? {
        return roomManagerViewModel
    }

    private val roomManagerViewModel by viewModels<RoomManagerViewModel>()
    private val createNewRoomVM by viewModels<CreateNewRoomViewModel>()
    override fun initObserver(savedInstanceState: Bundle?) {
        // A room created through CreateNewRoomViewModel reloads the list.
        createNewRoomVM.addNewRoom.handleResultWithDialog(success = {
            onRefresh()
        })
        // On success the home's rooms are updated, the first row's background falls back to the
        // home's background when null or empty, and isModified is cleared because the list now
        // matches the saved order.
        roomManagerViewModel.homeRoomsForUI.handleResult(success = {
            home?.rooms = roomManagerViewModel.homeRooms.value
            it?.firstOrNull()?.data?.let {
                if (it.background.isNullOrEmpty()) {
                    it.background = home?.background
                }
            }

            adapter.setList(it)


            roomManagerViewModel.isModified.value = false
        }, loading = { list: List<PositionViewBean<RoomsEntity>>? ->
            list?.let {
                // Rows that arrive with the loading state are shown at once when there are any; an
                // empty list leaves the loading view in place.
                if (list.isNotEmpty()) {
                    adapter.setList(list)
                    showSuccess()
                }
            }
        })
        roomManagerViewModel.sortRooms.handleResultWithDialog(
                success = {
                    updateDraggableUI(false)
                }
        )
        // Keeps isModifySort equal to the view model's flag for Cancel, Finish and the exit
        // dialog.
        roomManagerViewModel.isModified.observe(viewLifecycleOwner) {
            isModifySort = it
        }
        // Any post to this bus key reloads the list; it is bound to the fragment's lifecycle, not
        // the view's.
        LiveEventBus.get<Any>("/position/_refresh_room_list_data").observe(this) {
            onRefresh()
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        home?.let {
            // Loading waits for the enter animation to end, and the home is also kept in
            // PositionHelper as tempSelectedHome.
            roomManagerViewModel.getHomeRooms(it.homeId, false)
            PositionHelper.getInstance().tempSelectedHome = it
        }
    }

    private var isModifySort = false
    private val onDragListener = object : OnItemDragListener {
        // Holds the position where the current drag began; -1 until the first drag starts.
        var dragStartIndex = -1
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            dragStartIndex = position
        }

        override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int,
                                      target: RecyclerView.ViewHolder?, to: Int) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {

            // A drag that starts or ends on the first or last row makes every row rebind; with 5
            // rows, moving index 2 to 4 triggers it, but moving 1 to 3 does not.
            if (dragStartIndex == 0 ||
                    dragStartIndex == adapter.itemCount - 1 ||
                    position == 0 ||
                    position == adapter.itemCount - 1) {
                adapter.notifyDataSetChanged()
            }
            // The view model gets the current order, and its isModified result flows back into
            // isModifySort.
            roomManagerViewModel.isRoomSortModified(adapter.data)
        }

    }

    override fun getDefaultDividerItemDecoration(): DividerItemDecoration? {
        return DefaultItemDecoration(_mActivity, 15f)
    }

    companion object {
        /**
         * The same key is used to inject home here and to hand it to the create-room screen.
         */
        const val EXTRA_HOME = "extra_home"
    }

    class CloseSortTipLeftListener : CustomAlertDialog.OnDialogLeftClickListener {
        override fun onDialogLeftClick(v: View?, dialog: Dialog?) {
            dialog?.dismiss()
        }
    }
}
