/*
 * Edits the device property stored under VIDEO_OFF_POINT_KEY, which holds a mode and x and y
 * coordinates. Mode 0 hides the custom-point section, and mode 1 shows it along with whether a
 * point is set. The property is queried through SettingViewModel and parsed into two copies: one
 * kept as loaded and one that the user edits. The edited copy is written back as JSON from the
 * toolbar's right button. New coordinates arrive from ControllerViewModel. Property-change events
 * on EventBus and refresh events both trigger a fresh query. Pressing back compares the two copies
 * and asks before discarding edits.
 */
package com.drabevan.module.camera.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.drabevan.api.camera.CameraEntity
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.VideoOffPointerEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/lm_camera/AQARA_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT")
class CameraVideoOffPointSettingFragment : BaseFragment() {
    companion object {
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"
        /**
         * The same key is used to subscribe, query, write and match incoming events.
         */
        const val VIDEO_OFF_POINT_KEY = "PTZ_hibernate_point"

        /**
         * These arguments are read back in onCreate. Without DID_KEY, the settings view model is
         * never initialised and device events never match.
         */
        fun newInstance(did: String, model: String, title: String): CameraVideoOffPointSettingFragment {
            val fragment = CameraVideoOffPointSettingFragment()
            val bundle = Bundle().apply {
                putString(DID_KEY, did)
                putString(MODEL_KEY, model)
                putString(TITLE_KEY, title)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null

    /**
     * Both view models are owned by the root fragment from CommonUtils, so other fragments under
     * that root get these same instances.
     */
    private val settingViewModel by viewModels<SettingViewModel>({ CommonUtils.findRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>({ CommonUtils.findRootFragment(this) })

    //从网络获取的数据，用于判断videoOffPointerEntity是否有未保存的修改
    private var pointerEntityFromNetwork: VideoOffPointerEntity? = null
    /**
     * This is the copy the user edits. onBackPressedSupport compares it with the loaded copy using
     * !=, so the entity's equals decides whether unsaved changes exist.
     */
    private var videoOffPointerEntity: VideoOffPointerEntity? = null

    /**
     * Set when coordinates arrive and reset whenever the property is reloaded.
     */
    private var changePointer: Boolean = false


    //region 生命周期
    override fun getResLayoutId() = R.layout.fragment_camera_video_off_point_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, did stays null, so onReceiveEvent never matches and initViewModel
        // skips the controller setup.
        val bundle = arguments ?: return
        bundle.getString(DID_KEY)?.let {
            did = it
            settingViewModel.initViewModel(it)
        }
        bundle.getString(MODEL_KEY)?.let { model = it }
        bundle.getString(TITLE_KEY)?.let { titleStr = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        settingViewModel.unsubscribeDeviceProp(listOf(VIDEO_OFF_POINT_KEY))
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press while the dialog is shown.
        if (pointerEntityFromNetwork != videoOffPointerEntity) {
            context?.let {
                CustomAlertDialog.Builder(it)
                    .title(getString(R.string.exit_save_Y_N))
                    .contentGravity(Gravity.CENTER)
                    .addLeftListener(getString(R.string.cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(dialogView: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    }).addRightListener(getString(R.string.email_list_item_delete), object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(dialogView: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                            // Making the copies equal before calling back again lets the second
                            // pass skip the dialog and reach super.
                            videoOffPointerEntity = pointerEntityFromNetwork
                            activity?.onBackPressed()
                        }
                    })
                    .build()
                    .show()
            }

            return true
        }

        return super.onBackPressedSupport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events for other devices or other properties are ignored.
        if(event.did == did) {
            if(event.attr == VIDEO_OFF_POINT_KEY) {
                queryResValue()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The save button is visible but disabled until updateViewState finds a savable state.
        tvToolbarRight?.visibility = View.VISIBLE
        tvToolbarRight?.isEnabled = false
        tvToolbarRight?.alpha = 0.2f

        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }

        settingViewModel.resKeyValueMapLiveData.observe(this) {
            val jsonString = it[VIDEO_OFF_POINT_KEY]
            if(jsonString != null) {
                // The JSON is parsed twice so the two fields hold separate objects. Sharing one
                // object would let edits change both, and the back check would never see a
                // difference. Each reload also discards any unsaved edits.
                videoOffPointerEntity = jsonString.toBean(VideoOffPointerEntity::class.java)

                pointerEntityFromNetwork = jsonString.toBean(VideoOffPointerEntity::class.java)
                changePointer = false
                // The view is refreshed only when parsing succeeded.
                if (pointerEntityFromNetwork != null) {
                    updateViewState()
                }
            }
        }

        queryResValue()
    }

    override fun isDarkMode(): Boolean {
        return true
    }


    override fun initViewModel() {
        super.initViewModel()
        // The controller view model is initialised only if no other fragment under the same root
        // has already done so.
        if(controllerViewModel.did.isEmpty()) {
            did?.let { did ->
                model?.let { model ->
                    controllerViewModel.initViewModel(did, model)
                }
            }
        }
        settingViewModel.writeResLiveEvent.observe(this.viewLifecycleOwner) {
            // On a successful or empty write, the copies are aligned so the back press is not
            // intercepted, then the screen closes.
            if(it.isSuccess || it.isEmpty) {
                videoOffPointerEntity = pointerEntityFromNetwork
                activity?.onBackPressed()
            }
        }

        controllerViewModel.singleCurrentPointerLiveEvent.observe(this.viewLifecycleOwner) { jsonString ->
            val x = JSONObject(jsonString).optInt("x")
            val y = JSONObject(jsonString).optInt("y")
            changePointer = true
            // If the property has not loaded yet, the entity is null and these coordinates are
            // dropped.
            videoOffPointerEntity?.x = x
            videoOffPointerEntity?.y = y
            updateViewState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration pairs with the unregister in onDestroyView, so events stop once the
        // view is gone.
        EventBus.getDefault().register(this)

        settingViewModel.subscribeDeviceProp(listOf(VIDEO_OFF_POINT_KEY))

        requireView().findViewById<ImageView>(R.id.iv_pointer_mode).setOnClickListener {
            // This toggles the mode: 0 becomes 1, and any other value becomes 0. Nothing happens
            // before the property loads.
            videoOffPointerEntity?.mode = if(videoOffPointerEntity?.mode == 0) 1 else 0
            updateViewState()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clv_customize).setOnClickListener {
            // The preview is opened with an entity whose id is "preview", carrying this screen's
            // did and model.
            val cameraEntity = CameraEntity(did, model, "")
            cameraEntity.id = "preview"
            PreviewCameraFragment.launch(this, cameraEntity, getString(R.string.point_file_video))
        }


        // The edited copy is serialised with Gson. Nothing is sent if the property never loaded.
        tvToolbarRight?.setOnClickListener {
            videoOffPointerEntity?.let {
                val jsonString = Gson().toJson(it)
                settingViewModel.changeAttrValue(VIDEO_OFF_POINT_KEY, jsonString)
            }

        }

        tvToolbarTitle?.text = titleStr
    }
    //endregion
    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(VIDEO_OFF_POINT_KEY))
    }

    private fun updateViewState() {
        videoOffPointerEntity?.let {
            when(it.mode) {
                0 -> {
                    requireView().findViewById<ImageView>(R.id.iv_pointer_mode).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.point_no, null))
                    requireView().findViewById<ConstraintLayout>(R.id.clv_customize).visibility = View.GONE
                }
                1 -> {
                    requireView().findViewById<ImageView>(R.id.iv_pointer_mode).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.point_customize, null))
                    requireView().findViewById<ConstraintLayout>(R.id.clv_customize).visibility = View.VISIBLE
                    // A value of 999 in either coordinate is treated as no point set. For example,
                    // x = 40 and y = 999 shows point_current_null.
                    if(it.x == 999 || it.y == 999) {
                        requireView().findViewById<TextView>(R.id.tv_current_point).text = getString(R.string.point_current_null)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_current_point).text = getString(R.string.point_current_exist)
                    }
                }
                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.clv_customize).visibility = View.GONE
                }
            }
        }

        // Saving is allowed in mode 0, or when the entity is loaded and neither coordinate is 999.
        // For example, mode 1 with x = 40 and y = 999 stays disabled. A null entity also stays
        // disabled, because its null mode is not 0 and the null check then fails.
        var enable = false
        if(videoOffPointerEntity?.mode == 0) {
            enable = true
        } else {
            if (videoOffPointerEntity != null && videoOffPointerEntity?.x != 999 && videoOffPointerEntity?.y != 999) {
                enable = true
            }
        }

        if (enable) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1.0f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }

}
