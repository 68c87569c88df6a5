/*
 * Provides typed getters for the six views of the motion detection area layout, using ids from the
 * camera module's R class. The six are a container, a card view, a rectangle image, the area view,
 * a title bar and a tip text. The Activity and Fragment getters follow one pattern: cast the
 * receiver to AndroidExtensionsBase, then call findViewByIdCached on it with the same object, the
 * id and the class that the result is typed as. A receiver that does not implement
 * AndroidExtensionsBase fails at the cast with ClassCastException, and no lookup is made.
 */
package kotlinx.android.synthetic.main.fragment_motion_detection_area

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.widget.SenceAreaView2
import com.drabevan.module.camera.R

/**
 * The same object is both the receiver and the first argument of findViewByIdCached, so the lookup
 * is made on behalf of this Activity.
 */
public fun Activity.getArea_container(): RelativeLayout {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.area_container, RelativeLayout::class.java)
}

public fun Activity.getCard_view(): AqaraCameraCardView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.card_view, AqaraCameraCardView::class.java)
}

public fun Activity.getIv_rect(): ImageView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.iv_rect, ImageView::class.java)
}

public fun Activity.getSence_area_view(): SenceAreaView2 {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.sence_area_view, SenceAreaView2::class.java)
}

public fun Activity.getTitle_bar(): TitleBar {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
}

public fun Activity.getTv_tip(): TextView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.tv_tip, TextView::class.java)
}

/**
 * The Fragment getters repeat the Activity ones with the same ids. A Fragment must therefore
 * implement AndroidExtensionsBase too, or each call throws ClassCastException at the cast.
 */
public fun Fragment.getArea_container(): RelativeLayout {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.area_container, RelativeLayout::class.java)
}

public fun Fragment.getCard_view(): AqaraCameraCardView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.card_view, AqaraCameraCardView::class.java)
}

public fun Fragment.getIv_rect(): ImageView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.iv_rect, ImageView::class.java)
}

public fun Fragment.getSence_area_view(): SenceAreaView2 {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.sence_area_view, SenceAreaView2::class.java)
}

public fun Fragment.getTitle_bar(): TitleBar {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.title_bar, TitleBar::class.java)
}

public fun Fragment.getTv_tip(): TextView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.tv_tip, TextView::class.java)
}

/**
 * These private getters take an AndroidExtensionsBase receiver directly, so they need no cast that
 * could throw. They are visible only within this file.
 */
private fun AndroidExtensionsBase.getArea_container(): RelativeLayout = findViewByIdCached(this,
	R.id.area_container, RelativeLayout::class.java)

private fun AndroidExtensionsBase.getCard_view(): AqaraCameraCardView = findViewByIdCached(this,
	R.id.card_view, AqaraCameraCardView::class.java)

private fun AndroidExtensionsBase.getIv_rect(): ImageView = findViewByIdCached(this,
	R.id.iv_rect, ImageView::class.java)

private fun AndroidExtensionsBase.getSence_area_view(): SenceAreaView2 = findViewByIdCached(this,
	R.id.sence_area_view, SenceAreaView2::class.java)

private fun AndroidExtensionsBase.getTitle_bar(): TitleBar = findViewByIdCached(this,
	R.id.title_bar, TitleBar::class.java)

private fun AndroidExtensionsBase.getTv_tip(): TextView = findViewByIdCached(this,
	R.id.tv_tip, TextView::class.java)
