/*
 * Resolves the lm_face_guide_3 children iv_icon, tv_tips_content and tv_tips_title beneath any
 * View via KaceViewUtils.findViewById. The receiver view is passed in as the root to search from.
 */
package kotlinx.android.synthetic.main.lm_face_guide_3.view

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
