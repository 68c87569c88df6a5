/*
 * Exposes the views of the panorama dialog layout as read-only extension properties on any View,
 * each resolved by resource id and expected widget class through KaceViewUtils.findViewById with
 * the receiver as the view to search. The properties store nothing, so every read calls
 * KaceViewUtils.findViewById again.
 */
package kotlinx.android.synthetic.main.lm_camera_panorama_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

/**
 * The receiver must be a view whose hierarchy holds these ids. The class argument always matches
 * the declared property type, so the getter returns a Button without a cast at the call site.
 */
internal val View.btn_bottom: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_bottom, Button::class.java)

internal val View.dialog_container: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

internal val View.imageView: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.imageView, ImageView::class.java)

internal val View.ivBack: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

internal val View.llcontent: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.llcontent, ConstraintLayout::class.java)

/**
 * The loading view and the progress slider below are the camera module's own widget classes. Their
 * class arguments must stay in step with the property types if either widget is replaced.
 */
internal val View.panoramaLoadingView: PanoramaLoadingView
  get() = KaceViewUtils.findViewById(this, R.id.panoramaLoadingView, PanoramaLoadingView::class.java)

internal val View.panoramaProgressSlider: PanoramaProgressSlider
  get() = KaceViewUtils.findViewById(this, R.id.panoramaProgressSlider, PanoramaProgressSlider::class.java)

internal val View.positionIcon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.positionIcon, ImageView::class.java)

internal val View.scrollView: HorizontalScrollView
  get() = KaceViewUtils.findViewById(this, R.id.scrollView, HorizontalScrollView::class.java)

internal val View.tvNotice: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvNotice, TextView::class.java)

internal val View.tvTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java)
