/*
 * Exposes the position module's homes, rooms, panels and current-position state to other modules
 * through the ISupportPosition interface. Most calls delegate straight to
 * PositionHelper.getInstance() for in-memory and stored state, or to PositionRepository and a
 * lazily built PanelRepository for remote data. Repository streams are reshaped into
 * ApiResponseWithJava values, usually with the payload serialized to a JSON string, so callers
 * need none of this module's entity classes. Two setters register a one-shot LiveData observer on
 * the main thread to report the resulting change, and showInviteDialog drives a chain of dialogs
 * that ends in either an in-app invite screen or a WeChat share.
 */
package com.drabevan.module.position

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.AddPanelBody
import com.drabevan.module.position.model.entity.request.BlockOrderBody
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.DeletePanelBody
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.request.PositionBody
import com.drabevan.module.position.model.entity.request.UpdatePanelBody
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.model.repository.PanelRepository
import com.drabevan.module.position.model.repository.PositionRepository
import com.drabevan.module.position.model.repository.convertToHomeData
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.dialog.InviteMemberDialog
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.position.architecture.vo.PositionEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.PanelEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Registered under this ARouter path, so other modules obtain the instance by navigating to the
 * path and casting it to ISupportPosition rather than by constructing it.
 */
@Route(path = "/position/PositionSupportService")
class PositionSupportService : ISupportPosition {

    /**
     * Built on first use by addPanel, updatePanel, deletePanel or queryAllPanel, then kept for
     * this service's lifetime, so all panel calls share one repository.
     */
    private val panelRepository: PanelRepository by lazy {
        PanelRepository()
    }


    /**
     * Emissions whose data is null are dropped rather than reported, so a failed add can end the
     * stream without any HomeEntity. onTerminateDetach releases upstream references once the
     * stream ends or is cancelled.
     */
    override fun addNewHome(position: PositionDbEntity): Flowable<HomeEntity> =
        (PositionRepository.getInstance() as PositionRepository)
            .addNewHome(position)
            .filter { it.data != null }
            .map { it.data.convertToHomeData() }
            .onTerminateDetach()

    /**
     * The room payload is serialized to JSON; a response without data maps to an empty string, so
     * callers must treat "" as "no room returned".
     */
    override fun addNewRoom(
        roomName: String,
        homeId: String,
        isPublic: Boolean,
        sortIndex: Int,
        background: String
    ) = PositionRepository.getInstance()
        .addNewRoom(roomName, homeId, isPublic, sortIndex, background)
        .map {
            it.data?.let { data -> toJson(data) } ?: ""
        }
        .onTerminateDetach()

    /**
     * Validates and parses the service list before any network call. An empty string yields an
     * error response at once, and a parse failure yields an error carrying the exception message.
     * Only a successfully parsed list of BlockOrderBody items reaches panelRepository.addPanel.
     */
    override fun addPanel(
        panelName: String,
        serviceInfoJson: String
    ): Flowable<ApiResponseWithJava<String>> =
        if (TextUtils.isEmpty(serviceInfoJson)) {
            Flowable.just(ApiResponseWithJava.otherError("service info json is empty", ""))
        } else {
            // runCatching invokes exactly one of onSuccess or onFailure, and each assigns result,
            // so this initial value is replaced before result is returned.
            var result: Flowable<ApiResponseWithJava<String>> = Flowable.just(ApiResponseWithJava.loading(""))
            kotlin.runCatching { toList(serviceInfoJson, BlockOrderBody::class.java) }.onSuccess { list ->
                result = panelRepository.addPanel(AddPanelBody().apply {
                    name = panelName
                    sids = list
                })
            }.onFailure {
                result = Flowable.just(ApiResponseWithJava.otherError(it.message, ""))
            }
            result
        }

    /**
     * After the helper recomputes the current position from the given homes, the caller gets the
     * next positionIdChanged value through onFinished.
     */
    override fun adjustCurrentPosition(list: List<HomeEntity>?, onFinished: (Int) -> Unit) {
        if (list != null) {
            PositionHelper.getInstance()
                .adjustCurrentPosition(list)
            val positionIdChanged = PositionHelper.getInstance().positionIdChanged
            // observeForever has to be called on the main thread, which is why registration is
            // routed through MainLooperHelper.
            MainLooperHelper.getInstance().runOnMainThread {
                // Report the first change only, then stop observing
                positionIdChanged.observeForever(object : Observer<Int> {
                    override fun onChanged(t: Int) {
                        onFinished(t)
                        positionIdChanged.removeObserver(this)
                    }
                })
            }
        }
        Logs.d("adjustCurrentPosition", "homes is empty")
    }

    override fun checkPosExist(
        posIds: List<String>,
        types: List<String>
    ): Flowable<ApiResponseWithJava<String>> {

        val request = CheckPosBody()
        // Pairs the two lists by index and stops at the shorter one. For example, 3 ids with 2
        // types produce 2 PositionBody entries, and the third id is ignored.
        for (index in 0 until posIds.size.coerceAtMost(types.size)) {
            request.contents.add(
                PositionBody(
                    positionType = types[index],
                    positionId = posIds[index]
                )
            )
        }
        // The non-null cast requires the /account/IAccount route to resolve to an IAccount. A null
        // user id is sent as an empty string.
        request.userInfo = (ARouter.getInstance()
            .build("/account/IAccount")
            .navigation() as IAccount).getUserId() ?: ""
        return (PositionRepository.getInstance() as PositionRepository).checkPosExist(request)
    }

    override fun cleanInstance() {
        PositionHelper.getInstance().cleanInstance()
    }

    override fun convert2HomeEntity(positions: List<PositionEntity>): MutableList<HomeEntity> =
        PositionHelper.getInstance()
            .convert2HomeEntity(positions)

    /**
     * The cached panel is dropped from memory only when the server reports success. Failed
     * responses pass through unchanged and leave memory untouched.
     */
    override fun deletePanel(panelId: String): Flowable<ApiResponseWithJava<String>> {
        return panelRepository
            .delPanel(DeletePanelBody(panelId))
            .map {
                if (it.isSuccess()) {
                    PositionHelper.getInstance().removePositionFromMemory(panelId)
                }
                it
            }.onTerminateDetach()
    }

    /**
     * This getter and the ones that follow return whatever the helper currently holds; this
     * service caches none of that state itself.
     */
    override fun deletePositionCallback(): LiveData<String> =
        PositionHelper.getInstance()
            .homeDeleted

    override fun getCurrentHome(): HomeEntity? =
        PositionHelper.getInstance()
            .getCurrentHome()

    override fun getCurrentHomeId(): LiveData<String> =
        PositionHelper.getInstance()
            .currentHomeId

    override fun getCurrentHomeLiveData(): LiveData<HomeEntity?> =
        PositionHelper.getInstance()
            .currentPositionLiveData

    override fun getCurrentHomeTimeZone(): String =
        PositionHelper.getInstance()
            .currentHomeTimeZone

    override fun getCurrentPosition(): LiveData<String> =
        PositionHelper.getInstance()
            .currentPosition

    override fun getCurrentPositionName(): String =
        PositionHelper.getInstance()
            .currentPositionName

    override fun getCurrentPositionType(): Int =
        PositionHelper.getInstance()
            .currentPositionType

    override fun getCurrentRoom(): RoomsEntity? =
        PositionHelper.getInstance()
            .getCurrentRoom()

    override fun getCurrentRoomId(): String =
        PositionHelper.getInstance()
            .currentRoomId

    override fun getCurrentServicePosition(): String =
        PositionHelper.getInstance()
            .currentServicePosition

    override fun getCurrentServicePositionName(): String =
        PositionHelper.getInstance()
            .currentServicePositionName

    override fun getCurrentServicePositionType(): Int =
        PositionHelper.getInstance()
            .currentServicePositionType

    override fun getHomeByID(homeId: String): HomeEntity? =
        PositionHelper.getInstance()
            .getHomeByID(homeId)

    override fun getHomeCount(): Int = PositionHelper.getInstance().getHomeCount()

    override fun getHomeData(): List<HomeEntity> = PositionHelper.getInstance().homeEntityList

    override fun getHomeId(position: String): String =
        PositionHelper.getInstance()
            .getHomeId(position)

    override fun getHomeInfoByRoomId(roomId: String): HomeEntity? =
        PositionHelper.getInstance()
            .getHomeInfoByRoomId(roomId)

    override fun getPanelEntityList(): List<PanelEntity> =
        PositionHelper.getInstance()
            .panelEntityList

    override fun getPositionTypeById(positionId: String): String =
        PositionHelper.getPositionTypeById(positionId)

    /**
     * copyStatus carries over the response status, and data is replaced with JSON only when
     * present. Here onTerminateDetach sits before the map, unlike the other stream methods.
     */
    override fun getRecommendRooms(): Flowable<ApiResponseWithJava<String>> {
        return PositionRepository.getInstance().queryRecommendRooms().onTerminateDetach().map {
            ApiResponseWithJava.copyStatus<String>(it).apply {
                it.data?.let { responses ->
                    this.data = toJson(responses)
                }
            }
        }
    }

    override fun getRoomIdListInThisHome(homeId: String): List<String> =
        PositionHelper.getInstance()
            .getRoomIdListInThisHome(homeId)

    override fun getRoomInfoByRoomId(roomId: String): RoomsEntity? =
        PositionHelper.getInstance()
            .getRoomInfoByRoomId(roomId)

    override fun getRoomList(homeId: String): List<RoomsEntity> =
        PositionHelper.getInstance()
            .getRoomList(homeId)

    override fun getTempSelectedHome(): HomeEntity? =
        PositionHelper.getInstance()
            .getTempSelectedHome()


    override fun getTypeByPositionID(positionId: String?): Int =
        PositionHelper.getInstance()
            .getTypeByPositionID(positionId)

    override fun hasMoreHome(): Boolean =
        PositionHelper.getInstance()
            .hasMoreHome()

    override fun homeIdChanged(): ProtectedUnPeekLiveData<Int> =
        PositionHelper.getInstance()
            .homeIdChanged

    override fun initPositionFromSP() {
        PositionHelper.getInstance()
            .initPositionFromSP()
    }

    override fun isCurrentHomeAdmin(): Boolean =
        PositionHelper.getInstance()
            .isCurrentHomeAdmin()

    override fun isCurrentTempHomeAdmin(): Boolean =
        PositionHelper.getInstance().isCurrentTempHomeAdmin()

    override fun loadHomeRoomsInfo(
        page: Int,
        pageSize: Int,
        homeId: String
    ): Flowable<ApiResponseWithJava<String>> {
        return (PositionRepository
                .getInstance() as PositionRepository)
            .loadHomeRoomsInfo(page, pageSize, homeId)
    }

    /**
     * A response without data still gets a JSON payload, built from an empty PanelEntity list, so
     * callers can always parse the result as a list.
     */
    override fun queryAllPanel(): Flowable<ApiResponseWithJava<String>> {
        return panelRepository
            .queryAllPanel()
            .map {
                ApiResponseWithJava.copyStatus<String>(it).apply {
                    this.data = it.data?.let { panelEntities ->
                        toJson(panelEntities)
                    } ?: toJson(arrayListOf<PanelEntity>())
                }
            }
    }

    /**
     * 获取当前家庭下的房间个数
     * @param homeId 当前家庭id
     */
    override fun queryRoomCount(homeId: String): Flowable<ApiResponseWithJava<Int>> {
        // Only the count field of the count entity is forwarded; without data, the result has just
        // the copied status.
        return PositionRepository.getInstance().queryRoomCount(homeId).map {
            ApiResponseWithJava.copyStatus<Int>(it).apply {
                it.data?.let { countEntity ->
                    this.data = countEntity.count
                }
            }
        }
    }

    /**
     * The parameter order here is homeId, page, pageSize, while the repository call takes page,
     * pageSize, homeId. Keep this in mind when editing either overload.
     */
    override fun queryRoomsInfo(
        homeId: String,
        page: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<String>> {
        return PositionRepository.getInstance().queryRoomsInfo(page, pageSize, homeId).onTerminateDetach()
    }

    /**
     * Same reordering as the overload above, with filterName passed last to the repository.
     */
    override fun queryRoomsInfo(
        homeId: String,
        page: Int,
        pageSize: Int,
        filterName: String
    ): Flowable<ApiResponseWithJava<String>> {
        return (PositionRepository
                .getInstance() as PositionRepository)
            .queryRoomsInfo(page, pageSize, homeId, filterName).onTerminateDetach()
    }

    override fun removeCurrentHomeFromSp() {
        PositionHelper.getInstance().removeCurrentHomeFromSp()
    }

    override fun removeCurrentPositionFromSp() {
        PositionHelper.getInstance()
            .removeCurrentPositionFromSp()
    }

    override fun removeCurrentPositionNameFromSp() {
        PositionHelper.getInstance()
            .removeCurrentPositionNameFromSp()
    }

    override fun removeFavoriteFromMemory(positionId: String) {
        PositionHelper.getInstance()
            .removeFavoriteFromMemory(positionId)
    }

    override fun removeHomeFromMemory(positionId: String) {
        PositionHelper.getInstance()
            .removeHomeFromMemory(positionId)
    }

    override fun removeRoomFromMemory(positionId: String) {
        PositionHelper.getInstance()
            .removeRoomFromMemory(positionId)
    }

    override fun resetData() {
        PositionHelper.getInstance()
            .resetData()
    }

    /**
     * onFinished runs synchronously, right after the helper call returns, on the caller's thread.
     */
    override fun saveCurrentPosition2SP(onFinished: () -> Unit) {
        PositionHelper.getInstance().saveCurrentPosition2SP()
        onFinished.invoke()
    }

    override fun saveFavoritePosition(favoritePosition: String) {
        PositionHelper.getInstance()
            .saveFavoritePosition(favoritePosition)
    }

    /**
     * An empty string is logged and ignored. JSON that cannot be parsed into a PanelEntity is only
     * printed, so nothing is saved in either case.
     */
    override fun saveFavoritePositionWithSP(panelJson: String) {
        if (TextUtils.isEmpty(panelJson)) {
            Logs.e("saveFavoritePositionWithSP", "panel json is empty")
            return
        }
        runCatching { toBean(panelJson, PanelEntity::class.java) }.onSuccess {
            // Unlike saveFavoritePosition above, this overload also passes the application context
            // to the helper.
            PositionHelper.getInstance()
                .saveFavoritePosition(it, getApp())
        }.onFailure { it.printStackTrace() }
    }

    override fun setCurrentHome(homeEntity: HomeEntity?) {
        PositionHelper.getInstance()
            .setmCurrentHome(homeEntity)
    }

    override fun setCurrentHomeId(homeId: String) {
        PositionHelper.getInstance()
            .setmCurrentHomeId(homeId)
    }

    override fun setCurrentPosition(position: String) {
        PositionHelper.getInstance().setCurrentPosition(position)
    }

    /**
     * Sets home and room together, then reports the next notifyCurPositionChanged Bundle through
     * positionChanged, using the same one-shot main-thread observer as adjustCurrentPosition.
     */
    override fun setCurrentPosition(
        home: HomeEntity,
        room: RoomsEntity?,
        positionChanged: (Bundle) -> Unit
    ) {
        Logs.d("set current position from position support service")
        PositionHelper.getInstance().setCurrentPosition(home, room)
        val notifyCurPositionChanged = PositionHelper.getInstance().notifyCurPositionChanged
        MainLooperHelper.getInstance().runOnMainThread {
            // Report the first change only, then stop observing
            notifyCurPositionChanged.observeForever(object : Observer<Bundle> {
                override fun onChanged(t: Bundle) {
                    positionChanged(t)
                    notifyCurPositionChanged.removeObserver(this)
                }
            })
        }

    }

    override fun setCurrentPositionName(positionName: String) {
        PositionHelper.getInstance()
            .setCurrentPositionName(positionName)
    }

    override fun setCurrentServicePositionName(servicePositionName: String) {
        PositionHelper.getInstance()
            .setmCurrentServicePositionName(servicePositionName)
    }

    override fun setHomeCount(homeCount: Int) {
        PositionHelper.getInstance().setHomeCount(homeCount)
    }

    override fun setPanelEntityList(panelEntityList: List<PanelEntity>?) {
        PositionHelper.getInstance()
            .panelEntityList = panelEntityList
    }

    /**
     * A null fragment or entity shows nothing. A memberNumber of 10 or more shows only the limit
     * dialog; 9 or fewer continues to the invite flow.
     */
    @SuppressLint("CheckResult")
    override fun showInviteDialog(fragment: Fragment?, entity: HomeEntity?, memberNumber: Int) {

        if (fragment == null || entity == null) {
            return
        }

        if (memberNumber >= 10) {
            SecondaryConfirmationDialog()
                .setTitle(getApp().getString(R.string.other_tip_member_limit))
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setConfirmClickListener(getApp().getString(R.string.common_confirm_ok),
                    object : OnClickListener {
                        // The limit dialog's only action closes it. dismissAllowingStateLoss
                        // avoids a crash if the state has already been saved.
                        override fun onClick(dialog: DialogFragment, content: String?) {
                            dialog.dismissAllowingStateLoss()
                        }
                    })
                .show(fragment.parentFragmentManager, "MemberLimitDialog")
        } else {
            // Both lookups use safe casts, so a missing service gives null. The comparisons with
            // == false and == true then fail, and the flow falls back to the permission dialog.
            val appService = ARouter.getInstance().build("/app/IApp").navigation() as? IApp
            val globalService = ARouter.getInstance().build("/region/RegionService").navigation() as? IRegion
            // The invite-method chooser appears only when the app reports it is not a Google Play
            // build and the region service reports a China server. Every other combination goes
            // straight to the member permission dialog.
            if (appService?.isGooglePlay() == false && globalService?.isChinaServer() == true) {
                showInviteMemberDialog(fragment, entity, appService)
            } else {
                showMemberPermissionDialog(fragment, entity)
            }
        }
    }

    /**
     * Offers two ways to invite. The non-WeChat choice goes to the permission dialog for an in-app
     * invite; the WeChat choice opens the same dialog flagged for sharing.
     */
    private fun showInviteMemberDialog(fragment: Fragment, homeEntity: HomeEntity, appService: IApp?) {
        InviteMemberDialog.getInstance().setInviteListener(object : InviteMemberDialog.InviteListener {
            override fun inviteAqara() {
                showMemberPermissionDialog(fragment, homeEntity)
            }

            override fun inviteWechat() {
                // The WeChat branch needs a top activity to check the install. With none, the tap
                // does nothing.
                val activity = AppManager.getInstance().topActivity
                activity?.let {
                    if (appService?.isWeChatInstalled(activity) == true) {
                        showMemberPermissionDialog(fragment, homeEntity, true)
                    } else {
                        // When WeChat is not installed, only a toast is shown and no permission
                        // dialog opens.
                        AppUtils.makeText(getApp(), getApp().getString(R.string.manual_login_wechat_uninstall))
                    }
                }
            }
        }).also {
            // The pad compatibility adjustment is applied before show, so the dialog is displayed
            // with it already in place.
            DialogUtils.INSTANCE.compatPadDialog(it, fragment, DialogUtils.CompatDialogBuilder())
            it.show(fragment.parentFragmentManager, "InviteMemberDialog")
        }
    }

    /**
     * Whatever permission value the dialog reports is handed on as member. isWechat decides
     * whether that value feeds a share link or the invite screen.
     */
    private fun showMemberPermissionDialog(fragment: Fragment, entity: HomeEntity, isWechat: Boolean = false) {
        MemberPermissionDialog(3) {
            if (isWechat) initWechatShare(fragment, entity, it) else inviteMember(fragment, entity, it)
        }.also {
            DialogUtils.INSTANCE.compatPadDialog(it, fragment, DialogUtils.CompatDialogBuilder())
            it.show(fragment.parentFragmentManager, "MemberPermissionDialog")
        }
    }


    override fun signOutWithSave2SP() {
        PositionHelper.getInstance()
            .signOutWithSave2SP()
    }

    /**
     * Each list from the position table is converted to HomeEntity data. subscribeOn moves the
     * subscription, and with it the conversion, onto the computation scheduler.
     */
    override fun startWatchPositionTable(isRefresh: Boolean): Flowable<ApiResponseWithJava<List<HomeEntity>>> {
        val repo = (PositionRepository.getInstance() as PositionRepository)
            .watchPositionTable(isRefresh)
        return repo.map {
            (PositionRepository.getInstance() as PositionRepository).convertToHomeData(it)
        }.subscribeOn(Schedulers.computation()).onTerminateDetach()
    }

    override fun startWatchRoomTable(
        isRefresh: Boolean,
        homeId: String,
        page: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<String>> {
        // Room lists are serialized to JSON, and a missing list becomes the JSON of an empty
        // RoomsEntity list, matching queryAllPanel.
        return (PositionRepository
                .getInstance() as PositionRepository)
            .watchRoomTable(isRefresh, homeId, page, pageSize)
            .map {
                ApiResponseWithJava.copyStatus<String>(it).apply {
                    this.data = it.data?.let { responses ->
                        toJson(responses)
                    } ?: toJson(arrayListOf<RoomsEntity>())
                }
            }.subscribeOn(Schedulers.computation()).onTerminateDetach()
    }

    /**
     * Follows the same validation and parsing path as addPanel, but sends the panel id, parsed
     * list and name as an UpdatePanelBody.
     */
    override fun updatePanel(
        panelId: String,
        panelName: String,
        serviceInfoJson: String
    ): Flowable<ApiResponseWithJava<String>> =
        if (TextUtils.isEmpty(serviceInfoJson)) {
            Flowable.just(ApiResponseWithJava.otherError("service info json is empty", ""))
        } else {
            var result: Flowable<ApiResponseWithJava<String>> = Flowable.just(ApiResponseWithJava.loading(""))
            kotlin.runCatching { toList(serviceInfoJson, BlockOrderBody::class.java) }.onSuccess { list ->
                result = panelRepository.updatePanel(UpdatePanelBody(panelId, list, panelName))
            }.onFailure {
                result = Flowable.just(ApiResponseWithJava.otherError(it.message, ""))
            }
            result
        }

    /**
     * When data is missing, the result carries Pair(-1, empty list) instead of null, so callers
     * can always destructure it.
     */
    override fun watchHomes(
        page: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>> {
        return (PositionRepository
            .getInstance() as PositionRepository).loadMoreHomes(page, pageSize)
            .map {
                ApiResponseWithJava.copyStatus<Pair<Int, List<PositionEntity>>>(it).apply {
                    this.data = it.data?.let { itData ->
                        Pair(itData.first, itData.second)
                    } ?: Pair(-1, arrayListOf())
                }
            }.onTerminateDetach()
    }

    /**
     * Same paging shape as watchHomes, but for rooms under positionId. Missing data also becomes
     * Pair(-1, empty list).
     */
    override fun watchRooms(
        positionId: String,
        page: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>> {
        return (PositionRepository
            .getInstance() as PositionRepository).loadMoreRooms(positionId, page, pageSize)
            .map {
                ApiResponseWithJava.copyStatus<Pair<Int, List<PositionDbEntity>>>(it).apply {
                    this.data = it.data?.let { itData ->
                        Pair(itData.first, itData.second)
                    } ?: Pair(-1, arrayListOf())
                }
            }.onTerminateDetach()
    }

    /**
     * extra_home_host is true only when the home's permission equals 0. member is forwarded
     * unchanged as the chosen member permission.
     */
    private fun inviteMember(fragment: Fragment, entity: HomeEntity, member: Int) {
        ARouter.getInstance()
            .build(
                if (fragment.activity is PositionActivity) "/position/InviteMemberFragment"
                else "/position/PositionActivity"
            ).withString("extra_position_id", entity.homeId)
            .withString("extra_home_zone", entity.timeZone)
            .withBoolean("extra_home_host", entity.permission == 0)
            .withInt("extra_member_permission", member)
            .apply {
                // Inside PositionActivity, the invite fragment is pushed onto the current
                // fragment's stack. If the fragment is not a BaseSupportFragment, the safe call
                // skips navigation() entirely and nothing opens.
                if (fragment.activity is PositionActivity) {
                    withString("extra_target_class_name", fragment.javaClass.name)
                    val position = fragment as? BaseSupportFragment
                    position?.start(navigation() as ISupportFragment)
                } else {
                    // Outside PositionActivity, the activity is launched instead, and extra_path
                    // together with router_fragment_is_root tells it to open the invite fragment
                    // as its root.
                    withString("extra_path", "/position/InviteMemberFragment")
                    withBoolean("router_fragment_is_root", true)
                    navigation()
                }
            }
    }

    /**
     * Requests a share invite with an empty account and a fixed remark. The request runs on the IO
     * scheduler, results arrive on the main thread, and AutoDispose ends the subscription with the
     * fragment's lifecycle.
     */
    private fun initWechatShare(fragment: Fragment, entity: HomeEntity, member: Int) {
        HomeShareRepository().inviteShare(InviteShareBody().apply {
            positionId = entity.homeId ?: ""
            account = ""
            remark = getApp().getString(R.string.position_share_invite_remark)
            permission = member
        }).onTerminateDetach().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
            .subscribe { if (it.isSuccess()) {
                    // The share is triggered only when the response succeeds, its shareId is
                    // non-empty, and a top activity exists; otherwise the result is silently
                    // dropped.
                    it.data?.shareId?.takeIf { id -> id.isNotEmpty() }?.let {
                        AppManager.getInstance().topActivity?.run {
                            (ARouter.getInstance().build("/share/IShare").navigation() as? IAppShare)?.shareInviteByMini(this, it)
                            // Both refresh events are posted with a 500 ms delay after the
                            // mini-program share call, and only when a top activity was found.
                            LiveEventBus.get<Any>("/position/_refresh_home_setting_data").postDelay(true, 500)
                            LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 500)
                        }
                    }
                }
            }
    }

    /**
     * ARouter calls this when it creates the service. Nothing needs setting up here, because the
     * panel repository is built lazily.
     */
    override fun init(context: Context?) {

    }

}
