/*
 * Gives any View a typed ll_container property that asks KaceViewUtils.findViewById for that id as
 * a LinearLayout on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_action_more_detail_build.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.ll_container: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_container, LinearLayout::class.java)
