/*
 * Adds image and text properties to any View. Each read calls KaceViewUtils.findViewById with the
 * receiver, the id and the expected widget class, and returns that result without keeping a
 * reference.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_album_gallery_play2_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.image: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.image, ImageView::class.java)

public inline val View.text: TextView
    get() = KaceViewUtils.findViewById(this, R.id.text, TextView::class.java)
