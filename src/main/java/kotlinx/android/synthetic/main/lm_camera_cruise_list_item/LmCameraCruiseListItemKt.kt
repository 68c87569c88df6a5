/*
 * Gives Activity and Fragment receivers typed access to the cruise name and state TextViews of a
 * list item. Each getter first casts the receiver to AndroidExtensionsBase and then calls
 * findViewByIdCached with that base, the id and TextView::class.java. A receiver that is not an
 * AndroidExtensionsBase fails at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_cruise_name: TextView
  get() {
    return findViewByIdCached(this,R.id.tv_cruise_name, TextView::class.java);
  }

private val AndroidExtensionsBase.tv_cruise_state: TextView
  get() {
    return findViewByIdCached(this,R.id.tv_cruise_state, TextView::class.java);
  }

public val Activity.tv_cruise_name: TextView
  get() {
    // The cast result is used both as the call target and as its first argument, matching the
    // private getter's pattern.
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_cruise_name, TextView::class.java);
  }

public val Activity.tv_cruise_state: TextView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_cruise_state, TextView::class.java);
  }

public val Fragment.tv_cruise_name: TextView
  get() {
    // A Fragment lookup goes through the same base call, so it is subject to the same cast
    // requirement as the Activity form.
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_cruise_name, TextView::class.java);
  }

public val Fragment.tv_cruise_state: TextView
  get() {
    val base = this as AndroidExtensionsBase;
    return base.findViewByIdCached(base,R.id.tv_cruise_state, TextView::class.java);
  }
