/*
 * Implements the camera module's ICamera service, registered under an ARouter path so other
 * modules can open camera, album, video, lock and list screens or obtain their fragments without
 * depending on this module's classes. Most methods build an ARouter Postcard with a route path and
 * extras, then navigate. On tablets, several screens go through a pad dialog container route that
 * carries the real fragment route under "router_fragment_target_path", while phones open full
 * activities. State kept across calls is a mode view model, a U+ Box list view model, an album
 * repository and the disposable of the latest video-path lookup. Doorbell-incoming checks stop the
 * camera page from opening while a call for that device is active.
 */
package com.drabevan.module.camera.lg.uplusbox

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.AqaraCameraContainerFragment
import com.drabevan.module.camera.CameraListFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.PushVideoEntity
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.aqara.settingpage.GalleryManageFragment
import com.drabevan.module.camera.component.AssociateCardListFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry
import com.drabevan.module.camera.event.CameraNameChangedEvent
import com.drabevan.module.camera.floatui.FloatStatusLiveData
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.model.glide.UBoxPhoto
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UPlusBoxListViewModel
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.camera.utils.PageSkipUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.p2p.P2pCameraApiV2
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus

@Route(path = "/lm_camera/module/camera")
class CameraDeviceService : ICamera {

    /**
     * Created on first use; only getStorageService touches it.
     */
    private val uplusBoxVM by lazy { UPlusBoxListViewModel() }
    /**
     * Created with the service; only the playback lookup in jumpToAlbumActivity uses it.
     */
    private val cameraAlbumRepository = CameraAlbumRepository()

    /**
     * One instance shared by every call: changeCameraModeAttr re-initialises it with the device id
     * before each write, while getNeedChangeAttrList uses it without initialising it.
     */
    private val modeViewModel: ModeViewModel by lazy {
        ModeViewModel()
    }

    /**
     * Ignores the context; all helpers are set up at field initialisation or on first use.
     */
    override fun init(c: Context?) {
    }

    override fun changeCameraModeAttr(
        did: String,
        changeAttr: String,
        changeValue: String,
        receiveRespondJson: (json: String?) -> Unit
    ) {
        // Initialising before each write points the shared view model at this did; the callback
        // receives only the response's data field, which may be null.
        modeViewModel.initViewModel(did, "")
        modeViewModel.writeNewMode(changeAttr, changeValue) { receiveRespondJson(it.data) }
    }

    override fun getAqaraCameraFragment(cameraEntity: CameraEntity): ISupportFragment {
        return AqaraCameraContainerFragment.newInstance(cameraEntity)
    }

    /**
     * Builds the camera-activity postcard with the entity under "config" but does not navigate;
     * callers either navigate it or complete it into an Intent.
     */
    private fun getAqaraCameraPostCard(config: CameraEntity): Postcard {
        return ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
            .withParcelable("config", config)
    }

    private fun realLaunchCameraControl(
        context: Context,
        config: CameraEntity,
    ) {
        // Tablet path: the entity is flagged to lock orientation, and the fragment is built only
        // so its arguments bundle can become the router extras for the pad container.
        if (isTablet()) {
            getAqaraCameraFragment(config).apply {
                config.isLockOrientation = true
                val controller =
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                // The cast assumes the ISupportFragment returned by getAqaraCameraFragment is an
                // androidx Fragment.
                controller.with((this as Fragment).arguments)
                    .withString(
                        "router_fragment_target_path",
                        "/lm_camera/AQARA_CAMERA_FRAGMENT"
                    )
                    .navigation()
            }
        } else {
            // Phone path: jumpToAqaraCamera returns null while a doorbell call is active for the
            // device, and then nothing is started.
            jumpToAqaraCamera(context, config)?.let { intent ->
                PageSkipUtils.startActivitySafely(context, intent)
            }
        }
    }

    /**
     * Sends the merged video JSON to jumpToPushVideoPlayer, with the pad dialog container as the
     * tablet target.
     */
    private fun realLaunchVideoActivity(res: String, isLockTransverse: Boolean) {
        jumpToPushVideoPlayer(
            videoJson = res, padContainer = "/app/PadBaseDialogContainer",
            isLandscape = isLockTransverse
        )
    }

    /**
     * Holds the latest video-path subscription so that a new jumpToAlbumActivity call can dispose
     * of one still running before it subscribes again.
     */
    private var jumpToAlbumSubscribe: Disposable? = null

    override fun jumpToAlbumActivity(cameraEntity: CameraEntity, albumType: Int, showLandscape: Boolean) {
        val pageConfig = CameraPageConfigEntity(cameraEntity)
        // New detail page: albumType and showLandscape are ignored. Tablets go through the pad
        // container with the camera fragment route, and phones open the camera activity directly.
        if (pageConfig.isNewDetailPage) {
            if (isTablet()) {
                cameraEntity.isLockOrientation = true
                ARouter.getInstance()
                    .build("/app/PadBaseDialogContainer")
                    .withString(
                        "router_fragment_target_path",
                        "/lm_camera/AQARA_CAMERA_FRAGMENT"
                    )
                    .withParcelable("config", cameraEntity)
                    .navigation()
            } else {
                getAqaraCameraPostCard(cameraEntity).navigation()
            }

        } else {
            // The lookup runs only when the timestamp is positive, did is present and
            // jumpSpecialTab is 2. Any other combination opens the camera control page.
            val did = cameraEntity.did
            val time = cameraEntity.playbackTimestamp
            // 带回放时间戳时先查询视频地址，成功则直接播放该视频
            if (time > 0 && did != null && cameraEntity.jumpSpecialTab == 2) {
                // Disposing first keeps two quick calls from both launching a page when their
                // lookups finish.
                jumpToAlbumSubscribe?.dispose()
                // Loading emissions are ignored. Success with nested video info plays the video,
                // and every other outcome falls back to the camera control page.
                jumpToAlbumSubscribe =
                    cameraAlbumRepository.getVideoPath(did, time, albumType).subscribe { res ->
                        if (res.isLoading) {
                            // loading
                        } else if (res.isSuccess) {
                            val data = res.data
                            // Parses the response's data string into a Gson JsonObject so its
                            // nested object can be merged into the top level.
                            val resJson = data.toBean(JsonObject::class.java)
                            val cameraVideoInfo = resJson.getAsJsonObject("cameraVideoInfo")
                            if (cameraVideoInfo != null) {
                                // Copies each key of cameraVideoInfo to the top level, overwriting
                                // same-named keys. For example,
                                // {"time":5,"cameraVideoInfo":{"url":"a"}} gains "url":"a" beside
                                // "time", so a flat parse in jumpToPushVideoPlayer can read those
                                // fields.
                                for ((key, value) in cameraVideoInfo.entrySet()) {
                                    resJson.add(key, value)
                                }
                                realLaunchVideoActivity(
                                    res = resJson.toString(),
                                    isLockTransverse = showLandscape
                                )
                            } else {
                                // Success without nested video info: open the live camera page
                                // instead.
                                realLaunchCameraControl(getApp(), cameraEntity)
                            }
                        } else {
                            realLaunchCameraControl(getApp(), cameraEntity)
                        }
                    }

            } else {
                realLaunchCameraControl(getApp(), cameraEntity)
            }
        }
    }

    /**
     * Returns an Intent for the camera activity instead of navigating, so the caller decides how
     * to start it.
     */
    override fun jumpToAqaraCamera(context: Context?, cameraEntity: CameraEntity): Intent? {
        val did = cameraEntity.did
        // The doorbell check applies only when a context is given; in that case the method returns
        // null without logging.
        if (context != null && !did.isNullOrEmpty() && DoorbellIncomingRegistry.isActive(did)) {
            return null
        }
        val intent = if (context != null) {
            val postcard = getAqaraCameraPostCard(cameraEntity)
            // completion resolves the route table entry and fills in the postcard's destination
            // class; without it, destination would not be set for the Intent.
            LogisticsCenter.completion(postcard)
            Intent(context, postcard.destination).putExtras(postcard.extras)
        } else {
            null
        }
        if (intent == null) {
            Logs.e("context is null")
        }
        return intent
    }


    /**
     * Same doorbell guard as jumpToAqaraCamera, but navigates directly through ARouter with no
     * context.
     */
    override fun jumpToAqaraCameraActivity(cameraEntity: CameraEntity) {
        val did = cameraEntity.did
        if (!did.isNullOrEmpty() && DoorbellIncomingRegistry.isActive(did)) {
            return
        }
        getAqaraCameraPostCard(cameraEntity).navigation()
    }

    override fun jumpToPushVideoPlayer(videoJson: String, padContainer: String, isLandscape: Boolean) {
        // fastjson maps matching fields into GalleryData. When deviceId is missing, a second parse
        // reads the top-level "did", so {"did":"x"} yields deviceId "x".
        val data = JSON.parseObject(videoJson, GalleryData::class.java)
        if (data.deviceId.isNullOrEmpty()) {
            // A failure in the second parse is only logged; navigation still proceeds, with
            // deviceId left empty.
            try {
                val deviceId = JSON.parseObject(videoJson).getString("did")
                if (!deviceId.isNullOrEmpty()) {
                    data.deviceId = deviceId
                }
            } catch (e: Exception) {
                Logs.e("jumpToPushVideoPlayer" + e.message)
            }
        }
        // Phones open the album activity, and tablets open padContainer; both receive the
        // video-log fragment route. Landscape is requested only on phones.
        ARouter.getInstance()
            .build(if (!isTablet()) "/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY" else padContainer)
            .withString(
                "router_fragment_target_path",
                "/lm_camera/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT"
            )
            .withBoolean("ShowLandscape", !isTablet() && isLandscape)
            .withParcelable(
                "galleryData",
                data
            )
            .navigation()
    }

    /**
     * Builds the album fragment in-process from one JSON string parsed three ways: PushVideoEntity
     * for did, model and videoType, GalleryData, and AwsSpec attached to the gallery data. A
     * missing videoType becomes type 0 in the set.
     */
    override fun getPushVideoPlayerFragment(videoJson: String, isLockTransverse: Boolean): ISupportFragment {
        val data = videoJson.toBean(PushVideoEntity::class.java)
        val galleryData = JSON.parseObject(videoJson, GalleryData::class.java)
        galleryData.awsSpec = JSON.parseObject(videoJson, AwsSpec::class.java)
        val config = AlbumConfigEntity(
            data.did, data.model,
            setOf(data.videoType ?: 0), galleryData
        )
        config.isLockOrientation = isLockTransverse
        return AlbumFragment().apply {
            arguments = AlbumFragment.getLaunchBundle(config)
        }
    }

    /**
     * Opens the album filter inside the more-settings route for car ids. The navigation result is
     * cast to a nullable fragment.
     */
    override fun getCarAlbumFragment(
        carIdList: LongArray,
        cameraEntity: CameraEntity,
        isLockTransverse: Boolean,
    ): ISupportFragment? {
        return ARouter.getInstance()
            .build("/lm_camera/AqaraCameraMoreSettingActivity")
            .withString(
                "extra_path",
                "/lm_camera/AqaraCameraAlbumFilter"
            )
            .withString("did", cameraEntity.did)
            .withString("model", cameraEntity.model)
            .withBoolean("isShared", cameraEntity.isShared)
            .withBoolean("isOrientation", cameraEntity.isLockOrientation)
            .withBoolean(
                "isRoot",
                isLockTransverse,
            )
            .apply {
                // This differs from getFaceAlbumFragment only in the id-list key and the title
                // string. isShowEdit is false in both.
                extras.putLongArray(
                    "carIdList",
                    carIdList
                )
                extras.putBoolean("isShowEdit", false)
                extras.putString(
                    "title",
                    getApp().getString(R.string.car_number)
                )
            }
            .navigation() as ISupportFragment?
    }

    override fun getFaceAlbumFragment(
        faceIdList: LongArray,
        cameraEntity: CameraEntity,
        isLockTransverse: Boolean,
    ): ISupportFragment? {
        return ARouter.getInstance()
            .build("/lm_camera/AqaraCameraMoreSettingActivity")
            .withString(
                "extra_path",
                "/lm_camera/AqaraCameraAlbumFilter"
            )
            .withString("did", cameraEntity.did)
            .withString("model", cameraEntity.model)
            .withBoolean("isShared", cameraEntity.isShared)
            .withBoolean("isOrientation", cameraEntity.isLockOrientation)
            .withBoolean("isRoot", isLockTransverse)
            .apply {
                extras.putLongArray(
                    "faceIdList",
                    faceIdList
                )
                extras.putBoolean("isShowEdit", false)
                extras.putString(
                    "title",
                    getApp().getString(R.string.edit_storage)
                )
            }
            .navigation() as ISupportFragment?
    }

    /**
     * Passes the four entity fields positionally, so their order must match newInstance.
     */
    override fun getGalleryManagerFragment(cameraEntity: CameraEntity): ISupportFragment =
        GalleryManageFragment.newInstance(
            cameraEntity.did,
            cameraEntity.model,
            cameraEntity.isShared,
            cameraEntity.isLockOrientation
        )

    override fun getAssociateCardListFragment(did: String): ISupportFragment {
        return AssociateCardListFragment.newInstance(did)
    }

    /**
     * Serialises the view model's result map for the attribute/value pair to a JSON string.
     */
    override fun getNeedChangeAttrList(changeAttr: String, changeValue: String): String =
        modeViewModel.getResultMap(changeAttr, changeValue).toJson()

    /**
     * toCameraDetail travels under the "IsLockOrientation" key.
     */
    override fun jumpToAqaraCameraListActivity(
        positionId: String,
        toCameraDetail: Boolean,
        showLandscape: Boolean,
    ) {
        ARouter.getInstance()
            .build("/lm_camera/AQARA_CAMERA_LIST_ACTIVITY")
            .withString("PositionId", positionId)
            .withBoolean("ShowLandscape", showLandscape)
            .withBoolean("IsLockOrientation", toCameraDetail)
            .navigation()
    }

    override fun getCameraListFragment(
        positionId: String,
        isTransverse: Boolean,
        toCameraDetail: Boolean,
    ): ISupportFragment {
        return CameraListFragment.newInstance(positionId, isTransverse, toCameraDetail, -1)
    }

    /**
     * The context is unused, and params is passed raw under "data", unlike jumpToPushVideoPlayer,
     * which parses it into GalleryData. The album activity is opened on tablets too.
     */
    override fun jumpToIntelligentVideoLogPage(context: Context?, params: String, isLandscape: Boolean) {
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY")
            .withString(
                "router_fragment_target_path",
                "/lm_camera/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT"
            )
            .withBoolean("ShowLandscape", isLandscape)
            .withString("data", params)
            .navigation()
    }

    /**
     * Forwards the storage-service result unchanged; it may be null.
     */
    override fun getStorageService(service: (String?) -> Unit) {
        uplusBoxVM.getStorageService {
            service.invoke(it)
        }
    }

    override fun isDoorbellIncomingActive(did: String): Boolean = DoorbellIncomingRegistry.isActive(did)

    /**
     * uboxAuth may be null and is passed through as-is.
     */
    override fun jumpToUboxVideoPlayer(video: String, uboxAuth: String?, did: String) {
        ARouter.getInstance().build("/lm_camera/UPlusActivity")
            .withString("video", video)
            .withString("uboxAuth", uboxAuth)
            .withString("did", did)
            .navigation()
    }

    override fun jumpToLockAlbumActivity(lockAlbumEntity: LockAlbumEntity) {
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of the lock album
        // page instead of stacking another.
        ARouter.getInstance()
            .build("/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withParcelable("lock_album_entity", lockAlbumEntity)
            .navigation()
    }

    override fun jumpToLockCameraActivity(lockCameraEntity: LockCameraEntity) {
        ARouter.getInstance()
            .build("/lm_camera/LOCK_CAMERA_ACTIVITY")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withParcelable("lock_camera_entity", lockCameraEntity)
            .navigation()
    }

    /**
     * The non-null cast means a null navigation result throws here, unlike the nullable casts in
     * the album-filter methods.
     */
    override fun getConnectEventRecordFragment(did: String, model: String): ISupportFragment =
        ARouter.getInstance()
            .build("/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT")
            .withString(Constants.INTENT_KEY_DEVICE_ID, did)
            .withString(Constants.INTENT_KEY_DEVICE_MODEL, model)
            .navigation() as ISupportFragment

    /**
     * Only did, model, name, rtspUrl and lanIp reach the page; context, sessionId, isShareDevice
     * and isCloudRegion are not used.
     */
    override fun jumpToLocalCameraActivity(
        context: Context?,
        did: String?,
        model: String?,
        name: String?,
        sessionId: Long,
        isShareDevice: Boolean,
        isCloudRegion: Boolean,
        rtspUrl: HashMap<Int, String>,
        lanIp: String
    ) {
        val config = CameraPageConfigEntity(did, model, name, false)
        ARouter.getInstance()
            .build("/lm_camera/AQARA_LOCAL_CAMERA_ACTIVITY")
            .withParcelable("config", config)
            .withSerializable("rtsp-url-map", rtspUrl)
            .withString("lan-ip", lanIp)
            .navigation()
    }

    /**
     * Returns a shared singleton, so every caller observes the same float-status data.
     */
    override fun getPlayerFloatStatus(): MutableLiveData<Map<Boolean, String>> = FloatStatusLiveData.getInstance()

    /**
     * did is not used. The event carries only the new name, so every subscriber receives it
     * whatever device it shows.
     */
    override fun refreshName(did: String, deviceName: String) {
        EventBus.getDefault().post(CameraNameChangedEvent(deviceName))
    }

    /**
     * Takes the current screenshot from the P2P singleton; it can be null.
     */
    override fun getLastVideoFrame(): Bitmap? = P2pCameraApiV2.getInstance().getScreenShot()

    /**
     * Shows a cancelable bottom dialog with a single OK button, using the night message-box
     * layout.
     */
    override fun showUBoxStorageDialog(context: Context, title: String) {
        CustomAlertDialog.Builder(context)
            .title(title)
            .apply {
                dialogOk = context.getString(R.string.ok)
                gravity = Gravity.BOTTOM
                resId = R.layout.lumi_message_box_view_night
                cancelable = true
            }
            .build()
            .show()
    }

    /**
     * Returns null when the JSON does not map to a Video; otherwise it wraps the video and token
     * in a UBoxPhoto.
     */
    override fun loadPhoto(video: String, token: String): Any? {
        val u = video.toBean(Video::class.java) ?: return null
        return UBoxPhoto(u, token)
    }

}
