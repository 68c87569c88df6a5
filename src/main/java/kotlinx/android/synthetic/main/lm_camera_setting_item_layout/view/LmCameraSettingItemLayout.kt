/*
 * Exposes the item layout's four views as View extensions. Each read calls cachedFindViewById with
 * the root, the id and the widget class. Unlike the Activity and Fragment versions, these need no
 * cast, so any View can be the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.cachedFindViewById
import com.drabevan.module.camera.R

public val View.divider_line: View
  get() = cachedFindViewById(this, R.id.divider_line, View::class.java)

public val View.portrait_bottom_layout_controller: ConstraintLayout
  get() = cachedFindViewById(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)

public val View.right_arrow: ImageView
  get() = cachedFindViewById(this, R.id.right_arrow, ImageView::class.java)

public val View.tv_title: TextView
  get() = cachedFindViewById(this, R.id.tv_title, TextView::class.java)
