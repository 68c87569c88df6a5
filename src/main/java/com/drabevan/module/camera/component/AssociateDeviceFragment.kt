/*
 * Shows the cards related to the camera device by embedding a card fragment obtained from the
 * router and passing it the related card list as JSON. Both view models come from the root
 * fragment's store, so this fragment shares the card list and device id with the root fragment.
 * The first list result attaches the card fragment to the content frame, and each later result
 * sends the same fragment a new bundle. Tapping the title opens the card list page for the current
 * device id.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel

class AssociateDeviceFragment : BaseFragment(), View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {
    private val TAG = AssociateDeviceFragment::class.java.simpleName.toString()
    // View models are shared through the root fragment's store
    private val cameraViewModel by viewModels<CameraViewModel>({ CommonUtils.findRootFragment(this) })
    private val deviceCardViewModel by viewModels<DeviceCardViewModel>({ CommonUtils.findRootFragment(this) })

    /**
     * Set to false by the first list result, which is the only result that loads the card
     * fragment. Later results go through onNewBundle.
     */
    internal var isFirstInit: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_associate_device
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the parent is not a BaseSupportFragment, the tap does nothing.
        findViewByIdCached(this as AndroidExtensionsBase, R.id.mTvTitle, TextView::class.java)?.clickWithFilter {
            if(parentFragment is BaseSupportFragment) {
                (parentFragment as BaseSupportFragment).start(AssociateCardListFragment.newInstance(cameraViewModel.did))
            }
        }

        val associateFragment = ARouter.getInstance().build("/homepage/device_card_fragment").navigation()
        // If the route does not return a BaseFragment, the list is never observed and nothing is
        // embedded.
        if (associateFragment !is BaseFragment) return

        deviceCardViewModel.relateDeviceCardLiveData.handleResultSilence({
            // The arguments are changed in place. If the card fragment has no arguments, both puts
            // are skipped and later results send it an empty Bundle.
            associateFragment.arguments?.putString("cardList", it.toJson())
            associateFragment.arguments?.putString("theme", "theme2")
            if (isFirstInit) {
                isFirstInit = false
                loadRootFragment(R.id.mFlContent, associateFragment)
            } else {
                associateFragment.onNewBundle(associateFragment.arguments ?: Bundle())
            }
        })
    }

    override fun onClick(v: View?) {
    }
}
