/*
 * Shows a full-width, full-height dialog anchored to the bottom with four text actions: remove,
 * remove from group, cancel and check. Each action forwards its click to a listener held in a
 * nullable field, so an action whose listener was never set does nothing and does not dismiss the
 * dialog. The setters store listeners and return the dialog for chaining. Because the handlers
 * read the fields at click time, a listener set after the view exists still takes effect. Layout,
 * size and gravity reach the base class through the overridden getters.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class CarEditSelectorDialog : BaseDialogFragment() {
    private val resLayout = R.layout.camera_dialog_car_edit_selector
    private val width = ViewGroup.LayoutParams.MATCH_PARENT
    private val height = ViewGroup.LayoutParams.MATCH_PARENT
    private val gravity = Gravity.BOTTOM

    private var removeClickListener: OnClickListener? = null
    private var removeFromGroupClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null
    private var checkClickListener: OnClickListener? = null

    override fun getResLayout() = resLayout
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getGravity() = gravity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate because DialogFragment only honors setStyle before its
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.camera_cameraMessageDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard to be visible whenever this dialog's window shows.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_remove).setOnClickListener {
            // The dialog itself is passed with an empty string, and dismissing is left to the
            // listener.
            removeClickListener?.onClick(this, "")
        }

        view.findViewById<TextView>(R.id.tv_remove_group).setOnClickListener {
            removeFromGroupClickListener?.onClick(this, "")
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelClickListener?.onClick(this, "")
        }

        view.findViewById<TextView>(R.id.tv_check).setOnClickListener {
            checkClickListener?.onClick(this, "")
        }
    }

    fun setRemoveClickListener(listener: OnClickListener): CarEditSelectorDialog {
        removeClickListener = listener
        return this
    }

    fun setRemoveFromGroupClickListener(listener: OnClickListener): CarEditSelectorDialog {
        removeFromGroupClickListener = listener
        return this
    }

    fun setCancelClickListener(string: String = "", listener: OnClickListener): CarEditSelectorDialog {
        cancelClickListener = listener
        return this
    }

    fun setCheckClickListener(listener: OnClickListener): CarEditSelectorDialog {
        checkClickListener = listener
        return this
    }
}
