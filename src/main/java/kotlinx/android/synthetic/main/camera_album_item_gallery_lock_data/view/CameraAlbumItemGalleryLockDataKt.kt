/*
 * Offers the same five item views as typed properties on any View, each resolved by
 * KaceViewUtils.findViewById with the view as first argument.
 */
package kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.R

/**
 * View getters need no cast. Each one passes the view, id and class directly to KaceViewUtils.findViewById.
 */
val View.checkbox: CheckBox
    get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

/**
 * The class argument, RoundImageView, sets the returned type.
 */
val View.iv_icon: RoundImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java)

val View.iv_typ_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_typ_icon, ImageView::class.java)

/**
 * Resolved as the module's RoundProgressBar through its class argument.
 */
val View.progress_bar: RoundProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java)

val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
