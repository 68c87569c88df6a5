/*
 * Binds seven views of one layout to Activity and androidx Fragment receivers, which must
 * implement AndroidExtensionsBase. Each id gets a private inline getter that calls
 * findViewByIdCached and two public getters that cast the receiver and reuse that getter. Because
 * the private getters are inline, their body is copied into each public getter. The public type,
 * the class argument and the id for a view must therefore be edited together.
 */
@file:JvmName("LmCameraViewMultipleTagInfoKt")

package kotlinx.android.synthetic.main.lm_camera_view_multiple_tag_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The private getter declares no type, so its type comes from what findViewByIdCached returns for
 * NestedScrollView::class.java. The public getters then fix the result to their declared type.
 */
private inline val AndroidExtensionsBase.content
    get() = findViewByIdCached(this, R.id.content, NestedScrollView::class.java)

public val Activity.content: NestedScrollView
    get() = (this as AndroidExtensionsBase).content

public val Fragment.content: NestedScrollView
    get() = (this as AndroidExtensionsBase).content

private inline val AndroidExtensionsBase.ivClose
    get() = findViewByIdCached(this, R.id.ivClose, ImageView::class.java)

public val Activity.ivClose: ImageView
    get() = (this as AndroidExtensionsBase).ivClose

public val Fragment.ivClose: ImageView
    get() = (this as AndroidExtensionsBase).ivClose

private inline val AndroidExtensionsBase.rvEventInfo
    get() = findViewByIdCached(this, R.id.rvEventInfo, RecyclerView::class.java)

public val Activity.rvEventInfo: RecyclerView
    get() = (this as AndroidExtensionsBase).rvEventInfo

public val Fragment.rvEventInfo: RecyclerView
    get() = (this as AndroidExtensionsBase).rvEventInfo

private inline val AndroidExtensionsBase.tvAiDeviceInfo
    get() = findViewByIdCached(this, R.id.tvAiDeviceInfo, TextView::class.java)

public val Activity.tvAiDeviceInfo: TextView
    get() = (this as AndroidExtensionsBase).tvAiDeviceInfo

public val Fragment.tvAiDeviceInfo: TextView
    get() = (this as AndroidExtensionsBase).tvAiDeviceInfo

private inline val AndroidExtensionsBase.tvAiTags
    get() = findViewByIdCached(this, R.id.tvAiTags, TextView::class.java)

public val Activity.tvAiTags: TextView
    get() = (this as AndroidExtensionsBase).tvAiTags

public val Fragment.tvAiTags: TextView
    get() = (this as AndroidExtensionsBase).tvAiTags

private inline val AndroidExtensionsBase.tvAiTitle
    get() = findViewByIdCached(this, R.id.tvAiTitle, TextView::class.java)

public val Activity.tvAiTitle: TextView
    get() = (this as AndroidExtensionsBase).tvAiTitle

public val Fragment.tvAiTitle: TextView
    get() = (this as AndroidExtensionsBase).tvAiTitle

private inline val AndroidExtensionsBase.tvTitle
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

public val Activity.tvTitle: TextView
    get() = (this as AndroidExtensionsBase).tvTitle

/**
 * As with every public getter in this file, a Fragment reader goes through the same cast. A
 * Fragment that does not implement AndroidExtensionsBase fails with ClassCastException on the
 * first read.
 */
public val Fragment.tvTitle: TextView
    get() = (this as AndroidExtensionsBase).tvTitle
