/*
 * Gives any View typed access to the same layout ids by searching from that View with
 * KaceViewUtils.findViewById, passing the id and the expected class. There is no cast and no
 * AndroidExtensionsBase requirement, so the receiver can be any View, such as the root of an
 * inflated copy of this layout. The names match the Activity and Fragment properties, and callers
 * choose between them by which package they import.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

/**
 * Every read calls KaceViewUtils.findViewById again with this View as the search root. This file
 * keeps no result, so store the returned view in a local when it is used repeatedly.
 */
public val View.card_view: AqaraCameraCardView
  get() = KaceViewUtils.findViewById(this, R.id.card_view, AqaraCameraCardView::class.java)

public val View.fl_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)

public val View.iv_title_bar_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_title_bar_right, ImageView::class.java)

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

public val View.tv_confirm: ShapeTextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, ShapeTextView::class.java)

public val View.tv_desc: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public val View.tv_preset_pst: ShapeTextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_preset_pst, ShapeTextView::class.java)

/**
 * Typed as plain View, so whichever widget class carries this id satisfies the declared type.
 */
public val View.view_disable: View
  get() = KaceViewUtils.findViewById(this, R.id.view_disable, View::class.java)
