/*
 * Gives any View typed read-only properties for the child views of one layout. Each getter passes
 * the receiver, an id from the camera module's R class and the expected view class to
 * KaceViewUtils.findViewById. None of the properties has a backing field, so each read runs the
 * lookup again on the receiver it is called on. The getters are public and inline, so their bodies
 * are copied into every call site, and a changed id or class reaches callers only after they are
 * recompiled.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video_log.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * Typed as plain View, as v_click is, so callers reach only View members; narrowing the class here
 * would change the type every caller sees.
 */
public inline val View.fl_video_container: View
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fl_video_container, android.view.View::class.java)

public inline val View.group_video_info: androidx.constraintlayout.widget.Group
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.group_video_info, androidx.constraintlayout.widget.Group::class.java)

/**
 * In every getter here, the class argument names the same type the property declares, so change
 * both together when a view's class changes in the layout.
 */
public inline val View.iv_delete: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_delete, android.widget.TextView::class.java)

public inline val View.iv_download: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_download, android.widget.TextView::class.java)

public inline val View.iv_family_tip_close: androidx.appcompat.widget.AppCompatImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_family_tip_close, androidx.appcompat.widget.AppCompatImageView::class.java)

public inline val View.iv_fullscreen: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_fullscreen, android.widget.ImageView::class.java)

public inline val View.iv_play: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_play, android.widget.ImageView::class.java)

/**
 * ShapeableImageView comes from the Material Components library, so this module needs that library
 * to compile this file.
 */
public inline val View.iv_restore_scale: com.google.android.material.imageview.ShapeableImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_restore_scale, com.google.android.material.imageview.ShapeableImageView::class.java)

public inline val View.iv_share: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_share, android.widget.TextView::class.java)

public inline val View.iv_timeLine: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_timeLine, android.widget.TextView::class.java)

/**
 * Layer is a ConstraintLayout helper, so this property and group_video_info both depend on the
 * ConstraintLayout library being on the classpath.
 */
public inline val View.layer: androidx.constraintlayout.helper.widget.Layer
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.layer, androidx.constraintlayout.helper.widget.Layer::class.java)

public inline val View.layout_controller: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.layout_controller, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public inline val View.layout_video_info: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.layout_video_info, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public inline val View.layout_video_log: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.layout_video_log, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public inline val View.ll_family_protect_plan_tip: android.widget.LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ll_family_protect_plan_tip, android.widget.LinearLayout::class.java)

/**
 * Returns the RecyclerView itself; nothing here sets an adapter or a layout manager on it.
 */
public inline val View.rv_tags: androidx.recyclerview.widget.RecyclerView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.rv_tags, androidx.recyclerview.widget.RecyclerView::class.java)

public inline val View.seek_bar: android.widget.SeekBar
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.seek_bar, android.widget.SeekBar::class.java)

public inline val View.space_bottom: android.widget.Space
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.space_bottom, android.widget.Space::class.java)

/**
 * Its type lives in a UI package outside this module, so that package must also be on the compile
 * classpath.
 */
public inline val View.spinView: com.evririo.aqara.common.ui.loading.SpinView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.spinView, com.evririo.aqara.common.ui.loading.SpinView::class.java)

public inline val View.tv_detail: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_detail, android.widget.TextView::class.java)

public inline val View.tv_family_protect_plan_tip: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_family_protect_plan_tip, android.widget.TextView::class.java)

public inline val View.tv_feedback: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_feedback, android.widget.TextView::class.java)

public inline val View.tv_video_content: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_video_content, android.widget.TextView::class.java)

public inline val View.tv_video_name: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_video_name, android.widget.TextView::class.java)

public inline val View.tv_video_tags: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_video_tags, android.widget.TextView::class.java)

/**
 * Each read of this property, or of any property above, repeats the lookup, so code that touches
 * one view many times in a row can keep it in a local.
 */
public inline val View.v_click: android.view.View
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.v_click, android.view.View::class.java)
