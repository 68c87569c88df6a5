/*
 * Exposes tv_title and tv_content of the lm_camera_list_header layout on activities and fragments.
 * Each public getter casts its receiver to AndroidExtensionsBase and calls that object's
 * findViewByIdCached, passing the receiver itself, the id and TextView.
 */
package kotlinx.android.synthetic.main.lm_camera_list_header

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This variant is for a receiver already typed as AndroidExtensionsBase, so the same call needs no
 * cast.
 */
private val AndroidExtensionsBase.tv_content: TextView?
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView?
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.tv_content: TextView?
    get() {
        // The cast throws ClassCastException unless this Activity implements
        // AndroidExtensionsBase. The nullable return type does not absorb that failure.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Activity.tv_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

public val Fragment.tv_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
    }

public val Fragment.tv_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
