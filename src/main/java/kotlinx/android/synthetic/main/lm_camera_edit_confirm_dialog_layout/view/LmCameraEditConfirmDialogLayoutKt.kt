/*
 * Gives any View typed getters for a ClearableEditText and four TextViews of the
 * lm_camera_edit_confirm_dialog_layout layout. Each is resolved on every read through
 * KaceViewUtils.findViewById without a cast, so any View receiver is accepted.
 */
package kotlinx.android.synthetic.main.lm_camera_edit_confirm_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * Requests ClearableEditText, so the lookup is given that class rather than TextView.
 */
public val View.et_content: ClearableEditText
    get() = KaceViewUtils.findViewById(this@et_content, R.id.et_content, ClearableEditText::class.java)

public val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this@tv_cancel, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
    get() = KaceViewUtils.findViewById(this@tv_confirm, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
    get() = KaceViewUtils.findViewById(this@tv_content, R.id.tv_content, TextView::class.java)

public val View.tv_sub_content: TextView
    get() = KaceViewUtils.findViewById(this@tv_sub_content, R.id.tv_sub_content, TextView::class.java)
