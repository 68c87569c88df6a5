/*
 * Fragment extensions for the views of the home_fragment_card_choose_list layout. Each read casts
 * the fragment to AndroidExtensionsBase and calls findViewByIdCached with the id from this
 * module's R and the class the property returns. Without a JvmName the Java class is
 * HomeFragmentCardChooseListKtKt, so Java code calls
 * HomeFragmentCardChooseListKtKt.getIv_close(fragment).
 */
package kotlinx.android.synthetic.main.home_fragment_card_choose_list

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.homeconfiguration.R

// The views of home_fragment_card_choose_list, read from a Fragment that implements AndroidExtensionsBase.
val Fragment.iv_close: ImageView
    get() {
        // The cast throws ClassCastException if the fragment does not implement
        // AndroidExtensionsBase, and that happens when the property is read, not at compile time.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
    }

val Fragment.text_cancel: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.text_cancel, TextView::class.java)
    }

val Fragment.text_commit: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.text_commit, TextView::class.java)
    }

val Fragment.layout_card_group: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_card_group, FrameLayout::class.java)
    }

val Fragment.rv_group_fragment_select: RecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.rv_group_fragment_select, RecyclerView::class.java)
    }

val Fragment.layout_card_content: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_card_content, FrameLayout::class.java)
    }

val Fragment.fl_card_list: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_card_list, FrameLayout::class.java)
    }

/**
 * vp_card_list returns a ViewPager2, while fl_card_list and the two layout_card_ views are
 * FrameLayouts; the class passed to findViewByIdCached follows each property's declared type.
 */
val Fragment.vp_card_list: ViewPager2
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.vp_card_list, ViewPager2::class.java)
    }
