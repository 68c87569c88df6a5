/*
 * Exposes the views of the lm_camera_fragment_guide_setting2 layout as typed extension properties
 * on any View, so code holding an inflated root can reach a child by name. Every getter hands the
 * receiver, a resource id from R and the expected class to KaceViewUtils.findViewById and returns
 * what it gives back, keeping no state between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_setting2.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each getter calls KaceViewUtils.findViewById on every read, since no backing field is kept here. Hold the
 * result in a local when one view is used several times in a block.
 */
val View.btnJump: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnJump, Button::class.java)

/**
 * The receiver is the view the lookup starts from, so call these on the inflated root or on an
 * ancestor that holds the id, not on an unrelated view.
 */
val View.ivBack: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

val View.btnNext: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

val View.tvSettingHead: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvSettingHead, TextView::class.java)

val View.tvSettingHeadTip: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvSettingHeadTip, TextView::class.java)

val View.tvdetecting_events: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvdetecting_events, TextView::class.java)

/**
 * Typed RecyclerView although the name starts with cl, so callers get the RecyclerView API rather
 * than a ConstraintLayout's.
 */
val View.cldetecting_events: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.cldetecting_events, RecyclerView::class.java)

/**
 * Typed as plain View, so only View members are reachable without a further cast; view2 below is
 * the same.
 */
val View.blueSpace: View
  get() = KaceViewUtils.findViewById(this, R.id.blueSpace, View::class.java)

/**
 * Typed TextView despite the iv prefix, so text setters apply here and ImageView calls do not.
 */
val View.ivEnvironmen1Tip: TextView
  get() = KaceViewUtils.findViewById(this, R.id.ivEnvironmen1Tip, TextView::class.java)

val View.ivEnvironmen1: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivEnvironmen1, ImageView::class.java)

val View.clEnvironmenVertical: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.clEnvironmenVertical, ConstraintLayout::class.java)

val View.tv_push: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_push, TextView::class.java)

val View.tvVideo_push: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvVideo_push, TextView::class.java)

val View.clVideo_push: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.clVideo_push, ConstraintLayout::class.java)

val View.tv_cloud_video: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_cloud_video, TextView::class.java)

val View.switch_push: Switch
  get() = KaceViewUtils.findViewById(this, R.id.switch_push, Switch::class.java)

val View.switch_cloud_video: Switch
  get() = KaceViewUtils.findViewById(this, R.id.switch_cloud_video, Switch::class.java)

val View.view2: View
  get() = KaceViewUtils.findViewById(this, R.id.view2, View::class.java)

/**
 * public_toolbar and public_appbar share their names with the Activity and Fragment properties in
 * the welcome package; the imported package decides which one a call site binds to, and only this
 * pair works on a plain View receiver.
 */
val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)
