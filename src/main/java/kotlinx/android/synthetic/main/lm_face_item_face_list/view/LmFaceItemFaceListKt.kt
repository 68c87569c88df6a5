/*
 * Extension functions on View that find child views of a face list item by resource id. Each one
 * passes the receiver, the id and the expected widget class to KaceViewUtils.findViewById and
 * returns what that call returns.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

fun View.getIv_select() = KaceViewUtils.findViewById(this, R.id.iv_select,
        ImageView::class.java)

/**
 * The lookup class is plain View, so callers get no widget-specific members from this without a
 * cast.
 */
fun View.getLine() = KaceViewUtils.findViewById(this, R.id.line,
        View::class.java)

fun View.getLl_item_layout() = KaceViewUtils.findViewById(this, R.id.ll_item_layout,
        LinearLayout::class.java)

fun View.getRemove_face() = KaceViewUtils.findViewById(this, R.id.remove_face,
        TextView::class.java)

fun View.getTv_face_name() = KaceViewUtils.findViewById(this, R.id.tv_face_name,
        TextView::class.java)

fun View.getTv_face_status() = KaceViewUtils.findViewById(this, R.id.tv_face_status,
        TextView::class.java)
