/*
 * Resolves the iv_icon, tv_tips_content and tv_tips_title children of any View in the
 * lm_face_guide_2 layout through KaceViewUtils.findViewById. Each lookup is rooted at the receiver
 * view itself.
 */
package kotlinx.android.synthetic.main.lm_face_guide_2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val View.iv_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

val View.tv_tips_content: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips_content, TextView::class.java)

val View.tv_tips_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips_title, TextView::class.java)
