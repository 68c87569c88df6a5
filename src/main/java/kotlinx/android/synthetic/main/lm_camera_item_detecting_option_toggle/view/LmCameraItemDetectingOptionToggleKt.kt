/*
 * Covers the same three ids as the Fragment and Activity package, but for any View receiver. Each
 * inline getter calls KaceViewUtils.findViewById with the receiver, id and class, and stores no
 * result.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_toggle.view

import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tvTitle: TextView
  inline get() { return KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java) }

public val View.switchToggle: Switch
  inline get() { return KaceViewUtils.findViewById(this, R.id.switchToggle, Switch::class.java) }

public val View.divider: View
  inline get() { return KaceViewUtils.findViewById(this, R.id.divider, View::class.java) }
