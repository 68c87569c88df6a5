/*
 * Exposes four views of the life_helper_with_slide_view layout as typed extension properties on
 * Activity and Fragment. Each public getter casts the receiver to AndroidExtensionsBase and asks
 * findViewByIdCached for the id with the expected class. It passes the base as both receiver and
 * first argument. The private AndroidExtensionsBase variants make the same call from the base
 * itself, and nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_life_helper_with_slide_view

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The lookup goes by id alone, and R.id names are shared across layouts, so it does not confirm
 * that the view belongs to this layout.
 */
private val AndroidExtensionsBase.fragment_root_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.fragment_root_layout, LinearLayout::class.java)

val Activity.fragment_root_layout: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fragment_root_layout, LinearLayout::class.java)
    }

val Fragment.fragment_root_layout: LinearLayout
    get() {
        // Fragment receivers must implement AndroidExtensionsBase too, or this cast throws
        // ClassCastException before the lookup runs.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fragment_root_layout, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.rv_items: SlideRecyclerView
    get() = findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

val Activity.rv_items: SlideRecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_items, SlideRecyclerView::class.java)
    }

val Fragment.rv_items: SlideRecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_items, SlideRecyclerView::class.java)
    }

/**
 * The getter keeps no value, so code that reads swipe_refresh_layout many times repeats the lookup
 * each time, and a local val avoids that.
 */
private val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

private val AndroidExtensionsBase.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.title_bar: TitleBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
    }

/**
 * The TitleBar return type and the class argument must change together if the widget behind
 * title_bar changes type.
 */
val Fragment.title_bar: TitleBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
    }
