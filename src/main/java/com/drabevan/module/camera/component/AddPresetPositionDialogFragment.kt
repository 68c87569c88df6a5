/*
 * Shows a dialog that previews a camera preset position bitmap, lets the user edit its name within
 * a length limit, and reports Save or Cancel taps along with the state of a record-focus switch.
 * Callers set the bitmap, name and listeners through the public fields and the chaining setters
 * before the view exists. onViewCreated then binds the layout, loads the preview, applies the
 * length filter, wires the listeners and finally calls recordFocusLength, which lays out the
 * switch section according to the camera model held in the shared ModeViewModel.
 */
package com.drabevan.module.camera.component

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraPresetPositionAddBinding
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ModeViewModel

class AddPresetPositionDialogFragment : PadDialogFragment() {
    private var binding: LmCameraPresetPositionAddBinding? = null
    private var title: String = ""
        set(value) {
            field = value
            binding?.tvTitle?.text = value
        }
    var bitmap: Bitmap? = null
    var name: String = ""
        set(value) {
            // Truncates with the limit in force at assignment time: with contentLength 40, a
            // 50-character value keeps its first 40 characters. A limit changed afterwards does
            // not re-truncate a stored name.
            field = value.substring(0, if (contentLength > value.length) value.length else contentLength)
            binding?.etName?.setText(field)
        }
    /**
     * A value of zero or less leaves the name field without a LengthFilter (see onViewCreated).
     */
    private var contentLength = 40
    internal var confirmClickListener: OnClickListener? = null
    internal var cancelClickListener: OnClickListener? = null
    private var clearStatusListener: ClearableEditText.OnClearStatusListener? = null
    /**
     * Passed to both the confirm and cancel listeners, and stays false unless the user toggles the
     * switch.
     */
    private var isRecordFocusOpen = false

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_preset_position_add
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * The view model is scoped to the fragment returned by CommonUtils.findRootFragment, so it is
     * shared with other fragments that use the same owner, and model reflects the value stored
     * there.
     */
    private val modeViewModel: ModeViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    private fun recordFocusLength() {
        // The zoom value falls back to 1f when there are no arguments or no scale_value key, and
        // it fills both the cell label and the hint text.
        val value = arguments?.getFloat("scale_value", 1f) ?: 1f
        binding?.let {
            // The record-focus switch is only offered on this camera model
            if (modeViewModel.model == "lumi.camera.agl010") {
                it.recordFocusGroup.visibility = View.VISIBLE
                it.recordFocalLength.apply {
                    // Inside this branch the condition is already true, so the cell always ends up
                    // visible here.
                    visibility = if (modeViewModel.model == "lumi.camera.agl010") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    setIvCellRight(2)
                    setTvCellLeft(getString(R.string.lcc_main_z_zoom_scale_tip_load, value))
                    tvCellLeft.setTextColor(0xFF000000.toInt())
                    setOnSwitchClickListener { _, open ->
                        isRecordFocusOpen = open
                        Logs.dTag("AddPreset", "open=$isRecordFocusOpen")
                    }
                    viewCellItem.setBackgroundResource(R.drawable.lm_device_bg_card)
                }

                // Reassigning layoutParams applies the new top margin to the view. Each branch
                // gives both buttons the same margin, with a different dimension depending on
                // whether the record-focus group is shown.
                val clp = it.btnCancel.layoutParams
                if (clp is ConstraintLayout.LayoutParams) {
                    clp.topMargin = it.recordFocalLength.resources.getDimensionPixelSize(R.dimen.lm_device_common_margin_end)
                    it.btnCancel.layoutParams = clp
                }

                val olp = it.btnSavePosition.layoutParams
                if (olp is ConstraintLayout.LayoutParams) {
                    olp.topMargin = it.recordFocalLength.resources.getDimensionPixelSize(R.dimen.lm_device_common_margin_end)
                    it.btnSavePosition.layoutParams = olp
                }
                it.tvRecordFocalHint.text = getString(R.string.lm_now_focus, value)
            } else {
                it.recordFocusGroup.visibility = View.GONE
                val clp = it.btnCancel.layoutParams
                if (clp is ConstraintLayout.LayoutParams) {
                    clp.topMargin = it.recordFocusGroup.resources.getDimensionPixelSize(R.dimen.lm_camera_margin_34_dp)
                    it.btnCancel.layoutParams = clp
                }

                val olp = it.btnSavePosition.layoutParams
                if (olp is ConstraintLayout.LayoutParams) {
                    olp.topMargin = it.recordFocusGroup.resources.getDimensionPixelSize(R.dimen.lm_camera_margin_34_dp)
                    it.btnSavePosition.layoutParams = olp
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraPresetPositionAddBinding.bind(view)
        // Tapping anywhere on the dialog's root view dismisses the soft keyboard.
        getView()?.setOnClickListener {
            if (activity != null) hideKeyboard(it)
        }
        binding?.let {
            // The preview loads only if bitmap was set before the view was created. Until then the
            // download drawable is shown, and the fail drawable is used if loading fails.
            bitmap?.let { bitmap ->
                context?.let { context ->

                    val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(resources.getDimension(R.dimen.lm_camera_margin_16_dp).toInt()))
                    Glide.with(context).load(bitmap)
                        .apply(requestOptions).placeholder(R.drawable.lm_camera_ic_file_download).error(R.drawable.lm_camera_ic_file_fail)
                        .into(it.ivPosition)
                }
            }
            // The name setter cannot reach the view before binding exists, so the stored name is
            // copied into the field here.
            it.etName.setText(name)
            if (contentLength > 0) {
                it.etName.filters = arrayOf(InputFilter.LengthFilter(contentLength))
            }
            it.btnSavePosition.clickWithFilter {
                // The dialog is not dismissed here, so the listener decides what happens next and
                // receives the current switch state.
                confirmClickListener?.onClick(this, isRecordFocusOpen)
            }
            it.btnCancel.clickWithFilter {
                cancelClickListener?.onClick(this, isRecordFocusOpen)
            }
            // clearStatusListener is read each time the event fires, so a listener set later still
            // receives clear-status changes.
            it.etName.setOnClearStatusListener(object : ClearableEditText.OnClearStatusListener {
                override fun onClearStatus(isCleared: Boolean) {
                    clearStatusListener?.onClearStatus(isCleared)
                }
            })

            // Runs last because it needs binding and the buttons' layout params to be in place.
            recordFocusLength()
        }
    }

    /**
     * Reads the text from the view rather than the name field, so any edits the user has made are
     * included, with surrounding whitespace trimmed.
     */
    fun getEtName(): String = binding?.etName?.editableText.toString().trim()

    /**
     * Only takes effect if called before the view is created, because the input filter is applied
     * once in onViewCreated and the name setter reads the limit at assignment time.
     */
    fun setContentLengthLimit(contentLength: Int): AddPresetPositionDialogFragment {
        this.contentLength = contentLength
        return this
    }

    fun setConfirmClickListener(onClickListener: OnClickListener): AddPresetPositionDialogFragment {
        this.confirmClickListener = onClickListener
        return this
    }

    fun setCancelClickListener(onClickListener: OnClickListener): AddPresetPositionDialogFragment {
        this.cancelClickListener = onClickListener
        return this
    }

    fun setClearClickListener(onClearListener: ClearableEditText.OnClearStatusListener): AddPresetPositionDialogFragment {
        this.clearStatusListener = onClearListener
        return this
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment, switchOpen: Boolean)
    }

    override fun getDimAmount(): Float {
        return 0f
    }
}
