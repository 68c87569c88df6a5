/*
 * Exposes four widgets of the event record screen (a button, a SlideRecyclerView list, a TitleBar
 * and a ViewStub) as typed properties on Activity and Fragment. The path is the same for all of
 * them: the public getter casts its receiver to AndroidExtensionsBase, then the private inline
 * helper calls findViewByIdCached with the id and the expected class, anew on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record

import android.app.Activity
import android.view.ViewStub
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

private inline val AndroidExtensionsBase.fab_add_event: ImageButton get() = findViewByIdCached(this, R.id.fab_add_event, ImageButton::class.java)

private inline val AndroidExtensionsBase.rv_items: SlideRecyclerView get() = findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.view_stub: ViewStub get() = findViewByIdCached(this, R.id.view_stub, ViewStub::class.java)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase. The
 * Fragment properties below work the same way.
 */
val Activity.fab_add_event: ImageButton get() = (this as AndroidExtensionsBase).fab_add_event

val Activity.rv_items: SlideRecyclerView get() = (this as AndroidExtensionsBase).rv_items

val Activity.title_bar: TitleBar get() = (this as AndroidExtensionsBase).title_bar

val Activity.view_stub: ViewStub get() = (this as AndroidExtensionsBase).view_stub

val Fragment.fab_add_event: ImageButton get() = (this as AndroidExtensionsBase).fab_add_event

val Fragment.rv_items: SlideRecyclerView get() = (this as AndroidExtensionsBase).rv_items

val Fragment.title_bar: TitleBar get() = (this as AndroidExtensionsBase).title_bar

val Fragment.view_stub: ViewStub get() = (this as AndroidExtensionsBase).view_stub
