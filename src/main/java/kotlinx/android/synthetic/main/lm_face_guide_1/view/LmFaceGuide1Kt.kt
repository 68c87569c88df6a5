/*
 * Lets any View reach its iv_icon and tv_tips children through KaceViewUtils.findViewById, using
 * the view itself as the search root and naming the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_face_guide_1.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val View.iv_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
