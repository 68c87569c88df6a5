/*
 * Gives any View typed shortcuts to the four children of the gallery data item. Each read passes
 * the receiver, an id and the expected class to KaceViewUtils.findViewById, and nothing is stored
 * between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_gallery_data.view

import com.drabevan.module.camera.R

val android.view.View.iv_check: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_check, android.widget.ImageView::class.java)

val android.view.View.iv_icon: com.drabevan.module.camera.ui.RoundImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_icon, com.drabevan.module.camera.ui.RoundImageView::class.java)

val android.view.View.iv_typ_icon: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_typ_icon, android.widget.ImageView::class.java)

/**
 * Typed as the module's RoundProgressBar rather than the platform ProgressBar.
 */
val android.view.View.progress_bar: com.drabevan.module.camera.ui.RoundProgressBar
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.progress_bar, com.drabevan.module.camera.ui.RoundProgressBar::class.java)
