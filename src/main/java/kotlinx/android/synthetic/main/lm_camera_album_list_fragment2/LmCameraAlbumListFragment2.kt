/*
 * Gives Activity and Fragment receivers typed access to six views by id. Each public getter casts
 * its receiver to AndroidExtensionsBase and reads a private inline property. That property calls
 * findViewByIdCached with the base, an id from the camera module's R and the target class. The
 * lookup logic sits in one private layer, and the public layer pins it to the two Android host
 * types, so the host class must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.NestedScrollableHost

/**
 * Because this is private and inline, the body is copied into each public getter below, and no
 * code outside this file can reach the AndroidExtensionsBase form directly.
 */
private inline val AndroidExtensionsBase.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private inline val AndroidExtensionsBase.nsh_list_layout: NestedScrollableHost
    get() = findViewByIdCached(this, R.id.nsh_list_layout, NestedScrollableHost::class.java)

private inline val AndroidExtensionsBase.public_tips_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)

private inline val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private inline val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The cast is not checked at compile time. An Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on first access.
 */
public val Activity.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data

public val Activity.nsh_list_layout: NestedScrollableHost
    get() = (this as AndroidExtensionsBase).nsh_list_layout

public val Activity.public_tips_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).public_tips_layout

public val Activity.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_items

public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).swipe_refresh_layout

public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

/**
 * The same cast rule as the Activity getters applies here, to the Fragment itself rather than to
 * its host activity.
 */
public val Fragment.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data

public val Fragment.nsh_list_layout: NestedScrollableHost
    get() = (this as AndroidExtensionsBase).nsh_list_layout

public val Fragment.public_tips_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).public_tips_layout

public val Fragment.rv_items: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_items

public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as AndroidExtensionsBase).swipe_refresh_layout

public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips
