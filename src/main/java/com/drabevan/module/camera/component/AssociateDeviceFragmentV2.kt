/*
 * Shows the cards related to the camera device in an embedded card fragment from the router, with
 * an empty state and edit entries around it. Both view models live in the root fragment's store.
 * The current home id from the position service drives the flow. A non-empty id initialises the
 * card view model and then asks for the related cards. Each result toggles the empty state and is
 * passed to the card fragment as JSON arguments. The first result attaches the card fragment,
 * later ones send it a new bundle, and returning to this page asks for the cards again.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraComponentAssociateDeviceV2Binding
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel

class AssociateDeviceFragmentV2 : BaseFragment(), View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {
    private val TAG = AssociateDeviceFragmentV2::class.java.simpleName.toString()
    // View models are shared through the root fragment's store
    private val cameraViewModel by viewModels<CameraViewModel>({ CommonUtils.findRootFragment(this) })
    private val deviceCardViewModel by viewModels<DeviceCardViewModel>({ CommonUtils.findRootFragment(this) })

    private var isFirstInit: Boolean = true
    /**
     * Created once for the fragment's lifetime, so every call to initView returns the same root
     * view.
     */
    private val binding by lazy {
        LmCameraComponentAssociateDeviceV2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_associate_device_v2
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit text and the edit button open the same page, and the back button pops this
        // fragment.
        binding.tvEdit.clickWithFilter {
            jumpToEditPage()
        }

        binding.btnEdit.setOnClickListener {
            jumpToEditPage()
        }

        binding.btnBack.setOnClickListener {
            pop()
        }

        val associateFragment = ARouter.getInstance().build("/homepage/device_card_fragment").navigation()
        // If the route does not return a BaseFragment, this method observes neither the list nor
        // the home id, so it makes no query.
        if (associateFragment !is BaseFragment) return

        deviceCardViewModel.relateDeviceCardLiveData.handleResultSilence({
            // An empty list shows the scroll view and hides the edit text. A list with one or more
            // cards does the reverse.
            binding.scroll.isVisible = it.isEmpty()
            binding.tvEdit.isVisible = it.isNotEmpty()
            associateFragment.arguments?.putString("cardList", it.toJson())
            associateFragment.arguments?.putString("theme", "theme2")
            // Only the first result loads the card fragment into the content frame. Later results
            // reuse it through onNewBundle, which gets an empty Bundle if the fragment has no
            // arguments.
            if (isFirstInit) {
                isFirstInit = false
                loadRootFragment(R.id.mFlContent, associateFragment)
            } else {
                associateFragment.onNewBundle(associateFragment.arguments ?: Bundle())
            }
        })

        // As the edit page does: the view model is set to the current home before the related cards are asked for.
        (ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition?)?.getCurrentHomeId()?.observe(viewLifecycleOwner) { homeId ->
            if (!homeId.isNullOrEmpty()) {
                // A null or empty home id skips both calls.
                deviceCardViewModel.initViewModel(homeId)
                deviceCardViewModel.queryRelateDeviceCard(cameraViewModel.did)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Shown again after the edit page, whose view model is its own: the related cards are asked for again.
        deviceCardViewModel.queryRelateDeviceCard(cameraViewModel.did)
    }

    override fun onClick(v: View?) {

    }

    private fun jumpToEditPage() {
        val rootFragment = CommonUtils.findRootFragment(this)
        // Starts the page from the root fragment, not the parent. If the root is not a
        // BaseSupportFragment, nothing opens.
        if (rootFragment is BaseSupportFragment) {
            rootFragment.start(AssociateCardListFragment.newInstance(cameraViewModel.did))
        }
    }
}
