/*
 * Exposes the guideline, icon and button of the tab button layout to Fragments and Activities.
 * Each public getter casts its receiver to AndroidExtensionsBase, so the receiver must implement
 * it or the cast throws ClassCastException. Shared private inline getters then call
 * findViewByIdCached with each view's R.id and expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_tab_button

import android.app.Activity
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Inlined into the public getters, so the Fragment and Activity versions compile to the same
 * lookup with the same id and class.
 */
private inline val AndroidExtensionsBase.lm_camera_tab_guideline: Guideline
  get() = findViewByIdCached(this, R.id.lm_camera_tab_guideline, Guideline::class.java)

private inline val AndroidExtensionsBase.iv_tab_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_tab_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.btn_tab: Button
  get() = findViewByIdCached(this, R.id.btn_tab, Button::class.java)

public val Fragment.lm_camera_tab_guideline: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_tab_guideline

public val Fragment.iv_tab_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_tab_icon

public val Fragment.btn_tab: Button
  get() = (this as AndroidExtensionsBase).btn_tab

public val Activity.lm_camera_tab_guideline: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_tab_guideline

public val Activity.iv_tab_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_tab_icon

public val Activity.btn_tab: Button
  get() = (this as AndroidExtensionsBase).btn_tab
