/*
 * View-receiver counterparts of the no-device properties. Each getter calls
 * KaceViewUtils.findViewById with the receiver, the matching id and the expected class. It runs
 * again on every read, because no result is stored.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_device.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_no_device: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_no_device, Button::class.java)

public val View.iv_no_device: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_no_device, ImageView::class.java)

public val View.tv_no_device_h5: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_no_device_h5, TextView::class.java)

public val View.tv_no_device_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_no_device_tips, TextView::class.java)
