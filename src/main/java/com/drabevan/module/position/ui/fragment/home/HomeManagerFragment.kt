/*
 * Shows the list of homes, opens a home's settings on tap, adds a new home, and offers a
 * drag-to-reorder mode. Loading starts once the enter animation ends, and the results from
 * PositionViewModel fill PositionListAdapter. While sorting, each finished drag sends the current
 * order to the view model, which reports back through isModified. Confirm then either submits the
 * new order or just leaves drag mode, and cancel puts back originalData. A successful sort also
 * leaves drag mode, and pull-to-refresh and item clicks stay off for as long as dragging is on.
 */
package com.drabevan.module.position.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.commonui.recycleview.addSpace
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionListFragmentBinding
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.LoadMoreWithoutEnd
import com.drabevan.module.position.ui.adpater.PositionListAdapter
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.evririo.aqara.service.bean.HomeEntity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

/**
 * @Description: 家庭管理页面
 */
@Route(path = "/position/HomeManagerFragment")
class HomeManagerFragment : BaseFragmentRvWithRefresh() {

    /**
     * Looked up on first use, so it must not be read before the view exists; initListener first
     * reads it from onViewCreated.
     */
    private val ivAddNewHome by lazy { view?.findViewById<View>(R.id.iv_add_new_home) as ImageView }
    private val positionViewModel by viewModels<PositionViewModel>()

    private val positionAdapter by lazy { PositionListAdapter() }
    /**
     * Binds to the view that is already inflated, with the same rule as above: read it only after
     * onCreateView.
     */
    private val viewBinding by lazy { PositionListFragmentBinding.bind(requireView())    }

    /**
     * Copies PositionViewModel.isModified and decides whether Confirm sends a sort request or only
     * leaves drag mode.
     */
    private var isModifySort = false
    /**
     * Blocks item clicks and pull-to-refresh while rows can be dragged.
     */
    private var isDragMode:Boolean = false
    private var onDragListener: OnItemDragListener =  object : OnItemDragListener {
        // Stays -1 until the first drag starts, then holds the index where the latest drag began.
        var dragStartIndex = -1

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            dragStartIndex = pos
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int
        ) {
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // Redraws every row when the drag began or ended on the first or last position. For
            // example, with 5 items, dragging from 2 to 4 matches because 4 equals itemCount - 1,
            // but dragging from 1 to 3 does not.
            if (dragStartIndex == 0 || dragStartIndex == positionAdapter.itemCount - 1 ||
                pos == 0 || pos == positionAdapter.itemCount - 1
            ) {
                positionAdapter.notifyDataSetChanged()
            }
            // Sent after every drop, even when the item lands where it started, so the view model
            // can compare the new order with its own data.
            positionViewModel.isRoomSortModified(positionAdapter.data)
        }
    }
    override fun getResLayoutId(): Int {
        return R.layout.position_list_fragment
    }

    override fun isEnableRefresh(): Boolean {
        return !isDragMode;
    }

    override fun showNetError(errorTips: String?) {
        // The full error page shows only when there are no rows; otherwise the rows already loaded
        // stay on screen.
        if (positionAdapter.itemCount <= 0) {
            super.showNetError(errorTips)
        } else {
            showSuccess()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_manager_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_main_layout_holder_holder)
        initListener()
        // Swaps the adapter's load-more footer for LoadMoreWithoutEnd.
        mLoadMoreModule?.loadMoreView = LoadMoreWithoutEnd()
        initSort()
    }


    private fun initListener() {
        ivAddNewHome.clickWithFilter {
            val room = ARouter.getInstance().build("/position/AddNewHomeFragment").navigation() as ISupportFragment
            start(room)
        }
        positionAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (isDragMode) return@setOnItemClickListener

            // The home comes from the row view's tag; a tap on a view whose tag is not a
            // HomeEntity does nothing.
            val homeEntity = view.tag
            if(homeEntity is HomeEntity){
                var room = ARouter.getInstance().build("/position/HomeSettingFragment").
                withParcelable("extra_home", homeEntity).navigation() as ISupportFragment
                start(room)
            }
        }
    }

    private fun initSort() {
        viewBinding.ivSort.clickWithFilter {
            updateDraggableUI(true)
        }
        viewBinding.tvConfirm.clickWithFilter {
            // Sends the sort request and stays in drag mode; the sortHomes observer leaves drag
            // mode only when the request succeeds.
            if (isModifySort) {
                sortHomes()
            } else {
                updateDraggableUI(false)
            }
        }
        viewBinding.tvCancel.clickWithFilter{
            //取消后复原显示的列表数据
            if (isModifySort){
                // Puts back the order from before dragging, but only when the order was changed.
                positionAdapter.setList(positionViewModel.originalData)
            }
            updateDraggableUI(false)
        }
        mRecyclerView.addSpace(requireActivity().dimen(R.dimen.dp_15), requireActivity().dimen(R.dimen.dp_15))
        positionAdapter.draggableModule.setOnItemDragListener(onDragListener)
    }

    private fun sortHomes() {
        positionViewModel.sortHomes(positionAdapter.data)
    }

    private fun updateDraggableUI(isDraggableEnabled: Boolean) {
        isDragMode = isDraggableEnabled
        viewBinding.run {
            ivSort.isGone = isDraggableEnabled
            publicToolbarBack.isGone = isDraggableEnabled
            ivAddHome.isGone = isDraggableEnabled
            tvCancel.isGone = !isDraggableEnabled
            tvConfirm.isGone = !isDraggableEnabled
        }
        // Keeps the adapter's swap flag in step with isDragMode.
        positionAdapter.mIsSwaping = isDraggableEnabled
        updateRefreshEnable(!isDraggableEnabled)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        positionViewModel.mPositionLiveData.handleResult(
            success = { dataList ->
               positionAdapter.setList(dataList)
            },
            loading = { dataList ->
                if(!dataList.isNullOrEmpty()){
                    positionAdapter.setList(dataList)
                    showSuccess()
                }
            })

        positionViewModel.isModified.observe(viewLifecycleOwner){modified->
            isModifySort = modified
        }

        //收到刷新家庭列表的事件后重新加载
        LiveEventBus.get<Any>("/position/_refresh_home_list_data").observe(this){
                onRefresh()
        }

        // handleResultWithDialog shows the dialog for the request; on success the list drops out
        // of drag mode.
        positionViewModel.sortHomes.handleResultWithDialog(
            success = {
                updateDraggableUI(false)
            }
        )
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // On a fresh start, loading runs through the view model with false; after the state is
        // restored, it goes through onRefresh instead.
        if(savedInstanceState == null){
            positionViewModel.startLoadPositionInfo(false)
        }else{
            onRefresh()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<PositionViewBean<HomeEntity>, BaseViewHolder> {
       return  positionAdapter
    }

    override fun getViewModel(): BaseRefreshViewModel? = positionViewModel

    override fun getDefaultDividerItemDecoration(): DividerItemDecoration? {
        // Places a 15f divider between rows, set up with the host activity.
        return DefaultItemDecoration(_mActivity, 15f)
    }
}
