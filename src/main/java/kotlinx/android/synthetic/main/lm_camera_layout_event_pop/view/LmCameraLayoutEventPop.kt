/*
 * Gives any View typed accessors for the six event_pop ids, for code that holds a view rather than
 * an Activity or Fragment. Each getter passes the receiver, the id and the expected class to
 * KaceViewUtils.findViewById on every read, with no AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_event_pop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

val View.container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, ConstraintLayout::class.java)

val View.iv_color: RoundImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_color, RoundImageView::class.java)

val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

val View.tv_device: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_device, TextView::class.java)

val View.tv_event: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_event, TextView::class.java)

val View.tv_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_time, TextView::class.java)
