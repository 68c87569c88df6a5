/*
 * Gives any View typed, read-only extension properties for the widgets of the detection-area
 * layout, so code holding an inflated view can reach each widget by name instead of calling a
 * lookup and casting the result. Every property is a computed getter with no backing field, so
 * each read calls the lookup again and nothing in this file keeps the result between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_area.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView

/**
 * Each getter passes the receiver, an id from this module's R and a view class to KaceViewUtils.findViewById.
 * The class argument must match both the property type and the widget type that the layout
 * declares for that id.
 */
val View.card_view: AqaraCameraCardView
	get() = KaceViewUtils.findViewById(this, R.id.card_view, AqaraCameraCardView::class.java)
val View.gesture_area_container: RelativeLayout
	get() = KaceViewUtils.findViewById(this, R.id.gesture_area_container, RelativeLayout::class.java)
val View.gesture_area_view: LmCameraDetectionAreaSelectionView
	get() = KaceViewUtils.findViewById(this, R.id.gesture_area_view, LmCameraDetectionAreaSelectionView::class.java)
val View.ll_note: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_note, LinearLayout::class.java)
val View.ll_privacy_area_calculate: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)
/**
 * The public_ names here also exist as Activity and Fragment extensions in the detection-setting
 * package. This set is declared on View, so Kotlin picks between the two sets by the receiver's
 * static type.
 */
val View.public_appbar: AppBarLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)
val View.public_nav: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)
val View.public_toolbar: Toolbar
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)
val View.public_toolbar_back: FrameLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)
val View.public_toolbar_right: TextView
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)
val View.public_toolbar_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)
/**
 * The declared type is CardView, so callers see only CardView members for this id, even when the
 * layout places a subclass there.
 */
val View.select_grid_color_view: CardView
	get() = KaceViewUtils.findViewById(this, R.id.select_grid_color_view, CardView::class.java)
val View.tv_note: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_note, TextView::class.java)
val View.tv_privacy_area_instructions: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_privacy_area_instructions, TextView::class.java)
val View.tv_tip: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_tip, TextView::class.java)
