/*
 * Gives any View typed access to the secondary confirm dialog's checkbox, texts and LinearLayout
 * through KaceViewUtils.findViewById, using the same ids and classes as the Activity and Fragment
 * properties in the parent package. No AndroidExtensionsBase cast is needed, so these work on a
 * dialog's root view directly.
 */
package kotlinx.android.synthetic.main.lm_camera_public_bottom_secondary_confirm_dialog_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The getter is inline and keeps no reference, so each read calls findViewById again with this
 * receiver.
 */
public val View.cb_record_confirm: AppCompatCheckBox
    inline get() = KaceViewUtils.findViewById(this, R.id.cb_record_confirm, AppCompatCheckBox::class.java)

public val View.cl: LinearLayout
    inline get() = KaceViewUtils.findViewById(this, R.id.cl, LinearLayout::class.java)

public val View.tv_cancel: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public val View.tv_link_desc: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_link_desc, TextView::class.java)

public val View.tv_title: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
