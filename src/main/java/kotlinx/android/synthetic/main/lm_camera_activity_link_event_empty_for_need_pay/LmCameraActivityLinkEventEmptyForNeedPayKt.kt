package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_need_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This getter is private, so code outside this file uses the Activity or Fragment versions below.
 * Those cast the receiver to AndroidExtensionsBase, so an Activity or Fragment that does not
 * implement it throws ClassCastException on the first read.
 */
private val AndroidExtensionsBase.btn_add_event: ShapeButton
  get() = this.findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)

/**
 * The property stores no value of its own. Every read calls findViewByIdCached again, passing the
 * receiver and the id.
 */
private val AndroidExtensionsBase.iv_empty_data: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * The public tv_empty_hit getters in this file share their name with the has_pay packages. A file
 * importing both layouts must alias one of them.
 */
private val AndroidExtensionsBase.tv_empty_hit: TextView
  get() = this.findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * Only this layout declares tv_empty_hit_2. The has_pay view package offers just btn_add_event,
 * iv_empty_data and tv_empty_hit, so code shared by both screens cannot rely on it.
 */
private val AndroidExtensionsBase.tv_empty_hit_2: TextView
  get() =
      this.findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.btn_add_event: ShapeButton
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.iv_empty_data: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser pour trouver les vues dans une activité. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.activity_main.textView
 * Auto generated extensions to use to find view in Activity. To use like this
 * import kotlinx.android.synthetic.main.activity_main.textView
 */
public val Activity.tv_empty_hit_2: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.btn_add_event: ShapeButton
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.iv_empty_data: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.tv_empty_hit: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * Auto générateur d'extensions Android.
 * A utiliser dans un Fragment pour trouver les vues. A utiliser comme suit :
 * import kotlinx.android.synthetic.main.fragment_main.textView
 * Auto generated extensions to use to find view in Fragment. To use like this
 * import kotlinx.android.synthetic.main.fragment_main.textView
 */
public val Fragment.tv_empty_hit_2: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)
