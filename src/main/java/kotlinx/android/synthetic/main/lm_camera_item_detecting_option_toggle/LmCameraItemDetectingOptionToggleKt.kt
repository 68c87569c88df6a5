/*
 * Exposes the toggle item's title, switch and divider on a Fragment or Activity. Each public
 * getter casts its receiver to AndroidExtensionsBase and defers to a private getter that calls
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_toggle

import android.app.Activity
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These bodies are private and inline, so they are copied into the public getters below.
 */
private inline val AndroidExtensionsBase.tvTitle: TextView
  get() {
      return findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
  }

private inline val AndroidExtensionsBase.switchToggle: Switch
  get() {
      return findViewByIdCached(this, R.id.switchToggle, Switch::class.java)
  }

private inline val AndroidExtensionsBase.divider: View
  get() {
      return findViewByIdCached(this, R.id.divider, View::class.java)
  }

/**
 * The cast throws ClassCastException unless the Fragment implements AndroidExtensionsBase.
 */
public val Fragment.tvTitle: TextView
  get() {
      return (this as AndroidExtensionsBase).tvTitle
  }

public val Fragment.switchToggle: Switch
  get() {
      return (this as AndroidExtensionsBase).switchToggle
  }

public val Fragment.divider: View
  get() {
      return (this as AndroidExtensionsBase).divider
  }

/**
 * Activities face the same cast rule.
 */
public val Activity.tvTitle: TextView
  get() {
      return (this as AndroidExtensionsBase).tvTitle
  }

public val Activity.switchToggle: Switch
  get() {
      return (this as AndroidExtensionsBase).switchToggle
  }

public val Activity.divider: View
  get() {
      return (this as AndroidExtensionsBase).divider
  }
