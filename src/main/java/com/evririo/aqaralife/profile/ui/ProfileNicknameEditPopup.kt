/*
 * Centered XPopup dialog for editing a nickname: it fills an input field with the starting value,
 * shows a clear icon only while the field has text, and hands the typed text to a callback on
 * confirm. newInstance configures the popup so that back presses and outside touches do not close
 * it, and the keyboard opens by itself. newInstance builds the popup but does not show it. Confirm
 * does not dismiss the dialog, which leaves closing to the callback's owner, while Cancel
 * dismisses it.
 */
package com.evririo.aqaralife.profile.ui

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

class ProfileNicknameEditPopup private constructor(
    context: Context,
    private val initialValue: String,
    private val onConfirm: (String) -> Unit
) : CenterPopupView(context) {

    /**
     * Views are looked up lazily after the layout is inflated; a missing id or a view of another
     * type yields null, and every use is null-safe.
     */
    private val tvTitle: TextView? by lazy { findViewById<View>(R.id.tv_dialog_input_title) as? TextView }
    private val tvDescription: TextView? by lazy { findViewById<View>(R.id.tv_dialog_input_description) as? TextView }
    private val etNickname: EditText? by lazy { findViewById<View>(R.id.et_dialog_input) as? EditText }
    private val ivClear: ImageView? by lazy { findViewById<View>(R.id.iv_dialog_input_clear) as? ImageView }
    private val tvCancel: TextView? by lazy { findViewById<View>(R.id.tv_dialog_input_cancel) as? TextView }
    private val tvConfirm: TextView? by lazy { findViewById<View>(R.id.tv_dialog_input_confirm) as? TextView }

    /**
     * Kept in a field so onDismiss can remove the same instance that onCreate added.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            ivClear?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_input_profile

    override fun getMaxWidth(): Int {
        // Width is a fraction of XPopupUtils.getAppWidth(context), truncated: 1080 gives 345 on tablets and
        // 907 otherwise.
        val factor = if (RouterHelper.isTablet()) 0.32f else 0.84f
        return (XPopupUtils.getAppWidth(context) * factor).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle?.setText(R.string.profile_edit_nickname)
        tvDescription?.setText(R.string.profile_edit_nickname_desc)
        etNickname?.setText(initialValue)
        // Puts the cursor after the last character; for example, an initial "Tom" gives selection
        // 3.
        etNickname?.setSelection(etNickname?.text?.length ?: 0)
        etNickname?.addTextChangedListener(textWatcher)
        // Needed because setText above ran before the watcher was attached, so onTextChanged never
        // saw the initial value.
        ivClear?.visibility = if (initialValue.isEmpty()) View.GONE else View.VISIBLE

        tvCancel?.setText(R.string.cancel)
        tvConfirm?.setText(R.string.confirm)

        ivClear?.clickWithFilter {
            // Clearing the text fires the watcher, which hides this icon again.
            etNickname?.setText("")
        }
        tvCancel?.clickWithFilter {
            dismiss()
        }
        tvConfirm?.clickWithFilter {
            // The text is passed as typed, without trimming; an empty string reaches onConfirm if
            // the field is empty or missing.
            val input = etNickname?.text?.toString().orEmpty()
            onConfirm(input)
        }
    }

    override fun onDismiss() {
        etNickname?.removeTextChangedListener(textWatcher)
        super.onDismiss()
    }

    companion object {
        fun newInstance(
            context: Context,
            initialValue: String,
            onConfirm: (String) -> Unit
        ): ProfileNicknameEditPopup {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(true)
                .asCustom(ProfileNicknameEditPopup(context, initialValue, onConfirm)) as ProfileNicknameEditPopup
        }
    }
}
