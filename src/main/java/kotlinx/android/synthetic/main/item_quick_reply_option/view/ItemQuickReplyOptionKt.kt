/*
 * View-receiver counterparts of divider and tv_content for an inflated item view; each read calls
 * KaceViewUtils.findViewById again with the id and class.
 */
package kotlinx.android.synthetic.main.item_quick_reply_option.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.divider: View
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.divider, View::class.java);
    }


public val View.tv_content: TextView
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java);
    }
