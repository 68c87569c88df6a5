/*
 * Exposes the checkbox and tv_title views of the feedback type item as properties on Activity and
 * Fragment. Each getter casts the receiver to AndroidExtensionsBase and calls findViewByIdCached
 * with that object, the resource ID and the view class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_type_item

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.checkbox: CheckBox
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.checkbox, CheckBox::class.java) }

public val Activity.tv_title: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * A Fragment that does not implement AndroidExtensionsBase fails this cast with ClassCastException
 * when either property is read.
 */
public val Fragment.checkbox: CheckBox
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.checkbox, CheckBox::class.java) }

public val Fragment.tv_title: TextView
    get() = ((this)as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }
