/*
 * A bottom-anchored, full-size dialog that shows a message, an optional second message and a one-
 * or multi-line text field, then reports the edited text to confirm or cancel callbacks. The
 * chained setters only store values in fields, and onViewCreated reads them once, so every setter
 * must be called before the view is created. The confirm button is enabled only when the text is
 * non-empty and differs from the starting value. Clearing the field through the clear control
 * resets that starting value, so any non-empty text then counts as changed.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class EditConfirmationWithSubContentDialog : BaseDialogFragment(),
    ClearableEditText.OnClearStatusListener {
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.dialog_login_edit_confirmation_with_sub_content_layout
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    private var content = ""
    private var subContent = ""
    private var hintContent = ""
    private var editContent = ""
    private var editView: ClearableEditText? = null
    private var cancelString = ""
    private var confirmString = ""
    private var lines = 1
    /**
     * Maximum text length in characters, applied as an input filter; the setter keeps it above
     * zero.
     */
    private var contentLimitLenght = 40

    private var confirmClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the keyboard to be shown whenever the dialog window gets focus.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView = view.findViewById(R.id.tv_confirm_dialog_confirm)
        cancelView = view.findViewById(R.id.tv_confirm_dialog_cancel)
        if (cancelString.isEmpty()) {
            cancelView?.text = resources.getString(android.R.string.cancel)
        } else {
            cancelView?.text = cancelString
        }
        cancelView?.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_confirm_dialog_content).apply {
            text = content
        }
        if (!TextUtils.isEmpty(subContent)) {
            view.findViewById<TextView>(R.id.sub_content).apply {
                text = subContent
                visibility = View.VISIBLE
            }
        }
        // The starting text is set before the watcher below is attached, so it does not change the
        // confirm button's state.
        editView = view.findViewById<ClearableEditText>(R.id.layout_edit_text)?.apply {
            setHint(hintContent)
            setText(editContent)
            maxLines = lines
            minLines = lines
            setOnClearStatusListener(this@EditConfirmationWithSubContentDialog)
        }
        editView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Example: with starting text "Cam1", typing "Cam12" enables confirm, and going
                // back to "Cam1" or "" disables it.
                confirmView?.isEnabled = text != editContent && text.isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // A length of 40 lets the filter reject any insertion that would make the text longer than
        // 40 characters.
        if (contentLimitLenght > 0) {
            editView?.filters = arrayOf(InputFilter.LengthFilter(contentLimitLenght))
        }
        if (confirmString.isEmpty()) {
            confirmView?.text = resources.getString(R.string.confirm)
        } else {
            confirmView?.text = confirmString
        }
        confirmView?.setOnClickListener {
            confirmClickListener?.onClick(this, editView?.text?.toString() ?: "")
        }
        // This listener replaces the one set above, so cancel only dismisses when no cancel
        // listener was given; otherwise the listener must dismiss the dialog itself.
        cancelView?.setOnClickListener {
            if (cancelClickListener == null) {
                dismiss()
            } else {
                cancelClickListener?.onClick(this, editView?.text.toString())
            }
        }
        editView?.requestFocus()
        // On a standard EditText, setting inputType can reset the line limits, so the lines are
        // applied again after it. Example: lines = 3 gives multi-line text input with exactly
        // three rows.
        editView?.inputType = if (lines > 1) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE else InputType.TYPE_CLASS_TEXT
        editView?.maxLines = lines
        editView?.minLines = lines
    }

    fun setContentInfo(content: String): EditConfirmationWithSubContentDialog {
        this.content = content
        return this
    }

    /**
     * Zero or a negative value keeps the previous limit, which starts at 40.
     */
    fun setContentLength(contentLimitLenght: Int): EditConfirmationWithSubContentDialog {
        if (contentLimitLenght > 0) this.contentLimitLenght = contentLimitLenght
        return this
    }

    fun setHintContent(hintContent: String): EditConfirmationWithSubContentDialog {
        this.hintContent = hintContent
        return this
    }

    fun setEditContent(editStr: String): EditConfirmationWithSubContentDialog {
        this.editContent = editStr
        return this
    }

    fun setSubContent(editStr: String): EditConfirmationWithSubContentDialog {
        this.subContent = editStr
        return this
    }

    /**
     * An empty label makes onViewCreated use the platform's cancel text.
     */
    fun setCancelClickListener(
        string: String = "",
        listener: OnClickListener
    ): EditConfirmationWithSubContentDialog {
        this.cancelString = string
        cancelClickListener = listener
        return this
    }

    /**
     * An empty label makes onViewCreated use the module's confirm string.
     */
    fun setConfirmClickListener(
        string: String = "",
        listener: OnClickListener
    ): EditConfirmationWithSubContentDialog {
        this.confirmString = string
        confirmClickListener = listener
        return this
    }

    fun lines(lines: Int): EditConfirmationWithSubContentDialog {
        this.lines = lines
        return this
    }

    /**
     * When the field is cleared, editContent becomes empty, so the watcher treats any later
     * non-empty text, even the old value, as a change.
     */
    override fun onClearStatus(hasContent: Boolean) {
        if (!hasContent) editContent = ""
    }
}
