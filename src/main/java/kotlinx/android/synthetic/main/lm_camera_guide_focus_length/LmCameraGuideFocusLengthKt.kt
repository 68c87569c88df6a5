package kotlinx.android.synthetic.main.lm_camera_guide_focus_length

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase,
 * so use this only from such fragments. The id and Class argument must match the Activity variant
 * below.
 */
public inline val Fragment.container: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131427814, ConstraintLayout::class.java)
  }

/**
 * Same id and type as the Fragment variant. The cast fails for any Activity that is not an
 * AndroidExtensionsBase.
 */
public inline val Activity.container: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131427814, ConstraintLayout::class.java)
  }

public inline val Fragment.content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131427815, TextView::class.java)
  }

public inline val Activity.content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131427815, TextView::class.java)
  }

public inline val Fragment.next: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429010, TextView::class.java)
  }

public inline val Activity.next: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429010, TextView::class.java)
  }

public inline val Fragment.step: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429496, TextView::class.java)
  }

public inline val Activity.step: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429496, TextView::class.java)
  }

public inline val Fragment.title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429641, TextView::class.java)
  }

public inline val Activity.title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131429641, TextView::class.java)
  }

/**
 * The declared type is non-null, unlike the nullable View getters in the view package.
 */
public inline val Fragment.up_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131430350, ImageView::class.java)
  }

public inline val Activity.up_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, 2131430350, ImageView::class.java)
  }

/**
 * Private copies for code whose receiver already is an AndroidExtensionsBase. They skip the cast,
 * so each id here must stay equal to its public counterpart above.
 */
private inline val AndroidExtensionsBase.container: ConstraintLayout
  get() = findViewByIdCached(this, 2131427814, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.content: TextView
  get() = findViewByIdCached(this, 2131427815, TextView::class.java)

private inline val AndroidExtensionsBase.next: TextView
  get() = findViewByIdCached(this, 2131429010, TextView::class.java)

private inline val AndroidExtensionsBase.step: TextView
  get() = findViewByIdCached(this, 2131429496, TextView::class.java)

private inline val AndroidExtensionsBase.title: TextView
  get() = findViewByIdCached(this, 2131429641, TextView::class.java)

private inline val AndroidExtensionsBase.up_arrow: ImageView
  get() = findViewByIdCached(this, 2131430350, ImageView::class.java)
