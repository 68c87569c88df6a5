/*
 * Gives any View properties for the three TextViews of the normal type item layout. Each read
 * calls KaceViewUtils.findViewById with the receiver as the search root.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_normal_type_item.view

import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val android.view.View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public val android.view.View.tv_sub_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title, TextView::class.java)

public val android.view.View.tv_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right, TextView::class.java)
