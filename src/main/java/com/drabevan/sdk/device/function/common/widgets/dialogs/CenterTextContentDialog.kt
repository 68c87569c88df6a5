/*
 * Shows a centered dialog with a title, content, description and up to two buttons, filled from a
 * Builder that holds the texts and click listeners. build only creates the dialog. onCreate then
 * inflates the layout, sizes the window, copies the Builder's texts onto the views and wires the
 * buttons to the listeners. Nothing is saved for re-creation, so the Builder is the only source of
 * content.
 */
package com.drabevan.sdk.device.function.common.widgets.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.drabevan.sdk.device.function.common.R
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionPixelUtil
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

class CenterTextContentDialog(
    context: Context,
    val builder: Builder
) : Dialog(context) {

    /**
     * Setters return the Builder for chaining, and the fields have private setters. A text that is
     * never set stays blank and hides its view.
     */
    class Builder(val context: Context) {
        fun setTitle(title: String) = apply { this.title = title }

        fun setContent(content: String) = apply { this.content = content }

        fun setDesc(desc: String) = apply { this.desc = desc }

        fun setCancelBtn(cancelText: String, clickListener: OnItemClickListener) = apply {
            this.cancelText = cancelText
            this.onCancelClickListener = clickListener
        }

        fun setConfirmBtn(confirmText: String, clickListener: OnItemClickListener) = apply {
            this.confirmText = confirmText
            this.onConfirmClickListener = clickListener
        }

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

        var onCancelClickListener: OnItemClickListener? = null
            private set

        var onConfirmClickListener: OnItemClickListener? = null
            private set

        fun build() = CenterTextContentDialog(context, this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_function_dialog_text_content_center)
        // Taps outside the dialog do not close it, while back follows Dialog's default cancelable
        // setting.
        setCanceledOnTouchOutside(false)
        // Clears the window's default background so only the layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent);
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window?.let {
            // Leaves a 32 dp margin on each side. If getScreenWidth() returns 1080 and dpToPx(32f)
            // returns 96, the width is 1080 - 192 = 888.
            val width = DeviceFunctionPixelUtil.getScreenWidth() - DeviceFunctionPixelUtil.dpToPx(32f) * 2
            val att = it.attributes
            att.width = width
            it.attributes = att
        }
        // These lookups work only after the setContentView call above.
        val tv_title: TextView = findViewById(R.id.tv_title)
        val tv_content: TextView = findViewById(R.id.tv_content)
        val tv_desc: TextView = findViewById(R.id.tv_desc)
        val tv_cancel: TextView = findViewById(R.id.tv_cancel)
        val tv_confirm: TextView = findViewById(R.id.tv_confirm)
        val space: View = findViewById(R.id.space)

        tv_title.text = builder.title
        tv_content.text = builder.content
        tv_desc.text = builder.desc
        tv_cancel.text = builder.cancelText
        tv_confirm.text = builder.confirmText

        tv_title.visibility = if (builder.title.isBlank()) View.GONE else View.VISIBLE
        tv_content.visibility = if (builder.content.isBlank()) View.GONE else View.VISIBLE
        tv_desc.visibility = if (builder.desc.isBlank()) View.GONE else View.VISIBLE
        tv_cancel.visibility = if (builder.cancelText.isBlank()) View.GONE else View.VISIBLE
        tv_confirm.visibility = if (builder.confirmText.isBlank()) View.GONE else View.VISIBLE

        // The space view stays only when both buttons show, so a dialog with only a confirm text
        // hides both tv_cancel and the space.
        if (tv_cancel.visibility == View.GONE || tv_confirm.visibility == View.GONE) {
            space.visibility = View.GONE
        }

        // The dialog never closes itself on a tap. The listener gets the tapped view and this
        // dialog, and with no listener set the tap does nothing.
        tv_cancel.setOnClickListener {
            builder.onCancelClickListener?.onItemClick(it, this)
        }

        tv_confirm.setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, this)
        }
    }
}
