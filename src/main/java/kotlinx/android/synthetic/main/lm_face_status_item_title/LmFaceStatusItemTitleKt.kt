/*
 * Exposes the item_status TextView of the status item title layout on Activity and Fragment; each
 * getter casts its receiver to AndroidExtensionsBase and fails with ClassCastException if the
 * receiver does not implement it.
 */
package kotlinx.android.synthetic.main.lm_face_status_item_title

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

val Activity.item_status: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.item_status, TextView::class.java)

val Fragment.item_status: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.item_status, TextView::class.java)

private val AndroidExtensionsBase.item_status: TextView 
    get() = findViewByIdCached(this, R.id.item_status, TextView::class.java)
