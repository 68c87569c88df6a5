package com.evririo.aqaralife.device.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.RootFragment
import com.evririo.aqaralife.R
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The root of a camera setting page the device-settings page opens (/device/camera_setting_page: the page's route in
 * "page", the other arguments handed on to it). The page and the pages it starts (a point's preview with its controller)
 * are its children, so the view models they scope to their root page (CommonUtils.findRootFragment) are one: the
 * position the preview takes reaches the point's page. Back pops its children down to the page.
 */
@Route(path = "/device/camera_setting_page")
class CameraSettingPageFragment : BaseFragment(), RootFragment {

    override fun getResLayoutId(): Int = R.layout.fragment_717_aqara_setting_page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val page = ARouter.getInstance().build(requireArguments().getString("page")).with(arguments).navigation()
            loadRootFragment(R.id.fragment_container, page as ISupportFragment)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        }
        return false
    }
}
