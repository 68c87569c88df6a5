/*
 * Lets an Activity or Fragment that shows the four-view camera list item reach its two guidelines
 * and four AqaraCameraCardView cards as properties. Every public getter casts its receiver to
 * AndroidExtensionsBase and reads a private inline property. That private property calls
 * findViewByIdCached with the receiver, the view's id and its class. The cast is unchecked, so an
 * Activity or Fragment that does not implement AndroidExtensionsBase makes the read throw
 * ClassCastException. The same names in the .view package take a View receiver instead and go
 * through KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_list_four_view_rv_item

import android.app.Activity

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

/**
 * Being private and inline, these getters are expanded into each public getter below as a direct
 * findViewByIdCached call, and their AndroidExtensionsBase receiver stays out of callers' reach.
 */
private inline val AndroidExtensionsBase.lm_camera_guideline_h: Guideline
  get() = findViewByIdCached(this, R.id.lm_camera_guideline_h, androidx.constraintlayout.widget.Guideline::class.java)

private inline val AndroidExtensionsBase.lm_camera_guideline_v: Guideline
  get() = findViewByIdCached(this, R.id.lm_camera_guideline_v, androidx.constraintlayout.widget.Guideline::class.java)

private inline val AndroidExtensionsBase.card_view_1: AqaraCameraCardView
  get() = findViewByIdCached(this, R.id.card_view_1, com.drabevan.module.camera.AqaraCameraCardView::class.java)

private inline val AndroidExtensionsBase.card_view_2: AqaraCameraCardView
  get() = findViewByIdCached(this, R.id.card_view_2, com.drabevan.module.camera.AqaraCameraCardView::class.java)

private inline val AndroidExtensionsBase.card_view_3: AqaraCameraCardView
  get() = findViewByIdCached(this, R.id.card_view_3, com.drabevan.module.camera.AqaraCameraCardView::class.java)

private inline val AndroidExtensionsBase.card_view_4: AqaraCameraCardView
  get() = findViewByIdCached(this, R.id.card_view_4, com.drabevan.module.camera.AqaraCameraCardView::class.java)

/**
 * The Activity and Fragment getters of one name resolve to the same private getter, so both
 * receivers use the same id and class for each view.
 */
public val Activity.lm_camera_guideline_h: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_guideline_h

public val Activity.lm_camera_guideline_v: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_guideline_v

public val Activity.card_view_1: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_1

public val Activity.card_view_2: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_2

public val Activity.card_view_3: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_3

public val Activity.card_view_4: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_4

public val Fragment.lm_camera_guideline_h: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_guideline_h

public val Fragment.lm_camera_guideline_v: Guideline
  get() = (this as AndroidExtensionsBase).lm_camera_guideline_v

public val Fragment.card_view_1: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_1

public val Fragment.card_view_2: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_2

public val Fragment.card_view_3: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_3

public val Fragment.card_view_4: AqaraCameraCardView
  get() = (this as AndroidExtensionsBase).card_view_4
