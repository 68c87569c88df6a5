/*
 * Shows a paged list of subjects for one device, loaded 100 at a time through
 * ConnectEventViewModel and appended to mShowItems each time the LiveData delivers a non-empty
 * page. On the first such page, type-5 subjects are taken out of the list, turned into EventEntity
 * records and replaced by a header row plus spacer. Tapping that header passes the collected
 * events as JSON to ConnectEventFragment. Scrolling to the bottom asks for the next page, and a
 * DevicePropChangeEvent naming a device id marks the matching row and scrolls to it. An OK result
 * from the next screen is handed to the caller before this fragment pops itself.
 */
package com.drabevan.module.camera.addevent.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DensityUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.viewbinder.SubjectEventItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBean
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBeanViewBinder
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectSubjectFragment : BaseFragment() {

    private lateinit var mShowItems: Items
    private lateinit var mAdapter: BaseMultiTypeAdapter
    private lateinit var mDeviceId: String
    private lateinit var rvItems: RecyclerView
    private lateinit var titleBar: TitleBar
    private val mViewModel by viewModels<ConnectEventViewModel>()
    /**
     * This is the offset of the next page query, and it grows by mSize on each bottom-of-list
     * request (0, 100, 200, ...).
     */
    private var mStartInx = 0
    private var mSize = 100
    /**
     * Set after the first non-empty page, so that the type-5 extraction and the header row happen
     * only once.
     */
    private var allreadyAdd = false
    /**
     * Holds the type-5 subjects converted to events, which are serialized onto the header entity
     * when it is tapped.
     */
    private val tempEventEntity = mutableListOf<EventEntity>()
    override fun getResLayoutId(): Int = R.layout.activity_connect_subject
    override fun isDarkMode() = true

    private fun initData() {
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        // Starts the first page query at offset 0.
        mViewModel?.queryConnectSubject(mDeviceId, mStartInx, mSize)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The guard keeps a repeated call from registering twice, and onDestroyView removes the
        // registration again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        rvItems = requireView().findViewById<RecyclerView>(R.id.rv_items)
        titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        val sbjItemViewBinder = SubjectEventItemViewBinder(requireActivity(), true)
        sbjItemViewBinder.setSbjItemClickListener(object : SubjectEventItemViewBinder.OnSubjectItemClickListener {

            override fun onItemClick(subjectEntity: SubjectEntity, position: Int) {
                // The value 666 marks the header row built in filterSecuityGuardEvent, and only
                // that row carries the collected events.
                if (subjectEntity.subjectType == 666) {
                    subjectEntity.tempEvents = tempEventEntity.toJson()
                }
                ConnectEventFragment.launch(this@ConnectSubjectFragment, subjectEntity, mDeviceId)
            }
        })
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(SubjectEntity::class.java, sbjItemViewBinder)
        mAdapter.register(CommonRvSpaceBean::class.java, CommonRvSpaceBeanViewBinder())
        rvItems.layoutManager = LinearLayoutManager(requireActivity())
        rvItems.adapter = mAdapter
        initEvent()
        initData()
        observe()
    }

    /**
     * Iterates the unchanged page list while removing from the copy, so removals never disturb the
     * iteration. Each type-5 subject becomes an unselected EventEntity that keeps its name, type,
     * id and model. For example, the page [A(type 1), B(type 5), C(type 5)] puts B and C in
     * tempEventEntity and leaves the copy as [A], so the list reads header, space, A. The flag is
     * set even when no type-5 entry turns up.
     */
    private fun filterSecuityGuardEvent(list: List<SubjectEntity>, list1: MutableList<SubjectEntity>) {
        if (allreadyAdd)
            return
        val iterator: ListIterator<SubjectEntity> = list.listIterator()
        var headEntity: SubjectEntity = SubjectEntity()
        var isContainSecuityEvent = false
        val space: CommonRvSpaceBean = CommonRvSpaceBean.newBuilder().setShowUp(true).setShowBottom(true).setHeight(resources.getDimensionPixelOffset(R.dimen.lm_dp12)).setBgColor(resources.getColor(R.color.camera_add_subject_event_bg)).build()
        headEntity?.subjectType = 666
        headEntity?.subjectName = getString(R.string.lm_event)
        while (iterator.hasNext()) {
            val line: SubjectEntity = iterator.next()
            if (line.subjectType == 5) {
                val eventItem = EventEntity()
                eventItem.eventName = line.subjectName
                eventItem.linkEventType = line.subjectType
                eventItem.selectedState = 0
                eventItem.eventDefinitionId = line.subjectId
                eventItem.tempSubjectModel = line.subjectModel
                tempEventEntity.add(eventItem)
                list1.remove(line)
                isContainSecuityEvent = true
            }
        }
        // Header and spacer are added before the caller appends the remaining items, so they sit
        // above them.
        if (isContainSecuityEvent) {
            mShowItems.add(headEntity)
            mShowItems.add(space)
        }
        allreadyAdd = true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observe() {
        mViewModel.mSubjectLiveData?.observe(this) {
            // An empty page returns here, before the filter, which leaves allreadyAdd unset so a
            // later page can still run the extraction.
            if (it.isEmpty()) return@observe
            val itemsCopy = it.toMutableList()
            filterSecuityGuardEvent(it, itemsCopy)
            mShowItems.addAll(itemsCopy)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener { pop() }
        rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动,判断是否到底部
                    if (mShowItems.size > 1) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // This fires each time scrolling stops with the last row visible, and the
                        // offset moves forward before the query, so every such stop asks for the
                        // next 100.
                        if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                            mStartInx += mSize
                            mViewModel?.queryConnectSubject(mDeviceId, mStartInx, mSize)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only REQUEST_START_ACTIVITY results with RESULT_OK are handled: non-null data becomes
        // this fragment's own result, and then the fragment leaves the stack.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            data?.let { setFragmentResult(Activity.RESULT_OK, data) }
            supportDelegate.pop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        if (event.attr == "device_i_am" && !TextUtils.isEmpty(event.did)) {
            // The loop stops at the first SubjectEntity whose subjectId equals the event's did,
            // and when nothing matches, the list is left untouched.
            var position = -1
            // 记录当前设备
            for ((index, value) in mShowItems.withIndex()) {
                if (value is SubjectEntity) {
                    if (event.did == value.subjectId) {
                        value.setMatchedDevice(true)
                        position = index
                        break
                    }
                }
            }
            if (position == -1) return
            val layoutManager = rvItems.layoutManager as LinearLayoutManager
            // The match is placed a quarter of the screen height below the list top, and only that
            // row is then rebound to show its matched state.
            layoutManager.scrollToPositionWithOffset(position, DensityUtils.getScreenHeight(requireActivity()) / 4)
            mAdapter.notifyItemChanged(position)
        }
    }

    companion object {

        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId: String) {
            ConnectSubjectFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
                }
            }.also {
                fragment.startForResult(it, Constants.REQUEST_START_ACTIVITY)
            }
        }
    }
}
