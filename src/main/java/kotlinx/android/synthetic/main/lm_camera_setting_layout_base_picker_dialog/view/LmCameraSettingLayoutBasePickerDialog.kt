/*
 * Gives any View direct properties for the same six picker dialog views. Each read calls
 * KaceViewUtils.findViewById with the receiver as the root, the layout id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_layout_base_picker_dialog.view

import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * No cast to AndroidExtensionsBase happens here, so any View receiver is accepted, and each read
 * repeats the lookup.
 */
public val android.view.View.layout_center_view: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_center_view, FrameLayout::class.java)

public val android.view.View.fl_custom_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_custom_layout, FrameLayout::class.java)

public val android.view.View.tv_dialog_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_title, TextView::class.java)

public val android.view.View.tv_dialog_sub_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_sub_title, TextView::class.java)

public val android.view.View.tv_dialog_left: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_left, TextView::class.java)

public val android.view.View.tv_dialog_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_right, TextView::class.java)
