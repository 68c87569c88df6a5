/*
 * Shows a sub-device list fragment, taken from the device service found through ARouter, for the
 * did, model and title passed as intent extras.
 */
package com.drabevan.module.camera

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.ui.activity.BaseActivity

/**
 *  关联
 */
class SubLrDeviceListActivity: BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun initData(savedInstanceState: Bundle?) {

        // The fragment is added only on first creation; on recreation, previously added fragments
        // come back from saved state.
        if (savedInstanceState == null) {
            // Missing extras become empty strings rather than null.
            val title = intent.extras?.getString("title") ?: ""
            val did = intent.extras?.getString("did") ?: ""
            val model = intent.extras?.getString("model") ?: ""

            // If no provider is registered at this path, the result is null and the container
            // stays empty.
            val iDeviceProvider = ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?
            if (iDeviceProvider != null) {
                loadRootFragment(R.id.container, iDeviceProvider.getSubLrDeviceListFragment(did,model,title))
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.app_base_activity_layout
    }
}
