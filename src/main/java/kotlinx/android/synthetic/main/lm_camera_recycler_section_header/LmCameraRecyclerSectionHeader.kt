/*
 * Exposes the single section-header text view on Activity and Fragment. Each read casts the
 * receiver to AndroidExtensionsBase, so the host must implement it, then calls findViewByIdCached
 * with the header's id.
 */
package kotlinx.android.synthetic.main.lm_camera_recycler_section_header

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.list_item_section_text: TextView
  get() = findViewByIdCached(this, R.id.list_item_section_text, TextView::class.java)

public val Activity.list_item_section_text: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list_item_section_text, TextView::class.java)

public val Fragment.list_item_section_text: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list_item_section_text, TextView::class.java)
