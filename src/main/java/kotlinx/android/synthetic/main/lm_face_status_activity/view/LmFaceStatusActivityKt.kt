package kotlinx.android.synthetic.main.lm_face_status_activity.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils

/**
 * This accepts any View receiver and needs no AndroidExtensionsBase cast, so it suits views that
 * belong to no such Activity or Fragment.
 */
val View.back: TextView 
    get() = KaceViewUtils.findViewById(this, 2131427501, TextView::class.java)

val View.confirm: TextView 
    get() = KaceViewUtils.findViewById(this, 2131427797, TextView::class.java)

val View.import_desc: TextView 
    get() = KaceViewUtils.findViewById(this, 2131428214, TextView::class.java)

val View.import_image: ImageView 
    get() = KaceViewUtils.findViewById(this, 2131428215, ImageView::class.java)

val View.import_status: LinearLayout 
    get() = KaceViewUtils.findViewById(this, 2131428216, LinearLayout::class.java)

/**
 * This shares its name with recyclerView in the other packages, so import only one of them per
 * file.
 */
val View.recyclerView: RecyclerView 
    get() = KaceViewUtils.findViewById(this, 2131429205, RecyclerView::class.java)

val View.status_button: TextView 
    get() = KaceViewUtils.findViewById(this, 2131429492, TextView::class.java)

val View.status_fail_container: LinearLayout 
    get() = KaceViewUtils.findViewById(this, 2131429493, LinearLayout::class.java)

val View.status_success: RelativeLayout 
    get() = KaceViewUtils.findViewById(this, 2131429494, RelativeLayout::class.java)
