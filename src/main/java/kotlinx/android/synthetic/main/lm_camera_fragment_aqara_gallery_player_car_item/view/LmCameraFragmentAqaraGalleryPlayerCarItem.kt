/*
 * Resolves iv_face and tv_face under any View receiver by passing the receiver, id and class to
 * KaceViewUtils.findViewById on every read. Callers holding an item's root view use these.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_gallery_player_car_item.view

import com.drabevan.module.camera.R

public val android.view.View.iv_face: android.widget.ImageView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_face,
      android.widget.ImageView::class.java)

public val android.view.View.tv_face: android.widget.TextView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_face,
      android.widget.TextView::class.java)
