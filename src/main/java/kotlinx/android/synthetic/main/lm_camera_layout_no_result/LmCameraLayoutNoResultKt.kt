/*
 * Exposes tv_tips on Activity and Fragment. Each getter casts the receiver to
 * AndroidExtensionsBase and reads a private getter that calls findViewByIdCached, so a receiver of
 * any other type makes the cast throw.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_result

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.tv_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.tv_tips: TextView
  get() = (this as AndroidExtensionsBase).tv_tips
