/*
 * Shows a dialog with an optional title and message, a text field, and Cancel and Confirm buttons.
 * Confirm is enabled only while the field's text passes an InputValidator. Builder.show writes the
 * strings into the fragment arguments. It hands the validator and callbacks to the new instance
 * and also to the companion refs. A recreated instance reads those refs in onCreate. onDestroy
 * clears them when its dialog is gone for good.
 */
package com.drabevan.commonui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.drabevan.commonui.isTablet
import com.drabevan.commonui.R

/**
 * Lambdas and the validator cannot go into the Bundle, so Builder.show hands them to the instance
 * and to the companion refs, which a recreated instance reads.
 */
class ValidateConfirmDialog() :
    BaseDialogFragment() {
    /**
     * Builder.show fills validator, onConfirm and onCancel before the fragment is added; onCreate
     * fills the three strings from the arguments.
     */
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var hint: String
    private lateinit var validator: InputValidator
    private lateinit var onConfirm: (String?) -> Unit
    private var onCancel: (() -> Unit)? = null

    /**
     * View references are looked up in onViewCreated and stay null until then, so every use goes
     * through ?.
     */
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var editText: EditText? = null
    private var tvHint: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    companion object {
        /**
         * These refs are shared by every instance. The latest show() decides what a recreated
         * instance picks up, and they are cleared when that dialog is finally destroyed.
         */
        internal var validatorRef: InputValidator? = null
        internal var confirmCallbackRef: ((String?) -> Unit)? = null
        internal var cancelCallbackRef: (() -> Unit)? = null
    }

    override fun getResLayout(): Int = R.layout.layout_dialog_validate_confirm

    /**
     * Takes a share of getScreenWidth(): 30% on a tablet and 90% otherwise. For example, 1080 on a
     * phone gives (1080 * 0.9).toInt() = 972.
     */
    override fun getWidth(): Int {
        return if (isTablet(activity)) {
            (getScreenWidth() * 0.3).toInt()
        } else {
            (getScreenWidth() * 0.9).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title") ?: ""
            content = it.getString("content") ?: ""
            hint = it.getString("hint") ?: ""
        }
        // If no validator or confirm callback was set in this process (it was restored), any input
        // is accepted and confirm only closes the dialog.
        if (!::validator.isInitialized) {
            validator = validatorRef ?: InputValidator { true }
            onConfirm = confirmCallbackRef ?: {}
            // onCancel can stay null, in which case Cancel only dismisses.
            onCancel = cancelCallbackRef
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Refs are kept across a configuration change so the recreated instance can read them. The
        // identity check makes sure that destroying an older dialog does not wipe refs that a
        // later show() has replaced.
        if (activity?.isChangingConfigurations != true && confirmCallbackRef === onConfirm) {
            validatorRef = null
            confirmCallbackRef = null
            cancelCallbackRef = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        editText = view.findViewById(R.id.edit_text)
        tvHint = view.findViewById(R.id.tv_hint)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        if (title.isNotEmpty()) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = title
        } else tvTitle?.visibility = View.GONE
        if (content.isNotEmpty()) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = content
        } else tvContent?.visibility = View.GONE
        // When the hint is empty, tvHint keeps the text from the layout.
        if (hint.isNotEmpty()) tvHint?.text = hint

        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog.
        tvCancel?.setOnClickListener {
            dialog?.dismiss()
            onCancel?.invoke()
        }
        // Passes the field's current text, which may be empty; Confirm can only be clicked after
        // the validator accepted the latest edit.
        tvConfirm?.setOnClickListener {
            dialog?.dismiss()
            onConfirm(editText?.text?.toString())
        }

        // Confirm starts disabled and is first re-evaluated on the first text change, so it stays
        // disabled until the user types, even if the validator accepts an empty string.
        tvConfirm?.isEnabled = false
        tvConfirm?.alpha = 0.5f
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit re-runs the validator. Valid input enables Confirm at full alpha, uses the
            // normal background and hides the hint. Invalid input reverses all four. INVISIBLE
            // keeps the hint's space so the layout does not jump.
            override fun afterTextChanged(s: Editable?) {
                if (validator.isValid(s.toString())) {
                    tvConfirm?.isEnabled = true
                    tvConfirm?.alpha = 1f
                    editText?.background = resources.getDrawable(R.drawable.validate_input_bg_normal)
                    tvHint?.visibility = View.INVISIBLE
                } else {
                    tvConfirm?.isEnabled = false
                    tvConfirm?.alpha = 0.5f
                    editText?.background = resources.getDrawable(R.drawable.validate_input_bg_error)
                    tvHint?.visibility = View.VISIBLE
                }
            }
        })
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var title: String = ""
        private var content: String = ""
        private var hint: String = ""
        /**
         * The default validator accepts any input.
         */
        private var validator: InputValidator = object : InputValidator {
            override fun isValid(input: String): Boolean {
                return true
            }
        }
        private var onConfirm: (String?) -> Unit = {}
        private var onCancel: (() -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setContent(content: String) = apply { this.content = content }
        fun setHint(hint: String) = apply { this.hint = hint }
        fun setValidator(validator: InputValidator) = apply { this.validator = validator }
        fun setOnConfirmListener(listener: (String?) -> Unit) = apply { this.onConfirm = listener }
        fun setOnCancelListener(listener: () -> Unit) = apply { this.onCancel = listener }

        fun show(tag: String = "ValidateInputDialog"): ValidateConfirmDialog {
            val dialog = ValidateConfirmDialog()
            val bundle = bundleOf(
                "title" to title,
                "content" to content,
                "hint" to hint
            )
            dialog.arguments = bundle
            dialog.validator = validator
            dialog.onConfirm = onConfirm
            dialog.onCancel = onCancel
            // These shared refs are overwritten by each show(), so a recreated instance picks up
            // the callbacks of the latest dialog shown.
            validatorRef = validator
            confirmCallbackRef = onConfirm
            cancelCallbackRef = onCancel

            dialog.show(fragmentManager, tag)
            return dialog
        }
    }
}
