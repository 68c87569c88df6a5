/*
 * Shows a bottom sheet with a title, content text, description and up to two buttons, all read
 * from a Builder. Builder.build also copies every value into the fragment arguments. After
 * re-creation, the no-argument constructor gives an empty Builder, and onViewCreated refills it
 * from those arguments before initView copies the Builder onto the views. Button taps go to the
 * Builder's listeners, which receive the tapped view and this dialog and decide whether to
 * dismiss.
 */
package com.drabevan.sdk.device.function.common.widgets.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.sdk.device.function.common.R
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import kotlinx.android.synthetic.main.device_function_dialog_text_content.*

class BottomTextContentDialog(
    private val builder: Builder
) : BottomSheetDialogFragment() {

    /**
     * Fragment re-creation uses this constructor: the texts and looks come back from the
     * arguments, and cancel and confirm only close the dialog.
     */
    constructor() : this(Builder())

    // Holds the dialog's texts, looks and listeners. Each setter returns the Builder for chaining,
    // and the fields have private setters, so only those setters change them.
    class Builder {

        fun setTitle(title: String) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setContentTextSize(contentTextSize: Float) = apply { this.contentTextSize = contentTextSize }

        fun setContentBold(bold: Boolean) = apply { this.bold = bold }

        fun setContentGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setContentTextColor(color: String) = apply { this.textColor = color }

        fun setDesc(desc: String) = apply { this.desc = desc }

        fun setCancelBtn(cancelText: String, clickListener: OnItemClickListener) = apply {
            this.cancelText = cancelText
            this.onCancelClickListener = clickListener
        }

        fun setConfirmBtn(confirmText: String, clickListener: OnItemClickListener) = apply {
            this.confirmText = confirmText
            this.onConfirmClickListener = clickListener
        }

        fun setConfirmBtnBgColor(confirmBtnBgColor: String) = apply { this.confirmBtnBgColor = confirmBtnBgColor }

        fun setConfirmBtnTextColor(confirmBtnTextColor: String) = apply { this.confirmBtnTextColor = confirmBtnTextColor }

        var title: String = ""
            private set

        var content: String = ""
            private set

        var desc: String = ""
            private set

        var cancelText: String = ""
            private set

        var confirmText: String = ""
            private set

        var confirmBtnBgColor: String? = null
            private set

        var confirmBtnTextColor: String? = null
            private set

        var onCancelClickListener: OnItemClickListener? = null
            private set

        var onConfirmClickListener: OnItemClickListener? = null
            private set

        // -1f keeps the layout's own text size. Any other value is applied in pixels, so 42f gives
        // 42 px text.
        var contentTextSize = -1f
            private set

        var bold = false
            private set

        // Content is left-aligned unless setContentGravity is called.
        var gravity: Int = Gravity.LEFT
            private set

        var textColor: String? = null
            private set

        // Listeners are not stored in the arguments, so a re-created dialog gets buttons that only
        // dismiss.
        fun build() = BottomTextContentDialog(this).apply {
            // Kept in the arguments for the dialog made again after a rotation or a process restore.
            arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("desc", desc)
                putString("cancelText", cancelText)
                putString("confirmText", confirmText)
                putString("confirmBtnBgColor", confirmBtnBgColor)
                putString("confirmBtnTextColor", confirmBtnTextColor)
                putFloat("contentTextSize", contentTextSize)
                putBoolean("bold", bold)
                putInt("gravity", gravity)
                putString("textColor", textColor)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so the dialog that super creates already uses
        // the transparent bottom-sheet theme.
        setStyle(STYLE_NO_TITLE, R.style.TransparentBottomSheetDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.device_function_dialog_text_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a dialog made again takes its texts and looks back; a new one has its builder's.
        if (savedInstanceState != null) arguments?.run {
            val close = OnItemClickListener { _, _ -> dismiss() }
            builder.setTitle(getString("title", "")).setContent(getString("content", ""))
                .setDesc(getString("desc", ""))
                .setCancelBtn(getString("cancelText", ""), builder.onCancelClickListener ?: close)
                .setConfirmBtn(getString("confirmText", ""), builder.onConfirmClickListener ?: close)
                .setConfirmBtnBgColor(getString("confirmBtnBgColor").orEmpty())
                .setConfirmBtnTextColor(getString("confirmBtnTextColor").orEmpty())
                .setContentTextSize(getFloat("contentTextSize", -1f)).setContentBold(getBoolean("bold"))
                .setContentGravity(getInt("gravity", Gravity.LEFT))
                .setContentTextColor(getString("textColor").orEmpty())
        }
        // This runs here, not in onCreateView, because the synthetic view references resolve
        // through the fragment's view, which exists only after onCreateView returns.
        initView()
    }

    private fun initView() {
        tv_title.text = builder.title
        tv_content.gravity = builder.gravity
        tv_content.text = builder.content
        if (builder.bold) {
            tv_content.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv_content.typeface = Typeface.DEFAULT
        }
        tv_desc.text = builder.desc
        tv_cancel.text = builder.cancelText
        tv_confirm.text = builder.confirmText
        if (builder.contentTextSize != -1f) {
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.contentTextSize)
        }

        // SRC_IN keeps the background's shape and replaces its color. Color.parseColor accepts
        // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for a string it
        // cannot parse.
        if (!builder.confirmBtnBgColor.isNullOrBlank()) {
            val bg = tv_confirm.background
            bg.setColorFilter(
                Color.parseColor(builder.confirmBtnBgColor),
                PorterDuff.Mode.SRC_IN
            )
        }

        if (!builder.confirmBtnTextColor.isNullOrBlank()) {
            tv_confirm.setTextColor(Color.parseColor(builder.confirmBtnTextColor))
        }

        if (!builder.textColor.isNullOrBlank()) {
            tv_content.setTextColor(Color.parseColor(builder.textColor))
        }

        // Blank text hides its view, so only the parts the caller set are shown; for example,
        // never calling setDesc leaves tv_desc gone.
        tv_title.visibility = if (builder.title.isBlank()) View.GONE else View.VISIBLE
        tv_content.visibility = if (builder.content.isBlank()) View.GONE else View.VISIBLE
        tv_desc.visibility = if (builder.desc.isBlank()) View.GONE else View.VISIBLE
        tv_cancel.visibility = if (builder.cancelText.isBlank()) View.GONE else View.VISIBLE
        tv_confirm.visibility = if (builder.confirmText.isBlank()) View.GONE else View.VISIBLE

        // The space view stays only when both buttons show. With cancelText "" and confirmText
        // "OK", tv_cancel and the space are hidden and only tv_confirm remains.
        if (tv_cancel.visibility == View.GONE || tv_confirm.visibility == View.GONE) {
            space.visibility = View.GONE
        }

        // Taps never dismiss by themselves. The listener gets the tapped view and this fragment
        // and decides what happens, and with no listener a tap does nothing.
        tv_cancel.setOnClickListener {
            builder.onCancelClickListener?.onItemClick(it, this)
        }

        tv_confirm.setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, this)
        }
    }
}
