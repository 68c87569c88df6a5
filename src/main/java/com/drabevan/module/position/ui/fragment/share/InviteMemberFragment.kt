/*
 * Shows a screen for inviting an account to a position and submits the invitation as an
 * InviteShareBody through HomeShareViewModel. ARouter fills the arguments in onCreate, and
 * onViewCreated attaches the inflated header and footer to the device adapter before wiring
 * listeners. Once the enter animation ends, the screen fills the remark chips, focuses the account
 * field and loads the privacy device list. Text watchers and the confirm button all write into the
 * one shared inviteShareBody. After a successful invite, the screen may ask to authorize the
 * selected devices and resubmit, then moves on to the member manager screen.
 */
package com.drabevan.module.position.ui.fragment.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionGuideDialog
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.ui.adpater.MemberRemarkAdapter
import com.drabevan.module.position.ui.adpater.PrivacyDevicePermissionAdapter
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper
import org.jetbrains.anko.textColor

@Route(path = "/position/InviteMemberFragment")
class InviteMemberFragment : BaseFragment() {
    
    companion object {
        const val EXTRA_POSITION_ID = "extra_position_id"
        const val EXTRA_ACCOUNT = "extra_account"
        const val EXTRA_MEMBER_PERMISSION = "extra_member_permission"

        /**
         * Only onTextChanged forwards the text, with null turned into an empty string; the same
         * watcher class serves the account, remark and invite fields.
         */
        class AccountWatcher(val onChanged: (String) -> Unit) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val account = s?.toString() ?: ""
                onChanged(account)
            }
        }
    }

    @Autowired(name = EXTRA_POSITION_ID)
    @JvmField
    var positionId: String? = ""

    @Autowired(name = "extra_target_class_name")
    @JvmField
    var targetClassName: String? = ""

    @Autowired(name = "extra_home_zone")
    @JvmField
    var homeZone: String? = ""

    @Autowired(name = "extra_home_host")
    @JvmField
    var isHost: Boolean? = false

    /**
     * Starts at 3 unless a route argument sets it. The label shows the admin string only for 0 and
     * the member string for any other value, and showMemberPermissionDialog replaces it.
     */
    @Autowired(name = EXTRA_MEMBER_PERMISSION)
    @JvmField
    var memberPermission = 3
    internal val homeShareViewModel by viewModels<HomeShareViewModel>()
    /**
     * The request is shared by several steps. The watchers write remark and hint as the user
     * types, the confirm click sets positionId, account and permission, and the result observer
     * adds shareId and the device list before a second submit.
     */
    internal var inviteShareBody = InviteShareBody()
    var shareService: IAppShare? = null
    var appService: IApp? = null
    private var mRemindDialog: CustomAlertDialog? = null
    private var mRemindAccount = ""
    internal var edAccount: ClearableEditText? = null
    internal var edRemark: ClearableEditText? = null
    private var rvRemark: RecyclerView? = null
    internal var edInvite: ClearableEditText? = null
    internal var tvMore: TextView? = null
    /**
     * Becomes false once the user taps tvMore. Later emissions of the device LiveData then show
     * the full list instead of collapsing it back to ten.
     */
    internal var needExpandable = true
    /**
     * Resolved on first use, which happens in onViewCreated when view is set. The cast is
     * non-null, so reading it without a view throws.
     */
    private val rvPrivacyDevices: RecyclerView by lazy { view?.findViewById<View>(R.id.position_recycler_view) as RecyclerView }
    /**
     * Inflating the header also assigns edAccount, edRemark, rvRemark, cellPermission and
     * cellPrivacyDevicePermission. setHeaderView in onViewCreated touches it before initListener
     * runs, which is why those fields are set by the time listeners are attached.
     */
    private val headView by lazy {
        LayoutInflater.from(app).inflate(R.layout.position_view_head_invite_member, null).apply {
            edAccount = findViewById<View>(R.id.ed_account) as? ClearableEditText
            edRemark = findViewById<View>(R.id.ed_remark) as? ClearableEditText
            rvRemark = findViewById<View>(R.id.rv_remark) as? RecyclerView
            cellPermission = findViewById<View>(R.id.privacy_control_cell) as? CommonCell
            cellPrivacyDevicePermission = findViewById<View>(R.id.privacy_device_permission) as? CommonCell
        }
    }
    /**
     * As with headView, inflating the footer assigns edInvite and tvMore as a side effect.
     */
    private val footerView by lazy {
        LayoutInflater.from(app).inflate(R.layout.position_layout_footter_invite_member, null).apply {
            edInvite = findViewById<View>(R.id.ed_invite) as? ClearableEditText
            tvMore = findViewById<View>(R.id.tv_more) as? TextView
        }
    }
    /**
     * Removes plain spaces only. Typing "a b" calls setText("ab"), which fires this watcher again
     * with "ab" and takes the else branch to enable confirm. The cursor is put back at the end
     * after the rewrite.
     */
    private val accountWatcher by lazy {
        AccountWatcher { account ->
            val trim = account.replace(Regex(" "), "")
            if (account != trim) {
                edAccount?.setText(trim)
                edAccount?.text?.let {
                    edAccount?.setSelection(it.length)
                }
            } else {
                updateConfirmUI(trim.isNotBlank())
            }
        }
    }
    /**
     * Stores the trimmed remark when remarkEnable accepts it. Otherwise it shows a toast and
     * leaves the previous remark in inviteShareBody.
     */
    private val remarkWatcher by lazy {
        AccountWatcher {
            val trim = it.trim().toString()
            if (remarkEnable(trim)) {
                inviteShareBody.remark = trim
            } else {
                showToast(getString(R.string.modules_sdk_name_disable))
            }
        }
    }
    /**
     * Stores the untrimmed text as the hint, unlike the remark watcher.
     */
    private val inviteWatcher by lazy {
        AccountWatcher {
            if (remarkEnable(it)) {
                inviteShareBody.hint = it.toString()
            } else {
                showToast(getString(R.string.modules_sdk_name_disable))
            }
        }
    }
    private var cellPermission: CommonCell? = null
    private val remarkAdapter by lazy { MemberRemarkAdapter() }
    private val deviceAdapter by lazy { PrivacyDevicePermissionAdapter() }
    private var cellPrivacyDevicePermission: CommonCell? = null
    /**
     * True only when the home is found with permission 0 and isOwner. Both initListener and
     * requestDeviceData compute it.
     */
    private var hasPrivacyDevicePermission = false
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the routed fields are set before any base-class
        // setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // Either service may be null if its route does not resolve; later calls on both use safe
        // calls.
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as IAppShare?
        appService = ARouter.getInstance().build("/app/IApp").navigation() as IApp?
        setTitle(R.string.modules_sdk_invite_member_guest)
        setRightTitle(getString(R.string.modules_sdk_one_week_membership))
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_fragment_invite_member
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initRecycleView()
        remarkAdapter.setList(homeShareViewModel.getRemarks())
        edAccount?.let { showSoftInput(it) }
        // Loads devices only after the enter animation, so the list fills in after the screen
        // appears.
        requestDeviceData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(resources.getColor(android.R.color.transparent))
        view.findViewById<View>(R.id.v_division_line).setBackgroundColor(resources.getColor(android.R.color.transparent))
        rvPrivacyDevices.adapter = deviceAdapter
        deviceAdapter.setHeaderView(headView)
        deviceAdapter.setFooterView(footerView)
        initListener()
        // Confirm starts disabled and is enabled only by accountWatcher once the account is
        // non-blank.
        updateConfirmUI(false)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // On success, both refresh events are posted with a 100 ms delay. If devices are selected
        // and the body has no device list yet, the user is asked to authorize them. Confirming
        // resubmits the same body with the returned shareId and the selected devices. Because that
        // list uses the same filter as hasAnySelectedDevice, it is non-empty, so the second
        // success goes straight to goNext.
        homeShareViewModel.inviteShareResult.handleResultWithDialog({
            LiveEventBus
                .get<Any>("/position/_refresh_home_setting_data")
                .postDelay(true, 100)
            LiveEventBus
                .get<Any>("/position/_refresh_home_list_data")
                .postDelay(true, 100)
            val deviceList = inviteShareBody.permissionDeviceList
            if (hasAnySelectedDevice() && (deviceList == null || deviceList.isEmpty())) {
                showDevicePermissionConfirm(
                    cancel = {
                        goNext(it)
                    },
                    confirm = {
                        inviteShareBody.shareId = it.shareId
                        inviteShareBody.permissionDeviceList = getSelectedPrivacyDeviceList()
                        homeShareViewModel.inviteShare(inviteShareBody)
                    }
                )
            } else {
                goNext(it)
            }
        }, { code, _ ->
            if (code == 801) {
                showRemindDialog(edAccount?.text.toString())
            }
        })
    }

    /**
     * Uses the same filter as hasAnySelectedDevice, so the two always agree, and maps each
     * matching entity to its deviceId and model.
     */
    internal fun getSelectedPrivacyDeviceList(): List<HomePrivacyDevicePermissionBody> {
        val selectedList = deviceAdapter.data
            .filter { entity -> entity.isAuthorized() && entity.isDeviceEligibleForAuthorization() }
        val bodyList = arrayListOf<HomePrivacyDevicePermissionBody>()
        for (item in selectedList) {
            bodyList.add(HomePrivacyDevicePermissionBody(item.deviceId, item.model))
        }
        return bodyList
    }

    internal fun goNext(shareInfoEntity: ShareInfoEntity) {
        Toast.makeText(requireActivity(), getString(R.string.common_send_success), Toast.LENGTH_SHORT).show()
        // Passes the share result and this screen's home arguments on; a null isHost is sent as
        // false.
        val fragment = ARouter.getInstance()
            .build("/position/MemberManagerFragment")
            .withSerializable("extra_share_info", shareInfoEntity)
            .withString("extra_home_zone", homeZone)
            .withString("extra_home_id", positionId)
            .withBoolean("extra_home_host", isHost ?: false)
            .withString("extra_target_class_name", targetClassName)
            .navigation() as ISupportFragment
        start(fragment)
        appService?.inviteSent(_mActivity)
    }

    private fun hasAnySelectedDevice(): Boolean {
        return deviceAdapter.data.any { it.isAuthorized() && it.isDeviceEligibleForAuthorization() }
    }

    private fun initListener() {
        // Hides the keyboard, then lets the view model check the account. On success, the invite
        // and remark text are checked again because the watchers may have rejected them. On
        // failure, the view model's message is shown as a toast.
        tvToolbarRight?.clickWithFilter {
            SupportHelper.hideSoftInput(edAccount)
            val account = edAccount?.text.toString()
            homeShareViewModel.isInviteDataValid(account, {
                if (remarkEnable(edInvite?.text.toString()) && remarkEnable(edRemark?.text.toString())) {
                    inviteShareBody.positionId = positionId ?: ""
                    inviteShareBody.account = account
                    inviteShareBody.permission = memberPermission
                    homeShareViewModel.inviteShare(inviteShareBody)
                } else {
                    showToast(getString(R.string.modules_sdk_name_disable))
                }
            }, {
                Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            })
        }
        edAccount?.addTextChangedListener(accountWatcher)
        edInvite?.addTextChangedListener(inviteWatcher)
        edRemark?.addTextChangedListener(remarkWatcher)
        // Tapping a chip sets the remark text, which also runs remarkWatcher, and writes the chip
        // value straight into the body.
        remarkAdapter.setOnItemClickListener { _, _, position ->
            val item = remarkAdapter.getItem(position)
            edRemark?.setText(item)
            inviteShareBody.remark = item
        }
        // The permission label starts from the routed memberPermission and is updated later by the
        // dialog callback.
        cellPermission?.let {
            it.setTvCellRight(
                app.getString(
                    if (memberPermission == 0) R.string.position_member_permission_admin
                    else R.string.position_member_permission_member
                )
            )
            it.clickWithFilter {
                SupportHelper.hideSoftInput(edAccount)
                SupportHelper.hideSoftInput(edInvite)
                showMemberPermissionDialog()
            }
        }
        // Visibility of the cell changes only when the home is found. The title icon and tvMore
        // follow the flag either way, and the guide click is wired only when positionId is
        // non-null.
        cellPrivacyDevicePermission?.let {
            it.setIvCellRight(-1)
            val homeEntity = PositionHelper.getInstance().getHomeByID(positionId)
            homeEntity?.let { home ->
                hasPrivacyDevicePermission = home.permission == 0 && home.isOwner
                it.visibility = if (hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            }
            (headView.findViewById<View>(R.id.iv_title_icon) as? ImageView)?.visibility =
                if (hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            tvMore?.visibility = if (hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            positionId?.let { _ ->
                it.clickWithFilter {
                    val guideDialog = HomePrivacyDevicePermissionGuideDialog {}
                    DialogUtils.INSTANCE.compatPadDialog(guideDialog, this, DialogUtils.CompatDialogBuilder())
                    guideDialog.show(parentFragmentManager, "PrivacyDevicePermissionGuideDialog")
                }
            }
        }
    }

    /**
     * Row direction with wrapping lets the remark chips flow onto further lines.
     */
    private fun initRecycleView() {
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        rvRemark?.layoutManager = flexboxLayoutManager
        rvRemark?.adapter = remarkAdapter
    }

    /**
     * Null or empty input is accepted; any other text must pass
     * FormatUtils.isPosDevServiceFormatValid.
     */
    internal fun remarkEnable(editable: String?): Boolean {
        return FormatUtils.isPosDevServiceFormatValid(editable) || editable.isNullOrEmpty()
    }

    /**
     * Returns without loading when the user lacks the privacy device permission, so the adapter
     * keeps no device rows. Otherwise it observes the home's device LiveData for this fragment's
     * lifecycle and then asks for a cloud refresh, which the observer re-renders. An empty list
     * shows a no-devices note at 30dp. More than ten devices show ten until tvMore is tapped, so
     * 14 devices display 10 at first. Anything else shows the full list.
     */
    private fun requestDeviceData() {
        if (positionId != null) {
            val homeEntity = PositionHelper.getInstance().getHomeByID(positionId)
            homeEntity?.let {
                hasPrivacyDevicePermission = homeEntity.permission == 0 && homeEntity.isOwner
            }
            if (!hasPrivacyDevicePermission) return
            val liveData = HomePrivacyDevicePermissionManager.getPrivacyDeviceListByHomeId(positionId!!)
            liveData.observe(this) { deviceList ->
                if (deviceList.isEmpty()) {
                    with(tvMore) {
                        this?.visibility = View.VISIBLE
                        this?.text = app.getString(R.string.Linkage_no_privacy_devices)
                        with(this?.layoutParams) {
                            this?.height = app.resources.getDimensionPixelSize(R.dimen.invite_member_footer_height_30dp)
                        }
                    }
                } else if (deviceList.size > 10 && needExpandable) {
                    with(tvMore) {
                        this?.visibility = View.VISIBLE
                        this?.text = app.getString(R.string.home_privacy_rule_device_expandable)
                        with(this?.layoutParams) {
                            this?.height = app.resources.getDimensionPixelSize(R.dimen.invite_member_footer_height_20dp)
                        }
                    }
                    deviceAdapter.isExpandable = true
                    // subList(0, 10) is a view backed by deviceList, and the tvMore click later
                    // swaps in the full list.
                    deviceAdapter.setList(deviceList.subList(0, 10))
                    tvMore?.clickWithFilter {
                        needExpandable = false
                        deviceAdapter.isExpandable = false
                        deviceAdapter.setList(deviceList)
                        tvMore?.visibility = View.GONE
                    }
                } else {
                    tvMore?.visibility = View.GONE
                    deviceAdapter.setList(deviceList)
                }
            }
            // The refresh is requested after the observer is attached, so its result reaches the
            // adapter. It uses the current memberPermission.
            HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(
                positionId!!,
                memberPermission
            )
        }
    }

    /**
     * Each button dismisses the dialog before running its callback.
     */
    private fun showDevicePermissionConfirm(cancel: () -> Unit, confirm: () -> Unit) {
        SecondaryConfirmationDialog()
            .setTitle(getString(R.string.common_authorize_pop_title))
            .setContentInfo(getString(R.string.common_device_authorize_pop_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    dialog.dismiss()
                    cancel()
                }
            })
            .setConfirmClickListener(getString(R.string.common_authorize_pop_btn_confirm), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    dialog.dismiss()
                    confirm()
                }
            })
            .show(parentFragmentManager, "SecondaryConfirmationDialog")
    }

    /**
     * Picking a permission stores it, refreshes the device models from the cloud for that value so
     * the device observer re-renders, and updates the cell label using the same 0 rule as
     * initListener.
     */
    private fun showMemberPermissionDialog() {
        val memberPermissionDialog = MemberPermissionDialog(memberPermission) {
            memberPermission = it
            positionId?.let { homeId ->
                HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(homeId, it)
            }
            cellPermission?.setTvCellRight(
                app.getString(
                    if (memberPermission == 0) R.string.position_member_permission_admin
                    else R.string.position_member_permission_member
                )
            )
        }
        DialogUtils.INSTANCE.compatPadDialog(memberPermissionDialog, this, DialogUtils.CompatDialogBuilder())
        memberPermissionDialog.show(parentFragmentManager, "MemberPermissionDialog")
    }

    /**
     * The dialog is built once and reused. mRemindAccount is updated on every call, so the send
     * button always uses the latest failed account, and show is skipped while the dialog is
     * already showing.
     */
    private fun showRemindDialog(account: String) {
        mRemindAccount = account
        context?.let { ctx ->
            if (mRemindDialog == null) {
                mRemindDialog = CustomAlertDialog.Builder(ctx)
                    .title(getString(R.string.modules_sdk_other_system_rebooting))
                    .content(getString(R.string.guest_invitation_failure_for_no_aqara_mqtt_send_message_to_guest))
                    .addRightListener(getString(R.string.mqtt_send)) {
                        // Builds the remind event from the view model's invite account and the
                        // failed account. It tags the event with this class's simple name and
                        // hands it to the share service as JSON.
                        val event = homeShareViewModel.remindReg(homeShareViewModel.getInviteAccount(), mRemindAccount)
                        with(event) {
                            from = InviteMemberFragment::class.java.simpleName
                        }
                        shareService?.showShare(this, _mActivity, event.toJson())
                        mRemindDialog?.dismiss()
                    }
                    .addLeftListener(getString(R.string.common_cancel)) {
                        mRemindDialog?.dismiss()
                    }
                    .build()
            }
            if (mRemindDialog?.isShowing == false) mRemindDialog?.show()
        }
    }

    /**
     * Changes both the toolbar right button's color and its enabled state, so a disabled button
     * ignores taps.
     */
    internal fun updateConfirmUI(enabled: Boolean) {
        tvToolbarRight?.run {
            textColor = app.color(
                if (enabled)
                    R.color.yf_theme_primary_orange_color else
                    R.color.modules_sdk_1
            )
            isEnabled = enabled
        }
    }

    /**
     * Hides the keyboard whenever the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        SupportHelper.hideSoftInput(edAccount)
    }
}
