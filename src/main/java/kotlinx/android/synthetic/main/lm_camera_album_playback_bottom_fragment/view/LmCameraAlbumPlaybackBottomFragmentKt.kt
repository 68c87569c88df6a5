/*
 * Exposes views from the album playback bottom layout as typed extension properties on any View.
 * Each getter passes its R.id and expected class to KaceViewUtils.findViewById. Nothing here
 * stores a result, so every read of a property makes a fresh lookup call from the receiver View.
 * Callers that touch a view many times may want to keep the returned reference in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_bottom_fragment.view

import com.drabevan.module.camera.R

val android.view.View.cl_root_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cl_root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.delete_all: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.delete_all, android.widget.TextView::class.java)

val android.view.View.delete_layout: android.widget.LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.delete_layout, android.widget.LinearLayout::class.java)

val android.view.View.delete_selection: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.delete_selection, android.widget.TextView::class.java)

val android.view.View.fl_container: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fl_container, android.widget.FrameLayout::class.java)

val android.view.View.fl_tips_dialog: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fl_tips_dialog, android.widget.FrameLayout::class.java)

val android.view.View.fl_view_pager_bottom: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fl_view_pager_bottom, android.widget.FrameLayout::class.java)

val android.view.View.tv_storage_duration_reminder: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_storage_duration_reminder, android.widget.TextView::class.java)

/**
 * tv_tips is also declared in the list fragment packages. Which one a call site gets depends only
 * on which package it imports.
 */
val android.view.View.tv_tips: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_tips, android.widget.TextView::class.java)

/**
 * Unlike the other properties here, this one is typed as the module's UpperBubbleDialogView rather
 * than a platform widget or layout.
 */
val android.view.View.upper_bubble_dialog_view: com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.upper_bubble_dialog_view, com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView::class.java)
