/*
 * Offers the same three ids as extension properties on any View, with no AndroidExtensionsBase
 * cast. Each read calls KaceViewUtils.findViewById with the view as its first argument, so any
 * view holding this layout can use them.
 */
package kotlinx.android.synthetic.main.lm_camera_item_camera_event_details.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

val View.iv_color
    get() = run { KaceViewUtils.findViewById<RoundImageView>(this, R.id.iv_color, RoundImageView::class.java) }

val View.tv_device
    get() = run { KaceViewUtils.findViewById<TextView>(this, R.id.tv_device, TextView::class.java) }

val View.tv_event
    get() = run { KaceViewUtils.findViewById<TextView>(this, R.id.tv_event, TextView::class.java) }
