/*
 * Accessors for the face manager guide dialog layout, offered on Activity and Fragment receivers.
 * Each public getter casts its receiver to AndroidExtensionsBase and calls that object's
 * findViewByIdCached. It passes the object both as the call target and as the first argument,
 * along with the id and the expected class. The private inline variants at the top take an
 * AndroidExtensionsBase receiver directly and make the same call without the cast. The same six
 * ids appear in each group of accessors, so adding a view to the layout means adding it to all
 * three groups.
 */
package kotlinx.android.synthetic.main.lm_face_manager_guide_dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R
import com.drabevan.module.position.ui.view.ContentViewPager

/**
 * These private inline properties are visible only inside this file. The public getters below call
 * findViewByIdCached themselves rather than going through them.
 */
private inline val AndroidExtensionsBase.fl_indicator: FrameLayout
        get() = findViewByIdCached(this, R.id.fl_indicator, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_add_face: TextView
        get() = findViewByIdCached(this, R.id.tv_add_face, TextView::class.java)

private inline val AndroidExtensionsBase.tv_i_know: TextView
        get() = findViewByIdCached(this, R.id.tv_i_know, TextView::class.java)

private inline val AndroidExtensionsBase.tv_next_page: TextView
        get() = findViewByIdCached(this, R.id.tv_next_page, TextView::class.java)

private inline val AndroidExtensionsBase.viewPager: ContentViewPager
        get() = findViewByIdCached(this, R.id.viewPager, ContentViewPager::class.java)

private inline val AndroidExtensionsBase.view_indicator: View
        get() = findViewByIdCached(this, R.id.view_indicator, View::class.java)

public val Activity.fl_indicator: FrameLayout
        get() {
            // The `as` cast is checked only at run time: reading this from an Activity that does
            // not implement AndroidExtensionsBase throws ClassCastException.
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.fl_indicator, FrameLayout::class.java)
        }

public val Activity.tv_add_face: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_add_face, TextView::class.java)
        }

public val Activity.tv_i_know: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_i_know, TextView::class.java)
        }

public val Activity.tv_next_page: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_next_page, TextView::class.java)
        }

public val Activity.viewPager: ContentViewPager
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.viewPager, ContentViewPager::class.java)
        }

public val Activity.view_indicator: View
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.view_indicator, View::class.java)
        }

/**
 * Fragment getters keep the same rule: the fragment itself must implement AndroidExtensionsBase,
 * and the lookup is handed to that object rather than to a view.
 */
public val Fragment.fl_indicator: FrameLayout
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.fl_indicator, FrameLayout::class.java)
        }

public val Fragment.tv_add_face: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_add_face, TextView::class.java)
        }

public val Fragment.tv_i_know: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_i_know, TextView::class.java)
        }

public val Fragment.tv_next_page: TextView
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.tv_next_page, TextView::class.java)
        }

public val Fragment.viewPager: ContentViewPager
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.viewPager, ContentViewPager::class.java)
        }

/**
 * View is requested rather than a subclass, so callers get only View members for the indicator.
 */
public val Fragment.view_indicator: View
        get() {
            val ktx = this as AndroidExtensionsBase
            return ktx.findViewByIdCached(ktx, R.id.view_indicator, View::class.java)
        }
