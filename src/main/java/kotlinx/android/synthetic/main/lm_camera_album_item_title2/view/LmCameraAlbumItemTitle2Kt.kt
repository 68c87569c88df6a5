/*
 * Inline View accessors for the second title layout, with a new KaceViewUtils.findViewById call on
 * every read. Importing this package together with another title package makes the names
 * ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_title2.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public inline val View.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
