/*
 * Gives the same thirteen ids and types as the Activity and Fragment accessors, but as extensions
 * on View, each getter passing the receiver, the id and the expected class to
 * KaceViewUtils.findViewById. No receiver is cast to AndroidExtensionsBase, so these work on any
 * View, such as an inflated root or an item view, without that interface.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * These accessors start from the receiving View instead of an Activity or Fragment. They sit in
 * the .view package, so they are imported separately from the same-named Activity and Fragment
 * set. Each getter has no backing field, so every read calls KaceViewUtils.findViewById again.
 */
@Suppress("unused")
val View.fl_container: ConstraintLayout
        get() = KaceViewUtils.findViewById(this, R.id.fl_container, ConstraintLayout::class.java)

@Suppress("unused")
val View.fl_content: FrameLayout
        get() = KaceViewUtils.findViewById(this, R.id.fl_content, FrameLayout::class.java)

@Suppress("unused")
val View.layout_download_info: ConstraintLayout
        get() = KaceViewUtils.findViewById(this, R.id.layout_download_info, ConstraintLayout::class.java)

/**
 * Both receiver and result are View, so the result can be chained into another of these getters,
 * e.g. view.layout_empty.tv_title searches from the layout_empty view.
 */
@Suppress("unused")
val View.layout_empty: View
        get() = KaceViewUtils.findViewById(this, R.id.layout_empty, View::class.java)

@Suppress("unused")
val View.layout_recycler: LinearLayout
        get() = KaceViewUtils.findViewById(this, R.id.layout_recycler, LinearLayout::class.java)

@Suppress("unused")
val View.public_nav: ImageView
        get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

@Suppress("unused")
val View.public_toolbar: Toolbar
        get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

@Suppress("unused")
val View.public_toolbar_back: FrameLayout
        get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

@Suppress("unused")
val View.rv_items: RecyclerView
        get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

@Suppress("unused")
val View.tv_date_picker: TextView
        get() = KaceViewUtils.findViewById(this, R.id.tv_date_picker, TextView::class.java)

@Suppress("unused")
val View.tv_download_hint: TextView
        get() = KaceViewUtils.findViewById(this, R.id.tv_download_hint, TextView::class.java)

@Suppress("unused")
val View.tv_download_title: TextView
        get() = KaceViewUtils.findViewById(this, R.id.tv_download_title, TextView::class.java)

/**
 * Last of the set; any change to this id or type needs the same change to tv_title in the Activity
 * and Fragment file, since both expose the same names.
 */
@Suppress("unused")
val View.tv_title: TextView
        get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
