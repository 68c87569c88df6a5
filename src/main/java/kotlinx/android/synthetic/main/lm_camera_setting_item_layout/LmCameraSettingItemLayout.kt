/*
 * Gives Activity and Fragment typed access to the four views of the item layout. Each public
 * getter casts its receiver to AndroidExtensionsBase and calls that object's findViewByIdCached
 * with itself, the view id and the widget class. The Activity and Fragment versions therefore
 * differ only in receiver type. An Activity or Fragment that does not implement
 * AndroidExtensionsBase fails with ClassCastException on first access, not at compile time.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_item_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.divider_line: View
  get() = findViewByIdCached(this, R.id.divider_line, View::class.java)

private val AndroidExtensionsBase.portrait_bottom_layout_controller: ConstraintLayout
  get() = findViewByIdCached(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)

private val AndroidExtensionsBase.right_arrow: ImageView
  get() = findViewByIdCached(this, R.id.right_arrow, ImageView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

// Activities and fragments using these extensions implement AndroidExtensionsBase.
public val Activity.divider_line: View
  get() {
    // With no backing field, every read of the property repeats both the cast and the lookup call.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divider_line, View::class.java)
  }

/**
 * The class argument must match the declared ConstraintLayout type, because it is passed along
 * with the id to the lookup.
 */
public val Activity.portrait_bottom_layout_controller: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)
  }

public val Activity.right_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.right_arrow, ImageView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

public val Fragment.divider_line: View
  get() {
    // The Fragment versions mirror the Activity ones but resolve through the fragment's own
    // findViewByIdCached. Which view hierarchy is searched therefore depends on how the fragment
    // implements AndroidExtensionsBase.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.divider_line, View::class.java)
  }

public val Fragment.portrait_bottom_layout_controller: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)
  }

public val Fragment.right_arrow: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.right_arrow, ImageView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }
