/*
 * Fragment extensions for the panel edit layout. Each getter runs on every read, casts the
 * fragment to AndroidExtensionsBase and calls findViewByIdCached with the R.id value and the class
 * matching the property's type. No JvmName is set, so the Java class holding them is
 * HpFragmentPanelEditKtKt and Java callers write
 * HpFragmentPanelEditKtKt.getMIvWallpaper(fragment).
 */
package kotlinx.android.synthetic.main.hp_fragment_panel_edit

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.homeconfiguration.R

// The views of hp_fragment_panel_edit, read from a Fragment that implements AndroidExtensionsBase.
val Fragment.mIvWallpaper: ImageView
    get() {
        // Any fragment that reads these must implement AndroidExtensionsBase, or the cast throws
        // ClassCastException.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mIvWallpaper, ImageView::class.java)
    }

val Fragment.mTvLeft: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvLeft, TextView::class.java)
    }

val Fragment.mTvTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvTitle, TextView::class.java)
    }

val Fragment.mTvRight: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvRight, TextView::class.java)
    }

/**
 * mScrollView is typed as NestedScrollView from androidx.core, not the platform ScrollView, and
 * that class is what findViewByIdCached receives.
 */
val Fragment.mScrollView: NestedScrollView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mScrollView, NestedScrollView::class.java)
    }

val Fragment.mTvCardTips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvCardTips, TextView::class.java)
    }

val Fragment.mRecyclerView: RecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mRecyclerView, RecyclerView::class.java)
    }

/**
 * mClBottom is typed as LinearLayout, and LinearLayout::class.java is the class passed to
 * findViewByIdCached.
 */
val Fragment.mClBottom: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mClBottom, LinearLayout::class.java)
    }

val Fragment.mTvEdit: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvEdit, TextView::class.java)
    }

val Fragment.mTvCoverSetting: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvCoverSetting, TextView::class.java)
    }

val Fragment.mTvAddCard: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mTvAddCard, TextView::class.java)
    }
