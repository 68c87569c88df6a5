/*
 * Exposes the views of the preset-position row layout as extension properties on any View, usually
 * the row's inflated root. Each getter passes its receiver, an id from the camera module's R and
 * the expected view class to KaceViewUtils.findViewById, and returns the result as that class.
 * This file stores no reference, so every read of a property runs the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.cytavel.kace.KaceViewUtils
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * The getter is inline, so its body is copied into each caller. A change to the id or class here
 * reaches callers only when they are recompiled.
 */
public val View.delete_slide_item: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.delete_slide_item, TextView::class.java)

public val View.dragView: ImageView
    inline get() = KaceViewUtils.findViewById(this, R.id.dragView, ImageView::class.java)

public val View.gl_preset_item: Guideline
    inline get() = KaceViewUtils.findViewById(this, R.id.gl_preset_item, Guideline::class.java)

public val View.iv_position_icon: ImageView
    inline get() = KaceViewUtils.findViewById(this, R.id.iv_position_icon, ImageView::class.java)

public val View.ll_root: LinearLayout
    inline get() = KaceViewUtils.findViewById(this, R.id.ll_root, LinearLayout::class.java)

public val View.ll_slide_item_layout: LinearLayout
    inline get() = KaceViewUtils.findViewById(this, R.id.ll_slide_item_layout, LinearLayout::class.java)

public val View.loading_view: SpinView
    inline get() = KaceViewUtils.findViewById(this, R.id.loading_view, SpinView::class.java)

public val View.rename_slide_item: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.rename_slide_item, TextView::class.java)

public val View.tv_position_name: TextView
    inline get() = KaceViewUtils.findViewById(this, R.id.tv_position_name, TextView::class.java)
