/*
 * Gives any View typed properties for the camera timeline controls: the date list, the time-shift
 * controller with its previous, next, entrance and calendar buttons, the ruler and the dividers.
 * Each getter passes the receiver, a resource id and the expected class to
 * KaceViewUtils.findViewById. The getters keep no backing field, so every read repeats the lookup
 * on that view, and code that touches a control often pays the lookup each time.
 */
package kotlinx.android.synthetic.main.lm_camera_time_line_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.ruler.RulerView

public inline val View.guide_time_shift: View
  get() = KaceViewUtils.findViewById(this, R.id.guide_time_shift, View::class.java)

/**
 * The class argument sets the type callers get back, so changing this widget's type in the layout
 * needs the matching type here.
 */
public inline val View.recycler_view_date: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.recycler_view_date, RecyclerView::class.java)

public inline val View.rl_time_shift: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.rl_time_shift, RelativeLayout::class.java)

public inline val View.iv_next: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_next, ImageView::class.java)

public inline val View.iv_previous: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_previous, ImageView::class.java)

public inline val View.iv_entrance: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_entrance, ImageView::class.java)

public inline val View.iv_calendar: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_calendar, ImageView::class.java)

public inline val View.layout_time_shift_controller: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

public inline val View.time_shift_divide: View
  get() = KaceViewUtils.findViewById(this, R.id.time_shift_divide, View::class.java)

/**
 * The id keeps the spelling vew_ruler and names the ConstraintLayout container, while ruler_view
 * below is the RulerView inside it, so the two are not interchangeable.
 */
public inline val View.vew_ruler: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.vew_ruler, ConstraintLayout::class.java)

public inline val View.ruler_view: RulerView
  get() = KaceViewUtils.findViewById(this, R.id.ruler_view, RulerView::class.java)

public inline val View.ruler_view_divide: View
  get() = KaceViewUtils.findViewById(this, R.id.ruler_view_divide, View::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast.
 */
public inline val View.view_disable_time_shift: View
  get() = KaceViewUtils.findViewById(this, R.id.view_disable_time_shift, View::class.java)
