/*
 * Gives any View typed, nullable access to the same nine ids by calling KaceViewUtils.findViewById
 * with the receiver, the R.id constant and the expected class. Because the receiver is any View,
 * no cast to AndroidExtensionsBase is needed, and the lookup starts from whichever View the
 * property is read on.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_event_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.hjq.shape.view.ShapeView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * This package and its parent declare the same property names, so which getter runs depends on the
 * import and on the receiver's type.
 */
public inline val View.group_sub_divider: Group?
    @JvmName("getGroup_sub_divider")
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider, Group::class.java)

public inline val View.iv_icon: ImageView?
    @JvmName("getIv_icon")
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

public inline val View.iv_right: ImageView?
    @JvmName("getIv_right")
    get() = KaceViewUtils.findViewById(this, R.id.iv_right, ImageView::class.java)

public inline val View.pole_left: View?
    @JvmName("getPole_left")
    get() = KaceViewUtils.findViewById(this, R.id.pole_left, View::class.java)

public inline val View.sub_divider: View?
    @JvmName("getSub_divider")
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider, View::class.java)

/**
 * The type is ShapeView, as in the Activity and Fragment getters for this id, so both lookups
 * expect the same view class.
 */
public inline val View.tv_right_desc: ShapeView?
    @JvmName("getTv_right_desc")
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc, ShapeView::class.java)

public inline val View.tv_sub_title: TextView?
    @JvmName("getTv_sub_title")
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title, TextView::class.java)

public inline val View.tv_sub_title_suffix: TextView?
    @JvmName("getTv_sub_title_suffix")
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix, TextView::class.java)

public inline val View.tv_title: TextView?
    @JvmName("getTv_title")
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
