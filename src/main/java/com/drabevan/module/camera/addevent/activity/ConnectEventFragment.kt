/*
 * Lists the events of one subject and returns the chosen one to the fragment that started it.
 * initData finds the views, registers an EventEntity binder and fills the list either from the
 * subject's own tempEvents JSON (subjectType 666) or from a view model query whose LiveData
 * appends results. A click opens FaceListPage for three trigger ids, opens a nested
 * ConnectEventFragment for a 777 subject built from the event, or hands the event and subject back
 * through setFragmentResult and pops. Results from a nested page arrive in onFragmentResult and
 * are forwarded up the same way, so each page in a chain passes the answer on and closes.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toList
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.fragment.FaceListPage
import com.drabevan.module.camera.addevent.viewbinder.SubjectEventItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CommonUtils
import me.drakeet.multitype.Items

class ConnectEventFragment : BaseFragment() {
    private val viewModel by lazy { ViewModelProviders.of(this).get(ConnectEventViewModel::class.java) }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_connect_event_activity
    }

    private var connectEventEntity: ConnectEventEntity? = null
    private lateinit var rvItems: RecyclerView
    private lateinit var titleBar: TitleBar
    private lateinit var showItems: Items
    private lateinit var adapter: BaseMultiTypeAdapter
    private var subjectEntity: SubjectEntity? = null

    override fun initData(bundle: Bundle?) {
        rvItems = requireView().findViewById(R.id.rv_items)
        titleBar = requireView().findViewById(R.id.title_bar)
        connectEventEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)
        // Must come after titleBar is looked up, since initEvent sets a listener on it.
        initEvent()

        var subjectEventItemViewBinder =
            SubjectEventItemViewBinder(requireActivity(), false)
        subjectEventItemViewBinder.setEventItemClickListener(object : SubjectEventItemViewBinder.OnEventItemClickListener {
            override fun onItemClick(eventEntity: EventEntity, position: Int) {

                // The branch depends only on the id derived from eventDefinitionId; these three
                // ids open FaceListPage, whose answer comes back through onFragmentResult.
                val id = com.drabevan.external.utils.CommonUtils.getCommonTriggerOrActionId(eventEntity.eventDefinitionId)
                if (id == "detect_face_event" || id == "detect_car_event" || id == "dynamicForRadarRangeV2") {
                    val deviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID) ?: ""
                    val detectFaceFragment =
                        FaceListPage.newInstance(deviceId, eventEntity, subjectEntity
                            ?: SubjectEntity())
                    startForResult(detectFaceFragment, Constants.REQUEST_START_ACTIVITY)
                } else {
                    // The listener reads subjectEntity when clicked, so it sees the value assigned
                    // later in initData from the arguments.
                    if (subjectEntity != null && subjectEntity!!.subjectType == 666) {
                        // A 666 subject's event becomes a new 777 subject carrying the event's
                        // name, id and tempSubjectModel; the nested page gets the same device id,
                        // and the !! throws if that argument is absent.
                        var tempSubjectEntity = SubjectEntity()
                        tempSubjectEntity.subjectName = eventEntity.eventName
                        tempSubjectEntity.subjectId = eventEntity.eventDefinitionId
                        tempSubjectEntity.subjectType = 777
                        tempSubjectEntity.subjectModel = eventEntity.tempSubjectModel
                        tempSubjectEntity.iconId = R.drawable.other_ic_device_normal_2x
                        launch(
                            this@ConnectEventFragment,
                            tempSubjectEntity, arguments?.getString(Constants.INTENT_KEY_DEVICE_ID)!!
                        )
                    } else {
                        // The chosen event and the current subject, which may be null, go back to
                        // the caller, and this page then closes.
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY, eventEntity)
                        bundle.putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY, subjectEntity)
                        setFragmentResult(RESULT_OK, bundle)
                        pop()
                    }
                }
            }
        })
        showItems = Items()
        adapter = BaseMultiTypeAdapter(showItems)
        adapter.register(EventEntity::class.java, subjectEventItemViewBinder)
        rvItems.layoutManager = LinearLayoutManager(requireActivity())
        rvItems.adapter = adapter

        subjectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)
        titleBar.tvCenter.text = subjectEntity?.subjectName ?: ""

        // Nothing is observed when mEventLiveData is null. Each emission is appended without
        // clearing, so repeated emissions accumulate in the list.
        viewModel.mEventLiveData?.observe(this, Observer {
            showItems.addAll(it)
            adapter.notifyDataSetChanged()
        })
        if (subjectEntity != null && subjectEntity!!.subjectType == 666) {
            // The !! throws if the safe-call chain yields null, for example when tempEvents is
            // null.
            val subjectItems = subjectEntity?.tempEvents?.toList(EventEntity::class.java)
            showItems.addAll(subjectItems!!)
            adapter.notifyDataSetChanged()
        } else {
            // Without a device id no query runs and the list stays empty.
            val deviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID) ?: return
            var isP2PSubDevice = false
            // queryConnectEvent receives 1 as its third argument for these two model strings and 0
            // for any other model or a null subject.
            if ("lumi.camera.gwpagl01" == subjectEntity?.subjectModel) {
                isP2PSubDevice = true
            } else if ("lumi.camera.gwpgl1" == subjectEntity?.subjectModel) {
                isP2PSubDevice = true
            }
            viewModel.queryConnectEvent(deviceId, subjectEntity?.subjectId, if (isP2PSubDevice) 1 else 0)
        }
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            pop()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only an OK result from the page opened here is handled. A null bundle skips
        // setFragmentResult, but supportDelegate.pop() still runs.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == RESULT_OK) {
            if (null != data) {
                setFragmentResult(RESULT_OK, data)
            }
            supportDelegate.pop()
        }
    }

    companion object {
        @JvmStatic
        fun launch(
            fragment: BaseSupportFragment,
            subjectEntity: SubjectEntity,
            deviceId: String
        ) {
            // Stores the subject and device id under the keys initData reads, and starts the page
            // with REQUEST_START_ACTIVITY so the calling fragment's onFragmentResult receives its
            // answer.
            val connectEventFragment = ConnectEventFragment()
            val bundle = Bundle()
            bundle.putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY, subjectEntity)
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            connectEventFragment.arguments = bundle
            //传递bundle
            fragment.startForResult(connectEventFragment, Constants.REQUEST_START_ACTIVITY)
        }
    }

}
