/*
 * Lets the user turn close-up tracking on or off for the device in mDid and pick human and/or pet
 * targets. A caller seeds the flags through setParams, and onViewCreated copies them into one
 * switch and two checkboxes. Each click sends a map of "0"/"1" strings to
 * ModeViewModel.setCloseUp. The local flag changes only when the callback reports success;
 * otherwise the widget is put back to match the flag. After each successful change, notifyNotice
 * recomputes the two notice texts from the shared flags.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel
import kotlinx.coroutines.launch

class CameraCloseUpDialog : PadDialogFragment() {

    /**
     * Last confirmed state of the master switch. On a failed request, widgets are reset to these
     * flags.
     */
    var closeUpSwitch = false
    var closeUpHumanSwitch = false
    var closeUpPetSwitch = false
    private var confirmListener: OnDialogItemClickListener? = null
    var switchPetNotice: TextView? = null
    var switchHumanNotice: TextView? = null

    override fun getResLayout(): Int = R.layout.camera_dialog_close_up

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = true

    var mDid: String = ""

    /**
     * The ViewModel's owner is the fragment returned by CommonUtils.findRootFragment(this), not
     * this dialog, so its state outlives the dialog.
     */
    private val modeViewModel: ModeViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Set by setParams and by the click handlers. Nothing in this class sets them back to false.
     */
    var trackHumanSwitch = false
    var trackPetSwitch = false

    fun notifyNotice() {
        // A notice shows only when close-up is on, its target is selected and its track flag is
        // false. For example, closeUpSwitch=true, closeUpPetSwitch=true and trackPetSwitch=false
        // make the pet notice visible.
        if (closeUpSwitch && !trackPetSwitch && closeUpPetSwitch) {
            switchPetNotice?.visibility = View.VISIBLE
        } else {
            switchPetNotice?.visibility = View.GONE
        }
        if (closeUpSwitch && !trackHumanSwitch && closeUpHumanSwitch) {
            switchHumanNotice?.visibility = View.VISIBLE
        } else {
            switchHumanNotice?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Making the dialog non-cancelable ignores back presses and outside touches, so the
        // img_pre button's dismiss() is the close path here.
        dialog?.setCancelable(false)
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeUpSwitchBtn = view.findViewById<Switch>(R.id.switch_close_up_btn)
        val switchHuman = view.findViewById<CheckBox>(R.id.switch_human)
        val switchPet = view.findViewById<CheckBox>(R.id.switch_pet)
        switchPetNotice = view.findViewById(R.id.portrait_mode_setting_pet_tips_text)
        switchHumanNotice = view.findViewById(R.id.portrait_mode_setting_human_tips_text)

        // Widgets read the flags only once, at view creation, so setParams must be called before
        // the dialog is shown.
        closeUpSwitchBtn.isChecked = closeUpSwitch
        switchHuman.isChecked = closeUpHumanSwitch
        switchPet.isChecked = closeUpPetSwitch

        closeUpSwitchBtn.setOnClickListener {
            val params = HashMap<String, String>()
            // The value sent is the inverse of the current state: with closeUpSwitch=false, "1" is
            // sent to turn close-up on.
            val closeUpValue = if (closeUpSwitch) "0" else "1"
            params["close_up_track_enable"] = closeUpValue
            lifecycleScope.launch {
                // When turning on, each selected target also gets its track key. With human
                // selected and pet not, the map is {close_up_track_enable=1,
                // humans_track_enable=1}.
                if ("1" == closeUpValue) {
                    if (closeUpHumanSwitch) {
                        params["humans_track_enable"] = "1"
                        trackHumanSwitch = true
                    }
                    if (closeUpPetSwitch) {
                        params["pets_track_enable"] = "1"
                        trackPetSwitch = true
                    }
                }
                // The Switch has already toggled itself on click, so on failure it is set back to
                // the unchanged flag.
                modeViewModel.setCloseUp(mDid, params) {
                    if (it) {
                        closeUpSwitch = !closeUpSwitch
                        notifyNotice()
                    } else {
                        closeUpSwitchBtn.isChecked = closeUpSwitch
                    }
                }
            }
        }

        switchHuman.setOnClickListener {
            val preHuman = closeUpHumanSwitch
            val params = HashMap<String, String>()
            // isChecked already reflects this click, so both false means the user just cleared the
            // last target. The box is re-checked and no request is sent.
            if (!switchPet.isChecked && !switchHuman.isChecked) {
                //用户选择都为空,提示选择其中一个
                switchHuman.isChecked = true
                val errTips = resources.getString(R.string.portrait_mode_setting_tips_basic)
                val toast = Toast.makeText(requireActivity(), errTips, Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // The human value is the inverse of the prior flag, while pet keeps its current
                // value. Both targets are always sent together.
                val humanStr = if (preHuman) "0" else "1"
                var petStr = if (closeUpPetSwitch) "1" else "0"
                params["close_up_target_human"] = humanStr
                params["close_up_target_pet"] = petStr
                lifecycleScope.launch {
                    modeViewModel.setCloseUp(mDid, params) {
                        if (it) {
                            if ("1" == humanStr) {
                                trackHumanSwitch = true
                            }
                            closeUpHumanSwitch = !preHuman
                            notifyNotice()
                        } else {
                            // Undoes the checkbox's own toggle because the request failed.
                            switchHuman.isChecked = preHuman
                        }
                    }
                }
            }
        }

        switchPet.setOnClickListener {
            val prePet = closeUpPetSwitch
            val params = HashMap<String, String>()
            // Same guard as the human handler: at least one target must stay selected.
            if (!switchPet.isChecked && !switchHuman.isChecked) {
                //用户选择都为空,提示选择其中一个
                switchPet.isChecked = true
                val errTips = resources.getString(R.string.portrait_mode_setting_tips_basic)
                val toast = Toast.makeText(requireActivity(), errTips, Toast.LENGTH_SHORT)
                toast.show()
            } else {
                var humanStr = if (closeUpHumanSwitch) "1" else "0"
                // Mirror of the human handler: pet is inverted and human is sent unchanged.
                val petStr = if (prePet) "0" else "1"
                params["close_up_target_human"] = humanStr
                params["close_up_target_pet"] = petStr
                lifecycleScope.launch {
                    modeViewModel.setCloseUp(mDid, params) {
                        if (!it) {
                            switchPet.isChecked = prePet
                        } else {
                            if ("1" == petStr) {
                                trackPetSwitch = true
                            }
                            closeUpPetSwitch = !prePet
                            notifyNotice()
                        }
                    }
                }
            }
        }

        view.findViewById<ImageView>(R.id.img_pre)
            .setOnClickListener {
                dismiss()
            }

        notifyNotice()
        isCanceledOnTouchOutside()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Stores the listener and returns this so calls can be chained with setParams.
     */
    fun setConfirmClickListener(confirmClickListener: OnDialogItemClickListener?): CameraCloseUpDialog {
        confirmListener = confirmClickListener
        return this
    }

    /**
     * Seeds every flag and the device id that the handlers and notifyNotice read later.
     */
    fun setParams(
        did: String,
        closeUpSwitch: Boolean,
        closeUpHumanSwitch: Boolean,
        closeUpPetSwitch: Boolean,
        trackHumanSwitch: Boolean,
        trackPetSwitch: Boolean
    ) {
        this.closeUpSwitch = closeUpSwitch
        this.closeUpHumanSwitch = closeUpHumanSwitch
        this.closeUpPetSwitch = closeUpPetSwitch
        this.trackHumanSwitch = trackHumanSwitch
        this.trackPetSwitch = trackPetSwitch
        this.mDid = did
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnDialogItemClickListener {
        fun onClick(did: String, status: Boolean)
    }
}
