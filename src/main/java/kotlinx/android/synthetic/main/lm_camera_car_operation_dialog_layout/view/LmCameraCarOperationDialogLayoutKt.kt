/*
 * Lets any View reach the four text views of the car operation dialog layout. Each getter forwards
 * the receiver, an id and TextView's class to KaceViewUtils.findViewByIdCached, so no
 * AndroidExtensionsBase cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_car_operation_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public inline val View.tv_look: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_look, TextView::class.java)

public inline val View.tv_remove: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

public inline val View.tv_remove_from_group: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_remove_from_group, TextView::class.java)
