/*
 * Lets the user pick rooms of the current home and create panel boards from them. When the view is
 * created, the home's room list is deduplicated, converted to ChooseItem entries and fed to
 * ChooseAdapter. The create button's enabled state follows the adapter's selection callback.
 * Clicking create sends positionId and the selection to HomePanelViewModel, whose result LiveData
 * shows a waiting dialog, posts any created data on the "event_batch_create" bus on success, and
 * pops back. The selection limit comes from the board count passed through newInstance.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.ChooseAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.ChooseItem
import com.drabevan.module.homeconfiguration.ui.widget.InitDialog
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.evririo.aqara.service.bean.RoomsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class ChooseRoomFragment : HomeBaseFragment() {

    /**
     * Number of boards that already exist, read from the arguments in onCreate; it is 0 when no
     * argument was given.
     */
    private var homePanelBoardSize = 0

    /**
     * Created on first use from the main thread only, so one dialog instance is shown and
     * dismissed across all result states.
     */
    private val initDialog by lazy(LazyThreadSafetyMode.NONE) {
        InitDialog().apply {
            setTips(app.getString(R.string.aqara_detail_wait_setup_text))
        }
    }

    private val chooseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // onSelect receives the current selection and calls requireView, so it must only fire
        // while the view exists; onLimit shows a toast once the adapter refuses a selection beyond
        // maxSelect.
        ChooseAdapter(onSelect = {
            val createBtn = requireView().findViewById<RxTextView>(R.id.createPanelBtn)
            createBtn.isEnabled = it.isNotEmpty()
        }, onLimit = {
            AppUtils.makeText(_mActivity, app.getString(R.string.home_panel_add_max_tip))
        })
    }

    override fun getResLayoutId() = R.layout.home_layout_choose_room

    companion object {
        const val EXTRA_PANEL_BOARD_SIZE = "extra_panel_board_size"

        /**
         * The board count goes into the arguments bundle rather than a field, so it survives
         * fragment recreation and is read back in onCreate.
         */
        fun newInstance(panelBoardSize: Int): Fragment {
            val args = Bundle()
            val fragment = ChooseRoomFragment()
            args.putInt(EXTRA_PANEL_BOARD_SIZE, panelBoardSize)
            fragment.arguments = args
            return fragment
        }
    }

    private val homePanelVM by viewModels<HomePanelViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homePanelBoardSize = arguments?.getInt(EXTRA_PANEL_BOARD_SIZE, 0) ?: 0

        // Caps the total at 10 boards: for example, with 3 existing boards at most 7 rooms can be
        // selected.
        chooseAdapter.maxSelect = 10 - homePanelBoardSize
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTv = requireView().findViewById<TextView>(R.id.mTitleTextView)
        titleTv?.text = app.getString(R.string.home_panel_choose_tip)

        initListener()
        initRecycleView()

        lifecycleScope.launch {
            val roomData = withContext(Dispatchers.IO) {
                // LiveData.map only builds a derived LiveData here; both mapping steps are re-run
                // on every new homeEntity value once it is observed.
                PositionHelper.homeEntity.map {
                    // 按 roomId 去重房间
                    val set = mutableSetOf<String>()
                    val list = mutableListOf<RoomsEntity>()

                    // Keeps the first occurrence of each roomId and preserves order, so rooms A,
                    // B, A become A, B.
                    it.rooms.forEach { roomEntity ->
                        if (!set.contains(roomEntity.roomId)) {
                            list.add(roomEntity)
                            set.add(roomEntity.roomId)
                        }
                    }

                    return@map list
                }.map {
                    // 去重后，转为 选择View采用的实体
                   val result = mutableListOf<ChooseItem>()
                    it.forEach { roomEntity ->
                        result.add(ChooseItem(roomEntity.roomId, roomEntity.roomName))
                    }
                    return@map result
                }
            }

            // LiveData.observe must be called on the main thread, hence the switch back before
            // observing.
            withContext(Dispatchers.Main) {
                // Bound to the view lifecycle, so list updates stop when the view is destroyed.
                roomData.observe(viewLifecycleOwner) {
                    chooseAdapter.setList(it)
                }
            }

        }

        val background = if (isHD){
            R.drawable.home_bg_configuration_viewgroup_hd
        } else {
            R.drawable.home_bg_configuration_viewgroup
        }
        requireView().findViewById<RxConstraintLayout>(R.id.mContainView)
            .setBackgroundResource(background)

        homePanelVM.createBoardFromRoomsResult.observe(
            viewLifecycleOwner
        ) {
            // Loading shows the dialog. Success dismisses it and always pops, but only posts the
            // event when data is non-empty. Any other state only dismisses, leaving the user on
            // this screen.
            when {
                it.isLoading() -> {
                    initDialog.show(_mActivity)
                }

                it.isSuccess() -> {
                    // Dismissing with state loss allowed avoids an exception if the result arrives
                    // after the activity state is saved.
                    initDialog.dismissAllowingStateLoss()

                    if (it.data.isNotEmpty()) {
                        LiveEventBus.get<Any>(
                            "event_batch_create"
                        ).post(it.data)
                    }

                    pop()
                }

                else -> {
                    initDialog.dismissAllowingStateLoss()
                }
            }
        }

    }

    private fun initListener() {
        requireView().findViewById<RxTextView>(R.id.createPanelBtn)?.clickWithFilter {

            // The current selection is copied into a new list, so later adapter changes do not
            // alter the request.
            homePanelVM.createBoardFromRooms(
                CreateBoardEntity(
                    positionId,
                    chooseAdapter.selectedItemMap.toMutableList()
                )
            )
        }
        // Leaves without creating anything.
        requireView().findViewById<RxTextView>(R.id.mLeftTextView)?.clickWithFilter {
            pop()
        }
    }

    private fun initRecycleView() {
        val recycleView = requireView().findViewById<MaxHeightRecycleView>(R.id.recyclerView)
        recycleView.layoutManager = LinearLayoutManager(recycleView.context)
        // Item changes do not resize the list view, so it can skip full layout passes on adapter
        // updates.
        recycleView.setHasFixedSize(true)
        recycleView.itemAnimator = DefaultItemAnimator()
        recycleView.adapter = chooseAdapter

    }

}
