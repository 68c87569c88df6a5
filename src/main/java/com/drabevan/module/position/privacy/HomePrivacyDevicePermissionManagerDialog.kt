/*
 * Shows a bottom sheet where the user picks which devices of a home a shared member may reach, in
 * invite or member mode. On creation it asks HomePrivacyDevicePermissionManager to refresh device
 * data, then observes the matching list (by home id or by share id) and loads it into the adapter.
 * The ids selected at load time become a baseline, and confirm is enabled only while the adapter's
 * selection differs from it. Confirming opens a second dialog that hands the selection to the
 * callback and, in member mode, also sends it to the server.
 */
package com.drabevan.module.position.privacy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.uber.autodispose.AutoDispose

/**
 * 隐私权限管理对话弹窗
 */
class HomePrivacyDevicePermissionManagerDialog(
    private val homeId: String,
    private val shareInfo: ShareInfoEntity?,
    private val permission: Int?,
    private val callback: OnPrivacyDeviceSelectedListener?,
    /**
     * 打开类型
     */
    private val fromType: Int,
    /**
     * 在[fromType]为[TYPE_EDIT_FROM_INVITE]模式下，此值有效，用于存储邀请时选中的数据
     */
    private val cacheSelectedList: List<HomePrivacyDevicePermissionEntity>?
) : BaseDialogFragment() {

    /**
     * Values for fromType; any other value only logs an error in initData and refreshDeviceList,
     * so no list is observed and nothing is refreshed.
     */
    companion object {
        const val TYPE_EDIT_FROM_INVITE = 0x00
        const val TYPE_EDIT_FROM_MEMBER = 0x01
    }
    /**
     * The adapter calls back on each selection change, so the confirm button state is recomputed
     * immediately.
     */
    private val adapter = HomePrivacyPermissionManagerAdapter { updateBtnConfirmUIState() }
    /**
     * Resolved from the inflated view on first use, so these must not be read before
     * onViewCreated; a null view makes the cast throw.
     */
    private val rvListView: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_privacy_permission) as RecyclerView }
    private val tvCancel: TextView by lazy { view?.findViewById<View>(R.id.tv_privacy_cancel) as TextView }
    private val tvConfirm: TextView by lazy { view?.findViewById<View>(R.id.tv_privacy_confirm) as TextView }
    private val tvEmpty: TextView by lazy { view?.findViewById<View>(R.id.tv_empty) as TextView }
    private val homeShareRepository by lazy {  HomeShareRepository() }
    /**
     * Device ids that were selected when the list last loaded; dataIsChanged compares against
     * this.
     */
    private val originDeviceList = mutableListOf<String>()
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.position_dialog_home_privacy_permission_manager
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setWindowAnimations(R.style.PrivacyDialogAnimUp)
            }
        }
        initData()
        initView()
    }
    /**
     * Size check plus one-way containment: baseline [A,B] and selection [A,C] have equal sizes,
     * but C is missing from the baseline, so the result is true.
     */
    private fun dataIsChanged():Boolean{
        val originDevices = adapter.getSelectedItems()
        //判断逻辑：当前选择的项和之前选择的项比较，如果数量不一致，直接返回true
        if (originDevices.size != originDeviceList.size) {
            return true
        }
        // 判断逻辑：当前选择的项和之前选择的项比较，如果存在不匹配的项，直接返回true
        return originDevices.any { body -> originDeviceList.find { it == body.deviceId } == null }
    }
    /**
     * Unchanged selections leave confirm disabled at 0.3 alpha, so the same assignment cannot be
     * resubmitted.
     */
    private fun updateBtnConfirmUIState(){
        val isEnable = dataIsChanged()
        tvConfirm.apply {
            this.isEnabled = isEnable
            alpha = if (isEnable){
                1f
            }else {
                0.3f
            }
        }

    }
    /**
     * 显示并构造项对应的数据源
     */
    private fun makeShowItemList(list: List<HomePrivacyDevicePermissionEntity>?): List<PrivacyDeviceItem> {
        // Wraps each entity with its isAuthorized and isDeviceEligibleForAuthorization results,
        // keeping source order; a null list gives an empty result.
        val result: MutableList<PrivacyDeviceItem> = mutableListOf()
        list?.forEach {
            val item = PrivacyDeviceItem(
                it.isAuthorized(),
                it.isDeviceEligibleForAuthorization(), it
            )
            result.add(item)
        }
        return result
    }
    private fun initData(){
        //首先刷新一下数据
        refreshDeviceList()
        //显示数据
        when(fromType){
            TYPE_EDIT_FROM_INVITE->{
                val data = HomePrivacyDevicePermissionManager.getPrivacyDeviceListByHomeId(homeId)
                // Observed with the fragment as lifecycle owner; every later emission, for example
                // after a refresh, runs handlePrivacyDeviceList again and rebuilds the baseline.
                data.observe(this){devices->
                    handlePrivacyDeviceList(devices)
                }
            }
            TYPE_EDIT_FROM_MEMBER->{
                // With a null shareInfo, member mode observes nothing and the list stays
                // unpopulated.
                shareInfo?.let {
                    val data = HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(it.shareId)
                    data.observe(this){devices->
                        handlePrivacyDeviceList(devices)
                    }
                }
            }
            else-> { Logs.e("error from type = $fromType") }
        }
    }
    private fun initView(){
        rvListView.adapter = adapter
        rvListView.layoutManager = LinearLayoutManager(activity)
        tvCancel.setOnClickListener {
            // Closes without calling the callback or sending anything.
            dismissAllowingStateLoss()
        }
        tvConfirm.setOnClickListener {
            showSecondaryConfirm()
        }
    }
    private fun handlePrivacyDeviceList(list:List<HomePrivacyDevicePermissionEntity>){
        // An empty list only swaps in the placeholder and keeps the old baseline; the button state
        // is still recomputed below.
        if (list.isEmpty()){
            showEmpty()
        }else{
            hideEmpty()
            val newList = makeShowItemList(list)
            // 填充数据要区分界面来源类型，邀请界面，使用传进来的默认选中项，成员界面使用数据库选中的默认项
            if (fromType == TYPE_EDIT_FROM_INVITE){
                // Invite mode preselects items whose deviceId appears in cacheSelectedList, and
                // cached ids missing from the new list are ignored; member mode keeps isSelected
                // as makeShowItemList built it.
                if (!cacheSelectedList.isNullOrEmpty()) {
                    cacheSelectedList.forEach {
                        val item = newList.find {nitem->nitem.deviceInfo.deviceId == it.deviceId}
                        item?.isSelected = true
                    }
                }
            }

            // The baseline is rebuilt from the preselected items, so right after loading the
            // selection equals it and confirm stays disabled until the user changes something.
            originDeviceList.clear()
            newList.forEach {
                if (it.isSelected){
                    originDeviceList.add(it.deviceInfo.deviceId)
                }
            }
            adapter.addItems(newList)
        }
        updateBtnConfirmUIState()
    }
    private fun requestCloudInterface(){
        // Invite mode uses the permission passed in and member mode uses the share's permission,
        // each falling back to 3 when null.
        val userPermission= if (fromType == TYPE_EDIT_FROM_INVITE)permission?:3 else shareInfo?.permission?:3
        homeShareRepository.inviteShare(InviteShareBody(
            shareId = shareInfo?.shareId?:"",
            positionId = homeId,
            account = shareInfo?.getAccount()?:"",
            permission = userPermission,
            permissionDeviceList =adapter.getSelectedItems())
        ).`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // On success, device data is refreshed so observers see the new assignment before
                // the dialog closes; an unsuccessful response leaves it open with no message, and
                // errors only print a stack trace.
                if (it.isSuccess){
                    //更新数据库
                    refreshDeviceList()
                    Toast.makeText(requireActivity(), getString(R.string.device_operate_success), Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                }
            },{
                it.printStackTrace()
            })
    }
    private fun hideEmpty() {
        tvEmpty.visibility = View.GONE
        rvListView.visibility = View.VISIBLE
    }
    private fun refreshDeviceList() {
        when(fromType){
            TYPE_EDIT_FROM_INVITE->{
                // Refreshes by home id with the same fallback of 3 used when inviting.
                HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(homeId,permission?:3)
            }
            TYPE_EDIT_FROM_MEMBER->{
                shareInfo?.let {
                    // Member mode refreshes by share id and passes the share's own permission.
                    HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudBySharedId(it.shareId,shareInfo.permission)
                }
            }
            else -> { Logs.e("error from type = $fromType") }
        }
    }
    private fun showEmpty() {
        tvEmpty.visibility = View.VISIBLE
        rvListView.visibility = View.GONE
    }
    private fun showSecondaryConfirm() {
        SecondaryConfirmationDialog().setTitle(getString(R.string.common_authorize_pop_title))
            .setContentInfo(getString(R.string.common_device_authorize_pop_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, target: String?) {
                    dialog.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.common_authorize_pop_btn_confirm), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, target: String?) {
                    // The callback receives the selection in both modes before any request. Member
                    // mode keeps this dialog open until requestCloudInterface succeeds, while
                    // invite mode closes both dialogs at once.
                    callback?.onPrivacyDeviceSelected(adapter.getSelectedDevices())
                    if (fromType == TYPE_EDIT_FROM_MEMBER){
                        requestCloudInterface()
                        dialog.dismiss()
                    }else{
                        dialog.dismiss()
                        dismissAllowingStateLoss()
                    }
                }
            }).show(
            parentFragmentManager,
                SecondaryConfirmationDialog::class.java.simpleName
            )
    }
}
