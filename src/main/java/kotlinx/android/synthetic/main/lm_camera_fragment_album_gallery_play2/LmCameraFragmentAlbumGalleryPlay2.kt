/*
 * Lets an Activity or Fragment reach five widgets by id: back and mute images, a LoadingLayout, a
 * SmartRefreshLayout and a ViewPager2. Public getters cast the receiver to AndroidExtensionsBase
 * and delegate to its findViewByIdCached, passing the id from the camera module's R and the widget
 * class. A host that does not implement that interface fails with ClassCastException when it first
 * reads any of these properties. Nothing is stored in the properties themselves, so any reuse of a
 * found view is left to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_album_gallery_play2

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.camera.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

private val AndroidExtensionsBase.iv_back: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

private val AndroidExtensionsBase.iv_mute: ImageView
    get() = findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)

/**
 * LoadingLayout comes from the commonui module and SmartRefreshLayout from the smartrefresh
 * library. Each is looked up the same way as the platform widgets.
 */
private val AndroidExtensionsBase.loading: LoadingLayout
    get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

private val AndroidExtensionsBase.refresh_layout: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.refresh_layout, SmartRefreshLayout::class.java)

private val AndroidExtensionsBase.viewPager: ViewPager2
    get() = findViewByIdCached(this, R.id.viewPager, ViewPager2::class.java)

public val Activity.iv_back: ImageView
    get() {
        // The receiver is cast before the lookup, so an Activity lacking AndroidExtensionsBase
        // fails here, not at compile time.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
    }

public val Activity.iv_mute: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_mute, ImageView::class.java)
    }

public val Activity.loading: LoadingLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading, LoadingLayout::class.java)
    }

public val Activity.refresh_layout: SmartRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.refresh_layout, SmartRefreshLayout::class.java)
    }

/**
 * The pager is typed as the androidx ViewPager2, so callers use its API, not the older
 * ViewPager's.
 */
public val Activity.viewPager: ViewPager2
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewPager, ViewPager2::class.java)
    }

/**
 * The Fragment variants cast the fragment itself, not its activity. The lookup runs through the
 * fragment's own AndroidExtensionsBase implementation.
 */
public val Fragment.iv_back: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
    }

public val Fragment.iv_mute: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_mute, ImageView::class.java)
    }

public val Fragment.loading: LoadingLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.loading, LoadingLayout::class.java)
    }

public val Fragment.refresh_layout: SmartRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.refresh_layout, SmartRefreshLayout::class.java)
    }

public val Fragment.viewPager: ViewPager2
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewPager, ViewPager2::class.java)
    }
