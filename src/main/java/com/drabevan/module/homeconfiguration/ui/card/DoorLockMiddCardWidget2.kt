/*
 * Renders a door-lock middle card whose look is driven by a numeric card state. initUI replays
 * changedCardState with no argument, so the state comes from the base class. changedCardState
 * reads the bound cardBean and sets the background, overlay, text colours and switch images.
 * updateFunction reacts only to the "DoorLock" function. It re-points the two switch images at
 * rewritten versions of the URLs held in their id-keyed view tags.
 */
package com.drabevan.module.homeconfiguration.ui.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load

class DoorLockMiddCardWidget2 @JvmOverloads constructor(context: Context, @LayoutRes layoutId: Int) :
    BaseDeviceCardWidget(context, layoutId) {

    /**
     * Lazy because it reads cardRadius.toFloat(), and one instance is reused on every state change.
     */
    private val gradientDrawable: GradientDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = cardRadius.toFloat()
            val color = "#FFFFFF"
            setColor(Color.parseColor(color))
        }
    }

    override fun initView(view: View) {

    }

    override fun initUI(cardBean: PanelBoardEntity) {
        changedCardState()
    }

    override fun changedCardState(state: Int) {
        super.changedCardState(state)
        // isNormal is false only for state 5, while isSpecial is false for both 5 and 13. For
        // example, state 13 keeps isNormal true but isSpecial false, so the switch images get
        // their abnormal variants while the overlay stays at 0.1.
        var isNormal = true
        if (state == 5) {
            isNormal = false
        }
        val isSpecial = !(5 == state || 13 == state)
        // Every lookup is guarded by a type check, so a layout lacking this id, or using a
        // different view type, is skipped without error.
        findViewById<View>(R.id.iv_main_bg).also {
            if (it is ImageView) {
                // A card with no uiStyle or background still produces a URL request, built from an
                // empty string.
                val url = cardBean?.uiStyle?.background ?: ""
                it.load(HomeImageUrlManager.serviceImgUrlByHttps(url, isSpecial))
            }
        }
        findViewById<View>(R.id.iv_black_layer).also {
            if (it is ImageView) {
                it.load(gradientDrawable)
                it.alpha = (if (isNormal) 0.1f else 0.05f)
            }
        }
        findViewById<View>(R.id.tv_name).also {
            if (it is TextView) {
                it.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }
        findViewById<View>(R.id.tv).also {
            if (it is TextView) {
                it.setTextColor(Color.parseColor("#99FFFFFF"))
            }
        }
        findViewById<View>(R.id.tv_addr).also {
            if (it is TextView) {
                // Only the address, switch background and switch icon get the isNormal alpha
                // treatment; the name and tv keep fixed colours in every state.
                it.alpha(isNormal)
                it.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }
        findViewById<View>(R.id.iv_btn_bg).also {
            if (it is ImageView) {
                it.alpha(isNormal)
                val imgName = if (isSpecial) "switch_bg" else "switch_abnor_bg"
                it.load(HomeImageUrlManager.functionImgUrlByHttps(imgName))
            }
        }
        findViewById<View>(R.id.iv_btn).also {
            if (it is ImageView) {
                it.alpha(isNormal)
                val imgName = if (isSpecial) "switch_nor" else "switch_abnor"
                it.load(HomeImageUrlManager.functionImgUrlByHttps(imgName))
            }
        }
    }

    override fun initData(cardBean: PanelBoardEntity) {

    }

    override fun updateFunction(function: Function) {
        super.updateFunction(function)
        // Function codes other than "DoorLock" are ignored.
        when (function.functionCode) {
            "DoorLock" -> {
                findViewById<View>(R.id.iv_btn_bg).also {
                    if (it is ImageView) {
                        // If no tag is stored under the view's id, the whole chain yields null and
                        // that null is passed to load. Otherwise the plain prefix is swapped for
                        // the https "theme2" prefix and "/pad/" becomes "/phone/". The abnormal
                        // background name is also forced back to "switch_bg", so
                        // ".../pad/switch_abnor_bg..." loads ".../phone/switch_bg...".
                        it.load(
                            (it.getTag(it.id)?.toString()
                                ?.replace(
                                    HomeImageUrlManager.imageUrlPrefix(),
                                    HomeImageUrlManager.imageUrlPrefixByHttps("theme2")
                                ))
                                ?.replace("/pad/", "/phone/")
                                ?.replace("switch_abnor_bg", "switch_bg")
                        )
                    }
                }
                findViewById<View>(R.id.iv_btn).also {
                    if (it is ImageView) {
                        // Unlike the background, this URL keeps its image name, so an abnormal
                        // switch icon stays abnormal here.
                        it.load(
                            (it.getTag(it.id)?.toString()
                                ?.replace(
                                    HomeImageUrlManager.imageUrlPrefix(),
                                    HomeImageUrlManager.imageUrlPrefixByHttps("theme2")
                                ))
                                ?.replace("/pad/", "/phone/")
                        )
                    }
                }
            }
            else -> {
            }
        }

    }
}
