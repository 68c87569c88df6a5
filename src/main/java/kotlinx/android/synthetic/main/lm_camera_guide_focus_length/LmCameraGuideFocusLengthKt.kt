/*
 * Exposes the focus-length guide layout's views as non-null properties on Fragment and Activity
 * receivers. Every getter casts its receiver to AndroidExtensionsBase, then passes that base, an
 * R.id and the widget class to findViewByIdCached. Each Fragment and Activity pair resolves the
 * same id. The file-private AndroidExtensionsBase getters at the end repeat the lookups without a
 * cast. Nullable View-scoped versions with the same names sit in the view subpackage, so the
 * import and the receiver type decide which one applies.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_focus_length

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Fragment.container: ConstraintLayout
  get() {
    // The cast is not checked against the receiver's real type. A Fragment that does not implement
    // AndroidExtensionsBase makes this getter throw ClassCastException at the call site, because
    // the inline body is copied there.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.container, ConstraintLayout::class.java)
  }

/**
 * Activity and androidx Fragment share no common supertype below Any, so each view needs one
 * getter per host type. Keep the id and class argument of each pair in step.
 */
public inline val Activity.container: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.container, ConstraintLayout::class.java)
  }

public inline val Fragment.content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.content, TextView::class.java)
  }

public inline val Activity.content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.content, TextView::class.java)
  }

public inline val Fragment.next: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.next, TextView::class.java)
  }

public inline val Activity.next: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.next, TextView::class.java)
  }

public inline val Fragment.step: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.step, TextView::class.java)
  }

public inline val Activity.step: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.step, TextView::class.java)
  }

public inline val Fragment.title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.title, TextView::class.java)
  }

public inline val Activity.title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.title, TextView::class.java)
  }

public inline val Fragment.up_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.up_arrow, ImageView::class.java)
  }

public inline val Activity.up_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.up_arrow, ImageView::class.java)
  }

/**
 * These file-private twins can be called only inside this file. On a receiver that already is an
 * AndroidExtensionsBase they make the same findViewByIdCached call as the public getters, and no
 * cast can fail.
 */
private inline val AndroidExtensionsBase.container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.content: TextView
  get() = findViewByIdCached(this, R.id.content, TextView::class.java)

private inline val AndroidExtensionsBase.next: TextView
  get() = findViewByIdCached(this, R.id.next, TextView::class.java)

private inline val AndroidExtensionsBase.step: TextView
  get() = findViewByIdCached(this, R.id.step, TextView::class.java)

private inline val AndroidExtensionsBase.title: TextView
  get() = findViewByIdCached(this, R.id.title, TextView::class.java)

private inline val AndroidExtensionsBase.up_arrow: ImageView
  get() = findViewByIdCached(this, R.id.up_arrow, ImageView::class.java)
