/*
 * A rename dialog that shows a title, an outlined text field filled with the current name, and
 * cancel and confirm buttons whose labels come from the constructor. On tablets it is centred at
 * 30% of the screen width; on other devices it spans the bottom. Each text change enables or dims
 * the confirm button. Confirm passes the trimmed text to the constructor's callback and does not
 * dismiss the dialog itself. The keyboard is shown when the view is set up and hidden on dismiss
 * and again after the view is destroyed.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isTablet
import com.drabevan.module.camera.R

import me.yokeyword.fragmentation.SupportHelper

/**
 * 重命名编辑框
 */
class EventRenameEdittextDialog(val leftStr: String, val rightStr: String, val dialogTitleStr: String, var originalName: String?, private val confirm: (String?) -> Boolean) : BaseDialogFragment() {

    companion object {
        const val EXTRA_AUTOMATION_EDIT_ENTITY = "automation_entity"
        const val EXTRA_AUTOMATION_EDIT_NAME = "automation_name"
    }

    /**
     * The lazy lookups run on first access and cast the result, so they must only be used once the
     * view exists, as initView does.
     */
    private val dialogTitle: TextView by lazy { return@lazy view?.findViewById<View>(R.id.dialog_title) as TextView }
    private val editText: LmCameraEdittextOutlinedBorderView by lazy { return@lazy view?.findViewById<View>(R.id.edittext) as LmCameraEdittextOutlinedBorderView }
    private val btnCancel: TextView by lazy { return@lazy view?.findViewById<View>(R.id.btn_cancel) as TextView }
    private val btnConfirm: TextView by lazy { return@lazy view?.findViewById<View>(R.id.btn_confirm) as TextView }
    private val container: View by lazy { return@lazy view?.findViewById<View>(R.id.container) as View }
    var mWindow: Window? = null

    override fun getResLayout(): Int {
        return R.layout.dialog_automation_edittext
    }

    override fun getGravity(): Int {
        return if (isTablet()) Gravity.CENTER else Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        // Example: a 1600-pixel-wide screen gives a dialog 480 pixels wide.
        return if (isTablet()) (AppUtils.getScreenWidth(app) * 0.3).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is dismissed at once, since its constructor values and confirm
        // callback are not part of the saved state.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        SupportHelper.hideSoftInput(view)
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            mWindow = it.window
            it.window
        }
        initView()
    }

    fun initView() {
        dialogTitle.text = dialogTitleStr
        btnCancel.text = leftStr
        btnConfirm.text = rightStr
        editText.apply {
            setTextValue(originalName)
            addTextChangeListener(object : LmCameraEdittextOutlinedBorderView.OnTextChangeListener {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, isLetter: Boolean) {
                    if (s != null) {
                        // Example: text made only of spaces trims to empty, so confirm is disabled
                        // and drawn at 30% opacity; it is also disabled while the field reports
                        // isLetter as true.
                        setConfirmEnable(!TextUtils.isEmpty(s.trim()) && !isLetter)
                    } else {
                        setConfirmEnable(false)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            getEdittext?.run {
                requestFocus()
                SupportHelper.showSoftInput(this)
            }
        }
        btnCancel.clickWithFilter {
            dismiss()
        }
        btnConfirm.clickWithFilter {
            // The untrimmed text is kept in originalName, and only the value passed to the
            // callback is trimmed.
            originalName = editText.textValue
            confirm(originalName?.trim())
        }
        container.setBackgroundResource(if (isTablet()) R.drawable.round_dialog_bg else R.drawable.round_white_bg)
    }

    fun setConfirmEnable(confirmEnable: Boolean) {
        this.btnConfirm.let {
            it.isEnabled = confirmEnable
            it.alpha = if (confirmEnable) 1f else 0.3f
        }
    }

    override fun onDestroyView() {
        hideInput()
        super.onDestroyView()
    }

    fun hideInput() {
        this.activity?.let { activity ->
            activity.window?.run {
                // The hide call runs 500 ms later on the activity's decor view, after the dialog's
                // view has been destroyed.
                this.decorView.postDelayed({ SupportHelper.hideSoftInput(this.decorView) }, 500)
            }
        }
    }
}
