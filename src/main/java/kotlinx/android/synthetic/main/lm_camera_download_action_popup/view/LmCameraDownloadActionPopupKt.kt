package kotlinx.android.synthetic.main.lm_camera_download_action_popup.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Same id as tv_cancel in the edit-confirm dialog package, so both resolve identically.
 */
public val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this@tv_cancel, 2131429848, TextView::class.java)

public val View.tv_start: TextView
    get() = KaceViewUtils.findViewById(this@tv_start, 2131430206, TextView::class.java)
