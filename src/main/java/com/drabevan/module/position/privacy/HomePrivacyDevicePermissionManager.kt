/*
 * Keeps per-home and per-share caches of privacy device permission lists as LiveData, and answers
 * whether the current user may use a device. Each cache entry is filled from the local model on
 * first request, then updated when a cloud query succeeds, which also writes the result to the
 * local model. Authorization checks read only these caches and the local list of controlled device
 * models. Cloud requests go into one shared CompositeDisposable that release() cancels. The
 * dialogs let a user ask the manager for access, or manage which devices are shared.
 */
package com.drabevan.module.position.privacy

import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionLocalModel
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionRemoteModel
import com.evririo.aqara.service.bean.HomeEntity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 *  内存缓存按家庭 ID / 分享 ID 分别保存
 */
object HomePrivacyDevicePermissionManager : IHomePrivacyDevicePermissionManager {

    /**
     * Keyed by home (position) ID. Each entry is a single LiveData instance that observers hold,
     * so refreshes post into the existing instance instead of replacing it.
     */
    private val privacyDevicesDataSource = LinkedHashMap<String, MutableLiveData<List<HomePrivacyDevicePermissionEntity>>>()
    /**
     * Uses the same scheme keyed by share ID, and holds the device lists that a shared member
     * sees.
     */
    private val authorizePrivacyDevicesDataSource = LinkedHashMap<String, MutableLiveData<List<HomePrivacyDevicePermissionEntity>>>()

    private val remoteModel = HomePrivacyDevicePermissionRemoteModel()
    /**
     * Persistent store that fills the caches on their first lookup and receives every successful
     * cloud result. Its device-model list decides which models fall under permission control.
     */
    internal val localModel = HomePrivacyDevicePermissionLocalModel()

    /**
     * Collects every cloud subscription started here, including the one from the confirm listener,
     * so release() can cancel them all together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Posts to the cached LiveData when one exists, so current observers get the new list.
     * Otherwise it creates and registers an entry, so a later getPrivacyDeviceListByHomeId returns
     * this data instead of reading the local model.
     */
    private fun postHomeNewValue(homePositionId: String, newValue: List<HomePrivacyDevicePermissionEntity>) {
        privacyDevicesDataSource[homePositionId]?.postValue(newValue)
                ?: run {
                    val liveData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
                    liveData.postValue(newValue)
                    privacyDevicesDataSource[homePositionId] = liveData
                }
    }

    /**
     * Share-ID counterpart of postHomeNewValue, using the same post-or-create rule.
     */
    private fun postShareNewValue(shareId: String, newValue: List<HomePrivacyDevicePermissionEntity>) {

        authorizePrivacyDevicesDataSource[shareId]?.postValue(newValue)
                ?: run {
                    val liveData = MutableLiveData<List<HomePrivacyDevicePermissionEntity>>()
                    liveData.postValue(newValue)
                    authorizePrivacyDevicesDataSource[shareId] = liveData
                }
    }

    override fun authPrivacyDevicePermissionToUser(positionId: String, deviceId: String, authShareIds: List<String>):
            Flowable<ApiResponseWithJava<String>> {
        return remoteModel.authPrivacyDevicePermissionToUser(positionId, deviceId, authShareIds)
    }

    /**
     * Repeated calls with the same home ID return the same LiveData. The lock makes the check and
     * the insert one step, so two callers cannot create two instances. The local value is posted,
     * so it reaches the LiveData later on the main thread, not by the time this returns.
     */
    override fun getPrivacyDeviceListByHomeId(homeId: String): LiveData<List<HomePrivacyDevicePermissionEntity>> {
        synchronized(privacyDevicesDataSource) {
            privacyDevicesDataSource[homeId]?.let { return it }

            val data = localModel.getPrivacyDeviceListByHomeId(homeId)

            return MutableLiveData<List<HomePrivacyDevicePermissionEntity>>().apply {
                postValue(data)
            }.also {
                privacyDevicesDataSource[homeId] = it
            }
        }
    }

    /**
     * Share-ID twin of getPrivacyDeviceListByHomeId, with its own lock and map.
     */
    override fun getPrivacyDeviceListByShareId(shareId: String): LiveData<List<HomePrivacyDevicePermissionEntity>> {
        synchronized(authorizePrivacyDevicesDataSource) {
            authorizePrivacyDevicesDataSource[shareId]?.let { return it }

            val data = localModel.getPrivacyDeviceListByShareId(shareId)
            return MutableLiveData<List<HomePrivacyDevicePermissionEntity>>().apply {
                postValue(data)
            }.also {
                authorizePrivacyDevicesDataSource[shareId] = it
            }
        }
    }

    override fun isDeviceAuthorizedByCurrentHomeFromCache(deviceId: String, deviceModel: String): Boolean {
        val homeId = PositionHelper.getInstance().currentHome.homeId
        return isDeviceAuthorizedByHomeIdFromCache(homeId, deviceId, deviceModel)
    }

    /**
     * Checks run in this order: an unknown home, an owned home, or a model outside the controlled
     * list all allow access. Only a shared member's controlled device is checked against the
     * cached share list. Example: a member of a shared home, with a controlled model that is
     * missing from the list, gets false.
     */
    override fun isDeviceAuthorizedByHomeIdFromCache(homeId: String, deviceId: String, deviceModel: String): Boolean {
        val homeInfo = PositionHelper.getInstance().getHomeByID(homeId)
        Logs.d("homeInfo = $homeInfo")
        homeInfo ?: return true
        if (homeInfo.isOwner) return true
        if (!isDeviceUnderPermissionControl(deviceModel)) return true

        val shareId = homeInfo.shareId
        // If the getter has only just created this entry, its posted value may not have arrived
        // yet, so .value can be null here and the answer is false.
        val value = getPrivacyDeviceListByShareId(shareId).value ?: return false
        // A device that is absent from the share list counts as not authorized.
        val first = value.firstOrNull { it.deviceId == deviceId } ?: return false
        return first.isAuthorized()
    }

    override fun isDeviceAuthorizedFromRemote(deviceId: String, deviceModel: String)
            : Flowable<ApiResponseWithJava<Map<String, Boolean>>> {
        // The remote query takes a list of bodies, so the single device is wrapped in a one-item
        // list.
        val data = ArrayList<HomePrivacyDevicePermissionBody>()
        data.add(HomePrivacyDevicePermissionBody(deviceId, deviceModel))
        return remoteModel.queryPrivacyDevicePermission(data)
    }

    override fun isDeviceUnderPermissionControl(deviceModel: String): Boolean {
        return localModel.getPrivacyDeviceModelList().contains(deviceModel)
    }

    override fun release() {
        // Clearing cancels the running requests but keeps this CompositeDisposable usable, so
        // refreshes and permission requests started afterwards still run.
        disposable.clear()
    }

    override fun showNotPermissionToast(deviceId: String) {
        // The dialog appears only when the top activity is a FragmentActivity. Otherwise the elvis
        // return leaves before show() and nothing is displayed. Confirming sends an access request
        // for deviceId through NotPermissionConfirmListener.
        SecondaryConfirmationDialog().setTitle(app.getString(2132019616))
                .setContentInfo(app.getString(2132019615))
                .setGravity(Gravity.CENTER)
                .setUIType(1001)
                .setConfirmClickListener(app.getString(2132019614), NotPermissionConfirmListener(deviceId))
                .show((AppManager.getInstance().topActivity as? FragmentActivity)?.supportFragmentManager ?: return, "showNotPermissionToast")
    }

    override fun showPrivacyDevicePermissionManagerDialog(fragment: Fragment, manager: FragmentManager, homeId: String,
                                                          shareInfo: ShareInfoEntity?, shareCount: Int?, listener: OnPrivacyDeviceSelectedListener?,
                                                          flag: Int, userIdList: List<HomePrivacyDevicePermissionEntity>?) {
        // The pad-compat setup is applied to the dialog before it is shown with the given manager.
        HomePrivacyDevicePermissionManagerDialog(homeId, shareInfo,shareCount,
                listener, flag, userIdList).apply {
           DialogUtils.INSTANCE.compatPadDialog(this, fragment, DialogUtils.CompatDialogBuilder())
        }.show(manager, "PrivacyDevicePermissionManagerDialog")
    }

    /**
     * The home and share refreshes are independent. A home with both IDs triggers two requests,
     * and a null or blank ID skips its request. The same permission value is passed to both.
     */
    override fun updatePrivacyDeviceListFromCloudByHome(homeInfo: HomeEntity) {
        Logs.d("homeInfo = $homeInfo")
        homeInfo.homeId?.let {
            if (it.isNotBlank()) {
                updatePrivacyDeviceModelsFromCloudByPositionId(it, homeInfo.permission)
            }
        }
        homeInfo.shareId?.let {
            if (it.isNotBlank()) {
                updatePrivacyDeviceModelsFromCloudBySharedId(it, homeInfo.permission)
            }
        }
    }

    override fun updatePrivacyDeviceModelsFromCloud() {
        val flowable = remoteModel.queryPrivacyDeviceModels()

        // Only successful responses are stored. Failures leave the local model unchanged, and
        // errors are only printed.
        disposable.add(flowable.subscribe({
            if (it.isSuccess) {
                localModel.insertOrUpdatePrivacyDeviceModel(it.data)
            }
        }, {
            it.printStackTrace()
        }))
    }

    override fun updatePrivacyDeviceModelsFromCloudByPositionId(positionId: String, permission: Int) {
        val flowable = remoteModel.queryPrivacyDeviceListByPositionId(positionId, permission)

        disposable.add(flowable.subscribe({
            if (it.isSuccess) {
                // Writes the list to the local model, then posts it to the memory cache, so both
                // hold it. If nobody has requested this home yet, the post creates its cache
                // entry.
                localModel.insertOrUpdatePrivacyDevicePermissionByHomeId(positionId, it.data)
                postHomeNewValue(positionId, it.data)
            }
        }, {
            it.printStackTrace()
        }))
    }

    override fun updatePrivacyDeviceModelsFromCloudBySharedId(shareId: String, permission: Int) {
        val flowable = remoteModel.queryPrivacyDeviceListByShareId(shareId, permission)

        disposable.add(flowable.subscribe({
            if (it.isSuccess) {
                // Same persist-then-post order, for the share-keyed store and cache.
                localModel.insertOrUpdatePrivacyDevicePermissionByShareId(shareId, it.data)
                postShareNewValue(shareId, it.data)
            }
        }, {
            it.printStackTrace()
        }))
    }

    /**
     * Reaches the enclosing object's remoteModel and disposable directly, because both belong to
     * the singleton.
     */
    private class NotPermissionConfirmListener(private val deviceId: String) : OnClickListener {
        override fun onClick(dialog: DialogFragment, action: String?) {

            // Dismisses before the request is sent, so the dialog closes at once whatever the
            // outcome.
            dialog.dismissAllowingStateLoss()
            val flowable = remoteModel.requestPrivacyDevicePermission(deviceId)
            disposable.add(flowable.subscribe({
                if (it.isSuccess) {
                    // sendState 0 shows the same failure text used on error, 1 shows the
                    // message-sent text, and any other value shows the third text. An unsuccessful
                    // response shows no toast.
                    val sendStatus = when (it.data.sendState) {
                        0 -> app.getString(R.string.text_apply_privacy_device_permission_fail)
                        1 -> app.getString(R.string.toast_user_permission_send_mes)
                        else -> app.getString(R.string.toast_user_permission_not_mes_manager)
                    }
                    AppUtils.makeText(app, sendStatus)
                }

            }, {
                // A failed request prints the error and shows the failure toast.
                it.printStackTrace()
                AppUtils.makeText(app, app.getString(R.string.text_apply_privacy_device_permission_fail))

            }))
        }
    }
}
