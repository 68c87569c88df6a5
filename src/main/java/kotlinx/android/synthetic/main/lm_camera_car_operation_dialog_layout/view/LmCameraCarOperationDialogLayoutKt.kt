package kotlinx.android.synthetic.main.lm_camera_car_operation_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These view lookups use the same ids as this layout's Activity and Fragment accessors. They
 * search only within the receiver view.
 */
public inline val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131429848, TextView::class.java)

public inline val View.tv_look: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131430027, TextView::class.java)

public inline val View.tv_remove: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131430133, TextView::class.java)

public inline val View.tv_remove_from_group: TextView
  get() = KaceViewUtils.findViewByIdCached(this, 2131430135, TextView::class.java)
