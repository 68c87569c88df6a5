/*
 * A test screen with two buttons that open the mouthpiece install suggestion screen or the fence
 * area screen, each given the camera entity read from this fragment's arguments. Those arguments
 * come from launch, which stores the entity and a title, or from newInstance, which stores only
 * two strings.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

/**
 * 测试。
 */
class TestFragment : BaseFragment() {

    /**
     * Filled in onCreate from the "param1" and "param2" arguments that newInstance writes; they
     * stay null when the fragment is built through launch.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_cat_eye_entrance_status_simulator_test;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only launch stores a value under "camera_entity", so a fragment made by newInstance
        // passes null to both target screens.
        val cameraEntity:CameraEntity? = arguments?.getParcelable("camera_entity")
        view.findViewById<Button>(R.id.bt_check_remote_simulator).setOnClickListener {
            MouthInstallSuggestionFragment.launch(this,cameraEntity , getString(R.string.lm_camera_keyhole_qr_install_mouthpiece_title2))
        }
        view.findViewById<Button>(R.id.bt_check_local_simulator).setOnClickListener {
            FenceAreaFragment.launch(this, cameraEntity)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TestFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        const val KEY_TITLE = "camera_title"
        /**
         * Stores the entity under the same "camera_entity" key that onViewCreated reads, and the
         * title under KEY_TITLE; a null host fragment means nothing is started.
         */
        fun launch(fragment: BaseSupportFragment?,cameraEntity: CameraEntity, title: String) {
            val target = TestFragment()
            val bundle = Bundle()
            bundle.putParcelable("camera_entity", cameraEntity)
            bundle.putString(KEY_TITLE, title)
            target.arguments = bundle
            fragment?.start(target)
        }
    }
}
