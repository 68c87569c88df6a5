/*
 * Offers the flip-preview camera layout's widgets as inline extension properties on any View, for
 * code that holds an inflated view rather than an Activity or Fragment. Each read calls the lookup
 * helper afresh with the receiver, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_flip_preview_camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView

/**
 * This card_view gives the same id a different card class than the fence-area view package does. A
 * call site that imports both packages therefore gets an ambiguity error for View.card_view unless
 * it aliases one of them.
 */
public val View.card_view: AqaraCameraCardView
 inline get() = KaceViewUtils.findViewById(this, R.id.card_view, AqaraCameraCardView::class.java)


public val View.iv_switch: ImageView
 inline get() = KaceViewUtils.findViewById(this, R.id.iv_switch, ImageView::class.java)


public val View.public_appbar: AppBarLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)


public val View.public_nav: ImageView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)


public val View.public_toolbar: Toolbar
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)


public val View.public_toolbar_back: FrameLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)


public val View.public_toolbar_right: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)


public val View.public_toolbar_title: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)
