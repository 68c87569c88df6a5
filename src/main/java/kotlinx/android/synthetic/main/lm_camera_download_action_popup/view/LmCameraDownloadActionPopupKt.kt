/*
 * Gives any View typed getters for two child TextViews, each looked up again on every read through
 * KaceViewUtils.findViewById with an R.id constant.
 */
package kotlinx.android.synthetic.main.lm_camera_download_action_popup.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this@tv_cancel, R.id.tv_cancel, TextView::class.java)

public val View.tv_start: TextView
    get() = KaceViewUtils.findViewById(this@tv_start, R.id.tv_start, TextView::class.java)
