/*
 * Exposes the et_desc, tv_hint and tv_title_desc views of the feedback description item as typed
 * properties on Activity and Fragment. Each public getter casts its receiver to
 * AndroidExtensionsBase. It then calls findViewByIdCached on that object, passing the same object
 * as the first argument, along with the resource ID and the expected view class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_desc_item

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.et_desc: EditText
    get() = findViewByIdCached(this, R.id.et_desc, EditText::class.java)

private val AndroidExtensionsBase.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

private val AndroidExtensionsBase.tv_title_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_title_desc, TextView::class.java)

/**
 * The cast is checked only at run time, so reading this from an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException.
 */
public val Activity.et_desc: EditText
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_desc, EditText::class.java) }

public val Activity.tv_hint: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

public val Activity.tv_title_desc: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title_desc, TextView::class.java) }

/**
 * The Fragment getters follow the same rule: the Fragment itself, not its view, must be an
 * AndroidExtensionsBase, or the cast throws ClassCastException.
 */
public val Fragment.et_desc: EditText
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.et_desc, EditText::class.java) }

public val Fragment.tv_hint: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

public val Fragment.tv_title_desc: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title_desc, TextView::class.java) }
