/*
 * View extensions for the face manager item layout. Each passes the receiver, a resource id and
 * the expected class to KaceViewUtils.findViewById, with no receiver cast.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_manager.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

fun View.getLine() = KaceViewUtils.findViewById(this, R.id.line,
        View::class.java)

fun View.getRemove_face() = KaceViewUtils.findViewById(this, R.id.remove_face,
        TextView::class.java)

fun View.getTvFaceName() = KaceViewUtils.findViewById(this, R.id.tvFaceName,
        TextView::class.java)

fun View.getTvStatus() = KaceViewUtils.findViewById(this, R.id.tvStatus,
        TextView::class.java)
