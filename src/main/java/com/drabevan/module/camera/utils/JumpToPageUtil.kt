package com.drabevan.module.camera.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.position.model.manager.PositionHelper

/**
 * The camera module's page navigation: the cloud-storage pages and the help pages are web pages on the
 * H5 base URL (opened like JumpToWebPageUtils does), the all-videos page is the album activity.
 */
class JumpToPageUtil {
    companion object {

        fun jumpToStoragePayPage() {
            JumpToWebPageUtils.jumpToStoragePayPage()
        }

        /** The cloud-storage page for one device, told the service status and type it shows. */
        fun jumpToStoragePayPageV2(status: Int, vasType: Int, did: String) {
            val base = h5Url() ?: return
            openWeb(Bundle().apply {
                putString("url", "$base/cloud/home?status=$status&vasType=$vasType&did=$did")
                putString("other_aiot_type", "cloud_storage")
                putString("did", did)
            })
        }

        /**
         * All videos of a home (the album), of one device when did is given: the album page takes the device and its
         * tabs as its settings ("config"), as its other openers hand them; a home's videos of every device have no page here.
         */
        fun jumpToCameraAllFragment(did: String?, positionId: String?) {
            ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY")
                .withString("did", did)
                .withString("positionId", positionId)
                .withParcelable(AlbumFragment.KEY_CONFIG, did?.let {
                    AlbumStartUtils.albumConfigEntity(null, it, !PositionHelper.getInstance().isCurrentHomeAdmin, false, "", true, null, null)
                })
                .navigation()
        }

        /** Help and feedback on one album event. */
        fun jumpToFAQWebPage(data: GalleryData) {
            val base = h5Url() ?: return
            openWeb(Bundle().apply {
                putString("url", "$base/faq?did=${data.deviceId}&model=${data.deviceModel}")
                putString("did", data.deviceId)
                putString("model", data.deviceModel)
            })
        }

        /** What to do when a camera is offline. */
        fun jumpToDeviceOfflinePage(did: String?, model: String?) {
            val base = h5Url() ?: return
            openWeb(Bundle().apply {
                putString("url", "$base/device/offline?did=$did&model=$model")
                putString("did", did)
                putString("model", model)
            })
        }

        fun jumpToDevicePrivatePage(url: String) {
            jumpToWebView(url)
        }

        fun jumpToWebView(url: String) {
            openWeb(Bundle().apply { putString("url", url) })
        }

        /** The home-security page the security-guard setting leads to. */
        fun jumpToSecurityCameraPage() {
            val base = h5Url() ?: return
            openWeb(Bundle().apply { putString("url", "$base/security/home") })
        }

        private fun h5Url(): String? {
            val config = LumiCoreManager.getInstance().lumiCoreSDKConfig
            return config?.extensions?.get("BaseH5UrlV2") as? String ?: config?.baseH5Url
        }

        private fun openWeb(bundle: Bundle) {
            bundle.putBoolean("isFullScreen", true)
            bundle.putBoolean("other_module", true)
            ARouter.getInstance().build(AppConfigManager.webActivityPath).with(bundle).navigation()
        }
    }
}
