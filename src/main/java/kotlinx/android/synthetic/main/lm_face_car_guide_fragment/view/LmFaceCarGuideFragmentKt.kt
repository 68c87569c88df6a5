/*
 * Offers the same six views as properties on any View, so they can be looked up inside an inflated
 * hierarchy without a host Activity or Fragment. Each getter passes its receiver, the resource id
 * and the expected class to KaceViewUtils.findViewById. Nothing is stored here, so every read
 * repeats that call.
 */
package kotlinx.android.synthetic.main.lm_face_car_guide_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_title_shadow_line: View
  get() = KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)
