/*
 * Gives an inflated four-view camera list item View typed access to its two guidelines and four
 * camera cards as extension properties. Each getter passes the receiver, an id and the class to
 * KaceViewUtils.findViewById and needs no AndroidExtensionsBase receiver. That suits code that
 * owns only the item's View.
 */
package kotlinx.android.synthetic.main.lm_camera_list_four_view_rv_item.view

import android.view.View

import androidx.constraintlayout.widget.Guideline

import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.R

public val View.lm_camera_guideline_h: Guideline
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.lm_camera_guideline_h, androidx.constraintlayout.widget.Guideline::class.java)

public val View.lm_camera_guideline_v: Guideline
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.lm_camera_guideline_v, androidx.constraintlayout.widget.Guideline::class.java)

/**
 * The four card getters differ only in the id they pass, so card_view_n is tied to
 * R.id.card_view_n and to nothing else.
 */
public val View.card_view_1: AqaraCameraCardView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.card_view_1, com.drabevan.module.camera.AqaraCameraCardView::class.java)

public val View.card_view_2: AqaraCameraCardView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.card_view_2, com.drabevan.module.camera.AqaraCameraCardView::class.java)

public val View.card_view_3: AqaraCameraCardView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.card_view_3, com.drabevan.module.camera.AqaraCameraCardView::class.java)

public val View.card_view_4: AqaraCameraCardView
  get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.card_view_4, com.drabevan.module.camera.AqaraCameraCardView::class.java)
