/*
 * Activity and Fragment extensions for the two views of fragment_simple_controller, a
 * RelativeLayout and a DLRoundMenuView. Each getter casts to AndroidExtensionsBase and asks
 * findViewByIdCached for the id and class, and the JvmName sets the Java class to
 * FragmentSimpleControllerKt.
 */
@file:JvmName("FragmentSimpleControllerKt")

package kotlinx.android.synthetic.main.fragment_simple_controller

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of fragment_simple_controller, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Activity.rl_player_control: android.widget.RelativeLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_player_control, android.widget.RelativeLayout::class.java)

val Activity.roundmenuview: com.dlong.rep.dlroundmenuview.DLRoundMenuView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.roundmenuview, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)

/**
 * The Fragment versions use the same ids as the Activity ones above, so a change to one id or view
 * type needs the matching change in both.
 */
val Fragment.rl_player_control: android.widget.RelativeLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_player_control, android.widget.RelativeLayout::class.java)

val Fragment.roundmenuview: com.dlong.rep.dlroundmenuview.DLRoundMenuView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.roundmenuview, com.dlong.rep.dlroundmenuview.DLRoundMenuView::class.java)
