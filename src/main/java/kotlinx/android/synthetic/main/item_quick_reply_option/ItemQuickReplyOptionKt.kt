/*
 * Exposes the divider and tv_content views of one layout as properties on Activity, Fragment and
 * AndroidExtensionsBase receivers. Every getter inlines a call to findViewByIdCached on an
 * AndroidExtensionsBase, passing that same object as owner along with the id and the expected
 * class.
 */
package kotlinx.android.synthetic.main.item_quick_reply_option

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.divider: View
    inline get() = findViewByIdCached(this, R.id.divider, View::class.java);


private val AndroidExtensionsBase.tv_content: TextView
    inline get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java);


public val Activity.divider: View
    inline get() {
        // The cast throws ClassCastException if this Activity does not implement
        // AndroidExtensionsBase, so only such activities can read these properties.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.divider, View::class.java);
    }


public val Activity.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java);
    }


public val Fragment.divider: View
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.divider, View::class.java);
    }


public val Fragment.tv_content: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java);
    }
