/*
 * Looks up the upload progress dialog's waiting image, content text and countdown text through
 * findViewByIdCached. The Activity and Fragment properties cast their receiver to
 * AndroidExtensionsBase, then pass it with the view id and expected view class. The private
 * AndroidExtensionsBase properties make the same call on themselves. Every result is nullable.
 */
package kotlinx.android.synthetic.main.lm_face_upload_progress_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * The receiver is both the object queried and the first argument, just as the public properties
 * below pass their cast receiver.
 */
private val AndroidExtensionsBase.ivWaiting: ImageView?
    get() = this.findViewByIdCached(this, R.id.ivWaiting, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.tv_content: TextView?
    get() = this.findViewByIdCached(this, R.id.tv_content, android.widget.TextView::class.java)

private val AndroidExtensionsBase.tv_countdown: TextView?
    get() = this.findViewByIdCached(this, R.id.tv_countdown, android.widget.TextView::class.java)

public val Activity.ivWaiting: ImageView?
    get() {
        // The cast requires the Activity to implement AndroidExtensionsBase, or a
        // ClassCastException is thrown here before any lookup.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ivWaiting, android.widget.ImageView::class.java)
    }

public val Activity.tv_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, android.widget.TextView::class.java)
    }

public val Activity.tv_countdown: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_countdown, android.widget.TextView::class.java)
    }

public val Fragment.ivWaiting: ImageView?
    get() {
        // A Fragment not implementing AndroidExtensionsBase fails at this cast, as with the
        // Activity properties.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ivWaiting, android.widget.ImageView::class.java)
    }

public val Fragment.tv_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_content, android.widget.TextView::class.java)
    }

public val Fragment.tv_countdown: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_countdown, android.widget.TextView::class.java)
    }
