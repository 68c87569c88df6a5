/*
 * Activity opened through the router path. It hosts DeviceMatterPairMainFragment and gives it the
 * launching intent's extras. On the main thread it handles DeviceRemovedEvent: when the removed
 * device id equals this screen's "did" extra, it opens a main activity by class name with NEW_TASK
 * and CLEAR_TOP. If starting that activity throws, it opens a second class name instead.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseActivity
import com.drabevan.sdk.device.function.common.event.DeviceRemovedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_device_function/matter/pair/main")
class DeviceMatterPairMainActivity : DeviceFunctionBaseActivity() {
    /**
     * Null when the intent has no "did" extra.
     */
    var did: String? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDeviceRemoved(event: DeviceRemovedEvent) {
        // TextUtils.equals counts two nulls as equal, so a null event id matches a null did.
        if (TextUtils.equals(event.did, did)) {
            try {
                val intent = Intent()
                intent.setClassName(this, "com.evririo.aqara.main.MainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(intent)
            }catch (e:Throwable){
                val intent = Intent()
                intent.setClassName(this, "com.evririo.pad.main.PadMainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        did = intent.getStringExtra("did")
        val pairFragment = DeviceMatterPairMainFragment().also {
            // The fragment receives the same extras, including "did".
            it.arguments = intent.extras
        }
        loadRootFragment(R.id.fragmentContainer, pairFragment)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Layout that holds fragmentContainer, which initData fills.
        return R.layout.df_activity_device_matter_pair_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
