/*
 * Hosts the camera setting pages in its own child fragment stack and is reachable by router path
 * or by newInstance. On first creation it picks the root child from its arguments. KEY_NEXT_PAGE
 * naming the mouth install suggestion route selects that page; anything else selects the detection
 * settings page. Both pages receive this fragment's whole arguments bundle. Back presses pop
 * children while more than one is stacked, then return false so the host handles back.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.setting.fence.MouthInstallSuggestionFragment

@Route(path = "/lm_camera/LOCAL_SETTING_FRAGMENT")
class SettingPageContainerFragment : BaseFragment(), RootFragment {
    override fun getResLayoutId(): Int = R.layout.fragment_717_aqara_setting_page

    override fun onBackPressedSupport(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation because the child fragment manager restores its own stack; with
        // null arguments no child is loaded.
        if (savedInstanceState == null) {
            val mArguments = arguments
            if (mArguments != null) {
                if (mArguments.containsKey("config")) {
                    val entity = mArguments.getParcelable<CameraEntity>("config")
                }
                if(mArguments.containsKey("KEY_NEXT_PAGE") && "/lm_camera/MouthInstallSuggestionFragment" == mArguments.getString("KEY_NEXT_PAGE")) {
                    //特殊情况，需要优先展示某个配置页
                    val fragment = MouthInstallSuggestionFragment().apply {
                        arguments = this@SettingPageContainerFragment.arguments
                    }
                    loadRootFragment(R.id.fragment_container, fragment)
                } else {
                    val fragment = SettingDetectionFragment().apply {
                        arguments = this@SettingPageContainerFragment.arguments
                    }
                    loadRootFragment(R.id.fragment_container, fragment)
                }
            }
        }
    }

    companion object {
        /**
         * Only the config key is set, so instances built here always open the detection page as
         * root.
         */
        fun newInstance(cameraEntity: CameraEntity?): SettingPageContainerFragment = SettingPageContainerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("config", cameraEntity)
            }
        }
    }
}
