/*
 * Shows and edits the settings of one home passed in through ARouter injection: its name, room and
 * device counts, address, time zone with a daylight-saving switch, members, and deleting or
 * leaving it. onCreate injects the home, resolves services and publishes the home to shared state.
 * onViewCreated wires the cells and hides admin-only ones, and initData loads shares and location
 * after the enter animation. initObserver routes view-model and LiveEventBus results into the
 * cells. The `home` object is changed in place after name and time-zone updates, so later requests
 * and PositionHelper see the new values. Permission 0 counts as admin throughout.
 */
package com.drabevan.module.position.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.load
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.entity.result.formatTimeZone
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.ui.adpater.MembersAdapter
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.AddressBusinessViewModel
import com.drabevan.module.position.viewmodel.HomeSettingViewModel
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.evririo.aqara.service.bean.HomeEntity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen
import java.util.TimeZone

@Route(path = "/position/HomeSettingFragment")
class HomeSettingFragment : BaseFragment() {
    companion object {
        const val EXTRA_HOME_INFO = "extra_home"
        const val EXTRA_SHOW_INVITE = "extra_show_invite"
    }

    /**
     * Filled by ARouter.inject in onCreate and nullable, so every use goes through `?.`. Name,
     * locationId, timeZone and the DST flag are overwritten here after successful updates.
     */
    @JvmField
    @Autowired(name = EXTRA_HOME_INFO)
    var home: HomeEntity? = null

    /**
     * Number of real members from the last share query, set before the add-button entry is
     * appended. It is passed to the invite dialog.
     */
    private var membersCnt = 0

    /**
     * These views are looked up on first access and cached by lazy. They must only be read once
     * the view exists, because a null lookup fails the non-null cast.
     */
    private val mSwitchNameCell by lazy { view?.findViewById<View>(R.id.cc_switch_name) as CommonCell } // 切换家庭
    private val mNameCell by lazy { view?.findViewById<View>(R.id.cc_home_name) as CommonCell } // 家庭名称
    private val mRoomManageCell by lazy { view?.findViewById<View>(R.id.cc_room_manager) as CommonCell } // 房间管理
    private val mDeviceManageCell by lazy { view?.findViewById<View>(R.id.cc_device_manager) as CommonCell } // 设备管理
    private val mHomeAddressCell by lazy { view?.findViewById<View>(R.id.cc_address) as CommonCell } // 家庭位置
    private val mTimeZone by lazy { view?.findViewById<View>(R.id.cc_time_zone) as CommonCell } // 家庭时区
    private val ccDST by lazy { view?.findViewById<View>(R.id.cc_dst) as CommonCell } // 夏令时

    private val tvDel by lazy { view?.findViewById<View>(R.id.tv_del) as TextView } // 删除按钮

    private val membersRV by lazy { view?.findViewById<View>(R.id.members_rv) as RecyclerView } // 家庭成员列表
    private val membersCount by lazy { view?.findViewById<View>(R.id.members_count) as TextView } // 家庭成员数量标题
    private val membersDivider by lazy { view?.findViewById<View>(R.id.divider_members) as View }
    private val membersInvite by lazy { view?.findViewById<View>(R.id.members_invite) as TextView } // 邀请提交
    private val membersLayout by lazy { view?.findViewById<View>(R.id.ll_members) as View } // 家庭成员占位view
    /**
     * Tapping the add-button item triggers the same invite action as the invite text; a member's row
     * opens that member's page.
     */
    private val membersAdapter by lazy {
        MembersAdapter { member ->
            if (member == null) membersInvite.performClick() else goMember(member)
        }
    }

    /**
     * Opens the member page with the member, the home's name, id and zone, and this class name.
     * The host flag is derived from permission 0, as for isAdmin.
     */
    private fun goMember(member: ShareInfoEntity) {
        start(ARouter.getInstance().build("/position/MemberManagerFragment")
            .withSerializable("extra_share_info", member)
            .withString("extra_home_name", home?.homeName)
            .withString("extra_home_id", home?.homeId)
            .withString("extra_home_zone", home?.timeZone)
            .withBoolean("extra_home_host", home?.permission == 0)
            .withString("extra_target_class_name", this::class.java.name)
            .navigation() as ISupportFragment)
    }

    private val homeSettingViewModel by viewModels<HomeSettingViewModel>()
    /**
     * The activity-scoped models are shared with other screens in the same activity and outlive
     * this fragment, which is why onDestroy resets them.
     */
    private val homeShareViewModel by activityViewModels<HomeShareViewModel>()
    private val addressViewModel by viewModels<AddressBusinessViewModel>()
    private val positionShareData by activityViewModels<PositionShareDataViewModel>()
    private val positionViewModel by viewModels<PositionViewModel>()

    /**
     * Computed once on first read, so a later change to home.permission is not reflected here.
     */
    private val isAdmin by lazy { home?.permission == 0 }
    /**
     * Holds the last selected address and the settings sent to the address list screen.
     */
    private val addressParams: AddressParams by lazy { AddressParams() }

    /**
     * Set in initService. Each is null if the route resolves to nothing or to another type, and
     * every use here is null-safe.
     */
    var positionSupportService: ISupportPosition? = null
    var regionService: IRegion? = null
    var timeZoneService: ITimeZone? = null
    var appService: IApp? = null
    var shareService: IAppShare? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPermission()
        // Both the toolbar and its shadow are made transparent.
        view.findViewById<Toolbar>(R.id.home_manager_toolbar).setBackgroundColor(resources.getColor(android.R.color.transparent))
        view.findViewById<View>(R.id.toolbar_shadow).setBackgroundColor(resources.getColor(android.R.color.transparent))

        if (home?.isOwner == false) { //非房主用户不能删除Home
            // Non-owners get the common delete label. Owners keep the layout's text, and
            // showDeleteDialog picks a different message for each.
            tvDel.text = getApp().getString(R.string.common_delete)
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Queries start only after the enter transition ends, not in onViewCreated.
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the lines below that read `home`.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        initService()
        setTitle(R.string.home_settings)
        // Publishes the home to the helper and to the activity-scoped model, so other screens
        // opened from here can read it.
        PositionHelper.getInstance().tempSelectedHome = home
        positionShareData.curSettingHome.value = home
    }

    override fun onDestroy() {
        // Clears the activity-scoped state so the next screen does not see this home's shares or
        // selections.
        positionShareData.reset()
        homeShareViewModel.reset()
        super.onDestroy()
    }

    override fun getResLayoutId(): Int =
        R.layout.cloud_fragment_home_setting

    override fun isDarkMode(): Boolean =
            true

    /**
     * Runs each time the fragment becomes visible again, so room and device counts refresh after
     * returning from their managers.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        home?.let {
            updateRoomCount(PositionHelper.getInstance().getRoomCountByHomeId(it.homeId))
            homeSettingViewModel.loadDeviceCount(it.homeId).observe(viewLifecycleOwner) {
                mDeviceManageCell.setTvCellRight(it)
            }
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Stores the share list in the shared model and renders it. A null result is shown as an
        // empty member list.
        homeShareViewModel.queryShare.handleResultSilence({
            positionShareData.shareInfos.value = it
            updateMembersUI(it ?: mutableListOf())
        })

        addressViewModel.locationWithCountry.observe(viewLifecycleOwner) {
            // The address with country is only kept as the preset for the next address-list visit.
            // The address without country is what the cell shows.
            addressParams.mLastSelectedAddress = it
        }

        addressViewModel.locationWithOutCountry.observe(viewLifecycleOwner) {
            updateAddressUI(it)
        }

        addressViewModel.locationZone.observe(viewLifecycleOwner) {
            // The DST state comes from the home's stored flag, not from the switch.
            updateTimeZoneUI(it, home?.summerTimeZoneAutoSwitch == 1, home)
        }

        positionShareData.selectAddressContent.observe(viewLifecycleOwner) {
            // Blank selections are ignored. A non-blank one becomes the preset and is shown in the
            // address cell.
            if (!it.isNullOrBlank()) {
                addressParams.mLastSelectedAddress = it
                if (positionShareData.isEnENV()) {
                    updateAddressUI(it)
                } else {
                    updateAddressUI(it)
                }
            }
        }

        // Handles an address picked on the address list. It wraps the address in a success
        // response on queryLocationById, then sends a time-zone update. The update uses
        // nowTimeZone when the home's DST flag is 1 and timeZone otherwise.
        positionShareData.selectAddress.observe(viewLifecycleOwner) { address ->
            if (address != null) {
                home?.let { home ->
                    val dst = if (home.summerTimeZoneAutoSwitch == 1) 1 else 0
                    addressViewModel.queryLocationById.value = ApiResponseWithJava.success("", "", address)
                    positionViewModel.updatePositionTimezone(UpdatePositionBody(home.homeId, address.locationId, dst, if (dst == 1) address.nowTimeZone else address.timeZone))
                }
            }
        }

        positionViewModel.deletePosition.handleResultWithDialog({
            // The refresh event is posted 100 ms later so list screens reload. The fragment then
            // pops back to HomeManagerFragment if it came from there, or leaves through the
            // activity's back press.
            LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100)
            if (preFragment != null && preFragment is HomeManagerFragment){
                pop()
            } else {
                activity?.onBackPressed()
            }
        }, { errorCode, _ ->
            when (errorCode) {
                // Error code 710 ends the screen exactly as success does. Other error codes get no
                // extra handling here.
                710 -> {
                    LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100)
                    if (preFragment != null && preFragment is HomeManagerFragment) {
                        pop()
                    } else {
                        activity?.onBackPressed()
                    }
                }
            }
        })

        positionViewModel.updatePosition.handleResultWithDialog({
            // The name dialog was dismissed before the request. On success the new name goes into
            // both cells and into `home`; on failure the dialog is shown again.
            changeNameDialog?.dismiss()
            mNameCell.setTvCellRight(it)
            home?.homeName = it
            mSwitchNameCell.setTvCellLeft(home?.homeName.orEmpty())
        }, { _, _ ->
            changeNameDialog?.show()
        })
        // Serves both the DST switch and address selection. The DST flag is taken from the
        // switch's selected state. The echoed body is parsed to copy locationId and the converted
        // offset into `home`, which then becomes the helper's current position.
        positionViewModel.updatePositionTimezone.handleResultSilence({
            home?.setSummerTimeZoneAutoSwitch(if (ccDST.ivCellRightSelected) 1 else 0)
            updateTimeZoneUI(addressViewModel.locationZone.value, ccDST.ivCellRightSelected, home)
            with(JSON.parseObject(it, UpdatePositionBody::class.java)) {
                home?.locationId = locationId
                home?.timeZone = convertTimeZoneOffset(timeZone)
                home?.let {
                    PositionHelper.getInstance().setCurrentPosition(it, null)
                }
            }
        })

        // Both events re-query shares for the current home. They are observed with the fragment's
        // own lifecycle, not the view's.
        LiveEventBus.get<Any>("/position/_refresh_home_setting_data").observe(this) {
            home?.let {
                homeShareViewModel.queryShare(it.homeId, it.isOwner)
            }
        }

        LiveEventBus.get<Any>("/position/_refresh_members").observe(this@HomeSettingFragment) {
            home?.let {
                homeShareViewModel.queryShare(it.homeId, it.isOwner)
            }
            // The adapter is redrawn at once with its current list, before the new query returns.
            membersAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Expects a sign and two hour digits right after the first three characters, and keeps the
     * sign, the hour as an int and the minutes unless they are "00". For example "GMT+08:00" gives
     * "+8" and "GMT-05:30" gives "-5:30". Input shorter than three characters is logged and yields
     * "".
     */
    private fun convertTimeZoneOffset(timeZoneOffset: String): String {
        if (timeZoneOffset.length < 3) {
            Logs.e("time zone offset is less than 3")
            return ""
        }
        val offset = timeZoneOffset.substring(3)
        // Needs at least six characters with digits at positions four and five; otherwise
        // substring or toInt throws.
        val hours = offset.substring(1, 3).toInt()
        // Without a colon the minutes default to "00" and are dropped, so "GMT+08" gives "+8".
        val minutes = offset.substringAfter(':', "00")
        return "${if (offset[0] == '-') "-" else "+"}${hours}${if (minutes == "00") "" else ":$minutes"}"
    }

    private fun initData() {
        home?.let { home ->
            homeShareViewModel.queryShare(home.homeId, home.isOwner)
            // The location query runs only when the home has a locationId. Otherwise the address
            // cell keeps its layout text.
            if (!TextUtils.isEmpty(home.locationId)) {
                addressViewModel.queryLocation(home.locationId)
            }
            updateHomeName(home.homeName)
        }
        // Runs even with no home. updateTimeZoneUI then falls back to the system zone.
        updateTimeZoneUI(null, false, home)
    }

    private fun initListener() {
        mSwitchNameCell.setTvCellLeft(home?.homeName.orEmpty())

        // Shrinks the right icon of the switch cell to 10dp square and shows a right arrow.
        mSwitchNameCell.ivCellRight.apply {
            val params = layoutParams
            params.width = requireActivity().dimen(R.dimen.dp_10)
            params.height = requireActivity().dimen(R.dimen.dp_10)
            layoutParams = params
            load(R.mipmap.cloud_ic_arrow_right_dark)
            visibility = View.VISIBLE
        }
        mSwitchNameCell.clickWithFilter {
            // Pops back if the previous fragment is the home manager. Otherwise it replaces this
            // fragment with one, so back does not return here.
            if (preFragment?.javaClass == HomeManagerFragment::class.java) {
                pop()
            } else {
                startWithPop(ARouter.getInstance().build("/position/HomeManagerFragment").navigation() as ISupportFragment)
            }
        }

        mNameCell.setIvCellRight(if (isAdmin) 3 else -1)
        mNameCell.clickWithFilter {
            val dataSource = home
            // Non-admins can tap the name cell without effect. Admins get a dialog prefilled with
            // the shown name.
            if (dataSource != null && isAdmin) {
                showChangeNameDialog(mNameCell.tvCellRight.text.toString().trim(), dataSource.homeId)
            }
        }

        mRoomManageCell.clickWithFilter {
            start(ARouter.getInstance().build("/position/RoomManagerFragment").withParcelable("extra_home", home).navigation() as ISupportFragment)
        }

        mDeviceManageCell.clickWithFilter {
            home?.let {
                ARouter.getInstance().build("/device/DeviceListActivity")
                        .withInt("launch_mode", 2)
                        .withString("position_id", it.homeId)
                        .navigation()
            }
        }

        mHomeAddressCell.clickWithFilter {
            addressParams.targetClassName = this::class.java.name
            addressParams.title = getString(R.string.home_global_region)
            // The header is shown when the region service reports a recommended region or a China
            // server. It is false when the service is missing.
            addressParams.isShowHeader = regionService?.isRecommendedRegion() == true || regionService?.isChinaServer() == true
            start(
                ARouter.getInstance().build("/position/AddressListFragment")
                    .withSerializable("extra_address_params", addressParams.toJson().toBean(AddressParams::class.java))
                    .navigation() as ISupportFragment
            )
        }
        membersInvite.clickWithFilter {
            // The count passed excludes the add-button entry.
            positionSupportService?.showInviteDialog(this, home, membersCnt)
        }
        tvDel.clickWithFilter {
            showDeleteDialog(home?.homeId.orEmpty())
        }
        ccDST.setChangeSwitchAfterLoading(true)
        // Builds the body from the loaded location zone: nowTimeZone when switched on, timeZone
        // when off. If the zone has not loaded yet, empty location and zone strings are sent.
        ccDST.setOnSwitchClickListener { _, isChecked ->
            val positionId: String = home?.homeId.orEmpty()
            val locationId: String = addressViewModel.locationZone.value?.locationId.orEmpty()
            val timeZone: String = (if (isChecked) addressViewModel.locationZone.value?.nowTimeZone else addressViewModel.locationZone.value?.timeZone).orEmpty()
            positionViewModel.updatePositionTimezone(UpdatePositionBody(positionId, locationId, if (isChecked) 1 else 0, timeZone))
        }
    }

    /**
     * Called from updateMembersUI the first time members render, guarded by the null layoutManager
     * check there.
     */
    private fun initMemberRV() {
        membersRV.layoutManager = LinearLayoutManager(context)
        membersRV.adapter = membersAdapter
        membersRV.addItemDecoration(DefaultItemDecoration(_mActivity, 75f))
        membersRV.setHasFixedSize(true)
    }

    private fun initPermission() {
        // Recomputed here rather than using the lazy property. Non-admins lose the room, device,
        // address, time-zone and DST cells.
        val isAdmin = home?.permission == 0
        mRoomManageCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        mDeviceManageCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        mHomeAddressCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        mTimeZone.visibility = if (isAdmin) View.VISIBLE else View.GONE
        ccDST.visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    private fun initService() {
        regionService = ARouter.getInstance().build("/region/RegionService").navigation() as? IRegion
        timeZoneService = ARouter.getInstance().build("/timeZone/TimeZoneService").navigation() as? ITimeZone
        appService = ARouter.getInstance().build("/app/IApp").navigation() as? IApp
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as? IAppShare
        positionSupportService = ARouter.getInstance().build("/position/PositionSupportService").navigation() as? ISupportPosition
    }

    private var changeNameDialog: ClearableEditDialog? = null
    /**
     * The dialog is built once and reused. Later calls reset its text, and each call sets a fresh
     * listener bound to the given homeId.
     */
    private fun showChangeNameDialog(str: String, homeId: String) {
        val context = context ?: return
        if (changeNameDialog == null) {
            changeNameDialog = ClearableEditDialog.Builder(context)
                .setTitle(getString(R.string.change_home_name))
                .setInitialText(str)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create()
        } else {
            changeNameDialog?.editText?.setText(str)
        }
        changeNameDialog?.editText?.setCursorDrawableColor(R.drawable.cursor_edittext_handle_color_blue)
        changeNameDialog?.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
            override fun onRightClick(inputText: String?) {
                val newHomeName = inputText?.trim().orEmpty()
                // Empty or invalid names show a toast and leave the dialog open for editing.
                if (TextUtils.isEmpty(newHomeName) || !FormatUtils.isPosDevServiceFormatValid(newHomeName)) {
                    Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                    return
                }
                changeNameDialog?.dismiss()
                // An unchanged name closes the dialog without sending a request.
                if (TextUtils.equals(mNameCell.tvCellRight.text, newHomeName)) {
                    return
                }
                // The result arrives in the updatePosition observer, which may reopen the dialog
                // on failure.
                positionViewModel.updatePositionInfo(homeId, newHomeName)
            }
        })
        changeNameDialog?.show()
    }

    private fun showDeleteDialog(positionId: String) {
        // The last remaining home cannot be deleted or left; only a toast is shown.
        if (PositionHelper.getInstance().homeCount <= 1) {
            Toast.makeText(requireActivity(), getString(R.string.delete_last_home_hint), Toast.LENGTH_SHORT).show()
            return
        }
        val message = getString(
                when {
                    home?.isOwner == true -> R.string.delete_this_home_all_user
                    else -> R.string.position_leave_home
                }
        )

        when {
            // A blank id is only logged and no dialog appears.
            positionId.isBlank() -> {
                Logs.e("position id is empty")
                return
            }
            else -> {
                SecondaryConfirmationDialog()
                    .setTitle(message)
                    .setGravity(Gravity.CENTER)
                    .setUIType(1001)
                    .setConfirmClickListener(getApp().getString(
                        if (home?.isOwner == true) {
                            R.string.delete_single_entity
                        } else {
                            R.string.common_confirm_ok
                        }
                    ), object: OnClickListener {
                        override fun onClick(dialog: DialogFragment, value: String?) {
                            // The dialog closes before the request. Navigation away happens in the
                            // deletePosition observer.
                            dialog.dismissAllowingStateLoss()
                            positionViewModel.deletePosition(positionId)
                        }
                    })
                    .show(parentFragmentManager, "delete_home")
            }
        }
    }

    private fun updateHomeName(homeName: String) {
        mNameCell.setTvCellRight(homeName)
    }

    private fun updateAddressUI(content: String?) {
        // Null or empty content shows the not-set text.
        mHomeAddressCell.setTvCellRight(if (!content.isNullOrEmpty()) content else getString(R.string.not_set_home_address))
    }

    private fun updateMembersUI(members: MutableList<ShareInfoEntity>) {
        // Joins the room part and the member part with " | ", leaving out whichever is zero. A
        // home with 0 rooms and 2 members shows only the members part.
        mSwitchNameCell.setTvCellLeftBottom(listOfNotNull(if (home?.roomCount ?: 0 > 0) getString(R.string.count_of_rooms, home?.roomCount.toString()) else null, if (members.size > 0) getString(R.string.count_of_members, members.size.toString()) else null).joinToString(separator = " | "))
        membersLayout.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        membersDivider.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        membersCount.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
        // The list is set up only on the first render.
        if (membersRV.layoutManager == null) {
            initMemberRV()
        }
        membersCnt = members.size
        membersCount.text = "(${members.size})"
        // Admins get an add-button entry appended to the end of the given list. Tapping it
        // triggers the invite through the adapter's callback.
        if (home?.permission == 0) {
            ShareInfoEntity().apply {
                isAddButton = true
            }.let {
                members.add(it)
            }
        }
        membersAdapter.setList(members)
        membersInvite.isEnabled = true
    }

    private fun updateRoomCount(roomCount: Int) {
        mRoomManageCell.setTvCellRight(getString(R.string.count_of_rooms, roomCount.toString()))
    }

    /**
     * The zone text comes from the location entity first, then the home's stored timeZone, then
     * the system zone or the default zone.
     */
    private fun updateTimeZoneUI(locationEntity: LocationEntity? = null, isDST: Boolean = false, homeEntity: HomeEntity? = null) {
        val startTimeZoneStr: String?
        val timeZoneStr: String = when {
            locationEntity != null -> {
                startTimeZoneStr = locationEntity.summerTimeStart
                locationEntity.formatTimeZone(isDST)
            }
            !TextUtils.isEmpty(homeEntity?.timeZone) -> {
                startTimeZoneStr = ""
                // The branch condition has already checked that the home's timeZone is non-empty.
                FormatUtils.parseCloudTimeZoneToWithoutTimeDetail(homeEntity?.timeZone!!)
            }
            else -> {
                startTimeZoneStr = ""
                FormatUtils.parseCloudTimeZoneToWithoutTimeDetail(
                    FormatUtils.getCurrentTimezoneOffset(timeZoneService?.systemTimeZone ?: TimeZone.getDefault())
                )
            }
        }
        mTimeZone.setTvCellRight(timeZoneStr)
        // The DST switch is shown only to admins and only when the location entity has a
        // summer-time start. The home and system fallbacks always hide it.
        if (startTimeZoneStr.isNullOrEmpty() || home?.permission != 0) {
            ccDST.visibility = View.GONE
        } else {
            ccDST.visibility = View.VISIBLE
            ccDST.setRightType(2, isDST)
        }
    }


}
