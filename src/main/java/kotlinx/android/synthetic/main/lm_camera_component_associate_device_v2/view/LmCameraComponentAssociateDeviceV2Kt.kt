/*
 * Gives any View typed accessors for the eight views of the associate-device v2 layout, for code
 * that holds a view rather than a Fragment or Activity. Each getter passes the receiver, the
 * view's resource id and its expected class straight to KaceViewUtils.findViewById. There is no
 * cast of the receiver and no shared helper.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, FrameLayout::class.java)

public val View.fl_container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, ConstraintLayout::class.java)

public val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

/**
 * The property has no backing field, so each read calls findViewById again. The class argument,
 * ShapeLinearLayout, matches the declared return type.
 */
public val View.ll_associate_device_tip: ShapeLinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java)

public val View.ll_title: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_title, LinearLayout::class.java)

public val View.scroll: ScrollView
    get() = KaceViewUtils.findViewById(this, R.id.scroll, ScrollView::class.java)

public val View.tv_edit: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_edit, TextView::class.java)

public val View.tv_go_to_link: ShapeTextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_go_to_link, ShapeTextView::class.java)
