/*
 * Exposes views of the lm_camera_setting_detection_fragment layout as typed extension properties
 * on any View, so code holding the inflated root can write root.tv_title instead of a lookup call.
 * Each property has only a getter and no backing field, so every read calls cachedFindViewById
 * again with the root, the view id and the expected widget class. Any caching happens inside that
 * function, not here. The root must contain a view with that id, and the class argument sets the
 * type the caller gets back.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_detection_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.cachedFindViewById
import com.drabevan.module.camera.R

/**
 * Typed as LinearLayout, unlike the cl_ properties below, which return ConstraintLayout. If the
 * widget changes in the layout, the declared type and the class argument must change together.
 */
public val View.clSettingMain: LinearLayout
  get() = cachedFindViewById(this, R.id.clSettingMain, LinearLayout::class.java)

public val View.clSettingOther: LinearLayout
  get() = cachedFindViewById(this, R.id.clSettingOther, LinearLayout::class.java)

public val View.cl_camera_cloud_setting: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_camera_cloud_setting, ConstraintLayout::class.java)

public val View.cl_camera_detection_setting: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_camera_detection_setting, ConstraintLayout::class.java)

public val View.cl_camera_push_setting: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_camera_push_setting, ConstraintLayout::class.java)

public val View.cl_camera_title_sence_area: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_camera_title_sence_area, ConstraintLayout::class.java)

public val View.cl_camera_title_sence_area_move: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_camera_title_sence_area_move, ConstraintLayout::class.java)

public val View.cl_sence_sensitivity_old: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_sence_sensitivity_old, ConstraintLayout::class.java)

public val View.cl_sence_time_frame: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_sence_time_frame, ConstraintLayout::class.java)

public val View.cl_sense_time_interval: ConstraintLayout
  get() = cachedFindViewById(this, R.id.cl_sense_time_interval, ConstraintLayout::class.java)

/**
 * Returned as a plain View, so callers that need a specific widget type must cast it themselves.
 * The same property name is also declared for View in the lm_camera_setting_instruction_mouth view
 * package.
 */
public val View.include_appbar: View
  get() = cachedFindViewById(this, R.id.include_appbar, View::class.java)

public val View.iv_arrow: ImageView
  get() = cachedFindViewById(this, R.id.iv_arrow, ImageView::class.java)

public val View.iv_arrow_human: ImageView
  get() = cachedFindViewById(this, R.id.iv_arrow_human, ImageView::class.java)

public val View.iv_camera_title_sence_sensitivity_old: ImageView
  get() = cachedFindViewById(this, R.id.iv_camera_title_sence_sensitivity_old, ImageView::class.java)

public val View.iv_camera_title_sence_time_frame: ImageView
  get() = cachedFindViewById(this, R.id.iv_camera_title_sence_time_frame, ImageView::class.java)

public val View.iv_device_sense_time_interval: ImageView
  get() = cachedFindViewById(this, R.id.iv_device_sense_time_interval, ImageView::class.java)

/**
 * right_arrow and tv_title share their names with the View extensions in the
 * lm_camera_setting_item_layout view package. A file that star-imports both packages gets an
 * ambiguity error if it uses them unqualified.
 */
public val View.right_arrow: ImageView
  get() = cachedFindViewById(this, R.id.right_arrow, ImageView::class.java)

public val View.tv_camera_title_sence_sensitivity_old: TextView
  get() = cachedFindViewById(this, R.id.tv_camera_title_sence_sensitivity_old, TextView::class.java)

public val View.tv_device_sense_time_interval: TextView
  get() = cachedFindViewById(this, R.id.tv_device_sense_time_interval, TextView::class.java)

public val View.tv_sence_area_human: TextView
  get() = cachedFindViewById(this, R.id.tv_sence_area_human, TextView::class.java)

public val View.tv_sence_area_move: TextView
  get() = cachedFindViewById(this, R.id.tv_sence_area_move, TextView::class.java)

public val View.tv_sence_sensitivity_value: TextView
  get() = cachedFindViewById(this, R.id.tv_sence_sensitivity_value, TextView::class.java)

public val View.tv_sence_time_frame_value: TextView
  get() = cachedFindViewById(this, R.id.tv_sence_time_frame_value, TextView::class.java)

public val View.tv_title: TextView
  get() = cachedFindViewById(this, R.id.tv_title, TextView::class.java)
