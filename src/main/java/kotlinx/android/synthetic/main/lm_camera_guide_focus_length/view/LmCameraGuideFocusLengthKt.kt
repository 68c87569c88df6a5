/*
 * Gives any View nullable, typed access to the focus-length guide layout's children through
 * KaceViewUtils.findViewById. The getters in the parent package cast Fragment and Activity hosts
 * and return non-null types. These ones take any View and leave the null check to the caller.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_focus_length.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.container: ConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.container, ConstraintLayout::class.java)

public inline val View.content: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.content, TextView::class.java)

public inline val View.next: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.next, TextView::class.java)

public inline val View.step: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.step, TextView::class.java)

public inline val View.title: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.title, TextView::class.java)

public inline val View.up_arrow: ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.up_arrow, ImageView::class.java)
