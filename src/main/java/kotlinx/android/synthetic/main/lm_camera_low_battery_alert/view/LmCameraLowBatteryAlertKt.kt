/*
 * Exposes the low-battery alert's confirm button, image and content text as nullable View
 * extensions. Each one passes its receiver, id and class to KaceViewUtils.findViewById on every
 * read. Unlike the Activity and Fragment accessors, it needs no AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_low_battery_alert.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_confirm: Button?
  get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

public val View.iv_alert_image: ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_alert_image, ImageView::class.java)

public val View.tv_alert_content: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_alert_content, TextView::class.java)
