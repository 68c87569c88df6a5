/*
 * Provides the same face status layout ids as extension properties on any View, so code that holds
 * an inflated view rather than an Activity or Fragment can reach its children. Each getter passes
 * the receiver, the R.id and the expected class to KaceViewUtils.findViewById, needs no cast, and
 * repeats the lookup on every read.
 */
package kotlinx.android.synthetic.main.lm_face_status_activity.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

val View.back: TextView 
    get() = KaceViewUtils.findViewById(this, R.id.back, TextView::class.java)

val View.confirm: TextView 
    get() = KaceViewUtils.findViewById(this, R.id.confirm, TextView::class.java)

val View.import_desc: TextView 
    get() = KaceViewUtils.findViewById(this, R.id.import_desc, TextView::class.java)

val View.import_image: ImageView 
    get() = KaceViewUtils.findViewById(this, R.id.import_image, ImageView::class.java)

val View.import_status: LinearLayout 
    get() = KaceViewUtils.findViewById(this, R.id.import_status, LinearLayout::class.java)

/**
 * Shares its name with the Activity-level recyclerView in the parent package, so importing both
 * packages needs an alias.
 */
val View.recyclerView: RecyclerView 
    get() = KaceViewUtils.findViewById(this, R.id.recyclerView, RecyclerView::class.java)

val View.status_button: TextView 
    get() = KaceViewUtils.findViewById(this, R.id.status_button, TextView::class.java)

val View.status_fail_container: LinearLayout 
    get() = KaceViewUtils.findViewById(this, R.id.status_fail_container, LinearLayout::class.java)

val View.status_success: RelativeLayout 
    get() = KaceViewUtils.findViewById(this, R.id.status_success, RelativeLayout::class.java)
