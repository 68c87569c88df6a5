/*
 * Lets any View read the TextViews with ids tv_landscape_date_name and tv_portrait_date_name,
 * looked up through KaceViewUtils with that View as root on every read, with no cast.
 */
package kotlinx.android.synthetic.main.lm_camera_item_record_date.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.tv_landscape_date_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_landscape_date_name,TextView::class.java)

public inline val View.tv_portrait_date_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_portrait_date_name,TextView::class.java)
