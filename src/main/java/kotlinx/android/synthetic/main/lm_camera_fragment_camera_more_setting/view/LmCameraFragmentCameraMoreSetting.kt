/*
 * Exposes the same nine ids as properties of any View, for use on a view tree rather than on an
 * activity or fragment. Each getter passes its receiver, the id and the expected class to
 * KaceViewUtils.findViewById with no cast, so the AndroidExtensionsBase requirement does not apply
 * here. These share names with the Activity and Fragment extensions in the parent package, so the
 * import at the call site decides which set is used.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_camera_more_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

public val View.public_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.ll_toolbar_right: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, FrameLayout::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.recycler_view: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

public val View.public_toolbar_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

public val View.title_bar_line: View
  get() = KaceViewUtils.findViewById(this, R.id.title_bar_line, View::class.java)

public val View.public_toolbar_back: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.tv_commit: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_commit, TextView::class.java)
