/*
 * Shows a dark-themed page listing the linked events of one camera device, where each event can be
 * opened for editing, switched on or off, renamed or deleted, and new events can be added.
 * initData finds the views, builds a multi-type adapter over a shared Items list, wires the click
 * handlers, subscribes to the view model's LiveData and then starts the queries. Every result from
 * the view model comes back through observe, which refills the list or switches to an empty view.
 * mEventIsUpdate records whether anything changed, and onDestroy passes that flag back to the
 * caller.
 */
package com.drabevan.module.camera.addevent.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.LinkState
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.addevent.viewbinder.LinkEventRdItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.statistic.CameraEvent
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.dialog.EventRenameEdittextDialog
import com.drabevan.module.camera.ui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment

class ConnectEventRecordOldFragment : BaseFragment() , AndroidExtensions by AndroidExtensionsImpl() {
    private lateinit var mDeviceId: String
    private lateinit var mShowItems: Items
    private lateinit var mAdapter:BaseMultiTypeAdapter
    private lateinit var titleBar: TitleBar
    /**
     * These are the page size and start offset passed to queryConnectSubject, so the first request
     * asks for 30 records from index 0.
     */
    private  var mSize = 30
    private  var mStartInx = 0
    private var mEmptyView: View? = null
    private lateinit var btnAddEvent: Button
    private lateinit var mDelEntity: DeleteEventEntity
    /**
     * This is set once an update or delete succeeds, or copied from the edit page's result, and
     * onDestroy reports it to the caller.
     */
    private var mEventIsUpdate: Boolean = false
    /**
     * This stays null until the subject query answers, and the add button only blocks when the
     * list is known and empty.
     */
    private var mSubjectList: List<SubjectEntity>? = null
    private var mModel: String? = null

    private  val mViewModel by viewModels<ConnectEventViewModel>()
    private lateinit var fabAddEvent: ImageButton
    private lateinit var rvItems: SlideRecyclerView

    override fun isDarkMode(): Boolean = true

    override fun getResLayoutId(): Int {
        return R.layout.activity_connect_event_record
    }

    /**
     * The order matters here: the views and adapter must exist before the observers can touch
     * them, and the observers are registered before the private initData fires the queries that
     * feed them.
     */
    override fun initData(bundle: Bundle?) {
        rvItems = requireView().findViewById(R.id.rv_items)
        fabAddEvent = requireView().findViewById(R.id.fab_add_event)
        titleBar = requireView().findViewById(R.id.title_bar)

        val linkEventItemViewBinder = LinkEventRdItemViewBinder(requireActivity(), object : LinkEventRdItemViewBinder.OnSlideItemClickListener{
            override fun onItemClick(item: ConnectEventEntity, position: Int) {
                EditConnectEventFragment.launch(this@ConnectEventRecordOldFragment, mDeviceId, true, item)
            }

            override fun onSwitchClick(item: ConnectEventEntity, isChecked: Int) {
                // This toggles the state from the item's current value, so a linked event becomes
                // unlinked and any other state becomes linked.
                val state = if (item.linkState == LinkState.LINKED.state) LinkState.UNLINKED.state else LinkState.LINKED.state
                val entity = UpdateEventEntity(item.color, item.eventDefinitionId, item.eventId, state, mDeviceId, item.subjectId, item.subjectModel, item.linkEventType, item.params, "", item.eventName)
                mViewModel.updateConnectEvent(entity)
            }

            override fun onDelete(item: ConnectEventEntity, position: Int) {
                rvItems.closeOpenMenu()
                showDeleteDialog(item)
            }

            override fun onRename(item: ConnectEventEntity, position: Int) {
                rvItems.closeOpenMenu()
                showRenameDialog(item)
            }
        })
        // mShowItems is the adapter's backing list, so the observers and onFragmentResult change
        // it in place and then call notifyDataSetChanged.
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(ConnectEventEntity::class.java, linkEventItemViewBinder)
        rvItems.layoutManager = LinearLayoutManager(requireContext())
        rvItems.adapter =  mAdapter
        initEvent()
        observe()
        initData()
    }

    private fun initData() {
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()
        mViewModel.querySubjectEvent(mDeviceId)
        mViewModel.queryConnectSubject(mDeviceId, mStartInx, mSize)
        // The association guide appears only for the model checks listed here, and only while the
        // per-device preference still allows it.
        if (mModel != null && (CameraConfig.isG5Camera(mModel!!) || CameraPageConfigEntity.isG100(mModel) || CameraPageConfigEntity.isG350(mModel)) && getConnectEventGuideEnable()) {
            //关联事件引导
           val fmt =  ARouter.getInstance()
               .build("/lm_camera/AssociateEventGuideFragment")
               .withString("did", mDeviceId)
               .navigation() as ISupportFragment?
            if (fmt!= null) {
                start(fmt)
            }
            // The flag is cleared even when navigation returns no fragment, so the guide is
            // attempted at most once per device.
            setConnectEventGuideEnable(false)
        }

    }

    /**
     * The key is built from the device id, so every device has its own flag in the
     * "camera_device_sp" store, and the flag defaults to true.
     */
    private fun getConnectEventGuideEnable(): Boolean {
        return Prefer.getBoolean(
            "${mDeviceId}_connect_event_guide_need_show",
            true,
            "camera_device_sp"
        )
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener { activity?.onBackPressed() }
        titleBar.ivRight.setOnClickListener { showDeleteDialog(null) }
        fabAddEvent.setOnClickListener {
            // Adding is refused with a tip only when the subject list has loaded and is empty, and
            // a list that has not loaded yet does not block it.
            if (mSubjectList != null && mSubjectList!!.isEmpty()) {
                Toast.makeText(activity,R.string.connect_event_add_tips, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // For example, when the number of rows already shown equals MAX_CONNECT_EVENT_COUNT, a
            // toast is shown and the edit page is not opened.
            if (mShowItems.size >= Constants.MAX_CONNECT_EVENT_COUNT) {
                Toast.makeText(activity,R.string.menu_device_setting_linkage_max_limit, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            CameraEvent.trackAddClick()
            EditConnectEventFragment.launch(this, mDeviceId)
        }

    }

    private fun setConnectEventGuideEnable(enable: Boolean) {
        Prefer.putBoolean(
            "${mDeviceId}_connect_event_guide_need_show",
            enable,
            "camera_device_sp"
        )
    }

    /**
     * All observers are bound to this fragment's lifecycle, and the safe calls mean a stream the
     * view model leaves null is simply not observed.
     */
    fun observe() {
        mViewModel.mConnectEventLiveData?.observe(this) {
            CameraEvent.trackLoadingResult("成功", "")
            // An empty result clears the old rows before the empty view is shown, so stale events
            // do not stay behind it.
            if (it.isEmpty()) {
                mShowItems.clear()
                mAdapter.notifyDataSetChanged()
                showEmptyView()
            } else {
                mShowItems.clear()
                mShowItems.addAll(it)
                mAdapter.notifyDataSetChanged()
                setViewVisible()
            }
        }
        mViewModel.mSubjectLiveData?.observe(this) {
            mSubjectList = it
        }
        // After an update the subject events are queried again, and the page is marked as changed
        // so onDestroy reports it.
        mViewModel.mUpdateLiveData?.observe(this) {
            mViewModel.querySubjectEvent(mDeviceId)
            mEventIsUpdate = true
        }
        // A failed delete shows a toast only when the failure is not a network error.
        mViewModel.mDeleteLiveData?.observe(this) {
            if (it.isSuccess) {
                mViewModel.querySubjectEvent(mDeviceId)
                mEventIsUpdate = true
            } else {
                if (!it.isNetworkError) {
                    Toast.makeText(
                        requireContext(),
                        com.drabevan.module.camera.R.string.connect_failure,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        mViewModel.mErrorLiveData?.observe(this) {
            CameraEvent.trackLoadingResult("失败", it)
           // On error, the list, add button and delete-all icon are hidden only if nothing is on
           // screen, so rows already loaded stay visible.
           if (mShowItems.isEmpty())  setViewGone()
        }
    }


    /**
     * This is the counterpart of showEmptyView: it shows the list controls and hides the empty
     * view only if that view was inflated.
     */
    @SuppressLint("RestrictedApi")
    private fun setViewVisible() {
        rvItems.visibility = View.VISIBLE
        fabAddEvent.visibility = View.VISIBLE
        titleBar.ivRight.visibility = View.VISIBLE
        mEmptyView?.visibility = View.GONE
    }

    @SuppressLint("RestrictedApi")
    private fun setViewGone() {
        rvItems.visibility = View.GONE
        fabAddEvent.visibility = View.GONE
        titleBar.ivRight.visibility = View.GONE
    }

    /**
     * Both the title-bar icon and a row's swipe menu share this single dialog reference.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    private fun showDeleteDialog(eventEntity:ConnectEventEntity?) {
        // An attached dialog from an earlier call is dismissed before a new one is built, so only
        // one confirmation is on screen at a time.
        if (mDeleteDialog != null && mDeleteDialog!!.isAdded) {
            mDeleteDialog!!.dismiss()
        }
        // A null entity means the call came from the title-bar icon, which picks the "all events"
        // title.
        val title = if (eventEntity != null) resources.getString(R.string.delete_subject_event_title) else resources.getString(R.string.delete_subject_all_event_title)
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(title)
            .setContentInfo(getString(R.string.connect_event_delete_tips))
            .setCancelClickListener(getString(R.string.cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    mDeleteDialog?.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    mDeleteDialog?.dismissAllowingStateLoss()
                    // The delete request always carries the device id, and it names a single event
                    // id only when a row was chosen, otherwise the ids stay as constructed.
                    mDelEntity = DeleteEventEntity(null, mDeviceId)
                    if (eventEntity != null)  mDelEntity.linkEventIds = arrayListOf(eventEntity.eventId)
                    mViewModel.deleteConnectEvent(mDelEntity)
                }
            })

        // The dialog is adjusted by compatPadDialog with bottom gravity before it is shown.
        mDeleteDialog?.let { DialogUtils.INSTANCE.compatPadDialog(
            it, this, DialogUtils.CompatDialogBuilder().gravity(
                Gravity.BOTTOM)
        )
        }
        mDeleteDialog?.show(this.getChildFragmentManager(), null)
    }

    private fun showEmptyView() {
        setViewGone()
        // A ViewStub can be inflated only once, and it then leaves the hierarchy, so the inflated
        // view is cached and reused on later empty results.
        if (mEmptyView == null) {
            mEmptyView = (requireView().findViewById<View>(R.id.vs_empty) as ViewStub).inflate()
        }
        mEmptyView?.visibility = View.VISIBLE
        // The button is looked up and its listener set again on every call, and each time it opens
        // the same add flow as the floating button.
        btnAddEvent = mEmptyView!!.findViewById(R.id.btn_add_event)
        btnAddEvent.setOnClickListener {
            CameraEvent.trackAddClick()
            EditConnectEventFragment.launch(this, mDeviceId)
        }
    }



    /**
     * The flag is set as the fragment result before the super call, and a true value is also
     * posted on the "ConnectEvent" bus for other listeners.
     */
    override fun onDestroy() {
        val bundle = Bundle().apply {
            putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, mEventIsUpdate)
        }
        setFragmentResult(Activity.RESULT_OK, bundle)
        if (mEventIsUpdate) LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        super.onDestroy()
    }


    /**
     * Only a successful return from REQUEST_START_ACTIVITY clears the rows and queries again, and
     * other results pass straight to the super call.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {

            mShowItems.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.querySubjectEvent(mDeviceId)
            // This replaces the current flag with the child's value, and it becomes false when the
            // bundle or key is missing.
            mEventIsUpdate = data?.getBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, false)?:false
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * The reference is kept so the confirm callback can dismiss the dialog that invoked it.
     */
    var renameDialog: EventRenameEdittextDialog? = null
     private fun showRenameDialog(entity:ConnectEventEntity) {
        renameDialog = EventRenameEdittextDialog(
            getString(R.string.cancel),
            getString(R.string.sure),
            getString(R.string.event_rename_title),
            entity.eventName
        ) {
                // The callback returns true after a valid name has been sent and the dialog
                // dismissed, or false to keep the dialog open when validation fails.
                return@EventRenameEdittextDialog if (renameEvent(entity, it)) {
                    if (it != null) {
                        mViewModel.renameConnectEvent(entity, mDeviceId, it)
                    }
                    renameDialog?.dismissAllowingStateLoss()
                    true
                } else {
                    false
                }
        }
         renameDialog?.show(childFragmentManager, "event_rename")

    }


    /**
     * The name is checked in order, empty first and then format, each failure shows its own
     * message with code -1, and true means the name may be sent.
     */
    private fun renameEvent(entity: ConnectEventEntity, newName: String?): Boolean {
        if (TextUtils.isEmpty(newName)) {
            showErrorInfo(-1, getString(R.string.event_name_cannot_null))
            return false
        }
        if (!FormatUtils.isPosDevServiceFormatValid(newName)) {
            showErrorInfo(-1, getString(R.string.event_name_format_error))
            return false
        }
        return true;
    }

    private fun showErrorInfo(errorCode: Int, errorInfo: String?) {
        val ac = activity
        // Nothing is shown when the activity is gone or finishing, when the message is empty, or
        // when the code is 108.
        if (ac == null || ac.isFinishing || TextUtils.isEmpty(errorInfo) || errorCode == 108) return
        // The message is followed by the formatted code, so code -1 becomes "1010-1" through
        // wrapCode before ErrorCode.formatCode renders it.
        AppUtils.makeText(
            context,
            String.format(
                errorInfo + "%s",
                ErrorCode.formatCode(wrapCode(errorCode, "1010"))
            )
        )
    }

    /**
     * The type is placed as a prefix before the code, so wrapCode(5, "1010") gives "10105".
     */
    fun wrapCode(errorCode: Int, type: String): String {
        return "$type$errorCode"
    }
}
