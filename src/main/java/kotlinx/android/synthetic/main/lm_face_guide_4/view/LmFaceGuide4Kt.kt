/*
 * Lets any View read its icon, tips title and tips content children by id, and each access
 * searches the view's subtree again through findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_guide_4.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.module.facemanager.R

public val View.iv_icon: ImageView
    get() = findViewById(R.id.iv_icon)

public val View.tv_tips_content: TextView
    get() = findViewById(R.id.tv_tips_content)

public val View.tv_tips_title: TextView
    get() = findViewById(R.id.tv_tips_title)
