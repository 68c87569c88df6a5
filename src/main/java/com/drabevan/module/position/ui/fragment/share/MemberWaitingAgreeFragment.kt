/*
 * Shows a pending share member whose invitation is not yet accepted, and lets the user edit the
 * remark, remind the invitee, revoke the invitation, change the permission level and open the
 * privacy-device guide. ARouter fills the three arguments in onCreate. onViewCreated seeds
 * memberPermission and wires the views, and rendering plus a cloud refresh of the privacy device
 * list wait until the enter animation ends. Server results return through view model LiveData
 * handled in initObserver. The remark and remove results go to the parent-scoped view model, and
 * an invite result commits the chosen permission. Authorized privacy devices arrive from
 * HomePrivacyDevicePermissionManager, keyed by share id, and drive the count cell.
 */
package com.drabevan.module.position.ui.fragment.share

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.layout.RxView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.ShareEvent
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionGuideDialogHelper
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.MemberManagerViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.evririo.aqara.service.bean.HomeEntity

import java.util.ArrayList

@Route(path = "/position/MemberWaitingAgreeFragment")
class MemberWaitingAgreeFragment : BaseFragment() {
    /**
     * When null, remind returns early, renderUserInfo draws nothing, the privacy-device observer
     * is never registered and the other actions send empty account or share id strings.
     */
    @Autowired(name = "extra_share_info")
    @JvmField
    var shareInfo: ShareInfoEntity? = null

    /**
     * Time zone id of the home, passed to FormatUtils and DateUtil, with null replaced by an empty
     * string at every use.
     */
    @Autowired(name = "extra_home_zone")
    @JvmField
    var homeZone: String? = ""

    /**
     * Used for the HomeEntity sent to the cloud refresh, for getHomeByID and as positionId in the
     * invite body. When null, the privacy cell gets no click listener.
     */
    @Autowired(name = "extra_home_id")
    @JvmField
    var homeId: String? = ""
    /**
     * Scoped to the parent fragment, so the parent shares the remark and remove results and the
     * pop flag.
     */
    private val memberManagerViewModel by viewModels<MemberManagerViewModel>({ requireParentFragment() })
    private val shareViewModel by viewModels<HomeShareViewModel>()
    /**
     * Activity-scoped, so its shareInfos list is shared across fragments and searched by shareId
     * to re-render this member.
     */
    private val positionShareData by activityViewModels<PositionShareDataViewModel>()
    /**
     * Each view is looked up on first read and cached, and that first read must happen while the
     * view exists, because a null view fails the cast.
     */
    private val ivAvr: ImageView by lazy { view?.findViewById<View>(R.id.ivAvr) as ImageView }
    private val tvRemark: TextView by lazy { view?.findViewById<View>(R.id.tvRemark) as TextView }
    private val ivEdit: ImageView by lazy { view?.findViewById<View>(R.id.ivEdit) as ImageView }
    private val tvAction: TextView by lazy { view?.findViewById<View>(R.id.tvAction) as TextView }
    private val tvRemind: TextView by lazy { view?.findViewById<View>(R.id.tvRemind) as TextView }
    private val tvTime: TextView by lazy { view?.findViewById<View>(R.id.tvTime) as TextView }
    private val cellPermission: CommonCell by lazy { view?.findViewById<View>(R.id.cellPermission) as CommonCell }
    private val cellPrivacyDevicePermission: CommonCell by lazy { view?.findViewById<View>(R.id.cellPrivacyDevicePermission) as CommonCell }
    private val cellPrivacyDevicePermissionBackground: RxView by lazy { view?.findViewById<View>(R.id.cellPrivacyDevicePermissionBackground) as RxView }
    /**
     * memberPermission is the committed level: 0 shows the full permission label and any other
     * value shows half. selectPermission holds the dialog choice until inviteShare succeeds.
     */
    private var memberPermission = 3
    private var selectPermission = 3
    /**
     * Holds only entries whose isAuthorized() is true, and its size is what the cell shows.
     */
    private val privacyDeviceSelected: MutableList<HomePrivacyDevicePermissionEntity> = ArrayList()
    /**
     * Keeps renderUserInfo from subscribing to queryShare more than once until initObserver resets
     * it.
     */
    private var queryShareObserved = false
    var shareService: IAppShare? = null
    override fun isDarkMode(): Boolean = true

    override fun getResLayoutId(): Int {
        return R.layout.fragment_member_waiting_agree
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the argument fields are filled before any later
        // lifecycle step reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as IAppShare?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When shareInfo or its permission is null, the value falls back to 3, which renders as
        // half permission.
        memberPermission = shareInfo?.permission ?: 3
        initListener()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        renderUserInfo(shareInfo)
        refreshPrivacyDeviceList()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        queryShareObserved = false
        // On success the new remark updates the label and the cached shareInfo, then is broadcast
        // so member lists refresh.
        memberManagerViewModel.changeRemarkResult.handleResultWithDialog({ s: String ->
                tvRemark.text = s
                shareInfo?.remark = s
                LiveEventBus.get<String>("/position/_refresh_members").post(s)
            })
        memberManagerViewModel.removeResult.handleResultWithDialog({ _: String ->
                LiveEventBus.get<Any>("/position/_refresh_home_setting_data").post(true)
                // The home list refresh is posted 100 ms after the settings refresh.
                LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(
                    true,
                    100
                )
                Toast.makeText(requireActivity(), getString(R.string.other_cancel_success), Toast.LENGTH_SHORT).show()
                // Sets the pop flag on the parent-scoped view model to signal that this screen
                // should close.
                memberManagerViewModel.pop.value = true
            })
        // When no entry matches this shareId, finalInfo stays null and renderUserInfo leaves the
        // current display as it is.
        positionShareData.shareInfos
            .observe(viewLifecycleOwner, Observer<List<ShareInfoEntity>> { shareInfos ->
                var finalInfo: ShareInfoEntity? = null
                for (info in shareInfos) {
                    if (TextUtils.equals(info.shareId, shareInfo?.shareId)) {
                        finalInfo = info
                        break
                    }
                }
                renderUserInfo(finalInfo)
            })
        // The selection is committed only here, on success. A failed request leaves
        // memberPermission and the label unchanged.
        shareViewModel.inviteShareResult.handleResult({ _: ShareInfoEntity ->
            memberPermission = selectPermission
            shareInfo?.permission = selectPermission
            refreshPrivacyDeviceList()
            cellPermission.setTvCellRight(getApp().getString(if (memberPermission == 0) R.string.full_permission else R.string.half_permission))
            LiveEventBus.get<String>("/position/_refresh_members").post("")
        })
    }

    private fun refreshPrivacyDeviceList() {
        // The HomeEntity carries the current memberPermission, so after a permission change the
        // refresh uses the new level. The call is also made after the enter animation ends and
        // when the guide dialog calls back.
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(
            HomeEntity().also { home ->
                home.homeId = this.homeId
                home.shareId = shareInfo?.shareId
                home.permission = memberPermission
        })
    }

    private fun initListener() {
        // The dialog starts from the label text as displayed. With no shareInfo the account is an
        // empty string.
        ivEdit.clickWithFilter { showModifyRemarkDialog(tvRemark.text.toString(), shareInfo?.getAccount() ?: "") }
        tvRemind.clickWithFilter {
            if (null == shareInfo) return@clickWithFilter
            // The phone and email flags are true only when the value is non-empty. The built event
            // is turned into JSON and handed to the share service, and a null service means
            // nothing is shown.
            val shareEvent: ShareEvent = shareViewModel.remindAgreeInvite(
                shareViewModel.getInviteAccount(),
                !TextUtils.isEmpty(shareInfo!!.accounts.phoneNum),
                !TextUtils.isEmpty(shareInfo!!.accounts.email),
                shareInfo!!.accounts.phoneNum,
                shareInfo!!.accounts.email,
                true
            )
            shareService?.showShare(this, _mActivity, toJson(shareEvent))
        }
        // Opens a confirmation first. A null shareInfo sends an empty share id.
        tvAction.clickWithFilter { showConfirmDialog(shareInfo?.shareId ?: "") }
        cellPermission.setTvCellRight(getApp().getString(
            if (memberPermission == 0) R.string.full_permission else R.string.half_permission
        ))
        // The right-icon argument is 3 for an admin and -1 otherwise, and the click handler below
        // also ignores non-admins.
        cellPermission.setIvCellRight(when (PositionHelper.getInstance().isCurrentTempHomeAdmin) {
            true -> {
                3
            }

            false -> {
                -1
            }
        })
        cellPermission.clickWithFilter {
            if (PositionHelper.getInstance().isCurrentTempHomeAdmin) {
                showMemberPermissionDialog()
            }
        }
        
        // 初始化撤回/提醒按钮
        tvRemind.visibility = if (PositionHelper.getInstance().isCurrentTempHomeAdmin) View.VISIBLE else View.GONE
        // Remind and revoke are shown only when isCurrentTempHomeAdmin is true.
        tvAction.visibility = if (PositionHelper.getInstance().isCurrentTempHomeAdmin) View.VISIBLE else View.GONE
        
        // 仅当前家庭为所有者且 permission == 0 时显示隐私设备权限入口
        val currentHome = PositionHelper.getInstance().getHomeByID(this.homeId)
        // Visible only when the home is found, its permission is 0 and isOwner is true. The
        // background below copies this visibility.
        cellPrivacyDevicePermission.visibility =
            if (currentHome != null && currentHome.permission == 0 && currentHome.isOwner) View.VISIBLE else View.GONE
        cellPrivacyDevicePermissionBackground.visibility = cellPrivacyDevicePermission.visibility
        
        // 初始化设备隐私权限点击事件
        if (homeId != null) {
            // The guide is hosted by the parent fragment when one exists, otherwise by this
            // fragment, and closing it refreshes the cloud list.
            cellPrivacyDevicePermission.clickWithFilter {
                HomePrivacyDevicePermissionGuideDialogHelper.showDevicePrivacyGuideDialog(
                    parentFragment ?: this@MemberWaitingAgreeFragment,
                    parentFragmentManager
                ) {
                    refreshPrivacyDeviceList()
                }
            }
        }
        
        // 监听隐私设备权限变化
        val info = shareInfo
        // A blank share id registers no observer, so the cell keeps the empty-list text.
        if (info != null && !info.shareId.isBlank()) {
            HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(info.shareId)
                .observe(viewLifecycleOwner, Observer { list: List<HomePrivacyDevicePermissionEntity> ->
                    privacyDeviceSelected.clear()
                    // For example, a list of five devices with two authorized leaves two entries
                    // and shows "2".
                    privacyDeviceSelected.addAll(list.filter { it.isAuthorized() })
                    updateCellPrivacyDeviceCount()
                })
        }
        // 初始化显示
        updateCellPrivacyDeviceCount()
    }

    private fun updateCellPrivacyDeviceCount() {
        // An empty selection shows the device_privacy_no_shown text instead of a count of 0.
        if (privacyDeviceSelected.isEmpty()) {
            cellPrivacyDevicePermission.setTvCellRight(getString(R.string.device_privacy_no_shown))
        } else {
            cellPrivacyDevicePermission.setTvCellRight(privacyDeviceSelected.size.toString())
        }
    }

    /**
     * A null info is ignored, which is how an unmatched shareInfos update keeps the old view.
     */
    private fun renderUserInfo(info: ShareInfoEntity?) {
        if (null != info) {
            tvRemark.text = info.getName()
            // A null or blank avatar URL loads the default avatar, which also serves as
            // placeholder and error image for a real URL.
            if (info.avatarUrl.isNullOrBlank()) {
                ivAvr.loadCircle(R.mipmap.ic_default_avatar)
            } else {
                ivAvr.loadCircle(
                    info.avatarUrl,
                    R.mipmap.ic_default_avatar,
                    R.mipmap.ic_default_avatar
                )
            }
            // A positive createTime is shown directly. Otherwise a one-time queryShare
            // subscription looks up the entry with the same shareId, and if nothing matches, the
            // time text stays unchanged.
            if (info.createTime > 0) {
                updateTimeUI(info.createTime)
            } else if (!queryShareObserved) {
                queryShareObserved = true
                shareViewModel.queryShare.handleResultSilence({ entities ->
                        entities.firstOrNull { it.shareId == info.shareId }?.let { entity ->
                            updateTimeUI(
                                entity.createTime
                            )
                        }
                    })
            }
        }
    }

    private fun updateTimeUI(createTime: Long) {
        // Compares raw offsets only: a home zone with the same raw offset as the system zone gets
        // the plain date, and any other gets the cloud zone description prefixed with a space.
        val offset = FormatUtils.getCurrentTZ(homeZone ?: "").rawOffset
        val timeZoneService = ARouter.getInstance().build("/timeZone/TimeZoneService").navigation()
        // If the navigation result is not an ITimeZone, tvTime is left untouched.
        if (timeZoneService is ITimeZone) {
            val time = if (offset == (timeZoneService.getSystemTimeZone()?.getRawOffset())) {
                DateUtil.dayTimeFormatWithFullDetail(createTime, 7, homeZone ?: "")
            } else {
                "${DateUtil.parseCloudTimeZoneToDetail(homeZone ?: "")} ${
                    DateUtil.dayTimeFormatWithFullDetail(
                        createTime,
                        7,
                        homeZone ?: ""
                    )
                }"
            }

            tvTime.text = time
        }
    }

    /**
     * Confirming asks the view model to remove or undo the invitation. The outcome arrives through
     * removeResult in initObserver, not here.
     */
    private fun showConfirmDialog(shareId: String) {
        context?.let {
            CustomAlertDialog.Builder(it)
                .title(getString(R.string.warm_prompt))
                .content(getString(R.string.confirm_delete_home))
                .addRightListener(getString(R.string.confirm), object : CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                        memberManagerViewModel.removeOrUndoInvitation(shareId)
                        dialog?.dismiss()
                    }
                })
                .addLeftListener(getString(R.string.cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                .build().show()
        }
    }

    /**
     * The dialog allows empty input and caps it at 40 characters, but the right-click handler
     * below still rejects empty text.
     */
    private fun showModifyRemarkDialog(initialRemark: String, account: String) {
        context?.let {
            val dialog = ClearableEditDialog.Builder(it)
                .setTitle(getString(R.string.modify_remark_name))
                .setHint(getString(R.string.please_enter_remark))
                .setAllowEmpty(true).setMaxLength(40).setInitialText(initialRemark)
                .setLeftText(getString(R.string.cancel)).setRightText(getString(R.string.confirm)).create()
            dialog?.editText?.let { edit ->
                edit.setCursorDrawableColor(R.drawable.ic_cursor_blue)
            }
            dialog.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
                override fun onRightClick(etContent: String?) {
                    // Input is trimmed and null becomes empty. Empty or invalid text shows a toast
                    // and keeps the dialog open.
                    val edit = etContent?.trim() ?: ""
                    if (TextUtils.isEmpty(edit) || !FormatUtils.isPosDevServiceFormatValid(edit)) {
                        Toast.makeText(
                            requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Text equal to the current label closes the dialog without sending a request.
                    if (TextUtils.equals(tvRemark.text, edit)) {
                        dialog.dismiss()
                        return
                    }
                    memberManagerViewModel.changeRemark(account, edit)
                    dialog.dismiss()
                }

            })
            dialog.show()
        }
    }

    /**
     * The dialog opens on the committed level. A choice is stored in selectPermission and sent
     * through inviteShare, and memberPermission changes only in the inviteShareResult handler.
     */
    private fun showMemberPermissionDialog() {
        val dialog: BaseDialogFragment = MemberPermissionDialog(
            memberPermission
        ) { permission: Int ->
            selectPermission = permission
            // With no share id no request is sent, but selectPermission still holds the new
            // choice.
            shareInfo?.shareId?.let { shareId ->
                shareViewModel.inviteShare(InviteShareBody().also { body ->
                    body.account = shareInfo?.getAccount() ?: ""
                    body.shareId = shareId
                    body.permission = selectPermission
                    body.positionId = homeId ?: ""
                })
            }
        }
        // The pad-compatible adjustment is applied only when a parent fragment exists, and the
        // dialog is shown either way.
        parentFragment?.let { frag ->
            DialogUtils.INSTANCE.compatPadDialog(dialog, frag, DialogUtils.CompatDialogBuilder())
        }
        dialog.show(parentFragmentManager, "MemberPermissionDialog")
    }

}
