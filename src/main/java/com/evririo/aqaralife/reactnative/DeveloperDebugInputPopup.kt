/*
 * A centered popup that asks for one line of text, shows an optional description and passes the
 * entered string to a callback. It is built only through newInstance, which uses XPopup with
 * back-press and outside-touch dismissal turned off and the soft keyboard opened on show. onCreate
 * fills the views from the constructor values and wires the buttons. A text watcher keeps the
 * clear icon visible only while the field has text, and onDismiss detaches that watcher.
 * Confirming only calls the callback and does not dismiss the popup itself.
 */
package com.evririo.aqaralife.reactnative

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class DeveloperDebugInputPopup private constructor(
    context: Context,
    private val title: String,
    private val description: String?,
    private val hint: String,
    private val initialValue: String,
    private val onConfirm: (String) -> Unit,
) : CenterPopupView(context) {

    companion object {
        fun newInstance(
            context: Context,
            title: String,
            description: String? = null,
            hint: String,
            initialValue: String = "",
            onConfirm: (String) -> Unit,
        ): DeveloperDebugInputPopup =
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(true)
                .asCustom(DeveloperDebugInputPopup(context, title, description, hint, initialValue, onConfirm)) as DeveloperDebugInputPopup
    }

    override fun getImplLayoutId(): Int = R.layout.popup_developer_debug_input

    /**
     * Limits the width to 32% of the app width on tablets and 84% elsewhere; for example, an app
     * width of 1080 px gives (1080 * 0.84).toInt() = 907 px.
     */
    override fun getMaxWidth(): Int {
        val widthRatio = if (RouterHelper.isTablet()) 0.32f else 0.84f
        return (XPopupUtils.getAppWidth(context) * widthRatio).toInt()
    }

    /**
     * Each view is looked up on first use, after the layout is inflated; a missing or differently
     * typed view becomes null, so every use below is null-safe.
     */
    private val tvTitle: TextView? by lazy { findViewById<View>(R.id.tvTitle) as? TextView }
    private val tvDescription: TextView? by lazy { findViewById<View>(R.id.tvDescription) as? TextView }
    private val etInput: EditText? by lazy { findViewById<View>(R.id.etInput) as? EditText }
    private val ivClear: ImageView? by lazy { findViewById<View>(R.id.ivClear) as? ImageView }
    private val tvCancel: TextView? by lazy { findViewById<View>(R.id.tvCancel) as? TextView }
    private val tvConfirm: TextView? by lazy { findViewById<View>(R.id.tvConfirm) as? TextView }

    override fun onCreate() {
        super.onCreate()
        tvTitle?.text = title

        if (description.isNullOrBlank()) {
            tvDescription?.visibility = GONE
        } else {
            tvDescription?.visibility = VISIBLE
            tvDescription?.text = description
        }

        etInput?.hint = hint
        etInput?.setText(initialValue)
        // Puts the cursor after the prefilled text, or at 0 when the field is absent.
        etInput?.setSelection(etInput?.text?.length ?: 0)
        etInput?.addTextChangedListener(textWatcher)
        // The starting icon state is set here because setText ran before the watcher was attached,
        // so the watcher did not react to it.
        ivClear?.visibility = if (initialValue.isNotEmpty()) VISIBLE else GONE
        tvCancel?.setText(R.string.global_cancel)
        tvConfirm?.setText(R.string.global_confirm)

        // Clearing goes through setText, so the watcher then hides the clear icon.
        ivClear?.clickWithFilter { etInput?.setText("") }
        tvCancel?.clickWithFilter { dismiss() }
        // Sends the current text, or an empty string if the field is missing.
        tvConfirm?.clickWithFilter { onConfirm(etInput?.text?.toString().orEmpty()) }
    }

    /**
     * This property is initialized at construction, so it already exists when onCreate registers
     * it.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            ivClear?.visibility = if (!charSequence.isNullOrEmpty()) VISIBLE else GONE
        }

        override fun afterTextChanged(editable: Editable?) = Unit
    }

    override fun onDismiss() {
        // Detaches the watcher added in onCreate before the base dismissal runs.
        etInput?.removeTextChangedListener(textWatcher)
        super.onDismiss()
    }
}
