/*
 * Gives an Activity or Fragment typed access to the title TextView and the RecyclerView of the
 * lm_camera_bottom_single_check_with_enable_item_dialog layout. Each read casts the host to
 * AndroidExtensionsBase and passes it the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_single_check_with_enable_item_dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.list: RecyclerView
  get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

public val Activity.tv_title: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

/**
 * The list property is typed as RecyclerView, so callers can set an adapter and layout manager on
 * it without a cast.
 */
public val Activity.list: RecyclerView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.list, RecyclerView::class.java)
  }

/**
 * tv_title here uses the same R.id.tv_title constant as the confirm dialog package, so both
 * layouts share one id and only the host that is searched tells them apart.
 */
public val Fragment.tv_title: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
  }

public val Fragment.list: RecyclerView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.list, RecyclerView::class.java)
  }
