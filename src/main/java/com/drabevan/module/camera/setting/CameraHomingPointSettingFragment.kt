/*
 * Shows and edits a camera's home point setting, stored on the device under the PTZ_home_point key
 * as JSON with mode, x and y fields. SettingViewModel queries the value, which is parsed into a
 * baseline and an editable HomingPointerEntity. updateViewState redraws the choice rows and
 * enables or disables the toolbar save action from the editable copy. Row clicks change the mode,
 * pointer events from ControllerViewModel change x and y, and saving writes the editable copy
 * back. Back presses compare the two copies and ask before discarding changes, and property change
 * events for this device trigger a fresh query.
 */
package com.drabevan.module.camera.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.HomingPointerEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/lm_camera/AQARA_CAMERA_HOME_POINT_SETTING_FRAGMENT")
class CameraHomingPointSettingFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null
    /**
     * Both view models are scoped to the fragment returned by CommonUtils.findRootFragment rather
     * than to this fragment, so their instances are shared with other fragments under that owner.
     */
    private val settingViewModel by viewModels<SettingViewModel>({ CommonUtils.findRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>({ CommonUtils.findRootFragment(this) })

    /**
     * Last value read from the device; onBackPressedSupport treats any difference from
     * homingPointerEntity as unsaved changes.
     */
    private var pointerEntityFromNetwork: HomingPointerEntity? = null
    private var homingPointerEntity: HomingPointerEntity? = null

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_home_point_setting_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Save starts visible but disabled and dimmed until updateViewState has a value that
        // allows it.
        tvToolbarRight?.visibility = View.VISIBLE
        tvToolbarRight?.isEnabled = false
        tvToolbarRight?.alpha = 0.2f

        settingViewModel.singleRefreshLiveEvent.observe(this, {
            queryResValue()
        })
        settingViewModel.resKeyValueMapLiveData.observe(this, {
            // If the key is absent from the map, both entities and the view stay as they were.
            val pointerValue = it[HOME_POINT_KEY]
            if (pointerValue != null) {
                // Both fields come from separate toBean calls on the same string, and edits go
                // only through homingPointerEntity.
                pointerEntityFromNetwork = pointerValue.toBean(HomingPointerEntity::class.java)
                homingPointerEntity = pointerValue.toBean(HomingPointerEntity::class.java)
                changePointer = false
                if (pointerEntityFromNetwork != null) {
                    updateViewState()
                }
            }
        })
        queryResValue()
    }

    override fun initViewModel() {
        super.initViewModel()
        if (controllerViewModel.did.isEmpty() && did != null && model != null) {
            controllerViewModel.initViewModel(did!!, model!!)
        }

        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner, {
            if (it.isSuccess || it.isEmpty) {
                // This makes both fields the same object, so the back press that follows passes
                // the != check in onBackPressedSupport and closes the screen without the discard
                // dialog.
                homingPointerEntity = pointerEntityFromNetwork
                activity?.onBackPressed()
            }
        })

        controllerViewModel.singleCurrentPointerLiveEvent.observe(viewLifecycleOwner, {
            // The event is a JSON string, and optInt yields 0 for a missing key, so {"x":5} sets
            // x=5 and y=0. Nothing changes when no value has loaded yet, because
            // homingPointerEntity is then null.
            val x = JSONObject(it).optInt("x")
            val y = JSONObject(it).optInt("y")
            changePointer = true
            homingPointerEntity?.x = x
            homingPointerEntity?.y = y
            updateViewState()
        })
    }

    override fun onBackPressedSupport(): Boolean {
        // != calls equals, so whether edits count as changes depends on how HomingPointerEntity
        // defines equality.
        if(pointerEntityFromNetwork != homingPointerEntity){
            context?.let {
                CustomAlertDialog.Builder(it)
                        .title(getString(R.string.abandon_modified_setting))
                        .contentGravity(Gravity.CENTER)
                        .addLeftListener(getString(R.string.lm_toast_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                            override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        })
                        .addRightListener(getString(R.string.lm_toast_confirm), object : CustomAlertDialog.OnDialogRightClickListener {
                            override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                                dialog?.dismiss()
                                // This is the same reset as after a successful write, so the
                                // repeated back press reaches super instead of reopening this
                                // dialog.
                                homingPointerEntity = pointerEntityFromNetwork
                                activity?.onBackPressed()
                            }
                        })
                        .build()
                        .show()
            }
            // The back press is consumed even when context is null and no dialog is shown.
            return true
        }else{
            return super.onBackPressedSupport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, did, model and titleStr stay null. initViewModel then skips
        // ControllerViewModel setup, and onReceiveEvent never matches an event with a non-null
        // did.
        val arguments = arguments ?: return
        // settingViewModel is initialised only when a did is present.
        did = arguments.getString(DID_KEY)?.apply {
            settingViewModel.initViewModel(this)
        }

        model = arguments.getString(MODEL_KEY)
        titleStr = arguments.getString(TITLE_KEY)
    }

    companion object {
        const val HOME_POINT_KEY = "PTZ_home_point"
        const val TITLE_KEY = "title"
        const val MODEL_KEY = "model"
        const val DID_KEY = "did"
        /**
         * Builds the argument bundle that onCreate reads back under the same keys.
         */
        fun newInstance(did: String, model: String, title: String): CameraHomingPointSettingFragment {
            val fragment = CameraHomingPointSettingFragment()
            val arguments = Bundle()
            arguments.putString(DID_KEY, did)
            arguments.putString(MODEL_KEY, model)
            arguments.putString(TITLE_KEY, title)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Undoes the EventBus registration and property subscription made in onViewCreated, keeping
     * them paired per view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingViewModel.unsubscribeDeviceProp(listOf(HOME_POINT_KEY))
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and ignores events for other devices or properties. A match
     * re-queries, so the new value arrives through resKeyValueMapLiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        if (event.did == did && event.attr == HOME_POINT_KEY) {
            queryResValue()
        }
    }

    private var changePointer = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        settingViewModel.subscribeDeviceProp(listOf(HOME_POINT_KEY))
        requireView().findViewById<ConstraintLayout>(R.id.camera_home_point_none).setOnClickListener {
            homingPointerEntity?.mode = 0
            updateViewState()
        }
        requireView().findViewById<ConstraintLayout>(R.id.camera_home_point_current).setOnClickListener {
            homingPointerEntity?.mode = 1
            updateViewState()
        }
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_set_pointer).setOnClickListener {
            // Opens the preview with a CameraEntity for this device whose id is "preview".
            // Positions that arrive later through singleCurrentPointerLiveEvent are applied in
            // initViewModel.
            val entity = CameraEntity(did, model, "")
            entity.id = "preview"
            PreviewCameraFragment.launch(this, entity, getString(R.string.lm_vda_result_hint1))
        }

        // Sends the editable copy as JSON, and the outcome comes back through writeResLiveEvent.
        // Nothing is sent before a value has loaded.
        tvToolbarRight?.setOnClickListener {
            homingPointerEntity?.let {
                settingViewModel.changeAttrValue(HOME_POINT_KEY,it.toJson())
            }
        }
        tvToolbarTitle?.text = titleStr
    }

    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(HOME_POINT_KEY))
    }

    /**
     * Mode 0 marks the default row. Mode 1 marks the custom row and shows the set-pointer row. Any
     * other mode clears both marks and hides that row. A null entity skips the rows and only
     * disables save.
     */
    private fun updateViewState() {
        if (homingPointerEntity != null) {
            when (homingPointerEntity?.mode) {
                0 -> {
                    requireView().findViewById<ImageView>(R.id.iv_right_default).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right_custom).visibility = View.INVISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_set_pointer).visibility = View.INVISIBLE
                }
                1 -> {
                    requireView().findViewById<ImageView>(R.id.iv_right_default).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right_custom).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_set_pointer).visibility = View.VISIBLE

                    // A 999 in either coordinate switches the description text. With mode 1, x=999
                    // and y=20, the text is lm_uninhabited_detect_area and save is disabled. With
                    // x=10 and y=20, it shows recall_current_location and save is enabled.
                    if (homingPointerEntity?.x == 999 || homingPointerEntity?.y == 999) {
                        requireView().findViewById<TextView>(R.id.camera_home_point_desc).text = "${getString(R.string.lm_uninhabited_detect_area)}"
                    } else {
                        requireView().findViewById<TextView>(R.id.camera_home_point_desc).text = "${getString(R.string.recall_current_location)}"
                    }
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.iv_right_default).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_right_custom).visibility = View.INVISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_set_pointer).visibility = View.INVISIBLE
                }
            }
        }

        // Saving is allowed in mode 0, otherwise only with a valid pointer position
        if (homingPointerEntity?.mode != 0 && (homingPointerEntity == null || homingPointerEntity?.x == 999 || homingPointerEntity?.y == 999)) {
            // Mode 0 with x=999 still enables save. A null entity disables it, because its mode
            // reads as null, which is not 0.
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        } else {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1f
        }
    }
}
