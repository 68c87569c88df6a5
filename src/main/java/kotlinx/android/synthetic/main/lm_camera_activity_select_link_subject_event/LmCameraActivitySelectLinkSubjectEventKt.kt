/*
 * Gives Activity and Fragment receivers typed access to two views of a layout by delegating to
 * findViewByIdCached from AndroidExtensionsBase. The public getters first cast the receiver to
 * AndroidExtensionsBase, so they work only on activities and fragments that implement it; any
 * other receiver throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_select_link_subject_event

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Here the receiver already is an AndroidExtensionsBase, so no cast is needed, and it passes
 * itself as the lookup target.
 */
private val AndroidExtensionsBase.rv_items: SlideRecyclerView
      get() = findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

private val AndroidExtensionsBase.title_bar: TitleBar
      get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.rv_items: SlideRecyclerView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

public val Activity.title_bar: TitleBar
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.rv_items: SlideRecyclerView
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

public val Fragment.title_bar: TitleBar
      get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
