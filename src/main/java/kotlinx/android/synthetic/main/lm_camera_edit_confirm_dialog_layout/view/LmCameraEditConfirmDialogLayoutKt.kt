package kotlinx.android.synthetic.main.lm_camera_edit_confirm_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText

/**
 * Ids and classes here must match the same-named Activity and Fragment accessors in the parent
 * package.
 */
public val View.et_content: ClearableEditText
    get() = KaceViewUtils.findViewById(this@et_content, 2131427971, ClearableEditText::class.java)

/**
 * This uses the same id as the popup's View.tv_cancel.
 */
public val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this@tv_cancel, 2131429848, TextView::class.java)

public val View.tv_confirm: TextView
    get() = KaceViewUtils.findViewById(this@tv_confirm, 2131429870, TextView::class.java)

public val View.tv_content: TextView
    get() = KaceViewUtils.findViewById(this@tv_content, 2131429872, TextView::class.java)

public val View.tv_sub_content: TextView
    get() = KaceViewUtils.findViewById(this@tv_sub_content, 2131430214, TextView::class.java)
