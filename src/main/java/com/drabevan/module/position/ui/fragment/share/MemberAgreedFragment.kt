/*
 * Shows a home member who has already accepted a share, and lets the viewer rename them, change
 * their permission, open privacy-device and panel sharing, or remove them. ARouter fills homeName,
 * homeId and shareInfo in onCreate. onViewCreated reads the permission and wires the views, and
 * onEnterAnimationEnd renders the user and asks the cloud for privacy devices. Results from three
 * view models arrive in initObserver, which writes back into the shared shareInfo object and posts
 * LiveEventBus refresh events. A permission change is held in selectPermission until the server
 * confirms it.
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.layout.RxView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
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
import com.evririo.aqara.service.bean.HomeEntity
import org.jetbrains.anko.singleLine

/**
 * ARouter opens this fragment by this path, and the Autowired names below must match the extra
 * keys the caller supplies.
 */
@Route(path = "/position/MemberAgreedFragment")
class MemberAgreedFragment : BaseFragment() {

    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "extra_home_name")
    var homeName: String? = ""

    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "extra_home_id")
    var homeId: String? = ""

    @kotlin.jvm.JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "extra_share_info")
    var shareInfo: ShareInfoEntity? = null

    /**
     * Current permission of the member, taken from shareInfo in onViewCreated with 3 as the
     * fallback; the success handler shows 0 as read-only and any other value as read and write.
     */
    private var memberPermission: Int = 3

    /**
     * Pending choice from the permission dialog; it is copied into memberPermission only after
     * inviteShareResult succeeds.
     */
    private var selectPermission: Int = memberPermission
    /**
     * Authorized privacy devices for this share; the list observer clears and refills it on every
     * emission, and only its size is shown.
     */
    internal val privacyDeviceSelected: MutableList<HomePrivacyDevicePermissionEntity> = mutableListOf()

    /**
     * Each view is looked up from the fragment's view on first access and then kept, so none may
     * be touched before the view exists.
     */
    private val ivAvr by lazy { view?.findViewById<View>(R.id.ivAvr) as ImageView }
    private val tvRemark by lazy { view?.findViewById<View>(R.id.tvRemark) as TextView }
    private val ivEdit by lazy { view?.findViewById<View>(R.id.ivEdit) as ImageView }

    private val cellPhoneNum by lazy { view?.findViewById<View>(R.id.cellPhoneNum) as CommonCell }
    private val cellPermission by lazy { view?.findViewById<View>(R.id.cellPermission) as CommonCell }
    private val cellPermissionBackgroundCenter by lazy { view?.findViewById<View>(R.id.cellPermissionBackgroundCenter) as RxView }
    private val cellPermissionBackgroundBottom by lazy { view?.findViewById<View>(R.id.cellPermissionBackgroundBottom) as RxView }

    private val cellPrivacyDevicePermission by lazy { view?.findViewById<View>(R.id.cellPrivacyDevicePermission) as CommonCell }
    private val cellPrivacyDevicePermissionBackground by lazy { view?.findViewById<View>(R.id.cellPrivacyDevicePermissionBackground) as RxView }

    private val cellSharePanel by lazy { view?.findViewById<View>(R.id.cellSharePanel) as CommonCell }

    private val tvActionAccept: TextView by lazy { view?.findViewById<View>(R.id.tvActionAccept) as TextView }

    /**
     * Scoped to the parent fragment, so its remark, removal, validation and pop state are shared
     * with the parent and not owned by this fragment.
     */
    private val memberManagerViewModel by viewModels<MemberManagerViewModel>({ requireParentFragment() })
    /**
     * Activity-scoped, so queryShare results loaded by other screens in the same activity also
     * update this member.
     */
    private val shareViewModel: HomeShareViewModel by activityViewModels()//读取最新分享用户数据

    /**
     * Fragment-scoped instance used only for the permission change request and its result.
     */
    private val shareFragmentViewModel: HomeShareViewModel by viewModels<HomeShareViewModel>()

    override fun isDarkMode(): Boolean = true

    override fun getResLayoutId(): Int = R.layout.position_fragment_member_agreed

    /**
     * Besides the handlers below, a successful inviteShareResult commits selectPermission into
     * memberPermission and shareInfo. It then refetches privacy devices under the new permission,
     * relabels the permission cell (0 as read, anything else as read and write) and posts an empty
     * member refresh.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        // On a successful rename, the label and shareInfo get the new remark, and it is broadcast
        // so member lists can refresh.
        memberManagerViewModel.changeRemarkResult.handleResultWithDialog({
                tvRemark.text = it
                shareInfo?.remark = it
                LiveEventBus.get<String>("/position/_refresh_members").post(it)
            }
        )

        // After removal, the home settings refresh at once and the home list 100 ms later; setting
        // pop to true on the shared view model comes last.
        memberManagerViewModel.removeResult.handleResultWithDialog({
                //删除之后，刷新当前的homeList
                LiveEventBus.get<Boolean>("/position/_refresh_home_setting_data").post(true)
                LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100)
                Toast.makeText(requireActivity(), getString(R.string.home_setting_success_remove), Toast.LENGTH_SHORT).show()
                memberManagerViewModel.pop.value = true
            }
        )

        // The remove button is shown only while the parent view model reports the share data as
        // valid.
        memberManagerViewModel.isDataValidate.observe(
            viewLifecycleOwner
        ) {
            if (!it) {
                tvActionAccept.visibility = View.GONE
            } else {
                tvActionAccept.visibility = View.VISIBLE
            }
        }

        //更新当前成员数据
        shareViewModel.queryShare.handleResultSilence({
                // Only the entry whose user id equals this member's is applied. Example:
                // sharedFromUserCount 0 shows the "none" subtitle, and 2 formats the subtitle with
                // 2. Dashboard count, share count and permission are copied into shareInfo, but
                // memberPermission is left as it was.
                it.forEach { share ->
                    if (share.getUserId() == shareInfo?.getUserId()) {//update tvCellLeftBottom
                        cellSharePanel.getTvCellLeftBottom().text = if (share.sharedFromUserCount == 0) {
                            app.getString(R.string.position_share_panel_sub_title_none)
                        } else {
                            app.getString(R.string.position_share_panel_sub_title, share.sharedFromUserCount)
                        }
                        //更新面板和可见面板数量
                        shareInfo?.dashboardCount = share.dashboardCount
                        shareInfo?.sharedFromUserCount = share.sharedFromUserCount
                        shareInfo?.permission = share.permission
                        //更新share账改的面板总数量
                        LiveEventBus.get<Int>("event_refresh_panel_share_count").post(share.dashboardCount)
                    }
                }
            })

        //权限变动更新
        shareFragmentViewModel.inviteShareResult.handleResult(success = {//update tvCell
                memberPermission = selectPermission
                shareInfo?.permission = selectPermission
                refreshPrivacyDeviceList()//重新根据当前共享读取隐私天权，启动更新等权
                cellPermission.setTvCellRight(app.getString(if (memberPermission == 0) R.string.position_share_perm_read else R.string.position_share_perm_read_and_write))
                //更新member status数据
                LiveEventBus.get<String>("/position/_refresh_members").post("")
            }
        )
    }

    /**
     * Injection runs before super.onCreate, so the autowired fields are set before any later
     * lifecycle step reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission must be read here, before initListener, because the dialog and privacy
        // refresh both use memberPermission.
        memberPermission = shareInfo?.permission ?: 3
        memberManagerViewModel.isDataValidate(shareInfo)

        initListener()
    }

    /**
     * Rendering and the cloud privacy refresh wait until the enter animation has finished.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        renderUserInfo(shareInfo)
        refreshPrivacyDeviceList()
    }

    private fun initListener() {
        // The dialog starts from the remark shown now, and the account goes to changeRemark, with
        // an empty string if shareInfo is null.
        ivEdit.clickWithFilter { showModifyRemarkDialog(tvRemark.text.toString(), shareInfo?.getAccount() ?: "") }

        tvActionAccept.clickWithFilter {
            showConfirmDialog(homeName ?: "", tvRemark.text.toString(), shareInfo?.shareId ?: "")
        }

        // Permission 0 reads as admin for the owner and as read-only for others. Any other value,
        // including a null shareInfo, reads as read and write, because null == 0 is false.
        cellPermission.setTvCellRight(
            if (shareInfo?.permission == 0) {
                if (shareInfo?.owner == true) app.getString(R.string.position_share_perm_admin) else app.getString(
                    R.string.position_share_perm_read
                )
            } else app.getString(R.string.position_share_perm_read_and_write)
        )

        // The value is -1 for the owner or when the viewer is not admin of the current temp home,
        // otherwise 3; the click handler below checks the same condition.
        cellPermission.setIvCellRight(if (shareInfo?.owner == true || !PositionHelper.getInstance().isCurrentTempHomeAdmin()) {
            -1
        } else {
            3
        })

        cellPermission.clickWithFilter {
            if (shareInfo?.owner == true || !PositionHelper.getInstance().isCurrentTempHomeAdmin()) return@clickWithFilter
            showMemberPermissionDialog()
        }

        // The privacy cell shows only when the home is found, its permission is 0 and the viewer
        // is owner. The centre background follows the cell, and the bottom background is its
        // opposite.
        val currentHome = PositionHelper.getInstance().getHomeByID(homeId)
        cellPrivacyDevicePermission.visibility = if (currentHome != null && currentHome.permission == 0 && currentHome.isOwner()) View.VISIBLE else View.GONE
        cellPrivacyDevicePermissionBackground.visibility = cellPrivacyDevicePermission.visibility
        cellPermissionBackgroundCenter.visibility = cellPrivacyDevicePermission.visibility
        cellPermissionBackgroundBottom.visibility = if (cellPrivacyDevicePermission.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // The click is wired only with a non-null homeId. The guide dialog's callback reads
        // memberPermission when it runs, not when the listener is set.
        homeId?.let { realHomeId ->
            cellPrivacyDevicePermission.clickWithFilter {
                HomePrivacyDevicePermissionGuideDialogHelper.showDevicePrivacyGuideDialog(parentFragment ?: this@MemberAgreedFragment, parentFragmentManager) {
                    HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(HomeEntity().apply {
                        setHomeId(realHomeId)
                        setShareId(shareInfo?.shareId)
                        setPermission(memberPermission)
                    })
                }
            }
        }
        // A blank shareId skips observation, so the cell keeps the "not selected" text; otherwise
        // each emission is filtered to authorized entries.
        shareInfo?.let { share ->
            if (share.shareId.isNullOrBlank()) {
                return@let
            }
            HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(share.shareId).observe(viewLifecycleOwner) { list ->
                privacyDeviceSelected.clear()
                val selectedList = list.filter { it.isAuthorized() }
                privacyDeviceSelected.addAll(selectedList)
                updateCellPrivacyDeviceCount()
            }

        }
        // Draws the empty state at once, before the observer delivers its first list.
        updateCellPrivacyDeviceCount()

        //面板列表
        cellSharePanel.apply {
            // The subtitle uses the same zero-or-count rule as the queryShare handler, so both
            // paths give the same text.
            getTvCellLeft().text = app.getString(R.string.position_share_panel_title)
            shareInfo?.let { share ->
                val cnt = share.sharedFromUserCount
                getTvCellLeftBottom().text = if (cnt == 0) app.getString(R.string.position_share_panel_sub_title_none) else app.getString(R.string.position_share_panel_sub_title, cnt)
                getTvCellLeftBottom().visibility = View.VISIBLE
            }
            setIvCellRightTextLeftRes(R.drawable.position_ic_40dp_arrow_right)
            // The dialog is asked for by event with the key "share_panel" and the current
            // shareInfo, which may be null.
            clickWithFilter {
                LiveEventBus.get<Pair<String, ShareInfoEntity?>>("event_show_panel_share_dialog").post(Pair("share_panel", shareInfo))
            }
        }
    }

    /**
     * The home id, share id and current memberPermission go to the cloud refresh. After a
     * permission change, memberPermission must be updated before this call so the new level is
     * used.
     */
    private fun refreshPrivacyDeviceList() {
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(HomeEntity().apply {
            setHomeId(homeId)
            setShareId(shareInfo?.shareId)
            setPermission(memberPermission)
        })
    }

    /**
     * The contact cell joins phone and email. Example: phone only gives the phone; phone and email
     * give "phone\nemail"; neither gives an empty string.
     */
    private fun renderUserInfo(shareInfo: ShareInfoEntity?) {
        shareInfo?.let {
            tvRemark.text = it.getName()

            val contact = StringBuilder()
            if (!TextUtils.isEmpty(it.getPhoneNum())) {
                contact.append(it.getPhoneNum())
            }
            if (!TextUtils.isEmpty(it.getEmail())) {
                contact.append(if (contact.isNotEmpty()) "\n" else "").append(it.getEmail())
            }
            cellPhoneNum.setTvCellRight(contact.toString())
            // Single-line mode is turned off so that a two-line phone-and-email contact is not cut
            // to one line.
            cellPhoneNum.getTvCellRight().singleLine = false

            // A blank avatar URL loads the default drawable directly; otherwise the same drawable
            // serves as placeholder and error image.
            if (it.avatarUrl.isNullOrBlank()) {
                ivAvr.loadCircle(R.drawable.comui_ic_default_device_24dp)
            } else {
                ivAvr.loadCircle(it.avatarUrl, R.drawable.comui_ic_default_device_24dp, R.drawable.comui_ic_default_device_24dp)
            }
        }
    }

    /**
     * The home name and remark are formatted into the description text. Confirming calls
     * removeOrUndoInvitation, and the outcome is handled by the removeResult observer.
     */
    private fun showConfirmDialog(homeName: String, userName: String, shareId: String) {
        context?.let {
            CustomAlertDialog.Builder(it)
                .title(getString(R.string.position_share_remove_title))
                .content(getString(R.string.position_share_remove_des, homeName, userName))
                .addRightListener(getString(R.string.position_share_remove_member), object :
                    CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(v: View?, dialog: Dialog?) {
                        memberManagerViewModel.removeOrUndoInvitation(shareId)
                        dialog?.dismiss()
                    }
                })
                .addLeftListener(getString(R.string.common_cancel), object :
                    CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(v: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                .build().show()
        }
    }

    /**
     * The dialog opens on memberPermission. The picked value is stored at once, but the request is
     * sent only when shareId is non-null, and the label changes only when inviteShareResult
     * succeeds.
     */
    private fun showMemberPermissionDialog() {
        MemberPermissionDialog(
            memberPermission
        ) {
            selectPermission = it
            shareInfo?.shareId?.let { sid ->
                shareFragmentViewModel.inviteShare(
                    InviteShareBody().apply {
                        account = shareInfo?.getAccount() ?: ""
                        shareId = sid
                        permission = selectPermission
                        positionId = homeId ?: ""
                    }
                )
            }
        }.apply {
            // The compat adjustment runs only when there is a parent fragment; either way the
            // dialog is shown through parentFragmentManager.
            parentFragment?.let {
                DialogUtils.INSTANCE.compatPadDialog(this, it, DialogUtils.CompatDialogBuilder())
            }
        }.show(parentFragmentManager, "MemberPermissionDialog")
    }

    /**
     * The dialog allows empty input and caps it at 40 characters, but the right-button handler
     * below still rejects empty remarks.
     */
    private fun showModifyRemarkDialog(s: String, account: String) {
        context?.let {
            val dialog = ClearableEditDialog.Builder(it)
                .setTitle(getString(R.string.position_share_modify_remark_name))
                .setHint(getString(R.string.position_share_input_tips))
                .setAllowEmpty(true)
                .setMaxLength(40)
                .setInitialText(s)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_ok))
                .create()
            dialog?.editText?.setCursorDrawableColor(R.drawable.login_and_register_cursor)
            dialog.setOnRightClickListener {
                // Input is trimmed first. Example: "  Bob " becomes "Bob". If the label already
                // reads "Bob", the dialog just closes and no request is made. Empty or badly
                // formatted text shows a toast and leaves the dialog open.
                val remark = it?.trim() ?: ""
                if (!TextUtils.isEmpty(remark) && FormatUtils.isPosDevServiceFormatValid(remark)) {
                    if (TextUtils.equals(tvRemark.text, remark)) {
                        dialog.dismiss()
                        return@setOnRightClickListener
                    }
                    memberManagerViewModel.changeRemark(account, remark)
                    dialog.dismiss()
                    return@setOnRightClickListener
                }
                Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
            }
            dialog.show()
        }
    }

    /**
     * An empty set shows the "not selected" string; otherwise the count is shown as a number, for
     * example three devices give "3".
     */
    internal fun updateCellPrivacyDeviceCount() {
        if (privacyDeviceSelected.isEmpty()) {
            cellPrivacyDevicePermission.setTvCellRight(getString(R.string.position_home_privacy_scene_not_select_privacy_device))
        } else {
            cellPrivacyDevicePermission.setTvCellRight(privacyDeviceSelected.size.toString())
        }
    }
}
