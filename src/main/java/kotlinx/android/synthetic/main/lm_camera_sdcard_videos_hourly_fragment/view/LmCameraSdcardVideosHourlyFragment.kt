/*
 * Gives any View the same named properties as the Activity and Fragment set, each found by calling
 * KaceViewUtils.findViewById with the receiver, the resource id and the expected class. No
 * AndroidExtensionsBase cast is involved, so the receiver can be any View, such as an inflated
 * layout or a list item. The getters have no backing field and run their lookup on every access.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_hourly_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The class literal fixes both the requested type and the declared property type. If a view's
 * widget class changes in the layout, it must change here and in the Activity and Fragment set.
 */
val View.fl_container: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_container, ConstraintLayout::class.java)
   }

val View.fl_content: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_content, FrameLayout::class.java)
   }

val View.iv_download: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_download, ImageView::class.java)
   }

val View.iv_right: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_right, ImageView::class.java)
   }

val View.layout_download: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.layout_download, ConstraintLayout::class.java)
   }

/**
 * Returns View rather than a concrete widget, matching the Activity and Fragment versions of
 * layout_empty.
 */
val View.layout_empty: View
    get() {
        return KaceViewUtils.findViewById(this, R.id.layout_empty, View::class.java)
   }

val View.public_nav: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)
   }

val View.public_toolbar: Toolbar
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)
   }

val View.public_toolbar_back: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)
   }

val View.right_layout: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.right_layout, FrameLayout::class.java)
   }

val View.rv_items: RecyclerView
    get() {
        return KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)
   }

val View.tv_download: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_download, TextView::class.java)
   }

val View.tv_download_count: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_download_count, TextView::class.java)
   }

val View.tv_right: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_right, TextView::class.java)
   }

val View.tv_title: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
   }
