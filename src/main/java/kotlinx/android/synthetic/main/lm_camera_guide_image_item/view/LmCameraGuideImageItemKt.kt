package kotlinx.android.synthetic.main.lm_camera_guide_image_item.view

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each access calls KaceViewUtils.findViewById again, because the getter keeps no backing field.
 */
val View.ivGuideImage get() = KaceViewUtils.findViewById(this, R.id.iv_guide_image, ImageView::class.java)

public val View.cvGuideImage get() = KaceViewUtils.findViewById(this, R.id.cv_guide_image, CardView::class.java)
