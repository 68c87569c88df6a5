/*
 * Shows a device's list of connect events and lets the user add, open, toggle, rename and delete
 * them. initData(bundle) binds the views, builds two clickable pay hints and registers the row
 * binder on a multi-type adapter backed by mShowItems. It then wires the click handlers, starts
 * the LiveData observers and fires the ViewModel queries, in that order. ViewModel results come
 * back through observe(): the event list fills mShowItems, and the cloud-storage status feeds
 * isFreeUser(), which drives the list dimming, pay hint, add button and delete icon. Changes made
 * here or in the editor set mEventIsUpdate, which onDestroy hands back as the fragment result and
 * broadcasts on the event bus.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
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
import com.drabevan.module.camera.addevent.viewbinder.LinkEventRdItemViewBinderV2
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.statistic.CameraEvent
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.dialog.EventRenameEdittextDialog
import com.drabevan.module.camera.ui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.JumpToPageUtil

import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment

class ConnectEventRecordFragmentV2 : BaseFragment() {
    /**
     * Kept so the rename callback can close the same dialog it belongs to once a valid name has
     * been submitted.
     */
    var renameDialog: EventRenameEdittextDialog? = null
    /**
     * Kept so a new delete prompt can first dismiss one that is still added, and so the dialog's
     * own buttons can dismiss it.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    private lateinit var mDeviceId: String
    private lateinit var titleBar: TitleBar
    private lateinit var btnAddEvent: Button
    private lateinit var fabAddEvent: ImageButton
    private lateinit var rvItems: SlideRecyclerView
    /**
     * Backing list of the adapter; its size is also checked against
     * Constants.MAX_CONNECT_EVENT_COUNT before opening the add page.
     */
    private lateinit var mShowItems: Items
    private var mEmptyView: View? = null
    private var mHasPayEmptyView: View? = null
    private var mGuidePayEmptyView: View? = null
    private var tvPayHint: TextView? = null
    private lateinit var mAdapter: BaseMultiTypeAdapter
    /**
     * Stays null until mSubjectLiveData delivers; the add button only blocks when this is non-null
     * and empty.
     */
    private var mSubjectList: List<SubjectEntity>? = null
    /**
     * Set to true after a successful update or delete, or from the editor's result; onDestroy
     * reports it to the caller.
     */
    private var mEventIsUpdate = false

    private var mModel: String? = null
    private lateinit var mDelEntity: DeleteEventEntity
    private var disableView: View? = null
    /**
     * Paging start index and page size for queryConnectSubject; with these values the first 30
     * entries from index 0 are requested.
     */
    private var mStartInx: Int = 0
    private var mSize: Int = 30

    private val mViewModel: ConnectEventViewModel by viewModels()

    /**
     * Holds the value of isClosed() on the last status received, or false when the status is null;
     * isFreeUser() reads it.
     */
    var cloudServiceIsOpen = false

    /**
     * g3、g2h pro、g4 不检查云存服务状态
     */
    var isNeedCheckCloudServiceStatus = true

    override fun initData(bundle: Bundle?) {

        rvItems = requireView().findViewById(R.id.rv_items)
        tvPayHint = requireView().findViewById(R.id.tv_pay_hint)
        fabAddEvent = requireView().findViewById(R.id.fab_add_event)
        titleBar = requireView().findViewById(R.id.title_bar)

        // The second right title-bar button opens the guide page for this device; mDeviceId is
        // read when clicked, after initData() has set it.
        titleBar.setOnSecondRightClickListener {
            (ARouter.getInstance().build("/lm_camera/AssociateEventGuideFragment")
                .withString("did", mDeviceId)
                .navigation() as ISupportFragment?)?.let {
                    start(it)
                }
        }
        mEmptyView = requireView().findViewById(R.id.rl_empty_view)
        mHasPayEmptyView = requireView().findViewById(R.id.rl_has_pay_empty_view)
        mGuidePayEmptyView = requireView().findViewById(R.id.rl_guide_pay_empty_view)
        // Builds the "pre + post" hint in the guide-pay empty view, where only the post part is
        // clickable and opens the same guide page.
        mGuidePayEmptyView?.apply {
            val payTextView = findViewById<TextView>(R.id.tv_pay_to_upgrade)
            payTextView?.let { view ->
                val prePayHint = getString(R.string.pay_and_associate_event_record_hint_pre)
                val postPayHint = getString(R.string.pay_and_associate_event_record_hint_post)
                val build = prePayHint + postPayHint
                val textToClick = SpannableString(build)
                // The span runs from prePayHint.length to the full length, so with a 10-character
                // pre text and 6-character post text it covers indices 10 to 15.
                textToClick.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            (ARouter.getInstance()
                                .build("/lm_camera/AssociateEventGuideFragment")
                                .withString("did", mDeviceId)
                                .navigation() as ISupportFragment?)?.let {
                                    start(it)
                                }
                        }

                        // 修改文字颜色和样式
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // 设置文字颜色为蓝色
                            ds.color = Color.parseColor("#4660FF")
                            // 取消文字点击时的背景色
                            view.setHighlightColor(Color.TRANSPARENT)
                            // 取消阴影
                            ds.clearShadowLayer()
                        }
                    }, prePayHint.length, (prePayHint + postPayHint).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Colors the same range a second time, so the linked part keeps its color even
                // where no draw-state update is applied.
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#4660FF"))
                textToClick.setSpan(
                    foregroundColorSpan,
                    prePayHint.length,
                    (prePayHint + postPayHint).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //必须调用这个方法来设置可以被点击，否则点击事件不起效
                view.movementMethod = LinkMovementMethod.getInstance()
                view.text = textToClick
            }
        }
        tvPayHint?.apply {
            // The added space falls inside the pre part, so it is neither clickable nor colored.
            val prePayHint = getString(R.string.pay_and_ase_event_record_hint_pre) + " "
            val postPayHint = getString(R.string.pay_and_ase_event_record_hint_post)
            val build = prePayHint + postPayHint
            val textToClick = SpannableString(build)
            textToClick.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Unlike the guide-pay hint, this link opens the storage payment page.
                        JumpToPageUtil.jumpToStoragePayPage()
                    }

                    // 修改文字颜色和样式
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // 设置文字颜色为蓝色
                        ds.color = Color.parseColor("#4660FF")
                        // 取消文字点击时的背景色
                        this@apply.setHighlightColor(Color.TRANSPARENT)
                        // 取消阴影
                        ds.clearShadowLayer()
                    }
                }, prePayHint.length, (prePayHint + postPayHint).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#4660FF"))
            textToClick.setSpan(
                foregroundColorSpan,
                prePayHint.length,
                (prePayHint + postPayHint).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //必须调用这个方法来设置可以被点击，否则点击事件不起效
            movementMethod = LinkMovementMethod.getInstance()
            text = textToClick
        }

        val eventRdItemViewBinder =
            LinkEventRdItemViewBinderV2(requireActivity(), object :
                LinkEventRdItemViewBinderV2.OnSlideItemClickListener {
                override fun onItemClick(entity: ConnectEventEntity, position: Int) {
                    // Rows ignore taps and switch toggles while isFreeUser() is true; a tap
                    // otherwise opens the editor in edit mode with this entity.
                    if (isFreeUser()) return
                    mModel?.let {
                        EditConnectEventFragmentV2.launch(
                            this@ConnectEventRecordFragmentV2,
                            mDeviceId,
                            it,
                            true,
                            entity
                        )
                    }
                }

                override fun onSwitchClick(entity: ConnectEventEntity, position: Int) {
                    if (isFreeUser()) return
                    // Flips the link state, e.g. a LINKED row is sent as UNLINKED and any other
                    // state is sent as LINKED; every other field is copied from the row unchanged.
                    val newLinkedState =
                        if (entity.linkState == LinkState.LINKED.state) LinkState.UNLINKED.state else LinkState.LINKED.state
                    val updateEventEntity = UpdateEventEntity(
                        entity.color,
                        entity.eventDefinitionId,
                        entity.eventId,
                        newLinkedState,
                        mDeviceId,
                        entity.subjectId,
                        entity.subjectModel,
                        entity.linkEventType,
                        entity.params,
                        entity.position,
                        entity.eventName
                    )
                    mViewModel.updateConnectEvent(updateEventEntity)
                }

                override fun onDelete(entity: ConnectEventEntity, position: Int) {
                    // Closes the open slide menu before showing the dialog, so the row does not
                    // stay swiped open behind it.
                    rvItems.closeOpenMenu()
                    showDeleteDialog(entity)
                }

                override fun onRename(entity: ConnectEventEntity, position: Int) {
                    rvItems.closeOpenMenu()
                    showRenameDialog(entity)
                }
            })
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(ConnectEventEntity::class.java, eventRdItemViewBinder)

        rvItems.layoutManager = LinearLayoutManager(requireContext())
        rvItems.adapter = mAdapter
        // initEvent() and observe() only register listeners; initData() then sets mDeviceId and
        // mModel and starts the queries whose results the observers handle.
        initEvent()
        observe()
        initData()
        // Applies the initial free-user state; cloudServiceIsOpen is still false here, so the list
        // starts enabled until the status query answers.
        updateDisableView()
        updateEmptyView()

    }

    private fun setConnectEventGuideEnable(enable: Boolean) {
        // The flag is stored per device, keyed by the device id plus a fixed suffix, in the
        // "camera_device_sp" preference file.
        Prefer.putBoolean(mDeviceId + "_connect_event_guide_need_show", enable, "camera_device_sp")
    }

    private fun getConnectEventGuideEnable(): Boolean {
        // Defaults to true, so the guide shows the first time a matching device opens this page.
        return Prefer.getBoolean(mDeviceId + "_connect_event_guide_need_show", true, "camera_device_sp")
    }

    private fun initData() {
        // toString() on a missing argument gives the text "null", so both fields end up non-null
        // after this line.
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()
        mViewModel.queryCloudStorageServiceOpenStatus(mDeviceId)
        mViewModel.querySubjectEvent(mDeviceId)
        // Three independent requests: the cloud-storage status, the subject events and the first
        // page of connect subjects.
        mViewModel.queryConnectSubject(mDeviceId, mStartInx, mSize)
        mModel?.let {
            if (CameraConfig.isG5Camera(it)
                || CameraPageConfigEntity.isG350(it)
                || CameraPageConfigEntity.isG3(it)
                || CameraPageConfigEntity.isG100(it)
                || CameraConfig.isG4ProCamera(it)
                || CameraConfig.isG400Camera(it)
            ) {
                // For these models the guide page opens once per device; the flag is cleared right
                // after navigating so later visits skip it.
                if (getConnectEventGuideEnable()) {
                    (ARouter.getInstance().build("/lm_camera/AssociateEventGuideFragment")
                        .withString("did", mDeviceId)
                        .navigation() as ISupportFragment?)?.let { fragment ->
                            start(fragment)
                        }
                    setConnectEventGuideEnable(false)
                }
            }

            if (CameraPageConfigEntity.isG3(it) || CameraConfig.isG2HProCamera(it) || CameraConfig.isG4Camera(it)) {
                // For these models isFreeUser() then always returns false, whatever status
                // arrives.
                isNeedCheckCloudServiceStatus = false
            }
        }

    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        titleBar.ivRight.setOnClickListener {
            // A null entity gives the general delete title and a delete request that carries no
            // event ids.
            showDeleteDialog(null)
        }
        fabAddEvent.setOnClickListener {

            // True only when the list has loaded and is empty; a null list (not loaded yet) lets
            // the user through to the add page.
            if (mSubjectList?.isEmpty() != null && mSubjectList!!.isEmpty()) {
                //没有合适的连续事件主体
                Toast.makeText(activity, R.string.no_sutiable_subject_for_connect_event, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            if (mShowItems.size >= Constants.MAX_CONNECT_EVENT_COUNT) {
                Toast.makeText(activity, R.string.linked_event_max_limit, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            CameraEvent.trackAddClick()
            mModel?.let {
                EditConnectEventFragmentV2.launch(this@ConnectEventRecordFragmentV2, mDeviceId, it)
            }
        }
    }

    private fun setViewGone() {
        rvItems.visibility = View.GONE
    }

    private fun setViewVisible() {
        rvItems.visibility = View.VISIBLE
        mEmptyView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        // Listeners are set again on every call; each empty sub-view has its own btn_add_event,
        // found inside that sub-view.
        setViewGone()
        mEmptyView?.visibility = View.VISIBLE
        //没有缴费
        mGuidePayEmptyView!!.findViewById<Button>(R.id.btn_add_event).setOnClickListener {
            JumpToPageUtil.jumpToStoragePayPage()
        }
        // In the paid empty view the button opens the editor in add mode, the same as the floating
        // add button.
        btnAddEvent = mHasPayEmptyView!!.findViewById(R.id.btn_add_event)
        btnAddEvent.setOnClickListener {
            CameraEvent.trackAddClick()
            mModel?.let {
                EditConnectEventFragmentV2.launch(this@ConnectEventRecordFragmentV2, mDeviceId, it)
            }
        }
    }

    /**
     * 展示错误提示
     */
    private fun showErrorInfo(code: Int, desc: String?) {
        // Skips the toast once the host activity is gone or finishing.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // Nothing is shown for an empty description or for code 108; otherwise the code is
        // prefixed with "1010" by wrapCode and passed to ErrorCode.formatCode, so -1 becomes
        // "1010-1" before formatting.
        if (!TextUtils.isEmpty(desc) && code != 108) {
            val message = String.format(
                desc + "%s", ErrorCode.formatCode(
                    wrapCode(
                        code,
                        "1010"
                    )
                )
            )
            AppUtils.makeText(context, message)
        }
    }

    /**
     * 重命名 编辑框的监听
     */
    private fun renameEvent(entity: ConnectEventEntity, it: String?): Boolean {
        //名称错误，警告弹窗。
        if (TextUtils.isEmpty(it)) {
            //名称为空
            val desc = getString(R.string.add_name_hint)
            showErrorInfo(-1, desc)
            return false
        }

        // Runs only for non-empty names; both failures use -1 as the code, so the toast ends with
        // the formatted "1010-1".
        if (!FormatUtils.isPosDevServiceFormatValid(it)) {
            //名称格式不对
            val desc = getString(R.string.pos_exist_dev_service)
            showErrorInfo(-1, desc)
            return false
        }
        return true
    }

    private fun showRenameDialog(entity: ConnectEventEntity) {
        val dialog =
            EventRenameEdittextDialog(
                getString(R.string.device_cancel),
                getString(R.string.lumi_save),
                getString(R.string.edit_tv),
                entity.eventName
            ) {
                // The callback returns the validation result to the dialog; only a valid name
                // triggers the rename request and closes the dialog here.
                return@EventRenameEdittextDialog if (renameEvent(entity, it)) {
                    it?.let { name ->
                        mViewModel.renameConnectEvent(entity, mDeviceId, name)
                    }
                    renameDialog?.dismissAllowingStateLoss()
                    true
                } else {
                    false
                }
            }
        renameDialog = dialog
        dialog.show(childFragmentManager, "event_rename")
    }

    private fun showDeleteDialog(eventEntity: ConnectEventEntity?) {
        // Closes a delete dialog that is still showing, so at most one is open at a time.
        if (mDeleteDialog?.isAdded == true) {
            mDeleteDialog?.dismiss()
        }
        val title = if (eventEntity != null) {
            resources.getString(R.string.delete_this_event)
        } else {
            resources.getString(R.string.delete_event)
        }
        //删除提示弹窗
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(title)
            .setContentInfo(getString(R.string.can_not_restore))
            .setCancelClickListener(getString(R.string.device_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    mDeleteDialog?.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    mDeleteDialog?.dismissAllowingStateLoss()
                    // A new request object is built on each confirm; ids are added only when a
                    // single row was chosen.
                    mDelEntity = DeleteEventEntity(null, mDeviceId)

                    eventEntity?.let {
                        //已确定删除
                        mDelEntity.linkEventIds = arrayListOf(eventEntity.eventId)
                    }
                    mViewModel.deleteConnectEvent(mDelEntity)
                }
            })
        mDeleteDialog?.let {
            // Shows the dialog at the bottom, with the padding and size handling that DialogUtils
            // applies.
            DialogUtils.INSTANCE.compatPadDialog(
                it, this@ConnectEventRecordFragmentV2,
                DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM)
            )
            it.show(childFragmentManager, null)
        }
    }

    fun observe() {
        mViewModel.mConnectEventLiveData?.observe(this) {
            CameraEvent.trackLoadingResult("成功", "")
            // Each delivery replaces the whole list; an empty result shows the empty view instead
            // of the list.
            mShowItems.clear()
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                mShowItems.addAll(it)
                mAdapter.notifyDataSetChanged()
                setViewVisible()
            }
            // Both title-bar and floating controls are recomputed after every list change, since
            // they depend on whether the list is empty.
            updateAddBtnVisibility()
            updateDeleteVisibility()
        }
        mViewModel.cloudStorageServiceOpenStatusLiveData
            .observe(this) {
                // A new status changes isFreeUser(), so every view that depends on it is refreshed
                // here.
                cloudServiceIsOpen = it?.isClosed() ?: false
                updateEmptyView()
                updateDisableView()
                updateAddBtnVisibility()
                updateDeleteVisibility()
            }
        mViewModel.mSubjectLiveData?.observe(this){subjectList ->
            mSubjectList = subjectList
        }

        mViewModel.mUpdateLiveData?.observe(this){
            // Re-runs the subject-event query and marks the page as changed, so onDestroy will
            // report it.
            mViewModel.querySubjectEvent(mDeviceId)
            mEventIsUpdate = true
        }

        mViewModel.mDeleteLiveData?.observe(this){
           // Network errors get no toast here; other failures show delete_failed and leave
           // mEventIsUpdate unchanged.
           if (it.isSuccess()){
              mViewModel.querySubjectEvent(mDeviceId)
              mEventIsUpdate = true
           }else if(!it.isNetworkError()){
               Toast.makeText(requireContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show()
           }

        }

        mViewModel.mErrorLiveData?.observe(this){
            CameraEvent.trackLoadingResult("失败", it)
            // An error hides the list only when nothing is shown yet; items already loaded stay
            // visible.
            if (mShowItems.isEmpty()) {
                setViewGone()
            }
        }
    }

    fun isFreeUser(): Boolean {
        // Returns false for models that skip the status check; otherwise it returns
        // cloudServiceIsOpen as set by the status observer.
        return if (!isNeedCheckCloudServiceStatus) {
            false
        } else {
            cloudServiceIsOpen
        }
    }

    private fun updateAddBtnVisibility() {
        // Hidden when the user is free or the list is empty, so an empty list offers adding only
        // through the empty view's button.
        fabAddEvent.visibility = if (isFreeUser() || mShowItems.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun updateDeleteVisibility() {
        titleBar.ivRight.visibility = if (isFreeUser() || mShowItems.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun updateDisableView() {
        // Free users see the list at 40% opacity with sliding turned off, plus the pay hint;
        // otherwise the list is fully opaque and can slide.
        if (isFreeUser()) {
            rvItems.setSlideEnable(false)
            rvItems.alpha = 0.4f
            tvPayHint?.visibility = View.VISIBLE

        } else {
            rvItems.setSlideEnable(true)
            tvPayHint?.visibility = View.GONE
            rvItems.alpha = 1f
        }
    }

    private fun updateEmptyView() {
        // Hides the paid empty view for free users.
        mHasPayEmptyView?.apply {
            visibility = if (isFreeUser()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_connect_event_record_v2
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        //删除，编辑，添加之后都要刷新页面
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // Clears the list at once, then re-queries; the flag is replaced by the value the
            // editor returned, false when none was sent.
            mShowItems.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.querySubjectEvent(mDeviceId)
            //是否编辑过
            mEventIsUpdate =
                data?.getBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, false) ?: false
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Builds the result bundle before super.onDestroy(); the caller learns whether anything
        // changed.
        val result = Bundle()
        result.putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, mEventIsUpdate)
        setFragmentResult(Activity.RESULT_OK, result)

        // The "ConnectEvent" bus gets true only when something changed on this page or in the
        // editor.
        if (mEventIsUpdate) {
            //更新了联动关系，发送通知
            LiveEventBus.get(
                "ConnectEvent",
                Boolean::class.java
            ).post(true)
        }
        super.onDestroy()

    }

    fun wrapCode(code: Int, type: String): String {
        // Joins type and code as text, e.g. ("1010", 5) gives "10105".
        return type + code
    }

    override fun onResume() {
        super.onResume()
        // Queries the status again on every resume, and the status observer then reapplies the
        // free-user state to the views.
        mViewModel.queryCloudStorageServiceOpenStatus(mDeviceId)
    }
}
