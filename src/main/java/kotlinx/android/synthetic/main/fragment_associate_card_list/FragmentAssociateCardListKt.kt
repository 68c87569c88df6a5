/*
 * Activity and Fragment versions of the recycler_view and ll_empty views. Each getter casts its
 * receiver to AndroidExtensionsBase and calls findViewByIdCached with the id and class, and the
 * JvmName gives Java the class FragmentAssociateCardListKt.
 */
@file:JvmName("FragmentAssociateCardListKt")

package kotlinx.android.synthetic.main.fragment_associate_card_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/** Views of fragment_associate_card_list, looked up by id through the screen's AndroidExtensionsBase view cache. */
val Activity.recycler_view: androidx.recyclerview.widget.RecyclerView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

val Activity.ll_empty: android.widget.LinearLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty, android.widget.LinearLayout::class.java)

/**
 * An Activity or Fragment that does not implement AndroidExtensionsBase makes these getters throw
 * ClassCastException.
 */
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recycler_view, androidx.recyclerview.widget.RecyclerView::class.java)

val Fragment.ll_empty: android.widget.LinearLayout
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_empty, android.widget.LinearLayout::class.java)
