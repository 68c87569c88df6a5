/*
 * Reads the same three views from any View receiver by passing it, the id and the expected class
 * to KaceViewUtils.findViewById. Unlike the Fragment and Activity variants, no
 * AndroidExtensionsBase cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.list: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.list,
      RecyclerView::class.java)

public inline val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public inline val View.line_horizontal: View
    get() = KaceViewUtils.findViewById(this, R.id.line_horizontal, View::class.java)
