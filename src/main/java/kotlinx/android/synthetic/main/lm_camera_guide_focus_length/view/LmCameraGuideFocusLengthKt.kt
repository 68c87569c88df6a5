package kotlinx.android.synthetic.main.lm_camera_guide_focus_length.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils

/**
 * These View getters return nullable types, unlike the non-null Fragment and Activity ones. Each
 * id must equal the matching one in the parent package.
 */
public inline val View.container: ConstraintLayout?
  get() = KaceViewUtils.findViewById(this, 2131427814, ConstraintLayout::class.java)

public inline val View.content: TextView?
  get() = KaceViewUtils.findViewById(this, 2131427815, TextView::class.java)

public inline val View.next: TextView?
  get() = KaceViewUtils.findViewById(this, 2131429010, TextView::class.java)

public inline val View.step: TextView?
  get() = KaceViewUtils.findViewById(this, 2131429496, TextView::class.java)

public inline val View.title: TextView?
  get() = KaceViewUtils.findViewById(this, 2131429641, TextView::class.java)

public inline val View.up_arrow: ImageView?
  get() = KaceViewUtils.findViewById(this, 2131430350, ImageView::class.java)
