package kotlinx.android.synthetic.main.lm_local_videos_item_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.RoundImageView

/**
 * These ids repeat the Fragment and Activity accessors for the same layout, so change both files
 * together.
 */
val View.tv_description_hint: TextView
    get() = KaceViewUtils.findViewById(this, 2131429897, TextView::class.java)

val View.iv_description_icon: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428330, ImageView::class.java)

val View.iv_icon: RoundImageView
    get() = KaceViewUtils.findViewById(this, 2131428393, RoundImageView::class.java)

val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131430271, TextView::class.java)

val View.checkbox: CheckBox
    get() = KaceViewUtils.findViewById(this, 2131427713, CheckBox::class.java)
