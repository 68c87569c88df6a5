/*
 * Gives any View typed access to three children of the forced detecting-option item; each getter
 * resolves its id through KaceViewUtils.findViewById on every read and stores no result.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_forced.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tvTitle: TextView
  inline get() { return KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java) }

public val View.tvForced: TextView
  inline get() { return KaceViewUtils.findViewById(this, R.id.tvForced, TextView::class.java) }

public val View.divider: View
  inline get() { return KaceViewUtils.findViewById(this, R.id.divider, View::class.java) }
