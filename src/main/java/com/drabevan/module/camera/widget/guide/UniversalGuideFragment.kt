/*
 * Each page is a new instance that carries the whole DeviceGuideConfig, its own pageIndex and the
 * camera under "config". Next starts the instance for pageIndex + 1 until the last page and then
 * hands over to InstallGuideManager.jumpDetectionGuide. onViewCreated fills the texts, preferring
 * a given string to a non-zero resource id, and inflates the picture groups into imagesContainer.
 * When the config asks for it, Next waits for the checkbox.
 */
package com.drabevan.module.camera.widget.guide

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.drabevan.api.camera.CameraEntity
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfig
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider
import kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide.*
import kotlinx.android.synthetic.main.lm_camera_guide_image_group.view.imagesInGroupContainer
import kotlinx.android.synthetic.main.lm_camera_guide_image_group.view.tvGroupTitle
import kotlinx.android.synthetic.main.lm_camera_guide_image_item.view.ivGuideImage
import me.yokeyword.fragmentation.ISupportFragment

/**
 * One page of a model's install guide (DeviceGuideConfigProvider): its step, text and picture groups.
 * Next opens the following page; the last page and the jump button go on to the detection guide.
 */
class UniversalGuideFragment : BaseXFragment() {

    /**
     * Missing arguments give a null config and page 0.
     */
    private val guideConfig: DeviceGuideConfig? by lazy { arguments?.getParcelable(ARG_GUIDE_CONFIG) }
    private val pageIndex: Int by lazy { arguments?.getInt(ARG_PAGE_INDEX) ?: 0 }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_universal_guide

    /**
     * System back pops only this page and reports the event as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the early returns, so back still works when the config or page is missing.
        ivBack.setOnClickListener { pop() }
        val config = guideConfig ?: return
        // An index past the end gives no page. With 3 pages, index 3 leaves only back working.
        val page = config.pages.getOrNull(pageIndex) ?: return
        tvInstallDevice.text = config.deviceName
        // An explicit title wins. Otherwise a non-zero stepDescRes is used. Otherwise the text is
        // cleared to null.
        tvIndexTitle.text = page.title ?: page.stepDescRes.takeIf { it != 0 }?.let { getString(it) }
        // Visibility follows hasDescription, while the text below has its own fallback, so the two
        // are decided separately.
        tvIndexContext.visibility = if (page.hasDescription()) View.VISIBLE else View.GONE
        tvIndexContext.text = page.description ?: page.stepDescTextRes.takeIf { it != 0 }?.let { getString(it) }
        showImages(page.imageGroups)
        btnJump.visibility = if (page.showThirdButton) View.VISIBLE else View.GONE
        // A resource id of 0 keeps the layout's own button text.
        page.thirdButtonText.takeIf { it != 0 }?.let { btnJump.setText(it) }
        page.secondaryButtonText.takeIf { it != 0 }?.let { btnNext.setText(it) }
        llStatusCheck.visibility = if (config.showGuideCheckbox) View.VISIBLE else View.GONE
        // Without the checkbox, the box is ticked here so Next is enabled. With it, the box starts
        // unticked and Next stays disabled until the user ticks it.
        cbStatusCheck.isChecked = !config.showGuideCheckbox
        // Set by hand because the listener below is attached only after isChecked has been set, so
        // it does not fire for the initial state.
        btnNext.isEnabled = cbStatusCheck.isChecked
        cbStatusCheck.setOnCheckedChangeListener { _, checked -> btnNext.isEnabled = checked }
        btnJump.setOnClickListener { InstallGuideManager.jumpDetectionGuide(this, cameraEntity) }
        btnNext.setOnClickListener {
            // Example with 3 pages: index 0 opens 1, index 1 opens 2, and index 2 goes to the
            // detection guide.
            if (pageIndex + 1 < config.pages.size) {
                // Each step pushes a new fragment, so back walks the pages in reverse order.
                start(newInstance(config, pageIndex + 1, cameraEntity))
            } else {
                InstallGuideManager.jumpDetectionGuide(this, cameraEntity)
            }
        }
    }

    private fun showImages(groups: List<com.drabevan.module.camera.widget.guide.config.GuideImageGroup>) {
        val inflater = LayoutInflater.from(requireContext())
        val chinese = GuideManager.isLanguageCN()
        // Language and night mode are read once for all groups.
        val dark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        groups.forEach { group ->
            val groupView = inflater.inflate(R.layout.lm_camera_guide_image_group, imagesContainer, false)
            groupView.tvGroupTitle?.visibility = if (group.hasGroupTitle()) View.VISIBLE else View.GONE
            // The group title falls back in the same way as the page title.
            groupView.tvGroupTitle?.text = group.groupTitle ?: group.text.takeIf { it != 0 }?.let { getString(it) }
            group.images.forEach { item ->
                val itemView = inflater.inflate(R.layout.lm_camera_guide_image_item, groupView.imagesInGroupContainer, false)
                val image = itemView.ivGuideImage
                if (item.hasNetworkImage()) {
                    // The URL depends on the language. A null URL leaves the image empty.
                    item.getImageUrl(chinese)?.let { image?.load(it) }
                } else {
                    // The dark drawable is used only in night mode and only when one is set.
                    // Otherwise getImageRes picks the image by language.
                    image?.setImageResource(if (dark && item.drawableResDark != 0) item.drawableResDark else item.getImageRes(chinese))
                }
                groupView.imagesInGroupContainer?.addView(itemView)
            }
            imagesContainer.addView(groupView)
        }
    }

    companion object {
        /**
         * These argument keys sit beside "config", which holds the camera.
         */
        private const val ARG_GUIDE_CONFIG = "guide_config"
        private const val ARG_PAGE_INDEX = "page_index"

        fun newInstance(config: DeviceGuideConfig, pageIndex: Int, cameraEntity: CameraEntity?) =
            UniversalGuideFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_GUIDE_CONFIG, config)
                    putInt(ARG_PAGE_INDEX, pageIndex)
                    putParcelable("config", cameraEntity)
                }
            }

        /**
         * The guide's first page for the camera's model: its pre-install page where the model has one
         * (and withPreInstall), else the first configured page.
         */
        fun getFirstGuideFragment(cameraEntity: CameraEntity?, withPreInstall: Boolean): ISupportFragment {
            val model = cameraEntity?.model
            val deviceName = cameraEntity?.deviceName.orEmpty()
            // The pre-install page is used only when asked for and only when the provider has one
            // for the model.
            if (withPreInstall && DeviceGuideConfigProvider.hasPreInstallPage(model)) {
                val preInstall = DeviceGuideConfigProvider.getPreInstallFragment(model, deviceName)
                // Only a BaseXFragment is used. It keeps its existing arguments and gains the
                // camera under "config". Any other result falls through to the configured first
                // page.
                if (preInstall is BaseXFragment) {
                    preInstall.arguments = (preInstall.arguments ?: Bundle()).apply { putParcelable("config", cameraEntity) }
                    return preInstall
                }
            }
            // Always starts at index 0 of the provider's config for the model.
            return newInstance(DeviceGuideConfigProvider.getGuideConfig(model, deviceName), 0, cameraEntity)
        }
    }
}
