/*
 * Read-only Activity and Fragment properties for four views of the face manager item layout. Each
 * property casts its receiver to AndroidExtensionsBase and calls a private getter that both
 * receiver kinds share. That getter passes the receiver, a resource id and the expected class to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_manager

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private fun AndroidExtensionsBase.getLine(): View =
        findViewByIdCached(this, R.id.line, View::class.java)

private fun AndroidExtensionsBase.getRemove_face(): TextView =
        findViewByIdCached(this, R.id.remove_face, TextView::class.java)

private fun AndroidExtensionsBase.getTvFaceName(): TextView =
        findViewByIdCached(this, R.id.tvFaceName, TextView::class.java)

private fun AndroidExtensionsBase.getTvStatus(): TextView =
        findViewByIdCached(this, R.id.tvStatus, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity is not an AndroidExtensionsBase, so the
 * property fails instead of returning null.
 */
val Activity.line: View
    get() = (this as AndroidExtensionsBase).run { getLine() }

val Activity.remove_face: TextView
    get() = (this as AndroidExtensionsBase).run { getRemove_face() }

val Activity.tvFaceName: TextView
    get() = (this as AndroidExtensionsBase).run { getTvFaceName() }

val Activity.tvStatus: TextView
    get() = (this as AndroidExtensionsBase).run { getTvStatus() }

/**
 * Fragment receivers follow the same cast rule as the Activity properties.
 */
val Fragment.line: View
    get() = (this as AndroidExtensionsBase).run { getLine() }

val Fragment.remove_face: TextView
    get() = (this as AndroidExtensionsBase).run { getRemove_face() }

val Fragment.tvFaceName: TextView
    get() = (this as AndroidExtensionsBase).run { getTvFaceName() }

val Fragment.tvStatus: TextView
    get() = (this as AndroidExtensionsBase).run { getTvStatus() }
