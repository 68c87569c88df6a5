/*
 * Gives any View the same four TextView properties, each running a fresh
 * KaceViewUtils.findViewById lookup on that View's hierarchy per read, with no caching in this
 * file.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_popup.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.next_step get() = KaceViewUtils.findViewById(this, R.id.next_step, TextView::class.java)

public val View.description get() = KaceViewUtils.findViewById(this, R.id.description, TextView::class.java)

public val View.tv_page_info get() = KaceViewUtils.findViewById(this, R.id.tv_page_info, TextView::class.java)

public val View.title get() = KaceViewUtils.findViewById(this, R.id.title, TextView::class.java)
