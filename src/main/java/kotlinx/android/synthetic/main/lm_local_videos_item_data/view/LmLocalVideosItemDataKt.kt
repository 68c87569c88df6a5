/*
 * Provides the same local videos item views as extensions on View, resolving each one from the
 * receiver through KaceViewUtils.findViewById. They work on any View, such as an inflated item
 * root, and need no AndroidExtensionsBase cast, unlike the Fragment and Activity variants.
 */
package kotlinx.android.synthetic.main.lm_local_videos_item_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

val View.tv_description_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_description_hint, TextView::class.java)

val View.iv_description_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_description_icon, ImageView::class.java)

val View.iv_icon: RoundImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java)

val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

val View.checkbox: CheckBox
    get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)
