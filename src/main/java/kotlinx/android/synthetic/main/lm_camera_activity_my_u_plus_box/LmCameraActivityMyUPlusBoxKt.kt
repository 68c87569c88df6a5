package kotlinx.android.synthetic.main.lm_camera_activity_my_u_plus_box

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This has the same container name and FrameLayout type as the lock_main layout, so a file
 * importing both packages must alias one. The public getters below throw ClassCastException unless
 * the Activity or Fragment implements AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.container, FrameLayout::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, FrameLayout::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.container: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.container, FrameLayout::class.java)
