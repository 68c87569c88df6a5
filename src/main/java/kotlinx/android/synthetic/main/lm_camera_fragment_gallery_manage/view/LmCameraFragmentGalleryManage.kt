/*
 * Looks up the same two gallery-manage ids beneath any View receiver with
 * KaceViewUtils.findViewById, so no AndroidExtensionsBase cast is needed.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_manage.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

public inline val View.rv_gallery: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.rv_gallery, RecyclerView::class.java)

public inline val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
