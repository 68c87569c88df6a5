package kotlinx.android.synthetic.main.lm_camera_activity_preset_position

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * It is named fl_container, unlike the container used by the lock_main and my_u_plus_box layouts,
 * so it does not clash with them. The public getters below still need the Activity or Fragment to
 * implement AndroidExtensionsBase, or the cast throws.
 */
private val AndroidExtensionsBase.fl_container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.fl_container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.fl_container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)
