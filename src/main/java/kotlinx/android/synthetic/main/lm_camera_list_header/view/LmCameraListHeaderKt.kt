/*
 * Reads tv_title and tv_content from a View through KaceViewUtils. Each read repeats the call, and
 * the result may be null.
 */
package kotlinx.android.synthetic.main.lm_camera_list_header.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_content: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public val View.tv_title: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
