/*
 * View-receiver versions of the lgplayback getters, which resolve recyclerView and
 * time_shift_container by id on each read.
 */
package kotlinx.android.synthetic.main.lm_camera_component_lgplayback.view

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.recyclerView: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.recyclerView, RecyclerView::class.java)

/**
 * Expects a FrameLayout at R.id.time_shift_container.
 */
public val View.time_shift_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.time_shift_container, FrameLayout::class.java)
