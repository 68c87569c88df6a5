/*
 * Gives any View typed accessors for six child views of the card event pop layout. Each getter
 * passes the receiver, an R.id constant and the class it expects to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_card_event_pop.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Extension properties have no backing field, so every read of these accessors runs the lookup
 * again. A caller that reads a view many times can keep it in a local instead.
 */
public val View.container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_color: RoundImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_color, RoundImageView::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

public val View.tv_device: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_device, TextView::class.java)

public val View.tv_event: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_event, TextView::class.java)

public val View.tv_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_time, TextView::class.java)
