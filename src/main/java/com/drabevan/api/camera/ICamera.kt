/*
 * Declares the camera module's service contract as an ARouter IProvider, so an implementation can
 * be looked up through the router. Its methods either build a fragment for embedding, open a
 * screen or return data. Results that arrive later come back through a (String?) -> Unit callback
 * or a MutableLiveData.
 */
package com.drabevan.api.camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.template.IProvider
import java.util.HashMap
import me.yokeyword.fragmentation.ISupportFragment

interface ICamera : IProvider {

    companion object {
        /**
         * Simple class names held as plain strings; renaming the referenced classes does not
         * update these values.
         */
        const val AQARA_CAMERA_PANEL_FRAGMENT_SIMPLE_NAME = "AqaraCameraPaneFragment"
        const val AQARA_CAMERA_MORE_SETTING_SIMPLE_NAME = "CameraSettingActivity"
    }

    fun getPushVideoPlayerFragment(deviceId: String, arrived: Boolean): ISupportFragment

    fun isDoorbellIncomingActive(deviceId: String): Boolean

    fun jumpToPushVideoPlayer(type: String, eventId: String, arrived: Boolean)

    fun jumpToUboxVideoPlayer(deviceId: String, regionStr: String?, eventId: String)

    /**
     * Takes a nullable Context and returns a nullable Intent, so callers must handle a null result
     * before starting it.
     */
    fun jumpToAqaraCamera(context: Context?, entity: CameraEntity): Intent?

    //跳转相机列表
    fun jumpToAqaraCameraListActivity(
        from: String,
        isDoorLock: Boolean,
        showSwitch: Boolean
    )

    fun getNeedChangeAttrList(oldLocSetId: String, newLocSetId: String): String

    fun getCameraListFragment(from: String,isDoorLock: Boolean, showSwitch: Boolean): ISupportFragment

    fun getAssociateCardListFragment(hisId: String): ISupportFragment

    /**
     * The result is delivered through cb as a nullable String rather than returned, so callers
     * must handle null.
     */
    fun changeCameraModeAttr(oldLocSetId: String, newLocSetId: String, locSetId: String, cb: (String?) -> Unit)

    fun getAqaraCameraFragment(entity: CameraEntity): ISupportFragment

    /**
     * Returns a MutableLiveData, so any holder can post new values as well as observe them.
     */
    fun getPlayerFloatStatus(): MutableLiveData<Map<Boolean, String>>

    fun getLastVideoFrame(): Bitmap?

    fun getFaceAlbumFragment(did : LongArray,entity: CameraEntity,showFaceAlbum : Boolean = true): ISupportFragment?

    fun getCarAlbumFragment(did : LongArray,entity: CameraEntity,showFaceAlbum : Boolean = true): ISupportFragment?

    fun getConnectEventRecordFragment(did: String,userId: String): ISupportFragment

    fun jumpToIntelligentVideoLogPage(context: Context?,deviceId: String,category: Boolean)

    fun jumpToLocalCameraActivity(context: Context?,url : String?, title: String?, videoCover : String?, createTime : Long, isNfc : Boolean, autoUnlock : Boolean, unLockWay: HashMap<Int, String>,cloudlnfo: String)

    fun jumpToAqaraCameraActivity(entity: CameraEntity)

    fun jumpToLockAlbumActivity(entity: LockAlbumEntity)

    fun jumpToLockCameraActivity(entity: LockCameraEntity)

    fun jumpToAlbumActivity(entity: CameraEntity,type: Int,isPlayVideo: Boolean)

    fun getGalleryManagerFragment(entity: CameraEntity): ISupportFragment

    /**
     * The return type is Any?, so callers must cast the result and handle null.
     */
    fun loadPhoto(type: String, url: String): Any?

    fun refreshName(deviceId: String, name: String)

    fun getStorageService(cb : (String?) -> Unit)

    //摄像头使用的显示云存储的dialog
    fun showUBoxStorageDialog(context: Context,userId : String)
}
