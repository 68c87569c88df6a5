/*
 * Hosts a single-line name editor in a dialog fragment with a left and a right button. The caller
 * sets the public texts and listeners before the view is created, and onViewCreated copies them
 * into the layout. A text watcher checks every edit against a shared name pattern and toggles the
 * right button, the error label and the input border. The latest trimmed text is kept in editName
 * so the right-button listener can read it, and both listeners are dropped in onDestroy.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.RegexUtil
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.commonui.ClearableEditText
import me.yokeyword.fragmentation.SupportHelper
import java.util.regex.Pattern

class EditDialog @JvmOverloads constructor(@LayoutRes layoutId: Int = R.layout.dialog_edit) :
    BaseDialogFragment(layoutId) {
    /**
     * These defaults are read from application resources when the instance is constructed. Assign
     * new values before onViewCreated, or they are not shown.
     */
    var title: String = getApp().getString(R.string.common_change_name)

    var left: String = getApp().getString(R.string.common_cancel)

    var right: String = getApp().getString(R.string.common_confirm_ok)

    var hint: String = getApp().getString(R.string.common_inputbox_name_hint)

    /**
     * Holds the initial text for the input. After each edit it holds the trimmed input, not the
     * raw text.
     */
    var editName: String = ""
    override var isCanceledOnTouchOutside = false
    /**
     * These are used as plain click callbacks. When one is set, its button no longer dismisses the
     * dialog, so the callback must call dismiss itself.
     */
    private var leftClickListener: DialogInterface.OnDismissListener? = null
    private var rightClickListener: DialogInterface.OnDismissListener? = null

    private val namePattern: Pattern by lazy {
        RegexUtil.mNamePattern
    }

    fun setLeftClickListener(leftClickListener: DialogInterface.OnDismissListener? = null) {
        this.leftClickListener = leftClickListener
    }


    fun setRightClickListener(rightClickListener: DialogInterface.OnDismissListener? = null) {
        this.rightClickListener = rightClickListener
    }

    override fun getTheme(): Int {
        return R.style.dialog_input_style_fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        leftClickListener = null
        rightClickListener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_content)?.text = title
        requireView().findViewById<RxTextView?>(R.id.btn_ok)?.text = left
        requireView().findViewById<RxTextView?>(R.id.right)?.text = right
        // The button starts disabled, and only the text watcher enables it. The watcher is
        // attached after the setText below, so a prefilled editName does not enable the button by
        // itself.
        requireView().findViewById<RxTextView?>(R.id.right)?.isEnabled = false
        requireView().findViewById<ClearableEditText?>(R.id.et_input)?.hint = hint
        requireView().findViewById<ClearableEditText?>(R.id.et_input)?.setText(editName)
        // btn_ok is the left button. The keyboard is hidden before either the callback or the
        // dismissal runs.
        requireView().findViewById<RxTextView>(R.id.btn_ok).setOnClickListener {
            SupportHelper.hideSoftInput(requireView().findViewById<ClearableEditText?>(R.id.et_input))

            if (leftClickListener == null) {
                dismiss()
            } else {
                leftClickListener!!.onDismiss(dialog)
            }
        }
        requireView().findViewById<RxTextView>(R.id.right)
            ?.setOnClickListener {
                SupportHelper.hideSoftInput(requireView().findViewById<ClearableEditText?>(R.id.et_input))

                if (rightClickListener == null) {
                    dismiss()
                } else {
                    rightClickListener!!.onDismiss(dialog)
                }
            }
        // Gaining focus paints the border, and losing focus resets it to 0. The requestFocus at
        // the end makes this apply as soon as the view is shown. The watcher also sets the border,
        // so whichever of the two runs last decides its colour.
        requireView().findViewById<ClearableEditText?>(R.id.et_input)
            ?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    requireView().findViewById<ClearableEditText?>(R.id.et_input)?.helper?.setBorderColor(
                        Color.parseColor("#FF4660FF")
                    )
                } else {
                    requireView().findViewById<ClearableEditText?>(R.id.et_input)?.helper?.setBorderColor(0)
                }
            }
        requireView().findViewById<ClearableEditText?>(R.id.et_input)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The text is trimmed so that leading or trailing spaces neither fail the
                    // pattern nor end up in editName; for example, " Kitchen " is checked and
                    // stored as "Kitchen".
                    val current = s.toString().trim()
                    val isMatch = namePattern.matcher(current).matches()
                    requireView().findViewById<RxTextView>(R.id.right)
                        ?.isEnabled = isMatch
                    // Blank input hides the error instead of showing it, while the right button
                    // still follows the pattern result alone.
                    if (!isMatch && !current.isBlank()) {
                        requireView().findViewById<TextView>(R.id.tvError)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<ClearableEditText?>(R.id.et_input)?.helper?.setBorderColor(
                            Color.parseColor("#FFFF3636")
                        )
                    } else {
                        requireView().findViewById<TextView>(R.id.tvError)?.visibility =
                            View.GONE
                        requireView().findViewById<ClearableEditText?>(R.id.et_input)?.helper?.setBorderColor(
                            Color.parseColor("#FF4660FF")
                        )
                    }
                    editName = current
                }
            })
        requireView().findViewById<ClearableEditText?>(R.id.et_input)?.requestFocus()
    }
}
