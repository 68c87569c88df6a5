/*
 * Nullable, View-scoped lookups of the image-group title and image container through
 * KaceViewUtils.findViewById. Callers must null-check each result.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_group.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.imagesInGroupContainer: LinearLayout?
  get() = KaceViewUtils.findViewById(this, R.id.imagesInGroupContainer, LinearLayout::class.java)

public inline val View.tvGroupTitle: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tvGroupTitle, TextView::class.java)
