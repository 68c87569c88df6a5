package kotlinx.android.synthetic.main.lm_face_status_item_title

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the receiver does not implement AndroidExtensionsBase.
 */
val Activity.item_status: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428239, TextView::class.java)

val Fragment.item_status: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428239, TextView::class.java)

private val AndroidExtensionsBase.item_status: TextView 
    get() = findViewByIdCached(this, 2131428239, TextView::class.java)
