/*
 * Shows a bottom-anchored dialog with no title, a message, one text field and confirm/cancel
 * buttons, and keeps the soft keyboard open. Callers configure it through chaining setters that
 * only store values in fields. onViewCreated reads those fields to fill the views, so the setters
 * must run before the view is built to take effect. Button taps hand the current field text to the
 * registered OnClickListener, and closing after a confirm is left to that listener.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.R

/**
 * desc:输入框确认弹窗
 *
 */
class EditConfirmationDialog : BaseDialogFragment(), ClearableEditText.OnClearStatusListener {

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var editView: ClearableEditText? = null

    /**
     * These texts default to empty. An empty cancelString or confirmString makes onViewCreated
     * fall back to the platform cancel label or the library confirm label.
     */
    private var content: String = ""
    private var hintContent: String = ""
    private var editContent: String = ""
    private var cancelString: String = ""
    private var confirmString: String = ""

    private var lines: Int = 1

    /**
     * This is the maximum input length in characters. setContentLength ignores values of zero or
     * below, so this stays positive and the length filter is always installed.
     */
    private var contentLimitLenght = 40


    /**
     * When the clear listener reports false, the stored prefill is dropped, so a view built again
     * afterwards starts with an empty field instead of the old text.
     */
    override fun onClearStatus(status: Boolean) {
        if (!status) {
            editContent = ""
        }
    }

    override fun getResLayout(): Int = R.layout.commonui_dialog_edit_confirmation

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    //弹窗去除标题
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.commonui_EditConfirmationDialog)
    }

    //自定义窗口
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState);
        // Asks the window to keep the soft keyboard shown while the dialog is up, together with
        // the focus request at the end of onViewCreated.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView = view.findViewById(R.id.tv_dialog_picker_one_confirm)
        cancelView = view.findViewById(R.id.tv_dialog_picker_one_cancel)
        if (cancelString.isEmpty()) {
            cancelView?.text = resources.getString(android.R.string.cancel)
        } else {
            cancelView?.text = cancelString
        }
        cancelView?.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_content).text = content
        editView = view.findViewById(R.id.tv_dialog_edit_data)
        editView?.let {
            it.hint = hintContent
            it.setText(editContent)
            it.maxLines = lines
            // Equal min and max lines fix the field's height at exactly this many lines.
            it.minLines = lines

            it.setOnClearStatusListener(this)
        }
        if (contentLimitLenght > 0) {
            editView?.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(contentLimitLenght))
        }






        if (confirmString.isEmpty()) {
            confirmView?.text = resources.getString(R.string.commonui_confirm)
        } else {
            confirmView?.text = confirmString
        }

        // Confirm only reports the text, or an empty string when the field is missing, and does
        // not dismiss; the listener decides whether to close.
        confirmView?.setOnClickListener {
            confirmClickListener?.onClick(
                this@EditConfirmationDialog,
                editView?.text?.toString() ?: ""
            )
        }

        // Without a cancel listener the tap just dismisses; with one, the listener gets the
        // current text and dismissing is up to it.
        cancelView?.setOnClickListener {
            if (cancelClickListener == null) {
                dismiss()
            } else {
                cancelClickListener!!.onClick(this@EditConfirmationDialog, editView?.text.toString())
            }
        }

        editView?.requestFocus()
        editView?.inputType = InputType.TYPE_CLASS_TEXT
    }

    private var confirmClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null

    /**
     * 设置内容
     */
    fun setContentInfo(content: String): EditConfirmationDialog {
        this.content = content
        return this
    }


    /**
     * 设置操作的内容
     */
    fun setEditContent(editStr: String): EditConfirmationDialog {
        this.editContent = editStr
        return this
    }

    /**
     * 输入框显示文字
     *
     */
    fun setHintContent(hintContent: String): EditConfirmationDialog {
        this.hintContent = hintContent
        return this
    }

    fun lines(lines: Int): EditConfirmationDialog {
        this.lines = lines
        return this
    }

    fun setContentLength(contentLimitLenght: Int): EditConfirmationDialog {
        if (contentLimitLenght > 0) {
            this.contentLimitLenght = contentLimitLenght
        }
        return this
    }

    /**
     * 设置确定的监听器
     */
    fun setConfirmClickListener(
        string: String = "",
        listener: OnClickListener
    ): EditConfirmationDialog {
        this.confirmString = string
        this.confirmClickListener = listener
        return this
    }

    /**
     * 取消的监听器
     */
    fun setCancelClickListener(
        string: String = "",
        listener: OnClickListener
    ) : EditConfirmationDialog {
        this.cancelString = string
        this.cancelClickListener = listener
        return this
    }

}
