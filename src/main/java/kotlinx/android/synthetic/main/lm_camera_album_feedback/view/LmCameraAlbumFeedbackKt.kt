/*
 * Gives any View typed getters for the same thirteen ids as the Activity and Fragment accessors.
 * Each getter calls KaceViewUtils.findViewById with the receiver view, the id and the expected
 * class. No cast is involved, so these getters work on any View, such as an inflated root.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * The getter has no backing field, so each read calls KaceViewUtils.findViewById again. A caller
 * that reads a view inside a loop can keep it in a local.
 */
val View.error_image: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.error_image, ImageView::class.java)

val View.error_text: TextView
    get() = KaceViewUtils.findViewById(this, R.id.error_text, TextView::class.java)

val View.ll_retry_view: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_retry_view, LinearLayout::class.java)

val View.ll_toolbar_right: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, FrameLayout::class.java)

val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

val View.recycler_view: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

val View.retry_button: Button
    get() = KaceViewUtils.findViewById(this, R.id.retry_button, Button::class.java)

/**
 * tv_commit and tv_recall are both TextView, so mixing up the two names still compiles.
 */
val View.tv_commit: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_commit, TextView::class.java)

val View.tv_recall: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_recall, TextView::class.java)
