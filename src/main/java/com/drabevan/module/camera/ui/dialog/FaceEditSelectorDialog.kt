package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

/**
 * The face's edit menu in the album filtered by a face: remove the face, move it out of its name
 * group, cancel. Each action passes this dialog and an empty string to its listener; closing the
 * dialog is up to the listener. Setters return this so they can be chained before showing.
 */
class FaceEditSelectorDialog : BaseDialogFragment() {
    private var removeFaceClickListener: OnClickListener? = null
    private var removeFaceFromGroupClickListener: OnClickListener? = null
    private var cancelClickListener: OnClickListener? = null

    override fun getResLayout() = R.layout.camera_dialog_face_edit_selector
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity() = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.camera_cameraMessageDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_remove).setOnClickListener { removeFaceClickListener?.onClick(this, "") }
        view.findViewById<TextView>(R.id.tv_remove_from_group).setOnClickListener { removeFaceFromGroupClickListener?.onClick(this, "") }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { cancelClickListener?.onClick(this, "") }
    }

    fun setRemoveFaceClickListener(listener: OnClickListener): FaceEditSelectorDialog {
        removeFaceClickListener = listener
        return this
    }

    fun setRemoveFaceFromGroupClickListener(listener: OnClickListener): FaceEditSelectorDialog {
        removeFaceFromGroupClickListener = listener
        return this
    }

    fun setCancelClickListener(string: String = "", listener: OnClickListener): FaceEditSelectorDialog {
        cancelClickListener = listener
        return this
    }
}
