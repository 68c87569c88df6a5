/*
 * Each property below is a read-only extension whose getter runs on every read: it casts the
 * fragment to AndroidExtensionsBase and hands findViewByIdCached the layout's id and the view
 * class to return. No JvmName is set, so Java callers reach these as static getters on
 * ActivityHomeServiceLightHouseSettingFragmentKtKt, for example getTv_card_name(fragment).
 */
package kotlinx.android.synthetic.main.activity_home_service_light_house_setting_fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.homeconfiguration.utils.widget.HighLightLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.homeconfiguration.R

// The views of activity_home_service_light_house_setting_fragment, read from a Fragment that implements AndroidExtensionsBase.
val Fragment.tv_card_name: TextView
    get() {
        // The cast throws ClassCastException for any fragment that does not implement
        // AndroidExtensionsBase, so these properties work only on such fragments.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_card_name, TextView::class.java)
    }

val Fragment.view_title_bg: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_title_bg, View::class.java)
    }

val Fragment.room_back: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.room_back, ImageView::class.java)
    }

val Fragment.room_add: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.room_add, ImageView::class.java)
    }

val Fragment.view_holder_and_home_card: RecyclerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_holder_and_home_card, RecyclerView::class.java)
    }

val Fragment.light_high_layout: HighLightLayout
    get() {
        val base = this as AndroidExtensionsBase
        // base and this are the same object, so passing base hands findViewByIdCached the fragment
        // itself.
        return base.findViewByIdCached(base, R.id.light_high_layout, HighLightLayout::class.java)
    }
