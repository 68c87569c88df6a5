/*
 * Gives any View the same six app bar ids as extension properties, resolved under that View
 * through KaceViewUtils.findViewById. Unlike the AndroidExtensionsBase path, no cast is needed, so
 * these getters work on any inflated View, such as a Fragment's root view. Each read repeats the
 * lookup, so keep the result in a local when using it many times.
 */
package kotlinx.android.synthetic.main.lm_camera_include_appbar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.drabevan.module.camera.R

val View.public_toolbar_title: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_title,
        TextView::class.java)
  }

val View.public_toolbar_right: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_right,
        TextView::class.java)
  }

val View.public_appbar: AppBarLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_appbar,
        AppBarLayout::class.java)
  }

val View.public_nav: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_nav,
        ImageView::class.java)
  }

/**
 * This returns the androidx.appcompat Toolbar, the same type as the Activity variant, so code can
 * move between the two packages without casts.
 */
val View.public_toolbar: Toolbar
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar,
        Toolbar::class.java)
  }

val View.public_toolbar_back: FrameLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_back,
        FrameLayout::class.java)
  }
