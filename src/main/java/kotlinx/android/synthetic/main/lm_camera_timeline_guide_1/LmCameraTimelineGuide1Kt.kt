/*
 * Exposes the title, description, next-step and page-info text views on activities and fragments.
 * Private getters on AndroidExtensionsBase do the lookup through findViewByIdCached, passing the
 * receiver itself, an id and the expected class. The public Activity and Fragment getters only
 * cast their receiver to AndroidExtensionsBase and delegate. A host that does not implement that
 * type makes the unsafe cast throw ClassCastException on first access.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_1

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.title: TextView
  get() = this.findViewByIdCached(this, R.id.title, TextView::class.java)

private val AndroidExtensionsBase.description: TextView
  get() = this.findViewByIdCached(this, R.id.description, TextView::class.java)

private val AndroidExtensionsBase.next_step: TextView
  get() = this.findViewByIdCached(this, R.id.next_step, TextView::class.java)

private val AndroidExtensionsBase.page_info: TextView
  get() = this.findViewByIdCached(this, R.id.page_info, TextView::class.java)

/**
 * The explicit cast makes this resolve to the private AndroidExtensionsBase getter rather than
 * back to this same Activity property.
 */
public val Activity.title: TextView
  get() = (this as AndroidExtensionsBase).title

public val Activity.description: TextView
  get() = (this as AndroidExtensionsBase).description

public val Activity.next_step: TextView
  get() = (this as AndroidExtensionsBase).next_step

public val Activity.page_info: TextView
  get() = (this as AndroidExtensionsBase).page_info

public val Fragment.title: TextView
  get() = (this as AndroidExtensionsBase).title

public val Fragment.description: TextView
  get() = (this as AndroidExtensionsBase).description

public val Fragment.next_step: TextView
  get() = (this as AndroidExtensionsBase).next_step

public val Fragment.page_info: TextView
  get() = (this as AndroidExtensionsBase).page_info
