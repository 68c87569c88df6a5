/*
 * Exposes the gallery-manage layout's RecyclerView and TitleBar as typed extension properties on
 * Activity and Fragment. Each read resolves the view through
 * AndroidExtensionsBase.findViewByIdCached, passing the matching R.id and class; the private
 * AndroidExtensionsBase variants make the same call without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_manage

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

private inline val AndroidExtensionsBase.rv_gallery: RecyclerView
  get() =
      findViewByIdCached(this, R.id.rv_gallery, RecyclerView::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar
  get() =
      findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * and the Activity itself is passed as the lookup's owner.
 */
public inline val Activity.rv_gallery: RecyclerView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_gallery, RecyclerView::class.java)

public inline val Activity.title_bar: TitleBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public inline val Fragment.rv_gallery: RecyclerView
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_gallery, RecyclerView::class.java)

public inline val Fragment.title_bar: TitleBar
  get() =
      (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
