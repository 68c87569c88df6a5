/*
 * Gives any View typed access to the seven views of the lm_camera_album_item_gallery_data2 layout.
 * Each getter calls KaceViewUtils.findViewById with the receiver, the view id and the expected
 * class. The names match the Activity and Fragment properties in the parent package, so the import
 * decides which form a call uses.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data2.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * These View forms pass the receiver itself to KaceViewUtils.findViewById. They need no Activity or Fragment
 * that implements AndroidExtensionsBase, so they suit inflated item views.
 */
val View.checkbox: CheckBox
    get() {
        // This property has no backing field, so each read runs a fresh lookup. Code that reads it
        // often can hold on to the returned view.
        return KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)
    }

val View.fl_state: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_state, FrameLayout::class.java)
    }

val View.iv_icon: RoundImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java)
    }

val View.iv_type_icon_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_type_icon_portrait, ImageView::class.java)
    }

val View.progress_bar: RoundProgressBar
    get() {
        return KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java)
    }

val View.tv_content: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)
    }

val View.tv_time_tips: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_time_tips, TextView::class.java)
    }
