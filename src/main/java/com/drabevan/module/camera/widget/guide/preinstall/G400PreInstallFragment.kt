/*
 * Shows a single pre-install screen with a title, subtitle, description, an image loaded from a
 * fixed remote address and a confirmation checkbox. The Next button stays disabled and half
 * transparent until the box is checked, and only then hands off to the base class's completion
 * flow. Skip goes straight to the skip flow, and the toolbar only pops the screen. register()
 * makes the provider table build this fragment for the "lumi.camera.agl013" key.
 */
package com.drabevan.module.camera.widget.guide.preinstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.guide.config.DeviceGuideConfigProvider
import me.yokeyword.fragmentation.ISupportFragment

class G400PreInstallFragment : BasePreInstallFragment() {

    val url : String = "https://cdn.vendor.example/cdn/app/mainland/static/image/app_g400_guide_0_1.png"

    /**
     * Every view reference is nullable and set in initViews; before that, each call made through
     * ?. on them does nothing.
     */
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var ivPreInstallImage: ImageView? = null
    private var cbStatusCheck: CheckBox? = null
    private var btnNext: Button? = null
    private var btnSkip: Button? = null

    companion object {
        /**
         * The entity is stored under "config" only when non-null, which is the key
         * cameraEntityFromArgs reads back; when absent, the base class uses the host's
         * cameraEntity.
         */
        fun newInstance(model: String, deviceName: String, cameraEntity: com.drabevan.api.camera.CameraEntity? = null) =
            G400PreInstallFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MODEL, model)
                    putString(ARG_DEVICE_NAME, deviceName)
                    if (cameraEntity != null) putParcelable("config", cameraEntity)
                }
            }

        /**
         * Fragments made through this provider get no camera entity, so their later navigation
         * always uses the host's cameraEntity.
         */
        fun register() {
            DeviceGuideConfigProvider.registerPreInstallProvider("lumi.camera.agl013", object : DeviceGuideConfigProvider.PreInstallFragmentProvider {
                override fun createFragment(model: String, deviceName: String): ISupportFragment = newInstance(model, deviceName)
            })
        }
    }

    override fun getResLayoutId() = R.layout.camera_fragment_pre_install
    /**
     * Inflates the same layout that getResLayoutId reports, without attaching it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.camera_fragment_pre_install, container, false)

    /**
     * Order matters: setupContent calls updateNextButtonState, which reads cbStatusCheck and
     * btnNext, so initViews must bind them first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupContent()
        setupListeners()
    }

    private fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.tv_guide_title)
        tvSubTitle = view.findViewById(R.id.tv_speaker_setting_title)
        tvDescription = view.findViewById(R.id.tv_guide_content)
        ivPreInstallImage = view.findViewById(R.id.iv_speaker_buzzer)
        cbStatusCheck = view.findViewById(R.id.cb_charging_navy)
        btnNext = view.findViewById(R.id.btn_next)
        btnSkip = view.findViewById(R.id.btn_skip)
    }

    private fun setupContent() {
        tvTitle?.setText(R.string.camera_agl013_pre_guide_toast)
        tvSubTitle?.setText(R.string.g400_pre_install_guide_subtitle)
        tvDescription?.setText(R.string.meowtino_cateye_settings_doorbell_instruction_title)
        ivPreInstallImage?.load(url)
        cbStatusCheck?.setText(R.string.doorbell_prompt)
        updateNextButtonState()
    }

    private fun setupListeners() {
        // Clicking the toolbar pops this fragment without invoking either callback or any
        // navigation.
        view?.findViewById<View>(R.id.common_toolbar)?.setOnClickListener { pop() }
        cbStatusCheck?.setOnCheckedChangeListener { _, _ -> updateNextButtonState() }
        btnSkip?.setOnClickListener { notifySkipGuide() }
        // The isChecked test repeats the enabled state as a guard, so a click completes only when
        // the box is confirmed.
        btnNext?.setOnClickListener { if (cbStatusCheck?.isChecked == true) notifyPreInstallCompleted() }
    }

    // The next button is only usable once the user has confirmed the checkbox
    private fun updateNextButtonState() {
        // A missing checkbox counts as unchecked: null == true is false, so Next stays disabled at
        // 0.5 alpha.
        val isChecked = cbStatusCheck?.isChecked == true
        btnNext?.isEnabled = isChecked
        btnNext?.alpha = if (isChecked) 1.0f else 0.5f
    }

}
