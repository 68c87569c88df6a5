/*
 * Gives each view in one layout a typed, named property, so hosting code can read a view id as a
 * property instead of calling a lookup method. Each id appears in three matching declarations: a
 * file-private extension on AndroidExtensionsBase, and internal extensions on Fragment and on
 * Activity. All three pass the same R id and view class to findViewByIdCached. The Fragment and
 * Activity versions reach that method by casting their receiver to AndroidExtensionsBase, so a
 * host must implement that type before any property is read. No getter has a backing field: each
 * read repeats the lookup, and any reuse of views already found is left to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_face_manager_fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

// Cached view lookups on the extensions base that both Activity and Fragment hosts implement.
private val AndroidExtensionsBase.swipe_refresh_layout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
/**
 * Like the getter above it, this private getter has an AndroidExtensionsBase receiver, so it calls
 * findViewByIdCached directly and passes that same receiver as the first argument. Being private,
 * it can only be read from inside this file.
 */
private val AndroidExtensionsBase.public_appbar
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
private val AndroidExtensionsBase.public_toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
/**
 * The back control is typed as FrameLayout, so callers get container methods without a cast. If
 * this view's class changes in the layout, the class literal here and in the two matching getters
 * below have to change together.
 */
private val AndroidExtensionsBase.public_toolbar_back
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
private val AndroidExtensionsBase.public_nav
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
private val AndroidExtensionsBase.public_toolbar_title
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
/**
 * Typed as plain View, so only the base View API is reachable through this property.
 */
private val AndroidExtensionsBase.public_title_shadow_line
    get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)
private val AndroidExtensionsBase.tv_edit
    get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)
private val AndroidExtensionsBase.sync_device
    get() = findViewByIdCached(this, R.id.sync_device, ImageView::class.java)
private val AndroidExtensionsBase.ll_empty
    get() = findViewByIdCached(this, R.id.ll_empty, LinearLayout::class.java)
/**
 * Barrier is a ConstraintLayout helper whose position follows the views it references. Code
 * reading this property gets that helper, not a widget that draws anything.
 */
private val AndroidExtensionsBase.top_barrier
    get() = findViewByIdCached(this, R.id.top_barrier, Barrier::class.java)
private val AndroidExtensionsBase.add_face
    get() = findViewByIdCached(this, R.id.add_face, ImageView::class.java)
private val AndroidExtensionsBase.tv_add_face_tips
    get() = findViewByIdCached(this, R.id.tv_add_face_tips, TextView::class.java)
private val AndroidExtensionsBase.empty_image
    get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)
private val AndroidExtensionsBase.tv_add_and_import
    get() = findViewByIdCached(this, R.id.tv_add_and_import, TextView::class.java)
private val AndroidExtensionsBase.tv_limit_hint
    get() = findViewByIdCached(this, R.id.tv_limit_hint, TextView::class.java)
private val AndroidExtensionsBase.tv_limit_top_hint
    get() = findViewByIdCached(this, R.id.tv_limit_top_hint, TextView::class.java)
private val AndroidExtensionsBase.tv_import_from_account
    get() = findViewByIdCached(this, R.id.tv_import_from_account, TextView::class.java)
private val AndroidExtensionsBase.iv_faq
    get() = findViewByIdCached(this, R.id.iv_faq, ImageView::class.java)
/**
 * The list is typed as SlideRecyclerView from the shared UI module, so that class's own members
 * are available on the result without a cast.
 */
private val AndroidExtensionsBase.recyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, SlideRecyclerView::class.java)
private val AndroidExtensionsBase.barrier
    get() = findViewByIdCached(this, R.id.barrier, Barrier::class.java)
/**
 * The checked state lives in the CheckBox itself. This getter only hands back the widget, so every
 * read or write of that state goes through the returned view.
 */
private val AndroidExtensionsBase.cb_select_all
    get() = findViewByIdCached(this, R.id.cb_select_all, CheckBox::class.java)
private val AndroidExtensionsBase.tv_select_all
    get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
private val AndroidExtensionsBase.tv_has_name
    get() = findViewByIdCached(this, R.id.tv_has_name, TextView::class.java)
private val AndroidExtensionsBase.tv_no_name
    get() = findViewByIdCached(this, R.id.tv_no_name, TextView::class.java)
/**
 * Guideline is typed as its ConstraintLayout class, so its guide-positioning methods can be called
 * directly on the returned value.
 */
private val AndroidExtensionsBase.delete_guideline
    get() = findViewByIdCached(this, R.id.delete_guideline, Guideline::class.java)
private val AndroidExtensionsBase.tv_delete
    get() = findViewByIdCached(this, R.id.tv_delete, TextView::class.java)
/**
 * Group is a ConstraintLayout helper: setting its visibility changes every view it references.
 * That is why this id is typed Group and not a container class.
 */
private val AndroidExtensionsBase.layout_delete
    get() = findViewByIdCached(this, R.id.layout_delete, Group::class.java)
private val AndroidExtensionsBase.ll_delete_bg
    get() = findViewByIdCached(this, R.id.ll_delete_bg, View::class.java)

/**
 * Fragment has no findViewByIdCached of its own, so the getter casts with a plain as rather than
 * as?. A fragment that does not implement AndroidExtensionsBase throws ClassCastException when
 * this property is read, instead of getting null.
 */
internal val Fragment.swipe_refresh_layout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java) }
/**
 * Inside let, it is the cast receiver and is used twice: as the object whose findViewByIdCached
 * runs, and as the first argument. This matches the call shape of the private getters, which pass
 * this.
 */
internal val Fragment.public_appbar
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_appbar, AppBarLayout::class.java) }
internal val Fragment.public_toolbar
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }
internal val Fragment.public_toolbar_back
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }
internal val Fragment.public_nav
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }
internal val Fragment.public_toolbar_title
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar_title, TextView::class.java) }
internal val Fragment.public_title_shadow_line
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_title_shadow_line, View::class.java) }
internal val Fragment.tv_edit
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edit, TextView::class.java) }
internal val Fragment.sync_device
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sync_device, ImageView::class.java) }
/**
 * The property type is inferred from the findViewByIdCached call with this class literal. Swapping
 * LinearLayout here changes the type every Fragment caller sees.
 */
internal val Fragment.ll_empty
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_empty, LinearLayout::class.java) }
internal val Fragment.top_barrier
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_barrier, Barrier::class.java) }
internal val Fragment.add_face
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.add_face, ImageView::class.java) }
internal val Fragment.tv_add_face_tips
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_add_face_tips, TextView::class.java) }
internal val Fragment.empty_image
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.empty_image, ImageView::class.java) }
internal val Fragment.tv_add_and_import
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_add_and_import, TextView::class.java) }
internal val Fragment.tv_limit_hint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_limit_hint, TextView::class.java) }
internal val Fragment.tv_limit_top_hint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_limit_top_hint, TextView::class.java) }
internal val Fragment.tv_import_from_account
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_import_from_account, TextView::class.java) }
internal val Fragment.iv_faq
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_faq, ImageView::class.java) }
/**
 * This uses the same id and class as the private and Activity recyclerView getters. Keeping one id
 * per name across the three sets means Fragment and Activity hosts resolve a shared property name
 * to the same view id.
 */
internal val Fragment.recyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.recyclerView, SlideRecyclerView::class.java) }
internal val Fragment.barrier
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.barrier, Barrier::class.java) }
/**
 * No field backs this property. Each read performs the cast and the findViewByIdCached call again,
 * and this file stores nothing between reads.
 */
internal val Fragment.cb_select_all
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cb_select_all, CheckBox::class.java) }
internal val Fragment.tv_select_all
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_select_all, TextView::class.java) }
internal val Fragment.tv_has_name
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_has_name, TextView::class.java) }
internal val Fragment.tv_no_name
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_no_name, TextView::class.java) }
internal val Fragment.delete_guideline
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.delete_guideline, Guideline::class.java) }
internal val Fragment.tv_delete
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_delete, TextView::class.java) }
/**
 * Read through a Fragment, layout_delete still resolves to a Group. Hiding it therefore hides the
 * views that Group references, not a single view.
 */
internal val Fragment.layout_delete
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_delete, Group::class.java) }
/**
 * Like public_title_shadow_line, ll_delete_bg is exposed as plain View, so callers get only base
 * View calls unless they cast.
 */
internal val Fragment.ll_delete_bg
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_delete_bg, View::class.java) }
/**
 * The Activity getters mirror the Fragment ones line for line, including the cast. An activity
 * must implement AndroidExtensionsBase, or reading any of these properties throws
 * ClassCastException.
 */
internal val Activity.swipe_refresh_layout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java) }
/**
 * Example: an activity that implements AndroidExtensionsBase reads public_appbar. The cast
 * succeeds, and findViewByIdCached receives that activity, R.id.public_appbar and
 * AppBarLayout::class.java.
 */
internal val Activity.public_appbar
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_appbar, AppBarLayout::class.java) }
internal val Activity.public_toolbar
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar, Toolbar::class.java) }
internal val Activity.public_toolbar_back
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar_back, FrameLayout::class.java) }
internal val Activity.public_nav
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_nav, ImageView::class.java) }
internal val Activity.public_toolbar_title
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_toolbar_title, TextView::class.java) }
internal val Activity.public_title_shadow_line
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.public_title_shadow_line, View::class.java) }
internal val Activity.tv_edit
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_edit, TextView::class.java) }
internal val Activity.sync_device
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.sync_device, ImageView::class.java) }
/**
 * Every set uses the R class of the face manager module. Each id named here must therefore exist
 * in that module's resources, or this file does not compile.
 */
internal val Activity.ll_empty
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_empty, LinearLayout::class.java) }
internal val Activity.top_barrier
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_barrier, Barrier::class.java) }
internal val Activity.add_face
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.add_face, ImageView::class.java) }
internal val Activity.tv_add_face_tips
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_add_face_tips, TextView::class.java) }
internal val Activity.empty_image
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.empty_image, ImageView::class.java) }
internal val Activity.tv_add_and_import
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_add_and_import, TextView::class.java) }
internal val Activity.tv_limit_hint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_limit_hint, TextView::class.java) }
internal val Activity.tv_limit_top_hint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_limit_top_hint, TextView::class.java) }
internal val Activity.tv_import_from_account
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_import_from_account, TextView::class.java) }
internal val Activity.iv_faq
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_faq, ImageView::class.java) }
internal val Activity.recyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.recyclerView, SlideRecyclerView::class.java) }
/**
 * barrier and top_barrier are separate ids that share the Barrier type. Renaming either one means
 * updating all three of its declarations in step.
 */
internal val Activity.barrier
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.barrier, Barrier::class.java) }
internal val Activity.cb_select_all
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cb_select_all, CheckBox::class.java) }
internal val Activity.tv_select_all
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_select_all, TextView::class.java) }
internal val Activity.tv_has_name
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_has_name, TextView::class.java) }
internal val Activity.tv_no_name
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_no_name, TextView::class.java) }
internal val Activity.delete_guideline
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.delete_guideline, Guideline::class.java) }
internal val Activity.tv_delete
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_delete, TextView::class.java) }
/**
 * The class literal decides the static type. Passing View here would drop Group-specific calls for
 * Activity callers only, leaving the Fragment version unchanged.
 */
internal val Activity.layout_delete
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.layout_delete, Group::class.java) }
/**
 * As with the others, the receiver reaches findViewByIdCached only after the cast. This getter
 * adds nothing beyond the id and the expected class.
 */
internal val Activity.ll_delete_bg
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_delete_bg, View::class.java) }
